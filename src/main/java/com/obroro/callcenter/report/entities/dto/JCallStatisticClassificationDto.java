/*
 * Holds one row of a call tally per classification: its label, how many calls it has and its
 * share, with Swagger order and examples on each field. Nothing here computes the percentage or
 * checks it against the quantity.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JCallStatisticClassificationDto {

    @ApiModelProperty(position = 0, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;

    @ApiModelProperty(position = 1, value = "Quantidade de chamadas classificadas", example = "500")
    private Integer quantity;

    /**
     * The example 0.5045 is a fraction of one, not a 0 to 100 figure.
     */
    @ApiModelProperty(position = 2, value = "Porcentagem de chamadas classificadas", example = "0.5045")
    private Double percentage;

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
    }
}
