/*
 * One row of the campaign list. The name and a formatted creation date are shown to people, and
 * campaignKey tells apart campaigns that share a name.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * One campaign of the campaign list. creationDate is preformatted text (dd/mm/yy hh:mm).
 */
public class JDialerReportCampaignDto {
    @ApiModelProperty(position = 0, value = "Nome da campanha", example = "Campanha 1")
    private String name;

    /**
     * Already formatted text, so the list sorts it as a string, not as a date.
     */
    @ApiModelProperty(position = 1, value = "Data da criação da campanha", example = "01/01/21 08:00")
    private String creationDate;

    /**
     * The creation time in epoch seconds, then "___", then the name.
     */
    @ApiModelProperty(position = 2, value = "Chave da campanha", example = "1609498800___Campanha 1")
    private String campaignKey;

    /**
     * In the examples, the key's 1609498800 seconds is 2021-01-01 11:00 UTC. That is 08:00 at
     * UTC-3, which matches the example creationDate of 01/01/21 08:00.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
    }
}
