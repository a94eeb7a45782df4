/*
 * Holds one row that pairs an offered call's date and time with an entry number, queue, caller,
 * linkedid and hold time, all as strings. An instance can be built empty and filled with setters,
 * or filled at once by the seven-argument constructor.
 */
package com.obroro.callcenter.report.entities;

public class JCallAbandonEntryNumber {
	private String dateOffered;
	private String timeOffered;
	private String entryNumber;
	private String queue;
	private String callerId;
	private String linkedid;
	private String holdTime;

	/**
	 * Leaves every field null until setters run.
	 */
	public JCallAbandonEntryNumber() {
	}

	/**
	 * Takes seven String parameters in field order, so swapped arguments still compile.
	 */
	public JCallAbandonEntryNumber(String dateOffered, String timeOffered, String entryNumber, String queue, String callerId, String linkedid, String holdTime) {
		this.dateOffered = dateOffered;
		this.timeOffered = timeOffered;
		this.entryNumber = entryNumber;
		this.queue = queue;
		this.callerId = callerId;
		this.linkedid = linkedid;
		this.holdTime = holdTime;
	}

	public String getDateOffered() {
		return dateOffered;
	}

	public void setDateOffered(String dateOffered) {
		this.dateOffered = dateOffered;
	}

	public String getTimeOffered() {
		return timeOffered;
	}

	public void setTimeOffered(String timeOffered) {
		this.timeOffered = timeOffered;
	}

	public String getEntryNumber() {
		return entryNumber;
	}

	public void setEntryNumber(String entryNumber) {
		this.entryNumber = entryNumber;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getCallerId() {
		return callerId;
	}

	public void setCallerId(String callerId) {
		this.callerId = callerId;
	}

	public String getLinkedid() {
		return linkedid;
	}

	public void setLinkedid(String linkedid) {
		this.linkedid = linkedid;
	}

	public String getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(String holdTime) {
		this.holdTime = holdTime;
	}
}
