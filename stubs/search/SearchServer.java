/*
 * Stand-in for the net-disk search service (http://api.netdisk-search.example/search_new.php), which can't
 * be had here. It answers GET /search_new.php?q=KEY&page=N with the titles of titles.txt that contain KEY,
 * ignoring case, 10 a page from page 0, as {"list":{"data":[{"title":…,"link":…},…]}}; past the end, an empty
 * data. Run it from the project's root: java stubs/search/SearchServer.java PORT
 */
package search;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchServer {
	static final int PAGE_SIZE = 10;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	/** Starts the server on 127.0.0.1 (port 0: a free one). */
	public static HttpServer start(int port) throws IOException {
		List<String[]> entries = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get("stubs/search/titles.txt"), StandardCharsets.UTF_8)) {
			if (line.contains("\t")) {
				entries.add(line.split("\t", 2));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/search_new.php", exchange -> answer(exchange, entries));
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, List<String[]> entries) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
		}
		String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
		int page = Integer.parseInt(query.getOrDefault("page", "0"));
		List<String> data = new ArrayList<>();
		for (String[] entry : entries) {
			if (entry[0].toLowerCase(Locale.ROOT).contains(q)) {
				data.add("{\"title\":" + quote(entry[0]) + ",\"link\":" + quote(entry[1]) + "}");
			}
		}
		int from = Math.min(page * PAGE_SIZE, data.size());
		List<String> pageData = data.subList(from, Math.min(from + PAGE_SIZE, data.size()));
		byte[] body = ("{\"list\":{\"data\":[" + String.join(",", pageData) + "]}}").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
