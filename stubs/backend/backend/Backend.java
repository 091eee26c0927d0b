// Stands in for the app's backend (http://api.shop.example/api/mobile/*.php) in tests: a small HTTP
// server that answers each script from the seed data in seed.json and keeps changes in memory.
// Start it with Backend.start(): the JVM's http.proxyHost/http.proxyPort then send the app's
// requests for http://api.shop.example/... here unchanged, and https.proxyHost/https.proxyPort its
// https:// requests, through a CONNECT tunnel to the same scripts over TLS.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class Backend {
	static final String HOST = "http://api.shop.example/";
	/** The seed data, read from the working directory (the project root under Maven). */
	static final String SEED = "stubs/backend/backend/seed.json";
	/** An 8x8 grey PNG served for every seed image. */
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");

	private static HttpServer server;
	/** Where https.proxyHost/Port point: each CONNECT is tunnelled to the TLS server. */
	private static ServerSocket tunnel;
	/** The data as loaded from the seed, changed in place by the scripts. */
	static JSONObject db;
	/** The last SMS code sent to each mobile. */
	static final Map<String, String> codes = new HashMap<String, String>();
	/** Uploaded review images by file name. */
	static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private static final Random random = new Random();

	/** Starts the server once on a free local port and points the JVM's HTTP proxy at it. */
	public static synchronized int start() {
		try {
			if (server == null) {
				reset();
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
				server.createContext("/", Backend::handle);
				server.start();
				tunnel = startTls();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		int port = server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
		return port;
	}

	/**
	 * Serves the scripts over TLS with a key made by keytool for the host, which this JVM's
	 * HttpsURLConnection trusts, behind a local port that answers a proxy's CONNECT with a tunnel.
	 */
	private static ServerSocket startTls() throws Exception {
		File store = new File("target/backend-tls.p12");
		char[] pass = "backend".toCharArray();
		if (!store.exists() && new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keyalg", "RSA", "-alias", "backend", "-dname", "CN=api.shop.example", "-ext", "SAN=dns:api.shop.example",
				"-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "backend")
				.inheritIO().start().waitFor() != 0)
			throw new IllegalStateException("keytool failed");
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, pass);
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", Backend::handle);
		https.start();
		ServerSocket connect = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			while (true) {
				try {
					Socket app = connect.accept();
					daemon(() -> {
						try {
							// Skips the CONNECT request up to its blank line, then joins the app to the TLS server.
							InputStream in = app.getInputStream();
							for (int n = 0, b; n < 4 && (b = in.read()) >= 0;)
								n = b == '\r' || b == '\n' ? n + 1 : 0;
							app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
							Socket srv = new Socket("127.0.0.1", https.getAddress().getPort());
							daemon(() -> pipe(srv, app));
							pipe(app, srv);
						} catch (Exception e) {
							e.printStackTrace();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return connect;
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	/** Copies from one socket to the other until either ends, then closes both. */
	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} catch (Exception e) {
			// the other side closed
		}
		try {
			from.close();
			to.close();
		} catch (Exception e) {
		}
	}

	/** Reloads the seed data and forgets sent codes and uploads. */
	public static synchronized void reset() {
		try {
			db = new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), "UTF-8"));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		codes.clear();
		uploads.clear();
	}

	/** The last code sms_send.php (or a phone change) sent to this number, or null. */
	public static synchronized String smsCode(String mobile) {
		return codes.get(mobile);
	}

	private static void handle(HttpExchange ex) {
		int code = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			String path = ex.getRequestURI().getPath();
			synchronized (Backend.class) {
				if (path.startsWith("/img/")) {
					String name = path.substring(5);
					out = name.startsWith("up/") ? uploads.get(name.substring(3)) : PNG;
					type = "image/png";
				} else if (path.startsWith("/page/") && path.endsWith(".html")) {
					String text = Scripts.html(path.substring(6, path.length() - 5));
					out = text == null ? null : ("<html><head><meta charset=\"utf-8\"></head><body>"
							+ text + "</body></html>").getBytes("UTF-8");
					type = "text/html; charset=utf-8";
				} else {
					Scripts.Script s = Scripts.TABLE.get(path.substring(path.lastIndexOf('/') + 1));
					Req r = new Req(ex.getRequestURI().getRawQuery(), new String(read(ex.getRequestBody()), "UTF-8"));
					out = s == null || !path.startsWith("/api/mobile/") ? null : s.run(r).toString().getBytes("UTF-8");
				}
			}
			if (out == null) {
				code = 404;
				out = "not found".getBytes("UTF-8");
				type = "text/plain";
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes();
			type = "text/plain";
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static byte[] read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** The query string and the form body merged (the body wins, the last of repeated keys wins). */
	static class Req {
		final Map<String, String> p = new HashMap<String, String>();

		Req(String query, String body) {
			add(query);
			add(body);
		}

		private void add(String s) {
			if (s == null)
				return;
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				String k = i < 0 ? pair : pair.substring(0, i);
				String v = i < 0 ? "" : pair.substring(i + 1);
				if (!k.isEmpty()) {
					p.put(decode(k), decode(v));
				}
			}
		}

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		/** For the values the app URL-encodes twice. */
		String twice(String k) {
			return decode(s(k));
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	/** Form decoding that leaves text with a stray % as it is (the app sends some text unencoded). */
	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	// ---- helpers for the scripts ----

	/** A JSON object from key, value pairs. */
	static JSONObject o(Object... kv) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2)
			o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	/** The envelope of a list or detail answer. */
	static JSONObject ok(Object data) throws Exception {
		return o("status", "1", "msg", "success", "data", data);
	}

	/** The envelope of a done action, msg shown to the user. */
	static JSONObject done(String msg, Object data) throws Exception {
		return o("status", "1", "msg", msg, "data", data);
	}

	static JSONObject fail(String msg) throws Exception {
		return o("status", "2", "msg", msg, "data", "");
	}

	/** Rows start..end (end exclusive, 20 rows when absent) of a list. */
	static JSONArray page(List<JSONObject> rows, Req r) {
		int start = Math.max(r.i("start", 0), 0), end = r.i("end", start + 20);
		JSONArray a = new JSONArray();
		for (int i = start; i < end && i < rows.size(); i++)
			a.put(rows.get(i));
		return a;
	}

	/** The rows of a seed list, as the live objects. */
	static List<JSONObject> rows(String key) {
		return list(db.optJSONArray(key));
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.optJSONObject(i));
		return l;
	}

	static JSONObject find(String key, String field, Object value) {
		for (JSONObject r : rows(key))
			if (r.opt(field) != null && String.valueOf(r.opt(field)).equals(String.valueOf(value)))
				return r;
		return null;
	}

	/** The image URL of a seed image name (uploads already are URLs). */
	static String img(String name) {
		return name.startsWith("http") ? name : HOST + "img/" + name;
	}

	static String now(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	static int nextId(String key) {
		int max = 0;
		for (JSONObject r : rows(key))
			max = Math.max(max, r.optInt("id"));
		return max + 1;
	}

	/** Issues a new six-digit code for the number; the SMS gateway's part is printing it. */
	static void sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("[backend] SMS to " + mobile + ": 验证码 " + code);
	}
}
