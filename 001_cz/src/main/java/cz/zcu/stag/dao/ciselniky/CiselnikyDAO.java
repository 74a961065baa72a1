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

}
