/*
 * Holds one agent's user name, which stays null when the JSON lacks it.
 */
package com.obroro.callcenter.report.entities;

/**
 * Agent read by Gson from the call-center API (GET api/v1/agent). Only the user name is read.
 */
public class JAgent {

	private String user;

	public String getUser() {
		return user;
	}
}
