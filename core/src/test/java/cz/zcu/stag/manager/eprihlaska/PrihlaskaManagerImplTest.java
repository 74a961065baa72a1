/*
 * Checks the e-application data check with a parameter mock that marks the "where did you hear of
 * the school" item mandatory, and with a DAO proxy that returns an empty list of tests for the
 * field and null for any other call. The same application is checked twice, first without an
 * answer and then with one.
 */
package cz.zcu.stag.manager.eprihlaska;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.dao.eprihlaska.Rizeni;
import cz.zcu.stag.dao.eprihlaska.Spojovaci;
import cz.zcu.stag.manager.ParametryStaguManagerMock;
import cz.zcu.util.resources.ResourceInfo;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The check of an e-application's data against the faculty's mandatory items.
 */
class PrihlaskaManagerImplTest {

	/** A faculty that wants "where did you hear of the school" reports the answer missing, and takes one given. */
	@Test
	void mandatoryOdkudZnaSkoluIsCheckedOnItsOwnAnswer() {
		ParametryStaguManagerMock parametry = new ParametryStaguManagerMock();
		// The HashMap copy gives the mock a mutable map instead of the immutable Map.of.
		parametry.setMockStringValues(new HashMap<>(Map.of("EPR_POVINNE_ODKUD_ZNA_SKOLU", "A")));
		PrihlaskaManagerImpl manager = new PrihlaskaManagerImpl();
		manager.setParametryStaguManager(parametry);
		manager.setPrihlaskaDAO((PrihlaskaDAO) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PrihlaskaDAO.class},
				(proxy, method, args) -> "selectTestyProPrObor".equals(method.getName()) ? List.of() : null));
		Rizeni rizeni = new Rizeni();
		rizeni.setFakulta("FAV");
		rizeni.setZnamky(new HashMap<>());
		Spojovaci spojovaci = new Spojovaci();

		Locale cs = new Locale("cs");
		Set<String> chyby = manager.zkontrolujUdajeVPrihlasce(rizeni, spojovaci, cs);
		assertEquals(1, chyby.size(), chyby.toString());
		// The single error starts with the item's label from the Czech resources, followed by a
		// colon.
		assertTrue(chyby.iterator().next().startsWith(ResourceInfo.getResourceInfo(cs).getString("epr.pozadavkyoboru.odkud.zna.skolu") + ":"), chyby.toString());

		rizeni.setOdkudZnaSkolu("WEB");
		// Once an answer is set no error remains, which also shows that no other mandatory item of
		// the faculty fails on this otherwise empty application.
		assertEquals(Set.of(), manager.zkontrolujUdajeVPrihlasce(rizeni, spojovaci, cs));
	}
}
