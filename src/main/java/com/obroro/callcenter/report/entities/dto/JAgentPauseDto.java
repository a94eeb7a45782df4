/*
 * Describes one agent pause as text. It holds the start and the resume moment, each split into
 * separate date and time strings, plus the paused duration and the reason. pausedTime is stored on
 * its own, so nothing here checks that it equals the gap between the two moments. For example,
 * 09:18:20 to 10:18:20 should give 01:00:00, but any text is accepted.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Every field starts null through the implicit constructor and is set only by setters that accept
 * any String.
 */
public class JAgentPauseDto {
    @ApiModelProperty(position = 0, value = "Nome do agente", example = "agente1")
    private String memberName;

    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q600")
    private String queue;

    @ApiModelProperty(position = 2, value = "Ramal do agente", example = "'6002'")
    private String extension;

    @ApiModelProperty(position = 3, value = "Data da pausa", example = "09/06/2022")
    private String datePause;

    @ApiModelProperty(position = 4, value = "Hora da pausa", example = "09:18:20")
    private String timePause;

    /**
     * dateResume and timeResume are independent of datePause and timePause; nothing requires them
     * to be set together or to be later than the pause.
     */
    @ApiModelProperty(position = 5, value = "Data da retomada", example = "09/06/2022")
    private String dateResume;

    @ApiModelProperty(position = 6, value = "Hora da retomada", example = "10:18:20")
    private String timeResume;

    /**
     * Its example shows two-digit hours (01:00:00), while talk-time examples elsewhere use one
     * digit (0:05:00), so code that parses these strings should accept both widths.
     */
    @ApiModelProperty(position = 7, value = "Tempo de pausa do agente", example = "01:00:00")
    private String pausedTime;

    @ApiModelProperty(position = 8, value = "Motivo de pausa", example = "Almoço")
    private String pausedreason;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDatePause() {
        return datePause;
    }

    public void setDatePause(String datePause) {
        this.datePause = datePause;
    }

    public String getTimePause() {
        return timePause;
    }

    public void setTimePause(String timePause) {
        this.timePause = timePause;
    }

    public String getDateResume() {
        return dateResume;
    }

    public void setDateResume(String dateResume) {
        this.dateResume = dateResume;
    }

    public String getTimeResume() {
        return timeResume;
    }

    public void setTimeResume(String timeResume) {
        this.timeResume = timeResume;
    }

    public String getPausedTime() {
        return pausedTime;
    }

    public void setPausedTime(String pausedTime) {
        this.pausedTime = pausedTime;
    }

    public String getPausedreason() {
        return pausedreason;
    }

    public void setPausedreason(String pausedreason) {
        this.pausedreason = pausedreason;
    }
}
