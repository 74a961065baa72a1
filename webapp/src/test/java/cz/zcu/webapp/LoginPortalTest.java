package cz.zcu.webapp;

import java.io.File;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** The portal for the log-in methods' tests: the page they return to, the container's log that tells who logged in. */
abstract class LoginPortalTest extends PortalTest {

	static final String TARGET = "/pluto/portal/ZCUCommonsPagesPortlet";

	static final String contextPath = WebAppContainer.CONTEXT_PATH;

	static File log;

	/** The page to return to, as the log-in methods take it (pc_originalURL). */
	static String target() {
		return Base64.getUrlEncoder().encodeToString(TARGET.getBytes(StandardCharsets.UTF_8));
	}

	static HttpResponse<String> send(HttpClient browser, String path) throws Exception {
		return PortalBrowser.send(browser, root + path);
	}

	static String logText() throws Exception {
		return Files.readString(log.toPath(), StandardCharsets.UTF_8);
	}
}
