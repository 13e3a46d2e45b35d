/* Stand-in for the Introscope agent's HTTP client to its Enterprise Manager: a real HTTP POST to the EM's base URL. */
package com.wily.introscope.spec.server.appmap.remotehttp;

import com.wily.isengard.messageprimitives.ConnectionException;
import com.wily.isengard.messageprimitives.service.ServiceException;
import com.wily.isengard.postoffice.PostOffice;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class RemoteHttpCallClient {
	private final String baseUrl;
	private final int timeoutMillis;

	public RemoteHttpCallClient(PostOffice postOffice, int timeoutSeconds) throws ConnectionException, ServiceException {
		if (postOffice.getBaseUrl() == null) {
			throw new ConnectionException("No Enterprise Manager: the system property agentManager.url.1 is not set");
		}
		this.baseUrl = postOffice.getBaseUrl();
		this.timeoutMillis = timeoutSeconds * 1000;
	}

	public RemoteHttpResponse doPost(String path, String body, Map<String, String> headers)
			throws ConnectionException, UnsupportedEncodingException {
		byte[] data = body.getBytes("UTF-8");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
			connection.setConnectTimeout(timeoutMillis);
			connection.setReadTimeout(timeoutMillis);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data);
			}
			return new RemoteHttpResponse(connection.getResponseCode());
		} catch (IOException e) {
			throw new ConnectionException("POST to " + baseUrl + path + " failed: " + e);
		}
	}
}
