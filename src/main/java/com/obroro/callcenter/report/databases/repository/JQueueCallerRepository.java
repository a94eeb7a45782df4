/*
 * Stores queue events that arrive as Gson LinkedTreeMap maps in the queue_caller_join,
 * queue_caller_leave, queue_caller_abandon and queue_ring_noanswer tables, and answers the report
 * queries over abandoned calls, answered calls in agent_complete, originated calls in
 * tracked_active_calls and dialer_calls. Listing methods come in pairs with count methods that
 * repeat the same filters, so a page from size and offset can be shown with its total. Almost
 * every filter treats an empty string as no filter and otherwise matches a comma-separated list
 * with FIND_IN_SET, and a null duration bound switches that bound off. The talk-time methods are
 * used in sequence: unverified agent_complete rows are read, a row is looked up by linkedid and
 * destChannel, and it is then rewritten with updateTalkTimeInAgentComplete or only flagged as
 * verified. Writes run in transactions that roll back on any exception, and most reads run in
 * read-only transactions.
 */
package com.obroro.callcenter.report.databases.repository;

import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.entities.JAgentCompleteToProcess;
import com.obroro.callcenter.report.entities.JAgentHistoryCall;
import com.obroro.callcenter.report.entities.JCallAbandon;
import com.obroro.callcenter.report.entities.JCallAbandonSM;
import com.obroro.callcenter.report.entities.JCallAnswered;
import com.obroro.callcenter.report.entities.JCallRecord;
import com.obroro.callcenter.report.entities.JCallStatisticClassification;
import com.obroro.callcenter.report.entities.JCallStatisticDay;
import com.obroro.callcenter.report.entities.JCallStatisticPeriod;
import com.obroro.callcenter.report.entities.JCallStatisticQuantityByInterval;
import com.obroro.callcenter.report.entities.JCallStatisticQuantityByIntervalDetailed;
import com.obroro.callcenter.report.entities.JCallStatisticTime;
import com.obroro.callcenter.report.entities.JDateAgentConnect;
import com.obroro.callcenter.report.entities.JEventCallAbandon;
import com.obroro.callcenter.report.entities.JQueueCallsQty;
import com.obroro.callcenter.report.entities.JTrackedActiveReportCall;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JHistoryCallReceivedOriginatedDto;
import com.obroro.callcenter.report.util.JGetPrefix;
import com.obroro.callcenter.report.util.JSqlUtils;
import com.obroro.callcenter.report.ws.entities.JTalkTime;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes of the queue events and reporting queries over queue_caller_abandon, agent_complete,
 * dialer and tracked_active_calls, returning listings, per-hour statistics and received-call
 * counts. callerRepo runs SQL with positional parameters and namedCallerRepo runs SQL with named
 * parameters. Positional queries bind each value in the exact order of the "?" marks, so any edit
 * to a WHERE clause must shift the argument list to match.
 */
@Repository
public class JQueueCallerRepository {
		
	/*
	 * JDBC Template
	 */
	@Autowired
	@Qualifier("callcenterReportJdbcTemplate")
	JdbcTemplate callerRepo;
	
    /*
     * Named Parameter JDBC Template
     */
    @Autowired
    @Qualifier("callcenterReportNamedJdbcTemplate")
    NamedParameterJdbcTemplate namedCallerRepo;

    /*
     * Log variable
     */
	private static final Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);
	
	/**
	 * Shared by insertEventCallAbandon and updateStatusCallAbandon. FastDateFormat is thread-safe,
	 * unlike SimpleDateFormat, so one instance can serve this singleton repository across
	 * concurrent requests. The pattern gives a 24-hour time with second precision and no zone
	 * designator, formatted in the JVM's default time zone.
	 */
	private FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");

	
	/**
	 * Insere um registro na tabela queue_caller_join
	 * @param callerQJoin
	 * @param queueDescription
	 * @param dateReceived
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertQueueCallerJoin(LinkedTreeMap callerQJoin, String queueDescription, String dateReceived) {
		
		// The cast needs callerIdName to be a String or to be missing. Any other value type throws
		// ClassCastException before anything is written. The prefix is bound to the last column,
		// callerIdNamePrefix, which the report listings later return as callerIdNamePrefix.
		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)callerQJoin.get("callerIdName"));

		// String que contem o SQL.
        StringBuilder sqlInsertCallerJoin = new StringBuilder();
        
        // String com os Values.
		String values = " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		// Faz a montagem do INSERT.
		sqlInsertCallerJoin.append("INSERT INTO queue_caller_join (_position,linkedid,_language,accountcode,uniqueId,channel,queue,"
				+ "queue_description,_count,priority,channel_state,channel_state_desc,exten,caller_id_num,caller_id_name,context,privilege,date_received, callerIdNamePrefix)");
		// The 19 column names above and the arguments below are matched by position. Adding a
		// column therefore means adding a ? mark and an argument at the same place in both lists.
		sqlInsertCallerJoin.append(values);

		// Text fields keep the literal "null" for missing values.
		callerRepo.update(sqlInsertCallerJoin.toString(),
				callerQJoin.get("position"),
				String.valueOf(callerQJoin.get("linkedId")),
				String.valueOf(callerQJoin.get("language")),
				String.valueOf(callerQJoin.get("accountcode")),
				String.valueOf(callerQJoin.get("uniqueId")),
				String.valueOf(callerQJoin.get("channel")),
				String.valueOf(callerQJoin.get("queue")),
				String.valueOf(queueDescription),
				callerQJoin.get("count"),
				callerQJoin.get("priority"),
				callerQJoin.get("channelState"),
				String.valueOf(callerQJoin.get("channelStateDesc")),
				String.valueOf(callerQJoin.get("exten")),
				String.valueOf(callerQJoin.get("callerIdNum")),
				String.valueOf(callerQJoin.get("callerIdName")),
				String.valueOf(callerQJoin.get("context")),
				String.valueOf(callerQJoin.get("privilege")),
				dateReceived,
				prefix);
		// Only the SQL text with its ? marks is logged, not the bound values, so the log does not
		// show which call was inserted.
		log.trace("insert MSG_QUEUE_CALLER_JOIN ({})", sqlInsertCallerJoin);
	} // end insertQueueCallerJoin.
	
	/**
	 * Inserts a register in queue_caller_leave table
	 * @param callerQLeave
	 * @param queueDescription
	 * @param dateReceived
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertQueueCallerLeave(LinkedTreeMap callerQLeave, String queueDescription, String dateReceived) {
		
		// The same cast rule as for the join event applies: callerIdName must be a String or
		// absent, or the insert fails before the SQL runs.
		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)callerQLeave.get("callerIdName"));
		
		// String que contem o SQL.
        StringBuilder sqlInsertCallerLeave = new StringBuilder();
        
        // String com os Values.
		String values = " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		// Faz a montagem do INSERT.
		sqlInsertCallerLeave.append("INSERT INTO queue_caller_leave (_position,linkedid,_language,accountcode,uniqueId,channel,queue,"
				+ "queue_description,_count,priority,channel_state,channel_state_desc,exten,caller_id_num,caller_id_name,context,privilege,date_received, callerIdNamePrefix)");
		// The column layout is the same as queue_caller_join, so both inserts keep the same 19
		// positions. position, count, priority and channelState are passed as the map holds them,
		// without String conversion, so numeric JSON values reach the driver as numbers rather
		// than text.
		sqlInsertCallerLeave.append(values);

		// Text fields keep the literal "null" for missing values.
		callerRepo.update(sqlInsertCallerLeave.toString(),
				callerQLeave.get("position"),
				String.valueOf(callerQLeave.get("linkedId")),
				String.valueOf(callerQLeave.get("language")),
				String.valueOf(callerQLeave.get("accountcode")),
				String.valueOf(callerQLeave.get("uniqueId")),
				String.valueOf(callerQLeave.get("channel")),
				String.valueOf(callerQLeave.get("queue")),
				String.valueOf(queueDescription),
				callerQLeave.get("count"),
				callerQLeave.get("priority"),
				callerQLeave.get("channelState"),
				String.valueOf(callerQLeave.get("channelStateDesc")),
				String.valueOf(callerQLeave.get("exten")),
				String.valueOf(callerQLeave.get("callerIdNum")),
				String.valueOf(callerQLeave.get("callerIdName")),
				String.valueOf(callerQLeave.get("context")),
				String.valueOf(callerQLeave.get("privilege")),
				dateReceived,
				prefix);
		// The row count returned by update is discarded, so a failed match cannot happen here; an
		// insert either writes one row or throws and rolls back.
		log.trace("insert MSG_QUEUE_CALLER_LEAVE ({})", sqlInsertCallerLeave);
	} // end insertQueueCallerLeave.
	
	
	/**
	 * Inserts a register in queue_caller_abandon table
	 * @param callerQAbandon
	 * @param queueDescription
	 * @param dateReceived
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertQueueCallerAbandon(LinkedTreeMap callerQAbandon, String queueDescription, String dateReceived, String whereAbandon) {
		
		// The prefix is computed the same way as for join and leave events, from callerIdName,
		// which must be a String or absent.
		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)callerQAbandon.get("callerIdName"));

		// String que contem o SQL.
        StringBuilder sqlInsertCallerAbandon = new StringBuilder();
        
        // String com os Values.
		String values = " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		// Faz a montagem do INSERT.
		sqlInsertCallerAbandon.append("INSERT INTO queue_caller_abandon (_position,original_position,hold_time,linkedid,_language,accountcode,uniqueId,channel,queue,"
				+ "queue_description,priority,channel_state,channel_state_desc,exten,caller_id_num,caller_id_name,context,privilege,date_received, _type, callerIdNamePrefix)");
		// Unlike join and leave, this table has original_position and hold_time after _position
		// and no _count column. It also has two extra columns at the end: _type, filled from
		// whereAbandon, and the caller prefix. Rows written here are the ones that all the abandon
		// listings, counts and statistics below read.
		sqlInsertCallerAbandon.append(values);

		// Text fields keep the literal "null" for missing values.
		callerRepo.update(sqlInsertCallerAbandon.toString(),
				callerQAbandon.get("position"),
				callerQAbandon.get("originalPosition"),
				callerQAbandon.get("holdTime"),
				String.valueOf(callerQAbandon.get("linkedId")),
				String.valueOf(callerQAbandon.get("language")),
				String.valueOf(callerQAbandon.get("accountcode")),
				String.valueOf(callerQAbandon.get("uniqueId")),
				String.valueOf(callerQAbandon.get("channel")),
				String.valueOf(callerQAbandon.get("queue")),
				String.valueOf(queueDescription),
				callerQAbandon.get("priority"),
				callerQAbandon.get("channelState"),
				String.valueOf(callerQAbandon.get("channelStateDesc")),
				String.valueOf(callerQAbandon.get("exten")),
				String.valueOf(callerQAbandon.get("callerIdNum")),
				String.valueOf(callerQAbandon.get("callerIdName")),
				String.valueOf(callerQAbandon.get("context")),
				String.valueOf(callerQAbandon.get("privilege")),
				dateReceived,
				String.valueOf(whereAbandon),
				prefix);
		// Rows inserted here start without statusCallBack, agentCallBack or dateCallBack values,
		// because this insert does not set them; only updateStatusCallAbandon writes those fields.
		log.trace("insert MSG_QUEUE_CALLER_ABANDON ({})", sqlInsertCallerAbandon);
	} // end insertQueueCallerAbandon
	
	
	/**
	 * Update the queue_caller_leave status and bridge_channel
	 * @param callerQLeaveStatus
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void updateQueueCallerLeaveWithStatus(LinkedTreeMap callerQLeaveStatus) {
		// String que contem o SQL.		
		StringBuilder sqlUpdateCallerLeaveStatus = new StringBuilder();
		// The statement is built in three appends. The two SET values and the WHERE key bind in
		// the order status, bridgeChannel, linkedId, which is the order of the arguments to update
		// below.
		sqlUpdateCallerLeaveStatus.append("UPDATE queue_caller_leave SET status = ?");
		sqlUpdateCallerLeaveStatus.append(", bridge_channel = ?");
		// Matching on linkedid updates every leave row of that call, so a call that left several
		// queues gets the same status and bridge channel on all of them. A missing linkedId is
		// bound as the text "null" and so only matches rows that hold that text.
		sqlUpdateCallerLeaveStatus.append(" WHERE linkedid = ?");
	
		// The number of rows changed is not checked, so a linkedid with no leave row is accepted
		// quietly and nothing is written.
		callerRepo.update(sqlUpdateCallerLeaveStatus.toString(), String.valueOf(callerQLeaveStatus.get("status")),
				String.valueOf(callerQLeaveStatus.get("bridgeChannel")), String.valueOf(callerQLeaveStatus.get("linkedId")));
		log.trace("UPDATE MSG_QUEUE_CALLER_LEAVE_STATUS ({})", sqlUpdateCallerLeaveStatus);
			
	} // end updateQueueCallerLeaveWithStatus
	
	
	/**
	 * Insert into queue_ring_noanswer
	 * @param queueRingNoAnswer
	 * @param description
	 * @param dateReceived
	 */
	public void insertRingNoAnswer(LinkedTreeMap<Object, Object> queueRingNoAnswer, String description, String dateReceived) {

		// This insert has no @Transactional annotation, unlike the other event inserts, so it
		// joins the caller's transaction if there is one and otherwise commits on its own through
		// the JdbcTemplate.
		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)queueRingNoAnswer.get("callerIdName"));
		
		// String que contem o SQL.
        StringBuilder sqlInsertRingNoAnswer = new StringBuilder();
        
        // One ? mark for each column in the list below. The marks, the columns and the arguments
        // to update must keep the same count and order, or the statement fails or stores values in
        // the wrong columns.
        String values = " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		// Faz a montagem do INSERT.
		sqlInsertRingNoAnswer.append("INSERT INTO queue_ring_noanswer (ringtime, destExten, destChannelStateDesc, destUniqueId, "
				+ "destConnectedLineNum, destConnectedLineName, destCallerIdName, destCallerIdNum, destContext, destPriority, destChannel, destChannelState, "
				+ "iface, destAccountCode, language, destLanguage, linkedId, destLinkedId, accountcode, channel, uniqueId, queue, queue_description, memberName, "
				+ "connectedLineNum, connectedLineName, priority, channelState, channelStateDesc, exten, callerIdNum, callerIdName, context, privilege, date_received, callerIdNamePrefix)");
				
		// ringtime is cast to double, which unboxes a Double, and then divided by 1000.00, so 4500
		// is stored as 4.5. A missing ringtime throws NullPointerException and a value that is not
		// a Double throws ClassCastException, both before the SQL runs, so no row is written.
		sqlInsertRingNoAnswer.append(values);

		// Text fields keep the literal "null" for missing values.
		callerRepo.update(sqlInsertRingNoAnswer.toString(),
				((double)queueRingNoAnswer.get("ringtime"))/1000.00,
				String.valueOf(queueRingNoAnswer.get("destExten")),
				String.valueOf(queueRingNoAnswer.get("destChannelStateDesc")),
				String.valueOf(queueRingNoAnswer.get("destUniqueId")),
				String.valueOf(queueRingNoAnswer.get("destConnectedLineNum")),
				String.valueOf(queueRingNoAnswer.get("destConnectedLineName")),
				String.valueOf(queueRingNoAnswer.get("destCallerIdName")),
				String.valueOf(queueRingNoAnswer.get("destCallerIdNum")),
				String.valueOf(queueRingNoAnswer.get("destContext")),
				queueRingNoAnswer.get("destPriority"),
				String.valueOf(queueRingNoAnswer.get("destChannel")),
				queueRingNoAnswer.get("destChannelState"),
				String.valueOf(queueRingNoAnswer.get("iface")),
				String.valueOf(queueRingNoAnswer.get("destAccountCode")),
				String.valueOf(queueRingNoAnswer.get("language")),
				String.valueOf(queueRingNoAnswer.get("destLanguage")),
				String.valueOf(queueRingNoAnswer.get("linkedId")),
				String.valueOf(queueRingNoAnswer.get("destLinkedId")),
				String.valueOf(queueRingNoAnswer.get("accountcode")),
				String.valueOf(queueRingNoAnswer.get("channel")),
				String.valueOf(queueRingNoAnswer.get("uniqueId")),
				String.valueOf(queueRingNoAnswer.get("queue")),
				String.valueOf(description),
				String.valueOf(queueRingNoAnswer.get("memberName")),
				String.valueOf(queueRingNoAnswer.get("connectedLineNum")),
				String.valueOf(queueRingNoAnswer.get("connectedLineName")),
				queueRingNoAnswer.get("priority"),
				queueRingNoAnswer.get("channelState"),
				String.valueOf(queueRingNoAnswer.get("channelStateDesc")),
				String.valueOf(queueRingNoAnswer.get("exten")),
				String.valueOf(queueRingNoAnswer.get("callerIdNum")),
				String.valueOf(queueRingNoAnswer.get("callerIdName")),
				String.valueOf(queueRingNoAnswer.get("context")),
				String.valueOf(queueRingNoAnswer.get("privilege")),
				dateReceived,
				prefix);
		// As with the other inserts, the values are not logged; the trace line only shows the
		// column list and the marks.
		log.trace("insert MSG_QUEUE_RING_NO_ANSWER({})", sqlInsertRingNoAnswer);
	} // end insertRingNoAnswer
		
	

	/**
	 * Selects call abandons by period, queue and type
	 * @param initialDate
	 * @param finalDate
	 * @param queues, a comma-separated list of queues
	 * @param types
	 * @return
	 */
	@Transactional(readOnly = true)
	public List<JCallAbandon> selectCallsAbandons( String initialDate, String finalDate, String queues, String types, Integer minDuration, Integer maxDuration, Integer size, Integer offset ) {
			
		// IFNULL shows the comma-joined protocols from ans_protocol when the call has any and the
		// raw linkedid otherwise, while originalLinkedid always keeps the raw value. The
		// ans_protocol subquery groups by linkedid, so the join never adds rows. Rows whose
		// hold_time is NULL pass both duration bounds. Sorting by date and then originalLinkedid,
		// both descending, gives a repeatable order for paging with size and offset.
		String selectSql = "  "
			 + "SELECT id, DATE_FORMAT(date_received, '%d/%m/%Y') AS dateAbandon, "
			 + "        DATE_FORMAT(date_received ,'%H:%i:%s') AS timeAbandon, TIME_FORMAT(SEC_TO_TIME(hold_time),'%k:%i:%s') AS holdTime, "
			 + "        queue_description AS queue, caller_id_num AS callerId, _type AS type, statusCallBack, callerIdNamePrefix,"			
			 + "        IFNULL(ansProtocol, linkedid) AS linkedId, linkedid AS originalLinkedid,  "
        	 + JSqlUtils.getSelectLinkedidWithMultipleRecords()			
			 + "  FROM queue_caller_abandon  " 
			 + "  LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId FROM ans_protocol GROUP BY linkedid) ans USING (linkedid) " 
			 + JSqlUtils.getLefJoinForLinkedidWithMultipleRecords()
			 + "  WHERE date_received BETWEEN :initialDate AND :finalDate  "
			 + "        AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
			 + "         AND (:types = '' or FIND_IN_SET(_type , :types) ) "
			 + "        AND (:minDuration IS NULL OR hold_time IS NULL OR hold_time >= :minDuration) "
			 + "       AND (:maxDuration IS NULL OR hold_time IS NULL OR hold_time <= :maxDuration) "
			 + "   ORDER BY date_received DESC, originalLinkedid DESC  "
			 + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);   

		// size and offset are bound here because the paging clause from JSqlUtils refers to them
		// by name. The template ignores names in the map that the SQL does not use, so they do no
		// harm when size leads to an empty clause.
		MapSqlParameterSource namedParameters = new MapSqlParameterSource()
				  .addValue("initialDate", initialDate)
				  .addValue("finalDate", finalDate)
				  .addValue("queues", queues)
				  .addValue("types", types)
				  .addValue("minDuration", minDuration)
				  .addValue("maxDuration", maxDuration)
				  .addValue("size", size)
				  .addValue("offset", offset);		

		log.debug("SQL -> {}. Parameters: {}", selectSql, namedParameters);
		// Each row becomes a JCallAbandon. getInt reads the linkedidWithMultipleRecords column
		// that JSqlUtils adds, and a NULL there becomes 0. The holdTime text uses %k, so hours are
		// not padded: 65 seconds shows as 0:01:05.
		List<JCallAbandon> result = namedCallerRepo.query(selectSql, namedParameters,(rs, rowNum) ->
			new JCallAbandon(rs.getLong("id"), rs.getString("dateAbandon"), rs.getString("timeAbandon"),
					rs.getString("holdTime"), rs.getString("queue"), rs.getString("callerId"), rs.getString("type"),
					rs.getString("callerIdNamePrefix"), rs.getString("linkedid"), rs.getString("statusCallBack"), rs.getInt("linkedidWithMultipleRecords"), rs.getString("originalLinkedid"))
		);

		// The template returns an empty list, not null, when no abandon matches, so callers can
		// iterate the result directly.
		return result;
	}
	
	/**
	 * Count calls abandons by period, queue and type
	 * @param initialDate
	 * @param finalDate
	 * @param queues, a comma-separated list of queues
	 * @param types
	 * @return
	 */
	@Transactional(readOnly = true)
	public Integer countCallAbandon(String initialDate, String finalDate, String queues, String types, Integer minDuration, Integer maxDuration) {
		
		// The WHERE clause is the same as in selectCallsAbandons, but there are no joins, ordering
		// or paging, so the query gives the total that goes with the listing pages. Any change to
		// the listing filters must be made here too, or the page count shown to users will drift
		// from the rows returned.
		String countSql = "  " 
			+ "  SELECT  COUNT(*) AS total "
			+ "   FROM queue_caller_abandon " 
			+ " WHERE date_received BETWEEN :initialDate AND :finalDate "
			+ "        AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
			+ "         AND (:types = '' or FIND_IN_SET(_type , :types) ) "
			+ "        AND (:minDuration IS NULL OR hold_time IS NULL OR hold_time >= :minDuration) "
			+ "       AND (:maxDuration IS NULL OR hold_time IS NULL OR hold_time <= :maxDuration) "
			+ "  "; 

		// There is no size or offset here, because the count covers every matching row and not
		// just one page.
		MapSqlParameterSource countParameters = new MapSqlParameterSource()
				  .addValue("initialDate", initialDate)
				  .addValue("finalDate", finalDate)
				  .addValue("queues", queues)
				  .addValue("types", types)
				  .addValue("minDuration", minDuration)
				  .addValue("maxDuration", maxDuration);
		  
		// COUNT(*) always yields exactly one row, so queryForObject never meets an empty result
		// here and returns 0 when nothing matches.
		Integer result = namedCallerRepo.queryForObject(countSql, countParameters, Integer.class);
		
		return result;
	}
	
	
	/**
     * Inserts  register in database.
     */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public void insertEventCallAbandon(JEventCallAbandon eventCallAbandon) {
		
		// String que contem o SQL.
        StringBuilder sqlInsertEventCallerAbandon = new StringBuilder();
        
        // String com os Values.
		String values = " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		// Faz a montagem do INSERT.
		sqlInsertEventCallerAbandon.append("INSERT INTO queue_caller_abandon (linkedid, _type, queue, queue_description, caller_id_num, `option`, user, extension, description, hold_time, date_received)");
		// Only these 11 columns are set. The event columns such as channel and uniqueId are not
		// written by this insert, and date_received is the moment of this insert, formatted by the
		// shared sdf, not a time taken from the posted event.
		sqlInsertEventCallerAbandon.append(values);

		// Text fields keep the literal "null" for missing values.
		callerRepo.update(sqlInsertEventCallerAbandon.toString(),
				String.valueOf(eventCallAbandon.getLinkedId()),
				eventCallAbandon.getType().toUpperCase(),
				String.valueOf(eventCallAbandon.getQueue()),
				String.valueOf(eventCallAbandon.getQueueDescription()),
				String.valueOf(eventCallAbandon.getCallerId()),
				String.valueOf(eventCallAbandon.getOption()),
				String.valueOf(eventCallAbandon.getUser()),
				String.valueOf(eventCallAbandon.getExtension()),
				String.valueOf(eventCallAbandon.getDescription()),
				eventCallAbandon.getHoldTime(),
				sdf.format(new Date()));
		// getType() is upper-cased before binding, so a null type throws NullPointerException and
		// nothing is inserted, while every other field accepts null and is stored as the text
		// "null".
		log.trace("insert event abandon by post ({})", sqlInsertEventCallerAbandon);
	}

	/**
	 * Select JCallAbandonSM by a lastId 
	 * @param lastId
	 * @param size
	 * @return
	 */
	@Transactional(readOnly = true)
	public List<JCallAbandonSM> selectCallAbandonByLastId(Long lastId, int size) {
						
		// This uses keyset paging: the caller passes the highest id it has already read, and the
		// next batch starts after it. lastId and size are written into the text, so a null lastId
		// gives "id > null", which matches no row. Ordering by id first keeps the batches from
		// overlapping or skipping rows.
		String selectSql = "SELECT id, "
			+ " DATE_FORMAT(date_received, '%d/%m/%Y') AS dateAbandon,"
			+ " DATE_FORMAT(date_received ,'%H:%i:%s') AS timeAbandon,"
			+" TIME_FORMAT(SEC_TO_TIME(hold_time),'%k:%i:%s') AS holdTime," 
			+ " queue_description AS queueDescription, caller_id_num AS callerId,"
			+ " linkedid, _type AS type, queue, extension"
			+ " FROM queue_caller_abandon"
			+ " WHERE id > "+ lastId
			+ " ORDER BY id, date_received ASC LIMIT "+ size ;

		log.trace("SQL -> {}", selectSql);
		// queue is read as the queue number and queueDescription as its label, and both go to
		// JCallAbandonSM. The holdTime column is selected but not passed to the constructor.
		List<JCallAbandonSM> result = callerRepo.query(selectSql, (rs, rowNum) ->
			new JCallAbandonSM(rs.getLong("id"), rs.getString("dateAbandon"), rs.getString("timeAbandon"),
					rs.getString("queue"), rs.getString("callerId"), rs.getString("type"),
					rs.getString("linkedid"), rs.getString("extension"), rs.getString("queueDescription"))
		);

		// The result holds at most size rows. When it comes back shorter than size, the caller has
		// reached the newest abandon.
		return result;
	}
		
	/**
	 * Call abandons by statusCallBack for the agent, certain queue, type and status
	 * @param queues
	 * @param types
	 * @return
	 */
	@Transactional(readOnly = true)
	public List<JCallAbandon> selectCallAbandonByStatusFromAgent( String queues, String types, String status, Integer size, Integer offset ) {			
	
		// Open callbacks are grouped per caller number and queue, so a caller who abandoned the
		// same queue three times gives one row with qty 3. first_date is the earliest abandon, and
		// lastStatus is the status of the latest one, found with the same MAX over date and status
		// joined by '||' as in countCallAbandonByStatus. id, _type, queue_description and linkedId
		// are not aggregated, so each comes from one row of the group chosen by the database. Rows
		// are listed oldest first.
		String selectSql = "  "
			 + "  SELECT id, first_date, _type AS type, queue_description AS queue, queue as queueNumber, caller_id_num AS callerId, "
			 + "        SUBSTRING_INDEX(last_abandon, '||', -1) AS lastStatus , qty, linkedId "
			 + "   FROM ( "
			 + "        SELECT id, _type, queue_description, queue, caller_id_num, COUNT(*) AS qty, "   
			 + "           MAX(CONCAT(date_received, '||', statusCallBack )) last_abandon,  "
			 + "            MIN(date_received) first_date, linkedId "
			 + "       FROM queue_caller_abandon t "
			 + "        WHERE statusCallBack IN ('NEW', 'FAIL', 'RETURNING_CALL') "
			 + "           AND (:queues = '' OR FIND_IN_SET(queue , :queues) ) "
			 + "            AND (:types = '' OR FIND_IN_SET(_type , :types) ) "
			 + "       GROUP BY caller_id_num, queue "
			 + "    ) t "  
			 + "     WHERE (:status = '' OR SUBSTRING_INDEX(last_abandon, '||', -1) = :status)   "  
			 + "    ORDER BY first_date, queue, callerId  "
			 + JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);   

		// Only the three filters are bound. Paging comes from JSqlUtils.getLimitOffsetOrEmptyStr,
		// which receives size and offset directly rather than through this map.
		MapSqlParameterSource namedParameters = new MapSqlParameterSource()
				  .addValue("queues", queues)
				  .addValue("types", types)
				  .addValue("status", status);
				
		log.trace("SQL -> {}", selectSql);
		// first_date is read as raw text in the database's date-time format, not as the dd/MM/yyyy
		// text used by the other abandon listings. qty is the number of abandons in the group, and
		// the constructor used here takes both the queue description and the queue number.
		List<JCallAbandon> result = namedCallerRepo.query(selectSql, namedParameters, (rs, rowNum) ->
			new JCallAbandon(rs.getLong("id"), rs.getString("first_date"), rs.getString("queue"), rs.getString("queueNumber"), rs.getString("callerId"), rs.getString("lastStatus"), rs.getString("type"), rs.getString("linkedId"), rs.getInt("qty"))
		); 
		
		return result;
	}
	
	/**
	 * Call abandons by statusCallBack by the supervisor, certain period, queue, type, status and agent
	 * @param initialDate
	 * @param finalDate
	 * @param queues
	 * @param types
	 * @param status
	 * @param agents
	 * @param size
	 * @param offset
	 * @return
	 */
	@Transactional(readOnly = true)
	public List<JCallAbandon> selectCallAbandonByStatusFromSupervisor( String initialDate, String finalDate, String queues, String types, String status, String agents, Integer minDuration, Integer maxDuration,  int size, int offset ) {			

		// This has the same shape as selectCallsAbandons plus the callback columns. status and
		// agents are comma lists matched with FIND_IN_SET, so 'NEW,FAIL' keeps rows in either
		// status, and an empty string turns that filter off. dateCallBack is formatted as
		// day/month/year with the time, and stays NULL for abandons nobody has called back.
		String selectSql = "  "
		 + "  SELECT id, DATE_FORMAT(date_received, '%d/%m/%Y') AS dateAbandon,"
		 + "        DATE_FORMAT(date_received ,'%H:%i:%s') AS timeAbandon," 
		 + "        TIME_FORMAT(SEC_TO_TIME(hold_time),'%k:%i:%s') AS holdTime,"
		 + "        queue_description AS queue, caller_id_num AS callerId, _type AS type,"
		 + "        IFNULL(ansProtocol, linkedid) AS linkedid,"
		 + "       statusCallBack, agentCallBack, extenCallBack," 
		 + "        DATE_FORMAT(dateCallBack ,'%d/%m/%Y %H:%i:%s') AS dateCallBack,"
		 + "       callerIdNamePrefix, linkedid AS originalLinkedid,  "
		 + JSqlUtils.getSelectLinkedidWithMultipleRecords() 
		 + " FROM queue_caller_abandon   "
		 + " LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId "
		 + "    FROM ans_protocol GROUP BY linkedid) ans USING (linkedid) "  
		 + JSqlUtils.getLefJoinForLinkedidWithMultipleRecords()
		 + " WHERE date_received BETWEEN :initialDate AND :finalDate "
		 + "       AND (:queues = '' OR FIND_IN_SET(queue , :queues) ) "
		 + "       AND (:types = '' OR FIND_IN_SET(_type , :types) ) "
		 + "       AND (:status = '' OR FIND_IN_SET(statusCallBack , :status) ) "
		 + "       AND (:agents = '' OR FIND_IN_SET(agentCallBack, :agents) ) "
		 + "       AND (:minDuration IS NULL OR hold_time IS NULL OR hold_time >= :minDuration) "
		 + "       AND (:maxDuration IS NULL OR hold_time IS NULL OR hold_time <= :maxDuration) "			
		 + "  ORDER BY date_received DESC, originalLinkedid DESC "  
		 + "   "
		 + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);
		 
		// size and offset are primitive ints here, so they are always bound with a value.
		// countCallAbandonByStatusFromSupervisor applies the same filters for the total but binds
		// them by position.
		MapSqlParameterSource namedParameters = new MapSqlParameterSource()
				  .addValue("initialDate", initialDate)
				  .addValue("finalDate", finalDate)
				  .addValue("queues", queues)
				  .addValue("types", types)
				  .addValue("status", status)
				  .addValue("agents", agents)
				  .addValue("minDuration", minDuration)
				  .addValue("maxDuration", maxDuration)
				  .addValue("size", size)
				  .addValue("offset", offset);

		// The SQL and its parameter source are logged at debug level, before the query runs.
		log.debug("SQL -> {}. Parameters: {}", selectSql, namedParameters);
		
		 // This JCallAbandon constructor takes no id, so the supervisor rows carry none. The
		 // callback date arrives already formatted as text, and a NULL multiple-records flag is
		 // read as 0.
		 List<JCallAbandon> result = namedCallerRepo.query(selectSql, namedParameters,(rs, rowNum) ->
			new JCallAbandon(rs.getString("dateAbandon"), rs.getString("timeAbandon"),
					rs.getString("holdTime"), rs.getString("queue"), rs.getString("callerId"), rs.getString("type"),
					rs.getString("callerIdNamePrefix"), rs.getString("linkedid"),
					rs.getString("statusCallBack"), rs.getString("dateCallBack"), rs.getString("agentCallBack"), rs.getString("extenCallBack"), rs.getInt("linkedidWithMultipleRecords"), rs.getString("originalLinkedid"))
		);

		// The rows are in date order, newest first, with ties broken by the raw linkedid,
		// descending.
		return result;
	}

	

    /**
     * Loads abandons with their callback fields for a given set of linkedids. No date, queue, type
     * or status filter applies, and the SQL has no ORDER BY, so the database decides the order of
     * the rows. Every abandon row of each linkedid is returned, so a call that abandoned twice
     * appears twice.
     */
    @Transactional(readOnly = true)
    public List<JCallAbandon> selectCallAbandonByLinkedId(List<String> linkedIdList){
        StringBuilder selectSql = new StringBuilder();
        selectSql
            .append("  SELECT id, DATE_FORMAT(date_received, '%d/%m/%Y') AS dateAbandon, "); 
        selectSql    
            .append("        DATE_FORMAT(date_received ,'%H:%i:%s') AS timeAbandon, "); 
        // queue is returned as the queue number and queue_description separately as
        // queueDescription. Most other abandon listings alias the description itself as queue.
        selectSql
            .append("        TIME_FORMAT(SEC_TO_TIME(hold_time),'%k:%i:%s') AS holdTime, queue, ")
            .append("       queue_description AS queueDescription, caller_id_num AS callerId, _type AS type, ")
            .append("        statusCallBack, agentCallBack, extenCallBack, ")
            .append("        DATE_FORMAT(dateCallBack ,'%d/%m/%Y %H:%i:%s') AS dateCallBack, callerIdNamePrefix, ")
            .append("       IFNULL(ansProtocol, linkedid) AS linkedid, linkedid AS originalLinkedid ")
            .append("  FROM queue_caller_abandon ")
            .append("   LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId FROM ans_protocol GROUP BY linkedid) ans USING (linkedid) ")
            .append("  WHERE linkedId in (:linkedIdList)")
            ;

        // Spring expands the list into one placeholder per element of the IN clause.
        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
            .addValue("linkedIdList", linkedIdList)
            ;
        
        log.trace("SQL -> {}  with parameters: {}", selectSql.toString(), selectParameters);

        // This constructor takes originalLinkedid before linkedid. The other JCallAbandon
        // constructors order their arguments differently, so each mapper must follow the
        // constructor it calls.
        List<JCallAbandon> result = namedCallerRepo.query(selectSql.toString(), selectParameters, (rs, rowNum) -> {
            return new JCallAbandon(
                rs.getLong("id"),
                rs.getString("dateAbandon"),
                rs.getString("timeAbandon"),
                rs.getString("holdTime"),
                rs.getString("queue"),
                rs.getString("queueDescription"),
                rs.getString("callerId"),
                rs.getString("type"),
                rs.getString("callerIdNamePrefix"),
                rs.getString("originalLinkedid"),
                rs.getString("linkedid"),
                rs.getString("statusCallBack"),
                rs.getString("dateCallBack"),
                rs.getString("agentCallBack"),
                rs.getString("extenCallBack")
            );
        });

        // An empty list comes back when none of the linkedids has an abandon row.
        return result;
    }

    /**
     * Gives the total for selectCallAbandonByStatusFromAgent. It applies the same status, queue
     * and type filters and the same grouping by caller and queue, so the count is the number of
     * groups, not the number of abandons. For example, three abandons from one caller in one queue
     * count as 1.
     */
    @Transactional(readOnly = true)
    public Integer countCallAbandonByStatus(String queues, String types, String status){
        StringBuilder countSql = new StringBuilder();
        // Each (caller_id_num, queue) group counts once, judged by its latest abandon. Date and
        // status are joined so that MAX picks the newest row, because the date text sorts
        // chronologically. SUBSTRING_INDEX(..., -1) then recovers that row's status. For example,
        // if one group holds "A||NEW" and a later "B||FAIL", it yields "B||FAIL", which is counted
        // under FAIL.
        countSql
            .append("  SELECT COUNT(*) AS total ")
            .append("   FROM ( ")
            .append("        SELECT MAX(CONCAT(date_received, '||', statusCallBack )) last_abandon")
            .append("       FROM queue_caller_abandon t ")
            .append("        WHERE statusCallBack IN ('NEW', 'FAIL', 'RETURNING_CALL') ")
            .append("           AND (? = '' OR FIND_IN_SET(queue , ?) ) ")
            .append("            AND (? = '' OR FIND_IN_SET(_type , ?) ) ")
            .append("       GROUP BY caller_id_num, queue ")
            .append("    ) t ")
            .append("     WHERE (? = '' OR SUBSTRING_INDEX(last_abandon, '||', -1) = ?) ")
            .append("  ");

        // Positional binding needs each filter value twice, once for the empty-string test and
        // once for FIND_IN_SET or the equality, in the order queues, types, status.
        Integer result = callerRepo.queryForObject(countSql.toString(), Integer.class,
                queues, queues, types, types, status, status);
        return result;
    }

    /**
     * Gives the total for selectCallAbandonByStatusFromSupervisor. It repeats that method's WHERE
     * clause, but binds the lists by position and writes the duration bounds into the SQL text
     * instead of binding them.
     */
    @Transactional(readOnly = true)
    public Integer countCallAbandonByStatusFromSupervisor(String initialDate, String finalDate,
            String queues, String types, String status, String agents, Integer minDuration, Integer maxDuration){

        StringBuilder countSql = new StringBuilder();
        // A null bound is written as the word null, so "null IS NULL" holds and that bound is off.
        // A value of 30 becomes "30 IS NULL OR hold_time IS NULL OR hold_time >= 30", which keeps
        // rows of 30 seconds or more plus rows with no hold_time.
        countSql
            .append("  SELECT COUNT(*) AS total ")
            .append("   FROM queue_caller_abandon ")
            .append("     WHERE date_received BETWEEN ? AND ? ")
            .append("        AND (? = '' OR FIND_IN_SET(queue , ?) ) ")
            .append("         AND (? = '' OR FIND_IN_SET(_type , ?) ) ")
            .append("       AND (? = '' OR FIND_IN_SET(statusCallBack , ?) ) ")
            .append("       AND (? = '' OR FIND_IN_SET(agentCallBack, ?) ) ")
            .append("       AND ("+minDuration+" IS NULL OR hold_time IS NULL OR hold_time >= "+minDuration+") ")
            .append("       AND ("+maxDuration+" IS NULL OR hold_time IS NULL OR hold_time <= "+maxDuration+") ")
            .append("  ");

        // Ten values for ten marks, paired per filter in the order the clauses appear.
        Integer result = callerRepo.queryForObject(countSql.toString(), Integer.class,
                initialDate, finalDate, queues, queues, types, types, status, status, agents, agents);
        return result;
    }

    /**
     * Closes open callbacks for a caller in a queue. Only rows still NEW, FAIL or RETURNING_CALL
     * are touched. Returns the number of rows changed.
     */
    public int updateStatusCallAbandon(JCallBackAbandonStatusDto dto){
        // The callback fields are written in the order status, date, agent and extension, and then
        // the caller pattern and the queue bind the WHERE clause. The six arguments below follow
        // that order.
        StringBuilder updateSql = new StringBuilder();
        // caller_id_num is matched as a substring, so callerId 1234 also matches 551234 and 12345.
        // Every open abandon of a matching caller in that queue is closed at once, so repeated
        // abandons share one callback outcome. Rows already in another status are left as they
        // are.
        updateSql
                .append("UPDATE queue_caller_abandon SET statusCallBack = ")
                .append("?, ")
                .append("dateCallBack = ")
                .append("?, ")
                .append("agentCallBack = ")
                .append("?, ")
                .append("extenCallBack = ")
                .append("? ")
                .append("WHERE caller_id_num like ")
                .append("CONCAT('%', ?, '%') ")
                .append("AND statusCallBack IN ('NEW', 'FAIL', 'RETURNING_CALL') ")
                .append("AND queue = ")
                .append("? ")
        ;
        // dto.getDateCallBack() is taken as epoch milliseconds by new Date(long) and formatted by
        // the shared sdf in the JVM's default time zone, so 0 gives the epoch start in that zone.
        // The returned count is the number of abandon rows changed, which can be more than one.
        log.trace("Starting sql update commands: {}", updateSql);
        // Values are bound as their text form
        return callerRepo.update(updateSql.toString(),
                String.valueOf(dto.getStatus()),
                sdf.format(new Date(dto.getDateCallBack())),
                String.valueOf(dto.getAgentCallBack()),
                String.valueOf(dto.getExtenCallBack()),
                String.valueOf(dto.getCallerId()),
                String.valueOf(dto.getQueue()));

    }

    /**
     * Total row count for selectCallsAnswereds. queues, agents and classifications are comma
     * lists. Putting '__NO_CLASSIFICATION__' in the classification list selects rows whose
     * call_classification is NULL, because IFNULL replaces the NULL with that marker before
     * FIND_IN_SET runs.
     */
    public int countCallAnswered(String initialDate, String finalDate, String queues, String agents, String classifications
        , Integer minDuration, Integer maxDuration){

        StringBuilder countSql = new StringBuilder();

        // The date range applies to the call's start: date_received minus talkTime. For example, a
        // row received at 10:05:00 with talkTime 300 counts as 10:00:00.
        countSql
            .append("  SELECT count(*) AS total ")
            .append("   FROM agent_complete ")
            .append("    WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN ? AND ? ")
            .append("        AND (? = '' or FIND_IN_SET(queue , ?) ) ")
            .append("        AND (? = '' or FIND_IN_SET(memberName , ?) ) ")
            .append("       AND (? = '' or FIND_IN_SET(IFNULL(call_classification,'__NO_CLASSIFICATION__'), ?) ) ")
            .append("       AND ("+minDuration+" IS NULL OR talkTime >= "+minDuration+") AND ("+maxDuration+" IS NULL OR talkTime <= "+maxDuration+") ")
            .append("  ");

        // The duration bounds are already in the text, written the same way as in
        // countCallAbandonByStatusFromSupervisor: a null bound becomes "null IS NULL" and is off.
        // The eight arguments are the two dates and then each list twice.
        Integer result = callerRepo.queryForObject(countSql.toString(), Integer.class,
                initialDate, finalDate, queues, queues, agents, agents, classifications, classifications);
        return result;
    }

    @Transactional(readOnly = true)
    public List<JCallAnswered> selectCallsAnswereds(
        String initialDate, String finalDate, String queues,
        String agents, String classifications, Integer minDuration,
        Integer maxDuration, Integer size, Integer offset
    ){
        StringBuilder selectSql = new StringBuilder();

        // dateAnswered and timeAnswered use the same start-time arithmetic as countCallAnswered.
        selectSql
            .append("  SELECT id, DATE_FORMAT(date_sub(date_received , INTERVAL (talkTime) second), '%d/%m/%Y') AS dateAnswered, ")
            .append("        DATE_FORMAT(date_sub(date_received , INTERVAL (talkTime) second) ,'%H:%i:%s') AS timeAnswered, ")
            .append("        callerIdNum AS callerId, TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS duration, ")
            .append("        TIME_FORMAT(SEC_TO_TIME(holdTime),'%k:%i:%s') AS holdTime, ")
            .append("      memberName, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, queue_description AS queue, ")
            .append("        call_classification AS callClassification, callerIdNamePrefix, ")
            .append("       IFNULL(ansProtocol, linkedId) AS linkedId, linkedid AS originalLinkedid,   ")
        ;
        // The multiple-records column from JSqlUtils is used together with the join appended
        // below, as in the abandon listings, and the mapper reads it as
        // linkedidWithMultipleRecords.
        selectSql    
            .append(JSqlUtils.getSelectLinkedidWithMultipleRecords());
        // The ans_protocol subquery folds every protocol of a linkedid into one comma-separated
        // string. Each agent_complete row therefore meets at most one protocol row, and the join
        // adds no rows.
        selectSql    
            .append("  FROM agent_complete ")
            .append("   LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId FROM ans_protocol GROUP BY linkedid) ans USING (linkedid) ")
        ;    
        selectSql    
            .append(JSqlUtils.getLefJoinForLinkedidWithMultipleRecords());
        // Named parameters let each value be written once even though it is tested twice. Here
        // minDuration and maxDuration are bound, so null skips the bound.
        selectSql
            .append(" WHERE answeredDate BETWEEN :initialDate AND :finalDate ")
            .append("        AND (:queues = '' OR FIND_IN_SET(queue , :queues) ) ")
            .append("      AND (:agents = '' OR FIND_IN_SET(memberName , :agents) ) ")
            .append("        AND (:classifications = '' OR FIND_IN_SET(IFNULL(call_classification,'__NO_CLASSIFICATION__'), :classifications) ) ")
            .append("        AND (:minDuration IS NULL OR talkTime >= :minDuration) ")
            .append("      AND (:maxDuration IS NULL OR talkTime <= :maxDuration) ")
            .append("  ORDER BY answeredDate DESC, originalLinkedid DESC ")
            .append(JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size))
        ;

        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
            .addValue("initialDate", initialDate)
            .addValue("finalDate", finalDate)
            .addValue("queues", queues)
            .addValue("agents", agents)
            .addValue("classifications", classifications)
            .addValue("minDuration", minDuration)
            .addValue("maxDuration", maxDuration)
            .addValue("size", size)
            .addValue("offset", offset)
        ;
        
        log.debug("SQL -> {}. Parameters: {}", selectSql.toString(), selectParameters);

        // getInt reads a NULL multiple-records flag as 0. duration and holdTime come back already
        // formatted with unpadded hours, so 3725 seconds reads 1:02:05.
        List<JCallAnswered> result = namedCallerRepo.query(selectSql.toString(), selectParameters, (rs, rowNum) -> {
            return new JCallAnswered(
                rs.getLong("id"),
                rs.getString("dateAnswered"),
                rs.getString("timeAnswered"),
                rs.getString("callerId"),
                rs.getString("duration"),
                rs.getString("memberName"),
                rs.getString("extension"),
                rs.getString("queue"),
                rs.getString("callClassification"),
                rs.getString("callerIdNamePrefix"),
                rs.getString("linkedid"),
                rs.getString("originalLinkedid"),
                rs.getString("holdTime"),
                rs.getInt("linkedidWithMultipleRecords")
            );
        });

        // The template returns an empty list when no answered call matches the filters.
        return result;
    }


    /**
     * Count for selectCallHistoryAgent. Both methods take the same filter arguments and bind them
     * in the same order, so their WHERE clauses must change together.
     */
    public int countCallHistoryAgent(
        String initialDate, String finalDate, String queues,
        String agents, String linkedId, String callerId,
        String exten, String classification
    ){

        StringBuilder countSql = new StringBuilder();

        // Classification is bound three times. Empty means no filter, '__NO_CLASSIFICATION__'
        // means NULL only, and anything else is a substring match.
        countSql
            .append("SELECT count(*) AS total ")
            .append("FROM agent_complete ac ")
            .append(" WHERE date_received BETWEEN ? AND ? ")
            .append("AND (? = '' or FIND_IN_SET(queue , ?) ) ")
            .append("     AND (? = '' or FIND_IN_SET(memberName , ?) ) ")
            .append("   AND (? = '' or linkedId like CONCAT('%', ?, '%')) ")
            .append("   AND (? = '' or callerIdNum like CONCAT('%', ?, '%')) ")
            .append("    AND (? = '' or iface like CONCAT('%', ?, '%')) ")
            .append("    AND (? = '' ")
            .append("             or (? = '__NO_CLASSIFICATION__' ")
            .append(" AND call_classification IS NULL ) ")
            .append("             or call_classification like CONCAT('%', ?, '%')")
            .append(") ")
        ;

        // Fifteen values: the two dates, then queues, agents, linkedId, callerId and exten twice
        // each, and classification three times. linkedId, callerId and exten are substring
        // matches, so exten '10' also matches any iface containing '100'.
        Integer result = callerRepo.queryForObject(countSql.toString(), Integer.class,
                initialDate, finalDate, queues, queues, agents, agents, linkedId, linkedId,
                callerId, callerId, exten, exten, classification, classification, classification);
        return result;
    }

    /**
     * Agent call history page. Unlike the supervisor listings, the date filter uses date_received
     * itself, not date_received minus talkTime. A null or unknown dir falls through to DESC.
     */
    public List<JAgentHistoryCall> selectCallHistoryAgent(
        String initialDate, String finalDate, String queues, 
        String agents, String linkedId, String callerId, 
        String exten, String classification, Integer size, 
        Integer offset, String dir
    ){
        // The sort direction cannot be bound as a parameter, so only ASC or DESC is let through
        String order = "ASC".equalsIgnoreCase(dir) ? "ASC" : "DESC";

        StringBuilder selectSql = new StringBuilder();

        // The WHERE clause and the argument order are the same as in countCallHistoryAgent. Only
        // the ORDER BY direction is put into the text, and it is limited to ASC or DESC above.
        selectSql
            .append("SELECT  DATE_FORMAT(date_received, '%d/%m/%Y') AS dateAnswered, ")
            .append("DATE_FORMAT(date_received ,'%H:%i:%s') AS timeAnswered, ")
            .append("     callerIdNum AS callerId, TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS duration, ")
            .append("     memberName, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, ")
            .append("     call_classification AS callClassification, queue_description AS queue, ")
            .append("    IFNULL(ansProtocol, linkedId) AS linkedid, linkedId AS originalLinkedid ")
            .append("  FROM agent_complete ")
            .append(" LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId FROM ans_protocol GROUP BY linkedid) ans USING (linkedid) ")
            .append("WHERE date_received BETWEEN ? AND ? ")
            .append("     AND (? = '' or FIND_IN_SET(queue , ?) ) ")
            .append("    AND (? = '' or FIND_IN_SET(memberName , ?) ) ")
            .append("    AND (? = '' or linkedId like CONCAT('%', ?, '%')) ")
            .append("   AND (? = '' or callerIdNum like CONCAT('%', ?, '%')) ")
            .append("    AND (? = '' or iface like CONCAT('%', ?, '%')) ")
            .append("    AND (? = '' ")
            .append("             or (? = '__NO_CLASSIFICATION__' ")
            .append("  AND call_classification IS NULL ) ")
            .append("             or call_classification like CONCAT('%', ?, '%')")
            .append(") ")
            .append("ORDER BY date_received "+order+", linkedid "+order+" ")
            .append(JSqlUtils.getLimitOffsetOrEmptyStr(size, offset));
        
        log.debug("SQL -> {}", selectSql.toString());

        // The values after the mapper bind the ? marks in order. originalLinkedid keeps the raw
        // linkedid, while linkedid may hold the joined protocol list when the call has protocols.
        List<JAgentHistoryCall> result = callerRepo.query(selectSql.toString(), (rs, rowNum) -> {
            return new JAgentHistoryCall(
                rs.getString("dateAnswered"),
                rs.getString("timeAnswered"),
                rs.getString("callerId"),
                rs.getString("duration"),
                rs.getString("memberName"),
                rs.getString("extension"),
                rs.getString("callClassification"),
                rs.getString("queue"),
                rs.getString("linkedid"),
                rs.getString("originalLinkedid")
            );
        }, initialDate, finalDate, queues, queues, agents, agents, linkedId, linkedId,
                callerId, callerId, exten, exten, classification, classification, classification);

        return result;
    }

    /**
     * Count for selectCallHistoryReceivedAndOriginated. The received half filters on the talk
     * start, date_received minus talkTime, while originated calls are filtered on callDate.
     */
    public int countCallHistoryReceivedAndOriginated(
        String initialDate, String finalDate, String agents
    ){

        StringBuilder countSql = new StringBuilder();

        // Adds the received calls from agent_complete and the originated calls from
        // tracked_active_calls into one total. The two halves must keep the same filters as
        // selectCallHistoryReceivedAndOriginated so that the pages add up.
        countSql
        .append("SELECT SUM(total) AS total FROM ( ")
        .append(" SELECT count(*) AS total ")
        .append(" FROM agent_complete ac ")
        .append("  WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN ? AND ? ")
        .append("   AND (? = '' or FIND_IN_SET(memberName , ?) ) ")
        .append("UNION ALL ")
        .append(" SELECT count(*) AS total ")
        .append(" FROM tracked_active_calls tac ")
        .append("  WHERE callDate BETWEEN ? AND ? ")
        .append("   AND (? = '' or FIND_IN_SET(memberName , ?) )")
        .append(") t");

        // The argument list is repeated once per half of the UNION, in the same order.
        Integer result = callerRepo.queryForObject(countSql.toString(), Integer.class,
                initialDate, finalDate, agents, agents, initialDate, finalDate, agents, agents);
        return result;
    }

    /**
     * Merged history of received and originated calls for the given agents. Each row is tagged
     * RECEIVED or ORIGINATED in its type column, and for originated calls callerId holds the
     * dialled destination. agents is a comma list, and an empty string keeps every agent.
     */
    public List<JHistoryCallReceivedOriginatedDto> selectCallHistoryReceivedAndOriginated(
        String initialDate, String finalDate, String agents, Integer size, Integer offset, String dir
    ){
        // The sort direction cannot be bound as a parameter, so only ASC or DESC is let through
        String order = "ASC".equalsIgnoreCase(dir) ? "ASC" : "DESC";

        StringBuilder selectSql = new StringBuilder();

        // The received half reports its start time as callDate, which names the column of the
        // whole UNION. The ORDER BY and the limit therefore apply to the combined rows.
        selectSql
            .append("SELECT  date_sub(date_received , INTERVAL (talkTime) SECOND) AS callDate, ")
            .append("    callerIdNum AS callerId, TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS duration, ")
            .append("     'RECEIVED' AS type, linkedId as linkedid")
            .append(" FROM agent_complete ")
            .append("WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN ? AND ? ")
            .append("     AND (? = '' or FIND_IN_SET(memberName , ?) ) ")
            .append(" UNION ALL ")
            .append(" SELECT  callDate, destination AS callerId, ")
            .append("     TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s')  AS duration, ")
            .append(" 'ORIGINATED' AS type, linkedid ")
            .append(" FROM tracked_active_calls ")
            .append(" WHERE callDate BETWEEN ? AND ? ")
            .append("     AND (? = '' or FIND_IN_SET(memberName , ?) ) ")
            .append("ORDER BY callDate "+order+", linkedid "+order+" ")
            .append(JSqlUtils.getLimitOffsetOrEmptyStr(size, offset));
        
        log.debug("SQL -> {}", selectSql.toString());

        // callDate is read with getString, so both halves come back as the database's date-time
        // text, not in the dd/MM/yyyy form of the other listings. The eight values repeat the
        // dates and the agents for each half of the UNION.
        List<JHistoryCallReceivedOriginatedDto> result = callerRepo.query(selectSql.toString(), (rs, rowNum) -> {
            return new JHistoryCallReceivedOriginatedDto(
                    rs.getString("callDate"),
                    rs.getString("callerId"),
                    rs.getString("duration"),
                    rs.getString("linkedid"),
                    rs.getString("type")
            );
        }, initialDate, finalDate, agents, agents, initialDate, finalDate, agents, agents);

        return result;    
    }

    /**
     * Tells whether the caller still has a pending abandon in the queue. Only NEW and FAIL count
     * here, so rows in RETURNING_CALL do not.
     */
    public Boolean selectCallAbandonExist(String callerId, String queue){
        StringBuilder selectSql = new StringBuilder();
        // callerId is a substring match and the queue must match exactly. One matching row is
        // enough to answer true.
        selectSql
            .append("SELECT * FROM queue_caller_abandon WHERE ")
            .append("caller_id_num LIKE CONCAT('%', ?, '%') ")
            .append("AND queue = ? ")
            .append("AND statusCallBack IN('NEW','FAIL')");

            log.debug("SQL -> {}", selectSql.toString());

            // A ResultSetExtractor is used instead of a count, so only the first row is read. The
            // query still selects every matching row and all of its columns.
            Boolean result = callerRepo.query(selectSql.toString(), new ResultSetExtractor<Boolean>(){

                @Override
                public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {
                    // Reads at most one row. It is true if any row matched and false on an empty
                    // result.
                    return rs.next();
                }
            }, callerId, queue);

            // The result is never null, because the extractor always returns true or false.
            return result;
    }



	/**
	 * Seleciona os tempos médios das chamadas recebidas de acordo com as filas e período
	 */
	@Transactional(readOnly = true)
	public List<JCallStatisticTime> selectAverageTimesStatisticCall(String initialDate,
			String finalDate, String queues, Integer talkTimeMinDuration, Integer talkTimeMaxDuration,
			Integer abandonTimeMinDuration, Integer abandonTimeMaxDuration) {
		
		// Each call is first collapsed per linkedId and queue, so one call waiting in two queues
		// counts once in each. MAX(answered) marks a call answered if any of its legs was
		// answered. Abandon time is kept only for calls that were never answered. The talk and
		// hold times are kept only for answered calls. Example: legs (answered, talk 60) and
		// (abandoned, wait 20) give answered=1, talkTime 60, abandonTime NULL.
		final String selectAverageTimesByQueue = "SELECT DATE_FORMAT(_date, '%d/%m/%Y') AS dateFormated, " + 
				"       queue, queue_description, " + 
				"       TIME_FORMAT(SEC_TO_TIME(IFNULL(AVG(abandonTime), 0)),'%k:%i:%s') AS avgAbandonTime, " + 
				"       TIME_FORMAT(SEC_TO_TIME(IFNULL(AVG(holdTime), 0)),'%k:%i:%s') AS avgHoldTime, " + 
				"       TIME_FORMAT(SEC_TO_TIME(IFNULL(AVG(talkTime), 0)),'%k:%i:%s') AS avgTalkTime, " + 
				"       SUM(answered=0) AS qtyAbandonded, " + 
				"       SUM(answered=1) as qtyAnswered " + 
				"    FROM ( " + 
				"        SELECT linkedId, DATE(MIN(call_date)) AS _date, queue, queue_description, " + 
					"           MAX(answered) AS answered, " + 
					"           IF(MAX(answered) = 0, SUM(abandonTime), NULL) abandonTime, " + 
					"           IF(MAX(answered) = 1, SUM(holdTime), NULL) holdTime, " + 
					"           IF(MAX(answered) = 1, SUM(talkTime), NULL) talkTime " + 
					"        FROM ( " + 
					"           SELECT linkedId, MIN(answeredDate) AS call_date, " + 
					"               queue, queue_description, 1 AS answered, " + 
					"             SUM(talkTime) AS talkTime, SUM(holdTime) AS holdTime, NULL AS abandonTime " + 
					"           FROM agent_complete ac " + 
					"           WHERE answeredDate BETWEEN :initialDate AND :finalDate " + 
					"               AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
					"           GROUP BY linkedId, queue " +
					"             HAVING (:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) " + 
					"                AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration) " + 
					"           UNION ALL " + 
					"           SELECT linkedId, MAX(date_received) AS call_date, " + 
					"              queue, queue_description, 0 AS answered, " + 
					"             NULL AS talkTime, NULL AS holdTime, SUM(hold_time) AS abandonTime " + 
					"              FROM queue_caller_abandon qca " + 
					"           WHERE  UPPER(_type) = 'QUEUE' " + 
					"               AND date_received BETWEEN :initialDate AND :finalDate " + 
					"                    AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
					"           GROUP BY linkedId, queue " + 
					"           HAVING (:abandonTimeMinDuration IS NULL OR abandonTime >= :abandonTimeMinDuration) " + 
					"                AND (:abandonTimeMaxDuration IS NULL OR abandonTime <= :abandonTimeMaxDuration) " + 
					"        ) calls GROUP BY linkedId, queue " + 
					"  ) consolidate_calls group by _date, queue ";
		// Total row grouped by linkedId alone, so a call seen in several queues counts once here.
		// Its NULL date and queue columns are what set it apart from the per-queue rows.
		final String selectAverageTimesTotal = "SELECT NULL AS dateFormated, NULL AS queue, NULL AS queue_description, " + 
				"      TIME_FORMAT(SEC_TO_TIME(IFNULL(AVG(abandonTime), 0)),'%k:%i:%s') AS avgAbandonTime, " + 
				"       TIME_FORMAT(SEC_TO_TIME(IFNULL(AVG(holdTime), 0)),'%k:%i:%s') AS avgHoldTime, " + 
				"       TIME_FORMAT(SEC_TO_TIME(IFNULL(AVG(talkTime), 0)),'%k:%i:%s') AS avgTalkTime, " + 
				"       SUM(answered=0) AS qtyAbandonded,  " + 
				"       SUM(answered=1) as qtyAnswered " + 
				"    FROM ( " + 
				"        SELECT linkedId, DATE(MIN(call_date)) AS _date, queue, queue_description, " + 
					"           MAX(answered) AS answered, " + 
					"           IF(MAX(answered) = 0, SUM(abandonTime), NULL) abandonTime, " + 
					"           IF(MAX(answered) = 1, SUM(holdTime), NULL) holdTime, " + 
					"           IF(MAX(answered) = 1, SUM(talkTime), NULL) talkTime " + 
					"        FROM ( " + 
					"           SELECT linkedId, MIN(answeredDate) AS call_date, " + 
					"               queue, queue_description, 1 AS answered, " + 
					"              SUM(talkTime) AS talkTime, SUM(holdTime) AS holdTime, NULL AS abandonTime " + 
					"           FROM agent_complete ac " + 
					"           WHERE answeredDate BETWEEN :initialDate AND :finalDate " + 
					"               AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
					"           GROUP BY linkedId " + 
					"              HAVING (:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) " + 
					"                AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration) " + 
					"           UNION ALL " + 
					"           SELECT linkedId, MAX(date_received) AS call_date, " + 
					"               queue, queue_description, 0 AS answered, " + 
					"              NULL AS talkTime, NULL AS holdTime, SUM(hold_time) AS abandonTime " + 
					"              FROM queue_caller_abandon qca " + 
					"           WHERE  UPPER(_type) = 'QUEUE' " + 
					"               AND date_received BETWEEN :initialDate AND :finalDate " + 
					"                    AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
					"           GROUP BY linkedId  " + 
					"            HAVING (:abandonTimeMinDuration IS NULL OR abandonTime >= :abandonTimeMinDuration) " + 
					"                AND (:abandonTimeMaxDuration IS NULL OR abandonTime <= :abandonTimeMaxDuration) " + 
					"        ) calls GROUP BY linkedId " + 
					" ) consolidate_calls ";

		// UNION ALL appends the total row after the per-queue rows; both halves bind the same
		// named parameters.
		String selectSql = selectAverageTimesByQueue + " UNION ALL " + selectAverageTimesTotal;

		// Both halves of the UNION use the same names, so each value is bound once and reused
		// everywhere it appears. A null duration bound is bound as SQL NULL, and its HAVING test
		// then passes.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
													.addValue("initialDate", initialDate)
													.addValue("finalDate", finalDate)
													.addValue("queues", queues)
													.addValue("talkTimeMinDuration", talkTimeMinDuration)
													.addValue("talkTimeMaxDuration", talkTimeMaxDuration)
													.addValue("abandonTimeMinDuration", abandonTimeMinDuration)
													.addValue("abandonTimeMaxDuration", abandonTimeMaxDuration);
		// The combined SQL and its parameters are logged at trace level, so they appear only when
		// trace is on for this class.
		log.trace("SQL -> {}. Parameters: {}", selectSql, selectParameters);
		// Only the date, queue description and the three averages are mapped; the total row
		// arrives with a null date and description.
		List<JCallStatisticTime> result = namedCallerRepo.query(selectSql, selectParameters, (rs, rowNum) -> new JCallStatisticTime(
				rs.getString("dateFormated"), 
				rs.getString("queue_description"),
				rs.getString("avgAbandonTime"),
				rs.getString("avgHoldTime"),
				rs.getString("avgTalkTime")));
		// The result has one row per date and queue that had a call, followed by the total row.
		// Days without calls produce no row, since this query builds no calendar.
		return result;
	}

	
	/**
	 * Finds when a given extension was connected on a call. hangUp is the raw event map, and only
	 * its linkedId and exten entries are read.
	 */
	@Transactional(readOnly = true)
	public JDateAgentConnect selectDateAnswerConnectByLinkedIdAndExten(LinkedTreeMap<Object, Object> hangUp) {
		// iface is matched as a substring of the extension, so any iface containing exten
		// qualifies. A missing exten becomes the text "null" inside the pattern. DESC returns the
		// most recent connect of that extension.
		String selectSql = "SELECT date_received, context, destChannel FROM agent_connect "
						+ "WHERE linkedId = ? "
						+ "AND iface like ? "
						+ "ORDER BY date_received DESC "
						+ "LIMIT 1 ";
		
		// With LIMIT 1 queryForObject sees at most one row, so the only row-count failure it can
		// raise is the empty result handled below.
		try {
			// linkedId is bound in its String form, so a missing key searches for the text "null".
			// The timestamp is read with getTimestamp and keeps its full precision.
			return callerRepo.queryForObject(selectSql, (rs, rowNum) -> new JDateAgentConnect(
					rs.getTimestamp("date_received"),
					rs.getString("context"),
					rs.getString("destChannel")
					), String.valueOf(hangUp.get("linkedId")), "%" + hangUp.get("exten") + "%");
		} catch (EmptyResultDataAccessException e) {
			// When no connect row exists for this linkedid and extension, the caller gets null
			// instead of an exception and must check for it.
			return null;
		}
	}


	/**
	 * Returns the earliest agent_connect row of the call, reading only linkedId from the event
	 * map.
	 */
	@Transactional(readOnly = true)
	public JDateAgentConnect selectDateAnswerConnectByLinkedId(LinkedTreeMap<Object, Object> hangUp) {
		// ASC returns the first connect of the call, whatever extension answered it.
		String selectSql = "SELECT date_received, context, destChannel FROM agent_connect "
				+ "WHERE linkedId = ? "
				+ "ORDER BY date_received ASC "
				+ "LIMIT 1 ";

		try {
			return callerRepo.queryForObject(selectSql, (rs, rowNum) -> new JDateAgentConnect(
					rs.getTimestamp("date_received"),
					rs.getString("context"),
					rs.getString("destChannel")
					), String.valueOf(hangUp.get("linkedId")));
		} catch (EmptyResultDataAccessException e) {
			// Null when the call has no agent_connect row at all.
			return null;
		}
	}

	
	/**
	 * Seleciona a estatística de classificações das chamadas recebidas  
	 */
	@Transactional(readOnly = true)
	public List<JCallStatisticClassification> selectCallClassificationStatistic(String initialDate,
			String finalDate, String queues, String agents) {
		// Answer time is taken as date_received minus talkTime. The classification-group branch
		// adds zero-count rows so that configured classifications appear even with no calls.
		// Percentages are fractions from 0 to 1, e.g. 3 of 12 received gives 0.25. A zero total
		// makes the division NULL, which getDouble reads as 0.0. WITH ROLLUP adds a grand-total
		// row with NULL call_classification, which ISNULL sorts last. The "__NO_CLASSIFICATION__"
		// bucket is sorted before named classifications.
		String selectSql = "SELECT call_classification, quantity, percentage, " + 
				"           qty_tracked, perc_tracked, qty_dialer, perc_dialer " + 
				"    FROM ( " + 
				"        SELECT call_classification, " + 
				"      SUM(received_call=1) AS quantity, SUM(received_call=1)/total_received AS percentage, " + 
				"      SUM(tracked_call=1) AS qty_tracked, SUM(tracked_call=1)/total_tracked AS perc_tracked, " + 
				"      SUM(dialer_call=1) AS qty_dialer, SUM(dialer_call=1)/total_dialer AS perc_dialer, " + 
				"      no_classification " + 
				"    FROM ( " + 
				"        SELECT IFNULL(call_classification,'__NO_CLASSIFICATION__') AS call_classification, " + 
				"         IF(call_classification IS NULL, 1, 0) AS no_classification, 1 AS received_call, " + 
				"        0 AS tracked_call, 0 AS dialer_call " + 
				"      FROM agent_complete ac " + 
				"      WHERE date_sub(date_received , INTERVAL (talkTime) second) BETWEEN :initialDate AND :finalDate " + 
				"        AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
				"          AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) " + 
				"       UNION ALL " + 
				"        SELECT IFNULL(callClassification,'__NO_CLASSIFICATION__') AS call_classification, " + 
				"         IF(callClassification IS NULL, 1, 0) AS no_classification, 0 AS received_call, " + 
				"        1 AS tracked_call, 0 AS dialer_call " + 
				"      FROM tracked_active_calls tac  " + 
				"      WHERE callDate BETWEEN :initialDate AND :finalDate " + 
				"        AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
				"        AND (:agents = '' or FIND_IN_SET(memberName , :agents) )" + 
				"      UNION ALL " + 
				"      SELECT IFNULL(callClassification,'__NO_CLASSIFICATION__') AS call_classification, " + 
				"        IF(callClassification IS NULL, 1, 0) AS no_classification, 0 AS received_call, " + 
				"        0 AS tracked_call, 1 AS dialer_call " + 
				"      FROM dialer_calls dc " + 
				"      WHERE callDate BETWEEN :initialDate AND :finalDate  " + 
				"         AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
				"         AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) " + 
				"      UNION ALL " + 
				"      SELECT c.classification AS call_classification, 0 AS no_classification, 0 AS received_call, " + 
				"        0 AS tracked_call, 0 AS dialer_call " + 
				"      FROM contact_center.classification_groups_queue cqq " + 
				"      LEFT JOIN contact_center.classification c ON c.id = cqq.classificationId " + 
				"        LEFT JOIN contact_center.queue q ON q.id = cqq.queueId " + 
				"        WHERE (:queues = '' or FIND_IN_SET(q.queue , :queues) ) " + 
				"      ) classifications  " + 
				"     CROSS JOIN ( " + 
				"       SELECT  " + 
				"        (SELECT COUNT(*) FROM agent_complete  	     	WHERE date_sub(date_received , INTERVAL (talkTime) second) BETWEEN :initialDate AND :finalDate " + 
				"            AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
				"              AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) " + 
				"         ) AS total_received, " + 
				"        (SELECT COUNT(*) FROM tracked_active_calls 	    	WHERE callDate BETWEEN :initialDate AND :finalDate " + 
				"              AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
				"              AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) " + 
				"         ) AS total_tracked, " + 
				"        (SELECT COUNT(*) FROM dialer_calls 	    	WHERE callDate BETWEEN :initialDate AND :finalDate " + 
				"              AND (:queues = '' or FIND_IN_SET(queue , :queues) ) " + 
				"              AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) " + 
				"        		    ) AS total_dialer " + 
				"    ) total_classifications_received_call  " + 
				"     GROUP BY call_classification WITH ROLLUP " + 
				"    ) t " + 
				"    ORDER BY ISNULL(call_classification), no_classification DESC, call_classification ";			

		// The same four names are bound once and reused by every branch and by the three total
		// subqueries, so every total uses the same filters as the rows it divides.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
													.addValue("initialDate", initialDate)
													.addValue("finalDate", finalDate)
													.addValue("queues", queues)
													.addValue("agents", agents);
		// The SQL and its parameters are logged at debug level before the query runs.
		log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);
		// getInt and getDouble read NULL as 0. The rollup row is returned with a null
		// classification.
		List<JCallStatisticClassification> statisticList = namedCallerRepo.query(selectSql, selectParameters, (rs, rowNum) -> new JCallStatisticClassification(
				rs.getString("call_classification"), 
				rs.getInt("quantity"),
				rs.getDouble("percentage"),
				rs.getInt("qty_tracked"),
				rs.getDouble("perc_tracked"),
				rs.getInt("qty_dialer"),
				rs.getDouble("perc_dialer")
			));
		return statisticList;
	}

	
	/**
	 * Seleciona as chamadas já feitas sem o tempo de conversação verificado
	 */
	@Transactional(readOnly = true)
	public List<JAgentCompleteToProcess> selectCallIsVerifyTalkTimeFalse() {
		// Rows still waiting for their talk time to be verified.
		String selectSql = "SELECT id, holdTime, talkTime, queue, queue_description, linkedid, "
				+ "       destChannel, memberName, iface, callerIdNum, date_received, verify_talk_time "
				+ "    FROM agent_complete WHERE verify_talk_time = false ";
		
		// The SQL is logged at trace level. It has no bound parameters.
		log.trace("SQL -> {}", selectSql);
				
		// There is no date limit, so every unverified row is loaded at once, whatever its age.
		// date_received is kept as the database's text, and hold and talk times are read as longs,
		// where NULL becomes 0.
		List<JAgentCompleteToProcess> verifyTalkTimeList = callerRepo.query(selectSql, (rs, rowNum) -> new JAgentCompleteToProcess(
				rs.getLong("id"),
				rs.getLong("holdTime"),
				rs.getLong("talkTime"),
				rs.getString("queue"),
				rs.getString("queue_description"),
				rs.getString("linkedid"),
				rs.getString("destChannel"),
				rs.getString("memberName"),
				rs.getString("iface"),
				rs.getString("callerIdNum"),
				rs.getString("date_received"),
				rs.getBoolean("verify_talk_time")
			));
			
		// An empty list means nothing is waiting for verification.
		return verifyTalkTimeList;
	}

	
	/**
	 * Atualiza a flag verifyTalkTime com o valor da variavel verifyTalkTime do respectivo linkedId,
	 * caso destChannel seja nulo não usa 
	 */
	@Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
	public int updateVerifyTalkTime(String linkedId, String destChannel, boolean verifyTalkTime) {
		// One of the branches below sets both values. The parameter array must hold one value for
		// each ? of the chosen statement.
		String updateSql = null;
		Object[] updateParameters = null;
		
		// With a null destChannel every agent_complete row of the linkedId is updated, not just
		// one leg. The boolean is written into the SQL as the literal true or false.
		if(destChannel != null) {
			updateSql = "UPDATE  agent_complete SET verify_talk_time = "+ verifyTalkTime +" "
						 + "WHERE linkedid = ? "
						 + "AND destChannel = ?";
			// Two marks, two values: linkedid first, then destChannel.
			updateParameters = new Object[] {linkedId, destChannel};
		}else {
			updateSql = "UPDATE  agent_complete SET verify_talk_time = "+ verifyTalkTime +" "
					 + "WHERE linkedid = ?";
			updateParameters = new Object[] {linkedId};
		}
			
		 
		 // The logged SQL includes the literal true or false but not the linkedid or destChannel,
		 // which are bound separately.
		 log.trace("Starting sql update verify_talk_time commands: {}", updateSql);
		 // Returns the number of rows changed. It is 0 when the linkedid, or the pair of linkedid
		 // and destChannel, has no row.
		 return callerRepo.update(updateSql, updateParameters);		
	}

	
	/**
	 * Seleciona o agent_complete de acordo com o linkedId e o destChannel para atualizar o 
	 * talktime
	 */
	@Transactional(readOnly = true)
	public JAgentCompleteToProcess selectAgentCompleteToUpdateTalkTime(JTalkTime talkTime) {
		
		// Only rows whose context is one of the listed dialplan contexts qualify. With no ORDER
		// BY, the database decides which row is returned when several match.
		String selectSql = "SELECT id, holdTime, talkTime, queue, queue_description, linkedid, "
				+ "    destChannel, memberName,  iface,  callerIdNum,  date_received, verify_talk_time "
				+ " FROM agent_complete "
				+ " WHERE linkedid = ? "
				+ "AND destChannel = ? "
				+ " AND (context = 'ext-queues' OR context = 'from-internal' "
				+ " OR context = 'macro-dial-one' OR context = 'macro-hangupcall' "
				+ " OR context = 'from-internal-xfer')"
				+ "  LIMIT 1";
		log.trace("Select agent_complete to update talktime: {}",selectSql);
		// With LIMIT 1 at most one row comes back, so only the empty result needs handling.
		try {
			// The linkedid and destChannel of the talk-time record are bound to the two marks in
			// that order.
			return callerRepo.queryForObject(selectSql, (rs, rowNum) -> new JAgentCompleteToProcess(
				rs.getLong("id"),
				rs.getLong("holdTime"),
				rs.getLong("talkTime"),
				rs.getString("queue"),
				rs.getString("queue_description"),
				rs.getString("linkedid"),
				rs.getString("destChannel"),
				rs.getString("memberName"),
				rs.getString("iface"),
				rs.getString("callerIdNum"),
				rs.getString("date_received"),
				rs.getBoolean("verify_talk_time")
				), talkTime.getLinkedId(), talkTime.getDestChannel());
		} catch (EmptyResultDataAccessException e) {
			// Null when no agent_complete row with this linkedid and destChannel is in one of the
			// listed contexts.
			return null;
		}
	}

	
	/**
	 * Atualiza o talktime do agent_complete de acordo com um id parametrizado
	 */
	@Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
	public int updateTalkTimeInAgentComplete(JTalkTime talkTime, Long id) {
		// A new SimpleDateFormat per call, since that class is not thread-safe. The same instant
		// is written to date_received and, minus talkTime seconds, to answeredDate. Example:
		// 10:00:30.000 with talkTime 30 gives answeredDate 10:00:00.000. The row is also marked as
		// verified in the same statement.
		String dateReceived = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(talkTime.getDateReceived());
		// All values are written into the text. talkTime appears twice, once as the new value and
		// once as the DATE_SUB interval, so answeredDate always equals the new date_received minus
		// the new talkTime.
		String updateSql = "UPDATE  agent_complete SET talkTime = "+ talkTime.getTalkTime() +", "
						+ " date_received = '"+ dateReceived +"', "
						+ " answeredDate = DATE_SUB('"+ dateReceived +"', INTERVAL "+ talkTime.getTalkTime() +" SECOND), "
						+ " verify_talk_time = true "		 
						+ " WHERE id = '"+ id +"' ";
		
		log.trace("Update talkTime in agent_complete: {}", updateSql);
		// Returns 1 when a row with this id exists and 0 otherwise.
		return callerRepo.update(updateSql);		
	}

	
	/**
	 * Atualiza a flag verifyTalkTime do agentComplete com ID parametrizado
	 */
	@Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
	public int updateVerifyTalkTimeIfNotYet(Long id) {
		// The extra verify_talk_time = false condition makes repeats harmless: the first call
		// returns 1 and later calls return 0.
		String updateSql = "UPDATE  agent_complete SET verify_talk_time = true "		 
							+ " WHERE id = '"+ id +"' AND verify_talk_time = false";
		
		// The id goes into the SQL text between quotes, like in updateTalkTimeInAgentComplete.
		log.trace("Update verify_talk_time if not yet: {}", updateSql);
		return callerRepo.update(updateSql);		
	}

	
	/**
	 * Atualiza a classificação de chamada dos ids fornecidos e retorna lista das 
	 * chamadas alteradas
	 */
	@Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
	public List<JCallAnswered> updateCallClassification(String classification, List<Long> ids) {
			
		// the "no classification" marker is stored as NULL
		SqlParameterSource updateParameters = new MapSqlParameterSource()
													.addValue("classification", classification.equals("__NO_CLASSIFICATION__") ? null : classification)
													.addValue("ids", ids);
		
		// Spring expands :ids into one placeholder for each id, so the length of the list sets the
		// number of marks.
		String updateSql = "  UPDATE agent_complete SET call_classification = :classification WHERE id in ( :ids ) ";
		 
		 log.debug("Sql update : {}  with parameters: {}", updateSql, updateParameters);
		 
		 // The update count decides whether the follow-up select runs.
		 int updatedCallsQty = namedCallerRepo.update(updateSql, updateParameters);
		 
		 // Nothing was updated, so the follow-up select is skipped and an empty list is returned.
		 if(updatedCallsQty == 0) {
			 // A new empty ArrayList is returned, so the caller gets a list it can add to.
			 return new ArrayList<>();
		 }else {
			 // The select uses the same id list, so it returns every existing row among the ids
			 // with its classification as now stored.
			 SqlParameterSource selectParameters = new MapSqlParameterSource("ids", ids);
			 
			 // extension strips the "Local/" prefix and the "@from-queue/n" suffix, e.g.
			 // "Local/1001@from-queue/n" gives "1001". Rows are ordered by answer time, taken as
			 // date_received minus talkTime.
			 String selectSql = "  SELECT id, DATE_FORMAT(date_sub(date_received , INTERVAL (talkTime) second), '%d/%m/%Y') AS dateAnswered, " + 
			 		"        DATE_FORMAT(date_sub(date_received , INTERVAL (talkTime) second) ,'%H:%i:%s') AS timeAnswered, " + 
			 		"        callerIdNum AS callerId, TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS duration, " + 
			 		"     TIME_FORMAT(SEC_TO_TIME(holdTime),'%k:%i:%s') AS holdTime, " + 
			 		"        memberName, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, queue, queue_description, " + 
			 		"        call_classification AS callClassification, callerIdNamePrefix, linkedid " + 
			 		"   FROM agent_complete WHERE id in ( :ids ) " + 
			 		"   ORDER BY date_sub(date_received , INTERVAL (talkTime) second) ";
			 
			 log.debug("Sql select : {}  with parameters: {}", selectSql, selectParameters);

			 // This constructor's slot for originalLinkedid gets null, because this query selects
			 // no such column, and holdTime comes last.
			 List<JCallAnswered> result = namedCallerRepo.query(selectSql, selectParameters, (rs, rowNum) -> new JCallAnswered(
						rs.getLong("id"), 
						rs.getString("dateAnswered"), 
						rs.getString("timeAnswered"),
						rs.getString("callerId"),
						rs.getString("duration"),
						rs.getString("memberName"),
						rs.getString("extension"),
						rs.getString("queue"),
						rs.getString("queue_description"),
						rs.getString("callClassification"),
						rs.getString("callerIdNamePrefix"),
						rs.getString("linkedid"),
						null,
						rs.getString("holdTime")
					));
			 // The list is ordered by answer time, earliest first, not by the order of the ids
			 // passed in.
			 return result;	 
		 }
	}
	
	
	/**
	 * Seleciona agent_complete de acordo com um linkedId fornecido
	 */
	@Transactional(readOnly = true)
	public List<JAgentCompleteToProcess> selectAgentCompleteToProcessByLinkedId(String linkedId) {
		// Loads every leg of one call from agent_complete with the same columns as
		// selectCallIsVerifyTalkTimeFalse, so both fill JAgentCompleteToProcess the same way.
		String selectSql = "  SELECT id, holdTime, talkTime, queue, queue_description, linkedid, "
				+ "    destChannel, memberName,  iface,  callerIdNum,  date_received, verify_talk_time "  
				+ "  FROM agent_complete WHERE linkedId = ? ";
			 
			 List<JAgentCompleteToProcess> result = callerRepo.query(selectSql, (rs, rowNum) -> new JAgentCompleteToProcess(
						rs.getLong("id"), 
						rs.getLong("holdTime"),
						rs.getLong("talkTime"),
						rs.getString("queue"),
						rs.getString("queue_description"),
						rs.getString("linkedid"),
						rs.getString("destChannel"),
						rs.getString("memberName"),
						rs.getString("iface"),
						rs.getString("callerIdNum"),
						rs.getString("date_received"),
						rs.getBoolean("verify_talk_time")
					), linkedId);
			 return result;	 
	}
	
	
	/**
	 * Busca as chamadas já feitas e atendidas de acordo com o linkedId informado
	 */
	@Transactional(readOnly = true)
	public List<JCallAnswered> selectCallsAnsweredsByLinkedId(String linkedId) {
		// Returns every leg of the linkedid with the raw talkTime, the extension cut out of iface,
		// and destChannel.
		String selectSql = "  SELECT id, callerIdNum, talkTime," 
				+ "			memberName, "
				+ "              REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, queue, queue_description, linkedid, destChannel "  
				+ "   FROM agent_complete WHERE linkedId = ? ";
			 
			 // This constructor takes talkTime as the raw column text, not as formatted time.
			 List<JCallAnswered> result = callerRepo.query(selectSql, (rs, rowNum) -> new JCallAnswered(
						rs.getLong("id"), 
						rs.getString("callerIdNum"),
						rs.getString("talkTime"),
						rs.getString("memberName"),
						rs.getString("extension"),
						rs.getString("queue"),
						rs.getString("queue_description"),
						rs.getString("linkedid"),
						rs.getString("destChannel")
					), linkedId);
			 // An empty list means the call has no agent_complete row.
			 return result;	 
	}


	/**
	 * Answered report rows for a set of linkedids. The ans_protocol join folds the protocols into
	 * one string for each linkedid, so it keeps exactly one output row per agent_complete row.
	 */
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
		
		// Argument order: the answer date and time come before the caller number and the talk
		// time, and originalLinkedid comes just before holdTime.
		List<JCallAnswered> result = namedCallerRepo.query(selectSql, selectParameters, (rs,rowNum) -> 
			new JCallAnswered(rs.getLong("id"),	rs.getString("dateAnswered"), rs.getString("timeAnswered"),  rs.getString("callerIdNum"),  
				rs.getString("talkTime"), rs.getString("memberName"), rs.getString("extension"), 
				rs.getString("queue"), rs.getString("queue_description"), rs.getString("callClassification"),  
				rs.getString("callerIdNamePrefix"), rs.getString("linkedid"), rs.getString("originalLinkedid"), rs.getString("holdTime")));
		return result;
		
	}

	/**
	 * Tracked calls for a set of linkedids, with hold, talk and total times formatted as H:MM:SS.
	 * For example, hold 20 and talk 100 give totalTime 0:02:00.
	 */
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


		// This is logged at info level, unlike most queries here, so the SQL and the list of ids
		// appear in the log at normal levels.
		log.info("SQL select: {}  with parameters: {}", selectSql, selectParameters);

		// callStatus is read as an int, so a NULL status becomes 0. The other values are passed as
		// text.
		List<JTrackedActiveReportCall> result = namedCallerRepo.query(selectSql, selectParameters, (rs,rowNum) -> 
			new JTrackedActiveReportCall(rs.getLong("id"), rs.getString("destination"), rs.getString("route"), rs.getString("callDate"), rs.getString("callTime"), 
				rs.getString("queue"), rs.getString("queueDescription"), rs.getString("memberName"), rs.getString("extension"), rs.getInt("callStatus"), 
				rs.getString("holdTime"), rs.getString("talkTime"), rs.getString("totalTime"), rs.getString("callClassification"), rs.getString("linkedid")));

		// The whole mapped list is logged at info level, through the toString of each
		// JTrackedActiveReportCall.
		log.info("SQL result: {}", result);
		return result;
	}

	/**
	 * limit 1 takes a single row even when several match the linkedid and member.
	 */
	public boolean isCallsAnsweredsVerifyTalkTimeTrueByLinkedIdAndMemberName(final String linkedid, final String memberName) {
		// Reads the flag of one leg, found by the call's linkedid and the agent's member name.
		String selectSql = "SELECT verify_talk_time FROM agent_complete WHERE linkedId = ? AND memberName = ? limit 1";
		log.debug("SQL -> {}", selectSql);
	

		try {
			// queryForObject with Boolean.class converts the column through the driver's boolean
			// mapping, so a stored 1 reads as true.
			return callerRepo.queryForObject(selectSql, Boolean.class, linkedid, memberName);
		} catch (EmptyResultDataAccessException e) {
			// A leg that does not exist is reported as not verified.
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
		// Each linkedid becomes one offered call. Each branch takes MAX of a flag ('0_' abandoned,
		// '1_' answered), then LENGTH(number) > 5, then '__' and the number; the outer MAX prefers
		// answered, and then a number longer than five characters. SUBSTRING_INDEX(..., '__', -1)
		// keeps only the number. Example: '0_1__123456' and '1_0__1001' give '1_0__1001', so
		// caller_num is 1001.
		log.trace("SQL -> {}", selectSql);
		
		// abandonedDistinct is offered callers minus answered callers in the slot, so a number
		// that both abandoned and was answered in the same hour counts only as answered: 3
		// distinct callers with 2 answered give 1. On the per-day total row the hour label is
		// null, because CONCAT with a NULL hour is NULL.
		List<JCallStatisticPeriod> result = namedCallerRepo.query(selectSql, selectParameters, 
		(rs, rowNum) -> new JCallStatisticPeriod(rs.getString("date"), rs.getString("hour"), rs.getInt("abandoned"), rs.getInt("abandonedDistinct"), 
		rs.getInt("answered"), rs.getInt("answeredDistinct"), rs.getInt("offered"), rs.getInt("offeredDistinct"), rs.getDouble("abandonedPercentage"),
		rs.getDouble("answeredPercentage"), rs.getDouble("abandonedDistinctPercentage"), rs.getDouble("answeredDistinctPercentage")));
		
		// Hour labels are zero-padded, so their text order equals time order. The final ORDER BY
		// on hour relies on this, since without LPAD '10:00' would sort before '2:00'. Hour 23 is
		// labelled '23:00  -  24:00'.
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
		// Only four names are bound. The duration bounds are already in the text, where a null
		// bound reads "null IS NULL" and is off.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource().addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate).addValue("queues", queues).addValue("types", types);
		log.trace("SQL -> {}", selectSql);
		
		// This JCallStatisticPeriod constructor takes the queue description as its third argument.
		// Rows come ordered by date, queue description and hour label.
		List<JCallStatisticPeriod> result = namedCallerRepo.query(selectSql, selectParameters, 
		(rs, rowNum) -> new JCallStatisticPeriod(rs.getString("date"), rs.getString("hour"), rs.getString("queue"), rs.getInt("abandoned"), rs.getInt("abandonedDistinct"), 
		rs.getInt("answered"), rs.getInt("answeredDistinct"), rs.getInt("offered"), rs.getInt("offeredDistinct"), rs.getDouble("abandonedPercentage"),
		rs.getDouble("answeredPercentage"), rs.getDouble("abandonedDistinctPercentage"), rs.getDouble("answeredDistinctPercentage")));
		
		// Unlike selectCallStatisticByPeriod, each abandon row and each agent_complete row counts
		// as its own offer, so a call that abandoned and was later answered counts once in
		// abandoned and once in answered.
		return result;
	}
	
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

		// The SQL and its parameters are logged at debug level before the query runs.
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
		// The result has one row per day that had a received, dialer or tracked call, then the
		// rollup total. Days with no call are absent, because this query joins no calendar.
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

		// The bound names are the same as in selectCallStatisticByDay, and every branch of the
		// union shares them.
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
		// Because rows are not merged by linkedid, an abandon and an answer of the same call both
		// count, so total can be higher than the number of distinct calls.
		return result;
	}

	/**
	 * The day generator counts n from 0 to 624 (four base-5 digits), so a range of more than 625
	 * days loses its earliest days. The slot generator has a fifth digit, so even interval 1
	 * reaches midnight. The interval is concatenated into the SQL text,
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
				+"               SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d) + (625 * b4.d) ) AS n "
				+"               FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
				+"                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
				+"                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
				+"                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3, "
				+"                   (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b4 "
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

		// The SQL is logged at trace level. It includes the interval, which is part of the text,
		// but not the positional values.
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
		// Each day gives one row per slot plus its total row, so interval 60 gives 24 slots (n *
		// 3600 < 86400 holds for n up to 23) and 25 rows a day before paging.
		return result;
	}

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

		// Three names serve both halves. selectAbandonedAnswered is inserted twice, so each name
		// appears in both copies and takes the same value.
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

		// Per-queue rows come first, in the order the database groups them, then the 'total' row.
		// Only abandons of _type QUEUE and answered legs with verify_talk_time = 1 are counted.
		return result;
	}


	// Calls received, dialed and tracked per day and per time interval (in minutes), with day subtotals
	@Transactional(readOnly = true)
	public List<JCallStatisticQuantityByInterval> selectStatisticQuantityByInterval(String initialDate, String finalDate, String queues,
	String types,
																					Integer interval,
																					Integer size,
																					Integer offset){
		// The day generator combines four base-5 digits, so n runs 0 to 624 and only the last 625
		// days up to finalDate get calendar rows. The slot generator has a fifth digit, so its 3125
		// slots reach midnight even with interval 1. The extra NULL hour per date matches the WITH
		// ROLLUP day subtotal, while the grand-total rollup row has a NULL date and never joins.
		// ISNULL in ORDER BY puts each subtotal after its day's slots, and its hour and startHour
		// come out NULL. A received call counts once, at the earlier of its latest abandon entry and its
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
			+ "                SELECT (b0.d + (5 * b1.d) + (25 * b2.d) + (125 * b3.d) + (625 * b4.d) ) AS n "
			+ "                FROM (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b0, "
			+ "                    (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b1, "
			+ "                    (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b2, "
			+ "                    (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b3, "
			+ "                    (SELECT 0 as d UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 UNION SELECT 4) b4 "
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
		// The SQL is logged at debug level together with its parameters, including the interval,
		// which is bound here rather than written into the text.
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
		// Each day gives its slot count plus one row: interval 30 gives 48 slots (n * 1800 < 86400
		// holds for n up to 47) plus the subtotal. A null interval leaves no slot, since n * NULL
		// compared with 86400 is unknown, so each day has only its subtotal row.
		return result;
	}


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

        // The SQL and all ten parameters are logged at debug level before the query runs.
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

        // When initialDate is after finalDate, the date generator yields no day, the calendar is
        // empty, and the list comes back empty.
        return result;
    }
    
	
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

        // Counts answered calls by answeredDate plus abandoned calls by date_received.
        // No queue or type filter applies here. Abandoned calls with a null hold_time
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
       
        // SUM over two counts that are never null, so the value unboxes to int without a null
        // check. The two halves use different date columns: answeredDate for answered calls and
        // date_received for abandons.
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
