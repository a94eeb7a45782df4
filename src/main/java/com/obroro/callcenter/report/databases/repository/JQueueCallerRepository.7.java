package com.obroro.callcenter.report.databases.repository;
import com.obroro.callcenter.report.entities.JCallStatisticQuantityByIntervalDetailed;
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

/**
 * Read-only reporting queries over the queue abandon, agent complete, dialer and tracked call
 * tables, run through the report's named JDBC template.
 */
@Repository
public class JQueueCallerRepository {

    @Autowired
    @Qualifier("callcenterReportNamedJdbcTemplate")
    NamedParameterJdbcTemplate namedCallerRepo;

    private static final Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);

    /**
     * Returns one row per hour of each day in the period plus one per-day total row, so a period
     * of N days gives 25 × N rows before paging. Only the 256 days ending at finalDate can appear,
     * because the day offsets come from four base-4 digits (3 + 4·3 + 16·3 + 64·3 = 255).
     */
    @Transactional(readOnly = true)
    public List<JCallStatisticQuantityByIntervalDetailed> selectStatisticQuantityByIntervalDetailed(String initialDate, String finalDate, String queues, String types, Integer talkTimeMinDuration, Integer talkTimeMaxDuration, Integer abandonTimeMinDuration, Integer abandonTimeMaxDuration, Integer size, Integer offset) {
        // Every date of the period is crossed with every hour plus a NULL hour, which
        // receives the per-day totals produced by WITH ROLLUP.
        final String selectSql = "SELECT DATE_FORMAT(calendar._date, '%d/%m/%Y') AS date, " +
                "CONCAT(LPAD( calendar._hour, 2, 0), ':00') AS startHour, " +
                "     CONCAT(LPAD( calendar._hour, 2, 0), ':00  -  ',LPAD( calendar._hour +1, 2, 0), ':00' ) AS hour, " +
                "      IFNULL(calls.receivedAbandoned, 0) as receivedAbandoned , IFNULL(calls.receivedAbandonedDistinct,0) as receivedAbandonedDistinct, " +
                "      IFNULL(calls.receivedAnswered, 0) as receivedAnswered, IFNULL(calls.receivedAnsweredDistinct,0) as receivedAnsweredDistinct, " +
                "      IFNULL(calls.receivedTotal, 0) as receivedTotal, IFNULL(calls.receivedTotalDistinct,0) as receivedTotalDistinct, " +
                "      IF(calls.receivedTotal > 0, calls.receivedAbandoned/calls.receivedTotal, 0 ) as receivedAbandonedPercentage, " +
                "      IF(calls.receivedTotal > 0, calls.receivedAnswered/calls.receivedTotal, 0 ) as receivedAnsweredPercentage, " +
                "      IF(calls.receivedTotalDistinct > 0, calls.receivedAbandonedDistinct/calls.receivedTotalDistinct, 0) as receivedAbandonedDistinctPercentage, " +
                "      IF(calls.receivedTotalDistinct > 0, calls.receivedAnsweredDistinct/calls.receivedTotalDistinct, 0) as receivedAnsweredDistinctPercentage, " +

                "    IFNULL(calls.dialerNotAnswered, 0) as dialerNotAnswered , IFNULL(calls.dialerNotAnsweredDistinct,0) as dialerNotAnsweredDistinct, " +
                "      IFNULL(calls.dialerAnswered, 0) as dialerAnswered, IFNULL(calls.dialerAnsweredDistinct,0) as dialerAnsweredDistinct, " +
                "      IFNULL(calls.dialerTotal, 0) as dialerTotal, IFNULL(calls.dialerTotalDistinct,0) as dialerTotalDistinct, " +
                "      IF(calls.dialerTotal > 0, calls.dialerNotAnswered/calls.dialerTotal, 0 ) as dialerNotAnsweredPercentage, " +
                "      IF(calls.dialerTotal > 0, calls.dialerAnswered/calls.dialerTotal, 0 ) as dialerAnsweredPercentage, " +
                "      IF(calls.dialerTotalDistinct > 0, calls.dialerNotAnsweredDistinct/calls.dialerTotalDistinct, 0) as dialerNotAnsweredDistinctPercentage, " +
                "      IF(calls.dialerTotalDistinct > 0, calls.dialerAnsweredDistinct/calls.dialerTotalDistinct, 0) as dialerAnsweredDistinctPercentage, " +

                "    IFNULL(calls.trackedNotAnswered, 0) as trackedNotAnswered , IFNULL(calls.trackedNotAnsweredDistinct,0) as trackedNotAnsweredDistinct, " +
                "      IFNULL(calls.trackedAnswered, 0) as trackedAnswered, IFNULL(calls.trackedAnsweredDistinct,0) as trackedAnsweredDistinct, " +
                "      IFNULL(calls.trackedTotal, 0) as trackedTotal, IFNULL(calls.trackedTotalDistinct,0) as trackedTotalDistinct, " +
                "      IF(calls.trackedTotal > 0, calls.trackedNotAnswered/calls.trackedTotal, 0 ) as trackedNotAnsweredPercentage, " +
                "      IF(calls.trackedTotal > 0, calls.trackedAnswered/calls.trackedTotal, 0 ) as trackedAnsweredPercentage, " +
                "      IF(calls.trackedTotalDistinct > 0, calls.trackedNotAnsweredDistinct/calls.trackedTotalDistinct, 0) as trackedNotAnsweredDistinctPercentage, " +
                "      IF(calls.trackedTotalDistinct > 0, calls.trackedAnsweredDistinct/calls.trackedTotalDistinct, 0) as trackedAnsweredDistinctPercentage " +
                "FROM ( " +
                "      SELECT _date, _hour " +
                "      FROM ( " +
                "          SELECT _date " +
                "          FROM ( " +
                "              SELECT STR_TO_DATE(:finalDate, '%Y-%m-%d') - INTERVAL n DAY AS _date " +
                "              FROM ( " +
                "                  SELECT (b0.d + (4 * b1.d) + (16 * b2.d) + (64 * b3.d)) AS n " +
                "                  FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b0, " +
                "                      (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b1, " +
                "                      (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b2, " +
                "                      (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b3 " +
                "              ) number_generator " +
                "          ) date_generator " +
                "         WHERE _date BETWEEN STR_TO_DATE(:initialDate, '%Y-%m-%d') and STR_TO_DATE(:finalDate, '%Y-%m-%d') " +
                "      ) dates, " +
                "      (  " +
                "          select 0 _hour union select 1 union select 2 union select 3 union select 4 union select 5 union " +
                "          select 6 union select 7 union select 8 union select 9 union select 10 union select 11 union " +
                "          select 12 union select 13 union select 14 union select 15 union select 16 union select 17 union " +
                "          select 18 union select 19 union select 20 union select 21 union select 22 union select 23 " +
                "          union select null " +
                "      ) hours " +
                "  ) calendar " +
                "  LEFT JOIN ( " +
                "       SELECT DATE(call_date) AS _date, HOUR(call_date) AS _hour, " +
                "         SUM(call_type ='received') AS receivedTotal, " +
                "         SUM(call_type='received' AND answered=0) AS receivedAbandoned, " +
                "        SUM(call_type='received' AND answered=1) AS receivedAnswered, " +
                "         COUNT(DISTINCT received_caller_num) AS receivedTotalDistinct,  " +
                "          COUNT(DISTINCT(CASE WHEN answered = 1 THEN received_caller_num ELSE NULL END)) AS receivedAnsweredDistinct,  " +
                "          COUNT(DISTINCT received_caller_num) - COUNT(DISTINCT(CASE WHEN answered = 1 THEN received_caller_num ELSE NULL END)) receivedAbandonedDistinct,  " +

                "          SUM(call_type='dialer') AS dialerTotal, " +
                "         SUM(call_type='dialer' AND answered=0) AS dialerNotAnswered, " +
                "        SUM(call_type='dialer' AND answered=1) AS dialerAnswered, " +
                "        COUNT(DISTINCT dialer_destination_num) AS dialerTotalDistinct,  " +
                "          COUNT(DISTINCT(CASE WHEN answered = 1 THEN dialer_destination_num ELSE NULL END)) AS dialerAnsweredDistinct,  " +
                "          COUNT(DISTINCT dialer_destination_num) - COUNT(DISTINCT(CASE WHEN answered = 1 THEN dialer_destination_num ELSE NULL END)) dialerNotAnsweredDistinct,  " +

                "          SUM(call_type='tracked') AS trackedTotal, " +
                "         SUM(call_type='tracked' AND answered=0) AS trackedNotAnswered, " +
                "        SUM(call_type='tracked' AND answered=1) AS trackedAnswered,  " +
                "          COUNT(DISTINCT tracked_destination_num) AS trackedTotalDistinct,  " +
                "          COUNT(DISTINCT(CASE WHEN answered = 1 THEN tracked_destination_num ELSE NULL END)) AS trackedAnsweredDistinct,  " +
                "          COUNT(DISTINCT tracked_destination_num) - COUNT(DISTINCT(CASE WHEN answered = 1 THEN tracked_destination_num ELSE NULL END)) trackedNotAnsweredDistinct  " +
                "    FROM ( " +
                "            SELECT  linkedid, MIN(date_received) AS call_date, " +
                "         'received' AS call_type, MAX(agent_answered) AS answered, " +
                "          SUBSTRING_INDEX(MAX(agent_answered__caller),'__',-1) received_caller_num, " +
                "        NULL AS dialer_destination_num, NULL AS tracked_destination_num " +
                "    FROM ( " +
                "           SELECT linkedid, MAX(date_received) AS date_received, " +
                "              MAX(CONCAT('0_',LENGTH(caller_id_num) > 5, '__',caller_id_num)) agent_answered__caller, " +
                "              0 AS agent_answered, SUM(hold_time) AS hold_time, 0 AS talk_time " +
                "           FROM queue_caller_abandon " +
                "            WHERE date_received BETWEEN :initialDate AND :finalDate " +
                "               AND (UPPER(_type) <> 'AVALIE') " +
                "               AND (:queues = ''  or FIND_IN_SET(queue , :queues) ) " +
                "                AND (:types = '' or FIND_IN_SET(_type , :types) ) " +
                "           GROUP BY linkedid " +
                "                  HAVING (:abandonTimeMinDuration IS NULL OR hold_time IS NULL OR hold_time >= :abandonTimeMinDuration) " +
                "              AND (:abandonTimeMaxDuration IS NULL OR hold_time IS NULL OR hold_time <= :abandonTimeMaxDuration) " +
                "          UNION ALL " +
                "          SELECT linkedId, MIN(date_sub(date_received , INTERVAL (talkTime) second)) AS date_received, " +
                "               MAX(CONCAT('1_',LENGTH(callerIdNum) > 5, '__', callerIdNum)) AS agent_answered__caller, " +
                "               1 AS agent_answered, 0 as hold_time, SUM(talkTime) AS talk_time " +
                "          FROM agent_complete" +
                "           WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate " +
                "               AND (:queues = '' OR FIND_IN_SET(queue , :queues) ) " +
                "           GROUP BY linkedid " +
                "             HAVING (:talkTimeMinDuration IS NULL OR talk_time >= :talkTimeMinDuration) " +
                "               AND (:talkTimeMaxDuration IS NULL OR talk_time <= :talkTimeMaxDuration) " +
                "       ) abandoned_and_answered GROUP BY linkedid " +
                "    UNION ALL " +
                "    SELECT linkedId, callDate AS call_date, " +
                "          'dialer' AS call_type, IF(callStatus = 1, 1, 0) AS answered, " +
                "         NULL AS received_caller_num, dialedPhoneNumber AS dialer_destination_num, " +
                "        NULL AS tracked_destination_num " +
                "                FROM dialer_calls dc " +
                "       WHERE callDate BETWEEN :initialDate AND :finalDate " +
                "         AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " +
                "        AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) " +
                "           AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) " +
                "            OR talkTime IS NULL OR callStatus=2) " +
                "      UNION ALL " +
                "    SELECT linkedId, callDate AS call_date, " +
                "          'tracked' AS call_type, IF(callStatus = 1, 1, 0) AS answered, " +
                "         NULL AS received_caller_num, NULL AS dialer_destination_num, " +
                "        destination AS tracked_destination_num " +
                "    FROM tracked_active_calls tac  " +
                "   WHERE callDate BETWEEN :initialDate AND :finalDate " +
                "         AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " +
                "        AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) " +
                "           AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) " +
                "            OR talkTime IS NULL ) " +
                " ) all_calls GROUP BY _date, _hour WITH ROLLUP " +
                "  ) calls ON (calendar._date = calls._date AND (calendar._hour = calls._hour OR (calendar._hour IS NULL AND calls._hour IS NULL) ) ) " +
                "  ORDER BY calendar._date, ISNULL(calendar._hour), calendar._hour " +
                JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);

        // Every named parameter in the SQL must be bound here, null ones included, so that the ':x
        // IS NULL' tests see the null and the template finds a value for each name. size and
        // offset feed the paging clause appended from JSqlUtils.
        final MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("queues", queues)
                .addValue("types", types)
                .addValue("talkTimeMinDuration", talkTimeMinDuration)
                .addValue("talkTimeMaxDuration", talkTimeMaxDuration)
                .addValue("abandonTimeMinDuration", abandonTimeMinDuration)
                .addValue("abandonTimeMaxDuration", abandonTimeMaxDuration)
                .addValue("size", size)
                .addValue("offset", offset);

        log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);

        // On a daily total row, hour and startHour are null, because CONCAT with the NULL hour
        // gives NULL. The count and ratio columns are never null, so getInt and getDouble read
        // real zeros.
        final List<JCallStatisticQuantityByIntervalDetailed> result = namedCallerRepo
                .query(selectSql, selectParameters, (rs, rowNum) ->

                                new JCallStatisticQuantityByIntervalDetailed(

                                        // Date Hour Fields
                                        rs.getString("date"),
                                        rs.getString("hour"),
                                        rs.getString("startHour"),
                                        null,
                                        null,
                                        // Received fields
                                        rs.getInt("receivedAbandoned"),
                                        rs.getInt("receivedAbandonedDistinct"),
                                        rs.getInt("receivedAnswered"),
                                        rs.getInt("receivedAnsweredDistinct"),
                                        rs.getInt("receivedTotal"),
                                        rs.getInt("receivedTotalDistinct"),
                                        rs.getDouble("receivedAbandonedPercentage"),
                                        rs.getDouble("receivedAnsweredPercentage"),
                                        rs.getDouble("receivedAbandonedDistinctPercentage"),
                                        rs.getDouble("receivedAnsweredDistinctPercentage"),

                                        // Dialed fields
                                        rs.getInt("dialerNotAnswered"),
                                        rs.getInt("dialerNotAnsweredDistinct"),
                                        rs.getInt("dialerAnswered"),
                                        rs.getInt("dialerAnsweredDistinct"),
                                        rs.getInt("dialerTotal"),
                                        rs.getInt("dialerTotalDistinct"),
                                        rs.getDouble("dialerNotAnsweredPercentage"),
                                        rs.getDouble("dialerAnsweredPercentage"),
                                        rs.getDouble("dialerNotAnsweredDistinctPercentage"),
                                        rs.getDouble("dialerAnsweredDistinctPercentage"),

                                        // Tracked fields
                                        rs.getInt("trackedNotAnswered"),
                                        rs.getInt("trackedNotAnsweredDistinct"),
                                        rs.getInt("trackedAnswered"),
                                        rs.getInt("trackedAnsweredDistinct"),
                                        rs.getInt("trackedTotal"),
                                        rs.getInt("trackedTotalDistinct"),
                                        rs.getDouble("trackedNotAnsweredPercentage"),
                                        rs.getDouble("trackedAnsweredPercentage"),
                                        rs.getDouble("trackedNotAnsweredDistinctPercentage"),
                                        rs.getDouble("trackedAnsweredDistinctPercentage")
                                )
                );

        return result;
    }
}
