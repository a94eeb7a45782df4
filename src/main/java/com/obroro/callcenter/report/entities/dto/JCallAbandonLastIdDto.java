/*
 * Carries one abandoned-call row for the report API as a mutable bean: nine private fields, each
 * exposed through a plain getter and setter with no validation or conversion, so whatever the
 * caller stores is returned unchanged. The Swagger annotations only shape the generated API
 * documentation, ordering properties by position 0 to 8 and giving sample values; they do not
 * check input. Date and time of abandonment are separate preformatted strings, so any formatting
 * must happen before the setters are called.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallAbandonLastIdDto {

  /**
   * Long rather than long, so it reads as null until setId is called.
   */
  @ApiModelProperty(position = 0, value = "Id da chamada desistente", example = "1")
  private Long id;

  @ApiModelProperty(position = 1, value = "Data da desistência", example = "09/06/2022")
  private String dateAbandon;

  @ApiModelProperty(position = 2, value = "Hora da desistência", example = "17:17:09")
  private String timeAbandon;

  /**
   * The Swagger text calls queue the group number and queueDescription the group name, whereas
   * JCallAbandonTypeDto documents its queue field as the name.
   */
  @ApiModelProperty(position = 3, value = "Número do grupo", example = "'600'")
  private String queue;

  @ApiModelProperty(position = 4, value = "Número do chamador", example = "'55501234'")
  private String callerId;

  @ApiModelProperty(position = 5, value = "Protocolo da chamada", example = "'1654540246.1846'")
  private String linkedid;

  @ApiModelProperty(position = 6, value = "Tipo da desitência", example = "QUEUE")
  private String type;

  @ApiModelProperty(position = 7, value = "Ramal do agente", example = "''")
  private String extension;

  @ApiModelProperty(position = 8, value = "Nome do grupo", example = "Q600")
  private String queueDescription;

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

  public String getLinkedid() {
    return linkedid;
  }

  public void setLinkedid(String linkedid) {
    this.linkedid = linkedid;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public String getQueueDescription() {
    return queueDescription;
  }

  public void setQueueDescription(String queueDescription) {
    this.queueDescription = queueDescription;
  }
}
