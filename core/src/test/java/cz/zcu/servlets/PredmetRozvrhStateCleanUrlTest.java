/*
 * Builds a timetable link with PredmetRozvrhStateCleanUrl and feeds its query parameters to
 * CleanUrlServlet.internalDoGet through proxy-made servlet objects. It then reads the subject back
 * from the session attribute the servlet sets. The settings must get their servlet path and be
 * initialized before the link is made.
 */
package cz.zcu.servlets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

import cz.zcu.javabeans.PredmetRequestBean;

/**
 * A link to a subject's timetable, opened through CleanUrlServlet, restores the subject it names.
 */
class PredmetRozvrhStateCleanUrlTest {

	@Test
	void linkToTheSubjectsTimetableRestoresTheSubject() throws Exception {
		CleanUrlServlet servlet = new CleanUrlServlet();
		servlet.settings = new CleanUrlSettings();
		servlet.settings.setServletPath("/StagPortletsJSR168/CleanUrl");
		servlet.settings.init();
		String url = new PredmetRozvrhStateCleanUrl().createCleanUrl("KIV", "PPA1", "2026", "ZS");

		Map<String, String> params = new HashMap<>();
		// Splits the query after the first '?' at each '&', and each pair at its first '='; values
		// are kept as written, without URL decoding.
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		Map<String, Object> session = new HashMap<>();
		// The session proxy records only setAttribute calls into the map; every other call returns
		// null.
		HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpSession.class},
				(proxy, method, args) -> "setAttribute".equals(method.getName()) ? session.put((String) args[0], args[1]) : null);
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletRequest.class},
				(proxy, method, args) -> "getSession".equals(method.getName()) ? httpSession
						: "getParameter".equals(method.getName()) ? params.get(args[0]) : null);
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {HttpServletResponse.class},
				(proxy, method, args) -> null);
		servlet.internalDoGet(request, response);

		PredmetRequestBean bean = (PredmetRequestBean) session.get(CleanUrlSettings.SESSION_STATE_ID);
		// Joining department, subject and year into one string lets a null bean fail with a
		// readable message; the semester is not checked.
		assertEquals("KIV/PPA1/2026", bean == null ? null : bean.getPracZkr() + "/" + bean.getZkrPredm() + "/" + bean.getRok());
	}
}
