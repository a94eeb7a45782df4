/*
 * Describes one offered call with its entry number, queue, caller, identifier and hold time. All
 * of these are preformatted Strings, with no validation or behaviour beyond getters and setters.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Unlike the other DTOs here, its ApiModelProperty annotations give no position, so the documented
 * field order is left to Swagger's default. No toString is declared, so logging an instance shows
 * only the class name and a hash code.
 */
public class JCallAbandonEntryNumberDto {
    /**
     * dateOffered and timeOffered are separate strings; neither setter checks the format or that
     * the other one is set.
     */
    @ApiModelProperty(value = "Data do oferecimento da chamada", example = "09/06/2022")
    private String dateOffered;

    @ApiModelProperty(value = "Hora do oferecimento da chamada", example = "17:17:09")
    private String timeOffered;

    @ApiModelProperty(value = "Número atendedor", example = "'6001'")
    private String entryNumber;

    @ApiModelProperty(value = "Nome do grupo", example = "Q600")
    private String queue;

    @ApiModelProperty(value = "Número do chamador", example = "'55501234'")
    private String callerId;

    @ApiModelProperty(value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String linkedid;

    /**
     * holdTime is text such as 0:00:10, not a number, so comparing or summing waits requires
     * parsing it first.
     */
    @ApiModelProperty(value = "Tempo de espera na fila", example = "0:00:10")
    private String holdTime;

    public String getDateOffered() {
        return dateOffered;
    }

    public void setDateOffered(String dateOffered) {
        this.dateOffered = dateOffered;
    }

    public String getTimeOffered() {
        return timeOffered;
    }

    public void setTimeOffered(String timeOffered) {
        this.timeOffered = timeOffered;
    }

    public String getEntryNumber() {
        return entryNumber;
    }

    public void setEntryNumber(String entryNumber) {
        this.entryNumber = entryNumber;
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

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }
}
