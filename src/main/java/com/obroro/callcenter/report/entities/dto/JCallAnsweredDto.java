/*
 * Holds one answered call as a report row, with every field except the Long id kept as an
 * already-formatted string. The ApiModelProperty annotations set each field's order (0 to 12) and
 * example value in the generated Swagger docs. Nothing here parses, checks or converts values:
 * setters store what they are given, and toString concatenates all thirteen fields.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallAnsweredDto {

    /**
     * id is the only non-string field; as a boxed Long it stays null until setId is called.
     */
    @ApiModelProperty(position = 0, value = "Id da chamada atendida", example = "1")
    private Long id;

    /**
     * Date and time are separate strings in the formats of the examples, so any sorting or
     * comparison on them is by text, not by calendar.
     */
    @ApiModelProperty(position = 1, value = "Data do atendimento da chamada", example = "09/06/2022")
    private String dateAnswered;

    @ApiModelProperty(position = 2, value = "Hora do atendimento da chamada", example = "17:32:52")
    private String timeAnswered;

    @ApiModelProperty(position = 3, value = "Número do chamador", example = "'30000000'")
    private String callerId;

    /**
     * Duration is text shaped like 0:00:11, so totals or averages need it parsed into seconds
     * first.
     */
    @ApiModelProperty(position = 4, value = "Duração da chamada atendida", example = "0:00:11")
    private String duration;

    @ApiModelProperty(position = 5, value = "Nome do agente", example = "marcela")
    private String memberName;

    @ApiModelProperty(position = 6, value = "Ramal do agente", example = "'6002'")
    private String extension;

    @ApiModelProperty(position = 7, value = "Número ou nome do grupo", example = "'600'")
    private String queue;

    /**
     * Per its annotation, this may be null when the queue has no name, so callers should not
     * assume it is set.
     */
    @ApiModelProperty(position = 8, value = "Nome do grupo ou null", example = "Q600")
    private String queueDescription;

    @ApiModelProperty(position = 9, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;

    /**
     * Per the annotations, linkedid may hold either protocol form while originalLinkedid keeps the
     * original one, so the two may differ for the same call.
     */
    @ApiModelProperty(position = 10, value = "Protocolo da chamada ou protocolo Ans da chamada", example = "'1111112022060700001'")
    private String linkedid;

    @ApiModelProperty(position = 11, value = "Protocolo original da chamada", example = "'1654540246.1846'")
    private String originalLinkedid;

    @ApiModelProperty(position = 12, value = "DID/Serviço", example = "null")
    private String callerIdNamePrefix;

    /**
     * Declaring the String constructor below removes Java's implicit no-arg constructor, so this
     * one keeps plain construction followed by setters available.
     */
    public JCallAnsweredDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Only dateAnswered is set; every other field stays null, so new
     * JCallAnsweredDto("09/06/2022") prints id=null and the rest as null.
     */
    public JCallAnsweredDto(String dateAnswered) {
        this.dateAnswered = dateAnswered;
    }

    public String getDateAnswered() {
        return dateAnswered;
    }

    public void setDateAnswered(String dateAnswered) {
        this.dateAnswered = dateAnswered;
    }

    public String getTimeAnswered() {
        return timeAnswered;
    }

    public void setTimeAnswered(String timeAnswered) {
        this.timeAnswered = timeAnswered;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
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

    public String getQueueDescription() {
        return queueDescription;
    }

    public void setQueueDescription(String queueDescription) {
        this.queueDescription = queueDescription;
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
        // Values are not quoted, so an unset field and the text "null" print alike, and an empty
        // string prints as "callerId=,".
        return "JCallAnsweredDto{" +
                "id=" + id +
                ", dateAnswered=" + dateAnswered +
                ", timeAnswered=" + timeAnswered +
                ", callerId=" + callerId +
                ", duration=" + duration +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", callClassification=" + callClassification +
                ", linkedid=" + linkedid +
                ", originalLinkedid=" + originalLinkedid +
                ", callerIdNamePrefix=" + callerIdNamePrefix +
                '}';
    }
}
