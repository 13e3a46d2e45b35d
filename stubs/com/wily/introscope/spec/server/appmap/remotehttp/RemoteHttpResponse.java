/* Stand-in for the Introscope agent's response from its Enterprise Manager: the HTTP status code. */
package com.wily.introscope.spec.server.appmap.remotehttp;

public class RemoteHttpResponse {
	private final int httpCode;

	public RemoteHttpResponse(int httpCode) {
		this.httpCode = httpCode;
	}

	public int getHttpCode() {
		return httpCode;
	}
}
