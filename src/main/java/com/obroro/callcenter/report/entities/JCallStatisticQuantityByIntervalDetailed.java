/*
 * Holds one detailed per-interval, per-queue call statistics row: labels for date, hour, start
 * hour, queue and queue description, followed by three parallel blocks of ten values for received,
 * dialer and tracked calls. Each block has the same shape, a pair of outcome counts each with a
 * distinct variant, a total and a distinct total, and four percentages; the received block calls
 * its unsuccessful outcome abandoned where the other two say not answered. A single 35-argument
 * constructor fills everything, the setters can replace any field, and toString prints all of
 * them. Nothing in the class computes or cross-checks the values.
 */
package com.obroro.callcenter.report.entities;

public class JCallStatisticQuantityByIntervalDetailed {
    
    /**
     * All five labels are plain strings stored unparsed; their format is set entirely by the code
     * that builds the object.
     */
    private String date;
    private String hour;
    private String startHour;
    /**
     * queue and queueDescription are independent fields, so nothing keeps the description in step
     * when setQueue changes queue alone.
     */
    private String queue;
    private String queueDescription;
    // received
    private Integer receivedAbandoned;
    /**
     * Each count has a Distinct twin held separately; the class does not relate the two, so a
     * distinct count is whatever the caller passed, even if it is larger than the plain count.
     */
    private Integer receivedAbandonedDistinct;
    private Integer receivedAnswered;
    private Integer receivedAnsweredDistinct;
    /**
     * receivedTotal is stored, not summed from answered and abandoned, so it can differ from their
     * sum once one of them is changed through a setter.
     */
    private Integer receivedTotal;
    private Integer receivedTotalDistinct;
    /**
     * The four received percentages are likewise passed in rather than calculated, and no range
     * such as 0 to 100 or 0 to 1 is enforced.
     */
    private Double receivedAbandonedPercentage;
    private Double receivedAnsweredPercentage;
    private Double receivedAbandonedDistinctPercentage;
    private Double receivedAnsweredDistinctPercentage;
    // dialer
    private Integer dialerNotAnswered;
    /**
     * Dialer counts mirror the received block, with NotAnswered in place of Abandoned; any of them
     * may be null because they are boxed Integers.
     */
    private Integer dialerNotAnsweredDistinct;
    private Integer dialerAnswered;
    private Integer dialerAnsweredDistinct;
    /**
     * Like receivedTotal, dialerTotal and dialerTotalDistinct are independent fields that
     * setDialerAnswered and setDialerNotAnswered do not update.
     */
    private Integer dialerTotal;
    private Integer dialerTotalDistinct;
    /**
     * Dialer percentages follow the same order as the received ones: not answered, answered, then
     * their distinct forms.
     */
    private Double dialerNotAnsweredPercentage;
    private Double dialerAnsweredPercentage;
    private Double dialerNotAnsweredDistinctPercentage;
    private Double dialerAnsweredDistinctPercentage;
    // tracked
    private Integer trackedNotAnswered;
    /**
     * Tracked counts repeat the dialer layout field for field.
     */
    private Integer trackedNotAnsweredDistinct;
    private Integer trackedAnswered;
    private Integer trackedAnsweredDistinct;
    /**
     * trackedTotal and trackedTotalDistinct are stored values with no enforced relation to the
     * answered and not-answered counts.
     */
    private Integer trackedTotal;
    private Integer trackedTotalDistinct;
    /**
     * Tracked percentages, like those of the other two blocks, are not recalculated anywhere in
     * this class.
     */
    private Double trackedNotAnsweredPercentage;
    private Double trackedAnsweredPercentage;
    private Double trackedNotAnsweredDistinctPercentage;
    private Double trackedAnsweredDistinctPercentage;
    

    /**
     * Takes all 35 values positionally in field declaration order: five labels, then the received
     * block, then dialer, then tracked, each block ordered as plain and distinct unsuccessful
     * count, plain and distinct answered count, total, distinct total, and four percentages. Runs
     * of adjacent Integer and Double parameters mean a shifted or swapped argument still compiles
     * and silently lands in the wrong field.
     */
    public JCallStatisticQuantityByIntervalDetailed(String date, String hour, String startHour, String queue,
            String queueDescription, Integer receivedAbandoned, Integer receivedAbandonedDistinct,
            Integer receivedAnswered, Integer receivedAnsweredDistinct, Integer receivedTotal,
            Integer receivedTotalDistinct, Double receivedAbandonedPercentage, Double receivedAnsweredPercentage,
            Double receivedAbandonedDistinctPercentage, Double receivedAnsweredDistinctPercentage,
            Integer dialerNotAnswered, Integer dialerNotAnsweredDistinct, Integer dialerAnswered,
            Integer dialerAnsweredDistinct, Integer dialerTotal, Integer dialerTotalDistinct,
            Double dialerNotAnsweredPercentage, Double dialerAnsweredPercentage,
            Double dialerNotAnsweredDistinctPercentage, Double dialerAnsweredDistinctPercentage,
            Integer trackedNotAnswered, Integer trackedNotAnsweredDistinct, Integer trackedAnswered,
            Integer trackedAnsweredDistinct, Integer trackedTotal, Integer trackedTotalDistinct,
            Double trackedNotAnsweredPercentage, Double trackedAnsweredPercentage,
            Double trackedNotAnsweredDistinctPercentage, Double trackedAnsweredDistinctPercentage) {
        
        // Labels first, then each block in turn, matching the parameter list; each assignment
        // stores the reference passed, so a null argument leaves its field null.
        this.date = date;
        this.hour = hour;
        this.startHour = startHour;
        this.queue = queue;
        this.queueDescription = queueDescription;
        
        this.receivedAbandoned = receivedAbandoned;
        this.receivedAbandonedDistinct = receivedAbandonedDistinct;
        this.receivedAnswered = receivedAnswered;
        this.receivedAnsweredDistinct = receivedAnsweredDistinct;
        this.receivedTotal = receivedTotal;
        this.receivedTotalDistinct = receivedTotalDistinct;
        this.receivedAbandonedPercentage = receivedAbandonedPercentage;
        this.receivedAnsweredPercentage = receivedAnsweredPercentage;
        this.receivedAbandonedDistinctPercentage = receivedAbandonedDistinctPercentage;
        this.receivedAnsweredDistinctPercentage = receivedAnsweredDistinctPercentage;
        
        this.dialerNotAnswered = dialerNotAnswered;
        this.dialerNotAnsweredDistinct = dialerNotAnsweredDistinct;
        this.dialerAnswered = dialerAnswered;
        this.dialerAnsweredDistinct = dialerAnsweredDistinct;
        this.dialerTotal = dialerTotal;
        this.dialerTotalDistinct = dialerTotalDistinct;
        this.dialerNotAnsweredPercentage = dialerNotAnsweredPercentage;
        this.dialerAnsweredPercentage = dialerAnsweredPercentage;
        this.dialerNotAnsweredDistinctPercentage = dialerNotAnsweredDistinctPercentage;
        this.dialerAnsweredDistinctPercentage = dialerAnsweredDistinctPercentage;

        this.trackedNotAnswered = trackedNotAnswered;
        this.trackedNotAnsweredDistinct = trackedNotAnsweredDistinct;
        this.trackedAnswered = trackedAnswered;
        this.trackedAnsweredDistinct = trackedAnsweredDistinct;
        this.trackedTotal = trackedTotal;
        this.trackedTotalDistinct = trackedTotalDistinct;
        this.trackedNotAnsweredPercentage = trackedNotAnsweredPercentage;
        this.trackedAnsweredPercentage = trackedAnsweredPercentage;
        this.trackedNotAnsweredDistinctPercentage = trackedNotAnsweredDistinctPercentage;
        this.trackedAnsweredDistinctPercentage = trackedAnsweredDistinctPercentage;
    }

    
    /**
     * Getters return the stored references directly; for boxed counts and percentages this can be
     * null, which throws NullPointerException if assigned to a primitive int or double.
     */
    public String getDate() {
        return date;
    }

    /**
     * Setters accept any value, null included, and touch only their own field, leaving totals and
     * percentages related to it unchanged.
     */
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

    /**
     * Returns the queue passed in; this class does not check that it matches queueDescription.
     */
    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    /**
     * Returns the description as supplied; it is not looked up from queue.
     */
    public String getQueueDescription() {
        return queueDescription;
    }

    public void setQueueDescription(String queueDescription) {
        this.queueDescription = queueDescription;
    }

    /**
     * receivedAbandoned is the received block's unsuccessful-outcome count, the counterpart of
     * dialerNotAnswered and trackedNotAnswered in the other blocks.
     */
    public Integer getReceivedAbandoned() {
        return receivedAbandoned;
    }

    public void setReceivedAbandoned(Integer receivedAbandoned) {
        this.receivedAbandoned = receivedAbandoned;
    }

    /**
     * Distinct counts have their own accessors, so getReceivedAbandoned never reflects a value
     * passed only as the distinct count.
     */
    public Integer getReceivedAbandonedDistinct() {
        return receivedAbandonedDistinct;
    }

    public void setReceivedAbandonedDistinct(Integer receivedAbandonedDistinct) {
        this.receivedAbandonedDistinct = receivedAbandonedDistinct;
    }

    public Integer getReceivedAnswered() {
        return receivedAnswered;
    }

    public void setReceivedAnswered(Integer receivedAnswered) {
        this.receivedAnswered = receivedAnswered;
    }

    public Integer getReceivedAnsweredDistinct() {
        return receivedAnsweredDistinct;
    }

    public void setReceivedAnsweredDistinct(Integer receivedAnsweredDistinct) {
        this.receivedAnsweredDistinct = receivedAnsweredDistinct;
    }

    /**
     * Returns the stored total, not answered plus abandoned; with answered 8 and abandoned 2, the
     * total still reads whatever the constructor or setter last received, 10 or any other value.
     */
    public Integer getReceivedTotal() {
        return receivedTotal;
    }

    public void setReceivedTotal(Integer receivedTotal) {
        this.receivedTotal = receivedTotal;
    }

    public Integer getReceivedTotalDistinct() {
        return receivedTotalDistinct;
    }

    public void setReceivedTotalDistinct(Integer receivedTotalDistinct) {
        this.receivedTotalDistinct = receivedTotalDistinct;
    }

    /**
     * Returns the stored percentage; an object built with a null here returns null rather than
     * zero.
     */
    public Double getReceivedAbandonedPercentage() {
        return receivedAbandonedPercentage;
    }

    public void setReceivedAbandonedPercentage(Double receivedAbandonedPercentage) {
        this.receivedAbandonedPercentage = receivedAbandonedPercentage;
    }

    public Double getReceivedAnsweredPercentage() {
        return receivedAnsweredPercentage;
    }

    public void setReceivedAnsweredPercentage(Double receivedAnsweredPercentage) {
        this.receivedAnsweredPercentage = receivedAnsweredPercentage;
    }

    public Double getReceivedAbandonedDistinctPercentage() {
        return receivedAbandonedDistinctPercentage;
    }

    public void setReceivedAbandonedDistinctPercentage(Double receivedAbandonedDistinctPercentage) {
        this.receivedAbandonedDistinctPercentage = receivedAbandonedDistinctPercentage;
    }

    public Double getReceivedAnsweredDistinctPercentage() {
        return receivedAnsweredDistinctPercentage;
    }

    public void setReceivedAnsweredDistinctPercentage(Double receivedAnsweredDistinctPercentage) {
        this.receivedAnsweredDistinctPercentage = receivedAnsweredDistinctPercentage;
    }

    /**
     * Dialer accessors begin here; getDialerNotAnswered corresponds to getReceivedAbandoned in the
     * received block.
     */
    public Integer getDialerNotAnswered() {
        return dialerNotAnswered;
    }

    public void setDialerNotAnswered(Integer dialerNotAnswered) {
        this.dialerNotAnswered = dialerNotAnswered;
    }

    public Integer getDialerNotAnsweredDistinct() {
        return dialerNotAnsweredDistinct;
    }

    public void setDialerNotAnsweredDistinct(Integer dialerNotAnsweredDistinct) {
        this.dialerNotAnsweredDistinct = dialerNotAnsweredDistinct;
    }

    public Integer getDialerAnswered() {
        return dialerAnswered;
    }

    public void setDialerAnswered(Integer dialerAnswered) {
        this.dialerAnswered = dialerAnswered;
    }

    public Integer getDialerAnsweredDistinct() {
        return dialerAnsweredDistinct;
    }

    public void setDialerAnsweredDistinct(Integer dialerAnsweredDistinct) {
        this.dialerAnsweredDistinct = dialerAnsweredDistinct;
    }

    /**
     * The dialer total getter, like its received and tracked counterparts, only returns the stored
     * field.
     */
    public Integer getDialerTotal() {
        return dialerTotal;
    }

    /**
     * setDialerTotal replaces only the total; dialerTotalDistinct keeps its own value.
     */
    public void setDialerTotal(Integer dialerTotal) {
        this.dialerTotal = dialerTotal;
    }

    public Integer getDialerTotalDistinct() {
        return dialerTotalDistinct;
    }

    public void setDialerTotalDistinct(Integer dialerTotalDistinct) {
        this.dialerTotalDistinct = dialerTotalDistinct;
    }

    public Double getDialerNotAnsweredPercentage() {
        return dialerNotAnsweredPercentage;
    }

    public void setDialerNotAnsweredPercentage(Double dialerNotAnsweredPercentage) {
        this.dialerNotAnsweredPercentage = dialerNotAnsweredPercentage;
    }

    public Double getDialerAnsweredPercentage() {
        return dialerAnsweredPercentage;
    }

    public void setDialerAnsweredPercentage(Double dialerAnsweredPercentage) {
        this.dialerAnsweredPercentage = dialerAnsweredPercentage;
    }

    public Double getDialerNotAnsweredDistinctPercentage() {
        return dialerNotAnsweredDistinctPercentage;
    }

    public void setDialerNotAnsweredDistinctPercentage(Double dialerNotAnsweredDistinctPercentage) {
        this.dialerNotAnsweredDistinctPercentage = dialerNotAnsweredDistinctPercentage;
    }

    public Double getDialerAnsweredDistinctPercentage() {
        return dialerAnsweredDistinctPercentage;
    }

    public void setDialerAnsweredDistinctPercentage(Double dialerAnsweredDistinctPercentage) {
        this.dialerAnsweredDistinctPercentage = dialerAnsweredDistinctPercentage;
    }

    /**
     * Tracked accessors begin here and mirror the dialer accessors name for name.
     */
    public Integer getTrackedNotAnswered() {
        return trackedNotAnswered;
    }

    public void setTrackedNotAnswered(Integer trackedNotAnswered) {
        this.trackedNotAnswered = trackedNotAnswered;
    }

    public Integer getTrackedNotAnsweredDistinct() {
        return trackedNotAnsweredDistinct;
    }

    public void setTrackedNotAnsweredDistinct(Integer trackedNotAnsweredDistinct) {
        this.trackedNotAnsweredDistinct = trackedNotAnsweredDistinct;
    }

    public Integer getTrackedAnswered() {
        return trackedAnswered;
    }

    public void setTrackedAnswered(Integer trackedAnswered) {
        this.trackedAnswered = trackedAnswered;
    }

    public Integer getTrackedAnsweredDistinct() {
        return trackedAnsweredDistinct;
    }

    public void setTrackedAnsweredDistinct(Integer trackedAnsweredDistinct) {
        this.trackedAnsweredDistinct = trackedAnsweredDistinct;
    }

    public Integer getTrackedTotal() {
        return trackedTotal;
    }

    /**
     * Changing trackedTotal alone leaves the four tracked percentages as they were; nothing
     * recomputes them.
     */
    public void setTrackedTotal(Integer trackedTotal) {
        this.trackedTotal = trackedTotal;
    }

    public Integer getTrackedTotalDistinct() {
        return trackedTotalDistinct;
    }

    public void setTrackedTotalDistinct(Integer trackedTotalDistinct) {
        this.trackedTotalDistinct = trackedTotalDistinct;
    }

    public Double getTrackedNotAnsweredPercentage() {
        return trackedNotAnsweredPercentage;
    }

    public void setTrackedNotAnsweredPercentage(Double trackedNotAnsweredPercentage) {
        this.trackedNotAnsweredPercentage = trackedNotAnsweredPercentage;
    }

    public Double getTrackedAnsweredPercentage() {
        return trackedAnsweredPercentage;
    }

    public void setTrackedAnsweredPercentage(Double trackedAnsweredPercentage) {
        this.trackedAnsweredPercentage = trackedAnsweredPercentage;
    }

    public Double getTrackedNotAnsweredDistinctPercentage() {
        return trackedNotAnsweredDistinctPercentage;
    }

    public void setTrackedNotAnsweredDistinctPercentage(Double trackedNotAnsweredDistinctPercentage) {
        this.trackedNotAnsweredDistinctPercentage = trackedNotAnsweredDistinctPercentage;
    }

    public Double getTrackedAnsweredDistinctPercentage() {
        return trackedAnsweredDistinctPercentage;
    }

    public void setTrackedAnsweredDistinctPercentage(Double trackedAnsweredDistinctPercentage) {
        this.trackedAnsweredDistinctPercentage = trackedAnsweredDistinctPercentage;
    }


    /**
     * Prints every field in declaration order, grouped as received, dialer, tracked, with null
     * fields rendered as the text null; a row with dialerTotal 0 shows dialerTotal=0, while an
     * unset one shows dialerTotal=null.
     */
    @Override
    public String toString() {
        return "JCallStatisticQuantityByIntervalDetailed{" +
                "date=" + date +
                ", hour=" + hour +
                ", startHour=" + startHour +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                 
                ", receivedAbandoned=" + receivedAbandoned +
                ", receivedAbandonedDistinct=" + receivedAbandonedDistinct +
                ", receivedAnswered=" + receivedAnswered +
                ", receivedAnsweredDistinct=" + receivedAnsweredDistinct +
                ", receivedTotal=" + receivedTotal +
                ", receivedTotalDistinct=" + receivedTotalDistinct +
                ", receivedAbandonedPercentage=" + receivedAbandonedPercentage +
                ", receivedAnsweredPercentage=" + receivedAnsweredPercentage +
                ", receivedAbandonedDistinctPercentage=" + receivedAbandonedDistinctPercentage +
                ", receivedAnsweredDistinctPercentage=" + receivedAnsweredDistinctPercentage +
                
                ", dialerNotAnswered=" + dialerNotAnswered +
                ", dialerNotAnsweredDistinct=" + dialerNotAnsweredDistinct +
                ", dialerAnswered=" + dialerAnswered +
                ", dialerAnsweredDistinct=" + dialerAnsweredDistinct +
                ", dialerTotal=" + dialerTotal +
                ", dialerTotalDistinct=" + dialerTotalDistinct +
                ", dialerNotAnsweredPercentage=" + dialerNotAnsweredPercentage +
                ", dialerAnsweredPercentage=" + dialerAnsweredPercentage +
                ", dialerNotAnsweredDistinctPercentage=" + dialerNotAnsweredDistinctPercentage +
                ", dialerAnsweredDistinctPercentage=" + dialerAnsweredDistinctPercentage +
                
                ", trackedNotAnswered=" + trackedNotAnswered +
                ", trackedNotAnsweredDistinct=" + trackedNotAnsweredDistinct +
                ", trackedAnswered=" + trackedAnswered +
                ", trackedAnsweredDistinct=" + trackedAnsweredDistinct +
                ", trackedTotal=" + trackedTotal +
                ", trackedTotalDistinct=" + trackedTotalDistinct +
                ", trackedNotAnsweredPercentage=" + trackedNotAnsweredPercentage +
                ", trackedAnsweredPercentage=" + trackedAnsweredPercentage +
                ", trackedNotAnsweredDistinctPercentage=" + trackedNotAnsweredDistinctPercentage +
                ", trackedAnsweredDistinctPercentage=" + trackedAnsweredDistinctPercentage +
                '}';
    }
}
