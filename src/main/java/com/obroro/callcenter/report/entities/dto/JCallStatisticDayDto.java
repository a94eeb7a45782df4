/*
 * Holds one day's call statistics for one queue as a mutable bean. The counters fall into three
 * families: received calls, campaign calls and tracked originated calls. Each family carries a
 * total, two outcome counts, two ratios and two durations, all set and read through plain
 * accessors with no computation or validation inside the class. The Swagger annotations give each
 * property its description, example and order in generated API docs, and toString prints every
 * field for logging.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Every field is a boxed type or String, so an unset field stays null and its getter returns null
 * rather than zero; callers that do arithmetic on these values must handle that.
 */
public class JCallStatisticDayDto {

    /**
     * The date is kept as preformatted text, documented with a day/month/year style example; no
     * parsing or format check happens here.
     */
    @ApiModelProperty(position = 0, value = "Data", example = "09/06/2022")
    private String date;

    /**
     * Queue (group) name as a plain string.
     */
    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q600")
    private String queue;

    /**
     * The examples fit total = abandoned + answered (5 + 15 = 20), but the setters do not enforce
     * that relation, so whoever fills the object must keep the counts in step.
     */
    @ApiModelProperty(position = 2, value = "Chamadas recebidas", example = "20")
    private Integer total;
    
    @ApiModelProperty(position = 3, value = "Chamadas recebidas desistentes", example = "5")
    private Integer abandoned;
    
    @ApiModelProperty(position = 4, value = "Chamadas recebidas atendidas", example = "15")
    private Integer answered;
    
    /**
     * Ratios are documented as fractions of 1, not percentages: 5 abandoned out of 20 received
     * gives 0.25, and the answered share 15 / 20 gives 0.75. Nothing here derives them from the
     * counts, so they can drift from the integers if only one side is updated.
     */
    @ApiModelProperty(position = 5, value = "Porcentagem de chamadas recebidas desistentes", example = "0.25")
    private Double percentAbandoned;
    
    @ApiModelProperty(position = 6, value = "Porcentagem de chamadas recebidas atendidas", example = "0.75")
    private Double percentAnswered;
    
    /**
     * Durations are strings in hours:minutes:seconds form such as 0:05:00, so they compare only as
     * text; convert them before any arithmetic.
     */
    @ApiModelProperty(position = 7, value = "Tempo em atendimento nas chamadas recebidas", example = "0:05:00")
    private String talkTime;
    
    @ApiModelProperty(position = 8, value = "Tempo médio em atendimento nas chamadas recebidas", example = "0:03:12")
    private String avgTalkTime;
    
    /**
     * The campaign family mirrors the received family but splits outcomes into not answered and
     * answered: the examples give 5 + 5 = 10, with ratios of 0.5 each.
     */
    @ApiModelProperty(position = 9, value = "Chamadas de campanha", example = "10")
    private Integer dialerTotal;

    @ApiModelProperty(position = 10, value = "Chamadas de campanha não atendidas", example = "5")
    private Integer dialerNotAnswered;
    
    @ApiModelProperty(position = 11, value = "Chamadas de campanha atendidas", example = "5")
    private Integer dialerAnswered;
    
    /**
     * Same fraction convention as the received ratios: 5 not answered out of 10 campaign calls
     * gives 0.5.
     */
    @ApiModelProperty(position = 12, value = "Porcentagem de chamadas de campanha não atendidas", example = "0.5")
    private Double percentDialerNotAnswered;

    @ApiModelProperty(position = 13, value = "Porcentagem de chamadas de campanha atendidas", example = "0.5")
    private Double percentDialerAnswered;

    @ApiModelProperty(position = 14, value = "Tempo em atendimento nas chamadas de campanha", example = "0:03:00")
    private String dialerTalkTime;

    @ApiModelProperty(position = 15, value = "Tempo médio em atendimento nas chamadas de campanha", example = "0:01:07")
    private String avgDialerTalkTime;

    /**
     * Tracked originated calls follow the same pattern: 5 not answered plus 3 answered make the
     * example total of 8.
     */
    @ApiModelProperty(position = 16, value = "Chamadas originadas rastreadas", example = "8")
    private Integer trackedTotal;

    @ApiModelProperty(position = 17, value = "Chamadas originadas rastreadas não atendidas", example = "5")
    private Integer trackedNotAnswered;
    
    @ApiModelProperty(position = 18, value = "Chamadas originadas rastreadas atendidas", example = "3")
    private Integer trackedAnswered;
    
    /**
     * The example ratios trace from the counts above: 5 / 8 = 0.625 not answered and 3 / 8 = 0.375
     * answered, which together reach 1.
     */
    @ApiModelProperty(position = 19, value = "Porcentagem de chamadas originadas rastreadas não atendidas", example = "0.625")
    private Double percentTrackedNotAnswered;

    @ApiModelProperty(position = 20, value = "Porcentagem de chamadas originadas rastreadas atendidas", example = "0.375")
    private Double percentTrackedAnswered;

    /**
     * Talk time for tracked calls, in the same H:MM:SS text form as the other durations.
     */
    @ApiModelProperty(position = 21, value = "Tempo em atendimento nas chamadas originadas rastreadas", example = "0:05:30")
    private String trackedTalkTime;

    @ApiModelProperty(position = 22, value = "Tempo médio em atendimento nas chamadas originadas rastreadas", example = "0:01:58")
    private String avgTrackedTalkTime;

    /**
     * The accessors below are plain field reads and writes with no defaults or checks; a setter
     * given null simply clears its field.
     */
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

    public String getAvgTrackedTalkTime() {
        return avgTrackedTalkTime;
    }

    public void setAvgTrackedTalkTime(String avgTrackedTalkTime) {
        this.avgTrackedTalkTime = avgTrackedTalkTime;
    }

    /**
     * Builds the text from all fields in declaration order. String concatenation turns null fields
     * into the word null, so the output never throws on an unset field.
     */
    @Override
    public String toString() {
        return "JCallStatisticDayDto{" + "date=" + date + ", queue=" + queue + ", total=" + total
                + ", abandoned=" + abandoned + ", answered=" + answered + ", percentAbandoned="
                + percentAbandoned + ", percentAnswered=" + percentAnswered + ", talkTime="
                + talkTime + ", avgTalkTime=" + avgTalkTime + ", dialerTotal=" + dialerTotal
                + ", dialerNotAnswered=" + dialerNotAnswered + ", dialerAnswered="
                + dialerAnswered + ", percentDialerNotAnswered=" + percentDialerNotAnswered
                + ", percentDialerAnswered=" + percentDialerAnswered + ", dialerTalkTime="
                + dialerTalkTime + ", avgDialerTalkTime=" + avgDialerTalkTime
                + ", trackedTotal=" + trackedTotal + ", trackedNotAnswered=" + trackedNotAnswered
                + ", trackedAnswered=" + trackedAnswered + ", percentTrackedNotAnswered="
                + percentTrackedNotAnswered + ", percentTrackedAnswered=" + percentTrackedAnswered
                + ", trackedTalkTime=" + trackedTalkTime + ", avgTrackedTalkTime="
                + avgTrackedTalkTime + '}';
    }

}
