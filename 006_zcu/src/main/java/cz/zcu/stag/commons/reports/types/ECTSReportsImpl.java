/*
 * Builds the input for ECTS mobility reports, either for an incoming student's stay
 * (getPrijezdDocument) or for a student's outgoing stay (getVyjezdDocument). Each call checks its
 * arguments and turns the optional code into a pattern. It then picks a template name and a filing
 * type from typDokumentu and loads a parameter map and a row list through StudentDAO. Finally it
 * adds the report title and any extra values for that type, and wraps everything in a ReportInput
 * with the school logo URL and the student's personal number. For transcripts,
 * vytvorObrazekSGradingScale draws the grading-scale diagram with Java2D and the result is stored
 * in the parameters as an in-memory PNG stream. All collaborators come in through setters and must
 * be set before either document method is called.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.Grade;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScale;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScaleData;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScaleGrafika;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika.Hodnoceni;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika.Svorka;
import cz.zcu.stag.commons.reports.ReportInput;
import cz.zcu.stag.dao.ects.PrijezdStudium;
import cz.zcu.stag.dao.ects.PrijezdyStudentaDAO;
import cz.zcu.stag.dao.ects.VyjezdStudenta;
import cz.zcu.stag.dao.ects.VyjezdyStudentaDAO;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.utils.DAORozvrhyUtils;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;

/**
 * 
 * Implementace prace s ECTS report/dokumentu
 * 
 */
public class ECTSReportsImpl implements ECTSReports {

  private final static Logger logger = Logger.getLogger(ECTSReportsImpl.class);

  /**
   * Read once when the class loads, so a later change of the logger level does not affect this
   * flag.
   */
  private final static boolean isDebugEnabled = logger.isDebugEnabled();

  /**
   * The collaborators below are injected through the setters and used without null checks. A call
   * made before they are set fails with a NullPointerException.
   */
  private StudentDAO studentDAO;

  private StagCommonDataManager stagCommonDataManager;

  private ParametryStaguManager parametryStaguManager;

  private PrijezdyStudentaDAO prijezdyStudentaDAO;

  private VyjezdyStudentaDAO vyjezdyStudentaDAO;

  /**
   * Do reportu pripoji URL adresu loga skoly
   * 
   * @param reportInput
   *          - vstup reportu
   */
  private void addLogoToReport(ReportInput reportInput) {
    // Without a parameter map there is nowhere to put the URL, so the logo is skipped silently and
    // no error is raised.
    if (reportInput.getParams() == null) {
      return;
    }
    // The logo URL is a university-wide text parameter. It is looked up on every call and not
    // cached.
    String ECTSLogoURL = parametryStaguManager.selectTextovyParametrUniv("WWW_LOGO_SKOLY");
    // An empty or missing value leaves the key absent, so the template sees no ECTSLogoURL
    // parameter at all rather than an empty string.
    if (!isEmpty(ECTSLogoURL)) {
      reportInput.getParams().put("ECTSLogoURL", ECTSLogoURL);
    }
  }

  /**
   * Vytvori novy ReportInput pro prijizdejici (cizi) studenty. Nacte potrebna
   * data a vlozi je do mapy parametru.
   * 
   * @param stagUser
   *          - login studenta
   * @param typDokumentu
   *          - typ ECTS dokumentu (LA, CH-LA, TOR, SAF, CFN)
   * @param stpsIdno
   *          - idno zaznamu, na ktery se pta
   * @param osCislo
   *          - pouziva se pro TOR a CFN
   * @param locale
   *          - lokalizace reportu
   * @param code
   *          - hledany code (vyuzito jen pro LA a CH-LA)
   * @return vstup pro report
   * @throws JRException
   *           - pri chybe JasperReports
   * @throws IOException
   *           - pokud pri zapisu obrazku dojde k chybe
   */
  public ReportInput getPrijezdDocument(String stagUser,
      String typDokumentu,
      Long stpsIdno,
      String osCislo,
      Locale locale,
      String code) throws JRException, IOException {

    // This check must come first, because every later branch compares typDokumentu by equals on
    // constant strings.
    if (typDokumentu == null) {
      throw new IllegalArgumentException("typDokumentu je null");
    }

    // The normalised code is only passed to the LA and CH-LA header queries; the other document
    // types ignore it.
    if (isEmpty(code)) {
      // Pokud tisknu LA, CH-LA, TOR, SAF, POR pro kodove prijezdy vzdy
      // vytisknu vsechno...
      code = "%";
    } else {
      // A code of exactly four characters becomes a pattern (see makeCode). A non-empty code of
      // any other length becomes null and is passed on as null.
      code = makeCode(code);
    }

    // TOR and CFN are keyed by personal number, so only the stay-based types need a stpsIdno.
    // Because this check runs before the type dispatch, an unknown type with a null stpsIdno fails
    // with "StpsIdno je null" and not with the invalid-type message.
    if (!("TOR".equals(typDokumentu) || "CFN".equals(typDokumentu))) {
      if (stpsIdno == null) {
        throw new IllegalArgumentException("StpsIdno je null");
      }
      // This lookup only confirms that the stay exists. The SAF branch reads the record again to
      // get its stpoIdno.
      PrijezdStudium studium = prijezdyStudentaDAO.selectPrijezdStudium(stpsIdno);
      if (studium == null) {
        throw new IllegalArgumentException("Kratkodoby prijezd se zadanym stpsIdno (" + stpsIdno
            + ") neexistuje!");
      }
    }

    boolean muze = true;

    String jasprPDF = null;
    Map params = null;
    List col = null;
    Long spisovkaTydoIdno = null;
    // Each branch sets the template name, the filing type, the header map and the row list. LA and
    // CH-LA run the same header query and differ only in the boolean passed to the course query
    // and in the title.
    if ("LA".equals(typDokumentu)) {
      jasprPDF = "ECTS-LA";
      params = studentDAO.selectEctsLACiziStudentZaklad(stpsIdno, code);
      col = studentDAO.selectEctsLACiziStudentPredmety(stpsIdno, true);
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_LA;
      if (params != null) {
        params.put("reportName", "Learning Agreement (ECTS)");
      }

    } else if ("CH-LA".equals(typDokumentu)) {
      jasprPDF = "ECTS-CHLA";
      params = studentDAO.selectEctsLACiziStudentZaklad(stpsIdno, code);
      col = studentDAO.selectEctsLACiziStudentPredmety(stpsIdno, false);
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_CHLA;
      if (params != null) {
        params.put("reportName", "Changes to original proposed study programme/learning agreement (ECTS)");
      }

    } else if ("SAF".equals(typDokumentu)) {
      jasprPDF = "ECTS-SAF";
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_SAF;

      PrijezdStudium pom = prijezdyStudentaDAO.selectPrijezdStudium(stpsIdno);

      if (pom != null) {
        params = studentDAO.selectEctsSAFCiziStudentZaklad(stpsIdno);
        // The application-form rows are selected by the stay's stpoIdno together with the stay id.
        // If the stay is not found, params stays null and the common check below throws.
        col = studentDAO.selectEctsSAFCiziStudentVyjezdy(new Long(pom.getStpoIdno()), stpsIdno);
        if (params != null) {
          params.put("reportName", "Student Application Form (ECTS)");
        }
      }

    } else if ("TOR".equals(typDokumentu)) {
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_TOR;
      if (osCislo == null) {
        throw new IllegalArgumentException("Pro tisk TOR musi byt zadane osobni cislo!");
      }

      /**
       * ECTS_TOR_PODPIS_ZA_SEZN_PREDM = A -> TOR2 Jinak TOR
       */

      String torPodpisy = parametryStaguManager.selectTextovyParametrOc(
          "ECTS_TOR_PODPIS_ZA_SEZN_PREDM", osCislo);
      // Only the exact value "A" of the per-student parameter switches to the ECTS-TOR2 template.
      // Null or any other value gives ECTS-TOR.
      if (torPodpisy == null || !"A".equals(torPodpisy)) {
        jasprPDF = "ECTS-TOR";
      } else {
        jasprPDF = "ECTS-TOR2";
      }

      // The transcript header and course rows are keyed by personal number alone, not by stpsIdno.
      params = studentDAO.selectEctsToRCiziStudentZaklad(osCislo);
      col = studentDAO.selectEctsToRCiziStudentPredmety(osCislo);

      if (params != null) {
        List hodnoceni = studentDAO.selectEctsToRCiziStudentHodnoceni();
        params.put("grade", getStringWithGrade(hodnoceni));
        params.put("reportName", "Transcript Of Records (ECTS)");

        // For example, 7 course rows give pocetPredmetu 7, and a null list gives 0.
        params.put("pocetPredmetu", col != null ? new Integer(col.size()) : new Integer(0));

        // The total counts only the completed courses, so it can be lower than the sum over all
        // the rows in col.
        BigDecimal celkemKreditu = getCelkovyPocetKreditu(col);
        params.put("celkemKreditu", celkemKreditu);

        List gradingList = studentDAO.selectEctsToRCiziStudentGradningScale(osCislo);

        // The picture title is taken from the second row's AN_NADPIS. With fewer than two rows,
        // including a null or single-row list, the fixed English title is used.
        if (gradingList != null && gradingList.size() >= 2) {
          params.put("nadpisKObrazku", ((Map) gradingList.get(1)).get("AN_NADPIS"));
        } else {
          params.put("nadpisKObrazku", "ECTS grading scale:");
        }

        // Null comes back for a null or empty grading list. In that case gradingScaleImg is not
        // set at all.
        BufferedImage bi = vytvorObrazekSGradingScale(gradingList);
        if (bi != null) {
          // Bytestream, abychom se nemuseli ukladat na disk
          ByteArrayOutputStream bos = new ByteArrayOutputStream(32000);
          // The PNG bytes are copied into a fresh input stream, so the report reads the image from
          // memory. The 32000-byte initial capacity grows if the image is larger.
          ImageIO.write(bi, "png", bos);
          ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
          params.put("gradingScaleImg", bis);

        }
      }

    } else if ("CFN".equals(typDokumentu)) {
      // CFN uses the same header and course queries as TOR but adds only the grade text and the
      // title. It has no course count, credit total or grading picture.
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_CFN;
      if (osCislo == null) {
        throw new IllegalArgumentException("Pro tisk CFN musi byt zadane osobni cislo!");
      }

      jasprPDF = "ECTS-CFN";
      params = studentDAO.selectEctsToRCiziStudentZaklad(osCislo);
      col = studentDAO.selectEctsToRCiziStudentPredmety(osCislo);

      if (params != null) {
        List hodnoceni = studentDAO.selectEctsToRCiziStudentHodnoceni();
        params.put("grade", getStringWithGrade(hodnoceni));
        params.put("reportName", "Confirmation (ECTS)");

      }

    } else {
      throw new IllegalArgumentException("Neplatny typDokumentu (" + typDokumentu + "). Platne typy: " + "LA" + ", " + "CH-LA" + ", " + "TOR" + ", " + "SAF" + ", " + "CFN");
    }
    // A null map here means the DAO found nothing for a valid type, or that the SAF stay lookup
    // failed. It is logged and then reported to the caller as an invalid argument.
    if (params == null) {
      String text = "Chybne nacteni ECTS sestavy (params == null): StpsIdno = " + stpsIdno
          + " , typDokumentu = " + typDokumentu;
      logger.error(text);
      throw new IllegalArgumentException(text);
    }

    // The personal number passed here is the osCislo argument, which is null for LA, CH-LA and SAF
    // unless the caller supplied one.
    ReportInput reportInput = new ReportInput(jasprPDF, params, col, locale, spisovkaTydoIdno, osCislo);
    addLogoToReport(reportInput);

    // Parametr login - osobni cislo studenta
    if (osCislo != null) {
      // This overwrites any "login" value the DAO map already held. Without a personal number the
      // key is left as loaded.
      reportInput.getParams().put("login", osCislo);
    }
    return reportInput;
  }

  /**
   * Vrati celkovy pocet kreditu u ziskanych kreditu v ECTS (jen splnene
   * predmety)
   * 
   * @param col
   *          - vstupni sestava splnenych a nesplnenych predmetu
   * @return pocet kreditu
   */
  private static BigDecimal getCelkovyPocetKreditu(List<Map> col) {
    // The credits are summed as a float and converted once at the end. For example, rows with
    // (splneny_predmet, course_ECTS_credit) of (1, 5), (0, 4) and (1, 3) give 8.
    float pom = 0;
    int i = 1;
    if (col != null) {
      for (Map predmet : col) {
        // Each row must hold both keys as BigDecimal. A missing value or another type makes the
        // cast or the intValue call throw, and this stops the whole report.
        if (((BigDecimal) predmet.get("splneny_predmet")).intValue() == 1) {
          pom += ((BigDecimal) predmet.get("course_ECTS_credit")).floatValue();
        }
      }
    }
    // A null or empty list gives zero.
    return new BigDecimal(pom);
  }



  public ReportInput getVyjezdDocument(String stagUser,
      String typDokumentu,
      Long stvyIdno,
      Locale locale,
      String code) throws JRException, IOException {
    if (typDokumentu == null) {
      throw new IllegalArgumentException("typDokumentu je null");
    }

    if (isEmpty(code)) {
      // Pokud tisknu LA, CH-LA, TOR, SAF, POR pro kodove vyjezdy vzdy
      // vytisknu vsechno...
      code = "%";
    } else {
      code = makeCode(code);
    }

    // Every document type here depends on the stay record, so it is loaded and checked before
    // dispatch. Its personal number is used for the TOR switch, the grading list, the SAF queries
    // and the login parameter.
    VyjezdStudenta vyjezd = vyjezdyStudentaDAO.selectVyjezdStudenta(stvyIdno);
    if (vyjezd == null) {
      throw new IllegalArgumentException("Kratkodoby vyjezd se zadanym stvyIdno (" + stvyIdno
          + ") neexistuje!");
    }
    // This personal number comes from the stay record and never from the caller, unlike
    // getPrijezdDocument where osCislo is an argument.
    String osCislo = vyjezd.getOsCislo();

    boolean muze = true;
    if (!muze) {
      throw new IllegalArgumentException("Kratkodoby vyjezd se zadanym stvyIdno (" + stvyIdno
          + ") existuje, avsak prihlaseny uzivatel nema pravo tisknout dokumenty tykajici se daneho studenta (" + osCislo + ") !");
    }

    String jasprPDF = null;
    Map params = null;
    List col = null;
    Long spisovkaTydoIdno = null;

    // LA and CH-LA mirror the incoming-student branches but use the home-student queries keyed by
    // stvyIdno.
    if ("LA".equals(typDokumentu)) {
      jasprPDF = "ECTS-LA";
      params = studentDAO.selectEctsLANasStudentZaklad(stvyIdno, code);
      col = studentDAO.selectEctsLANasStudentPredmety(stvyIdno, true);
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_LA;
      if (params != null) {
        params.put("reportName", "Learning Agreement (ECTS)");
      }

    } else if ("CH-LA".equals(typDokumentu)) {
      jasprPDF = "ECTS-CHLA";
      params = studentDAO.selectEctsLANasStudentZaklad(stvyIdno, code);
      col = studentDAO.selectEctsLANasStudentPredmety(stvyIdno, false);
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_CHLA;
      if (params != null) {
        params.put("reportName", "Changes to original proposed study programme/learning agreement (ECTS)");
      }

    } else if ("TOR".equals(typDokumentu)) {
      // The template is chosen by the same rule as for incoming students, checked against the
      // student who owns the stay.
      String torPodpisy = parametryStaguManager.selectTextovyParametrOc(
          "ECTS_TOR_PODPIS_ZA_SEZN_PREDM", osCislo);
      if (torPodpisy == null || !"A".equals(torPodpisy)) {
        jasprPDF = "ECTS-TOR";
      } else {
        jasprPDF = "ECTS-TOR2";
      }

      params = studentDAO.selectEctsToRNasStudentZaklad(stvyIdno);
      col = studentDAO.selectEctsToRNasStudentPredmety(stvyIdno);
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_TOR;

      if (params != null) {
        List hodnoceni = studentDAO.selectEctsToRNasStudentHodnoceni();
        params.put("grade", getStringWithGrade(hodnoceni));
        params.put("reportName", "Transcript Of Records (ECTS)");

        params.put("pocetPredmetu", col != null ? new Integer(col.size()) : new Integer(0));

        BigDecimal celkemKreditu = getCelkovyPocetKreditu(col);
        params.put("celkemKreditu", celkemKreditu);

        // Unlike the incoming case, the grading scale is selected by both the personal number and
        // the stay id. The picture title and image follow the same rules as above.
        List gradingList = studentDAO.selectEctsToRNasStudentGradningScale(osCislo, stvyIdno);

        if (gradingList != null && gradingList.size() >= 2) {
          params.put("nadpisKObrazku", ((Map) gradingList.get(1)).get("AN_NADPIS"));
        } else {
          params.put("nadpisKObrazku", "ECTS grading scale:");
        }

        BufferedImage bi = vytvorObrazekSGradingScale(gradingList);
        if (bi != null) {
          // Bytestream, abychom se nemuseli ukladat na disk
          ByteArrayOutputStream bos = new ByteArrayOutputStream(32000);
          ImageIO.write(bi, "png", bos);
          ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
          params.put("gradingScaleImg", bis);

        }
      }

    } else if ("SAF".equals(typDokumentu)) {
      jasprPDF = "ECTS-SAF";
      // SAF header and rows are both selected by personal number and stay id.
      params = studentDAO.selectEctsSAFNasStudentZaklad(osCislo, stvyIdno);
      col = studentDAO.selectEctsSAFNasStudentVyjezdy(osCislo, stvyIdno);
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_SAF;

      if (params != null) {
        params.put("reportName", "Student Application Form (ECTS)");
      }

    } else if ("POR".equals(typDokumentu)) {
      /*
       * Informacni strukura o POF
       */
      jasprPDF = "ECTS-POF";
      // POR and POR2 share the ECTS-POF template and its header query. They differ in the course
      // queries, in the tag passed to the list conversion ("PoR" or "RoR"), in the filing type and
      // in the typ_pof flag.
      params = studentDAO.selectEctsPoFZaklad(stvyIdno);
      // The completed-course rows are converted by DAORozvrhyUtils using the key column pk_klic_jz
      // and the link column fk_klic_nahraz_predm before they become the main data rows.
      col = DAORozvrhyUtils.prevedListESTSPOF(studentDAO.selectEctsPoFAbsolvovanePredmety(stvyIdno),
          "pk_klic_jz", "fk_klic_nahraz_predm", "PoR");
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_POR;

      if (params != null) {
        params.put("reportName", "Proof of Recognition (ECTS)");
        params.put("ects_hodn_to_loc_hodn", stagCommonDataManager.getECTSHodnoceniToLokalniHodnoceni());
        // The replaced courses are wrapped as a JasperReports map data source, so the template can
        // feed them to a subreport or table as a separate data set.
        params.put("nahrazPredm",
            new JRMapCollectionDataSource(studentDAO.selectEctsPoFNahrazenePredmety(stvyIdno)));
      }

    } else if ("POR2".equals(typDokumentu)) {
      /*
       * Informacni strukura o POF2
       * 
       * PoR jako Proposal of Recognition
       */
      jasprPDF = "ECTS-POF";
      // Same layout as POR, but the course data comes from the PoF2 queries.
      params = studentDAO.selectEctsPoFZaklad(stvyIdno);
      col = DAORozvrhyUtils.prevedListESTSPOF(
          studentDAO.selectEctsPoF2AbsolvovanePredmety(stvyIdno), "pk_klic_jz",
          "fk_klic_nahraz_predm", "RoR");
      spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_POR2;

      if (params != null) {
        params.put("reportName", "Proposal of Recognition (ECTS)");
        // This flag is set only for POR2. POR leaves typ_pof unset, which is how the shared
        // template can tell the two apart.
        params.put("typ_pof", "2");
        params.put("ects_hodn_to_loc_hodn", stagCommonDataManager.getECTSHodnoceniToLokalniHodnoceni());
        params.put("nahrazPredm",
            new JRMapCollectionDataSource(studentDAO.selectEctsPoF2NahrazenePredmety(stvyIdno)));
      }

    } else {
      throw new IllegalArgumentException("Neplatny typDokumentu (" + typDokumentu + "). Platne typy: " + "LA" + ", " + "CH-LA" + ", " + "TOR" + ", " + "SAF" + ", " + "POR" + ", " + "POR2");
    }
    // Unlike getPrijezdDocument, the stay is known to exist at this point, so a null map means the
    // type-specific header query returned nothing.
    if (params == null) {
      String text = "Chybne nacteni ECTS sestavy (params == null): StvyIdno = " + stvyIdno
          + " , typDokumentu = " + typDokumentu;
      logger.error(text);
      throw new IllegalArgumentException(text);
    }

    // The personal number passed here is the one read from the stay record again, the same value
    // as osCislo.
    ReportInput reportInput = new ReportInput(jasprPDF, params, col, locale, spisovkaTydoIdno,
        vyjezd.getOsCislo());
    addLogoToReport(reportInput);

    // Parametr login - osobni cislo studenta
    if (osCislo != null) {
      // osCislo comes from the stay record and may still be null if the record has none, in which
      // case the key is left unset.
      reportInput.getParams().put("login", osCislo);
    }
    return reportInput;
  }

  /**
   * Vrati retezec, kde kazdy radek obsahuje hodnotu "grade" jednoho zaznamu
   * hodnoceni.
   * 
   * @param hodnoceni
   *          - list hodnoceni
   * @return retezec popisu hodnoceni oddelenych koncem radku, nebo null
   */
  private String getStringWithGrade(List hodnoceni) {
    // For grades "A" and "B" the result is "A\nB". A null or empty list returns null, not an empty
    // string.
    String result = null;
    Map pom = null;
    if (hodnoceni != null) {
      for (int i = 0; i < hodnoceni.size(); i++) {
        pom = (Map) hodnoceni.get(i);
        // The first value is assigned directly and later ones are appended with a line break, so
        // the text has no leading or trailing newline.
        if (i == 0) {
          result = (String) pom.get("grade");
        } else {
          result += "\n" + pom.get("grade");
        }
      }
    }
    return result;
  }

  /**
   * For example, "ABCD" becomes "A_B_C_D%", with "_" between the characters and a trailing "%".
   * Any input that is not exactly four characters, including null, returns null.
   */
  private String makeCode(String paramCode) {
    String code = null;
    if (paramCode != null && paramCode.length() == 4) {
      code = paramCode.charAt(0) + "_" + paramCode.charAt(1) + "_" + paramCode.charAt(2) + "_" + paramCode.charAt(3) + "%";
    }
    return code;

  }

  /**
   * Nastavi propojeni s databazi.
   * 
   * @param studentDAO
   *          - DAO Manager
   */
  public void setStudentDAO(StudentDAO studentDAO) {
    this.studentDAO = studentDAO;
  }

  /**
   * 
   * @param stagCommonDataManager
   *          The stagCommonDataManager to set.
   */
  public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
    this.stagCommonDataManager = stagCommonDataManager;
  }

  /**
   * 
   * @param parametryStaguManager
   *          The parametryStaguManager to set.
   */
  public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
    this.parametryStaguManager = parametryStaguManager;
  }

  public void setPrijezdyStudentaDAO(PrijezdyStudentaDAO prijezdyStudentaDAO) {
    this.prijezdyStudentaDAO = prijezdyStudentaDAO;
  }

  public void setVyjezdyStudentaDAO(VyjezdyStudentaDAO vyjezdyStudentaDAO) {
    this.vyjezdyStudentaDAO = vyjezdyStudentaDAO;
  }

  /**
   * Only null and zero length count as empty, so a string of spaces is treated as a value.
   */
  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /**
   * Vytvori obrazek s grading-scale
   * 
   * @param gradingList
   *          - list gradingscale
   * @return Instanci BufferedImage obrazku gradingscale
   */
  public BufferedImage vytvorObrazekSGradingScale(List gradingList) {
    // The list is regrouped by GradingScaleData into one or more scales. Each scale is laid out as
    // one row of coloured segments with brackets below it, and one bracket spanning all students
    // closes the picture.
    if (gradingList != null && gradingList.size() > 0) {
      GradingScaleData diagramData = GradingScaleData.geGradingScale(gradingList);
      GradingScaleGrafika diagramGraficky = new GradingScaleGrafika();
      GradingScale gradingScale = null;
      Grade grade = null;
      int startPoziceX = 0;
      int startPoziceY = 0;
      int poziceX = 0;
      int poziceY = 0;
      // The label column is about five pixels per character of the longest scale name. For
      // example, a 10-character name gives 50, and the segments then start at x = 70.
      int posunNazvem = diagramData.getNejdelsiNazevGradingScale().length() * 5;
      boolean zapINeusp = false;
      // Each row starts again at the left edge. poziceY only grows, by the amount added at the end
      // of each pass.
      for (int i = 0; i < diagramData.getPocetGradingScale(); i++) {
        poziceX = startPoziceX;
        gradingScale = diagramData.getGradingScale(i);
        // Vytvorim nazev gradingScale
        diagramGraficky.add(new Text(gradingScale.getNazev(),
            poziceX,
            poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH / 2 + 3,
            Color.black,
            null,
            10,
            false));
        // 20px odstup...
        poziceX = posunNazvem + 20;
        // The flag is reset for each scale, and it is set when any grade in the scale counts
        // failures toward 100%. After the inner loop it decides the two brackets: the "successful"
        // bracket ends one segment before poziceX, and the "failed" bracket spans that last
        // segment plus a 2 px gap. The segment is 42 px when the flag is clear, or else as wide as
        // the last grade drawn.
        zapINeusp = false;
        for (int j = 0; j < gradingScale.getPocetGrade(); j++) {
          grade = gradingScale.getGrade(j);
          // Once set, the flag stays set for the rest of this scale even if later grades do not
          // count failures.
          if (!zapINeusp && grade.isDo100ZapocitavatINeuspesne()) {
            zapINeusp = true;
          }

          // Rozdeleni na potrebna jednoprocenta. Zapocitavaji se takto
          // rozdelena
          // i neuspesna hodnoceni...
          if (!grade.isUspesneHodnoceni() && !grade.isDo100ZapocitavatINeuspesne()) {
            // Nezapocitavane neuspesne hodnoceni ma pevnou sirku 42 px
            diagramGraficky.add(new Hodnoceni(poziceX,
                poziceY,
                GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH,
                42,
                grade.getPopisHodnoceni(),
                i == 0 ? Math.round(grade.getRozsah()) + "%" : grade.getRozsah() + "%",
                grade.isUspesneHodnoceni() || grade.isDo100ZapocitavatINeuspesne(),
                Color.black,
                null));
            // A failing grade that does not count toward 100% takes a fixed 42 px slot whatever
            // its range, so it sits outside the 100-percent width of the other segments.
            poziceX += 42;

          } else {
            // Other grades are as wide as their percentage times the pixels per percent. The
            // percent label is rounded only in the first scale (i == 0), and later scales show the
            // raw range.
            diagramGraficky.add(new Hodnoceni(poziceX,
                poziceY,
                GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH,
                Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah()),
                grade.getPopisHodnoceni(),
                i == 0 ? Math.round(grade.getRozsah()) + "%" : grade.getRozsah() + "%",
                grade.isUspesneHodnoceni() || grade.isDo100ZapocitavatINeuspesne(),
                Color.black,
                null));
            // The same rounded width is added to x, so the next segment starts exactly where this
            // one ends.
            poziceX += Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah());
          }

        }
        // SVORKY
        // Uspesni studenti
        diagramGraficky.add(new Svorka(startPoziceX + posunNazvem + 20,
            poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3,
            poziceX
                - (!zapINeusp ? 42 : Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah())),
            poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3,
            "Successful students / \u00dasp\u011b\u0161n\u00ed studenti" + (!zapINeusp ? " = 100%" : ""),
            Color.black,
            null));
        // Neuspesni studenti
        diagramGraficky.add(new Svorka(2 + poziceX
            - (!zapINeusp ? 42 : Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah())),
            poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3,
            poziceX,
            poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3,
            "Failed/Ne\u00fasp. stud.",
            Color.black,
            null));
        // The next row moves down by the bar height plus the gap. A row that is not the last also
        // adds the bracket height plus 15 px, so the last row leaves room only for the closing
        // "all students" bracket. That bracket uses the flag of the last scale: it adds 42 px and
        // a "= 100%" suffix exactly when that scale has no failing grade counted toward 100%.
        poziceY += GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH
            + GradingScaleGrafika.MEZERA_MEZI_GRADING_SCALE_V_PIXLECH
            + (diagramData.getPocetGradingScale() == i + 1 ? 0 : GradingScaleGrafika.VYSKA_SVORKY_S_POPISEM + 15);
      }
      // Vsichni studenti
      diagramGraficky.add(new Svorka(startPoziceX + posunNazvem + 20,
          poziceY + 23,
          startPoziceX + posunNazvem + 20 + 100 * GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH
              + (!zapINeusp ? 42 : 0),
          poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 23,
          "All enrolled students / V\u0161ichni zapsan\u00ed studenti" + (!zapINeusp ? "" : " = 100%"),
          Color.black,
          null));

      // Nejprve vytvorim prazdny obrazek a k nemu g2d
      int width = diagramGraficky.getSirkaDiagramu() + 30;
      int height = diagramGraficky.getVyskaDiagramu() + 10;
      // Pomoci BufferedImage a Graphics2d vytvorim obrazek a vykreslim do
      // nej
      // diagram kreslenim na Graphics2D.
      BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      // The image is the diagram's own size plus a 30 px right margin and a 10 px bottom margin.
      Graphics2D g2 = bi.createGraphics();
      // Bila barva pozadi
      g2.setColor(Color.white);
      // A new TYPE_INT_RGB image starts black, so the whole area is painted white before drawing.
      g2.fillRect(0, 0, width, height);

      // Vyvorim font aby se vypisoval vyhlazene
      Font f = g2.getFont();
      Font font = null;
      // Times is loaded from a TrueType file on the classpath, so the text looks the same whatever
      // fonts the server has installed.
      try {
        font = Font.createFont(Font.TRUETYPE_FONT,
            new ClassPathResource("times.ttf").getInputStream());
      } catch (Exception e) {
        logger.warn("Nenacten soubor times.ttf s fontem, ktery by mel byt soucasti portletove aplikace.",
            e);
        // If the file is missing or unreadable, the system Times New Roman is used, with the
        // graphics context's default style and size.
        font = new Font("Times New Roman", f.getStyle(), f.getSize());
      }

      g2.setFont(font);
      // Text antialiasing has to be set before vykresliDiagram draws on g2, so that the labels are
      // smoothed.
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
          RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      // Vykreslit diagram do kontextu g2
      diagramGraficky.vykresliDiagram(g2);
      // The Graphics2D is not disposed here. The finished image is returned to the caller, which
      // encodes it as a PNG.
      return bi;

    }
    // Returned for a null or empty grading list. Callers then skip the image parameter.
    return null;
  }

}
