/*
 * Holds the two search inputs for a call lookup: the agent's user name and the call protocol.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JSearchCallDto {
    
    @ApiModelProperty(value = "Nome do agente", example = "agente.exemplo")
    private String user;
    
    /**
     * The call protocol goes under the property name linkedId, with a capital I. The same protocol
     * appears as linkedid in JTrackedActiveCallDto, so the JSON keys differ between the two.
     */
    @ApiModelProperty(value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String linkedId;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }
}
