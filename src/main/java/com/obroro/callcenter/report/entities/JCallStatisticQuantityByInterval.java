/*
 * Carries per-interval call totals in three categories, received, dialer and tracked, alongside
 * date, hour and start-hour labels. The single constructor sets all six fields, the setters can
 * replace any of them, and toString renders them all as one string.
 */
package com.obroro.callcenter.report.entities;

public class JCallStatisticQuantityByInterval {
    
    private String date;
    private String hour;
    private String startHour;
    private Integer receivedTotal;
    private Integer dialerTotal;
    private Integer trackedTotal;

    /**
     * Totals are boxed Integers stored without checks, so a null argument stays null and its
     * getter returns null.
     */
    public JCallStatisticQuantityByInterval(String date, String hour, String startHour, Integer receivedTotal,
            Integer dialerTotal, Integer trackedTotal) {
        this.date = date;
        this.hour = hour;
        this.startHour = startHour;
        this.receivedTotal = receivedTotal;
        this.dialerTotal = dialerTotal;
        this.trackedTotal = trackedTotal;
    }
    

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


    /**
     * Concatenates every field in declaration order, and a null field prints as the text null; an
     * object with receivedTotal 12 and no dialer total yields ", receivedTotal=12,
     * dialerTotal=null" in the middle of the output.
     */
    @Override
    public String toString() {
        return "JCallStatisticQuantityByInterval{" +
                "date=" + date + 
                ", hour=" + hour + 
                ", startHour=" + startHour + 
                ", receivedTotal=" + receivedTotal + 
                ", dialerTotal=" + dialerTotal + 
                ", trackedTotal=" + trackedTotal +
                '}';
    }
}
