package cz.zcu.stag.dao.prijimacky;

import cz.zcu.stag.dao.eprihlaska.rest.RestPrVysledky;

import java.util.List;
import java.util.Map;

/**
 * Lookups used in admission procedures, keyed by applicant, faculty, year and study field.
 */
public interface PrijimackyDAO
{
  RestPrVysledky selectOborInfoBean(Long uchazecIdno);

  /**
   * Same row as selectOborInfoBean, as a column-to-value map; null when the applicant has no row.
   */
  Map selectOborInfo(Long uchazecIdno);

  /**
   * Poradi uchazece na oboru (text, napr. "5-7/120").
   */
  String selectPoradi(Long uchazecIdno);

  /**
   * Poradi uchazece mezi uchazeci, kteri vyhoveli.
   */
  String selectPoradiVyhovel(Long uchazecIdno);

  /**
   * Body vsech uchazecu oboru daneho uchazece z predmetu prijimaci zkousky (pro graf rozlozeni).
   */
  List<Integer> selectBodyProGrafPredmet(Long uchazecIdno, Long predmetIdno);

  /**
   * Jako selectBodyProGrafPredmet, ale predmet se bere z kombinace oboru uchazece.
   */
  List<Integer> selectBodyProGrafPredmetKombinace(Long uchazecIdno, Long predmetIdno);

  /**
   * Celkove body vsech uchazecu oboru daneho uchazece (pro graf rozlozeni).
   */
  List<Integer> selectBodyProGrafCelkove(Long uchazecIdno);
  
  List<Map<String,Object>> selectTerminy(Long uchazecIdno);

  List<Map<String, Object>> selectPredmetyUchazece(Long uchazecidno, String lang);

  Map selectPrijimaciOborInfo(long globidno, String rok);

  List selectFakultyPrijimacihoOboru(Long prObor, String rok);

  List selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto);
  
  List selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu);
  
  List<Map<String, Object>> selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu, long stpridno, int kolo, boolean jenSNeprevedenymiUchazeci, boolean jenSPrevedenymiUchazeci);

  List<Map<String, Object>> selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu, long stpridno, int kolo, boolean jenSNeprevedenymiUchazeci, boolean jenSPrevedenymiUchazeci, String lang);

  /**
   * Full form of the field search. The shorter overloads pass "%" for kombinace, -1 for stpridno
   * and kolo, and true for both jednoobory and dvouobory.
   */
  List<Map<String, Object>> selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String misto, String kodProgramu, String kombinace, long stpridno, int kolo, boolean jenSNeprevedenymiUchazeci, boolean jenSPrevedenymiUchazeci, String lang, boolean jednoobory, boolean dvouobory);

  List<Map<String, Object>> selectKomise(String rok, String fakulta);
  
  /**
   * Returns null unless exactly one row matches.
   */
  Long selectUchazecIdnoByCisloJednaci(String cisloJednaci, long osobIdno);
  
}
