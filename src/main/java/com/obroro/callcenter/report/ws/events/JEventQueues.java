/*
 * Turns queue, agent and caller events from three queue subscriptions into database records. Each
 * case casts the parsed content to a Gson LinkedTreeMap and resolves the queue number to a
 * description. It then passes the map and the event time, formatted to milliseconds, to a
 * repository. Completed calls also update answered-in-abandon state, and first-time abandons are
 * posted to the call center API. A missing key or wrong value type throws inside the switch, and
 * JEventsWS.handleFrame catches and logs it.
 */
package com.obroro.callcenter.report.ws.events;

import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.databases.repository.JQueueAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.retrofit.schedule.JGetPauseReason;
import com.obroro.callcenter.report.retrofit.schedule.JGetQueuesDescription;
import com.obroro.callcenter.report.retrofit.service.JCallCenterClientService;
import com.obroro.callcenter.report.service.impl.JAnsweredInAbandonImpl;
import com.obroro.callcenter.report.util.JGetExtension;
import com.obroro.callcenter.report.ws.entities.JCtiEventMsg;

import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JEventQueues extends JEventsWS {

    private static final Logger log = LoggerFactory.getLogger(JEventQueues.class);

    @Autowired
    private JQueueAgentRepository memberAddRepository;

    @Autowired
    private JGetQueuesDescription queueDescription;

    @Autowired
    private JQueueCallerRepository callerRepository;

    @Autowired
    private JQueueCallerAgentRepository agentRepository;

    @Autowired
    private JAnsweredInAbandonImpl answeredInAbandonService;

    @Autowired
    private JCallCenterClientService callCenterServiceApi;


    @Autowired
    private JGetPauseReason getPauseReason;


    /**
     * One instance formats msg.getDate() for every repository call, down to milliseconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    @Override
    public void triggerResponse(JCtiEventMsg msg) {
        // Unknown types match no case and are ignored; a null type throws NullPointerException
        // from the string switch.
        switch (msg.getType()) {
            case "MSG_AGENT_CONNECT":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());

                // The unchecked cast needs content parsed as a JSON object, which Gson builds into
                // a LinkedTreeMap; an array or string here throws ClassCastException.
                LinkedTreeMap<Object,Object> queueAgentConnect = (LinkedTreeMap<Object, Object>) msg.getContent();

                // get("queue").toString() throws if the key is absent, so no row is written.
                String queueDescriptionConnect = this.queueDescription.getMapQueueDescription(queueAgentConnect.get("queue").toString());
                this.agentRepository.insertAgentConnect(queueAgentConnect, queueDescriptionConnect, sdf.format(msg.getDate()));

                break;
            case "MSG_AGENT_COMPLETE":
                log.info(msg.getType());
                // Unlike the other cases, the content is logged at info level.
                soutInfo(msg.getContent().toString());

                LinkedTreeMap<Object,Object> queueAgentComplete = (LinkedTreeMap<Object, Object>) msg.getContent();
                String queueDescriptionComplete = this.queueDescription.getMapQueueDescription(queueAgentComplete.get("queue").toString());
                this.agentRepository.insertAgentComplete(queueAgentComplete, queueDescriptionComplete, sdf.format(msg.getDate()));

                // Runs after the completion row is written. iface is reduced to its extension by
                // JGetExtension, and all four values must be present or toString throws.
                this.answeredInAbandonService.setAnsweredInAbandonByCallerId(queueAgentComplete.get("callerIdNum").toString(), queueAgentComplete.get("queue").toString(), queueAgentComplete.get("memberName").toString(), JGetExtension.extractExtensionFromInterface(queueAgentComplete.get("iface").toString()));

                break;
            case "MSG_QUEUE_MEMBER_ADDED":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueMemberAdd = (LinkedTreeMap<Object, Object>) msg.getContent();
                String queueDescriptionAdd = this.queueDescription.getMapQueueDescription(queueMemberAdd.get("queue").toString());
                this.memberAddRepository.insertQueueMemberAdd(queueMemberAdd, queueDescriptionAdd, sdf.format(msg.getDate()));
                break;

            case "MSG_QUEUE_MEMBER_REMOVED":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueMemberRemoved = (LinkedTreeMap<Object, Object>) msg.getContent();
                String queueDescriptionRemoved = this.queueDescription.getMapQueueDescription(queueMemberRemoved.get("queue").toString());
                this.memberAddRepository.insertQueueMemberRemoved(queueMemberRemoved, queueDescriptionRemoved, sdf.format(msg.getDate()));
                break;

            case "MSG_QUEUE_MEMBER_PAUSE":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueMemberPause = (LinkedTreeMap<Object, Object>) msg.getContent();
                String queueDescriptionPause = this.queueDescription.getMapQueueDescription(queueMemberPause.get("queue").toString());

                // The (boolean) cast unboxes, so a missing "paused" key throws
                // NullPointerException. When paused, the reason is looked up as-is in the
                // pause-reason map; an unknown reason yields null, the same value stored on
                // unpause.
                if((boolean) queueMemberPause.get("paused"))
                    this.memberAddRepository.insertQueueMemberPaused(queueMemberPause, queueDescriptionPause, sdf.format(msg.getDate()), this.getPauseReason.getMapTimeReasonPaused().get(queueMemberPause.get("reason")));
                else
                    this.memberAddRepository.insertQueueMemberPaused(queueMemberPause, queueDescriptionPause, sdf.format(msg.getDate()), null);

                break;

            case "MSG_QUEUE_CALLER_JOIN":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueCallerJoin = (LinkedTreeMap<Object, Object>) msg.getContent();
                String queueDescriptionJoin = this.queueDescription.getMapQueueDescription(queueCallerJoin.get("queue").toString());
                this.callerRepository.insertQueueCallerJoin(queueCallerJoin, queueDescriptionJoin, sdf.format(msg.getDate()));
                break;

            case "MSG_QUEUE_CALLER_LEAVE":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueCallerLeave = (LinkedTreeMap<Object, Object>) msg.getContent();
                String queueDescriptionLeave = this.queueDescription.getMapQueueDescription(queueCallerLeave.get("queue").toString());
                this.callerRepository.insertQueueCallerLeave(queueCallerLeave, queueDescriptionLeave, sdf.format(msg.getDate()));
                break;

            case "MSG_QUEUE_CALLER_LEAVE_STATUS":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueCallerLeaveStatus = (LinkedTreeMap<Object, Object>) msg.getContent();
                // Updates an existing row from the map alone, with no queue description or event
                // time.
                this.callerRepository.updateQueueCallerLeaveWithStatus(queueCallerLeaveStatus);
                break;

            case "MSG_QUEUE_CALLER_ABANDON":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueCallerAbandon = (LinkedTreeMap<Object, Object>) msg.getContent();

                String numberQueue = queueCallerAbandon.get("queue").toString();
                String queueDescriptionAbandon = this.queueDescription.getMapQueueDescription(numberQueue);
                // Both branches store this as the place of abandon, and the API post sends it too.
                String whereAbandon = "QUEUE";

                // The abandon status is only posted to the call center API the first time the caller abandons this queue
                if(callerRepository.selectCallAbandonExist(queueCallerAbandon.get("callerIdNum").toString(), numberQueue))
                    this.callerRepository.insertQueueCallerAbandon(queueCallerAbandon, queueDescriptionAbandon, sdf.format(msg.getDate()), whereAbandon);
                else {
                    // The existence check runs before this insert; checking afterwards would find
                    // this very row, and the post would never happen.
                    this.callerRepository.insertQueueCallerAbandon(queueCallerAbandon, queueDescriptionAbandon, sdf.format(msg.getDate()), whereAbandon);


                    // Posts with status "NEW", the event time, queue description, caller number,
                    // linkedId and queue number. linkedId must be present, or toString throws
                    // before the post.
                    this.callCenterServiceApi.postCallCenterApiStatusAbandon(
                                new JCallBackAbandonStatusDto(sdf.format(msg.getDate()),
                                                                queueDescriptionAbandon,
                                                                queueCallerAbandon.get("callerIdNum").toString(),
                                                                whereAbandon,
                                                                queueCallerAbandon.get("linkedId").toString(),
                                                                "NEW",
                                                                numberQueue)
                    );
                }
                break;

            case "MSG_AGENT_RING_NO_ANSWER":
                log.info(msg.getType());
                soutDebug(msg.getContent().toString());
                LinkedTreeMap<Object,Object> queueRingNoAnswer = (LinkedTreeMap<Object, Object>) msg.getContent();
                String queueDescriptionRingNoAnswer = this.queueDescription.getMapQueueDescription(queueRingNoAnswer.get("queue").toString());

                // Gson reads JSON numbers as Double, which the cast needs. A ringtime of 2.0 is
                // skipped, 4.0 with any state but "Down" is inserted, and 4.0 with "Down" is
                // skipped. A missing destChannelStateDesc throws NullPointerException at equals.
                if((double) queueRingNoAnswer.get("ringtime") > 3 && !queueRingNoAnswer.get("destChannelStateDesc").equals("Down"))
                    this.callerRepository.insertRingNoAnswer(queueRingNoAnswer, queueDescriptionRingNoAnswer, sdf.format(msg.getDate()));
                break;
        }
    }
}
