/*
 * There are no getters, so the id, queue and description passed in cannot be read back from the
 * object.
 */
package com.obroro.callcenter.report.entities;

/**
 * One row of queues_description. It is only built to tell whether a queue already has a row.
 */
public class JQueuesDescriptions {

	private int id;
	private String queue;
	private String description;

	public JQueuesDescriptions(int id, String queue, String description) {
		this.id = id;
		this.queue = queue;
		this.description = description;
	}
}
