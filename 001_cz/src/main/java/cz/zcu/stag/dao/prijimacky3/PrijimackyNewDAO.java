package cz.zcu.stag.dao.prijimacky3;

import java.util.List;

/**
 * Applicant-side queries over converted applications. Methods taking long need a value, while
 * those taking Long accept null and pass it on to the query.
 */
public interface PrijimackyNewDAO
{
  /**
   * Načte převedenou přihlášku uchazeče.
   * @param uchazecIdno ID uchazeče
   */
  PrevedenaPrihlaska selectPrevedenaPrihlaska(long uchazecIdno);
  
  /**
   * Vrátí pořadí uchazeče.
   * @param uchazecIdno
   */
  String selectPoradi(Long uchazecIdno);
  
  /**
   * Vrátí pořadí uchazeče mezi těmi, kteří vyhověli.
   * @param uchazecIdno
   */
  String selectPoradiVyhovel(Long uchazecIdno);
  
  /**
   * Načte předměty uchazeče.
   * @param uchazecIdno
   */
  List<PrijimackyPredmet> selectPredmetyUchazece(Long uchazecIdno);
  
  /**
   * Uloží hodnotu zaškrtávátka uchazeče.
   * @param uchazecIdno
   * @param informace 
   */
  void updateZaskrtavatkoHodnota(Long uchazecIdno, String informace);
  
  /**
   * Nastaví uchazeči termín.
   * @param uchazecIdno Idno uchazeče 
   * @param nastavenyTerminIdno Idno nově zvoleného termínu nebo <code>null</code> 
   */
  void updateRizeniTermin(long uchazecIdno, Long nastavenyTerminIdno);
  
  /**
   * Načte termíny uchazeče.
   * @param uchazecIdno
   */
  List<PrijimackyTermin> selectTerminy(Long uchazecIdno);
  
  /**
   * Loads the applicant's enrolment records into study years. Like the other per-applicant selects
   * it takes a nullable Long, unlike the graph and term-choice methods, which take a primitive
   * long.
   */
  List<PrijimackyZapisDoRocniku> selectZapisyDoRocniku(Long uchazecIdno);
  
  /**
   * Načte celkové body pro graf.
   * @param uchazecIdno
   */
  List<Double> selectBodyProGrafCelkove(long uchazecIdno);
  
  /**
   * Načte body v daném předmětu pro graf.
   * @param uchazecIdno ID uchazeče
   * @param prOborPredmet ID přijímacího předmětu
   */
  List<Double> selectBodyProGrafPredmet(long uchazecIdno, long prOborPredmet);
  
  /**
   * Načte body v daném předmětu kombinací oborů pro graf.
   * @param uchazecIdno ID uchazeče.
   * @param predmetIdno ID předmětu.
   */
  List<Double> selectBodyProGrafPredmetKombinace(long uchazecIdno, long predmetIdno);
  
  /**
   * Načte seznam termínů, ze kterých si uchazeč může vybrat.
   * @param uchazecIdno
   * @param rok
   */
  List<PrijimackyTermin> selectTerminyNaVyberUchazeci(long uchazecIdno, String rok);
}
