/*
 * Sets four fixed CORS headers on every response and then always passes the request on unchanged,
 * so this filter never ends a request by itself.
 */
package com.obroro.callcenter.report.config;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Adds the CORS headers to every response, for any origin. A preflight (OPTIONS) request goes on
 * down the chain, where the security config permits it and Spring MVC answers it.
 */
public class JCorsFilter implements Filter {

	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
			throws IOException, ServletException {
		// The cast assumes an HTTP container; any other response type would throw
		// ClassCastException here.
		HttpServletResponse response = (HttpServletResponse) res;

		// Browsers refuse a wildcard origin on credentialed requests, so cookies are not accepted
		// cross-origin with this header set.
		response.setHeader("Access-Control-Allow-Origin", "*");
		response.setHeader("Access-Control-Allow-Methods", "GET, POST, PUT, PATCH, DELETE, OPTIONS");
		response.setHeader("Access-Control-Allow-Headers",
				"Authorization, Content-Type, Accept, Origin, X-Requested-With, Flux-Module-Name");
		// A browser may reuse a preflight answer for up to 3600 seconds, so a header change can
		// take an hour to reach clients.
		response.setHeader("Access-Control-Max-Age", "3600");

		// The headers are set before the chain runs because once the body is committed, headers
		// can no longer be added.
		chain.doFilter(req, res);
	}
}
