package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The HTTP helpers of the web application's integration tests, one copy for all of them: a browser keeping
 * its cookies, GET and form POST (Accept-Language cs, pages read as UTF-8), the hidden fields and form actions
 * of a page, the portlet pages' addresses of Pluto and the container's form log-in of the portal.
 */
final class PortalBrowser {

	private PortalBrowser() {
	}

	/** A browser keeping its cookies that follows redirects. */
	static HttpClient browser() {
		return browser(HttpClient.Redirect.NORMAL);
	}

	static HttpClient browser(HttpClient.Redirect redirects) {
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).followRedirects(redirects).build();
	}

	/** GET of the address: the response. */
	static HttpResponse<String> send(HttpClient browser, String url) throws Exception {
		return browser.send(HttpRequest.newBuilder(URI.create(url)).header("Accept-Language", "cs").build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
	}

	/** GET of the address: the page's text. */
	static String get(HttpClient browser, String url) throws Exception {
		return send(browser, url).body();
	}

	/** POST of the URL-encoded form: the response. */
	static HttpResponse<String> sendForm(HttpClient browser, String url, String form) throws Exception {
		return browser.send(HttpRequest.newBuilder(URI.create(url)).header("Accept-Language", "cs")
				.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build(),
				HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
	}

	/** POST of the URL-encoded form: the page's text. */
	static String post(HttpClient browser, String url, String form) throws Exception {
		return sendForm(browser, url, form).body();
	}

	/** POST of a multipart form (multipart/form-data): the fields in their order, then the file in its field; the page's text. */
	static String postFile(HttpClient browser, String url, Map<String, String> fields, String fileField, String fileName, String contentType,
			byte[] content) throws Exception {
		String boundary = "----stag" + System.nanoTime();
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName + "\"\r\nContent-Type: "
				+ contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(content);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return browser.send(HttpRequest.newBuilder(URI.create(url)).header("Accept-Language", "cs").header("Content-Type", "multipart/form-data; boundary=" + boundary)
				.POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
	}

	/** POST of the fields, URL-encoded in their order: the response. */
	static HttpResponse<String> post(HttpClient browser, String url, Map<String, String> fields) throws Exception {
		return sendForm(browser, url, form(fields));
	}

	/** The fields URL-encoded in their order. */
	static String form(Map<String, String> fields) {
		return fields.entrySet().stream().map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
				.collect(Collectors.joining("&"));
	}

	/** The hidden fields of the page with their values' HTML escapes undone, in their order. */
	static Map<String, String> hiddenFields(String html) {
		Map<String, String> fields = new LinkedHashMap<>();
		Matcher m = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(html);
		while (m.find()) {
			fields.put(m.group(1), m.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
		}
		return fields;
	}

	/** The first group of the pattern on the page (a link's address), its HTML entities decoded. */
	static String href(String page, String regex) {
		Matcher m = Pattern.compile(regex).matcher(page);
		assertTrue(m.find(), "no " + regex + " in " + page);
		return org.apache.commons.text.StringEscapeUtils.unescapeHtml4(m.group(1));
	}

	/** The absolute action address (root + action) of the form of that id on the page. */
	static String action(String root, String page, String formId) {
		Matcher form = Pattern.compile("<form method=\"post\" (?:enctype=\"[^\"]+\" )?action=\"([^\"]+)\" id=\"" + formId + "\"").matcher(page);
		assertTrue(form.find(), "no form " + formId + ": " + page);
		return root + form.group(1).replace("&amp;", "&");
	}

	/** The portal's address of a page of the portlet with render parameters (Pluto: /__rp<window>_<name>/<value>). */
	static String portletPage(String portal, String portlet, String page, String... params) {
		Matcher window = Pattern.compile("/pluto/portal/" + portlet + "/__pm([^\"/]+)_view").matcher(portal);
		assertTrue(window.find(), "no portlet window on the portal page: " + portal);
		StringBuilder url = new StringBuilder("/pluto/portal/" + portlet);
		url.append("/__rp").append(window.group(1)).append("_pp_page/").append(page);
		for (int i = 0; i < params.length; i += 2) {
			url.append("/__rp").append(window.group(1)).append('_').append(params[i]).append('/')
					.append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		}
		return url.toString();
	}

	/** A browser logged in to the portal as the user (password = user name), on the portal's index. */
	static HttpClient loggedIn(String root, String user) throws Exception {
		HttpClient browser = browser();
		String page = logIn(browser, root, user, user);
		assertTrue(page.contains("<div class=\"stagIndex\">"), "not logged in to the portal: " + page);
		return browser;
	}

	/** The container's form login of the portal: the portal's page after logging in (or the login form again). */
	static String logIn(HttpClient browser, String root, String user, String password) throws Exception {
		return logInResponse(browser, root, user, password).body();
	}

	/** The container's form login of the portal: the answer of j_security_check. */
	static HttpResponse<String> logInResponse(HttpClient browser, String root, String user, String password) throws Exception {
		// the login replays this first request (its headers too) once the user is logged in
		browser.send(HttpRequest.newBuilder(URI.create(root + "/pluto/portal")).header("Accept-Language", "cs").build(), HttpResponse.BodyHandlers.discarding());
		String form = "j_username=" + URLEncoder.encode(user, StandardCharsets.UTF_8) + "&j_password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
		return sendForm(browser, root + "/pluto/j_security_check", form);
	}
}
