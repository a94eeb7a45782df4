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
 * Paged methods take pag and size as primitive int, always as the last two parameters.
 */
public interface ICall {

    JPagination<JCallAbandonTypeDto> getCallAbandons(
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minTime,
        Integer maxTime,
        int pag,
        int size
    );

    JPagination<JCallAbandonEntryNumberDto> getCallAbandonsByEntryNumber(
        String startDate,
        String endDate,
        String queue,
        String didNumber,
        Integer minTime,
        Integer maxTime,
        int pag,
        int size
    );

    void saveEventAbandon(JEventCallAbandonDto event);

    /**
     * Selects by a last seen id plus a size rather than by page number, and returns a plain list.
     */
    List<JCallAbandonLastIdDto> getCallAbandonsByLastId(Long id, int size);

    /**
     * Agent comes first here, before the dates, unlike the other methods.
     */
    JPagination<JCallBackAbandonStatusDto> getCallAbandonsByStatusFromAgent(
        String agent,
        String startDate,
        String endDate,
        int pag,
        int size
    );

    /**
     * Queue and status come before the dates here; the dates come first in most other methods.
     */
    JPagination<JCallBackAbandonDto> getCallAbandonsByStatusFromSupervisor(
        String queue,
        String statusAbandon,
        String startDate,
        String endDate,
        String agent,
        String didNumber,
        Integer minTime,
        Integer maxTime,
        int pag,
        int size
    );

    /**
     * Returns an int rather than the updated dto.
     */
    int updateStatusAbandon(JCallBackAbandonStatusDto event);

    JPagination<JCallAnsweredWithMultipleRecordsInfoDto> getCallAnswered(
        String startDate,
        String endDate,
        String queue,
        String agent,
        String didNumber,
        Integer minTime,
        Integer maxTime,
        int pag,
        int size
    );

    /**
     * Takes a list and returns a list of answered-call dtos.
     */
    List<JCallAnsweredDto> updateCallClassification(List<JCallClassificationDto> calls);

    /**
     * Lookup by linkedid returns the same dto type as the dialer and tracker services.
     */
    List<JCallsClassificationCompleteDto> getCallAnsweredByLinkedid(String linkedid);

    /**
     * Unpaged; filtered only by dates and didNumber.
     */
    List<JQueueCallsQtyDto> getQueueCallsQty(String startDate, String endDate, String didNumber);

    JPagination<JCallRecordForReceivedCallsDto> getReceivedCalls(
        String startDate,
        String endDate,
        Integer minPickupTime,
        Integer maxPickupTime,
        Integer minCallDuration,
        Integer maxCallDuration,
        int pag,
        int size
    );
}
