/*
 * Assembles the ReportInput for the exam and credit catalogue "ZpAZkKatalog". The student rows
 * selected by the catalogue bean form the main data. The course info map returned by
 * PredmetDAO.selectInfo becomes the parameter map and is enriched with the user, option flags,
 * form of study, teacher lists and per-semester statistics. getUcitele turns teacher rows into
 * newline-separated text for two different parameters. Statistics for the winter ("ZS") and summer
 * ("LS") semesters are loaded only when the course info marks teaching in that semester and the
 * bean's semester is "%" or that semester.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.javabeans.ZkouskovyAZapoctovyKatalogBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.commons.reports.ReportInput;
import cz.zcu.stag.dao.predmet.PredmetDAO;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.util.resources.ResourceInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;

public abstract class ReportZkAZpKatalog {
  
  private static final Logger logger = Logger.getLogger(ReportZkAZpKatalog.class);
  
  /**
   * When selectInfo returns null, no parameters are added and the ReportInput is created with null
   * parameters, though it still carries the student rows.
   */
  public static ReportInput getZkAZpKatalogInput(PredmetDAO predmetDAO,
      StagCommonDataManager stagCommonDataManager, StagUser stagUser,
      ZkouskovyAZapoctovyKatalogBean zazkBean, ResourceInfo rb) {
    
    Locale locale = rb.getLocale();
    String lang = locale.getLanguage();
    List col = predmetDAO.selectStudentiZkouskovyKatalog(zazkBean, lang);
    Map params =
        predmetDAO.selectInfo(zazkBean.getKatalogKatedra(), zazkBean.getKatalogPredmet(),
            zazkBean.getKatalogRokVarianty(), lang);

    List ucitele =
        predmetDAO.selectVyucujiciZkAZpKatalog(zazkBean.getKatalogKatedra(), zazkBean
            .getKatalogPredmet(), zazkBean.getKatalogRokVarianty());

    if (params != null) {
      
      params.put("reportName", rb.getString("common.Portal") + " - " +
          rb.getString("common.Zkouskovy.a.zapoctovy.katalog"));
      
      // The login is upper-cased; a missing user or login gives an empty string.
      params.put("login", (stagUser == null || stagUser.getLoginName() == null) ? "" : stagUser
          .getLoginName().toUpperCase());
      // The bean's boolean options are passed to the report as "A" or "N" strings.
      params.put("oborAKomb", zazkBean.isZobrazovatObor() ? "A" : "N");
      params.put("vyplneneVysledky", zazkBean.isVyplneneVysledky() ? "A" : "N");
      params.put("oddeleniSloupcu", zazkBean.isOddeleniSloupcu() ? "A" : "N");
      params.put("protokolDoSpisovky", zazkBean.isProtokolDoSpisovny() ? "A" : "N");
      params.put("podPodpisem", zazkBean.getPodPodpisem());
      List pomFormy = stagCommonDataManager.selectFormyStudia(lang);
      Map forma = null;
      String nazevFormy = "";
      // A null or "%" form of study shows the localized "all" text. Otherwise the form list is
      // scanned for a row whose KEY equals the bean value; the last match wins, and no match
      // leaves an empty name.
      if (zazkBean.getFormaStudia() == null || zazkBean.getFormaStudia().equals("%")) {
        nazevFormy = rb.getString("common.Vsechny");
      } else {
        for (int i = 0; i < pomFormy.size(); i++) {
          forma = (Map) pomFormy.get(i);
          if (forma.get("KEY") != null && forma.get("KEY").equals(zazkBean.getFormaStudia())) {
            nazevFormy = (String) forma.get("NAZEV");
          }
        }
      }
      params.put("formaStudia", nazevFormy);
      // The student count is the size of the main data list, passed as a string.
      params.put("pocet_studentu", String.valueOf(col.size()));
      params.put("nadpisSestavy", zazkBean.getNadpisSestavy());
      // "ucitele" lists teachers with their role prefix: every rank when getZobrazovatVyucujici()
      // is "2", otherwise only rank 1. The second call yields bare rank-1 names for
      // "uciteleGaranti". A null result leaves the key unset.
      String uciteleStr = getUcitele(ucitele, zazkBean.getZobrazovatVyucujici().equals("2"), true, rb);
      if (uciteleStr != null) {
        params.put("ucitele", uciteleStr);
      }
      uciteleStr = getUcitele(ucitele, false, false, rb);
      if (uciteleStr != null) {
        params.put("uciteleGaranti", uciteleStr);
      }
      
      // Any EmptyResultDataAccessException from these queries is logged and ends the winter block.
      // "vypisStatistikZS" is already "A" by then, and entries put before the failing query
      // remain.
      try {
        if (params.get("vyuka_zs") != null 
            &&  params.get("vyuka_zs").equals("A")
            && zazkBean.getSemestr() != null 
            && 
              (zazkBean.getSemestr().equals("%") || zazkBean.getSemestr().equals("ZS"))) {
          params.put("vypisStatistikZS", "A");
          params.put("poctyStudentuZS", predmetDAO.selectPoctyStudentuPredmetu(
              zazkBean.getKatalogKatedra(), zazkBean.getKatalogPredmet(),
              zazkBean.getKatalogRokVarianty(), "ZS"));
          params.put("statistikyZS", new JRMapCollectionDataSource(predmetDAO
              .selectStatistikyPredmetu(zazkBean.getKatalogKatedra(), zazkBean.getKatalogPredmet(),
                  zazkBean.getKatalogRokVarianty(), "ZS")));
          // The extra statistics from selectStatistikyZppZkPredmetu are added only when the course
          // info has fk_predz_za "A".
          if (params.get("fk_predz_za") != null 
              && params.get("fk_predz_za").equals("A")) {
            params.put("statistikyZppZkZS", new JRMapCollectionDataSource(predmetDAO
                .selectStatistikyZppZkPredmetu(zazkBean.getKatalogKatedra(), zazkBean
                    .getKatalogPredmet(), zazkBean.getKatalogRokVarianty(), "ZS")));
          }      
        }
      } catch (EmptyResultDataAccessException e) {
        logger.info("Zadni studenti v ZS pro " + zazkBean.getKatalogKatedra() + "/" +
            zazkBean.getKatalogPredmet() + "/" + zazkBean.getKatalogRokVarianty());
      }
      
      // Mirrors the winter block, using the "LS" keys and query argument.
      try {
        if (params.get("vyuka_ls") != null 
            && params.get("vyuka_ls").equals("A")
            && zazkBean.getSemestr() != null 
            && 
            (zazkBean.getSemestr().equals("%") || zazkBean.getSemestr().equals("LS"))) {
          
          params.put("vypisStatistikLS", "A");
          params.put("poctyStudentuLS", predmetDAO.selectPoctyStudentuPredmetu(zazkBean
              .getKatalogKatedra(), zazkBean.getKatalogPredmet(), zazkBean
              .getKatalogRokVarianty(), "LS"));
          params.put("statistikyLS", new JRMapCollectionDataSource(predmetDAO
              .selectStatistikyPredmetu(zazkBean.getKatalogKatedra(), zazkBean.getKatalogPredmet(),
                  zazkBean.getKatalogRokVarianty(), "LS")));
          if (params.get("fk_predz_za") != null 
              && params.get("fk_predz_za").equals("A")) {
            params.put("statistikyZppZkLS", new JRMapCollectionDataSource(predmetDAO
                .selectStatistikyZppZkPredmetu(zazkBean.getKatalogKatedra(), zazkBean.
                    getKatalogPredmet(), zazkBean.getKatalogRokVarianty(), "LS")));
          }
        }
      } catch (EmptyResultDataAccessException e) {
        logger.info("Zadni studenti v LS pro " + zazkBean.getKatalogKatedra() + "/" +
            zazkBean.getKatalogPredmet() + "/" + zazkBean.getKatalogRokVarianty());
      }
      
    }
    return new ReportInput("ZpAZkKatalog", params, col, locale);
  }
  
  /**
   * Zpracovava info o ucitelich a vraci jmena ve spravnem formatu pro report
   * 
   * @param ucitele - seznam ucitelu poradi/jmeno
   * @param vsechnyVyuc - pokud true, vypisou se vsichni vyucujici, pokud false tak negaranti
   *        nejsou zobrazovani
   * @param vztahKPredmetu - pokud true, pred jmeno se pripise role u predmetu
   * @return jmena ve formatu pro report
   */
  private static String getUcitele(List ucitele, boolean vsechnyVyuc, boolean vztahKPredmetu,
      ResourceInfo rb) {
    String result = null;
    String pomUcitel = null;
    String roleUPredmetu = null;
    int poradi = -1;
    Map pom = null;
    // Null or empty input gives null, which the caller treats as a reason to leave the parameter
    // out.
    if (ucitele == null || ucitele.size() == 0) {
      return null;
    }
    for (int i = 0; i < ucitele.size(); i++) {
      pom = (Map) ucitele.get(i);
      pomUcitel = (String) pom.get("ucitel");
      // The non-short-circuit | evaluates its right side on every row with a non-null name. So
      // poradi is read from the current row before the switch even when vsechnyVyuc is true, and
      // the rank filter applies only when it is false.
      if (pomUcitel != null && (vsechnyVyuc | ((poradi = ((BigDecimal) pom.get("poradi"))
          .intValue()) == 1))) {
        // Ranks 1 to 4 map to localized role labels followed by ": ". Any other rank gets three
        // spaces as its prefix.
        switch (poradi) {
          case 1:
            roleUPredmetu = rb.getString("common.Garant") + ": ";
            break;
          case 2:
            roleUPredmetu = rb.getString("common.Prednasejici") + ": ";
            break;
          case 3:
            roleUPredmetu = rb.getString("common.Cvicici") + ": ";
            break;
          case 4:
            roleUPredmetu = rb.getString("common.Seminarici") + ": ";
            break;
          case 5:
            roleUPredmetu = "   ";
            break;
          default:
            roleUPredmetu = "   ";
            break;
        }
        // Each accepted teacher adds one line ending in "\n". For example, ranks 1 "A" and 2 "B"
        // with both flags true give the Garant label + ": A\n" followed by the Prednasejici label
        // + ": B\n".
        if (result == null) {
          result = ((vztahKPredmetu) ? roleUPredmetu : "") + pomUcitel + "\n";
        } else {
          result += ((vztahKPredmetu) ? roleUPredmetu : "") + pomUcitel + "\n";
        }
      }
    }
    return result;
  }

  /**
   * Pomocna metoda pro vypocet souhrnne informace o semestru a miste vyuky seznamu studentu
   * 
   * @param seznamStudentu - seznam studentu se semestrem a mistem vyuky
   * @return semestry, mista vyuky, zkratky a nazvy oddelene novym radkem
   */
  private static String[] getSummary(List seznamStudentu, String zkratka, String nazev) {
    if (seznamStudentu == null || seznamStudentu.size() == 0) {
      return null;
    }
    String[] result = new String[4];
    Map pomStudent = (Map) seznamStudentu.get(0);
    String pomSemestr = (String) pomStudent.get("semestr");
    String pomMisto = (String) pomStudent.get("misto_vyuky");
    result[0] = (String) pomStudent.get("semestr");
    result[1] = (String) pomStudent.get("misto_vyuky");
    result[2] = zkratka;
    result[3] = nazev;
    
    for (int i = 0; i < seznamStudentu.size(); i++) {
      pomStudent = (Map) seznamStudentu.get(i);
      if (!(pomSemestr.equals(pomStudent.get("semestr")) && 
          pomMisto.equals(pomStudent.get("misto_vyuky")))) {
        result[0] += "\n" + (String) pomStudent.get("semestr"); 
        result[1] += "\n" + (String) pomStudent.get("misto_vyuky");
        result[2] += "\n" + zkratka;
        result[3] += "\n" + nazev;
        pomSemestr = (String) pomStudent.get("semestr");
        pomMisto = (String) pomStudent.get("misto_vyuky");
      }
    }
    
    return result;
    
  }
  
}
