package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JAnsProtocolDto;

import java.util.List;

public interface IAnsProtocolService {

    /**
     * Returns the stored result as a dto.
     */
    JAnsProtocolDto saveAnsProtocol(JAnsProtocolDto dto);

    List<JAnsProtocolDto> getLastProtocolByQueue();

    List<JAnsProtocolDto> getProtocolByAnsProtocol(String ansProtocol);

    /**
     * page and size are primitive int, so they can never be null. orderBy is a free-form String.
     */
    JPagination<JAnsProtocolDto> getProtocolAnsByDate(
        String startDate,
        String endDate,
        String queue,
        int page,
        int size,
        String ansProtocol,
        String orderBy
    );
}
