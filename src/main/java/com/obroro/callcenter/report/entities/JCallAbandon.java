/*
 * Holds one abandoned-call report row: the date, time and hold time of the abandon, queue details,
 * caller and call identifiers, status and type, callback details and counters. Five overloaded
 * constructors each fill a different subset of fields. They take 7, 9, 12, 14 and 15 arguments,
 * and that count alone tells the overloads apart. Any field a constructor skips stays null, or 0
 * for qty, until a setter fills it. As a result, the same getter can return null for objects built
 * one way and a value for objects built another way.
 */
package com.obroro.callcenter.report.entities;

public class JCallAbandon {
	private Long id;
	private String dateAbandon;
	private String timeAbandon;
	private String holdTime;
	private String queue;
	/**
	 * Set only by the nine-argument constructor; the other constructors leave it null.
	 */
	private String queueNumber;
	/**
	 * Set only by the fifteen-argument constructor.
	 */
	private String queueDescription;
	private String callerId;
	private String status;
	private String type;
	private String originalLinkedid;
	private String linkedid;
	/**
	 * No constructor sets this field, so it stays null unless setExtension is called.
	 */
	private String extension;
	/**
	 * A primitive int, so it reads 0 unless the nine-argument constructor or setQty supplies a
	 * count.
	 */
	private int qty;
	private String dateCallBack;
	private String agentCallBack;
	private String extenCallBack;
	private String callerIdNamePrefix;
	/**
	 * A boxed Integer set only by the twelve- and fourteen-argument constructors, and null
	 * otherwise.
	 */
	private Integer linkedidWithMultipleRecords;

	public JCallAbandon() {
	}

	/**
	 * Leaves queueNumber, queueDescription, extension and the three callback fields null and qty
	 * at 0. Here originalLinkedid comes last, after linkedidWithMultipleRecords.
	 */
	public JCallAbandon(Long id, String dateAbandon, String timeAbandon, String holdTime, String queue, String callerId, String type, String callerIdNamePrefix, String linkedid, String status, Integer linkedidWithMultipleRecords, String originalLinkedid) {
		this.id = id;
		this.dateAbandon = dateAbandon;
		this.timeAbandon = timeAbandon;
		this.holdTime = holdTime;
		this.queue = queue;
		this.callerId = callerId;
		this.type = type;
		this.callerIdNamePrefix = callerIdNamePrefix;
		this.linkedid = linkedid;
		this.status = status;
		this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
		this.originalLinkedid = originalLinkedid;
	}

	/**
	 * Sets only id, date, time, hold time, queue, caller and linkedid. Status, type,
	 * originalLinkedid and linkedidWithMultipleRecords stay null.
	 */
	public JCallAbandon(Long id, String dateAbandon, String timeAbandon, String holdTime, String queue, String callerId, String linkedid) {
		this.id = id;
		this.dateAbandon = dateAbandon;
		this.timeAbandon = timeAbandon;
		this.holdTime = holdTime;
		this.queue = queue;
		this.callerId = callerId;
		this.linkedid = linkedid;
	}

	/**
	 * The only constructor that sets queueNumber and qty. It takes no timeAbandon or holdTime, so
	 * both stay null.
	 */
	public JCallAbandon(Long id, String dateAbandon, String queue, String queueNumber, String callerId, String status, String type, String linkedid, int qty) {
		this.id = id;
		this.dateAbandon = dateAbandon;
		this.queue = queue;
		this.queueNumber = queueNumber;
		this.callerId = callerId;
		this.status = status;
		this.type = type;
		this.linkedid = linkedid;
		this.qty = qty;
	}

	/**
	 * The only constructor without an id, so id stays null. It is one of the two that fill the
	 * callback fields and one of the two that fill linkedidWithMultipleRecords.
	 */
	public JCallAbandon(String dateAbandon, String timeAbandon, String holdTime, String queue, String callerId, String type, String callerIdNamePrefix, String linkedid, String status, String dateCallBack, String agentCallBack, String extenCallBack, Integer linkedidWithMultipleRecords, String originalLinkedid) {
		this.dateAbandon = dateAbandon;
		this.timeAbandon = timeAbandon;
		this.holdTime = holdTime;
		this.queue = queue;
		this.callerId = callerId;
		this.type = type;
		this.callerIdNamePrefix = callerIdNamePrefix;
		this.linkedid = linkedid;
		this.status = status;
		this.dateCallBack = dateCallBack;
		this.agentCallBack = agentCallBack;
		this.extenCallBack = extenCallBack;
		this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
		this.originalLinkedid = originalLinkedid;
	}

	/**
	 * The only constructor that sets queueDescription. Here originalLinkedid comes before
	 * linkedid, the reverse of the twelve- and fourteen-argument forms, and
	 * linkedidWithMultipleRecords stays null.
	 */
	public JCallAbandon(Long id, String dateAbandon, String timeAbandon, String holdTime, String queue, String queueDescription, String callerId, String type, String callerIdNamePrefix, String originalLinkedid, String linkedid, String status, String dateCallBack, String agentCallBack, String extenCallBack) {
		this.id = id;
		this.dateAbandon = dateAbandon;
		this.timeAbandon = timeAbandon;
		this.holdTime = holdTime;
		this.queue = queue;
		this.queueDescription = queueDescription;
		this.callerId = callerId;
		this.type = type;
		this.callerIdNamePrefix = callerIdNamePrefix;
		this.originalLinkedid = originalLinkedid;
		this.linkedid = linkedid;
		this.status = status;
		this.dateCallBack = dateCallBack;
		this.agentCallBack = agentCallBack;
		this.extenCallBack = extenCallBack;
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

	public String getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(String holdTime) {
		this.holdTime = holdTime;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getQueueNumber() {
		return queueNumber;
	}

	public void setQueueNumber(String queueNumber) {
		this.queueNumber = queueNumber;
	}

	public String getQueueDescription() {
		return queueDescription;
	}

	public void setQueueDescription(String queueDescription) {
		this.queueDescription = queueDescription;
	}

	public String getCallerId() {
		return callerId;
	}

	public void setCallerId(String callerId) {
		this.callerId = callerId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLinkedid() {
		return linkedid;
	}

	public void setLinkedid(String linkedid) {
		this.linkedid = linkedid;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getDateCallBack() {
		return dateCallBack;
	}

	public void setDateCallBack(String dateCallBack) {
		this.dateCallBack = dateCallBack;
	}

	public String getAgentCallBack() {
		return agentCallBack;
	}

	public void setAgentCallBack(String agentCallBack) {
		this.agentCallBack = agentCallBack;
	}

	public String getExtenCallBack() {
		return extenCallBack;
	}

	public void setExtenCallBack(String extenCallBack) {
		this.extenCallBack = extenCallBack;
	}

	public String getOriginalLinkedid() {
		return originalLinkedid;
	}

	public void setOriginalLinkedid(String originalLinkedid) {
		this.originalLinkedid = originalLinkedid;
	}

	public String getCallerIdNamePrefix() {
		return callerIdNamePrefix;
	}

	public void setCallerIdNamePrefix(String callerIdNamePrefix) {
		this.callerIdNamePrefix = callerIdNamePrefix;
	}

	public Integer getLinkedidWithMultipleRecords() {
		return linkedidWithMultipleRecords;
	}

	public void setLinkedidWithMultipleRecords(Integer linkedidWithMultipleRecords) {
		this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
	}
}
