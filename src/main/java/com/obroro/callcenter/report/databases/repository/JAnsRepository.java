/*
 * Stores and reads call protocol rows in the ans_protocol table through the named-parameter
 * template bound to the report DataSource. Saving derives the group id from the protocol text and
 * returns the generated key, while the readers find each group's highest protocol for today, look
 * up one protocol, or page through protocols within a date range. selectAnsProtocolByDate and
 * countAnsProtocol use the same WHERE filter, so the count matches the number of rows that paging
 * goes through. Sort keywords are reduced to ASC or DESC before they are concatenated into SQL,
 * and all values are passed as bound parameters.
 */
package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JAnsProtocol;
import com.obroro.callcenter.report.util.JSqlUtils;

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
public class JAnsRepository {
    
    @Autowired
    @Qualifier("callcenterReportNamedJdbcTemplate")
    private NamedParameterJdbcTemplate namedRepo;
    
    private static final Logger log = LoggerFactory.getLogger(JAnsRepository.class);

    
    /**
     * Joins the caller's transaction if one is active and rolls back on checked as well as
     * unchecked exceptions; a protocol shorter than 15 characters makes charAt throw
     * StringIndexOutOfBoundsException before any SQL runs.
     */
    @Transactional(rollbackFor = Exception.class, propagation= Propagation.REQUIRED)
    public Long saveAnsProtocol(JAnsProtocol ansProtocol ) {

        // the group id is the digit at position 14 of the protocol number
        char idGroupAns = ansProtocol.getAnsProtocol().charAt(14);        
        String insertSql = "" +
        		" INSERT INTO ans_protocol(" + 
                "  ansProtocol, linkedid, idGroupAns, queue, callType" +
                " )" +
                "  VALUES (" + 
                " :ansProtocol, :linkedid, :idGroupAns, :queue, :callType" +
                ") ";
        // Character.getNumericValue turns the digit character into its value, so '3' becomes 3,
        // but a letter such as 'A' yields 10 and a symbol yields -1.
        SqlParameterSource insertParameters = new MapSqlParameterSource()
                .addValue("ansProtocol", ansProtocol.getAnsProtocol())
                .addValue("linkedid", ansProtocol.getLinkedid()) 
                .addValue("idGroupAns", Character.getNumericValue(idGroupAns)) 
                .addValue("queue", ansProtocol.getQueue()) 
                .addValue("callType", ansProtocol.getCallType());                
        log.debug("Sql insert: {}  with parameters: {}", insertSql, insertParameters);        
        KeyHolder holder = new GeneratedKeyHolder();        
        namedRepo.update(insertSql, insertParameters, holder);        
        Long id = holder.getKey().longValue();
        return id;
    }
    
    
    @Transactional(readOnly = true)
    public List<JAnsProtocol> selectLastProtocolByQueue(  ) {
        
        // One-based characters 7 to 14 hold a yyyyMMdd date, the same span that ends just before
        // the zero-based index 14 read as the group digit on insert, so only today's protocols
        // count. MAX compares strings, so it picks the numerically greatest only when a group's
        // protocols have equal length.
        String selectSql = "" + 
                "  SELECT idGroupAns, MAX(ansProtocol) AS ansProtocol" +
                "    FROM ans_protocol " + 
                "    WHERE SUBSTR(ansProtocol FROM 7 FOR 8) = DATE_FORMAT(NOW(),'%Y%m%d')" + 
                "    GROUP BY idGroupAns ORDER BY idGroupAns   ";
        
        log.trace("SQL select: {} ", selectSql);
        // Returns one entry per group that has a protocol today, ordered by group id, or an empty
        // list when there are none.
        List<JAnsProtocol> result = namedRepo.query(selectSql,
                        (rs, rowNum) ->
                           new JAnsProtocol(rs.getString("ansProtocol"), rs.getInt("idGroupAns")));
        return result;
    }
    
    
    @Transactional(readOnly = true)
    public List<JAnsProtocol> selectProtocolByAnsProtocol(final String ansNumber ) {
        
        // UNIX_TIMESTAMP gives seconds, which the mapper multiplies by 1000 to get epoch
        // milliseconds.
        String selectSql = "" +
                " SELECT id, UNIX_TIMESTAMP(callDate) AS ansDate, "
                + "       idGroupAns, queue, callType, ansProtocol, linkedid AS linkedid"  
                + "   FROM ans_protocol " + 
                "    WHERE ansProtocol = :ansNumber  ";
        
        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("ansNumber", ansNumber);        
        
        log.trace("SQL select: {}  with parameters: {}", 
                selectSql,  selectParameters);
        
        // Exact match, so the list is empty for an unknown number and otherwise holds every row
        // stored under that protocol.
        List<JAnsProtocol> result = namedRepo.query(selectSql, 
                 selectParameters,
                        (rs, rowNum) -> 
                           new JAnsProtocol(rs.getLong("id"), rs.getString("ansProtocol"),
                                   rs.getString("linkedId"),
                                   rs.getInt("idGroupAns"), rs.getString("queue"),
                                   rs.getInt("callType"), rs.getLong("ansDate") * 1000));
        return result;
    }
    
    
    @Transactional(readOnly = true)
    public List<JAnsProtocol> selectAnsProtocolByDate(final String initialDate, final String finalDate,             
            final String ansNumber, 
            final Integer size, final Integer offset,  
            final String dateOrder, final String ansOrder) {
        
        // Rows are grouped per protocol, keeping the earliest call date and the smallest linkedid
        // of each, and BETWEEN includes both bounds. An empty ansNumber skips the protocol filter;
        // otherwise it is a comma-separated list, so "P1,P2" keeps only those two protocols. The
        // helper's text comes after ORDER BY, so any limit it produces applies to the sorted
        // groups.
        String selectSql = "" +
                "  SELECT UNIX_TIMESTAMP(MIN(callDate)) AS ansDate, "
                + "        ansProtocol, MIN(linkedid) AS linkedid" 
                + "   FROM ans_protocol " +
                "   WHERE callDate BETWEEN :initialDate AND :finalDate " +       
                "      AND (:ansNumber = '' or FIND_IN_SET(ansProtocol , :ansNumber)) " +
                "  GROUP BY ansProtocol " + 
                "  ORDER BY callDate " + sortDirection(dateOrder) + ",  ansProtocol " + sortDirection(ansOrder) + " "+ 
                JSqlUtils.getLimitOffsetOrEmptyStr(size, offset);
        
        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)                 
                .addValue("ansNumber", ansNumber);        
        
        log.trace("SQL select: {}  with parameters: {}", 
                selectSql, selectParameters);
        
        List<JAnsProtocol> result = namedRepo.query(selectSql, 
                selectParameters,
                        (rs, rowNum) -> 
                           new JAnsProtocol(rs.getString("ansProtocol"), rs.getString("linkedId"),
                                   rs.getLong("ansDate") * 1000));
        return result;
    }
    
    
    @Transactional(readOnly = true)
    public Integer countAnsProtocol(final String initialDate, final String finalDate,
            final String ansNumber) {
        
        // Uses the same date and protocol filter as selectAnsProtocolByDate, and counts distinct
        // protocols, one per row of that list.
        String countSql = ""
        		+ "  SELECT  COUNT(DISTINCT ansProtocol) AS total" 
                + "    FROM ans_protocol"
                + "  WHERE callDate BETWEEN  :initialDate AND :finalDate " +
                "  AND (:ansNumber = '' or FIND_IN_SET(ansProtocol , :ansNumber))";
        MapSqlParameterSource selectParameters = new MapSqlParameterSource()
                .addValue("initialDate", initialDate)
                .addValue("finalDate", finalDate)                 
                .addValue("ansNumber", ansNumber);        
        
        log.trace("SQL select: {}  with parameters: {}", 
                countSql, selectParameters);
        
        // COUNT always returns one row, so this yields a number, 0 when nothing matches, and never
        // an empty result.
        Integer result = namedRepo.queryForObject(countSql, 
                 selectParameters, Integer.class);
        return result;
    }

    
    // only a fixed sort keyword may go into the ORDER BY clause
    private static String sortDirection(final String order) {
        // Case and surrounding spaces are ignored, so " desc " gives DESC, while null, "" or any
        // other text gives ASC.
        return "DESC".equalsIgnoreCase(order == null ? null : order.trim()) ? "DESC" : "ASC";
    }
    
}
