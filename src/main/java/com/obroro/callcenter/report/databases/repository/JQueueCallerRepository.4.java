package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JCallAnswered;
import com.obroro.callcenter.report.entities.JCallStatisticPeriod;
import com.obroro.callcenter.report.entities.JTrackedActiveReportCall;
import com.obroro.callcenter.report.util.JSqlUtils;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JQueueCallerRepository {

	/**
	 * Used for the positional '?' query. The named-parameter queries go through namedCallerRepo.
	 */
	@Autowired
	@Qualifier("callcenterReportJdbcTemplate")
	JdbcTemplate callerRepo;

	@Autowired
	@Qualifier("callcenterReportNamedJdbcTemplate")
	NamedParameterJdbcTemplate namedCallerRepo;

	/** Logger Class */
	private static final Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);


	@Transactional(readOnly = true)
	public List<JCallAnswered> selectCallsAnsweredsReportByLinkedId(final List<String> linkedIdList) {
		// Answer date and time are date_received minus talkTime seconds. %k gives hours without a
		// leading zero, so 3725 seconds shows as 1:02:05.
		String selectSql =
				"  SELECT id, callerIdNum, memberName,   " +
				"TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS talkTime,  " + 
				"TIME_FORMAT(SEC_TO_TIME(holdTime),'%k:%i:%s') AS holdTime,   " +
				"DATE_FORMAT(date_sub(date_received , INTERVAL (talkTime) second), '%d/%m/%Y') AS dateAnswered,     " +
				"DATE_FORMAT(date_sub(date_received , INTERVAL (talkTime) second) ,'%H:%i:%s') AS timeAnswered,     " + 
				"REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, queue, queue_description,  " + 
				"call_classification AS callClassification, callerIdNamePrefix,   " +
				"IFNULL(ansProtocol, linkedid) AS linkedid, linkedid AS originalLinkedid  FROM agent_complete  " +
				       " LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId FROM ans_protocol GROUP BY linkedid)" + 
						" ans USING (linkedid)   WHERE linkedId in (:linkedIdList)";
		// The named template expands the list into one placeholder per element for the IN clause.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource().addValue("linkedIdList", linkedIdList);
		
		log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);
		
		List<JCallAnswered> result = namedCallerRepo.query(selectSql, selectParameters, (rs,rowNum) -> 
			new JCallAnswered(rs.getLong("id"),	rs.getString("dateAnswered"), rs.getString("timeAnswered"),  rs.getString("callerIdNum"),  
				rs.getString("talkTime"), rs.getString("memberName"), rs.getString("extension"), 
				rs.getString("queue"), rs.getString("queue_description"), rs.getString("callClassification"),  
				rs.getString("callerIdNamePrefix"), rs.getString("linkedid"), rs.getString("originalLinkedid"), rs.getString("holdTime")));
		return result;
		
	}

	@Transactional(readOnly = true)
	public List<JTrackedActiveReportCall> selectTrackedCallsReportByLinkedId(final List<String> linkedIdList) {
		// totalTime treats a null talkTime as 0. A null holdTime still makes totalTime null.
		String selectSql =
				"  SELECT id, destination, memberName,  " +
				"TIME_FORMAT(SEC_TO_TIME(holdTime),'%k:%i:%s') AS holdTime,  " + 
				"TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS talkTime,  " + 
				"TIME_FORMAT(SEC_TO_TIME(holdTime + IFNULL(talkTime, 0)),'%k:%i:%s') AS totalTime,  " + 
				"DATE_FORMAT(callDate, '%d/%m/%Y') AS callDate,    " +
				"DATE_FORMAT(callDate, '%H:%i:%s') AS callTime,    " + 
				"extension, queue, queueDescription,  " + 
				"callClassification, linkedid, callStatus, route" + 
				" FROM tracked_active_calls  WHERE linkedId in (:linkedIdList)";
		MapSqlParameterSource selectParameters = new MapSqlParameterSource().addValue("linkedIdList", linkedIdList);


		log.info("SQL select: {}  with parameters: {}", selectSql, selectParameters);

		List<JTrackedActiveReportCall> result = namedCallerRepo.query(selectSql, selectParameters, (rs,rowNum) -> 
			new JTrackedActiveReportCall(rs.getLong("id"), rs.getString("destination"), rs.getString("route"), rs.getString("callDate"), rs.getString("callTime"), 
				rs.getString("queue"), rs.getString("queueDescription"), rs.getString("memberName"), rs.getString("extension"), rs.getInt("callStatus"), 
				rs.getString("holdTime"), rs.getString("talkTime"), rs.getString("totalTime"), rs.getString("callClassification"), rs.getString("linkedid")));

		log.info("SQL result: ", result);
		return result;
	}

	/**
	 * limit 1 takes a single row even when several match the linkedid and member.
	 */
	public boolean isCallsAnsweredsVerifyTalkTimeTrueByLinkedIdAndMemberName(final String linkedid, final String memberName) {
		String selectSql = "SELECT verify_talk_time FROM agent_complete WHERE linkedId = ? AND memberName = ? limit 1";
		log.debug("SQL -> {}", selectSql);
	

		try {
			return callerRepo.queryForObject(selectSql, Boolean.class, linkedid, memberName);
		} catch (EmptyResultDataAccessException e) {
			return false;
		}
	}

	/**
	 * Offered, answered and abandoned calls per day and hour, with a total row for each day.
	 */
	@Transactional(readOnly = true)
	public List<JCallStatisticPeriod> selectCallStatisticByPeriod(final String initialDate, final String finalDate, final String queues, final String types, final Integer talkTimeMinDuration, final Integer talkTimeMaxDuration, final Integer abandonTimeMinDuration, final Integer abandonTimeMaxDuration, final Integer size, final Integer offset) {
		
		// Four base-4 digits give n from 0 to 255 (3 + 4*3 + 16*3 + 64*3 = 255), so the calendar
		// holds at most 256 days counted back from finalDate. Days before that are left out even
		// when they fall after initialDate.
		String selectSql = 
			"   SELECT DATE_FORMAT(calendar.date, '%d/%m/%Y') AS date, CONCAT(LPAD( calendar.hour, 2, 0), ':00  -  ',LPAD( calendar.hour +1, 2, 0), ':00' ) AS hour,           IFNULL(calls.abandoned, 0) as abandoned , IFNULL(calls.abandoned_distinct,0) as abandonedDistinct,           IFNULL(calls.answered, 0) as answered, IFNULL(calls.answered_distinct,0) as answeredDistinct,           IFNULL(calls.offered, 0) as offered, IFNULL(calls.offered_distinct,0) as offeredDistinct,           IF(calls.offered > 0, calls.abandoned/calls.offered, 0 ) as abandonedPercentage,           IF(calls.offered > 0, calls.answered/calls.offered, 0 ) as answeredPercentage,           IF(calls.offered_distinct > 0, calls.abandoned_distinct/calls.offered_distinct, 0) as abandonedDistinctPercentage,           IF(calls.offered_distinct > 0, calls.answered_distinct/calls.offered_distinct, 0) as answeredDistinctPercentage    FROM (           SELECT date, hour           FROM (                   SELECT date                   FROM (                           SELECT STR_TO_DATE(:finalDate, '%Y-%m-%d') - INTERVAL n DAY AS date                           FROM (                                   SELECT (b0.d + (4 * b1.d) + (16 * b2.d) + (64 * b3.d)) AS n                                   FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b0,                                          (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b1,                                          (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b2,                                          (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b3                                 ) number_generator                       ) date_generator                   WHERE date BETWEEN STR_TO_DATE(:initialDate, '%Y-%m-%d') and STR_TO_DATE(:finalDate, '%Y-%m-%d')               ) dates,               (                    select 0 hour union select 1 union select 2 union select 3 union select 4 union select 5 union                   select 6 union select 7 union select 8 union select 9 union select 10 union select 11 union                   select 12 union select 13 union select 14 union select 15 union select 16 union select 17 union                   select 18 union select 19 union select 20 union select 21 union select 22 union select 23                   union select null               ) hours       ) calendar    LEFT JOIN (         SELECT DATE(date_received) AS date, HOUR(date_received) AS hour, COUNT(*) AS offered, SUM(agent_answered = 1) AS answered, SUM(agent_answered = 0) AS abandoned,           COUNT(DISTINCT caller_num) AS offered_distinct,           COUNT(DISTINCT(CASE WHEN agent_answered = 1 THEN caller_num ELSE NULL END)) AS answered_distinct,           COUNT(DISTINCT caller_num) - COUNT(DISTINCT(CASE WHEN agent_answered = 1 THEN caller_num ELSE NULL END)) abandoned_distinct        FROM (                  SELECT  linkedid, MIN(date_received) AS date_received, MAX(agent_answered) AS agent_answered,                SUBSTRING_INDEX(MAX(agent_answered__caller),'__',-1) caller_num            FROM (                 SELECT linkedid, MAX(date_received) AS date_received,                    MAX(CONCAT('0_',LENGTH(caller_id_num) > 5, '__',caller_id_num)) agent_answered__caller,                    0 AS agent_answered, SUM(hold_time) AS hold_time, 0 AS talk_time                 FROM queue_caller_abandon                  WHERE date_received BETWEEN :initialDate AND :finalDate                     AND (UPPER(_type) <> 'AVALIE')                     AND (:queues = ''  or FIND_IN_SET(queue , :queues) )                      AND (:types = '' or FIND_IN_SET(_type , :types) )                 GROUP BY linkedid                        HAVING ("+abandonTimeMinDuration+" IS NULL OR hold_time IS NULL OR hold_time >= "+abandonTimeMinDuration+")                    AND ("+abandonTimeMaxDuration+" IS NULL OR hold_time IS NULL OR hold_time <= "+abandonTimeMaxDuration+")                UNION ALL                SELECT linkedId, MIN(date_sub(date_received , INTERVAL (talkTime) second)) AS date_received,                     MAX(CONCAT('1_',LENGTH(callerIdNum) > 5, '__', callerIdNum)) AS agent_answered__caller,                     1 AS agent_answered, 0 as hold_time, SUM(talkTime) AS talk_time                FROM agent_complete                 WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate                     AND (:queues = '' OR FIND_IN_SET(queue , :queues) )                 GROUP BY linkedid                   HAVING ("+talkTimeMinDuration+" IS NULL OR talk_time >= "+talkTimeMinDuration+")                     AND ("+talkTimeMaxDuration+" IS NULL OR talk_time <= "+talkTimeMaxDuration+")             ) abandoned_and_answered GROUP BY linkedid         ) all_offered GROUP BY date, hour WITH ROLLUP    ) calls ON (calendar.date = calls.date AND (calendar.hour = calls.hour OR (calendar.hour IS NULL AND calls.hour IS NULL) ) )    ORDER BY calendar.date, ISNULL(calendar.hour), hour  " + JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);
		// Only the :name placeholders are bound here. The duration bounds are already part of the
		// SQL string.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource().addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate).addValue("queues", queues).addValue("types", types);
		log.trace("SQL -> {}", selectSql);
		
		List<JCallStatisticPeriod> result = namedCallerRepo.query(selectSql, selectParameters, 
		(rs, rowNum) -> new JCallStatisticPeriod(rs.getString("date"), rs.getString("hour"), rs.getInt("abandoned"), rs.getInt("abandonedDistinct"), 
		rs.getInt("answered"), rs.getInt("answeredDistinct"), rs.getInt("offered"), rs.getInt("offeredDistinct"), rs.getDouble("abandonedPercentage"),
		rs.getDouble("answeredPercentage"), rs.getDouble("abandonedDistinctPercentage"), rs.getDouble("answeredDistinctPercentage")));
		
		return result;
	}


	/**
	 * Offered, answered and abandoned calls per queue, day and hour, without daily totals.
	 */
	@Transactional(readOnly = true)
	public List<JCallStatisticPeriod> selectCallStatisticByPeriodNonConsolidated(final String initialDate, final String finalDate, final String queues, final String types, final Integer talkTimeMinDuration, final Integer talkTimeMaxDuration, final Integer abandonTimeMinDuration, final Integer abandonTimeMaxDuration, final Integer size, final Integer offset) {
		
		// The calendar is every queue that had a call in the range, times each day, times 24
		// hours. A queue with no calls in the range gets no rows, and there is no null hour
		// because no daily total is built.
		String selectSql = 
		    "  SELECT calendar.queue_description as queue, DATE_FORMAT(calendar.date, '%d/%m/%Y') AS date, CONCAT(LPAD( calendar.hour, 2, 0), ':00 -  ',LPAD( calendar.hour +1, 2, 0), ':00' ) AS hour,           IFNULL(calls.abandoned, 0) as abandoned , IFNULL(calls.abandoned_distinct,0) as abandonedDistinct,           IFNULL(calls.answered, 0) as answered, IFNULL(calls.answered_distinct,0) as answeredDistinct,           IFNULL(calls.offered, 0) as offered, IFNULL(calls.offered_distinct,0) as offeredDistinct,           IF(calls.offered > 0, calls.abandoned/calls.offered, 0 ) as abandonedPercentage,           IF(calls.offered > 0, calls.answered/calls.offered, 0 ) as answeredPercentage,           IF(calls.offered_distinct > 0, calls.abandoned_distinct/calls.offered_distinct, 0) as abandonedDistinctPercentage,           IF(calls.offered_distinct > 0, calls.answered_distinct/calls.offered_distinct, 0) as answeredDistinctPercentage    FROM (           SELECT queue, queue_description, date, hour           FROM  (                    SELECT queue, queue_description FROM queue_caller_abandon                      WHERE date_received BETWEEN :initialDate AND :finalDate                         AND (UPPER(_type) <> 'AVALIE')                         AND (:queues = '' or FIND_IN_SET(queue , :queues))                          AND (:types = '' or FIND_IN_SET(_type , :types) )                        GROUP BY queue                    UNION                    SELECT queue, queue_description                     FROM agent_complete                         WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate                         AND (:queues = '' OR FIND_IN_SET(queue , :queues) )                    GROUP BY queue                ) queues, " + 
			   "     (                   SELECT date                   FROM (                           SELECT STR_TO_DATE(:finalDate, '%Y-%m-%d') - INTERVAL n DAY AS date                           FROM (                                   SELECT (b0.d + (4 * b1.d) + (16 * b2.d) + (64 * b3.d)) AS n                                   FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b0,                                          (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b1,                                          (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b2,                                          (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b3                                 ) number_generator                       ) date_generator                   WHERE date BETWEEN STR_TO_DATE(:initialDate, '%Y-%m-%d') and STR_TO_DATE(:finalDate, '%Y-%m-%d')               ) dates,               (                    select 0 hour union select 1 union select 2 union select 3 union select 4 union select 5 union                   select 6 union select 7 union select 8 union select 9 union select 10 union select 11 union                   select 12 union select 13 union select 14 union select 15 union select 16 union select 17 union                   select 18 union select 19 union select 20 union select 21 union select 22 union select 23               ) hours       ) calendar    LEFT JOIN (             SELECT queue, DATE(date_received) AS date, HOUR(date_received) AS hour, COUNT(*) AS offered, SUM(agent_answered = 1) AS answered, SUM(agent_answered = 0) AS abandoned,                    COUNT(DISTINCT caller_num) AS offered_distinct,                    COUNT(DISTINCT(CASE WHEN agent_answered = 1 THEN caller_num ELSE NULL END)) AS answered_distinct,                    COUNT(DISTINCT caller_num) - COUNT(DISTINCT(CASE WHEN agent_answered = 1 THEN caller_num ELSE NULL END)) abandoned_distinct            FROM (                          SELECT date_received, caller_id_num AS caller_num, 0 AS agent_answered, queue                    FROM queue_caller_abandon                      WHERE date_received BETWEEN :initialDate AND :finalDate                         AND (UPPER(_type) <> 'AVALIE')                         AND (:queues = '' or FIND_IN_SET(queue , :queues))                          AND (:types = '' or FIND_IN_SET(_type , :types) )                         AND ("+abandonTimeMinDuration+" IS NULL OR hold_time IS NULL OR hold_time >= "+abandonTimeMinDuration+")                        AND ("+abandonTimeMaxDuration+" IS NULL OR hold_time IS NULL OR hold_time <= "+abandonTimeMaxDuration+")                    UNION ALL                    SELECT date_sub(date_received, INTERVAL (talkTime) second) AS date_received,                         callerIdNum AS caller_num, 1 AS agent_answered, queue                     FROM agent_complete                     WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate                         AND (:queues = '' OR FIND_IN_SET(queue , :queues) )                         AND ("+talkTimeMinDuration+" IS NULL OR talkTime >= "+talkTimeMinDuration+")                         AND ("+talkTimeMaxDuration+" IS NULL OR talkTime <= "+talkTimeMaxDuration+")         ) all_offered GROUP BY queue, date, hour    ) calls ON (calendar.queue = calls.queue AND calendar.date = calls.date AND calendar.hour = calls.hour)    ORDER BY calendar.date, calendar.queue_description, hour  ";
		MapSqlParameterSource selectParameters = new MapSqlParameterSource().addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate).addValue("queues", queues).addValue("types", types);
		log.trace("SQL -> {}", selectSql);
		
		List<JCallStatisticPeriod> result = namedCallerRepo.query(selectSql, selectParameters, 
		(rs, rowNum) -> new JCallStatisticPeriod(rs.getString("date"), rs.getString("hour"), rs.getString("queue"), rs.getInt("abandoned"), rs.getInt("abandonedDistinct"), 
		rs.getInt("answered"), rs.getInt("answeredDistinct"), rs.getInt("offered"), rs.getInt("offeredDistinct"), rs.getDouble("abandonedPercentage"),
		rs.getDouble("answeredPercentage"), rs.getDouble("abandonedDistinctPercentage"), rs.getDouble("answeredDistinctPercentage")));
		
		return result;
	}
}
