/*
 * Holds the callback status of one abandoned call. It is built either through setters or through
 * one of two constructors that fill different subsets: the seven-argument form records the queue
 * number, and the nine-argument form records the callback date, agent and extension. Fields the
 * chosen constructor does not set stay null, and getters return what was stored without
 * conversion. Unlike JCallBackAbandonDto, the abandon date is a single string and the callback
 * date is a Long.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Callback status of an abandoned call. Neither constructor sets id, so it stays null unless a
 * setter is called.
 */
public class JCallBackAbandonStatusDto {

  @ApiModelProperty("Id")
  private Long id;
  @ApiModelProperty(value = "Data da desistência", example = "2022-06-09 09:21:18")
  private String dateAbandon;
  @ApiModelProperty(value = "Número do grupo", example = "'600'")
  private String queue;
  /**
   * Has no Swagger annotation but does have a getter and setter, so it is the form of the queue
   * number that callers can read; numberQueue matches it only as set by the seven-argument
   * constructor.
   */
  private String queueNumber;
  /**
   * Hidden from Swagger and without a getter or setter; only the seven-argument constructor
   * assigns it, together with queueNumber.
   */
  @ApiModelProperty(hidden = true)
  private String numberQueue;
  @ApiModelProperty(value = "Número do chamador", example = "'55501234'")
  private String callerId;
  @ApiModelProperty(value = "Tipo da desistência", example = "QUEUE")
  private String type;
  @ApiModelProperty(value = "Protocolo da chamada", example = "'1654540246.1846'")
  private String linkedid;
  @ApiModelProperty(value = "Status do callback", example = "FAIL")
  private String status;
  /**
   * A Long rather than formatted text like the other date field, so getDateCallBack returns the
   * raw number and any formatting is left to the caller.
   */
  @ApiModelProperty(value = "Data da última atualização de callback", example = "2022-06-09 09:21:18")
  private Long dateCallBack;
  @ApiModelProperty(value = "Agente que fez a última atualização de callback", example = "operador1")
  private String agentCallBack;
  @ApiModelProperty(value = "Ramal do agente que fez a última atualização de callback", example = "'6002'")
  private String extenCallBack;

  /**
   * Leaves every field null; the object must be filled through setters before use.
   */
  public JCallBackAbandonStatusDto() {
  }

  /**
   * Leaves dateCallBack, agentCallBack and extenCallBack null, so getters for the callback details
   * return null on objects built this way.
   */
  public JCallBackAbandonStatusDto(String dateAbandon, String queue, String callerId, String type, String linkedid, String status, String numberQueue) {
    this.dateAbandon = dateAbandon;
    this.queue = queue;
    this.callerId = callerId;
    this.type = type;
    this.linkedid = linkedid;
    this.status = status;
    // Chained assignment stores the same String in both fields; a later setQueueNumber changes
    // only queueNumber, so the two can diverge.
    this.queueNumber = this.numberQueue = numberQueue;
  }

  /**
   * With callback details; queueNumber and numberQueue stay null.
   */
  public JCallBackAbandonStatusDto(String dateAbandon, String queue, String callerId, String type, String linkedid, String status, Long dateCallBack, String agentCallBack, String extenCallBack) {
    this.dateAbandon = dateAbandon;
    this.queue = queue;
    this.callerId = callerId;
    this.type = type;
    this.linkedid = linkedid;
    this.status = status;
    this.dateCallBack = dateCallBack;
    this.agentCallBack = agentCallBack;
    this.extenCallBack = extenCallBack;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getDateAbandon() {
    return dateAbandon;
  }

  public void setDateAbandon(String dateAbandon) {
    this.dateAbandon = dateAbandon;
  }

  public String getQueue() {
    return queue;
  }

  public void setQueue(String queue) {
    this.queue = queue;
  }

  public String getQueueNumber() {
    return queueNumber;
  }

  public void setQueueNumber(String queueNumber) {
    this.queueNumber = queueNumber;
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

  public Long getDateCallBack() {
    return dateCallBack;
  }

  public void setDateCallBack(Long dateCallBack) {
    this.dateCallBack = dateCallBack;
  }

  public String getAgentCallBack() {
    return agentCallBack;
  }

  public void setAgentCallBack(String agentCallBack) {
    this.agentCallBack = agentCallBack;
  }

  public String getExtenCallBack() {
    return extenCallBack;
  }

  public void setExtenCallBack(String extenCallBack) {
    this.extenCallBack = extenCallBack;
  }
}
