/*
 * Describes one refusal of a campaign call by an agent: the campaign, the contact being called,
 * the queue, the agent and extension, the refusal time and the attempt count. Bean Validation
 * annotations require every field except id and queueDescription, and @Valid carries validation
 * into the nested contact. The setters only assign, so these rules apply only when a validator
 * checks the object. Swagger reads the position, required and example attributes to describe the
 * model.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class JDialerAgentRefusalDto {

    /**
     * The id is optional and has no constraint, so validation accepts an object without one.
     */
    @ApiModelProperty(position = 0, value = "Id da campanha", example = "1")
    private Long id;

    @ApiModelProperty(position = 1, required = true, value = "Nome da campanha", example = "Campanha 1")
    @NotNull
    private String campaignName;

    /**
     * campaignCreationDate and callDate are both millisecond values held as Long rather than a
     * date type. The two examples differ by 7,800,000 ms, which is 130 minutes.
     */
    @ApiModelProperty(position = 2, required = true, example = "1609498800000", value = "Data da criação da campanha em milissegundos")
    @NotNull
    private Long campaignCreationDate;

    @ApiModelProperty(position = 3, required = true, value = "Informações do Mailing")
    @Valid
    @NotNull
    private JDialerMailingContactDto contact;

    /**
     * The queue number and the extension are text, with quoted examples.
     */
    @ApiModelProperty(position = 4, required = true, value = "Número do grupo", example = "'600'")
    @NotNull
    private String queue;

    /**
     * queueDescription is the only descriptive field left optional.
     */
    @ApiModelProperty(position = 5, value = "Nome da grupo", example = "Q600")
    private String queueDescription;

    @ApiModelProperty(position = 6, required = true, value = "Nome do agente", example = "agente01")
    @NotNull
    private String memberName;

    @ApiModelProperty(position = 7, required = true, value = "Ramal do agente", example = "'6002'")
    @NotNull
    private String extension;

    @ApiModelProperty(position = 8, required = true, example = "1609506600000", value = "Data de recusa da ligação em milissegundos")
    @NotNull
    private Long callDate;

    /**
     * Only presence is required. No range is enforced, so zero or negative attempt counts pass
     * validation.
     */
    @ApiModelProperty(position = 9, required = true, value = "Número de tentativas", example = "3")
    @NotNull
    private Integer attempt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public Long getCampaignCreationDate() {
        return campaignCreationDate;
    }

    public void setCampaignCreationDate(Long campaignCreationDate) {
        this.campaignCreationDate = campaignCreationDate;
    }

    public JDialerMailingContactDto getContact() {
        return contact;
    }

    public void setContact(JDialerMailingContactDto contact) {
        this.contact = contact;
    }

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getQueueDescription() {
        return queueDescription;
    }

    public void setQueueDescription(String queueDescription) {
        this.queueDescription = queueDescription;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Long getCallDate() {
        return callDate;
    }

    public void setCallDate(Long callDate) {
        this.callDate = callDate;
    }

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    @Override
    public String toString() {
        // Prints every field. contact appears through its own toString, and absent values print as
        // "null".
        return "JDialerAgentRefusalDto{" +
                "id=" + id +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", contact=" + contact +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callDate=" + callDate +
                ", attempt=" + attempt +
                '}';
    }

}
