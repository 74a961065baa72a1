package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.hodnoceni.Hodnoceni;
import cz.zcu.stag.dao.hodnoceni.HodnoceniDAO;
import cz.zcu.stag.dao.hodnoceni.TypHodnoceni;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Post processor pro reporty pro ECTS type DIPLOMA SUPPLEMENT
 */
public class DipSupPostProcessor implements QueryResultPostProcessor {

	private HodnoceniDAO hodnoceniDAO;

	/**
	 * Enriches each result row in place (trip pointer, credit flags, fields of study, regulated
	 * profession text, partner texts, grading scales) and returns the same object.
	 */
	@Override
	public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult, QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource) {
		// Vezmu si vsechna hodnceni
		List<Hodnoceni> vsechnaHodnoceni = hodnoceniDAO.selectVsechnaHodnoceni();
		// Vytvorim si mapu vsech hodnoceni podle jejich hodn_idna
		Map<Long, Hodnoceni> mapaHodnoceni = new HashMap<>(vsechnaHodnoceni.size());
		// If two grades share an id, the later one in the list wins.
		vsechnaHodnoceni.forEach(hodnoceni -> mapaHodnoceni.put(hodnoceni.getHodnidno(), hodnoceni));
		// Vezmu si vsechny typy hodnceni
		List<TypHodnoceni> typyHodnoceni = hodnoceniDAO.selectTypyHodnoceni();
		// Vytvorim si mapu vsech typu hodnoceni podle jejich tyho_idno
		Map<Long, TypHodnoceni> mapaTypuHodnoceni = new HashMap<>(typyHodnoceni.size());
		typyHodnoceni.forEach(typ -> mapaTypuHodnoceni.put(typ.getTyhoidno(), typ));

		// Pro kazdou radku vysledku
		for (int i = 0, pocet = 0; i < queryResult.size(); pocet = 0, i++) {
			// Seznam regulovanych povolani + dodatecnych informaci (jednotlive informace oddelene <br>)
			List<ValueLocalized> regulovanaPovolaniInfo = new ArrayList<>();

			// Pokud se ma zobrazit dodatecna informace o regulovanem povolani
			String paramDSupRegulInfo = (String) queryResult.get(i, "paramDSupRegulInfo");
			// Only the exact value "A" enables the extra info; null counts as off.
			boolean regulovanePovolaniDodatecneInfo = StringUtils.equals(paramDSupRegulInfo, "A");

			QueryResult subQ1 = (QueryResult) queryResult.get(i, "vyjezdyStudijni");
			int subQ1size = subQ1 == null ? 0 : subQ1.size();

			QueryResult subQ2 = (QueryResult) queryResult.get(i, "vyjezdyPracovni");
			int subQ2size = subQ2 == null ? 0 : subQ2.size();

			// Pokud subquery 2 obsahuje predmety, pak pouze tam
			int lastIndexSeZnamkami = getLastIndexSeZnamkami(subQ2);
			if (lastIndexSeZnamkami >= 0) {
				// Graded work trips exist, so the pointer counts all study trips plus the work
				// trips up to the last graded one. Example: 3 study trips and the last graded work
				// trip at index 1 give 1 + 3 + 1 = 5.
				pocet = lastIndexSeZnamkami + subQ1size + 1;
			} else {
				// Jinak pocitam pouze se studijnimi vyjezdy
				lastIndexSeZnamkami = getLastIndexSeZnamkami(subQ1);
				// -1 (no study trip has grades) becomes 0. Otherwise the count is the study trips
				// up to and including the last graded one.
				pocet = lastIndexSeZnamkami == -1 ? 0 : lastIndexSeZnamkami + 1;
			}
			queryResult.put(i, "vyjezdyPtr", new BigDecimal(pocet));

			// Pokud soucet kreditu chybi nebo neni kladny, kredity nezobrazuju
			Number lcrd = (Number) queryResult.get(i, "lcrd");
			// A negative, zero or missing total hides both credit sums. Otherwise the flags from
			// the query stay untouched.
			if (lcrd == null || lcrd.doubleValue() <= 0) {
				queryResult.put(i, "zobrazitCelkSoucetKreditu", "N");
				queryResult.put(i, "zobrazitSoucetKreditu", "N");
			}

			QueryResult obory = (QueryResult) queryResult.get(i, "obory");
			String programAkreditacePoNovele = (String) queryResult.get(i, "programAkreditacePoNovele");
			String studentTiskSpec = (String) queryResult.get(i, "studentTiskSpec");
			String programSdruzMixed = (String) queryResult.get(i, "programSdruzMixed");
			// Rows without fields of study (null or the shared empty result) get an empty result of
			// their own stored back, so the key is always present.
			if (obory == null || obory == QueryResult.EMPTY_QUERY_RESULT) {
				obory = new QueryResult();
				queryResult.put(i, "obory", obory);
			}

			for (int j = 0; j < obory.size(); j++) {
				String subjectMixed = (String) obory.get(j, "subjectMixed");
				// v pripade, ze je subjectMixed prazdny, odstranim radek (null / space ~ stejnz jako v reportu jasper)
				if (HelperFunctions.isEmpty(subjectMixed) || " ".equals(subjectMixed)) {
					// Removing a line shifts the following lines down by one, so j steps back to
					// visit the line that now sits at j.
					obory.removeLine(j);
					j--;
				} else {
					if (regulovanePovolaniDodatecneInfo) {
						String regPovolaniCz = (String) obory.get(j, "regPovolaniCz");
						String regPovolaniAn = (String) obory.get(j, "regPovolaniAn");
						// Pokud nemaji ceske i anglicke regulovane povolani prazdnou hodnotu
						if (!HelperFunctions.isEmpty(regPovolaniCz) || !HelperFunctions.isEmpty(regPovolaniAn)) {
							regulovanaPovolaniInfo.add(new CommonValueLocalized(regPovolaniCz, regPovolaniAn));
						}
					}
				}
			}

			// This line is added after the cleanup loop, so it is never removed as blank and never
			// read for regulated professions. Only values longer than three characters qualify.
			if ("A".equals(programAkreditacePoNovele) && "S".equals(studentTiskSpec) &&
					!HelperFunctions.isEmpty(programSdruzMixed) && programSdruzMixed.length() > 3) {
				Map<String, Object> obor = Map.of("subjectMixed", programSdruzMixed);
				obory.addNewDataLine(obor);
			}

			// Tzn. pokud je parametr zobrazit dodatecne informace o regulovanym povolani
			if (regulovanePovolaniDodatecneInfo) {
				// pokud neni naplnen seznam regulovanych povolani, nastavim do nej hodnoty (seznam dalsich regulovanych povolani = NULL)
				if (regulovanaPovolaniInfo.isEmpty()) {
					String regPovolaniCz = (String) queryResult.get(i, "regulovanePovolaniCz");
					String regPovolaniAn = (String) queryResult.get(i, "regulovanePovolaniEn");
					// Pokud nemaji ceske i anglicke regulovane povolani prazdnou hodnotu
					if (!HelperFunctions.isEmpty(regPovolaniCz) || !HelperFunctions.isEmpty(regPovolaniAn)) {
						regulovanaPovolaniInfo.add(new CommonValueLocalized(regPovolaniCz, regPovolaniAn));
					}
				}
				
				// Pokud je nastavena nejaka hodnota, sestavim z ni text
				if (!regulovanaPovolaniInfo.isEmpty()) {
					StringBuilder regulPovolaniText = new StringBuilder();
					for (ValueLocalized val : regulovanaPovolaniInfo) {
						StringBuilder item = new StringBuilder();
						// Each item reads "English / Czech", or just the side that is filled, e.g.
						// "Teacher / Učitel".
						if (!HelperFunctions.isEmpty(val.getValueEn())) {
							item.append(val.getValueEn());
						}
						if (!HelperFunctions.isEmpty(val.getValueEn()) && !HelperFunctions.isEmpty(val.getValueCs())) {
							item.append(" / ");
						}
						if (!HelperFunctions.isEmpty(val.getValueCs())) {
							item.append(val.getValueCs());
						}
						// Polozka muze byt i prazdna, prazdne polozky se nepridavaji
						if (!HelperFunctions.isEmpty(item.toString())) {
							// <br> goes only between non-empty items, never before the first.
							if (!HelperFunctions.isEmpty(regulPovolaniText.toString())) {
								regulPovolaniText.append("<br>");
							}
							regulPovolaniText.append(item);
						}
					}
					// nastavim do dane promenne
					queryResult.put(i, "regulovanePovolani", regulPovolaniText.toString());
				}
			}

			// CZ: Pokud existuje vice partneru, posledni se pripoji spojkou
			String doplnujiciInformacePartneraAn = (String) queryResult.get(i, "doplnujiciInformacePartneraAn");
			if (!HelperFunctions.isEmpty(doplnujiciInformacePartneraAn)) {
				int posledniIndexPartnera = doplnujiciInformacePartneraAn.lastIndexOf('|');
				// A '|' after the first character is required. Without one, or with it only at
				// index 0, the value stays unchanged. Example: "A|B|C" becomes "A,B, and C",
				// because the earlier separators turn into a bare comma.
				if (posledniIndexPartnera > 0) {
					doplnujiciInformacePartneraAn = String.format("%s, and %s",
							doplnujiciInformacePartneraAn.substring(0, posledniIndexPartnera).replaceAll("\\|", ","),
							doplnujiciInformacePartneraAn.substring(posledniIndexPartnera + 1));
					queryResult.put(i, "doplnujiciInformacePartneraAn", doplnujiciInformacePartneraAn);
				}
			}

			String doplnujiciInformacePartneraCz = (String) queryResult.get(i, "doplnujiciInformacePartneraCz");
			if (!HelperFunctions.isEmpty(doplnujiciInformacePartneraCz)) {
				int posledniIndexPartnera = doplnujiciInformacePartneraCz.lastIndexOf('|');
				if (posledniIndexPartnera > 0) {
					// This joins the same way as the English text, but with "a": "A|B|C" becomes
					// "A,B a C".
					doplnujiciInformacePartneraCz = String.format("%s a %s",
							doplnujiciInformacePartneraCz.substring(0, posledniIndexPartnera).replaceAll("\\|", ","),
							doplnujiciInformacePartneraCz.substring(posledniIndexPartnera + 1));
					queryResult.put(i, "doplnujiciInformacePartneraCz", doplnujiciInformacePartneraCz);
				}
			}

			// CZ: Pokud existuje vice skol partnera, musi se spojit carkou
			String skolaPartnera = (String) queryResult.get(i, "skolaPartnera");
			if (!HelperFunctions.isEmpty(skolaPartnera)) {
				// Every separator becomes ", ": "X|Y" gives "X, Y".
				skolaPartnera = skolaPartnera.replaceAll("\\|", ", ");
				queryResult.put(i, "skolaPartnera", skolaPartnera);
			}
			
			// CZ: Sestavim hodnotici stupnice pouzite behem studia
			vytvorHodnoticiStupnice(queryResult, i, vsechnaHodnoceni, mapaHodnoceni, mapaTypuHodnoceni);
		}

		return queryResult;
	}

	/**
	 * Writes "stupenTyp" (one line per grading type used in this row, each holding all grades of
	 * that type) and "tyhoIdnosBehemStudia" (comma-joined type ids). Both are written even when no
	 * grade was used. Ids or types missing from the maps are skipped. Type order follows the
	 * HashSet and is unspecified.
	 */
	private void vytvorHodnoticiStupnice(QueryResult queryResult, int row, List<Hodnoceni> vsechnaHodnoceni, Map<Long, Hodnoceni> map, Map<Long, TypHodnoceni> mapaTypuHodnoceni) {
		// Z vysledku si vezmu postupne vsechna uziti hodn_idna (i z predmetu)
		Set<Long> pouzitaHodnIdna = vratVsechnaPouzitaHodnIdna(queryResult, row);

		// Z tech si najdu vsechny hodnoceni, ktera jsem pouzil
		Set<Long> usedTyhoIdno = new HashSet<>(8);
		for (Long hodnIdno : pouzitaHodnIdna) {
			Hodnoceni hodnoceni = map.get(hodnIdno);
			if(hodnoceni != null) {
				usedTyhoIdno.add(hodnoceni.getTyhoidno());
			}
		}
		// Pro tyto typy hodnoceni, vse co mam v mape ulozim s jejich hodnotami do resultu
		QueryResult stupnice = new QueryResult();
		queryResult.put(row, "stupenTyp", stupnice);
		queryResult.put(row, "tyhoIdnosBehemStudia", usedTyhoIdno.stream().map(String::valueOf).collect(Collectors.joining(",")));
		for (Long tyhoIdno : usedTyhoIdno) {
			TypHodnoceni typHodnoceni = mapaTypuHodnoceni.get(tyhoIdno);
			if(typHodnoceni == null){
				continue;
			}

			Map<String, Object> mapStupnice = new HashMap<>(8);
			mapStupnice.put("tyhoIdno", BigDecimal.valueOf(tyhoIdno.longValue()));
			mapStupnice.put("cz_nazev", typHodnoceni.getNazevCs());
			mapStupnice.put("an_nazev", typHodnoceni.getNazevEn());

			QueryResult stupneHodnoceni = new QueryResult();
			mapStupnice.put("stupneHodnoceni", stupneHodnoceni);
			stupnice.addNewDataLine(mapStupnice);

			// Grades of a type keep the order returned by the DAO.
			for (Hodnoceni hodnoceni : vsechnaHodnoceni) {
				if(hodnoceni.getTyhoidno() != tyhoIdno.longValue()){
					continue;
				}

				Map<String, Object> mapHodn = new HashMap<>(8);
				mapHodn.put("tyhoIdno", BigDecimal.valueOf(tyhoIdno.longValue()));
				// The English abbreviation wins; the Czech one is used when the English one is
				// empty.
				mapHodn.put("stupen", HelperFunctions.isEmpty(hodnoceni.getZkratkaEn()) ? hodnoceni.getZkratkaCs() : hodnoceni.getZkratkaEn());
				mapHodn.put("stupenSlovneEn", hodnoceni.getNazevEn());
				mapHodn.put("stupenSlovneCz", hodnoceni.getNazevCs());
				mapHodn.put("stupenPoradi", BigDecimal.valueOf(hodnoceni.getPoradi()));
				stupneHodnoceni.addNewDataLine(mapHodn);
			}
		}
	}

	private Set<Long> vratVsechnaPouzitaHodnIdna(QueryResult queryResult, int row) {
		Set<BigDecimal> pouzitaHodnIdna = new HashSet<>(8);
		pouzitaHodnIdna.add((BigDecimal) queryResult.get(row, "szzCelkoveHodnoceniHodnIdno"));
		QueryResult predmety = (QueryResult) queryResult.get(row, "predmety");
		if (predmety != null) {
			for (int i = 0; i < predmety.size(); i++) {
				pouzitaHodnIdna.add((BigDecimal) predmety.get(i, "predmetHodnocHodnIdno"));
			}
		}
		QueryResult predmetySzz = (QueryResult) queryResult.get(row, "predmetySzz");
		if (predmetySzz != null) {
			for (int i = 0; i < predmetySzz.size(); i++) {
				pouzitaHodnIdna.add((BigDecimal) predmetySzz.get(i, "szzHodnocHodnIdno"));
			}
		}

		QueryResult temataVskp = (QueryResult) queryResult.get(row, "temataVskp");
		if (temataVskp != null) {
			for (int i = 0; i < temataVskp.size(); i++) {
				pouzitaHodnIdna.add((BigDecimal) temataVskp.get(i, "vskpZnamkaHodnIdno"));
			}
		}

		QueryResult studijni = (QueryResult) queryResult.get(row, "vyjezdyStudijni");
		extractVyjezd(pouzitaHodnIdna, studijni);

		QueryResult pracovni = (QueryResult) queryResult.get(row, "vyjezdyPracovni");
		extractVyjezd(pouzitaHodnIdna, pracovni);
		// Null nema smysl, jelikoz v hodnoceni nemuzou byt
		pouzitaHodnIdna.remove(null);
		// Converting to long merges ids that are equal in value but differ in BigDecimal scale (1
		// and 1.0), which the BigDecimal set keeps apart.
		return pouzitaHodnIdna.stream().map(BigDecimal::longValue).collect(Collectors.toSet());
	}

	/**
	 * Called for study and work trips alike. Reads the grade id of every one-off course of every
	 * trip; null input adds nothing.
	 */
	private void extractVyjezd(Set<BigDecimal> pouzitaHodnIdna, QueryResult studijni) {
		if (studijni != null) {
			for (int i = 0; i < studijni.size(); i++) {
				QueryResult predmetyJednorazoveNew = (QueryResult) studijni.get(i, "predmetyJednorazoveNew");
				if (predmetyJednorazoveNew != null) {
					for (int j = 0; j < predmetyJednorazoveNew.size(); j++) {
						pouzitaHodnIdna.add((BigDecimal) predmetyJednorazoveNew.get(j, "predmetHodnocHodnIdno"));
					}
				}
			}
		}
	}

	/**
	 * Scanning backwards stops at the first match. Null or empty input gives -1.
	 */
	private int getLastIndexSeZnamkami(QueryResult qr) {
		// Vrati index posledniho vyjezdu se znamkami, jinak -1
		if (qr != null && qr.size() > 0) {
			for (int j = qr.size() - 1; j >= 0; j--) {
				QueryResult znamky = (QueryResult) qr.get(j, "predmetyJednorazoveNew");
				if (znamky != null && znamky.size() > 0) {
					return j;
				}
			}
		}
		return -1;
	}

	@Required
	public void setHodnoceniDAO(HodnoceniDAO hodnoceniDAO) {
		this.hodnoceniDAO = hodnoceniDAO;
	}


}
