/*
 * Extends JCallAnsweredDto with a single 1/0 flag saying whether the call's protocol has several
 * records; position 14 orders it after lower-numbered properties in the Swagger docs, and toString
 * embeds the parent's text before the flag.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallAnsweredWithMultipleRecordsInfoDto extends JCallAnsweredDto{

  @ApiModelProperty(position = 14, value = "Indica se a chamada possui mais de um registro.  Valores possíveis: 1 (sim), 0 (não)",  example = "1", allowableValues = "1,0")
  private Integer linkedidWithMultipleRecords;

  public Integer getLinkedidWithMultipleRecords() {
    return linkedidWithMultipleRecords;
  }

  public void setLinkedidWithMultipleRecords(Integer linkedidWithMultipleRecords) {
    this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
  }

  @Override
  public String toString() {
    return "JCallAnsweredWithMultipleRecordsInfoDto{" +
      super.toString() +
      "linkedidWithMultipleRecords=" + linkedidWithMultipleRecords +
      '}';
  }
}
