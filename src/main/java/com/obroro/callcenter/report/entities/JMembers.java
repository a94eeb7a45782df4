/*
 * Three private String fields with no accessors, so only reflection-based code such as Gson can
 * fill or read them.
 */
package com.obroro.callcenter.report.entities;

/**
 * One member of a CTI queue (api/v1/queues/members), read by Gson inside JQueues. Nothing reads
 * these values yet. All fields are Strings because Gson turns JSON numbers and booleans into text
 * for a String field, so a member whose status or paused flag is numeric or boolean still parses.
 */
public class JMembers {

	private String memberName;
	private String status;
	private String paused;
}
