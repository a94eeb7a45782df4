/*
 * Carries one call's classification record as a mutable bean: campaign identity, dialed number,
 * queue and agent, outcome, optional classification and talk time, and the call's protocol id.
 * Values go in through setters and come back through getters, and no method derives or checks
 * anything. The javax.validation @NotNull marks take effect only when a validator runs on an
 * instance. The Swagger annotations shape only the generated API documentation, where position
 * fixes the field order.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every field null until
 * its setter is called.
 */
public class JDialerCallClassificationDto {

    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;
    @ApiModelProperty(position = 1, value = "Nome da campanha", example = "Campanha 1", required = true)
    private String campaignName;
    /**
     * Milliseconds since the epoch, held in a Long because values such as 1609498800000 are far
     * beyond the int limit of about 2.1 billion.
     */
    @ApiModelProperty(position = 2, value = "Data da criação da campanha em milissegundos", example = "1609498800000", required = true)
    @NotNull
    private Long campaignCreationDate;
    /**
     * Kept as text, so leading zeros and the exact digits dialed survive without numeric
     * conversion.
     */
    @ApiModelProperty(position = 3, value = "Número discado", example = "'55550100'", required = true)
    @NotNull
    private String dialedPhoneNumber;
    /**
     * Same millisecond scale as the campaign date: the example 1609506600000 minus the campaign
     * example 1609498800000 is 7800000 ms, so the call comes 130 minutes after campaign creation.
     */
    @ApiModelProperty(position = 4, value = "Data da ligação em milisegundos", example = "1609506600000", required = true)
    @NotNull
    private Long callDate;
    /**
     * Queue number as text, paired with its display name in the next field; both must be non-null
     * to pass validation.
     */
    @ApiModelProperty(position = 5, value = "Número do grupo", example = "'800'", required = true)
    @NotNull
    private String queue;
    @ApiModelProperty(position = 6, value = "Nome do grupo", example = "Q800", required = true)
    @NotNull
    private String queueDescription;
    @ApiModelProperty(position = 7, value = "Nome do agente", example = "fulano", required = true)
    @NotNull
    private String memberName;
    @ApiModelProperty(position = 8, value = "Ramal do agente", example = "'8000'", required = true)
    @NotNull
    private String extension;
    /**
     * allowableValues lists only 1 and 2 in the docs, but no validation constraint here rejects
     * other integers.
     */
    @ApiModelProperty(position = 9, value = "Status da chamada. Valores possíveis: 1 (atendida),  2 (não atendida)", allowableValues = "1,2", example = "1", required = true)
    @NotNull
    private Integer callStatus;
    @ApiModelProperty(position = 10, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;
    /**
     * Whole seconds, for example 106 for 1 minute 46 seconds. Being an Integer, it stays null
     * rather than 0 when absent.
     */
    @ApiModelProperty(position = 11, value = "Tempo de atendimento da chamada em segundos", example = "106")
    private Integer talkTime;
    /**
     * Kept as text so a dotted value like the example is stored exactly as given.
     */
    @ApiModelProperty(position = 12, value = "Protocolo da chamada", example = "'1658329865.4972'", required = true)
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

    public String getDialedPhoneNumber() {
        return dialedPhoneNumber;
    }

    public void setDialedPhoneNumber(String dialedPhoneNumber) {
        this.dialedPhoneNumber = dialedPhoneNumber;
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

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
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

    @Override
    public String toString() {
        // Plain concatenation prints unset fields as the text null, so it does not throw on a
        // partly filled object. String values are not quoted.
        return "JDialerCallClassificationDto{" +
                "id=" + id +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", dialedPhoneNumber=" + dialedPhoneNumber +
                ", callDate=" + callDate +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callStatus=" + callStatus +
                ", callClassification=" + callClassification +
                ", talkTime=" + talkTime +
                ", linkedid=" + linkedid +
                '}';
    }
}
