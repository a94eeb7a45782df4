/*
 * Builds call-center statistics reports. Each public method passes its date, queue and duration
 * filters to one query on one of three repositories, then uses Dozer to map each returned entity,
 * in order, to its DTO. Some methods return a plain list. The others wrap the list in a
 * JPagination with a total count, page and size. When paging is active, the offset is page * size
 * and the total is estimated from the number of calendar dates in the range times a rows-per-day
 * figure. That figure is either 25 or derived from the interval. The only state is the four
 * injected beans, which no method changes.
 */
package com.obroro.callcenter.report.service.impl;

import com.github.dozermapper.core.Mapper;
import com.obroro.callcenter.report.databases.repository.JAsteriskCdrRepository;
import com.obroro.callcenter.report.databases.repository.JQueueAgentRepository;
import com.obroro.callcenter.report.databases.repository.JQueueCallerRepository;
import com.obroro.callcenter.report.entities.JAgentStatisticPausedReason;
import com.obroro.callcenter.report.entities.JCallStatisticClassification;
import com.obroro.callcenter.report.entities.JCallStatisticDay;
import com.obroro.callcenter.report.entities.JCallStatisticPeriod;
import com.obroro.callcenter.report.entities.JCallStatisticQuantityByInterval;
import com.obroro.callcenter.report.entities.JCallStatisticQuantityByIntervalDetailed;
import com.obroro.callcenter.report.entities.JCallStatisticTime;
import com.obroro.callcenter.report.entities.JPagination;
import com.obroro.callcenter.report.entities.dto.JAgentStatisticPausedReasonDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticClassificationDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticDayDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticPeriodDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticQuantityByIntervalDetailedDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticQuantityByIntervalDto;
import com.obroro.callcenter.report.entities.dto.JCallStatisticTimeDto;
import com.obroro.callcenter.report.service.IStatistic;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * As a Spring service bean, its four fields are filled by field injection after construction, so
 * the class is only usable as a container-managed bean and not through a plain constructor call.
 */
@Service
public class JStatisticImpl implements IStatistic {
    /**
     * Queried only by the three Cdr methods, which take an entryNumber filter where the
     * queue-caller queries take types.
     */
    @Autowired
    private JAsteriskCdrRepository asteriskCdrRepo;
    /**
     * Used only by getPausedReasonStatisticAgent.
     */
    @Autowired
    private JQueueAgentRepository agentRepo;
    /**
     * Backs the seven methods that use neither of the other two repositories.
     */
    @Autowired
    private JQueueCallerRepository queueCallerRepo;
    /**
     * Shared by every method to turn each repository entity into its DTO class, one call per row.
     */
    @Autowired
    private Mapper dozerMapper;

    /**
     * Unboxing a null consolidated throws NullPointerException. Only the consolidated branch pages
     * and estimates a total; the other branch reports just the rows it gets back.
     */
    @Override
    public JPagination<JCallStatisticPeriodDto> getCallByPeriod(Boolean consolidated,
                                                                String initialDate,
                                                                String finalDate,
                                                                String queues,
                                                                String types,
                                                                Integer talkTimeMinDuration,
                                                                Integer talkTimeMaxDuration,
                                                                Integer abandonTimeMinDuration,
                                                                Integer abandonTimeMaxDuration,
                                                                Integer size,
                                                                Integer page) {
        // A total of 0 means no estimate was made, and the return line then falls back to the
        // number of rows returned.
        int totalResults = 0;
        int offset = 0;
        List<JCallStatisticPeriod> list;
        // In the non-consolidated branch, offset stays 0 whatever page is and totalResults stays
        // 0, but size is still passed to the query unchanged.
        if (consolidated) {
            // A null size throws NullPointerException on unboxing. A size of 0 or less skips the
            // offset, the date parsing and the estimate, so the date strings are never checked
            // here.
            if (size > 0) {
                // Page 0 keeps offset 0, and page 2 with size 25 gives offset 50. A null page
                // throws NullPointerException at this comparison.
                if (page != 0) {
                    offset = page * size;
                }

                // Input that does not match this pattern makes parse throw DateTimeParseException
                // before any query runs.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime d1 = LocalDateTime.parse(initialDate, formatter);
                // If finalDate falls on the date before initialDate, DAYS.between gives -1, so the
                // estimate below becomes (-1 + 1) * 25 = 0 and the result falls back to the row
                // count.
                LocalDateTime d2 = LocalDateTime.parse(finalDate, formatter);
                // Calendar dates are counted, so a partial day counts in full. A range of exactly
                // two days gives (2 + 1) * 25 = 75, and a range within one date gives 25. The long
                // result is cast to int.
                totalResults = ((int) ChronoUnit.DAYS.between(d1.toLocalDate(), d2.toLocalDate()) + 1) * 25;
            }
            // The query receives the original date strings, not the parsed values, so it does its
            // own date handling.
            list = queueCallerRepo.selectCallStatisticByPeriod(initialDate, finalDate, queues, types, talkTimeMinDuration, talkTimeMaxDuration,
                    abandonTimeMinDuration, abandonTimeMaxDuration, size, offset);
        } else {
            list = queueCallerRepo.selectCallStatisticByPeriodNonConsolidated(initialDate, finalDate, queues, types, talkTimeMinDuration,
                    talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration, size, offset);
        }

        // The DTO list keeps the repository's row order, and an empty result gives an empty page
        // rather than null.
        List<JCallStatisticPeriodDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticPeriodDto.class)));

        // With paging on, size 25 and a range over three dates, the reported total is 75 however
        // many rows came back. Without an estimate, seven returned rows give a total of 7.
        return new JPagination<>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
    }

    /**
     * Unpaged in both modes. The whole result is wrapped in a JPagination with page 0, size 0 and
     * the row count as its total. A null consolidated throws on unboxing.
     */
    @Override
    public JPagination<JCallStatisticDayDto> getCallStatisticByDay(Boolean consolidated,
                                                                   String initialDate,
                                                                   String finalDate,
                                                                   String queues,
                                                                   String types,
                                                                   Integer talkTimeMinDuration,
                                                                   Integer talkTimeMaxDuration,
                                                                   Integer abandonTimeMinDuration,
                                                                   Integer abandonTimeMaxDuration) {
        List<JCallStatisticDay> list;
        if (consolidated) {
            list = queueCallerRepo.selectCallStatisticByDay(initialDate, finalDate, queues, types, talkTimeMinDuration,
                    talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration);
        } else {
            list = queueCallerRepo.selectCallStatisticByDayNonConsolidated(initialDate, finalDate, queues, types, talkTimeMinDuration,
                    talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration);
        }

        List<JCallStatisticDayDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticDayDto.class)));

        // Fixed 0 page and size mark the result as one unpaged block. The total always equals the
        // list length.
        return new JPagination<>(listDto.size(), listDto, 0, 0);
    }

    /**
     * The caller's size only switches paging on. When it is positive, it is replaced by the number
     * of interval rows in one day, so each page covers one day of intervals.
     */
    @Override
    public JPagination<JCallStatisticPeriodDto> getCallOfferedByPeriod(String initialDate,
                                                                       String finalDate,
                                                                       String queues,
                                                                       String types,
                                                                       Integer interval,
                                                                       Integer size,
                                                                       Integer page) {
        int totalResults = 0;
        int offset = 0;
        // Rounded up, a started interval counting as one: an interval of 30 gives 1440 / 30 + 1 = 49
        // and 25 gives 59. An interval above 1440 gives 2, and an interval of 0 throws
        // ArithmeticException. A null interval, or a null page while paging, fails on unboxing.
        if (size > 0) {
            // one row per interval in a day (1440 minutes)
            size = (1440 + interval - 1) / interval + 1;
            // The offset is counted in whole days of rows: interval 30 makes size 49, so page 1
            // starts at row 49.
            if (page != 0) {
                offset = page * size;
            }

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime d1 = LocalDateTime.parse(initialDate, formatter);
            LocalDateTime d2 = LocalDateTime.parse(finalDate, formatter);
            // The total is dates times rows per day: a range over two dates with interval 60 gives
            // 2 * 25 = 50.
            totalResults = ((int) ChronoUnit.DAYS.between(d1.toLocalDate(), d2.toLocalDate()) + 1) * size;
        }
        // When paging is on, the query gets the recomputed size. Otherwise it gets the caller's
        // size unchanged, with offset 0. The interval is passed either way.
        List<JCallStatisticPeriod> list = queueCallerRepo.selectStatisticOfferedByPeriod(initialDate, finalDate, queues, types, interval, size, offset);

        List<JCallStatisticPeriodDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticPeriodDto.class)));

        // The size in the returned page is the recomputed one, so a caller asking for 10 with
        // interval 60 sees 25.
        return new JPagination<>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
    }

    /**
     * Pages the same way as the consolidated branch of getCallByPeriod, with a fixed 25 rows per
     * calendar date, but reads from the CDR repository and filters by entryNumber instead of
     * types.
     */
    @Override
    public JPagination<JCallStatisticPeriodDto> getCallCdrByPeriod(String initialDate,
                                                                   String finalDate,
                                                                   String queues,
                                                                   String entryNumber,
                                                                   Integer talkTimeMinDuration,
                                                                   Integer talkTimeMaxDuration,
                                                                   Integer abandonTimeMinDuration,
                                                                   Integer abandonTimeMaxDuration,
                                                                   Integer size,
                                                                   Integer page) {
        int totalResults = 0;
        int offset = 0;
        if (size > 0) {
            if (page != 0) {
                offset = page * size;
            }

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime d1 = LocalDateTime.parse(initialDate, formatter);
            LocalDateTime d2 = LocalDateTime.parse(finalDate, formatter);
            // The fixed 25 matches the day-sized formula for a 60-minute interval: (1440 + 59) /
            // 60 + 1 = 24 + 1 = 25.
            totalResults = ((int) ChronoUnit.DAYS.between(d1.toLocalDate(), d2.toLocalDate()) + 1) * 25;
        }

        // The argument order matches the queue-caller query, except that entryNumber sits where
        // types would be.
        List<JCallStatisticPeriod> list = asteriskCdrRepo.selectCallStatisticByPeriod(initialDate, finalDate, queues, entryNumber, talkTimeMinDuration,
                talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration, size, offset);
        List<JCallStatisticPeriodDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticPeriodDto.class)));

        return new JPagination<>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
    }

    /**
     * CDR counterpart of the non-paged daily statistic. It is always unpaged, and there is no
     * consolidated switch.
     */
    @Override
    public JPagination<JCallStatisticDayDto> getCallCdrStatisticByDay(String initialDate,
                                                                      String finalDate,
                                                                      String queues,
                                                                      String entryNumber,
                                                                      Integer talkTimeMinDuration,
                                                                      Integer talkTimeMaxDuration,
                                                                      Integer abandonTimeMinDuration,
                                                                      Integer abandonTimeMaxDuration) {
        List<JCallStatisticDay> list = asteriskCdrRepo.selectCallStatisticByDay(initialDate, finalDate, queues, entryNumber, talkTimeMinDuration,
                talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration);
        List<JCallStatisticDayDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticDayDto.class)));

        // As in getCallStatisticByDay, the result carries page 0, size 0 and the row count as its
        // total.
        return new JPagination<>(listDto.size(), listDto, 0, 0);
    }

    /**
     * Same day-sized paging as getCallOfferedByPeriod, applied to the CDR repository with an
     * entryNumber filter.
     */
    @Override
    public JPagination<JCallStatisticPeriodDto> getCallCdrOfferedByPeriod(String initialDate,
                                                                          String finalDate,
                                                                          String queues,
                                                                          String entryNumber,
                                                                          Integer interval,
                                                                          Integer size,
                                                                          Integer page) {
        int totalResults = 0;
        int offset = 0;

        // Here too, an interval of 0 throws ArithmeticException and a null interval throws
        // NullPointerException on unboxing, but only when size is positive. With interval 15, size
        // becomes 1454 / 15 + 1 = 97.
        if (size > 0) {
            // one row per interval in a day (1440 minutes)
            size = (1440 + interval - 1) / interval + 1;
            if (page != 0) {
                offset = page * size;
            }

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime d1 = LocalDateTime.parse(initialDate, formatter);
            LocalDateTime d2 = LocalDateTime.parse(finalDate, formatter);
            totalResults = ((int) ChronoUnit.DAYS.between(d1.toLocalDate(), d2.toLocalDate()) + 1) * size;
        }

        // When size is 0 or less, no division happens, so a zero or null interval reaches the
        // query unchecked.
        List<JCallStatisticPeriod> list = asteriskCdrRepo.selectStatisticOfferedByPeriod(initialDate, finalDate, queues, entryNumber, interval, size, offset);

        List<JCallStatisticPeriodDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticPeriodDto.class)));

        // The returned size is the per-day row count when paging, otherwise whatever the caller
        // sent.
        return new JPagination<>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
    }

    /**
     * Returns a plain list with no paging. Every filter, including agents and reasons, is passed
     * through as a raw string.
     */
    @Override
    public List<JAgentStatisticPausedReasonDto> getPausedReasonStatisticAgent(String initialDate,
                                                                              String finalDate,
                                                                              String queues,
                                                                              String agents,
                                                                              String reasons) {
        List<JAgentStatisticPausedReason> list = agentRepo.selectPausedReasonStatisticAgent(initialDate, finalDate, queues, agents, reasons);
        List<JAgentStatisticPausedReasonDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JAgentStatisticPausedReasonDto.class)));
        return listDto;
    }

    /**
     * Plain list with no paging. Unlike the period reports, it takes no types filter, only queues
     * and the four duration bounds.
     */
    @Override
    public List<JCallStatisticTimeDto> getAverageTimesStatisticCall(String initialDate,
                                                                    String finalDate,
                                                                    String queues,
                                                                    Integer talkTimeMinDuration,
                                                                    Integer talkTimeMaxDuration,
                                                                    Integer abandonTimeMinDuration,
                                                                    Integer abandonTimeMaxDuration) {
        List<JCallStatisticTime> list = queueCallerRepo.selectAverageTimesStatisticCall(initialDate, finalDate, queues, talkTimeMinDuration,
                talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration);
        List<JCallStatisticTimeDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticTimeDto.class)));

        return listDto;
    }

    /**
     * Plain list filtered by date range, queues and agents, with no duration bounds.
     */
    @Override
    public List<JCallStatisticClassificationDto> getClassificationStatistic(String initialDate, String finalDate, String queues, String agents) {
        List<JCallStatisticClassification> list = queueCallerRepo.selectCallClassificationStatistic(initialDate, finalDate, queues, agents);
        List<JCallStatisticClassificationDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticClassificationDto.class)));
        return listDto;
    }

    /**
     * Uses the same day-sized paging as the offered-by-period reports. The caller's size only
     * decides whether paging happens, and (1440 + interval - 1) / interval + 1 rows make up a page.
     */
    @Override
    public JPagination<JCallStatisticQuantityByIntervalDto> getCallQuantityByInterval(String initialDate,
                                                                                      String finalDate,
                                                                                      String queues,
                                                                                      String types,
                                                                                      Integer interval,
                                                                                      Integer size,
                                                                                      Integer page) {
        int totalResults = 0;
        int offset = 0;

        // With interval 10, size becomes 1449 / 10 + 1 = 145, so page 2 starts at offset 290.
        if (size > 0) {
            // one row per interval in a day (1440 minutes)
            size = (1440 + interval - 1) / interval + 1;
            if (page != 0) {
                offset = page * size;
            }

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime d1 = LocalDateTime.parse(initialDate, formatter);
            LocalDateTime d2 = LocalDateTime.parse(finalDate, formatter);
            // A range within one date gives a total of exactly one page, for example 145 rows for
            // interval 10.
            totalResults = ((int) ChronoUnit.DAYS.between(d1.toLocalDate(), d2.toLocalDate()) + 1) * size;
        }

        // As in the other interval reports, the recomputed size and the interval are passed
        // together, so the query must accept both.
        List<JCallStatisticQuantityByInterval> list = queueCallerRepo.selectStatisticQuantityByInterval(initialDate, finalDate, queues, types, interval, size, offset);

        List<JCallStatisticQuantityByIntervalDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticQuantityByIntervalDto.class)));

        // If no estimate was made, the total is the number of mapped rows, and the size reported
        // is the caller's.
        return new JPagination<>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
    }

    /**
     * Follows the same split as getCallByPeriod. Only the consolidated branch pages with 25 rows
     * per calendar date and estimates a total. A null consolidated throws on unboxing.
     */
    @Override
    public JPagination<JCallStatisticQuantityByIntervalDetailedDto> getCallQuantityByIntervalDetailed(Boolean consolidated,
                                                                                                      String initialDate,
                                                                                                      String finalDate,
                                                                                                      String queues,
                                                                                                      String types,
                                                                                                      Integer talkTimeMinDuration,
                                                                                                      Integer talkTimeMaxDuration,
                                                                                                      Integer abandonTimeMinDuration,
                                                                                                      Integer abandonTimeMaxDuration,
                                                                                                      Integer size,
                                                                                                      Integer page) {
        int totalResults = 0;
        int offset = 0;
        List<JCallStatisticQuantityByIntervalDetailed> list;
        // The consolidated flag picks both the query and whether paging applies, so both branches
        // must be kept in step when changing either.
        if (consolidated) {
            if (size > 0) {
                if (page != 0) {
                    offset = page * size;
                }

                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime d1 = LocalDateTime.parse(initialDate, formatter);
                LocalDateTime d2 = LocalDateTime.parse(finalDate, formatter);
                // A range over four dates gives (3 + 1) * 25 = 100. The cast to int happens before
                // the multiplication.
                totalResults = ((int) ChronoUnit.DAYS.between(d1.toLocalDate(), d2.toLocalDate()) + 1) * 25;
            }

            list = queueCallerRepo.selectStatisticQuantityByIntervalDetailed(initialDate, finalDate, queues, types, talkTimeMinDuration,
                    talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration, size, offset);
        } else {
            // Offset is still 0 here, so every page number fetches from the first row, and size is
            // the caller's value.
            list = queueCallerRepo.selectStatisticQuantityByIntervalDetailedNonConsolidated(initialDate, finalDate, queues, types,
                    talkTimeMinDuration, talkTimeMaxDuration, abandonTimeMinDuration, abandonTimeMaxDuration, size, offset);
        }

        List<JCallStatisticQuantityByIntervalDetailedDto> listDto = new ArrayList<>();
        list.forEach(pa -> listDto.add(dozerMapper.map(pa, JCallStatisticQuantityByIntervalDetailedDto.class)));

        // For the non-consolidated branch, the total is always the number of rows this call
        // returned.
        return new JPagination<>(totalResults != 0 ? totalResults : listDto.size(), listDto, page, size);
    }
}
