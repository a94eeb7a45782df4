/*
 * Describes one abandoned call as report text, together with the state of its last callback
 * update. Apart from the Long id, all fourteen fields are Strings, so dates, times and the hold
 * duration arrive already formatted and are neither parsed nor checked here. Two identifiers
 * travel together, originalLinkedid and linkedid, and by its description the latter may carry
 * either of two kinds of protocol. Swagger positions 0 through 14 fix the documented field order,
 * and toString prints every field.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Built through the implicit no-argument constructor, so every field is null until its setter
 * runs.
 */
public class JCallAbandonDto {
    /**
     * Boxed Long, so an unset id reads as null rather than 0.
     */
    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;

    /**
     * The abandon moment is split across dateAbandon and timeAbandon; nothing here keeps them
     * consistent or requires both to be set.
     */
    @ApiModelProperty(position = 1, value = "Data da desistência", example = "09/06/2022")
    private String dateAbandon;

    @ApiModelProperty(position = 2, value = "Hora da desistência", example = "17:17:09")
    private String timeAbandon;

    @ApiModelProperty(position = 3, value = "Tempo de espera na fila", example = "0:00:10")
    private String holdTime;

    @ApiModelProperty(position = 4, value = "Número do grupo", example = "'600'")
    private String queue;

    @ApiModelProperty(position = 5, value = "Nome do grupo", example = "Q600")
    private String queueDescription;

    @ApiModelProperty(position = 6, value = "Número do chamador", example = "'55501234'")
    private String callerId;

    /**
     * Free text: the example QUEUE is not enforced, since no allowableValues or check limits what
     * setType stores.
     */
    @ApiModelProperty(position = 7, value = "Tipo de desistência", example = "QUEUE")
    private String type;

    @ApiModelProperty(position = 8, value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String originalLinkedid;

    /**
     * May equal originalLinkedid or hold a different identifier. The class stores both without
     * comparing them, so code that matches rows by call must pick which of the two it reads.
     */
    @ApiModelProperty(position = 9, value = "Protocolo da chamada ou Protocolo Ans da chamada",
            example = "'1111112022060700001'")
    private String linkedid;

    /**
     * status, dateCallBack, agentCallBack and extenCallBack together describe the latest callback
     * update. The class does not tie them together, so setting one leaves the other three as they
     * were.
     */
    @ApiModelProperty(position = 10, value = "Status do callback", example = "SUCCESS")
    private String status;

    @ApiModelProperty(position = 11, value = "Data da última atualização de callback", example = "09/06/2022 19:21:18")
    private String dateCallBack;

    @ApiModelProperty(position = 12, value = "Agente que fez a última atualização de callback", example = "agente1")
    private String agentCallBack;

    @ApiModelProperty(position = 13, value = "Ramal do agente que fez a última atualização de callback",
            example = "'6002'")
    private String extenCallBack;

    /**
     * The Swagger example is the literal text null; the field itself is an ordinary String that
     * may stay null.
     */
    @ApiModelProperty(position = 14, value = "DID/Serviço", example = "null")
    private String callerIdNamePrefix;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDateAbandon() {
        return dateAbandon;
    }

    public void setDateAbandon(String dateAbandon) {
        this.dateAbandon = dateAbandon;
    }

    public String getTimeAbandon() {
        return timeAbandon;
    }

    public void setTimeAbandon(String timeAbandon) {
        this.timeAbandon = timeAbandon;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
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

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateCallBack() {
        return dateCallBack;
    }

    public void setDateCallBack(String dateCallBack) {
        this.dateCallBack = dateCallBack;
    }

    public String getAgentCallBack() {
        return agentCallBack;
    }

    public void setAgentCallBack(String agentCallBack) {
        this.agentCallBack = agentCallBack;
    }

    public String getExtenCallBack() {
        return extenCallBack;
    }

    public void setExtenCallBack(String extenCallBack) {
        this.extenCallBack = extenCallBack;
    }

    public String getOriginalLinkedid() {
        return originalLinkedid;
    }

    public void setOriginalLinkedid(String originalLinkedid) {
        this.originalLinkedid = originalLinkedid;
    }

    public String getCallerIdNamePrefix() {
        return callerIdNamePrefix;
    }

    public void setCallerIdNamePrefix(String callerIdNamePrefix) {
        this.callerIdNamePrefix = callerIdNamePrefix;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order, which matches the Swagger positions, and
        // shows unset fields as null.
        return "JCallAbandonDto{" +
                "id=" + id +
                ", dateAbandon=" + dateAbandon +
                ", timeAbandon=" + timeAbandon +
                ", holdTime=" + holdTime +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", callerId=" + callerId +
                ", type=" + type +
                ", originalLinkedid=" + originalLinkedid +
                ", linkedid=" + linkedid +
                ", status=" + status +
                ", dateCallBack=" + dateCallBack +
                ", agentCallBack=" + agentCallBack +
                ", extenCallBack=" + extenCallBack +
                ", callerIdNamePrefix=" + callerIdNamePrefix +
                '}';
    }
}
