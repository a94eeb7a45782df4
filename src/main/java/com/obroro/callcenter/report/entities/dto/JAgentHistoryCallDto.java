/*
 * Mutable bean with a setter per field, so it can be filled one property at a time and is read
 * back through its getters. The ApiModelProperty annotations only describe the fields in the
 * generated API docs; they do not change the stored values or add validation.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Report row for one answered call in an agent's history. All values are preformatted text, and
 * positions 0 to 9 fix the order in the API docs.
 */
public class JAgentHistoryCallDto {
    /**
     * A day-first date kept as text, like the example, does not sort chronologically when compared
     * as a string.
     */
    @ApiModelProperty(position = 0, value = "Data do atendimento da chamada", example = "09/06/2022")
    private String dateAnswered;

    @ApiModelProperty(position = 1, value = "Hora do atendimento da chamada", example = "17:32:52")
    private String timeAnswered;

    /**
     * Kept as text, so leading zeros and any symbols in the number are preserved.
     */
    @ApiModelProperty(position = 2, value = "Número do chamador", example = "'30000000'")
    private String callerId;

    /**
     * When compared as text, values shaped like the example sort wrongly once the hour has two
     * digits: 10:00:00 sorts before 9:59:59.
     */
    @ApiModelProperty(position = 3, value = "Duração da chamada atendida", example = "0:00:11")
    private String duration;

    @ApiModelProperty(position = 4, value = "Nome do agente", example = "marcela")
    private String memberName;

    @ApiModelProperty(position = 5, value = "Ramal do agente", example = "'6002'")
    private String extension;

    @ApiModelProperty(position = 6, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;

    @ApiModelProperty(position = 7, value = "Nome do grupo", example = "Q600")
    private String queue;

    /**
     * Holds the ANS protocols of the call when it has any, otherwise the call protocol;
     * originalLinkedid always keeps the call protocol.
     */
    @ApiModelProperty(position = 8, value = "Protocolo da chamada ou protocolo Ans da chamada", example = "'1111112022060700001'")
    private String linkedid;

    @ApiModelProperty(position = 9, value = "Protocolo original da chamada", example = "'1654540246.1846'")
    private String originalLinkedid;

    public String getDateAnswered() {
        return dateAnswered;
    }

    /**
     * Each setter stores its argument as is; none of them trims the value or checks it for null or
     * format.
     */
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

    /**
     * Values are joined without quotes, so a null field prints as null.
     */
    @Override
    public String toString() {
        // Every field, including callerId, is written out, so logging a row also logs the caller's
        // number.
        return "JAgentHistoryCallDto{" +
                "dateAnswered=" + dateAnswered +
                ", timeAnswered=" + timeAnswered +
                ", callerId=" + callerId +
                ", duration=" + duration +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callClassification=" + callClassification +
                ", queue=" + queue +
                ", linkedid=" + linkedid +
                ", originalLinkedid=" + originalLinkedid +
                '}';
    }
}
