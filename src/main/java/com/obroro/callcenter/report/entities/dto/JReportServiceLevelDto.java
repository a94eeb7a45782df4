/*
 * Holds one row of a service-level report: one queue for one date and hour slot, with counts,
 * rates and average times for received calls. Every value arrives already computed and, for dates
 * and times, already formatted as display text. The class only stores values through plain getters
 * and setters and prints them in toString. Nothing here keeps the counts, percentages and service
 * level consistent with one another.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JReportServiceLevelDto {
    
    @ApiModelProperty(position = 0, value = "Número do grupo", example = "'800'")
    private String queue;

    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q800")
    private String queueDescription;

    /**
     * The date, the hour range and the start hour are free text, not parsed types. The hour field
     * carries a range such as "13:00 - 14:00", while startHour repeats only its first part,
     * "13:00".
     */
    @ApiModelProperty(position = 2, value = "Data", example = "09/06/2022")
    private String date;

    @ApiModelProperty(position = 3, value = "Hora", example = "13:00 - 14:00")
    private String hour;
    
    @ApiModelProperty(position = 4, value = "Hora de início", example = "13:00")
    private String startHour;

    /**
     * Integer counts. In the documented sample, 5 abandoned plus 15 answered gives a receivedTotal
     * of 20, but the class does not enforce that sum.
     */
    @ApiModelProperty(position = 5, value = "Chamadas recebidas desistentes", example = "5")
    private Integer receivedAbandoned;

    @ApiModelProperty(position = 6, value = "Chamadas recebidas atendidas", example = "15")
    private Integer receivedAnswered;

    @ApiModelProperty(position = 7, value = "Chamadas recebidas", example = "20")
    private Integer receivedTotal;

    /**
     * Rates are fractions from 0 to 1, not 0 to 100. With the sample counts, 5 / 20 = 0.25
     * abandoned and 15 / 20 = 0.75 answered.
     */
    @ApiModelProperty(position = 8, value = "Porcentagem de chamadas recebidas desistentes", example = "0.25")
    private Double receivedAbandonedPercentage;

    @ApiModelProperty(position = 9, value = "Porcentagem de chamadas recebidas atendidas", example = "0.75")
    private Double receivedAnsweredPercentage;
    
    /**
     * These count calls abandoned or answered inside the time limit set by the report's
     * calculation basis. That limit is not stored in this DTO.
     */
    @ApiModelProperty(position = 10, value = "Chamadas recebidas desistidas dentro do tempo definido na base de cálculo", example = "2")
    private Integer receivedAbandonedWithinThreshold;
    
    @ApiModelProperty(position = 11, value = "Chamadas recebidas atendidas dentro do tempo definido na base de cálculo", example = "10")
    private Integer receivedAnsweredWithinThreshold;

    /**
     * Average times are formatted strings of hours, minutes and seconds, such as "0:01:24" for 84
     * seconds, so they cannot be summed or compared numerically without parsing.
     */
    @ApiModelProperty(position = 12, value = "Tempo médio de desistência", example = "0:01:24")
    private String receivedAvgAbandonTime;

    @ApiModelProperty(position = 13, value = "Tempo médio de espera", example = "0:00:56")
    private String receivedAvgHoldTime;

    @ApiModelProperty(position = 14, value = "Tempo médio de atendimento", example = "0:02:13")
    private String receivedAvgTalkTime;

    /**
     * The service level is a fraction from 0 to 1 for the configured time limit. It is supplied
     * from outside rather than derived from the fields above.
     */
    @ApiModelProperty(position = 15, value = "Nível de serviço para o tempo definido na base de cálculo", example = "0.5556")
    private Double serviceLevel;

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

    public Integer getReceivedAbandoned() {
        return receivedAbandoned;
    }

    public void setReceivedAbandoned(Integer receivedAbandoned) {
        this.receivedAbandoned = receivedAbandoned;
    }

    public Integer getReceivedAnswered() {
        return receivedAnswered;
    }

    public void setReceivedAnswered(Integer receivedAnswered) {
        this.receivedAnswered = receivedAnswered;
    }

    public Integer getReceivedTotal() {
        return receivedTotal;
    }

    public void setReceivedTotal(Integer receivedTotal) {
        this.receivedTotal = receivedTotal;
    }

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

    public Integer getReceivedAbandonedWithinThreshold() {
        return receivedAbandonedWithinThreshold;
    }

    public void setReceivedAbandonedWithinThreshold(Integer receivedAbandonedWithinThreshold) {
        this.receivedAbandonedWithinThreshold = receivedAbandonedWithinThreshold;
    }

    public Integer getReceivedAnsweredWithinThreshold() {
        return receivedAnsweredWithinThreshold;
    }

    public void setReceivedAnsweredWithinThreshold(Integer receivedAnsweredWithinThreshold) {
        this.receivedAnsweredWithinThreshold = receivedAnsweredWithinThreshold;
    }

    public String getReceivedAvgAbandonTime() {
        return receivedAvgAbandonTime;
    }

    public void setReceivedAvgAbandonTime(String receivedAvgAbandonTime) {
        this.receivedAvgAbandonTime = receivedAvgAbandonTime;
    }

    public String getReceivedAvgHoldTime() {
        return receivedAvgHoldTime;
    }

    public void setReceivedAvgHoldTime(String receivedAvgHoldTime) {
        this.receivedAvgHoldTime = receivedAvgHoldTime;
    }

    public String getReceivedAvgTalkTime() {
        return receivedAvgTalkTime;
    }

    public void setReceivedAvgTalkTime(String receivedAvgTalkTime) {
        this.receivedAvgTalkTime = receivedAvgTalkTime;
    }

    public Double getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(Double serviceLevel) {
        this.serviceLevel = serviceLevel;
    }
    
    /**
     * Every field is printed in declaration order, and null values appear as "null".
     */
    @Override
    public String toString() {
        return "JReportServiceLevelDto{"
                + "queue=" + queue
                + ", queueDescription=" + queueDescription
                + ", date=" + date
                + ", hour=" + hour
                + ", startHour=" + startHour
                + ", receivedAbandoned=" + receivedAbandoned
                + ", receivedAnswered=" + receivedAnswered
                + ", receivedTotal=" + receivedTotal
                + ", receivedAbandonedPercentage=" + receivedAbandonedPercentage
                + ", receivedAnsweredPercentage=" + receivedAnsweredPercentage
                + ", receivedAbandonedWithinThreshold=" + receivedAbandonedWithinThreshold
                + ", receivedAnsweredWithinThreshold=" + receivedAnsweredWithinThreshold
                + ", receivedAvgAbandonTime=" + receivedAvgAbandonTime
                + ", receivedAvgHoldTime=" + receivedAvgHoldTime
                + ", receivedAvgTalkTime=" + receivedAvgTalkTime
                + ", serviceLevel=" + serviceLevel
                + '}';
    }
}
