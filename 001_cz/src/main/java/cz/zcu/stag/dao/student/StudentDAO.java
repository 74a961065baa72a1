package cz.zcu.stag.dao.student;

import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.stag.beans.vizualizace.Vizualizace;
import cz.zcu.stag.dao.student.beans.KvalifikacniPraceStudenta;
import cz.zcu.stag.services.types.common.WSStudentStatistikyRocniBean;
import cz.zcu.stag.services.types.common.WSStudentStatistikySumaBean;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Student data reads plus two writes of print dates. Most methods return raw List or Map, so
 * callers cast entries themselves.
 */
public interface StudentDAO {

	/* OUTPUT PARAMETRY PROCEDUR */
	public static final String ZNAMKY_OUT_PARAM = "P_ZNAMKY";
	/**
	 * Like ZNAMKY_OUT_PARAM, each value is the name of a stored procedure OUT parameter, so it
	 * must match that name exactly.
	 */
	public static final String ZAPSANE_TERMINY_OUT_PARAM = "P_ZAPSANE_TERMINY";
	public static final String VYPSANE_TERMINY_OUT_PARAM = "P_VYPSANE_TERMINY";
	public static final String BEZ_TERMINU_OUT_PARAM = "P_BEZ_TERMINU";
	public static final String EL_AKTIVITY = "P_EL_AKTIVITY";
	
	/* APLIKOVANE ZPUSOBY FILTRACE TERMINU */
	public static final int TERMINY_VSECHNY = 1;  	// ukazuj vsechny dostupne terminy na zaklade typu terminu (pokud neni zadan tak krizek nebo zapocet i zkouska)
	/**
	 * Filter modes are plain ints 1 to 4 with no range check here; callers compare against these
	 * constants, so keep the values unchanged.
	 */
	public static final int TERMINY_NEZAPSANE = 2; 	// neukazuj ty terminy k nimz uz je student prihlasen
	public static final int TERMINY_ZAPSANE = 3;  	// ukazuj pouze ty terminy ke kterym je student prihlasen
	public static final int TERMINY_ZAPSANE_A_ZRUSENE = 4; // ukazuj vsechny terminy ke kterym je student drive prihlasen vcetne zrusenych
	
	
	public Map selectInfoForOsCislo(String osCislo, String login);

	public String selectNameByLogin(String login);
	
	/**
	 * Returns an array, so one login can yield several osCislo values.
	 */
	public String[] selectOsCislaByLogin(String login);
	
	public String[] selectRokyZnamek(String osCislo);

	/* ZOBRAZENI STUDIJNICH MODUL */
	public List selectStudijniObor(String osCislo, String studium, String obor);

	/**
	 * Takes no obor argument, unlike selectStudijniObor.
	 */
	public List selectStudijniOboryNapricRoky(String osCislo, String studium);
	
	/* ZOBRAZENI POVINNYCH A VOLITELNYCH SAMOSTATNYCH PREDMETU */
	public List selectSamostatnePredmety(String osCislo, String rok, String obdobi, String kod, String studium, String obor);
	
	public List selectPoctyNeomlPokusu(String osCislo);
	
	/**
	 * Overload with extra filters that returns a Map instead of a List.
	 */
	public Map selectPoctyNeomlPokusu(String osCislo, String rok, String obdobi, String typ, String kod, String predmet);
	
	public String selectRokZapisu(String osCislo);
	
	/**
	 * Same arguments as the next overload, minus jenKrizkuPritelne.
	 */
	public List selectDostupneAkce(String osCislo, String rok, String obdobi, String info, String kod, String predmet, String fakulta);
	
	/* Student muze kombinaci poli rok, obdobi, info, kod, predmet, fakulta poskladat jak se mu zlibi.*/ 
	public List selectDostupneAkce(String osCislo, String rok, String obdobi, String info, String kod, String predmet, String fakulta, boolean jenKrizkuPritelne);
	
	/* ZOBRAZENI BLOKU PREDMETU */
	public List selectBlokySegmentu (String osCislo, String rok, String obdobi, String kod);
	
	public List selectPredmetyBloku(String osCislo, String rok, String obdobi, boolean zapRozdPrem, String blok);
	
	public List selectCasoveRady(String osCislo, String rok, String obdobi, String pred);
	
	public List<Map<String, Object>> selectTerminyStudenta(String osCislo, String rok);

	public List selectKontrolyStudia(String osCislo, String termin);

	public List selectStudentovoTerminyZapisuDoRocniku(String rok);
	
	public List selectKompletniInfo(String osCislo, String rok);

	// klic vnejsiho seznamu je rok, klic vnitrniho seznamu je indentifikator klice v mape
	public Map<String, List<Map<String, Object>>> selectPredmetyPlneni(String osCislo, String rok, String tmLogin, String tmPassword);
	
	/**
	 * selectRocniStatistiky and selectRocniStatistikyWs take the same arguments; one returns a
	 * Map, the other a web service bean. The two summary methods below pair the same way.
	 */
	public Map selectRocniStatistiky(String osCislo, String rok, String info);
	
	public WSStudentStatistikyRocniBean selectRocniStatistikyWs(String osCislo, String rok, String info);
	
	public Map selectSumarniStatistiky(String osCislo, String info);
	
	public WSStudentStatistikySumaBean selectSumarniStatistikyWS(String osCislo, String info);
	
	public String selectKrouzekByStudent(String osCislo, String info);
	
	public List selectPrihlasovaniStudentaNaTerminy(String osCislo);
	
	public List selectRegistraceStudentaNaTerminy(String osCislo, String proSrovnani);
	public List selectRegistraceStudentaNaTerminyKonkrPredmetu(String osCislo, String rok, String obdobi, String typ, String predmet);
	
	@Deprecated
	public List selectPredmety(String osCislo, String rok, String obdobi, int proWS, String predmet);

	public List selectUdajeOKvalifPraci(String osCislo, String rok, String semestr);
	
	public Map selectUdajeOKvPrAdipidno(String osCislo, String adiid);
	
	public List selectUspesnaDomaciStudia(String osCislo, String info);
	
	public List selectKvalifikacniPraceStudenta(String login, String type);
	
	/**
	 * Typed counterpart of selectKvalifikacniPraceStudenta with an extra stuid flag.
	 */
	public List<KvalifikacniPraceStudenta> selectKvalifikacniPraceStudentaBean(String login, String type, boolean stuid);
	
	public List<Map<String, Object>> selectObhajobyVSKPStudenta(String login, boolean stuid, String jakyStudent);
	
	public Map selectKvalifPraceInfo(String login, String info);
	
	public Long selectStudentovaDobaStudia(String login);
	
	/* ECTS */
	public List selectEctsToRNasStudentPredmety(Long osobID);
	public List selectEctsToRNasStudentHodnoceni(String studID);
	public List selectEctsToRCiziStudentPredmety(String osID);
	public List selectEctsToRCiziStudentHodnoceni(String osID);
	/**
	 * Takes both osID and osobID, unlike the Cizi variant, which takes osID alone.
	 */
	public List selectEctsToRNasStudentGradningScale(String osID, Long osobID);
	public List selectEctsToRCiziStudentGradningScale(String osID);
	
	public List selectZlATypCelkovehoPrumeru(String osobID);
	
	public List selectSplatkyPoplatku(String osCislo, String termin, String kod);
	
	public List selectVizualizacePlany(String login, String type, String objType);
	
	public List selectZapisyDoStudia(String login, String kodStudia);
	
	public List selectVizualizacePredmety(String osCislo, String kod, String secondTable, String jenomSkutecnost);
	
	public List selectVizualizacePredmetyPredzapis(String osCislo, String rozvrhovaAkce, String predmet, String typRozvrhAkce);
	
	public List selectVizualizacePredmetyGrafickyPredzapis(String osCislo, String rozvrhovaAkce, String predmet);
	
	public List selectPredmetyMimoStudijniPlan(String studid, String plan_kod, String fakulta);
	
	public List selectHistorieHodnoceni(String osCislo, String datOd, String datDo, String info, String stupen, String fakulta);
	
	public List selectVizualizaceKredity(String idno, String plan_kod);

	/**
	 * Returns nothing; results are written into the passed Vizualizace.
	 */
	public void selectVizualizacePredmetyZnamky(String idno, String uroven, String plan_kod, Vizualizace result);
	
	public List selectSearchStudenti(StudentiSearchBean searchBean);

	public boolean isStudiaStudentaCerpaniSD();
	
	public String[] selectRokyStudia(String idno);

	public List selectZapisyStudenta(String idno, String fakulta);
	
	public List selectAktualniZapisy(String idno, String datum); //napravo k selectZapisyStudenta - jsou tam zapisy ke kterym neexistuje dip
	
	public Map selectStudentVRoceInfo(String log, String rok);
	
	public List selectZapsaneNeprobehleTerminy(String osCislo, String stpr);
	
	public List selectStudiaCastiOstatnihoStudia(String idno, String fakulta);
	
	public List selectStudiaOstatniStudia(String idno, String fakulta);
	
	public Map selectStudiaZkoumaneStudium(String idno, String fakulta);

	public List selectStudiaPeriody(String idno, String dataod, String fakulta);

	public List selectStudiaOdstudovanaStudia(String idno, String fakulta);

	public List<KontextInfo> selectKontextInfo(String fakulta, String osCislo);
	
	public int selectZapisovePropustkyNasobek(String login);
	
	public List selectVizualizaceZmenyPlanu(String idno, String fakulta);
	
	public List selectVysledkyKurzu(String osobId, String stprId);
	
	public List selectDostupneAkceGrafickyPredzapis(String osCislo, String rozvrhovaAkceDruhId, String predmetId, String studijniPlan, String rozvrhovaAkceStudijniPlanParent);
	
	public Map selectPredmetZeZnamek(String osobIdno, String zapsVaData, String dataSkutecnost, String kod, String jenomDoplneneZnamky);
	
	public List selectKontrolyPredzapis(String stprId);
	
	

	/**
	 * Both date writers take the value to store and the login it belongs to.
	 */
	public void ulozDatumPoslednihoTiskuPotvrzeniSPeceti(Date date, String login);
	
	public void ulozDatumPoslednihoTiskuPrubehuStudiaSPeceti(Date date, String login);
	
	public String selectStavStudenta(String login);
	
	/**
	 * osobIdno is a primitive long here, so it cannot be null, unlike the String identifiers
	 * elsewhere.
	 */
	public List<String> selectOsCislaByOsobIdno(long osobIdno);

	/* ECTS - Learning Agreement, Student Application Form, Transcript of Records, uznani */
	/**
	 * Zakladni udaje Learning Agreement prijizdejiciho (ciziho) studenta.
	 */
	public Map selectEctsLACiziStudentZaklad(Long stpsIdno, String lang);
	/**
	 * Predmety Learning Agreement ciziho studenta; puvodni = puvodni navrh, jinak zmeny.
	 */
	public List selectEctsLACiziStudentPredmety(Long stpsIdno, boolean puvodni);
	/**
	 * Zakladni udaje Student Application Form ciziho studenta.
	 */
	public Map selectEctsSAFCiziStudentZaklad(Long stpsIdno);
	/**
	 * Predchozi pobyty ciziho studenta pro Student Application Form.
	 */
	public List selectEctsSAFCiziStudentVyjezdy(Long stpoIdno, Long stpsIdno);
	/**
	 * Zakladni udaje Transcript of Records ciziho studenta.
	 */
	public Map selectEctsToRCiziStudentZaklad(String osCislo);
	/**
	 * Zakladni udaje Learning Agreement vyjizdejiciho (naseho) studenta.
	 */
	public Map selectEctsLANasStudentZaklad(Long stvyIdno, String lang);
	/**
	 * Predmety Learning Agreement naseho studenta; puvodni = puvodni navrh, jinak zmeny.
	 */
	public List selectEctsLANasStudentPredmety(Long stvyIdno, boolean puvodni);
	/**
	 * Domaci predmety nahrazene predmety Learning Agreement naseho studenta.
	 */
	public List selectEctsLANasStudentNahrazenePredmety(Long stvyIdno, boolean puvodni);
	/**
	 * Zakladni udaje Student Application Form naseho studenta.
	 */
	public Map selectEctsSAFNasStudentZaklad(String osCislo, Long stvyIdno);
	/**
	 * Vyjezdy naseho studenta pro Student Application Form.
	 */
	public List selectEctsSAFNasStudentVyjezdy(String osCislo, Long stvyIdno);
	/**
	 * Zakladni udaje Transcript of Records naseho studenta z vyjezdu.
	 */
	public Map selectEctsToRNasStudentZaklad(Long stvyIdno);
	/**
	 * Zakladni udaje potvrzeni o uznani (Proof of recognition) vyjezdu.
	 */
	public Map selectEctsPoFZaklad(Long stvyIdno);
	/**
	 * Predmety absolvovane na vyjezdu pro potvrzeni o uznani.
	 */
	public List selectEctsPoFAbsolvovanePredmety(Long stvyIdno);
	/**
	 * Domaci predmety uznane za predmety z vyjezdu.
	 */
	public List selectEctsPoFNahrazenePredmety(Long stvyIdno);
	/**
	 * Predmety absolvovane na vyjezdu pro uznani podle Recognition of Records.
	 */
	public List selectEctsPoF2AbsolvovanePredmety(Long stvyIdno);
	/**
	 * Domaci predmety uznane podle Recognition of Records.
	 */
	public List selectEctsPoF2NahrazenePredmety(Long stvyIdno);
}
