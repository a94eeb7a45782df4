/*
 * Extends the tracked call row with one flag showing whether the call's protocol (linkedid)
 * appears in more than one record. The annotation documents 1 for yes and 0 for no. The flag sits
 * at docs position 15, right after the parent's last field.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JTrackedActiveReportCallWithMultipleRecordsInfoDto extends JTrackedActiveReportCallDto{
    @ApiModelProperty(position = 15, value = "Indica se a chamada possui mais de um registro. Valores possíveis: 1 (sim), 0 (não)", allowableValues = "1,0", example = "1")
    private Integer linkedidWithMultipleRecords;

    public Integer getLinkedidWithMultipleRecords() {
        return linkedidWithMultipleRecords;
    }

    public void setLinkedidWithMultipleRecords(Integer linkedidWithMultipleRecords) {
        this.linkedidWithMultipleRecords = linkedidWithMultipleRecords;
    }

    @Override
    public String toString() {
        // The parent's text is embedded whole, with no separator before the new field, so the
        // output looks like ...{JTrackedActiveReportCallDto{...}linkedidWithMultipleRecords=1}.
        return "JTrackedActiveReportCallWithMultipleRecordsInfoDto{" +
                super.toString() +
                "linkedidWithMultipleRecords=" + linkedidWithMultipleRecords +
                '}';
    }
}
