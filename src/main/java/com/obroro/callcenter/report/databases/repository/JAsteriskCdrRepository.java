/*
 * Builds call-center reports from the cdr_mirror table through one JdbcTemplate, and every query
 * first collapses the CDR rows of a call into one row per linkedid before filtering or
 * aggregating. The caller id is the src of the lowest-sequence row, and a call counts as answered
 * when a Dial leg on a '@from-queue' channel was answered. Entry-number and queue filters are
 * comma-separated lists checked with FIND_IN_SET, and an empty list turns its filter off, as a
 * null duration bound does. The abandoned list and its count share filters for paging, while the
 * statistics methods join aggregates onto generated days and time slots.
 */
package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JCallAbandonEntryNumber;
import com.obroro.callcenter.report.entities.JCallStatisticDay;
import com.obroro.callcenter.report.entities.JCallStatisticPeriod;
import com.obroro.callcenter.report.util.JSqlUtils;

import java.sql.ResultSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JAsteriskCdrRepository {
	
	/**
	 * Chosen by qualifier "asteriskCdrJdbcTemplate"; every query here runs through it, with values
	 * bound to '?' placeholders strictly in the order they appear in each SQL string.
	 */
	@Autowired
	@Qualifier("asteriskCdrJdbcTemplate")
	JdbcTemplate asteriskCdrRepo;

	/**
	 * Each method logs its full SQL text at trace level before running it, with the placeholders
	 * still unfilled.
	 */
	private static final Logger log = LoggerFactory.getLogger(JAsteriskCdrRepository.class);
		
	/**
	 * Keeps calls whose earliest src is longer than five characters, where no queue Dial leg was
	 * answered, that reached a listed entry number and a listed queue or playback dst when those
	 * lists are non-empty, and whose total billsec lies within the optional bounds; rows come
	 * newest first.
	 */
	@Transactional(readOnly = true)
	public List<JCallAbandonEntryNumber> selectCallAbandonEntryNumber(String initialDate, String finalDate,
			String queues, String entryNumber, Integer minDuration, Integer maxDuration, Integer size, Integer offset) {

		// Each candidate value is prefixed by its sequence padded to 15 digits, so MIN over the
		// strings picks the earliest matching leg: '000000000000007__4000' beats
		// '000000000000012__4001'. Non-matching legs give 'ZZZ', which sorts after the
		// digit-prefixed strings, so 'ZZZ' remains only when no leg matched, and the outer SELECT
		// turns it into ''. SUBSTRING_INDEX(..., '__', -1) strips the prefix, leaving '4000'.
		String selectSql = "SELECT " + 
				"	dateOffered, " + 
				"	timeOffered, " + 
				"	IF(entry_number = 'ZZZ', '', entry_number) entryNumber, " + 
				"	IF(queue = 'ZZZ', '', queue) AS queue, " + 
				"	callerId, " + 
				"	linkedid, " + 
				"	TIME_FORMAT(SEC_TO_TIME(total_billsec),'%k:%i:%s') AS holdTime " + 
				" FROM ( " + 
				"	SELECT "
				+ "		DATE_FORMAT(calldate , '%d/%m/%Y') AS dateOffered, "
				+ "DATE_FORMAT(calldate , '%H:%i:%s') AS timeOffered, "
				+ "SUBSTRING_INDEX(_entry_number, '__',-1) AS entry_number, "
				+ "LEAST(SUBSTRING_INDEX(_queue, '__',-1), "
				+ "		SUBSTRING_INDEX(_queue_playback, '__',-1)) queue, "
				+ "SUBSTRING_INDEX(first_seq__src, '__',-1) AS callerId, "
				+ "linkedid, total_billsec, calldate " + 
				"	FROM ( " + 
				"			SELECT " + 
				"				linkedid, MIN(calldate) calldate, " + 
				"				MIN(CONCAT(LPAD( sequence, 15, 0), '__', src )) first_seq__src, " + 
				"				MAX( IF(lastapp = 'Dial' AND disposition = 'ANSWERED' " + 
				"                     AND channel like '%@from-queue%' , 1, 0) ) AS agent_answered, " + 
				"				MIN( CASE WHEN (disposition IN ('ANSWERED', 'NO ANSWER', 'BUSY') " + 
				"                     AND FIND_IN_SET(dst, ?) ) THEN CONCAT(LPAD( sequence, 15, 0), '__', dst) ELSE 'ZZZ' END) AS _entry_number, " + 
				"				MIN( CASE WHEN(lastapp = 'Queue' " + 
				"                     AND disposition IN ('ANSWERED', 'NO ANSWER', 'BUSY') AND FIND_IN_SET(SUBSTRING_INDEX(lastdata , ',', 1), ?) ) " + 
				"                        THEN CONCAT(LPAD( sequence, 15, 0), '__', SUBSTRING_INDEX(lastdata , ',', 1)) ELSE 'ZZZ' END ) AS _queue, " + 
				"				MIN( CASE WHEN (lastapp = 'Playback' " + 
				"                     AND disposition = 'ANSWERED' AND FIND_IN_SET(dst, ?)) THEN CONCAT(LPAD( sequence, 15, 0), '__', dst) ELSE 'ZZZ' END ) AS _queue_playback, " + 
				"                     SUM( billsec ) AS total_billsec  " + 
				"			FROM cdr_mirror " + 
				"			WHERE calldate BETWEEN ? AND ? " + 
				"			GROUP BY linkedid " + 
				"			HAVING " + 
				"				LENGTH(SUBSTRING_INDEX(first_seq__src, '__',-1)) > 5 " + 
				"				AND (? = '' " + 
				"				OR _entry_number <> 'ZZZ') " + 
				"				AND (? = '' " + 
				"				OR _queue <> 'ZZZ' " + 
				"				OR _queue_playback <> 'ZZZ' ) " + 
				"				AND (agent_answered = 0 ) " + 
				"                 AND (? IS NULL OR total_billsec >= ?)" + 
				"                 AND (? IS NULL OR total_billsec <= ?)" + 
				"		 ) t " + 
				"	) abandoned " + 
				"	ORDER BY " + 
				"	calldate DESC, " + 
				"	timeOffered DESC, " + 
				"	linkedid DESC " +
				JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);

	    log.trace("SQL -> {}", selectSql);
	    
	    // Arguments follow placeholder order: entryNumber, then queues twice (Queue app and
	    // Playback), the date range, then entryNumber and queues again for the '' checks in
	    // HAVING, and each duration bound twice because it is first tested for NULL and then
	    // compared. A null minDuration passes '? IS NULL' and drops the lower bound.
	    List<JCallAbandonEntryNumber> result = asteriskCdrRepo.query(selectSql, (ResultSet rs, int rowNum) -> { 
			 // holdTime is the billsec summed over all legs, shown with an unpadded hour, so 125
			 // seconds reads '0:02:05'. queue is the lower of the Queue-app name and the Playback
			 // dst, where a side with no match held 'ZZZ'.
			 return new JCallAbandonEntryNumber(
					 rs.getString("dateOffered"), 
					 rs.getString("timeOffered"), 
					 rs.getString("entryNumber"), 
					 rs.getString("queue"), 
					 rs.getString("callerId"),
					 rs.getString("linkedid"),
					 rs.getString("holdTime"));
       }, entryNumber, queues, queues, initialDate, finalDate, entryNumber, queues,
	    		minDuration, minDuration, maxDuration, maxDuration);
		
	    return result;
	}
		
	/**
	 * Returns the row total for paging the abandoned-call list; it takes the same filters without
	 * size and offset.
	 */
	@Transactional(readOnly = true)
	public Integer countCallAbandonByEntryNumber(String initialDate, String finalDate, String queues, String entryNumber, Integer minDuration, Integer maxDuration) {
		// Only the existence of a matching leg matters here, so MAX of 0/1 flags replaces the
		// sequence-prefixed MIN strings, and the HAVING tests mirror selectCallAbandonEntryNumber,
		// so the total equals that list's unpaged row count.
		String countSql = "SELECT COUNT(*) AS total FROM (" + 
				"     SELECT linkedid, MIN(calldate) calldate, " + 
				"         MIN(CONCAT(LPAD( sequence, 15, 0), '__', src )) first_seq__src, " + 
				"        MAX( IF(lastapp = 'Dial' AND disposition = 'ANSWERED' AND channel like '%@from-queue%' , 1, 0) ) AS agent_answered, " + 
				"        MAX( CASE WHEN (disposition IN ('ANSWERED','NO ANSWER','BUSY') AND FIND_IN_SET(dst,?) ) " + 
				"            THEN 1 ELSE 0 END) AS _entry_number, " + 
				"        MAX( CASE WHEN(lastapp ='Queue' AND disposition IN ('ANSWERED','NO ANSWER','BUSY') AND FIND_IN_SET(SUBSTRING_INDEX(lastdata , ',', 1),?) ) " + 
				"            THEN 1 ELSE 0 END ) AS _queue, " + 
				"        MAX( CASE WHEN (lastapp ='Playback' AND disposition = 'ANSWERED' AND FIND_IN_SET(dst,?)) " + 
				"             THEN 1 ELSE 0 END ) AS _queue_playback, " + 
				"        SUM( billsec ) AS total_billsec " + 
				"     FROM cdr_mirror WHERE calldate BETWEEN ? "
				+ " AND ? " + 
				"    GROUP BY linkedid " + 
				"     HAVING " + 
				"         LENGTH(SUBSTRING_INDEX(first_seq__src,'__',-1)) > 5 " + 
				"         AND (? = '' OR _entry_number = 1) " + 
				"             AND (? = '' OR _queue = 1 OR  _queue_playback = 1 ) " + 
				"        AND (agent_answered  = 0 ) " + 
				"        AND (? IS NULL OR total_billsec >= ?) " + 
				"        AND (? IS NULL OR total_billsec <= ?)" + 
				" ) t";
	    log.trace("SQL -> {}", countSql);
	    
		// Bound in the same order as the list query without paging; COUNT over the grouped
		// subquery yields exactly one row.
		return asteriskCdrRepo.queryForObject(countSql, Integer.class, entryNumber, queues, queues, initialDate, finalDate,
				entryNumber, queues, minDuration, minDuration, maxDuration, maxDuration);
	}
	
	/**
	 * Duration bounds depend on outcome: an abandoned call is tested on its total billsec against
	 * the abandonTime bounds, and an answered call on the billsec of answered queue Dial legs only
	 * against the talkTime bounds.
	 */
	@Transactional(readOnly = true)
	public List<JCallStatisticPeriod> selectCallStatisticByPeriod(String initialDate, String finalDate, String queues, String entryNumber, 
			Integer talkTimeMinDuration, Integer talkTimeMaxDuration, Integer abandonTimeMinDuration, Integer abandonTimeMaxDuration,Integer size, Integer offset) {

		// Days are finalDate minus n, with n built from four base-4 digits running 0 to 255, so at
		// most 256 days back from finalDate are listed. Each day is crossed with hours 0 to 23 and
		// a NULL hour. Calls are grouped by date and hour WITH ROLLUP; the per-day subtotal has a
		// NULL hour and joins the NULL calendar hour, while the grand total has a NULL date and
		// matches no calendar row. ISNULL(calendar.hour) sorts the subtotal after the day's hours,
		// and its label is NULL since CONCAT with NULL is NULL.
		String selectSql = "  SELECT "
				+ "DATE_FORMAT(calendar.date, '%d/%m/%Y') AS date, "
				+ "CONCAT(LPAD( calendar.hour, 2, 0), ':00  -  ',LPAD( calendar.hour +1, 2, 0), ':00' ) AS hour, "
				+ "        IFNULL(calls.abandoned, 0) as abandoned , IFNULL(calls.abandoned_distinct,0) as abandonedDistinct,"
				+ "         IFNULL(calls.answered, 0) as answered, IFNULL(calls.answered_distinct,0) as answeredDistinct,"
				+ "         IFNULL(calls.offered, 0) as offered, IFNULL(calls.offered_distinct,0) as offeredDistinct,"
				+ "         IF(calls.offered > 0, calls.abandoned/calls.offered, 0 ) as abandonedPercentage,"
				+ "         IF(calls.offered > 0, calls.answered/calls.offered, 0 ) as answeredPercentage,"
				+ "         IF(calls.offered_distinct > 0, calls.abandoned_distinct/calls.offered_distinct, 0) as abandonedDistinctPercentage,"
				+ "         IF(calls.offered_distinct > 0, calls.answered_distinct/calls.offered_distinct, 0) as answeredDistinctPercentage "
				+ " FROM ("
				+ "         SELECT date, hour "
				+ "         FROM ("
				+ "                 SELECT date "
				+ "                 FROM ("
				+ "                         SELECT STR_TO_DATE(?, '%Y-%m-%d') - INTERVAL n DAY AS date "
				+ "                         FROM ("
				+ "                                 SELECT (b0.d + (4 * b1.d) + (16 * b2.d) + (64 * b3.d)) AS n "
				+ "                                 FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b0, "
				+ "                                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b1, "
				+ "                                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b2, "
				+ "                                        (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b3 "
				+ "                               ) number_generator "
				+ "                     ) date_generator "
				+ "                 WHERE date BETWEEN STR_TO_DATE(?, '%Y-%m-%d') and STR_TO_DATE("
				+ "?, '%Y-%m-%d') "
				+ "             ) dates, "
				+ "             (" 
				+ "                 select 0 hour union select 1 union select 2 union select 3 union select 4 union select 5 union "
				+ "                select 6 union select 7 union select 8 union select 9 union select 10 union select 11 union "
				+ "                select 12 union select 13 union select 14 union select 15 union select 16 union select 17 union "
				+ "                select 18 union select 19 union select 20 union select 21 union select 22 union select 23 "
				+ "                union select null"
				+ "            ) hours " + "     ) calendar " + " LEFT JOIN ( "
				+ "              SELECT DATE(calldate) AS date, HOUR(calldate) AS hour, COUNT(*) AS offered, SUM(agent_answered = 1) AS answered, SUM(agent_answered = 0) AS abandoned, "
				+ "                    COUNT(DISTINCT SUBSTRING_INDEX(first_seq__src,'__',-1)) AS offered_distinct, "
				+ "                    COUNT(DISTINCT(CASE WHEN agent_answered = 1 THEN SUBSTRING_INDEX(first_seq__src,'__',-1) ELSE NULL END)) AS answered_distinct, "
				+ "                    COUNT(DISTINCT SUBSTRING_INDEX(first_seq__src,'__',-1)) - COUNT(DISTINCT(CASE WHEN agent_answered = 1 THEN SUBSTRING_INDEX(first_seq__src,'__',-1) ELSE NULL END)) abandoned_distinct  "
				+ "            FROM ( " + "                SELECT linkedid, MIN(calldate) calldate, "
				+ "                        MIN(CONCAT(LPAD( sequence, 15, 0), '__', src )) first_seq__src, "
				+ "                        MAX( CASE WHEN (lastapp = 'Dial' AND channel like '%@from-queue%' AND disposition = 'ANSWERED') THEN 1 ELSE 0 END ) as agent_answered, "
				+ "                        MAX( CASE WHEN (FIND_IN_SET(dst,?) AND disposition IN ('ANSWERED','NO ANSWER','BUSY')) THEN 1 ELSE 0 END ) as entry_number_answered, "
				+ "                        MAX( CASE WHEN (FIND_IN_SET(SUBSTRING_INDEX(lastdata , ',', 1),?"
				+ ") AND lastapp ='Queue' AND disposition IN ('ANSWERED','NO ANSWER','BUSY')) "
				+ "                                            OR (FIND_IN_SET(dst,?) AND lastapp ='Playback' AND disposition  = 'ANSWERED') THEN 1 ELSE 0 END) AS queue_answered, "
				+ "                        SUM( billsec ) AS hold_time, "
				+ "                        SUM( IF(lastapp = 'Dial' AND disposition = 'ANSWERED' AND channel like '%@from-queue%' , billsec , 0)) AS talk_time "
				+ "                FROM cdr_mirror c WHERE calldate BETWEEN ? " + " AND ?"
				+ " " + "                 GROUP BY linkedid "
				+ "                 HAVING  LENGTH(SUBSTRING_INDEX(first_seq__src,'__',-1)) > 5 "
				+ "                         AND (? = '' OR entry_number_answered = 1) "
				+ "                         AND (? = '' OR queue_answered = 1 ) "
				+ "                         AND ((agent_answered = 0 AND (? IS NULL OR hold_time >= ?) "
				+ "                             AND (? IS NULL OR hold_time <= ?))"
				+ "                                      OR"
				+ "                              (agent_answered = 1 AND (? IS NULL OR talk_time >= ?) "
				+ "                                AND (? IS NULL OR talk_time <= ?) ))"
				+ "                ) t "
				+ "            GROUP BY date, hour WITH ROLLUP " + " ) calls ON (calendar.date = calls.date AND (calendar.hour = calls.hour OR (calendar.hour IS NULL AND calls.hour IS NULL) ) ) "
				+ " ORDER BY calendar.date, ISNULL(calendar.hour), hour " +
				JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);

		log.trace("SQL -> {}", selectSql);

	    // Arguments match placeholders in order: finalDate for the day generator, the day range,
	    // the lists for the per-call flags, the call time range, the two '' checks, then the
	    // abandon bounds before the talk bounds because HAVING tests agent_answered = 0 first;
	    // each bound is passed twice for its NULL test.
	    List<JCallStatisticPeriod> result = asteriskCdrRepo.query(selectSql, (ResultSet rs, int rowNum) -> { 
			 // Ratios are fractions from 0 to 1, and 0 when nothing was offered: 3 abandoned of 12
			 // offered gives 0.25. Distinct counts use the caller id, and abandonedDistinct is
			 // distinct callers minus distinct answered callers, so with caller A abandoning twice
			 // and caller B abandoning once and answering once, offeredDistinct is 2,
			 // answeredDistinct 1 and abandonedDistinct 1.
			 return new JCallStatisticPeriod(rs.getString("date"), rs.getString("hour"),
					 rs.getInt("abandoned"), rs.getInt("abandonedDistinct"), rs.getInt("answered"), rs.getInt("answeredDistinct"),
					 rs.getInt("offered"), rs.getInt("offeredDistinct"), rs.getDouble("abandonedPercentage"), rs.getDouble("answeredPercentage"), 
					 rs.getDouble("abandonedDistinctPercentage"), rs.getDouble("answeredDistinctPercentage"));
		}, finalDate, initialDate, finalDate, entryNumber, queues, queues, initialDate, finalDate, entryNumber, queues,
	    		abandonTimeMinDuration, abandonTimeMinDuration, abandonTimeMaxDuration, abandonTimeMaxDuration,
	    		talkTimeMinDuration, talkTimeMinDuration, talkTimeMaxDuration, talkTimeMaxDuration);		

	    return result;
	}
	
	/**
	 * Counts filtered calls per calendar day without a generated calendar, so days without calls
	 * are absent. GROUP BY date_day WITH ROLLUP adds a row for the whole range whose date is NULL.
	 * Filters and outcome-specific duration bounds work as in selectCallStatisticByPeriod.
	 */
	@Transactional(readOnly = true)
	public List<JCallStatisticDay> selectCallStatisticByDay(String initialDate, String finalDate, String queues, String entryNumber, 
			Integer talkTimeMinDuration, Integer talkTimeMaxDuration, Integer abandonTimeMinDuration, Integer abandonTimeMaxDuration) {
		// The two percentages are fractions of the day's total and always sum to 1, since
		// agent_answered is only 0 or 1; 9 answered of 12 gives 0.75 and 0.25.
		String selectSql = "SELECT DATE_FORMAT(date_day, '%d/%m/%Y') AS date, count(*) total, SUM(agent_answered = 1) AS answered, SUM(agent_answered = 0) AS abandoned, "
				+ "        SUM(agent_answered = 1)/COUNT(*) AS percentAnswered , SUM(agent_answered = 0)/COUNT(*) AS  percentAbandoned "
				+ "FROM ( "
				+ "    SELECT linkedid, date(calldate) date_day, "
				+ "            MIN(CONCAT(LPAD( sequence, 15, 0), '__', src )) first_seq__src, "
				+ "            MAX( CASE WHEN (lastapp = 'Dial' AND channel like '%@from-queue%' AND disposition = 'ANSWERED') THEN 1 ELSE 0 END ) as agent_answered, "
				+ "            MAX( CASE WHEN (FIND_IN_SET(dst,?) AND disposition IN ('ANSWERED','NO ANSWER','BUSY')) THEN 1 ELSE 0 END ) as entry_number_answered, "
				+ "            MAX( CASE WHEN (FIND_IN_SET(SUBSTRING_INDEX(lastdata , ',', 1),?"
				+ ") AND lastapp ='Queue' AND disposition  IN ('ANSWERED','NO ANSWER','BUSY')) "
				+ "                                OR (FIND_IN_SET(dst,?) AND lastapp ='Playback' AND disposition  = 'ANSWERED') THEN 1 ELSE 0 END) AS queue_answered, "
				+ "            SUM( billsec ) AS hold_time,  "
				+ "            SUM( IF(lastapp = 'Dial' AND disposition = 'ANSWERED' AND channel like '%@from-queue%' , billsec , 0)) AS talk_time "
				+ "     FROM cdr_mirror c WHERE calldate BETWEEN ? " + " AND ? "
				+ "     GROUP BY linkedid "
				+ "     HAVING  LENGTH(SUBSTRING_INDEX(first_seq__src,'__',-1)) > 5 "
				+ "            AND (? = '' OR entry_number_answered = 1) "
				+ "            AND (? = '' OR queue_answered = 1 ) "
				+ "            AND ((agent_answered = 0 AND (? IS NULL OR hold_time >= ?) "
				+ "                        AND (? IS NULL OR hold_time <= ?))"
				+ "                    OR"
				+ "                  (agent_answered = 1 AND (? IS NULL OR talk_time >= ?) "
				+ "                        AND (? IS NULL OR talk_time <= ?) )) "
				+ ") by_day group by date_day WITH ROLLUP "; 
		

		log.trace("SQL -> {}", selectSql);

	    // Parameters follow selectCallStatisticByPeriod without its three calendar dates; the
	    // ROLLUP row's date reads as null.
	    List<JCallStatisticDay> result = asteriskCdrRepo.query(selectSql, (ResultSet rs, int rowNum) -> { 
			 return new JCallStatisticDay(rs.getString("date"), rs.getInt("total"),
					 rs.getInt("answered"), rs.getInt("abandoned"),
					 rs.getDouble("percentAnswered"), rs.getDouble("percentAbandoned"));
		}, entryNumber, queues, queues, initialDate, finalDate, entryNumber, queues,
	    		abandonTimeMinDuration, abandonTimeMinDuration, abandonTimeMaxDuration, abandonTimeMaxDuration,
	    		talkTimeMinDuration, talkTimeMinDuration, talkTimeMaxDuration, talkTimeMaxDuration);	
	    
	    return result;
	}
	
	/**
	 * Counts every offered call per date and slot, answered or not, with no duration filter, only
	 * the entry-number and queue lists.
	 */
	@Transactional(readOnly = true)
	public List<JCallStatisticPeriod> selectStatisticOfferedByPeriod(String initialDate, String finalDate, String queues,
			String entryNumber, Integer interval, Integer size, Integer offset) {
		
		// The day n is built from four base-5 digits and runs from 0 to 624. So the calendar reaches
		// back at most 624 days from finalDate. The slot n has a fifth digit, so even interval 1
		// reaches the end of the day. Slots start at n * interval minutes
		// while that stays below 86400 seconds. Interval 15 gives 96 slots from 00:00 to 23:45,
		// the last labelled '23:45 - 24:00'. A call goes into the slot of its start time. With
		// interval 30, 10:47:12 is 38832 s; div 1800 gives 21, and 21 times 1800 is 37800 s, which
		// is 10:30. interval must be a positive number of minutes. The NULL slot receives the
		// per-day ROLLUP subtotal.
		String selectSql = "  SELECT "
				+ "DATE_FORMAT(calendar.date, '%d/%m/%Y') AS date, TIME_FORMAT(calendar.hour, '%H:%i') AS startHour, "
				+ "           CONCAT(TIME_FORMAT(calendar.hour, '%H:%i'), ' - ', TIME_FORMAT(calendar.next_hour, '%H:%i')) AS hour, "
				+ "           IFNULL(calls.offered, 0) as offered  "
				+ "  FROM ( "
				+ "       SELECT date, hour, next_hour "
				+ "        FROM ( "
				+ "           SELECT date "
				+ "           FROM ( "
				+ "               SELECT STR_TO_DATE(?, '%Y-%m-%d') - INTERVAL n DAY AS date "
				+ "               FROM ( "
				+ "                   SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d)) AS n "
				+ "                   FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
				+ "                       (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
				+ "                       (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
				+ "                       (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3 "
				+ "               ) number_generator "
				+ "           ) date_generator "
				+ "           WHERE date BETWEEN STR_TO_DATE(?, '%Y-%m-%d') and STR_TO_DATE(?, '%Y-%m-%d') "
				+ "       ) dates, "
				+ "       ( "
				+ "            SELECT SEC_TO_TIME(n * ? * 60) AS hour, SEC_TO_TIME( (n+1) * ? * 60) AS next_hour "
				+ "           FROM ( "
				+ "               SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d) + (625 * b4.d) ) AS n "
				+ "               FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
				+ "                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
				+ "                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
				+ "                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3, "
				+ "                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b4 "
				+ "           ) time_interval_generator "
				+ "           WHERE (n * ? * 60 ) < 86400  "
				+ "             UNION SELECT NULL, NULL "
				+ "       ) hours "
				+ "   ) calendar "
				+ "   LEFT JOIN ( "
				+ "       SELECT DATE(calldate) AS date, SEC_TO_TIME((TIME_TO_SEC(calldate) div (? *60)) * ? * 60) AS hour, COUNT(*) AS offered "
				+ "       FROM ( "
				+ "           SELECT linkedid, MIN(calldate) calldate, "
				+ "               MIN(CONCAT(LPAD( sequence, 15, 0), '__', src )) first_seq__src, "
				+ "               MAX( CASE WHEN (FIND_IN_SET(dst,?) AND disposition IN ('ANSWERED','NO ANSWER','BUSY')) THEN 1 ELSE 0 END ) as entry_number_answered, "
				+ "               MAX( CASE WHEN (FIND_IN_SET(SUBSTRING_INDEX(lastdata , ',', 1),?) AND lastapp ='Queue' AND disposition IN ('ANSWERED','NO ANSWER','BUSY')) "
				+ "                              OR (FIND_IN_SET(dst,?) AND lastapp ='Playback' AND disposition  = 'ANSWERED') THEN 1 ELSE 0 END) AS queue_answered "
				+ "           FROM cdr_mirror c WHERE calldate BETWEEN ? " + " AND ? "
				+ "           GROUP BY linkedid "
				+ "           HAVING  LENGTH(SUBSTRING_INDEX(first_seq__src,'__',-1)) > 5 "
				+ "                   AND (? = '' OR entry_number_answered = 1) "
				+ "                   AND (? = '' OR queue_answered = 1 ) "
				+ "       ) t "
				+ "       GROUP BY date, hour WITH ROLLUP "
				+ "   ) calls ON (calendar.date = calls.date AND (calendar.hour = calls.hour OR (calendar.hour IS NULL AND calls.hour IS NULL) ) ) "
				+ "   ORDER BY calendar.date, ISNULL(calendar.hour), hour " + 
				JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);
	
		log.trace("SQL -> {}", selectSql);
	
	    // interval is bound five times: slot start, slot end, the 86400 limit, then divisor and
	    // multiplier of the call bucket. The bucket uses the same n * interval * 60 form as the
	    // slots, so the equality join on hour matches exactly; with interval 20 a call at 00:59:00
	    // is 3540 div 1200 = 2, giving 00:40:00. The ROLLUP grand total has a NULL date and joins
	    // no calendar row.
	    List<JCallStatisticPeriod> result = asteriskCdrRepo.query(selectSql, (ResultSet rs, int rowNum) -> { 
			 // Uses the four-argument JCallStatisticPeriod with the slot label and its start time;
			 // for the per-day subtotal row both are null.
			 return new JCallStatisticPeriod(rs.getString("date"), rs.getString("hour"), rs.getString("startHour"),
					 rs.getInt("offered"));
		}, finalDate, initialDate, finalDate, interval, interval, interval, interval, interval,
	    		entryNumber, queues, queues, initialDate, finalDate, entryNumber, queues);		
	
	    return result;
	}
	
}
