/*
 * Holds one abandoned call for the report API: where the caller gave up, which queue and option
 * were involved, which agent transferred it, and how long it waited. Instances are filled either
 * all at once through the ten-argument constructor, or empty and then field by field through the
 * setters. toString prints every field in declaration order.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Dto com informações sobre chamadas abandonadas (desistência).
 */
public class JEventCallAbandonDto {

    /**
     * Free text. The annotation's example is URA, but nothing here restricts the value.
     */
    @ApiModelProperty(value = "Tipo da desistência", example = "URA")
    private String type;

    /**
     * Per its documentation, this is only meaningful when the abandon happened in the URA.
     */
    @ApiModelProperty(value = "Número da opção de navegação escolhida na URA, caso a desistência tenha sido na URA", example = "'1'")
    private String option;

    @ApiModelProperty(value = "Número do grupo", example = "'600'")
    private String queue;

    /**
     * Hidden from the generated API model, but the constructor still stores it and toString prints
     * it.
     */
    @ApiModelProperty(value = "Nome do grupo", example = "Q600", hidden = true)
    private String queueDescription;

    @ApiModelProperty(value = "Número chamador", example = "'55501234'", dataType = "string")
    private String callerId;

    /**
     * Per the documentation, user and extension are filled only when an agent had transferred the
     * call before it was abandoned; the examples show empty values.
     */
    @ApiModelProperty(value = "Nome do agente que transferiu a chamada para o Avalie, caso a desistência tenha sido no Avalie", example = "''")
    private String user;

    @ApiModelProperty(value = "Ramal do agente que transferiu a chamada para o Avalie, caso a desistência tenha sido no Avalie", example = "''")
    private String extension;

    @ApiModelProperty(value = "Nome do serviço (URA/IVR/Avalie) onde ocorreu a desistência", example = "URA-1320")
    private String description;

    @ApiModelProperty(value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String linkedId;

    /**
     * Primitive int, so an object built with the no-argument constructor reports 0 rather than
     * null until setHoldTime is called.
     */
    @ApiModelProperty(value = "Tempo de espera na fila em segundos", example = "10")
    private int holdTime;

    /**
     * Lets callers build an empty object and fill it through setters; every field starts null
     * except holdTime, which starts at 0.
     */
    public JEventCallAbandonDto() {
    }

    /**
     * Arguments are stored unchanged, in the same order as the fields. All but holdTime are
     * Strings, so two swapped String arguments still compile.
     */
    public JEventCallAbandonDto(String type, String option, String queue, String queueDescription, String callerId, String user,
                                String extension, String description, String linkedId, int holdTime) {
        this.type = type;
        this.option = option;
        this.queue = queue;
        this.queueDescription = queueDescription;
        this.callerId = callerId;
        this.user = user;
        this.extension = extension;
        this.description = description;
        this.linkedId = linkedId;
        this.holdTime = holdTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getQueueDescription() {
        return queueDescription;
    }

    public void setQueueDescription(String queueDescription) {
        this.queueDescription = queueDescription;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    @Override
    public String toString() {
        return "JEventCallAbandonDto{" +
                "type=" + type +
                ", option=" + option +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", callerId=" + callerId +
                ", user=" + user +
                ", extension=" + extension +
                ", description=" + description +
                ", linkedId=" + linkedId +
                ", holdTime=" + holdTime +
                '}';
    }
}
