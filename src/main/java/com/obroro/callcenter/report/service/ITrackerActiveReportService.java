package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JTrackedActiveReportCallWithMultipleRecordsInfoDto;

public interface ITrackerActiveReportService {

    /**
     * Three String filters in a row, so their order must match the call sites.
     */
    JPagination<JTrackedActiveReportCallWithMultipleRecordsInfoDto> getTrackedActiveCalls(
            String startDate,
            String endDate,
            String queue,
            String trackingTitle,
            String advancedFilter,
            String dropdownFilter,
            Integer minCallDuration,
            Integer maxCallDuration,
            int pag,
            int size
    );
}
