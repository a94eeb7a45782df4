package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveReportCallWithMultipleRecordsInfoDto;

public interface ITrackerActiveReportService {

    /**
     * Four String filters in a row, so their order must match the call sites.
     */
    JPagination<JTrackedActiveReportCallWithMultipleRecordsInfoDto> getTrackedActiveCalls(
            String initialDate,
            String finalDate,
            String queues,
            String agents,
            String status,
            String classifications,
            Integer talkTimeMinDuration,
            Integer talkTimeMaxDuration,
            int size,
            int page
    );
}
