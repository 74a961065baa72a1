/*
 * Declares the data access contract for a student's records. Most methods are keyed by osCislo,
 * many also by rok, semestr and lang, and return a List of rows, a Map for one row, or a scalar.
 * The divider comments group related methods. Whether an empty result comes back as an empty list
 * or null is left to implementations, since the contract says nothing about it.
 */
package cz.zcu.stag.dao.student;

import cz.zcu.stag.beans.vizualizace.Vizualizace;

import java.util.List;
import java.util.Map;

public interface StudentDAO
{
	/**
	 * The four codes run from 1 to 4 with no zero, so an int left at its default 0 matches none of
	 * them; typTerminu in selectTerminyStudenta and operation in selectPredmety are the only int
	 * selectors here.
	 */
	public static final int TERMINY_VSECHNY = 1;

	public static final int TERMINY_NEZAPSANE = 2;

	public static final int TERMINY_ZAPSANE = 3;

	public static final int TERMINY_ZAPSANE_A_ZRUSENE = 4;

	/**
	 * osCislo, rok, semestr and lang are all Strings, so year and semester codes reach
	 * implementations unparsed; argument order varies, for example selectStudijniObor takes
	 * osCislo, rok and lang with no semestr.
	 */
	public List selectBlokyStudijnihoPlanu(String osCislo, String rok, String semestr, String lang);

	public List selectBlokySegmentu(String osCislo, String rok, String semestr, String lang);

	public List selectCasoveRady(String osCislo, String rok, String semestr, String lang);

	public List selectInfo(String osCislo, String lang);

	public String selectNameByLogin(String login);

	public List selectNejnizsiCisloAprobace(String osCislo, String lang);

	/**
	 * The array type lets one login yield several osCislo values, unlike selectNameByLogin and
	 * selectOsobidnoByLogin, so callers must handle zero or many entries.
	 */
	public String[] selectOsCislaByLogin(String login);

	public String[] selectRokyZnamek(String osCislo);

	public List selectStudijniObor(String osCislo, String rok, String lang);

	public Map selectStudijniProgram(String osCislo, String rok);

	/**
	 * Adds kodSkupiny and oborFilter to the usual osCislo, rok, semestr and lang key; how null
	 * filters behave is up to the implementation.
	 */
	public List selectSamostatnePredmety(
			String osCislo,
			String rok,
			String semestr,
			String lang,
			String kodSkupiny,
			String oborFilter);

	/**
	 * selectPredmetyCertifikatovehoBloku below has exactly this parameter list, including
	 * onlyBlocks, so both accept the same arguments.
	 */
	public List selectPredmetyBloku(String osCislo, String rok, String semestr, boolean onlyBlocks, String lang);

	public List selectPredmetyCertifikatovehoBloku(
			String osCislo,
			String rok,
			String semestr,
			boolean onlyBlocks,
			String lang);

	public List selectZapsanePredmety(String osCislo, String rok, String semestr);

	public Long selectOsobidnoByLogin(String login);

	public List selectTerminyPredzapisuKrouzk(String zapsanyPredmet);

	public List selectTerminyPredzapisu(String osCislo);

	/**
	 * Overloaded: this form narrows to one semestr, the two-argument form below covers the whole
	 * rok; both return int, so no-data cannot be signalled by null.
	 */
	public int selectZapsaneKredity(String osCislo, String rok, String semestr);

	public int selectZapsaneKredity(String osCislo, String rok);

	public List selectTerminyStudenta(String osCislo, int typTerminu, String lang);

	public List selectKompletniInfo(String osCislo, String lang);

	public List selectPocetKredituPoSkupinach(String osCislo);

	/**
	 * Returns a String where selectZapsaneKredity returns int, so callers must parse it
	 * themselves.
	 */
	public String selectPocetKreditu(String osCislo);

	public Map selectPredmetyPlneni(String osCislo, String rok, String semestr, String lang);

	public Map selectRocniStatistiky(String osCislo, String rok, String lang);

	public Map selectSumarniStatistiky(String osCislo, String lang);

	public List selectZnamky(String osCislo, String rok, String semestr, String lang);

	public String selectKrouzekByStudent(String osCislo, String rok);

	public Map selectDiplomka(String osCislo, String lang);

	public List selectZapsaneZkousky(String osCislo, String lang);

	public List selectPredmety(String osCislo, String rok, String semestr, int operation, String lang);

	public List selectTerminyPredzapisuByLogin(String login);

	public Map selectPodkladKvalifPrace(String osCislo);

	public Map selectPodkladKvalifPraceText(String osCislo, String lang);

	public List selectUdajeOKvalifPraci(String osCislo);

	public Map selectUdajeOKvPrAdipidno(String adipidno, String lang);

	public List selectPocetUznanychKreditu(String osCislo);

	public String selectRokZapisu(String osCislo);

	public List selectSeznamPredmetuVsp(String osCislo, String rok, String lang);

	public List selectStudiaStudenta(String osCislo, String rok, String lang);

	public Map selectPocetMesicu(String osCislo);

	// vraci login podle osCisla
	public String selectLoginByOsCislo(String osCislo);

	/**
	 * Seven Strings in a fixed order: user, osCisloZiskavajiciho, rok, semestr, lang, level,
	 * action; swapping two still compiles, so call sites must follow this order.
	 */
	public List selectDostupneAkce(
			String user,
			String osCisloZiskavajiciho,
			String rok,
			String semestr,
			String lang,
			String level,
			String action);

	// ----------------------------------------------------------------------------
	// KVALIFIKACNI PRACE
	public Map selectKvalifPraceSoubor(String osCislo);

	public Map selectKvalifPraceSouborOponent(String osCislo);

	public Map selectKvalifPraceSouborVedouci(String osCislo);

	public List selectKvalifPraceStudenta(String osCislo);

	public Map selectKvalifPraceInfo(String osCislo);

	// ----------------------------------------------------------------------------
	// ----------------------------------------------------------------------------
	// EVAL
	public List selectEctsLACiziStudentPredmety(String osCislo, boolean jenAbsolvovane);

	/**
	 * Most Ects methods come in pairs for one osCislo: a List-returning Predmety or Vyjezdy method
	 * and a Map-returning Zaklad method, some of them with lang.
	 */
	public Map selectEctsLACiziStudentZaklad(String osCislo, String lang);

	public List selectEctsLANasStudentPredmety(String osCislo, boolean b);

	public Map selectEctsLANasStudentZaklad(String osCislo, String lang);

	public List selectEctsSAFNasStudentVyjezdy(String osCislo, String lang);

	public Map selectEctsSAFNasStudentZaklad(String osCislo, String lang);

	public List selectEctsToRNasStudentPredmety(String osCislo);

	public Map selectEctsToRNasStudentZaklad(String osCislo);

	/**
	 * Takes no osCislo, so its result cannot depend on a particular student;
	 * selectEctsToRCiziStudentHodnoceni below has the same shape.
	 */
	public List selectEctsToRNasStudentHodnoceni();

	public List selectEctsToRCiziStudentPredmety(String osCislo);

	public Map selectEctsToRCiziStudentZaklad(String osCislo);

	public List selectEctsToRCiziStudentHodnoceni();

	public List selectEctsPoFAbsolvovanePredmety(String osCislo);

	public List selectEctsPoF2AbsolvovanePredmety(String osCislo);

	public Map selectEctsPoFZaklad(String osCislo);

	public List selectEctsPoFNahrazenePredmety(String osCislo);

	public List selectEctsPoF2NahrazenePredmety(String osCislo);

	/**
	 * The Zl, ZlA and ZlB methods all take osCislo and lang, most also rok, and selectZlAPredmety
	 * and selectZlBPredmety additionally semestr.
	 */
	public Map selectZlZaklad(String osCislo, String lang);

	public List selectZlObory(String osCislo, String rok, String lang);

	public List selectZlABBloky(String osCislo, String rok, String lang);

	public List selectZlABBlokySegmentu(String osCislo, String lang);

	public List selectZlABezVicezapisuNevykonane(String osCislo, String lang);

	public List selectZlABezVicezapisuVicekrat(String osCislo, String lang);

	public Map selectZlALimitCtyriSemestry(String osCislo, String rok, String lang);

	public Map selectZlALimitPrvniRok(String osCislo, String rok, String lang);

	public Map selectZlALimitPrvniSemestr(String osCislo, String lang);

	public List selectZlANesplnenePovinne(String osCislo, String rok, String lang);

	public List selectZlAPlneniSkupinSegmentu(String osCislo, String rok, String lang);

	public List selectZlAPredmety(String osCislo, String rok, String semestr, String lang);

	public Map selectZlAVysledkyCelkove(String osCislo, String rok, String lang);

	public Map selectZlAVysledkyRocni(String osCislo, String rok, String lang);

	public List selectZlAZapsPredmNesplPrerek(String osCislo, String lang);

	public List selectZlASplPrerekPozdeji(String osCislo, String lang);

	public Map selectZlBLimitDvaPredchoziADvaNyni(String osCislo, String lang);

	public Map selectZlBLimitTriPredchoziAZS(String osCislo, String lang);

	public List selectZlBNeniSplnenPodminujici(String osCislo, String rok, String lang);

	public List selectZlBPredmety(String osCislo, String rok, String semestr, String lang);

	public List selectZlBSplneneVylucujiciPredmety(String osCislo, String rok, String lang);

	public List selectZlBVykonaneZapsanePodruhe(String osCislo, String rok, String lang);

	public List selectZlBVykonaneZapsanePotreti(String osCislo, String rok, String lang);

	public List selectZlBZapsaneZSiLS(String osCislo, String lang);

	/**
	 * Every Ps method takes only osCislo except selectPsZapoctyAZkousky, which adds lang.
	 */
	public List selectPsAprobacePoEtapach(String osCislo);

	public Map selectPsCelkoveVysledkyStudia(String osCislo);

	public List selectPsDobaStudiaVLetech(String osCislo);

	public List selectPsKredityPoRocnicich(String osCislo);

	public Map selectPsKredityZaPrvniRocnik(String osCislo);

	public Map selectPsKredityZaPrvniSemestr(String osCislo);

	public List selectPsLetaStudia(String osCislo);

	public List selectPsPreruseni(String osCislo);

	public List selectPsLetaStudiaPoAprobacich(String osCislo);

	public List selectPsStavPlneniBloku(String osCislo);

	public List selectPsZapoctyAZkousky(String osCislo, String lang);

	public List selectVizualizacePlany(String osCislo, String rok, String lang);

	public List selectVizualizacePredmety(String osCislo, String rok, String semestr, String lang);

	/**
	 * Thirteen String filters from fakulta to filtr_z come first, then name and the two ints
	 * row_number and row_count.
	 */
	public List selectStudentiFakulty(
			String fakulta,
			String rok,
			String semestr,
			String obor,
			String kvalita,
			String forma,
			String programme,
			String kreditu,
			String terminu,
			String casu,
			String filtr_male,
			String filtr_female,
			String filtr_z,
			String name,
			int row_number,
			int row_count);

	/**
	 * Takes the same thirteen filters in the same order as selectStudentiFakulty, but ends with
	 * lang instead of name and has no row_number or row_count.
	 */
	public int selectStudentiFakultyCount(
			String fakulta,
			String rok,
			String semestr,
			String obor,
			String kvalita,
			String forma,
			String programme,
			String kreditu,
			String terminu,
			String casu,
			String filtr_male,
			String filtr_female,
			String filtr_z,
			String lang);

	public List selectVizualizacePredmetyPredzapis(String osCislo, String rok, String semestr, String lang);

	public List selectVizualizacePredmetyGrafickyPredzapis(String osCislo, String rok, String lang);

	public List selectPredmetyMimoStudijniPlan(String osCislo, String rok, String lang);

	/**
	 * Narrows by kod_predmetu and kod_klu on top of osCislo, rok and semestr.
	 */
	public List selectHistorieHodnoceni(String osCislo, String rok, String semestr, String kod_predmetu, String kod_klu, String lang);

	public Map selectVizualizaceKredity(String osCislo, String lang);

	public String selectEmailStudenta(String osCislo);

	public List selectVizualizacePredmetyStudenta(String osCislo, String rok, String lang);

	/**
	 * Returns void and takes a Vizualizace, so any result reaches the caller only through changes
	 * to that object.
	 */
	public void selectVizualizacePredmetyZnamky(String osCislo, String rok, String semestr, Vizualizace plan);
}
