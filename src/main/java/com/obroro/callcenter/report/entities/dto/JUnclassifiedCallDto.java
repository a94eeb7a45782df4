/*
 * Describes one call that has not yet been classified, as a bean of annotated fields with getters
 * and setters. Unlike the tracked report row, its date is a number of milliseconds and its talk
 * time a number of seconds. Which meaning callerIdNum and callDate carry depends on trackedType,
 * which separates received calls from originated and campaign calls. The class holds values only
 * and checks none of them.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JUnclassifiedCallDto {
    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;

    /**
     * The documented values RECEIVED, ORIGINATED and DIALER are not enforced by the type. Any
     * string, or null, is accepted.
     */
    @ApiModelProperty(position = 1, value = "Tipo da chamada", example = "RECEIVED", allowableValues = "RECEIVED, ORIGINATED, DIALER")
    private String trackedType;

    /**
     * For a RECEIVED call this holds the caller's number. For ORIGINATED or DIALER calls it holds
     * the dialed destination, so readers must check trackedType before treating it as a caller.
     */
    @ApiModelProperty(position = 2, value = "Número do chamador se for chamada recebida. Número do destino se for chamada originada rastreada ou de campanha", example = "'35550000'")
    private String callerIdNum;

    /**
     * The value is epoch milliseconds, not formatted text. For received calls it is the answer
     * time, and for the other types the time the call was placed.
     */
    @ApiModelProperty(position = 3, value = "Data de atendimento se for chamada recebida. Data da ligação se for chamada originada rastreada ou de campanha. Data em milissegundos", example = "1659381341000")
    private Long callDate;

    @ApiModelProperty(position = 4, value = "Número do grupo", example = "'800'")
    private String queue;

    @ApiModelProperty(position = 5, value = "Nome do grupo", example = "Q800")
    private String queueDescription;

    @ApiModelProperty(position = 6, value = "Nome do agente", example = "joana")
    private String memberName;

    @ApiModelProperty(position = 7, value = "Ramal do agente", example = "'8000'")
    private String extension;

    /**
     * The field is a nullable boxed Integer. 1 means answered and 2 not answered, but other values
     * are not rejected.
     */
    @ApiModelProperty(position = 8, example = "1", value = "Status da chamada. Valores possíveis: 1 (atendida),  2 (não atendida)", allowableValues = "1,2")
    private Integer callStatus;

    /**
     * The value is a plain count of seconds, so 180 means three minutes. The tracked report DTO
     * instead holds talk time as H:MM:SS text.
     */
    @ApiModelProperty(position = 9, example = "180", value = "Tempo de atendimento da chamada em segundos")
    private Integer talkTime;

    /**
     * The field may hold either the call protocol or the Ans protocol, which is shown in the
     * example as a longer digit string. originalLinkedid below keeps the original protocol
     * alongside it.
     */
    @ApiModelProperty(position = 10, value = "Protocolo da chamada ou protocolo Ans da chamada", example = "'1111112022060700001'")
    private String linkedid;

    /**
     * The original protocol uses the dotted form shown in the example and is kept even when
     * linkedid holds the other protocol.
     */
    @ApiModelProperty(position = 11, value = "Protocolo original da chamada", example = "'1654540246.1846'")
    private String originalLinkedid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrackedType() {
        return trackedType;
    }

    public void setTrackedType(String trackedType) {
        this.trackedType = trackedType;
    }

    public String getCallerIdNum() {
        return callerIdNum;
    }

    public void setCallerIdNum(String callerIdNum) {
        this.callerIdNum = callerIdNum;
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

    public String getOriginalLinkedid() {
        return originalLinkedid;
    }

    public void setOriginalLinkedid(String originalLinkedid) {
        this.originalLinkedid = originalLinkedid;
    }
}
