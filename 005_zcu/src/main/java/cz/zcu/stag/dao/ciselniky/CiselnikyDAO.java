/*
 * Declares lookup methods that each return a raw List, so callers receive untyped elements and
 * must cast them. Most take a String filter. Some take a primitive long key of another record, and
 * several names are overloaded with extra narrowing arguments. A second group, the suggest
 * methods, combines a filter with a key or a String id.
 */
package cz.zcu.stag.dao.ciselniky;

import java.util.List;

public interface CiselnikyDAO {
	
	/**
	 * The second overload adds the boolean bezUplatnosti. The final modifier on interface
	 * parameters does not bind implementing methods.
	 */
	public abstract List selectCiselnik(final String idCiselnik, final String filter);
	public abstract List selectCiselnik(final String idCiselnik, final String filter, final boolean bezUplatnosti);
	public abstract List selectOkresy();
	/**
	 * These keys are primitive long, so a caller cannot pass null and must supply a concrete
	 * value.
	 */
	public abstract List selectObce(long aOkresId);
	public abstract List selectCastiObce(long aObceId);
	public abstract List selectPosty(long aObceId);
	/**
	 * selectPracoviste has three overloads: one with no arguments, one taking fakcode and filter,
	 * and one taking zkratka, nadrizenaZkratka and filter. The String forms differ only in
	 * argument count, so a swapped argument is not caught by the compiler.
	 */
	public abstract List selectPracoviste();
	public abstract List selectPracoviste(final String fakcode, final String filter);
	public abstract List selectPracoviste(final String zkratka, final String nadrizenaZkratka, final String filter);
	/**
	 * Another selectKatedryFakulty overload, further down, omits the vypoctove flag.
	 */
	public abstract List selectKatedryFakulty(final String fakcode, final String filter, final boolean vypoctove);
	public abstract List selectStaty(final String filter);
	public abstract List selectStatySeSkolami(final String filter);
	public abstract List selectSkoly(long statId);
	public abstract List selectPracovisteHierarchie();
	/**
	 * selectCasovaRada takes one casRada value, selectCasoveRady takes a filter, and
	 * selectCasoveRadyItems near the end takes nothing.
	 */
	public abstract List selectCasovaRada(String casRada);
	public abstract List selectCasoveRady(String filter);
	public abstract List selectAnoNe(final String filter);
	public abstract List selectDny(final String filter);
	public abstract List selectFakulty(final String filter);
	public abstract List selectFormyZkousky(final String filter);
	public abstract List selectHodnoceniZkousek(final String filter);
	public abstract List selectMesice(final String filter);
	public abstract List selectSemestry(final String filter);
	public abstract List selectSlovniHodnoceni(final String filter);
	public abstract List selectStatusPredmetu(final String filter);
	public abstract List selectStavyStudenta(final String filter);
	public abstract List selectTitulyPred(final String filter);
	public abstract List selectTitulyZa(final String filter);
	public abstract List selectTydny(final String filter);
	public abstract List selectTypyAkci(final String filter);
	public abstract List selectTypyCV(final String filter);
	public abstract List selectTypyOboru(final String filter);
	public abstract List selectZnamky(final String filter);
	public abstract List selectJazyky(final String filter);
	public abstract List selectPlatnotiRozvrhoveAkce(final String filter);
	public abstract List selectPlatnostiTerminu(final String filter);
	public abstract List selectTypyTerminu(final String filter);
	/**
	 * Takes formatType instead of the filter used by its neighbours.
	 */
	public abstract List selectRole(String formatType);
	public abstract List selectKatedryFakulty(final String fakcode, final String filter);
	public abstract List selectRocniky();
	/**
	 * Each literature search also has an overload further down that adds an int maxCount.
	 */
	public abstract List selectLiteraturaByAutorNazev(final String autor, final String nazev);
	public abstract List selectLiteraturaByISBN(final String isbn);
	public abstract List selectLiteraturaByISSN(final String issn);
	/**
	 * selectBudovy is overloaded with no argument, with a lokalita, and with a lokalita plus a
	 * filter.
	 */
	public abstract List selectBudovy();
	public abstract List selectBudovy(final String lokalita);
	public abstract List selectBudovy(final String lokalita, final String filter);
	public abstract List selectHodnoticiMetody(final String filter);
	public abstract List selectVyucovaciMetody(final String filter);
	public abstract List selectDipfileTypSouboru(final String filter);
	public abstract List selectDipfileRok(final String filter);
	public abstract List selectDipfileTypUverejneni(final String filter);
	public abstract List selectSeznamDomen();
	
	/**
	 * Suggest methods pair a filter with either a long key or a String id. Only the String
	 * arguments can be null.
	 */
	public abstract List suggestCiselnik(final String idCiselnik, final String filter, final String id);
	public abstract List suggestStaty(final String filter, String id);
	public abstract List suggestStatySeSkolami(final String filter, String id);
	/**
	 * statId is a primitive long key, while id is a String.
	 */
	public abstract List suggestSkoly(long statId, final String filter, String id);
	public abstract List suggestOkresy(final String filter);
	public abstract List suggestObce(long statId, final String filter);
	public abstract List suggestCastiObce(long obecId, final String filter);
	public abstract List suggestPosty(long okresId, final String filter);
	/**
	 * suggestProgramy takes only Strings, while suggestObory and suggestPlany take the long keys
	 * progId and oborId ahead of their String arguments.
	 */
	public abstract List suggestProgramy(final String zkrFak, final String program, final String typProgramu, final String filter);
	public abstract List suggestObory(final long progId, final String obor, final String typOboru, final String filter);
	public abstract List suggestPlany(final long oborId, final String plan, final String havariiPlan, final String filter);
	public abstract List selectTypyPraci(final String filter);
	public abstract List selectVztahyKPraci(final String filter);
	public abstract List selectFinancovaniForECTS(final String filter);
	public abstract List selectSkupinyOboru(String filter);
	/**
	 * maxCount is a primitive int, so the caller must always give an explicit limit.
	 */
	public abstract List selectLiteraturaByAutorNazev(final String autor, final String nazev, int maxCount);
	public abstract List selectLiteraturaByISBN(final String isbn, int maxCount);
	public abstract List selectLiteraturaByISSN(final String issn, int maxCount);
	public abstract List selectECTSHodnoceniToLokalniHodnoceni();
	public abstract List selectVsechnyStavy();
	/**
	 * stavId is a primitive long, and selectVsechnyStavy above takes no argument at all.
	 */
	public abstract List selectNasledujiciStavy(final long stavId);
	public abstract List selectVsechnyZaznamy();
	public abstract List selectCasoveRadyItems();

} // CiselnikyDAO
