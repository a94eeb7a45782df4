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
     * size and page are primitive int, so they can never be null. dateOrder and ansOrder are free-form
     * Strings.
     */
    JPagination<JAnsProtocolDto> getProtocolAnsByDate(
        String dateInitial,
        String dateFinal,
        String ansNumber,
        int size,
        int page,
        String dateOrder,
        String ansOrder
    );
}
