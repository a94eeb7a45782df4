/*
 * Describes one abandoned call for an abandon-type report, including its queue wait, callback
 * status and whether its protocol appears in more than one record. All fields are strings except
 * the Integer flag. Each has a plain getter and setter that store and return the value without
 * checks, so formatting of dates, times and the hold time happens wherever the DTO is filled. The
 * Swagger annotations order the properties 0 to 10 in the generated docs, and toString renders all
 * eleven fields.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallAbandonTypeDto {

  @ApiModelProperty(position = 0, value = "Data da desistência da chamada", example = "09/06/2022")
  private String dateAbandon;

  @ApiModelProperty(position = 1, value = "Hora da desistência da chamada", example = "17:17:09")
  private String timeAbandon;

  /**
   * Hold time is a preformatted hours:minutes:seconds string, not a number, so it cannot be summed
   * or compared numerically without parsing.
   */
  @ApiModelProperty(position = 2, value = "Tempo de espera na fila", example = "0:00:10")
  private String holdTime;

  @ApiModelProperty(position = 3, value = "Nome do grupo", example = "Q600")
  private String queue;

  @ApiModelProperty(position = 4, value = "Número do chamador", example = "'55501234'")
  private String callerId;

  @ApiModelProperty(position = 5, value = "Tipo da desistência", example = "QUEUE")
  private String type;

  /**
   * originalLinkedid keeps the call's own protocol while linkedid, per its Swagger text, may hold
   * either that protocol or an alternative one, so the two can differ for the same call.
   */
  @ApiModelProperty(position = 6, value = "Protocolo da chamada", example = "'1654540246.1846'")
  private String originalLinkedid;

  @ApiModelProperty(position = 7, value = "Protocolo da chamada ou Protocolo Ans da chamada", example = "'1111112022060700001'")
  private String linkedid;

  @ApiModelProperty(position = 8, value = "Status do callback", example = "CALLBACK_AUTO")
  private String status;

  @ApiModelProperty(position = 9, value = "DID/Serviço", example = "null")
  private String callerIdNamePrefix;

  /**
   * allowableValues only documents 1 and 0; setLinkedidWithMultipleRecords accepts any Integer,
   * including null.
   */
  @ApiModelProperty(position = 10, value = "Indica se a chamada possui mais de um registro. Valores possíveis: 1 (sim), 0 (não)",  example = "1", allowableValues = "1,0")
  private Integer linkedidWithMultipleRecords;

  public String getDateAbandon() {
    return dateAbandon;
  }

  public void setDateAbandon(String dateAbandon) {
    this.dateAbandon = dateAbandon;
  }

  public String getTimeAbandon() {
    return timeAbandon;
  }

  public void setTimeAbandon(String timeAbandon) {
    this.timeAbandon = timeAbandon;
  }

  public String getHoldTime() {
    return holdTime;
  }

  public void setHoldTime(String holdTime) {
    this.holdTime = holdTime;
  }

  public String getQueue() {
    return queue;
  }

  public void setQueue(String queue) {
    this.queue = queue;
  }

  public String getCallerId() {
    return callerId;
  }

  public void setCallerId(String callerId) {
    this.callerId = callerId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getOriginalLinkedid() {
    return originalLinkedid;
  }

  public void setOriginalLinkedid(String originalLinkedid) {
    this.originalLinkedid = originalLinkedid;
  }

  public String getLinkedid() {
    return linkedid;
  }

  public void setLinkedid(String linkedid) {
    this.linkedid = linkedid;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getCallerIdNamePrefix() {
    return callerIdNamePrefix;
  }

  public void setCallerIdNamePrefix(String callerIdNamePrefix) {
    this.callerIdNamePrefix = callerIdNamePrefix;
  }

  public Integer getLinkedidWithMultipleRecords() {
    return linkedidWithMultipleRecords;
  }

  public void setLinkedidWithMultipleRecords(Integer linkedidWithMultipleRecords) {
    this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
  }

  @Override
  public String toString() {
    // String concatenation prints unset fields as the text null; a field added to the class must
    // also be added here by hand to appear.
    return "JCallAbandonTypeDto{" +
      "dateAbandon=" + dateAbandon +
      ", timeAbandon=" + timeAbandon +
      ", holdTime=" + holdTime +
      ", queue=" + queue +
      ", callerId=" + callerId +
      ", type=" + type +
      ", originalLinkedid=" + originalLinkedid +
      ", linkedid=" + linkedid +
      ", status=" + status +
      ", callerIdNamePrefix=" + callerIdNamePrefix +
      ", linkedidWithMultipleRecords=" + linkedidWithMultipleRecords +
      '}';
  }
}
