/*
 * Backend stand-in for the app's servers: a small HTTP server on 127.0.0.1 that answers the JSON
 * POSTs under /EMSAPI/ and /dbpm/, the SOAP 1.1 posts to the .asmx service and the guide
 * downloads (GET /ems_docs/name) from its own data (see Store and seed.json). Routes on the path
 * only, case-insensitively; host, token and query are ignored. Requests are handled one at a time.
 *
 * In-process: {@code EmsStubServer s = EmsStubServer.start(0); s.url(); ... s.stop();}
 * Standalone: {@code java -cp <classes>:gson.jar emsstub.EmsStubServer [port]} (default 8085).
 * The seed file is stubs/server/emsstub/seed.json (relative to the working directory) or the
 * system property ems.stub.seed; the guide files are in the folder "docs" beside it.
 */
package emsstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmsStubServer {
	public static final String SEED_PROPERTY = "ems.stub.seed";
	public static final String DEFAULT_SEED = "stubs/server/emsstub/seed.json";
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Gson READ = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
	static final Pattern JSON_PATH = Pattern.compile(".*/(emsapi|dbpm)/([^/]+)/?$");

	final HttpServer http;
	final Store store;
	final Path docs;
	final Map<String, Function<Map<String, Object>, Map<String, Object>>> routes = new HashMap<>();
	final SoapApi soap;

	EmsStubServer(int port, Path seed) throws IOException {
		store = new Store(seed);
		docs = seed.toAbsolutePath().normalize().getParent().resolve("docs");
		EmsApi ems = new EmsApi(store);
		ems.register(routes);
		new DashApi(store).register(routes);
		new DbpApi(store).register(routes);
		soap = new SoapApi(store, ems);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port) with the default or configured seed. */
	public static EmsStubServer start(int port) throws IOException {
		return start(port, Paths.get(System.getProperty(SEED_PROPERTY, DEFAULT_SEED)));
	}

	public static EmsStubServer start(int port, Path seed) throws IOException {
		EmsStubServer s = new EmsStubServer(port, seed);
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** Base URL, e.g. http://127.0.0.1:8085 (the value for the app's ems.server property). */
	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		EmsStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
		System.out.println("EMS stub server listening on " + s.url());
	}

	// ---------------------------------------------------------------- envelope

	/** Standard reply: status 200 and rows as a JSON string holding the serialized array. */
	static Map<String, Object> ok(List<?> rows) {
		return env(200, rows.isEmpty() ? "No data found." : "Success", rows);
	}

	static Map<String, Object> env(int status, String msg, List<?> rows) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ErrorCode", 200);
		m.put("status", status);
		m.put("msg", msg);
		m.put("refcode", 0);
		m.put("trows", rows.size());
		m.put("reserved", "");
		m.put("rows", GSON.toJson(rows));
		return m;
	}

	static Map<String, Object> fail(int status, String msg) {
		return env(status, msg, new ArrayList<>());
	}

	// ---------------------------------------------------------------- dispatch

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String low = path.toLowerCase(Locale.ROOT);
			byte[] body = ex.getRequestBody().readAllBytes();
			Matcher m = JSON_PATH.matcher(low);
			if (low.contains(".asmx")) {
				String[] r = soap.handle(ex.getRequestHeaders().getFirst("SOAPAction"), body);
				send(ex, Integer.parseInt(r[0]), "text/xml; charset=utf-8", r[1].getBytes(StandardCharsets.UTF_8));
			} else if (m.matches()) {
				send(ex, 200, "application/json; charset=utf-8", json(m.group(1) + "/" + m.group(2), body));
			} else if (low.contains("/ems_docs/") && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
				Path f = docs.resolve(path.substring(path.lastIndexOf('/') + 1)).normalize();
				if (f.startsWith(docs) && Files.isRegularFile(f))
					send(ex, 200, "application/octet-stream", Files.readAllBytes(f));
				else
					send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	byte[] json(String route, byte[] body) {
		Map<String, Object> p = null;
		try {
			p = READ.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
		} catch (RuntimeException ignored) {
		}
		if (p == null)
			p = new HashMap<>();
		Function<Map<String, Object>, Map<String, Object>> h = routes.get(route);
		Map<String, Object> reply;
		try {
			reply = h == null ? fail(404, "Unknown call " + route) : h.apply(p);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = fail(500, "Server error: " + e);
		}
		return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
	}

	static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}
}
