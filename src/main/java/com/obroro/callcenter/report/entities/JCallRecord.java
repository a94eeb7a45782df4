/*
 * Carries one call-report row of 32 fields, all of them boxed or String and so nullable: timing,
 * queue and agent, linked ids, abandon and transfer values, callback details and campaign contact
 * data. Two constructors share the same first 25 arguments and differ only after dateCallBack. One
 * fills the route and campaign fields; the other fills linkedidWithOrigiantedOrDialer. There is no
 * no-argument constructor and no toString, so an instance always starts from one of those two
 * argument lists, and later changes go through the setters. Nothing is validated or derived; every
 * value is stored exactly as passed.
 */
package com.obroro.callcenter.report.entities;

public class JCallRecord {
    /**
     * Boxed Long, so unlike JCallAnswered's primitive id it can be null, and code that unboxes
     * getId must allow for that.
     */
    private Long id;
    private String callDate;
    private String callTime;
    /**
     * Kept separately from the callDate and callTime strings; the class does not check that the
     * timestamp and the strings agree.
     */
    private Long callTimestamp;
    private String callType;
    private String callStatus;
    private String callNumber;
    private String holdTime;
    private String talkTime;
    private String queue;
    private String queueDescription;
    private String memberName;
    private String extension;
    private String callClassification;
    private String callerIdNamePrefix;
    /**
     * linkedid and originalLinkedid are two independent strings. Nothing here ties one to the
     * other or requires either to be present.
     */
    private String linkedid;
    private String originalLinkedid;
    private String ansProtocol;
    private String abandonType;
    private Integer overflow;
    private Integer transfer;
    private String statusCallBack;
    private String agentCallBack;
    private String extenCallBack;
    private String dateCallBack;
    /**
     * route through attempt are set only by the first constructor and stay null after the second,
     * unless their setters are called.
     */
    private String route;
    private String campaignName;
    private String campaignCreationDate;
    private String contactName;
    private String mainPhoneNumber;
    private Integer attempt;
    /**
     * Set only by the second constructor or its setter; the first constructor leaves it null. The
     * getter and setter use the same spelling as the field.
     */
    private Integer linkedidWithOrigiantedOrDialer;

    /**
     * Fills every field except linkedidWithOrigiantedOrDialer, which stays null. Its 31 arguments
     * are positional and many share the String type, so swapped arguments still compile. For
     * example, passing queue and queueDescription in reverse order stores each value in the
     * other's field.
     */
    public JCallRecord(Long id, String callDate, String callTime, Long callTimestamp, String callType, String callStatus,
                       String callNumber, String holdTime, String talkTime, String queue, String queueDescription,
                       String memberName, String extension, String callClassification, String callerIdNamePrefix,
                       String linkedid, String originalLinkedid, String ansProtocol, String abandonType, Integer overflow,
                       Integer transfer, String statusCallBack, String agentCallBack, String extenCallBack, String dateCallBack,
                       String route, String campaignName, String campaignCreationDate, String contactName, String mainPhoneNumber,
                       Integer attempt) {
        this.id = id;
        this.callDate = callDate;
        this.callTime = callTime;
        this.callTimestamp = callTimestamp;
        this.callType = callType;
        this.callStatus = callStatus;
        this.callNumber = callNumber;
        this.holdTime = holdTime;
        this.talkTime = talkTime;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.memberName = memberName;
        this.extension = extension;
        this.callClassification = callClassification;
        this.callerIdNamePrefix = callerIdNamePrefix;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
        this.ansProtocol = ansProtocol;
        this.abandonType = abandonType;
        this.overflow = overflow;
        this.transfer = transfer;
        this.statusCallBack = statusCallBack;
        this.agentCallBack = agentCallBack;
        this.extenCallBack = extenCallBack;
        this.dateCallBack = dateCallBack;
        this.route = route;
        this.campaignName = campaignName;
        this.campaignCreationDate = campaignCreationDate;
        this.contactName = contactName;
        this.mainPhoneNumber = mainPhoneNumber;
        this.attempt = attempt;
    }

    /**
     * Takes the same first 25 arguments as the first constructor, then one Integer in place of the
     * six route-to-attempt values. The argument count, 26 versus 31, selects this constructor.
     * route, campaignName, campaignCreationDate, contactName, mainPhoneNumber and attempt stay
     * null.
     */
    public JCallRecord(Long id, String callDate, String callTime, Long callTimestamp, String callType, String callStatus, String callNumber, String holdTime, String talkTime, String queue, String queueDescription, String memberName, String extension, String callClassification, String callerIdNamePrefix, String linkedid, String originalLinkedid, String ansProtocol, String abandonType, Integer overflow, Integer transfer, String statusCallBack, String agentCallBack, String extenCallBack, String dateCallBack, Integer linkedidWithOrigiantedOrDialer) {
        this.id = id;
        this.callDate = callDate;
        this.callTime = callTime;
        this.callTimestamp = callTimestamp;
        this.callType = callType;
        this.callStatus = callStatus;
        this.callNumber = callNumber;
        this.holdTime = holdTime;
        this.talkTime = talkTime;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.memberName = memberName;
        this.extension = extension;
        this.callClassification = callClassification;
        this.callerIdNamePrefix = callerIdNamePrefix;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
        this.ansProtocol = ansProtocol;
        this.abandonType = abandonType;
        this.overflow = overflow;
        this.transfer = transfer;
        this.statusCallBack = statusCallBack;
        this.agentCallBack = agentCallBack;
        this.extenCallBack = extenCallBack;
        this.dateCallBack = dateCallBack;
        this.linkedidWithOrigiantedOrDialer = linkedidWithOrigiantedOrDialer;
    }

    /**
     * May return null, since id is boxed and both constructors accept a null for it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    /**
     * Returns the boxed timestamp, or null when the caller passed none. Unboxing the result to a
     * long without a check throws NullPointerException.
     */
    public Long getCallTimestamp() {
        return callTimestamp;
    }

    public void setCallTimestamp(Long callTimestamp) {
        this.callTimestamp = callTimestamp;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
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

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
    }

    public String getCallerIdNamePrefix() {
        return callerIdNamePrefix;
    }

    public void setCallerIdNamePrefix(String callerIdNamePrefix) {
        this.callerIdNamePrefix = callerIdNamePrefix;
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

    public String getAnsProtocol() {
        return ansProtocol;
    }

    public void setAnsProtocol(String ansProtocol) {
        this.ansProtocol = ansProtocol;
    }

    public String getAbandonType() {
        return abandonType;
    }

    public void setAbandonType(String abandonType) {
        this.abandonType = abandonType;
    }

    /**
     * Returns the Integer as given, possibly null. No range is enforced, so callers decide what
     * values mean.
     */
    public Integer getOverflow() {
        return overflow;
    }

    public void setOverflow(Integer overflow) {
        this.overflow = overflow;
    }

    public Integer getTransfer() {
        return transfer;
    }

    public void setTransfer(Integer transfer) {
        this.transfer = transfer;
    }

    public String getStatusCallBack() {
        return statusCallBack;
    }

    public void setStatusCallBack(String statusCallBack) {
        this.statusCallBack = statusCallBack;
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

    public String getDateCallBack() {
        return dateCallBack;
    }

    public void setDateCallBack(String dateCallBack) {
        this.dateCallBack = dateCallBack;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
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

    /**
     * Null for any record built with the second constructor, unless setAttempt has been called.
     */
    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    /**
     * Null for any record built with the first constructor, unless the setter has been called.
     */
    public Integer getLinkedidWithOrigiantedOrDialer() {
        return linkedidWithOrigiantedOrDialer;
    }

    public void setLinkedidWithOrigiantedOrDialer(Integer linkedidWithOrigiantedOrDialer) {
        this.linkedidWithOrigiantedOrDialer = linkedidWithOrigiantedOrDialer;
    }
}
