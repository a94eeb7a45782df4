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

/**
 * Period and interval lookups take min/max bounds and paging as boxed Integer, so callers can pass
 * null.
 */
public interface IStatistic {

    /**
     * The Boolean report flag comes first; the Cdr variants below have no such flag.
     */
    JPagination<JCallStatisticPeriodDto> getCallByPeriod(
        Boolean report,
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minTime,
        Integer maxTime,
        Integer minDuration,
        Integer maxDuration,
        Integer pag,
        Integer size
    );

    JPagination<JCallStatisticDayDto> getCallStatisticByDay(
        Boolean report,
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minCallPeriod,
        Integer maxCallPeriod,
        Integer pag,
        Integer size
    );

    /**
     * Takes pag but no size, unlike most paged methods here.
     */
    JPagination<JCallStatisticPeriodDto> getCallOfferedByPeriod(
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minCallPeriod,
        Integer maxCallPeriod,
        Integer pag
    );

    JPagination<JCallStatisticPeriodDto> getCallCdrByPeriod(
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minCallPeriod,
        Integer maxCallPeriod,
        Integer minCallDuration,
        Integer maxCallDuration,
        Integer pag,
        Integer size
    );

    JPagination<JCallStatisticDayDto> getCallCdrStatisticByDay(
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minCallPeriod,
        Integer maxCallPeriod,
        Integer pag,
        Integer size
    );

    /**
     * Like the non-Cdr offered variant, this takes pag and no size.
     */
    JPagination<JCallStatisticPeriodDto> getCallCdrOfferedByPeriod(
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minCallPeriod,
        Integer maxCallPeriod,
        Integer pag
    );

    /**
     * Unpaged, and it is the only method here filtered by didNumber and logGroup.
     */
    List<JAgentStatisticPausedReasonDto> getPausedReasonStatisticAgent(
        String startDate,
        String endDate,
        String queue,
        String didNumber,
        String logGroup
    );

    /**
     * Unpaged, with no callerId filter, unlike the period queries.
     */
    List<JCallStatisticTimeDto> getAverageTimesStatisticCall(
        String startDate,
        String endDate,
        String queue,
        Integer minCallPeriod,
        Integer maxCallPeriod,
        Integer minCallDuration,
        Integer maxCallDuration
    );

    /**
     * Filtered only by dates, callerId and queue; it has no time bounds.
     */
    List<JCallStatisticClassificationDto> getClassificationStatistic(
        String startDate,
        String endDate,
        String callerId,
        String queue
    );

    /**
     * Takes pag but no size; the detailed variant below takes both.
     */
    JPagination<JCallStatisticQuantityByIntervalDto> getCallQuantityByInterval(
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minCallPeriod,
        Integer maxCallPeriod,
        Integer pag
    );

    /**
     * Eleven positional parameters; the report flag comes first and pag and size come last.
     */
    JPagination<JCallStatisticQuantityByIntervalDetailedDto> getCallQuantityByIntervalDetailed(
        Boolean report,
        String startDate,
        String endDate,
        String callerId,
        String queue,
        Integer minPeriod,
        Integer maxPeriod,
        Integer minDuration,
        Integer maxDuration,
        Integer pag,
        Integer size
    );
}
