/*
 * Represents an abandoned call together with the latest callback update made for it: who made it,
 * from which extension and when. Its fields repeat those of JCallAbandonTypeDto and add an id and
 * three callback fields. Each is a String or boxed number with a plain getter and setter, so unset
 * values stay null and nothing is validated or converted. Swagger positions 0 to 14 fix the
 * property order in the generated docs. The abandon date and time are split across two strings,
 * but the callback moment is one combined date-time string.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallBackAbandonDto {

  /**
   * Boxed Long with no constructor to set it, so it is null until setId is called.
   */
  @ApiModelProperty(position = 0, value = "Id da chamada desistente", example = "1")
  private Long id;

  @ApiModelProperty(position = 1, value = "Data da desistência", example = "09/06/2022")
  private String dateAbandon;

  @ApiModelProperty(position = 2, value = "Hora da desistência", example = "17:17:09")
  private String timeAbandon;

  @ApiModelProperty(position = 3, value = "Tempo de espera na fila", example = "0:00:10")
  private String holdTime;

  @ApiModelProperty(position = 4, value = "Nome do grupo", example = "Q600")
  private String queue;

  @ApiModelProperty(position = 5, value = "Número do chamador", example = "'55501234'")
  private String callerId;

  @ApiModelProperty(position = 6, value = "Tipo da desistência", example = "QUEUE")
  private String type;

  /**
   * originalLinkedid is the call's own protocol; linkedid, per its Swagger text, may carry either
   * that protocol or an alternative one.
   */
  @ApiModelProperty(position = 7, value = "Protocolo da chamada", example = "'1654540246.1846'")
  private String originalLinkedid;

  @ApiModelProperty(position = 8, value = "Protocolo da chamada ou Protocolo Ans da chamada", example = "'1111112022060700001'")
  private String linkedid;

  /**
   * Free text rather than an enum, so any status string can be stored; the examples across these
   * DTOs use values such as SUCCESS and CALLBACK_AUTO.
   */
  @ApiModelProperty(position = 9, value = "Status do callback", example = "SUCCESS")
  private String status;

  /**
   * Kept as a formatted String here, whereas JCallBackAbandonStatusDto holds dateCallBack as a
   * Long, so moving data between the two requires a conversion.
   */
  @ApiModelProperty(position = 10, value = "Data da última atualização de callback", example = "09/06/2022 19:21:18")
  private String dateCallBack;

  @ApiModelProperty(position = 11, value = "Agente que fez a última atualização de callback", example = "operador1")
  private String agentCallBack;

  @ApiModelProperty(position = 12, value = "Ramal do agente que fez a última atualização de callback", example = "'6002'")
  private String extenCallBack;

  @ApiModelProperty(position = 13, value = "DID/Serviço", example = "null")
  private String callerIdNamePrefix;

  /**
   * Only the Swagger docs restrict this to 1 or 0; the setter stores any Integer or null.
   */
  @ApiModelProperty(position = 14, value = "Indica se a chamada possui mais de um registro. Valores possíveis: 1 (sim), 0 (não)",  example = "1", allowableValues = "1,0")
  private Integer linkedidWithMultipleRecords;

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

  public String getDateCallBack() {
    return dateCallBack;
  }

  public void setDateCallBack(String dateCallBack) {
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
    // Lists all fifteen fields in declaration order; null fields print as the text null, and a
    // field added later must be appended here to show up.
    return "JCallBackAbandonDto{" +
      "id=" + id +
      ", dateAbandon=" + dateAbandon +
      ", timeAbandon=" + timeAbandon +
      ", holdTime=" + holdTime +
      ", queue=" + queue +
      ", callerId=" + callerId +
      ", type=" + type +
      ", originalLinkedid=" + originalLinkedid +
      ", linkedid=" + linkedid +
      ", status=" + status +
      ", dateCallBack=" + dateCallBack +
      ", agentCallBack=" + agentCallBack +
      ", extenCallBack=" + extenCallBack +
      ", callerIdNamePrefix=" + callerIdNamePrefix +
      ", linkedidWithMultipleRecords=" + linkedidWithMultipleRecords +
      '}';
  }
}
