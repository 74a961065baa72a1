/*
 * Declares the data access for course evaluation. It covers the questionnaires a student may fill
 * in, respondents and their courses, answers to statements, remarks and reactions to them, overall
 * reactions, and results and statistics by course, teacher, department, faculty and school. Ids
 * typed long cannot be null, while those typed Long can. A final group of select, execute and call
 * methods takes SQL text and parameters from the caller. Most results come back as raw List or
 * Map, so callers cast the rows themselves.
 */
package cz.zcu.stag.dao.evaluace;

import java.util.List;
import java.util.Map;

/**
 * Toto rozhraní definuje DAO přístup k databázi
 */
public interface EvaluaceDAO {

    // EVA

    /**
     * Vrati ankety, ktere dany student muze vyplnit
     *
     * @param login login studenta
     * @param lang  jazyk
     * @return seznam anket
     */
    List selectStudentAnkety(String login, String lang);

    List selectInformaceRespondenta(long dotazidno, long respidno, String lang);

    /**
     * The primitive long return leaves no null for a login with no respondent in the
     * questionnaire; how that case shows up is up to the implementation.
     */
    long selectRespidno(String login, long dotazidno);

    List selectPredmetyStudenta(long respidno, String lang);

    List selectStudentTvrzeniPredmetu(long respidno, long predmetidno);

    /**
     * Answers arrive as an EvaTvrzeniOdpovedList, which toSqlArray converts into an
     * INSTALL2.EVA_TVRZODP_TAB collection. The result is a String, not a count.
     */
    String updateTvrzeniOdpovedi(long respidno, long roctidno, EvaTvrzeniOdpovedList odpovedi, String lang, String rozsah);

    Map selectStudentPripominky(long dotazidno);

    String updateSemPripominku(long respidno, String login);

    String updateTechPripominku(long respidno, String login);

    void uzivatritDotaznik(long dotazidno);

    List selectVsechnyDotazniky();

    List selectUcitelePredmetu(long predmetidno);

    List selectPredmetyGaranta(long dotazidno, String roktxt, String lang);

    List selectAkceVyucujiciho(long dotazidno, String roktxt, String lang);

    List selectVysledkyRA(long dotazidno, String roktxt, String semestr, String lang);

    List selectStatistiky(long dotazidno, String roktxt, String semestr, String lang, Long fakulta);

    /**
     * Only respidno is primitive; doutidno, ucitelid and fakulta are Long and so may be passed as
     * null.
     */
    List selectCetnostOdpovedi(long respidno, Long doutidno, Long ucitelid, String roktxt, String semestr, String lang, Long fakulta);

    List selectPripominky(long dotazidno, String roktxt, String semestr, String lang, Long pripidno);

    /**
     * The flags email, submit, email2, podpisyOdeslat and preview are all plain booleans, so each
     * call must set every one; ucitidno alone among the ids may be null.
     */
    void updateReakcePodepsanePripominky(long dotazidno, long reakidno, String login, String typ, String text1, String stav, long predmetidno, Long ucitidno, boolean email, boolean submit, boolean email2, boolean podpisyOdeslat, boolean preview);

    List selectReakce(Long reakidno, Long pripidno, Long predmetidno);

    /**
     * Returns a primitive long; the name is spelled selextNextReakidno, and implementations and
     * callers must use that exact spelling.
     */
    long selextNextReakidno();

    //INSERT metoda pro evaluaci
    void insertReakce(long dotazidno, Long reakidno, Long pripidno, Long predmetidno, Long ucitidno, String login, long respidno, String text, String stav);
    int updateReakce(long pripidno, String login, String typ, long reakidno);
    long selectNextVeobidno();

    /**
     * Unlike most methods here, roktxt is a Long, and preview is a String rather than a boolean.
     */
    List selectPredmetyVeto(Long dotazidno, Long roktxt, String semestr, String lang, Long fakulta, String login, String preview, Long veobidno, String nastaveniveto, String stav);
    /**
     * Overloads selectStavZverejneni; with ucitidno it returns a single String, while the
     * two-argument form returns a List.
     */
    String selectStavZverejneni(Long dotazidno, Long predmetidno, Long ucitidno);

    List selectTvrzeniGrafY(Long dotazidno, Long forTyp);
    /**
     * predmetidno is a String here, while selectTvrzeniGrafY and most course lookups take it as
     * Long.
     */
    List selectTvrzenigrafRoak(Long dotazidno, String roktxt, String semestr, String predmetidno, Long fakulta);
    Map getUserRole(Long dotazidno);

    List selectParametryRespondenta(Long dotazidno);
    List selectReakceAll (Long pripidno, Long reakidno, Long predmetidno , Long dotazidno);
    List selectStavZverejneni(Long dotazidno, Long predmetidno);
    List selectProhlizeniPredmety(Long dotazidno, String predmetidno, String semestr, Long fakulta, String roktxt, String lang);
    /**
     * insertCelkovaReakce and updateCelkovaReakce take the same parameters, so callers choose
     * between them by whether celkreakidno already exists.
     */
    void insertCelkovaReakce(Long dotazidno, Long celkreakidno, String celkReakStav, String login, String typKomentare, String text);
    List selectRoky();
    List selectDotazniky(String roktxt, String semestr, Long fakulta);
    List selectVysledkySkola(Long dotazidno);
    List selectVysledkyFakulta(Long dotazidno, String fakulta);

    List selectCelkoveReakce(Long dotazidno);
    void updateCelkovaReakce(Long dotazidno, Long celkreakidno, String celkReakStav, String login, String typKomentare, String text);
    List selectCelkoveReakcePr(Long dotazidno);
    List selectCelkoveReakceDe(String roktxt, String lang);
    List selectCelkoveReakceVK(String fakulta, String roktxt, String lang);
    List selectCelkoveReakceKatedryFakulty(String fakulta, String roktxt, String lang);
    /**
     * Returns a Map, one record, unlike the List returned by the other overall-reaction selects.
     */
    Map selectCelkoveReakceVlastni(Long respidno, String typKomentare, Long id);
    List selectVsechnyPripominky(Long dotazidno, String predmetidno, String roktxt, String lang, String prazsemestr, boolean typ);
    List selectVsechnyPredmety(Long dotazidno, String predmetidno, String roktxt);
    List selectPripominkySemestr(Long dotazidno, String predmetidno, String roktxt);
    List selectVsechnyPripominkyGarant(Long dotazidno, Long garant);
    Map selectDotaznikInfo(Long dotazidno);
    List selectVsechnyPredmetyStatistiky(Long dotazidno, String predmetidno, String roktxt);
    List selectGlobalStats (Long dotazidno);
    List selectGlobalStats1(Long dotazidno, Long predmetidno, Long ucitidno);
    List selectVsechnyPredmetyGarant(Long dotazidno, Long predmetidno);
    List selectVsechnyStatitikygarant(Long dotazidno, Long predmetidno);
    List selectVysledkyPredmety(Long dotazidno, String predmetidno);
    List selectVysledkyKatedraTvrzeni(Long dotazidno, String predmetidno);
    List selectVysledkyPredmetyKatedryTvrzeni(Long dotazidno, Long predmetidno, Long ucitidno, String fakulta);
    List selectVysledkyAkcePredmetuTvrzeni(Long dotazidno, Long predmetidno, Long ucitidno, String fakulta, String roktxt);
    List selectPodepsanePripominky(long dotazidno, String semestr, String roktxt, String lang, Long prazsemestr );
    List selectKomentarePredmety(Long predmetidno, String ucitidno, String roktxt);
    List selectKomentarePripominky(Long predmetidno, String ucitidno, String roktxt);
    List selectReakceUcitele(Long predmetidno, Long ucitidno, Long dotazidno, Long pripidno, Long reakidno);
    List selectKomentareGarantPredmety(Long fakulta, Long predmetidno);
    List selectKomentareGarantPripominky(Long fakulta, Long predmetidno);

	/**
	 * The generic methods differ by result: select gives rows, execute an int, call nothing, callI
	 * a long and callS a String. The Map carries the statement's parameters, and the overloads
	 * without one run the SQL as given.
	 */
	List select(String sql, Map map);
	List select(String sql);
	int execute(String sql, Map map);
	int execute(String sql);
	void call(String sql, Map map);
	long callI(String sql, Map map);

	List selectTvrzeniDotazniku(Long forTyp);
	String callS(String sql, Map map);
	/**
	 * callIPole and callSPole pass parameters as a String array instead of a Map.
	 */
	long callIPole(String sql, String[] poleValue);
	/**
	 * Overloads the three-argument selectDotazniky without the faculty.
	 */
	List selectDotazniky(String roktxt, String semestr);
	String callSPole(String sql, String[] poleValue);
	List selectVsechnyADotazniky(boolean preview);



}
