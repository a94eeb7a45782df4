package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JReportServiceLevelDto;

public interface IReportServiceLevel {

    /**
     * size and page are boxed Integer here, unlike the int paging in ICall, so null can be passed.
     */
    JPagination<JReportServiceLevelDto> getServiceLevelByInterval(
        String initialDate,
        String finalDate,
        Integer threshold,
        Integer interval,
        String queues,
        Integer size,
        Integer page
    );

    /**
     * Takes no interval, unlike the interval variant.
     */
    JPagination<JReportServiceLevelDto> getServiceLevelByDay(
        String initialDate,
        String finalDate,
        Integer threshold,
        String queues,
        Integer size,
        Integer page
    );
}
