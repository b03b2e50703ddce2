/*
 * Stand-in for the game's app server: turns a 360 access token into the user's id and name. The
 * request body is the token, its UTF-8 length first as two big-endian bytes.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AppServer {
	/**
	 * Serves url (the manifest's APP_SERVER) with accounts: token → {id, name}.
	 */
	public static HttpServer start(String url, final Map<String, String[]> accounts) throws IOException {
		URI uri = URI.create(url);
		HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(uri.getPath() + "9/16", exchange -> {
			DataInputStream in = new DataInputStream(exchange.getRequestBody());
			byte[] token = new byte[in.readUnsignedShort()];
			in.readFully(token);
			String[] user = accounts.get(new String(token, StandardCharsets.UTF_8));
			JSONObject reply = new JSONObject();
			try {
				if (user != null) {
					reply.put("id", user[0]).put("name", user[1]);
				} else {
					reply.put("error", "unknown access token");
				}
			} catch (Exception e) {
				throw new IOException(e);
			}
			byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
