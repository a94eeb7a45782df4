/*
 * Holds one received-call report row: the same twenty-five leading fields as the general call
 * record, in the same documented positions, without route, campaign, mailing or attempt data. It
 * adds one 0/1 flag marking that the call is linked to an originated or dialer record. Like the
 * general record, it is a mutable bean whose fields start null and change only through setters,
 * with no checks or derived values. It does not extend or reference JCallRecordDto, so converting
 * between the two means copying field by field.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * No equals or hashCode override, so comparison is by identity, and nothing stops a caller from
 * storing a callType other than RECEIVED.
 */
public class JCallRecordForReceivedCallsDto {

    @ApiModelProperty(value = "Id do registro", position = 0, example = "1")
    private Long id;

    @ApiModelProperty(value = "Data da chamada", position = 1, example = "09/06/2022")
    private String callDate;

    @ApiModelProperty(value = "Hora da chamada", position = 2, example = "17:32:52")
    private String callTime;

    @ApiModelProperty(value = "Data e hora da chamada (timestamp em milissegundos)", position = 3, example = "1654806772000")
    private Long callTimestamp;

    /**
     * allowableValues narrows the documented type to RECEIVED alone, but the field is still a free
     * String and setCallType accepts any text.
     */
    @ApiModelProperty(value = "Tipo do registro. Valores possíveis: RECEIVED ", position = 4, example = "RECEIVED", allowableValues = "RECEIVED")
    private String callType;

    @ApiModelProperty(value = "Status do registro. Valores possíveis: ANSWERED, NOT_ANSWERED", position = 5, example = "ANSWERED", allowableValues = "ANSWERED,NOT_ANSWERED")
    private String callStatus;

    /**
     * Documented as the caller's number only, because in this received-calls model there is no
     * destination case.
     */
    @ApiModelProperty(value = "Número do chamador", position = 6, example = "'35550100'")
    private String callNumber;

    /**
     * Waiting time until answer, or until abandonment, depending on callStatus; the string keeps
     * the hours:minutes:seconds layout of the example 0:00:07.
     */
    @ApiModelProperty(value = "Tempo de espera para atendimento ou tempo de espera até a chamada ser abandonada", position = 7, example = "0:00:07")
    private String holdTime;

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
     * May carry the call protocol or the ANS protocol, so it can duplicate ansProtocol.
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
     * Unlike the general record's description, this one does not restrict the flag to unanswered
     * calls; the value convention is still 1 or 0, and null when never set.
     */
    @ApiModelProperty(value = "Indica que teve transbordo nesse registro. Valores possíveis: 1 (teve transbordo), 0 (não teve transbordo). ", position = 19, example = "1", allowableValues = "0,1")
    private Integer overflow;

    /**
     * 1 marks a transfer starting from this record, 0 none; the description places no
     * answered-only restriction on it here.
     */
    @ApiModelProperty(value = "Indica que teve uma transferência a partir desse registro. Valores possíveis: 1 (teve transferência), 0 (não teve transferência). ", position = 20, example = "1", allowableValues = "0,1")
    private Integer transfer;

    @ApiModelProperty(value = "Status do callback", position = 21, example = "SUCCESS")
    private String statusCallBack;

    @ApiModelProperty(value = "Agente que fez a última atualização de callback", position = 22, example = "carla")
    private String agentCallBack;

    @ApiModelProperty(value = "Ramal do agente que fez a última atualização de callback", position = 23, example = "'6002'")
    private String extenCallBack;

    @ApiModelProperty(value = "Data da última atualização de callback", position = 24, example = "09/06/2022 19:21:18")
    private String dateCallBack;

    /**
     * Extra flag specific to this model, documented as 1 when the call is tied to an originated or
     * campaign record and 0 otherwise; it is listed at position 25, right after the shared fields,
     * and nothing here computes it from linkedid.
     */
    @ApiModelProperty(value = "Indica se a chamada está associada a outros tipos de registro, como registro de chamada originada ou de campanhaValores possíveis: 1 (sim), 0 (não)", position = 25, allowableValues = "1,0", example = "1")
    private Integer linkedidWithOrigiantedOrDialer;


    /**
     * Empty constructor so mappers and serializers can instantiate the object and then populate it
     * through the setters.
     */
    public JCallRecordForReceivedCallsDto() {
    }

    /**
     * Getters and setters below return and assign the stored values directly, with no defaulting
     * or validation.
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
     * Returns a boxed Integer, so unboxing a null result into an int throws NullPointerException.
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

    /**
     * Returns null when the flag was never set; callers that test it against 1 should compare with
     * equals or check for null first.
     */
    public Integer getLinkedidWithOrigiantedOrDialer() {
        return linkedidWithOrigiantedOrDialer;
    }

    public void setLinkedidWithOrigiantedOrDialer(Integer linkedidWithOrigiantedOrDialer) {
        this.linkedidWithOrigiantedOrDialer = linkedidWithOrigiantedOrDialer;
    }

    /**
     * Lists every field in declaration order, including the extra linkage flag at the end; null
     * values print as null and strings are not quoted, so a new field must be appended here to
     * show up in logs.
     */
    @Override
    public String toString() {
        return "JCallRecordWithMoreInfoDto{" +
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
                ", linkedidWithOrigiantedOrDialer=" + linkedidWithOrigiantedOrDialer +
                '}';
    }
}
