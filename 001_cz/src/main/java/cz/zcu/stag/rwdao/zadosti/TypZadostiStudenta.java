/*
 * Holds one configured type of student request, filled from a database row by loadFromResultSet,
 * which returns the same object so a caller can create and load it in one expression. Most
 * single-letter database flags become booleans at load time, while the attachment and print
 * settings stay raw strings that the isMoznost and isPovinnost methods read on each call. The
 * language-aware text getters fall back from the English value to the Czech one.
 * getInstanceRozhodujeVPade picks one of three static maps by grammatical case, looks up the
 * decider code of the first or second instance, and resolves the resulting key through the
 * supplied ResourceInfo, using getDefaultInstanceKey when the code is unknown.
 */
package cz.zcu.stag.rwdao.zadosti;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Instances are mutable and unsynchronized; loadFromResultSet overwrites every field from the
 * current row, while the setters change single values and leave the derived flags as they were.
 */
public class TypZadostiStudenta {
  public final static String TYP_ZADOSTI_JINA = "JINE";

  /**
   * Key of the request type from column tyzaidno; it stays 0 until a row is loaded.
   */
  private long tyzaIdno;
  private int poradi;
  private String nazevCs;
  private String nazevEn;
  private String popisCs;
  private String popisEn;
  /**
   * These flags are true only when the loaded column holds exactly "A"; katedraVyjadreni is the
   * exception and also accepts "O".
   */
  private boolean cilZadosti;
  private boolean ucitelVyjadreni;
  private boolean katedraVyjadreni;
  private boolean katedra2Vyjadreni;
  private boolean prodekanVyjadreni;
  /**
   * True when the matching INSTANCE_n_ROZHODUJE column was non-null at load time. Only
   * loadFromResultSet sets these, so setInstance1Rozhoduje and setInstance2Rozhoduje do not update
   * them.
   */
  private boolean instance1Rozhodnuti;
  private boolean instance2Rozhodnuti;
  private String platnost;
  /**
   * Null when the column is SQL NULL, kept apart from 0 by the getObject check in
   * loadFromResultSet.
   */
  private Long tydoIdnoZadost;
  private Long tydoIdnoRozhodnuti;
  /**
   * Decider and processor codes; the Rozhoduje values are the keys looked up in the ROZHODUJE
   * maps, for example "PD" or "SR".
   */
  private String instance1Zpracovava;
  private String instance1Rozhoduje;
  private String instance2Zpracovava;
  private String instance2Rozhoduje;
  /**
   * Raw code: "A" and "E" both allow attachments, and any other value, including null, forbids
   * them.
   */
  private String prilohaSmiStudentVlozit;
  /**
   * When true, isMoznostOdvolaniSeStudentem returns false even if a second-instance decider is
   * set.
   */
  private boolean poPrvniZaporneHned2Instance;
  /**
   * hodnota tiskZadosti udava, jak se pracuje s tiskovou sestavou zadosti. Moznosti:
   * <p>A - tisk zadosti je mozny a povinny.</p>
   * <p>X - tisk zadosti je mozny, ale neni povinny.</p>
   * <p>Ostatni hodnoty (vcetne null) - tisk zadosti se nenabizi.</p>
   */
  private String tiskZadosti;
  /**
   * Upozorneni pro studenta k zadosti daneho typu (cesky).
   */
  private String upozorneniProStudentaCs;
  /**
   * Upozorneni pro studenta k zadosti daneho typu (anglicky).
   * Pokud je prazdne, pouzijeme CS upozorneni.
   */
  private String upozorneniProStudentaEn;
  /**
   * Like the flags above, true only for "A"; the same holds for pdfZadostDoSpisovky.
   */
  private boolean prevzetiZadostiStudijniReferentkou;
  private String skupinaTypuZadosti;
  private String fakultaStudia;
  private String typStudia;
  private boolean pdfZadostDoSpisovky;
  private String nazevSouboruSFormularemKeStazeni;
  private String nazevSouboruSFormularemKeStazeniAn;
  /**
   * These Integers are null when the column is SQL NULL, which is not the same as 0;
   * prilohaMinPocet is checked against null before use in isPovinnostVlozitPrilohu.
   */
  private Integer pocetDnuNaVyrizeni;
  private Integer prilohaMaxPocet;
  private Integer prilohaMinPocet;
  private String instance1Pouceni;
  private String instance1Oduvodneni;
  private String instance2Pouceni;
  private String instance2Oduvodneni;
  private Integer pocetDnuNaOdvolani;
  private Integer kolikMuzeStPriraditPredm;
  private Integer predpisIdno;

  /**
   * Translation keys for the decider codes DE, PD, RE, PR, SR and SP, one map per grammatical
   * case: 1st, 2nd and 7th. All three maps hold the same six codes, so a code missing from one map
   * is missing from all of them.
   */
  public static final Map<String, String> ROZHODUJE_MAP_1_PAD = new HashMap<>(16);
  public static final Map<String, String> ROZHODUJE_MAP_2_PAD = new HashMap<>(16);
  public static final Map<String, String> ROZHODUJE_MAP_7_PAD = new HashMap<>(16);
  static {
    ROZHODUJE_MAP_1_PAD.put("DE", "common.Dekan");
    ROZHODUJE_MAP_1_PAD.put("PD", "common.Prodekan");
    ROZHODUJE_MAP_1_PAD.put("RE", "common.Rektor");
    ROZHODUJE_MAP_1_PAD.put("PR", "common.Prorektor");
    ROZHODUJE_MAP_1_PAD.put("SR", "common.Studijni.referent");
    ROZHODUJE_MAP_1_PAD.put("SP", "common.Referent");
    ROZHODUJE_MAP_2_PAD.put("DE", "common.dekana");
    ROZHODUJE_MAP_2_PAD.put("PD", "common.prodekana");
    ROZHODUJE_MAP_2_PAD.put("RE", "common.rektora");
    ROZHODUJE_MAP_2_PAD.put("PR", "common.prorektora");
    ROZHODUJE_MAP_2_PAD.put("SR", "common.studijniho.referenta");
    ROZHODUJE_MAP_2_PAD.put("SP", "common.referenta");
    ROZHODUJE_MAP_7_PAD.put("DE", "common.dekanem");
    ROZHODUJE_MAP_7_PAD.put("PD", "common.prodekanem");
    ROZHODUJE_MAP_7_PAD.put("RE", "common.rektorem");
    ROZHODUJE_MAP_7_PAD.put("PR", "common.prorektorem");
    ROZHODUJE_MAP_7_PAD.put("SR", "common.studijnim.referentem");
    ROZHODUJE_MAP_7_PAD.put("SP", "common.referentem");
  }

  /**
   * Metoda pro zjisteni textu urciciho rozhodujici instanci v zadanem padu.<br>
   * Pokud pro rozhodujici instanci neexistuje zaznam v mape daneho padu, pouzije se vychozi klic
   * podle instance a padu.
   *
   * @param instance
   *          1 nebo 2
   * @param pad
   *          1, 2 nebo 7
   * @param resourceInfo
   *          nabalovac zdroju
   * @return prelozeny text rozhodujici instance
   */
  public String getInstanceRozhodujeVPade(int instance, int pad, ResourceInfo resourceInfo) {
    // A case other than 1, 2 or 7 throws before the instance number is looked at, so pad 3 fails
    // for any instance.
    final Map<String, String> rozhodujeMap;
    switch (pad) {
    case 1:
      rozhodujeMap = ROZHODUJE_MAP_1_PAD;
      break;
    case 2:
      rozhodujeMap = ROZHODUJE_MAP_2_PAD;
      break;
    case 7:
      rozhodujeMap = ROZHODUJE_MAP_7_PAD;
      break;
    default:
      throw new IllegalStateException("Unexpected value: " + pad);
    }
    final String rozhodujiciInstance;
    switch (instance) {
    case 1:
      rozhodujiciInstance = this.instance1Rozhoduje;
      break;
    case 2:
      rozhodujiciInstance = this.instance2Rozhoduje;
      break;
    default: // pripadne prevadim jako by byla 2. instance, pro jistotu :-)
      rozhodujiciInstance = this.instance2Rozhoduje;
      break;
    }
    // A null or unknown decider code has no entry in the map, so the default key is used. The
    // default is computed on every call, even when the lookup finds a match. Example: instance 1,
    // pad 2 and instance1Rozhoduje "PD" give "common.prodekana", while the code "XX" gives
    // "student.zadosti.prvni.instance.2.pad".
    String resourceKey = rozhodujeMap.getOrDefault(rozhodujiciInstance, getDefaultInstanceKey(instance, pad));

    // Only the key is chosen here; the caller's ResourceInfo decides the language of the returned
    // text.
    return resourceInfo.getString(resourceKey);
  }

  /**
   *
   * @param instance
   *          1 nebo 2
   * @param pad
   *          1, 2 nebo 7
   * @return vychozi klic prekladu pro danou instanci a pad
   */
  public static String getDefaultInstanceKey(int instance, int pad) {

    // Any instance other than 1 falls through to the second-instance keys, and any pad other than
    // 1 or 2 gets the 7th-case key, so this method never throws. Example: instance 5 with pad 4
    // returns "student.zadosti.Druhou.instanci.7.pad".
    if (instance == 1) {
      return pad == 1 ? "student.zadosti.Prvni.instance.1.pad"
          : (pad == 2) ? "student.zadosti.prvni.instance.2.pad" : "student.zadosti.Prvni.instanci.7.pad";
    } else {
      return pad == 1 ? "student.zadosti.Druha.instance.1.pad"
          : (pad == 2) ? "student.zadosti.druhe.instance.2.pad" : "student.zadosti.Druhou.instanci.7.pad";
    }
  }

  /**
   * Reads the row the cursor currently points at, so the caller must first move the ResultSet onto
   * a row. A missing column raises SQLException partway through, and the fields assigned before it
   * keep their new values.
   */
  public TypZadostiStudenta loadFromResultSet(ResultSet rs) throws SQLException {
    this.nazevCs = rs.getString("nazev");
    this.nazevEn = rs.getString("nazev_an");
    this.popisCs = rs.getString("popis");
    this.popisEn = rs.getString("popis_an");
    this.tyzaIdno = rs.getLong("tyzaidno");
    this.poradi = rs.getInt("poradi");
    this.cilZadosti = "A".equals(rs.getString("cil_zadosti"));
    // Both "A" and "O" count as a department statement; the column is read twice to test the two
    // values.
    this.katedraVyjadreni = "A".equals(rs.getString("katedra_vyjadreni"))
        || "O".equals(rs.getString("katedra_vyjadreni"));
    this.katedra2Vyjadreni = "A".equals(rs.getString("katedra_2_vyjadreni"));
    this.ucitelVyjadreni = "A".equals(rs.getString("ucitel_vyjadreni"));
    this.prodekanVyjadreni = "A".equals(rs.getString("prodekan_vyjadreni"));
    // Comes from the same columns stored below as instance1Rozhoduje and instance2Rozhoduje. Any
    // non-null code counts as a decision, including one that has no entry in the ROZHODUJE maps.
    this.instance1Rozhodnuti = rs.getString("INSTANCE_1_ROZHODUJE") != null;
    this.instance2Rozhodnuti = rs.getString("INSTANCE_2_ROZHODUJE") != null;
    this.platnost = rs.getString("platnost");
    // getObject is checked first because getLong returns 0 for SQL NULL; the nullable Integer
    // columns further down use the same pattern.
    this.tydoIdnoZadost = rs.getObject("tydoidno_zadost") == null ? null : rs.getLong("tydoidno_zadost");
    this.tydoIdnoRozhodnuti = rs.getObject("tydoidno_rozhodnuti") == null ? null : rs.getLong("tydoidno_rozhodnuti");
    this.instance1Zpracovava = rs.getString("INSTANCE_1_ZPRACOVAVA");
    this.instance1Rozhoduje = rs.getString("INSTANCE_1_ROZHODUJE");
    this.instance2Zpracovava = rs.getString("INSTANCE_2_ZPRACOVAVA");
    this.instance2Rozhoduje = rs.getString("INSTANCE_2_ROZHODUJE");
    this.prilohaSmiStudentVlozit = rs.getString("PRILOHA_SMI_STUDENT_VLOZIT_NEW");
    this.poPrvniZaporneHned2Instance = "A".equals(rs.getString("PO_1_ZAPORNE_HNED_2_INSTANCE"));
    this.tiskZadosti = rs.getString("TISK_ZADOSTI");
    this.upozorneniProStudentaCs = rs.getString("UPOZORNENI_PRO_STUDENTA");
    this.upozorneniProStudentaEn = rs.getString("UPOZORNENI_PRO_STUDENTA_AN");
    this.prevzetiZadostiStudijniReferentkou = "A".equals(rs.getString("PREVZETI_ZADOSTI_SR"));
    this.skupinaTypuZadosti = rs.getString("SKUPINA");
    this.fakultaStudia = rs.getString("FAKULTA_STUDIA");
    this.typStudia = rs.getString("TYP_STUDIA");
    this.pdfZadostDoSpisovky = "A".equals(rs.getString("pdf_zadost_do_spis"));
    this.nazevSouboruSFormularemKeStazeni = rs.getString("NAZEV_FORMULARE");
    this.nazevSouboruSFormularemKeStazeniAn = rs.getString("NAZEV_FORMULARE_AN");
    this.pocetDnuNaVyrizeni = rs.getObject("POCET_DNU_NA_VYRIZENI") == null ? null
        : rs.getInt("POCET_DNU_NA_VYRIZENI");
    this.prilohaMaxPocet = rs.getObject("PRILOHA_MAX_POCET") == null ? null : rs.getInt("PRILOHA_MAX_POCET");
    this.prilohaMinPocet = rs.getObject("PRILOHA_MIN_POCET") == null ? null : rs.getInt("PRILOHA_MIN_POCET");
    this.instance1Pouceni = rs.getString("INSTANCE_1_POUCENI");
    this.instance1Oduvodneni = rs.getString("INSTANCE_1_ODUVODNENI");
    this.instance2Pouceni = rs.getString("INSTANCE_2_POUCENI");
    this.instance2Oduvodneni = rs.getString("INSTANCE_2_ODUVODNENI");
    this.pocetDnuNaOdvolani = rs.getObject("POCET_DNU_NA_ODVOLANI") == null ? null
        : rs.getInt("POCET_DNU_NA_ODVOLANI");
    this.kolikMuzeStPriraditPredm = rs.getInt("KOLIK_MUZE_ST_PRIRADIT_PREDM");
    this.predpisIdno = rs.getInt("PREDPIS_IDNO");

    return this;
  }

  /**
   * An appeal is possible only when HelperFunctions.isEmptyTrim finds a second-instance decider
   * code and the type does not pass straight to the second instance after a negative first
   * decision. Example: instance2Rozhoduje "RE" gives true while the flag is false and false once
   * the flag is true.
   */
  public boolean isMoznostOdvolaniSeStudentem() {
    return !HelperFunctions.isEmptyTrim(this.instance2Rozhoduje) && !this.poPrvniZaporneHned2Instance;
  }

  /**
   * A lang of "cs" in any letter case returns the Czech name as it is. Any other code, including
   * null, returns the English name, or the Czech one when HelperFunctions.isEmpty reports the
   * English name empty.
   */
  public String getNazev(String lang) {
    if ("cs".equalsIgnoreCase(lang)) {
      return nazevCs;
    } else {
      return HelperFunctions.isEmpty(nazevEn) ? nazevCs : nazevEn;
    }
  }

  public String getNazevEn() {
    return nazevEn;
  }

  public String getNazevCs() {
    return nazevCs;
  }

  /**
   * Uses the same language choice and fallback as getNazev, applied to the description.
   */
  public String getPopis(String lang) {
    if ("cs".equalsIgnoreCase(lang)) {
      return popisCs;
    } else {
      return HelperFunctions.isEmpty(popisEn) ? popisCs : popisEn;
    }
  }

  public String getPopisEn() {
    return popisEn;
  }

  public String getPopisCs() {
    return popisCs;
  }

  public long getTyzaIdno() {
    return tyzaIdno;
  }

  public int getPoradi() {
    return poradi;
  }

  public boolean isCilZadosti() {
    return cilZadosti;
  }

  public boolean isInstance1Rozhodnuti() {
    return instance1Rozhodnuti;
  }

  public boolean isKatedraVyjadreni() {
    return katedraVyjadreni;
  }

  public boolean isProdekanVyjadreni() {
    return prodekanVyjadreni;
  }

  public boolean isInstance2Rozhodnuti() {
    return instance2Rozhodnuti;
  }

  public String getPlatnost() {
    return platnost;
  }

  public void setPlatnost(String platnost) {
    this.platnost = platnost;
  }

  public Long getTydoIdnoZadost() {
    return tydoIdnoZadost;
  }

  public Long getTydoIdnoRozhodnuti() {
    return tydoIdnoRozhodnuti;
  }

  public String getInstance1Zpracovava() {
    return instance1Zpracovava;
  }

  public void setInstance1Zpracovava(String instance1Zpracovava) {
    this.instance1Zpracovava = instance1Zpracovava;
  }

  public String getInstance1Rozhoduje() {
    return instance1Rozhoduje;
  }

  public void setInstance1Rozhoduje(String instance1Rozhoduje) {
    this.instance1Rozhoduje = instance1Rozhoduje;
  }

  public String getInstance2Zpracovava() {
    return instance2Zpracovava;
  }

  public void setInstance2Zpracovava(String instance2Zpracovava) {
    this.instance2Zpracovava = instance2Zpracovava;
  }

  public String getInstance2Rozhoduje() {
    return instance2Rozhoduje;
  }

  public void setInstance2Rozhoduje(String instance2Rozhoduje) {
    this.instance2Rozhoduje = instance2Rozhoduje;
  }

  public String getPrilohaSmiStudentVlozit() {
    return prilohaSmiStudentVlozit;
  }

  public void setPrilohaSmiStudentVlozit(String prilohaSmiStudentVlozit) {
    this.prilohaSmiStudentVlozit = prilohaSmiStudentVlozit;
  }

  /**
   * True only for the codes "A" and "E"; null or any other code means the student cannot attach
   * files.
   */
  public boolean isMoznostVlozitPrilohu() {
    return "A".equals(prilohaSmiStudentVlozit) || "E".equals(prilohaSmiStudentVlozit);
  }

  /**
   * Attachments are required only when attaching is allowed and prilohaMinPocet is at least 1.
   * Example: code "E" with a minimum of 0 or null is optional, while a minimum of 2 makes it
   * required. prilohaMaxPocet plays no part in this check.
   */
  public boolean isPovinnostVlozitPrilohu() {
    return (("A".equals(prilohaSmiStudentVlozit) || "E".equals(prilohaSmiStudentVlozit)) && prilohaMinPocet != null
        && prilohaMinPocet > 0);
  }

  public boolean isPoPrvniZaporneHned2Instance() {
    return poPrvniZaporneHned2Instance;
  }

  public void setPoPrvniZaporneHned2Instance(boolean poPrvniZaporneHned2Instance) {
    this.poPrvniZaporneHned2Instance = poPrvniZaporneHned2Instance;
  }

  public String getTiskZadosti() {
    return tiskZadosti;
  }

  public void setTiskZadosti(String tiskZadosti) {
    this.tiskZadosti = tiskZadosti;
  }

  /**
   * Tisk zadosti je mozny pro hodnoty tiskZadosti A a X.
   *
   * @return true, pokud je tisk zadosti mozny
   */
  public boolean isMoznostTiskuZadosti() {
    return "A".equals(tiskZadosti) || "X".equals(tiskZadosti);
  }

  /**
   * Tisk zadosti je povinny pouze pro hodnotu tiskZadosti A.
   *
   * @return true, pokud je tisk zadosti povinny
   */
  public boolean isPovinnostTiskuZadosti() {
    return "A".equals(tiskZadosti);
  }

  /**
   * Uses the same fallback as getNazev; this getter is what applies the rule from the field
   * comment that an empty English notice means the Czech one is shown.
   */
  public String getUpozorneniProStudenta(String lang) {
    if ("cs".equalsIgnoreCase(lang)) {
      return upozorneniProStudentaCs;
    } else {
      return HelperFunctions.isEmpty(upozorneniProStudentaEn) ? upozorneniProStudentaCs : upozorneniProStudentaEn;
    }
  }

  public String getUpozorneniProStudentaCs() {
    return upozorneniProStudentaCs;
  }

  public void setUpozorneniProStudentaCs(String upozorneniProStudentaCs) {
    this.upozorneniProStudentaCs = upozorneniProStudentaCs;
  }

  public String getUpozorneniProStudentaEn() {
    return upozorneniProStudentaEn;
  }

  public void setUpozorneniProStudentaEn(String upozorneniProStudentaEn) {
    this.upozorneniProStudentaEn = upozorneniProStudentaEn;
  }

  public boolean isPrevzetiZadostiStudijniReferentkou() {
    return prevzetiZadostiStudijniReferentkou;
  }

  public void setPrevzetiZadostiStudijniReferentkou(boolean prevzetiZadostiStudijniReferentkou) {
    this.prevzetiZadostiStudijniReferentkou = prevzetiZadostiStudijniReferentkou;
  }

  public String getSkupinaTypuZadosti() {
    return skupinaTypuZadosti;
  }

  public void setSkupinaTypuZadosti(String skupinaTypuZadosti) {
    this.skupinaTypuZadosti = skupinaTypuZadosti;
  }

  public String getFakultaStudia() {
    return fakultaStudia;
  }

  public void setFakultaStudia(String fakultaStudia) {
    this.fakultaStudia = fakultaStudia;
  }

  public String getTypStudia() {
    return typStudia;
  }

  public void setTypStudia(String typStudia) {
    this.typStudia = typStudia;
  }

  public boolean isPdfZadostDoSpisovky() {
    return pdfZadostDoSpisovky;
  }

  public void setPdfZadostDoSpisovky(boolean pdfZadostDoSpisovky) {
    this.pdfZadostDoSpisovky = pdfZadostDoSpisovky;
  }

  /**
   * Unlike getNazev, the language check here is case sensitive, so "CS" takes the English branch.
   * StringUtils.defaultString returns the Czech file name only when the English one is null, not
   * when it is empty.
   */
  public String getNazevSouboruSFormularemKeStazeni(String lang) {
    if ("cs".equals(lang)) {
      return nazevSouboruSFormularemKeStazeni;
    } else {
      return StringUtils.defaultString(nazevSouboruSFormularemKeStazeniAn, nazevSouboruSFormularemKeStazeni);
    }
  }

  public String getNazevSouboruSFormularemKeStazeni() {
    return nazevSouboruSFormularemKeStazeni;
  }

  public void setNazevSouboruSFormularemKeStazeniAn(String nazevSouboruSFormularemKeStazeniAn) {
    this.nazevSouboruSFormularemKeStazeniAn = nazevSouboruSFormularemKeStazeniAn;
  }

  public String getNazevSouboruSFormularemKeStazeniAn() {
    return nazevSouboruSFormularemKeStazeniAn;
  }

  public void setNazevSouboruSFormularemKeStazeni(String nazevSouboruSFormularemKeStazeni) {
    this.nazevSouboruSFormularemKeStazeni = nazevSouboruSFormularemKeStazeni;
  }

  public boolean isKatedra2Vyjadreni() {
    return katedra2Vyjadreni;
  }

  public void setKatedra2Vyjadreni(boolean katedra2Vyjadreni) {
    this.katedra2Vyjadreni = katedra2Vyjadreni;
  }

  public boolean isUcitelVyjadreni() {
    return ucitelVyjadreni;
  }

  public void setUcitelVyjadreni(boolean ucitelVyjadreni) {
    this.ucitelVyjadreni = ucitelVyjadreni;
  }

  public Integer getPocetDnuNaVyrizeni() {
    return pocetDnuNaVyrizeni;
  }

  public void setPocetDnuNaVyrizeni(Integer pocetDnuNaVyrizeni) {
    this.pocetDnuNaVyrizeni = pocetDnuNaVyrizeni;
  }

  public Integer getPrilohaMaxPocet() {
    return prilohaMaxPocet;
  }

  public void setPrilohaMaxPocet(Integer prilohaMaxPocet) {
    this.prilohaMaxPocet = prilohaMaxPocet;
  }

  public Integer getPrilohaMinPocet() {
    return prilohaMinPocet;
  }

  public void setPrilohaMinPocet(Integer prilohaMinPocet) {
    this.prilohaMinPocet = prilohaMinPocet;
  }

  public String getInstance1Pouceni() {
    return instance1Pouceni;
  }

  public void setInstance1Pouceni(String instance1Pouceni) {
    this.instance1Pouceni = instance1Pouceni;
  }

  public String getInstance1Oduvodneni() {
    return instance1Oduvodneni;
  }

  public void setInstance1Oduvodneni(String instance1Oduvodneni) {
    this.instance1Oduvodneni = instance1Oduvodneni;
  }

  public String getInstance2Pouceni() {
    return instance2Pouceni;
  }

  public void setInstance2Pouceni(String instance2Pouceni) {
    this.instance2Pouceni = instance2Pouceni;
  }

  public String getInstance2Oduvodneni() {
    return instance2Oduvodneni;
  }

  public void setInstance2Oduvodneni(String instance2Oduvodneni) {
    this.instance2Oduvodneni = instance2Oduvodneni;
  }

  public Integer getPocetDnuNaOdvolani() {
    return pocetDnuNaOdvolani;
  }

  public void setPocetDnuNaOdvolani(Integer pocetDnuNaOdvolani) {
    this.pocetDnuNaOdvolani = pocetDnuNaOdvolani;
  }

  public Integer getKolikMuzeStPriraditPredm() {
    return kolikMuzeStPriraditPredm;
  }

  public void setKolikMuzeStPriraditPredm(Integer kolikMuzeStPriraditPredm) {
    this.kolikMuzeStPriraditPredm = kolikMuzeStPriraditPredm;
  }

  public Integer getPredpisIdno() {
    return predpisIdno;
  }

  public void setPredpisIdno(Integer predpisIdno) {
    this.predpisIdno = predpisIdno;
  }

  @Override
  public String toString() {
    // Builds a one-line dump of the fields, leaving out nazevSouboruSFormularemKeStazeniAn. String
    // fields are wrapped in quotes, so a null string prints as 'null' in quotes, while numbers and
    // booleans print bare.
    return "TypZadostiStudenta{" +
        "tyzaIdno=" + tyzaIdno +
        ", poradi=" + poradi +
        ", nazevCs='" + nazevCs + '\'' +
        ", nazevEn='" + nazevEn + '\'' +
        ", popisCs='" + popisCs + '\'' +
        ", popisEn='" + popisEn + '\'' +
        ", cilZadosti=" + cilZadosti +
        ", ucitelVyjadreni=" + ucitelVyjadreni +
        ", katedraVyjadreni=" + katedraVyjadreni +
        ", katedra2Vyjadreni=" + katedra2Vyjadreni +
        ", prodekanVyjadreni=" + prodekanVyjadreni +
        ", instance1Rozhodnuti=" + instance1Rozhodnuti +
        ", instance2Rozhodnuti=" + instance2Rozhodnuti +
        ", platnost='" + platnost + '\'' +
        ", tydoIdnoZadost=" + tydoIdnoZadost +
        ", tydoIdnoRozhodnuti=" + tydoIdnoRozhodnuti +
        ", instance1Zpracovava='" + instance1Zpracovava + '\'' +
        ", instance1Rozhoduje='" + instance1Rozhoduje + '\'' +
        ", instance2Zpracovava='" + instance2Zpracovava + '\'' +
        ", instance2Rozhoduje='" + instance2Rozhoduje + '\'' +
        ", prilohaSmiStudentVlozit='" + prilohaSmiStudentVlozit + '\'' +
        ", poPrvniZaporneHned2Instance=" + poPrvniZaporneHned2Instance +
        ", tiskZadosti='" + tiskZadosti + '\'' +
        ", upozorneniProStudentaCs='" + upozorneniProStudentaCs + '\'' +
        ", upozorneniProStudentaEn='" + upozorneniProStudentaEn + '\'' +
        ", prevzetiZadostiStudijniReferentkou=" + prevzetiZadostiStudijniReferentkou +
        ", skupinaTypuZadosti='" + skupinaTypuZadosti + '\'' +
        ", fakultaStudia='" + fakultaStudia + '\'' +
        ", typStudia='" + typStudia + '\'' +
        ", pdfZadostDoSpisovky=" + pdfZadostDoSpisovky +
        ", nazevSouboruSFormularemKeStazeni='" + nazevSouboruSFormularemKeStazeni + '\'' +
        ", pocetDnuNaVyrizeni=" + pocetDnuNaVyrizeni +
        ", prilohaMaxPocet=" + prilohaMaxPocet +
        ", prilohaMinPocet=" + prilohaMinPocet +
        ", instance1Pouceni='" + instance1Pouceni + '\'' +
        ", instance1Oduvodneni='" + instance1Oduvodneni + '\'' +
        ", instance2Pouceni='" + instance2Pouceni + '\'' +
        ", instance2Oduvodneni='" + instance2Oduvodneni + '\'' +
        ", pocetDnuNaOdvolani=" + pocetDnuNaOdvolani +
        ", kolikMuzeStPridaditPredm=" + kolikMuzeStPriraditPredm +
        ", predpisIdno=" + predpisIdno +
        '}';
  }
}
