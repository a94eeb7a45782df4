/*
 * Flattened, display-ready row for a call report. The contact is spread into a name and two
 * numbers, the date is split into date and time strings, and talk time is held as a string instead
 * of the Integer used by JDialerCall and JDialerCallClassification. It carries both linkedid and
 * originalLinkedid, plus an optional Integer linkedidWithMultipleRecords. The two constructors are
 * identical except that the longer one also sets linkedidWithMultipleRecords; the shorter leaves
 * it null until its setter is called. No values are computed or checked inside the class.
 */
package com.obroro.callcenter.report.entities;

public class JDialerReportCall {

    /**
     * Unlike JDialerReportAgentRefusal, this row keeps an id, boxed so that it may be null.
     */
    private Long id;
    private String campaignName;
    private String campaignCreationDate;
    private String contactName;
    private String mainPhoneNumber;
    private String dialedPhoneNumber;
    private String callDate;
    private String callTime;
    private String queue;
    private String queueDescription;
    private String memberName;
    private String extension;
    /**
     * Numeric status next to the textual callClassification; the class keeps no link between them.
     */
    private Integer callStatus;
    private String callClassification;
    /**
     * String, not Integer: whatever text the caller passes is stored verbatim, so numeric totals
     * over rows need parsing first.
     */
    private String talkTime;
    private Integer attempt;
    /**
     * Two linkage ids are kept side by side. Nothing here requires them to match or differ, and
     * setters can change either one independently.
     */
    private String linkedid;
    private String originalLinkedid;
    /**
     * Set only by the nineteen-argument constructor or its setter. After the eighteen-argument
     * constructor it is null, so unboxing it without a check throws NullPointerException.
     */
    private Integer linkedidWithMultipleRecords;

    /**
     * Shorter form: the same eighteen parameters as the longer constructor in the same order, with
     * linkedidWithMultipleRecords left null.
     */
    public JDialerReportCall(Long id, String campaignName, String campaignCreationDate, String contactName, String mainPhoneNumber, String dialedPhoneNumber, String callDate, String callTime,
                             String queue, String queueDescription, String memberName, String extension, Integer callStatus, String callClassification, String talkTime, Integer attempt,
                             String linkedid, String originalLinkedid) {
        this.id = id;
        this.campaignName = campaignName;
        this.campaignCreationDate = campaignCreationDate;
        this.contactName = contactName;
        this.mainPhoneNumber = mainPhoneNumber;
        this.dialedPhoneNumber = dialedPhoneNumber;
        this.callDate = callDate;
        this.callTime = callTime;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.memberName = memberName;
        this.extension = extension;
        this.callStatus = callStatus;
        this.callClassification = callClassification;
        this.talkTime = talkTime;
        this.attempt = attempt;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
    }

    /**
     * Longer form: the first eighteen parameters match the shorter constructor position for
     * position, and the nineteenth sets linkedidWithMultipleRecords. The bodies duplicate each
     * other rather than chaining, so a new field has to be assigned in both.
     */
    public JDialerReportCall(Long id, String campaignName, String campaignCreationDate, String contactName, String mainPhoneNumber, String dialedPhoneNumber, String callDate, String callTime,
                             String queue, String queueDescription, String memberName, String extension, Integer callStatus, String callClassification, String talkTime, Integer attempt,
                             String linkedid, String originalLinkedid, Integer linkedidWithMultipleRecords) {
        this.id = id;
        this.campaignName = campaignName;
        this.campaignCreationDate = campaignCreationDate;
        this.contactName = contactName;
        this.mainPhoneNumber = mainPhoneNumber;
        this.dialedPhoneNumber = dialedPhoneNumber;
        this.callDate = callDate;
        this.callTime = callTime;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.memberName = memberName;
        this.extension = extension;
        this.callStatus = callStatus;
        this.callClassification = callClassification;
        this.talkTime = talkTime;
        this.attempt = attempt;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
        this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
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

    public String getCampaignCreationDate() {
        return campaignCreationDate;
    }

    public void setCampaignCreationDate(String campaignCreationDate) {
        this.campaignCreationDate = campaignCreationDate;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    public void setMainPhoneNumber(String mainPhoneNumber) {
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public String getDialedPhoneNumber() {
        return dialedPhoneNumber;
    }

    public void setDialedPhoneNumber(String dialedPhoneNumber) {
        this.dialedPhoneNumber = dialedPhoneNumber;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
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

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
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

    public String getOriginalLinkedid() {
        return originalLinkedid;
    }

    public void setOriginalLinkedid(String originalLinkedid) {
        this.originalLinkedid = originalLinkedid;
    }

    /**
     * Returns null for rows built with the shorter constructor and not set afterwards.
     */
    public Integer getLinkedidWithMultipleRecords() {
        return linkedidWithMultipleRecords;
    }

    public void setLinkedidWithMultipleRecords(Integer linkedidWithMultipleRecords) {
        this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
    }

}
