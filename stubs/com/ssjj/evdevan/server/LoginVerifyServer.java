/*
 * Stand-in for the channel's login-verify server (not reachable here): a JDK HttpServer on
 * loopback. For login.php?name&uid&ext it answers {"code":1,"content":"{\"uid\":..,\"name\":..}"}
 * when ext is the token that the SDK stand-in issued for that uid, else {"code":0,"msg":..}.
 */
package com.ssjj.evdevan.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoginVerifyServer {
	private static final Map<String, String> TOKENS = new ConcurrentHashMap<String, String>();

	/** A new login token for uid; it replaces the one issued before. */
	public static String issue(String uid) {
		String token = UUID.randomUUID().toString();
		TOKENS.put(uid, token);
		return token;
	}

	/** Starts the server on a free loopback port and returns the address of its login.php. */
	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/sdk/api/login.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/api/login.php";
	}

	private static String answer(String query) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : (query == null ? "" : query).split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		try {
			String uid = q.get("uid");
			if (uid == null || !q.getOrDefault("ext", "").equals(TOKENS.get(uid))) {
				return new JSONObject().put("code", 0).put("msg", "token not issued for uid " + uid).toString();
			}
			String content = new JSONObject().put("uid", uid).put("name", q.get("name")).toString();
			return new JSONObject().put("code", 1).put("content", content).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
