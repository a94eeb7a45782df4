/*
 * Stores queue events in agent_called, agent_connect and agent_complete, and builds agent reports
 * from those and related tables: performance totals, a timeline of agent actions, login/logout
 * sessions and pauses. The insert methods bind values by position through the plain JdbcTemplate,
 * each inside a required transaction that rolls back on any exception. The timeline and
 * performance reports bind named values through the NamedParameterJdbcTemplate. Every report
 * filters on an inclusive date range and on comma-separated queue and agent lists, where an empty
 * string turns that list's filter off. Each paged select has a count method whose WHERE clauses
 * mirror it, so totals and pages agree.
 */
package com.obroro.callcenter.report.databases.repository;

import com.google.gson.internal.LinkedTreeMap;
import com.obroro.callcenter.report.entities.JActionAgentQueue;
import com.obroro.callcenter.report.entities.JAgentCompleteToProcess;
import com.obroro.callcenter.report.entities.JAgentLoginLogout;
import com.obroro.callcenter.report.entities.JAgentPause;
import com.obroro.callcenter.report.entities.JPerformanceAgent;
import com.obroro.callcenter.report.util.JGetPrefix;
import com.obroro.callcenter.report.util.JSqlUtils;
import com.obroro.callcenter.report.ws.entities.JTalkTime;

import java.text.SimpleDateFormat;
import java.util.Arrays;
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
public class JQueueCallerAgentRepository {
	
	/**
	 * Plain template used for the positional inserts and for SQL that arrives from JSqlUtils with
	 * no parameters left to bind.
	 */
	@Autowired
	@Qualifier("callcenterReportJdbcTemplate")
	JdbcTemplate agentRepo;
	
	/**
	 * Named template used by the queries that contain :name placeholders, such as :initialDate,
	 * :queues and the duration bounds.
	 */
	@Autowired
	@Qualifier("callcenterReportNamedJdbcTemplate")
	NamedParameterJdbcTemplate agentNamedRepo;
	
    private static final Logger log = LoggerFactory.getLogger(JQueueCallerAgentRepository.class);
    
    
    
    
    /**
     * Writes one agent_called row from an event map. A value wrapped in String.valueOf becomes the
     * text "null" when its key is missing. destPriority, destChannelState, priority and
     * channelState are passed unwrapped, so a missing one binds as SQL NULL and a present one
     * keeps the type it had in the map. The transaction joins the caller's one if present, and any
     * exception, checked or not, rolls it back.
     */
    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public void insertAgentCalled(LinkedTreeMap agentCalled, String queueDescription, String dateReceived) {
    	StringBuilder sqlInsertAgentCalled = new StringBuilder();
    	sqlInsertAgentCalled.append("INSERT INTO agent_called ");
    	// The column order here is the contract for both the placeholder string and the parameters
    	// array below. A column added in one place must be added at the same position in the other
    	// two.
    	sqlInsertAgentCalled.append("(queue,queue_description,uniqueId,memberName,destExten,destChannelStateDesc,destUniqueId,");
    	sqlInsertAgentCalled.append("destConnectedLineNum,destConnectedLineName,destCallerIdNum,");
    	sqlInsertAgentCalled.append("destContext,destPriority,destChannel,destChannelState,iface,channel,");
    	sqlInsertAgentCalled.append("destAccountCode,language,destLanguage,linkedId,destLinkedId,accountcode,priority,");
    	sqlInsertAgentCalled.append("channelState,channelStateDesc,exten,callerIdNum,callerIdName,context,privilege,");
    	sqlInsertAgentCalled.append("date_received)");
    	
    	// There are 31 placeholders, one for each of the 31 columns and the 31 entries of
    	// parameters.
    	String values = " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    	
    	// queueDescription and dateReceived come from the caller rather than the map.
    	// String.valueOf turns a null argument into the text "null" here too.
    	Object[] parameters = new Object[] {
    			String.valueOf(agentCalled.get("queue")),
    			String.valueOf(queueDescription),
    			String.valueOf(agentCalled.get("uniqueId")),
    			String.valueOf(agentCalled.get("memberName")),
    			String.valueOf(agentCalled.get("destExten")),
    			String.valueOf(agentCalled.get("destChannelStateDesc")),
    			String.valueOf(agentCalled.get("destUniqueId")),
    			String.valueOf(agentCalled.get("destConnectedLineNum")),
    			String.valueOf(agentCalled.get("destConnectedLineName")),
    			String.valueOf(agentCalled.get("destCallerIdNum")),
    			String.valueOf(agentCalled.get("destContext")),
    			agentCalled.get("destPriority"),
    			String.valueOf(agentCalled.get("destChannel")),
    			agentCalled.get("destChannelState"),
    			String.valueOf(agentCalled.get("iface")),
    			String.valueOf(agentCalled.get("channel")),
    			String.valueOf(agentCalled.get("destAccountCode")),
    			String.valueOf(agentCalled.get("language")),
    			String.valueOf(agentCalled.get("destLanguage")),
    			String.valueOf(agentCalled.get("linkedId")),
    			String.valueOf(agentCalled.get("destLinkedId")),
    			String.valueOf(agentCalled.get("accountcode")),
    			agentCalled.get("priority"),
    			agentCalled.get("channelState"),
    			String.valueOf(agentCalled.get("channelStateDesc")),
    			String.valueOf(agentCalled.get("exten")),
    			String.valueOf(agentCalled.get("callerIdNum")),
    			String.valueOf(agentCalled.get("callerIdName")),
    			String.valueOf(agentCalled.get("context")),
    			String.valueOf(agentCalled.get("privilege")),
    			String.valueOf(dateReceived)};
        
        sqlInsertAgentCalled.append(values);
        
        // The insert runs before the log call. If update throws, nothing is logged here and the
        // exception reaches the transactional proxy, which rolls back.
        agentRepo.update(sqlInsertAgentCalled.toString(), parameters);
        
        log.info("insert MSG_AGENT_CALLED ({}). Parameters: {}", sqlInsertAgentCalled, Arrays.toString(parameters));
        
    }
    
    
    
    
    
    
    /**
     * Writes one agent_connect row from an event map, in the same way as insertAgentCalled, plus a
     * callerIdNamePrefix column taken from the caller id name. holdTime, ringtime, destPriority,
     * destChannelState, priority and channelState are bound unwrapped. The other map values become
     * text, including "null" for missing keys.
     */
    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public void insertAgentConnect(LinkedTreeMap agentConnect, String queueDescription, String dateReceived) {
    	
    	// The cast requires callerIdName to be a String or absent; any other value type throws
    	// ClassCastException before any SQL is built. The prefix is computed from the raw value,
    	// not from its String.valueOf text.
    	String prefix = JGetPrefix.extractPrefixFromCallerIdName((String) agentConnect.get("callerIdName"));
    	
    	StringBuilder sqlInsertAgentConnect = new StringBuilder();
    	sqlInsertAgentConnect.append("INSERT INTO agent_connect ");
    	sqlInsertAgentConnect.append("(holdTime,ringtime,destExten,destChannelStateDesc,destUniqueId,destConnectedLineNum,");
    	sqlInsertAgentConnect.append("destConnectedLineName,destCallerIdNum,destContext,destPriority,");
    	sqlInsertAgentConnect.append("destChannel,destChannelState,iface,destAccountCode,linkedId,");
    	sqlInsertAgentConnect.append("destLinkedId,destLanguage,language,accountcode,channel,uniqueId,");
    	sqlInsertAgentConnect.append("queue,queue_description,memberName,priority,channelState,channelStateDesc,exten,callerIdNum,");
    	sqlInsertAgentConnect.append("callerIdName,context,privilege,date_received,callerIdNamePrefix)");
    	
    	// a missing prefix is stored as SQL NULL
    	String values = " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    	
    	// There are 34 values. The order follows the column list, not the order used in
    	// insertAgentCalled: holdTime and ringtime come first and prefix comes last.
    	Object[] parameters = new Object[] {
    			agentConnect.get("holdTime"),
    			agentConnect.get("ringtime"),
    			String.valueOf(agentConnect.get("destExten")),
    			String.valueOf(agentConnect.get("destChannelStateDesc")),
    			String.valueOf(agentConnect.get("destUniqueId")),
    			String.valueOf(agentConnect.get("destConnectedLineNum")),
    			String.valueOf(agentConnect.get("destConnectedLineName")),
    			String.valueOf(agentConnect.get("destCallerIdNum")),
    			String.valueOf(agentConnect.get("destContext")),
    			agentConnect.get("destPriority"),
    			String.valueOf(agentConnect.get("destChannel")),
    			agentConnect.get("destChannelState"),
    			String.valueOf(agentConnect.get("iface")),
    			String.valueOf(agentConnect.get("destAccountCode")),
    			String.valueOf(agentConnect.get("linkedId")),
    			String.valueOf(agentConnect.get("destLinkedId")),
    			String.valueOf(agentConnect.get("destLanguage")),
    			String.valueOf(agentConnect.get("language")),
    			String.valueOf(agentConnect.get("accountcode")),
    			String.valueOf(agentConnect.get("channel")),
    			String.valueOf(agentConnect.get("uniqueId")),
    			String.valueOf(agentConnect.get("queue")),
    			String.valueOf(queueDescription),
    			String.valueOf(agentConnect.get("memberName")),
    			agentConnect.get("priority"),
    			agentConnect.get("channelState"),
    			String.valueOf(agentConnect.get("channelStateDesc")),
    			String.valueOf(agentConnect.get("exten")),
    			String.valueOf(agentConnect.get("callerIdNum")),
    			String.valueOf(agentConnect.get("callerIdName")),
    			String.valueOf(agentConnect.get("context")),
    			String.valueOf(agentConnect.get("privilege")),
    			String.valueOf(dateReceived),
    			prefix};
        
        sqlInsertAgentConnect.append(values);
        
        agentRepo.update(sqlInsertAgentConnect.toString(), parameters);
        
        // Logged at trace level after the insert succeeds. insertAgentCalled logs at info.
        log.trace("insert MSG_AGENT_CONNECT ({}). Parameters: {}", sqlInsertAgentConnect, Arrays.toString(parameters));
        
    }
    

    
    
    

    /**
     * Writes one agent_complete row from an event map and flags it with verify_talk_time = false.
     * insertAgentCompleteByCallTransfer writes true instead, which lets the two sources be told
     * apart in the table. The map's talkTime is read twice: once for the talkTime column and once
     * as the interval subtracted from dateReceived.
     */
    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public void insertAgentComplete(LinkedTreeMap agentComplete, String queueDescription, String dateReceived) {
    	
    	String prefix = JGetPrefix.extractPrefixFromCallerIdName((String) agentComplete.get("callerIdName"));
    	
    	StringBuilder sqlInsertAgentComplete = new StringBuilder();
    	sqlInsertAgentComplete.append("INSERT INTO agent_complete ");
    	sqlInsertAgentComplete.append("(holdTime,talkTime,reason,destExten,destChannelStateDesc,");
    	sqlInsertAgentComplete.append("destUniqueId,destConnectedLineNum,destConnectedLineName,destCallerIdNum,");
    	sqlInsertAgentComplete.append("destContext,destPriority,destChannel,destChannelState,iface,");
    	sqlInsertAgentComplete.append("destAccountCode,language,destLanguage,linkedId,destLinkedId,");
    	sqlInsertAgentComplete.append("accountcode,channel,uniqueId,queue,queue_description,memberName,priority,");
    	sqlInsertAgentComplete.append("channelState,channelStateDesc,exten,callerIdNum,");
    	// There are 37 columns, but only 36 parameters, because verify_talk_time is filled by a
    	// literal false in the VALUES clause.
    	sqlInsertAgentComplete.append("callerIdName,context,privilege,verify_talk_time,date_received,callerIdNamePrefix, answeredDate)");
    	
    	// answeredDate is the completion time minus the talk time
    	String values = " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,false,?,?, " +
    			"DATE_SUB(?, INTERVAL ? SECOND) )";
    	
    	// The first 33 entries fill the 33 leading placeholders. They are followed by dateReceived
    	// and prefix, then dateReceived again and talkTime for DATE_SUB. For example, dateReceived
    	// ending 10:05:00.000 with talkTime 120 gives an answeredDate ending 10:03:00.000.
    	Object[] parameters = new Object[] {
    			agentComplete.get("holdTime"),
    			agentComplete.get("talkTime"),
    			String.valueOf(agentComplete.get("reason")),
    			String.valueOf(agentComplete.get("destExten")),
    			String.valueOf(agentComplete.get("destChannelStateDesc")),
    			String.valueOf(agentComplete.get("destUniqueId")),
    			String.valueOf(agentComplete.get("destConnectedLineNum")),
    			String.valueOf(agentComplete.get("destConnectedLineName")),
    			String.valueOf(agentComplete.get("destCallerIdNum")),
    			String.valueOf(agentComplete.get("destContext")),
    			agentComplete.get("destPriority"),
    			String.valueOf(agentComplete.get("destChannel")),
    			agentComplete.get("destChannelState"),
    			String.valueOf(agentComplete.get("iface")),
    			String.valueOf(agentComplete.get("destAccountCode")),
    			String.valueOf(agentComplete.get("language")),
    			String.valueOf(agentComplete.get("destLanguage")),
    			String.valueOf(agentComplete.get("linkedId")),
    			String.valueOf(agentComplete.get("destLinkedId")),
    			String.valueOf(agentComplete.get("accountcode")),
    			String.valueOf(agentComplete.get("channel")),
    			String.valueOf(agentComplete.get("uniqueId")),
    			String.valueOf(agentComplete.get("queue")),
    			String.valueOf(queueDescription),
    			String.valueOf(agentComplete.get("memberName")),
    			agentComplete.get("priority"),
    			agentComplete.get("channelState"),
    			String.valueOf(agentComplete.get("channelStateDesc")),
    			String.valueOf(agentComplete.get("exten")),
    			String.valueOf(agentComplete.get("callerIdNum")),
    			String.valueOf(agentComplete.get("callerIdName")),
    			String.valueOf(agentComplete.get("context")),
    			String.valueOf(agentComplete.get("privilege")),
    			String.valueOf(dateReceived),
    			prefix,
    			String.valueOf(dateReceived),
    			agentComplete.get("talkTime")};
        
        sqlInsertAgentComplete.append(values);
        
        agentRepo.update(sqlInsertAgentComplete.toString(), parameters);
        
        log.trace("insert MSG_AGENT_COMPLETE ({}). Parameters: {}", sqlInsertAgentComplete, Arrays.toString(parameters));
    }
    
    
    
    
    /**
     * Writes a reduced agent_complete row from a JTalkTime and a JAgentCompleteToProcess, with
     * verify_talk_time = true. Only 12 columns are written; every other column gets its table
     * default. The agent's exten is stored as iface, and the connected line number and name are
     * stored as callerIdNum and callerIdName. Queue and description come from callAnswer, and
     * memberName comes from the argument.
     */
    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public void insertAgentCompleteByCallTransfer(JTalkTime agent, JAgentCompleteToProcess callAnswer, String memberName) {
    	
    	// The prefix comes from the connected line name because that value is written to
    	// callerIdName below, keeping the two columns consistent.
    	String prefix = JGetPrefix.extractPrefixFromCallerIdName(agent.getConnectedLineName());
    	
    	StringBuilder sqlInsertAgentComplete = new StringBuilder();
    	
    	// A new formatter is built on each call, because SimpleDateFormat keeps mutable state and
    	// this repository bean is shared. The pattern keeps milliseconds. A null date fails here,
    	// before any SQL runs.
    	String dateReceived = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(agent.getDateReceived());
    	
    	sqlInsertAgentComplete.append("INSERT INTO agent_complete ");
    	sqlInsertAgentComplete.append("(talkTime,iface,linkedId,queue,queue_description,memberName,");
    	sqlInsertAgentComplete.append("callerIdNum, callerIdName, verify_talk_time,date_received, callerIdNamePrefix,answeredDate)");
    	
    	// This has 11 placeholders plus a literal true. The last two placeholders feed DATE_SUB,
    	// giving answeredDate as the received time minus the talk time in seconds.
    	String values = " VALUES (?,?,?,?,?,?,?,?, true,?,?, " +
    			"DATE_SUB(?, INTERVAL ? SECOND) )";
    	
    	// talkTime appears twice: as text for the talkTime column and as the raw value for the
    	// INTERVAL. dateReceived likewise fills both date_received and the DATE_SUB base.
    	Object[] parameters = new Object[] {
    			String.valueOf(agent.getTalkTime()),
    			String.valueOf(agent.getExten()),
    			String.valueOf(agent.getLinkedId()),
    			String.valueOf(callAnswer.getQueue()),
    			String.valueOf(callAnswer.getQueueDescription()),
    			String.valueOf(memberName),
    			String.valueOf(agent.getConnectedLineNum()),
    			String.valueOf(agent.getConnectedLineName()),
    			dateReceived,
    			prefix,
    			dateReceived,
    			agent.getTalkTime()};
        
        sqlInsertAgentComplete.append(values);
        
        agentRepo.update(sqlInsertAgentComplete.toString(), parameters);
        
        log.trace("insert MSG_AGENT_COMPLETE ({}). Parameters: {}", sqlInsertAgentComplete, Arrays.toString(parameters));
    }
    
    
    
    
    
    
    
    
    /**
     * Builds one performance row per agent_id from four nested query levels. The innermost level
     * totals login time and non-campaign pause time per agent_id. It then LEFT JOINs call counts
     * and durations from five tagged sources, plus ring time summed from agent_connect. The middle
     * level derives available, idle and busy figures. The outer level formats seconds as text. An
     * agent_id with calls but no login rows yields no row, because the login totals drive the
     * joins.
     */
    @Transactional( readOnly=true )
    public List<JPerformanceAgent> selectPerformanceAgent(String initialDate, String finalDate, 
    		String queues, String agents, Integer talkTimeMinDuration, Integer talkTimeMaxDuration, 
    		Integer ringNoAnswerTimeMinDuration, Integer ringNoAnswerTimeMaxDuration) {
    	
    	
    	// pauses with this reason are not counted as paused time
    	final String campaignPauseType = "** Pausa para chamada de campanha **";
    	
    	// Joins use agent_id built as memberName-queue on the call side. A call row only counts
    	// when that string equals the agent_id from the JSqlUtils login/pause SQL. available =
    	// activated - paused, idle = available - busy, and busy = answered talk + dialer talk +
    	// tracked talk + tracked hold.
    	StringBuilder selectSql = new StringBuilder();
    	// Totals print as hours without a 24-hour limit. TRUNCATE(ABS(x/3600)) gives the hours and
    	// x % 3600 gives minutes and seconds. For example, 90061 s gives 25 and 61, so "25:01:01".
    	// A negative total such as -61 s keeps a leading sign: "-0:01:01". Averages use
    	// TIME_FORMAT %k instead. Where an average divides by a zero count, MySQL returns NULL,
    	// and the IFNULL one level down turns it into 0.
    	selectSql.append( 
    			"  SELECT member_name AS memberName , queue_description AS queue, "+
    			 "        CONCAT(IF(activated_total_time < 0,'-',''),TRUNCATE(ABS(activated_total_time / 3600),0),time_format(sec_to_time(ABS(activated_total_time % 3600)),':%i:%s')) AS connectedTotalTime, "+
    			 "        CONCAT(IF(available_total_time < 0,'-',''),TRUNCATE(ABS(available_total_time / 3600),0),time_format(sec_to_time(ABS(available_total_time % 3600)),':%i:%s')) AS availableTotalTime,  "+
    			 "        CONCAT(IF(paused_total_time < 0,'-',''),TRUNCATE(ABS(paused_total_time / 3600),0),time_format(sec_to_time(ABS(paused_total_time % 3600)),':%i:%s')) AS notAvailableTotalTime, "+
    			 "        CONCAT(IF(idle_total_time < 0,'-',''),TRUNCATE(ABS(idle_total_time / 3600),0),time_format(sec_to_time(ABS(idle_total_time % 3600)),':%i:%s')) AS idleTotalTime,  "+
    			 "        CONCAT(IF(busy_total_time < 0,'-',''),TRUNCATE(ABS(busy_total_time / 3600),0),time_format(sec_to_time(ABS(busy_total_time % 3600)),':%i:%s')) AS busyTotalTime, "+
    			 "        CONCAT(IF(answered_total_time < 0,'-',''),TRUNCATE(ABS(answered_total_time / 3600),0),time_format(sec_to_time(ABS(answered_total_time % 3600)),':%i:%s')) AS answeredTotalTime, "+
    			 "        CONCAT(IF(dialer_answered_total_time < 0,'-',''),TRUNCATE(ABS(dialer_answered_total_time / 3600),0),time_format(sec_to_time(ABS(dialer_answered_total_time % 3600)),':%i:%s')) AS dialerAnsweredTotalTime, "+
    			 "        CONCAT(IF(tracked_total_time < 0,'-',''),TRUNCATE(ABS(tracked_total_time / 3600),0),time_format(sec_to_time(ABS(tracked_total_time % 3600)),':%i:%s')) AS trackedTotalTime, "+
    			 "        TIME_FORMAT( SEC_TO_TIME(ring_avg_time),'%k:%i:%s' ) AS ringAvgTime, "+
    			 "        TIME_FORMAT( SEC_TO_TIME(paused_avg_time),'%k:%i:%s' ) AS pausedAvgTime, "+
    			 "        TIME_FORMAT( SEC_TO_TIME(answered_avg_time),'%k:%i:%s' ) AS answeredAvgTime, "+
    			 "        TIME_FORMAT( SEC_TO_TIME(dialer_answered_avg_time),'%k:%i:%s' ) AS dialerAnsweredAvgTime, "+
    			 "        TIME_FORMAT( SEC_TO_TIME(tracked_avg_time),'%k:%i:%s' ) AS trackedAvgTime, "+
    			 "        idle_percentage AS idlePercentage, busy_percentage AS busyPercentage, "+
    			 "        offered_qty AS offeredQty, not_answered_qty AS notAnsweredQty, answered_qty AS answeredQty,"+
    			 "       dialer_answered_qty AS dialerAnsweredQty, dialer_not_answered_qty AS dialerNotAnsweredQty, refusal_qty AS refusalQty, "+
    			 "        tracked_answered_qty AS trackedAnsweredQty, tracked_not_answered_qty AS trackedNotAnsweredQty "+
    			 "    FROM ( "+
    			 "        SELECT member_name, queue_description, activated_total_time, available_total_time, paused_total_time, "+
    			 "             (available_total_time - busy_total_time) AS idle_total_time, busy_total_time, paused_avg_time, "+
    			 "            IF(available_total_time > 0, (available_total_time - busy_total_time)/available_total_time,0) AS idle_percentage, "+
    			 "           IF(available_total_time > 0, busy_total_time/available_total_time,0) AS busy_percentage, "+
    			 "            offered_qty, not_answered_qty, answered_qty, IF(answered_qty > 0, ringtime / answered_qty, 0) AS ring_avg_time, "+
    			 "           answered_total_time, answered_avg_time, "+
    			 "            dialer_answered_total_time, dialer_answered_avg_time, "+
    			 "            dialer_answered_qty, dialer_not_answered_qty, refusal_qty, "+
    			 "            tracked_total_time, tracked_avg_time, "+
    			 "            tracked_answered_qty, tracked_not_answered_qty "+
    			 "        FROM ( "+
    			 "            SELECT agents.member_name, agents.queue_description, agents.activated_total_time, "+
    			 "                (agents.activated_total_time - agents.paused_total_time) AS available_total_time, agents.paused_total_time, "+
    			 "               IF(agents.paused_qty > 0, agents.paused_total_time / agents.paused_qty, 0) AS paused_avg_time, "+
    			 "                IFNULL(calls.answered_qty,0) AS answered_qty, "+
    			 "                IFNULL(calls.answered_total_time,0) AS answered_total_time, IFNULL(calls.answered_avg_time,0) AS answered_avg_time, "+
    			 "               IFNULL(calls.offered_qty, 0) AS offered_qty, IFNULL(calls.not_answered_qty, 0) AS not_answered_qty, "+
    			 "               IFNULL(calls.ringtime_before_answer + ringtime_on_answer.total_time, 0) AS ringtime, "+
    			 "               IFNULL(calls.dialer_answered_total_time, 0) AS dialer_answered_total_time, "+
    			 "                IFNULL(calls.dialer_answered_avg_time,0) AS dialer_answered_avg_time, "+
    			 "                IFNULL(calls.dialer_answered_qty, 0) AS dialer_answered_qty, IFNULL(calls.dialer_not_answered_qty, 0) AS dialer_not_answered_qty, "+
    			 "               IFNULL(calls.refusal_qty, 0) AS refusal_qty, "+
    			 "                IFNULL(calls.tracked_total_time, 0) AS tracked_total_time, "+
    			 "                IFNULL(calls.tracked_avg_time,0) AS tracked_avg_time, "+
    			 "                IFNULL(calls.tracked_answered_qty, 0) AS tracked_answered_qty, IFNULL(calls.tracked_not_answered_qty, 0) AS tracked_not_answered_qty, "+
    			 "                IFNULL(calls.busy_total_time,0) AS busy_total_time "+
    			 "           FROM ( "+
    			 "                SELECT agent_id, member_name, queue, queue_description, SUM(IFNULL(TIMESTAMPDIFF(SECOND , date_login, date_logout),0) ) AS activated_total_time, "+
    			 "                   SUM(IF(TRIM(pausedreason) <> :campaignPauseType, IFNULL(TIMESTAMPDIFF(SECOND , date_pause, date_resume),0),0) ) AS paused_total_time, "+
    			 "                  SUM(date_pause <> '' AND date_resume <> '' AND TRIM(pausedreason)  <> :campaignPauseType) AS paused_qty "+
    			 "               FROM (  " +
							      JSqlUtils.getCoreSqlLoginLogoutPauseWithoutExtension(initialDate, finalDate, queues, agents) +
    			 "               ) AS actions_login_logout_pause_resume GROUP BY agent_id "+
    			 "           ) AS agents "+
    			 "           LEFT JOIN ( "+
    			 "                SELECT agent_id, SUM(linkedid_status = 'answered') AS answered_qty, SUM(linkedid_status = 'ring_noanswer') AS not_answered_qty, "+
    			 "                   SUM(linkedid_status = 'dialer_answered') AS dialer_answered_qty, SUM(linkedid_status = 'dialer_not_answered') AS dialer_not_answered_qty, "+
    			 "                   SUM(linkedid_status = 'refusal') AS refusal_qty, "+                                                            
    			 "                  SUM(linkedid_status = 'tracked_answered') AS tracked_answered_qty, SUM(linkedid_status = 'tracked_not_answered') AS tracked_not_answered_qty, "+
    			 "                   SUM(linkedid_status = 'answered' OR linkedid_status = 'ring_noanswer') AS offered_qty, "+
    			 "                  ( SUM(talktime) / SUM(linkedid_status = 'answered') ) AS answered_avg_time, sum(talkTime) AS answered_total_time ,  "+                                                    
    			 "                    SUM(ringtime) AS ringtime_before_answer, "+   
    			 "                   SUM(dialerAnsweredTime) AS dialer_answered_total_time,  "+                                                  
    			 "                    ( SUM(dialerAnsweredTime) / SUM(linkedid_status = 'dialer_answered') ) AS dialer_answered_avg_time,  "+                  
    			 "                    SUM(trackedTalkTime) + SUM(trackedHoldTime) AS tracked_total_time,  "+                                                      
    			 "                    ( (SUM(trackedTalkTime) + SUM(trackedHoldTime)) / SUM(linkedid_status = 'tracked_answered' OR linkedid_status = 'tracked_not_answered') ) AS tracked_avg_time, "+
    			 "                    SUM(talkTime) + SUM(dialerAnsweredTime) + SUM(trackedHoldTime) + SUM(trackedTalkTime) AS busy_total_time "+	
    			 "                FROM ( "+
    			 "                    SELECT CONCAT(memberName, '-', queue) AS agent_id, "+
    			 "                        linkedId, 'answered' AS linkedId_status, talkTime, 0 AS ringtime, 0 AS dialerAnsweredTime, "+
    			 "                        0 as trackedTalkTime, 0 as trackedHoldTime "+
    			 "                    FROM agent_complete "+
    			 "                    WHERE date_sub(date_received , INTERVAL (talkTime) second) BETWEEN :initialDate AND :finalDate AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "+
    			 "                       AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+
    			 "                       AND (:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "+
    			 "                       AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration) "+
    			 "                   UNION ALL  "+
    			 "                    SELECT CONCAT(memberName, '-', queue) AS agent_id, "+
    			 "                        linkedId, 'ring_noanswer' AS linkedid_status, 0 AS talkTime, ringtime, 0 AS dialerAnsweredTime, "+
    			 "                        0 as trackedTalkTime, 0 as trackedHoldTime "+
    			 "                    FROM queue_ring_noanswer "+ 
    			 "                    WHERE date_received BETWEEN :initialDate AND :finalDate AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "+
    			 "                       AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+
    			 "                       AND ringtime > 3 AND destChannelStateDesc <> 'Down'  "+
    			 "                        AND (:ringNoAnswerTimeMinDuration IS NULL OR ringtime >= :ringNoAnswerTimeMinDuration) "+
    			 "                       AND (:ringNoAnswerTimeMaxDuration IS NULL OR ringtime <= :ringNoAnswerTimeMaxDuration) "+
    			 "                   UNION ALL "+
    			 "                    SELECT CONCAT(memberName, '-', queue) AS agent_id, "+
    			 "                        linkedId, IF(callStatus = 2, 'dialer_not_answered', 'dialer_answered') AS linkedId_status, 0 AS talkTime, 0 AS ringtime, talkTime AS dialerAnsweredTime, "+
    			 "                        0 as trackedTalkTime, 0 as trackedHoldTime "+
    			 "                    FROM dialer_calls "+                                                           
    			 "                    WHERE callDate BETWEEN :initialDate AND :finalDate AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "+
    			 "                       AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+
    			 "                       AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "+
    			 "                       AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "+
    			 "                            OR talkTime IS NULL OR callStatus=2) "+                                            
    			 "                  UNION ALL  "+
    			 "                    SELECT CONCAT(memberName, '-', queue) AS agent_id, "+
    			 "                        '' AS linkedId, 'refusal' AS linkedId_status, 0 AS talkTime, 0 AS ringtime, 0 AS dialerAnsweredTime, "+
    			 "                        0 as trackedTalkTime, 0 as trackedHoldTime "+
    			 "                    FROM dialer_agents_refusals "+                                                               
    			 "                    WHERE callDate BETWEEN :initialDate AND :finalDate AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "+
    			 "                       AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+
    			 "                   UNION ALL  "+
    			 "                    SELECT CONCAT(memberName, '-', queue) AS agent_id, "+
    			 "                    	 linkedId, IF(callStatus = 2, 'tracked_not_answered', 'tracked_answered') AS linkedId_status, 0 AS talkTime, 0 AS ringtime, 0 AS dialerAnsweredTime, "+
    			 "                        talkTime as trackedTalkTime, holdTime as trackedHoldTime "+
    			 "                    FROM tracked_active_calls "+
    			 "                    WHERE callDate BETWEEN :initialDate AND :finalDate AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "+
    			 "                        AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+
    			 "                        AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "+
    			 "                        AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "+
    			 "                             OR talkTime IS NULL ) "+    
    			 "                ) answered_and_ringed_list "+
    			 "               GROUP BY agent_id "+
    			 "           ) calls USING(agent_id) "+                                                       
    			 "           LEFT JOIN ( "+
    			 "                SELECT CONCAT(memberName, '-', queue) AS agent_id, SUM(ringtime) AS total_time "+
    			 "               FROM agent_connect  "+                                                           
    			 "                WHERE date_received BETWEEN :initialDate AND :finalDate AND (:queues = '' or FIND_IN_SET(queue , :queues) ) "+
    			 "                   AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+
    			 "               GROUP BY agent_id "+
    			 "           ) AS ringtime_on_answer USING(agent_id) "+                        
    			 "       ) temp "+              
    			 "    ) t ORDER BY memberName, queue ");
    	
    	
    	// A NULL queues or agents value makes both ":x = ''" and FIND_IN_SET NULL, so every row is
    	// dropped; pass '' to mean all. A NULL duration bound means no bound. Talk bounds apply to
    	// answered, dialer and tracked rows. Dialer rows with callStatus 2 or NULL talkTime, and
    	// tracked rows with NULL talkTime, pass regardless. Ring bounds apply only to
    	// ring-no-answer rows, which must also ring more than 3 s and not be Down.
    	MapSqlParameterSource selectParameters = new MapSqlParameterSource() 
				.addValue("initialDate", initialDate)
				.addValue("finalDate",finalDate)
				.addValue("queues", queues)
				.addValue("agents", agents)
				
				.addValue("talkTimeMinDuration", talkTimeMinDuration)
				.addValue("talkTimeMaxDuration", talkTimeMaxDuration)
				
				.addValue("ringNoAnswerTimeMinDuration", ringNoAnswerTimeMinDuration)
				.addValue("ringNoAnswerTimeMaxDuration", ringNoAnswerTimeMaxDuration)
				
				.addValue("campaignPauseType", campaignPauseType);

    	
    	log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);
    	
    	
    	// idlePercentage and busyPercentage are fractions, not scaled to 100. For example,
    	// available 3600 s and busy 900 s give busy 0.25 and idle 0.75. When available is 0 or
    	// negative, both are 0. Answered calls fall in the date range by answer time (received
    	// minus talkTime), not by completion time.
    	List<JPerformanceAgent> result = agentNamedRepo.query(selectSql.toString(), selectParameters, (rs,rowNum) -> new JPerformanceAgent(
    					rs.getString("memberName"),
    					rs.getString("queue"),
    					rs.getString("connectedTotalTime"),
    					rs.getString("availableTotalTime"),
    					rs.getString("notAvailableTotalTime"),
    					rs.getString("idleTotalTime"),
    					rs.getString("busyTotalTime"),
    					rs.getString("ringAvgTime"),
    					rs.getString("pausedAvgTime"),
    					rs.getDouble("idlePercentage"),
    					rs.getDouble("busyPercentage"),
    					rs.getString("answeredTotalTime"),
    					rs.getString("answeredAvgTime"),
    					rs.getInt("offeredQty"),
    					rs.getInt("answeredQty"),
    					rs.getInt("notAnsweredQty"),
    					rs.getString("dialerAnsweredTotalTime"),
    					rs.getString("dialerAnsweredAvgTime"),
    					rs.getInt("dialerAnsweredQty"),
    					rs.getInt("dialerNotAnsweredQty"),
    					rs.getInt("refusalQty"),
    					rs.getString("trackedTotalTime"),
    					rs.getString("trackedAvgTime"),
    					rs.getInt("trackedAnsweredQty"),
    					rs.getInt("trackedNotAnsweredQty")));
    	
    	return result;
    }
    
    
    
    
    
    
    
    /**
     * Lists every agent action in the range as one timeline: logins, logouts, pauses and resumes,
     * answered queue calls, dialer calls, dialer refusals and tracked calls. Each row carries its
     * date and time as separate dd/mm/yyyy and HH:MM:SS strings. countActionAgent counts the same
     * rows for paging.
     */
    @Transactional(readOnly=true)
    public List<JActionAgentQueue> selectActionAgentQueue(String initialDate, String finalDate, 
    		String queues, String agents, Integer size, Integer offset) {
    	
    	StringBuilder selectSql = new StringBuilder();
    	// Rows are sorted by agent, then action_date, then action_priority. At equal timestamps
    	// the order is login (1), pause (2), resume (3), calls (4), logout (5). The ORDER BY names
    	// member_name because a UNION takes its column names from the first SELECT; memberName
    	// from later branches sorts under that name. The extension strips 'Local/' and
    	// '@from-queue/n', so 'Local/2001@from-queue/n' becomes '2001'.
    	selectSql.append("      SELECT member_name AS memberName, queue_description AS queue, extension, "+  
    			" DATE_FORMAT(action_date, '%d/%m/%Y') AS dateAction,  "+ 
    			"            DATE_FORMAT(action_date ,'%H:%i:%s') AS timeAction, action_type AS actionType, pausedreason, "+ 
    			"            IF(talktime = '', '', TIME_FORMAT(SEC_TO_TIME(talktime),'%k:%i:%s')) AS talktime, callerId, linkedid, originalLinkedid, campaignName, campaignCreationDate "+ 
    			" " + 
    			"       FROM ( "+     
    			
    			"              SELECT member_name, queue, queue_description, REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') AS extension, "+    
    			"                date_received AS action_date, 'login' AS action_type, 1 AS action_priority, "+    
    			"                 '' AS pausedreason, '' AS talktime, '' AS callerId, '' AS linkedid, '' AS originalLinkedid, "+ 
    			"                 '' AS campaignName, '' AS campaignCreationDate "+ 
    			"         FROM queue_member_login WHERE date_received BETWEEN :initialDate AND :finalDate "+ 
    			"                 AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "+ 
    			" " + 
    			"           UNION ALL "+ 
    			" " + 
    			"           SELECT member_name, queue, queue_description, REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') AS extension, "+    
    			"                date_received AS action_date, 'logout' AS action_type, 5 AS action_priority, "+    
    			"                 '' AS pausedreason, '' AS talktime, '' AS callerId, '' AS linkedid, '' AS originalLinkedid, "+   
    			"                  '' AS campaignName, '' AS campaignCreationDate "+ 
    			"         FROM queue_member_logout WHERE date_received BETWEEN :initialDate AND :finalDate "+   
    			"                  AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "+  
    			" " + 
    			"            UNION ALL "+ 
    			" " + 
    			"           SELECT member_name, queue, queue_description, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, "+    
    			"                date_received AS action_date, IF(paused=1, 'pause', 'resume') AS action_type, IF(paused=1, 2, 3) AS action_priority, "+    
    			"               pausedreason, '' AS talktime, '' AS callerId , '' AS linkedid, '' AS originalLinkedid, "+   
    			"                  '' AS campaignName, '' AS campaignCreationDate "+ 
    			"         FROM queue_member_paused WHERE date_received BETWEEN :initialDate AND :finalDate "+  
    			"                 AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "+ 
    			" " + 
    			"           UNION ALL "+ 
    			" " + 
    			"           SELECT memberName, queue, queue_description, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, "+    
    			"                 min(date_sub(date_received , INTERVAL (talkTime) second)) AS action_date, 'answered' AS action_type, "+  
    			"                 4 AS action_priority, '' AS pausedreason, SUM(talktime) AS talktime, callerIdNum AS callerId, "+ 
    			"                 IFNULL(ansProtocol, linkedId) AS linkedid, linkedId AS originalLinkedid, "+
    			"                  '' AS campaignName, '' AS campaignCreationDate "+ 
    			"         FROM agent_complete "+ 
    			"            LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId "+ 
    			"            FROM ans_protocol GROUP BY linkedid) ans USING (linkedid)  "+ 
    			"          WHERE date_sub(date_received , INTERVAL (talkTime) second) BETWEEN :initialDate AND :finalDate "+ 
    			"               AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+ 
    			"           GROUP BY agent_complete.linkedId, memberName, queue, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') "+ 
    			" " + 
    			"            UNION ALL "+ 
    			" " + 
    			"           SELECT memberName, queue, queueDescription, extension, callDate AS action_date, 'dialer' AS action_type, "+
    			"                4 AS action_priority, '' AS pausedreason, IFNULL(talktime, '') AS talktime, dialedPhoneNumber AS callerId,  "+ 
    			"                IFNULL(ansProtocol, linkedId) AS linkedid, linkedId AS originalLinkedid, "+ 
    			"                 campaign AS campaignName, DATE_FORMAT(campaignCreationDate, '%d/%m/%y %H:%i') AS campaignCreationDate "+ 
    			"         FROM dialer_calls "+ 
    			"            LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId "+ 
    			"            FROM ans_protocol GROUP BY linkedid) ans USING (linkedid)  "+ 
    			"          WHERE callDate BETWEEN :initialDate AND :finalDate "+ 
    			"               AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+ 
    			" " + 
    			"            UNION ALL "+ 
    			" " + 
    			"            SELECT memberName, queue, queueDescription, extension, callDate AS action_date, 'refusal' AS action_type, "+  
    			"                 4 AS action_priority, '' AS pausedreason, '' AS talktime, dialedPhoneNumber AS callerId, "+
    			"                 '' AS linkedid, '' AS originalLinkedid, "+ 
    			"                  campaign AS campaignName, DATE_FORMAT(campaignCreationDate, '%d/%m/%y %H:%i') AS campaignCreationDate "+ 
    			"           FROM dialer_agents_refusals "+ 
    			"               WHERE callDate BETWEEN :initialDate AND :finalDate "+  
    			"                 AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+  
    			" " + 
    			"            UNION ALL "+ 
    			" " + 
    			"            SELECT memberName, queue, queueDescription, extension, callDate AS action_date, 'tracked' AS action_type, "+  
    			"                 4 AS action_priority, '' AS pausedreason, IFNULL(talktime, 0) + holdTime AS talktime, destination AS callerId, "+
    			"                 linkedid, linkedId AS originalLinkedid, "+ 
    			"                '' AS campaignName, '' AS campaignCreationDate "+ 
    			"            FROM tracked_active_calls "+ 
    			"               WHERE callDate BETWEEN :initialDate AND :finalDate "+  
    			"                 AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(memberName , :agents) ) "+  

    			"       ) AS actions_list ORDER BY member_name, action_date, action_priority,  queue_description, extension  " + 
				
				JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size));
    	
    	    	
    	// size and offset are bound by name so that the clause appended by
    	// JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr can refer to them. The named template
    	// looks up only the names that appear in the SQL, so unused ones do no harm.
    	MapSqlParameterSource selectParameters = new MapSqlParameterSource() 
				.addValue("initialDate", initialDate)
				.addValue("finalDate",finalDate)
				.addValue("queues", queues)
				.addValue("agents", agents)
				.addValue("size", size)
				.addValue("offset", offset);

    	
    	log.debug("SQL -> {}. Parameters: {}", selectSql, selectParameters);
    	
    	// The linkedid column holds the comma-joined ans_protocol values when any exist for the
    	// call, and otherwise the call's own linkedId. talktime is '' for actions that are not
    	// calls and H:MM:SS otherwise. Answered rows are grouped per call, agent, queue and
    	// extension, so repeated agent_complete rows show once with summed talk time and the
    	// earliest answer time.
    	List<JActionAgentQueue> result = agentNamedRepo.query(selectSql.toString(), selectParameters, (rs,rowNum) -> new JActionAgentQueue(
    					rs.getString("memberName"),
    					rs.getString("queue"),
    					rs.getString("extension"),
    					rs.getString("dateAction"),
    					rs.getString("timeAction"),
    					rs.getString("actionType"),
    					rs.getString("talktime"),
    					rs.getString("pausedreason"),
    					rs.getString("linkedid"),
    					rs.getString("callerId"),
    					rs.getString("campaignName"),
    					rs.getString("campaignCreationDate")));
    	
    	return result;
    	
    }
    
    
    
    
    /**
     * Returns the number of rows selectActionAgentQueue would list without paging, by summing one
     * count per source. The filters and date columns match the select branch for branch; a change
     * to either method must be repeated in the other.
     */
    @Transactional(readOnly=true)
    public Integer countActionAgent(String initialDate, String finalDate, String queues, String agents) {
    	
    	StringBuilder countSql = new StringBuilder();
    	// Each COUNT yields one row even when nothing matches, so SUM always sees seven rows and
    	// is never NULL. The agent_complete count is DISTINCT on linkedId, memberName, queue and
    	// stripped extension, to match the timeline's GROUP BY. For example, two rows for one call
    	// by the same agent count once.
    	countSql.append("SELECT SUM(total) AS total FROM ( " + 
    			"	SELECT COUNT(*) AS total FROM queue_member_login WHERE " + 
    			"		date_received BETWEEN :initialDate AND :finalDate " + 
    			"		AND (:queues = '' " + 
    			"		or FIND_IN_SET(queue , :queues) ) " + 
    			"		AND (:agents = '' " + 
    			"		or FIND_IN_SET(member_name , :agents) ) UNION ALL " + 
    			"	SELECT COUNT(*) AS total FROM queue_member_logout " + 
    			"	WHERE " + 
    			"		date_received BETWEEN :initialDate AND :finalDate " + 
    			"		AND (:queues = '' " + 
    			"		or FIND_IN_SET(queue , :queues) ) " + 
    			"		AND (:agents = '' " + 
    			"		or FIND_IN_SET(member_name , :agents) ) UNION ALL " + 
    			"	SELECT COUNT(*) AS total FROM queue_member_paused " + 
    			"	WHERE " + 
    			"		date_received BETWEEN :initialDate AND :finalDate " + 
    			"		AND (:queues = '' " + 
    			"		or FIND_IN_SET(queue , :queues) ) " + 
    			"		AND (:agents = '' " + 
    			"		or FIND_IN_SET(member_name , :agents) ) UNION ALL " + 
    			"      SELECT  COUNT(DISTINCT linkedId , memberName, queue, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') ) AS total FROM agent_complete  " + 
    			"	WHERE " + 
    			"		date_sub(date_received , INTERVAL (talkTime) second) BETWEEN :initialDate AND :finalDate " + 
    			"		AND (:queues = '' " + 
    			"		or FIND_IN_SET(queue , :queues) ) " + 
    			"		AND (:agents = '' " + 
    			"		or FIND_IN_SET(memberName , :agents) ) UNION ALL " + 
    			"     SELECT  COUNT(*) AS total FROM dialer_calls      WHERE              callDate BETWEEN :initialDate AND :finalDate " + 
    			"	        AND (:queues = ''              or FIND_IN_SET(queue , :queues) )              AND ('' = :agents              or FIND_IN_SET(memberName , :agents) )" + 
    			"UNION ALL     SELECT  COUNT(*) AS total FROM dialer_agents_refusals      WHERE              callDate BETWEEN :initialDate AND :finalDate " + 
    			"	        AND (:queues = ''              or FIND_IN_SET(queue , :queues) )              AND ('' = :agents              or FIND_IN_SET(memberName , :agents) ) " + 
    			"UNION ALL     SELECT  COUNT(*) AS total FROM tracked_active_calls      WHERE              callDate BETWEEN :initialDate AND :finalDate " + 
    			"	        AND (:queues = ''              or FIND_IN_SET(queue , :queues) )              AND ('' = :agents              or FIND_IN_SET(memberName , :agents) )) t");
    	
    	MapSqlParameterSource countParameters = new MapSqlParameterSource() 
				.addValue("initialDate", initialDate)
				.addValue("finalDate",finalDate)
				.addValue("queues", queues)
				.addValue("agents", agents);
		
    	log.debug("SQL -> {}. Parameters: {}", countSql, countParameters);
	
    	// SUM returns a decimal; the single-column mapping converts that number to Integer.
    	Integer result = agentNamedRepo.queryForObject(countSql.toString(), countParameters, Integer.class);
		
		return result;
    }
    
    
    
    
    public Integer countLoginLogoutAgent(String initialDate, String finalDate, String queues, String agents) {
    	
    	String countSql = "SELECT COUNT(*) AS total FROM ( " +
    	
    					JSqlUtils.getCoreSqlLoginLogoutPause(initialDate, finalDate, queues, agents) + 
    					") AS actions_login_logout_pause_resume WHERE date_login <> '' AND date_logout <> ''";

    	// COUNT(*) always yields one row, so this returns 0 rather than null when nothing matches.
    	Integer result = agentRepo.queryForObject(countSql, Integer.class);
    	
    	return result;
    }
    
    
    
    
    /**
     * Lists completed login sessions, ordered by agent, login, logout, queue and extension. The
     * page comes from JSqlUtils.getLimitOffsetOrEmptyStr(size, offset), which is appended to the
     * SQL text, not bound.
     */
    public List<JAgentLoginLogout> selectLoginLogoutAgentQueue(String initialDate, String finalDate, 
    		String queues, String agents, Integer size, Integer offset) {
    	
    	// activatedTime is logout minus login in seconds, shown with an unpadded hour. For
    	// example, 3725 s gives "1:02:05". Rows with an empty login or logout are left out, so
    	// open sessions never appear.
    	String selectSql = "SELECT member_name AS memberName, queue_description AS queue, extension, " +
    				
            "    DATE_FORMAT(date_login, '%d/%m/%Y') AS dateLogin, DATE_FORMAT(date_login ,'%H:%i:%s') AS timeLogin, " +
            "    DATE_FORMAT(date_logout, '%d/%m/%Y') AS dateLogout, DATE_FORMAT(date_logout ,'%H:%i:%s') AS timeLogout, " +
            "    TIME_FORMAT( SEC_TO_TIME(TIMESTAMPDIFF(SECOND, date_login, date_logout)),'%k:%i:%s') AS activatedTime " +  
            "    FROM ( " +
            JSqlUtils.getCoreSqlLoginLogoutPause(initialDate, finalDate, queues, agents) + " " +
            "             ) AS actions_login_logout_pause_resume WHERE date_login <> '' AND date_logout <> '' " +
            "    ORDER BY member_name, date_login, date_logout, queue, extension " +
            JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);

    	
    	log.debug("SQL -> {}", selectSql);
    	

    	// Every column is read as text, because the dates, times and durations are already
    	// formatted by the SQL.
    	List<JAgentLoginLogout> result = agentRepo.query(selectSql, (rs,rowNum) -> new JAgentLoginLogout(
    					rs.getString("memberName"),
    					rs.getString("queue"),
    					rs.getString("extension"),
    					rs.getString("dateLogin"),
    					rs.getString("timeLogin"),
    					rs.getString("dateLogout"),
    					rs.getString("timeLogout"),
    					rs.getString("activatedTime")));
    	
    	return result;
    }
    
    
    
    
    
    /**
     * Counts completed pauses, with both a pause and a resume, from the same core SQL and WHERE as
     * selectPauseAgentQueue, so the total matches its pages. Like the login count, it binds
     * nothing and relies on JSqlUtils for the whole range and filter text.
     */
    public Integer countPauseAgent(String initialDate, String finalDate, String queues, String agents) {
    	
    	String countSql = "SELECT COUNT(*) AS total " + 
    			" FROM ( " +
    			JSqlUtils.getCoreSqlLoginLogoutPause(initialDate, finalDate, queues, agents) + 
    			")   AS actions_login_logout_pause_resume WHERE date_pause <> '' AND date_resume <> ''";

    	
    	Integer result = agentRepo.queryForObject(countSql, Integer.class);
    	
    	return result;
    }
    
    
    
    
    
    
    
    /**
     * Lists completed pauses with their reason and duration, ordered by agent, pause, resume,
     * queue and extension. The paging text is appended from
     * JSqlUtils.getLimitOffsetOrEmptyStr(size, offset).
     */
    public List<JAgentPause> selectPauseAgentQueue(String initialDate, String finalDate, String queues, 
    		String agents, Integer size, Integer offset) {
    	
    	
    	// pausedTime is resume minus pause in seconds, as H:MM:SS. This query adds no reason
    	// filter of its own, so campaign pauses are listed here even though selectPerformanceAgent
    	// leaves them out of paused time.
    	String selectSql = "SELECT member_name AS memberName, queue_description AS queue, extension, " +
    				
    			" DATE_FORMAT(date_pause, '%d/%m/%Y') AS datePause, DATE_FORMAT(date_pause ,'%H:%i:%s') AS timePause, " +
    			" DATE_FORMAT(date_resume, '%d/%m/%Y') AS dateResume, DATE_FORMAT(date_resume ,'%H:%i:%s') AS timeResume, " +
    			" TIME_FORMAT( SEC_TO_TIME(TIMESTAMPDIFF(SECOND, date_pause, date_resume)),'%k:%i:%s') AS pausedTime, pausedreason " + 
    			"    FROM ( " +
    			JSqlUtils.getCoreSqlLoginLogoutPause(initialDate, finalDate, queues, agents) + " " +
    			"        " +
    	        " ) AS actions_login_logout_pause_resume WHERE date_pause <> '' AND date_resume <> '' " +
	            "ORDER BY member_name, date_pause, date_resume, queue, extension" +
	            JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);
    	
    	log.debug("SQL -> {}", selectSql);
    	
    	// pausedreason is passed last, after pausedTime, following the JAgentPause constructor
    	// order rather than the SELECT order.
    	List<JAgentPause> result = agentRepo.query(selectSql, (rs,rowNum) -> new JAgentPause(
    					rs.getString("memberName"),
    					rs.getString("queue"),
    					rs.getString("extension"),
    					rs.getString("datePause"),
    					rs.getString("timePause"),
    					rs.getString("dateResume"),
    					rs.getString("timeResume"),
    					rs.getString("pausedTime"),
    					rs.getString("pausedreason")));

    	return result;
    }
}
