/*
 * Handles frames from the /extension subscription, passing each hangup event to the talk-time
 * processor and ignoring every other type.
 */
package com.obroro.callcenter.report.ws.events;

import com.obroro.callcenter.report.service.impl.JTalkTImeProcessImpl;
import com.obroro.callcenter.report.ws.entities.JCtiEventMsg;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JEventExtension extends JEventsWS {

    @Autowired
    private JTalkTImeProcessImpl talkTimeProcessService;

    @Override
    public void triggerResponse(JCtiEventMsg msg) {
        // A null type makes the string switch throw NullPointerException, which
        // JEventsWS.handleFrame catches and logs.
        switch (msg.getType()){
            case "MSG_HANGUP":
                talkTimeProcessService.talkTimeProcess(msg);
                break;
        }
    }
}
