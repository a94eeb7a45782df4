/*
 * Flattened, string-based row for an agent refusal report. Compared with JDialerAgentRefusal,
 * which holds Long dates and a nested contact object, this class holds the contact name, the main
 * and dialed numbers, and a separate call date and call time, all as strings. It has no id field,
 * and its only constructor takes all twelve values, though any of them may be null. Setters allow
 * later edits, and no formatting or validation happens inside the class.
 */
package com.obroro.callcenter.report.entities;

public class JDialerReportAgentRefusal {

    private String campaignName;
    private String campaignCreationDate;
    private String contactName;
    /**
     * Main and dialed numbers are separate fields, and no link between them is enforced.
     */
    private String mainPhoneNumber;
    private String dialedPhoneNumber;
    /**
     * Date and time are split into two strings, so ordering rows chronologically needs both.
     * String order matches time order only if the formatting applied before construction makes it
     * so.
     */
    private String callDate;
    private String callTime;
    private String queue;
    private String queueDescription;
    private String memberName;
    private String extension;
    /**
     * The only non-String field, a boxed Integer that may be null.
     */
    private Integer attempt;

    /**
     * Most parameters are adjacent Strings, so swapping mainPhoneNumber and dialedPhoneNumber, or
     * callDate and callTime, compiles without complaint.
     */
    public JDialerReportAgentRefusal(String campaignName, String campaignCreationDate, String contactName, String mainPhoneNumber, String dialedPhoneNumber, String callDate, String callTime,
                                     String queue, String queueDescription, String memberName, String extension, Integer attempt) {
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
        this.attempt = attempt;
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

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }
}
