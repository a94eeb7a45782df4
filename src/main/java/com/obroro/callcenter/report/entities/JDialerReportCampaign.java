/*
 * Immutable row of three Strings, set once in the constructor and read through getters.
 */
package com.obroro.callcenter.report.entities;

/**
 * One campaign of the campaign list. creationDate is already formatted as text
 * (dd/mm/yy hh:mm) and is never parsed here.
 */
public class JDialerReportCampaign {
    private String name;
    /**
     * Because this is day-first display text, sorting by it compares the day before the month and
     * year, which is not chronological order.
     */
    private String creationDate;
    private String campaignKey;

    /**
     * The argument order is name, creationDate, campaignKey, not the SELECT order. All three are
     * Strings, so a swap still compiles.
     */
    public JDialerReportCampaign(String name, String creationDate, String campaignKey) {
        this.name = name;
        this.creationDate = creationDate;
        this.campaignKey = campaignKey;
    }

    public String getName() {
        return name;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCampaignKey() {
        return campaignKey;
    }
}
