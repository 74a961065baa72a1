/*
 * Builds HTML select elements and option lists for browsing pages from code tables held in static
 * caches, and joins related-course rows into display text. Nearly every builder first calls
 * initializeCaches, which loads all tables once through the shared StagCommonDataManager and
 * ParametryStaguManager. Those managers arrive through instance setters that write static fields,
 * so the setters must run before any static call that needs data. Most builders use the Czech list
 * when the language is "cs" or "sk" and the English list otherwise, mark the entry equal to the
 * given value as SELECTED, and may prepend a "%" option. A static initializer reads visibility
 * flags from a properties file when the class loads, and isViditelnostPlozky consults them.
 */
package cz.zcu.stag.commons.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.prohlizeni.ProhlizeniDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.joda.time.LocalDateTime;

/**
 * All state lives in static fields, so every instance shares the same caches and managers;
 * instances matter only as receivers for the manager setters.
 */
public class ProhlizeniUtils {

  private static final Logger logger = Logger.getLogger(ProhlizeniUtils.class);
  /**
   * Read once when the class loads, so later changes to the logger level do not change the debug
   * output of initViditelnost.
   */
  private static final boolean isDebugEnabled = logger.isDebugEnabled();
  /**
   * Always five slots. initializeCaches fills them in descending order with the academic year plus
   * two, plus one, the year itself, minus one and minus two. Every slot stays null until a load
   * runs with a non-null year.
   */
  public static String roky[] = new String[5];
  /**
   * Faculty keys copied from the Czech faculty list and sorted; null until initializeCaches
   * reaches that step.
   */
  public static String fakulty[] = null;
  static String rocniky[] = null;
  /**
   * Each _cs/_en pair holds one row Map per code-table entry, loaded once by initializeCaches with
   * the language codes "cs" and "en". The builders read entries such as "Key", "KEY", "NAZEV" or
   * "ZKRATKA" from these rows.
   */
  public static List umisteni_cs = null;
  public static List umisteni_en = null;
  static List casoveRady_cs = null;
  static List casoveRady_en = null;
  static List budovy = null;
  static List lokality_cs = null;
  static List lokality_en = null;
  /**
   * Semester codes act as both option value and label, so a Czech code passed with an English
   * language matches no entry.
   */
  static String semestry_cs[] = {"ZS", "LS"};
  static String semestry_en[] = {"WS", "SS"};
  static List stavyStudenta_cs = null;
  static List stavyStudenta_en = null;
  static List fakultyKomplet_cs = null;
  static List fakultyKomplet_en = null;
  static List typyAkci_cs = null;
  static List typyAkci_en = null;
  static List typyMistnosti_cs = null;
  static List typyMistnosti_en = null;
  static List typyTerminu_cs = null;
  static List typyTerminu_en = null;
  static List terminKdo_cs = null;
  static List terminKdo_en = null;
  static List typyStudia_cs = null;
  static List typyStudia_en = null;
  static List formyStudia_cs = null;
  static List formyStudia_en = null;
  static List typyPraci_cs = null;
  static List typyPraci_en = null;
  static List vztahyKPraci_cs = null;
  static List vztahyKPraci_en = null;
  static List oblasti_cs = null;
  static List oblasti_en = null;
  static List jazyky_cs = null;
  static List jazyky_en = null;
  static List typyPlatnostiZkousky_cs = null;
  static List typyPlatnostiZkousky_en = null;
  static List typyZkousek_cs = null;
  static List typyZkousek_en = null;
  static List typyAkreditaci_cs = null;
  static List typyAkreditaci_en = null;
  static List hodnoceni_cs = null;
  static List hodnoceni_en = null;
  static List slovniHodnoceni_cs = null;
  static List slovniHodnoceni_en = null;
  /**
   * Derived by initializeCaches from the university parameter VKP_NEODEVZDANE_PO_PRIHLASENI; false
   * until that step runs.
   */
  static boolean paramVKPNeodevzdaneJenPrihlasenemu = false;
  /**
   * Monday comes first, so index 0 is Monday. getZkrDne relies on this order when it maps day
   * numbers 1 to 7 onto indexes 0 to 6, and createOptionsDny uses this Czech array for every
   * option value.
   */
  public static String dny_cs[] = {"Po", "\u00dat", "St", "\u010ct", "P\u00e1", "So", "Ne"};
  public static String dny_en[] = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
  public static List typy_tydnu_cs = null;
  public static List typy_tydnu_en = null;
  public static short PAGE_SIZE = 31;
  /**
   * Maps trimmed property keys to trimmed values from the visibility file. It stays empty when no
   * file is found.
   */
  public static HashMap viditelnost;
  /**
   * Set to true only after a load that got a non-null academic year and threw nothing. After that,
   * initializeCaches never reloads, so the cached tables keep the data of that first load for as
   * long as the class is loaded.
   */
  private static boolean cachesInitialized = false;

  static {
    // Runs when the class loads, before any setter can inject a manager, so visibility loading
    // reads only the file system.
    initViditelnost();
  }
  public static final String PROHLIZENI_ANCHOR = "prohlizeniAnchor";
  /**
   * Injected by setStagCommonDataManager. Every cache load and every year lookup goes through it,
   * so it must be set before the first static call that needs data.
   */
  private static StagCommonDataManager stagCommonDataManager;
  private static ParametryStaguManager parametryStaguManager;
  private static ProhlizeniDAO prohlizeniDAO;

  /**
   * Wraps the five cached years in a select with class "select" and an optional id. An empty rok
   * falls back to getAkademRokInteligentne. Each value "Y" is labelled "Y/Y+1", so with the cached
   * years built around Y the options read Y+2/Y+3 down to Y-2/Y-1.
   */
  public static String createSelectRoky(String rok, String name, String id) {
    initializeCaches();
    if (HelperFunctions.isEmpty(rok)) {
      rok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
    }
    StringBuffer buffer = new StringBuffer(300);
    buffer.append("<select name=\"").append(name).append("\"");
    buffer.append(" class=\"select\"");

    if (id != null) {
      buffer.append(" id=\"").append(id).append("\"");
    }

    buffer.append(">");
    for (int i = 0; i < roky.length; i++) {
      String s = roky[i];
      buffer.append("<option value=\"").append(s).append("\"");
      // Selection is an exact string match, so a rok outside the cached five years leaves no
      // option selected and the browser shows the first, newest year.
      if (s.equals(rok)) {
        buffer.append(" SELECTED");
      }
      // Integer.parseInt requires every cached year to be numeric. The label adds one to give the
      // second half of the academic year.
      buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
    }
    buffer.append("</select>");
    return buffer.toString();
  }

  /**
   * Lists the rocniky array in the order the manager returned it. The optional "%" option comes
   * first and is never marked selected.
   */
  public static String createSelectRocniky(String name, String id, String rocnik, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(100);
    buffer.append("<select name=\"").append(name).append("\"");
    buffer.append(" class=\"select\"");
    if (id != null) {
      buffer.append(" id=\"").append(id).append("\"");
    }
    buffer.append(">");

    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    for (int i = 0; i < rocniky.length; i++) {
      String s = rocniky[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(rocnik)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("</option>");
    }
    buffer.append("</select>");
    return buffer.toString();
  }

  /**
   * Unlike the other selects, this one gets no class attribute. Option values and labels read the
   * row's "key" and "nazev" entries, and the selection test compares the row's "KEY" entry with
   * fakulta. Each label reads "key - nazev".
   */
  public static String createSelectFakultyCelyNazev(String name, String fakulta, String id, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(100);
    buffer.append("<select name=\"").append(name).append("\"");
    if (id != null) {
      buffer.append(" id=\"").append(id).append("\"");
    }
    buffer.append(">");

    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List fakultyKomplet = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      fakultyKomplet = fakultyKomplet_cs;
    } else {
      fakultyKomplet = fakultyKomplet_en;
    }
    Map s;
    for (int i = 0; i < fakultyKomplet.size(); i++) {
      s = (Map) fakultyKomplet.get(i);
      buffer.append("<option value=\"").append(s.get("key")).append("\"");
      if (s.get("KEY").equals(fakulta)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s.get("key")).append(" - ").append(s.get("nazev")).append("</option>");
    }
    buffer.append("</select>");
    return buffer.toString();
  }

  /**
   * Uses the sorted faculty abbreviations, which are the same for every language, as both option
   * value and label.
   */
  public static String createSelectFakulty(String name, String fakulta, String id, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(100);
    buffer.append("<select name=\"").append(name).append("\"");
    buffer.append(" class=\"select\"");
    if (id != null) {
      buffer.append(" id=\"").append(id).append("\"");
    }
    buffer.append(">");

    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    for (int i = 0; i < fakulty.length; i++) {
      String s = fakulty[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(fakulta)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("</option>");
    }
    buffer.append("</select>");
    return buffer.toString();
  }

  /**
   * Rows supply "Key" as the value and "NAZEV" as the label. Here the class attribute is written
   * after the id.
   */
  public static String createSelectUmisteni(String name, String misto, String id, String lang) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(100);
    buffer.append("<select name=\"").append(name).append("\"");
    if (id != null) {
      buffer.append(" id=\"").append(id).append("\"");
    }
    buffer.append(" class=\"select\"");
    buffer.append(">");

    List umisteni = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      umisteni = umisteni_cs;
    } else {
      umisteni = umisteni_en;
    }

    Map map;
    for (int i = 0; i < umisteni.size(); i++) {
      map = (Map) umisteni.get(i);
      buffer.append("<option value=\"").append((String) map.get("Key")).append("\"");
      // A null misto just leaves nothing selected, because the row value is the receiver of
      // equals.
      if (map.get("Key").equals(misto)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append((String) map.get("NAZEV")).append("</option>");
    }
    buffer.append("</select>");
    return buffer.toString();
  }

  /**
   * Delegates with pouzeKalendarniRoky false, so the labels show academic spans such as "Y/Y+1".
   */
  public static String createOptionsRoky(String selectedRok, int pocetDopreduOdAktualniRok, int pocetDazaduOdAktualniRok) {
    return createOptionsRoky(selectedRok, pocetDopreduOdAktualniRok, pocetDazaduOdAktualniRok, false);
  }

  /**
   * Unlike the variants that use the cached years, this one builds the range from the current
   * getAkademRokInteligentne year on every call.
   */
  public static String createOptionsRoky(String selectedRok, int pocetDopreduOdAktualniRok, int pocetDazaduOdAktualniRok, boolean pouzeKalendarniRoky) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(1500);
    String actualRok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
    // Without a current year no range can be computed, so a single empty option is returned.
    if (HelperFunctions.isEmpty(actualRok)) {
      return "<option value=\"\"></option>";
    }

    if (HelperFunctions.isEmpty(selectedRok)) {
      selectedRok = actualRok;
    }

    String s;
    // i counts down from the forward count to minus the backward count, so options run from newest
    // to oldest. For example, forward 1 and back 2 with current year Y gives Y+1, Y, Y-1, Y-2. If
    // the forward count is below minus the backward count, the loop does not run and the result is
    // empty.
    for (int i = pocetDopreduOdAktualniRok; i >= -pocetDazaduOdAktualniRok; i--) {
      s = String.valueOf((Integer.parseInt(actualRok) + i));
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(selectedRok)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s);
      // With the calendar-only flag each label is the bare year, without the "/Y+1" suffix.
      if (!pouzeKalendarniRoky) {
        buffer.append("/").append(Integer.parseInt(s) + 1);
      }
      buffer.append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Produces the same options as createSelectRoky, without the select wrapper.
   */
  public static String createOptionsRoky(String rok) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (HelperFunctions.isEmpty(rok)) {
      rok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
    }

    for (int i = 0; i < roky.length; i++) {
      String s = roky[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(rok)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Differs from createOptionsRoky(String) only in its default. An empty rok falls back to
   * getAkademRok instead of getAkademRokInteligentne, so the preselected year can differ between
   * the two.
   */
  public static String createOptionsRokyNeinteligentne(String rok) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (HelperFunctions.isEmpty(rok)) {
      rok = stagCommonDataManager.getObdobi().getAkademRok();
    }

    for (int i = 0; i < roky.length; i++) {
      String s = roky[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(rok)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Like createOptionsRoky(String), with an optional "%" option in front. That option is selected
   * only when rok is exactly "%".
   */
  public static String createOptionsRoky(String rok, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (HelperFunctions.isEmpty(rok)) {
      rok = stagCommonDataManager.getObdobi().getAkademRokInteligentne();
    }

    if (selectedAll) {
      buffer.append("<option value=\"%\" ");
      if (rok.equals("%")) {
        buffer.append("SELECTED");
      }
      buffer.append(">%</option>");
    }
    for (int i = 0; i < roky.length; i++) {
      String s = roky[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(rok)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("/").append(Integer.parseInt(s) + 1).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Options over the sorted faculty abbreviations. The "%" entry is never marked selected.
   */
  public static String createOptionsFakulty(String fakulta, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    for (int i = 0; i < fakulty.length; i++) {
      String s = fakulty[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(fakulta)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * The comparison guards against null, so a null misto selects nothing instead of throwing.
   */
  public static String createOptionsUmisteni(String misto, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List umisteni = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      umisteni = umisteni_cs;
    } else {
      umisteni = umisteni_en;
    }

    Map map;
    for (int i = 0; i < umisteni.size(); i++) {
      map = (Map) umisteni.get(i);
      buffer.append("<option value=\"").append((String) map.get("Key")).append("\"");
      if (misto != null && misto.equals(map.get("Key"))) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append((String) map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Same pattern over the term-type rows, using "Key" as the value and "NAZEV" as the label, with
   * the same null guard.
   */
  public static String createOptionsTypyTerminu(String typTerminu, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List typyTerminu = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      typyTerminu = typyTerminu_cs;
    } else {
      typyTerminu = typyTerminu_en;
    }

    Map map;
    for (int i = 0; i < typyTerminu.size(); i++) {
      map = (Map) typyTerminu.get(i);
      buffer.append("<option value=\"").append((String) map.get("Key")).append("\"");
      if (typTerminu != null && typTerminu.equals(map.get("Key"))) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append((String) map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Lists the rocniky array with the optional "%" entry first; value and label are the same
   * string.
   */
  public static String createOptionsRocnik(String rocnik, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    for (int i = 0; i < rocniky.length; i++) {
      String s = rocniky[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(rocnik)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Chooses ZS/LS for "cs" or "sk" and WS/SS otherwise; each code is both value and label.
   */
  public static String createOptionsSemestr(String semestr, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    String semestry[] = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      semestry = semestry_cs;
    } else {
      semestry = semestry_en;
    }
    for (int i = 0; i < semestry.length; i++) {
      String s = semestry[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(semestr)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Resource texts come from a locale picked from lang. After the two single-semester options,
   * three combined options with the fixed values ZSLS, ZSaZSLS and LSaZSLS are always appended,
   * whatever the language. Those combined options mark selection with selected='selected'.
   */
  public static String createOptionsSemestrTerminy(final String semestr, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(500);
    ResourceInfo rb = null;
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    String[] semestry = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      semestry = semestry_cs;
      rb = ResourceInfo.getResourceInfo(new Locale("cs", "cs"));
    } else {
      semestry = semestry_en;
      rb = ResourceInfo.getResourceInfo(new Locale("en", "en"));
    }
    for (int i = 0; i < semestry.length; i++) {
      String s = semestry[i];
      buffer.append("<option value=\"").append(s).append("\"");
      if (s.equals(semestr)) {
        buffer.append(" SELECTED");
      }
      // The label is the resource text "common.Jen", a space, then the semester code.
      buffer.append(">").append(rb.getString("common.Jen") + " " + s).append("</option>");
    }
    buffer.append("<option value='ZSLS'");
    if ("ZSLS".equals(semestr)) buffer.append(" selected='selected'");
    buffer.append(">" + rb.getString("common.Jen.ZS.i.LS") + "</option>");
    buffer.append("<option value='ZSaZSLS'");
    if ("ZSaZSLS".equals(semestr)) buffer.append(" selected='selected'");
    buffer.append(">" + rb.getString("common.ZS.a.ZS.i.LS") + "</option>");
    buffer.append("<option value='LSaZSLS'");
    if ("LSaZSLS".equals(semestr)) buffer.append(" selected='selected'");
    buffer.append(">" + rb.getString("common.LS.a.ZS.i.LS") + "</option>");
    return buffer.toString();
  }

  /**
   * Option values are always the Czech abbreviations, so the submitted value does not depend on
   * the language. Labels and the selection test use the localized array. For example, with locale
   * "en" and den "Mon", the first option is selected and submits "Po".
   */
  public static String createOptionsDny(String den, boolean selectedAll, String locale) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    String dny[] = null;
    if ("cs".equals(locale) || "sk".equals(locale)) {
      dny = dny_cs;
    } else {
      dny = dny_en;
    }

    for (int i = 0; i < dny.length; i++) {
      String s = dny[i];
      buffer.append("<option value=\"").append(dny_cs[i]).append("\"");
      if (s.equals(den)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Option values are the 1-based day positions, with Monday as 1, and selection compares den with
   * that number as a string; den "3" selects the third entry.
   */
  public static String createOptionsDnyCisla(String den, boolean selectedAll, String locale) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    String dny[] = null;
    if ("cs".equals(locale) || "sk".equals(locale)) {
      dny = dny_cs;
    } else {
      dny = dny_en;
    }

    for (int i = 0; i < dny.length; i++) {
      String s = dny[i];
      buffer.append("<option value=\"").append(i + 1).append("\"");
      if (String.valueOf(i + 1).equals(den)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(s).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * The value is the row's "KOD". The label is "ZKR", or "nazev" when the row has no abbreviation.
   * There is never a "%" option.
   */
  public static String createOptionsCasoveRady(String rada, String lang) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    List casoveRady = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      casoveRady = casoveRady_cs;
    } else {
      casoveRady = casoveRady_en;
    }
    Map map;
    for (int i = 0; i < casoveRady.size(); i++) {
      map = (Map) casoveRady.get(i);
      buffer.append("<option value=\"").append(map.get("KOD")).append("\"");
      if (map.get("KOD").equals(rada)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("ZKR") != null ? map.get("ZKR") : map.get("nazev")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Buildings come from one list for all languages. The value is the abbreviation and the label is
   * "ZKR - ADR".
   */
  public static String createOptionsBudovy(String budova) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    Map map;
    for (int i = 0; i < budovy.size(); i++) {
      map = (Map) budovy.get(i);
      buffer.append("<option value=\"").append(map.get("ZKR")).append("\"");
      if (map.get("ZKR").equals(budova)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("ZKR")).append(" - ").append(map.get("ADR")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Same as createOptionsBudovy(String) with an optional "%" entry in front.
   */
  public static String createOptionsBudovy(String budova, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    Map map;
    for (int i = 0; i < budovy.size(); i++) {
      map = (Map) budovy.get(i);
      buffer.append("<option value=\"").append(map.get("ZKR")).append("\"");
      if (map.get("ZKR").equals(budova)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("ZKR")).append(" - ").append(map.get("ADR")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Student states use "ZKRATKA" as the value and "NAZEV" as the label.
   */
  public static String createOptionsStavyStudenta(String stav, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List stavyStudenta = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      stavyStudenta = stavyStudenta_cs;
    } else {
      stavyStudenta = stavyStudenta_en;
    }

    Map map;
    for (int i = 0; i < stavyStudenta.size(); i++) {
      map = (Map) stavyStudenta.get(i);
      buffer.append("<option value=\"").append(map.get("ZKRATKA")).append("\"");
      if (map.get("ZKRATKA").equals(stav)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Event types use "ZKRATKA" as the value and "NAZEV" as the label.
   */
  public static String createOptionsTypyAkci(String akce, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List typyAkci = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      typyAkci = typyAkci_cs;
    } else {
      typyAkci = typyAkci_en;
    }

    Map map;
    for (int i = 0; i < typyAkci.size(); i++) {
      map = (Map) typyAkci.get(i);
      buffer.append("<option value=\"").append(map.get("ZKRATKA")).append("\"");
      if (map.get("ZKRATKA").equals(akce)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Room types use "KEY" as the value and "NAZEV" as the label.
   */
  public static String createOptionsTypyMistnosti(String typ, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List typyMistnosti = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      typyMistnosti = typyMistnosti_cs;
    } else {
      typyMistnosti = typyMistnosti_en;
    }

    Map map;
    for (int i = 0; i < typyMistnosti.size(); i++) {
      map = (Map) typyMistnosti.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(typ)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Here the language is the last parameter, unlike siblings that take lang second. Rows use "KEY"
   * and "NAZEV".
   */
  public static String createOptionsTypyStudia(String typ, boolean selectedAll, String language) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List typyStudia = null;
    if ("cs".equals(language) || "sk".equals(language)) {
      typyStudia = typyStudia_cs;
    } else {
      typyStudia = typyStudia_en;
    }

    Map map;
    for (int i = 0; i < typyStudia.size(); i++) {
      map = (Map) typyStudia.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(typ)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">");
      buffer.append(map.get("NAZEV"));
      buffer.append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Rows use "KEY" as the value and "NAZEV" as the label.
   */
  public static String createOptionsTerminKdo(String kdo, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List terminKdo = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      terminKdo = terminKdo_cs;
    } else {
      terminKdo = terminKdo_en;
    }

    Map map;
    for (int i = 0; i < terminKdo.size(); i++) {
      map = (Map) terminKdo.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(kdo)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Language is the last parameter. Rows use "ZKRATKA" as the value and "NAZEV" as the label.
   */
  public static String createOptionsFormyStudia(String forma, boolean selectedAll, String language) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List formyStudia = null;
    if ("cs".equals(language) || "sk".equals(language)) {
      formyStudia = formyStudia_cs;
    } else {
      formyStudia = formyStudia_en;
    }
    Map map;
    for (int i = 0; i < formyStudia.size(); i++) {
      map = (Map) formyStudia.get(i);
      buffer.append("<option value=\"").append(map.get("ZKRATKA")).append("\"");
      if (map.get("ZKRATKA").equals(forma)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">");
      buffer.append(map.get("NAZEV"));
      buffer.append("</option>");
    }
    return buffer.toString();
  }

  /**
   * The option value is always the Czech "NAZEV" from typyPraci_cs at the same index, so the
   * submitted value is the same in every language. Selection compares prace with the localized
   * name. This requires the Czech list to have at least as many rows as the chosen list, in the
   * same order.
   */
  public static String createOptionsTypyPraci(String prace, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }
    List typyPraci = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      typyPraci = typyPraci_cs;
    } else {
      typyPraci = typyPraci_en;
    }


    Map map, mapCs;
    for (int i = 0; i < typyPraci.size(); i++) {
      map = (Map) typyPraci.get(i);
      mapCs = (Map) typyPraci_cs.get(i);
      buffer.append("<option value=\"").append(mapCs.get("NAZEV")).append("\"");
      if (map.get("NAZEV").equals(prace)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Languages use "KEY" as the value and "NAZEV" as the label.
   */
  public static String createOptionsJazyky(String jazyk, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    List jazyky = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      jazyky = jazyky_cs;
    } else {
      jazyky = jazyky_en;
    }

    Map map;
    for (int i = 0; i < jazyky.size(); i++) {
      map = (Map) jazyky.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(jazyk)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Accreditation types use "KEY" as the value and "NAZEV" as the label.
   */
  public static String createOptionsAkreditace(String akreditace, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    List akreditaceList = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      akreditaceList = typyAkreditaci_cs;
    } else {
      akreditaceList = typyAkreditaci_en;
    }

    Map map;
    for (int i = 0; i < akreditaceList.size(); i++) {
      map = (Map) akreditaceList.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(akreditace)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");

    }
    return buffer.toString();
  }

  /**
   * Exam types use "KEY" as the value and "NAZEV" as the label.
   */
  public static String createOptionsTypyZkousek(String typZk, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    List typZkList = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      typZkList = typyZkousek_cs;
    } else {
      typZkList = typyZkousek_en;
    }

    Map map;
    for (int i = 0; i < typZkList.size(); i++) {
      map = (Map) typZkList.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(typZk)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");

    }
    return buffer.toString();
  }

  /**
   * Locations use "KEY" as the value. The label is "NAZEV", or "Zkratka" when the row has no name.
   */
  public static String createOptionsLokality(String lokalita, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    List lokality = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      lokality = lokality_cs;
    } else {
      lokality = lokality_en;
    }

    Map map;
    for (int i = 0; i < lokality.size(); i++) {
      map = (Map) lokality.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(lokalita)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV") != null ? map.get("NAZEV") : map.get("Zkratka")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * These rows use a lower-case "key" entry for both value and selection, with "NAZEV" as the
   * label.
   */
  public static String createOptionsVztahyKPraci(String prace, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    List vztahyKPraci = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      vztahyKPraci = vztahyKPraci_cs;
    } else {
      vztahyKPraci = vztahyKPraci_en;
    }

    Map map;
    for (int i = 0; i < vztahyKPraci.size(); i++) {
      map = (Map) vztahyKPraci.get(i);
      buffer.append("<option value=\"").append(map.get("key")).append("\"");

      if (map.get("key").equals(prace)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");


    }
    return buffer.toString();
  }

  /**
   * The local list here holds oblasti_cs or oblasti_en. Rows use lower-case "key" and "NAZEV".
   */
  public static String createOptionsOblasti(String oblast, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");

    }

    List vztahyKPraci = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      vztahyKPraci = oblasti_cs;
    } else {
      vztahyKPraci = oblasti_en;
    }

    Map map;
    for (int i = 0; i < vztahyKPraci.size(); i++) {
      map = (Map) vztahyKPraci.get(i);
      buffer.append("<option value=\"").append(map.get("key")).append("\"");

      if (map.get("key").equals(oblast)) {
        buffer.append(" SELECTED");
      }

      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Emits a fixed set of six work states that do not come from the caches, each with its own
   * colour and a tooltip from resources. lang serves as both language and country of the resource
   * locale.
   */
  public static String createOptionsStavyPrace(String prace, boolean selectedAll, String lang) {
    initializeCaches();

    ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));

    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\"").append("title=\"").append(rb.getString("common.Vsechny.stavy.prace")).append("\"").append(" >%</option>");
    }

    buffer.append("<option value=\"R\" style=\"color: blue;\" title=\"" + rb.getString("prohlizeni.kvalif.prace.stav.Popis1") + "\"");
    if ("R".equals(prace)) {
      buffer.append(" selected=\"selected\"");
    }
    buffer.append(">R</option>");
    buffer.append("<option value=\"DBPOO\" style=\"color: #FFCC00;\" title=\"" + rb.getString("prohlizeni.kvalif.prace.stav.Popis2") + "\"");
    if ("DBPOO".equals(prace)) {
      buffer.append(" selected=\"selected\"");
    }
    buffer.append(">DBPOO</option>");
    buffer.append("<option value=\"DUO\" style=\"color: green;\" title=\"" + rb.getString("prohlizeni.kvalif.prace.stav.Popis3") + "\"");
    if ("DUO".equals(prace)) {
      buffer.append(" selected=\"selected\"");
    }
    buffer.append(">DUO</option>");
    buffer.append("<option value=\"DBUO\" style=\"color: purple;\" title=\"" + rb.getString("prohlizeni.kvalif.prace.stav.Popis4") + "\"");
    if ("DBUO".equals(prace)) {
      buffer.append(" selected=\"selected\"");
    }
    buffer.append(">DBUO</option>");
    buffer.append("<option value=\"N\" style=\"color: red;\" title=\"" + rb.getString("prohlizeni.kvalif.prace.stav.Popis5") + "\"");
    if ("N".equals(prace)) {
      buffer.append(" selected=\"selected\"");
    }
    buffer.append(">N</option>");
    buffer.append("<option value=\"XDUO\" title=\"" + rb.getString("prohlizeni.kvalif.prace.stav.Popis6") + "\"");
    if ("XDUO".equals(prace)) {
      buffer.append(" selected=\"selected\"");
    }
    // The last state shows a short resource text as its label instead of its code.
    buffer.append(">" + rb.getString("prohlizeni.kvalif.prace.stav.Popis6.kratky") + "</option>");

    return buffer.toString();
  }

  /**
   * Week types use "KEY" as the value and "NAZEV" as the label.
   */
  public static String createOptionsTypyTydnu(String tyden, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    List typyTydne = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      typyTydne = typy_tydnu_cs;
    } else {
      typyTydne = typy_tydnu_en;
    }

    Map map;
    for (int i = 0; i < typyTydne.size(); i++) {
      map = (Map) typyTydne.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(tyden)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Exam validity types use "KEY" as the value and "NAZEV" as the label.
   */
  public static String createOptionsPlatnostiZkousek(String platnost, String lang, boolean selectedAll) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (selectedAll) {
      buffer.append("<option value=\"%\">%</option>");
    }

    List platnosti = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      platnosti = typyPlatnostiZkousky_cs;
    } else {
      platnosti = typyPlatnostiZkousky_en;
    }

    Map map;
    for (int i = 0; i < platnosti.size(); i++) {
      map = (Map) platnosti.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(platnost)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * volbaNic prepends an option with an empty value instead of "%", so the select can submit an
   * empty string. Selection compares the row's "KEY" with znamka.
   */
  public static String createOptionsHodnoceni(String znamka, String lang, boolean volbaNic, byte typPopiskuVolby) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (volbaNic) {
      buffer.append("<option value=\"\"></option>");
    }

    List hodnoceniList = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      hodnoceniList = hodnoceni_cs;
    } else {
      hodnoceniList = hodnoceni_en;
    }

    Map map;
    for (int i = 0; i < hodnoceniList.size(); i++) {
      map = (Map) hodnoceniList.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");
      if (map.get("KEY").equals(znamka)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">");
      // typPopiskuVolby: 1 = zkratka znamky, 2 = nazev znamky, 3 = zkratka a nazev
      switch (typPopiskuVolby) {
        case 1:
          buffer.append(map.get("ZKRATKA"));
          break;
        case 2:
          buffer.append(map.get("NAZEV"));
          break;
        case 3:
          buffer.append(map.get("ZKRATKA")).append(" - ").append(map.get("NAZEV"));
          break;
        // Any other typPopiskuVolby gives an option with its value but an empty label.
        default:
          break;
      }
      buffer.append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Same optional empty option as createOptionsHodnoceni. Rows use "KEY" as the value and "NAZEV"
   * as the label.
   */
  public static String createOptionsSlovniHodnoceni(String slovniHodnoceni, String lang, boolean volbaNic) {
    initializeCaches();
    StringBuffer buffer = new StringBuffer(300);
    if (volbaNic) {
      buffer.append("<option value=\"\"></option>");
    }
    List slovniHodnoceniList = null;
    if ("cs".equals(lang) || "sk".equals(lang)) {
      slovniHodnoceniList = slovniHodnoceni_cs;
    } else {
      slovniHodnoceniList = slovniHodnoceni_en;
    }
    Map map;
    for (int i = 0; i < slovniHodnoceniList.size(); i++) {
      map = (Map) slovniHodnoceniList.get(i);
      buffer.append("<option value=\"").append(map.get("KEY")).append("\"");

      if (map.get("KEY").equals(slovniHodnoceni)) {
        buffer.append(" SELECTED");
      }
      buffer.append(">").append(map.get("NAZEV")).append("</option>");
    }
    return buffer.toString();
  }

  /**
   * Zjisti zda se predmet vyucuje v ZS nebo v LS.
   * Pokud prednastavene v db je vyuka v obou semestrech, je pouzit aktualni semestr.
   *
   * @param map mapa s daty predmetu
   * @return zkratka semestru
   */
  public static String getSemestrPredmetu(Map map) {
    // Later checks override earlier ones. LS "A" alone gives "LS". ZS "A" replaces it with "ZS".
    // Equal flags, for example both "A", fall back to the current semester. Both keys must be
    // present, because equals is called on each value.
    String result = null;
    // v mape jsou nazvy klicu: VYUKA_LS a VYUKA_ZS
    if (map.get("VYUKA_LS").equals("A")) {
      result = "LS";
    }
    if (map.get("VYUKA_ZS").equals("A")) {
      result = "ZS";
    }
    if (result == null) {
      result = stagCommonDataManager.getObdobi().getSemestrInteligentne();
    }
    if (map.get("VYUKA_LS").equals(map.get("VYUKA_ZS"))) {
      result = stagCommonDataManager.getObdobi().getSemestrInteligentne();
    }
    return result;
  }

  public void init() {
  }

  /**
   * Joins "pk_prac_zkr/pk_zkr_predm" pairs with the localized "common.a" word between them. For
   * two rows the result is "X/Y <and> Z/W". A null or empty list returns null, not an empty
   * string.
   */
  public static String createVylucujiciPremety(List vylucujici, Locale l) {
    Map pom = null;
    String line = null;
    ResourceInfo rb = ResourceInfo.getResourceInfo(l);
    if (vylucujici != null) {
      for (int i = 0; i < vylucujici.size(); i++) {
        pom = (Map) vylucujici.get(i);
        if (line != null) {
          line = line + " " + rb.getString("common.a") + " " + pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        } else {
          line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        }
      }
    }
    return line;
  }

  /**
   * Joins "kat/zkr" pairs with ", ". A null or empty list returns null.
   */
  public static String createNahrazujiciPedmety(List nahrazujici, Locale l) {
    Map pom = null;
    String line = null;
    ResourceInfo.getResourceInfo(l);
    if (nahrazujici != null) {
      for (int i = 0; i < nahrazujici.size(); i++) {
        pom = (Map) nahrazujici.get(i);
        if (line != null) {
          line = line + ", " + pom.get("kat") + "/" + pom.get("zkr");
        } else {
          line = pom.get("kat") + "/" + pom.get("zkr");
        }
      }
    }
    return line;
  }

  /**
   * Rows with consecutive equal "aidno" form one group joined by the localized "common.nebo".
   * Groups are separated by a newline, "common.a" and another newline. For example, aidno 1, 1, 2
   * gives "A/x or B/y", a new line with the and-word, then "C/z". Groups are found only among
   * adjacent rows, so the input must already be ordered by aidno.
   */
  public static String createDoporucenePredchoziPedmety(List doporuc, Locale l) {
    Map pom = null;
    String line = null;
    ResourceInfo rb = ResourceInfo.getResourceInfo(l);
    BigDecimal lastAidno = null;
    if (doporuc != null) {
      for (int i = 0; i < doporuc.size(); i++) {
        pom = (Map) doporuc.get(i);
        if (lastAidno != null) {
          // Compares int values, so every row needs a non-null BigDecimal "aidno", and fractional
          // parts are ignored.
          if (lastAidno.intValue() == ((BigDecimal) pom.get("aidno")).intValue()) {
            line = line + " " + rb.getString("common.nebo") + " ";
          } else {
            line = line + "\n" + rb.getString("common.a") + "\n";
          }
        }
        lastAidno = (BigDecimal) pom.get("aidno");
        if (line != null) {
          line = line + pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        } else {
          line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        }
      }
    }
    return line;
  }

  /**
   * Uses the same or/and grouping by adjacent "aidno" as createDoporucenePredchoziPedmety, with
   * the same ordering precondition.
   */
  public static String createPodminujiciPredmety(List podminujici, Locale l) {
    Map pom = null;
    String line = null;
    ResourceInfo rb = ResourceInfo.getResourceInfo(l);
    BigDecimal lastAidno = null;
    if (podminujici != null) {
      for (int i = 0; i < podminujici.size(); i++) {
        pom = (Map) podminujici.get(i);
        if (lastAidno != null) {
          if (lastAidno.intValue() == ((BigDecimal) pom.get("aidno")).intValue()) {
            line = line + " " + rb.getString("common.nebo") + " ";
          } else {
            line = line + "\n" + rb.getString("common.a") + "\n";
          }
        }
        lastAidno = (BigDecimal) pom.get("aidno");
        if (line != null) {
          line = line + pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        } else {
          line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        }
      }
    }
    return line;
  }

  /**
   * Joins "pk_prac_zkr/pk_zkr_predm" pairs with ", ". A null or empty list returns null.
   */
  public static String createPodminenePredmety(List podminene, Locale l) {
    Map pom = null;
    String line = null;
    ResourceInfo.getResourceInfo(l);
    if (podminene != null) {
      for (int i = 0; i < podminene.size(); i++) {
        pom = (Map) podminene.get(i);
        if (line != null) {
          line = line + ", " + pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        } else {
          line = pom.get("pk_prac_zkr") + "/" + pom.get("pk_zkr_predm");
        }
      }
    }
    return line;
  }

  /**
   * Joins each row's "ucitel" with ", ". The first value is cast to String and later ones are
   * concatenated. A null or empty list returns null.
   */
  public static String createUcitele(List ucitele) {
    String line = null;
    if (ucitele != null) {
      for (int i = 0; i < ucitele.size(); i++) {
        if (line != null) {
          line = line + ", " + ((Map) ucitele.get(i)).get("ucitel");
        } else {
          line = (String) ((Map) ucitele.get(i)).get("ucitel");
        }
      }
    }
    return line;
  }

  /**
   * Triggers the cache load first, so the flag reflects the parameter. It stays false while
   * loading fails.
   */
  public static boolean isVKPNeodevzdaneJenPrihlasenemu() {
    initializeCaches();
    return paramVKPNeodevzdaneJenPrihlasenemu;
  }

  /**
   * This instance setter writes the shared static field, so the most recently injected manager
   * serves every caller.
   */
  public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
    ProhlizeniUtils.stagCommonDataManager = stagCommonDataManager;
  }

  public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
    ProhlizeniUtils.parametryStaguManager = parametryStaguManager;
  }

  public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
    ProhlizeniUtils.prohlizeniDAO = prohlizeniDAO;
  }

  /**
   * Does not touch the caches. It reads getAkademRok directly and formats it as "Y/Y+1". A
   * non-numeric year throws NumberFormatException.
   */
  public static String getAkademRok() {
    int rok = Integer.parseInt(stagCommonDataManager.getObdobi().getAkademRok());
    return rok + "/" + (rok + 1);
  }

  /**
   * Loads every table and parameter in one pass and stops early once a pass has succeeded.
   */
  public static void initializeCaches() {
    if (cachesInitialized) {
      return;
    }

    try {

      // This year feeds the roky array and also decides whether the pass counts as a success.
      String rok = stagCommonDataManager.getObdobi().getAkademRok();
      // generuji roky na zaklade parametru AKADEM_ROK
      if (rok != null) {
        // Five descending entries around the current year: for year Y, slots 0 to 4 hold Y+2, Y+1,
        // Y, Y-1, Y-2.
        roky[0] = "" + (Integer.parseInt(rok) + 2);
        roky[1] = "" + (Integer.parseInt(rok) + 1);
        roky[2] = rok;
        roky[3] = "" + (Integer.parseInt(rok) - 1);
        roky[4] = "" + (Integer.parseInt(rok) - 2);
      }

      // generuji rocniky
      rocniky = stagCommonDataManager.selectRocniky();

      // Pole hodnot pro select z mist vyuky - umisteni
      umisteni_cs = stagCommonDataManager.selectMistaVyuky("cs");
      umisteni_en = stagCommonDataManager.selectMistaVyuky("en");

      // Pole hodnot pro select
      fakultyKomplet_cs = stagCommonDataManager.getFakulty("cs");
      fakultyKomplet_en = stagCommonDataManager.getFakulty("en");

      // serazene zkratky fakult
      fakulty = new String[fakultyKomplet_cs.size()];
      for (int i = 0; i < fakultyKomplet_cs.size(); i++) {
        Map map = (Map) fakultyKomplet_cs.get(i);
        fakulty[i] = (String) map.get("KEY");
      }
      Arrays.sort(fakulty);

      // casove rady
      casoveRady_cs = stagCommonDataManager.getCasoveRady("cs");
      casoveRady_en = stagCommonDataManager.getCasoveRady("en");

      // seznam budov
      budovy = stagCommonDataManager.selectBudovy();

      // lokality
      lokality_cs = stagCommonDataManager.selectLokality("cs");
      lokality_en = stagCommonDataManager.selectLokality("en");

      stavyStudenta_cs = stagCommonDataManager.selectStavyStudenta("cs");
      stavyStudenta_en = stagCommonDataManager.selectStavyStudenta("en");

      typyAkci_cs = stagCommonDataManager.selectTypyAkci("cs");
      typyAkci_en = stagCommonDataManager.selectTypyAkci("en");

      typyMistnosti_cs = stagCommonDataManager.selectTypyMistnosti("cs");
      typyMistnosti_en = stagCommonDataManager.selectTypyMistnosti("en");

      typyStudia_cs = stagCommonDataManager.selectTypyStudia("cs");
      typyStudia_en = stagCommonDataManager.selectTypyStudia("en");

      typyTerminu_cs = stagCommonDataManager.getTypyTerminu("cs");
      typyTerminu_en = stagCommonDataManager.getTypyTerminu("en");

      terminKdo_cs = stagCommonDataManager.getTerminyKdo("cs");
      terminKdo_en = stagCommonDataManager.getTerminyKdo("en");

      formyStudia_cs = stagCommonDataManager.selectFormyStudia("cs");
      formyStudia_en = stagCommonDataManager.selectFormyStudia("en");

      typyPraci_cs = stagCommonDataManager.selectTypyPraci("cs");
      typyPraci_en = stagCommonDataManager.selectTypyPraci("en");

      vztahyKPraci_cs = stagCommonDataManager.selectVztahyKPraci("cs");
      vztahyKPraci_en = stagCommonDataManager.selectVztahyKPraci("en");

      oblasti_cs = stagCommonDataManager.selectOblasti("cs");
      oblasti_en = stagCommonDataManager.selectOblasti("en");

      typy_tydnu_cs = stagCommonDataManager.selectTypyTydnu("cs");
      typy_tydnu_en = stagCommonDataManager.selectTypyTydnu("en");

      typyPlatnostiZkousky_cs = stagCommonDataManager.selectPlatnostiZkousek("cs");
      typyPlatnostiZkousky_en = stagCommonDataManager.selectPlatnostiZkousek("en");

      jazyky_cs = stagCommonDataManager.getJazyky("cs");
      jazyky_en = stagCommonDataManager.getJazyky("en");

      typyZkousek_cs = stagCommonDataManager.getTypyZkousek("cs");
      typyZkousek_en = stagCommonDataManager.getTypyZkousek("en");

      typyAkreditaci_cs = stagCommonDataManager.getTypyAkreditaci("cs");
      typyAkreditaci_en = stagCommonDataManager.getTypyAkreditaci("en");

      hodnoceni_cs = stagCommonDataManager.getZnamky("cs");
      hodnoceni_en = stagCommonDataManager.getZnamky("en");

      slovniHodnoceni_cs = stagCommonDataManager.getSlovniHodnoceni("cs");
      slovniHodnoceni_en = stagCommonDataManager.getSlovniHodnoceni("en");

      // Also passes the web service URL to WebServicesUtils. Because this sits inside the load, it
      // repeats on every retry until a pass succeeds.
      String webServicesServerUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
      WebServicesUtils.setWebServicesServerUrl(webServicesServerUrl);
      logger.info("Nastavena cesta k webservice serveru: " + webServicesServerUrl);

      String pom = parametryStaguManager.selectTextovyParametrUniv("VKP_NEODEVZDANE_PO_PRIHLASENI");
      // "A" gives true, while "N", an empty string or null give false.
      paramVKPNeodevzdaneJenPrihlasenemu = !HelperFunctions.isEmpty(pom) && !"N".equals(pom);

      // Assigned last, so the flag turns true only when every earlier step finished without an
      // exception and the year was present.
      cachesInitialized = rok != null;

    } catch (Exception e) {
      // Any failure is logged and swallowed. Fields assigned before the failure keep their new
      // values, later fields keep their old ones, and the flag stays false, so the next call
      // retries from the start.
      CommonUtils.logException(e, logger);
    }
  }

  public static String getZkrDne(Date date) {
    // Joda's getDayOfWeek returns 1 for Monday through 7 for Sunday, so den - 1 indexes dny_cs
    // directly. The result is always the Czech abbreviation.
    int den = LocalDateTime.fromDateFields(date).getDayOfWeek();
    return dny_cs[den - 1];
  }

  // nacitani polozek jsou-li verejne nebo neverejne - kdyz je neverejna pak se nema zobrazovat
  public static void initViditelnost() {
    // A fresh map on each call, so calling this again drops earlier entries before reloading.
    viditelnost = new HashMap();
    String catalinaHome = HelperFunctions.getCatalinaHome();

    // Tries three fixed locations in order and keeps the first that exists. The third is chosen
    // without checking and is tested by the exists check below.
    File file = new File("C:/sw/prohlizeni-viditelnost.properties");
    if (!file.exists()) {
      file = new File("/opt/PORTAL-data/konfigurace/prohlizeni-viditelnost.properties");
      if (!file.exists()) {
        logger.info("Nenalezen soubor: /opt/PORTAL-data/konfigurace/prohlizeni-viditelnost.properties");
        file = new File(catalinaHome + "/PORTAL-data/konfigurace/prohlizeni-viditelnost.properties");
      }
    }

    if (file.exists()) {
      logger.info("Nacitani verejnych a neverejnych polozek pro Prohlizeni: " + file.getAbsolutePath());
      Properties properties = new Properties();
      try {
        // A read failure becomes IllegalStateException. Because this runs from the static
        // initializer, the error surfaces as ExceptionInInitializerError when the class loads.
        properties.load(new FileInputStream(file));

        Enumeration<?> enumeration = properties.propertyNames();
        while (enumeration.hasMoreElements()) {
          String key = (String) enumeration.nextElement();
          String hodnota = (String) properties.get(key);
          // Keys and values are trimmed so stray whitespace in the file does not break the "N"
          // comparison in isViditelnostPlozky.
          viditelnost.put(key.trim(), hodnota.trim());
          if (isDebugEnabled) {
            logger.debug("Pridano nastaveni viditelnosti pro klic " + key + " = " + hodnota);
          }
        }
      } catch (IOException e) {
        throw new IllegalStateException("Chyba nacitani verejnych a neverejnych polozek pro Prohlizeni ze souboru.", e);
      }
    } else {
      // Without a file the map stays empty and every item counts as visible.
      logger.info("Nenalezen soubor: " + catalinaHome + "/PORTAL-data/konfigurace/prohlizeni-viditelnost.properties\"");
    }
  }

  public static boolean isViditelnostPlozky(String key) {
    // Only the exact value "N" hides an item. A missing key, any other value or a null map leaves
    // it visible.
    boolean result = true;
    if (viditelnost != null && "N".equals(viditelnost.get(key))) {
      result = false;
    }
    return result;
  }

  public static boolean isPrihlasenyUzivatel(HttpServletRequest request) {
    // Relies on the StagUserManager singleton to resolve the user from the request and asks
    // whether that user is logged in.
    return StagUserManager.getInstance().getStagUser(request).isLoggedIn();
  }
}
