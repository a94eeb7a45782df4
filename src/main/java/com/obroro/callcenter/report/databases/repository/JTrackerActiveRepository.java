/*
 * Stores and reads originated calls in tracked_active_calls. saveTrackedActiveCall inserts one
 * call, converting its epoch-millisecond times to local date-time strings, and returns the
 * generated id. updateCallClassification changes the classification of a set of rows and then
 * reads those rows back in the same transaction. countTrackedActiveCalls and
 * selectTrackedActiveCalls share one set of filters, so together they give a page count and the
 * page contents.
 */
package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JTrackedActiveCall;
import com.obroro.callcenter.report.entities.JTrackedActiveReportCall;
import com.obroro.callcenter.report.util.JSqlUtils;

import java.sql.Types;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JTrackerActiveRepository {

	@Autowired @Qualifier("callcenterReportNamedJdbcTemplate")
	NamedParameterJdbcTemplate namedRepo;

	private static final Logger log = LoggerFactory.getLogger(JTrackerActiveRepository.class);

	/**
	 * The pattern matches the MySQL DATETIME text form. Instances of DateTimeFormatter are
	 * immutable, so this one field serves every call.
	 */
	private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * Runs in the caller's transaction if there is one and rolls back on any exception, checked
	 * ones included.
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public Long saveTrackedActiveCall(JTrackedActiveCall trackerActive) {

		// Times are converted in the JVM's default zone, so stored values depend on the server
		// zone setting. Epoch 0 in a UTC JVM becomes "1970-01-01 00:00:00".
		String formattedCallDate = Instant.ofEpochMilli(trackerActive.getCallDate())
				.atZone(ZoneId.systemDefault())
				.format(formatter);

		// A call that was never answered has no answered date, and it is stored as NULL rather
		// than formatted.
		String formattedAnsweredDate = trackerActive.getAnsweredDate() == null ? null :
				Instant.ofEpochMilli(trackerActive.getAnsweredDate())
						.atZone(ZoneId.systemDefault())
						.format(formatter);

		String formattedHangupDate = Instant.ofEpochMilli(trackerActive.getHangupDate())
				.atZone(ZoneId.systemDefault())
				.format(formatter);

		String insertSql =
				" INSERT INTO tracked_active_calls( " +
				" memberName, extension, destination, route, " +
				" callClassification, queue, queueDescription, callDate, " +
				" answeredDate, hangupDate, talkTime , " +
				" holdTime, callStatus, linkedid) " +
				" VALUES ( :memberName, :extension, :destination, :route, " +
				" :callClassification, :queue, :queueDescription, :callDate, " +
				" :answeredDate, :hangupDate, :talkTime, " +
				" :holdTime, :callStatus, :linkedid) ";

		// The date strings are bound with type TIMESTAMP so the driver sends them as timestamps;
		// talkTime and holdTime are bound as INTEGER so a null value still carries a SQL type.
		SqlParameterSource insertParameters = new MapSqlParameterSource()
				.addValue("memberName", trackerActive.getMemberName())
				.addValue("extension", trackerActive.getExtension())
				.addValue("destination", trackerActive.getDestination())
				.addValue("route", trackerActive.getRoute())
				.addValue("callClassification", trackerActive.getCallClassification())
				.addValue("queue", trackerActive.getQueue())
				.addValue("queueDescription", trackerActive.getQueueDescription())
				.addValue("callDate", formattedCallDate, Types.TIMESTAMP)
				.addValue("answeredDate", formattedAnsweredDate, Types.TIMESTAMP)
				.addValue("hangupDate", formattedHangupDate, Types.TIMESTAMP)
				.addValue("talkTime", trackerActive.getTalkTime(), Types.INTEGER)
				.addValue("holdTime", trackerActive.getHoldTime(), Types.INTEGER)
				.addValue("callStatus", trackerActive.getCallStatus())
				.addValue("linkedid", trackerActive.getLinkedid());

		log.debug("Sql insert: {}  with parameters: {}", insertSql, insertParameters);

		// The KeyHolder receives the key the database generates for the inserted row.
		KeyHolder holder = new GeneratedKeyHolder();
		namedRepo.update(insertSql, insertParameters, holder);

		// The generated key is returned as the new row's id.
		Long id = holder.getKey().longValue();

		return id;
	}

	/**
	 * Returns a reduced view (id, member, extension, queue, linkedid) of every row with this
	 * linkedid, oldest callDate first.
	 */
	@Transactional(readOnly = true)
	public List<JTrackedActiveCall> selectTrackedActiveCallsByLinkedId(String linkedId) {

		SqlParameterSource selectParameters = new MapSqlParameterSource("linkedId", linkedId);

		String selectSql =
				"SELECT id, memberName,  " +
				"    extension, queue, linkedid " +
				"FROM tracked_active_calls " +
				"WHERE linkedId = :linkedId " +
				"ORDER BY callDate";

		List<JTrackedActiveCall> result = namedRepo.query(selectSql, selectParameters,
				(rs, rowNum) -> new JTrackedActiveCall(
								rs.getLong("id"),
								rs.getString("memberName"),
								rs.getString("extension"),
								rs.getString("queue"),
								rs.getString("linkedid")
				));

		return result;
	}

	/**
	 * The "__NO_CLASSIFICATION__" sentinel is the same one the count and select filters use,
	 * through IFNULL, to stand for a NULL classification.
	 */
	@Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
	public List<JTrackedActiveCall> updateCallClassification(String classification, List<Long> ids) {

		// "__NO_CLASSIFICATION__" clears the classification (stored as NULL)
		SqlParameterSource updateParameters = new MapSqlParameterSource()
				.addValue("classification", classification.equals("__NO_CLASSIFICATION__") ? null : classification )
				.addValue("ids", ids);

		String updateSql =
				"  UPDATE tracked_active_calls SET " +
				" callClassification = :classification WHERE id in ( :ids )  ";

		log.debug("Sql update : {}  with parameters: {}", updateSql, updateParameters);

		// The ids list is expanded into the IN clause, and the return value is the number of rows
		// the database reports as changed.
		int updatedCallsQty = namedRepo.update(updateSql, updateParameters);

		// When no row was changed, the method returns an empty list without running the SELECT.
		if(updatedCallsQty == 0) {
			return new ArrayList<JTrackedActiveCall>();
		}

		// Reads back every requested id that exists, not only the rows counted as changed, so the
		// caller sees the stored classification. This runs in the same transaction as the update,
		// so it sees the new values.
		SqlParameterSource selectParameters = new MapSqlParameterSource("ids", ids);

		String selectSql =
			"  SELECT id, destination, callDate, talkTime, holdTime, memberName, " +
				"     extension, queue, queueDescription, callClassification, " +
				"     callStatus, linkedid " +
				" FROM tracked_active_calls WHERE id in ( :ids )";

		log.debug("Sql select : {}  with parameters: {}", selectSql, selectParameters);

		// callDate is turned into epoch milliseconds from the timestamp, and callStatus stays the
		// raw integer.
		List<JTrackedActiveCall> result = namedRepo.query(selectSql, selectParameters,
				(rs, rowNum) -> new JTrackedActiveCall(
											rs.getLong("id"),
                 							rs.getTimestamp("callDate").getTime(),
                                            rs.getString("destination"),
                									rs.getInt("talkTime"),
                                            rs.getInt("holdTime"),
                									rs.getString("memberName"),
                									rs.getString("extension"),
                									rs.getString("queue"),
                									rs.getString("queueDescription"),
                									rs.getString("callClassification"),
                                            rs.getInt("callStatus"),
																rs.getString("linkedid")
                ));

		return result;
	}

	/**
	 * Each string filter is turned off by an empty string and otherwise holds a comma-separated
	 * list for FIND_IN_SET; status "1" matches callStatus 1. Adding "__NO_CLASSIFICATION__" to
	 * classifications matches rows whose classification is NULL. A null duration bound is skipped,
	 * and rows with NULL talkTime always pass: with min 30 and max null, talkTime 45 passes, 10
	 * fails, and NULL passes.
	 */
	@Transactional(readOnly = true)
	public int countTrackedActiveCalls(String initialDate, String finalDate, String queues,
						String agents, String status, String classifications,
						Integer talkTimeMinDuration, Integer talkTimeMaxDuration) {

		String countSql =
			" SELECT count(*) AS total " +
			" FROM tracked_active_calls " +
			" WHERE callDate BETWEEN :initialDate AND :finalDate " +
			"      AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) " +
			"     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			"     AND ( :status = '' OR FIND_IN_SET(callStatus, :status) ) " +
			"     AND ( :classifications = '' OR FIND_IN_SET(IFNULL(callClassification,'__NO_CLASSIFICATION__')," +
			" :classifications) ) " +
			"     AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) " +
			"          AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) " +
			"         OR talkTime IS NULL ) ";

		// A null Integer bound here reaches SQL as NULL, which makes the matching IS NULL test
		// true.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
				.addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate)
				.addValue("queues", queues)
				.addValue("agents", agents)
				.addValue("status", status)
				.addValue("classifications", classifications)
				.addValue("talkTimeMinDuration", talkTimeMinDuration)
				.addValue("talkTimeMaxDuration", talkTimeMaxDuration);

		Integer result = namedRepo.queryForObject(countSql, selectParameters, Integer.class);

		return result;
	}

	/**
	 * Uses the same WHERE clause as countTrackedActiveCalls, so its count is the total across the
	 * pages. Durations are formatted with %k; totalTime counts a missing talkTime as 0, so
	 * holdTime 20 with talkTime 100 gives '0:02:00'.
	 */
	@Transactional(readOnly = true)
	public List<JTrackedActiveReportCall> selectTrackedActiveCalls(String initialDate, String finalDate, String queues,
						String agents, String status, String classifications, Integer talkTimeMinDuration,
						Integer talkTimeMaxDuration, int size, int offset) {

		// The select fragment and the join fragment from JSqlUtils are used as a pair, and they
		// must supply the linkedidWithMultipleRecords column the mapper reads. The sort names
		// tracked_active_calls.callDate because the callDate alias holds dd/mm/yyyy text, and
		// sorting by that text would not be chronological.
		String selectSql =
			" SELECT id,  " +
			"      destination, route, DATE_FORMAT(callDate, '%d/%m/%Y') AS callDate, " +
			"      DATE_FORMAT(callDate ,'%H:%i:%s') AS callTime, queue,  " +
			"      queueDescription, memberName, extension, callStatus, callClassification, " +
			"      TIME_FORMAT(SEC_TO_TIME(holdTime),'%k:%i:%s') AS holdTime, " +
			"     TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS talkTime, " +
			"      TIME_FORMAT(SEC_TO_TIME(holdTime + IFNULL(talkTime, 0)),'%k:%i:%s') AS totalTime, linkedid, " +
				" " + JSqlUtils.getSelectLinkedidWithMultipleRecords() +

			" FROM tracked_active_calls " +
			" " + JSqlUtils.getLefJoinForLinkedidWithMultipleRecords() +

			" WHERE callDate BETWEEN :initialDate AND :finalDate " +
			"      AND ( :queues = '' OR FIND_IN_SET(queue, :queues) )" +
			"     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) " +
			"     AND ( :status = '' OR FIND_IN_SET(callStatus, :status) ) " +
			"     AND ( :classifications = '' OR FIND_IN_SET(IFNULL(callClassification,'__NO_CLASSIFICATION__')," +
			" :classifications) ) " +
			"     AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) " +
			"         AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) " +
			"         OR talkTime IS NULL ) " +
			" ORDER BY tracked_active_calls.callDate DESC, linkedid DESC " +
			" " + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);

		// size and offset are bound even when the clause built from size does not reference them.
		MapSqlParameterSource selectParameters = new MapSqlParameterSource()
				.addValue("initialDate", initialDate)
				.addValue("finalDate", finalDate)
				.addValue("queues", queues)
				.addValue("agents", agents)
				.addValue("status", status)
				.addValue("classifications", classifications)
				.addValue("talkTimeMinDuration", talkTimeMinDuration)
				.addValue("talkTimeMaxDuration", talkTimeMaxDuration)
				.addValue("size", size)
				.addValue("offset", offset);

		log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

		// callStatus is read as an integer, while times and dates arrive as preformatted strings.
		List<JTrackedActiveReportCall> result = namedRepo.query(selectSql, selectParameters,
				(rs, rowNum) -> new JTrackedActiveReportCall(
											rs.getLong("id"),
											rs.getString("destination"),
											rs.getString("route"),
											rs.getString("callDate"),
											rs.getString("callTime"),
											rs.getString("queue"),
											rs.getString("queueDescription"),
											rs.getString("memberName"),
											rs.getString("extension"),
											rs.getInt("callStatus"),
											rs.getString("holdTime"),
											rs.getString("talkTime"),
											rs.getString("totalTime"),
											rs.getString("callClassification"),
											rs.getString("linkedid"),
											rs.getInt("linkedidWithMultipleRecords")
		));

		return result;
	}

}
