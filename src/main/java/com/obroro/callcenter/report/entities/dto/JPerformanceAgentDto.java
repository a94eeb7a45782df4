/*
 * Carries one report row, keyed by agent name and queue, for agent performance: login, pause, idle
 * and talk totals, average durations, idle and busy shares, and call counts split into received,
 * campaign and tracked originated calls. Fields are only written and read through plain setters
 * and getters. No derived value is computed here, so whoever fills the object must keep the
 * documented relations between fields. Durations are H:MM:SS strings, shares are Doubles and
 * counts are Integers, all boxed and null until set.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Classe DTO ("Data Transfer Object") para representar os dados do "Desempenho do Agente"
 */
public class JPerformanceAgentDto {

    /**
     * Swagger positions run from 0 to 24 without gaps, one per field, fixing the order of the
     * documented model; a new field needs its own position.
     */
    @ApiModelProperty(position = 0, value = "Nome do agente", example = "joana")
    private String memberName;

    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q600")
    private String queue;

    /**
     * Login time is the base of the time breakdown. In the examples, 9:13:56 of login minus
     * 0:10:01 paused gives the 9:03:55 available time.
     */
    @ApiModelProperty(position = 2, value = "Tempo total de login", example = "9:13:56")
    private String connectedTotalTime;

    @ApiModelProperty(position = 3, value = "Tempo total disponível (= tempo total de login - tempo total em pausa)", example = "9:03:55")
    private String availableTotalTime;

    /**
     * Excludes pauses taken for campaign calls, so it is not a plain sum of all pauses.
     */
    @ApiModelProperty(position = 4, value = "Tempo total em pausa (não inclui o tempo de pausa para chamada de campanha)", example = "0:10:01")
    private String notAvailableTotalTime;

    /**
     * Documented as available minus busy: in the examples, 9:03:55 − 6:13:30 = 2:50:25. The setter
     * does not check this.
     */
    @ApiModelProperty(position = 5, value = "Tempo total ocioso (= tempo total disponível - tempo total em ligação)", example = "2:50:25")
    private String idleTotalTime;

    /**
     * In the examples, busy time equals received 2:46:10 plus tracked 3:27:20 plus campaign
     * 0:00:00, which gives 6:13:30.
     */
    @ApiModelProperty(position = 6, value = "Tempo total em ligação", example = "6:13:30")
    private String busyTotalTime;

    @ApiModelProperty(position = 7, value = "Tempo total em chamadas recebidas (tempo em atendimento)", example = "2:46:10")
    private String answeredTotalTime;

    /**
     * Counts only answered time of campaign calls, matching how dialerAnsweredAvgTime and
     * dialerAnsweredQty are described.
     */
    @ApiModelProperty(position = 8, value = "Tempo total em chamadas de campanha (apenas tempo em atendimento)", example = "0:00:00")
    private String dialerAnsweredTotalTime;

    /**
     * Includes waiting as well as talking, unlike the received and campaign totals, which count
     * only answered time.
     */
    @ApiModelProperty(position = 9, value = "Tempo total em chamadas originadas rastreadas (tempo em espera + tempo em atendimento)", example = "3:27:20")
    private String trackedTotalTime;

    /**
     * Only received calls contribute to this average.
     */
    @ApiModelProperty(position = 10, value = "Tempo médio de toque em chamadas recebidas", example = "0:00:00")
    private String ringAvgTime;

    /**
     * Average length per pause; no pause count is stored alongside it.
     */
    @ApiModelProperty(position = 11, value = "Tempo médio em pausa", example = "0:03:20")
    private String pausedAvgTime;

    /**
     * In the examples, the answered total of 2:46:10 is 9970 s, and 9970 / 28 answered calls ≈ 356
     * s = 0:05:56.
     */
    @ApiModelProperty(position = 12, value = "Tempo médio em chamadas recebidas", example = "0:05:56")
    private String answeredAvgTime;

    @ApiModelProperty(position = 13, value = "Tempo médio em chamadas de campanha", example = "0:00:00")
    private String dialerAnsweredAvgTime;

    /**
     * In the examples, this is the tracked total over answered tracked calls only: 3:27:20 = 12440
     * s, and 12440 / 43 ≈ 289 s = 0:04:49. Dividing by all 82 tracked calls would give 0:02:31
     * instead.
     */
    @ApiModelProperty(position = 14, value = "Tempo médio em chamadas originadas rastreadas", example = "0:04:49")
    private String trackedAvgTime;

    /**
     * Stored as a fraction of available time, not a 0–100 value; the examples 0.3133 and 0.6867
     * add up to 1.
     */
    @ApiModelProperty(position = 15, value = "Porcentagem do tempo disponível em ociosidade", example = "0.3133")
    private Double idlePercentage;

    /**
     * In the examples, 6:13:30 busy is 22410 s and 9:03:55 available is 32635 s, and 22410 / 32635
     * ≈ 0.6867.
     */
    @ApiModelProperty(position = 16, value = "Porcentagem do tempo disponível em ligação", example = "0.6867")
    private Double busyPercentage;

    /**
     * Offered received calls split into answered and not answered, 28 = 28 + 0 in the examples;
     * nothing here enforces that sum.
     */
    @ApiModelProperty(position = 17, value = "Quantidade de chamadas recebidas oferecidas", example = "28")
    private Integer offeredQty;

    @ApiModelProperty(position = 18, value = "Quantidade de chamadas recebidas atendidas", example = "28")
    private Integer answeredQty;

    @ApiModelProperty(position = 19, value = "Quantidade de chamadas recebidas não atendidas", example = "0")
    private Integer notAnsweredQty;

    /**
     * Campaign counts are separate from the received counts above. Answered, not answered and
     * refused are three distinct campaign outcomes.
     */
    @ApiModelProperty(position = 20, value = "Quantidade de chamadas de campanha atendidas", example = "0")
    private Integer dialerAnsweredQty;

    @ApiModelProperty(position = 21, value = "Quantidade de chamadas de campanha não atendidas", example = "0")
    private Integer dialerNotAnsweredQty;

    @ApiModelProperty(position = 22, value = "Quantidade de chamadas de campanha rejeitadas", example = "0")
    private Integer refusalQty;

    /**
     * Tracked originated calls split into answered and not answered, 43 + 39 = 82 in the examples;
     * only the 43 answered match the tracked average.
     */
    @ApiModelProperty(position = 23, value = "Quantidade de chamadas originadas rastreadas atendidas", example = "43")
    private Integer trackedAnsweredQty;

    @ApiModelProperty(position = 24, value = "Quantidade de chamadas originadas rastreadas não atendidas", example = "39")
    private Integer trackedNotAnsweredQty;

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

    public String getConnectedTotalTime() {
        return connectedTotalTime;
    }

    public void setConnectedTotalTime(String connectedTotalTime) {
        this.connectedTotalTime = connectedTotalTime;
    }

    public String getAvailableTotalTime() {
        return availableTotalTime;
    }

    public void setAvailableTotalTime(String availableTotalTime) {
        this.availableTotalTime = availableTotalTime;
    }

    public String getNotAvailableTotalTime() {
        return notAvailableTotalTime;
    }

    public void setNotAvailableTotalTime(String notAvailableTotalTime) {
        this.notAvailableTotalTime = notAvailableTotalTime;
    }

    public String getIdleTotalTime() {
        return idleTotalTime;
    }

    public void setIdleTotalTime(String idleTotalTime) {
        this.idleTotalTime = idleTotalTime;
    }

    public String getBusyTotalTime() {
        return busyTotalTime;
    }

    public void setBusyTotalTime(String busyTotalTime) {
        this.busyTotalTime = busyTotalTime;
    }

    public String getAnsweredTotalTime() {
        return answeredTotalTime;
    }

    public void setAnsweredTotalTime(String answeredTotalTime) {
        this.answeredTotalTime = answeredTotalTime;
    }

    public String getDialerAnsweredTotalTime() {
        return dialerAnsweredTotalTime;
    }

    public void setDialerAnsweredTotalTime(String dialerAnsweredTotalTime) {
        this.dialerAnsweredTotalTime = dialerAnsweredTotalTime;
    }

    public String getTrackedTotalTime() {
        return trackedTotalTime;
    }

    public void setTrackedTotalTime(String trackedTotalTime) {
        this.trackedTotalTime = trackedTotalTime;
    }

    public String getRingAvgTime() {
        return ringAvgTime;
    }

    public void setRingAvgTime(String ringAvgTime) {
        this.ringAvgTime = ringAvgTime;
    }

    public String getPausedAvgTime() {
        return pausedAvgTime;
    }

    public void setPausedAvgTime(String pausedAvgTime) {
        this.pausedAvgTime = pausedAvgTime;
    }

    public String getAnsweredAvgTime() {
        return answeredAvgTime;
    }

    public void setAnsweredAvgTime(String answeredAvgTime) {
        this.answeredAvgTime = answeredAvgTime;
    }

    public String getDialerAnsweredAvgTime() {
        return dialerAnsweredAvgTime;
    }

    public void setDialerAnsweredAvgTime(String dialerAnsweredAvgTime) {
        this.dialerAnsweredAvgTime = dialerAnsweredAvgTime;
    }

    public String getTrackedAvgTime() {
        return trackedAvgTime;
    }

    public void setTrackedAvgTime(String trackedAvgTime) {
        this.trackedAvgTime = trackedAvgTime;
    }

    public Double getIdlePercentage() {
        return idlePercentage;
    }

    public void setIdlePercentage(Double idlePercentage) {
        this.idlePercentage = idlePercentage;
    }

    public Double getBusyPercentage() {
        return busyPercentage;
    }

    public void setBusyPercentage(Double busyPercentage) {
        this.busyPercentage = busyPercentage;
    }

    public Integer getOfferedQty() {
        return offeredQty;
    }

    public void setOfferedQty(Integer offeredQty) {
        this.offeredQty = offeredQty;
    }

    public Integer getAnsweredQty() {
        return answeredQty;
    }

    public void setAnsweredQty(Integer answeredQty) {
        this.answeredQty = answeredQty;
    }

    public Integer getNotAnsweredQty() {
        return notAnsweredQty;
    }

    public void setNotAnsweredQty(Integer notAnsweredQty) {
        this.notAnsweredQty = notAnsweredQty;
    }

    public Integer getDialerAnsweredQty() {
        return dialerAnsweredQty;
    }

    public void setDialerAnsweredQty(Integer dialerAnsweredQty) {
        this.dialerAnsweredQty = dialerAnsweredQty;
    }

    public Integer getDialerNotAnsweredQty() {
        return dialerNotAnsweredQty;
    }

    public void setDialerNotAnsweredQty(Integer dialerNotAnsweredQty) {
        this.dialerNotAnsweredQty = dialerNotAnsweredQty;
    }

    public Integer getRefusalQty() {
        return refusalQty;
    }

    public void setRefusalQty(Integer refusalQty) {
        this.refusalQty = refusalQty;
    }

    public Integer getTrackedAnsweredQty() {
        return trackedAnsweredQty;
    }

    public void setTrackedAnsweredQty(Integer trackedAnsweredQty) {
        this.trackedAnsweredQty = trackedAnsweredQty;
    }

    public Integer getTrackedNotAnsweredQty() {
        return trackedNotAnsweredQty;
    }

    public void setTrackedNotAnsweredQty(Integer trackedNotAnsweredQty) {
        this.trackedNotAnsweredQty = trackedNotAnsweredQty;
    }

    /**
     * Lists all 25 fields in declaration order, so a new field must be added here as well to
     * appear in logs.
     */
    @Override
    public String toString() {
        return "JPerformanceAgentDto{" +
                "memberName=" + memberName +
                ", queue=" + queue +
                ", connectedTotalTime=" + connectedTotalTime +
                ", availableTotalTime=" + availableTotalTime +
                ", notAvailableTotalTime=" + notAvailableTotalTime +
                ", idleTotalTime=" + idleTotalTime +
                ", busyTotalTime=" + busyTotalTime +
                ", answeredTotalTime=" + answeredTotalTime +
                ", dialerAnsweredTotalTime=" + dialerAnsweredTotalTime +
                ", trackedTotalTime=" + trackedTotalTime +
                ", ringAvgTime=" + ringAvgTime +
                ", pausedAvgTime=" + pausedAvgTime +
                ", answeredAvgTime=" + answeredAvgTime +
                ", dialerAnsweredAvgTime=" + dialerAnsweredAvgTime +
                ", trackedAvgTime=" + trackedAvgTime +
                ", idlePercentage=" + idlePercentage +
                ", busyPercentage=" + busyPercentage +
                ", offeredQty=" + offeredQty +
                ", answeredQty=" + answeredQty +
                ", notAnsweredQty=" + notAnsweredQty +
                ", dialerAnsweredQty=" + dialerAnsweredQty +
                ", dialerNotAnsweredQty=" + dialerNotAnsweredQty +
                ", refusalQty=" + refusalQty +
                ", trackedAnsweredQty=" + trackedAnsweredQty +
                ", trackedNotAnsweredQty=" + trackedNotAnsweredQty +
                '}';
    }
}
