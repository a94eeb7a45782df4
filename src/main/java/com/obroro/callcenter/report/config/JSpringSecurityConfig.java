/*
 * Secures the report API with three filters. Every request passes a CORS filter, then a token
 * filter that may set the Spring Security authentication, then a logger that times the request.
 * The token filter tries, in order, a fixed token, a stored public access token and the remote
 * auth service; a request with no token gets admin rights only if it comes from loopback. Only the
 * login, token-refresh and log POST endpoints and all OPTIONS requests are open; any other request
 * needs the authentication the token filter may set.
 */
package com.obroro.callcenter.report.config;

import com.obroro.apphostauthclient.EModule;
import com.obroro.apphostauthclient.JAuthenticationService;
import com.obroro.apphostauthclient.JUser;
import com.obroro.callcenter.report.entities.JPublicAccessToken;
import com.obroro.callcenter.report.service.IPublicAccessTokenService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.access.channel.ChannelProcessingFilter;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.preauth.AbstractPreAuthenticatedProcessingFilter;
import org.springframework.web.filter.GenericFilterBean;
import org.springframework.web.filter.OncePerRequestFilter;

import retrofit2.Response;

@EnableWebSecurity
@Configuration
public class JSpringSecurityConfig extends WebSecurityConfigurerAdapter {
	private static final Logger LOGGER = LoggerFactory.getLogger(JSpringSecurityConfig.class);

	private static final String URA_TOKEN = "<ura-token>";

	@Autowired
	private JAuthenticationService authService;
	@Autowired
	private IPublicAccessTokenService publicAccessTokenService;

	@Override
	protected void configure(HttpSecurity httpSecurity) throws Exception {
		// Filter placement sets their order: CORS runs before channel processing, the token filter
		// before the username/password filter, and the request logger after the pre-authentication
		// filter, so the logger sees the principal the token filter chose.
		httpSecurity.csrf().disable().authorizeRequests().antMatchers(HttpMethod.POST, "/api/v1/login",
				"/api/v1/refresh-token", "/api/v1/log/{packageName:.+}").permitAll().antMatchers(HttpMethod.OPTIONS)
				.permitAll().anyRequest().authenticated().and().addFilterBefore(new JCorsFilter(),
						ChannelProcessingFilter.class)
				.addFilterBefore(new JWTAuthenticationFilter(), UsernamePasswordAuthenticationFilter.class)
				.addFilterAfter(new JRequestLogger(), AbstractPreAuthenticatedProcessingFilter.class);
	}

	/**
	 * Inner class so it can use the injected authService and publicAccessTokenService of the
	 * enclosing configuration.
	 */
	private class JWTAuthenticationFilter extends GenericFilterBean {
		@Override
		public void doFilter(final ServletRequest req, final ServletResponse res, final FilterChain chain)
				throws IOException, ServletException {

			// Clears any authentication left on this thread, so a request that matches no branch
			// below stays anonymous and is rejected for protected URLs.
			SecurityContextHolder.getContext().setAuthentication(null);

			// ------- TOKEN
			HttpServletRequest request = (HttpServletRequest) req;
			HttpServletResponse response = (HttpServletResponse) res;
			// Strips the context path and its slash, e.g. with context "/report" the URI
			// "/report/api/v1/ans" becomes "api/v1/ans".
			String targetURL = request.getRequestURI().replace(request.getContextPath() + "/", "");
			// Não deve validar resources estáticos
			boolean validate = !isStaticResource(targetURL);

			if (validate) {
				// URLs starting with "api" but not "api/" (such as "apix") end here with 404 and
				// never reach the rest of the chain.
				if (targetURL.startsWith("api/")) {
					String token = request.getHeader("Authorization");

					// Se existe header, ele deve ser válido
					if (token != null && !token.isEmpty()) {
						// replaceAll treats its pattern as a regex and removes every "Bearer "
						// occurrence, not only a leading one.
						token = token.replaceAll("Bearer ", "");
						if (token.equals(URA_TOKEN)) {
							// Esse token visível é para poder enviar requests da URA
							List<SimpleGrantedAuthority> authorities = new ArrayList<>();
							authorities.add(new SimpleGrantedAuthority("ROLE_ADMIN"));

							Authentication authentication = new UsernamePasswordAuthenticationToken("URA_USER", null,
									authorities);
							SecurityContextHolder.getContext().setAuthentication(authentication);
						} else {
							Optional<JPublicAccessToken> find = publicAccessTokenService.findByValue(token);
							// A stored token passes if it is marked visible, whatever its
							// expiration date, or if its expiration date is still in the future.
							if (find.isPresent() && (find.get().getVisible() || find.get().getExpirationDate().after(new Date()))) {
								// Token de acesso público visível ou ainda não expirado
								List<SimpleGrantedAuthority> authorities = new ArrayList<>();
								authorities.add(new SimpleGrantedAuthority("ROLE_TOKEN"));

								Authentication authentication = new UsernamePasswordAuthenticationToken(
										find.get().getName(), null, authorities);
								SecurityContextHolder.getContext().setAuthentication(authentication);
							} else {
								// --------- Validação
								String moduleName = request.getHeader("Flux-Module-Name");
								if (moduleName == null || moduleName.isEmpty())
									moduleName = EModule.CALL_CENTER_SUPERVISOR.name();

								// Any token that matched neither the fixed value nor a usable
								// public token is validated remotely; a failed call gives a null
								// body, so no authentication is set and the request continues
								// anonymous.
								Response<JUser> auth = authService.validateToken(token, moduleName);
								JUser user = auth.body();
								if (user != null && user.getUserRole() != null && !user.getUserRole().isEmpty()) {
									List<SimpleGrantedAuthority> authorities = user.getUserRole().stream()
											.map(s -> new SimpleGrantedAuthority(s.name()))
											.collect(Collectors.toList());

									// Only the first role is checked; a user whose first role is
									// ROLE_NO_ACCESS is refused with an exception instead of
									// continuing anonymous.
									if (authorities.get(0).getAuthority().equalsIgnoreCase("ROLE_NO_ACCESS")) {
										throw new BadCredentialsException(
												"Esse usuário não tem permissão para acessar essa página.");
									}

									Authentication authentication = new UsernamePasswordAuthenticationToken(user, null,
											authorities);
									SecurityContextHolder.getContext().setAuthentication(authentication);

								}
							}
						}
					} else {
						// Sem token, apenas requests locais recebem acesso de admin
						Boolean isLocalRequest = isLocalRequest(request);

						LOGGER.debug("url: " + request.getRequestURI().replace(request.getContextPath() + "/", "")
								+ " - is local request: " + isLocalRequest);

						// Without an Authorization header, non-local requests get no
						// authentication and are then rejected by the authenticated() rule for
						// protected URLs.
						if (isLocalRequest) {
							List<SimpleGrantedAuthority> authorities = new ArrayList<>();
							authorities.add(new SimpleGrantedAuthority("ROLE_ADMIN"));

							JUser user = new JUser("Internal Request", "internal-request", "", "");
							Authentication authentication = new UsernamePasswordAuthenticationToken(user, null,
									authorities);
							SecurityContextHolder.getContext().setAuthentication(authentication);
						}

					}
				} else {
					response.setStatus(HttpStatus.NOT_FOUND.value());
					return;
				}
			}

			// Reached both for authenticated and anonymous requests; access decisions are left to
			// the rules set in configure.
			chain.doFilter(req, res);
		}
	}

	/**
	 * Any path not starting with "api" skips token handling entirely and is passed down the chain.
	 */
	private boolean isStaticResource(String url) {
		return !url.startsWith("api");
	}

	private boolean isLocalRequest(HttpServletRequest request) {
		getClientIp(request);
		if (request == null || !isLoopbackAddress(request.getRemoteAddr()))
			return false;
		String forwardedFor = request.getHeader("X-FORWARDED-FOR");
		if (forwardedFor == null || forwardedFor.isEmpty())
			return true;
		for (String hop : forwardedFor.split(",")) {
			if (!isLoopbackAddress(hop.trim()))
				return false;
		}
		return true;
	}

	private boolean isLoopbackAddress(String clientIp) {
		if (clientIp == null)
			return false;
		switch (clientIp) {
		case "::ffff:127.0.0.1":
		case "127.0.0.1":
		case "::1":
		case "0:0:0:0:0:0:0:1":
			return true;
		default:
			return false;
		}
	}

	/**
	 * Prefers the first-seen X-FORWARDED-FOR header value over the remote address and logs both at
	 * debug level.
	 */
	private String getClientIp(HttpServletRequest request) {
		String clientIp = "";

		if (request != null) {
			clientIp = request.getHeader("X-FORWARDED-FOR");
			if (clientIp == null || "".equals(clientIp))
				clientIp = request.getRemoteAddr();
			LOGGER.debug("url: " + request.getRequestURI().replace(request.getContextPath() + "/", "")
					+ " - clientIp: " + clientIp + " (X-FORWARDED-FOR: " + request.getHeader("X-FORWARDED-FOR")
					+ ", remoteAddr: " + request.getRemoteAddr() + ")");
		}
		return clientIp;
	}

	private class JRequestLogger extends OncePerRequestFilter {
		@Override
		protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
				FilterChain filterChain) throws ServletException, IOException {
			// Measures the time spent in the rest of the chain; all logging happens after the
			// response is produced, so the status is final.
			long startTime = System.currentTimeMillis();

			filterChain.doFilter(request, response);

			// startTime modulo 10000 gives a short tag for matching lines, e.g. 1700000012345
			// becomes 2345.
			StringBuffer reqInfo = new StringBuffer().append("[").append(startTime % 10000).append("] ")
					.append(request.getMethod()).append(" ").append(request.getRequestURL());

			String queryString = request.getQueryString();
			if (queryString != null) {
				reqInfo.append("?").append(queryString);
			}

			String username = "anonymousUser";
			Authentication auth = SecurityContextHolder.getContext().getAuthentication();
			// Exact class comparison: URA and public-token requests, whose principals are strings,
			// are logged as anonymousUser.
			if (auth != null && auth.getPrincipal().getClass() == JUser.class) {
				JUser user = (JUser) auth.getPrincipal();
				username = user.getUsername();
			}
			reqInfo.append(", principalName=").append(username);

			long duration = System.currentTimeMillis() - startTime;
			LOGGER.debug(reqInfo + ": returned status=" + response.getStatus() + " in " + duration + "ms");
		}

	}
}
