/*
 * Holds one call's data as a mutable bean of boxed fields, where null means a value was never
 * supplied. The three constructors fill different subsets. The no-argument one leaves everything
 * null, and the five-argument one sets only identity, agent and queue fields. The twelve-argument
 * one fills most fields but never route, answeredDate or hangupDate, which can only be set through
 * their setters. Setters store values as given with no checks, and since no equals or hashCode is
 * declared, two instances compare by identity even when their ids match.
 */
package com.obroro.callcenter.report.entities;

public class JTrackedActiveCall {
    

    /**
     * Boxed Long rather than long, so an instance built with the no-argument constructor reports
     * null here until setId is called.
     */
    private Long id;
    private String memberName;
    private String extension;
    private String destination;
    private String route;
    private String callClassification;
    private String queue;
    private String queueDescription;
    /**
     * callDate, answeredDate and hangupDate are Long values whose unit this class does not fix; of
     * the three, only callDate can be filled by a constructor.
     */
    private Long callDate;
    private Long answeredDate;
    private Long hangupDate;
    /**
     * Integer durations with no range check, so null, zero or negative values are all kept exactly
     * as given.
     */
    private Integer talkTime;
    private Integer holdTime;
    private Integer callStatus;
    private String linkedid;

    public JTrackedActiveCall() {

    }

    /**
     * Sets only these five fields; destination, route, callClassification, queueDescription, the
     * three dates, both durations and callStatus stay null.
     */
    public JTrackedActiveCall(Long id, String memberName, String extension, String queue, String linkedid) {
        this.id = id;
        this.memberName = memberName;
        this.extension = extension;
        this.queue = queue;
        this.linkedid = linkedid;
    }

    /**
     * Parameter order differs from field order (callDate comes second, destination third). Seven
     * of the twelve parameters are Strings, and memberName, extension, queue, queueDescription and
     * callClassification sit next to each other. A caller that swaps two of them still compiles
     * but stores the values in the wrong fields.
     */
    public JTrackedActiveCall(Long id, Long callDate, String destination, Integer talkTime, Integer holdTime, String memberName,
                              String extension, String queue, String queueDescription, String callClassification, Integer callStatus,
                              String linkedid) {
        this.id = id;
        this.callDate = callDate;
        this.destination = destination;
        this.talkTime = talkTime;
        this.holdTime = holdTime;
        this.memberName = memberName;
        this.extension = extension;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.callClassification = callClassification;
        this.callStatus = callStatus;
        this.linkedid = linkedid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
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

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    public Long getAnsweredDate() {
        return answeredDate;
    }

    public void setAnsweredDate(Long answeredDate) {
        this.answeredDate = answeredDate;
    }

    public Long getHangupDate() {
        return hangupDate;
    }

    public void setHangupDate(Long hangupDate) {
        this.hangupDate = hangupDate;
    }

    public Integer getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(Integer holdTime) {
        this.holdTime = holdTime;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order and writes unset fields as the text null,
        // for example id=5, route=null.
        return "JTrackedActiveCall{" + "id=" + id + ", memberName=" + memberName + ", extension=" + extension + ", destination=" + destination + ", route=" + route + ", callClassification=" + callClassification + ", queue=" + queue + ", queueDescription=" + queueDescription + ", callDate=" + callDate + ", answeredDate=" + answeredDate + ", hangupDate=" + hangupDate + ", talkTime=" + talkTime + ", holdTime=" + holdTime + ", callStatus=" + callStatus + ", linkedid=" + linkedid + '}';
    }
}
