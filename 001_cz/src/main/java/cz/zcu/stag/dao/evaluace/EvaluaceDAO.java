/*
 * Declares, as a Java interface, a contract of abstract methods with no fields, no state and no
 * bodies, so any implementing class must supply every one. The methods take a primitive id, a
 * search-bean object or a row of loose scalar filters, and return a single bean, a typed list, a
 * raw List or Map, a count, a String or nothing. Where a filter is a boxed Long the caller may
 * pass null, while a primitive long parameter cannot take null. The editor-fold markers only group
 * methods for IDE folding and change nothing at compile time.
 */
package cz.zcu.stag.dao.evaluace;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.dao.evaluace.beans.Dotaznik;
import cz.zcu.stag.dao.evaluace.beans.DotaznikSearchBean;
import cz.zcu.stag.dao.evaluace.beans.EvaOdpoved;
import cz.zcu.stag.dao.evaluace.beans.EvaSadaOdpovedi;
import cz.zcu.stag.dao.evaluace.beans.NastaveniZobrazeniVysledkuHodnoceniSluzby;
import cz.zcu.stag.dao.evaluace.beans.PodmineneTvrzeniUTypuDotazniku;
import cz.zcu.stag.dao.evaluace.beans.PolozkaZahlavi;
import cz.zcu.stag.dao.evaluace.beans.PolozkyZahlaviSearchBean;
import cz.zcu.stag.dao.evaluace.beans.RolePristup;
import cz.zcu.stag.dao.evaluace.beans.RoleUzivatele;
import cz.zcu.stag.dao.evaluace.beans.RoleUzivateleSearchBean;
import cz.zcu.stag.dao.evaluace.beans.SadyOdpovediSearchBean;
import cz.zcu.stag.dao.evaluace.beans.Sluzba;
import cz.zcu.stag.dao.evaluace.beans.SluzbaSearchBean;
import cz.zcu.stag.dao.evaluace.beans.Tvrzeni;
import cz.zcu.stag.dao.evaluace.beans.TvrzeniSearchBean;
import cz.zcu.stag.dao.evaluace.beans.TvrzeniUTypuDotazniku;
import cz.zcu.stag.dao.evaluace.beans.TypDotazniku;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuNastaveniParametru;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuOmezeni;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuParametr;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuSearchBean;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuZahlavi;
import cz.zcu.stag.dao.evaluace.beans.UzivatelRolePristupSearchBean;

import java.util.List;
import java.util.Map;

/**
 * The annotation sits on the type, so the area value "evaluace" applies to the interface as a
 * whole rather than to any one method.
 */
@ApplicationArea("evaluace")
public interface EvaluaceDAO {
	//<editor-fold defaultstate="collapsed" desc="---Typ dotazniku---">
	List<TypDotazniku> selectTypyDotazniku(TypDotaznikuSearchBean bean);

	/**
	 * Takes a primitive long, so a null Long from the caller throws NullPointerException on
	 * unboxing before the implementation runs.
	 */
	TypDotazniku selectTypDotazniku(long typDotazniku);

	void deleteTypDotazniku(long typDotazniku);

	/**
	 * Unlike the other write methods of this group, it returns a long rather than void.
	 */
	long kopirovatTypAnkety(long typDotazniku);

	void updateTypDotazniku(TypDotazniku typDotazniku);
	//</editor-fold>

	List<EvaSadaOdpovedi> selectSadyOdpovedi(SadyOdpovediSearchBean bean);

	/**
	 * Returns a typed list, so callers get PolozkaZahlavi elements without casting.
	 */
	List<PolozkaZahlavi> selectPolozkyZahlavi(PolozkyZahlaviSearchBean bean);

	PolozkaZahlavi selectPolozkaZahlavi(long id);

	List<TypDotaznikuZahlavi> selectZahlaviTypuDotazniku(long typDotaznikuId);

	void insertZahlaviDotazniku(TypDotaznikuZahlavi item);

	/**
	 * Keyed only by the primitive long id of the questionnaire type, with no item argument.
	 */
	void deleteZahlaviTypuDotazniku(long typDotaznikId);

	//<editor-fold defaultstate="collapsed" desc="---Parametry typu dotazniku---">
	TypDotaznikuParametr selectParametr(long id);

	List<TypDotaznikuNastaveniParametru> selectNastaveniParametruUTypuDotazniku(long typDotaznikuId);

	/**
	 * Takes the whole settings bean, so the implementation reads its key fields from that bean
	 * rather than from separate id parameters.
	 */
	void updateNasaveniParametruTypuDoazniku(TypDotaznikuNastaveniParametru item);

	List<TypDotaznikuOmezeni> selectOmezeniRespUTypuDotazniku(long typDotaznikuId);

	/**
	 * The delete is keyed by three values together, two primitive ids and a String, so a caller
	 * must supply all three to name the row.
	 */
	void deleteOmezeniRespUTypuDotazniku(long omezeniId, long parametrId, String hodnota);

	void insertOmezeniRespUTypuDotazniku(TypDotaznikuOmezeni item);

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="---Tvrzeni---">
	List<Tvrzeni> selectTvrzeni(TvrzeniSearchBean bean);

	/**
	 * Overloads the search-bean form of selectTvrzeni, which returns a list. A call with a long id
	 * resolves to this single-bean version, and a call with a TvrzeniSearchBean resolves to the
	 * list version.
	 */
	Tvrzeni selectTvrzeni(long tvrzeniId);

	void insertTvrzeni(Tvrzeni item);

	void deleteTvrzeni(long id);

	void updateTvrzeni(Tvrzeni item);
	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="---Sady odpovedi---">

	void updateSadaOdpovedi(EvaSadaOdpovedi item);

	/**
	 * Takes the id as a primitive long, while selectSadaOdpovedi near the end of the interface
	 * takes a String for its set id.
	 */
	void deleteSadaOdpovedi(long item);

	/**
	 * Unlike insertTvrzeni and insertSluzba, which return void, this insert returns a long to the
	 * caller.
	 */
	long insertSadaOdpovedi(EvaSadaOdpovedi item);

	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="---Tvrzeni typu dotazniku---">
	List<TvrzeniUTypuDotazniku> selectVsechnaTvrzeniUTypuDotazniku(long typDotaznikuId);

	void deleteTvrzeniOdTypuDotazniku(long id);

	void insertTvrzeniKTypuDotazniku(TvrzeniUTypuDotazniku item);

	TvrzeniUTypuDotazniku selectTvrzeniUTypuDotazniku(long id);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="---Sluzby---">
	List<Sluzba> selectSluzby(SluzbaSearchBean bean);

	List<Sluzba> selectSluzbyUTvrzeniZTypuDotazniku(long typDotaznikuId);

	Sluzba selectSluzba(long id);

	void updateSluzba(Sluzba item);

	void insertSluzba(Sluzba item);

	void deleteSluzba(long id);

	/**
	 * Both arguments are primitive long in the same order as in insertSluzbaKTvrzeniUTypuDotazniku
	 * below, so the pair can be passed unchanged to either method.
	 */
	void deleteSluzbaOdTvrzeniUTypuDotazniku(long tvrzeniId, long sluzbaId);

	void insertSluzbaKTvrzeniUTypuDotazniku(long tvrzeniId, long sluzbaId);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="---Podmínky---">

	void insertPodmineneTvrzeniKTypuDotazniku(PodmineneTvrzeniUTypuDotazniku item);

	//</editor-fold>
	//<editor-fold defaultstate="collapsed" desc="--anketa/role--">

	List<String> selectAkademickeRokyVypsanychDotazniku();

	void updateNastaveniProOslovujiciEmail(TypDotazniku item);

	/**
	 * First of three selectDotazniky overloads. Only this bean form returns a typed List of
	 * Dotaznik, while the six-argument and three-argument forms return raw lists.
	 */
	List<Dotaznik> selectDotazniky(DotaznikSearchBean bean);

	void deleteDotaznik(long id);

	void insertDotaznik(Dotaznik item);

	void insertOdpoved(EvaOdpoved item);

	void deleteOdpoved(long id);

	/**
	 * The extra boolean is an argument separate from the bean, so the same EvaOdpoved can be saved
	 * under either value of the flag.
	 */
	void updateOdpoved(EvaOdpoved item, boolean vspPo);

	EvaOdpoved selectOdpoved(long id);

	/**
	 * Overload resolution picks this single-result form for two long ids and the list form below
	 * for an UzivatelRolePristupSearchBean.
	 */
	RolePristup selectUzivatelRolePristup(long roleUzivateleId, long pristupId);

	List<RolePristup> selectUzivatelRolePristup(UzivatelRolePristupSearchBean bean);

	void insertRolePristup(RolePristup item);

	/**
	 * Needs two primitive ids plus a String, matching a three-part key rather than the two ids
	 * used by the select above.
	 */
	void deleteRolePristup(long roleUzivateleId, long pristupId, String osOd);

	RoleUzivatele selectRoleUzivatele(long id);

	List<RoleUzivatele> selectRoleUzivatelu(RoleUzivateleSearchBean bean);

	/**
	 * Returns a long to the caller, the same pattern as insertSadaOdpovedi.
	 */
	long insertRoleUzivatele(RoleUzivatele item);

	void updateRoleUzivatele(RoleUzivatele item);

	void deleteRoleUzivatele(long item);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="---Hodnoceni sluzeb---">
	NastaveniZobrazeniVysledkuHodnoceniSluzby selectNastaveniZobrazeniVysledkuHodnoceniSluzby(long sluzbaId, long typId);

	void updateNastaveniZobrazeniVysledkuHodnoceniSluzby(NastaveniZobrazeniVysledkuHodnoceniSluzby item);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="studentske metody">
	boolean isStudentovoAnketa(String osCislo, String rok);

	/**
	 * Returns a raw List, so element types are unchecked and callers must cast each element
	 * themselves.
	 */
	List selectPredchoziOsCislaKNavazujicimu(String osCislo, String kod);

	List selectKatedryFakulty(String fakulta, Long id, String svScheme);

	List selectTvrzeniAnketySTextOdpovedi(String km, boolean pv, boolean mv, String jazyk);

	List selectTextoveOdpovediTvrzeni(String osCis, String km, String jazyk);

	/**
	 * Returns a raw Map; keys and values come back as Object, and the compiler cannot check them.
	 */
	Map selectTvrzeniInfo(String ts, String jazyk);

	List selectTextoveOdpovedi(String znakAnkety, String obdobi, String akGr, String km, String ka, String komentare, String zobrazeniTextovychOdpovedi, String svScheme, String jazyk);

	List selectStudentAnkety(List<String> os, String jazyk);

	List selectInformaceRespondenta(long respidno, long anketaId, String jazyk);

	/**
	 * Returns a primitive long, so an implementation cannot report no result by returning null.
	 */
	long selectRespidno(String osCislo, long anketaId);

	/**
	 * Takes the same osCislo and anketaId as selectRespidno plus personal and language fields, and
	 * also returns a primitive long.
	 */
	long selectRespidnoExternista(String osCislo, long anketaId, String jmeno, String prijmeni, String email, String titulPred, String titulZa, String svSv, String jazyk);

	List selectPredmetyStudenta(long respidno, String svSemestr);

	List selectStudentTvrzeniPredmetu(long respidno, long predmetId, String jazyk);

	/**
	 * respidno and tvrzeniId are primitive and required, while the three boxed Long ids may each
	 * be null.
	 */
	List selectPodminenaTvrzeniKTvrzeni(long respidno, long tvrzeniId, Long anketaId, Long projektoveAkceId, Long bagroId, String jazyk);

	/**
	 * EvaTvrzeniOdpovedList has no import, so by Java name resolution it must be a type in this
	 * same package.
	 */
	String updateTvrzeniOdpovedi(long respidno, long tvrzeniId, EvaTvrzeniOdpovedList oko, String skinuId, String jazyk);

	Map selectStudentPripominky(long respidno);

	String updateSemPripominku(long respidno, String semestralniPripominka);

	String updateTechPripominku(long respidno, String technickaPripominka);
	//</editor-fold>

	int uzivatritDotaznik(long dotaznikId);

	/**
	 * Takes no filter at all, unlike the other questionnaire selects.
	 */
	List selectVsechnyDotazniky();

	//<editor-fold defaultstate="collapsed" desc="vyucujici metody">
	List selectUcitelePredmetu(long predmetId);

	List selectPredmetyGaranta(long uzivatelId, String semestr, String rok, String fakulta);

	List selectAkceVyucujiciho(long uzivatelId, String rok, String obdobi, String kodPredmetu);

	List selectVysledkyRA(long uzivatelId, String rok, String semestr, String km, String kodKatedry);

	/**
	 * The two selectStatistiky overloads differ in arity. Eight arguments resolve here, and nine,
	 * with praxeId inserted before jazyk, resolve to the next method.
	 */
	List selectStatistiky(long uzivatelId, String rok, String obdobi, String ka, Long aid, Long bagroId, Long respZpetnaVazbaId, String jazyk);

	List selectStatistiky(long uzivatelId, String rok, String obdobi, String ka, Long aid, Long bagroId, Long respZpetnaVazbaId, Long praxeId, String jazyk);

	List selectCetnostOdpovedi(long uzivatelId, Long anketaId, Long projektoveAkceId, String rok, String obdobi, String tvrzeniKod, Long bagroId, String jazyk);

	/**
	 * The two selectPripominky overloads also differ in arity. Five arguments select this form,
	 * and seven, with the two booleans appended, select the next.
	 */
	List selectPripominky(long uidno, String rok, String obdobi, String ka, Long aid);

	List selectPripominky(long uidno, String rok, String obdobi, String ka, Long aid, boolean jenZverejnene, boolean naAnonymni);

	/**
	 * jeNaUcit is a primitive long and cannot be null, but ucitelId is a boxed Long and can be.
	 * The five trailing booleans must be passed in declared order, because the compiler cannot
	 * catch a swapped pair.
	 */
	void updateReakcePodepsanePripominky(long reakid, long vazeSeKRekacId, String ic, String jmeno, String prijmeni, String organizace, long jeNaUcit, Long ucitelId, boolean zverejnit, boolean visible, boolean accepted, boolean informaceReferentovi, boolean vzbr);

	List selectReakce(Long objektId, Long predmetId, Long bagroId);

	/**
	 * Returns a primitive long, the same type as the first parameter of insertReakce below.
	 */
	long selextNextReakidno();

	void insertReakce(long reakce, Long anketaId, Long projektoveAkceId, Long bagroId, Long objektId, String text, long uzivatelId, String jmeno, String jazyk);

	/**
	 * Returns an int, unlike the void insertReakce.
	 */
	int updateReakce(long reakceId, String text, String jmeno, long uzivatelId);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="veřejné metody">
	long selectNextVeobidno();

	/**
	 * Fourteen parameters, mostly nullable boxed or String filters. Positional order matters,
	 * because many adjacent Strings would accept a swapped argument without a compile error.
	 */
	List selectPredmetyVeto(Long vazprVcp, Long main, String kre, String kzapdo, Long fakultaId, String skName, String skNameEn, String kodSubSkupiny, Long katedraId, String jazyk, String filter, String komunikacniDkrty, String colHeader, String orderType);

	/**
	 * Shares its name with the two-argument method further down. Java allows the differing return
	 * types only because the parameter lists differ: three Longs here return a String, two Longs
	 * there return a List.
	 */
	String selectStavZverejneni(Long predmetId, Long bagroId, Long typyObjektuId);

	List selectTvrzeniGrafY(Long anketaId, Long predmetId);

	List selectTvrzenigrafRoak(Long predmetId, String kodPredmetu, String obdobi, String kodKatedry, Long fakultaId);

	List selectParametryRespondenta(Long respid);

	List selectReakceAll(Long anketaId, Long projektoveAkceId, Long bagroId, Long typyObjektuId, Long lang);

	List selectStavZverejneni(Long predmetId, Long bagroId);

	List selectSluzbaStatistiky(String rok, String obdobi, String uiLang);

	List selectSluzbaStatistikyTvrz(String zkratkaSluzby, String rok, String obdobi, String jazyk);

	List selectTvrzeniSluzby(String zkratkaSluzby, String kodTypuDotazniku, String uiLang);

	List selectProhlizeniPredmety(Long fakultaId, String rok, String souhlas, Long katedraId, String kz, String jz, String filtr);

	/**
	 * All scalar arguments are passed positionally; the Long ids may be null.
	 */
	void insertCelkovaReakce(Long fakultaId, Long bagroId, String akGr, String kzapdo, String celkovaReakce, String jmeno);

	List selectRoky();

	List selectDotazniky(String rok, String uiLang, Long urovenStudii, String filtrFakulta, String filtrKatedra, String filtrZkratka);

	List selectVysledkySkola(Long id, String akGr);

	List selectVysledkyFakulta(Long id, String akGr, String kratkyZap);

	List selectCelkoveReakce(Long id);

	/**
	 * Uses the same parameter shape as deleteCelkovaReakce below, minus the reakce text, so a
	 * caller can address the same record with both methods.
	 */
	void updateCelkovaReakce(Long fakId, Long katId, String rok, String kzapdo, String reakce, String jmeno);

	void deleteCelkovaReakce(Long fakId, Long katId, String rok, String kzapzo, String jmeno);

	List selectCelkoveReakcePr(Long id);

	List selectCelkoveReakceDe(String zkratkaKatedry, String rok);

	List selectCelkoveReakceVK(String zPred, String zPro, String vypRok);

	List selectCelkoveReakceKatedryFakulty(String filtrFakulta, String filtrKatedra, String rok, String uiLang);

	/**
	 * Returns a raw Map, while the other celkove reakce selects return lists.
	 */
	Map selectCelkoveReakceVlastni(Long id, String obdobi, Long bagroId, String zkratkaRoku, String uiLang);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="vedouci metody">
	List selectVsechnyPripominky(Long uidno, String akGr, String kzapdo, String kmUcit, String uiLang, boolean podepsane, String typPripominek, String anonymniPripominky);

	/**
	 * Takes the same first five filters as selectVsechnyPripominky above, plus nazevKmUcit.
	 */
	List selectVsechnyPredmety(Long uidno, String akGr, String kzapdo, String kmUcit, String nazevKmUcit, String uiLang);

	List selectPripominkySemestr(Long bagroId, String akGr, String kzapdo, String uiLang);

	List selectPripominkyTechnicke(Long id, String akGr, String kzapdo, String uiLang);

	List selectVsechnyPripominkyGarant(Long garant, Long bagroId);

	Map selectDotaznikInfo(Long dotaznikId, String jazyk);

	boolean selectIsDotaznikOtevrenyTed(long dotaznikId);

	List selectStatistikaPripominekAReakci(String zkratkaSkoly);

	List selectStatistikaReagujicichNaPripominky(String zkratkaFakulty, String rok);

	/**
	 * The flag is a byte, and Java does not narrow an int constant in method invocation. So a call
	 * must pass an explicit cast such as (byte) 1, because a plain 1 does not compile.
	 */
	List selectVsechnyPredmetyStatistiky(Long uidno, String akGr, String kzapdo, String kmUcit, String nazevKmUcit, byte vypocitatStatistiky, String uiLang);

	List selectGlobalStats(Long uidno, boolean limitovat, String rok);

	/**
	 * Adds two master ids to the uidno and rok filters of selectGlobalStats and has no boolean
	 * limit.
	 */
	List selectGlobalStats1(Long uidno, Long masterUidno, Long masterHeurId, String rok);

	List selectVsechnyPredmetyGarant(Long uidno, Long garant, String rok);

	/**
	 * Also takes a byte flag, so the same (byte) cast applies to callers.
	 */
	List selectVsechnyStatitikygarant(Long uidno, Long garant, byte vypocitatStatistiky, String rok);

	List selectVysledkyPredmety(Long id, String obdobi, String rok);

	List selectVysledkyKatedraTvrzeni(Long uzivatelId, String akGr, String filterOfAkGr);

	List selectVysledkyPredmetyKatedryTvrzeni(Long tvrzUktid, Long predmetId, Long uzivatelId, String akGr, String filterOfAkGr);

	List selectVysledkyAkcePredmetuTvrzeni(Long tvrzUktid, Long aid, Long uzivatelId, String akGr, String filterOfAkGr, String uilang);

	List selectPodepsanePripominky(long uidno, String akGr, String kzapdo, String kmUcit, Long predmetId);

	List selectKomentarePredmety(Long id, String akGr, String kzapdo);

	List selectKomentarePripominky(Long id, String akGr, String kzapdo);

	List selectReakceUcitele(Long predmetId, Long aid, Long bagroId, Long reakceId, Long anketaId, String jazyk);

	Map selectReakceInfo(Long reakceId);

	List selectKomentareGarantPredmety(Long garant, Long uidno);

	List selectKomentareGarantPripominky(Long garant, Long uidno);

	/**
	 * The parameters arrive as a raw Map, so key and value types are not checked at compile time.
	 */
	String selectString(String stringName, Map parameters);

	List selectTvrzeniDotazniku(Long dotaznikId, boolean jenAktivni, String lang);

	List selectDotazniky(String akGr, String kzapdo, String uiLang);

	List selectPripominkyKeVsemPredmetumAnkety(String zpred, String katry);

	List selectVsechnyADotazniky(boolean jenAktivni);

	/**
	 * Returns a typed List of EvaOdpoved, keyed by a String code rather than a numeric id.
	 */
	List<EvaOdpoved> selectOdpovediZeSadyOdpovedi(String kodSady);

	EvaSadaOdpovedi selectSadaOdpovedi(String idSady);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="stag stats admin">
	List selectHodnoceneSluzby(boolean limits, String lang);

	/**
	 * Returns an int result rather than void, so callers can inspect it after the update.
	 */
	int updateSluzbaZobrazeni(String zkratka, String filterYear, String filterSem, String typDot, String lang, String filterDot);

	List selectPripominkyKeSluzbe(String sluzba, String lang);

	Map selectSluzbaInfo(String zkratkaSluzby, String kodTypuDot);

	List selectUzivSeZastupujiciRoli(String katedra, String osCislo);

	/**
	 * All three arguments are Strings, so argument order is not checked by the compiler.
	 */
	void insertEvaRoleUzivateli(String kprg, String osCISLO, String zpras);

	/**
	 * Takes Strings in the order os, role, kprg, which differs from the kprg-first order of
	 * insertEvaRoleUzivateli above. Callers must not reuse that argument order.
	 */
	void deleteEvaRoleUzivatele(String os, String role, String kprg);
	//</editor-fold>

	//<editor-fold defaultstate="collapsed" desc="VEGA grafova evaluace">
	List selectVysledkyPredmetuVAnketach(String kodPredmetu, String obdobi, String akGrStr);

	List selectSuroveVysledkyAnkety(String km, String svScheme);

	List selectRokyAnketVyucujiciho(long id);

	String selectNejvyssiRoleKObjektu(Long uidno, Long pouziOsC, Long objektId);

	/**
	 * Takes six positional arguments, four of them boxed Longs that may be null, and returns a
	 * String.
	 */
	String overeniRoleUzivateleKObjektu(Long pouziOsC, String role, Long uidno, Long masterUidno, Long masterHeurId, Long stagUserPg);

    Map selectPodepsanaPripominka(Long idPripominky);

	Map selectAnonymniPripominka(Long idPripominky);

	List selectStatistikaPripominekAReakciPresKatedry(String zkraceny);

	Map selectStatistikaCasuVyplnovaniTvrzeni(String rOt, String lang);

	List selectUcastniciAnkety(String aKm, String svScheme);

	List selectFakultyProCelkoveHodnoceniAnkety(long id, String uiLang);

	/**
	 * Returns a typed List of String-keyed maps whose values are Object, so each value still needs
	 * a cast.
	 */
	List<Map<String, Object>> selectPraxeAnkety(Long aID, String jazyk);

	/**
	 * The id is a primitive long, while selectPraxeAnkety above takes a boxed Long that may be
	 * null.
	 */
	List<Map<String, Object>> selectOdpovediPraktikanta(long id, String os, String jazyk);
    //</editor-fold>

    String selectQramTextKTvrzeni(String tvrzeniKod, String uiLang);
}
