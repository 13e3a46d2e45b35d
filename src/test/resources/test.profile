# Agent profile of the tests: containers and metrics every second, the rest at the defaults
docker.interval.seconds=1
