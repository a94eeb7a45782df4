/*
 * Carries per-queue time values for the queue indicator calculation in one of two shapes: hold,
 * talk and abandon times together, or a talk-time delta alone. Beyond accessors, it only offers
 * two string renderings.
 */
package com.obroro.callcenter.report.entities.dto;

// Classe auxiliar para agrupar dados no calculo dos indicadores de fila
public class JQueueCallTimesDto {
    private String queue;
    /**
     * Boxed Longs, so whichever group the chosen constructor skips stays null rather than 0.
     */
    private Long holdTime;
    private Long talkTime;
    private Long abandonTime;
    private Long deltaTalkTime;

    /**
     * Leaves deltaTalkTime null; code reading that value from an object built here must handle
     * null before unboxing.
     */
    public JQueueCallTimesDto(String queue, Long holdTime, Long talkTime, Long abandonTime) {
        this.queue = queue;
        this.holdTime = holdTime;
        this.talkTime = talkTime;
        this.abandonTime = abandonTime;
    }

    /**
     * Sets only queue and deltaTalkTime; the hold, talk and abandon times stay null.
     */
    public JQueueCallTimesDto(String queue, Long deltaTalkTime) {
        this.queue = queue;
        this.deltaTalkTime = deltaTalkTime;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public Long getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(Long holdTime) {
        this.holdTime = holdTime;
    }

    public Long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(Long talkTime) {
        this.talkTime = talkTime;
    }

    public Long getAbandonTime() {
        return abandonTime;
    }

    public void setAbandonTime(Long abandonTime) {
        this.abandonTime = abandonTime;
    }

    public Long getDeltaTalkTime() {
        return deltaTalkTime;
    }

    public void setDeltaTalkTime(Long deltaTalkTime) {
        this.deltaTalkTime = deltaTalkTime;
    }

    @Override
    public String toString() {
        return "JQueueCallTimesDto{" +
                "queue=" + queue +
                ", holdTime=" + holdTime +
                ", talkTime=" + talkTime +
                ", abandonTime=" + abandonTime +
                ", deltaTalkTime=" + deltaTalkTime +
                '}';
    }

    /**
     * Prints the same fields in the same order as toString, but without the class name prefix.
     */
    public String toLogString(){
        return "{" + "queue=" + queue + ", holdTime=" + holdTime + ", talkTime=" + talkTime + ", abandonTime=" + abandonTime + ", deltaTalkTime=" + deltaTalkTime + '}';
    }
}
