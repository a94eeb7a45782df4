/*
 * Immutable row of one agent session: eight Strings are set once in the constructor and exposed
 * only through getters.
 */
package com.obroro.callcenter.report.entities;

/**
 * One login/logout interval. Login and logout are each split into date and time strings.
 * activatedTime is stored as given and is never derived from them here.
 */
public class JAgentLoginLogout {
	private String memberName;
	private String queue;

	private String extension;
	/**
	 * Because the dates and times are split, an interval that crosses midnight shows only when
	 * dateLogin and dateLogout are compared.
	 */
	private String dateLogin;
	private String timeLogin;
	private String dateLogout;
	private String timeLogout;
	private String activatedTime;

	/**
	 * Eight positional Strings. The login and logout pairs have the same shape and are easy to
	 * swap without a compile error.
	 */
	public JAgentLoginLogout(String memberName, String queue, String extension, String dateLogin, String timeLogin, String dateLogout, String timeLogout, String activatedTime) {
		// Nothing is checked: a null argument is stored and returned as null, and the logout pair
		// is never required to follow the login pair.
		this.memberName = memberName;
		this.queue = queue;
		this.extension = extension;
		this.dateLogin = dateLogin;
		this.timeLogin = timeLogin;
		this.dateLogout = dateLogout;
		this.timeLogout = timeLogout;
		this.activatedTime = activatedTime;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getQueue() {
		return queue;
	}

	public String getExtension() {
		return extension;
	}

	public String getDateLogin() {
		return dateLogin;
	}

	public String getTimeLogin() {
		return timeLogin;
	}

	public String getDateLogout() {
		return dateLogout;
	}

	public String getTimeLogout() {
		return timeLogout;
	}

	public String getActivatedTime() {
		return activatedTime;
	}
}
