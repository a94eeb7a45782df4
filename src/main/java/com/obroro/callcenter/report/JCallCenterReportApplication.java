/*
 * Spring Boot entry point that starts the report application with component scanning,
 * auto-configuration and scheduled tasks enabled.
 */
package com.obroro.callcenter.report;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableScheduling
public class JCallCenterReportApplication {

	public static void main(String[] args) {
		SpringApplication.run(JCallCenterReportApplication.class, args);
	}

}
