package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JCallRecord;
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
 * Read-only queries over the call center report tables, returning per-hour statistics,
 * received-call counts and received-call listings.
 */
@Repository
public class JQueueCallerRepository {
    
    /**
     * Selects the named template bean that points at the call center report database.
     */
    @Autowired
    @Qualifier("callcenterReportNamedJdbcTemplate")
    NamedParameterJdbcTemplate namedCallerRepo;

	private static final Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);    
    
	
	// Statistics

	@Transactional(readOnly = true)
	public List<JCallStatisticQuantityByIntervalDetailed> selectStatisticQuantityByIntervalDetailedNonConsolidated(String initialDate, 
            String finalDate,
            String queues, String types,
			Integer talkTimeMinDuration, Integer talkTimeMaxDuration,
            Integer abandonTimeMinDuration, Integer abandonTimeMaxDuration,
			Integer size, Integer offset) {

        // Builds a full grid of queue x day x hour and left-joins the counts onto it, so a cell
        // with no calls still returns a row of zeros. A queue appears only if at least one of the
        // four sources has a call for it in the window.
        String selectSql = "SELECT calendar.queue as queue, calendar.queue_description as queueDescription, " 
                         + "     DATE_FORMAT(calendar._date, '%d/%m/%Y') AS date, CONCAT(LPAD( calendar._hour, 2, 0), ':00') AS startHour, "
                         + "     CONCAT(LPAD( calendar._hour, 2, 0), ':00 -  ',LPAD( calendar._hour +1, 2, 0), ':00' ) AS hour, "
                         + " "
                         + "      IFNULL(calls.receivedAbandoned, 0) as receivedAbandoned , IFNULL(calls.receivedAbandonedDistinct,0) as receivedAbandonedDistinct, "
                         + "      IFNULL(calls.receivedAnswered, 0) as receivedAnswered, IFNULL(calls.receivedAnsweredDistinct,0) as receivedAnsweredDistinct, "
                         + "      IFNULL(calls.receivedTotal, 0) as receivedTotal, IFNULL(calls.receivedTotalDistinct,0) as receivedTotalDistinct, "
                         + "      IF(calls.receivedTotal > 0, calls.receivedAbandoned/calls.receivedTotal, 0 ) as receivedAbandonedPercentage, "
                         + "      IF(calls.receivedTotal > 0, calls.receivedAnswered/calls.receivedTotal, 0 ) as receivedAnsweredPercentage,  "
                         + "      IF(calls.receivedTotalDistinct > 0, calls.receivedAbandonedDistinct/calls.receivedTotalDistinct, 0) as receivedAbandonedDistinctPercentage, "
                         + "      IF(calls.receivedTotalDistinct > 0, calls.receivedAnsweredDistinct/calls.receivedTotalDistinct, 0) as receivedAnsweredDistinctPercentage, "    
                         + "    IFNULL(calls.dialerNotAnswered, 0) as dialerNotAnswered , IFNULL(calls.dialerNotAnsweredDistinct,0) as dialerNotAnsweredDistinct, "
                         + "      IFNULL(calls.dialerAnswered, 0) as dialerAnswered, IFNULL(calls.dialerAnsweredDistinct,0) as dialerAnsweredDistinct, "
                         + "      IFNULL(calls.dialerTotal, 0) as dialerTotal, IFNULL(calls.dialerTotalDistinct,0) as dialerTotalDistinct, "
                         + "      IF(calls.dialerTotal > 0, calls.dialerNotAnswered/calls.dialerTotal, 0 ) as dialerNotAnsweredPercentage, "
                         + "      IF(calls.dialerTotal > 0, calls.dialerAnswered/calls.dialerTotal, 0 ) as dialerAnsweredPercentage, "
                         + "      IF(calls.dialerTotalDistinct > 0, calls.dialerNotAnsweredDistinct/calls.dialerTotalDistinct, 0) as dialerNotAnsweredDistinctPercentage, "
                         + "      IF(calls.dialerTotalDistinct > 0, calls.dialerAnsweredDistinct/calls.dialerTotalDistinct, 0) as dialerAnsweredDistinctPercentage, "    
                         + "    IFNULL(calls.trackedNotAnswered, 0) as trackedNotAnswered , IFNULL(calls.trackedNotAnsweredDistinct,0) as trackedNotAnsweredDistinct, "
                         + "      IFNULL(calls.trackedAnswered, 0) as trackedAnswered, IFNULL(calls.trackedAnsweredDistinct,0) as trackedAnsweredDistinct, "
                         + "      IFNULL(calls.trackedTotal, 0) as trackedTotal, IFNULL(calls.trackedTotalDistinct,0) as trackedTotalDistinct, "
                         + "      IF(calls.trackedTotal > 0, calls.trackedNotAnswered/calls.trackedTotal, 0 ) as trackedNotAnsweredPercentage, "
                         + "      IF(calls.trackedTotal > 0, calls.trackedAnswered/calls.trackedTotal, 0 ) as trackedAnsweredPercentage, "
                         + "      IF(calls.trackedTotalDistinct > 0, calls.trackedNotAnsweredDistinct/calls.trackedTotalDistinct, 0) as trackedNotAnsweredDistinctPercentage, "
                         + "      IF(calls.trackedTotalDistinct > 0, calls.trackedAnsweredDistinct/calls.trackedTotalDistinct, 0) as trackedAnsweredDistinctPercentage "
                         + " "
                         + " FROM ( "
                         + "       SELECT queue, queue_description, _date, _hour "
                         + "       FROM  (  "
                         + "           SELECT queue, queue_description FROM queue_caller_abandon  " 
                         + "             WHERE date_received BETWEEN :initialDate AND :finalDate "
                         + "                AND (UPPER(_type) <> 'AVALIE')  "
                         + "                AND (:queues = '' or FIND_IN_SET(queue , :queues))  "
                         + "                 AND (:types = '' or FIND_IN_SET(_type , :types) ) " 
                         + "               GROUP BY queue   " 
                         + "           UNION  "
                         + "           SELECT queue, queue_description  " 
                         + "            FROM agent_complete  " 
                         + "                WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate "
                         + "                AND (:queues = '' OR FIND_IN_SET(queue , :queues) )  "
                         + "           GROUP BY queue  "
                         + "           UNION  "
                         + "         SELECT queue, queueDescription  "
                         + "            FROM dialer_calls dc  "
                         + "                WHERE callDate BETWEEN :initialDate AND :finalDate "
                         + "                AND (:queues = '' OR FIND_IN_SET(queue , :queues) )  "
                         + "           GROUP BY queue  "
                         + "           UNION " 
                         + "          SELECT queue, queueDescription  "
                         + "            FROM tracked_active_calls tac  "
                         + "                WHERE callDate BETWEEN :initialDate AND :finalDate "
                         + "                AND (:queues = '' OR FIND_IN_SET(queue , :queues) )  "
                         + "           GROUP BY queue  "
                         + "     ) queues, "
                         + "     ( " 
                         + "          SELECT _date "

                         + "          FROM ( " 
                         + "              SELECT STR_TO_DATE(:finalDate, '%Y-%m-%d') - INTERVAL n DAY AS _date "
                         + "              FROM ( "
                         + "                  SELECT (b0.d + (4 * b1.d) + (16 * b2.d) + (64 * b3.d)) AS n "
                         + "                  FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b0, "
                         + "                      (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b1, "
                         + "                      (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b2, "
                         + "                      (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) b3 "
                         + "              ) number_generator " 
                         + "          ) date_generator " 

                         + "          WHERE _date BETWEEN STR_TO_DATE(:initialDate, '%Y-%m-%d') and STR_TO_DATE(:finalDate, '%Y-%m-%d') " 

                         + "      ) dates, "
                         + " "
                         + "      ( " 
                         + "           select 0 _hour union select 1 union select 2 union select 3 union select 4 union select 5 union  "
                         + "          select 6 union select 7 union select 8 union select 9 union select 10 union select 11 union  "
                         + "          select 12 union select 13 union select 14 union select 15 union select 16 union select 17 union  "
                         + "          select 18 union select 19 union select 20 union select 21 union select 22 union select 23  "
                         + "      ) hours " 
                         + "  ) calendar " 
                         + "  LEFT JOIN ( " 
                         + "       SELECT queue, DATE(call_date) AS _date, HOUR(call_date) AS _hour, "
                         + "          SUM(call_type ='received') AS receivedTotal, "
                         + "         SUM(call_type='received' AND answered=0) AS receivedAbandoned, "
                         + "        SUM(call_type='received' AND answered=1) AS receivedAnswered, "
                         + "          COUNT(DISTINCT received_caller_num) AS receivedTotalDistinct, "
                         + "          COUNT(DISTINCT(CASE WHEN answered = 1 THEN received_caller_num ELSE NULL END)) AS receivedAnsweredDistinct, "
                         + "          COUNT(DISTINCT received_caller_num) - COUNT(DISTINCT(CASE WHEN answered = 1 THEN received_caller_num ELSE NULL END)) receivedAbandonedDistinct, "
                         + "          SUM(call_type='dialer') AS dialerTotal, "
                         + "         SUM(call_type='dialer' AND answered=0) AS dialerNotAnswered, "
                         + "        SUM(call_type='dialer' AND answered=1) AS dialerAnswered, "
                         + "        COUNT(DISTINCT dialer_destination_num) AS dialerTotalDistinct, "
                         + "          COUNT(DISTINCT(CASE WHEN answered = 1 THEN dialer_destination_num ELSE NULL END)) AS dialerAnsweredDistinct, "
                         + "           COUNT(DISTINCT dialer_destination_num) - COUNT(DISTINCT(CASE WHEN answered = 1 THEN dialer_destination_num ELSE NULL END)) dialerNotAnsweredDistinct,"
                         + "           SUM(call_type='tracked') AS trackedTotal, "
                         + "         SUM(call_type='tracked' AND answered=0) AS trackedNotAnswered, "
                         + "        SUM(call_type='tracked' AND answered=1) AS trackedAnswered, "
                         + "          COUNT(DISTINCT tracked_destination_num) AS trackedTotalDistinct, "
                         + "           COUNT(DISTINCT(CASE WHEN answered = 1 THEN tracked_destination_num ELSE NULL END)) AS trackedAnsweredDistinct, "
                         + "          COUNT(DISTINCT tracked_destination_num) - COUNT(DISTINCT(CASE WHEN answered = 1 THEN tracked_destination_num ELSE NULL END)) trackedNotAnsweredDistinct "
                         + "    FROM (  "
                         + "               "
                         + "        SELECT queue, date_received AS call_date, "
                         + "         'received' AS call_type, 0 AS answered, caller_id_num AS received_caller_num, "
                         + "        NULL AS dialer_destination_num, NULL AS tracked_destination_num "
                         + "        FROM queue_caller_abandon     "        
                         + "           WHERE date_received BETWEEN :initialDate AND :finalDate  "
                         + "              AND (UPPER(_type) <> 'AVALIE')  "
                         + "              AND (:queues = '' or FIND_IN_SET(queue , :queues))  "
                         + "               AND (:types = '' or FIND_IN_SET(_type , :types) ) "
                         + "              AND (:abandonTimeMinDuration IS NULL OR hold_time IS NULL OR hold_time >= :abandonTimeMinDuration) "
                         + "              AND (:abandonTimeMaxDuration IS NULL OR hold_time IS NULL OR hold_time <= :abandonTimeMaxDuration) "
                         + " "
                         + "          UNION ALL " 
                         + "          SELECT queue, date_sub(date_received, INTERVAL (talkTime) second) AS call_date, "
                         + "             'received' AS call_type, 1 AS answered, callerIdNum AS received_caller_num "
                         + "               , NULL AS dialer_destination_num, NULL AS tracked_destination_num "
                         + "        FROM agent_complete  "
                         + "           WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate  "
                         + "               AND (:queues = '' OR FIND_IN_SET(queue , :queues) )  "
                         + "               AND (:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "  
                         + "               AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration) "

                         + "          UNION ALL " 
                         + "        SELECT queue, callDate AS call_date,  "
                         + "              'dialer' AS call_type, IF(callStatus = 1, 1, 0) AS answered, NULL AS received_caller_num "
                         + "             , dialedPhoneNumber AS dialer_destination_num, NULL AS tracked_destination_num "        
                         + "                     FROM dialer_calls dc  "
                         + "           WHERE callDate BETWEEN :initialDate AND :finalDate    "         
                         + "             AND (:queues = '' or FIND_IN_SET(queue , :queues) )  "
                         + "            AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "  
                         + "               AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
                         + "                 OR talkTime IS NULL OR callStatus=2)  "

                         + "          UNION ALL "
                         + "         SELECT queue, callDate AS call_date, "  
                         + "              'tracked' AS call_type, IF(callStatus = 1, 1, 0) AS answered, NULL AS received_caller_num "
                         + "             , NULL AS dialer_destination_num, destination AS tracked_destination_num "        
                         + "        FROM tracked_active_calls tac "
                         + "        WHERE callDate BETWEEN :initialDate AND :finalDate  "    
                         + "             AND (:queues = '' or FIND_IN_SET(queue , :queues) )  "
                         + "            AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "  
                         + "               AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
                         + "                 OR talkTime IS NULL )  "

                         + "      ) all_calls GROUP BY queue, _date, _hour " 

                         + "    ) calls ON (calendar.queue = calls.queue AND calendar._date = calls._date AND calendar._hour = calls._hour) "
                         + "  ORDER BY calendar._date, calendar.queue_description, calendar._hour   "; 

		// A null duration is sent as SQL NULL, which turns the matching bound off in every branch
		// that uses it.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                        .addValue("initialDate", initialDate)
                        .addValue("finalDate", finalDate)
                        .addValue("queues", queues)
                        .addValue("types", types)
                        .addValue("talkTimeMinDuration", talkTimeMinDuration)
                        .addValue("talkTimeMaxDuration", talkTimeMaxDuration)
                        .addValue("abandonTimeMinDuration", abandonTimeMinDuration)
                        .addValue("abandonTimeMaxDuration", abandonTimeMaxDuration)
                        ;
		
                // Logs the whole SQL text and its bound values at debug level.
                log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);
		
                // Maps one row per grid cell. Counts are read with getInt, and the ratio columns
                // with getDouble, since they are fractions.
                List<JCallStatisticQuantityByIntervalDetailed> result = 
                        this.namedCallerRepo
                        .query(selectSql
				, selectParameters, (rs, rowNum) ->
                                    new JCallStatisticQuantityByIntervalDetailed(
                                          rs.getString("date")
                                        , rs.getString("hour")       
                                        , rs.getString("startHour")
                                        , rs.getString("queue")
                                        , rs.getString("queueDescription") 
                                        
                                        , rs.getInt("receivedAbandoned")
                                        , rs.getInt("receivedAbandonedDistinct")        
                                        , rs.getInt("receivedAnswered")
                                        , rs.getInt("receivedAnsweredDistinct")
                                        , rs.getInt("receivedTotal")
                                        , rs.getInt("receivedTotalDistinct")
                                        , rs.getDouble("receivedAbandonedPercentage")
                                        , rs.getDouble("receivedAnsweredPercentage")
                                        , rs.getDouble("receivedAbandonedDistinctPercentage")
                                        , rs.getDouble("receivedAnsweredDistinctPercentage")

                                        , rs.getInt("dialerNotAnswered")
                                        , rs.getInt("dialerNotAnsweredDistinct")        
                                        , rs.getInt("dialerAnswered")
                                        , rs.getInt("dialerAnsweredDistinct")
                                        , rs.getInt("dialerTotal")
                                        , rs.getInt("dialerTotalDistinct")
                                        , rs.getDouble("dialerNotAnsweredPercentage")
                                        , rs.getDouble("dialerAnsweredPercentage")
                                        , rs.getDouble("dialerNotAnsweredDistinctPercentage")
                                        , rs.getDouble("dialerAnsweredDistinctPercentage")

                                        , rs.getInt("trackedNotAnswered")
                                        , rs.getInt("trackedNotAnsweredDistinct")        
                                        , rs.getInt("trackedAnswered")
                                        , rs.getInt("trackedAnsweredDistinct")
                                        , rs.getInt("trackedTotal")
                                        , rs.getInt("trackedTotalDistinct")
                                        , rs.getDouble("trackedNotAnsweredPercentage")
                                        , rs.getDouble("trackedAnsweredPercentage")
                                        , rs.getDouble("trackedNotAnsweredDistinctPercentage")
                                        , rs.getDouble("trackedAnsweredDistinctPercentage")       
                              ));
                
                // Empty when the grid is empty, for example when no queue had a call in the
                // window.
                return result;
	}

        
        
        // Received calls qty
        
        public int countReceivedCalls(String initialDate, 
                String finalDate, Integer talkTimeMinDuration, 
                Integer talkTimeMaxDuration, Integer holdTimeMinDuration,
                Integer holdTimeMaxDuration) {

        // Counts answered calls by answeredDate plus abandoned calls by date_received, excluding
        // 'AVALIE'. No queue or type filter applies here. Abandoned calls with a null hold_time
        // are counted whatever the hold-time bounds are.
        String countSql = "SELECT sql_no_cache sum(qty) as total "
                + " FROM ( "
                + "     SELECT count(*) as qty "
                + "     FROM agent_complete "
                + "     WHERE answeredDate BETWEEN :initialDate AND :finalDate "
                + "         AND (:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
                + "         AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration) "
                + "     UNION ALL "
                + "    SELECT count(*) as qty "
                + "     FROM queue_caller_abandon "
                + "     WHERE date_received BETWEEN :initialDate AND :finalDate "
                + "         AND (UPPER(_type) <> 'AVALIE') "
                + "         AND (:holdTimeMinDuration IS NULL OR hold_time IS NULL "
                + "             OR hold_time >= :holdTimeMinDuration) "
                + "         AND (:holdTimeMaxDuration IS NULL OR hold_time IS NULL "
                + "             OR hold_time <= :holdTimeMaxDuration) "
                + " ) received_records  ";

        // Bound names must match the :placeholders in countSql exactly; a missing one fails at
        // execution.
        MapSqlParameterSource countParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("talkTimeMinDuration", talkTimeMinDuration)
                .addValue("talkTimeMaxDuration", talkTimeMaxDuration)
                .addValue("holdTimeMinDuration", holdTimeMinDuration)
                .addValue("holdTimeMaxDuration", holdTimeMaxDuration);

        // Logs the whole SQL text and its bound values at debug level.
        log.debug("SQL -> {}. Parameters: {}", countSql, countParameters);

        // queryForObject needs exactly one row. SUM over the two COUNT rows always gives one row,
        // and it is never NULL, since each COUNT is 0 when nothing matches.
        Integer result = this.namedCallerRepo.queryForObject(countSql, countParameters, Integer.class);
       
        return result;
    }
        
        
        
        
        // Query returning listing of received calls
	
        @Transactional(readOnly = true)
	public List<JCallRecord> selectReceivedCalls(String initialDate, 
                String finalDate, Integer talkTimeMinDuration, Integer talkTimeMaxDuration,
                Integer holdTimeMinDuration, Integer holdTimeMaxDuration, int size, int offset) {
            
        // Rows are ordered by linkedId DESC, callTimestamp DESC, id DESC, so within one linkedid
        // the row handled just before is the later call. The overflow and transfer CASE
        // expressions come before the @next_record_* assignments so they read that earlier-handled
        // row, not the current one. Keep the CASE columns ahead of the assignments if the select
        // list is reordered.
        String selectSql = " SELECT linkedid AS originalLinkedid, "
                + "     DATE_FORMAT(callTimestamp, '%d/%m/%Y') AS callDate, "
                + "     DATE_FORMAT(callTimestamp ,'%H:%i:%s') AS callTime, "
                + "     callTimestamp, callType, callStatus, "
                + "     overflow, transfer, callNumber, "
                + "     TIME_FORMAT(SEC_TO_TIME(holdTime),'%k:%i:%s') AS holdTime, "
                + "     TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS talkTime, "
                + "     queue, queueDescription, memberName, extension, "
                + "     callClassification, callerIdNamePrefix, " 
                + "     abandonType, statusCallBack, agentCallBack, " 
                + "     extenCallBack, dateCallBack, " 
                + "     IFNULL(ansProtocol, linkedId) AS linkedId, ansProtocol, id, "
                + "     IFNULL(originated.qty, 0) "
                + "        + IFNULL(dialer.qty, 0) > 0 as linkedidWithOrigiantedOrDialer "
                + " FROM ( "
                + "     SELECT "
                + "         CASE " 
                + "             WHEN @next_record_linkedid = linkedid "
                + "                 AND callStatus = 'NOT_ANSWERED' THEN 1 "
                + "             ELSE 0 "
                + "         END AS overflow, "
                + "         CASE " 
                + "             WHEN @next_record_linkedid = linkedid "
                + "                AND UPPER(IFNULL(@next_record_abandonType, '')) <> 'AVALIE' "
                + "                AND callStatus = 'ANSWERED' THEN 1 "
                + "             ELSE 0 "
                + "         END AS transfer, "

                + "         @next_record_linkedid := linkedid, "
                + "         @next_record_abandonType := abandonType, "
                + "       received_records.* "
                + "     FROM ( "
                + "         SELECT id, linkedId, answeredDate AS callTimestamp, "
                + "             'RECEIVED' AS callType, 'ANSWERED' AS callStatus, "
                + "             callerIdNum AS callNumber, holdTime, talkTime, "
                + "             queue, queue_description AS queueDescription, memberName, " 
                + "             REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, "
                + "             call_classification AS callClassification, callerIdNamePrefix, " 
                + "             NULL AS abandonType, NULL AS statusCallBack, NULL AS agentCallBack, " 
                + "             NULL AS extenCallBack, NULL AS dateCallBack "
                + "         FROM agent_complete "
                + "         WHERE answeredDate BETWEEN :initialDate AND :finalDate "  
                + "             AND (:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) " 
                + "             AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration) "
                + "         UNION ALL "
                + "         SELECT id, linkedid, date_received AS callTimestamp, "
                + "             'RECEIVED' AS callType, 'NOT_ANSWERED' AS callStatus, "
                + "             caller_id_num AS callNumber, "  
                + "             hold_time AS holdTime, NULL AS talkTime, " 
                + "             queue, queue_description AS queueDescription, " 
                + "             NULL AS memberName, NULL AS extension, " 
                + "             NULL AS callClassification, callerIdNamePrefix, " 
                + "             _type AS abandonType, statusCallBack, agentCallBack, " 
                + "             extenCallBack, dateCallBack "
                + "         FROM queue_caller_abandon "         
                + "         WHERE date_received BETWEEN :initialDate AND :finalDate "
                + "             AND (:holdTimeMinDuration IS NULL OR hold_time IS NULL "
                + "                 OR hold_time >= :holdTimeMinDuration) "
                + "             AND (:holdTimeMaxDuration IS NULL OR hold_time IS NULL "
                + "                 OR hold_time <= :holdTimeMaxDuration) "

                + "     ) received_records, "
                + "     (SELECT @next_record_linkedid := NULL, "
                + "        @next_record_abandonType := null) init "
                + "     ORDER BY linkedId DESC, callTimestamp DESC, id DESC "
                + " ) formated_records "
                + " LEFT JOIN ( "
                + "     SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol, "
                + "         linkedid AS linkedId "
                + "     FROM ans_protocol GROUP BY linkedid "
                + " ) ans USING (linkedid) "
                + " LEFT JOIN ( "
                + "    SELECT linkedId, count(*) as qty FROM tracked_active_calls tac "
                + "     WHERE callDate BETWEEN :initialDate AND :finalDate GROUP BY linkedId "
                + " ) originated using (linkedId) "
                + " LEFT JOIN ( "
                + "     SELECT linkedId, count(*) as qty FROM dialer_calls dc "
                + "     WHERE linkedid != '' "
                + "     AND callDate BETWEEN :initialDate AND :finalDate GROUP BY linkedId "
                + " ) dialer using (linkedId) "
                + " ORDER BY originalLinkedid DESC, callTimestamp, id  "
                + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);
                
        // size and offset are bound for the paging clause that JSqlUtils appends from size. A null
        // duration bound is sent as SQL NULL, which disables that bound.
        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("talkTimeMinDuration", talkTimeMinDuration)
                .addValue("talkTimeMaxDuration", talkTimeMaxDuration)
                .addValue("holdTimeMinDuration", holdTimeMinDuration)
                .addValue("holdTimeMaxDuration", holdTimeMaxDuration)
                .addValue("size", size)
                .addValue("offset", offset);           
                        
        // Logs the whole SQL text and its bound values at debug level.
        log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);

        // callTimestamp is turned into epoch milliseconds. A row with a null callTimestamp makes
        // getTime() throw NullPointerException.
        List<JCallRecord> result = this.namedCallerRepo
                .query(selectSql
                        , selectParameters, (rs, rowNum)
                        -> new JCallRecord(rs.getLong("id")
                                , rs.getString("callDate")
                                , rs.getString("callTime")
                                , rs.getTimestamp("callTimestamp").getTime()
                                , rs.getString("callType")
                                , rs.getString("callStatus")
                                , rs.getString("callNumber")
                                , rs.getString("holdTime")
                                , rs.getString("talkTime")
                                , rs.getString("queue")
                                , rs.getString("queueDescription")
                                , rs.getString("memberName")
                                , rs.getString("extension")
                                , rs.getString("callClassification")
                                , rs.getString("callerIdNamePrefix")
                                , rs.getString("linkedid")
                                , rs.getString("originalLinkedid")
                                , rs.getString("ansProtocol")
                                , rs.getString("abandonType")
                                , rs.getInt("overflow")
                                , rs.getInt("transfer")
                                , rs.getString("statusCallBack")
                                , rs.getString("agentCallBack")
                                , rs.getString("extenCallBack")
                                , rs.getString("dateCallBack")
                                , rs.getInt("linkedidWithOrigiantedOrDialer")
                        )
                );

        // Empty, not null, when no call matches.
        return result;
    }

}
