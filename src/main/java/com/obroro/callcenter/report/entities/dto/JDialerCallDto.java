/*
 * Carries one dialed call as submitted: campaign identity, the nested contact record, queue and
 * agent, call time, talk time, status, classification, attempt number and protocol id. It is a
 * mutable bean with accessors and a toString, and nothing in it computes or checks values.
 * Checking comes from annotations: @NotNull rejects nulls on the marked fields when a validator
 * runs. @Valid on the contact makes that validator descend into the nested object and apply its
 * own constraints as well.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * With no explicit constructor, every field, the contact included, starts null.
 */
public class JDialerCallDto {

    @ApiModelProperty(position = 0)
    private Long id;
    @ApiModelProperty(position = 1, value = "Nome da campanha", example = "Campanha 1", required = true)
    @NotNull
    private String campaignName;
    @ApiModelProperty(position = 2, value = "Data da criação da campanha em milissegundos", example = "1609498800000", required = true)
    @NotNull
    private Long campaignCreationDate;
    @ApiModelProperty(position = 3, value = "Informações do Mailing", required = true)
    @Valid
    @NotNull
    private JDialerMailingContactDto contact;
    @ApiModelProperty(position = 4, value = "Número do grupo", example = "'600'", required = true)
    @NotNull
    private String queue;
    @ApiModelProperty(position = 5, value = "Nome do grupo", example = "Q600")
    private String queueDescription;
    @ApiModelProperty(position = 6, value = "Nome do agente", example = "fulano", required = true)
    @NotNull
    private String memberName;
    @ApiModelProperty(position = 7, value = "Ramal do agente", example = "'6002'", required = true)
    @NotNull
    private String extension;
    /**
     * Milliseconds since the epoch, on the same scale as campaignCreationDate, so the two can be
     * compared directly.
     */
    @ApiModelProperty(position = 8, value = "Data da ligação em milissegundos", example = "1609506600000", required = true)
    @NotNull
    private Long callDate;
    /**
     * An Integer rather than int, so an omitted value stays null instead of becoming 0.
     */
    @ApiModelProperty(position = 9, value = "Duração da chamada", example = "0:06:55")
    private Integer talkTime;
    /**
     * Unlike the classification DTO, no allowableValues is given, so the docs list no fixed set;
     * any non-null integer passes validation.
     */
    @ApiModelProperty(position = 10, value = "Status da chamada", example = "1", required = true)
    @NotNull
    private Integer callStatus;
    @ApiModelProperty(position = 11, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;
    /**
     * Required: a null attempt count fails validation.
     */
    @ApiModelProperty(position = 12, value = "Número de tentativas", example = "3", required = true)
    @NotNull
    private Integer attempt;
    /**
     * Required protocol id, kept as text so the dotted form in the example is preserved exactly.
     */
    @ApiModelProperty(position = 13, value = "Protocolo da chamada", example = "'1654540246.1846'", required = true)
    @NotNull
    private String linkedid;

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

    /**
     * Returns the held contact instance itself, so changes made through it alter this DTO's
     * contact too.
     */
    public JDialerMailingContactDto getContact() {
        return contact;
    }

    public void setContact(JDialerMailingContactDto contact) {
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

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
    }

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    @Override
    public String toString() {
        // The contact is rendered through its own toString, and a null contact or field prints as
        // the text null.
        return "JDialerCallDto{" +
                "id=" + id +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", contact=" + contact +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callDate=" + callDate +
                ", talkTime=" + talkTime +
                ", callStatus=" + callStatus +
                ", callClassification=" + callClassification +
                ", attempt=" + attempt +
                ", linkedid=" + linkedid +
                '}';
    }

}
