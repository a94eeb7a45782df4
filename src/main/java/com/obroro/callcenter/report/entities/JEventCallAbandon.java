/*
 * Mutable bean of nine String fields and one int, filled through setters and read back through
 * getters; nothing is validated or derived here.
 */
package com.obroro.callcenter.report.entities;

/**
 * An abandoned call reported by the URA, IVR or Avalie, filled from JEventCallAbandonDto through
 * the setters. holdTime is a primitive int, so a value that was never set reads as 0.
 */
public class JEventCallAbandon {

    private String type;
    private String option;
    private String queue;
    /**
     * Stored separately from queue, and nothing here keeps the two consistent.
     */
    private String queueDescription;
    private String callerId;
    private String user;
    private String extension;
    private String description;
    /**
     * Spelled linkedId with a capital I, while the report classes use linkedid, so
     * field-name-based JSON or mapping code sees these as different names.
     */
    private String linkedId;
    private int holdTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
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

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public int getHoldTime() {
        return holdTime;
    }

    /**
     * Any int is accepted, including negative values; no range or unit check is made here.
     */
    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }
}
