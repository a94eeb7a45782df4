/*
 * Carries one row of a detailed call-count report: a date, an hour interval and a queue, then
 * three parallel blocks of counts and ratios for received calls, campaign (dialer) calls and
 * tracked outgoing calls. Every field is a boxed type with a plain getter and setter, so any value
 * may be null. Nothing here computes, checks or keeps the values consistent; whatever fills the
 * object supplies the totals and the ratios. The ApiModelProperty annotations only feed the
 * Swagger model description: position fixes the display order from 0 to 34, value is the label and
 * example is the sample value. toString prints every field in declaration order.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Each call block repeats one pattern: a count per outcome, the same count by unique number
 * ("Distinct"), the two totals, then four ratios. A new block kept in that shape stays aligned
 * with the positions, the accessors and toString.
 */
public class JCallStatisticQuantityByIntervalDetailedDto {

    /**
     * The date of the row is held as preformatted text, so this class neither parses nor validates
     * it.
     */
    @ApiModelProperty(position = 0, value = "Data", example = "09/06/2022")
    private String date;

    /**
     * Label of the whole interval as a range, such as "13:00 - 14:00". startHour holds its start
     * separately, and nothing here keeps the two in step.
     */
    @ApiModelProperty(position = 1, value = "Hora", example = "13:00 - 14:00")
    private String hour;

    /**
     * Only the start of the interval; in the examples it is the first half of the hour label.
     */
    @ApiModelProperty(position = 2, value = "Hora de início", example = "13:00")
    private String startHour;

    /**
     * The queue number is held as text, matching the quoted example. The queue's name goes in
     * queueDescription.
     */
    @ApiModelProperty(position = 3, value = "Número do grupo", example = "'800'")
    private String queue;

    /**
     * Display name of the queue; it is not derived from the queue number.
     */
    @ApiModelProperty(position = 4, value = "Nome do grupo", example = "Q800")
    private String queueDescription;

    /**
     * In the received block, abandoned plus answered make the total in the examples, 5 + 15 = 20,
     * but the class does not enforce that sum.
     */
    @ApiModelProperty(position = 5, value = "Chamadas recebidas desistentes", example = "5")
    private Integer receivedAbandoned;

    /**
     * Distinct counts take each calling number once. In the examples, 1 unique number stands
     * behind 5 abandoned calls.
     */
    @ApiModelProperty(position = 6, value = "Chamadas recebidas desistentes por número único", example = "1")
    private Integer receivedAbandonedDistinct;

    /**
     * Answered received calls, 15 in the example; the distinct count beside it is 10.
     */
    @ApiModelProperty(position = 7, value = "Chamadas recebidas atendidas", example = "15")
    private Integer receivedAnswered;

    @ApiModelProperty(position = 8, value = "Chamadas recebidas atendidas por número único", example = "10")
    private Integer receivedAnsweredDistinct;

    /**
     * Total received calls; in the examples it is the denominator of the two plain received
     * ratios.
     */
    @ApiModelProperty(position = 9, value = "Chamadas recebidas", example = "20")
    private Integer receivedTotal;

    /**
     * The unique-number total, 1 + 10 = 11 in the examples, and the denominator of the two
     * distinct received ratios.
     */
    @ApiModelProperty(position = 10, value = "Chamadas recebidas por número único", example = "11")
    private Integer receivedTotalDistinct;

    /**
     * Ratios are fractions, not percents: 5 / 20 = 0.25 abandoned and 15 / 20 = 0.75 answered in
     * the examples. Nothing here guards a zero total; the field takes whatever Double, or null,
     * the producer sets.
     */
    @ApiModelProperty(position = 11, value = "Porcentagem de chamadas recebidas desistentes", example = "0.25")
    private Double receivedAbandonedPercentage;

    @ApiModelProperty(position = 12, value = "Porcentagem de chamadas recebidas atendidas", example = "0.75")
    private Double receivedAnsweredPercentage;

    /**
     * Distinct ratios divide by the unique-number total, not by receivedTotal: 1 / 11 ≈ 0.0909 and
     * 10 / 11 ≈ 0.9091, shown to four places in the examples.
     */
    @ApiModelProperty(position = 13, value = "Porcentagem de chamadas recebidas desistentes por número único", example = "0.0909")
    private Double receivedAbandonedDistinctPercentage;

    @ApiModelProperty(position = 14, value = "Porcentagem de chamadas recebidas atendidas por número único", example = "0.9091")
    private Double receivedAnsweredDistinctPercentage;

    /**
     * The campaign block counts "not answered" where the received block counts "abandoned"; the
     * examples give 9 + 2 = 11 for dialerTotal.
     */
    @ApiModelProperty(position = 15, value = "Chamadas de campanha não atendidas", example = "9")
    private Integer dialerNotAnswered;

    @ApiModelProperty(position = 16, value = "Chamadas de campanha não atendidas por número único", example = "1")
    private Integer dialerNotAnsweredDistinct;

    @ApiModelProperty(position = 17, value = "Chamadas de campanha atendidas", example = "2")
    private Integer dialerAnswered;

    @ApiModelProperty(position = 18, value = "Chamadas de campanha atendidas por número único", example = "1")
    private Integer dialerAnsweredDistinct;

    /**
     * Total campaign calls; in the examples it is the denominator of the two plain dialer ratios.
     */
    @ApiModelProperty(position = 19, value = "Chamadas de campanha", example = "11")
    private Integer dialerTotal;

    /**
     * Unique numbers across campaign calls, 1 + 1 = 2 in the examples.
     */
    @ApiModelProperty(position = 20, value = "Chamadas de campanha por número único", example = "2")
    private Integer dialerTotalDistinct;

    /**
     * In the examples, 9 / 11 ≈ 0.8182 of campaign calls went unanswered and 2 / 11 ≈ 0.1818 were
     * answered.
     */
    @ApiModelProperty(position = 21, value = "Porcentagem de chamadas de campanha não atendidas", example = "0.8182")
    private Double dialerNotAnsweredPercentage;

    @ApiModelProperty(position = 22, value = "Porcentagem de chamadas de campanha atendidas", example = "0.1818")
    private Double dialerAnsweredPercentage;

    /**
     * The distinct dialer ratios divide by dialerTotalDistinct: 1 / 2 = 0.5 for each outcome in
     * the examples.
     */
    @ApiModelProperty(position = 23, value = "Porcentagem de chamadas de campanha não atendidas por número único", example = "0.5")
    private Double dialerNotAnsweredDistinctPercentage;

    @ApiModelProperty(position = 24, value = "Porcentagem de chamadas de campanha atendidas por número único", example = "0.5")
    private Double dialerAnsweredDistinctPercentage;

    /**
     * The tracked outgoing block follows the dialer pattern; the examples give 9 + 4 = 13 for
     * trackedTotal.
     */
    @ApiModelProperty(position = 25, value = "Chamadas originadas rastreadas não atendidas", example = "9")
    private Integer trackedNotAnswered;

    @ApiModelProperty(position = 26, value = "Chamadas originadas rastreadas não atendidas por número único", example = "1")
    private Integer trackedNotAnsweredDistinct;

    @ApiModelProperty(position = 27, value = "Chamadas originadas rastreadas atendidas", example = "4")
    private Integer trackedAnswered;

    @ApiModelProperty(position = 28, value = "Chamadas originadas rastreadas atendidas por número único", example = "2")
    private Integer trackedAnsweredDistinct;

    /**
     * Total tracked outgoing calls; in the examples it is the denominator of the two plain tracked
     * ratios.
     */
    @ApiModelProperty(position = 29, value = "Chamadas originadas rastreadas", example = "13")
    private Integer trackedTotal;

    /**
     * Unique numbers across tracked calls, 1 + 2 = 3 in the examples.
     */
    @ApiModelProperty(position = 30, value = "Chamadas originadas rastreadas por número único", example = "3")
    private Integer trackedTotalDistinct;

    /**
     * In the examples, 9 / 13 ≈ 0.6923 not answered and 4 / 13 ≈ 0.3077 answered.
     */
    @ApiModelProperty(position = 31, value = "Porcentagem de chamadas originadas rastreadas não atendidas", example = "0.6923")
    private Double trackedNotAnsweredPercentage;

    @ApiModelProperty(position = 32, value = "Porcentagem de chamadas originadas rastreadas atendidas", example = "0.3077")
    private Double trackedAnsweredPercentage;

    /**
     * The distinct tracked ratios use the unique total of 3: 1 / 3 ≈ 0.3333 and 2 / 3 ≈ 0.6667 in
     * the examples.
     */
    @ApiModelProperty(position = 33, value = "Porcentagem de chamadas originadas rastreadas não atendidas por número único", example = "0.3333")
    private Double trackedNotAnsweredDistinctPercentage;

    @ApiModelProperty(position = 34, value = "Porcentagem de chamadas originadas rastreadas atendidas por número único", example = "0.6667")
    private Double trackedAnsweredDistinctPercentage;

    /**
     * The accessors only read and write the field. None of them defaults or converts, so a null
     * that is set comes back as null.
     */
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

    public String getQueueDescription() {
        return queueDescription;
    }

    public void setQueueDescription(String queueDescription) {
        this.queueDescription = queueDescription;
    }

    public Integer getReceivedAbandoned() {
        return receivedAbandoned;
    }

    public void setReceivedAbandoned(Integer receivedAbandoned) {
        this.receivedAbandoned = receivedAbandoned;
    }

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
     * Ratio getters return the stored value as given and never recompute it from the counts.
     * Changing a count or total after setting the ratios leaves the ratios stale.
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
     * The dialer accessors follow the same plain pattern as the received ones.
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

    public Integer getDialerTotal() {
        return dialerTotal;
    }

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
     * The tracked accessors follow the same plain pattern; no total is derived when a part is set.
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

    @Override
    public String toString() {
        // Builds the text by string concatenation, so null fields print as "null" and strings
        // print without quotes. A field added to the class shows up here only if it is added to
        // this chain.
        return "JCallStatisticQuantityByIntervalDetailedDto{" +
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
