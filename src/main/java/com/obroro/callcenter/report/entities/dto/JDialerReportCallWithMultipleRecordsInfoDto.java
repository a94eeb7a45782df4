/*
 * Adds one flag to the dialer call report record, marking whether the call's linkedid maps to more
 * than one record. toString appends the flag after the parent's own text.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JDialerReportCallWithMultipleRecordsInfoDto extends JDialerReportCallDto {

    /**
     * Boxed, so it stays null until set. The setter accepts any Integer, not only the documented 1
     * or 0.
     */
    @ApiModelProperty(position = 18, value = "Indica se a chamada possui mais de um registro. Valores possíveis: 1 (sim), 0 (não)", allowableValues = "1,0", example = "1")
    private Integer linkedidWithMultipleRecords;

    // Getters and setters

    public Integer getLinkedidWithMultipleRecords() {
        return linkedidWithMultipleRecords;
    }

    public void setLinkedidWithMultipleRecords(Integer linkedidWithMultipleRecords) {
        this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
    }

    @Override
    public String toString() {
        return "JDialerReportCallWithMultipleRecordsInfoDto{" +
                super.toString() +
                "linkedidWithMultipleRecords=" + linkedidWithMultipleRecords +
                '}';
    }
}
