/*
 * Holds one campaign's aggregate figures for output: key, name, formatted creation date, queue,
 * contact counts, progress and success ratios, and total calls. It is a plain bean with accessors
 * only, with no validation annotations and no logic. Every count and ratio is set from outside,
 * and nothing here recomputes the ratios from the counts, so they match only if the caller keeps
 * them in step.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JDialerCampaignStatisticsDto {

    /**
     * The documented example joins a numeric prefix and the campaign name with three underscores.
     * No code here builds or splits the key.
     */
    @ApiModelProperty(position = 0, value = "Chave da campanha", example = "1610652900___Campanha 03")
    private String campaignKey;
    @ApiModelProperty(position = 1, value = "Nome da campanha", example = "Campanha 03")
    private String campaignName;
    /**
     * A formatted day/month/year string rather than epoch milliseconds. Sorting it as text does
     * not follow time order: "02/02/21" sorts before "14/01/21" although it is later.
     */
    @ApiModelProperty(position = 2, value = "Data da criação da campanha", example = "14/01/21 16:35")
    private String campaignCreationDate;
    @ApiModelProperty(position = 3, value = "Número do grupo", example = "'600'")
    private String queue;
    @ApiModelProperty(position = 4, value = "Nome do grupo", example = "Q600")
    private String queueDescription;
    /**
     * The denominator for both ratios below.
     */
    @ApiModelProperty(position = 5, value = "Quantidade de contatos (mailings) da campanha", example = "500")
    private Integer totalContacts;
    @ApiModelProperty(position = 6, value = "Número de contatos discados", example = "135")
    private Integer dialedContacts;
    /**
     * A fraction, not a value scaled by 100: with the examples, 135 dialed of 500 total gives 135
     * / 500 = 0.27.
     */
    @ApiModelProperty(position = 7, value = "Progresso da campanha = dialedContacts / totalContacts", example = "0.27")
    private Double progressPercentage;
    @ApiModelProperty(position = 8, value = "Número de contatos atendidos", example = "89")
    private Integer answeredContacts;
    /**
     * Divides by total contacts, not by dialed ones: the examples give 89 / 500 = 0.178, whereas
     * 89 / 135 would be about 0.66.
     */
    @ApiModelProperty(position = 9, value = "Sucesso da campanha = answeredContacts / totalContacts", example = "0.178")
    private Double successPercentage;
    /**
     * Counts calls rather than contacts, so it can exceed dialedContacts: in the examples, 276
     * calls cover 135 dialed contacts, about 2.04 calls per contact.
     */
    @ApiModelProperty(position = 10, value = "Total de chamadas discadas", example = "276")
    private Integer callsQty;

    public String getCampaignKey() {
        return campaignKey;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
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

    public Integer getTotalContacts() {
        return totalContacts;
    }

    public void setTotalContacts(Integer totalContacts) {
        this.totalContacts = totalContacts;
    }

    public Integer getDialedContacts() {
        return dialedContacts;
    }

    public void setDialedContacts(Integer dialedContacts) {
        this.dialedContacts = dialedContacts;
    }

    public Double getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(Double progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public Integer getAnsweredContacts() {
        return answeredContacts;
    }

    public void setAnsweredContacts(Integer answeredContacts) {
        this.answeredContacts = answeredContacts;
    }

    public Double getSuccessPercentage() {
        return successPercentage;
    }

    public void setSuccessPercentage(Double successPercentage) {
        this.successPercentage = successPercentage;
    }

    public Integer getCallsQty() {
        return callsQty;
    }

    public void setCallsQty(Integer callsQty) {
        this.callsQty = callsQty;
    }
}
