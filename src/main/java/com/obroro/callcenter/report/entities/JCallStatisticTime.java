/*
 * Holds per-date, per-queue average times for abandoned, held and talking calls, all stored as
 * strings exactly as supplied. It can be built empty and filled through the setters, or built
 * whole with the five-argument constructor.
 */
package com.obroro.callcenter.report.entities;

public class JCallStatisticTime {
    
    private String date;
    private String queue;
    /**
     * Averages are text, not numbers; nothing here parses them, so their format depends on the
     * caller.
     */
    private String avgAbandonTime;
    private String avgHoldTime;
    private String avgTalkTime;

    /**
     * Leaves all five fields null until the setters fill them, so getters called first return
     * null.
     */
    public JCallStatisticTime(){
    }
    
    public JCallStatisticTime(String date, String queue, String avgAbandonTime, String avgHoldTime,
            String avgTalkTime) {
        this.date = date;
        this.queue = queue;
        this.avgAbandonTime = avgAbandonTime;
        this.avgHoldTime = avgHoldTime;
        this.avgTalkTime = avgTalkTime;
    }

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
