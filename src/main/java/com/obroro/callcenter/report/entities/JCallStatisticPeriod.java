/*
 * Holds one row of per-period call statistics: date and hour labels, an optional queue, six call
 * counts and four percentages, all kept exactly as the caller supplies them. Three constructors
 * fill different subsets of the fields and leave the rest null, so which getters return data
 * depends on the constructor used. The setters let any field be filled or changed afterwards, and
 * no method checks that the counts and percentages agree with one another.
 */
package com.obroro.callcenter.report.entities;

public class JCallStatisticPeriod {
    
    /**
     * Date and hour are opaque strings; nothing here parses or validates them, so their format is
     * fixed by whoever builds the object.
     */
    private String date;
    private String hour;
    /**
     * Only the four-argument constructor or setStartHour assigns this; objects built with either
     * long constructor keep it null.
     */
    private String startHour;    
    /**
     * Assigned only by the thirteen-argument constructor or setQueue, so the twelve-argument
     * constructor yields a null queue.
     */
    private String queue;
    /**
     * Counts are boxed Integers and may be null, as every count except offered is after the
     * four-argument constructor; unboxing such a null into an int throws NullPointerException.
     */
    private Integer abandoned;
    private Integer abandonedDistinct;
    private Integer answered;
    private Integer answeredDistinct;
    private Integer offered;
    private Integer offeredDistinct;
    /**
     * Percentages are stored as given and are not derived from the counts here, so changing a
     * count through its setter leaves the matching percentage unchanged.
     */
    private Double abandonedPercentage;
    private Double answeredPercentage;
    private Double abandonedDistinctPercentage;
    private Double answeredDistinctPercentage;

    /**
     * Fills every field except startHour; the counts run abandoned, abandonedDistinct, answered,
     * answeredDistinct, offered, offeredDistinct, then the four percentages, and because
     * neighbouring parameters share a type, a swapped pair still compiles.
     */
    public JCallStatisticPeriod(String date, String hour, String queue, Integer abandoned, Integer abandonedDistinct,
            Integer answered, Integer answeredDistinct, Integer offered, Integer offeredDistinct,
            Double abandonedPercentage, Double answeredPercentage, Double abandonedDistinctPercentage,
            Double answeredDistinctPercentage) {
        
        this.date = date;
        this.hour = hour;
        this.queue = queue;
        this.abandoned = abandoned;
        this.abandonedDistinct = abandonedDistinct;
        this.answered = answered;
        this.answeredDistinct = answeredDistinct;
        this.offered = offered;
        this.offeredDistinct = offeredDistinct;
        this.abandonedPercentage = abandonedPercentage;
        this.answeredPercentage = answeredPercentage;
        this.abandonedDistinctPercentage = abandonedDistinctPercentage;
        this.answeredDistinctPercentage = answeredDistinctPercentage;
    }

    /**
     * Same argument order as the constructor above minus queue, which stays null along with
     * startHour.
     */
    public JCallStatisticPeriod(String date, String hour, Integer abandoned, Integer abandonedDistinct, Integer answered,
            Integer answeredDistinct, Integer offered, Integer offeredDistinct, Double abandonedPercentage,
            Double answeredPercentage, Double abandonedDistinctPercentage, Double answeredDistinctPercentage) {
        
        this.date = date;
        this.hour = hour;
        this.abandoned = abandoned;
        this.abandonedDistinct = abandonedDistinct;
        this.answered = answered;
        this.answeredDistinct = answeredDistinct;
        this.offered = offered;
        this.offeredDistinct = offeredDistinct;
        this.abandonedPercentage = abandonedPercentage;
        this.answeredPercentage = answeredPercentage;
        this.abandonedDistinctPercentage = abandonedDistinctPercentage;
        this.answeredDistinctPercentage = answeredDistinctPercentage;
    }

    /**
     * Sets only date, hour, startHour and offered; the other counts and all four percentages
     * remain null, so getAnswered, for example, returns null on objects built this way.
     */
    public JCallStatisticPeriod(String date, String hour, String startHour, Integer offered) {
        this.date = date;
        this.hour = hour;
        this.startHour = startHour;
        this.offered = offered;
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

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public Integer getAbandoned() {
        return abandoned;
    }

    public void setAbandoned(Integer abandoned) {
        this.abandoned = abandoned;
    }

    public Integer getAnswered() {
        return answered;
    }

    public void setAnswered(Integer answered) {
        this.answered = answered;
    }

    public Integer getOffered() {
        return offered;
    }

    public void setOffered(Integer offered) {
        this.offered = offered;
    }

    public Integer getAbandonedDistinct() {
        return abandonedDistinct;
    }

    public void setAbandonedDistinct(Integer abandonedDistinct) {
        this.abandonedDistinct = abandonedDistinct;
    }

    public Integer getOfferedDistinct() {
        return offeredDistinct;
    }

    public void setOfferedDistinct(Integer offeredDistinct) {
        this.offeredDistinct = offeredDistinct;
    }

    public Integer getAnsweredDistinct() {
        return answeredDistinct;
    }

    public void setAnsweredDistinct(Integer answeredDistinct) {
        this.answeredDistinct = answeredDistinct;
    }
    
    public Double getAbandonedPercentage() {
        return abandonedPercentage;
    }

    public void setAbandonedPercentage(Double abandonedPercentage) {
        this.abandonedPercentage = abandonedPercentage;
    }

    public Double getAnsweredPercentage() {
        return answeredPercentage;
    }

    public void setAnsweredPercentage(Double answeredPercentage) {
        this.answeredPercentage = answeredPercentage;
    }    
    
    public Double getAbandonedDistinctPercentage() {
        return abandonedDistinctPercentage;
    }

    public void setAbandonedDistinctPercentage(Double abandonedDistinctPercentage) {
        this.abandonedDistinctPercentage = abandonedDistinctPercentage;
    }

    public Double getAnsweredDistinctPercentage() {
        return answeredDistinctPercentage;
    }

    public void setAnsweredDistinctPercentage(Double answeredDistinctPercentage) {
        this.answeredDistinctPercentage = answeredDistinctPercentage;
    }
}
