/*
 * Holds three strings (tanim, url and alternateUrl), set once by the constructor and exposed only
 * through getters, so an instance does not change after creation.
 */
package com.velrotro.palomahotels;

public class MiniClubCamera {
	private String tanim;
	private String url;
	private String alternateUrl;
	
	
	public String getTanim() {
		return tanim;
	}
	
	public String getUrl() {
		return url;
	}

	public String getAlternateUrl() {
		return alternateUrl;
	}

	public MiniClubCamera(String tanim, String url, String alternateUrl) {
		this.tanim=tanim;
		this.url=url;
		this.alternateUrl=alternateUrl;
	}	
}
