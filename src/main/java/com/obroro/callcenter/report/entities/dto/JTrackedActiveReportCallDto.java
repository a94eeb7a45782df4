/*
 * Carries one row of the tracked active call report as a plain bean whose fields are filled
 * through setters and read back through getters. Each field is annotated with Swagger metadata,
 * and the position values 0 to 14 fix the order in which the generated API docs list them. Apart
 * from the Long id and the Integer status, every value is held as ready-made text, including the
 * date, the time and the three durations. The class never computes, parses or checks any of them.
 * toString exists only to print the whole row for logging.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * The position attributes continue in the subclass at 15, so a new field added here needs a
 * position that does not clash with that one.
 */
public class JTrackedActiveReportCallDto {
    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;

    /**
     * The number is kept as a String rather than a numeric type, so leading zeros or non-digit
     * characters pass through unchanged.
     */
    @ApiModelProperty(position = 1, value = "Número do destino", example = "'35550000'")
    private String destination;

    @ApiModelProperty(position = 2, value = "Número da rota de saída", example = "'0'")
    private String route;

    /**
     * The date is pre-formatted text such as "05/06/2022", so it sorts and compares as a string
     * rather than as a date.
     */
    @ApiModelProperty(position = 3, example = "05/06/2022", value = "Data da ligação")
    private String callDate;

    /**
     * The time of day is kept apart from callDate, as text such as "09:45:53".
     */
    @ApiModelProperty(position = 4, example = "09:45:53", value = "Hora da ligação")
    private String callTime;

    @ApiModelProperty(position = 5, value = "Número do grupo", example = "'800'")
    private String queue;

    @ApiModelProperty(position = 6, value = "Nome do grupo", example = "Q800")
    private String queueDescription;

    @ApiModelProperty(position = 7, value = "Nome do agente", example = "joana")
    private String memberName;

    @ApiModelProperty(position = 8, value = "Ramal do agente", example = "'8000'")
    private String extension;

    /**
     * This is a boxed Integer, so it stays null until it is set, and the getter can return null.
     * The annotation documents only 1 (answered) and 2 (not answered), but nothing here rejects
     * other values.
     */
    @ApiModelProperty(position = 9, example = "1", value = "Status da chamada. Valores possíveis: 1 (atendida),  2 (não atendida)", allowableValues = "1,2")
    private Integer callStatus;

    /**
     * The duration is text in H:MM:SS form, for example "0:00:04".
     */
    @ApiModelProperty(position = 10, example = "0:00:04", value = "Tempo em espera")
    private String holdTime;

    @ApiModelProperty(position = 11, example = "0:15:07", value = "Tempo em atendimento")
    private String talkTime;

    /**
     * The documented sum is not enforced here: with the examples, 0:00:04 hold plus 0:15:07 talk
     * gives 0:15:11, but the class only stores whatever string the setter receives.
     */
    @ApiModelProperty(position = 12, example = "0:15:11", value = "Tempo total da chamada (tempo em espera + tempo em atendimento)")
    private String totalTime;

    @ApiModelProperty(position = 13, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;

    /**
     * The call protocol is held as text, e.g. "1658329865.4972", so no digits after the dot are
     * lost to number conversion.
     */
    @ApiModelProperty(position = 14, value = "Protocolo da chamada", example = "'1658329865.4972'")
    private String linkedid;

    /**
     * All accessors below read or write their field directly, with no copying, defaulting or
     * validation, so nulls pass through both ways.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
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

    public Integer getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(Integer callStatus) {
        this.callStatus = callStatus;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    @Override
    public String toString() {
        // Each field is concatenated as is. Nulls print as "null", and strings are not quoted, so
        // a destination of "35550000" shows as destination=35550000.
        return "JTrackedActiveReportCallDto{" +
                "id=" + id +
                ", destination=" + destination +
                ", route=" + route +
                ", callDate=" + callDate +
                ", callTime=" + callTime +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callStatus=" + callStatus +
                ", holdTime=" + holdTime +
                ", talkTime=" + talkTime +
                ", totalTime=" + totalTime +
                ", callClassification=" + callClassification +
                ", linkedid=" + linkedid +
                '}';
    }
}
