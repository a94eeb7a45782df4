/*
 * Groups queue, call, agent and timing values into one mutable record. The three-argument
 * constructor fills only the queue fields and linkedid and leaves the rest at Java defaults for
 * later setters. The full constructor fills every field at once. toString joins all twelve fields
 * into one line.
 */
package com.obroro.callcenter.report.entities;

public class JAgentCompleteToProcess {
	// region atributes
	private long id;
	/**
	 * holdTime and talkTime are boxed Longs, so they can be null when no value is known. id is a
	 * primitive long and defaults to 0 instead.
	 */
	private Long holdTime;
	private Long talkTime;
	private String queue;
	private String queueDescription;
	private String linkedid;
	private String destChannel;
	private String memberName;
	private String iface;
	private String callerId;
	private String dateReceived;
	/**
	 * Defaults to false, which is also its value after the three-argument constructor.
	 */
	private boolean verifyTalkTime;
	// endregion

	// region constructors
	public JAgentCompleteToProcess(String queue, String queueDescription, String linkedid) {
		// Only queue, queueDescription and linkedid are set here. id stays 0, holdTime and
		// talkTime stay null, verifyTalkTime stays false, and every other String stays null.
		this.queue = queue;
		this.queueDescription = queueDescription;
		this.linkedid = linkedid;
	}

	/**
	 * Arguments follow the field declaration order. holdTime and talkTime accept null because they
	 * are boxed.
	 */
	public JAgentCompleteToProcess(long id, Long holdTime, Long talkTime, String queue, String queueDescription, String linkedid, String destChannel, String memberName, String iface, String callerId, String dateReceived, boolean verifyTalkTime
	) {
		this.id = id;
		this.holdTime = holdTime;
		this.talkTime = talkTime;
		this.queue = queue;
		this.queueDescription = queueDescription;
		this.linkedid = linkedid;
		this.destChannel = destChannel;
		this.memberName = memberName;
		this.iface = iface;
		this.callerId = callerId;
		this.dateReceived = dateReceived;
		this.verifyTalkTime = verifyTalkTime;
	}
	//endregion

	//region getters and setters
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(Long holdTime) {
		this.holdTime = holdTime;
	}

	public Long getTalkTime() {
		return talkTime;
	}

	public void setTalkTime(Long talkTime) {
		this.talkTime = talkTime;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getQueueDescription() {
		return queueDescription;
	}

	public void setQueueDescription(String queueDescription) {
		this.queueDescription = queueDescription;
	}

	public String getLinkedid() {
		return linkedid;
	}

	public void setLinkedid(String linkedid) {
		this.linkedid = linkedid;
	}

	public String getDestChannel() {
		return destChannel;
	}

	public void setDestChannel(String destChannel) {
		this.destChannel = destChannel;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getIface() {
		return iface;
	}

	public void setIface(String iface) {
		this.iface = iface;
	}

	public String getCallerId() {
		return callerId;
	}

	public void setCallerId(String callerId) {
		this.callerId = callerId;
	}

	public String getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(String dateReceived) {
		this.dateReceived = dateReceived;
	}

	public boolean isVerifyTalkTime() {
		return verifyTalkTime;
	}

	public void setVerifyTalkTime(boolean verifyTalkTime) {
		this.verifyTalkTime = verifyTalkTime;
	}

	@Override
	public String toString() {
		// Fields are printed in declaration order. Strings appear without quotes, and null values
		// appear as the word null.
		return "JAgentCompleteToProcess{" +
				"id=" + id +
				", holdTime=" + holdTime +
				", talkTime=" + talkTime +
				", queue=" + queue +
				", queueDescription=" + queueDescription +
				", linkedid=" + linkedid +
				", destChannel=" + destChannel +
				", memberName=" + memberName +
				", iface=" + iface +
				", callerId=" + callerId +
				", dateReceived=" + dateReceived +
				", verifyTalkTime=" + verifyTalkTime +
				'}';
	}
	//endregion
}
