/*
 * Builds the client for the remote auth server named by the auth.server property and exposes its
 * token service as a bean, which the security filter and the login controller both inject.
 */
package com.obroro.callcenter.report.config;

import com.obroro.apphostauthclient.JAuthAPI;
import com.obroro.apphostauthclient.JAuthenticationService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class JBeanConfig {
	
	@Value("${auth.server}")
	private String authServer;
	
	@Bean
	public JAuthenticationService authenticationService() {
		return new JAuthAPI(authServer).getTokenService();
	}
}
