/*
 * Defines a plain data carrier for one call-report row that can describe a received, originated or
 * dialer (campaign) call. All state lives in private boxed or String fields that start as null and
 * change only through their setters. No method here checks, converts or derives a value, so any
 * consistency between fields must be kept by whoever fills the object. The Swagger annotations
 * affect only the generated API documentation: position sets the property order and
 * allowableValues lists the documented values. toString renders every field for logging.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Mutable bean with no validation and no equals or hashCode override, so two instances holding the
 * same values compare equal only when they are the same object.
 */
public class JCallRecordDto {

    /**
     * Boxed Long, so an unset id reads as null rather than 0.
     */
    @ApiModelProperty(value = "Id do registro", position = 0, example = "1")
    private Long id;

    /**
     * Kept as preformatted text in the day/month/year pattern shown in the example, so sorting or
     * comparing by this field compares strings, not dates.
     */
    @ApiModelProperty(value = "Data da chamada", position = 1, example = "09/06/2022")
    private String callDate;

    @ApiModelProperty(value = "Hora da chamada", position = 2, example = "17:32:52")
    private String callTime;

    /**
     * Milliseconds value kept independently of callDate and callTime; no code here derives one
     * from the others, so a caller setting only the strings leaves this null.
     */
    @ApiModelProperty(value = "Data e hora da chamada (timestamp em milissegundos)", position = 3, example = "1654806772000")
    private Long callTimestamp;

    /**
     * callType is a plain String, so the allowableValues list appears only in the documentation
     * and any text, including null or other casing, is accepted by setCallType.
     */
    @ApiModelProperty(value = "Tipo do registro. Valores possíveis: RECEIVED, ORIGINATED, DIALER", position = 4, example = "RECEIVED", allowableValues = "RECEIVED,ORIGINATED,DIALER")
    private String callType;

    @ApiModelProperty(value = "Status do registro. Valores possíveis: ANSWERED, NOT_ANSWERED", position = 5, example = "ANSWERED", allowableValues = "ANSWERED,NOT_ANSWERED")
    private String callStatus;

    /**
     * Stored as a String, which keeps leading zeros and non-digit characters that a numeric type
     * would lose; the example is written in quotes.
     */
    @ApiModelProperty(value = "Número do chamador ou do destino", position = 6, example = "'35550100'")
    private String callNumber;

    /**
     * One field carries two meanings: waiting time until answer for answered calls, or waiting
     * time until abandonment otherwise, so callStatus decides how to read it.
     */
    @ApiModelProperty(value = "Tempo de espera para atendimento ou tempo de espera até a chamada ser abandonada", position = 7, example = "0:00:07")
    private String holdTime;

    /**
     * Duration text in hours:minutes:seconds, as in the example 0:01:47; summing talk times
     * requires parsing this string first.
     */
    @ApiModelProperty(value = "Tempo de atendimento da chamada", position = 8, example = "0:01:47")
    private String talkTime;

    @ApiModelProperty(value = "Número do grupo", position = 9, example = "'600'")
    private String queue;

    @ApiModelProperty(value = "Nome do grupo", position = 10, example = "Q600")
    private String queueDescription;

    @ApiModelProperty(value = "Nome do agente", position = 11, example = "carla")
    private String memberName;

    @ApiModelProperty(value = "Ramal do agente", position = 12, example = "'6002'")
    private String extension;

    @ApiModelProperty(value = "Classificação da chamada", position = 13, example = "Classificação A")
    private String callClassification;

    @ApiModelProperty(value = "DID/Serviço", position = 14, example = "null")
    private String callerIdNamePrefix;

    /**
     * Per its description this may carry either the call protocol or the ANS protocol, while
     * ansProtocol below holds only the latter, so the two can contain the same value.
     */
    @ApiModelProperty(value = "Protocolo da chamada ou protocolo ANS da chamada", position = 15, example = "'1111112022060700001'")
    private String linkedid;

    @ApiModelProperty(value = "Protocolo original da chamada", position = 16, example = "'1654540246.1846'")
    private String originalLinkedid;

    @ApiModelProperty(value = "Protocolo ANS da chamada", position = 17, example = "'1111112022060700001'")
    private String ansProtocol;

    @ApiModelProperty(value = "Tipo de desistência", position = 18, example = "QUEUE")
    private String abandonType;

    /**
     * Integer flag, 1 or 0 as documented, and documented only for RECEIVED with NOT_ANSWERED; this
     * class does not enforce that pairing and leaves it null unless setOverflow is called.
     */
    @ApiModelProperty(value = "Indica que teve transbordo nesse registro. Valores possíveis: 1 (teve transbordo), 0 (não teve transbordo). Esta informação só existe para registros com callType = RECEIVED e callStatus = NOT_ANSWERED", position = 19, example = "1", allowableValues = "0,1")
    private Integer overflow;

    /**
     * Same 0/1 convention as overflow, but documented only for RECEIVED with ANSWERED records.
     */
    @ApiModelProperty(value = "Indica que teve uma transferência a partir desse registro. Valores possíveis: 1 (teve transferência), 0 (não teve transferência). Esta informação só existe para registros com callType = RECEIVED e callStatus = ANSWERED", position = 20, example = "1", allowableValues = "0,1")
    private Integer transfer;

    @ApiModelProperty(value = "Status do callback", position = 21, example = "SUCCESS")
    private String statusCallBack;

    @ApiModelProperty(value = "Agente que fez a última atualização de callback", position = 22, example = "carla")
    private String agentCallBack;

    @ApiModelProperty(value = "Ramal do agente que fez a última atualização de callback", position = 23, example = "'6002'")
    private String extenCallBack;

    /**
     * Date and time in one string, unlike callDate and callTime, which are split into two fields.
     */
    @ApiModelProperty(value = "Data da última atualização de callback", position = 24, example = "09/06/2022 19:21:18")
    private String dateCallBack;

    @ApiModelProperty(value = "Número da rota de saída da chamada originada", position = 25, example = "'0'")
    private String route;

    @ApiModelProperty(value = "Nome da campanha", position = 26, example = "Campanha 1")
    private String campaignName;

    /**
     * The example uses a two-digit year and no seconds, a different text layout from callDate and
     * dateCallBack.
     */
    @ApiModelProperty(value = "Data da criação da campanha", position = 27, example = "14/01/22 16:35")
    private String campaignCreationDate;

    @ApiModelProperty(value = "Nome do mailing", position = 28, example = "Fulano T.")
    private String contactName;

    @ApiModelProperty(value = "Telefone do mailing", position = 29, example = "'35550100'")
    private String mainPhoneNumber;

    /**
     * Boxed Integer, so a record with no dialer attempt can leave it null instead of 0.
     */
    @ApiModelProperty(value = "Número da tentativa de chamada para o mailing", position = 30, example = "2")
    private Integer attempt;

    /**
     * Empty constructor lets serializers and mappers create the object first and then fill it
     * through the setters.
     */
    public JCallRecordDto() {
    }

    /**
     * Each getter below returns the field as stored, and each setter assigns the argument with no
     * null, range or format check.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getCallTimestamp() {
        return callTimestamp;
    }

    public void setCallTimestamp(Long callTimestamp) {
        this.callTimestamp = callTimestamp;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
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

    public String getCallClassification() {
        return callClassification;
    }

    public void setCallClassification(String callClassification) {
        this.callClassification = callClassification;
    }

    public String getCallerIdNamePrefix() {
        return callerIdNamePrefix;
    }

    public void setCallerIdNamePrefix(String callerIdNamePrefix) {
        this.callerIdNamePrefix = callerIdNamePrefix;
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

    public String getAnsProtocol() {
        return ansProtocol;
    }

    public void setAnsProtocol(String ansProtocol) {
        this.ansProtocol = ansProtocol;
    }

    public String getAbandonType() {
        return abandonType;
    }

    public void setAbandonType(String abandonType) {
        this.abandonType = abandonType;
    }

    /**
     * Returns Integer; assigning the result to an int when it is null throws NullPointerException
     * on unboxing.
     */
    public Integer getOverflow() {
        return overflow;
    }

    public void setOverflow(Integer overflow) {
        this.overflow = overflow;
    }

    public Integer getTransfer() {
        return transfer;
    }

    public void setTransfer(Integer transfer) {
        this.transfer = transfer;
    }

    public String getStatusCallBack() {
        return statusCallBack;
    }

    public void setStatusCallBack(String statusCallBack) {
        this.statusCallBack = statusCallBack;
    }

    public String getAgentCallBack() {
        return agentCallBack;
    }

    public void setAgentCallBack(String agentCallBack) {
        this.agentCallBack = agentCallBack;
    }

    public String getExtenCallBack() {
        return extenCallBack;
    }

    public void setExtenCallBack(String extenCallBack) {
        this.extenCallBack = extenCallBack;
    }

    public String getDateCallBack() {
        return dateCallBack;
    }

    public void setDateCallBack(String dateCallBack) {
        this.dateCallBack = dateCallBack;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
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

    public Integer getAttempt() {
        return attempt;
    }

    public void setAttempt(Integer attempt) {
        this.attempt = attempt;
    }

    /**
     * Concatenates every field in declaration order, printing null fields as the text null and
     * strings without quotes, so a value containing ", " reads like a field separator; a new field
     * must be added here by hand to appear in logs.
     */
    @Override
    public String toString() {
        return "JCallRecordDto{" +
                "id=" + id +
                ", callDate=" + callDate +
                ", callTime=" + callTime +
                ", callTimestamp=" + callTimestamp +
                ", callType=" + callType +
                ", callStatus=" + callStatus +
                ", callNumber=" + callNumber +
                ", holdTime=" + holdTime +
                ", talkTime=" + talkTime +
                ", queue=" + queue +
                ", queueDescription=" + queueDescription +
                ", memberName=" + memberName +
                ", extension=" + extension +
                ", callClassification=" + callClassification +
                ", callerIdNamePrefix=" + callerIdNamePrefix +
                ", linkedid=" + linkedid +
                ", originalLinkedid=" + originalLinkedid +
                ", ansProtocol=" + ansProtocol +
                ", abandonType=" + abandonType +
                ", overflow=" + overflow +
                ", transfer=" + transfer +
                ", statusCallBack=" + statusCallBack +
                ", agentCallBack=" + agentCallBack +
                ", extenCallBack=" + extenCallBack +
                ", dateCallBack=" + dateCallBack +
                ", route=" + route +
                ", campaignName=" + campaignName +
                ", campaignCreationDate=" + campaignCreationDate +
                ", contactName=" + contactName +
                ", mainPhoneNumber=" + mainPhoneNumber +
                ", attempt=" + attempt +
                '}';
    }
}
