/*
 * Holds one abandoned call as plain strings plus a Long id. It is the request body that
 * JCallCenterClientService posts through ICallCenterApi to the abandon endpoint.
 */
package com.obroro.callcenter.report.entities.dto;

public class JCallAbandonStatusDto {

  private Long id;
  private String dateAbandon;
  private String queue;
  private String callerId;
  private String type;
  private String linkedid;
  private String status;

  /**
   * Leaves every field null, so all values must come from the setters.
   */
  public JCallAbandonStatusDto() {}

  /**
   * Sets the six call fields but not id, which stays null until setId is called.
   */
  public JCallAbandonStatusDto(String dateAbandon,
      String queue,String callerId, String type,
      String linkedid, String status) {
    super();
    this.dateAbandon = dateAbandon;
    this.queue = queue;
    this.callerId = callerId;
    this.type = type;
    this.linkedid = linkedid;
    this.status = status;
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

}
