/*
 * Declares a query contract in which every method is a select that takes its filters as positional
 * arguments, mostly Strings, and returns a raw List of rows, a raw Map for one record, or an int.
 * Eight searches pair a paged list method, paged by offset and amount or by stranka and
 * zaznamu_na_stranu, with an int Count method. The Count method takes largely the same filters,
 * but their order and membership differ in several places. Other searches have overloads or Rok,
 * Semestr and BezRoku variants that differ only by a few added or dropped arguments.
 */
package cz.zcu.stag.dao.prohlizeni;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Rozhraní zapouzdřující přístupové metody k akcím SQL
 * 
 */
public interface ProhlizeniDAO {

	/**
	 * Interface fields are implicitly public static final, so this is a compile-time constant
	 * shared by every implementer and caller. No method here takes it as an argument.
	 */
	public static final int MAX_SEARCH_ROWS = 50;
	
	/**
	 * Returns a raw List, as every list query here does, so element types are not checked by the
	 * compiler and callers must cast what they read.
	 */
	public List selectUciteleKatedry(String fakulta, String katedra, String prijmeni, String jmeno);
	/**
	 * Paged by plain ints, which cannot be null. selectKrouzkyCount takes the same eight filters
	 * in the same order without offset and amount, which gives a total to page against.
	 */
	public List selectKrouzky(String ucitel, String katedra, String nazev, String lang, String rok, String semestr, String fakulta, String pracoviste, int offset, int amount);
	public List selectStudentiKrouzku(String krouzek, String rok);
	/**
	 * ucitid is a boxed Long here, so null can be passed, while selectUcitelInfo and the other
	 * ucitid lookups take a primitive long. selectUciteleCount orders prijmeni and jmeno before
	 * katedra and has no pracoviste, so arguments cannot be copied across by position.
	 */
	public List selectUcitele(Long ucitid, String katedra, String prijmeni, String jmeno, String fakulta, String pracoviste, int offset, int amount);
	/**
	 * Returns one raw Map instead of a List, like the other Info methods. Its keys and values are
	 * untyped Objects.
	 */
	public Map selectUcitelInfo(long ucitid, String lang);
	/**
	 * vedouci, konzultant and oponent are three adjacent Strings, so swapping two of them still
	 * compiles.
	 */
	public List selectPraceUcitele(long ucitid, String rok, String semestr, String vedouci, String konzultant, String oponent, String lang);
	public List selectPredmetycitele(long ucitid, String rok, String semestr);
	/**
	 * datum_od and datum_do are Strings, so their format is not checked at compile time, unlike
	 * the Date-typed datum of selectTerminy.
	 */
	public List selectTerminyUcitele(long ucitel, String rok, String semestr, String datum_od, String datum_do);
	public List selectRozvrhUcitele(long ucitel, String rok, String semestr, String lang);
	public Map selectMistnostInfo(String lang, String mistnost, String rok);
	/**
	 * selectMistnostiCount takes these filters in the same order but adds a trailing volne filter
	 * that this list method lacks.
	 */
	public List selectMistnosti(String mistnost, String katedra, String typ, String budova, String patro, String kapacita, String rok, String semestr, int offset, int amount);
	public List selectPracoviste(String pracoviste, String lang, String fakulta, String uroven);
	public Map selectTerminInfo(long distr_info, String lang);
	/**
	 * selectTerminyCount keeps this order but has no lang, rezervC, offset or amount, so every
	 * argument after predmet shifts by one position.
	 */
	public List selectTerminy(String rok, String semestr, String predmet, String lang, String katedra, String fakulta, Date datum, String cas, String den, String typ, String ucitel, String mistnost, String rezervC, int offset, int amount);
	public List selectTerminyPracoviste(String predmet, String lang, String rok, String semestr);
	public List selectTerminyPredmetu(String predmet, String lang, String rok, String semestr);
	public List selectStudentiAkce(long id);
	public List selectStudentiPredmetu(String katedra, String lang, String rok, String semestr, String fakulta, String predmet);
	public List selectStudentiTerminu(long id);
	
	public List selectMistnostRozvrhCelorocne(String mistnost, String lang, String rok, String datum_od, String datum_do);
	public List selectPredmetyPracoviste(String predmet, String lang, String rok, String semestr, String fakulta);
	/**
	 * selectPredmetyCount takes only pracoviste, predmet, rok and semestr.
	 */
	public List selectPredmety(String pracoviste, String lang, String predmet, String rok, String semestr, int offset, int amount);
	/**
	 * This variant is selectPredmety without rok and semestr.
	 */
	public List selectPredmetyBezRoku(String pracoviste, String lang, String predmet, int offset, int amount);
	public List selectPredmetyStudenta(String stag_user, String lang, String rok, String semestr);
	public Map selectAckeInfo(long ID_AKCE, String lang);
	public List selectPrunikAkci(long idAkce);
	public List selectHistorieAkce(String identifikator);

	/**
	 * selectStudentiCount takes the same fourteen String filters in the same order, only without
	 * the paging pair.
	 */
	public List selectStudenti(String katedra, String lang, String rok, String semestr, String prijmeni, String jmeno, String program, String obor, String plan, String fakulta, String identifikator, String email, String stav, String rocnik, int offset, int amount);
	
	/**
	 * In selectKvalifikacniPraceCount, ID_KP and lang are dropped, and prijmeni and jmeno sit
	 * where this method has ucitel and student.
	 */
	public List selectKvalifikacniPrace(Long ID_KP, String rok, String lang, String semestr, String fakulta, String katedra, String typ, String obor, String ucitel, String student, String program, String nazev, String jazyk, String datum_od, String datum_do, String znamka, String oponent, int offset, int amount);
	public Map selectKvalifikacniPraceInfo(long ID_KP, String lang);
	public Map selectKrouzekInfo(String krouzek, String rok, String semestr);
	public List selectStudentInfo(String stag_user, String rok);
	/**
	 * Differs from the overload below only by the trailing filtr_obor. Seven Strings resolve to
	 * that overload and eight Strings resolve to this one.
	 */
	public List selectProgramyFakulty(String fakulta, String rok, String semestr, String w_kredity, String lang, String akreditace, String jazyk, String filtr_obor);
	public List selectProgramyFakulty(String fakulta, String rok, String semestr, String w_kredity, String lang, String akreditace, String jazyk);
	public List selectOboryProgramu(long ID_PRO, String rok, String semestr);
	public List selectPlanyOboru(long ID_OBO, String rok, String semestr);
	public List selectPredmetyBloku(long ID_BLO, String rok);
	public List selectBlokyPlanu(long id_plan, String rok);
	public Map selectBlokInfo(long idBlok, String lang);
	public Map selectPlanInfo(long plan_id, String lang);
	public Map selectOborInfo(long obor_id, String lang);
	public Map selectProgramInfo(long program_id, String lang);
	public List selectSegmentyPlanu(long id_plan, String rok);
	public List selectBlokySegmentu(long id_segment, String rok);
	/**
	 * This variant takes semestr and fakulta, while the Program and Obor variants take only user
	 * and rok.
	 */
	public Map selectRestoreBrowserState(String user, String rok, String semestr, String fakulta);
	public List selectVztahySegmenuPlanu(long id_segment, String rok);
	
	public List selectPracePracoviste(String pracoviste, String lang, String rok, String semestr);
	public List selectPoctyStudentuPredmetu(String predmet, String lang, String rok, String semestr);
	public Map selectRestoreBrowserStateProgram(String user, String rok);
	public Map selectRestoreBrowserStateObor(String user, String rok);
	public List selectKapacityPredmetu(String predmet, String rok, String semestr);
	public Map selectPracovisteInfo(String kod_pracoviste, String lang);
	
	// selecty pro rezervace - vsechny volne mistnosti - zadany cas
	public List selectVolneMistnostiSemestrCas(String rok, String semestr, String datumZ, String datumDo, String den, String casZ, String casDo, String budova, String patro, String kapacita, String picker);
	/**
	 * Takes the same arguments as the Semestr variant above with semestr removed. All dates and
	 * times are passed as Strings.
	 */
	public List selectVolneMistnostiRokCas(String rok, String datumZ, String datumDo, String den, String casZ, String casDo, String budova, String patro, String kapacita, String picker);
	
	// selecty pro rezervace - vsechny volne mistnosti - zadana hodina
	public List selectVolneMistnostiSemestrHod(String rok, String semestr, String datumz, String datumdo, String den, String hodina, String mistnost, String kapacita, String budova, String patro, String rezW, String picker);
	/**
	 * Same as the Semestr variant without semestr. The Hod variants put kapacita before budova and
	 * patro, while the Cas variants put it after.
	 */
	public List selectVolneMistnostiRokHod(String rok, String datumz, String datumdo, String den, String hodina, String mistnost, String kapacita, String budova, String patro, String rezW, String picker);

	// select pro vykresleni rozvrhove mrizky
	public List selectMistnostRozvrh(String mistnost, String lang, String rok, String semestr, String datum_od, String datum_do, String den, String od, String typ);
	
	// rezervace - info ohledne segmentu
	public Map selectSegmentInfo(long p_segment_id, String p_lang);
	
	// vraci seznam ucastnicich se osob na konkretni akci
	public List selectAkcePruniStudenti(long id_akce, int stranka, int zaznamu_na_stranu);
	
	
	// vraci dodatecna data o terminu
	public List selectTerminSkupiny(long id_akce, String lang);
	/**
	 * Takes only id_akce with no lang, unlike selectTerminSkupiny above.
	 */
	public Map selectNadgrupaTerminu(long id_akce);
	
	
	// vraci predmety aktualne zapsane ve spravcem pracovisti
	public List selectPredmetyPracovisteBezRozvrhu(String kod_pracoviste, String lang, String rok, String semestr);
	/**
	 * Same signature as selectPredmetyPracovisteBezRozvrhu plus a trailing fakulta.
	 */
	public List selectPredmetyPracovisteNew(String kod_pracoviste, String lang, String rok, String semestr, String fakulta);
	
	// vraci zakladni informace o Rozvrhovych akcich
	public List selectRozvrhoveAkce(String rok, String programovyOkruh, String fakulta, String katedra, String pracoviste, String typ, String ucitel, String vedouciPraceProcesu, String rezervH, String rezervMin, String rezervPo, String rezervUt, String rezervSt, String rezervCt, String rezervPa, String rezervSo, String rezervNe, String jenProcviceni, String jenPocetStud, String nazev, String lang, String procvicujici, String barvy, String jenViditelne, String denRozvrhu, String semestr, String predmet, String mistnost, int stranka, int zaznamu_na_stranu);
	/**
	 * Inserts elektEnCp between barvy and jenViditelne. A call to this overload that leaves out
	 * one String therefore compiles against the shorter overload, with every later argument
	 * shifted.
	 */
	public List selectRozvrhoveAkce(String rok, String programovyOkruh, String fakulta, String katedra, String pracoviste, String typ, String ucitel, String vedouciPraceProcesu, String rezervH, String rezervMin, String rezervPo, String rezervUt, String rezervSt, String rezervCt, String rezervPa, String rezervSo, String rezervNe, String jenProcviceni, String jenPocetStud, String nazev, String lang, String procvicujici, String barvy, String elektEnCp, String jenViditelne, String denRozvrhu, String semestr, String predmet, String mistnost, int stranka, int zaznamu_na_stranu);
	
	// vraci informace vhodne k vizualizaci programu
	public List selectVizualizacePlanPredmety(String rok, String fakulta, String pracPlanem, String oboroveNastroje, String lang);
	
	// vraci informace vhodne k vizualizaci
	public List selectVizualizacePlanStruktura(String rok, String plan_id);
	
	// vraci akce daneho predmetu
	public List selectAkcePredmetu(String kod_predmet, String lang, String rok, String semestr, String fakulta);
	
	// vraci akce daneho ucitele
	public List selectAkceUcitele(long tutorpuvo);
	
	// Vrati krouzky navazane na akci
	public List selectKrouzkyAkce(long id_akce, String lang);
	
	
	// pocty vysledku vyhledavani
	public int selectPredmetyCount(String pracoviste, String predmet, String rok, String semestr);
	public int selectTerminyCount(String rok, String semestr, String predmet, String katedra, String fakulta, Date datum, String cas, String den, String typ, String ucitel, String mistnost);
	public int selectUciteleCount(Long ucitid, String prijmeni, String jmeno, String katedra, String fakulta);
	public int selectMistnostiCount(String mistnost, String katedra, String typ, String budova, String patro, String kapacita, String rok, String semestr, String volne);
	public int selectStudentiCount(String katedra, String lang, String rok, String semestr, String prijmeni, String jmeno, String program, String obor, String plan, String fakulta, String identifikator, String email, String stav, String rocnik);
	public int selectKvalifikacniPraceCount(String rok, String semestr, String fakulta, String katedra, String typ, String obor, String prijmeni, String jmeno, String program, String nazev, String jazyk, String datum_od, String datum_do, String znamka, String oponent);
	/**
	 * This count variant has no barvy, elektEnCp, denRozvrhu or paging arguments, so its positions
	 * diverge from both list overloads after procvicujici.
	 */
	public int selectRozvrhoveAkceCount(String rok, String programovyOkruh, String fakulta, String katedra, String pracoviste, String typ, String ucitel, String vedouciPraceProcesu, String rezervH, String rezervMin, String rezervPo, String rezervUt, String rezervSt, String rezervCt, String rezervPa, String rezervSo, String rezervNe, String jenProcviceni, String jenPocetStud, String nazev, String lang, String procvicujici, String jenViditelne, String semestr, String predmet, String mistnost);
	public int selectKrouzkyCount(String ucitel, String katedra, String nazev, String lang, String rok, String semestr, String fakulta, String pracoviste);
}
