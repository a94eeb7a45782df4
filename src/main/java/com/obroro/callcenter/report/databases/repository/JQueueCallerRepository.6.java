package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JCallStatisticQuantityByInterval;
import com.obroro.callcenter.report.entities.JQueueCallsQty;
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
public class JQueueCallerRepository {

	@Autowired
	@Qualifier("callcenterReportNamedJdbcTemplate")
	NamedParameterJdbcTemplate namedCallerRepo;

	private static final Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);

	// Per-queue abandon/answer counts and wait-time buckets, plus a 'total' row over all queues
	@Transactional(readOnly = true)
	public List<JQueueCallsQty> getQueueCallsQty(String initialDate, String finalDate, String queues) {
		// Buckets are cumulative: an abandon of 15 s counts in qtyAbandon20 through qtyAbandon90
		// but not in qtyAbandon10. NULL times take the IF's 0 branch and AVG skips them, so
		// answered calls never touch abandon figures and abandoned calls never touch hold figures.
		String consolidateColumns = "SUM(answered=0) AS qtyAbandoned, SUM(answered=1) AS qtyAnswered, "
				+ "     FLOOR(AVG(abandonTime)) AS avgAbandonTime, "
				+ "     FLOOR(AVG(holdTime)) AS avgHoldTime, FLOOR(AVG(talkTime)) AS avgTalkTime, "
				+ "     SUM(IF(abandonTime <= 10, 1, 0)) AS qtyAbandon10, "
				+ "     SUM(IF(abandonTime <= 20, 1, 0)) AS qtyAbandon20, "
				+ "     SUM(IF(abandonTime <= 30, 1, 0)) AS qtyAbandon30, "
				+ "     SUM(IF(abandonTime <= 40, 1, 0)) AS qtyAbandon40, "
				+ "     SUM(IF(abandonTime <= 50, 1, 0)) AS qtyAbandon50, "
				+ "     SUM(IF(abandonTime <= 60, 1, 0)) AS qtyAbandon60, "
				+ "     SUM(IF(abandonTime <= 90, 1, 0)) AS qtyAbandon90, "
				+ "     SUM(IF(holdTime <= 10, 1, 0)) AS qtyhold10, "
				+ "     SUM(IF(holdTime <= 20, 1, 0)) AS qtyhold20, "
				+ "     SUM(IF(holdTime <= 30, 1, 0)) AS qtyhold30, "
				+ "     SUM(IF(holdTime <= 40, 1, 0)) AS qtyhold40, "
				+ "     SUM(IF(holdTime <= 50, 1, 0)) AS qtyhold50, "
				+ "     SUM(IF(holdTime <= 60, 1, 0)) AS qtyhold60, "
				+ "     SUM(IF(holdTime <= 90, 1, 0)) AS qtyhold90  ";

		// An empty queues string selects every queue. Otherwise it is a comma-separated list
		// matched with FIND_IN_SET.
		String selectAbandonedAnswered = " SELECT linkedid, queue, 0 AS answered, "
				+ "           hold_time AS abandonTime, NULL AS holdTime, NULL AS talkTime "
				+ "       FROM queue_caller_abandon "
				+ "       WHERE date_received BETWEEN :initialDate AND :finalDate "
				+ "           AND UPPER(_type) = 'QUEUE' "
				+ "           AND (:queues = '' or FIND_IN_SET(queue , :queues)) " + "       UNION ALL "
				+ "       SELECT linkedId, queue, 1 AS answered, "
				+ "           NULL AS abandonTime, holdTime, talkTime " + "       FROM agent_complete "
				+ "       WHERE answeredDate BETWEEN :initialDate AND :finalDate "
				+ "           AND (verify_talk_time = 1) " + "           AND (:queues = '' or FIND_IN_SET(queue , :queues))  ";

		// Grouping by linkedid collapses all rows of one call. MAX(answered) makes a call that was
		// abandoned and later answered count only as answered, and its abandon time is dropped.
		// The total half groups by linkedid alone, so a call seen in two queues counts in both
		// queue rows but only once in total. With no calls at all, the total half still returns
		// one row.
		String selectSql = " "
				+ " SELECT queue,   " + consolidateColumns
				+ " FROM ( " + "       SELECT linkedid, MAX(answered) AS answered, queue, "
				+ "           IF(MAX(answered) = 0, SUM(abandonTime), NULL) abandonTime, "
				+ "           IF(MAX(answered) = 1, SUM(holdTime), NULL) holdTime, "
				+ "           IF(MAX(answered) = 1, SUM(talkTime), NULL) talkTime " + "       FROM  (  "
				+ selectAbandonedAnswered + " ) abandoned_and_answered "
				+ "      GROUP BY linkedid, queue " + "   ) calls_by_queue GROUP BY queue " + "   UNION ALL "
				+ "   SELECT 'total' as queue,   " + consolidateColumns + " FROM ( "
				+ "       SELECT linkedid, MAX(answered) AS answered, queue, "
				+ "           IF(MAX(answered) = 0, SUM(abandonTime), NULL) abandonTime, "
				+ "           IF(MAX(answered) = 1, SUM(holdTime), NULL) holdTime, "
				+ "           IF(MAX(answered) = 1, SUM(talkTime), NULL) talkTime " + "       FROM  (  "
				+ selectAbandonedAnswered + " ) abandoned_and_answered "
				+ "      GROUP BY linkedid " + "   ) calls  ";

		MapSqlParameterSource selectParameters = new MapSqlParameterSource().addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate).addValue("queues", queues);
		log.trace("SQL -> {}. Parameters: {}", selectSql, selectParameters);

		// getLong maps SQL NULL to 0, so avgAbandonTime reads 0 when nothing was abandoned. JDBC
		// column lookup ignores case, so qtyHold10 reads the alias qtyhold10.
		List<JQueueCallsQty> result = namedCallerRepo.query(selectSql, selectParameters,
				(rs, rowNum) -> new JQueueCallsQty(rs.getString("queue"), rs.getLong("qtyAbandoned"),
						rs.getLong("qtyAnswered"), rs.getLong("avgAbandonTime"), rs.getLong("avgHoldTime"),
						rs.getLong("avgTalkTime"), rs.getLong("qtyAbandon10"), rs.getLong("qtyAbandon20"),
						rs.getLong("qtyAbandon30"), rs.getLong("qtyAbandon40"), rs.getLong("qtyAbandon50"),
						rs.getLong("qtyAbandon60"), rs.getLong("qtyAbandon90"),

						rs.getLong("qtyHold10"), rs.getLong("qtyHold20"), rs.getLong("qtyHold30"), rs.getLong("qtyHold40"), rs.getLong("qtyHold50"),
						rs.getLong("qtyHold60"), rs.getLong("qtyHold90")));

		return result;
	}


	// Calls received, dialed and tracked per day and per time interval (in minutes), with day subtotals
	@Transactional(readOnly = true)
	public List<JCallStatisticQuantityByInterval> selectStatisticQuantityByInterval(String initialDate, String finalDate, String queues,
	String types,
																					Integer interval,
																					Integer size,
																					Integer offset){
		// Both number generators combine four base-5 digits, so n runs 0 to 624. Only the last 625
		// days up to finalDate get calendar rows, and only 625 slots exist per day, so interval
		// must be at least 3 minutes to reach midnight: with interval 1 the slots end at 10:25,
		// and with 2 they end at 20:50. The extra NULL hour per date matches the WITH ROLLUP day
		// subtotal, while the grand-total rollup row has a NULL date and never joins. ISNULL in
		// ORDER BY puts each subtotal after its day's slots, and its hour and startHour come out
		// NULL. A received call counts once, at the earlier of its latest abandon entry and its
		// talk start (date_received minus talkTime). AVALIE entries are excluded, and types
		// filters abandon entries only.
		String selectSql =  "SELECT DATE_FORMAT(calendar._date, '%d/%m/%Y') AS date, TIME_FORMAT(calendar._hour, '%H:%i') AS startHour, "
			+ "     CONCAT(TIME_FORMAT(calendar._hour, '%H:%i'), ' - ', TIME_FORMAT(calendar.next_hour, '%H:%i')) AS hour, "
			+ "    IFNULL(calls.receivedTotal, 0) as receivedTotal, "
			+ "     IFNULL(calls.dialerTotal, 0) as dialerTotal, "
			+ "     IFNULL(calls.trackedTotal, 0) as trackedTotal "
			+ "  FROM ( "
			+ "      SELECT _date, _hour, next_hour "
			+ "       FROM ( "
			+ "          SELECT _date "
			+ "          FROM ( "
			+ "              SELECT STR_TO_DATE(:finalDate, '%Y-%m-%d') - INTERVAL n DAY AS _date "
			+ "                FROM ( "
			+ "                    SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d)) AS n "
			+ "                    FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
			+ "                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
			+ "                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
			+ "                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3 "
			+ "                ) number_generator "
			+ "            ) date_generator "
			+ "            WHERE _date BETWEEN STR_TO_DATE(:initialDate, '%Y-%m-%d') and STR_TO_DATE(:finalDate, '%Y-%m-%d') "
			+ "        ) dates, "
			+ "        ( "
			+ "             SELECT SEC_TO_TIME(n * :interval * 60) AS _hour, SEC_TO_TIME( (n+1) * :interval * 60) AS next_hour "
			+ "            FROM ( "
			+ "                SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d) ) AS n "
			+ "                FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
			+ "                    (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
			+ "                    (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
			+ "                    (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3 "
			+ "            ) time_interval_generator "
			+ "            WHERE (n * :interval * 60 ) < 86400 "
			+ "              UNION SELECT NULL, NULL "
			+ "        ) hours "
			+ "   ) calendar "
			+ "     LEFT JOIN ( "
			+ "        SELECT DATE(callDate) AS _date, SEC_TO_TIME((TIME_TO_SEC(callDate) div (:interval *60)) * :interval * 60) AS _hour, "
			+ "          SUM(call_type ='received') AS receivedTotal, "
			+ "         SUM(call_type ='dialer') AS dialerTotal, "
			+ "         SUM(call_type ='tracked') AS trackedTotal "
			+ "       FROM ( "
			+ "             SELECT  linkedid, MIN(date_received) AS callDate, 'received' AS call_type "
			+ "            FROM ( "
			+ "                 SELECT linkedid, MAX(date_received) AS date_received "
			+ "                 FROM queue_caller_abandon  "
			+ "                 WHERE date_received BETWEEN :initialDate AND :finalDate "
			+ "                     AND (UPPER(_type) <> 'AVALIE') "
			+ "                     AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
			+ "                      AND (:types = '' or FIND_IN_SET(_type , :types) ) "
			+ "                 GROUP BY linkedid "
			+ "                UNION ALL "
			+ "                SELECT linkedId, MIN(date_sub(date_received , INTERVAL (talkTime) second)) AS date_received "
			+ "                 FROM agent_complete "
			+ "                 WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate "
			+ "                     AND (:queues = '' OR FIND_IN_SET(queue , :queues) ) "
			+ "                 GROUP BY linkedid "
			+ "               ) abandoned_and_answered GROUP BY linkedid "
			+ "          UNION ALL "
			+ "         SELECT linkedId, callDate, 'dialer' AS call_type "
			+ "            FROM dialer_calls dc "
			+ "            WHERE callDate BETWEEN :initialDate AND :finalDate "
			+ "              AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
			+ "         UNION ALL "
			+ "         SELECT linkedId, callDate, 'tracked' AS call_type "
			+ "            FROM tracked_active_calls "
			+ "            WHERE callDate BETWEEN :initialDate AND :finalDate "
			+ "              AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
			+ "     ) all_offered GROUP BY _date, _hour WITH ROLLUP "
			+ "     ) calls ON (calendar._date = calls._date AND (calendar._hour = calls._hour OR (calendar._hour IS NULL AND calls._hour IS NULL) ) ) "
			+ "     ORDER BY calendar._date, ISNULL(calendar._hour), calendar._hour "
			+ " " + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);

		// size and offset feed the paging clause. Rows are counted after ordering, so day subtotal
		// rows take up page slots.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
			.addValue("initialDate", initialDate).addValue("finalDate", finalDate)
			.addValue("queues", queues)
			.addValue("types", types)
			.addValue("interval", interval)
			.addValue("size", size)
			.addValue("offset", offset);
		log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);

		// The totals are wrapped in IFNULL, so getInt never sees NULL here, while date, hour and
		// startHour can be null on subtotal rows.
		List<JCallStatisticQuantityByInterval> result = namedCallerRepo.query(selectSql, selectParameters,
			(rs, rowNum) -> new JCallStatisticQuantityByInterval(rs.getString("date"),
				rs.getString("hour"),
				rs.getString("startHour"),
				rs.getInt("receivedTotal"),
				rs.getInt("dialerTotal"),
				rs.getInt("trackedTotal")));
		return result;
	}

}
