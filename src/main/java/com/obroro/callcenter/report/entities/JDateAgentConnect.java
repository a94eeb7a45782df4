/*
 * Mutable holder pairing a Timestamp with two strings, context and destChannel. It can be filled
 * all at once through the three-argument constructor, or field by field through the no-argument
 * constructor and the setters.
 */
package com.obroro.callcenter.report.entities;

import java.sql.Timestamp;

public class JDateAgentConnect {
	
	private Timestamp date_received;
	private String context;
	private String destChannel;
	
	public JDateAgentConnect(Timestamp date_received, String context, String destChannel) {
		this.date_received = date_received;
		this.context = context;
		this.destChannel = destChannel;
	}
	
	/**
	 * Leaves all three fields null until the setters run, so readers must handle a null timestamp.
	 */
	public JDateAgentConnect(){}

	public Timestamp getDate_received() {
		return date_received;
	}

	public void setDate_received(Timestamp date_received) {
		this.date_received = date_received;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getDestChannel() {
		return destChannel;
	}

	public void setDestChannel(String destChannel) {
		this.destChannel = destChannel;
	}
}
