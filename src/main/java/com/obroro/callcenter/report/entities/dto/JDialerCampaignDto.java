/*
 * Describes a campaign by name, creation time in epoch milliseconds, number of imported contacts
 * and queue number. All four fields carry both the required flag and @NotNull, so a validator
 * rejects an instance with any of them missing.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

public class JDialerCampaignDto {

    @ApiModelProperty(value = "Nome da camapnha", example = "Campanha 1", required = true)
    @NotNull
    private String name;
    @ApiModelProperty(value = "Data da criação da campanha em milissegundos", example = "1609498800000", required = true)
    @NotNull
    private Long creationDate;
    @ApiModelProperty(value = "Quantidade de contatos importados na campanha", example = "500", required = true)
    @NotNull
    private Integer addedContacts;
    /**
     * Queue number kept as text, like the queue fields of the call DTOs.
     */
    @ApiModelProperty(value = "Número do grupo", example = "'600'", required = true)
    @NotNull
    private String queue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Long creationDate) {
        this.creationDate = creationDate;
    }

    public Integer getAddedContacts() {
        return addedContacts;
    }

    public void setAddedContacts(Integer addedContacts) {
        this.addedContacts = addedContacts;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }
}
