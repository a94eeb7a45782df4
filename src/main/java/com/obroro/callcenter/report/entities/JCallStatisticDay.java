/*
 * Holds summary figures for one date, optionally for one queue, in three parallel groups: overall
 * calls, dialer calls and tracked calls. Each group has a total, an answered count, an abandoned
 * or not-answered count, two percentages, a total talk time and an average talk time. The short
 * constructor fills only the overall counts and percentages; the full one fills all 23 fields.
 * Nothing is computed here: the percentages and averages are stored as given and are not checked
 * against the counts.
 */
package com.obroro.callcenter.report.entities;

public class JCallStatisticDay {
    private String date;
    private String queue;
    /**
     * Boxed counts may be null. For example, after the short constructor every dialer and tracked
     * count is null.
     */
    private Integer total;
    private Integer abandoned;
    private Integer answered;
    /**
     * Stored as passed. The class neither fixes whether percentages are fractions or 0-100 values
     * nor checks them against the counts. A total of 10 with 7 answered and 3 abandoned can arrive
     * with any pair of percentages.
     */
    private Double percentAbandoned;
    private Double percentAnswered;
    /**
     * Talk times are Strings, so no arithmetic happens here. The average is whatever text the
     * caller produced.
     */
    private String talkTime;
    private String avgTalkTime;
    private Integer dialerTotal;
    private Integer dialerNotAnswered;
    private Integer dialerAnswered;
    private Double percentDialerNotAnswered;
    private Double percentDialerAnswered;
    private String dialerTalkTime;
    private String avgDialerTalkTime;
    private Integer trackedTotal;
    private Integer trackedNotAnswered;
    private Integer trackedAnswered;
    private Double percentTrackedNotAnswered;
    private Double percentTrackedAnswered;
    private String trackedTalkTime;
    private String avgTrackedTalkTime;

    /**
     * Takes answered before abandoned and percentAnswered before percentAbandoned, the reverse of
     * the full constructor. Using one constructor's order with the other still compiles, since the
     * types match, but it swaps the two figures. queue, both talk times and every dialer and
     * tracked field stay null.
     */
    public JCallStatisticDay(String date, Integer total, Integer answered, Integer abandoned, Double percentAnswered, Double percentAbandoned) {
        this.date = date;
        this.total = total;
        this.answered = answered;
        this.abandoned = abandoned;
        this.percentAnswered = percentAnswered;
        this.percentAbandoned = percentAbandoned;
    }

    /**
     * Sets all 23 fields: date and queue, then three blocks of seven for overall, dialer and
     * tracked. Each block runs total, abandoned or not-answered, answered, the matching two
     * percentages, talk time and average talk time. For example, arguments 10 to 16 form the
     * dialer block.
     */
    public JCallStatisticDay(String date, String queue, Integer total, Integer abandoned, Integer answered, Double percentAbandoned, Double percentAnswered, String talkTime, String avgTalkTime, Integer dialerTotal, Integer dialerNotAnswered, Integer dialerAnswered, Double percentDialerNotAnswered, Double percentDialerAnswered, String dialerTalkTime, String avgDialerTalkTime, Integer trackedTotal, Integer trackedNotAnswered, Integer trackedAnswered, Double percentTrackedNotAnswered, Double percentTrackedAnswered, String trackedTalkTime, String avgTrackedTalkTime) {
        this.date = date;
        this.queue = queue;
        this.total = total;
        this.abandoned = abandoned;
        this.answered = answered;
        this.percentAbandoned = percentAbandoned;
        this.percentAnswered = percentAnswered;
        this.talkTime = talkTime;
        this.avgTalkTime = avgTalkTime;
        this.dialerTotal = dialerTotal;
        this.dialerNotAnswered = dialerNotAnswered;
        this.dialerAnswered = dialerAnswered;
        this.percentDialerNotAnswered = percentDialerNotAnswered;
        this.percentDialerAnswered = percentDialerAnswered;
        this.dialerTalkTime = dialerTalkTime;
        this.avgDialerTalkTime = avgDialerTalkTime;
        this.trackedTotal = trackedTotal;
        this.trackedNotAnswered = trackedNotAnswered;
        this.trackedAnswered = trackedAnswered;
        this.percentTrackedNotAnswered = percentTrackedNotAnswered;
        this.percentTrackedAnswered = percentTrackedAnswered;
        this.trackedTalkTime = trackedTalkTime;
        this.avgTrackedTalkTime = avgTrackedTalkTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns null for objects built with the short constructor, since only the full constructor
     * and the setter assign queue.
     */
    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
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

    public Double getPercentAbandoned() {
        return percentAbandoned;
    }

    public void setPercentAbandoned(Double percentAbandoned) {
        this.percentAbandoned = percentAbandoned;
    }

    public Double getPercentAnswered() {
        return percentAnswered;
    }

    public void setPercentAnswered(Double percentAnswered) {
        this.percentAnswered = percentAnswered;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getAvgTalkTime() {
        return avgTalkTime;
    }

    public void setAvgTalkTime(String avgTalkTime) {
        this.avgTalkTime = avgTalkTime;
    }

    /**
     * Null after the short constructor; only the full constructor or the setter supplies dialer
     * figures.
     */
    public Integer getDialerTotal() {
        return dialerTotal;
    }

    public void setDialerTotal(Integer dialerTotal) {
        this.dialerTotal = dialerTotal;
    }

    public Integer getDialerNotAnswered() {
        return dialerNotAnswered;
    }

    public void setDialerNotAnswered(Integer dialerNotAnswered) {
        this.dialerNotAnswered = dialerNotAnswered;
    }

    public Integer getDialerAnswered() {
        return dialerAnswered;
    }

    public void setDialerAnswered(Integer dialerAnswered) {
        this.dialerAnswered = dialerAnswered;
    }

    public Double getPercentDialerNotAnswered() {
        return percentDialerNotAnswered;
    }

    public void setPercentDialerNotAnswered(Double percentDialerNotAnswered) {
        this.percentDialerNotAnswered = percentDialerNotAnswered;
    }

    public Double getPercentDialerAnswered() {
        return percentDialerAnswered;
    }

    public void setPercentDialerAnswered(Double percentDialerAnswered) {
        this.percentDialerAnswered = percentDialerAnswered;
    }

    public String getDialerTalkTime() {
        return dialerTalkTime;
    }

    public void setDialerTalkTime(String dialerTalkTime) {
        this.dialerTalkTime = dialerTalkTime;
    }

    public String getAvgDialerTalkTime() {
        return avgDialerTalkTime;
    }

    public void setAvgDialerTalkTime(String avgDialerTalkTime) {
        this.avgDialerTalkTime = avgDialerTalkTime;
    }

    public Integer getTrackedTotal() {
        return trackedTotal;
    }

    public void setTrackedTotal(Integer trackedTotal) {
        this.trackedTotal = trackedTotal;
    }

    public Integer getTrackedNotAnswered() {
        return trackedNotAnswered;
    }

    public void setTrackedNotAnswered(Integer trackedNotAnswered) {
        this.trackedNotAnswered = trackedNotAnswered;
    }

    public Integer getTrackedAnswered() {
        return trackedAnswered;
    }

    public void setTrackedAnswered(Integer trackedAnswered) {
        this.trackedAnswered = trackedAnswered;
    }

    public Double getPercentTrackedNotAnswered() {
        return percentTrackedNotAnswered;
    }

    public void setPercentTrackedNotAnswered(Double percentTrackedNotAnswered) {
        this.percentTrackedNotAnswered = percentTrackedNotAnswered;
    }

    public Double getPercentTrackedAnswered() {
        return percentTrackedAnswered;
    }

    public void setPercentTrackedAnswered(Double percentTrackedAnswered) {
        this.percentTrackedAnswered = percentTrackedAnswered;
    }

    public String getTrackedTalkTime() {
        return trackedTalkTime;
    }

    public void setTrackedTalkTime(String trackedTalkTime) {
        this.trackedTalkTime = trackedTalkTime;
    }

    /**
     * Like every tracked field, this is null unless the full constructor or its setter supplied
     * it.
     */
    public String getAvgTrackedTalkTime() {
        return avgTrackedTalkTime;
    }

    public void setAvgTrackedTalkTime(String avgTrackedTalkTime) {
        this.avgTrackedTalkTime = avgTrackedTalkTime;
    }

}
