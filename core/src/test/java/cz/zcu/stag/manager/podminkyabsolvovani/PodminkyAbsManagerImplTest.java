/*
 * Checks that the manager returns those subjects of the full list that are missing from the
 * enrolled list, in the full list's order.
 */
package cz.zcu.stag.manager.podminkyabsolvovani;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.zcu.stag.dao.podminkyabsolvovani.Predmet;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The completion conditions' list work on values the caller passes in.
 */
class PodminkyAbsManagerImplTest {

	private static Predmet predmet(String zkratka) {
		Predmet predmet = new Predmet();
		predmet.setZkratka(zkratka);
		predmet.setNazev("Predmet " + zkratka);
		return predmet;
	}

	@Test
	void notEnrolledSubjectsAreThoseOfAllSubjectsNotEnrolled() {
		List<Predmet> zapsane = List.of(predmet("KIV/PPA1"));
		List<Predmet> vsechny = List.of(predmet("KIV/PPA1"), predmet("KIV/PPA2"), predmet("KMA/M1"));

		List<Predmet> nezapsane = new PodminkyAbsManagerImpl().vratNezapsanePredmety(zapsane, vsechny);

		// The expected list is built from new Predmet objects, so the comparison relies on
		// Predmet's equals treating equal field values as equal.
		assertEquals(List.of(predmet("KIV/PPA2"), predmet("KMA/M1")), nezapsane);
	}
}
