/*
 * Holds a shorter abandoned-call row than JCallAbandon: id, date and time, queue and its
 * description, caller, type, linkedid and extension. Its one constructor sets all nine fields
 * together, and getters and setters read and replace them unchanged.
 */
package com.obroro.callcenter.report.entities;

public class JCallAbandonSM {
	private Long id;
	private String dateAbandon;
	private String timeAbandon;
	private String queue;
	private String callerId;
	private String type;
	private String linkedid;
	private String extension;
	private String queueDescription;

	/**
	 * No no-argument constructor exists, so every instance needs all nine values. Unlike in
	 * JCallAbandon, extension is set here. This class has no holdTime or status field at all.
	 */
	public JCallAbandonSM(Long id, String dateAbandon, String timeAbandon, String queue, String callerId, String type, String linkedid, String extension, String queueDescription) {
		this.id = id;
		this.dateAbandon = dateAbandon;
		this.timeAbandon = timeAbandon;
		this.queue = queue;
		this.callerId = callerId;
		this.type = type;
		this.linkedid = linkedid;
		this.extension = extension;
		this.queueDescription = queueDescription;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDateAbandon() {
		return dateAbandon;
	}

	public void setDateAbandon(String dateAbandon) {
		this.dateAbandon = dateAbandon;
	}

	public String getTimeAbandon() {
		return timeAbandon;
	}

	public void setTimeAbandon(String timeAbandon) {
		this.timeAbandon = timeAbandon;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLinkedid() {
		return linkedid;
	}

	public void setLinkedid(String linkedid) {
		this.linkedid = linkedid;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getQueueDescription() {
		return queueDescription;
	}

	public void setQueueDescription(String queueDescription) {
		this.queueDescription = queueDescription;
	}
}
