/*
 * Groups every call record that shares one call protocol, with one list per kind of call:
 * answered, abandoned, campaign and tracked outgoing. The only constructor takes all five values
 * at once, so an instance cannot be built empty. Setters can still replace any of them later. The
 * lists are stored and returned by reference, so changes made by the caller to a list after
 * construction show through this object.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class JReportProtocolDto {
    
    @ApiModelProperty(position = 0, value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String protocol;
    
    @ApiModelProperty(position = 1, value = "Registros de chamada recebida atendida")
    private List<JCallAnsweredDto> answeredCalls;
    
    @ApiModelProperty(position = 2, value = "Registros de chamada recebida desistida")
    private List<JCallAbandonDto> abandonCalls;
    
    @ApiModelProperty(position = 3, value = "Registros de chamada de campanha")
    private List<JDialerReportCallDto> dialerCalls;
    
    @ApiModelProperty(position = 4, value = "Registros de chamada originada rastreada")
    private List<JTrackedActiveReportCallDto> trackedActiveCalls;

    /**
     * Each argument is assigned directly, with no null check and no copy. A null list stays null,
     * and the caller's list object becomes this DTO's field.
     */
    public JReportProtocolDto(String protocol, List<JCallAnsweredDto> answeredCalls,
            List<JCallAbandonDto> abandonCalls, List<JDialerReportCallDto> dialerCalls,
            List<JTrackedActiveReportCallDto> trackedActiveCalls) {
        this.protocol = protocol;
        this.answeredCalls = answeredCalls;
        this.abandonCalls = abandonCalls;
        this.dialerCalls = dialerCalls;
        this.trackedActiveCalls = trackedActiveCalls;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * The getter hands back the same list object that is held here, not a copy, so adding to or
     * removing from it changes this DTO.
     */
    public List<JCallAnsweredDto> getAnsweredCalls() {
        return answeredCalls;
    }

    public void setAnsweredCalls(List<JCallAnsweredDto> answeredCalls) {
        this.answeredCalls = answeredCalls;
    }

    public List<JCallAbandonDto> getAbandonCalls() {
        return abandonCalls;
    }

    public void setAbandonCalls(List<JCallAbandonDto> abandonCalls) {
        this.abandonCalls = abandonCalls;
    }

    public List<JDialerReportCallDto> getDialerCalls() {
        return dialerCalls;
    }

    public void setDialerCalls(List<JDialerReportCallDto> dialerCalls) {
        this.dialerCalls = dialerCalls;
    }

    public List<JTrackedActiveReportCallDto> getTrackedActiveCalls() {
        return trackedActiveCalls;
    }

    public void setTrackedActiveCalls(List<JTrackedActiveReportCallDto> trackedActiveCalls) {
        this.trackedActiveCalls = trackedActiveCalls;
    }

    /**
     * Concatenating the lists calls each list's toString, which in turn prints every element's
     * toString. A null list prints as "null", and large lists produce a long string.
     */
    @Override
    public String toString() {
        return "JReportProtocolDto{"
                + "protocol=" + protocol
                + ", answeredCalls=" + answeredCalls
                + ", abandonCalls=" + abandonCalls
                + ", dialerCalls=" + dialerCalls
                + ", trackedActiveCalls=" + trackedActiveCalls
                + '}';
    }
}
