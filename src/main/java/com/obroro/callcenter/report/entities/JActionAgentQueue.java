/*
 * Carries one row of an agent activity report as plain strings. The row holds the agent, queue and
 * extension, the date and time and kind of an action, the talk time and pause reason, call and
 * caller identifiers, and campaign details. Each field's @ApiModelProperty gives Swagger a
 * description and a sample value for the generated model documentation. The twelve-argument
 * constructor sets the values in one call. Getters and setters then store and return them
 * unchanged, with no parsing, validation or formatting.
 */
package com.obroro.callcenter.report.entities;

import io.swagger.annotations.ApiModelProperty;

/**
 * There is no no-argument constructor, so every instance must be built with all twelve values,
 * even when some of them are null.
 */
public class JActionAgentQueue {
	@ApiModelProperty(value = "Nome do agente", example = "joana")
	private String memberName;
	@ApiModelProperty(value = "Número do grupo", example = "'600'")
	private String queue;
	@ApiModelProperty(value = "Ramal do agente", example = "'6002'")
	private String extension;
	/**
	 * The date and the time of the action are kept in two separate strings, and nothing here
	 * checks them against the sample layouts.
	 */
	@ApiModelProperty(value = "Data da ação", example = "09/06/2022")
	private String dateAction;
	@ApiModelProperty(value = "Hora da ação", example = "09:00:00")
	private String timeAction;
	@ApiModelProperty(value = "Ações", example = "login")
	private String actionType;
	/**
	 * Talk time is text shaped like the sample, not a number, so any totalling must parse it
	 * first.
	 */
	@ApiModelProperty(value = "Tempo em ligação", example = "0:05:00")
	private String talktime;
	@ApiModelProperty(value = "Motivo de pausa", example = "Almoço")
	private String pausedreason;
	@ApiModelProperty(value = "Protocolo da chamada", example = "'1654540246.1846'")
	private String linkedid;
	@ApiModelProperty(value = "Número do chamador", example = "'35550100'")
	private String callerId;
	@ApiModelProperty(value = "Nome da campanha", example = "Campanha 1")
	private String campaignName;
	/**
	 * The sample for this field uses a different layout from dateAction: it combines a two-digit
	 * year and a time in one string.
	 */
	@ApiModelProperty(value = "Data de criação da campanha", example = "09/06/22 14:02")
	private String campaignCreationDate;

	/**
	 * All twelve parameters are Strings, so a swapped pair still compiles. Pass them in the same
	 * order as the field declarations.
	 */
	public JActionAgentQueue(String memberName, String queue, String extension, String dateAction, String timeAction, String actionType,
							 String talktime, String pausedreason, String linkedid, String callerId, String campaignName,
							 String campaignCreationDate) {
		this.memberName = memberName;
		this.queue = queue;
		this.extension = extension;
		this.dateAction = dateAction;
		this.timeAction = timeAction;
		this.actionType = actionType;
		this.talktime = talktime;
		this.pausedreason = pausedreason;
		this.linkedid = linkedid;
		this.callerId = callerId;
		this.campaignName = campaignName;
		this.campaignCreationDate = campaignCreationDate;
	}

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

	public String getTimeAction() {
		return timeAction;
	}

	public void setTimeAction(String timeAction) {
		this.timeAction = timeAction;
	}

	public String getActionType() {
		return actionType;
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
