/*
 * Base handler for the STOMP subscriptions. Each frame arrives as raw bytes, is decoded and parsed
 * by Gson into a JCtiEventMsg, and is handed to the subclass's triggerResponse, which branches on
 * the message type. Parse and handling errors stay inside handleFrame. The banner helpers log
 * through this class's logger, so subclass messages appear under JEventsWS.
 */
package com.obroro.callcenter.report.ws.events;

import com.google.gson.Gson;
import com.obroro.callcenter.report.ws.entities.JCtiEventMsg;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;

public abstract class JEventsWS implements StompFrameHandler {

    private static final Logger log = LoggerFactory.getLogger(JEventsWS.class);

    /**
     * Declaring byte[] makes the pass-through converter deliver the body unchanged, which
     * handleFrame casts back.
     */
    public Type getPayloadType(StompHeaders stompHeaders) {
        return byte[].class;
    }

    @Override
    public void handleFrame(StompHeaders stompHeaders, Object payload) {
        // The JSON body is UTF-8.
        String msg = new String((byte[]) payload, StandardCharsets.UTF_8);

        // A new Gson per frame, holding no state between messages.
        Gson gson = new Gson();
        try {
            JCtiEventMsg ctiEventMsg = gson.fromJson(msg, JCtiEventMsg.class);
            // Exceptions from the subclass are caught below along with parse errors, so neither
            // escapes to the STOMP client.
            triggerResponse(ctiEventMsg);
        } catch (Exception ex){
                // The raw text is shown only when debug is enabled for JEventsWS, while the stack
                // trace always goes out at error level.
                soutDebug(msg);
                log.error("", ex);
        }
    }

    /**
     * Called once per parsed frame; fields missing from the JSON are null in msg.
     */
    public abstract void triggerResponse(JCtiEventMsg msg);


    /**
     * Wraps the message between two separator lines at debug level.
     */
    protected void soutDebug(String msg){
        log.debug("\n" +
                "============================================\n" +
                "" + msg + "\n" +
                "============================================");
    }

    protected void soutInfo(String msg){
        log.info("\n" +
                "============================================\n" +
                "" + msg + "\n" +
                "============================================");
    }

    protected void soutError(String msg){
        log.error("\n" +
                "============================================\n" +
                "" + msg + "\n" +
                "============================================");
    }


}
