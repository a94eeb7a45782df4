/*
 * Reads unclassified calls and full per-call histories from three call tables: agent_complete rows
 * become RECEIVED, tracked_active_calls rows become ORIGINATED, and dialer_calls rows become
 * DIALER. countUnclassifiedCalls and selectUnclassifiedCalls apply the same date, queue and agent
 * filters, so the count can serve as the total for the pages the select returns.
 * selectCallRecordsByLinkedId takes linked ids and returns every matching record from four tables,
 * each flagged for overflow and transfer. All three run read-only through the one injected
 * NamedParameterJdbcTemplate.
 */
package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JCallRecord;
import com.obroro.callcenter.report.entities.JUnclassifiedCall;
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
public class JSharedRepoistory {

	/**
	 * Every query here goes through this named template, so all of them use whatever datasource
	 * that bean is configured with.
	 */
	@Autowired @Qualifier("callcenterReportNamedJdbcTemplate")
	NamedParameterJdbcTemplate namedRepo;

	private static final Logger log = LoggerFactory.getLogger(JSharedRepoistory.class);

	/**
	 * Counts the three sources separately and adds them up; each WHERE clause must stay identical
	 * to its branch in selectUnclassifiedCalls, or the total will not match the rows being paged.
	 * For a RECEIVED row the call time is date_received minus talkTime seconds: a row received at
	 * 10:05:00 with talkTime 300 is tested as 10:00:00. An empty queues or agents string turns
	 * that filter off; otherwise FIND_IN_SET needs a comma-separated list, so queues "100,200"
	 * matches queue 200. Dialer rows with an empty linkedid are never counted.
	 */
	@Transactional(readOnly = true)
	public int countUnclassifiedCalls(String initialDate, String finalDate, String queues, String agents) {

		String countSql =
			" SELECT SUM(total) AS total FROM (" +
				" SELECT count(*) AS total " +
				" FROM agent_complete " +
				" WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate " +
				"    AND call_classification is NULL " +
				"    AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) " +
				"    AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			" UNION ALL " +
				" SELECT count(*) AS total " +
				" FROM tracked_active_calls " +
				" WHERE callDate BETWEEN :initialDate AND :finalDate " +
				"     AND callClassification is NULL " +
				"     AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) " +
				"     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			" UNION ALL " +
				" SELECT count(*) AS total " +
				" FROM dialer_calls " +
				" WHERE callDate BETWEEN :initialDate AND :finalDate " +
				"     AND callClassification is NULL " +
				"     AND linkedid != '' " +
				"    AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) " +
				"     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			" ) t";

		// Each named parameter appears in all three branches, and binding it once by name covers
		// every occurrence.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
				.addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate)
				.addValue("queues", queues)
				.addValue("agents", agents);

		// Each branch yields exactly one count row, so the outer SUM always returns a single row
		// holding their total.
		Integer result = namedRepo.queryForObject(countSql, selectParameters, Integer.class);

		return result;
	}

	/**
	 * Pages through the same unclassified rows that countUnclassifiedCalls counts, newest first,
	 * with ties broken by originalLinkedid so the row order between pages stays the same.
	 */
	@Transactional(readOnly = true)
	public List<JUnclassifiedCall> selectUnclassifiedCalls(String initialDate, String finalDate, String queues,
							String agents, int size, int offset) {

		// All three branches must list the same columns in the same order, because UNION ALL
		// matches them by position. callDate becomes epoch milliseconds (UNIX_TIMESTAMP times
		// 1000) so the mapper can read it as a long. The extension is cut out of the interface, so
		// 'Local/1234@from-queue/n' becomes '1234'. For received calls, linkedId shows the
		// comma-joined ans_protocol values when any exist, and originalLinkedid keeps the raw id.
		// The ORDER BY and the paging clause built from size apply to the whole union.
		String selectSql =
			" SELECT id, 'RECEIVED' AS trackedType, callerIdNum, " +
				"	UNIX_TIMESTAMP(date_sub(date_received , INTERVAL (talkTime) SECOND)) * 1000 AS callDate, " +
				"	queue, queue_description AS queueDescription, memberName, " +
				"	REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, " +
				"	1 AS callStatus, talkTime, " +
				"    IFNULL(ansProtocol, linkedId) AS linkedId, linkedid AS originalLinkedid " +
				" FROM agent_complete " +
				" LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol, linkedid AS linkedId " +
				"             FROM ans_protocol GROUP BY linkedid) ans USING (linkedid) " +
				" WHERE date_sub(date_received , INTERVAL (talkTime) SECOND) BETWEEN :initialDate AND :finalDate " +
				"    AND call_classification is NULL " +
				"    AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) " +
				"    AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			" UNION ALL " +
				" SELECT id, 'ORIGINATED' AS trackedType, destination as callerIdNum, " +
				"     UNIX_TIMESTAMP(callDate) * 1000 AS callDate, " +
				"     queue, queueDescription,memberName, extension, callStatus, talkTime, " +
				"     linkedid, linkedid AS originalLinkedid " +
				" FROM tracked_active_calls " +
				" WHERE callDate BETWEEN :initialDate AND :finalDate " +
				"     AND callClassification is NULL " +
				"     AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) " +
				"     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			" UNION ALL " +
				" SELECT id, 'DIALER' AS trackedType, dialedPhoneNumber as callerIdNum, " +
				"     UNIX_TIMESTAMP(callDate) * 1000 AS callDate, " +
				"     queue, queueDescription,memberName, extension, callStatus, talkTime, " +
				"     linkedid, linkedid AS originalLinkedid " +
				" FROM dialer_calls " +
				" WHERE callDate BETWEEN :initialDate AND :finalDate " +
				"     AND callClassification is NULL " +
				"     AND linkedid != '' " +
				"    AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) " +
				"     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			" ORDER BY callDate DESC, originalLinkedid DESC " +
			" " + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);

		// size and offset are bound even when the clause from JSqlUtils does not reference them;
		// extra named parameters are simply ignored.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
				.addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate)
				.addValue("queues", queues)
				.addValue("agents", agents)
				.addValue("size", size)
				.addValue("offset", offset);

		log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

		// Columns are read by their aliases, so any rename in the SQL must be made here as well.
		// callDate is read as a long in milliseconds, not as a timestamp.
		List<JUnclassifiedCall> result = namedRepo.query(selectSql, selectParameters,
				(rs, rowNum) -> new JUnclassifiedCall(
													rs.getLong("id"),
													rs.getString("trackedType"),
													rs.getString("callerIdNum"),
													rs.getLong("callDate"),
													rs.getString("queue"),
													rs.getString("queueDescription"),
													rs.getString("memberName"),
													rs.getString("extension"),
													rs.getInt("callStatus"),
													rs.getInt("talkTime"),
													rs.getString("linkedid"),
													rs.getString("originalLinkedid")
												   ));

		return result;
	}

	/**
	 * Builds one history for the given linked ids from agent_complete (answered received),
	 * queue_caller_abandon (not-answered received, where _type becomes abandonType),
	 * tracked_active_calls and dialer_calls; each source pads the columns it lacks with NULL. The
	 * window is ordered newest first, so LAG reads the next newer record. overflow is 1 for a
	 * not-answered received call whose newer record is also received. transfer is 1 for an
	 * answered received call under the same condition, unless the newer record's abandonType is
	 * AVALIE, compared case-insensitively. Hold and talk seconds are formatted with %k, so 125
	 * seconds shows as '0:02:05'.
	 */
	@Transactional(readOnly = true)
	public List<JCallRecord> selectCallRecordsByLinkedId(List<String> linkedIdList) {

		// Records are ordered newest first; LAG over that order gives the following record's type
		// and abandon type so that overflow and transfer can be flagged per record.
		String selectSql =
				"SELECT sql_no_cache linkedid AS originalLinkedid, " +
						"    DATE_FORMAT(callTimestamp, '%d/%m/%Y') AS callDate, " +
						"    DATE_FORMAT(callTimestamp ,'%H:%i:%s') AS callTime, " +
						"    callTimestamp, callType, callStatus, " +
						"    overflow, transfer, callNumber, " +
						"    TIME_FORMAT(SEC_TO_TIME(holdTime),'%k:%i:%s') AS holdTime, " +
						" 	 TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS talkTime, " +
						"    queue, queueDescription, memberName, extension, " +
						"    callClassification, callerIdNamePrefix, " +
						"    abandonType, statusCallBack, agentCallBack, " +
						"    extenCallBack, dateCallBack, " +
						"    route, campaignName, campaignCreationDate, " +
						"    contactName, mainPhoneNumber, attempt, " +
						"    IFNULL(ansProtocol, linkedId) AS linkedId, ansProtocol, id " +
						"FROM ( " +
						"    SELECT " +
						"            CASE " +
						"                WHEN callType = 'RECEIVED' AND LAG(callType) OVER w = 'RECEIVED' " +
						"                    AND callStatus = 'NOT_ANSWERED' THEN 1 " +
						"                ELSE 0 " +
						"            END AS overflow, " +
						"            CASE " +
						"                WHEN callType = 'RECEIVED' AND LAG(callType) OVER w = 'RECEIVED' " +
						"                    AND UPPER(IFNULL(LAG(abandonType) OVER w, '')) <> 'AVALIE' " +
						"                    AND callStatus = 'ANSWERED' THEN 1 " +
						"                ELSE 0 " +
						"            END AS transfer, " +
						"            call_records.* " +
						"    FROM ( " +
						"        SELECT id, linkedId, answeredDate AS callTimestamp, " +
						"            'RECEIVED' AS callType, 'ANSWERED' AS callStatus, " +
						"            callerIdNum AS callNumber, holdTime, talkTime, " +
						"            queue, queue_description AS queueDescription, memberName, " +
						"            REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, " +
						"            call_classification AS callClassification, callerIdNamePrefix,  " +
						"             NULL AS abandonType, NULL AS statusCallBack, NULL AS agentCallBack, " +
						"            NULL AS extenCallBack,NULL AS dateCallBack, NULL AS route, " +
						"            NULL AS campaignName, NULL AS campaignCreationDate, NULL AS contactName, " +
						"            NULL AS mainPhoneNumber, NULL AS attempt " +
						"        FROM agent_complete " +
						"        WHERE linkedId in (:linkedIdList) " +
						"        UNION ALL " +
						"        SELECT id, linkedId, date_received AS callTimestamp, " +
						"            'RECEIVED' AS callType, 'NOT_ANSWERED' AS callStatus, " +
						"            caller_id_num AS callNumber, " +
						"            hold_time AS holdTime, NULL AS talkTime, " +
						"            queue, queue_description AS queueDescription, NULL AS memberName, " +
						"            NULL AS extension, NULL AS callClassification, callerIdNamePrefix, " +
						"            _type AS abandonType, statusCallBack, agentCallBack, extenCallBack, " +
						" 			 DATE_FORMAT(dateCallBack ,'%d/%m/%Y %H:%i:%s') AS dateCallBack, " +
						"            NULL AS route, NULL AS campaignName, NULL AS campaignCreationDate, " +
						"            NULL AS contactName, NULL AS mainPhoneNumber, NULL AS attempt " +
						"        FROM queue_caller_abandon " +
						"        WHERE linkedId in (:linkedIdList) " +
						"        UNION ALL " +
						"        SELECT id,linkedId, callDate AS callTimestamp, " +
						"            'ORIGINATED' AS callType, " +
						"            IF(callStatus = 1, 'ANSWERED', 'NOT_ANSWERED') AS callStatus, " +
						"            destination AS callNumber, holdTime, talkTime, " +
						"            queue, queueDescription, memberName, extension, " +
						"            callClassification, NULL AS callerIdNamePrefix, " +
						"            NULL AS abandonType, NULL AS statusCallBack, NULL AS agentCallBack, " +
						"            NULL AS extenCallBack,NULL AS dateCallBack, route, NULL AS campaignName, " +
						"            NULL AS campaignCreationDate, NULL AS contactName, " +
						"            NULL AS mainPhoneNumber, NULL AS attempt " +
						"        FROM tracked_active_calls " +
						"        WHERE linkedId in (:linkedIdList) " +
						"        UNION ALL " +
						"        SELECT id, linkedId, callDate AS callTimestamp, " +
						"            'DIALER' AS callType, " +
						"            IF(callStatus = 1, 'ANSWERED', 'NOT_ANSWERED') AS callStatus, " +
						"            dialedPhoneNumber AS callNumber, " +
						"            NULL AS holdTime, talkTime, " +
						"            queue, queueDescription, memberName, extension, " +
						"            callClassification, NULL AS callerIdNamePrefix, " +
						"            NULL AS abandonType, NULL AS statusCallBack, NULL AS agentCallBack, " +
						"            NULL AS extenCallBack,NULL AS dateCallBack, NULL AS route, " +
						"            campaign AS campaignName, " +
						"            DATE_FORMAT(campaignCreationDate, '%d/%m/%y %H:%i') AS campaignCreationDate, " +
						"            contactName, mainPhoneNumber, attempt " +
						"        FROM dialer_calls " +
						"        WHERE linkedId in (:linkedIdList) " +
						"    ) call_records " +
						"    WINDOW w AS (ORDER BY callTimestamp DESC, id DESC) " +
						"    ORDER BY callTimestamp DESC, id DESC " +
						") formated_records " +
						"LEFT JOIN ( " +
						"    SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol, " +
						"        linkedid AS linkedId " +
						"    FROM ans_protocol GROUP BY linkedid " +
						") ans USING (linkedid) ORDER BY callTimestamp, id ";

		// A List value is expanded by NamedParameterJdbcTemplate into one placeholder per element,
		// which fills each of the four IN (:linkedIdList) clauses.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
				.addValue("linkedIdList", linkedIdList);

		log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

		// Columns that are NULL for some sources, such as attempt, come back as 0 from getInt.
		// Hold and talk times arrive as preformatted strings, not as seconds.
		List<JCallRecord> result = namedRepo.query(selectSql, selectParameters,
				(rs, rowNum) -> new JCallRecord(
												rs.getLong("id"),
												rs.getString("callDate"),
												rs.getString("callTime"),
												rs.getTimestamp("callTimestamp").getTime(),
												rs.getString("callType"),
												rs.getString("callStatus"),
												rs.getString("callNumber"),
												rs.getString("holdTime"),
												rs.getString("talkTime"),
												rs.getString("queue"),
												rs.getString("queueDescription"),
												rs.getString("memberName"),
												rs.getString("extension"),
												rs.getString("callClassification"),
												rs.getString("callerIdNamePrefix"),
												rs.getString("linkedid"),
												rs.getString("originalLinkedid"),
												rs.getString("ansProtocol"),
												rs.getString("abandonType"),
												rs.getInt("overflow"),
												rs.getInt("transfer"),
												rs.getString("statusCallBack"),
												rs.getString("agentCallBack"),
												rs.getString("extenCallBack"),
												rs.getString("dateCallBack"),
												rs.getString("route"),
												rs.getString("campaignName"),
												rs.getString("campaignCreationDate"),
												rs.getString("contactName"),
												rs.getString("mainPhoneNumber"),
												rs.getInt("attempt")
				));

		// The window works newest first, but the outer ORDER BY callTimestamp, id returns the
		// records oldest first.
		return result;
	}
}
