/*
 * Each instance is one row of the agent pause report, held as plain text and numbers. The date and
 * the duration are already formatted strings, so the class does no parsing or arithmetic; anything
 * that sums or sorts durations must parse them first.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Pause statistics for one day, queue and pause reason. The extra row with the totals of the
 * whole period uses the same fields.
 */
public class JAgentStatisticPausedReasonDto {
    /**
     * Kept as text in the form of the example, 09/06/2022; nothing here checks that form.
     */
    @ApiModelProperty(position = 0, value = "Data", example = "09/06/2022")
    private String date;

    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q600")
    private String queue;

    @ApiModelProperty(position = 2, value = "Motivo de pausa", example = "Almoço")
    private String pausedreason;

    /**
     * Total pause time as hours:minutes:seconds text, as in the example 1:00:00.
     */
    @ApiModelProperty(position = 3, value = "Tempo total em pausa", example = "1:00:00")
    private String duration;

    /**
     * Boxed, so a row may leave the count unset as null instead of 0.
     */
    @ApiModelProperty(position = 4, value = "Quantidade de pausas", example = "2")
    private Integer qty;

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

    public String getPausedreason() {
        return pausedreason;
    }

    public void setPausedreason(String pausedreason) {
        this.pausedreason = pausedreason;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    /**
     * Values are joined without quotes, so a null field prints as null.
     */
    @Override
    public String toString() {
        return "JAgentStatisticPausedReasonDto{" +
                "date=" + date +
                ", queue=" + queue +
                ", pausedreason=" + pausedreason +
                ", duration=" + duration +
                ", qty=" + qty +
                '}';
    }
}
