/*
 * Carries per-queue call counts and averages for received calls, split into abandoned and answered
 * calls, as one flat bean with a getter and setter per field. No constructor is declared, so Java
 * supplies the no-arg one and every field starts as null until a setter fills it. All numbers are
 * boxed Long, so a missing figure stays null rather than zero, and readers must check for null
 * before unboxing. The Swagger annotations only describe each property for the generated API
 * documentation; they neither compute nor validate any value.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JQueueCallsQtyDto {

    /**
     * The group number is kept as text. The sample is wrapped in quotes so the documentation shows
     * a numeric-looking queue as a string rather than as a number.
     */
    @ApiModelProperty(position = 0, value = "Número do grupo", example = "'600'")
    private String queue;
    
    /**
     * The totals of abandoned and answered calls are set independently of the threshold buckets
     * below; nothing in the class checks that a bucket stays at or below its total.
     */
    @ApiModelProperty(position = 1, value = "Quantidade de chamadas desistentes", example = "27")
    private Long qtyAbandoned;
    
    @ApiModelProperty(position = 2, value = "Quantidade de chamadas atendidas", example = "118")
    private Long qtyAnswered;
    
    /**
     * Averages are documented as seconds, but a Long holds whole numbers only, so whoever fills
     * these fields must supply an integer count of seconds.
     */
    @ApiModelProperty(position = 3, value = "Média do tempo de desistência das chamadas abandonadas. Tempo em segundos", example = "108.3030")
    private Long averageAbandonTime;
    
    @ApiModelProperty(position = 4, value = "Média do tempo de espera na fila das chamadas atendidas. Tempo em segundos", example = "59.0826")
    private Long averageHoldTime;
    
    @ApiModelProperty(position = 5, value = "Média do tempo de atendimento das chamadas atendidas. Tempo em segundos", example = "257.9572")
    private Long averageTalkTime;
    
    /**
     * Abandon buckets at 10, 20, 30, 40, 50, 60 and 90 seconds. By their descriptions each counts
     * calls given up "within" its limit, so a call abandoned at 8 seconds falls inside every
     * bucket, and the samples (25, 26, … 27) never drop as the limit grows.
     */
    @ApiModelProperty(position = 6, value = "Quantidade de chamadas desistidas dentro do tempo de 10 segundos", example = "25")
    private Long qtyAbandon10;
    
    @ApiModelProperty(position = 7, value = "Quantidade de chamadas desistidas dentro do tempo de 20 segundos", example = "26")
    private Long qtyAbandon20;
    
    @ApiModelProperty(position = 8, value = "Quantidade de chamadas desistidas dentro do tempo de 30 segundos", example = "26")
    private Long qtyAbandon30;
    
    @ApiModelProperty(position = 9, value = "Quantidade de chamadas desistidas dentro do tempo de 40 segundos", example = "26")
    private Long qtyAbandon40;
    
    @ApiModelProperty(position = 10, value = "Quantidade de chamadas desistidas dentro do tempo de 50 segundos", example = "26")
    private Long qtyAbandon50;
    
    @ApiModelProperty(position = 11, value = "Quantidade de chamadas desistidas dentro do tempo de 60 segundos", example = "26")
    private Long qtyAbandon60;
    
    @ApiModelProperty(position = 12, value = "Quantidade de chamadas desistidas dentro do tempo de 90 segundos", example = "27")
    private Long qtyAbandon90;
    
    /**
     * Answered-call buckets use the same seven limits as the abandon buckets, applied to time
     * spent waiting in the queue before being answered.
     */
    @ApiModelProperty(position = 13, value = "Quantidade de chamadas atendidas dentro do tempo de 10 segundos", example = "91")
    private Long qtyHold10;
    
    @ApiModelProperty(position = 14, value = "Quantidade de chamadas atendidas dentro do tempo de 20 segundos", example = "97")
    private Long qtyHold20;
    
    @ApiModelProperty(position = 15, value = "Quantidade de chamadas atendidas dentro do tempo de 30 segundos", example = "100")
    private Long qtyHold30;
    
    @ApiModelProperty(position = 16, value = "Quantidade de chamadas atendidas dentro do tempo de 40 segundos", example = "1002")
    private Long qtyHold40;
    
    @ApiModelProperty(position = 17, value = "Quantidade de chamadas atendidas dentro do tempo de 50 segundos", example = "102")
    private Long qtyHold50;
    
    @ApiModelProperty(position = 18, value = "Quantidade de chamadas atendidas dentro do tempo de 60 segundos", example = "102")
    private Long qtyHold60;
    
    @ApiModelProperty(position = 19, value = "Quantidade de chamadas atendidas dentro do tempo de 90 segundos", example = "102")
    private Long qtyHold90;

    /**
     * Each getter returns the stored boxed value as is, which is null if its setter was never
     * called.
     */
    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public Long getQtyAbandoned() {
        return qtyAbandoned;
    }

    public void setQtyAbandoned(Long qtyAbandoned) {
        this.qtyAbandoned = qtyAbandoned;
    }

    public Long getQtyAnswered() {
        return qtyAnswered;
    }

    public void setQtyAnswered(Long qtyAnswered) {
        this.qtyAnswered = qtyAnswered;
    }

    public Long getAverageAbandonTime() {
        return averageAbandonTime;
    }

    public void setAverageAbandonTime(Long averageAbandonTime) {
        this.averageAbandonTime = averageAbandonTime;
    }

    public Long getAverageHoldTime() {
        return averageHoldTime;
    }

    public void setAverageHoldTime(Long averageHoldTime) {
        this.averageHoldTime = averageHoldTime;
    }

    public Long getAverageTalkTime() {
        return averageTalkTime;
    }

    public void setAverageTalkTime(Long averageTalkTime) {
        this.averageTalkTime = averageTalkTime;
    }

    public Long getQtyAbandon10() {
        return qtyAbandon10;
    }

    public void setQtyAbandon10(Long qtyAbandon10) {
        this.qtyAbandon10 = qtyAbandon10;
    }

    public Long getQtyAbandon20() {
        return qtyAbandon20;
    }

    public void setQtyAbandon20(Long qtyAbandon20) {
        this.qtyAbandon20 = qtyAbandon20;
    }

    public Long getQtyAbandon30() {
        return qtyAbandon30;
    }

    public void setQtyAbandon30(Long qtyAbandon30) {
        this.qtyAbandon30 = qtyAbandon30;
    }

    public Long getQtyAbandon40() {
        return qtyAbandon40;
    }

    public void setQtyAbandon40(Long qtyAbandon40) {
        this.qtyAbandon40 = qtyAbandon40;
    }

    public Long getQtyAbandon50() {
        return qtyAbandon50;
    }

    public void setQtyAbandon50(Long qtyAbandon50) {
        this.qtyAbandon50 = qtyAbandon50;
    }

    public Long getQtyAbandon60() {
        return qtyAbandon60;
    }

    public void setQtyAbandon60(Long qtyAbandon60) {
        this.qtyAbandon60 = qtyAbandon60;
    }

    public Long getQtyAbandon90() {
        return qtyAbandon90;
    }

    public void setQtyAbandon90(Long qtyAbandon90) {
        this.qtyAbandon90 = qtyAbandon90;
    }

    public Long getQtyHold10() {
        return qtyHold10;
    }

    public void setQtyHold10(Long qtyHold10) {
        this.qtyHold10 = qtyHold10;
    }

    public Long getQtyHold20() {
        return qtyHold20;
    }

    public void setQtyHold20(Long qtyHold20) {
        this.qtyHold20 = qtyHold20;
    }

    public Long getQtyHold30() {
        return qtyHold30;
    }

    public void setQtyHold30(Long qtyHold30) {
        this.qtyHold30 = qtyHold30;
    }

    public Long getQtyHold40() {
        return qtyHold40;
    }

    public void setQtyHold40(Long qtyHold40) {
        this.qtyHold40 = qtyHold40;
    }

    public Long getQtyHold50() {
        return qtyHold50;
    }

    public void setQtyHold50(Long qtyHold50) {
        this.qtyHold50 = qtyHold50;
    }

    public Long getQtyHold60() {
        return qtyHold60;
    }

    public void setQtyHold60(Long qtyHold60) {
        this.qtyHold60 = qtyHold60;
    }

    /**
     * This is the last documented property. Swagger positions run from 0 to 19 in declaration
     * order, so a new field needs position 20 or higher to be listed after this one.
     */
    public Long getQtyHold90() {
        return qtyHold90;
    }

    public void setQtyHold90(Long qtyHold90) {
        this.qtyHold90 = qtyHold90;
    }

}
