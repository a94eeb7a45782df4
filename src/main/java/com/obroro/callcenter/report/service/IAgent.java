package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JActionAgentQueueDto;
import com.obroro.callcenter.report.entities.dto.JAgentHistoryCallDto;
import com.obroro.callcenter.report.entities.dto.JAgentLoginLogoutDto;
import com.obroro.callcenter.report.entities.dto.JAgentPauseDto;
import com.obroro.callcenter.report.entities.dto.JHistoryCallReceivedOriginatedDto;
import com.obroro.callcenter.report.entities.dto.JPerformanceAgentDto;

import java.util.List;

/**
 * Every method takes dates as strings and min/max bounds as boxed Integer, so callers can pass
 * null.
 */
public interface IAgent {

    /**
     * Returns a plain list, unlike the others here. Queue comes before agent here but after it
     * below; both are Strings, so a swap still compiles.
     */
    List<JPerformanceAgentDto> getPerformanceAgent(
        String startDate,
        String endDate,
        String queue,
        String agent,
        Integer minTime,
        Integer maxTime,
        Integer minDuration,
        Integer maxDuration
    );

    JPagination<JActionAgentQueueDto> getActionAgentQueue(
        String startDate,
        String endDate,
        String agent,
        String queue,
        Integer minTime,
        Integer maxTime
    );

    JPagination<JAgentLoginLogoutDto> getLoginLogoutAgentQueue(
        String startDate,
        String endDate,
        String agent,
        String queue,
        Integer minTime,
        Integer maxTime
    );

    JPagination<JAgentPauseDto> getPauseAgentQueue(
        String startDate,
        String endDate,
        String agent,
        String queue,
        Integer minTime,
        Integer maxTime
    );

    /**
     * Eleven positional parameters, mostly Strings, so an argument in the wrong position is not
     * caught by the compiler.
     */
    JPagination<JAgentHistoryCallDto> getAgentHistoryCall(
        String startDate,
        String endDate,
        String agent,
        String queue,
        String type,
        String call,
        String status,
        String cause,
        Integer minTime,
        Integer maxTime,
        String didNumber
    );

    /**
     * No page or size parameters here or elsewhere in this interface.
     */
    JPagination<JHistoryCallReceivedOriginatedDto> getAgentHistoryCallReceivedOriginated(
        String startDate, String endDate, String agent, Integer minTime, Integer maxTime, String callerId);
}
