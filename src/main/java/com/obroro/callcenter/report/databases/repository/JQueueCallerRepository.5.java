package com.obroro.callcenter.report.databases.repository;
import com.obroro.callcenter.report.entities.JCallStatisticDay;
import com.obroro.callcenter.report.entities.JCallStatisticPeriod;
import com.obroro.callcenter.report.util.JSqlUtils;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Read-only report queries over call tables. callerRepo runs SQL with positional parameters and
 * namedCallerRepo runs SQL with named parameters.
 */
@Repository
public class JQueueCallerRepository {

    @Autowired
    @Qualifier("callcenterReportJdbcTemplate")
    JdbcTemplate callerRepo;

	@Autowired
    @Qualifier("callcenterReportNamedJdbcTemplate")
    NamedParameterJdbcTemplate namedCallerRepo;

    private static final Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);
	
	/**
	 * Returns one row per day plus a final total row from ROLLUP, whose date is null. The abandon
	 * and answered rows of a received call are merged by linkedid. The call counts as answered if
	 * any agent_complete row exists, its talk time is the sum of those rows, and its day is the
	 * earliest one seen. Answered calls are dated at date_received minus talkTime, when the
	 * conversation began. An empty queues or types string disables that filter; otherwise it is a
	 * comma-separated list matched with FIND_IN_SET, and types only narrows abandoned calls. A
	 * null duration bound is ignored. For received calls the bounds apply to hold or talk time
	 * summed per linkedid, and a null hold time passes. Dialer calls with a null talk time or
	 * callStatus 2, and tracked calls with a null talk time, pass the talk bounds.
	 */
	@Transactional(readOnly=true)
	public List<JCallStatisticDay> selectCallStatisticByDay(String initialDate, String finalDate, String queues, String types, 
			Integer talkTimeMinDuration, Integer talkTimeMaxDuration, Integer abandonTimeMinDuration, Integer abandonTimeMaxDuration) {

		// Percentages are fractions from 0 to 1 and are 0 when the total is 0. Total times are
		// built as whole hours followed by TIME_FORMAT minutes and seconds, so they can exceed 24
		// hours. For example, 90061 s gives 25 and ':01:01', i.e. "25:01:01". Averages divide by
		// the answered count; dividing by 0 yields NULL, which IFNULL turns into "0:00:00".
		String selectSql = 
				"SELECT DATE_FORMAT(_date, '%d/%m/%Y') AS date, "
                +"total, abandoned, answered, "
                +"    IF(total>0, abandoned/total, 0) AS percentAbandoned, "
                +"    IF(total>0, answered/total, 0) AS percentAnswered, "
                +"    CONCAT(TRUNCATE(ABS(talkTime / 3600),0),TIME_FORMAT(SEC_TO_TIME(ABS(talkTime % 3600)),':%i:%s')) AS talkTime, "
                +"     TIME_FORMAT(SEC_TO_TIME(IFNULL(talkTime/answered, 0)),'%k:%i:%s') AS avgTalkTime, "
                +"    dialerTotal, dialerNotAnswered, dialerAnswered, "
                +"    IF(dialerTotal>0, dialerNotAnswered/dialerTotal, 0) AS percentDialerNotAnswered, "
                +"    IF(dialerTotal>0, dialerAnswered/dialerTotal, 0) AS percentDialerAnswered, "
                +"    CONCAT(TRUNCATE(ABS(dialerTalkTime / 3600),0),TIME_FORMAT(SEC_TO_TIME(ABS(dialerTalkTime % 3600)),':%i:%s')) AS dialerTalkTime, "
                +"    TIME_FORMAT(SEC_TO_TIME(IFNULL(dialerTalkTime/dialerAnswered, 0)),'%k:%i:%s') AS avgDialerTalkTime, "
                +"    trackedTotal, trackedNotAnswered, trackedAnswered, "
                +"    IF(trackedTotal>0, trackedNotAnswered/trackedTotal, 0) AS percentTrackedNotAnswered, "
                +"    IF(trackedTotal>0, trackedAnswered/trackedTotal, 0) AS percentTrackedAnswered, "
                +"    CONCAT(TRUNCATE(ABS(trackedTalkTime / 3600),0),TIME_FORMAT(SEC_TO_TIME(ABS(trackedTalkTime % 3600)),':%i:%s')) AS trackedTalkTime, "
                +"    TIME_FORMAT(SEC_TO_TIME(IFNULL(trackedTalkTime/trackedAnswered, 0)),'%k:%i:%s') AS avgTrackedTalkTime "
                +"FROM ( "
                +"    SELECT _date, "
                +"        SUM(call_type ='received') AS total, "
                +"        SUM(call_type='received' AND answered=0) AS abandoned, "
                +"        SUM(call_type='received' AND answered=1) AS answered, "
                +"        IFNULL(SUM(talk_time), 0) AS talkTime, "
                +"        SUM(call_type='dialer') AS dialerTotal, "
                +"        SUM(call_type='dialer' AND answered=0) AS dialerNotAnswered, "
                +"        SUM(call_type='dialer' AND answered=1) AS dialerAnswered, "
                +"        IFNULL(SUM(dialer_talk_time), 0) AS dialerTalkTime, "
                +"        SUM(call_type='tracked') AS trackedTotal, "
                +"        SUM(call_type='tracked' AND answered=0) AS trackedNotAnswered, "
                +"        SUM(call_type='tracked' AND answered=1) AS trackedAnswered, "
                +"        IFNULL(SUM(tracked_talk_time), 0) AS trackedTalkTime "
                +"    FROM ( "
                +"        SELECT linkedid, DATE(MIN(call_date)) AS _date, call_type, MAX(answered) AS answered, "
                +"            IF(MAX(answered) = 1, SUM(talk_time), 0) talk_time, "
                +"            IF(MAX(answered) = 1, 0, SUM(hold_time)) hold_time, 0 AS dialer_talk_time, "
                +"            0 as tracked_talk_time, 0 as tracked_hold_time "
                +"        FROM ( "
                +"             SELECT linkedid, MAX(date_received) AS call_date, "
                +"                 'received' AS call_type, 0 AS answered, "
                +"                 SUM(hold_time) AS hold_time, 0 AS talk_time "
                +"            FROM queue_caller_abandon "
                +"            WHERE date_received BETWEEN :initialDate AND :finalDate "
                +"                 AND (UPPER(_type) <> 'AVALIE') "
                +"                 AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
                +"                 AND (:types = '' or FIND_IN_SET(_type , :types) ) "
                +"             GROUP BY linkedid "
                +"             HAVING (:abandonTimeMinDuration IS NULL OR hold_time IS NULL OR hold_time >= :abandonTimeMinDuration) "
                +"                  AND (:abandonTimeMaxDuration IS NULL OR hold_time IS NULL OR hold_time <= :abandonTimeMaxDuration) "
                +"  "
                +"              UNION ALL "
                +"              SELECT linkedId, MIN(date_sub(date_received , INTERVAL (talkTime) second)) AS call_date,  "
                +"                   'received' AS call_type, 1 AS answered, "
                +"                 0 as hold_time, SUM(talkTime) AS talk_time "
                +"            FROM agent_complete  "
                +"             WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate "
                +"                 AND (:queues = '' OR FIND_IN_SET(queue , :queues) ) "
                +"                GROUP BY linkedid "
                +"                 HAVING (:talkTimeMinDuration IS NULL OR talk_time >= :talkTimeMinDuration) "
                +"                   AND (:talkTimeMaxDuration IS NULL OR talk_time <= :talkTimeMaxDuration) "
                +"        ) abandoned_and_answered GROUP BY linkedid "
                +" "
                +"           UNION ALL "
                +"        SELECT linkedId, DATE(callDate) AS _date,  "
                +"              'dialer' AS call_type, IF(callStatus = 1, 1, 0) AS answered, "
                +"             0 as hold_time, 0 AS talk_time, talkTime AS dialer_talk_time, "
                +"             0 as tracked_talk_time, 0 as tracked_hold_time "
                +"           FROM dialer_calls dc "
                +"           WHERE callDate BETWEEN :initialDate AND :finalDate "
                +"             AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
                +"        AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
                +"           AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
                +"             OR talkTime IS NULL OR callStatus=2) "  
                +"       "
                +"          UNION ALL "
                +"        SELECT linkedId, DATE(callDate) AS _date,  "
                +"              'tracked' AS call_type, IF(callStatus = 1, 1, 0) AS answered, "
                +"             0 as hold_time, 0 AS talk_time, 0 AS dialer_talk_time, "
                +"             talkTime as tracked_talk_time, holdTime as tracked_hold_time "
                +"           FROM tracked_active_calls "
                +"           WHERE callDate BETWEEN :initialDate AND :finalDate "
                +"             AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
                +"                AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
                +"                   AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
                +"                     OR talkTime IS NULL ) "
                +"      ) all_calls GROUP BY _date WITH ROLLUP "
                +"   ) t ORDER BY ISNULL(t._date), t._date ";

		// Null bounds are bound as SQL NULL, so the IS NULL checks in the query switch them off.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
				.addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate)
				.addValue("queues", queues)
				.addValue("types", types)
				.addValue("talkTimeMinDuration", talkTimeMinDuration)
				.addValue("talkTimeMaxDuration", talkTimeMaxDuration)
				.addValue("abandonTimeMinDuration", abandonTimeMinDuration)
				.addValue("abandonTimeMaxDuration", abandonTimeMaxDuration);

		log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);
		// The day-level statistic has no queue, so its description is passed as null. The total
		// row's date string is null because DATE_FORMAT of a NULL date is NULL.
		List<JCallStatisticDay> result = namedCallerRepo.query(selectSql, selectParameters, (rs, rowNum) -> new JCallStatisticDay(
				rs.getString("date"), null, rs.getInt("total"), rs.getInt("abandoned"), rs.getInt("answered"), 
				rs.getDouble("percentAbandoned"), rs.getDouble("percentAnswered"), rs.getString("talkTime"), rs.getString("avgTalkTime"),
				rs.getInt("dialerTotal"), rs.getInt("dialerNotAnswered"), rs.getInt("dialerAnswered"), rs.getDouble("percentDialerNotAnswered"), rs.getDouble("percentDialerAnswered"), 
				rs.getString("dialerTalkTime"), rs.getString("avgDialerTalkTime"), rs.getInt("trackedTotal"), rs.getInt("trackedNotAnswered"), rs.getInt("trackedAnswered"), 
				rs.getDouble("percentTrackedNotAnswered"), rs.getDouble("percentTrackedAnswered"), rs.getString("trackedTalkTime"), rs.getString("avgTrackedTalkTime")
		));
		return result;
	}

    /**
     * Unlike selectCallStatisticByDay, calls are not merged by linkedid here. Every abandon and
     * agent_complete row counts on its own, and the duration bounds apply per row. Grouping by
     * date and queue WITH ROLLUP yields per-queue rows, per-date subtotals and a grand total. The
     * outer WHERE keeps only the per-queue rows and the grand total, which sorts last and gets a
     * null queue description. Dialer and tracked descriptions come from queueDescription and land
     * in queue_description through the union.
     */
    @Transactional(readOnly=true)
	public List<JCallStatisticDay> selectCallStatisticByDayNonConsolidated(String initialDate, String finalDate, String queues, String types,
			Integer talkTimeMinDuration, Integer talkTimeMaxDuration, Integer abandonTimeMinDuration, Integer abandonTimeMaxDuration) {

		// The same time formatting and zero guards as the daily query apply to each per-queue row.
		String selectSql = 
				" SELECT DATE_FORMAT(_date, '%d/%m/%Y') AS date, "
				+"       queue, IF(_date IS NULL AND queue IS NULL, NULL, queue_description) AS queueDescription, "
				+"       total, abandoned, answered, "
				+"      IF(total>0, abandoned/total, 0) AS percentAbandoned, "
				+"    IF(total>0, answered/total, 0) AS percentAnswered, "
				+"    CONCAT(TRUNCATE(ABS(talkTime / 3600),0),TIME_FORMAT(SEC_TO_TIME(ABS(talkTime % 3600)),':%i:%s')) AS talkTime, "
				+"      TIME_FORMAT(SEC_TO_TIME(IFNULL(talkTime/answered, 0)),'%k:%i:%s') AS avgTalkTime, "
				+"     dialerTotal, dialerNotAnswered, dialerAnswered, "
				+"     IF(dialerTotal>0, dialerNotAnswered/dialerTotal, 0) AS percentDialerNotAnswered, "
				+"    IF(dialerTotal>0, dialerAnswered/dialerTotal, 0) AS percentDialerAnswered, "
				+"    CONCAT(TRUNCATE(ABS(dialerTalkTime / 3600),0),TIME_FORMAT(SEC_TO_TIME(ABS(dialerTalkTime % 3600)),':%i:%s')) AS dialerTalkTime, "
				+"    TIME_FORMAT(SEC_TO_TIME(IFNULL(dialerTalkTime/dialerAnswered, 0)),'%k:%i:%s') AS avgDialerTalkTime, "
				+"    trackedTotal, trackedNotAnswered, trackedAnswered, "
				+"     IF(trackedTotal>0, trackedNotAnswered/trackedTotal, 0) AS percentTrackedNotAnswered, "
				+"    IF(trackedTotal>0, trackedAnswered/trackedTotal, 0) AS percentTrackedAnswered, "
				+"    CONCAT(TRUNCATE(ABS(trackedTalkTime / 3600),0),TIME_FORMAT(SEC_TO_TIME(ABS(trackedTalkTime % 3600)),':%i:%s')) AS trackedTalkTime, "
				+"    TIME_FORMAT(SEC_TO_TIME(IFNULL(trackedTalkTime/trackedAnswered, 0)),'%k:%i:%s') AS avgTrackedTalkTime "
				+" FROM ( "
				+"                                           SELECT _date, queue, queue_description, "
				+"         SUM(call_type ='received') AS total, "
				+"         SUM(call_type='received' AND answered=1) AS answered, "
				+"         SUM(call_type='received' AND answered=0) AS abandoned, "
				+"         IFNULL(SUM(talk_time), 0) AS talkTime, "
				+"        SUM(call_type='dialer') AS dialerTotal, "
				+"         SUM(call_type='dialer' AND answered=1) AS dialerAnswered, "
				+"        SUM(call_type='dialer' AND answered=0) AS dialerNotAnswered, "
				+"        IFNULL(SUM(dialer_talk_time), 0) AS dialerTalkTime, "
				+"        SUM(call_type='tracked') AS trackedTotal, "
				+"         SUM(call_type='tracked' AND answered=1) AS trackedAnswered, "
				+"        SUM(call_type='tracked' AND answered=0) AS trackedNotAnswered, "
				+"        IFNULL(SUM(tracked_talk_time), 0) AS trackedTalkTime "
				+"    FROM ( "
				+"                                   SELECT queue, queue_description, DATE(date_received) AS _date, "
				+"              'received' AS call_type, 0 AS answered, "
				+"             hold_time, 0 AS talk_time, 0 AS dialer_talk_time, "
				+"            0 as tracked_talk_time, 0 as tracked_hold_time "
				+"        FROM queue_caller_abandon "
				+"            WHERE date_received BETWEEN :initialDate AND :finalDate "
				+"               AND (UPPER(_type) <> 'AVALIE') "
				+"               AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
				+"                AND (:types = '' or FIND_IN_SET(_type , :types) ) "
				+"               AND (:abandonTimeMinDuration IS NULL OR hold_time IS NULL OR hold_time >= :abandonTimeMinDuration) "
				+"              AND (:abandonTimeMaxDuration IS NULL OR hold_time IS NULL OR hold_time <= :abandonTimeMaxDuration) "
				+"          UNION ALL "
				+"          SELECT queue, queue_description, DATE(date_sub(date_received , INTERVAL (talkTime) second)) AS _date,  "
				+"               'received' AS call_type, 1 AS answered, "
				+"             0 AS hold_time, talkTime AS talk_time, 0 AS dialer_talk_time, "
				+"             0 as tracked_talk_time, 0 as tracked_hold_time "
				+"        FROM agent_complete  "
				+"           WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate "
				+"               AND (:queues = '' OR FIND_IN_SET(queue , :queues) ) "
				+"               AND (:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
				+"               AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration) "
				+"        UNION ALL "
				+"        SELECT queue, queueDescription, DATE(callDate) AS _date,  "
				+"              'dialer' AS call_type, IF(callStatus = 1, 1, 0) AS answered, "
				+"             0 as hold_time, 0 AS talk_time, talkTime AS dialer_talk_time, "
				+"            0 as tracked_talk_time, 0 as tracked_hold_time "
				+"           FROM dialer_calls dc "
				+"           WHERE callDate BETWEEN :initialDate AND :finalDate "
				+"             AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
				+"            AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
				+"                   AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
				+"                     OR talkTime IS NULL OR callStatus=2)\t "
				+"        UNION ALL "
				+"        SELECT queue, queueDescription, DATE(callDate) AS _date,  "
				+"              'tracked' AS call_type, IF(callStatus = 1, 1, 0) AS answered, "
				+"             0 as hold_time, 0 AS talk_time, 0 AS dialer_talk_time, "
				+"             talkTime as tracked_talk_time, holdTime as tracked_hold_time "
				+"           FROM tracked_active_calls "
				+"           WHERE callDate BETWEEN :initialDate AND :finalDate "
				+"             AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
				+"            AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
				+"                   AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
				+"                 OR talkTime IS NULL ) "
				+"      ) all_calls GROUP BY _date, queue  WITH ROLLUP "
				+"   ) t "
				+"   WHERE queue IS NOT NULL OR (queue IS NULL AND _date IS NULL) "
				+"   ORDER BY ISNULL(t._date), t._date, t.queue_description ";

		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
				.addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate)
				.addValue("queues", queues)
				.addValue("types", types)
				.addValue("talkTimeMinDuration", talkTimeMinDuration)
				.addValue("talkTimeMaxDuration", talkTimeMaxDuration)
				.addValue("abandonTimeMinDuration", abandonTimeMinDuration)
				.addValue("abandonTimeMaxDuration", abandonTimeMaxDuration);

		log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);
		// The grand total row has both a null date and a null queue description.
		List<JCallStatisticDay> result = namedCallerRepo.query(selectSql, selectParameters, (rs, rowNum) -> new JCallStatisticDay(
				rs.getString("date"), rs.getString("queueDescription"),rs.getInt("total"), rs.getInt("abandoned"), rs.getInt("answered"), 
				rs.getDouble("percentAbandoned"), rs.getDouble("percentAnswered"), rs.getString("talkTime"), rs.getString("avgTalkTime"),
				rs.getInt("dialerTotal"), rs.getInt("dialerNotAnswered"), rs.getInt("dialerAnswered"), rs.getDouble("percentDialerNotAnswered"), rs.getDouble("percentDialerAnswered"), 
				rs.getString("dialerTalkTime"), rs.getString("avgDialerTalkTime"), rs.getInt("trackedTotal"), rs.getInt("trackedNotAnswered"), rs.getInt("trackedAnswered"), 
				rs.getDouble("percentTrackedNotAnswered"), rs.getDouble("percentTrackedAnswered"), rs.getString("trackedTalkTime"), rs.getString("avgTrackedTalkTime")
		));
		return result;
	}

	/**
	 * The day and slot generators count n from 0 to 624 (four base-5 digits), so a range of more
	 * than 625 days loses its earliest days. An interval below 3 minutes cannot reach midnight;
	 * interval 2 stops at the slot 20:48 - 20:50. The interval is concatenated into the SQL text,
	 * so it must be a positive number of minutes. Each call is bucketed by flooring its seconds to
	 * the slot: with interval 15, 10:07:30 (36450 s) gives 36450 div 900 = 40, i.e. 10:00. Each
	 * linkedid counts once, at the earlier of its last abandon time and its first answered start.
	 * Calendar dates are parsed with '%Y-%m-%d'. The NULL slot added to each day joins that day's
	 * ROLLUP subtotal and becomes the per-day total row, sorted after the day's slots. The ROLLUP
	 * grand total has no calendar date, so the join drops it. Slots without calls report 0.
	 */
	@Transactional(readOnly=true)
	public List<JCallStatisticPeriod> selectStatisticOfferedByPeriod(String initialDate, String finalDate, String queues, String types,
			Integer interval, Integer size, Integer offset) {

		// Builds a calendar of days and time slots of the given interval (plus a per-day total row)
		// and joins the number of offered calls to each slot
		String selectSql = 
				"  SELECT DATE_FORMAT(calendar.date, '%d/%m/%Y') AS date, TIME_FORMAT(calendar.hour, '%H:%i') AS startHour, "
				+"           CONCAT(TIME_FORMAT(calendar.hour, '%H:%i'), ' - ', TIME_FORMAT(calendar.next_hour, '%H:%i')) AS hour, "
				+"           IFNULL(calls.offered, 0) as offered "
				+"   FROM ( "
				+"       SELECT date, hour, next_hour "
				+"        FROM ( "
				+"           SELECT date "
				+"           FROM ( "
				+"               SELECT STR_TO_DATE(?, '%Y-%m-%d') - INTERVAL n DAY AS date "
				+"               FROM ( "
				+"                   SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d)) AS n "
				+"                   FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
				+"                       (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
				+"                       (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
				+"                       (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3 "
				+"               ) number_generator "
				+"           ) date_generator "
				+"           WHERE date BETWEEN STR_TO_DATE(?, '%Y-%m-%d') and STR_TO_DATE(?, '%Y-%m-%d') "
				+"       ) dates, "
				+"       (  "
				+"            SELECT SEC_TO_TIME(n * " + interval + " * 60) AS hour, SEC_TO_TIME( (n+1) * " + interval + " * 60) AS next_hour "
				+"           FROM ( "
				+"               SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d) ) AS n "
				+"               FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
				+"                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
				+"                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
				+"                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3 "
				+"           ) time_interval_generator "
				+"           WHERE (n * " + interval + " * 60 ) < 86400 "
				+"              UNION SELECT NULL, NULL "
				+"       ) hours "
				+"   ) calendar "
				+"   LEFT JOIN ( "
				+"       SELECT DATE(date_received) AS date, SEC_TO_TIME((TIME_TO_SEC(date_received) div ("+interval+" *60)) * " + interval + " * 60) AS hour, COUNT(*) AS offered "
				+"        FROM ( "
				+"                  SELECT  linkedid, MIN(date_received) AS date_received "
				+"            FROM ( "
				+"                SELECT linkedid, MAX(date_received) AS date_received "
				+"                FROM queue_caller_abandon "
				+"                 WHERE date_received BETWEEN ? AND ? "
				+"                    AND (UPPER(_type) <> 'AVALIE') "
				+"                    AND (? = '' or FIND_IN_SET(queue , ?) ) "
				+"                     AND (? = '' or FIND_IN_SET(_type , ?) ) "
				+"                GROUP BY linkedid "
				+"                       UNION ALL "
				+"               SELECT linkedId, MIN(date_sub(date_received , INTERVAL (talkTime) second)) AS date_received "
				+"                FROM agent_complete "
				+"                WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN ? AND ? "
				+"                    AND (? = '' OR FIND_IN_SET(queue , ?) ) "
				+"                GROUP BY linkedid "
				+"              ) abandoned_and_answered GROUP BY linkedid "
				+"        ) all_offered GROUP BY date, hour WITH ROLLUP "
				+"   ) calls ON (calendar.date = calls.date AND (calendar.hour = calls.hour OR (calendar.hour IS NULL AND calls.hour IS NULL) ) ) "
				+"   ORDER BY calendar.date, ISNULL(calendar.hour), hour "
				+ " "
				+ JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);

		log.trace("SQL -> {}", selectSql);
		// Positional arguments must follow the order of the ? marks. finalDate anchors the day
		// generator, and initialDate and finalDate then bound the calendar. Next come the dates,
		// queues twice and types twice for abandoned calls, and finally the dates and queues twice
		// for answered calls. Adding a ? anywhere shifts every later value.
		List<JCallStatisticPeriod> result = callerRepo.query(selectSql, (rs, rowNum) -> new JCallStatisticPeriod(
				rs.getString("date"), rs.getString("hour"), rs.getString("startHour"), rs.getInt("offered")
		), finalDate, initialDate, finalDate,
				initialDate, finalDate, queues, queues, types, types,
				initialDate, finalDate, queues, queues);
		return result;
	}
}
