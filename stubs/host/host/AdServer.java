// Stand-in for the maker's house-ad service (Setting.HOST_URL), which can't be had here: a small
// HTTP server on the JDK's com.sun.net.httpserver, at 127.0.0.1 port 80. The hosts file beside it,
// named by surefire's argLine as jdk.net.hosts.file, points ads.example at this machine.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers getad.php and getadexit.php with {"success":1,"data":[...]} built from the inventory it
 * is handed, and keeps the forms posted to updatecount.php and updatedownloadcount.php for whoever
 * started it to read.
 */
public class AdServer implements AutoCloseable {

	/** One advertised app, with the fields the service lists. */
	public static class App {
		final String name, packageName, icon, desc;

		public App(String name, String packageName, String icon, String desc) {
			this.name = name;
			this.packageName = packageName;
			this.icon = icon;
			this.desc = desc;
		}
	}

	private final HttpServer server;
	private final List<App> inventory;
	/** The forms posted to updatecount.php, in order. */
	public final List<Map<String, String>> clicks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** The forms posted to updatedownloadcount.php, in order. */
	public final List<Map<String, String>> downloads = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public AdServer(List<App> inventory) throws IOException {
		this.inventory = inventory;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/ad_service/getad.php", exchange -> answer(exchange, list()));
		server.createContext("/ad_service/getadexit.php", exchange -> answer(exchange, list()));
		server.createContext("/ad_service/updatecount.php", exchange -> {
			clicks.add(form(exchange));
			answer(exchange, "{\"success\":1}");
		});
		server.createContext("/ad_service/updatedownloadcount.php", exchange -> {
			downloads.add(form(exchange));
			answer(exchange, "{\"success\":1}");
		});
		server.start();
	}

	private String list() {
		try {
			JSONArray data = new JSONArray();
			for (App app : inventory) {
				data.put(new JSONObject().put("app_name", app.name).put("package_name", app.packageName)
						.put("app_icon", app.icon).put("app_desc", app.desc));
			}
			return new JSONObject().put("success", 1).put("data", data).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The url-encoded form in the request's body. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		try (InputStream in = exchange.getRequestBody()) {
			for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return fields;
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
