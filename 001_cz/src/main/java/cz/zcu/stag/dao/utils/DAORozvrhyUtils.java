package cz.zcu.stag.dao.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class DAORozvrhyUtils {
	
	private static final Logger logger = Logger.getLogger(DAORozvrhyUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String MAP_KEY_VSICHNI_UCITELE = "vsichni_ucitele";
	public static final String MAP_KEY_NAHRAZOVANE_PREDMETY = "nahraz_predmety";
	public static final String MAP_KEY_TYP_DOKUMENTU = "typ_dokumentu";
	
	/**
	 * Folds consecutive rows that share the mapKeyRoakIdno value into the first such row,
	 * modifying the given list and its maps. Each kept row gets a list under
	 * MAP_KEY_VSICHNI_UCITELE holding its teachers. Only adjacent rows merge, so the input must be
	 * grouped by that key. Rows A(t1), A(t2), B(no teacher) become A with [t1, t2] and B with [].
	 */
	public static List prevedListRozvrhuZDB(List rozvrh, String mapKeyRoakIdno, String mapKeyUcitIdno, String mapKeyUcitelName, String mapKeyUcitelPom) {
		if (rozvrh == null) {
			return null;
		}
		Map last = null;
		Map actual;
		List lastList = null;
		List actualList;
		boolean isTheSame;
		int spojeno = 0;
		Iterator it = rozvrh.iterator();
		while(it.hasNext()) {
			actual = (Map) it.next();
			isTheSame = isSameRoakce(last, actual, mapKeyRoakIdno);
			if (isTheSame) {
				actualList = lastList;
				spojeno++;
			} else {
				actualList = new ArrayList(1);
				actual.put(MAP_KEY_VSICHNI_UCITELE, actualList);
			}
			if (actual.get(mapKeyUcitIdno) != null) {
				Map toAdd = new HashMap(3);
				toAdd.put(mapKeyUcitIdno, actual.get(mapKeyUcitIdno));
				toAdd.put(mapKeyUcitelName, actual.get(mapKeyUcitelName));
				toAdd.put(mapKeyUcitelPom, actual.get(mapKeyUcitelPom));
				actualList.add(toAdd);
			}
			if (isTheSame) {
				// Removes the merged duplicate through the iterator, so the list keeps only group
				// heads.
				it.remove();
			} else {
				last = actual;
			}
			lastList = actualList;
		}
		return rozvrh;
	}
	
	/**
	 * A null map or null key never matches, so such rows always stay separate.
	 */
	private static boolean isSameRoakce(Map map1, Map map2, String mapKeyRoakIdno) {
		if (map1 == null || map2 == null) {
			return false;
		}
		Object k1 = map1.get(mapKeyRoakIdno);
		Object k2 = map2.get(mapKeyRoakIdno);
		return k1 != null && k2 != null && k1.equals(k2);
	}
	

	/**
	 * Metoda seskupí po sobě jdoucí řádky se stejným klíčem mapKeySplnenyPredmet do jediného řádku.
	 * Názvy nahrazovaných předmětů (sloupec nahrazovany_predmet) skupiny se spojí čárkou do
	 * prvního řádku skupiny pod klíčem MAP_KEY_NAHRAZOVANE_PREDMETY, např. "A" a "B" dá "A, B".
	 * Každý ponechaný řádek dostane pod klíčem MAP_KEY_TYP_DOKUMENTU typ dokumentu (např. PoR, RoR).
	 *
	 * @param rozvrh seznam řádků (mapy), upraví se na místě
	 * @param mapKeySplnenyPredmet klíč absolvovaného předmětu
	 * @param mapKeyNahrazovanyPredmet klíč nahrazovaného předmětu
	 * @param typDokumentu typ dokumentu, pro který se seznam připravuje
	 * @return seskupený seznam (tentýž objekt), null pro null vstup
	 */
	public static List prevedListESTSPOF(List rozvrh, String mapKeySplnenyPredmet, String mapKeyNahrazovanyPredmet, String typDokumentu) {
		if (rozvrh == null) return null;
		Map last = null;
		String lastList = null;
		Iterator it = rozvrh.iterator();
		while (it.hasNext()) {
			Map actual = (Map) it.next();
			boolean isTheSame = isSameRoakce(last, actual, mapKeySplnenyPredmet);

			String actualList;
			if (isTheSame) {
				actualList = lastList;
			} else {
				// The finished group's names are written when a new group starts; the last group
				// is written after the loop.
				if (lastList != null) {
					last.put(MAP_KEY_NAHRAZOVANE_PREDMETY, lastList);
				}
				actualList = null;
			}

			if (actual.get(mapKeyNahrazovanyPredmet) != null) {
				String nazev = (String) actual.get("nahrazovany_predmet");
				actualList = actualList == null ? nazev : actualList + ", " + nazev;
			}

			if (isTheSame) {
				it.remove();
			} else {
				actual.put(MAP_KEY_TYP_DOKUMENTU, typDokumentu);
				last = actual;
			}
			lastList = actualList;
		}

		if (lastList != null) {
			last.put(MAP_KEY_NAHRAZOVANE_PREDMETY, lastList);
		}
		return rozvrh;
	}
}
