/*
 * Loads the cnl.dat classpath resource into a JBilling bean at startup; any failure to open or
 * read it is rethrown unchecked, so the application context fails to start.
 */
package com.obroro.callcenter.report.config;

import com.obroro.billing.cdr.JBilling;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;

@Configuration
public class JCNLBean {

	@Value("classpath:cnl.dat")
    private Resource cnlResource;
	
	@Bean
	public JBilling getBilling() {
		try {
			
			return new JBilling(cnlResource.getInputStream());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
}
