/*
 * Stand-in for the places web service's nearby search, which can't be reached here, for tests and
 * runs on this machine. It serves on 127.0.0.1 with the JDK's HTTP server and answers
 * GET <url()>?location=lat,lng&radius=metres&name=text&key=... from a data file of outlets
 * (name;address;lat;lng a line): the outlets whose name contains the text, ignoring case, within
 * radius metres of location, nearest first, as {"status": "OK" or "ZERO_RESULTS", "results": [...]}.
 */
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlacesServer {

	private final List<String[]> outlets = new ArrayList<>();
	private final HttpServer server;

	public PlacesServer(Path data) throws IOException {
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				outlets.add(line.split(";"));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/nearbysearch/json", this::answer);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/nearbysearch/json";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		// Only location, radius and name are read and the key is never checked, whereas the real
		// service answers REQUEST_DENIED for a missing or invalid key.
		String[] location = query.get("location").split(",");
		double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
		double radius = Double.parseDouble(query.get("radius"));
		String name = query.get("name").toLowerCase(Locale.ROOT);

		List<String[]> found = new ArrayList<>();
		for (String[] outlet : outlets) {
			if (outlet[0].toLowerCase(Locale.ROOT).contains(name) && distance(lat, lng, outlet) <= radius) {
				found.add(outlet);
			}
		}
		// Results are always sorted by distance, whereas the real nearby search ranks them by
		// prominence unless rankby=distance is requested.
		found.sort(Comparator.comparingDouble(outlet -> distance(lat, lng, outlet)));

		StringBuilder json = new StringBuilder("{\"status\": \"").append(found.isEmpty() ? "ZERO_RESULTS" : "OK")
				.append("\", \"results\": [");
		for (String[] outlet : found) {
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ", ")
					.append("{\"name\": ").append(quote(outlet[0]))
					.append(", \"vicinity\": ").append(quote(outlet[1]))
					.append(", \"geometry\": {\"location\": {\"lat\": ").append(outlet[2])
					.append(", \"lng\": ").append(outlet[3]).append("}}}");
		}
		byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Great-circle distance in metres from lat,lng to the outlet's position. */
	private static double distance(double lat, double lng, String[] outlet) {
		double lat2 = Math.toRadians(Double.parseDouble(outlet[2]));
		double lat1 = Math.toRadians(lat);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(Double.parseDouble(outlet[3]) - lng);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
