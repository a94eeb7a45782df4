/*
 * Represents one row of agent activity in a queue as display-ready text. All twelve fields are
 * Strings, including dates, times and talk time, so no parsing or formatting happens here. The
 * ApiModelProperty positions 0 through 11 set the order in which the generated Swagger model lists
 * the fields. The examples only document the expected text shapes.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * The implicit no-argument constructor leaves every field null; each field is filled only through
 * its setter, and no setter checks its input.
 */
public class JActionAgentQueueDto {

    @ApiModelProperty(position = 0, value = "Nome do agente", example = "agente1")
	private String memberName;

    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q600")
	private String queue;

    @ApiModelProperty(position = 2, value = "Ramal do agente", example = "'6002'")
	private String extension;

    @ApiModelProperty(position = 3, value = "Data da ação", example = "09/06/2022")
	private String dateAction;

    @ApiModelProperty(position = 4, value = "Hora da ação", example = "09:00:00")
	private String timeAction;

    /**
     * allowableValues only documents the eight listed action types for Swagger; setActionType
     * accepts any String, including null or a value outside the list.
     */
    @ApiModelProperty(position = 5, value = "Tipo da ação", example = "login",
            allowableValues = "login, logout, pause, resume, answered, dialer, refusal, tracked")
	private String actionType;

	/**
	 * Talk time arrives as already formatted text, so a caller that sorts or sums it must parse it
	 * first; the example 0:05:00 uses a single-digit hour.
	 */
	@ApiModelProperty(position = 6, value = "Tempo em ligação", example = "0:05:00")
	private String talktime;

    @ApiModelProperty(position = 7, value = "Motivo de pausa", example = "Almoço")
	private String pausedreason;

    /**
     * This one field carries either of the two identifiers named in its description, and the class
     * keeps no flag saying which one it holds.
     */
    @ApiModelProperty(position = 8, value = "Protocolo da chamada ou protocolo ANS da chamada", example = "'1654540246.1846'")
	private String linkedid;

    @ApiModelProperty(position = 9, value = "Número do chamador", example = "'55501234'")
	private String callerId;

    /**
     * campaignName and campaignCreationDate have no link to the action fields, so they can stay
     * null on rows where the setters are never called.
     */
    @ApiModelProperty(position = 10, value = "Nome da campanha", example = "Campanha 1")
    private String campaignName;

    @ApiModelProperty(position = 11, value = "Data de criação da campanha", example = "09/06/22 14:02")
    private String campaignCreationDate;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDateAction() {
        return dateAction;
    }

    public void setDateAction(String dateAction) {
        this.dateAction = dateAction;
    }

    public String getActionType() {
        return actionType;
    }

    public String getTimeAction() {
        return timeAction;
    }

    public void setTimeAction(String timeAction) {
        this.timeAction = timeAction;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getPausedreason() {
        return pausedreason;
    }

    public void setPausedreason(String pausedreason) {
        this.pausedreason = pausedreason;
    }

    public String getTalktime() {
        return talktime;
    }

    public void setTalktime(String talktime) {
        this.talktime = talktime;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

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
}
