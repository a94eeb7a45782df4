/*
 * Builds a service-level report for call queues from two event tables: answered calls in
 * agent_complete and abandoned queue calls in queue_caller_abandon. countServiceLevelGroups counts
 * the distinct queues with activity in a date range. selectServiceLevelByInterval returns, for
 * each of those queues, one row per day and time slot with call counts, averages and service
 * level, plus optional day and queue subtotals. Both use named parameters; queues is either empty,
 * meaning all queues, or a comma-separated list matched exactly with FIND_IN_SET. The queue
 * filters and date columns are the same in both queries, so the count equals the number of queue
 * groups the select builds its calendar from.
 */
package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JReportServiceLevel;
import com.obroro.callcenter.report.util.JSqlUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JReportServiceLevelRepository {

    /**
     * Named-parameter template for the report database, so one value binds every occurrence of a
     * name such as :queues.
     */
    @Autowired
    @Qualifier("callcenterReportNamedJdbcTemplate")
    NamedParameterJdbcTemplate namedRepo;

    private static final Logger log = LoggerFactory.getLogger(JReportServiceLevelRepository.class);

    /**
     * Counts queues that have at least one answered call, or one abandon whose _type is QUEUE in
     * any letter case, between the two dates.
     */
    @Transactional(readOnly = true)
    public Integer countServiceLevelGroups(String initialDate, String finalDate, String queues) {

        // UNION ALL keeps a queue once per matching row from either table; COUNT(DISTINCT queue)
        // then counts each queue once, e.g. a queue with 5 answered and 2 abandoned calls adds 1.
        final String countSql = "SELECT COUNT(DISTINCT queue)     FROM ("
                + "         SELECT queue FROM agent_complete "
                + "         WHERE answeredDate BETWEEN :initialDate AND :finalDate "
                + "           AND (:queues = '' OR FIND_IN_SET(queue , :queues) )"
                + "        UNION ALL "
                + "    SELECT queue FROM queue_caller_abandon"
                + "          WHERE date_received BETWEEN :initialDate AND :finalDate"
                + "           AND (UPPER(_type) = 'QUEUE' )"
                + "           AND (:queues = '' or FIND_IN_SET(queue , :queues) )"
                + "              ) queues ";

        // Each name is registered once but may appear several times in the SQL; :queues serves
        // both the empty check and FIND_IN_SET.
        final MapSqlParameterSource countParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("queues", queues);

        log.debug("SQL -> {}. Parameters: {}", countSql, countParameters);

        // queryForObject expects exactly one row, which a COUNT query always yields, so an empty
        // range gives 0.
        final Integer result = namedRepo.queryForObject(countSql, countParameters, Integer.class);

        return result;
    }

    /**
     * Dates are read with STR_TO_DATE and '%Y-%m-%d', interval is the slot length in minutes, and
     * threshold is compared with hold and abandon times in those columns' units. Each call is
     * identified by linkedId and queue, and its answered and abandon parts are merged. A call with
     * any answered part counts as answered, with summed hold and talk time; otherwise it counts as
     * abandoned, with summed abandon time. Either way it is dated by its earliest timestamp.
     * hideSubtotalByGroup drops the per-queue total rows (no date), and hideSubtotalByDay drops
     * the per-day total rows (a date but no hour).
     */
    @Transactional(readOnly = true)
    public List<JReportServiceLevel> selectServiceLevelByInterval(String initialDate, String finalDate, Integer threshold,
                                                                  Integer interval, String queues, Integer size, Integer offset,
                                                                   Boolean hideSubtotalByGroup, Boolean hideSubtotalByDay) {

        // A calendar of every queue, day and slot is left-joined to the aggregated calls on a key
        // built by CONCAT_WS('__', queue, date, hour). Days come from n = 0..624 in base 5
        // subtracted from finalDate, so a range longer than 625 days loses its earliest days.
        // Slots use n up to 3124 while n*interval*60 stays under 86400, e.g. interval 30 gives 48
        // slots, 00:00 to 23:30. The extra NULL rows are the day and queue totals; CONCAT_WS skips
        // NULLs, so their keys match the calls' ROLLUP rows. Slots without calls show zeros.
        final String selectSql = "SELECT calendar.queue, calendar.queue_description AS queueDescription,    "
                + " DATE_FORMAT(calendar._date, '%d/%m/%Y') AS date, TIME_FORMAT(calendar._hour, '%H:%i') AS startHour,      "
                + " CONCAT(TIME_FORMAT(calendar._hour, '%H:%i'), ' - ', TIME_FORMAT(calendar.next_hour, '%H:%i')) AS hour,    "
                + " IFNULL(calls.receivedAbandoned, 0) as receivedAbandoned,    "
                + " IFNULL(calls.receivedAnswered, 0) as receivedAnswered,    "
                + " IFNULL(calls.receivedTotal, 0) as receivedTotal,    "
                + " IF(calls.receivedTotal > 0, calls.receivedAbandoned/calls.receivedTotal, 0 ) as receivedAbandonedPercentage,      "
                + " IF(calls.receivedTotal > 0, calls.receivedAnswered/calls.receivedTotal, 0 ) as receivedAnsweredPercentage,       "
                + " TIME_FORMAT(SEC_TO_TIME(IFNULL(avg_abandontime,0)),'%k:%i:%s') AS receivedAvgAbandonTime,      "
                + " TIME_FORMAT(SEC_TO_TIME(IFNULL(avg_holdtime,0)),'%k:%i:%s') AS receivedAvgHoldTime,       "
                + " TIME_FORMAT(SEC_TO_TIME(IFNULL(avg_talktime,0)),'%k:%i:%s') AS receivedAvgTalkTime,    "
                + " IFNULL(calls.receivedAbandonedWithinThreshold, 0) as receivedAbandonedWithinThreshold,    "
                + " IFNULL(calls.receivedAnsweredWithinThreshold, 0) as receivedAnsweredWithinThreshold,    "
                + " IF(calls.receivedTotal - calls.receivedAbandonedWithinThreshold > 0,       "
                + "   receivedAnsweredWithinThreshold/(calls.receivedTotal - calls.receivedAbandonedWithinThreshold), 0) AS serviceLevel      "
                + "  FROM (     "
                + "  SELECT queue, queue_description, _date, _hour, next_hour,         "
                + "   CONCAT_WS('__', queue, _date, _hour) AS _key       FROM (      "
                + "     SELECT queue, SUBSTRING(MAX(latest_description), 22) AS queue_description     "
                + "     FROM (         "
                + "     SELECT queue,           "
                + "         MAX(CONCAT(date_received, '__', queue_description)) latest_description         "
                + "     FROM agent_complete           "
                + "     WHERE answeredDate BETWEEN :initialDate AND :finalDate             "
                + "         AND (:queues = '' OR FIND_IN_SET(queue , :queues) )          "
                + "     GROUP BY queue         "
                + " UNION ALL     "
                + "         SELECT queue,           "
                + "         MAX(CONCAT(date_received, '__', queue_description)) latest_description         "
                + "           FROM queue_caller_abandon             "
                + "           WHERE date_received BETWEEN :initialDate AND :finalDate              "
                + "           AND (UPPER(_type) = 'QUEUE' )              "
                + "           AND (:queues = '' or FIND_IN_SET(queue , :queues) )              "
                + "         GROUP BY queue       "
                + "  ) queues_with_latest_description      "
                + " GROUP BY queue     "
                + " ) queues,      "
                + "  (      "
                + "  SELECT *       FROM (            "
                + "      SELECT _date         "
                + "       FROM (        "
                + "             SELECT STR_TO_DATE(:finalDate, '%Y-%m-%d') - INTERVAL n DAY AS _date        "
                + "                 FROM (              "
                + "                          SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d)) AS n               "
                + "                              FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0,        "
                + "                                     (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1,       "
                + "                                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2,      "
                + "                                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3       "
                + "                    ) number_generator         "
                + "                 ) date_generator         "
                + "                 WHERE _date BETWEEN STR_TO_DATE(:initialDate, '%Y-%m-%d') and STR_TO_DATE(:finalDate, '%Y-%m-%d')      "
                + "       ) dates,          "
                + "      (            "
                + "     SELECT SEC_TO_TIME(n * :interval * 60) AS _hour, SEC_TO_TIME( (n+1) * :interval * 60) AS next_hour         "
                + "         FROM (              "
                + "                SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d) + (625 * b4.d) ) AS n              "
                + "                    FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0,        "
                + "                            (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1,       "
                + "                                (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2,      "
                + "                                (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3,       "
                + "                                (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b4       "
                + "            ) time_interval_generator         "
                + "         WHERE (n * :interval * 60 ) < 86400          "
                + "     UNION SELECT NULL, NULL           "
                + "     ) hours       "
                + "UNION SELECT NULL, NULL, NULL      "
                + "    ) date_hours     ) calendar     "
                + "        LEFT JOIN (     "
                + "         SELECT CONCAT_WS('__', queue, _date, _hour) AS _key, calls_with_rollup.*     "
                + "             FROM (       SELECT queue, DATE(call_date) AS _date,          "
                + "             SEC_TO_TIME((TIME_TO_SEC(call_date) div (:interval *60)) * :interval * 60) AS _hour,           "
                + "                COUNT(answered) AS receivedTotal,         "
                + "                    SUM(answered=0) AS receivedAbandoned,         "
                + "                    SUM(answered=1) AS receivedAnswered,         "
                + "                    SUM(answered=0 AND abandonTime <= :threshold) AS receivedAbandonedWithinThreshold,         "
                + "                    SUM(answered=1 AND holdTime <= :threshold) AS receivedAnsweredWithinThreshold,         "
                + "                    IFNULL(AVG(abandonTime), 0) AS avg_abandontime,         "
                + "                    IFNULL(AVG(holdTime), 0) AS avg_holdtime,            "
                + " IFNULL(AVG(talkTime), 0) AS avg_talktime       "
                + "                    FROM (            "
                + "                            SELECT linkedId, MIN(call_date) AS call_date, queue,              "
                + "                                MAX(answered) AS answered,              "
                + "                                    IF(MAX(answered) = 0, SUM(abandonTime), NULL) abandonTime,               "
                + "                                  IF(MAX(answered) = 1, SUM(holdTime), NULL) holdTime,               "
                + "                                     IF(MAX(answered) = 1, SUM(talkTime), NULL) talkTime           "
                + "                               FROM (               "
                + "                         SELECT linkedId, MIN(answeredDate) AS call_date,                  "
                + "                       queue, 1 AS answered, SUM(talkTime) AS talkTime,                  "
                + "                       SUM(holdTime) AS holdTime, NULL AS abandonTime               "
                + "FROM agent_complete ac               "
                + "WHERE answeredDate BETWEEN :initialDate AND :finalDate"
                + "    AND (:queues = '' or FIND_IN_SET(queue , :queues) )              "
                + " GROUP BY linkedId, queue                 "
                + "UNION ALL                 "
                + "    SELECT linkedId, MAX(date_received) AS call_date,             "
                + "     queue, 0 AS answered, NULL AS talkTime,              "
                + "     NULL AS holdTime, SUM(hold_time) AS abandonTime             "
                + "         FROM queue_caller_abandon qca                  "
                + "  WHERE  UPPER(_type) = 'QUEUE'                     "
                + " AND date_received BETWEEN :initialDate AND :finalDate        "
                + "              AND (:queues = '' or FIND_IN_SET(queue , :queues) )             "
                + "      GROUP BY linkedId, queue           "
                + " ) calls GROUP BY linkedId, queue         ) pre_processed_calls         "
                + " GROUP BY queue, _date, _hour WITH ROLLUP     ) calls_with_rollup   ) calls "
                + "        ON calendar._key = calls._key   "
                + "        WHERE TRUE   "
                + (hideSubtotalByGroup ? " AND !ISNULL(calendar._date) " : "")
                + (hideSubtotalByDay ? " AND !(!ISNULL(calendar._date) AND ISNULL(calendar._hour)) " : "")
                + " ORDER BY queue_description, ISNULL(calendar._date), calendar._date, "
                + "     ISNULL(calendar._hour), calendar._hour  "
                + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);

        // Interval also buckets each call: its time in seconds, integer-divided by interval*60 and
        // multiplied back, gives the slot start. For example, interval 15 and a call at 10:37:20
        // give 38240 div 900 = 42, so 37800 seconds, the 10:30 slot. size and offset feed the
        // paging clause appended from JSqlUtils.
        final MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("threshold", threshold)
                .addValue("interval", interval)
                .addValue("queues", queues)
                .addValue("size", size)
                .addValue("offset", offset);

        log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);

        // queueDescription is the text after the 21st character of the largest
        // "date_received__queue_description" string, which strips the date prefix and separator
        // when date_received renders as 19 characters. Percentages and serviceLevel are fractions
        // from 0 to 1. serviceLevel is answered-within-threshold divided by total minus
        // abandoned-within-threshold, e.g. 12 / (20 − 4) = 0.75, and 0 when that divisor is not
        // positive.
        final List<JReportServiceLevel> result = namedRepo.query(selectSql, selectParameters, (rs, rowNum) ->
                new JReportServiceLevel(
                        rs.getString("queue"),
                        rs.getString("queueDescription"),
                        rs.getString("date"),
                        rs.getString("hour"),
                        rs.getString("startHour"),
                        rs.getInt("receivedAbandoned"),
                        rs.getInt("receivedAnswered"),
                        rs.getInt("receivedTotal"),
                        rs.getDouble("receivedAbandonedPercentage"),
                        rs.getDouble("receivedAnsweredPercentage"),
                        rs.getInt("receivedAbandonedWithinThreshold"),
                        rs.getInt("receivedAnsweredWithinThreshold"),
                        rs.getString("receivedAvgAbandonTime"),
                        rs.getString("receivedAvgHoldTime"),
                        rs.getString("receivedAvgTalkTime"),
                        rs.getDouble("serviceLevel")));

        // Rows are ordered by queue description. Within a queue, each date lists its slots
        // followed by that day's subtotal, and the queue total comes last.
        return result;
    }
}
