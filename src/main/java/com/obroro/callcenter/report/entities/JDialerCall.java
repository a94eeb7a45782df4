/*
 * Mutable record of one dialer call. It combines the campaign, contact, queue and agent details
 * also held by JDialerAgentRefusal with the call outcome: talk time, numeric status,
 * classification text and a linkedid. It has only the implicit default constructor, so every field
 * starts null and is filled through setters. Dates stay as raw Long values and the contact as a
 * nested JDialerMailingContact reference. toString lists every field on one line.
 */
package com.obroro.callcenter.report.entities;

public class JDialerCall {

    private Long id;
    private String campaignName;
    private Long campaignCreationDate;
    /**
     * Shared by reference with whoever passes it in or reads it out; no copy is made here.
     */
    private JDialerMailingContact contact;
    private String queue;
    private String queueDescription;
    private String memberName;
    private String extension;
    /**
     * Raw Long date with no formatting applied; JDialerReportCall holds the same moment as
     * separate date and time strings instead.
     */
    private Long callDate;
    /**
     * Boxed Integer, so a call with no talk time set stays null rather than zero, and arithmetic
     * on it needs a null check before unboxing.
     */
    private Integer talkTime;
    /**
     * Numeric status kept next to the textual callClassification. This class does not keep the two
     * consistent, so whoever builds the record must set both.
     */
    private Integer callStatus;
    private String callClassification;
    private Integer attempt;
    /**
     * The lowercase spelling carries into getLinkedid and setLinkedid, so the JavaBeans property
     * name is linkedid, not linkedId as in JLogTalkTime.
     */
    private String linkedid;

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

    public JDialerMailingContact getContact() {
        return contact;
    }

    public void setContact(JDialerMailingContact contact) {
        this.contact = contact;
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

    public Long getCallDate() {
        return callDate;
    }

    public void setCallDate(Long callDate) {
        this.callDate = callDate;
    }

    public Integer getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(Integer talkTime) {
        this.talkTime = talkTime;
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

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and a null contact prints as null without error.
        return "JDialerCall{" +
                "id=" + id +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", contact=" + contact +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callDate=" + callDate +
                ", talkTime=" + talkTime +
                ", callStatus=" + callStatus +
                ", callClassification=" + callClassification +
                ", attempt=" + attempt +
                ", linkedid=" + linkedid +
                '}';
    }
}
