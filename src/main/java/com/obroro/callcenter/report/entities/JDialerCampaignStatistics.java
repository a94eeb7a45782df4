/*
 * Per-campaign summary row holding counts of total, dialed and answered contacts and of calls, two
 * percentages, and campaign and queue labels. The only constructor takes all eleven values, so
 * there is no empty instance. Nothing is computed here: both percentages are stored exactly as
 * passed, with no check that they agree with the counts. The creation date is already a string,
 * unlike the Long dates in the raw call records.
 */
package com.obroro.callcenter.report.entities;

public class JDialerCampaignStatistics {
    /**
     * Separate from campaignName; nothing here derives either one from the other.
     */
    private String campaignKey;
    private String campaignName;
    /**
     * String form, so any date formatting happens before construction.
     */
    private String campaignCreationDate;
    private String queue;
    private String queueDescription;
    private Integer totalContacts;
    private Integer dialedContacts;
    /**
     * Not derived from dialedContacts and totalContacts inside this class, so changing either
     * count through its setter leaves this value stale until it is set again.
     */
    private Double progressPercentage;
    private Integer answeredContacts;
    /**
     * Likewise independent of answeredContacts; it must be recomputed and set by the caller
     * whenever the counts change.
     */
    private Double successPercentage;
    /**
     * Stored apart from dialedContacts; the class does not relate the number of calls to the
     * number of contacts dialed.
     */
    private Integer callsQty;

    /**
     * Several same-typed parameters sit side by side, so swapping totalContacts and
     * dialedContacts, or the two Double percentages, still compiles and silently stores the values
     * in the wrong fields.
     */
    public JDialerCampaignStatistics(String campaignKey, String campaignName, String campaignCreationDate, String queue, String queueDescription, Integer totalContacts, Integer dialedContacts,
                                     Double progressPercentage, Integer answeredContacts, Double successPercentage, Integer callsQty) {
        this.campaignKey = campaignKey;
        this.campaignName = campaignName;
        this.campaignCreationDate = campaignCreationDate;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.totalContacts = totalContacts;
        this.dialedContacts = dialedContacts;
        this.progressPercentage = progressPercentage;
        this.answeredContacts = answeredContacts;
        this.successPercentage = successPercentage;
        this.callsQty = callsQty;
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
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

    public Integer getTotalContacts() {
        return totalContacts;
    }

    public void setTotalContacts(Integer totalContacts) {
        this.totalContacts = totalContacts;
    }

    public Integer getDialedContacts() {
        return dialedContacts;
    }

    public void setDialedContacts(Integer dialedContacts) {
        this.dialedContacts = dialedContacts;
    }

    public Double getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(Double progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public Integer getAnsweredContacts() {
        return answeredContacts;
    }

    public void setAnsweredContacts(Integer answeredContacts) {
        this.answeredContacts = answeredContacts;
    }

    public Double getSuccessPercentage() {
        return successPercentage;
    }

    public void setSuccessPercentage(Double successPercentage) {
        this.successPercentage = successPercentage;
    }

    public Integer getCallsQty() {
        return callsQty;
    }

    public void setCallsQty(Integer callsQty) {
        this.callsQty = callsQty;
    }
}
