package cz.zcu.stag.dao.ucitel;

import java.util.List;
import java.util.Map;

public interface UcitelDAO
{

	/**
	 * Value of the portal login type that routes login lookups to the Orion_ucitele queries. Any
	 * other value, including null, routes them to the id_table2 queries.
	 */
	public static final String PORTAL_LOGIN_STAG = "stag";

	/**
	 * Compared with equals against getTypPortalLoginu(), so the match is case-sensitive.
	 */
	public static final String PORTAL_LOGIN_ORION = "orion";

	/**
	 * Vyhledá číslo učitele (UCITIDNO) podle zadaného loginu z Orion_ucitele.
	 * 
	 * @param login
	 *            login
	 * @return ucitidno
	 */
	public String selectUcitidnoByLogin(String login);

	/**
	 * Vyhledá číslo učitele (UCITIDNO) podle zadaného loginu z id_table2.
	 * 
	 * @param login
	 *            login
	 * @return ucitidno
	 */
	public String selectUcitidnoByStagLogin(String login);

	/**
	 * Vyhledá číslo učitele podle loginu, který se používá k autentizaci. V závislosti na nastavení. Metoda volá buď selectUcitidnoByLogin nebo selectUcitidnoByStagLogin.
	 * 
	 * @see #selectUcitidnoByLogin(String)
	 * @see #selectUcitidnoByStagLogin(String)
	 * 
	 * @param login
	 *            login
	 * @return ucitidno
	 */
	public String selectUcitIdnoByTypLoginu(String login);

	/**
	 * Vyhledá login učitele podle UCITIDNO.
	 * 
	 * @param uciidno
	 *            ucitidno
	 * @return login
	 */
	public String selectLoginByUcitidno(long uciidno);

	/**
	 * Vrací jméno a příjmení učitele podle zadaného loginu použitého k autentizaci.
	 * 
	 * @param login
	 * @param language
	 * @return jmeno a prijmeni ve formátu:<br>
	 *         jmeno
	 *         <li>jmeno(jmeno)
	 *         <li>jmeno_plne
	 *         <li>prijmeni
	 *         <li>prijmeni_plne
	 *         <li>ucitidno
	 */
	public Map selectNameByTypLoginu(String login, String language);

	/**
	 * Vrací jméno a příjmení učitele podle zadaného loginu z Orion_ucitele.
	 * 
	 * @param login
	 * @param language
	 * @return jmeno a prijmeni ve formátu:<br>
	 *         jmeno
	 *         <li>jmeno(jmeno)
	 *         <li>jmeno_plne
	 *         <li>prijmeni
	 *         <li>prijmeni_plne
	 *         <li>ucitidno
	 */
	public Map selectNameByLogin(String login, String language);

	/**
	 * Vrací jméno a příjmení učitele podle zadaného loginu z id_table2.
	 * 
	 * @param login
	 * @param language
	 * @return jmeno a prijmeni ve formátu:<br>
	 *         jmeno
	 *         <li>jmeno(jmeno)
	 *         <li>jmeno_plne
	 *         <li>prijmeni
	 *         <li>prijmeni_plne
	 *         <li>ucitidno
	 */
	public Map selectNameByStagLogin(String login, String language);

	/**
	 * Vrací jméno a příjmení učitele podle ucitidno.
	 * 
	 * @param ucitidno
	 * @param language
	 * @return
	 */
	public Map selectNameByUcitidno(String ucitidno, String language);

	/**
	 * Vyhledá UCITELE podle ucitidno.
	 * 
	 * @param ucitidno
	 * @param language
	 * @return
	 *            <li>UCITIDNO NUMBER
	 *            <li>PRACOVISTE VARCHAR2(5)
	 *            <li>PRAC_ZKR VARCHAR2(5)
	 *            <li>STATNI_OBCANSTVI VARCHAR2(2)
	 *            <li>RODINNY_STAV VARCHAR2(10)
	 *            <li>PERSDOC VARCHAR2(10)
	 *            <li>KLASIFIKACNI_STUPEN VARCHAR2(3)
	 *            <li>TIT_PRED VARCHAR2(40)
	 *            <li>TIT_PO VARCHAR2(40)
	 *            <li>DATUM_NAROZENI DATE
	 *            <li>JMENO VARCHAR2(40)
	 *            <li>PRIJMENI VARCHAR2(30)
	 *            <li>ROD_PRIJMENI VARCHAR2(30)
	 *            <li>OBEC_NAR VARCHAR2(30)
	 *            <li>TEL_PRAC VARCHAR2(20)
	 *            <li>PLATNOST VARCHAR2(1)
	 *            <li>ROD_CISLO VARCHAR2(6)
	 *            <li>PRACOVISTE_PREVOD VARCHAR2(40)
	 */
	public Map selectInfo(long ucitidno, String language);

	/**
	 * Looks up teacher details by a login from Orion_ucitele. Returns null when no row matches.
	 */
	public Map selectInfoByLogin(String login, String language);

	/**
	 * Looks up teacher details by a login from id_table2. Returns null when no row matches.
	 */
	public Map selectInfoByStagLogin(String login, String language);

	/**
	 * Vrací výpsané zkoušky podle zadaného ucitidno, filtru na pracoviště a zkratky předmětu a filtru na semestr.
	 * 
	 * @param ucitidno
	 * @param pracoviste
	 * @param zkr_predm
	 * @param semestr
	 * @param language
	 * @param dnesProsle
	 * @return
	 */
	public List selectVypsaneZkousky(Long ucitidno, String pracoviste, String zkr_predm, String semestr, String language, boolean dnesProsle);

	/**
	 * Vrací list map zaznamů s položkami:<br>
	 * nazev,<br>
	 * zkr
	 * 
	 * @param ucitidno
	 * @param pracoviste
	 * @param semestr
	 * @param language
	 * @return
	 */
	public List selectVypsanePredmety(Long ucitidno, String pracoviste, String semestr, String language, boolean dnesProsle);

	/**
	 * Vrací list map zaznamů s položkami:<br>
	 * nazev,<br>
	 * zkr,
	 * 
	 * @param ucitidno
	 * @param pracoviste
	 * @param rok
	 *            Ve formátu AAAA/BB
	 * @param language
	 * @return
	 */
	public List selectPredmety(Long ucitidno, String pracoviste, String rok, String language);

	/**
	 * Returns null rather than an empty list when nothing matches.
	 */
	public List selectPredmetyRozvrhovaAkce(Long ucitidnoLong, String pracoviste, String rok, String language);

	/**
	 * Returns the years of subject variants for the teacher's timetable events, one string per
	 * row.
	 */
	public String[] selectRokyVariantPredmetuRozvrhovaAkce(Long ucitidno);

	/**
	 * Vrací list map zaznamů s položkami:<br>
	 * katedra
	 * 
	 * @param ucitidno
	 * @param language
	 * @return
	 */
	public List selectPracoviste(Long ucitidno, String language);

	/**
	 * Vypíše všechny vedené bakalářské/diplomové práce daného učitele
	 * 
	 * @param ucitidno
	 * @param pracoviste
	 * @param lang
	 * @return List map zaznamů s položkami:
	 *         <li>NAZEV_BP<br>
	 * @param vse
	 *            true - vypíše všechny (dokončené i nedokončené)
	 */
	public List selectDiplomky(Long ucitidno, String pracoviste, boolean vse, String lang);

	/**
	 * Vyhledá učitele podle jména a příjmení.
	 * 
	 * @param jmeno
	 * @param prijmeni
	 * @param language
	 * @return List map zaznamů s položkami:
	 *         <li>jmeno
	 *         <li>jmeno(jmeno)
	 *         <li>jmeno_plne
	 *         <li>prijmeni
	 *         <li>prijmeni_plne
	 *         <li>ucitidno
	 *         <li>pracoviste
	 *         <li>dokumnetace_zkr
	 */
	public List selectUcitelByName(String jmeno, String prijmeni, String language);

	/**
	 * Vrací pole stringů obsahující zkratky ročníků s výpsanými zkouškami
	 * 
	 * @param ucitidno
	 * @return
	 */
	public String[] selectRokyVariantPredmetu(Long ucitidno);

	/**
	 * true - vyučuje daný předmět
	 * false - nevyučuje daný předmět
	 * 
	 * @param ucitidno
	 * @param pracoviste
	 * @param predmet
	 * @param rok
	 * @return
	 */
	public boolean uciTenhlePredmet(Long ucitidno, String pracoviste, String predmet, String rok);

	/**
	 * Same check as uciTenhlePredmet, but the teacher is identified by login instead of ucitidno.
	 */
	public boolean uciTenhlePredmetLogin(String login, String pracoviste, String predmet, String rok);

	/**
	 * Pokusí se nalézt rodné číslo učitele v tabulce
	 * 
	 * @param login
	 * @return
	 */
	public String selectRodneCisloByLogin(String login);

	/**
	 * Returns null when the lookup fails for any data access reason, including no match or several
	 * matches.
	 */
	public String getIDCByLogin(String login);

	/**
	 * Vrací seznam učitelů
	 * 
	 * @return seznam map (klíče: ucitel, ucitidno)
	 * 
	 */
	public List selectVsichniUcitele();

	/**
	 * Lists the teacher's subjects in the given year and semester.
	 */
	public List selectPredmetyVsemestru(long ucitidno, String rok, String semestr);

	/**
	 * Returns false both when the teacher is not the guarantor and when the query fails.
	 */
	public boolean jeGarantemPredmetu(Long ucitidnoLong, String katedra, String predmet, String rokLong);

	/**
	 * Returns true only when the count of matching rows is above zero. A query error gives false.
	 */
	public boolean jeVyucujicimRoAkce(Long ucitidno, String roakidno);

	/**
	 * Returns true only when the count of matching rows is above zero. A query error gives false.
	 */
	public boolean jeVyucujicimTerminuZkousky(Long ucitidno, String termidno);

	/**
	 * Same query as the four-argument selectPredmety, with an extra filter on the subject
	 * abbreviation.
	 */
	public List selectPredmety(Long ucitidnoLong, String praczkr, String predmet, String rokLong, String language);

	/**
	 * Tells which login source the ByTypLoginu methods use. Compare it with PORTAL_LOGIN_ORION.
	 */
	public String getTypPortalLoginu();

	public List selectPredmetyGarantovane(Long ucitidnoLong, String katedra, String predmet, String rokLong, String language);

	/**
	 * Lists teachers that have the given role code.
	 */
	public List selectVsichniUciteleByRole(String roleCode, String language);

	/**
	 * Lists students supervised by the given teacher, filtered by the given values.
	 */
	public List selectStudentiSkolitele(String ucitidno, String osCislo, String prijmeni, String jmeno, String fakulta, String stav, String lang);

}
