/*
 * Immutable display row. The short constructor fills fifteen fields, and the long one delegates to
 * it before setting the sixteenth, so both paths assign the shared fields the same way. The
 * primitive long and int parameters are boxed into Long and Integer fields, so id and callStatus
 * are never null after construction, even though their getters return wrapper types.
 */
package com.obroro.callcenter.report.entities;

/**
 * Display row of a tracked active (outgoing) call, with dates and times preformatted as Strings.
 * It has no no-arg constructor and is built through one of two full constructors.
 */
public class JTrackedActiveReportCall {

    private Long id;
    private String destination;
    private String route;
    private String callDate;
    private String callTime;
    private String queue;
    /**
     * Carried next to queue, with no check that the two match.
     */
    private String queueDescription;
    private String memberName;
    private String extension;
    private Integer callStatus;
    /**
     * holdTime, talkTime and totalTime are formatted text, so nothing checks that totalTime equals
     * holdTime plus talkTime.
     */
    private String holdTime;
    private String talkTime;
    private String totalTime;
    private String callClassification;
    private String linkedid;
    /**
     * Null whenever the shorter constructor was used.
     */
    private Integer linkedidWithMultipleRecords;

    /**
     * Leaves linkedidWithMultipleRecords null. Otherwise it matches the longer constructor
     * argument for argument. Most neighbouring parameters are Strings, so misordered arguments
     * compile.
     */
    public JTrackedActiveReportCall(long id, String destination, String route, String callDate, String callTime,
                                    String queue, String queueDescription, String memberName, String extension,
                                    int callStatus, String holdTime, String talkTime, String totalTime,
                                    String callClassification, String linkedid) {
        // Because id and callStatus are primitive parameters, a caller passing a null Long or
        // Integer fails with NullPointerException while unboxing, before this body runs.
        this.id = id;
        this.destination = destination;
        this.route = route;
        this.callDate = callDate;
        this.callTime = callTime;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.memberName = memberName;
        this.extension = extension;
        this.callStatus = callStatus;
        this.holdTime = holdTime;
        this.talkTime = talkTime;
        this.totalTime = totalTime;
        this.callClassification = callClassification;
        this.linkedid = linkedid;
    }

    /**
     * Same as the shorter constructor plus linkedidWithMultipleRecords as the last argument.
     */
    public JTrackedActiveReportCall(long id, String destination, String route, String callDate, String callTime,
                                    String queue, String queueDescription, String memberName, String extension,
                                    int callStatus, String holdTime, String talkTime, String totalTime,
                                    String callClassification, String linkedid, int linkedidWithMultipleRecords) {
        // A this(...) call must be the first statement, so the extra field is set only after every
        // shared field has been assigned.
        this(id, destination, route, callDate, callTime, queue, queueDescription, memberName, extension,
                callStatus, holdTime, talkTime, totalTime, callClassification, linkedid);
        // The int is auto-boxed, so for example 2 is stored as Integer 2, while rows from the
        // short constructor keep null here; readers must check for null before unboxing.
        this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
    }

    public Long getId() {
        return id;
    }

    public String getDestination() {
        return destination;
    }

    public String getRoute() {
        return route;
    }

    public String getCallDate() {
        return callDate;
    }

    public String getCallTime() {
        return callTime;
    }

    public String getQueue() {
        return queue;
    }

    public String getQueueDescription() {
        return queueDescription;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getExtension() {
        return extension;
    }

    public Integer getCallStatus() {
        return callStatus;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public String getCallClassification() {
        return callClassification;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public Integer getLinkedidWithMultipleRecords() {
        return linkedidWithMultipleRecords;
    }
}
