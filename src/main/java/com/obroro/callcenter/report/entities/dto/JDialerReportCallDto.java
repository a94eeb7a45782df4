/*
 * Holds one row of the call report, combining campaign, contact, dialing, queue, agent and outcome
 * data. Dates, times and talk time arrive as display-ready strings, while id, status and attempt
 * stay numeric. Two protocol fields coexist: per their documentation, linkedid may hold either the
 * call protocol or an ANS protocol, while originalLinkedid keeps the call protocol. There are no
 * validation annotations and no logic beyond accessors and a toString.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

public class JDialerReportCallDto {

    /**
     * Numeric row id, the only Long in the class.
     */
    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;
    @ApiModelProperty(position = 1, value = "Nome da campanha", example = "Campanha 1")
    private String campaignName;
    /**
     * Preformatted with a two-digit year and hours and minutes, unlike the four-digit-year
     * callDate.
     */
    @ApiModelProperty(position = 2, value = "Data da criação da campanha", example = "14/01/22 16:35")
    private String campaignCreationDate;
    @ApiModelProperty(position = 3, value = "Nome do mailing", example = "João S.")
    private String contactName;
    /**
     * The contact's registered number, which can differ from the dialed number that follows.
     */
    @ApiModelProperty(position = 4, value = "Telefone do mailing", example = "'55550100'")
    private String mainPhoneNumber;
    @ApiModelProperty(position = 5, value = "Número discado", example = "'55550115'")
    private String dialedPhoneNumber;
    /**
     * Date and time of the call are kept as separate strings, so a caller joins them to get a full
     * timestamp.
     */
    @ApiModelProperty(position = 6, value = "Data da ligação", example = "05/06/2022")
    private String callDate;
    @ApiModelProperty(position = 7, value = "Hora da ligação", example = "09:45:53")
    private String callTime;
    /**
     * Queue number as text, with its display name in the next field.
     */
    @ApiModelProperty(position = 8, value = "Número do grupo", example = "'600'")
    private String queue;
    @ApiModelProperty(position = 9, value = "Nome do grupo", example = "Q600")
    private String queueDescription;
    @ApiModelProperty(position = 10, value = "Nome do agente", example = "fulano")
    private String memberName;
    @ApiModelProperty(position = 11, value = "Ramal do agente", example = "'6002'")
    private String extension;
    /**
     * allowableValues documents 1 (answered) and 2 (not answered). No constraint enforces that set
     * at runtime.
     */
    @ApiModelProperty(position = 12, value = "Status da chamada. Valores possíveis: 1 (atendida),  2 (não atendida)", allowableValues = "1,2", example = "1")
    private Integer callStatus;
    /**
     * Free text, and null when the call has no classification.
     */
    @ApiModelProperty(position = 13, value = "Classificação da chamada", example = "Classificação A")
    private String callClassification;
    /**
     * Formatted hours:minutes:seconds text, unlike the Integer seconds in
     * JDialerCallClassificationDto. The example 0:15:07 is 15 × 60 + 7 = 907 seconds.
     */
    @ApiModelProperty(position = 14, value = "Tempo em atendimento", example = "0:15:07")
    private String talkTime;
    @ApiModelProperty(position = 15, value = "Número da tentativa", example = "2")
    private Integer attempt;
    /**
     * May carry either the call protocol or the ANS protocol. The ANS example is all digits with
     * no dot, while the call protocol example has one.
     */
    @ApiModelProperty(position = 16, value = "Protocolo da chamada ou protocolo ANS da chamada", example = "'1111112022060700001'")
    private String linkedid;
    /**
     * Keeps the call protocol even when linkedid holds the ANS value, so a row can still be linked
     * back to the dialed call.
     */
    @ApiModelProperty(position = 17, value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String originalLinkedid;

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

    public String getCampaignCreationDate() {
        return campaignCreationDate;
    }

    public void setCampaignCreationDate(String campaignCreationDate) {
        this.campaignCreationDate = campaignCreationDate;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMainPhoneNumber() {
        return mainPhoneNumber;
    }

    public void setMainPhoneNumber(String mainPhoneNumber) {
        this.mainPhoneNumber = mainPhoneNumber;
    }

    public String getDialedPhoneNumber() {
        return dialedPhoneNumber;
    }

    public void setDialedPhoneNumber(String dialedPhoneNumber) {
        this.dialedPhoneNumber = dialedPhoneNumber;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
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

    public Integer getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(Integer callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
    }

    public String getTalkTime() {
        return talkTime;
    }

    /**
     * Takes the already formatted text, so a caller holding raw seconds must format them first.
     */
    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }

    public String getOriginalLinkedid() {
        return originalLinkedid;
    }

    public void setOriginalLinkedid(String originalLinkedid) {
        this.originalLinkedid = originalLinkedid;
    }

    @Override
    public String toString() {
        // Lists all 18 fields in declaration order. Nulls print as the text null and string values
        // are not quoted.
        return "JDialerReportCallDto{" +
                "id=" + id +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", contactName=" + contactName +
                ", mainPhoneNumber=" + mainPhoneNumber +
                ", dialedPhoneNumber=" + dialedPhoneNumber +
                ", callDate=" + callDate +
                ", callTime=" + callTime +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callStatus=" + callStatus +
                ", callClassification=" + callClassification +
                ", talkTime=" + talkTime +
                ", attempt=" + attempt +
                ", linkedid=" + linkedid +
                ", originalLinkedid=" + originalLinkedid +
                '}';
    }
}
