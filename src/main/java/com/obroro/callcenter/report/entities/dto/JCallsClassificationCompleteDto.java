/*
 * Plain bean with one getter and setter per property. A JSON serializer derives the property names
 * from these accessors, so renaming one changes both the response and the body posted to the
 * outside API.
 */
package com.obroro.callcenter.report.entities.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * Identity of one classified call: answered, tracked active or dialed. It is both returned by
 * the classification endpoints and posted to the call-center API (api/v1/agent/complete), so the
 * property names must match that API.
 */
public class JCallsClassificationCompleteDto {
    @ApiModelProperty(position = 0, value = "Id da chamada", example = "1")
    private Long id;

    @ApiModelProperty(position = 1, value = "Nome do agente", example = "agente1")
    private String memberName;

    /**
     * Extension and queue are text, so values such as '6002' keep any leading zeros and are never
     * handled as numbers.
     */
    @ApiModelProperty(position = 2, value = "Ramal do agente", example = "'6002'")
    private String extension;

    @ApiModelProperty(position = 3, value = "Número do grupo", example = "'600'")
    private String queue;

    /**
     * Text, because the dotted value such as 1654540246.1846 must match exactly, and a double
     * could not hold every digit after the dot.
     */
    @ApiModelProperty(position = 4, value = "Protocolo da chamada", example = "'1654540246.1846'")
    private String linkedid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getLinkedid() {
        return linkedid;
    }

    public void setLinkedid(String linkedid) {
        this.linkedid = linkedid;
    }
}
