/*
 * Holds one report row tying a call attempt to a campaign, a contact, a queue and an agent. Every
 * value is display-ready: dates and times are preformatted strings, and phone, queue and extension
 * numbers are text. The class has only accessors, with no validation, computation or toString
 * override, so all formatting is done by whatever code fills it.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Has no status, classification or protocol fields, unlike JDialerReportCallDto, so a row cannot
 * be matched back to a call protocol through this object alone.
 */
public class JDialerReportAgentRefusalDto {

    @ApiModelProperty(position = 0, value = "Nome da campanha", example = "Campanha 1")
    private String campaignName;
    /**
     * Uses a two-digit year with hours and minutes, while callDate in the same row uses a
     * four-digit year, so the two strings cannot be compared as text.
     */
    @ApiModelProperty(position = 1, value = "Data da criação da campanha", example = "14/01/21 16:35")
    private String campaignCreationDate;
    @ApiModelProperty(position = 2, value = "Nome do mailing", example = "João S.")
    private String contactName;
    /**
     * The contact's main number, which may differ from the number actually dialed, as the two
     * examples show.
     */
    @ApiModelProperty(position = 3, value = "Telefone do mailing", example = "'55550100'")
    private String mainPhoneNumber;
    @ApiModelProperty(position = 4, value = "Número discado", example = "'55550115'")
    private String dialedPhoneNumber;
    /**
     * Date and time of the call are split into two strings. Together they give a full timestamp,
     * such as 15/01/2021 09:45:53 in the examples.
     */
    @ApiModelProperty(position = 5, value = "Data da ligação", example = "15/01/2021")
    private String callDate;
    @ApiModelProperty(position = 6, value = "Hora da ligação", example = "09:45:53")
    private String callTime;
    /**
     * Queue number, shown beside its display name in the next field.
     */
    @ApiModelProperty(position = 7, value = "Número do grupo", example = "'600'")
    private String queue;
    @ApiModelProperty(position = 8, value = "Nome do grupo", example = "Q600")
    private String queueDescription;
    @ApiModelProperty(position = 9, value = "Nome do agente", example = "fulano")
    private String memberName;
    @ApiModelProperty(position = 10, value = "Ramal do agente", example = "'6002'")
    private String extension;
    /**
     * An Integer, so a row without an attempt number holds null rather than 0.
     */
    @ApiModelProperty(position = 11, value = "Número da tentativa", example = "2")
    private Integer attempt;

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

    public String getDialedPhoneNumber() {
        return dialedPhoneNumber;
    }

    public void setDialedPhoneNumber(String dialedPhoneNumber) {
        this.dialedPhoneNumber = dialedPhoneNumber;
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

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }
}
