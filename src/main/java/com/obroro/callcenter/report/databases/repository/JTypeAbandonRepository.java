/*
 * Lists the abandon types found in queue_caller_abandon, one entry for each distinct _type value
 * in ascending order, by querying through the JdbcTemplate bean named
 * callcenterReportJdbcTemplate.
 */
package com.obroro.callcenter.report.databases.repository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class JTypeAbandonRepository {
	@Autowired
	@Qualifier("callcenterReportJdbcTemplate")
	JdbcTemplate typeRepo;

	public List<String>selectTypesAbandon(){
		// queryForList maps the single selected column to a String for each row, and an empty
		// table gives an empty list.
		return typeRepo.queryForList("SELECT DISTINCT _type AS type FROM  queue_caller_abandon ORDER BY _type",
				String.class);
	}
}
