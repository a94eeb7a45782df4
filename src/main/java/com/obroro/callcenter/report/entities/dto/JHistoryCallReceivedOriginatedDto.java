/*
 * Represents one row of the received/originated call history: the date, the other party's number,
 * the talk duration, the call protocol, and whether the call was received or originated. The only
 * constructor takes all five values, so every instance starts fully populated, though setters
 * allow later changes.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Classe DTO ("Data Transfer Object") para representar os dados do "History de chamadas recebidas/originadas"
 */
public class JHistoryCallReceivedOriginatedDto {

    /**
     * Swagger positions order the fields in the generated model: callDate 0, callerId 2, duration
     * 3, linkedid 6, type 9.
     */
    @ApiModelProperty(position = 0, value = "Data e hora da chamada. Data de atendimento se for chamada recebida. Data da ligação se for chamada originada rastreada.", example = "2022-08-19 14:23:07")
    private String callDate;

    @ApiModelProperty(position = 2, value = "Número do chamador/destino", example = "'55501234'")
    private String callerId;

    /**
     * Kept as an H:MM:SS string, as in the example 0:06:55, so consumers must parse it before
     * doing any arithmetic.
     */
    @ApiModelProperty(position = 3, value = "Tempo de atendimento da chamada. Para chamadas originadas este tempo só irá existir se a chamada for atendida.", example = "0:06:55")
    private String duration;

    /**
     * The documentation limits this to RECEIVED or ORIGINATED, but the constructor and setter
     * accept any string.
     */
    @ApiModelProperty(position = 9, value = "Tipo da chamada", example = "RECEIVED", allowableValues = "RECEIVED, ORIGINATED")
    private String type;

    @ApiModelProperty(position = 6, value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String linkedid;

    /**
     * The parameter order puts linkedid before type, unlike the field declaration order. All five
     * parameters are Strings, so a swapped pair compiles silently.
     */
    public JHistoryCallReceivedOriginatedDto(String callDate, String callerId, String duration, String linkedid, String type) {
        this.callDate = callDate;
        this.callerId = callerId;
        this.duration = duration;
        this.linkedid = linkedid;
        this.type = type;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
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

    @Override
    public String toString() {
        return "JHistoryCallReceivedOriginatedDto{" +
                ", callDate=" + callDate +
                ", callerId=" + callerId +
                ", duration=" + duration +
                ", type=" + type +
                '}';
    }
}
