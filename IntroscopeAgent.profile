# Agent profile of the container-flow agent
# Seconds between two container listings, and between two sustainability metric records
docker.interval.seconds=60
# Most connect events one sysdig capture reads
sysdig.entry.scan=1000
# Seconds between two sysdig captures
sysdig.command.frequency=600
# Most seconds one sysdig capture runs
sysdig.command.duration=90
monitoring_type=DOCKER
