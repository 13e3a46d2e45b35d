/* Stand-in for the Introscope agent's post office to its Enterprise Manager: the EM's base URL, or null when none is set. */
package com.wily.isengard.postoffice;

public class PostOffice {
	private final String baseUrl;

	public PostOffice(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return baseUrl;
	}
}
