/*
 * Calls CASAuthManager.processLogout with two proxies: a request that returns two cookies and a
 * response that records each added cookie. The test then checks which cookie came back expired.
 */
package cz.zcu.stag.auth.methods;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;

import cz.zcu.stag.auth.AppUserAuthManager;

/**
 * The SSO methods log out, as the application's logout calls every method, by expiring the
 * method's SSO cookies.
 */
class AbstractSSOAuthManagerTest {

	@Test
	void logoutExpiresTheMethodsSsoCookies() {
		// JSESSIONID is not an SSO cookie, so only the other one may be added to the response.
		Cookie[] cookies = {new Cookie("JSESSIONID", "abc"), new Cookie("MOD_AUTH_CAS_S", "ticket")};
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletRequest.class},
				(proxy, method, args) -> "getCookies".equals(method.getName()) ? cookies : null);
		List<Cookie> added = new ArrayList<>();
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletResponse.class},
				(proxy, method, args) -> {
					if ("addCookie".equals(method.getName())) {
						added.add((Cookie) args[0]);
					}
					return null;
				});

		AppUserAuthManager cas = new CASAuthManager();
		cas.processLogout(request, response, null, true);

		assertEquals(1, added.size(), "SSO cookies not expired");
		assertEquals("MOD_AUTH_CAS_S", added.get(0).getName());
		// A max age of 0 with path "/" tells the browser to drop the cookie for the whole site.
		assertEquals(0, added.get(0).getMaxAge());
		assertEquals("/", added.get(0).getPath());
	}
}
