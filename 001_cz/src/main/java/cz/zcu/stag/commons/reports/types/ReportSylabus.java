/*
 * Builds the input for the course syllabus report by loading a course's details and per-semester
 * capacities and turning them into report parameters and Jasper map data sources. Alongside, it
 * fills a list of small maps whose "tabulka_poradi" values name the syllabus sections in the order
 * they are added. Which sections appear depends on whether the details map exists, which lists
 * have entries and the QRAM_U_PREDMETU flag. Parameters, section list and locale are returned
 * together as one ReportInput.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.javabeans.PredmetInfoBean;
import cz.zcu.stag.commons.reports.ReportInput;
import cz.zcu.stag.commons.utils.ProhlizeniUtils;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.manager.predmet.PredmetManager;
import cz.zcu.util.resources.ResourceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Abstract and holding only a static method, so it cannot be instantiated directly and is used
 * through the class.
 */
public abstract class ReportSylabus {

    /**
     * The course lookup language, the related-course conversions and the returned ReportInput all
     * take the locale from the resource bundle.
     */
    public static ReportInput getSylabusReportInput(PredmetManager predmetManager, ProhlizeniDAO prohlizeniDAO, String pracoviste,
            String predmet, String rok, ResourceInfo rb) {

        Map param = new HashMap();
        List list = new ArrayList();

        Locale locale = rb.getLocale();

        PredmetInfoBean predmetInfo = predmetManager.getPredmetInfo(pracoviste, predmet, rok, locale.getLanguage());
        List kapacity = prohlizeniDAO.selectKapacityPredmetu(pracoviste, predmet, rok);

        Map info = predmetInfo.getInfo();

        // Academic year label from the start year, e.g. "2023" gives "2023/2024";
        // NumberUtils.toInt returns 0 for a non-numeric value, so "abc" gives "abc/1".
        param.put("rok", rok + "/" + (NumberUtils.toInt(rok) + 1));
        param.put("prac_zkr", pracoviste);
        param.put("zkr_predm", predmet);
        param.put("reportName", rb.getString("common.Portal.Sylabus.predmetu"));

        // Without a details map, the course name, capacities, related courses and section 0 are
        // left out, and the QRAM_U_PREDMETU check below falls to its else branch.
        if (info != null) {
            param.put("nazev", info.get("nazev"));

            // vlozeni rozdeleni kapacit
            Map kap;
            for (int i = 0; i < kapacity.size(); i++) {
                kap = (Map) kapacity.get(i);
                // Capacities go into the details map under one key per semester, e.g. semestr "ZS"
                // gives "kapacityZS"; if two rows share a semestr, only the later one remains.
                info.put("kapacity" + kap.get("semestr"), kap);
            }
            // vlozeni podminujicich predmetu
            List podm = predmetInfo.getPodminujici();
            // Each related-course list is converted with the locale and written into the same
            // details map, so the one-row data source built below carries it next to the course
            // fields.
            info.put("podminujici", ProhlizeniUtils.createPodminujiciPredmety(podm, locale));

            // vlozeni vylucujicich predmetu
            List vyluc = predmetInfo.getVylucujici();
            info.put("vylucujici", ProhlizeniUtils.createVylucujiciPremety(vyluc, locale));

            // vlozeni nahrazujicich predmetu
            List nahraz = predmetInfo.getNahrazPredmety();
            info.put("nahrazujici", ProhlizeniUtils.createNahrazujiciPedmety(nahraz, locale));

            // vlozeni doporucenych predchozich predmetu
            List doporuc = predmetInfo.getDoporucenePredchozi();
            info.put("doporucenePredchozi", ProhlizeniUtils.createDoporucenePredchoziPedmety(doporuc, locale));

            // vlozeni podminovanych
            List podminene = predmetInfo.getPodminuje();
            info.put("podminene", ProhlizeniUtils.createPodminenePredmety(podminene, locale));

            // Section 0, the course details, is listed only when the details map exists.
            Map pom = new HashMap(1);
            pom.put("tabulka_poradi", "0");
            list.add(pom);

            List infoList = new ArrayList(1);
            infoList.add(info);

            param.put("infoOPredmetu", new net.sf.jasperreports.engine.data.JRMapCollectionDataSource(infoList));
        }

        List garanti = predmetInfo.getGaranti();
        List prednasejici = predmetInfo.getPrednasejici();
        List cvicici = predmetInfo.getCvicici();
        List seminarici = predmetInfo.getSeminarici();
        List examinatori = predmetInfo.getExaminatori();

        // poradi tabulek v sylabu
        Map pom = new HashMap(1);
        // Section 1 is listed even when no teacher list has entries and the vyucujici parameter
        // stays unset.
        pom.put("tabulka_poradi", "1");
        list.add(pom);

        // Since && binds tighter than ||, this holds when at least one of the five teacher lists
        // is non-null and non-empty.
        if (garanti != null && garanti.size() > 0 || prednasejici != null && prednasejici.size() > 0 || cvicici != null
                && cvicici.size() > 0 || seminarici != null && seminarici.size() > 0 || examinatori != null
                && examinatori.size() > 0) {

            Map ucitele = null;
            // One row per non-empty role in the fixed order G, P, C, S, E, each pairing the role
            // code with its converted teachers.
            List uciteleList = new ArrayList();
            if (garanti != null && garanti.size() > 0) {
                ucitele = new HashMap();
                ucitele.put("typ_vztahu", "G");
                ucitele.put("ucitele", ProhlizeniUtils.createUcitele(garanti));
                uciteleList.add(ucitele);
            }

            if (prednasejici != null && prednasejici.size() > 0) {
                ucitele = new HashMap();
                ucitele.put("typ_vztahu", "P");
                ucitele.put("ucitele", ProhlizeniUtils.createUcitele(prednasejici));
                uciteleList.add(ucitele);
            }
            if (cvicici != null && cvicici.size() > 0) {
                ucitele = new HashMap();
                ucitele.put("typ_vztahu", "C");
                ucitele.put("ucitele", ProhlizeniUtils.createUcitele(cvicici));
                uciteleList.add(ucitele);
            }
            if (seminarici != null && seminarici.size() > 0) {
                ucitele = new HashMap();
                ucitele.put("typ_vztahu", "S");
                ucitele.put("ucitele", ProhlizeniUtils.createUcitele(seminarici));
                uciteleList.add(ucitele);
            }

            if (examinatori != null && examinatori.size() > 0) {
                ucitele = new HashMap();
                ucitele.put("typ_vztahu", "E");
                ucitele.put("ucitele", ProhlizeniUtils.createUcitele(examinatori));
                uciteleList.add(ucitele);
            }

            param.put("vyucujici", new JRMapCollectionDataSource(uciteleList));
        }

        // poradi tabulek v sylabu
        pom = new HashMap(1);
        // Section 2 is always listed; the literatura parameter is set only when the list has
        // entries.
        pom.put("tabulka_poradi", "2");
        list.add(pom);

        // literatura
        if (predmetInfo.getLiteratura() != null && predmetInfo.getLiteratura().size() > 0) {
            param.put("literatura", new JRMapCollectionDataSource(predmetInfo.getLiteratura()));
        }

        // casova narocnost
        if (predmetInfo.getCasovaNarocnost() != null && predmetInfo.getCasovaNarocnost().size() > 0) {
            // poradi tabulek v sylabu
            pom = new HashMap(1);
            // Unlike the sections around it, section 2.5 is listed only when time-requirement rows
            // exist.
            pom.put("tabulka_poradi", "2.5");
            list.add(pom);

            param.put("casovaNarocnost", new JRMapCollectionDataSource(predmetInfo.getCasovaNarocnost()));
        }

        // "N" selects the teaching and assessment method sections 3 and 4; any other value, a
        // missing key or a null details map selects section 4.5 with the QRam rows, so the list
        // never holds both.
        if (info != null && "N".equals(info.get("QRAM_U_PREDMETU"))) {
            // poradi tabulek v sylabu
            pom = new HashMap(1);
            pom.put("tabulka_poradi", "3");
            list.add(pom);
            // metody vyucovaci
            if (predmetInfo.getMetodyVyucovaci() != null && predmetInfo.getMetodyVyucovaci().size() > 0) {
                param.put("metodyVyucovaci", new JRMapCollectionDataSource(predmetInfo.getMetodyVyucovaci()));
            }

            // poradi tabulek v sylabu
            pom = new HashMap(1);
            pom.put("tabulka_poradi", "4");
            list.add(pom);

            // metody hodnotici
            if (predmetInfo.getMetodyHodnotici() != null && predmetInfo.getMetodyHodnotici().size() > 0) {
                param.put("metodyHodnotici", new JRMapCollectionDataSource(predmetInfo.getMetodyHodnotici()));
            }
        } else {

            // poradi tabulek v sylabu
            pom = new HashMap(1);
            pom.put("tabulka_poradi", "4.5");
            list.add(pom);

            // QRam
            if (predmetInfo.getQRam() != null && predmetInfo.getQRam().size() > 0) {
                // Sorting a new ArrayList reorders the copy and leaves the bean's own list as it
                // was.
                List<Map<String, ?>> pomQRamList = new ArrayList(predmetInfo.getQRam());
                Collections.sort(pomQRamList, new Comparator<Map<String, ?>>() {
                    @Override
                    public int compare(Map<String, ?> o1, Map<String, ?> o2) {
                        DecimalFormat df = new DecimalFormat("0000");
                        // Rows are compared by a built string: category, then the ability position
                        // padded to four digits (or "99" followed by the ability value when no
                        // position is set), then the row position padded to four digits, then the
                        // text. A CO_JE_VYPLNENO starting with "D" puts 9999 in place of the
                        // position, placing such rows after numbered ones in the same group. E.g.
                        // category A, ability position 3, position 12, text x gives
                        // "A_0003_0012_x".
                        return (o1.get("QRAM_KATEGORIE")
                                + "_"
                                + (o1.get("schopnost_poradi") != null ? df.format(o1.get("schopnost_poradi")) : "99"
                                        + o1.get("QRAM_SCHOPNOSTI"))
                                + "_"
                                + df.format(((String) o1.get("CO_JE_VYPLNENO")).startsWith("D") ? 9999 : o1.get("poradi"))
                                + "_" + o1.get("text")).compareTo(
                                o2.get("QRAM_KATEGORIE")
                                        + "_"
                                        + (o2.get("schopnost_poradi") != null ? df.format(o2.get("schopnost_poradi")) : "99"
                                                + o2.get("QRAM_SCHOPNOSTI"))
                                        + "_"
                                        + df.format(((String) o2.get("CO_JE_VYPLNENO")).startsWith("D") ? 9999 : o2.get("poradi"))
                                        + "_" + o2.get("text"));
                    }
                });
                param.put("QRam", new JRMapCollectionDataSource(pomQRamList));
            }
        }

        // poradi tabulek v sylabu
        pom = new HashMap(1);
        // Section 5, study programmes, is always the last entry.
        pom.put("tabulka_poradi", "5");
        list.add(pom);

        // studijni programy
        if (predmetInfo.getStudijniProgramy() != null && predmetInfo.getStudijniProgramy().size() > 0) {
            param.put("studijniProgramy", new JRMapCollectionDataSource(predmetInfo.getStudijniProgramy()));
        }

        // The section list is passed as the main rows next to the parameters.
        return new ReportInput("SylabusPredmetuReport", param, list, rb.getLocale());
    }

}
