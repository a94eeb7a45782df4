// Stand-in for the maker's sign-in service, reached in the real library over HTTP: answers login and
// token checks in-process from a users file. Tokens are random, issued per login and kept in memory
// only (lost on restart, never expire while the process runs); no fixed token is accepted.
package com.obroro.apphostauthclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Users file format (java.util.Properties, UTF-8), one user a line:
 * {@code username = password ; ROLE_A, ROLE_B ; name ; email ; phone}. At least one role; the order
 * of the roles is kept. Passwords are plain text: the file is test data for the stand-in only.
 */
class JUsersFileAuthService implements JAuthenticationService {
	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

	private static final class Account {
		final byte[] password;
		final JUser user;

		Account(String password, JUser user) {
			this.password = password.getBytes(StandardCharsets.UTF_8);
			this.user = user;
		}
	}

	private final Map<String, Account> accounts;
	/** token → username, for the tokens issued by {@link #login(JLogin)}. */
	private final Map<String, String> issuedTokens = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	JUsersFileAuthService(Map<String, Account> accounts) {
		this.accounts = Collections.unmodifiableMap(accounts);
	}

	static JUsersFileAuthService fromClasspath(String resource) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = JUsersFileAuthService.class.getClassLoader();
		try (InputStream in = loader.getResourceAsStream(resource)) {
			if (in == null)
				throw new IllegalStateException("auth stand-in: users file classpath:" + resource + " not found");
			return new JUsersFileAuthService(parse(new InputStreamReader(in, StandardCharsets.UTF_8), resource));
		} catch (IOException e) {
			throw new IllegalStateException("auth stand-in: cannot read classpath:" + resource, e);
		}
	}

	private static Map<String, Account> parse(Reader reader, String source) throws IOException {
		Properties props = new Properties();
		props.load(reader);
		Map<String, Account> accounts = new HashMap<>();
		for (String username : props.stringPropertyNames()) {
			String[] f = props.getProperty(username).split(";", -1);
			if (f.length != 5)
				throw new IllegalStateException(source + ": user '" + username
						+ "' needs 'password ; roles ; name ; email ; phone', got " + f.length + " field(s)");
			String password = f[0].trim();
			if (password.isEmpty())
				throw new IllegalStateException(source + ": user '" + username + "' has an empty password");
			List<ERole> roles = new ArrayList<>();
			for (String role : f[1].split(",")) {
				if (role.trim().isEmpty())
					continue;
				try {
					roles.add(ERole.valueOf(role.trim()));
				} catch (IllegalArgumentException e) {
					throw new IllegalStateException(source + ": user '" + username + "' has unknown role '" + role.trim() + "'");
				}
			}
			if (roles.isEmpty())
				throw new IllegalStateException(source + ": user '" + username + "' has no role");
			accounts.put(username, new Account(password,
					new JUser(f[2].trim(), username, f[3].trim(), f[4].trim(), roles)));
		}
		if (accounts.isEmpty())
			throw new IllegalStateException(source + ": no user");
		return accounts;
	}

	int userCount() {
		return accounts.size();
	}

	@Override
	public Response<JLoginResponse> login(JLogin login) throws IOException {
		if (login == null || login.getUsername() == null || login.getPassword() == null)
			return error(400, "username and password are required");
		if (EModule.fromName(login.getModule()) == null)
			return error(400, "unknown module '" + login.getModule() + "'");
		Account account = accounts.get(login.getUsername());
		byte[] given = login.getPassword().getBytes(StandardCharsets.UTF_8);
		// Same answer for an unknown user and a wrong password.
		if (account == null || !MessageDigest.isEqual(account.password, given))
			return error(401, "invalid username or password");

		byte[] bytes = new byte[32];
		random.nextBytes(bytes);
		String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
		issuedTokens.put(token, login.getUsername());
		return Response.success(new JLoginResponse(copy(account.user), new JToken(token)));
	}

	@Override
	public Response<JUser> validateToken(String token, String module) throws IOException {
		if (EModule.fromName(module) == null)
			return error(401, "unknown module '" + module + "'");
		String username = token == null ? null : issuedTokens.get(token);
		if (username == null)
			return error(401, "invalid token");
		return Response.success(copy(accounts.get(username).user));
	}

	/** A fresh copy, so callers cannot change the stored user. */
	private static JUser copy(JUser u) {
		return new JUser(u.getName(), u.getUsername(), u.getEmail(), u.getPhone(), u.getUserRole());
	}

	private static <T> Response<T> error(int code, String message) {
		String json = "{\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
		return Response.error(code, ResponseBody.create(json, JSON));
	}
}
