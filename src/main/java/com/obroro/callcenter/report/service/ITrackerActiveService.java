/*
 * Declares the tracked active-call operations: saving one call, reading classification-complete
 * records by linkedid, and applying a batch of classification updates.
 */
package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.dto.JCallClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallsClassificationCompleteDto;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveCallDto;

import java.util.List;

public interface ITrackerActiveService {

    /**
     * Returns a JTrackedActiveCallDto, just as saveDialerCall in IDialerService returns its own
     * DTO type.
     */
    JTrackedActiveCallDto saveActiveCall(JTrackedActiveCallDto call);

    List<JCallsClassificationCompleteDto> getTrackedActiveCallsByLinkedid(String linkedid);

    /**
     * Returns the updated list.
     */
    List<JTrackedActiveCallDto> updateCallClassification(List<JCallClassificationDto> callsClassification);
}
