/*
 * Declares the call operations behind the abandon, answered and received-call reports, plus the
 * writes that save abandon events, update abandon status and update call classifications. Reads
 * return either a JPagination page or a plain list. Duration and talk/hold bounds are boxed
 * Integer, so they can be passed as null, unlike the primitive paging arguments.
 */
package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JCallAbandonEntryNumberDto;
import com.obroro.callcenter.report.entities.dto.JCallAbandonLastIdDto;
import com.obroro.callcenter.report.entities.dto.JCallAbandonTypeDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredDto;
import com.obroro.callcenter.report.entities.dto.JCallAnsweredWithMultipleRecordsInfoDto;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonDto;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallRecordForReceivedCallsDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JEventCallAbandonDto;
import com.obroro.callcenter.report.entities.dto.JQueueCallsQtyDto;

import java.util.List;

/**
 * Paged methods take size and page as primitive int, always as the last two parameters.
 */
public interface ICall {

    /**
     * This differs from getCallAbandonsByEntryNumber only in taking types in the position where
     * that method takes entryNumber.
     */
    JPagination<JCallAbandonTypeDto> getCallAbandons(
        String dateInitial,
        String dateFinal,
        String queue,
        String types,
        Integer minDuration,
        Integer maxDuration,
        int size,
        int page
    );

    JPagination<JCallAbandonEntryNumberDto> getCallAbandonsByEntryNumber(
        String dateInitial,
        String dateFinal,
        String queue,
        String entryNumber,
        Integer minDuration,
        Integer maxDuration,
        int size,
        int page
    );

    /**
     * Returns nothing, so a caller gets no id or status back from the save.
     */
    void saveEventAbandon(JEventCallAbandonDto event);

    /**
     * Takes a starting id and a size but no page, and returns a plain list rather than a page.
     */
    List<JCallAbandonLastIdDto> getCallAbandonsByLastId(Long id, int size);

    /**
     * Takes no dates, unlike the other paged methods.
     */
    JPagination<JCallBackAbandonStatusDto> getCallAbandonsByStatusFromAgent(
        String queues,
        String types,
        String status,
        int size,
        int page
    );

    /**
     * The supervisor variant adds dates, agents and duration bounds to the queues, types and
     * status filters of the agent variant.
     */
    JPagination<JCallBackAbandonDto> getCallAbandonsByStatusFromSupervisor(
        String dateInitial,
        String dateFinal,
        String queues,
        String types,
        String status,
        String agents,
        Integer minDuration,
        Integer maxDuration,
        int size,
        int page
    );

    /**
     * Returns an int, unlike saveEventAbandon, which returns nothing.
     */
    int updateStatusAbandon(JCallBackAbandonStatusDto event);

    /**
     * Classifications are a separate String filter after queues and agents, and the duration
     * bounds follow before the paging arguments.
     */
    JPagination<JCallAnsweredWithMultipleRecordsInfoDto> getCallAnswered(
        String initialDate,
        String finalDate,
        String queues,
        String agents,
        String classifications,
        Integer minDuration,
        Integer maxDuration,
        int size,
        int page
    );

    /**
     * Takes a batch of classifications and returns answered-call DTOs; IDialerService and
     * ITrackerActiveService declare the same operation with their own return types.
     */
    List<JCallAnsweredDto> updateCallClassification(List<JCallClassificationDto> calls);

    /**
     * Returns the DTO type that ICallCenterApi.postEventClassificationComplete sends as its
     * request body.
     */
    List<JCallsClassificationCompleteDto> getCallAnsweredByLinkedid(String linkedid);

    /**
     * Unpaged; filtered only by dates and queues.
     */
    List<JQueueCallsQtyDto> getQueueCallsQty(String initialDate, String finalDate, String queues);

    /**
     * This is filtered by talk-time and hold-time bounds and takes no queue or agent filter.
     */
    JPagination<JCallRecordForReceivedCallsDto> getReceivedCalls(
        String initialDate,
        String finalDate,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer holdTimeMinDuration,
        Integer holdTimeMaxDuration,
        int size,
        int page
    );
}
