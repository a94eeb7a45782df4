/*
 * Holds call statistics for one queue over one hour slot of one day, as a mutable bean with raw
 * counts, counts by unique number, and the ratios between them. Values are only stored and
 * returned; no accessor computes or checks anything, so the caller that fills the object must keep
 * the ratios consistent with the counts. Swagger annotations order and describe the properties in
 * generated API docs, and toString prints all fields.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallStatisticPeriodDto {

    @ApiModelProperty(position = 0, value = "Data", example = "09/06/2022")
    private String date;

    /**
     * The hour is a display range such as 13:00 - 14:00, separate from startHour, which is
     * documented with the literal example "null" and may be left unset.
     */
    @ApiModelProperty(position = 1, value = "Hora", example = "13:00 - 14:00")
    private String hour;
    
    @ApiModelProperty(position = 2, value = "Hora de início", example = "null")
    private String startHour;

    @ApiModelProperty(position = 3, value = "Nome do grupo", example = "Q600")
    private String queue;

    @ApiModelProperty(position = 4, value = "Chamadas desistentes", example = "5")
    private Integer abandoned;

    /**
     * Distinct counts take each calling number once: in the example, 5 abandoned calls come from a
     * single number, and 15 answered calls come from 10 numbers.
     */
    @ApiModelProperty(position = 5, value = "Desistentes por número único", example = "1")
    private Integer abandonedDistinct;
    
    @ApiModelProperty(position = 6, value = "Chamadas atendidas", example = "15")
    private Integer answered;
    
    @ApiModelProperty(position = 7, value = "Chamadas atendidas por número único", example = "10")
    private Integer answeredDistinct;
    
    /**
     * The examples fit offered = abandoned + answered (5 + 15 = 20), though no code here enforces
     * it; the distinct offered example, 11, likewise equals 1 + 10 from the distinct fields.
     */
    @ApiModelProperty(position = 8, value = "Chamadas oferecidas", example = "20")
    private Integer offered;
    
    @ApiModelProperty(position = 9, value = "Chamadas oferecidas por número único", example = "11")
    private Integer offeredDistinct;

    /**
     * In the examples, ratios are fractions of 1 over offered calls: 5 / 20 = 0.25 abandoned and
     * 15 / 20 = 0.75 answered.
     */
    @ApiModelProperty(position = 10, value = "Porcentagem de chamadas desistentes", example = "0.25")
    private Double abandonedPercentage;

    @ApiModelProperty(position = 11, value = "Porcentagem de chamadas atendidas", example = "0.75")
    private Double answeredPercentage;

    /**
     * Distinct ratios use the distinct offered count: 1 / 11 rounds to 0.0909 and 10 / 11 to
     * 0.9091, shown to four decimals in the examples.
     */
    @ApiModelProperty(position = 12, value = "Porcentagem de desistentes por número único", example = "0.0909")
    private Double abandonedDistinctPercentage;

    @ApiModelProperty(position = 13, value = "Porcentagem de atendidas por número único", example = "0.9091")
    private Double answeredDistinctPercentage;

    /**
     * The accessors are plain field reads and writes, listed in a different order from the fields;
     * since the fields are boxed, each getter returns null until its setter has run.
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

    /**
     * Concatenates all fields in declaration order; unset fields print as null instead of
     * throwing.
     */
    @Override
    public String toString() {
        return "JCallStatisticPeriodDto{" + "date=" + date + ", hour=" + hour + ", startHour=" + startHour 
                + ", queue=" + queue + ", abandoned=" + abandoned + ", abandonedDistinct=" 
                + abandonedDistinct + ", answered=" + answered + ", answeredDistinct=" + answeredDistinct 
                + ", offered=" + offered + ", offeredDistinct=" + offeredDistinct 
                + ", abandonedPercentage=" + abandonedPercentage + ", answeredPercentage=" 
                + answeredPercentage + ", abandonedDistinctPercentage=" + abandonedDistinctPercentage
                + ", answeredDistinctPercentage=" + answeredDistinctPercentage + '}';
    }
}
