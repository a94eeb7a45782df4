/*
 * Mutable bean with an implicit no-arg constructor and a setter per field, filled one property at
 * a time and read back through getters. The Swagger annotations only describe the fields in the
 * generated docs.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Report row for one agent login/logout interval. All values are preformatted text, and
 * positions 0 to 7 fix the order in the API docs.
 */
public class JAgentLoginLogoutDto {
    /**
     * Kept as plain text, with no link to any agent record; the value is whatever the caller set.
     */
    @ApiModelProperty(position = 0, value = "Nome do agente", example = "agente1")
    private String memberName;

    @ApiModelProperty(position = 1, value = "Nome do grupo", example = "Q600")
    private String queue;

    @ApiModelProperty(position = 2, value = "Ramal do agente", example = "'6002'")
    private String extension;

    /**
     * A day-first date kept as text, like the example, sorts by day first, so ordering rows by
     * this string is not chronological.
     */
    @ApiModelProperty(position = 3, value = "Data do login", example = "09/06/2022")
    private String dateLogin;

    @ApiModelProperty(position = 4, value = "Hora do login", example = "08:00:00")
    private String timeLogin;

    /**
     * Date and time of the logout are split like the login pair.
     */
    @ApiModelProperty(position = 5, value = "Data do logout", example = "09/06/2022")
    private String dateLogout;

    @ApiModelProperty(position = 6, value = "Hora do logout", example = "17:00:00")
    private String timeLogout;

    /**
     * Stored as given, not computed from the login and logout fields.
     */
    @ApiModelProperty(position = 7, value = "Tempo logado do agente", example = "9:00:00")
    private String activatedTime;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Kept as text like the example, so any leading zeros in the extension are preserved.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDateLogin() {
        return dateLogin;
    }

    public void setDateLogin(String dateLogin) {
        this.dateLogin = dateLogin;
    }

    public String getTimeLogin() {
        return timeLogin;
    }

    public void setTimeLogin(String timeLogin) {
        this.timeLogin = timeLogin;
    }

    public String getDateLogout() {
        return dateLogout;
    }

    public void setDateLogout(String dateLogout) {
        this.dateLogout = dateLogout;
    }

    public String getTimeLogout() {
        return timeLogout;
    }

    public void setTimeLogout(String timeLogout) {
        this.timeLogout = timeLogout;
    }

    public String getActivatedTime() {
        return activatedTime;
    }

    /**
     * Not checked against the login and logout pair, so a row from 08:00:00 to 17:00:00 can still
     * carry an activatedTime other than 9:00:00.
     */
    public void setActivatedTime(String activatedTime) {
        this.activatedTime = activatedTime;
    }
}
