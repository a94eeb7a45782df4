/*
 * Pairs a call id with the classification text to give that call; the class holds no rules of its
 * own.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * One item of a classification request: the id of a call and the classification to set. An
 * empty or null classification means "no classification".
 */
public class JCallClassificationDto {
    /**
     * Long rather than long, so an id missing from the request body stays null instead of becoming
     * 0.
     */
    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;

    @ApiModelProperty(position = 1, value = "Classificação da chamada", example = "Classificação A")
    private String classification;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }
}
