/*
 * Declares teacher-related lookups and edits. Several methods map a login string to an ucitIdno
 * and back, with return types that vary between String and Long. Most queries are filtered by rok
 * and semestr strings and return raw List or Map results, so callers must know the column keys.
 * The boolean methods answer whether a given id or login is linked to a predmet, roakce or exam
 * term. The garant methods come in insert/delete or update groups, each keyed by a field id and,
 * where present, a kod.
 */
package cz.zcu.stag.dao.ucitel;

import java.util.List;
import java.util.Map;

public interface UcitelDAO {

  /**
   * Two named values for the portal login type; as interface fields they are implicitly public
   * static final and shared by every implementation.
   */
  String PORTAL_LOGIN_STAG = "stag";
  String PORTAL_LOGIN_ORION = "orion";
   
  /**
   * Returns the id as a String, while selectUcitidnoByMsTeamsLogin returns a Long, so callers
   * convert differently depending on which lookup they use.
   */
  String selectUcitidnoByLogin(String login);

  /**
   * Boxed Long, so a caller should be ready for null.
   */
  Long selectUcitidnoByMsTeamsLogin(String email);

  String selectUcitidnoByStagLogin(String stagLogin);

  String selectUcitIdnoByTypLoginu(String login);

  String selectLoginByUcitidno(long ucitidno);


  /**
   * Takes the id as a String, unlike selectInfo, which takes a primitive long.
   */
  Map selectNameByUcitidno(String ucitIdno, String language);

  Map selectInfo(long idno, String language);

  /**
   * ucitidno is a boxed Long here, so the signature allows null; fakulta is a primitive boolean.
   */
  List selectVypsaneZkousky(Long ucitidno, String rok, String semestr, String predmetKod, String termin, boolean fakulta);

  List selectVypsanePredmety(Long ucitidno, String rok, String semestr, String kodPredmetu, boolean fakulta);

  /**
   * fakulta is a boxed Boolean here, unlike the primitive boolean in the two methods above, so it
   * can also be null.
   */
  List selectPredmety(Long ucitidno, String rok, String semestr, Boolean fakulta, String kodUcitele);

  List selectProgramyPredmetuUcitele(Long ucitidno, String rok, String semestr);

  List<Map<String, Object>> selectPredmetyRozvrhovaAkce(Long idno, String rok, String semestr);

  /**
   * Overload of the method above with extra filters for predmet, variant, roakceId and region.
   */
  List<Map<String, Object>> selectPredmetyRozvrhovaAkce(Long idno, String rok, String semestr_kod,
                                                        String predmet, String variant,
                                                        Long roakceId, String region);


  /**
   * Returns an array rather than a List.
   */
  String[] selectRokyVariantPredmetuRozvrhovaAkce(Long PREDMET_IDNO);

  Map selectInfoByLogin(String login, String language);

  Map selectInfoByStagLogin(String stagLogin, String language);

  boolean uciTenhlePredmet(Long ucitidno, String rok, String semestr, String predmet);

  String selectRodneCisloByLogin(String spravceLogin);

  String getIDCByLogin(String login);

  List selectVsichniUcitele();

  boolean jeGarantemPredmetu(Long ucitidno, String rok, String semestr, String predmet);

  boolean jeVyucujicimRoAkce(Long userucitidno,  String rozakce);

  boolean jeVyucujicimTerminuZkousky(Long userucitidno, String termin);

  /**
   * Same question as uciTenhlePredmet, but keyed by login instead of ucitidno.
   */
  boolean uciTenhlePredmetLogin(String login, String rok, String semestr, String predmet);

  String getTypPortalLoginu();

  List selectPredmetyGarantovane(Long ucitidno, String rok, String semestr, String typ, String katedra);

  List selectVsichniUciteleByRole(String katedra, String role);

  List selectStudentiSkolitele(String fakulta, String katedra, String forma, String program, String obor, String stud_rocnik,
		  String form_studia);

  /**
   * Three overloads, each adding one filter: rok, then semestr_kod, then fakulta.
   */
  List<Map<String, Object>> selectGarantovaneObory(Long garantIdno, String rok);

  List<Map<String, Object>> selectGarantovaneObory(Long garantIdno, String rok, String semestr_kod);

  List<Map<String, Object>> selectGarantovaneObory(Long garantIdno, String rok, String semestr_kod, String fakulta);

  Map<String, Object> selectGarantovanyObor(Long oborIdno);

  List selectObecneZpusobilosti(Long oborIdno);
  /**
   * Writes only; a change has to be read back through the select methods below.
   */
  void updateGarantOblastVzdelavani(Long idno_oboru, String oblast);

  void updateGarantOborPredpoklady(Long idno_oboru, String predpoklady_cz,
                                   String predpoklady_en, String poznamka_cz,
                                   String poznamka_en, String dalsi_predpoklady_cz,
                                   String dalsi_predpoklady_en);

  /**
   * Pairs with deleteGarantZpusobilostPredpoklady below: one row per idno_oboru and kod.
   */
  void insertGarantZpusobilostiPredpoklady(Long idno_oboru, String kod);

  void updateGarantOborVystupy(Long idno_oboru, String vystup_cz,
                                   String vystup_en, String poznamka_cz,
                                   String poznamka_en, String dalsi_vystup_cz,
                                   String dalsi_vystup_en);


  void deleteGarantZpusobilostPredpoklady(Long idno_oboru, String kod);

  void insertGarantZpusobilostiVystupy(Long idno_oboru, String kod);

  void deleteGarantZpusobilostVystupy(Long idno_oboru, String kod);

  List selectObecneZpusobilostiVystupy(Long oborIdno);

  /**
   * The V and H variants take the same parameters and pair with the deletes and selects that
   * follow.
   */
  void insertGarantOborVMetoda(Long idno_oboru, String kod, String metoda_cz, String metoda_en, String poznamka);
  void insertGarantOborHMetoda(Long idno_oboru, String kod, String metoda_cz, String metoda_en, String poznamka);

  void  deleteGarantOborVMetoda(Long idno_oboru, String kod);
  void  deleteGarantOborHMetoda(Long idno_oboru, String kod);

  List selectGarantOborVMetody(Long oborIdno);
  List selectGarantOborHMetody(Long oborIdno);

  /**
   * The overload below narrows by rok, semestr and fakulta instead of akad_rok.
   */
  List selectGarantovaneOboryQRam(String akad_rok);

  List selectGarantovaneOboryQRam(String rok, String semestr, String fakulta);

  List selectGarantovaneOboryFakulta(String fakulta);

  List selectGarantovaneOboryFakulta(String fakulta, String rok, String semestr);

  List<Map<String, Object>> selectGarantovaneProgramy(Long garantIdno, String rok);

  List<Map<String, Object>> selectGarantovaneProgramy(Long garantIdno, String rok, String semestr_kod);

  List<Map<String, Object>> selectGarantovaneProgramy(Long garantIdno, String rok, String semestr_kod, String fakulta);

  List<Map<String, Object>> selectGarantovaneProgramyFakulta(String fakulta, String rok, String semestr_kod);

  List<Map<String, Object>> selectAktivityUcitele(Long garantIdno, String rok, String semestr_kod);

  List<String> selectDalsiPracovisteFakulty(long ucitIdno);

  String selectUsernameByUcitIdNo(long ucitelidno);

  /**
   * fullName switches between two forms of the name for the given language.
   */
  String selectJmenoATitulyByUcitidno(long ucitelIdno, String language, boolean fullName);


}
