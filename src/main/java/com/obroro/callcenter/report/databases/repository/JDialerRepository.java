package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JDialerAgentRefusal;
import com.obroro.callcenter.report.entities.JDialerCall;
import com.obroro.callcenter.report.entities.JDialerCallClassification;
import com.obroro.callcenter.report.entities.JDialerCampaign;
import com.obroro.callcenter.report.entities.JDialerCampaignStatistics;
import com.obroro.callcenter.report.entities.JDialerMailingContact;
import com.obroro.callcenter.report.entities.JDialerReportAgentRefusal;
import com.obroro.callcenter.report.entities.JDialerReportCall;
import com.obroro.callcenter.report.entities.JDialerReportCampaign;
import com.obroro.callcenter.report.util.JSqlUtils;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;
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

/**
 * Reads and writes the dialer tables through the named JDBC template. Writes join or start a
 * transaction, and report queries run read-only.
 */
@Repository
public class JDialerRepository {

    @Autowired
    @Qualifier("callcenterReportNamedJdbcTemplate")
    NamedParameterJdbcTemplate namedRepo;
    
    private static final Logger log = LoggerFactory.getLogger(JDialerRepository.class);
    
    /**
     * Shared formatter for every timestamp written by this repository. Epoch milliseconds are
     * rendered in the JVM's default time zone and the milliseconds are dropped. The string is then
     * bound with SQL type TIMESTAMP.
     */
    private FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
    
    
    /**
     * Joins the caller's transaction if there is one, and rolls back on any Exception, checked
     * exceptions included.
     */
    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public Long saveDialerCall(JDialerCall dialerCall) {
        // The zipcode column is filled from the :zipCode parameter. The parameter name must match
        // the addValue key below, not the column name.
        String insertSql = " INSERT INTO dialer_calls( "
                + " campaignKey, campaign, campaignCreationDate, "
                + "  contactKey, contactName, mainPhoneNumber, dialedPhoneNumber, "
                + " queue, queueDescription, memberName, extension, "
                + " callDate, talkTime, callStatus, callClassification, attempt, linkedid, "
                + " address, number, complement, district, city, state, country, zipcode, "
                + " cpf, cnpj, email, responsibleContact, codeContact) "
                + " VALUES ( "
                + ":campaignKey, :campaign, :campaignCreationDate, "
                + " :contactKey, :contactName, :mainPhoneNumber, :dialedPhoneNumber, "
                + " :queue, :queueDescription, :memberName, :extension, "
                + " :callDate, :talkTime, :callStatus, :callClassification, :attempt, :linkedid, "
                + " :address, :number, :complement, :district, :city, :state, :country, :zipCode, "
                + " :cpf, :cnpj, :email, :responsibleContact, :codeContact) ";
        
        // getContact() is used for most fields, so a call without a contact fails before any SQL
        // runs.
        SqlParameterSource insertParameters = new MapSqlParameterSource()
                .addValue("campaignKey", getCampaignKey(dialerCall.getCampaignName(), dialerCall.getCampaignCreationDate()))
                .addValue("campaign", dialerCall.getCampaignName())
                .addValue("campaignCreationDate", sdf.format(new Date(dialerCall.getCampaignCreationDate())), Types.TIMESTAMP)
                        
                .addValue("contactKey", getContactKey(dialerCall.getContact()))
                .addValue("contactName", dialerCall.getContact().getName())
                .addValue("mainPhoneNumber", dialerCall.getContact().getMainPhoneNumber())
                .addValue("dialedPhoneNumber", dialerCall.getContact().getDialedPhoneNumber())
                
                .addValue("queue",dialerCall.getQueue())
                .addValue("queueDescription",dialerCall.getQueueDescription())
                .addValue("memberName",dialerCall.getMemberName())
                .addValue("extension",dialerCall.getExtension())
                

                .addValue("callDate", sdf.format(new Date(dialerCall.getCallDate())), Types.TIMESTAMP)
                .addValue("talkTime", dialerCall.getTalkTime(), Types.INTEGER)
                .addValue("callStatus", dialerCall.getCallStatus())
                .addValue("callClassification", dialerCall.getCallClassification())
                .addValue("attempt",dialerCall.getAttempt(), Types.INTEGER)
                .addValue("linkedid", dialerCall.getLinkedid())
                
                .addValue("address", dialerCall.getContact().getAddress())
                .addValue("number", dialerCall.getContact().getNumber())
                .addValue("complement", dialerCall.getContact().getComplement())
                .addValue("district", dialerCall.getContact().getDistrict())
                .addValue("city", dialerCall.getContact().getCity())
                .addValue("state", dialerCall.getContact().getState())
                .addValue("country", dialerCall.getContact().getCountry())
                .addValue("zipCode", dialerCall.getContact().getZipCode())
                .addValue("cpf", dialerCall.getContact().getCpf())
                .addValue("cnpj", dialerCall.getContact().getCnpj())
                .addValue("email", dialerCall.getContact().getEmail())
                .addValue("responsibleContact", dialerCall.getContact().getResponsibleContact())
                .addValue("codeContact", dialerCall.getContact().getCodeContact());
        
        log.debug("Sql insert: {}  with parameters: {}", insertSql, insertParameters);
        
        KeyHolder holder = new GeneratedKeyHolder();
        
        namedRepo.update(insertSql, insertParameters, holder);
        
        Long id = holder.getKey().longValue();
        
        return id;
    }
    
    
    /**
     * Same layout as saveDialerCall, but a refusal has no talkTime, callStatus, callClassification
     * or linkedid.
     */
    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public Long saveAgentRefusal(JDialerAgentRefusal agentRefusal) {
        String insertSql = " INSERT INTO dialer_agents_refusals( "
                + " campaignKey, campaign, campaignCreationDate, "
                + " contactKey, contactName, mainPhoneNumber, dialedPhoneNumber, "
                + " queue, queueDescription, memberName, extension, callDate, attempt, "
                + " address, number, complement, district, city, state, country, zipCode, "
                + " cpf, cnpj, email, responsibleContact, codeContact) "
                + " VALUES ( "
                + ":campaignKey, :campaign, :campaignCreationDate, "
                + " :contactKey, :contactName, :mainPhoneNumber, :dialedPhoneNumber, "
                + " :queue, :queueDescription, :memberName, :extension, :callDate, :attempt, "
                + " :address, :number, :complement, :district, :city, :state, :country, :zipCode, "
                + " :cpf, :cnpj, :email, :responsibleContact, :codeContact) ";
        
        // campaignKey and contactKey are derived with the same helpers as in saveDialerCall, so
        // that refusals and calls group under the same campaign and contact.
        SqlParameterSource insertParameters = new MapSqlParameterSource()
                .addValue("campaignKey", getCampaignKey(agentRefusal.getCampaignName(), agentRefusal.getCampaignCreationDate()))
                .addValue("campaign", agentRefusal.getCampaignName())
                .addValue("campaignCreationDate", sdf.format(new Date(agentRefusal.getCampaignCreationDate())), Types.TIMESTAMP)
                
                .addValue("contactKey", getContactKey(agentRefusal.getContact()))
                .addValue("contactName", agentRefusal.getContact().getName())
                .addValue("mainPhoneNumber", agentRefusal.getContact().getMainPhoneNumber())
                .addValue("dialedPhoneNumber", agentRefusal.getContact().getDialedPhoneNumber())
                
                .addValue("queue",agentRefusal.getQueue())
                .addValue("queueDescription",agentRefusal.getQueueDescription())
                .addValue("memberName",agentRefusal.getMemberName())
                .addValue("extension",agentRefusal.getExtension())
                

                .addValue("callDate", sdf.format(new Date(agentRefusal.getCallDate())), Types.TIMESTAMP)
                .addValue("attempt",agentRefusal.getAttempt(), Types.INTEGER)
                
                .addValue("address", agentRefusal.getContact().getAddress())
                .addValue("number", agentRefusal.getContact().getNumber())
                .addValue("complement", agentRefusal.getContact().getComplement())
                .addValue("district", agentRefusal.getContact().getDistrict())
                .addValue("city", agentRefusal.getContact().getCity())
                .addValue("state", agentRefusal.getContact().getState())
                .addValue("country", agentRefusal.getContact().getCountry())
                .addValue("zipCode", agentRefusal.getContact().getZipCode())
                .addValue("cpf", agentRefusal.getContact().getCpf())
                .addValue("cnpj", agentRefusal.getContact().getCnpj())
                .addValue("email", agentRefusal.getContact().getEmail())
                .addValue("responsibleContact", agentRefusal.getContact().getResponsibleContact())
                .addValue("codeContact", agentRefusal.getContact().getCodeContact());
        
        log.debug("Sql insert: {}  with parameters: {}", insertSql, insertParameters);
        KeyHolder holder = new GeneratedKeyHolder();
        
        namedRepo.update(insertSql, insertParameters, holder);
        
        Long id = holder.getKey().longValue();
        
        return id;
    }
    
    
    /**
     * Builds "mailingId___name___mainPhoneNumber". A null part is concatenated as the text "null".
     * selectCampaignStatistics counts distinct contactKey values, so changing this format makes
     * new rows count as different contacts from rows already stored.
     */
    private String getContactKey(JDialerMailingContact contact) {
        return contact.getMailingId() + "___" + contact.getName() + "___" + contact.getMainPhoneNumber();
    }
    
    /**
     * Builds the key that links a campaign row to its calls and refusals: the creation time in
     * epoch milliseconds, truncated to whole seconds, then "___", then the name. For example,
     * 1500000000123 ms and "Sales" give "1500000000___Sales". saveCampaign, saveDialerCall and
     * saveAgentRefusal all derive campaignKey here, so the report filters and joins on campaignKey
     * only line up while all three keep using this one method. Two creation times in the same
     * second with the same name give the same key.
     */
    private String getCampaignKey(String name, Long creationDate) {
        Long dateInSeconds = creationDate/1000L;
        return  dateInSeconds + "___" + name;
    }
    
    
    // ----------------------------------------------------------------------------
    // ---- Reports
    // ----------------------------------------------------------------------------
    
    
    @Transactional(readOnly=true)
    public List<JDialerReportCall> selectDialerCalls(String initialDate, String finalDate, String campaignKeys,
                                                                                             String status, 
                                                                                             String classifications,
                                                                                             Integer talkTimeMinDuration,
                                                                                             Integer talkTimeMaxDuration,
                                                                                             String queues,
                                                                                             int size,
                                                                                             int offset) {
        
        
        // In the ORDER BY, callDate is qualified with dialer_calls so it sorts on the stored
        // datetime column. Unqualified, it would resolve to the callDate alias, which is a
        // dd/mm/YYYY string that does not sort chronologically.
        String selectSql = " SELECT id, campaign, "
                + "      DATE_FORMAT(campaignCreationDate, '%d/%m/%y %H:%i') AS campaignCreationDate, "
                + "      contactName, mainPhoneNumber, "
                + "     dialedPhoneNumber, DATE_FORMAT(callDate, '%d/%m/%Y') AS callDate, "
                + "     DATE_FORMAT(callDate ,'%H:%i:%s') AS callTime, queue, "
                + "     queueDescription, memberName, extension, callStatus, callClassification, "
                + "     TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS talkTime, attempt,  "
                + "     IFNULL(ansProtocol, linkedid) AS linkedid, linkedid AS originalLinkedid,  "
                + JSqlUtils.getSelectLinkedidWithMultipleRecords()
                + " FROM dialer_calls  "
                + "  LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId "
                + "FROM ans_protocol GROUP BY linkedid) ans USING (linkedid) "
                + JSqlUtils.getLefJoinForLinkedidWithMultipleRecords()
                + " WHERE callDate BETWEEN :initialDate AND :finalDate "
                + "      AND ( :campaignKeys = '' OR FIND_IN_SET(campaignKey, :campaignKeys) ) "
                + "     AND ( :status = '' OR FIND_IN_SET(callStatus, :status) ) "
                + "     AND ( :classifications = '' OR FIND_IN_SET(IFNULL(callClassification,'__NO_CLASSIFICATION__'), :classifications) ) "
                + "     AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
                + "          AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
                + "          OR talkTime IS NULL OR callStatus=2) "
                + "     AND ( :queues = '' OR campaignKey IN (SELECT campaignKey FROM campaigns WHERE "
                + "FIND_IN_SET(queue, :queues) ) ) "
                + " ORDER BY dialer_calls.callDate DESC, originalLinkedid DESC "
                + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);


        // Every filter string must be '' rather than null to switch that filter off. A null makes
        // ":x = ''" NULL, and FIND_IN_SET on a NULL list is also NULL, so the row is dropped. A
        // non-empty value is a comma-separated list, and FIND_IN_SET matches whole elements only.
        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("campaignKeys", campaignKeys)
                .addValue("status", status)
                .addValue("classifications", classifications)
                .addValue("talkTimeMinDuration", talkTimeMinDuration)
                .addValue("talkTimeMaxDuration", talkTimeMaxDuration)
                .addValue("queues", queues)
                .addValue("size", size)
                .addValue("offset", offset);
        
        log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

        List<JDialerReportCall> result = namedRepo.query(selectSql, 
                                                      selectParameters,
                                                      (rs, rowNum) -> {
                                                          // The linkedidWithMultipleRecords column read here
                                                          // comes from the fragments that JSqlUtils adds to
                                                          // the select and join clauses. The query and this
                                                          // mapper have to change together.
                                                          return new JDialerReportCall(rs.getLong("id"),
                                                                                    rs.getString("campaign"),
                                                                                    rs.getString("campaignCreationDate"),
                                                                                    rs.getString("contactName"),
                                                                                    rs.getString("mainPhoneNumber"),
                                                                                    rs.getString("dialedPhoneNumber"),
                                                                                    rs.getString("callDate"),
                                                                                    rs.getString("callTime"),
                                                                                    rs.getString("queue"),
                                                                                    rs.getString("queueDescription"),
                                                                                    rs.getString("memberName"),
                                                                                    rs.getString("extension"),
                                                                                    rs.getInt("callStatus"),
                                                                                    rs.getString("callClassification"),
                                                                                    rs.getString("talkTime"),
                                                                                    rs.getInt("attempt"),
                                                                                    rs.getString("linkedid"),
                                                                                    rs.getString("originalLinkedid"),
                                                                                     rs.getInt("linkedidWithMultipleRecords")
                                                          );
                                                      });
        
        return result;
    } 
     @Transactional(readOnly=true)
    public List<JDialerReportCall> selectDialerCallsByLinkedId(List<String> linkedIdList) {
        
        
        // The list is expanded into one placeholder per element, so it must hold at least one id.
        // There is no ORDER BY, so the row order is whatever the database returns.
        // linkedidWithMultipleRecords is not selected, so the mapper uses the constructor without
        // it.
        StringBuilder selectSql = new StringBuilder(" SELECT id, campaign, "
                + "      DATE_FORMAT(campaignCreationDate, '%d/%m/%y %H:%i') AS campaignCreationDate, "
                + "      contactName, mainPhoneNumber, "
                + "     dialedPhoneNumber, DATE_FORMAT(callDate, '%d/%m/%Y') AS callDate, "
                + "     DATE_FORMAT(callDate ,'%H:%i:%s') AS callTime,  queue, "
                + "     queueDescription, memberName, extension, callStatus, callClassification, "
                + "     TIME_FORMAT(SEC_TO_TIME(talkTime),'%k:%i:%s') AS talkTime, attempt,  "
                + "  IFNULL(ansProtocol, linkedid) AS linkedid, linkedid AS originalLinkedid FROM dialer_calls  "
                + "  LEFT JOIN (SELECT GROUP_CONCAT( ansProtocol SEPARATOR ', ') as ansProtocol , linkedid AS linkedId "
                + "FROM ans_protocol GROUP BY linkedid) ans USING (linkedid)  WHERE linkedid in (:linkedIdList)");
        
        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("linkedIdList", linkedIdList);
        
        log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

        List<JDialerReportCall> result = namedRepo.query(selectSql.toString(), 
                                                      selectParameters,
                                                      (rs, rowNum) -> {
                                                          return new JDialerReportCall(rs.getLong("id"),
                                                                                    rs.getString("campaign"),
                                                                                    rs.getString("campaignCreationDate"),
                                                                                    rs.getString("contactName"),
                                                                                    rs.getString("mainPhoneNumber"),
                                                                                    rs.getString("dialedPhoneNumber"),
                                                                                    rs.getString("callDate"),
                                                                                    rs.getString("callTime"),
                                                                                    rs.getString("queue"),
                                                                                    rs.getString("queueDescription"),
                                                                                    rs.getString("memberName"),
                                                                                    rs.getString("extension"),
                                                                                    rs.getInt("callStatus"),
                                                                                    rs.getString("callClassification"),
                                                                                    rs.getString("talkTime"),
                                                                                    rs.getInt("attempt"),
                                                                                    rs.getString("linkedid"),
                                                                                    rs.getString("originalLinkedid")
                                                          );
                                                      });
        
        return result;
    }
    
    
    @Transactional(readOnly=true)
    public int countDialerCalls(String initialDate, String finalDate, String campaignKeys,
                                                                                             String status, 
                                                                                             String classifications,
                                                                                             Integer talkTimeMinDuration,
                                                                                             Integer talkTimeMaxDuration,
                                                                                             String queues) {
        
        
        // This WHERE clause repeats the one in selectDialerCalls, without the joins. Keep both in
        // step so that the total matches the rows that are paged.
        String countSql = " SELECT count(*) AS total "
                + " FROM dialer_calls WHERE callDate BETWEEN :initialDate AND :finalDate "
                + "      AND ( :campaignKeys = '' OR FIND_IN_SET(campaignKey, :campaignKeys) ) "
                + "     AND ( :status = '' OR FIND_IN_SET(callStatus, :status) ) "
                + "     AND ( :classifications = '' OR FIND_IN_SET(IFNULL(callClassification,'__NO_CLASSIFICATION__'), :classifications) ) "
                + "     AND (((:talkTimeMinDuration IS NULL OR talkTime >= :talkTimeMinDuration) "
                + "          AND (:talkTimeMaxDuration IS NULL OR talkTime <= :talkTimeMaxDuration)) "
                + "          OR talkTime IS NULL OR callStatus=2) "
                + "     AND ( :queues = '' OR campaignKey IN (SELECT campaignKey FROM campaigns WHERE "
                + "FIND_IN_SET(queue, :queues) ) ) ";


        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("campaignKeys", campaignKeys)
                .addValue("status", status)
                .addValue("classifications", classifications)
                .addValue("talkTimeMinDuration", talkTimeMinDuration)
                .addValue("talkTimeMaxDuration", talkTimeMaxDuration)
                .addValue("queues", queues);

        
        // count(*) always yields exactly one row, so the Integer here holds a value before it is
        // unboxed on return.
        Integer result = namedRepo.queryForObject(countSql, 
                                                  selectParameters,
                                                  Integer.class);
        
        return result;
    }
        
    
    
    @Transactional(readOnly=true)
    public List<JDialerCampaignStatistics> selectCampaignStatistics(String campaignKeys, String queues) {
        
        // One row per campaign, including campaigns with no calls, whose counts fall back to 0
        // through the LEFT JOIN and IFNULL. The percentages are fractions from 0 to 1, not values
        // scaled by 100. For example, 40 dialed contacts out of 200 give 0.2. They are 0 when
        // totalContacts is 0, which avoids dividing by zero. answeredContacts counts distinct
        // contacts with at least one call in callStatus 1. callsQty counts every call, repeated
        // attempts included. The campaignKeys filter is repeated inside the subquery so that only
        // the selected campaigns are aggregated.
        String selectSql = " SELECT campaignKey, name AS campaignName, "
                + "          DATE_FORMAT(creationDate, '%d/%m/%y %H:%i') AS campaignCreationDate, "
                + "         queue, queueDescription, totalContacts, "
                + "         IFNULL(dialedContacts, 0) AS dialedContacts, "
                + "         IF(totalContacts > 0, IFNULL(dialedContacts, 0) / totalContacts, 0) AS progressPercentage, "
                + "         IFNULL(answeredContacts, 0) AS answeredContacts, "
                + "         IF(totalContacts > 0, IFNULL(answeredContacts, 0) / totalContacts, 0) AS successPercentage, "
                + "         IFNULL(callsQty, 0) AS callsQty "
                + "     FROM campaigns c  "
                + "     LEFT JOIN ( "
                + "         SELECT campaignKey, COUNT(DISTINCT contactKey) AS dialedContacts, "
                + "             COUNT(DISTINCT(IF(callStatus = 1, contactKey, NULL))) AS answeredContacts, "
                + "             COUNT(*) AS callsQty "
                + "         FROM dialer_calls "
                + "         WHERE ( :campaignKeys = '' OR FIND_IN_SET(campaignKey, :campaignKeys) ) "
                + "         GROUP BY campaignKey "
                + "     ) calls_by_campaign USING (campaignKey ) "
                + "     WHERE ( :campaignKeys = '' OR FIND_IN_SET(campaignKey, :campaignKeys) ) "
                + "         AND ( :queues = '' OR FIND_IN_SET(queue, :queues) ) "
                + " ORDER BY campaignName, c.creationDate ";


        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("campaignKeys", campaignKeys)
                .addValue("queues", queues);
        
        log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

        List<JDialerCampaignStatistics> result = namedRepo.query(selectSql, 
                                                      selectParameters,
                                                      (rs, rowNum) -> {
                                                          return new JDialerCampaignStatistics(rs.getString("campaignKey"),
                                                                                               rs.getString("campaignName"),
                                                                                               rs.getString("campaignCreationdate"),
                                                                                               rs.getString("queue"),
                                                                                               rs.getString("queueDescription"),
                                                                                               rs.getInt("totalContacts"),
                                                                                               rs.getInt("dialedContacts"),
                                                                                               rs.getDouble("progressPercentage"),
                                                                                               rs.getInt("answeredContacts"),
                                                                                               rs.getDouble("successPercentage"),
                                                                                               rs.getInt("callsQty")
                                                          );
                                                      });
        
        return result;
    }
    
    
    @Transactional(readOnly=true)
    public List<JDialerReportAgentRefusal> selectAgentRefusals(String initialDate, String finalDate,
                                                                                             String campaignKeys,
                                                                                             String agents,
                                                                                             String queues,
                                                                                             int size,
                                                                                             int offset) {
        
        
        // Returns one page of refusals. The filters work as in selectDialerCalls: '' disables a
        // filter, values are comma-separated lists, and the date range is inclusive. agents is
        // matched against memberName.
        String selectSql = " SELECT campaign, "
                + "      DATE_FORMAT(campaignCreationDate, '%d/%m/%y %H:%i') AS campaignCreationDate, "
                + "      contactName, mainPhoneNumber, "
                + "      dialedPhoneNumber, DATE_FORMAT(calldate, '%d/%m/%Y') AS callDate, "
                + "      DATE_FORMAT(calldate ,'%H:%i:%s') AS callTime, queue, "
                + "     queueDescription, memberName, extension, attempt "
                + " FROM dialer_agents_refusals "
                + " WHERE calldate BETWEEN :initialDate AND :finalDate "
                + "      AND ( :campaignKeys = '' OR FIND_IN_SET(campaignKey, :campaignKeys) ) "
                + "     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) "
                + "     AND ( :queues = '' OR campaignKey IN (SELECT campaignKey FROM campaigns WHERE "
                + "FIND_IN_SET(queue, :queues) ) ) "
                + " ORDER BY dialer_agents_refusals.calldate DESC, callTime DESC, id DESC "
                + JSqlUtils.getLimitOffsetClauseWithParamsOrEmptyStr(size);


        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("campaignKeys", campaignKeys)
                .addValue("agents", agents)
                .addValue("queues", queues)
                .addValue("size", size)
                .addValue("offset", offset);

        
        log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

        List<JDialerReportAgentRefusal> result = namedRepo.query(selectSql, 
                                                      selectParameters,
                                                      (rs, rowNum) -> {
                                                          return new JDialerReportAgentRefusal(rs.getString("campaign"),
                                                                                    rs.getString("campaignCreationDate"),
                                                                                    rs.getString("contactName"),
                                                                                    rs.getString("mainPhoneNumber"),
                                                                                    rs.getString("dialedPhoneNumber"),
                                                                                    rs.getString("callDate"),
                                                                                    rs.getString("callTime"),
                                                                                    rs.getString("queue"),
                                                                                    rs.getString("queueDescription"),
                                                                                    rs.getString("memberName"),
                                                                                    rs.getString("extension"),
                                                                                    rs.getInt("attempt")
                                                          );
                                                      });
        
        return result;
    } 
    
    @Transactional(readOnly=true)
    public int countAgentRefusals(String initialDate, String finalDate, String campaignKeys, String agents, String queues) {
              
        // Repeats the WHERE clause of selectAgentRefusals so that the total matches the paged
        // rows.
        String countSql = " SELECT count(*) AS total "
                + " FROM dialer_agents_refusals "
                + " WHERE calldate BETWEEN :initialDate AND :finalDate "
                + "      AND ( :campaignKeys = '' OR FIND_IN_SET(campaignKey, :campaignKeys) ) "
                + "     AND ( :agents = '' OR FIND_IN_SET(memberName, :agents) ) "
                + "     AND ( :queues = '' OR campaignKey IN (SELECT campaignKey FROM campaigns WHERE "
                + "FIND_IN_SET(queue, :queues) ) ) ";

        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)
                .addValue("campaignKeys", campaignKeys)
                .addValue("agents", agents)
                .addValue("queues", queues);
        
        Integer result = namedRepo.queryForObject(countSql, 
                                                  selectParameters,
                                                  Integer.class);

        return result;
    }
    
    
    @Transactional(readOnly=true)
    public List<JDialerReportCampaign> selectCampaignList(String queues) {
        
        // Lists the campaigns, optionally narrowed to the given comma-separated queues, ordered by
        // name.
        String selectSql = " SELECT campaignKey, name, "
                + "      DATE_FORMAT(creationDate,'%d/%m/%y %H:%i') AS creationDate "
                + "  FROM campaigns c "
                + " WHERE ( :queues = '' OR FIND_IN_SET(queue, :queues) ) "
                + " ORDER BY name, c.creationDate; ";


        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("queues", queues);
        
        log.trace("SQL select: {}  with parameters: {}", selectSql, selectParameters);

        List<JDialerReportCampaign> result = namedRepo.query(selectSql, 
                                                      selectParameters,
                                                      (rs, rowNum) -> {
                                                          // The constructor takes name, creationDate and
                                                          // campaignKey, which is not the order of the SELECT
                                                          // columns.
                                                          return new JDialerReportCampaign(
                                                                                    rs.getString("name"),
                                                                                    rs.getString("creationDate"),
                                                                                    rs.getString("campaignKey")
                                                          );
                                                      });
        
        return result;
    } 
    
    
    // ----------------------------------------------------------------------------
    // ---- Campaign
    // ----------------------------------------------------------------------------

    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public Integer saveCampaign(JDialerCampaign campaign) {

        // Upsert: when the insert hits an existing unique key, totalContacts grows by
        // contactsAdded, and queue and queueDescription are overwritten. name and creationDate
        // keep their stored values. For example, a stored 100 plus 50 added becomes 150. Calling
        // this again with the same campaign adds its contacts again. :contactsAdded is bound once
        // and used in both places.
        String insertSql = "INSERT INTO  campaigns "
                + "(campaignKey, name, creationDate, totalContacts, queue, queueDescription) "
                + " VALUES(:campaignKey, :name, :creationDate, :contactsAdded, :queue, :queueDescription) "
                + " ON DUPLICATE KEY UPDATE totalContacts = totalContacts + :contactsAdded, "
                + "     queue = :queue, queueDescription = :queueDescription ";
        
        SqlParameterSource insertParameters = new MapSqlParameterSource()
                .addValue("campaignKey", getCampaignKey(campaign.getName(),campaign.getCreationDate()))
                .addValue("name",campaign.getName())
                .addValue("creationDate",sdf.format(new Date(campaign.getCreationDate())), Types.TIMESTAMP)
                .addValue("contactsAdded", campaign.getAddedContacts())
                .addValue("queue",campaign.getQueue())
                .addValue("queueDescription", campaign.getQueueDescription());
        
        log.debug("Sql insert: {}  with parameters: {}", insertSql, insertParameters);
        
        // MySQL reports 1 affected row for a new campaign, 2 for an updated one, and 0 when the
        // update changes nothing. An example of the last case is 0 contacts added with the same
        // queue values.
        return namedRepo.update(insertSql, insertParameters);
    }
    
    
    
    // ----------------------------------------------------------------------------
    // ---- Call Classification
    // ----------------------------------------------------------------------------

     @Transactional(readOnly=true)
     public List<JDialerCallClassification> selectCallsDialedByLinkedId(String linkedId) {

         // Returns every call that shares one linkedid, oldest first, with only the fields that
         // this constructor takes.
         SqlParameterSource selectParameters = new MapSqlParameterSource("linkedId", linkedId);
         String selectSql = "SELECT id, memberName,  extension, queue, linkedid " +
                                  " FROM dialer_calls WHERE linkedId = :linkedId  " +
                                  " ORDER BY callDate";

        List<JDialerCallClassification> result = namedRepo.query(selectSql, 
                                                      selectParameters,
                                                      (rs, rowNum) -> {
                                                          return new JDialerCallClassification(rs.getLong("id"),
                                                                                    rs.getString("memberName"),
                                                                                    rs.getString("extension"),
                                                                                    rs.getString("queue"),
                                                                                    rs.getString("linkedid")
                                                          );
                                                      });
        
        return result;
        
    }

    
    @Transactional(rollbackFor=Exception.class, propagation = Propagation.REQUIRED)
    public List<JDialerCallClassification> updateCallClassification(String classification, List<Long> ids) {
           
        // The "__NO_CLASSIFICATION__" token is stored as SQL NULL. This is the same convention the
        // report filters undo with IFNULL, so clearing a classification and then filtering on the
        // token finds the call again. classification must not be null, because equals is called on
        // it.
        SqlParameterSource updateParameters = new MapSqlParameterSource()
                .addValue("classification", classification.equals("__NO_CLASSIFICATION__")? null : classification)
                .addValue("ids", ids);
        
        String updateSql = "  UPDATE dialer_calls SET callClassification = :classification "
                + "WHERE id in ( :ids )  ";
        
        log.debug("Sql update : {}  with parameters: {}", updateSql,  updateParameters);
        
        int updatedCallsQty = namedRepo.update(updateSql, updateParameters);
        
        // When no row was updated, the select is skipped and an empty list is returned.
        if (updatedCallsQty == 0) {
            
            return new ArrayList<>();
        }
        
        SqlParameterSource selectParameters = new MapSqlParameterSource("ids",ids);
        // The rows are read back in the same transaction as the update, so the classification they
        // return is the new one. Ids with no matching row are simply missing from the result.
        String selectSql = "  SELECT id, campaign, campaignCreationDate, "
                + " dialedPhoneNumber, callDate, talkTime, memberName, "
                + " extension, queue, queueDescription, callClassification, "
                + " callStatus, linkedid "
                + " FROM dialer_calls WHERE id in ( :ids )";
        
        log.debug("Sql select : {}  with parameters: {}", selectSql,  selectParameters);
        
        List<JDialerCallClassification> result = namedRepo.query(
                                                      selectSql, 
                                                      selectParameters,
                                                      (rs, rowNum) -> {
                                                          // campaignCreationDate and callDate must be non-null
                                                          // here, because getTime() is called on the timestamp
                                                          // that is read.
                                                          return new JDialerCallClassification(rs.getLong("id"),
                                                                                    rs.getString("campaign"),
                                                                                    rs.getTimestamp("campaignCreationDate").getTime(),
                                                                                    rs.getString("dialedPhoneNumber"),
                                                                                    rs.getTimestamp("callDate").getTime(),
                                                                                    rs.getString("queue"),
                                                                                    rs.getString("queueDescription"),
                                                                                    rs.getString("memberName"),
                                                                                    rs.getString("extension"),
                                                                                    rs.getInt("callStatus"),
                                                                                    rs.getString("callClassification"),
                                                                                    rs.getInt("talkTime"),
                                                                                    rs.getString("linkedid")
                                                          );
                                                      });
        
        return result;                                       
    }
    
    
}
