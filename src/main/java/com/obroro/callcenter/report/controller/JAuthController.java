/*
 * Proxies login and token refresh to the remote auth service for the call-center supervisor
 * module. Login forwards the credentials and turns the remote result into an HTTP status, refusing
 * users whose first role denies access. Refresh only revalidates the given token and returns it
 * unchanged with the user it belongs to.
 */
package com.obroro.callcenter.report.controller;

import com.obroro.apphostauthclient.EModule;
import com.obroro.apphostauthclient.ERole;
import com.obroro.apphostauthclient.JAuthenticationService;
import com.obroro.apphostauthclient.JLogin;
import com.obroro.apphostauthclient.JLoginResponse;
import com.obroro.apphostauthclient.JToken;
import com.obroro.apphostauthclient.JUser;

import io.swagger.annotations.Api;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import retrofit2.Response;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "Auth controller")
@RestController
@RequestMapping("/api/v1")
public class JAuthController {

	@Autowired
	private JAuthenticationService service;
	
	@ApiIgnore
	@PostMapping("/login")
	public ResponseEntity<JLoginResponse> login(@RequestBody JLogin login) throws IOException {
		
		//Seta sempre o módulo quando faz auth
		login.setModule(EModule.CALL_CENTER_SUPERVISOR.name());
		
		// The remote call may throw IOException, which propagates out of the handler.
		Response<JLoginResponse> res = service.login(login);
		if(res.isSuccessful()) {
			JLoginResponse loginResponse = res.body();
			
			// Only the first role returned by the iterator is checked, so a user with
			// ROLE_NO_ACCESS listed first gets 403 even if other roles follow.
			if(loginResponse==null || loginResponse.getUser().getUserRole().iterator().next().equals(ERole.ROLE_NO_ACCESS))
				return ResponseEntity.status(HttpStatus.FORBIDDEN).build();
			
			return ResponseEntity.status(HttpStatus.OK).body(loginResponse);
		}
		
		// Mirrors the remote server's status code, e.g. a 401 from the auth server becomes a 401
		// here.
		return ResponseEntity.status(HttpStatus.resolve(res.code())).build();
	}

	@ApiIgnore
	@PostMapping("/refresh-token")
	public ResponseEntity<JLoginResponse> refreshToken(@RequestBody String token) throws IOException {
		
		Response<JUser> res = service.validateToken(token, EModule.CALL_CENTER_SUPERVISOR.name());
		if(res.isSuccessful()) {
			JUser user = res.body();
			// No new token is issued; the same token is returned alongside the user it validated
			// to.
			return ResponseEntity.status(HttpStatus.OK).body(new JLoginResponse(user, new JToken(token)));
		}
		
		// Every unsuccessful validation, whatever the remote status code, is reported as 401.
		return ResponseEntity.status(HttpStatus.UNAUTHORIZED).build();
	}	
}
