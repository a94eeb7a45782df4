/*
 * Holds one answered-call row as plain fields that are read and written through getters and
 * setters, with a toString that prints every field. Three constructors fill different subsets of
 * the fields. Anything a constructor skips stays null, or 0 for the primitive id, until a setter
 * writes it. No value is parsed or checked: dates, times, durations and hold times are kept as the
 * strings passed in.
 */
package com.obroro.callcenter.report.entities;

public class JCallAnswered {
    /**
     * Primitive long, so it is 0 after the no-argument constructor and can never hold null, unlike
     * the boxed id in JCallRecord.
     */
    private long id;
    private String dateAnswered;
    private String timeAnswered;
    private String callerId;
    private String duration;
    private String memberName;
    private String extension;
    private String queue;
    private String queueDescription;
    private String callClassification;
    private String linkedid;
    private String destChannel;
    private String originalLinkedid;
    private String callerIdNamePrefix;
    private String holdTime;
    /**
     * Only the first constructor and its setter write this field. After the other two constructors
     * it is null, so a caller that unboxes the getter's result must allow for that.
     */
    private Integer linkedidWithMultipleRecords;

    /**
     * Leaves every reference field null and id at 0, for code that fills the object through
     * setters afterwards.
     */
    public JCallAnswered() {
    }

    /**
     * Takes id as a Long that is unboxed into the primitive field, so a null id throws
     * NullPointerException here. queueDescription and destChannel are not set. callClassification
     * is the ninth argument here, where the third constructor expects queueDescription, so moving
     * a call between the two constructors shifts the meaning of the positional arguments.
     */
    public JCallAnswered(Long id, String dateAnswered, String timeAnswered,
                         String callerId, String duration, String memberName, String extension,
                         String queue, String callClassification, String callerIdNamePrefix,
                         String linkedid, String originalLinkedid, String holdTime, Integer linkedidWithMultipleRecords) {
        this.id = id;
        this.dateAnswered = dateAnswered;
        this.timeAnswered = timeAnswered;
        this.callerId = callerId;
        this.duration = duration;
        this.memberName = memberName;
        this.extension = extension;
        this.queue = queue;
        this.callClassification = callClassification;
        this.callerIdNamePrefix = callerIdNamePrefix;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
        this.holdTime = holdTime;
        this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
    }

    /**
     * Narrow form without date, time, classification, prefix, original linked id or hold time, all
     * of which stay null. It is the only constructor that sets destChannel.
     */
    public JCallAnswered(long id, String callerId, String duration, String memberName, String extension, String queue, String queueDescription, String linkedid, String destChannel) {
        this.id = id;
        this.callerId = callerId;
        this.duration = duration;
        this.memberName = memberName;
        this.extension = extension;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.linkedid = linkedid;
        this.destChannel = destChannel;
    }

    /**
     * Has the same leading arguments as the first constructor, but queueDescription is inserted
     * ninth and there is no linkedidWithMultipleRecords, which stays null. When the last argument
     * is null, the id's type decides the binding. A primitive long picks this constructor, because
     * it needs no boxing. A Long picks the first, because it needs no unboxing.
     */
    public JCallAnswered(long id, String dateAnswered, String timeAnswered, String callerId, String duration, String memberName, String extension, String queue, String queueDescription, String callClassification, String callerIdNamePrefix, String linkedid, String originalLinkedid, String holdTime) {
        this.id = id;
        this.dateAnswered = dateAnswered;
        this.timeAnswered = timeAnswered;
        this.callerId = callerId;
        this.duration = duration;
        this.memberName = memberName;
        this.extension = extension;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.callClassification = callClassification;
        this.callerIdNamePrefix = callerIdNamePrefix;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
        this.holdTime = holdTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDateAnswered() {
        return dateAnswered;
    }

    public void setDateAnswered(String dateAnswered) {
        this.dateAnswered = dateAnswered;
    }

    public String getTimeAnswered() {
        return timeAnswered;
    }

    public void setTimeAnswered(String timeAnswered) {
        this.timeAnswered = timeAnswered;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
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

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public Integer getLinkedidWithMultipleRecords() {
        return linkedidWithMultipleRecords;
    }

    public void setLinkedidWithMultipleRecords(Integer linkedidWithMultipleRecords) {
        this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
    }

    /**
     * Prints fields unquoted in declaration order, so a missing value appears as the word null.
     * For example, id 7 with no caller id gives "id=7, dateAnswered=..., callerId=null, ...".
     */
    @Override
    public String toString() {
        return "JCallAnswered{" +
                "id=" + id +
                ", dateAnswered=" + dateAnswered +
                ", timeAnswered=" + timeAnswered +
                ", callerId=" + callerId +
                ", duration=" + duration +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", callClassification=" + callClassification +
                ", linkedid=" + linkedid +
                ", destChannel=" + destChannel +
                ", originalLinkedid=" + originalLinkedid +
                ", callerIdNamePrefix=" + callerIdNamePrefix +
                ", holdTime=" + holdTime +
                ", linkedidWithMultipleRecords=" + linkedidWithMultipleRecords +
                '}';
    }

}
