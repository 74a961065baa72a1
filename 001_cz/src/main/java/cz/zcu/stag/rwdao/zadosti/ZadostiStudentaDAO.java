/*
 * Declares the database operations for student applications. These cover listing application
 * types, searching applications with a ZadostiSearchBean, and reading, inserting, updating and
 * deleting a single application. They also cover proposals of subjects for recognition, parameter
 * values keyed by code or ID together with year and faculty, and per-subject applications. Only
 * signatures are given here, so behavior and the meaning of each int result come from the
 * implementing class.
 */
package cz.zcu.stag.rwdao.zadosti;

import cz.zcu.javabeans.SouborKeStazeniBean;
import cz.zcu.stag.rwdao.zadosti.parametry.HodnotaParametru;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.PredmetStudPlanu;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ZadostiStudentaDAO {

	List<TypZadostiStudenta> selectTypyZadosti();

	/**
	 * All filters come from the bean. The list holds ZadostStudentaFullInfo items, not the
	 * ZadostStudenta type that the single-ID lookup returns.
	 */
	List<ZadostStudentaFullInfo> selectZadosti(ZadostiSearchBean searchBean);

	ZadostStudenta selectZadostStudenta(long zadostIdno);

	int update(ZadostStudenta zadost);
	int updatePodeidno(ZadostStudenta zadost);
    int insert(ZadostStudenta zadost);

    int deleteZadostStudenta(long zadostIdno);

	List<AbsolPredmetDomaci> selectAbsolvovanePredmetyPredchStudiiStudenta(
			String osCislo, String content);
	
	List<PredmetStudPlanu> selectPredmetyStudijnihoPlanuStudenta(
			String osCislo, String content);
	
	List<PredmetStudPlanu> selectPredmetyMimoStudPlanStudenta(String osCislo, String content, String codeFacult, String typStudia);

	List<NavrhKUznani> selectSparovanePredmetyKUznani(String osCislo,
			boolean jenNevyrizene, String fakulta, String typStudia, String formaStudia);

	int insertPredmetKUznani(NavrhKUznani navrh);

	void deletePredmetKUznani(NavrhKUznani navrh);

	int updateRozhodnutiOUznaniPredmetu(NavrhKUznani navrh);

	int updateVyjadreniKUznaniPredmetu(NavrhKUznani navrh);

	int updateCiziPredmet(NavrhKUznani navrh);
	
	int updateDuvodRozhodnutiOUznaniPredmetu(String content, NavrhKUznani navrh);

	/**
	 * The boolean b and the boxed Long zaui are handed to the implementation as given.
	 */
	int updateBlokaceUpravProStudenta(boolean b, Long zaui, String content);

	int podatOdvolani(String content, String string);


	/*zapis vyplnenych udaju do zadosti*/

	HodnotaParametru selectHodnotaParametru(long parametrIdno, long rok, long fakultaIdno);

	/**
	 * Looks up the value by parameter code instead of by parameter ID.
	 * selectCiselnaHodnotaParametru, selectDatumovaHodnotaParametru and
	 * selectTextovaHodnotaParametru take the same code, year and faculty key but return a Double,
	 * a Date or a String.
	 */
	HodnotaParametru selectHodnotaParametru(String kod, long rok, long fakultaIdno);

	Double selectCiselnaHodnotaParametru(String kod, long rok, long fakultaIdno);

    Date selectDatumovaHodnotaParametru(String kod, long rok, long fakultaIdno);

	int insertHodnotaParametru(HodnotaParametru hodnota);

	int updateHodnotaParametru(HodnotaParametru hodnota);

	void deleteHodnotaParametru(HodnotaParametru hodnota);

	/**
	 * Deletes by key instead of by object. Here fakultaIdno and rok are boxed Long values, unlike
	 * the primitive long the select overloads take.
	 */
	void deleteHodnotaParametru(String kod, Long fakultaIdno, Long rok);

	int updateStavPredmetuKUznani(NavrhKUznani navrh);

	int posliVyzvuKVyzvednutiZadosti(String osCislo);

	int prevedPredmetyDoStavuCekaSeNaGaranta(long zaiu_idno);

	/**
	 * Returns a raw Map, so the compiler does not check its key and value types.
	 */
	Map selectZaznamZeSpisovkyInfo(long zadostIdno);

	SouborKeStazeniBean selectSouborSFormularem(String osCislo, String verzeRozhotoOduzneni);

	String selectTextovaHodnotaParametru(String kod, long rok, long fakultaIdno);

	List<VyplnenaZadostNaPredmet> selectZadostNaPredmety(long zadostIdno);

	VyplnenaZadostNaPredmet selectZadostNaPredmet(long zadostIdno, String predmetKod, String specifStudia, int part, String typPredmetu);

	/**
	 * The batch form takes a whole collection and returns an int array instead of a single int.
	 * updateZadostNaPredmety below works the same way.
	 */
	int[] insertZadostiNaPredmety(Collection<VyplnenaZadostNaPredmet> zadosti);

	int deleteZadostNaPredmety(long zadostId);

	int updateZadostNaPredmet(VyplnenaZadostNaPredmet zadost);

	int[] updateZadostNaPredmety(Collection<VyplnenaZadostNaPredmet> zadosti);

	String fnGetUcitel(long ucitIdno);

	List<String> getSeznamGarantu(ZadostNaPredmet zadostNaPredmet);

	List<PredmetSemestru> getSeznamMoznychPredmetuNaPokusNavic(String content);
}
