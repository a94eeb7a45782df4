/*
 * Declares the statistics reports over calls and agents: counts by period, by day and by interval,
 * offered-call counts, pause-reason totals, average times and classification totals. Three of the
 * types-filtered queries have Cdr counterparts that take entryNumber in the position of types and
 * drop the consolidated flag. Every method with paging arguments takes size and then page as boxed
 * Integer at the end, so null can reach the implementation. The other methods either return plain
 * lists or, for the two by-day queries, return a page without taking paging arguments.
 */
package com.obroro.callcenter.report.service;

import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JAgentStatisticPausedReasonDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticDayDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticPeriodDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticQuantityByIntervalDetailedDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticQuantityByIntervalDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticTimeDto;

import java.util.List;

public interface IStatistic {

    /**
     * The Boolean consolidated flag comes first; the Cdr variants below have no such flag.
     */
    JPagination<JCallStatisticPeriodDto> getCallByPeriod(
        Boolean consolidated,
        String initialDate,
        String finalDate,
        String queues,
        String types,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer abandonTimeMinDuration,
        Integer abandonTimeMaxDuration,
        Integer size,
        Integer page
    );

    /**
     * Returns a JPagination but takes no size or page arguments; the rest of its parameter list
     * matches getCallByPeriod.
     */
    JPagination<JCallStatisticDayDto> getCallStatisticByDay(
        Boolean consolidated,
        String initialDate,
        String finalDate,
        String queues,
        String types,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer abandonTimeMinDuration,
        Integer abandonTimeMaxDuration
    );

    /**
     * Takes an interval in place of the talk and abandon time bounds and has no consolidated flag.
     */
    JPagination<JCallStatisticPeriodDto> getCallOfferedByPeriod(
        String initialDate,
        String finalDate,
        String queues,
        String types,
        Integer interval,
        Integer size,
        Integer page
    );

    /**
     * Takes the same filters as getCallByPeriod minus the consolidated flag, with entryNumber
     * where that method has types.
     */
    JPagination<JCallStatisticPeriodDto> getCallCdrByPeriod(
        String initialDate,
        String finalDate,
        String queues,
        String entryNumber,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer abandonTimeMinDuration,
        Integer abandonTimeMaxDuration,
        Integer size,
        Integer page
    );

    /**
     * This is the Cdr counterpart of getCallStatisticByDay; it too returns a page with no size or
     * page arguments.
     */
    JPagination<JCallStatisticDayDto> getCallCdrStatisticByDay(
        String initialDate,
        String finalDate,
        String queues,
        String entryNumber,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer abandonTimeMinDuration,
        Integer abandonTimeMaxDuration
    );

    /**
     * This is the Cdr counterpart of getCallOfferedByPeriod, with entryNumber in the position that
     * types holds there.
     */
    JPagination<JCallStatisticPeriodDto> getCallCdrOfferedByPeriod(
        String initialDate,
        String finalDate,
        String queues,
        String entryNumber,
        Integer interval,
        Integer size,
        Integer page
    );

    /**
     * Unpaged, and it is the only method here filtered by agents' pause reasons.
     */
    List<JAgentStatisticPausedReasonDto> getPausedReasonStatisticAgent(
        String initialDate,
        String finalDate,
        String queues,
        String agents,
        String reasons
    );

    /**
     * Unpaged; filtered only by dates, queues and time bounds.
     */
    List<JCallStatisticTimeDto> getAverageTimesStatisticCall(
        String initialDate,
        String finalDate,
        String queues,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer abandonTimeMinDuration,
        Integer abandonTimeMaxDuration
    );

    /**
     * Filtered only by dates, queues and agents; it has no time bounds.
     */
    List<JCallStatisticClassificationDto> getClassificationStatistic(
        String initialDate,
        String finalDate,
        String queues,
        String agents
    );

    /**
     * Takes an interval in minutes; the detailed variant below takes time bounds instead.
     */
    JPagination<JCallStatisticQuantityByIntervalDto> getCallQuantityByInterval(
        String initialDate,
        String finalDate,
        String queues,
        String types,
        Integer interval,
        Integer size,
        Integer page
    );

    /**
     * Eleven positional parameters; the consolidated flag comes first and size and page come last.
     */
    JPagination<JCallStatisticQuantityByIntervalDetailedDto> getCallQuantityByIntervalDetailed(
        Boolean consolidated,
        String initialDate,
        String finalDate,
        String queues,
        String types,
        Integer talkTimeMinDuration,
        Integer talkTimeMaxDuration,
        Integer abandonTimeMinDuration,
        Integer abandonTimeMaxDuration,
        Integer size,
        Integer page
    );
}
