package cz.zcu.stag.planeditor.beans.kontroly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.informativne_doporucene_predmety.KontrolaInformativneDoporucenychPredmetu;
import cz.zcu.stag.planeditor.beans.kontroly.vyloucene_predmety.KontrolaVyloucenychPredmetu;
import cz.zcu.stag.planeditor.dao.SPEVizualizaceManagerImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The rules of the two checks that look subjects up in the plan by a PredmetVarianta (the
 * visualisation is joined by the program's own SPEVizualizaceManagerImpl): a recommended subject
 * that the plan holds is not reported missing, one that it lacks is; an excluded subject that the
 * plan holds before the subject is reported, one that it lacks is not.
 */
class KontrolyPredmetuVPlanuTest {

	/** KIV/DB1 (2nd year, winter) recommends KMA/LA. */
	@Test
	void informativneDoporucenyPredmetVPlanuNechybi() {
		SPEPredmet db1 = predmet("KIV", "DB1", "2", "ZS");
		db1.setInformativneDoporucene(Collections.singletonList(varianta(new PodminujiciPredmetVarianta(), "KMA", "LA", BigDecimal.ONE)));

		SPEKontrolaResult vPlanu = new SPEKontrolaResult(null);
		new KontrolaInformativneDoporucenychPredmetu().runForPlan(vPlanu, vizualizace(db1, predmet("KMA", "LA", "1", "ZS")), null);
		assertEquals(Collections.emptyList(), texty(vPlanu));

		SPEKontrolaResult chybi = new SPEKontrolaResult(null);
		new KontrolaInformativneDoporucenychPredmetu().runForPlan(chybi, vizualizace(db1, predmet("KIV", "PPA1", "1", "ZS")), null);
		assertEquals(Collections.singletonList("Předmětu KIV/DB1 chybí informativně doporučený předmět KMA/LA"), texty(chybi));
	}

	/** KIV/WEB (2nd year, winter) excludes KIV/UPG. */
	@Test
	void vyloucenyPredmetPredPredmetemJeNalezen() {
		SPEPredmet web = predmet("KIV", "WEB", "2", "ZS");
		web.setVyloucene(Collections.singletonList(varianta(new PredmetVarianta(), "KIV", "UPG", null)));

		SPEKontrolaResult vPlanu = new SPEKontrolaResult(null);
		new KontrolaVyloucenychPredmetu().runForPlan(vPlanu, vizualizace(web, predmet("KIV", "UPG", "1", "LS")), null);
		assertEquals(Collections.singletonList("Vyloučený předmět KIV/UPG je v plánu umístěn před předmětem."), texty(vPlanu));

		SPEKontrolaResult chybi = new SPEKontrolaResult(null);
		new KontrolaVyloucenychPredmetu().runForPlan(chybi, vizualizace(web, predmet("KIV", "OS", "1", "LS")), null);
		assertTrue(chybi.getItems().isEmpty(), texty(chybi).toString());
	}

	private static SPEPredmet predmet(String katedra, String zkratka, String rocnik, String semestr) {
		SPEPredmet p = new SPEPredmet();
		p.setKatedra(katedra);
		p.setZkratka(zkratka);
		p.setRokVarianty("2026");
		p.setRocnik(rocnik);
		p.setRocnikDB(rocnik);
		p.setSemestr(semestr);
		p.setSemestrDB(semestr);
		p.setBlokidno(1);
		p.setInformativneDoporucene(Collections.<PodminujiciPredmetVarianta>emptyList());
		p.setVyloucene(Collections.<PredmetVarianta>emptyList());
		return p;
	}

	/** The plan with block 1 (statut A) holding the subjects, joined as the program joins it. */
	private static SPEVizualizace vizualizace(SPEPredmet... predmety) {
		SPEBlok blok = new SPEBlok();
		blok.setBlokidno(1);
		blok.setStatut("A");
		Map<Integer, SPEBlok> bloky = new HashMap<Integer, SPEBlok>();
		bloky.put(1, blok);
		SPEPlan plan = new SPEPlan();
		plan.setStplidno(1);
		plan.setSpeBloky(bloky);
		List<SPEPredmet> list = new ArrayList<SPEPredmet>();
		for (SPEPredmet p : predmety) {
			p.getUmisteniPredmetuVBlocich().clear();
			list.add(p);
		}
		return new SPEVizualizaceManagerImpl().setupPublicVizualizace(plan, list, false);
	}

	/** A variant of the year 2026 as the DAO reads it (department and code upper case). */
	private static <V extends PredmetVarianta> V varianta(V v, String katedra, String zkratka, BigDecimal aidno) {
		Map<String, Object> radek = new HashMap<String, Object>();
		radek.put("PRAC_ZKR", katedra);
		radek.put("ZKR_PREDM", zkratka);
		radek.put("ROK_VARIANTY", "2026");
		radek.put("AIDNO", aidno);
		try {
			v.loadFromResultSet(resultSet(radek), null);
		} catch (java.sql.SQLException e) {
			throw new IllegalStateException(e);
		}
		return v;
	}

	/** One row with the given columns; the other columns the variant reads are null. */
	private static java.sql.ResultSet resultSet(Map<String, Object> radek) {
		return (java.sql.ResultSet) java.lang.reflect.Proxy.newProxyInstance(KontrolyPredmetuVPlanuTest.class.getClassLoader(),
				new Class<?>[] { java.sql.ResultSet.class }, (proxy, method, args) -> {
					Object value = radek.get(((String) args[0]).toUpperCase());
					switch (method.getName()) {
					case "getString":
						return value == null ? null : value.toString();
					case "getInt":
						return 0;
					case "getBigDecimal":
						return value;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	private static List<String> texty(SPEKontrolaResult result) {
		List<String> texty = new ArrayList<String>();
		for (SPEKontrolaResultItem item : result.getItems()) {
			texty.add(item.getText());
		}
		return texty;
	}
}
