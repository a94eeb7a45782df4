package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JReportServiceLevelDto;

public interface IReportServiceLevel {

    /**
     * pag and size are boxed Integer here, unlike the int paging in ICall, so null can be passed.
     */
    JPagination<JReportServiceLevelDto> getServiceLevelByInterval(
        String startDate,
        String endDate,
        Integer minWaitingTime,
        Integer maxWaitingTime,
        String queue,
        Integer pag,
        Integer size
    );

    /**
     * Takes a percentage where the interval variant takes waiting-time bounds.
     */
    JPagination<JReportServiceLevelDto> getServiceLevelByDay(
        String startDate,
        String endDate,
        Integer percentage,
        String queue,
        Integer pag,
        Integer size
    );
}
