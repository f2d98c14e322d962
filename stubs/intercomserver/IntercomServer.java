/* Stand-in for the intercom web API (https://api.*.example/FeerView/Households/<Name>) and for the
 * sign-in server that the SIP SDK's WebUserApi asks for an access token. No real intercom service is
 * reachable here: this serves both from a small JSON data model kept in memory, checks the access
 * token, pages, and adds, deletes and records for real. */
package intercomserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnera.sphone.global.Global;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Data file: {"Accounts":[{"UserName","UUID","Doorbells":[{"DeviceName","DeviceLocalDirectory"}],
 * "DoorLocks":[{"DeviceName","LocalDirectory"}], "Notices":[{"Id","Title","Content","CreatedOnUtc"}],
 * "ReceivedCalls"/"MissedCalls"/"UnlockRecords":[{"DeviceName","Time"}],
 * "TempPwds":[{"UnlockSecretCodeID","DeviceLocalDirectory","SecretCode","IsUserPwd","ValidStartTime",
 * "ValidEndTime","MaxAvailableTimes","UnlockCounter"}]}]}. Times are "yyyy-MM-dd HH:mm:ss" in the
 * JVM's time zone; replies give them as "/Date(ms)/".
 */
public class IntercomServer {
	/** Address the build's hosts file gives the api.*.example names. */
	public static final String API_HOST = "127.0.0.2";
	public static final int API_PORT = 443;

	private final JsonObject data;
	private HttpsServer api;
	private HttpServer signIn;
	private ExecutorService pool;
	private final SecureRandom random = new SecureRandom();

	private IntercomServer(JsonObject data) {
		this.data = data;
	}

	/** Starts both listeners on the given data (JSON text, see the class comment). */
	public static IntercomServer start(String dataJson) throws Exception {
		IntercomServer s = new IntercomServer(JsonParser.parseString(dataJson).getAsJsonObject());
		s.listen();
		return s;
	}

	public static IntercomServer start(Path dataFile) throws Exception {
		return start(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
	}

	private void listen() throws Exception {
		// The key store is the build's stub.p12, which is also the client's trust store.
		String file = System.getProperty("javax.net.ssl.trustStore");
		char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			ks.load(in, pass);
		}
		// The JVM's first TLS provider (Conscrypt under Robolectric), as the client uses.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		api = HttpsServer.create(new InetSocketAddress(API_HOST, API_PORT), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "intercom-server");
			t.setDaemon(true);
			return t;
		});
		api.setHttpsConfigurator(new HttpsConfigurator(ssl));
		api.createContext("/FeerView/Households/", this::serveApi);
		api.setExecutor(pool);
		signIn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		signIn.createContext("/AccessToken", this::serveSignIn);
		signIn.setExecutor(pool);
		api.start();
		signIn.start();
	}

	/** Closes both listeners; a second call does nothing. */
	public void stop() {
		if (api != null) api.stop(0);
		if (signIn != null) signIn.stop(0);
		if (pool != null) pool.shutdownNow();
		api = null;
		signIn = null;
		pool = null;
	}

	/** "127.0.0.1:port" of the plain HTTP sign-in listener. */
	public String hostPort() {
		return "127.0.0.1:" + signIn.getAddress().getPort();
	}

	/** A copy of one account's current data, or null. */
	public JsonObject account(String userName) {
		synchronized (data) {
			for (JsonElement e : data.getAsJsonArray("Accounts")) {
				if (userName.equals(str(e.getAsJsonObject(), "UserName"))) return e.getAsJsonObject().deepCopy();
			}
			return null;
		}
	}

	/* ---------------------------------------------------------------- sign-in */

	private void serveSignIn(HttpExchange ex) throws IOException {
		JsonObject req = body(ex);
		if (req == null || !"POST".equals(ex.getRequestMethod())) {
			reply(ex, 400, "bad request");
			return;
		}
		String user = str(req, "UserName"), uuid = str(req, "UUID");
		synchronized (data) {
			for (JsonElement e : data.getAsJsonArray("Accounts")) {
				JsonObject a = e.getAsJsonObject();
				if (str(a, "UserName").equals(user) && str(a, "UUID").equals(uuid)) {
					JsonObject r = new JsonObject();
					r.addProperty("AccessToken", Global.getAccessToken(user, uuid));
					reply(ex, 200, r.toString());
					return;
				}
			}
		}
		reply(ex, 401, "unknown user");
	}

	/* ---------------------------------------------------------------- API */

	private void serveApi(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		JsonObject req = body(ex);
		if (req == null || !"POST".equals(ex.getRequestMethod())) {
			reply(ex, 400, "bad request");
			return;
		}
		JsonObject out;
		synchronized (data) {
			JsonObject acc = accountFor(str(req, "ReqDto.LoginAccessToken"));
			if (acc == null) {
				out = fail("Invalid LoginAccessToken");
			} else {
				switch (name) {
				case "GetHouseholdsDoor": out = success(list(acc, "Doorbells")); break;
				case "GetKeyPackage": out = success(list(acc, "DoorLocks")); break;
				case "RemoteUnlock": out = remoteUnlock(acc, req); break;
				case "GetCommunityNotifyPagination": out = notices(acc, req); break;
				case "ReceivedHouseholdsCallRecord": out = records(acc, "ReceivedCalls", req); break;
				case "MissedHouseholdsCallRecord": out = records(acc, "MissedCalls", req); break;
				case "GetAllUnlockRecordPagination": out = records(acc, "UnlockRecords", req); break;
				case "GetHouseholdsDoorTempPwdPagination": out = tempPwds(acc, req); break;
				case "ApplyTempPwd": out = applyTempPwd(acc, req); break;
				case "DeletedSingleTempPwd": out = deleteTempPwd(acc, req); break;
				default:
					reply(ex, 404, "no such path: " + path);
					return;
				}
			}
		}
		reply(ex, 200, out.toString());
	}

	private JsonObject accountFor(String token) {
		if (token == null || token.isEmpty()) return null;
		for (JsonElement e : data.getAsJsonArray("Accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (token.equals(Global.getAccessToken(str(a, "UserName"), str(a, "UUID")))) return a;
		}
		return null;
	}

	private JsonObject remoteUnlock(JsonObject acc, JsonObject req) {
		JsonObject lock = find(list(acc, "DoorLocks"), "LocalDirectory", str(req, "ReqDto.DeviceDirectory"));
		if (lock == null) return fail("Unknown door lock");
		JsonObject rec = new JsonObject();
		rec.addProperty("DeviceName", str(lock, "DeviceName"));
		rec.addProperty("Time", format(System.currentTimeMillis()));
		list(acc, "UnlockRecords").add(rec);
		return success(new JsonArray());
	}

	/** Notices, newest first, one page. */
	private JsonObject notices(JsonObject acc, JsonObject req) {
		List<JsonObject> all = sortedByTime(list(acc, "Notices"), "CreatedOnUtc");
		JsonObject rd = new JsonObject();
		JsonArray page = new JsonArray();
		for (JsonObject n : page(all, req, rd)) {
			JsonObject o = new JsonObject();
			o.add("Id", n.get("Id"));
			o.addProperty("Title", str(n, "Title"));
			o.addProperty("Content", str(n, "Content"));
			o.addProperty("CreatedOnUtc", dotNetDate(str(n, "CreatedOnUtc")));
			page.add(o);
		}
		rd.add("PageData", page);
		return success(rd);
	}

	/** One page of records, newest first, grouped by day: {Date, TimeStr[]} per day. */
	private JsonObject records(JsonObject acc, String key, JsonObject req) {
		List<JsonObject> all = sortedByTime(list(acc, key), "Time");
		JsonObject rd = new JsonObject();
		Map<String, JsonArray> days = new LinkedHashMap<>();
		for (JsonObject r : page(all, req, rd)) {
			String t = str(r, "Time");
			days.computeIfAbsent(t.substring(0, 10), d -> new JsonArray()).add(t.substring(11));
		}
		JsonArray groups = new JsonArray();
		for (Map.Entry<String, JsonArray> d : days.entrySet()) {
			JsonObject g = new JsonObject();
			g.addProperty("Date", d.getKey());
			g.addProperty("Year", Integer.parseInt(d.getKey().substring(0, 4)));
			g.addProperty("Day", d.getKey().substring(5));
			g.add("TimeStr", d.getValue());
			groups.add(g);
		}
		rd.add("PageData", groups);
		return success(rd);
	}

	/** The doorbell's user password first, then its temporary passwords by id. */
	private JsonObject tempPwds(JsonObject acc, JsonObject req) {
		String dir = str(req, "ReqDto.DeviceLocalDirectory");
		JsonObject bell = find(list(acc, "Doorbells"), "DeviceLocalDirectory", dir);
		if (bell == null) return fail("Unknown doorbell");
		List<JsonObject> pwds = new ArrayList<>();
		for (JsonElement e : list(acc, "TempPwds")) {
			if (dir.equals(str(e.getAsJsonObject(), "DeviceLocalDirectory"))) pwds.add(e.getAsJsonObject());
		}
		pwds.sort(Comparator.comparing((JsonObject p) -> !p.get("IsUserPwd").getAsBoolean())
				.thenComparingInt(p -> p.get("UnlockSecretCodeID").getAsInt()));
		JsonObject rd = new JsonObject();
		rd.addProperty("DeviceName", str(bell, "DeviceName"));
		rd.addProperty("DeviceLocalDirectory", dir);
		JsonArray page = new JsonArray();
		long now = System.currentTimeMillis();
		for (JsonObject p : page(pwds, req, rd)) {
			JsonObject o = new JsonObject();
			o.add("UnlockSecretCodeID", p.get("UnlockSecretCodeID"));
			o.addProperty("SecretCode", str(p, "SecretCode"));
			o.add("IsUserPwd", p.get("IsUserPwd"));
			o.addProperty("ValidStartTime", dotNetDate(str(p, "ValidStartTime")));
			o.addProperty("ValidEndTime", dotNetDate(str(p, "ValidEndTime")));
			o.add("MaxAvailableTimes", p.get("MaxAvailableTimes"));
			o.add("UnlockCounter", p.get("UnlockCounter"));
			o.addProperty("PwdIsVaid", parse(str(p, "ValidStartTime")) <= now && now <= parse(str(p, "ValidEndTime"))
					&& p.get("UnlockCounter").getAsInt() < p.get("MaxAvailableTimes").getAsInt());
			page.add(o);
		}
		rd.add("PageData", page);
		return success(rd);
	}

	/** The user password (replacing the old one) or a new temporary password with a fresh code. */
	private JsonObject applyTempPwd(JsonObject acc, JsonObject req) {
		String dir = str(req, "ReqDto.DeviceLocalDirectory");
		if (find(list(acc, "Doorbells"), "DeviceLocalDirectory", dir) == null) return fail("Unknown doorbell");
		long start, end;
		int max;
		try {
			start = parse(str(req, "ReqDto.ValidStartTime"));
			end = parse(str(req, "ReqDto.ValidEndTime"));
			max = Integer.parseInt(str(req, "ReqDto.MaxAvailableTimes"));
		} catch (RuntimeException e) {
			return fail("Invalid ValidStartTime, ValidEndTime or MaxAvailableTimes");
		}
		if (end < start) return fail("The end time is earlier than the start time");
		if (max < 1) return fail("MaxAvailableTimes must be at least 1");
		boolean user = "true".equalsIgnoreCase(str(req, "ReqDto.IsApplyUserTempPwd"));
		JsonArray pwds = list(acc, "TempPwds");
		String code;
		if (user) {
			code = str(req, "ReqDto.Password");
			if (code.isEmpty()) return fail("Password is empty");
			for (int i = pwds.size() - 1; i >= 0; i--) {
				JsonObject p = pwds.get(i).getAsJsonObject();
				if (dir.equals(str(p, "DeviceLocalDirectory")) && p.get("IsUserPwd").getAsBoolean()) pwds.remove(i);
			}
		} else {
			do {
				code = String.format("%06d", random.nextInt(1000000));
			} while (find(pwds, "SecretCode", code) != null);
		}
		int id = 0;
		for (JsonElement e : data.getAsJsonArray("Accounts")) {
			for (JsonElement p : list(e.getAsJsonObject(), "TempPwds")) {
				id = Math.max(id, p.getAsJsonObject().get("UnlockSecretCodeID").getAsInt());
			}
		}
		JsonObject p = new JsonObject();
		p.addProperty("UnlockSecretCodeID", id + 1);
		p.addProperty("DeviceLocalDirectory", dir);
		p.addProperty("SecretCode", code);
		p.addProperty("IsUserPwd", user);
		p.addProperty("ValidStartTime", format(start));
		p.addProperty("ValidEndTime", format(end));
		p.addProperty("MaxAvailableTimes", max);
		p.addProperty("UnlockCounter", 0);
		pwds.add(p);
		JsonObject rd = new JsonObject();
		rd.addProperty("SecretCode", code);
		return success(rd);
	}

	private JsonObject deleteTempPwd(JsonObject acc, JsonObject req) {
		JsonArray pwds = list(acc, "TempPwds");
		String id = str(req, "ReqDto.UnlockSecretCodeID");
		for (int i = 0; i < pwds.size(); i++) {
			if (id.equals(str(pwds.get(i).getAsJsonObject(), "UnlockSecretCodeID"))) {
				pwds.remove(i);
				return success(new JsonObject());
			}
		}
		return fail("Unknown UnlockSecretCodeID");
	}

	/* ---------------------------------------------------------------- helpers */

	/** Cuts one page by ReqDto.PageSetting.Page/PageSize (numbers or strings; none: everything). */
	private static <T> List<T> page(List<T> all, JsonObject req, JsonObject rd) {
		int size = all.size(), index = 1;
		try {
			if (req.has("ReqDto.PageSetting.PageSize")) size = Integer.parseInt(str(req, "ReqDto.PageSetting.PageSize"));
			if (req.has("ReqDto.PageSetting.Page")) index = Integer.parseInt(str(req, "ReqDto.PageSetting.Page"));
		} catch (NumberFormatException e) {
			// a bad value keeps the default
		}
		size = Math.max(size, 1);
		index = Math.max(index, 1);
		int pages = (all.size() + size - 1) / size;
		rd.addProperty("TotalCount", all.size());
		rd.addProperty("PageIndex", index);
		rd.addProperty("PageSize", size);
		rd.addProperty("TotalPages", pages);
		rd.addProperty("HasPreviousPage", index > 1);
		rd.addProperty("HasNextPage", index < pages);
		int from = Math.min((index - 1) * size, all.size());
		return all.subList(from, Math.min(from + size, all.size()));
	}

	private static List<JsonObject> sortedByTime(JsonArray a, String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a) l.add(e.getAsJsonObject());
		l.sort(Comparator.comparingLong((JsonObject o) -> parse(str(o, key))).reversed());
		return l;
	}

	private static JsonArray list(JsonObject acc, String key) {
		if (!acc.has(key)) acc.add(key, new JsonArray());
		return acc.getAsJsonArray(key);
	}

	private static JsonObject find(JsonArray a, String key, String value) {
		for (JsonElement e : a) {
			if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
		}
		return null;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm", local time, to ms. */
	private static long parse(String text) {
		try {
			return new SimpleDateFormat(text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(text).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException("bad time: " + text);
		}
	}

	private static String format(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	private static String dotNetDate(String time) {
		return "/Date(" + parse(time) + ")/";
	}

	private static JsonObject success(JsonElement responseData) {
		JsonObject o = new JsonObject();
		o.addProperty("StateCode", "Success");
		o.addProperty("ResponseVersion", "1.0");
		o.add("ResponseData", responseData);
		return o;
	}

	private static JsonObject fail(String error) {
		JsonObject o = new JsonObject();
		o.addProperty("StateCode", "Fail");
		o.addProperty("ResponseVersion", "1.0");
		o.addProperty("ErrorInfo", error);
		return o;
	}

	private static JsonObject body(HttpExchange ex) throws IOException {
		try (InputStream in = ex.getRequestBody()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
