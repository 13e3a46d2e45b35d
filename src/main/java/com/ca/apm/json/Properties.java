package com.ca.apm.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON keys IpAddress and gateway to these fields. Expose marks both fields for Gson
 * when it filters by that annotation.
 */
public class Properties {

	@SerializedName("IpAddress")
	@Expose
	private String ipAddress;
	@SerializedName("gateway")
	@Expose
	private Boolean gateway;

	/**
	 * 
	 * @return The ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * 
	 * @param ipAddress
	 *            The IpAddress
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * 
	 * @return The gateway
	 */
	public Boolean getGateway() {
		return gateway;
	}

	/**
	 * 
	 * @param gateway
	 *            The gateway
	 */
	public void setGateway(Boolean gateway) {
		this.gateway = gateway;
	}

}
