/*
 * Write-only: it has no getters, because Gson reads the fields directly. content is a String, so
 * structured data must be serialized into it first.
 */
package com.obroro.callcenter.report.ws.entities;

/**
 * Outbound websocket message to the CTI, written by Gson as {"type": ..., "content": ...}.
 */
public class JCtiMsg {
    private String type;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
