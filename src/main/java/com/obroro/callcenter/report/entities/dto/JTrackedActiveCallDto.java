/*
 * Describes one outgoing call placed by an agent and tracked for reports: who dialed, from which
 * extension, to which number, on which queue, and when the call started, was answered and ended.
 * Nine fields carry @NotNull, which Bean Validation checks only when a validator runs on the
 * object. The setters themselves accept null. Times are epoch milliseconds, while durations are
 * whole seconds. The class does not compute durations from timestamps, nor does it check that the
 * two agree.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

public class JTrackedActiveCallDto 
{
    
    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;
    
    /**
     * The required fields are memberName, extension, destination, queue, queueDescription,
     * callDate, hangupDate, callStatus and linkedid. route, callClassification, answeredDate,
     * holdTime and talkTime may be null.
     */
    @NotNull
    @ApiModelProperty(position = 1, required = true, value = "Nome do agente", example = "agente.exemplo")
    private String memberName;
    
    @NotNull
    @ApiModelProperty(position = 2, required = true, value = "Ramal do agente", example = "'8000'")
    private String extension;
    
    @NotNull
    @ApiModelProperty(position = 3, required = true, value = "Número do destino", example = "'55550100'")
    private String destination;
    
    @ApiModelProperty(position = 4, value = "Número da rota de saída", example = "'0'")
    private String route;
    
    @ApiModelProperty(position = 5, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;
    
    @NotNull
    @ApiModelProperty(position = 6, required = true, value = "Número do grupo", example = "'800'")
    private String queue;
    
    @NotNull
    @ApiModelProperty(position = 7, required = true, value = "Nome do grupo", example = "Q800")
    private String queueDescription;
    
    @NotNull
    @ApiModelProperty(position = 8, required = true, example = "1609506600000", value = "Data da ligação em milisegundos")
    private Long callDate;
    
    /**
     * The answer time is optional, which allows a call with status 2 (not answered) to carry no
     * answer timestamp.
     */
    @ApiModelProperty(position = 9, example = "1609506644000", value = "Data do atendimento da chamada em milisegundos")
    private Long answeredDate;
    
    @NotNull
    @ApiModelProperty(position = 10, required = true, example = "1609506750000", value = "Data do encerramento da chamada em milisegundos")
    private Long hangupDate;
    
    /**
     * The hold time matches the gap between the call and answer timestamps in the samples:
     * 1609506644000 − 1609506600000 = 44000 ms, which is 44 seconds.
     */
    @ApiModelProperty(position = 11, value = "Tempo de espera em segundos", example = "44")
    private Integer holdTime;
    
    /**
     * The talk time matches the gap between the answer and hangup timestamps in the samples:
     * 1609506750000 − 1609506644000 = 106000 ms, which is 106 seconds.
     */
    @ApiModelProperty(position = 12, value = "Tempo de atendimento da chamada em segundos", example = "106")
    private Integer talkTime;
    
    @NotNull
    @ApiModelProperty(position = 13, required = true, example = "1", value = "Status da chamada. Valores possíveis: 1 (atendida),  2 (não atendida)", allowableValues = "1,2")
    private Integer callStatus;
    
    /**
     * The protocol is exposed through getLinkedid and setLinkedid, so its bean property name is
     * all lowercase: linkedid.
     */
    @NotNull
    @ApiModelProperty(position = 14, required = true, value = "Protocolo da chamada", example = "'1658329865.4972'")
    private String linkedid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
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

    public Long getCallDate() {
        return callDate;
    }

    public void setCallDate(Long callDate) {
        this.callDate = callDate;
    }

    public Long getAnsweredDate() {
        return answeredDate;
    }

    public void setAnsweredDate(Long answeredDate) {
        this.answeredDate = answeredDate;
    }

    public Long getHangupDate() {
        return hangupDate;
    }

    public void setHangupDate(Long hangupDate) {
        this.hangupDate = hangupDate;
    }

    public Integer getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(Integer holdTime) {
        this.holdTime = holdTime;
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

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    /**
     * All fields are printed in declaration order. The timestamps appear as raw millisecond
     * numbers, not as formatted dates.
     */
    @Override
    public String toString() {
        return "JTrackedActiveCallDto{" 
                + "id=" + id 
                + ", memberName=" + memberName
                + ", extension=" + extension
                + ", destination=" + destination
                + ", route=" + route
                + ", callClassification=" + callClassification
                + ", queue=" + queue
                + ", queueDescription=" + queueDescription
                + ", callDate=" + callDate
                + ", answeredDate=" + answeredDate
                + ", hangupDate=" + hangupDate
                + ", holdTime=" + holdTime
                + ", talkTime=" + talkTime
                + ", callStatus=" + callStatus
                + ", linkedid=" + linkedid
                + '}';
    }
}
