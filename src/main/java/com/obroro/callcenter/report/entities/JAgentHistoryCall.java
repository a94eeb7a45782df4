/*
 * Immutable holder of one history row: the constructor fills all ten fields once, and only getters
 * follow, so a row cannot change after it is built.
 */
package com.obroro.callcenter.report.entities;

/**
 * One answered call in an agent's call history. Every field is a String, so dates, times and
 * durations are kept exactly as the query formatted them and never parsed here.
 */
public class JAgentHistoryCall {
    /**
     * Date and time are separate strings, so ordering rows by when a call was answered needs both
     * values, and only after they are parsed.
     */
    private String dateAnswered;
    private String timeAnswered;
    private String callerId;
    /**
     * The duration is text, so summing or averaging durations needs parsing outside this class.
     */
    private String duration;
    private String memberName;
    private String extension;
    private String callClassification;
    private String queue;
    private String linkedid;
    private String originalLinkedid;

    /**
     * Ten positional Strings in the order of the history query. linkedid and originalLinkedid sit
     * next to each other and are easy to swap without a compile error.
     */
    public JAgentHistoryCall(String dateAnswered, String timeAnswered, String callerId, String duration,
                             String memberName, String extension, String callClassification, String queue,
                             String linkedid, String originalLinkedid) {
        // The fields are assigned as passed, with no null check or trimming, so a null from the
        // caller comes back as null from the getter.
        this.dateAnswered = dateAnswered;
        this.timeAnswered = timeAnswered;
        this.callerId = callerId;
        this.duration = duration;
        this.memberName = memberName;
        this.extension = extension;
        this.callClassification = callClassification;
        this.queue = queue;
        this.linkedid = linkedid;
        this.originalLinkedid = originalLinkedid;
    }

    public String getDateAnswered() {
        return dateAnswered;
    }

    public String getTimeAnswered() {
        return timeAnswered;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getDuration() {
        return duration;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getExtension() {
        return extension;
    }

    public String getCallClassification() {
        return callClassification;
    }

    public String getQueue() {
        return queue;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public String getOriginalLinkedid() {
        return originalLinkedid;
    }
}
