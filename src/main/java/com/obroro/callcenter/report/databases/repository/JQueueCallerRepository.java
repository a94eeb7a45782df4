package com.obroro.callcenter.report.databases.repository;

import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.entities.JCallAbandon;
import com.obroro.callcenter.report.entities.JCallAbandonSM;
import com.obroro.callcenter.report.entities.JEventCallAbandon;
import com.obroro.callcenter.report.util.JGetPrefix;
import com.obroro.callcenter.report.util.JSqlUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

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
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	
	/**
	 * Insere um registro na tabela queue_caller_join
	 * @param callerQJoin
	 * @param queueDescription
	 * @param dateReceived
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertQueueCallerJoin(LinkedTreeMap callerQJoin, String queueDescription, String dateReceived) {
		
		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)callerQJoin.get("callerIdName"));

		// String que contem o SQL.
        StringBuilder sqlInsertCallerJoin = new StringBuilder();
        
        // String com os Values.
		String values = " VALUES "
				
		+  "(" 
				+ callerQJoin.get("position")
				+ ",'"+ callerQJoin.get("linkedId")
				+ "','"+ callerQJoin.get("language")
				+ "','" + callerQJoin.get("accountcode")
				+ "','" + callerQJoin.get("uniqueId")
				+ "','" + callerQJoin.get("channel")
				+ "','" + callerQJoin.get("queue")
				+ "','" + queueDescription
				+ "'," + callerQJoin.get("count")
				+ "," + callerQJoin.get("priority")
				+ "," + callerQJoin.get("channelState")
				+ ",'" + callerQJoin.get("channelStateDesc")
				+ "','" + callerQJoin.get("exten")
				+ "','" + callerQJoin.get("callerIdNum")
				+ "','" + callerQJoin.get("callerIdName")
				+ "','" + callerQJoin.get("context")
				+ "','" + callerQJoin.get("privilege")
				+ "','" + dateReceived 
				+ "'," + ( prefix == null ? null : ("'"+ prefix + "'") )
		+ ")";

		// Faz a montagem do INSERT.
		sqlInsertCallerJoin.append("INSERT INTO queue_caller_join (_position,linkedid,_language,accountcode,uniqueId,channel,queue,"
				+ "queue_description,_count,priority,channel_state,channel_state_desc,exten,caller_id_num,caller_id_name,context,privilege,date_received, callerIdNamePrefix)");
		sqlInsertCallerJoin.append(values);

		callerRepo.execute(sqlInsertCallerJoin.toString());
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
		
		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)callerQLeave.get("callerIdName"));
		
		// String que contem o SQL.
        StringBuilder sqlInsertCallerLeave = new StringBuilder();
        
        // String com os Values.
		String values = " VALUES "
				
		+  "(" 
				+ callerQLeave.get("position")
				+ ",'"+ callerQLeave.get("linkedId")
				+ "','"+ callerQLeave.get("language")
				+ "','" + callerQLeave.get("accountcode")
				+ "','" + callerQLeave.get("uniqueId")
				+ "','" + callerQLeave.get("channel")
				+ "','" + callerQLeave.get("queue")
				+ "','" + queueDescription
				+ "'," + callerQLeave.get("count")
				+ "," + callerQLeave.get("priority")
				+ "," + callerQLeave.get("channelState")
				+ ",'" + callerQLeave.get("channelStateDesc")
				+ "','" + callerQLeave.get("exten")
				+ "','" + callerQLeave.get("callerIdNum")
				+ "','" + callerQLeave.get("callerIdName")
				+ "','" + callerQLeave.get("context")
				+ "','" + callerQLeave.get("privilege")
				+ "','" + dateReceived 
				+ "'," + ( prefix == null ? null : ("'"+ prefix + "'") )
		+ ")";

		// Faz a montagem do INSERT.
		sqlInsertCallerLeave.append("INSERT INTO queue_caller_leave (_position,linkedid,_language,accountcode,uniqueId,channel,queue,"
				+ "queue_description,_count,priority,channel_state,channel_state_desc,exten,caller_id_num,caller_id_name,context,privilege,date_received, callerIdNamePrefix)");
		sqlInsertCallerLeave.append(values);

		callerRepo.execute(sqlInsertCallerLeave.toString());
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
		
		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)callerQAbandon.get("callerIdName"));

		// String que contem o SQL.
        StringBuilder sqlInsertCallerAbandon = new StringBuilder();
        
        // String com os Values.
		String values = " VALUES "
				
		+  "(" 
				+ callerQAbandon.get("position")
				+ ","+ callerQAbandon.get("originalPosition")
				+ ","+ callerQAbandon.get("holdTime")
				+ ",'"+ callerQAbandon.get("linkedId")
				+ "','"+ callerQAbandon.get("language")
				+ "','" + callerQAbandon.get("accountcode")
				+ "','" + callerQAbandon.get("uniqueId")
				+ "','" + callerQAbandon.get("channel")
				+ "','" + callerQAbandon.get("queue")
				+ "','" + queueDescription
				+ "'," + callerQAbandon.get("priority")
				+ "," + callerQAbandon.get("channelState")
				+ ",'" + callerQAbandon.get("channelStateDesc")
				+ "','" + callerQAbandon.get("exten")
				+ "','" + callerQAbandon.get("callerIdNum")
				+ "','" + callerQAbandon.get("callerIdName")
				+ "','" + callerQAbandon.get("context")
				+ "','" + callerQAbandon.get("privilege")
				+ "','" + dateReceived
				+ "','" + whereAbandon
				+ "'," + ( prefix == null ? null : ("'"+ prefix + "'") )
		+ ")";

		// Faz a montagem do INSERT.
		sqlInsertCallerAbandon.append("INSERT INTO queue_caller_abandon (_position,original_position,hold_time,linkedid,_language,accountcode,uniqueId,channel,queue,"
				+ "queue_description,priority,channel_state,channel_state_desc,exten,caller_id_num,caller_id_name,context,privilege,date_received, _type, callerIdNamePrefix)");
		sqlInsertCallerAbandon.append(values);

		callerRepo.execute(sqlInsertCallerAbandon.toString());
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
		sqlUpdateCallerLeaveStatus.append("UPDATE queue_caller_leave SET status = '");
		sqlUpdateCallerLeaveStatus.append(callerQLeaveStatus.get("status"));
		sqlUpdateCallerLeaveStatus.append("', bridge_channel = '");
		sqlUpdateCallerLeaveStatus.append(callerQLeaveStatus.get("bridgeChannel"));
		sqlUpdateCallerLeaveStatus.append("' WHERE linkedid = '");
		sqlUpdateCallerLeaveStatus.append(callerQLeaveStatus.get("linkedId"));
		sqlUpdateCallerLeaveStatus.append("'");
	
		callerRepo.execute(sqlUpdateCallerLeaveStatus.toString());
		log.trace("UPDATE MSG_QUEUE_CALLER_LEAVE_STATUS ({})", sqlUpdateCallerLeaveStatus);
			
	} // end updateQueueCallerLeaveWithStatus
	
	
	/**
	 * Insert into queue_ring_noanswer
	 * @param queueRingNoAnswer
	 * @param description
	 * @param dateReceived
	 */
	public void insertRingNoAnswer(LinkedTreeMap<Object, Object> queueRingNoAnswer, String description, String dateReceived) {

		String prefix = JGetPrefix.extractPrefixFromCallerIdName((String)queueRingNoAnswer.get("callerIdName"));
		
		// String que contem o SQL.
        StringBuilder sqlInsertRingNoAnswer = new StringBuilder();
        
        String values = " VALUES "
				
		+  "(" 
		+ ((double)queueRingNoAnswer.get("ringtime"))/1000.00
		+ ",'"+ queueRingNoAnswer.get("destExten")
		+ "','"+ queueRingNoAnswer.get("destChannelStateDesc")
		+ "','" + queueRingNoAnswer.get("destUniqueId")
		+ "','" + queueRingNoAnswer.get("destConnectedLineNum")
		+ "','" + queueRingNoAnswer.get("destConnectedLineName")
		+ "','" + queueRingNoAnswer.get("destCallerIdName")
		+ "','" + queueRingNoAnswer.get("destCallerIdNum")
		+ "','" + queueRingNoAnswer.get("destContext")
		+ "'," + queueRingNoAnswer.get("destPriority")
		+ ",'" + queueRingNoAnswer.get("destChannel")
		+ "'," + queueRingNoAnswer.get("destChannelState")
		+ ",'" + queueRingNoAnswer.get("iface")
		+ "','" + queueRingNoAnswer.get("destAccountCode")
		+ "','" + queueRingNoAnswer.get("language")
		+ "','" + queueRingNoAnswer.get("destLanguage")
		+ "','" + queueRingNoAnswer.get("linkedId")
		+ "','" + queueRingNoAnswer.get("destLinkedId")
		+ "','" + queueRingNoAnswer.get("accountcode")
		+ "','" + queueRingNoAnswer.get("channel")
		+ "','" + queueRingNoAnswer.get("uniqueId")
		+ "','" + queueRingNoAnswer.get("queue")
		+ "','" + description
		+ "','" + queueRingNoAnswer.get("memberName")
		+ "','" + queueRingNoAnswer.get("connectedLineNum")
		+ "','" + queueRingNoAnswer.get("connectedLineName")
		+ "'," + queueRingNoAnswer.get("priority")
		+ "," + queueRingNoAnswer.get("channelState")
		+ ",'" + queueRingNoAnswer.get("channelStateDesc")
		+ "','" + queueRingNoAnswer.get("exten")
		+ "','" + queueRingNoAnswer.get("callerIdNum")
		+ "','" + queueRingNoAnswer.get("callerIdName")
		+ "','" + queueRingNoAnswer.get("context")
		+ "','" + queueRingNoAnswer.get("privilege")
		+ "','" + dateReceived
		+ "'," + ( prefix == null ? null : ("'"+ prefix + "'") )
		+ ")";

		// Faz a montagem do INSERT.
		sqlInsertRingNoAnswer.append("INSERT INTO queue_ring_noanswer (ringtime, destExten, destChannelStateDesc, destUniqueId, "
				+ "destConnectedLineNum, destConnectedLineName, destCallerIdName, destCallerIdNum, destContext, destPriority, destChannel, destChannelState, "
				+ "iface, destAccountCode, language, destLanguage, linkedId, destLinkedId, accountcode, channel, uniqueId, queue, queue_description, memberName, "
				+ "connectedLineNum, connectedLineName, priority, channelState, channelStateDesc, exten, callerIdNum, callerIdName, context, privilege, date_received, callerIdNamePrefix)");
				
		sqlInsertRingNoAnswer.append(values);

		callerRepo.execute(sqlInsertRingNoAnswer.toString());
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
		List<JCallAbandon> result = namedCallerRepo.query(selectSql, namedParameters,(rs, rowNum) ->
			new JCallAbandon(rs.getLong("id"), rs.getString("dateAbandon"), rs.getString("timeAbandon"),
					rs.getString("holdTime"), rs.getString("queue"), rs.getString("callerId"), rs.getString("type"),
					rs.getString("callerIdNamePrefix"), rs.getString("linkedid"), rs.getString("statusCallBack"), rs.getInt("linkedidWithMultipleRecords"), rs.getString("originalLinkedid"))
		);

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
		
		String countSql = "  " 
			+ "  SELECT  COUNT(*) AS total "
			+ "   FROM queue_caller_abandon " 
			+ " WHERE date_received BETWEEN :initialDate AND :finalDate "
			+ "        AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "
			+ "         AND (:types = '' or FIND_IN_SET(_type , :types) ) "
			+ "        AND (:minDuration IS NULL OR hold_time IS NULL OR hold_time >= :minDuration) "
			+ "       AND (:maxDuration IS NULL OR hold_time IS NULL OR hold_time <= :maxDuration) "
			+ "  "; 

		MapSqlParameterSource countParameters = new MapSqlParameterSource()
				  .addValue("initialDate", initialDate)
				  .addValue("finalDate", finalDate)
				  .addValue("queues", queues)
				  .addValue("types", types)
				  .addValue("minDuration", minDuration)
				  .addValue("maxDuration", maxDuration);
		  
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
		sqlInsertEventCallerAbandon.append(values);

		// Text fields keep the literal "null" for missing values, as before.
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
		List<JCallAbandonSM> result = callerRepo.query(selectSql, (rs, rowNum) ->
			new JCallAbandonSM(rs.getLong("id"), rs.getString("dateAbandon"), rs.getString("timeAbandon"),
					rs.getString("queue"), rs.getString("callerId"), rs.getString("type"),
					rs.getString("linkedid"), rs.getString("extension"), rs.getString("queueDescription"))
		);

		return result;
	}
		
	/**
	 * Call abandons by statusCallBack for the agent, certain queue, type and status
	 * @param queues
	 * @param types
	 * @return
	 */
	@Transactional(readOnly = true)
	public List<JCallAbandon> selectCallAbandonByStatusFromAgent( String queues, String types, String status, Integer size, Integer page ) {			
	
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
			 + JSqlUtils.getLimitOffsetOrEmptyStr(size, page);   

		MapSqlParameterSource namedParameters = new MapSqlParameterSource()
				  .addValue("queues", queues)
				  .addValue("types", types)
				  .addValue("status", status);
				
		log.trace("SQL -> {}", selectSql);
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

		log.debug("SQL -> {}. Parameters: {}", selectSql, namedParameters);
		
		 List<JCallAbandon> result = namedCallerRepo.query(selectSql, namedParameters,(rs, rowNum) ->
			new JCallAbandon(rs.getString("dateAbandon"), rs.getString("timeAbandon"),
					rs.getString("holdTime"), rs.getString("queue"), rs.getString("callerId"), rs.getString("type"),
					rs.getString("callerIdNamePrefix"), rs.getString("linkedid"),
					rs.getString("statusCallBack"), rs.getString("dateCallBack"), rs.getString("agentCallBack"), rs.getString("extenCallBack"), rs.getInt("linkedidWithMultipleRecords"), rs.getString("originalLinkedid"))
		);

		return result;
	}

	
}
