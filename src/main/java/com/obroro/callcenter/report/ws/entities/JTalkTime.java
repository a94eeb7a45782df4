/*
 * Mutable holder for one call's talk-time record: duration, extension, linked id, connected party
 * number and name, receipt date, context, member name and destination channel. Nothing validates
 * the values, any field may be null, and toString prints all nine for logging.
 */
package com.obroro.callcenter.report.ws.entities;

import java.util.Date;

public class JTalkTime {
    /**
     * Boxed, so it can be null; nothing here fixes its unit.
     */
    private Long talkTime;
    private String exten;
    private String linkedId;
    private String connectedLineNum;
    private String connectedLineName;
    private Date dateReceived;
    private String context;
    private String memberName;
    private String destChannel;

    /**
     * Short form for six fields: connectedLineName, memberName and destChannel stay null until
     * set.
     */
    public JTalkTime(Long talkTime, String exten, String linkedId, String connectedLineNum, Date dateReceived, String context) {
        this.talkTime = talkTime;
        this.exten = exten;
        this.linkedId = linkedId;
        this.connectedLineNum = connectedLineNum;
        this.dateReceived = dateReceived;
        this.context = context;
    }

    /**
     * Full form in field order, with connectedLineName right after connectedLineNum and memberName
     * and destChannel last.
     */
    public JTalkTime(Long talkTime, String exten, String linkedId, String connectedLineNum, String connectedLineName, Date dateReceived, String context, String memberName, String destChannel) {
        this.talkTime = talkTime;
        this.exten = exten;
        this.linkedId = linkedId;
        this.connectedLineNum = connectedLineNum;
        this.connectedLineName = connectedLineName;
        this.dateReceived = dateReceived;
        this.context = context;
        this.memberName = memberName;
        this.destChannel = destChannel;
    }

    public Long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(Long talkTime) {
        this.talkTime = talkTime;
    }

    public String getExten() {
        return exten;
    }

    public void setExten(String exten) {
        this.exten = exten;
    }

    public String getLinkedId() {
        return linkedId;
    }

    public void setLinkedId(String linkedId) {
        this.linkedId = linkedId;
    }

    public String getConnectedLineNum() {
        return connectedLineNum;
    }

    public void setConnectedLineNum(String connectedLineNum) {
        this.connectedLineNum = connectedLineNum;
    }

    public String getConnectedLineName() {
        return connectedLineName;
    }

    public void setConnectedLineName(String connectedLineName) {
        this.connectedLineName = connectedLineName;
    }

    public Date getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(Date dateReceived) {
        this.dateReceived = dateReceived;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getDestChannel() {
        return destChannel;
    }

    public void setDestChannel(String destChannel) {
        this.destChannel = destChannel;
    }

    /**
     * Null fields print as "null", and string values are not quoted.
     */
    @Override
    public String toString() {
        return "JTalkTime{" +
                "talkTime=" + talkTime +
                ", exten=" + exten +
                ", linkedId=" + linkedId +
                ", connectedLineNum=" + connectedLineNum +
                ", connectedLineName=" + connectedLineName +
                ", dateReceived=" + dateReceived +
                ", context=" + context +
                ", memberName=" + memberName +
                ", destChannel=" + destChannel +
                '}';
    }
}
