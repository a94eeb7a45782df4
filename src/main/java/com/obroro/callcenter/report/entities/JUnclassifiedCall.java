/*
 * Carries one call's data as a mutable bean whose only constructor takes every field, so a
 * partially filled instance can only be made by passing nulls. It keeps two call identifiers side
 * by side, linkedid and originalLinkedid. Every value is stored as given, with no checks, no
 * equality override and no toString override.
 */
package com.obroro.callcenter.report.entities;

/**
 * No toString is declared, so logging an instance shows only the class name and a hash code rather
 * than the field values.
 */
public class JUnclassifiedCall {
    private Long id;
    private String trackedType;
    private String callerIdNum;
    private Long callDate;
    private String queue;
    private String queueDescription;
    private String memberName;
    private String extension;
    /**
     * Boxed Integers, so callStatus and talkTime may be null whenever the constructor receives
     * null for them.
     */
    private Integer callStatus;
    private Integer talkTime;
    private String linkedid;
    /**
     * Held separately from linkedid; nothing in this class links, derives or compares the two
     * values.
     */
    private String originalLinkedid;

    /**
     * Declaring this constructor means Java adds no default one. The twelve arguments are
     * positional, and several neighbours share the String type: queue and queueDescription,
     * memberName and extension, linkedid and originalLinkedid. Swapping such a pair compiles and
     * silently stores the values in the wrong fields.
     */
    public JUnclassifiedCall(Long id, String trackedType, String callerIdNum, Long callDate, String queue, String queueDescription,
                             String memberName, String extension, Integer callStatus, Integer talkTime, String linkedid,
                             String originalLinkedid) {
        this.id = id;
        this.trackedType = trackedType;
        this.callerIdNum = callerIdNum;
        this.callDate = callDate;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.memberName = memberName;
        this.extension = extension;
        this.callStatus = callStatus;
        this.talkTime = talkTime;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrackedType() {
        return trackedType;
    }

    public void setTrackedType(String trackedType) {
        this.trackedType = trackedType;
    }

    public String getCallerIdNum() {
        return callerIdNum;
    }

    public void setCallerIdNum(String callerIdNum) {
        this.callerIdNum = callerIdNum;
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

    public String getOriginalLinkedid() {
        return originalLinkedid;
    }

    public void setOriginalLinkedid(String originalLinkedid) {
        this.originalLinkedid = originalLinkedid;
    }
}
