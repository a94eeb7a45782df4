package com.obroro.callcenter.report.databases.repository;

import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.entities.JAgentCompleteToProcess;
import com.obroro.callcenter.report.entities.JCallAnswered;
import com.obroro.callcenter.report.entities.JCallStatisticClassification;
import com.obroro.callcenter.report.entities.JCallStatisticTime;
import com.obroro.callcenter.report.entities.JDateAgentConnect;
import com.obroro.callcenter.report.ws.entities.JTalkTime;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JQueueCallerRepository {

	@Autowired
	@Qualifier("callcenterReportJdbcTemplate")
	JdbcTemplate callerRepo;
	@Autowired
	@Qualifier("callcenterReportNamedJdbcTemplate")
	NamedParameterJdbcTemplate namedCallerRepo;
	private final static Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);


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

		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
													.addValue("initialDate", initialDate)
													.addValue("finalDate", finalDate)
													.addValue("queues", queues)
													.addValue("talkTimeMinDuration", talkTimeMinDuration)
													.addValue("talkTimeMaxDuration", talkTimeMaxDuration)
													.addValue("abandonTimeMinDuration", abandonTimeMinDuration)
													.addValue("abandonTimeMaxDuration", abandonTimeMaxDuration);
		log.trace("SQL -> {}. Parameters: {}", selectSql, selectParameters);
		// Only the date, queue description and the three averages are mapped; the total row
		// arrives with a null date and description.
		List<JCallStatisticTime> result = namedCallerRepo.query(selectSql, selectParameters, (rs, rowNum) -> new JCallStatisticTime(
				rs.getString("dateFormated"), 
				rs.getString("queue_description"),
				rs.getString("avgAbandonTime"),
				rs.getString("avgHoldTime"),
				rs.getString("avgTalkTime")));
		return result;
	}

	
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
		
		try {
			return callerRepo.queryForObject(selectSql, (rs, rowNum) -> new JDateAgentConnect(
					rs.getTimestamp("date_received"),
					rs.getString("context"),
					rs.getString("destChannel")
					), String.valueOf(hangUp.get("linkedId")), "%" + hangUp.get("exten") + "%");
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}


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

		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
													.addValue("initialDate", initialDate)
													.addValue("finalDate", finalDate)
													.addValue("queues", queues)
													.addValue("agents", agents);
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
		
		log.trace("SQL -> {}", selectSql);
				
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
			
		return verifyTalkTimeList;
	}

	
	/**
	 * Atualiza a flag verifyTalkTime com o valor da variavel verifyTalkTime do respectivo linkedId,
	 * caso destChannel seja nulo não usa 
	 */
	@Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
	public int updateVerifyTalkTime(String linkedId, String destChannel, boolean verifyTalkTime) {
		String updateSql = null;
		Object[] updateParameters = null;
		
		// With a null destChannel every agent_complete row of the linkedId is updated, not just
		// one leg. The boolean is written into the SQL as the literal true or false.
		if(destChannel != null) {
			updateSql = "UPDATE  agent_complete SET verify_talk_time = "+ verifyTalkTime +" "
						 + "WHERE linkedid = ? "
						 + "AND destChannel = ?";
			updateParameters = new Object[] {linkedId, destChannel};
		}else {
			updateSql = "UPDATE  agent_complete SET verify_talk_time = "+ verifyTalkTime +" "
					 + "WHERE linkedid = ?";
			updateParameters = new Object[] {linkedId};
		}
			
		 
		 log.trace("Starting sql update verify_talk_time commands: {}", updateSql);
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
		try {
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
		String updateSql = "UPDATE  agent_complete SET talkTime = "+ talkTime.getTalkTime() +", "
						+ " date_received = '"+ dateReceived +"', "
						+ " answeredDate = DATE_SUB('"+ dateReceived +"', INTERVAL "+ talkTime.getTalkTime() +" SECOND), "
						+ " verify_talk_time = true "		 
						+ " WHERE id = '"+ id +"' ";
		
		log.trace("Update talkTime in agent_complete: {}", updateSql);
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
		
		String updateSql = "  UPDATE agent_complete SET call_classification = :classification WHERE id in ( :ids ) ";
		 
		 log.debug("Sql update : {}  with parameters: {}", updateSql, updateParameters);
		 
		 int updatedCallsQty = namedCallerRepo.update(updateSql, updateParameters);
		 
		 // Nothing was updated, so the follow-up select is skipped and an empty list is returned.
		 if(updatedCallsQty == 0) {
			 return new ArrayList<>();
		 }else {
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
			 return result;	 
		 }
	}
	
	
	/**
	 * Seleciona agent_complete de acordo com um linkedId fornecido
	 */
	@Transactional(readOnly = true)
	public List<JAgentCompleteToProcess> selectAgentCompleteToProcessByLinkedId(String linkedId) {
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
			 return result;	 
	}
}
