/*
 * Carries an ANS protocol record tied to a call and its queue, with Bean Validation constraints on
 * the fields a client must send. The constraints only run when something validates the object,
 * such as a Spring controller parameter marked @Valid. The setters themselves never check
 * anything.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class JAnsProtocolDto {

    /**
     * id and idGroupAns carry no constraints and may be left null by a client.
     */
    @ApiModelProperty(value = "Id do protocolo ANS", example = "1")
    private Long id;

    @ApiModelProperty(required = true, value = "Protocolo ANS da chamada", example = "'1111112022060700001'")
    @NotNull
    private String ansProtocol;

    @ApiModelProperty(required = true, value = "Protocolo da chamada", example = "'1654540246.1846'")
    @NotNull
    private String linkedid;

    @ApiModelProperty(value = "Identificador do grupo", example = "1")
    private Integer idGroupAns;

    @ApiModelProperty(required = true, value = "Número do grupo", example = "'600'")
    @NotNull
    private String queue;

    @ApiModelProperty(required = true, value = "Tipo da chamada", example = "0",
            notes = "Valores possíveis: O (Originada), 1 (Recebida)")
    @Min(0)
    @Max(1)
    private Integer callType;

    /**
     * ansDate has no constraint, so it may be null or any long value.
     */
    @ApiModelProperty(value = "Data da geração do protocolo ANS. Data em milissegundos", example = "1654628311000")
    private Long ansDate;

    //getters e setters
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAnsProtocol() {
        return ansProtocol;
    }

    public void setAnsProtocol(String ansProtocol) {
        this.ansProtocol = ansProtocol;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    public Integer getIdGroupAns() {
        return idGroupAns;
    }

    public void setIdGroupAns(Integer idGroupAns) {
        this.idGroupAns = idGroupAns;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public Integer getCallType() {
        return callType;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public Long getAnsDate() {
        return ansDate;
    }

    public void setAnsDate(Long ansDate) {
        this.ansDate = ansDate;
    }

    @Override
    public String toString() {
        // Includes all seven fields in declaration order, printing null for unset ones.
        return "JAnsProtocolDto{" +
                "id=" + id +
                ", ansProtocol=" + ansProtocol +
                ", linkedid=" + linkedid +
                ", idGroupAns=" + idGroupAns +
                ", queue=" + queue +
                ", callType=" + callType +
                ", ansDate=" + ansDate +
                '}';
    }
}
