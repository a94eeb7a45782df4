/*
 * Builds one row of classification counts from primitive arguments and boxes them into wrapper
 * fields, so quantity and percentage are never null once the row exists. The classification String
 * itself can still be null.
 */
package com.obroro.callcenter.report.entities;

/**
 * Calls per classification: received calls, tracked active calls and dialer calls. Percentages are
 * fractions (0.5 is half). Only the received figures have counterparts in
 * JCallStatisticClassificationDto, so only they have getters and are carried over by the mapper;
 * the tracked and dialer figures are kept but not read.
 */
public class JCallStatisticClassification {
    private String callClassification;
    private Integer quantity;
    private Double percentage;
    private Integer qtyTracked;
    private Double percTracked;
    private Integer qtyDialer;
    private Double percDialer;

    /**
     * Arguments follow the SQL aliases call_classification, quantity, percentage, qty_tracked,
     * perc_tracked, qty_dialer and perc_dialer. The rollup row has a null classification.
     */
    public JCallStatisticClassification(String callClassification, int quantity, double percentage, int qtyTracked,
                                        double percTracked, int qtyDialer, double percDialer) {
        // The parameters are primitives, so a caller that holds a null Integer or Double fails
        // with NullPointerException while unboxing, before this body runs; a SQL null must become
        // 0 first.
        this.callClassification = callClassification;
        this.quantity = quantity;
        this.percentage = percentage;
        this.qtyTracked = qtyTracked;
        this.percTracked = percTracked;
        this.qtyDialer = qtyDialer;
        this.percDialer = percDialer;
    }

    public String getCallClassification() {
        return callClassification;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getPercentage() {
        return percentage;
    }
}
