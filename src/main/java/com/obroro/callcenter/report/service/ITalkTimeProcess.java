/*
 * Declares one void hook that processes a single JCtiEventMsg.
 */
package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.ws.entities.JCtiEventMsg;

public interface ITalkTimeProcess {

    void talkTimeProcess(JCtiEventMsg eventMsg);
}
