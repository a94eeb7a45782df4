/*
 * Keeps one description per queue in queues_description. An upsert looks the queue up and then
 * either inserts a new row or updates the description, a lookup returns the first matching row as
 * an Optional, and a bulk delete empties the table. Queue and description are bound through
 * String.valueOf, so a null argument is stored or matched as the text "null".
 */
package com.obroro.callcenter.report.databases.repository;

import com.obroro.callcenter.report.entities.JQueuesDescriptions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class JQueuesDescriptionsRepository {

    @Autowired
    @Qualifier("callcenterReportJdbcTemplate")
    JdbcTemplate queuesDescriptionsRepo;

    private static final Logger log = LoggerFactory.getLogger(JQueuesDescriptionsRepository.class);

    /**
     * The lookup and the write run in the same transaction, which rolls back on any Exception.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void insertOrUpdateQueuesDescriptions(String queue, String description) {

        // An empty Optional means no row exists yet, so a new row is inserted; otherwise the
        // existing description is overwritten.
        if (!this.findQueueDescriptionByQueue(queue).isPresent()) {
            StringBuilder sqlInsertQueueDescription = new StringBuilder();

            sqlInsertQueueDescription.append("INSERT INTO queues_description (queue, description) ")
                    .append(" VALUES (").append("?").append(",")
                    .append("?").append(")");

            log.trace("Starting sql insert commands: {}", sqlInsertQueueDescription);
            queuesDescriptionsRepo.update(sqlInsertQueueDescription.toString(),
                    String.valueOf(queue), String.valueOf(description));
        } else {
            StringBuilder sqlUpdateQueueDescription = new StringBuilder();

            sqlUpdateQueueDescription
                    .append("UPDATE queues_description SET")
                    .append(" description = ")
                    .append("?")
                    .append(" WHERE queue = ").append("?");

            log.trace("Starting sql update commands: {}", sqlUpdateQueueDescription);
            // Arguments are description then queue, matching SET before WHERE; if several rows
            // share the queue, all of them are updated.
            queuesDescriptionsRepo.update(sqlUpdateQueueDescription.toString(),
                    String.valueOf(description), String.valueOf(queue));
        }
    }
    @Transactional(readOnly = true)
    public Optional<JQueuesDescriptions> findQueueDescriptionByQueue(String queue) {

        String sqlFindQueue = "SELECT * FROM queues_description WHERE queue = ?";

        JQueuesDescriptions queueDesc = queuesDescriptionsRepo.query(sqlFindQueue, new ResultSetExtractor<JQueuesDescriptions>() {
            @Override
            public JQueuesDescriptions extractData(ResultSet rs) throws SQLException, DataAccessException {
                // Only the first row is read; no row yields null, which becomes an empty Optional
                // below.
                return rs.next() ? new JQueuesDescriptions(
                        rs.getInt("id"),
                        rs.getString("queue"),
                        rs.getString("description")) : null;
            }
        }, String.valueOf(queue));

        log.trace(sqlFindQueue);
        return Optional.ofNullable(queueDesc);
    }

    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void deleteAll() {
        // No WHERE clause, so every row is removed; runs inside a transaction that rolls back on
        // any Exception.
        queuesDescriptionsRepo.execute("DELETE FROM queues_description");
    }
}
