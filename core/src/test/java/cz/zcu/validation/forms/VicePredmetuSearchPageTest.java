/*
 * Renders the search page with interface proxies in place of the session, the request, the
 * code-list manager and the subject DAO. The request attributes that the render sets are collected
 * in a map.
 */
package cz.zcu.validation.forms;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import cz.zcu.stag.dao.predmet.PredmetDAO;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericSession;

/**
 * The subjects search dialog (vicePredmetuSearchPage) hands its JSP the code-list manager under the request
 * attribute "ciselnikyManagerNew", as the other search pages do.
 */
class VicePredmetuSearchPageTest {

	@Test
	void renderGivesTheJspTheCodeListManager() throws Exception {
		Map<String, Object> attributes = new HashMap<>();
		GenericSession session = stand(GenericSession.class, null);
		// Only setAttribute is recorded; getSession and getLocale answer the session double and
		// Czech, and every other call answers null.
		GenericRenderRequest request = (GenericRenderRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GenericRenderRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getSession": return session;
					case "getLocale": return new Locale("cs");
					case "setAttribute": attributes.put((String) args[0], args[1]); return null;
					default: return null;
					}
				});
		CiselnikyManagerNew ciselniky = stand(CiselnikyManagerNew.class, null);
		VicePredmetuSearchPage page = new VicePredmetuSearchPage();
		page.setPredmetDAO(stand(PredmetDAO.class, null));
		page.setCiselnikyManagerNew(ciselniky);
		page.setMultipleSubjectsSearchForm(new VicePredmetuSearchForm());

		// Only the request is supplied; the other four arguments are null.
		page.myDoView(null, request, null, null, null);

		assertSame(ciselniky, attributes.get("ciselnikyManagerNew"));
	}

	/** An object of the interface whose every method answers the value. */
	static <T> T stand(Class<T> type, Object value) {
		// With a null value, a call to a method returning a primitive throws NullPointerException,
		// so these doubles serve only object and void calls.
		return type.cast(Proxy.newProxyInstance(VicePredmetuSearchPageTest.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> value));
	}
}
