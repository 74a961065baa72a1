/*
 * Builds the ReportInput for the course syllabus report "SylabusPredmetuReport" from the course
 * details loaded through PredmetManager and the per-semester capacities from ProhlizeniDAO. Scalar
 * values and each section's rows go into the parameter map, the rows wrapped as JasperReports map
 * data sources. The main data list holds only one-key marker rows whose "tabulka_poradi" values
 * ("0", "1", "2", "2.5", "3", "4", "5") are appended in that order, one for each section the
 * report lays out. A section's data parameter is left out when its source list is null or empty.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.stag.commons.reports.ReportInput;
import cz.zcu.stag.commons.utils.ProhlizeniUtils;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

public abstract class ReportSylabus {
  
  /**
   * rok must be a numeric year string, since Integer.parseInt throws NumberFormatException
   * otherwise. Names and relation lists are fetched in the language of rb's locale.
   */
  public static ReportInput getSylabusReportInput(PredmetManager predmetManager, ProhlizeniDAO prohlizeniDAO,
      String pracoviste, String predmet, String rok, ResourceInfo rb) {
    
    Map param = new HashMap();
    List list = new ArrayList();
    
    Locale locale = rb.getLocale();
    PredmetInfoBean predmetInfo = predmetManager.getPredmetInfo(pracoviste, predmet, rok, locale.getLanguage());

    List kapacity =
        prohlizeniDAO.selectKapacityPredmetu(pracoviste, predmet, rok);

    Map info = predmetInfo.getInfo();
    // The academic year label is the year and the next year, e.g. rok "2023" gives "2023/2024".
    param.put("rok", rok + "/" + (Integer.parseInt(rok) + 1));
    param.put("prac_zkr", pracoviste);
    param.put("zkr_predm", predmet);
    param.put("reportName", rb.getString("common.Portal.Sylabus.predmetu"));
    
    // Without the info map the report gets no "nazev", no "infoOPredmetu" and no "0" marker, but
    // the later sections are still added.
    if (info != null) {
      param.put("nazev", info.get("nazev"));

      // Each capacity row is stored under "kapacity" plus its semestr value, e.g. semestr "ZS"
      // becomes key "kapacityZS"; a later row with the same semestr replaces an earlier one.
      for (int i = 0; i < kapacity.size(); i++) {
        Map kap = (Map) kapacity.get(i);
        info.put("kapacity" + kap.get("semestr"), kap);
      }

      // ProhlizeniUtils converts the five related-course lists with the locale, and they are
      // stored in info so that the single info row carries them into the report as the one-row
      // "infoOPredmetu" source.
      List podm = predmetInfo.getPodminujici();
      info.put("podminujici", ProhlizeniUtils.createPodminujiciPredmety(podm, locale));

      List vyluc = predmetInfo.getVylucujici();
      info.put("vylucujici", ProhlizeniUtils.createVylucujiciPremety(vyluc, locale));

      List nahraz = predmetInfo.getNahrazPredmety();
      info.put("nahrazujici", ProhlizeniUtils.createNahrazujiciPedmety(nahraz, locale));

      List doporuc = predmetInfo.getDoporucenePredchozi();
      info.put("doporucenePredchozi", ProhlizeniUtils.createDoporucenePredchoziPedmety(doporuc, locale));

      List podminene = predmetInfo.getPodminuje();
      info.put("podminene", ProhlizeniUtils.createPodminenePredmety(podminene, locale));
      
      Map pom = new HashMap(1);
      pom.put("tabulka_poradi", "0");
      list.add(pom);
      
      List infoList = new ArrayList(1);
      infoList.add(info);
      
      param.put("infoOPredmetu", new JRMapCollectionDataSource(infoList));
    }

    List garanti = predmetInfo.getGaranti();
    List prednasejici = predmetInfo.getPrednasejici();
    List cvicici = predmetInfo.getCvicici();
    List seminarici = predmetInfo.getSeminarici();
    Map pom = new HashMap(1);
    
    // The teachers marker "1" is appended even when every role list is empty; only the "vyucujici"
    // parameter depends on them.
    pom.put("tabulka_poradi", "1");
    list.add(pom);
    
    if (((garanti != null) && (garanti.size() > 0))
        || ((prednasejici != null) && (prednasejici.size() > 0))
        || ((cvicici != null) && (cvicici.size() > 0))
        || ((seminarici != null) && (seminarici.size() > 0))) {

      // One map is added for each non-empty role, in the fixed order guarantor "G", lecturer "P",
      // exercise "C", seminar "S". Each map holds typ_vztahu and the names formatted by
      // ProhlizeniUtils.createUcitele.
      Map ucitele = null;
      List uciteleList = new ArrayList();

      if ((garanti != null) && (garanti.size() > 0)) {
        ucitele = new HashMap();
        ucitele.put("typ_vztahu", "G");
        ucitele.put("ucitele", ProhlizeniUtils.createUcitele(garanti));
        uciteleList.add(ucitele);
      }

      if ((prednasejici != null) && (prednasejici.size() > 0)) {
        ucitele = new HashMap();
        ucitele.put("typ_vztahu", "P");
        ucitele.put("ucitele", ProhlizeniUtils.createUcitele(prednasejici));
        uciteleList.add(ucitele);
      }

      if ((cvicici != null) && (cvicici.size() > 0)) {
        ucitele = new HashMap();
        ucitele.put("typ_vztahu", "C");
        ucitele.put("ucitele", ProhlizeniUtils.createUcitele(cvicici));
        uciteleList.add(ucitele);
      }

      if ((seminarici != null) && (seminarici.size() > 0)) {
        ucitele = new HashMap();
        ucitele.put("typ_vztahu", "S");
        ucitele.put("ucitele", ProhlizeniUtils.createUcitele(seminarici));
        uciteleList.add(ucitele);
      }

      param.put("vyucujici", new JRMapCollectionDataSource(uciteleList));
    }
    
    // The literature marker "2" is always added, but its data parameter only when the list has
    // rows.
    pom = new HashMap(1);
    pom.put("tabulka_poradi", "2");
    list.add(pom);
    if (predmetInfo.getLiteratura() != null && predmetInfo.getLiteratura().size() > 0) {
      param.put("literatura", new JRMapCollectionDataSource(predmetInfo.getLiteratura()));
    }
    
    // Unlike the other sections, the "2.5" marker is appended only when time-demand rows exist, so
    // it sits between "2" and "3" only in that case.
    if (predmetInfo.getCasovaNarocnost() != null && predmetInfo.getCasovaNarocnost().size() > 0) {
      pom = new HashMap(1);
      pom.put("tabulka_poradi", "2.5");
      list.add(pom);
      param.put("casovaNarocnost", new JRMapCollectionDataSource(predmetInfo.getCasovaNarocnost()));
    }
    
    pom = new HashMap(1);
    pom.put("tabulka_poradi", "3");
    list.add(pom);
    if (predmetInfo.getMetodyVyucovaci() != null && predmetInfo.getMetodyVyucovaci().size() > 0) {
      param.put("metodyVyucovaci", new JRMapCollectionDataSource(predmetInfo.getMetodyVyucovaci()));
    }
    
    pom = new HashMap(1);
    pom.put("tabulka_poradi", "4");
    list.add(pom);
    if (predmetInfo.getMetodyHodnotici() != null && predmetInfo.getMetodyHodnotici().size() > 0) {
      param.put("metodyHodnotici", new JRMapCollectionDataSource(predmetInfo.getMetodyHodnotici()));
    }
    
    pom = new HashMap(1);
    pom.put("tabulka_poradi", "5");
    list.add(pom);
    if (predmetInfo.getStudijniProgramy() != null && predmetInfo.getStudijniProgramy().size() > 0) {
      param.put("studijniProgramy", new JRMapCollectionDataSource(predmetInfo.getStudijniProgramy()));
    }
    
    return new ReportInput("SylabusPredmetuReport", param, list, rb.getLocale());
  }

}
