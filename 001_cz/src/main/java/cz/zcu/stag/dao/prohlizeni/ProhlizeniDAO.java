/*
 * Declares the query surface of the prohlizeni area: select methods returning raw Lists or Maps of
 * rows, ints for counts, one List of MistnostFoto beans and one String. Search methods carry
 * @ApplicationArea("search") on top of the interface-level tag, and many take offset and limit for
 * paging, with a ...Count method taking the same filters without them. Overloads are common and
 * mostly differ only by extra String filters, so argument count is what selects one.
 */
package cz.zcu.stag.dao.prohlizeni;

import cz.zcu.aop.areas.ApplicationArea;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This tag applies to the whole interface; methods annotated "search" below also carry that second
 * area.
 */
@ApplicationArea("prohlizeni")
public interface ProhlizeniDAO {

	/**
	 * Interface fields are implicitly public static final. The value 50 is a compile-time
	 * constant, so it is inlined into callers, which must be recompiled if it changes.
	 */
	public static final int MAX_SEARCH_ROWS = 50;

	/**
	 * A raw List return carries no element type, so callers cast each row themselves.
	 */
	List selectStatistikaHodnoceniPredmetuPresRoky(String pracZkr, String zkrPredm, String rokVarianty);
	/**
	 * Typed as List<Map> with raw Map elements, unlike the fully raw List returns around it.
	 */
	List<Map> selectRadyStudijnihoProgramu(long programIdno, String zkrProgramu);
	List<Map> selectClenoveRadyStudijnihoProgramu(long radaIdno, boolean validni, String zkrProgramu);
	
	/**
	 * These four share the argument names pracZkr, zkrPredm and rokVarianty also used by
	 * UserPrivacyDAO.isStudentNaPredmetu, each followed by zkrProgramu.
	 */
	List selectPredmetOpravneniUciteluHodnotit(String pracZkr, String zkrPredm, String rokVarianty, String zkrProgramu);
	List selectUzivatelePracovisteSRoliKatedra(String pracZkr, String zkrProgramu);
	List selectUciteleSpojeniSPredmetem(String pracZkr, String zkrPredm, String rokVarianty, String zkrProgramu);
	List selectUciteleKatedry(String fakulta, String pracZkr, String rokVarianty, String zkrProgramu);
	
	/**
	 * Paged search; selectKrouzkyCount takes the same eight filters in the same order without
	 * offset and limit, so the two signatures must change together.
	 */
	@ApplicationArea("search")
	List selectKrouzky(String kod, String nazev, String zadavajiciKatedra, String rokKonani, String pracZkr, String platnost, String jazykKrouzku, String zkrProgramu, int offset, int limit);
	/**
	 * Unlike most methods here, this one takes no zkrProgramu.
	 */
	List selectStudentiKrouzku(String kod, String pracZkr);
	
	/**
	 * ProhlizeniManagerImpl reads typ_osoby, TYP_OSOBY_slovne and ucitel from each returned Map
	 * and merges only adjacent rows with equal typ_osoby, so row order matters to it.
	 */
	List selectKvalifikacniPraceOsoby(long adipidno, String pracZkr);
	/**
	 * ucitIdno is a Long, not a long, so it may be null here, unlike the primitive ucitIdno of the
	 * per-teacher queries below.
	 */
	@ApplicationArea("search")
	List selectUcitele(Long ucitIdno, String jmeno, String prijmeni, String fakulta, String pracZkr, String rokVarianty, String zkrProgramu, int offset, int limit);
	  
	/**
	 * This overload has ten parameters, the previous one nine; the extra String titul sits before
	 * zkrProgramu, and this one returns typed List<Map<String, Object>>.
	 */
	@ApplicationArea("search")
	List<Map<String, Object>> selectUcitele(Long ucitIdno, String jmeno, String prijmeni, String fakulta, String pracZkr, String rokVarianty, 
			String titul, String zkrProgramu, int offset, int limit);

	/**
	 * A single-row lookup returned as a raw Map; its long id cannot be null.
	 */
	Map selectUcitelInfo(long ucitIdno, String pracZkr);
	List<Map<String, Object>> selectUcastiUciteleVOborovychRadach(long ucitIdno, String zkrProgramu);
	
	/**
	 * The two selectPraceUcitele overloads differ only by Long stagUId before typRoleUsera, and
	 * neither is paged despite the search tag.
	 */
	@ApplicationArea("search")
	List selectPraceUcitele(long ucitIdno, String druhPrace, String nazev, String rokObhajoby, String fakulta, String pracZkr, String zkrProgramu, boolean pouzePlatne, String typRoleUsera);
	
	@ApplicationArea("search")
	List selectPraceUcitele(long ucitIdno, String druhPrace, String nazev, String rokObhajoby, String fakulta, String pracZkr, String zkrProgramu, boolean pouzePlatne, Long stagUId, String typRoleUsera);
	
	/**
	 * The next overload inserts semestr between rokVarianty and zkrProgramu; with three versus
	 * four arguments, arity alone tells them apart.
	 */
	List selectPredmetycitele(long ucitIdno, String rokVarianty, String zkrProgramu);

	List selectPredmetycitele(long ucitIdno, String rokVarianty, String semestr, String zkrProgramu);

	/**
	 * Only this teacher query also filters by zkrPredm, placed after zkrProgramu.
	 */
	List selectTerminyUcitele(long ucitIdno, String rokVarianty, String semestr, String zkrProgramu, String zkrPredm);
	List selectRozvrhUcitele(long ucitIdno, String rokVarianty, String semestr, String zkrProgramu);
	  
	/**
	 * This lookup takes budova and mistnost plus zkrProgramu; selectAllMistnostFoto takes the same
	 * pair without it and is the one method whose rows are a dedicated bean type.
	 */
	Map selectMistnostInfo(String budova, String mistnost, String zkrProgramu);
	List<MistnostFoto> selectAllMistnostFoto(String budova, String mistnost);
	/**
	 * Paged room search; selectMistnostiCount takes these nine filters plus exportovatCSV, which
	 * this method lacks.
	 */
	@ApplicationArea("search")
	List selectMistnosti(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String aliasVybaveni, String rokVarianty, String semestr, String zkrProgramu, int offset, int limit);
	
	/**
	 * razeni here and elsewhere is a free String, so no type at this interface constrains the
	 * accepted values.
	 */
	List selectPracoviste(String search_zkr, String search_nazev, String zkrProgramu, boolean vyloucitPracoviste2089, String razeni);
	  
	/**
	 * ProhlizeniManagerImpl reads prac_zkr from the returned Map and treats a null Map as not
	 * found.
	 */
	Map selectTerminInfo(long termIdno, String typUzivatele);
	/**
	 * Takes both datumText and a Date; selectTerminyCount keeps only the Date and drops datumText
	 * and razeni, so the two filter lists are not identical.
	 */
	@ApplicationArea("search")
	List selectTerminy(String rokVarianty, String semestr, String fakulta, String pracZkr, String stavTerminu, String datumText, Date datum, String aliasMistnosti, String zkrPredm, String aliasPredmetu, String nazev, String typTerminu, String typUzivatele, String razeni, int offset, int limit);
	List selectTerminyPracoviste(String pracZkr, String rokVarianty, String semestr, String zkrProgramu);
	List selectTerminyStatistikyPrihlasenych(String rokVarianty, String pracZkr, String zkrProgramu);
	List selectTerminyPredmetu(String rokVarianty, String zkrPredm, String semestr, String zkrProgramu);
	
	/**
	 * povolitStudentyVPred and several other flag-like parameters here are Strings, not booleans.
	 */
	List selectStudentiAkce(long akceIdno, String typStudenta, String typ, String jmeno, String osCislo, Long stagUId, String budouciNeboMinuleTerminy, String razeni, String povolitStudentyVPred);
	List selectStudentiPredmetu(String pracZkr, String zkrPredm, String rokVarianty, String semestr, String rokStudia, String fakulta, String zkrOboru, String zkrProgramu, String typ, Long stagUId, String katedra, String porovnavacTerminu, String razeni);
	
	List selectStudentiTerminu(long termIdno, String stavPrihlaseni, String razeni, Long stagUId, String typUzivatele, String jmeno, String zkrProgramu);
	
	/**
	 * selectPredmety has seven overloads with 13, 11, 12, 7, 16, 17 and 9 parameters. All but the
	 * 17-parameter one are tagged search, and since most parameters are Strings, the argument
	 * count alone picks the overload.
	 */
	@ApplicationArea("search")
	List selectPredmety(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String ridici_katedra, String fakulta, String pracZkr, String zkrProgramu, String priorita, String stav, String casovaRozlisenost, int offset, int limit);
	  
	@ApplicationArea("search")
	List selectPredmety(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String katedra, String fakulta, String pracZkr, String zkrProgramu, String jazyk, int offset, int limit);

	/**
	 * The first nine parameters match the 13-parameter overload, but razeni replaces stav and
	 * casovaRozlisenost.
	 */
	@ApplicationArea("search")
	List selectPredmety(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String ridici_katedra, String fakulta, String pracZkr, String zkrProgramu, String priorita, String razeni, int offset, int limit);
	
	@ApplicationArea("search")
	List selectPredmety(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String zkrProgramu, int offset, int limit);
	
	@ApplicationArea("search")
	List selectPredmety(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String katedra, String fakulta, String pracZkr, String zkrProgramu, String jazyky, String typ, String odbornost, String priorita, String stav, String razeni, int offset, int limit);

	List selectPredmetyStudenta(String rokVarianty, String semestr, String osCislo, String zkrProgramu);
	/**
	 * This overload adds a boolean pouzePlatne before zkrProgramu.
	 */
	List selectPredmetyStudenta(String rokVarianty, String semestr, String osCislo, boolean pouzePlatne, String zkrProgramu);
	
	/**
	 * ProhlizeniManagerImpl reads fk_prac_zkr from this Map and treats null as not found.
	 */
	Map selectAckeInfo(long roakIdno, String zkrProgramu);
	List selectPrunikAkci(long roakIdno);
	List selectHistorieAkce(String internalType);
	
	/**
	 * selectStudentiCount takes these sixteen filters in the same order without offset and limit.
	 */
	@ApplicationArea("search")
	List selectStudenti(String rokVarianty, String rokStudia, String rokPredmetu, String zkrPredm, String aliasPredmetu, String pracZkr, String semestr, String fakulta, String zkrStudPlanu, String zkrOboru, String zkrProgramu, String typ, String invert, String jmeno, String osCislo, String vprSelectType, int offset, int limit);

	/**
	 * This signature has 30 parameters, mixing booleans (pouzePlatne, hodnoceniPrace, pozastavene,
	 * pouzeAktualni) with String flags. pouzeAktualni follows offset and limit, so positional
	 * calls must keep that order.
	 */
	@ApplicationArea("search")
	List<Map<String, Object>> selectKvalifikacniPrace(Long stagIdno, String rokObhajoby, String druhPrace, String nazev, String zadavajiciKatedra,String jazyk, String vedouci,String oponent, String obor, String status, String fakulta, String typPrace, String plagium, String klicovaSlova, String zkrProgramu, String razeni, String dokumenty, boolean pouzePlatne, String archivovaneBakalarskePrace, String diplomyElDoc, String pouzeBakalarske, String zaverecnePrace, boolean hodnoceniPrace, String hodnoceniPredmetu, String komentare, boolean pozastavene, String prace_B, int offset, int limit, boolean pouzeAktualni);

	Map selectKvalifikacniPraceInfo(long stagIdno, String zkrProgramu);
	/**
	 * The second overload inserts Long stagUId; ProhlizeniManagerImpl uses the two-argument form
	 * and reads zadavajici_katedra from its result.
	 */
	Map selectKvalifikacniPraceInfo(long stagIdno, Long stagUId, String zkrProgramu);
	  
	Map selectKrouzekInfo(String kod, String rokVarianty, String zkrProgramu);

	/**
	 * Returns a List, not a Map like the other ...Info lookups.
	 */
	List selectStudentInfo(String osCislo, String zkrProgramu);
	
	/**
	 * The three selectProgramyFakulty overloads take 6, 8 and 9 parameters; each longer one
	 * inserts fields before razeniOborPlan, which stays last where present.
	 */
	List selectProgramyFakulty(String search_zkrProgramyFakulty, String search_aliasProgramyFakulty, String search_nazevProgramyFakulty, String search_typ, String search_stav, String zkrProgramu);
	List selectProgramyFakulty(String search_zkrProgramyFakulty, String search_aliasProgramyFakulty, String search_nazevProgramyFakulty, String search_typ, String search_stav, String zkrProgramu, String search_zamereni, String razeniOborPlan);
		
	List selectProgramyFakulty(String search_zkrProgramyFakulty, String search_aliasProgramyFakulty, String search_nazevProgramyFakulty, String search_typ, String search_stav, String zkrProgramu, String search_zamereni, String search_programPracoviste, String razeniOborPlan);
	  
	List selectOboryProgramu(long programIdno, String rokVarianty, String zkrProgramu);
	/**
	 * This overload swaps rokVarianty and zkrProgramu for search fields and a sort String.
	 */
	List selectOboryProgramu(long programIdno, String search_zkrOboruStudia, String search_nazevOboruStudia, String search_typ, String search_stav, String razeniOborPlan);
	List selectPlanyOboru(long oborIdno, String rokVarianty, String zkrProgramu);
	List selectBlokyPlanu(long planIdno, String zkrProgramu);
	List selectPredmetyBloku(long blokIdno, String zkrProgramu);
	/**
	 * This overload adds a String searchMaxZobrazitRok between blokIdno and zkrProgramu.
	 */
	List selectPredmetyBloku(long blokIdno, String searchMaxZobrazitRok, String zkrProgramu);

	  
	/**
	 * These ...Info lookups each take one id or internalType plus zkrProgramu and return a single
	 * raw Map.
	 */
	Map selectBlokInfo(long blokIdno, String zkrProgramu);
	Map selectPlanInfo(long planIdno, String zkrProgramu);
	Map selectOborInfo(long oborIdno, String zkrProgramu);
	Map selectMegaackeInfo(String internalType, String zkrProgramu);
	Map selectProgramInfo(long programIdno, String zkrProgramu);
	List selectProgramOblastiVzdelavani(long programIdno, String zkrProgramu);

	List selectSegmentyPlanu(long planIdno, String zkrProgramu);
	/**
	 * Like selectSegmentyPlanu, this method and the next take a planIdno, not a segment id.
	 */
	List selectBlokySegmentu(long planIdno, String zkrProgramu);
	List selectVztahySegmenuPlanu(long planIdno, String zkrProgramu);
	  
	  List selectPracePracoviste(String pracZkr, String rokVarianty, String semestr, String typRoleUsera, boolean poucePlatne, String zkrProgramu);

	  List selectPoctyStudentuPredmetu(String pracZkr, String zkrPredm, String rokVarianty, String zkrProgramu);

	  
	  Map selectRestoreBrowserStateProgram(String heslo, String osCislo);
	  Map selectRestoreBrowserStateObor(String heslo, String osCislo);
	  
	  List selectKapacityPredmetu(String pracZkr, String zkrPredm, String zkrProgramu);

	  Map selectPracovisteInfo(String pracZkr, String searchZkrProgramu);

	  /**
	   * The two selectStudentiMegaakce overloads take 4 and 7 parameters; only the second adds
	   * Long stagUId, stavPrihlaseni and razeni.
	   */
	  List selectStudentiMegaakce(String kodAkce, String rokVarianty, String semestr, String zkrProgramu);
		
	  List selectStudentiMegaakce(String kodAkce, String rokVarianty, String jmenoStudenta, Long stagUId, String stavPrihlaseni, String razeni, String zkrProgramu);

	  /**
	   * In the four free-room searches, the Semestr variants add semestr after rokVarianty and the
	   * Hod variants add tyden after do_; none is paged. do_ has a trailing underscore because do
	   * is a Java keyword.
	   */
	  @ApplicationArea("search")
	  List selectVolneMistnostiSemestrCas(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String aliasVybaveni, String rokVarianty, String semestr, String den, String od, String do_, String zkrProgramu);

	  @ApplicationArea("search")
	  List selectVolneMistnostiRokCas(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String aliasVybaveni, String rokVarianty, String den, String od, String do_, String zkrProgramu);
	  
	  @ApplicationArea("search")
	  List selectVolneMistnostiSemestrHod(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String aliasVybaveni, String rokVarianty, String semestr, String den, String od, String do_, String tyden, String zkrProgramu);
	  
	  @ApplicationArea("search")
	  List selectVolneMistnostiRokHod(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String aliasVybaveni, String rokVarianty, String den, String od, String do_, String tyden, String zkrProgramu);

	  Map selectSegmentInfo(long segmentIdno, String zkrProgramu);

	  /**
	   * Paged by offset and limit within one roakIdno.
	   */
	  @ApplicationArea("search")
	  List selectAkcePruniStudenti(long roakIdno, int offset, int limit);
	  
	  List selectTerminSkupiny(long termIdno, String zkrProgramu);
	  
	  Map selectNadgrupaTerminu(long roakIdno);
	  
	  List selectPredmetyPracovisteBezRozvrhu(String pracZkr, String rokVarianty, String semestr, String typ, String zkrProgramu);
	  
	  List selectPredmetyPracovisteNew(String pracZkr, String rokVarianty, String semestr, String typ, String zkrProgramu, String typ2);

	  /**
	   * The selectRozvrhoveAkce overloads take 34 and 36 parameters. The longer one inserts
	   * cvikyNavaznost and vstupneTypOsoby after studOsCislo, and both end with offset, limit and
	   * the boolean pouzeAktualniAtd.
	   */
	  @ApplicationArea("search")
	  List selectRozvrhoveAkce(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String rokZacatku, String semestr, String zkrPredm, String aliasPredmetu, String nazev, String jmenoVyucujiciho, String den, String od, String do_, String tyden, String zkrProgramu, String rozsahProMinutovkuAkce, String razeni, String filtrPouzeAkceUcitele, String ucitOsCislo, String masteruAkce, String studijiProgramy, String filtrovatNavrhoveAkce, String prikazyPuvodu, String filtrNavazanyRozsah, String filtrZobrazitBuzerovaneAkce, String filtrPouzeBuzerovaneAkce, String filtrSpoluucastiAkce, String jazyk, String typAkce, String studOsCislo, int offset, int limit, boolean pouzeAktualniAtd);
	  
	  @ApplicationArea("search")
	  List selectRozvrhoveAkce(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String rokZacatku, String semestr, String zkrPredm, String aliasPredmetu, String nazev, String jmenoVyucujiciho, String den, String od, String do_, String tyden, String zkrProgramu, String rozsahProMinutovkuAkce, String razeni, String filtrPouzeAkceUcitele, String ucitOsCislo, String masteruAkce, String studijiProgramy, String filtrovatNavrhoveAkce, String prikazyPuvodu, String filtrNavazanyRozsah, String filtrZobrazitBuzerovaneAkce, String filtrPouzeBuzerovaneAkce, String filtrSpoluucastiAkce, String jazyk, String typAkce, String studOsCislo, String cvikyNavaznost, String vstupneTypOsoby, int offset, int limit, boolean pouzeAktualniAtd);
	  
	  /**
	   * planIdno is a String here, in selectVizualizacePlanStruktura and in selectPlanAktivity,
	   * unlike the long planIdno elsewhere.
	   */
	  List selectVizualizacePlanPredmety(String planIdno, String typPredmetu, String orazeni, String checkUniqueStagCodes, String zkrProgramu);
	  
	  List selectVizualizacePlanStruktura(String planIdno, String zkrProgramu);
	  
	  List selectAkcePredmetu(String rokVarianty, String zkrPredm, String pracZkr, String typAkce, boolean pouzeAktualni, String zkrProgramu);
	  
	  /**
	   * Returns typed List<Map<String, Object>> and takes only a long akceIdno.
	   */
	  List<Map<String, Object>> selectAkceUcitele(long akceIdno);
	  
	  List<Map<String, Object>> selectKrouzkyAkce(long roakIdno, String zkrPredm);

	  /**
	   * This is the one selectPredmety overload without the search tag; its first fourteen
	   * parameters equal selectPredmetyCount's, followed by razeni, offset and limit.
	   */
	  List selectPredmety(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String ridici_katedra, String fakulta, String pracZkr, String zkrProgramu, String priorita, String stav, String casovaRozlisenost, String nazevUcitele, String nazevMistnosti, String aliasMistnosti, String razeni, int offset, int limit);

	  @ApplicationArea("search")
	  int selectPredmetyCount(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String ridici_katedra, String fakulta, String pracZkr, String zkrProgramu, String priorita, String stav, String casovaRozlisenost, String nazevUcitele, String nazevMistnosti, String aliasMistnosti);
	  
	  @ApplicationArea("search")
	  int selectTerminyCount(String rokVarianty, String semestr, String fakulta, String pracZkr, String stavTerminu, Date datum, String aliasMistnosti, String zkrPredm, String aliasPredmetu, String nazev, String typTerminu, String typUzivatele);

	  /**
	   * The selectUciteleCount overloads take 6 and 7 parameters; the second adds zkrProgramu,
	   * matching the nine-parameter selectUcitele minus offset and limit.
	   */
	  @ApplicationArea("search")
	  int selectUciteleCount(Long ucitIdno, String jmeno, String prijmeni, String fakulta, String pracZkr, String rokVarianty);
	  
	  @ApplicationArea("search")
	  int selectUciteleCount(Long ucitIdno, String jmeno, String prijmeni, String fakulta, String pracZkr, String rokVarianty, String zkrProgramu);
	  
	  @ApplicationArea("search")
	  int selectMistnostiCount(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String aliasVybaveni, String rokVarianty, String semestr, String zkrProgramu, String exportovatCSV);
	  
	  @ApplicationArea("search")
	  int selectStudentiCount(String rokVarianty, String rokStudia, String rokPredmetu, String zkrPredm, String aliasPredmetu, String pracZkr, String semestr, String fakulta, String zkrStudPlanu, String zkrOboru, String zkrProgramu, String typ, String invert, String jmeno, String osCislo, String vprSelectType);

	  /**
	   * Takes the 34-parameter selectRozvrhoveAkce filters minus studOsCislo, offset and limit,
	   * which leaves 31 and keeps razeni and pouzeAktualniAtd.
	   */
	  @ApplicationArea("search")
	  int selectRozvrhoveAkceCount(String fakulta, String aliasBudovy, String typMistnosti, String texpolohaKapacity, String pracZkr, String rokZacatku, String semestr, String zkrPredm, String aliasPredmetu, String nazev, String jmenoVyucujiciho, String den, String od, String do_, String tyden, String zkrProgramu, String rozsahProMinutovkuAkce, String razeni, String filtrPouzeAkceUcitele, String ucitOsCislo, String masteruAkce, String studijiProgramy, String filtrovatNavrhoveAkce, String prikazyPuvodu, String filtrNavazanyRozsah, String filtrZobrazitBuzerovaneAkce, String filtrPouzeBuzerovaneAkce, String filtrSpoluucastiAkce, String jazyk, String typAkce, boolean pouzeAktualniAtd);
	  
	  @ApplicationArea("search")
	  int selectKrouzkyCount(String kod, String nazev, String zadavajiciKatedra, String rokKonani, String pracZkr, String platnost, String jazykKrouzku, String zkrProgramu);
	  
	  @ApplicationArea("search")
	  List selectPredmety(String rokVarianty, String aliasPredmetu, String nazev, String semestr, String fakulta, String pracZkr, String razeni, int offset, int limit);

	  List selectTerminyPredmetuStavy(String pracZkr, String rokVarianty, String semestr, String zkrProgramu);
	  
	  /**
	   * roakIdno is a String in this and the next two akce queries, unlike the long roakIdno in
	   * selectAckeInfo.
	   */
	  List selectAkceOmezeniZapisu(String roakIdno, String zkrProgramu);
	  
	  List selectAkceMegaakce(String roakIdno, String zkrProgramu);
	  
	  List selectAkceAktivity(String roakIdno, String zkrProgramu);
	  
	  List selectPlanAktivity(String planIdno, String zkrProgramu);
	  
	  List selectUcitelePredmetu(String rokVarianty, String zkrPredm, String semestr, String zkrProgramu);
	  
	  List selectKatedraPoctyVybranychPredmetu(String pracZkr, String rokVarianty, String semestr, String zkrProgramu);
	  
	  List selectPraceDuvodyNezobrazeniElPodoby(String zkrProgramu);

	  List selectPoctyStudentuBezKonecnehoHodnoceni(String zkrPredm, String rokVarianty, String pracZkr, String zkrProgramu);
	  
	  List selectTerminyCetnostiPokusuStudentuBezFinalnihoHodnoceni(String zkrPredm, String rokVarianty, String pracZkr, String zkrProgramu);

	  List selectMistnostInventar(String aliasMistnosti, String aliasBudovy, String zkrProgramu);
	  
	  List selectAktualniOboryStudenta(String isIdentifier, String zkrProgramu);
	  
	  /**
	   * Returns a String that ProhlizeniManagerImpl treats as a grant only when it equals "A"; the
	   * three trailing ids are nullable Longs.
	   */
	  String selectMaPavoNaFiltryKomentaruVIndexu(long stagUsoId, String pracZkrUcitele, String zkrPredm, 
			String rokVarianty, Long idno_roak, Long idno_termin, Long idno_adip);
}
