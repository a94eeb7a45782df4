/*
 * Records queue membership events as rows in three log tables (login on add, logout on removal,
 * and pause) and reads back pause statistics per day, queue and pause reason. Each insert method
 * takes the event's fields as a map, keyed by names such as "membership", "callsTaken" and
 * "memberName", plus the queue description and received date passed separately. It binds them
 * positionally into a fixed column list. Text columns go through String.valueOf, so a missing key
 * is stored as the text "null", while numeric and flag columns receive the raw map value. The
 * statistics query embeds the SQL returned by JSqlUtils.getCoreSqlLoginLogoutPause and binds only
 * the reason filter.
 */
package com.obroro.callcenter.report.databases.repository;

import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.entities.JAgentStatisticPausedReason;
import com.obroro.callcenter.report.util.JSqlUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JQueueAgentRepository {

    @Autowired
    @Qualifier("callcenterReportJdbcTemplate")
    JdbcTemplate agentRepo;

    private final static Logger log = LoggerFactory.getLogger(JQueueAgentRepository.class);

    /**
     * Joins the caller's transaction or starts one, and rolls back on any Exception, checked ones
     * included.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertQueueMemberAdd(LinkedTreeMap memberQAdd, String queueDescription, String dateReceived) {

        StringBuilder sqlInsertMemberAdd = new StringBuilder();

        // Fourteen placeholders, one per listed column; the argument order in the update call must
        // follow the column list exactly.
        final String values = " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // This table names its columns callsTaken and lastCall, while the logout table uses
        // calls_taken and last_call, so the column lists can't be copied between methods
        // unchanged.
        sqlInsertMemberAdd.append("INSERT INTO queue_member_login (membership,penalty,callsTaken"
                + ",lastCall,status,paused,stateinterface,_interface,ringinuse,queue"
                + ",queue_description,member_name,privilege,date_received)");
        sqlInsertMemberAdd.append(values);

        // Text columns get the value's text form (absent values become "null"), the others the raw value
        agentRepo.update(sqlInsertMemberAdd.toString(),
                String.valueOf(memberQAdd.get("membership")), memberQAdd.get("penalty"), memberQAdd.get("callsTaken"),
                memberQAdd.get("lastCall"), memberQAdd.get("status"),
                memberQAdd.get("paused"), String.valueOf(memberQAdd.get("stateinterface")),
                String.valueOf(memberQAdd.get("_interface")), memberQAdd.get("ringinuse"),
                String.valueOf(memberQAdd.get("queue")), String.valueOf(queueDescription),
                String.valueOf(memberQAdd.get("memberName")), String.valueOf(memberQAdd.get("privilege")),
                String.valueOf(dateReceived));

        // Logs the statement with its placeholders; the bound values are not part of the message.
        log.debug("insert MSG_QUEUE_MEMBER_ADD ({})", sqlInsertMemberAdd);
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertQueueMemberRemoved(LinkedTreeMap memberQRemoved, String queueDescription, String dateReceived) {

        StringBuilder sqlInsertMemberRemoved = new StringBuilder();

        final String values = " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // Same columns as the login insert but under this table's snake_case names; the map keys
        // read are the same as in insertQueueMemberAdd.
        sqlInsertMemberRemoved.append("INSERT INTO queue_member_logout (membership,penalty,calls_taken,last_call,status"
                + ",paused,stateinterface,_interface,ringinuse,queue,queue_description,member_name,privilege,date_received)");
        sqlInsertMemberRemoved.append(values);

        agentRepo.update(sqlInsertMemberRemoved.toString(),
                String.valueOf(memberQRemoved.get("membership")), memberQRemoved.get("penalty"), memberQRemoved.get("callsTaken"),
                memberQRemoved.get("lastCall"), memberQRemoved.get("status"),
                memberQRemoved.get("paused"), String.valueOf(memberQRemoved.get("stateinterface")),
                String.valueOf(memberQRemoved.get("_interface")), memberQRemoved.get("ringinuse"),
                String.valueOf(memberQRemoved.get("queue")), String.valueOf(queueDescription),
                String.valueOf(memberQRemoved.get("memberName")), String.valueOf(memberQRemoved.get("privilege")),
                String.valueOf(dateReceived));

        log.debug("insert MSG_QUEUE_MEMBER_REMOVED ({})", sqlInsertMemberRemoved);
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertQueueMemberPaused(LinkedTreeMap memberQPaused, String queueDescription, String dateReceived, Long timeReasonPause) {

        StringBuilder sqlInsertMemberPaused = new StringBuilder();

        // Eighteen placeholders for the eighteen columns; timeReasonPause fills the last one and
        // is passed as is, without String.valueOf.
        final String values = " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        sqlInsertMemberPaused.append("INSERT INTO queue_member_paused (membership,calls_taken,last_call,penalty,status"
                + ",ringinuse,iface,stateinterface,incall,pausedreason,paused,reason,queue,queue_description,member_name,privilege,date_received,timeReasonPause)");
        sqlInsertMemberPaused.append(values);

        // Argument order differs from the other inserts (callsTaken second, penalty fourth,
        // "iface" instead of "_interface") because it follows this table's column list.
        agentRepo.update(sqlInsertMemberPaused.toString(),
                String.valueOf(memberQPaused.get("membership")), memberQPaused.get("callsTaken"), memberQPaused.get("lastCall"),
                memberQPaused.get("penalty"), memberQPaused.get("status"),
                memberQPaused.get("ringinuse"), String.valueOf(memberQPaused.get("iface")),
                String.valueOf(memberQPaused.get("stateinterface")), memberQPaused.get("incall"), String.valueOf(memberQPaused.get("pausedreason")),
                memberQPaused.get("paused"), String.valueOf(memberQPaused.get("reason")), String.valueOf(memberQPaused.get("queue")),
                String.valueOf(queueDescription), String.valueOf(memberQPaused.get("memberName")),
                String.valueOf(memberQPaused.get("privilege")), String.valueOf(dateReceived), timeReasonPause);

        log.debug("insert MSG_QUEUE_MEMBER_PAUSED ({})", sqlInsertMemberPaused);
    }

    /**
     * Returns one row per date, queue description and pause reason, plus one grand total row; only
     * pauses with both a pause and a resume time count. An empty reasons disables the filter, and
     * otherwise it is a comma-separated list matched with FIND_IN_SET. A null reasons becomes the
     * text "null" and filters on that value instead of disabling the filter.
     */
    public List<JAgentStatisticPausedReason> selectPausedReasonStatisticAgent(String initialDate, String finalDate,
                                                                              String queues, String agents, String reasons) {

        // WITH ROLLUP adds subtotal rows whose rolled-up columns are NULL; the outer WHERE keeps
        // the detail rows and the single all-NULL grand total, dropping per-date and per-queue
        // subtotals, and ISNULL(date) in ORDER BY puts the total last. Duration sums pause lengths
        // in seconds and formats them with an unpadded hour, e.g. 3725 seconds becomes "1:02:05".
        final String selectSql = "SELECT * FROM ( SELECT date(date_pause) AS date, queue_description  AS queue, pausedreason, "
                + "            TIME_FORMAT( SEC_TO_TIME(sum(TIMESTAMPDIFF(SECOND, date_pause, date_resume))),'%k:%i:%s') duration, count(*) qty "
                + "              FROM (   " + JSqlUtils.getCoreSqlLoginLogoutPause(initialDate, finalDate, queues, agents)
                + "      ) AS actions_login_logout_pause_resume                    "
                + "WHERE date_pause <> '' AND date_resume <> '' AND ("
                + "? = '' or FIND_IN_SET(pausedreason , ?"
                + ") )               GROUP BY date, queue_description, pausedreason WITH ROLLUP ) consolidated_pauses "
                + "             WHERE (!ISNULL(date) AND !ISNULL(queue) AND !ISNULL(pausedreason))"
                + " OR (ISNULL(date) AND ISNULL(queue) AND ISNULL(pausedreason))           ORDER BY ISNULL(date), date, queue, pausedreason   ";

        log.debug(selectSql);

        // Both placeholders receive the same reasons value: the first for the empty check, the
        // second for FIND_IN_SET.
        final List<JAgentStatisticPausedReason> result = agentRepo.query(selectSql, (rs, rowNum) -> new JAgentStatisticPausedReason(
                rs.getString("date"),
                rs.getString("queue"),
                rs.getString("pausedreason"),
                rs.getString("duration"),
                rs.getInt("qty")),
                String.valueOf(reasons), String.valueOf(reasons)
        );

        return result;
    }

}
