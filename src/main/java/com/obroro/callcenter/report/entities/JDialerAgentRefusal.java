/*
 * Mutable record of one agent refusal, carrying campaign, queue, member, extension and contact
 * details plus the attempt number. It has only the implicit default constructor, so every field
 * starts null and is filled through setters. Dates stay as raw Long values rather than formatted
 * strings, and the contact is held as a nested JDialerMailingContact reference. toString produces
 * a single-line dump of every field.
 */
package com.obroro.callcenter.report.entities;

public class JDialerAgentRefusal {

    /**
     * Boxed Long, so an unset id stays null rather than defaulting to zero.
     */
    private Long id;
    private String campaignName;
    private Long campaignCreationDate;
    /**
     * Held by reference: the getter returns, and the setter keeps, the caller's instance, so a
     * change made through either side is visible to both.
     */
    private JDialerMailingContact contact;
    private String queue;
    private String queueDescription;
    private String memberName;
    private String extension;
    /**
     * Raw numeric date like campaignCreationDate; no conversion happens here, so units and time
     * zone are left for the caller to interpret.
     */
    private Long callDate;
    /**
     * Boxed Integer that is null until set, so unboxing it unchecked can throw
     * NullPointerException.
     */
    private Integer attempt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public Long getCampaignCreationDate() {
        return campaignCreationDate;
    }

    public void setCampaignCreationDate(Long campaignCreationDate) {
        this.campaignCreationDate = campaignCreationDate;
    }

    public JDialerMailingContact getContact() {
        return contact;
    }

    public void setContact(JDialerMailingContact contact) {
        this.contact = contact;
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

    public Long getCallDate() {
        return callDate;
    }

    public void setCallDate(Long callDate) {
        this.callDate = callDate;
    }

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    @Override
    public String toString() {
        // The nested contact is rendered through its own toString. A null field prints as the text
        // null instead of throwing, because string concatenation converts null that way.
        return "JDialerAgentRefusal{" +
                "id=" + id +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", contact=" + contact +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callDate=" + callDate +
                ", attempt=" + attempt +
                '}';
    }
}
