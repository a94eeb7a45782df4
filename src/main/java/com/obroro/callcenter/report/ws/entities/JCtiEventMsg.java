/*
 * Read-only on the Java side: it has no setters and no constructor, because Gson sets the private
 * fields by reflection.
 */
package com.obroro.callcenter.report.ws.entities;

import java.util.Date;

/**
 * Inbound websocket frame from the CTI, read by Gson: {"type": ..., "content": {...}, "date": ...}.
 * content is declared as Object, so Gson turns a JSON object into a LinkedTreeMap, which the event
 * handlers cast to. date is parsed by Gson's default date handling, which takes Gson's own default
 * output (e.g. "Jun 9, 2022, 1:18:20 PM") and ISO 8601 with a zone (e.g.
 * "2022-06-09T13:18:20.000-03:00").
 */
public class JCtiEventMsg {
    private String type;
    /**
     * Any JSON value fits here. Numbers nested inside a map arrive as Double, even whole ones such
     * as 1.0.
     */
    private Object content;
    private Date date;

    public String getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }

    public Date getDate() {
        return date;
    }
}
