/*
 * Mutable campaign bean with an implicit no-arg constructor and setters, so it is filled field by
 * field, and every field starts null.
 */
package com.obroro.callcenter.report.entities;

/**
 * Campaign to insert or update, filled from JDialerCampaignDto through the setters.
 * queueDescription is not in the DTO and is set afterwards. creationDate is in epoch milliseconds
 * and must not be null: the repository builds the campaign key and the stored date from it.
 */
public class JDialerCampaign {

    private String name;
    private Long creationDate;
    /**
     * A boxed Integer, so a count that was never set reads as null, not 0.
     */
    private Integer addedContacts;
    private String queue;
    /**
     * This field is null between the copy from the DTO and its own setter call, so any code run in
     * between sees no description.
     */
    private String queueDescription;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public Integer getAddedContacts() {
        return addedContacts;
    }

    public void setAddedContacts(Integer addedContacts) {
        this.addedContacts = addedContacts;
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
}
