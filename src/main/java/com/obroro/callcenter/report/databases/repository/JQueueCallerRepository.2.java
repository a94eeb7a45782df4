package com.obroro.callcenter.report.databases.repository;
import com.obroro.callcenter.report.entities.JAgentHistoryCall;
import com.obroro.callcenter.report.entities.JCallAbandon;
import com.obroro.callcenter.report.entities.JCallAnswered;
import com.obroro.callcenter.report.entities.dto.JCallBackAbandonStatusDto;
import com.obroro.callcenter.report.entities.dto.JHistoryCallReceivedOriginatedDto;
import com.obroro.callcenter.report.util.JSqlUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reporting queries over queue_caller_abandon, agent_complete and tracked_active_calls. Positional
 * queries bind each value in the exact order of the "?" marks, so any edit to a WHERE clause must
 * shift the argument list to match.
 */
@Repository
public class JQueueCallerRepository {

    @Autowired
    @Qualifier(value = "callcenterReportJdbcTemplate")
    JdbcTemplate callerRepo;

    @Autowired
    @Qualifier(value = "callcenterReportNamedJdbcTemplate")
    NamedParameterJdbcTemplate namedCallerRepo;

    private static final Logger log = LoggerFactory.getLogger(JQueueCallerRepository.class);
    /**
     * Output pattern for callback dates written by updateStatusCallAbandon. The conversion uses
     * the JVM default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Transactional(readOnly = true)
    public List<JCallAbandon> selectCallAbandonByLinkedId(List<String> linkedIdList){
        StringBuilder selectSql = new StringBuilder();
        selectSql
            .append("  SELECT id, DATE_FORMAT(date_received, '%d/%m/%Y') AS dateAbandon, "); 
        selectSql    
            .append("        DATE_FORMAT(date_received ,'%H:%i:%s') AS timeAbandon, "); 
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

        return result;
    }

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

        Integer result = callerRepo.queryForObject(countSql.toString(), Integer.class,
                queues, queues, types, types, status, status);
        return result;
    }

    @Transactional(readOnly = true)
    public Integer countCallAbandonByStatusFromSupervisor(String initialDate, String finalDate,
            String queues, String types, String status, String agents, Integer minDuration, Integer maxDuration){

        StringBuilder countSql = new StringBuilder();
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
        StringBuilder updateSql = new StringBuilder();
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
        log.trace("Starting sql update commands: {}", updateSql);
        // Values are bound as their text form, as they were written into the statement before
        return callerRepo.update(updateSql.toString(),
                String.valueOf(dto.getStatus()),
                sdf.format(new Date(dto.getDateCallBack())),
                String.valueOf(dto.getAgentCallBack()),
                String.valueOf(dto.getExtenCallBack()),
                String.valueOf(dto.getCallerId()),
                String.valueOf(dto.getQueue()));

    }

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
        selectSql    
            .append(JSqlUtils.getSelectLinkedidWithMultipleRecords());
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

        return result;
    }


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
            .append("    AND (? = '' or destCallerIdNum like CONCAT('%', ?, '%')) ")
            .append("    AND (? = '' ")
            .append("             or (? = '__NO_CLASSIFICATION__' ")
            .append(" AND call_classification IS NULL ) ")
            .append("             or call_classification like CONCAT('%', ?, '%')")
            .append(") ")
        ;

        Integer result = callerRepo.queryForObject(countSql.toString(), Integer.class,
                initialDate, finalDate, queues, queues, agents, agents, linkedId, linkedId,
                callerId, callerId, exten, exten, classification, classification, classification);
        return result;
    }

    public List<JAgentHistoryCall> selectCallHistoryAgent(
        String initialDate, String finalDate, String queues, 
        String agents, String linkedId, String callerId, 
        String exten, String classification, Integer size, 
        Integer page, String dir
    ){
        // The sort direction cannot be bound as a parameter, so only ASC or DESC is let through
        String order = "ASC".equalsIgnoreCase(dir) ? "ASC" : "DESC";

        StringBuilder selectSql = new StringBuilder();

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
            .append(JSqlUtils.getLimitOffsetOrEmptyStr(size, page));
        
        log.debug("SQL -> {}", selectSql.toString());

        List<JAgentHistoryCall> result = callerRepo.query(selectSql.toString(), (RowMapper<JAgentHistoryCall>) (rs, rowNum) -> {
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

    public List<JHistoryCallReceivedOriginatedDto> selectCallHistoryReceivedAndOriginated(
        String initialDate, String finalDate, String agents, Integer size, Integer page, String dir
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
            .append(JSqlUtils.getLimitOffsetOrEmptyStr(size, page));
        
        log.debug("SQL -> {}", selectSql.toString());

        List<JHistoryCallReceivedOriginatedDto> result = callerRepo.query(selectSql.toString(), (RowMapper<JHistoryCallReceivedOriginatedDto>) (rs, rowNum) -> {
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
        selectSql
            .append("SELECT * FROM queue_caller_abandon WHERE ")
            .append("caller_id_num LIKE CONCAT('%', ?, '%') ")
            .append("AND queue = ? ")
            .append("AND statusCallBack IN('NEW','FAIL')");

            log.debug("SQL -> {}", selectSql.toString());

            Boolean result = callerRepo.query(selectSql.toString(), new ResultSetExtractor<Boolean>(){

                @Override
                public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {
                    // Reads at most one row. It is true if any row matched and false on an empty
                    // result.
                    return rs.next();
                }
            }, callerId, queue);

            return result;
    }

}
