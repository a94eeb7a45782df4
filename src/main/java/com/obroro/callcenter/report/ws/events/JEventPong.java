/*
 * Handles frames from the /user/customer subscription and logs PONG replies at trace level; every
 * other type is ignored.
 */
package com.obroro.callcenter.report.ws.events;

import com.obroro.callcenter.report.ws.entities.JCtiEventMsg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class JEventPong extends JEventsWS {

    private static final Logger log = LoggerFactory.getLogger(JEventPong.class);

    @Override
    public void triggerResponse(JCtiEventMsg msgObject) {

        switch (msgObject.getType()){
            case "MSG_PONG":
                log.trace("PONG Recebido: {}",msgObject.toString());
                break;

        }
    }

}
