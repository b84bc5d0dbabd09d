// Stand-in for the app's backend, which can't be had: a small server on this machine, in memory.
// It serves http://backend.example/API/ (Login, Session, Registration, Report) on port 80 and
// https://upload-host.example/API/UploadData.aspx on port 443, with the key in
// -Djavax.net.ssl.keyStore. Setting: -Dbackend.target, the captcha target of a new customer (50).
// Run: java -Djavax.net.ssl.keyStore=target/backend.p12 -Djavax.net.ssl.keyStorePassword=changeit stubs/backend/Backend.java
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class Backend implements HttpHandler
{
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
	private static final String STRING = "\"((?:[^\"\\\\]|\\\\.)*)\"";
	private static HttpServer http;

	private final Map<String, Map<String, String>> customers = new LinkedHashMap<>();
	private final Map<String, List<Map<String, String>>> uploads = new HashMap<>();
	private final Random random = new Random();

	public static void main(String[] args) throws Exception
	{
		start();
		System.out.println("Backend stand-in on http://127.0.0.1:80/API/ and https://127.0.0.1:443/API/");
	}

	/** Starts the two servers once per JVM. */
	public static synchronized void start() throws Exception
	{
		if(http != null)
			return;
		Backend backend = new Backend();
		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		https.createContext("/API/", backend);
		https.start();
		http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		http.createContext("/API/", backend);
		http.start();
	}

	@Override
	public void handle(HttpExchange ex)
	{
		try
		{
			String page = ex.getRequestURI().getPath().substring("/API/".length());
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String answer;
			synchronized (this)
			{
				switch (page)
				{
					case "Registration.aspx": answer = register(query(ex)); break;
					case "Login.aspx": answer = login(query(ex)); break;
					case "Session.aspx": answer = session(query(ex)); break;
					case "Report.aspx": answer = report(query(ex)); break;
					case "UploadData.aspx": answer = upload(form(ex.getRequestHeaders().getFirst("Content-Type"), body)); break;
					default: answer = null;
				}
			}
			byte[] out = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
			ex.getResponseBody().write(out);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		ex.close();
	}

	private String register(Map<String, String> q)
	{
		String mobile = q.getOrDefault("Mobile", "");
		if(q.getOrDefault("Name", "").isEmpty() || mobile.isEmpty())
			return answer(false, "Please, complete the registration form");
		for (Map<String, String> c : customers.values())
			if(c.get("Mobile").equals(mobile))
				return answer(false, "Mobile number " + mobile + " is already registered");
		LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
		String id = String.valueOf(1001 + customers.size());
		Map<String, String> c = new LinkedHashMap<>();
		c.put("Id", String.valueOf(customers.size() + 1));
		c.put("CId", id);
		c.put("Password", String.format("%06d", random.nextInt(1000000)));
		for (String key : new String[] { "Name", "Address", "Mobile", "Email", "City" })
			c.put(key, q.getOrDefault(key, ""));
		c.put("RegDate", now.format(DATE));
		for (String key : new String[] { "PId", "FId", "RId", "TotalCaptcha", "TotalCorrectCaptcha", "TotalAmount",
				"TotalWithdraw", "CurrentBalance", "LoginSession", "Level" })
			c.put(key, "0");
		c.put("CurrentSession", "");
		c.put("TransectionPass", "");
		c.put("Status", "Active");
		c.put("StartDate", now.format(DATE));
		c.put("EndDate", now.plusDays(30).format(DATE));
		c.put("IMEI", "");
		c.put("TargetCpt", System.getProperty("backend.target", "50"));
		customers.put(id, c);
		return answer(true, "Registration done. Your user id is " + id + " and password is " + c.get("Password"));
	}

	private String login(Map<String, String> q)
	{
		Map<String, String> c = customers.get(q.get("CId"));
		String imei = q.getOrDefault("IMEI", "");
		if(c == null || !c.get("Password").equals(q.get("Password")))
			return answer(false, "Invalid user id or password");
		if(c.get("LoginSession").equals("1") && !c.get("IMEI").equals(imei))
			return answer(false, "Your session is open on another device, clear it first");
		c.put("LoginSession", "1");
		c.put("IMEI", imei);
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("success", true);
		a.put("Msg", "Login done");
		a.put("Key", List.of(c));
		return json(a);
	}

	private String session(Map<String, String> q)
	{
		Map<String, String> c = customers.get(q.get("CId"));
		if(c == null)
			return answer(false, "Unknown user id");
		c.put("LoginSession", "0");
		c.put("IMEI", "");
		return answer(true, "Session cleared, you can log in again");
	}

	/** Stores the uploaded answers, checking each one again, and answers in plain text; 404 for an unknown user id or no data. */
	private String upload(Map<String, String> form)
	{
		Map<String, String> c = customers.get(form.get("CId"));
		if(c == null || form.get("Data") == null)
			return null;
		List<Map<String, String>> rows = new ArrayList<>();
		int correct = 0;
		Matcher o = Pattern.compile("\\{((?:[^{}\"]|" + STRING + ")*)\\}").matcher(form.get("Data"));
		while (o.find())
		{
			Map<String, String> sent = new HashMap<>();
			Matcher p = Pattern.compile(STRING + "\\s*:\\s*" + STRING).matcher(o.group(1));
			while (p.find())
				sent.put(unescape(p.group(1)), unescape(p.group(2)));
			boolean right = sent.getOrDefault("OrgData", "").equals(sent.get("CusData"));
			correct += right ? 1 : 0;
			Map<String, String> row = new LinkedHashMap<>();
			row.put("CptId", sent.getOrDefault("Id", String.valueOf(rows.size() + 1)));
			row.put("OrgData", sent.getOrDefault("OrgData", ""));
			row.put("CustData", sent.getOrDefault("CusData", ""));
			row.put("Result", right ? "1" : "2");
			rows.add(row);
		}
		uploads.put(c.get("CId"), rows);
		c.put("TotalCaptcha", String.valueOf(rows.size()));
		c.put("TotalCorrectCaptcha", String.valueOf(correct));
		c.put("Level", "1");
		return "Uploaded " + rows.size() + " captchas of " + c.get("CId") + ", " + correct + " correct";
	}

	private String report(Map<String, String> q)
	{
		Map<String, String> c = customers.get(q.get("CId"));
		if(c == null)
			return answer(false, "Unknown user id");
		if(!uploads.containsKey(c.get("CId")))
			return answer(false, "No work uploaded yet");
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("success", true);
		a.put("TotalCaptcha", c.get("TotalCaptcha"));
		a.put("TotalCorrectCaptcha", c.get("TotalCorrectCaptcha"));
		a.put("Key", uploads.get(c.get("CId")));
		return json(a);
	}

	private static String answer(boolean success, String msg)
	{
		Map<String, Object> a = new LinkedHashMap<>();
		a.put("success", success);
		a.put("Msg", msg);
		return json(a);
	}

	private static Map<String, String> query(HttpExchange ex)
	{
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&"))
		{
			int eq = pair.indexOf('=');
			if(eq > 0)
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	/** The fields of a multipart/form-data body. */
	private static Map<String, String> form(String type, String body)
	{
		Map<String, String> form = new HashMap<>();
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if(!boundary.find())
			return form;
		for (String part : body.split(Pattern.quote("--" + boundary.group(1))))
		{
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			int start = part.indexOf("\r\n\r\n");
			if(name.find() && start >= 0)
				form.put(name.group(1), part.substring(start + 4, part.lastIndexOf("\r\n")));
		}
		return form;
	}

	private static String unescape(String s)
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if(ch == '\\')
			{
				ch = s.charAt(++i);
				if(ch == 'u')
				{
					ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
					i += 4;
				}
				else
					ch = "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(ch));
			}
			b.append(ch);
		}
		return b.toString();
	}

	private static String json(Object v)
	{
		StringBuilder b = new StringBuilder();
		if(v instanceof Map)
		{
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
			return b.length() == 0 ? "{}" : b.append('}').toString();
		}
		if(v instanceof List)
		{
			for (Object e : (List<?>) v)
				b.append(b.length() == 0 ? "[" : ",").append(json(e));
			return b.length() == 0 ? "[]" : b.append(']').toString();
		}
		if(v instanceof Boolean)
			return v.toString();
		for (char ch : ((String) v).toCharArray())
			b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < 0x20 ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
		return "\"" + b + "\"";
	}
}
