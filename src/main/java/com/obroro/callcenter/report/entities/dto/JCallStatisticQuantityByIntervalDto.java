/*
 * Carries one row of a summary call-count report: a date and an hour interval, with only the
 * totals for received, campaign and tracked outgoing calls. The fields are boxed and set through
 * plain accessors, so any of them may be null, and nothing is computed here. Swagger reads the
 * annotations to order and describe the properties, and toString prints all six fields.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallStatisticQuantityByIntervalDto {

    @ApiModelProperty(position = 0, value = "Data", example = "09/06/2022")
    private String date;

    /**
     * The interval appears twice as text, as the range "13:00 - 14:00" and as its start "13:00";
     * nothing keeps the two consistent.
     */
    @ApiModelProperty(position = 1, value = "Hora", example = "13:00 - 14:00")
    private String hour;

    @ApiModelProperty(position = 2, value = "Hora de início", example = "13:00")
    private String startHour;

    /**
     * These carry the same three totals as the detailed row, without its per-outcome counts or
     * ratios.
     */
    @ApiModelProperty(position = 3, value = "Chamadas recebidas", example = "23")
    private Integer receivedTotal;

    @ApiModelProperty(position = 4, value = "Chamadas de campanha", example = "45")
    private Integer dialerTotal;

    @ApiModelProperty(position = 5, value = "Chamadas originadas rastreadas", example = "11")
    private Integer trackedTotal;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public Integer getReceivedTotal() {
        return receivedTotal;
    }

    public void setReceivedTotal(Integer receivedTotal) {
        this.receivedTotal = receivedTotal;
    }

    public Integer getDialerTotal() {
        return dialerTotal;
    }

    public void setDialerTotal(Integer dialerTotal) {
        this.dialerTotal = dialerTotal;
    }

    public Integer getTrackedTotal() {
        return trackedTotal;
    }

    public void setTrackedTotal(Integer trackedTotal) {
        this.trackedTotal = trackedTotal;
    }

    @Override
    public String toString() {
        // Plain concatenation, so absent values print as "null".
        return "JCallStatisticQuantityByIntervalDto{" +
                "date=" + date +
                ", hour=" + hour +
                ", startHour=" + startHour +
                ", receivedTotal=" + receivedTotal +
                ", dialerTotal=" + dialerTotal +
                ", trackedTotal=" + trackedTotal +
                '}';
    }
}
