/*
 * Builds two JDBC DataSources from external properties, one for the report database and one for
 * the CDR database, and wraps each in the templates that repositories inject by qualifier. The
 * report source is marked primary, so any unqualified DataSource injection resolves to it, and it
 * gets both a plain and a named-parameter template.
 */
package com.obroro.callcenter.report.databases.config;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * DataSource configuration 
 */
@Configuration
public class JDataSourceConfig {

	/**
	 * Properties under the prefix are bound onto the DataSource after it is built, so the URL,
	 * credentials and pool settings come only from configuration.
	 */
	@Bean
    @Qualifier("callcenterReportDataSource")
    @Primary
    @ConfigurationProperties(prefix = "callcenter-report.datasource")
	DataSource callcenterReportDataSource() {
		return DataSourceBuilder.create().build();
	}
	
	/**
	 * The parameter qualifier picks the report source by name because two DataSource beans exist.
	 */
	@Bean
	@Qualifier("callcenterReportJdbcTemplate")
	JdbcTemplate callcenterReportJdbcTemplate(@Qualifier("callcenterReportDataSource") DataSource callcenterReportDataSource) {
		return new JdbcTemplate(callcenterReportDataSource);
	}

	@Bean
	@Qualifier("callcenterReportNamedJdbcTemplate")
	NamedParameterJdbcTemplate callcenterReportNamedJdbcTemplate(@Qualifier("callcenterReportDataSource") DataSource callcenterReportDataSource) {
		return new NamedParameterJdbcTemplate(callcenterReportDataSource);
	}
	
	/**
	 * Not primary, so it reaches only injection points that ask for it by this qualifier.
	 */
	@Bean
	@Qualifier("asteriskCdrDataSource")
	@ConfigurationProperties(prefix = "asteriskcdrdb.datasource")
	DataSource asteriskCdrDataSource() {
		return DataSourceBuilder.create().build();
	}
	
	@Bean
	@Qualifier("asteriskCdrJdbcTemplate")
	JdbcTemplate asteriskCdrJdbcTemplate(@Qualifier("asteriskCdrDataSource") DataSource asteriskCdrDataSource) {
		return new JdbcTemplate(asteriskCdrDataSource);
	}
	
	
}
