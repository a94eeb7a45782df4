package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JUnclassifiedCallDto;

public interface ISharedService {

    /**
     * size and page are primitive int, so they cannot be null.
     */
    JPagination<JUnclassifiedCallDto> getUnclassifiedCalls(
        String initialDate, String finalDate, String queues, String agents, int size, int page);
}
