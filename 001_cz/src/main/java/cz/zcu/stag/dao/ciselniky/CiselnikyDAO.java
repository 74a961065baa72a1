package cz.zcu.stag.dao.ciselniky;

import java.util.List;
import java.util.Map;

/**
 * Most lookups take jazyk as their only argument and return code-list rows.
 */
public interface CiselnikyDAO {
	List selectCiselnik(String name, String jazyk);

	/**
	 * The flags select which ordering parts of the code-list query are kept. The two-argument form
	 * passes true for both.
	 */
	List selectCiselnik(String name, String jazyk, boolean sortByPoradi, boolean sortByName);

	List selectCasovaRada(String kod);

	List selectCasoveRady(String jazyk);

	List selectFakulty(String jazyk);

	List selectSlovniHodnoceni(String jazyk);

	List selectTitulyPred(String jazyk);

	List selectTitulyZa(String jazyk);

	List selectZnamky(String jazyk);

	List selectJazyky(String jazyk);

	List selectProfilyStPr(String jazyk);

	List selectPlatnostiTerminu(String jazyk);

	List selectTypyTerminu(String jazyk);

	List selectRole(String jazyk);

	List selectKatedryFakulty(String katedra, String fakulta);

	List selectRocniky();

	List selectBudovy();

	List selectBudovy(String lokalita, String filter, boolean platnost);

	List selectDipfileTypSouboru(String jazyk);

	List selectDipfileRok(String jazyk);

	List selectDipfileTypUverejneni(String jazyk);

	List selectTypyPraci(String jazyk);

	List selectTypyPraciNew(String jazyk);

	List selectVztahyKPraci(String jazyk);

	List selectJakCastoPredmetNabizet(String lang);

	List selectSkupinyOboru(String jazyk);

	/**
	 * max is bound as the query's limit, so it caps the rows returned.
	 */
	List selectLiteraturaByAutorNazev(String autor, String nazev, int max);

	List selectLiteraturaByISBN(String isbn, int max);

	List selectLiteraturaByISSN(String issn, int max);

	List selectLiteraturaByDOI(String doi, int max);

	List<Map<String, Object>> selectLiteratura(String kriterium, String hledanyVyraz);

	/**
	 * Returns null, not an exception, when no row, more than one row or a query error occurs.
	 */
	public Map selectLiteraturaByIdentVSyst(String identVSyst);

	List selectECTSHodnoceniToLokalniHodnoceni();

	List selectVsechnyStavy();

	List selectNasledujiciStavy(long stavID);

	List selectNasledujiciStavyMobility(long stavID, String roleId);

	List selectNasledujiciStavyMobility(List<Long> stavIDs, String roleId);

	List selectStavyVrozmezi(long stavIdOd, long stavIdDo);

	/**
	 * True only when the count of permitted transitions for stavIdno is above zero.
	 */
	Boolean existujePovolenyPrechodDoZStavu(Long stavIdno);


	// Ciselniky adres, statu, skol a pracovist a jejich naseptavace (seznamy map se sloupci key a nazev):

	List selectOkresy();

	List selectObce(long okresIdno);

	List selectCastiObce(long obecIdno);

	List selectPosty(long ccobIdno);

	List selectPracoviste();

	List selectStaty(String lang);

	List selectStatySeSkolami(String lang);

	List selectSkoly(long statIdno);

	/**
	 * Informace o skole (sloupce skoly), nebo null, pokud skola neexistuje.
	 */
	Map selectSkolaInfo(long skolaIdno);

	List selectStredSkoly();

	List selectOborySS();

	List suggestCiselnik(String filtr, String ciselnik, String lang);

	List suggestStaty(String filtr, String lang);

	List suggestStatySeSkolami(String filtr, String lang);

	/**
	 * Skoly statu; pro statIdno 0 prazdny seznam.
	 */
	List suggestSkoly(long statIdno, String filtr, String lang);

	List suggestOkresy(String filtr);

	List suggestObce(long okresIdno, String filtr);

	List suggestCastiObce(long obecIdno, String filtr);

	List suggestPosty(long ccobIdno, String filtr);

	/**
	 * Programy fakulty (null studijniRok = bez omezeni na rok); pro prazdnou fakultu prazdny seznam.
	 */
	List suggestProgramy(String fakulta, String studijniRok, String filtr, String lang);

	List suggestObory(long idnoPrg, String studijniRok, String filtr, String lang);

	List suggestPlany(long idnoOb, String studijniRok, String filtr, String lang);

	/**
	 * Pracoviste fakulty (null = vsech fakult).
	 */
	List suggestPracoviste(String fakulta, String filtr, String lang);

	/**
	 * Stredni skoly, null rokMaturity = bez omezeni na rok maturity.
	 */
	List suggestStredSkoly(Long rokMaturity, String filtr);

	List suggestOborySS(String filtr);

	/**
	 * Ucitele pracoviste (vzor pro LIKE) a fakulty (null = vsech fakult).
	 */
	List suggestUcitel(String filtr, String pracoviste, String fakulta, String lang);

	/**
	 * Vsechny polozky vsech ciselniku (CiselnikItem) serazene podle domeny.
	 */
	List selectVsechnyZaznamy();

	/**
	 * Vsechny polozky vsech casovych rad (CasovaRadaItem) serazene podle kodu rady.
	 */
	List selectCasoveRadyItems();
}
