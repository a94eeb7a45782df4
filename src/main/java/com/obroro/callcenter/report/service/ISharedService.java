package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JUnclassifiedCallDto;

public interface ISharedService {

    /**
     * pag and size are primitive int, so they cannot be null.
     */
    JPagination<JUnclassifiedCallDto> getUnclassifiedCalls(
        String startDate, String endDate, String didNumber, String callType, int pag, int size);
}
