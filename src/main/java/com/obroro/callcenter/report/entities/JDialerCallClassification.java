/*
 * Mutable record of a classified dialer call. Unlike JDialerCall, it stores the dialed phone
 * number as a plain string instead of a nested contact, and it has no attempt field. Three
 * constructors give an empty object, a partial one with only identity, agent, queue and linkedid,
 * or a full one setting all thirteen fields. Setters can fill or overwrite any field afterwards,
 * and toString lists every field on one line.
 */
package com.obroro.callcenter.report.entities;

public class JDialerCallClassification {

    private Long id;
    private String campaignName;
    private Long campaignCreationDate;
    private String dialedPhoneNumber;
    /**
     * Raw Long date, kept unformatted like campaignCreationDate.
     */
    private Long callDate;
    private String queue;
    private String queueDescription;
    private String memberName;
    private String extension;
    /**
     * Numeric status with no enforced link to callClassification; either can be set without the
     * other.
     */
    private Integer callStatus;
    private String callClassification;
    /**
     * Integer here, whereas JDialerReportCall keeps talkTime as a String, so moving values between
     * the two needs an explicit conversion.
     */
    private Integer talkTime;
    private String linkedid;

    /**
     * Leaves every field null, for callers that fill the record through setters.
     */
    public JDialerCallClassification() {
    }

    /**
     * Partial form that sets id, memberName, extension, queue and linkedid, and leaves campaign,
     * dates, number, status, classification and talk time null. The argument order (memberName,
     * extension, queue) differs from the field order, so positional calls must follow this
     * signature, not the declarations.
     */
    public JDialerCallClassification(Long id, String memberName, String extension, String queue, String linkedid) {
        this.id = id;
        this.memberName = memberName;
        this.extension = extension;
        this.queue = queue;
        this.linkedid = linkedid;
    }

    /**
     * Full form whose parameter order matches the field declaration order. Because of that, queue
     * is the sixth argument here but the fourth in the partial constructor, and adjacent String
     * parameters swapped by mistake still compile.
     */
    public JDialerCallClassification(Long id, String campaignName, Long campaignCreationDate, String dialedPhoneNumber, Long callDate, String queue,
                                     String queueDescription, String memberName, String extension, Integer callStatus, String callClassification,
                                     Integer talkTime, String linkedid) {
        this.id = id;
        this.campaignName = campaignName;
        this.campaignCreationDate = campaignCreationDate;
        this.dialedPhoneNumber = dialedPhoneNumber;
        this.callDate = callDate;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.memberName = memberName;
        this.extension = extension;
        this.callStatus = callStatus;
        this.callClassification = callClassification;
        this.talkTime = talkTime;
        this.linkedid = linkedid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public Long getCampaignCreationDate() {
        return campaignCreationDate;
    }

    public void setCampaignCreationDate(Long campaignCreationDate) {
        this.campaignCreationDate = campaignCreationDate;
    }

    public String getDialedPhoneNumber() {
        return dialedPhoneNumber;
    }

    public void setDialedPhoneNumber(String dialedPhoneNumber) {
        this.dialedPhoneNumber = dialedPhoneNumber;
    }

    public Long getCallDate() {
        return callDate;
    }

    public void setCallDate(Long callDate) {
        this.callDate = callDate;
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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Integer getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(Integer callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
    }

    public Integer getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(Integer talkTime) {
        this.talkTime = talkTime;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    @Override
    public String toString() {
        // Prints each field in declaration order, and null values appear as the text null.
        return "JDialerCallClassification{" +
                "id=" + id +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", dialedPhoneNumber=" + dialedPhoneNumber +
                ", callDate=" + callDate +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callStatus=" + callStatus +
                ", callClassification=" + callClassification +
                ", talkTime=" + talkTime +
                ", linkedid=" + linkedid +
                '}';
    }
}
