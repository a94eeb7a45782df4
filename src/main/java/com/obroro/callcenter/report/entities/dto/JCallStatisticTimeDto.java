/*
 * Carries average durations for abandoned calls, hold and talk for one date and one queue, all as
 * preformatted text. The fields use plain getters and setters. No toString is declared, so the
 * inherited Object one applies.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallStatisticTimeDto {

    @ApiModelProperty(position = 0, value = "Data", example = "09/06/2022")
    private String date;

    /**
     * Here queue holds the queue's name, such as "Q600". The other report rows keep the number in
     * queue and the name in queueDescription.
     */
    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q600")
    private String queue;

    /**
     * Durations are strings like "0:00:11", so averaging or comparing them needs parsing first.
     */
    @ApiModelProperty(position = 2, value = "Tempo médio de desistência", example = "0:00:11")
    private String avgAbandonTime;

    @ApiModelProperty(position = 3, value = "Tempo médio de espera", example = "0:00:07")
    private String avgHoldTime;

    @ApiModelProperty(position = 4, value = "Tempo médio de atendimento", example = "0:01:25")
    private String avgTalkTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getAvgAbandonTime() {
        return avgAbandonTime;
    }

    public void setAvgAbandonTime(String avgAbandonTime) {
        this.avgAbandonTime = avgAbandonTime;
    }

    public String getAvgHoldTime() {
        return avgHoldTime;
    }

    public void setAvgHoldTime(String avgHoldTime) {
        this.avgHoldTime = avgHoldTime;
    }

    public String getAvgTalkTime() {
        return avgTalkTime;
    }

    public void setAvgTalkTime(String avgTalkTime) {
        this.avgTalkTime = avgTalkTime;
    }
}
