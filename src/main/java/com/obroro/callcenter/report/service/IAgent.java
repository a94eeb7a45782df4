/*
 * Declares the agent report queries: performance, queue actions, login and logout, pauses and call
 * history. Paged methods take size and then page, both boxed, near the end of their parameters.
 * The two history queries add a trailing dir argument after page.
 */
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
 * Every method takes dates as strings and min/max bounds and paging as boxed Integer, so callers
 * can pass null.
 */
public interface IAgent {

    /**
     * Returns a plain list, unlike the others here.
     */
    List<JPerformanceAgentDto> getPerformanceAgent(
        String dateInitial,
        String dateFinal,
        String queue,
        String memberName,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer ringNoAnswerTimeMinDuration,
        Integer ringNoAnswerTimeMaxDuration
    );

    /**
     * size comes before page here, and positional callers must keep that order.
     */
    JPagination<JActionAgentQueueDto> getActionAgentQueue(
        String dateInitial,
        String dateFinal,
        String queue,
        String memberName,
        Integer size,
        Integer page
    );

    /**
     * The filters here are the plural queues and agents, where the method above takes the singular
     * queue and memberName.
     */
    JPagination<JAgentLoginLogoutDto> getLoginLogoutAgentQueue(
        String initialDate,
        String finalDate,
        String queues,
        String agents,
        Integer size,
        Integer page
    );

    /**
     * This has the same parameter list as getLoginLogoutAgentQueue and differs only in the DTO it
     * pages.
     */
    JPagination<JAgentPauseDto> getPauseAgentQueue(
        String initialDate,
        String finalDate,
        String queues,
        String agents,
        Integer size,
        Integer page
    );

    /**
     * Eight String filters come before size and page, and dir follows them, so the argument order
     * is easy to mix up at call sites.
     */
    JPagination<JAgentHistoryCallDto> getAgentHistoryCall(
        String initialDate,
        String finalDate,
        String queues,
        String agents,
        String linkedId,
        String callerId,
        String exten,
        String classification,
        Integer size,
        Integer page,
        String dir
    );

    /**
     * This is filtered only by dates and agents, with no queue filter, and like
     * getAgentHistoryCall it takes dir after page.
     */
    JPagination<JHistoryCallReceivedOriginatedDto> getAgentHistoryCallReceivedOriginated(
        String initialDate, String finalDate, String agents, Integer size, Integer page, String dir);
}
