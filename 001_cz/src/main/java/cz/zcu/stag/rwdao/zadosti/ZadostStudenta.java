/*
 * Holds one student request row together with the statements and dates recorded by the ucitel,
 * katedra, katedra 2, prodekan, dekan and rektor fields, its integer state and two lists of linked
 * course items. loadFromResultSet fills the scalar fields from the current row of a ResultSet and
 * returns this, while the spisovka numbers and both lists arrive only through setters.
 * getStavZadostiText turns a state code, the dekan and rektor decisions and an optional
 * TypZadostiStudenta into a localized text through ResourceInfo keys. The two deadline methods add
 * day counts to the submission date, or to the dekan decision or appeal date. Equality and hashing
 * rest on stzaIdno alone.
 */
package cz.zcu.stag.rwdao.zadosti;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.joda.time.DateTime;
import org.springframework.util.Assert;

public class ZadostStudenta implements Serializable {

  /**
   * Decision codes stored in dekanRozhodnuti and rektorRozhodnuti; the deadline method tests for
   * "N", and getStavZadostiText also reacts to a "C" code that has no constant here.
   */
  public static final String ROZHODNUTI_VYHOVEL = "V";
  public static final String ROZHODNUTI_VYHOVEL_S_PODMINKOU = "S";
  public static final String ROZHODNUTI_NEVYHOVEL = "N";

  /** Stavy žádosti (pole STAV)
   */
  public static final int STAV_ZADOSTI_STUDENTEM_ROZPRACOVANA_DOPOSUD_NEPODANA = -1;
  /**
   * State numbers do not follow the order of the steps: -1 is a draft, 10 precedes the katedra
   * states 0 and 9, and 11 sits after 8. isVyrizena treats only 3, 4, 6 and 7 as finished.
   */
  public static final int STAV_ZADOSTI_CEKAM_UCITEL = 10;
  public static final int STAV_ZADOSTI_CEKAM_KATEDRA = 0;
  public static final int STAV_ZADOSTI_CEKAM_KATEDRA_2 = 9;
  public static final int STAV_ZADOSTI_CEKAM_PRODEKAN = 1;
  public static final int STAV_ZADOSTI_CEKAM_1_INSTANCE = 2;
  public static final int STAV_ZADOSTI_1_INSTANCE_VYHOVELA = 3;
  public static final int STAV_ZADOSTI_1_INSTANCE_NEVYHOVELA = 4;
  public static final int STAV_ZADOSTI_CEKAM_2_INSTANCE = 5;
  public static final int STAV_ZADOSTI_2_INSTANCE_VYHOVELA = 6;
  public static final int STAV_ZADOSTI_2_INSTANCE_NEVYHOVELA = 7;
  public static final int STAV_ZADOSTI_CEKAM_PREVZETI_STUD_REFERENTKOU = 8;
  public static final int STAV_ZADOSTI_BEZI_LHUTA_PRO_ODVOLANI_SE_PROTI_ZAPORNEMU_ROZHODNUTI_1_INSTANCE = 11;
  // - zamítnuta 1. instancí, ale je proti tomu možné se odvolat

  // barvy jednotlivých stavů
  public static final String[] STAVY_COLORS = {"CC00CC",null, null, null, "00A000", "A00000", null, "00A000","A00000", null, null, null, null};

  /*
   * pole STZAIDNO
   */
  private Long stzaIdno;
  /*
   * pole TYZAIDNO
   */
  private Long tyzaIdno;
  /*
   * pole OS_CISLO
   */
  private String osCislo;
  /*
   * pole CIL_ZADOSTI
   */
  private String cilZadosti;
  /*
   * pole DATUM_PODANI
   */
  private DateTime datumPodani;
  /*
   * pole DUVOD_ZADOSTI
   */
  private String duvodZadosti;
  /*
   * pole UCITEL_UCITIDNO
   */
  private Long ucitelUcitidno;
  /*
   * pole UCITEL_JMENO_PRIJMENI
   */
  private String ucitelJmenoAPrijmeni;
  /*
   * pole PRAC_ZKR
   */
  private String katedraPracZkr;
  /*
   * pole PRAC_ZKR_2
   */
  private String katedra2PracZkr;
  /*
   * pole UCITEL_DATUM
   */
  private DateTime ucitelDatum;
  /*
   * pole KATEDRA_DATUM
   */
  private DateTime katedraDatum;
  /*
   * pole KATEDRA_2_DATUM
   */
  private DateTime katedra2Datum;
  /*
   * pole UCITEL_VYJADRENI
   */
  private String ucitelVyjadreni;
  /*
   * pole KATEDRA_VYJADRENI
   */
  private String katedraVyjadreni;
  /*
   * pole KATEDRA_2_VYJADRENI
   */
  private String katedra2Vyjadreni;
  /*
   * pole PRODEKAN_DATUM
   */
  private DateTime prodekanDatum;
  /*
   * pole PRODEKAN_VYJADRENI
   */
  private String prodekanVyjadreni;
  /*
   * pole DEKAN_DATUM
   */
  private DateTime dekanDatum;
  /*
   * pole DEKAN_ROZHODNUTI
   */
  private String dekanRozhodnuti;
  /*
   * pole DEKAN_ODUVODNENI
   */
  private String dekanOduvodneni;
  /*
   * pole DEKAN_POUCENI
   */
  private String dekanPouceni;
  /*
   * pole REKTOR_DATUM
   */
  private DateTime rektorDatum;
  /*
   * pole REKTOR_ROZHODNUTI
   */
  private String rektorRozhodnuti;
  /*
   * pole REKTOR_ODUVODNENI
   */
  private String rektorOduvodneni;
  /*
   * pole STAV
   */
  private int stavZadosti;
  /*
   * pole POZNAMKA_INTERNI
   */
  private String poznamkaInterni;
  /**
   * via pole STUDENT_BLOKACE_UPRAV (A->true)
   */
  private boolean studentBlokaceUprav;
  /*
   * pole DATUM_TISK_ROZHODNUTI
   */
  private Date datumTiskuRozhodnuti;
  /*
   * pole DATUM_VYZVA_K_VYZVED_ROZHOD
   */
  private Date datumZaslaniVyzvyKVyzvednutiRozhodnuti;
  /**
   * via pole VYRIZENI_ODLOZENO (A->true)
   */
  private boolean vyrizeniOdlozeno;

  /**
   * Not read by loadFromResultSet; it stays null unless setSpisovkaCisloJednaci is called.
   */
  private String spisovkaCisloJednaci;

  private String spisovkaCisloPisemnosti;

  /**
   * Loaded through a getObject null check, so a NULL column stays null instead of becoming 0.
   */
  private Long podeidno;

  /**
   * Null until setNavrhPredmetuKUznani is called; getPocetCizichPredmetu counts a null list as
   * zero.
   */
  private List<NavrhKUznani> navrhPredmetuKUznani;

  /**
   * Every item must carry this request's stzaIdno, as setZadostiNaPredmety checks.
   * getZadostiNaPredmetySerazene needs the list to be set first.
   */
  private List<VyplnenaZadostNaPredmet> zadostiNaPredmety;

  /**
   * Datum podání odvolání - null pokud neodvolává.
   */
  private Date datumOdvolani;
  /**
   * Poznámka studenta k odvolání.
   */
  private String poznamkaKOdvolani;

  /**
   * Only katedraVyjadreni and prodekanVyjadreni are checked with HelperFunctions.isEmpty; the two
   * decisions must be exactly null, so an empty-string decision already blocks changes. A filled
   * ucitelVyjadreni or katedra2Vyjadreni is not checked and does not block.
   */
  public boolean isMuzeJesteStudentMenit() {
    return HelperFunctions.isEmpty(katedraVyjadreni)
        && HelperFunctions.isEmpty(prodekanVyjadreni)
        && dekanRozhodnuti == null
        && rektorRozhodnuti == null
        && studentBlokaceUprav == false;
  }

  /**
   * @param typZadostiStudenta kvůli přepsání textů o tom, která instance
   * rozhoduje
   */
  public static String getStavZadostiText(int stavZadosti, String rozhodnutiInstance1, String rozhodnutiInstance2, TypZadostiStudenta typZadostiStudenta, ResourceInfo resourceInfo) {
    // Three branches. Draft and waiting states (-1, 10, 0, 9, 1, 8) use a per-state key. States 2
    // and 5 use the waiting pattern with the instance name. Every other value, including an
    // unknown number, falls into the decided branch.
    if (stavZadosti == ZadostStudenta.STAV_ZADOSTI_STUDENTEM_ROZPRACOVANA_DOPOSUD_NEPODANA
        || stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_UCITEL
        || stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_KATEDRA
        || stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_KATEDRA_2
        || stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_PRODEKAN
        || stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_PREVZETI_STUD_REFERENTKOU) {
      // Key suffix, which is non-empty only for state 8 when a type is given.
      String pom = "";
      if (typZadostiStudenta != null) {
        // For state 8, tiskZadosti "N" or "X" gives ".v2" and "A" gives ".v1"; any other value or
        // a null type keeps the bare key. Example: state 8 with "A" reads
        // "student.zadosti.stav.8.v1".
        if (stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_PREVZETI_STUD_REFERENTKOU
            && ("N".equals(typZadostiStudenta.getTiskZadosti())
            || "X".equals(typZadostiStudenta.getTiskZadosti()))) {
          pom = ".v2";
        }
        if (stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_PREVZETI_STUD_REFERENTKOU
            && "A".equals(typZadostiStudenta.getTiskZadosti())) {
          pom = ".v1";
        }
      }
      return resourceInfo.getString("student.zadosti.stav." + stavZadosti + pom);
    } // 2 a 5  - ceka instance 1 ci 2
    else if (stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_1_INSTANCE
        || stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_2_INSTANCE) {
      // State 2 maps to instance 1 and state 5 to instance 2. Without a type, the name comes from
      // TypZadostiStudenta.getDefaultInstanceKey with the same instance and the number 2 that this
      // branch passes.
      int instance = stavZadosti == ZadostStudenta.STAV_ZADOSTI_CEKAM_1_INSTANCE ? 1 : 2;
      return resourceInfo.getFormattedString("student.zadosti.stav.cekani", new Object[]{typZadostiStudenta == null
          ? resourceInfo.getString(TypZadostiStudenta.getDefaultInstanceKey(instance, 2))
          : typZadostiStudenta.getInstanceRozhodujeVPade(instance, 2, resourceInfo)}
      );
    } else // 3,6 a 4,7,11  - vyhovela instance 1 ci 2 nebo nevyhovela instance 1 ci 2
    {
      // Only states 3 and 6 count as approved; 4, 7, 11 and any unknown value give false.
      boolean schvaleno = stavZadosti == ZadostStudenta.STAV_ZADOSTI_1_INSTANCE_VYHOVELA
          || stavZadosti == ZadostStudenta.STAV_ZADOSTI_2_INSTANCE_VYHOVELA;

      // States 3, 4 and 11 map to instance 1, and everything else to instance 2. So an unexpected
      // state number is worded as a rektor-level outcome.
      int instance = stavZadosti == ZadostStudenta.STAV_ZADOSTI_1_INSTANCE_VYHOVELA
          || stavZadosti == ZadostStudenta.STAV_ZADOSTI_1_INSTANCE_NEVYHOVELA
          || stavZadosti == ZadostStudenta.STAV_ZADOSTI_BEZI_LHUTA_PRO_ODVOLANI_SE_PROTI_ZAPORNEMU_ROZHODNUTI_1_INSTANCE
          ? 1 : 2;
      // při rozhodnutí "C" se jen vypíše, která instance rozhodla
      if ((instance == 1 && "C".equals(rozhodnutiInstance1))
          || (instance == 2 && "C".equals(rozhodnutiInstance2))) {
        // Only the decision of the chosen instance is checked. For example, state 3 with
        // dekanRozhodnuti "C" returns here whatever rektorRozhodnuti holds. This return also skips
        // the appeal-period suffix that state 11 would otherwise get.
        return resourceInfo.getFormattedString(
            "student.zadosti.Vydano.rozhodnuti.instanci",
            new Object[]{typZadostiStudenta == null
                ? resourceInfo.getString(TypZadostiStudenta.getDefaultInstanceKey(instance, 1))
                : typZadostiStudenta.getInstanceRozhodujeVPade(instance, 1, resourceInfo)}
        );
      }
      // The key ends in "a" when no type is given and drops it when a type is given. For state 11
      // with a type, "student.zadosti.stav.nevyhovel" is formatted with the instance 1 name, then
      // " - " and the appeal-period text are appended.
      return resourceInfo.getFormattedString(schvaleno
          ? (typZadostiStudenta == null
              ? "student.zadosti.stav.vyhovela"
              : "student.zadosti.stav.vyhovel")
          : (typZadostiStudenta == null
              ? "student.zadosti.stav.nevyhovela"
              : "student.zadosti.stav.nevyhovel"),
          new Object[]{typZadostiStudenta == null
              ? resourceInfo.getString(TypZadostiStudenta.getDefaultInstanceKey(instance, 1))
              : typZadostiStudenta.getInstanceRozhodujeVPade(instance, 1, resourceInfo)})
          + (stavZadosti == STAV_ZADOSTI_BEZI_LHUTA_PRO_ODVOLANI_SE_PROTI_ZAPORNEMU_ROZHODNUTI_1_INSTANCE
              ? " - " + resourceInfo.getString("zadosti.bezi.lhuta.pro.odvolani")
              : "");
    }
  }

  /**
   * @param typZadostiStudenta konfigurace typu žádosti, ke které se stav
   * vztahuje
   */
  public String getStavZadostiText(TypZadostiStudenta typZadostiStudenta, ResourceInfo resourceInfo) {
    // dekanRozhodnuti is passed as the instance 1 decision and rektorRozhodnuti as the instance 2
    // decision. This pairing ties the dekan fields to states 2, 3, 4 and 11 and the rektor fields
    // to 5, 6 and 7.
    return ZadostStudenta.getStavZadostiText(stavZadosti, dekanRozhodnuti, rektorRozhodnuti, typZadostiStudenta, resourceInfo);
  }

  /**
   * Overwrites this instance's scalar fields and returns this for chaining. The spisovka numbers
   * and both lists are left untouched. A column name absent from the query makes the driver throw
   * SQLException.
   */
  public ZadostStudenta loadFromResultSet(final ResultSet rs) throws SQLException {
    // getLong yields 0 for SQL NULL, so tyzaIdno and stzaIdno become 0 rather than null. That
    // would make two such rows equal under equals.
    this.tyzaIdno = rs.getLong("tyzaidno");
    this.stzaIdno = rs.getLong("stzaidno");
    this.osCislo = rs.getString("os_cislo");
    this.cilZadosti = rs.getString("cil_zadosti");
    // The getObject check comes first because a Joda DateTime built from null means the current
    // instant, which would invent a submission time. The same guard repeats for each DateTime
    // column.
    this.datumPodani = rs.getObject("datum_podani") == null ? null : new DateTime(rs.getTimestamp("datum_podani"));
    this.duvodZadosti = rs.getString("duvod_zadosti");
    this.ucitelDatum = rs.getObject("ucitel_datum") == null ? null : new DateTime(rs.getTimestamp("ucitel_datum"));
    this.katedraDatum = rs.getObject("katedra_datum") == null ? null : new DateTime(rs.getTimestamp("katedra_datum"));
    this.katedra2Datum = rs.getObject("katedra_2_datum") == null ? null : new DateTime(rs.getTimestamp("katedra_2_datum"));
    this.ucitelVyjadreni = rs.getString("ucitel_vyjadreni");
    this.katedraVyjadreni = rs.getString("katedra_vyjadreni");
    this.katedra2Vyjadreni = rs.getString("katedra_2_vyjadreni");
    this.prodekanDatum = rs.getObject("prodekan_datum") == null ? null : new DateTime(rs.getTimestamp("prodekan_datum"));
    this.prodekanVyjadreni = rs.getString("prodekan_vyjadreni");
    this.dekanDatum = rs.getObject("dekan_datum") == null ? null : new DateTime(rs.getTimestamp("dekan_datum"));
    this.dekanRozhodnuti = rs.getString("dekan_rozhodnuti");
    this.dekanOduvodneni = rs.getString("dekan_oduvodneni");
    this.dekanPouceni = rs.getString("dekan_pouceni");
    this.rektorDatum = rs.getObject("rektor_datum") == null ? null : new DateTime(rs.getTimestamp("rektor_datum"));
    this.rektorRozhodnuti = rs.getString("rektor_rozhodnuti");
    this.rektorOduvodneni = rs.getString("rektor_oduvodneni");
    // getInt yields 0 for SQL NULL, which reads as STAV_ZADOSTI_CEKAM_KATEDRA.
    this.stavZadosti = rs.getInt("stav");
    this.poznamkaInterni = rs.getString("POZNAMKA_INTERNI");
    // Unlike the id columns above, this keeps SQL NULL as null.
    this.ucitelUcitidno = rs.getObject("ucitel_ucitidno") != null ? rs.getLong("ucitel_ucitidno") : null;
    this.ucitelJmenoAPrijmeni = rs.getString("ucitel_jmeno_prijmeni");
    this.katedraPracZkr = rs.getString("PRAC_ZKR");
    this.katedra2PracZkr = rs.getString("PRAC_ZKR_2");
    // Only the exact string "A" gives true; null or any other text gives false.
    this.studentBlokaceUprav = "A".equals(rs.getString("student_blokace_uprav"));
    // The value is a java.sql.Timestamp kept in a java.util.Date field.
    this.datumTiskuRozhodnuti = rs.getObject("DATUM_TISK_ROZHODNUTI") == null ? null : rs.getTimestamp("DATUM_TISK_ROZHODNUTI");
    this.datumZaslaniVyzvyKVyzvednutiRozhodnuti = rs.getObject("DATUM_VYZVA_K_VYZVED_ROZHOD") == null ? null : rs.getTimestamp("DATUM_VYZVA_K_VYZVED_ROZHOD");
    this.vyrizeniOdlozeno = "A".equals(rs.getString("vyrizeni_odlozeno"));

    this.datumOdvolani = rs.getObject("STUDENT_ODVOLANI_DATUM") == null
        ? null : rs.getTimestamp("STUDENT_ODVOLANI_DATUM");
    this.poznamkaKOdvolani = rs.getString("STUDENT_ODVOLANI_POZNAMKA");

    this.podeidno = rs.getObject("podeidno") != null ? rs.getLong("podeidno") : null;

    return this;
  }

  public Long getStzaIdno() {
    return stzaIdno;
  }

  public void setStzaIdno(Long stzaIdno) {
    this.stzaIdno = stzaIdno;
  }

  public Long getTyzaIdno() {
    return tyzaIdno;
  }

  public void setTyzaIdno(Long tyzaIdno) {
    this.tyzaIdno = tyzaIdno;
  }

  public String getOsCislo() {
    return osCislo;
  }

  public void setOsCislo(String osCislo) {
    this.osCislo = osCislo;
  }

  public String getCilZadosti() {
    return cilZadosti;
  }

  public void setCilZadosti(String cilZadosti) {
    this.cilZadosti = cilZadosti;
  }

  public DateTime getDatumPodani() {
    return datumPodani;
  }
  
  /**
   * Adds whole days while keeping the time of day. With a submission at instant T and 30, the
   * result is T plus 30 days. A null datumPodani gives null, and a negative count moves the date
   * back.
   */
  public DateTime vratDatumKonecLhutyNaVyrizeniZadostiPrvniInstanci(final int pocetDnuNaVyrizeniZadosti) {
    if (datumPodani == null) {
      return null;
    }
    return datumPodani.plusDays(pocetDnuNaVyrizeniZadosti);
  }
  
  /**
   * typZadostiStudenta must be non-null because it is dereferenced at once. A result needs a
   * configured second-instance decider, a dekan decision of "N" with its date, and either the
   * immediate-second-instance flag or a recorded appeal.
   */
  public DateTime vratDatumKonecLhutyNaVyrizeniZadostiDruhouInstanci(final TypZadostiStudenta typZadostiStudenta) {
    //pokud neni rozhodnuto o zaporne odpovedi, pak vracim null
    //pokud nebude definovan rozhodnuti z 2. instance, pak take vracim null
    if (!(typZadostiStudenta.getInstance2Rozhoduje() != null
        && dekanRozhodnuti != null
        && dekanDatum != null
        && "N".equals(dekanRozhodnuti)
        && (typZadostiStudenta.isPoPrvniZaporneHned2Instance() || datumOdvolani != null)
    )) {
      return null;
    }
    
    //pokud se ma vyrizovat hned podle 2. instance, pak se lhuta pocita od data dekanova rozhodnuti
    if (typZadostiStudenta.isPoPrvniZaporneHned2Instance()) {
      return dekanDatum.plusDays(typZadostiStudenta.getPocetDnuNaVyrizeni());
    } 
    //pokud se ma vyrizovat podle 2. instance po odvolani, pak se lhuta pocita od data podani odvolani
    else {
      // datumOdvolani is non-null here because the guard above required it when the flag is off.
      // So the Joda null-means-now rule cannot apply.
      return new DateTime(datumOdvolani).plusDays(typZadostiStudenta.getPocetDnuNaVyrizeni());
    }
  }

  /**
   * Null-preserving conversion to java.util.Date. The other *Date getters follow the same pattern.
   */
  public Date getDatumPodaniDate() {
    return datumPodani == null ? null : datumPodani.toDate();
  }

  public void setDatumPodani(DateTime datumPodani) {
    this.datumPodani = datumPodani;
  }

  public String getDuvodZadosti() {
    return duvodZadosti;
  }

  public void setDuvodZadosti(String duvodZadosti) {
    this.duvodZadosti = duvodZadosti;
  }

  public DateTime getKatedraDatum() {
    return katedraDatum;
  }

  public Date getKatedraDatumDate() {
    return katedraDatum == null ? null : katedraDatum.toDate();
  }

  /**
   * The explicit null check keeps a null Date as null instead of letting DateTime turn it into the
   * current instant. The other *Date setters repeat this.
   */
  public void setKatedraDatumDate(Date datum) {
    this.katedraDatum = datum == null ? null : new DateTime(datum);
  }

  public Date getKatedra2DatumDate() {
    return katedra2Datum == null ? null : katedra2Datum.toDate();
  }

  public void setKatedra2DatumDate(Date datum) {
    this.katedra2Datum = datum == null ? null : new DateTime(datum);
  }

  public void setKatedraDatum(DateTime katedraDatum) {
    this.katedraDatum = katedraDatum;
  }

  public String getKatedraVyjadreni() {
    return katedraVyjadreni;
  }

  public void setKatedraVyjadreni(String katedraVyjadreni) {
    this.katedraVyjadreni = katedraVyjadreni;
  }

  public DateTime getProdekanDatum() {
    return prodekanDatum;
  }

  public Date getProdekanDatumDate() {
    return prodekanDatum == null ? null : prodekanDatum.toDate();
  }

  public void setProdekanDatumDate(Date datum) {
    this.prodekanDatum = datum == null ? null : new DateTime(datum);
  }

  public void setProdekanDatum(DateTime prodekanDatum) {
    this.prodekanDatum = prodekanDatum;
  }

  public String getProdekanVyjadreni() {
    return prodekanVyjadreni;
  }

  public void setProdekanVyjadreni(String prodekanVyjadreni) {
    this.prodekanVyjadreni = prodekanVyjadreni;
  }

  public DateTime getDekanDatum() {
    return dekanDatum;
  }

  public Date getDekanDatumDate() {
    return dekanDatum == null ? null : dekanDatum.toDate();
  }

  public void setDekanDatumDate(Date datum) {
    this.dekanDatum = datum == null ? null : new DateTime(datum);
  }

  public void setDekanDatum(DateTime dekanDatum) {
    this.dekanDatum = dekanDatum;
  }

  public String getDekanRozhodnuti() {
    return dekanRozhodnuti;
  }

  public void setDekanRozhodnuti(String dekanRozhodnuti) {
    this.dekanRozhodnuti = dekanRozhodnuti;
  }

  public String getDekanOduvodneni() {
    return dekanOduvodneni;
  }

  public void setDekanOduvodneni(String dekanOduvodneni) {
    this.dekanOduvodneni = dekanOduvodneni;
  }

  public String getDekanPouceni() {
    return dekanPouceni;
  }

  public void setDekanPouceni(String dekanPouceni) {
    this.dekanPouceni = dekanPouceni;
  }

  public DateTime getRektorDatum() {
    return rektorDatum;
  }

  public Date getRektorDatumDate() {
    return rektorDatum == null ? null : rektorDatum.toDate();
  }

  public void setRektorDatumDate(Date datum) {
    this.rektorDatum = datum == null ? null : new DateTime(datum);
  }

  public void setRektorDatum(DateTime rektorDatum) {
    this.rektorDatum = rektorDatum;
  }

  public String getRektorRozhodnuti() {
    return rektorRozhodnuti;
  }

  public void setRektorRozhodnuti(String rektorRozhodnuti) {
    this.rektorRozhodnuti = rektorRozhodnuti;
  }

  public String getRektorOduvodneni() {
    return rektorOduvodneni;
  }

  public void setRektorOduvodneni(String rektorOduvodneni) {
    this.rektorOduvodneni = rektorOduvodneni;
  }

  /**
   * No setter exists for the state, so it changes only through loadFromResultSet.
   */
  public int getStavZadosti() {
    return stavZadosti;
  }

  public String getPoznamkaInterni() {
    return poznamkaInterni;
  }

  public void setPoznamkaInterni(String poznamkaInterni) {
    this.poznamkaInterni = poznamkaInterni;
  }

  public String getKatedraPracZkr() {
    return katedraPracZkr;
  }

  public void setKatedraPracZkr(String katedraPracZkr) {
    this.katedraPracZkr = katedraPracZkr;
  }

  public List<NavrhKUznani> getNavrhPredmetuKUznani() {
    return navrhPredmetuKUznani;
  }

  public List<VyplnenaZadostNaPredmet> getZadostiNaPredmety() {
    return zadostiNaPredmety;
  }
  
  /**
   * Sorts a copy, so the stored list keeps its order. A null list throws NullPointerException in
   * the ArrayList copy constructor. List.sort is stable, so items equal on all three keys keep
   * their relative order.
   */
  public List<VyplnenaZadostNaPredmet> getZadostiNaPredmetySerazene() {
    final List<VyplnenaZadostNaPredmet> zadostiNaPredmety = new ArrayList<>(this.zadostiNaPredmety);
    zadostiNaPredmety.sort((a, b) -> {
      //Předměty s vyplněným vyjádřením napřed
      final int vyjadreniVyplnenoPrvni = -Boolean.compare(a.isVyjadreniVyplneno(), b.isVyjadreniVyplneno());
      if (vyjadreniVyplnenoPrvni != 0) {
        return vyjadreniVyplnenoPrvni;
      }
      //Předměty s kladnou odpovědí napřed
      final int kladneVyjadreniPrvni = -Boolean.compare(a.isKladnaOdpoved(), b.isKladnaOdpoved());
      if (kladneVyjadreniPrvni != 0) {
        return kladneVyjadreniPrvni;
      }
      //Nakonec podle textové reprezentace
      return a.toString().compareTo(b.toString());
    });
    return zadostiNaPredmety;
  }

  public void setZadostiNaPredmety(List<VyplnenaZadostNaPredmet> zadostiNaPredmety) {
    // Objects.equals treats two nulls as equal, so items with null ids pass while stzaIdno is
    // null. Call setStzaIdno before this setter, or the check fails with IllegalArgumentException.
    // An empty list passes, and a null list throws NullPointerException.
    Assert.isTrue(
        zadostiNaPredmety.stream().allMatch(zadostNaPredmet -> Objects.equals(zadostNaPredmet.getStzaIdno(), stzaIdno)),
        "Nějaký z předmětů má špatné STZAIDNO! Tohle je interní chyba.");
    this.zadostiNaPredmety = zadostiNaPredmety;
  }

  public void setNavrhPredmetuKUznani(List<NavrhKUznani> navrhPredmetuKUznani) {
    this.navrhPredmetuKUznani = navrhPredmetuKUznani;
  }

  public boolean isStudentBlokaceUprav() {
    return studentBlokaceUprav;
  }

  public void setStudentBlokaceUprav(boolean studentBlokaceUprav) {
    this.studentBlokaceUprav = studentBlokaceUprav;
  }

  public Date getDatumTiskuRozhodnuti() {
    return datumTiskuRozhodnuti;
  }

  public void setDatumTiskuRozhodnuti(Date datumTiskuRozhodnuti) {
    this.datumTiskuRozhodnuti = datumTiskuRozhodnuti;
  }

  public Date getDatumZaslaniVyzvyKVyzvednutiRozhodnuti() {
    return datumZaslaniVyzvyKVyzvednutiRozhodnuti;
  }

  public void setDatumZaslaniVyzvyKVyzvednutiRozhodnuti(Date datumZaslaniVyzvyKVyzvednutiRozhodnuti) {
    this.datumZaslaniVyzvyKVyzvednutiRozhodnuti = datumZaslaniVyzvyKVyzvednutiRozhodnuti;
  }

  public boolean isVyrizeniOdlozeno() {
    return vyrizeniOdlozeno;
  }

  public void setVyrizeniOdlozeno(boolean vyrizeniOdlozeno) {
    this.vyrizeniOdlozeno = vyrizeniOdlozeno;
  }

  public String getSpisovkaCisloJednaci() {
    return spisovkaCisloJednaci;
  }

  public void setSpisovkaCisloJednaci(String spisovkaCisloJednaci) {
    this.spisovkaCisloJednaci = spisovkaCisloJednaci;
  }

  public String getSpisovkaCisloPisemnosti() {
    return spisovkaCisloPisemnosti;
  }

  public void setSpisovkaCisloPisemnosti(String spisovkaCisloPisemnosti) {
    this.spisovkaCisloPisemnosti = spisovkaCisloPisemnosti;
  }

  public Long getPodeidno() {
    return podeidno;
  }

  public void setPodeidno(Long podeidno) {
    this.podeidno = podeidno;
  }

  public String getKatedra2PracZkr() {
    return katedra2PracZkr;
  }

  public void setKatedra2PracZkr(String katedra2PracZkr) {
    this.katedra2PracZkr = katedra2PracZkr;
  }

  public DateTime getKatedra2Datum() {
    return katedra2Datum;
  }

  public void setKatedra2Datum(DateTime katedra2Datum) {
    this.katedra2Datum = katedra2Datum;
  }

  public String getKatedra2Vyjadreni() {
    return katedra2Vyjadreni;
  }

  public void setKatedra2Vyjadreni(String katedra2Vyjadreni) {
    this.katedra2Vyjadreni = katedra2Vyjadreni;
  }

  public Long getUcitelUcitidno() {
    return ucitelUcitidno;
  }

  public void setUcitelUcitidno(Long ucitelUcitidno) {
    this.ucitelUcitidno = ucitelUcitidno;
  }

  public DateTime getUcitelDatum() {
    return ucitelDatum;
  }

  public Date getUcitelDatumDate() {
    return this.ucitelDatum == null ? null : this.ucitelDatum.toDate();
  }

  public void setUcitelDatum(DateTime ucitelDatum) {
    this.ucitelDatum = ucitelDatum;
  }

  public void setUcitelDatumDate(Date datum) {
    this.ucitelDatum = datum == null ? null : new DateTime(datum);
  }

  public String getUcitelVyjadreni() {
    return ucitelVyjadreni;
  }

  public void setUcitelVyjadreni(String ucitelVyjadreni) {
    this.ucitelVyjadreni = ucitelVyjadreni;
  }

  public String getUcitelJmenoAPrijmeni() {
    return ucitelJmenoAPrijmeni;
  }

  public void setUcitelJmenoAPrijmeni(String ucitelJmenoAPrijmeni) {
    this.ucitelJmenoAPrijmeni = ucitelJmenoAPrijmeni;
  }

  public Date getDatumOdvolani() {
    return datumOdvolani;
  }

  public void setDatumOdvolani(Date datumOdvolani) {
    this.datumOdvolani = datumOdvolani;
  }

  public String getPoznamkaKOdvolani() {
    return poznamkaKOdvolani;
  }

  public void setPoznamkaKOdvolani(String poznamkaKOdvolani) {
    this.poznamkaKOdvolani = poznamkaKOdvolani;
  }

  /**
   * Counts proposals whose getAbsolvovanyPredmetCizi is non-null. Example: three proposals, one
   * with a null value, give 2.
   */
  public int getPocetCizichPredmetu() {
    int result = 0;
    if (navrhPredmetuKUznani != null) {
      for (NavrhKUznani nku : navrhPredmetuKUznani) {
        if (nku.getAbsolvovanyPredmetCizi() != null) {
          result++;
        }
      }
    }
    return result;
  }
  
  /**
   * State 11 is not counted as finished even though instance 1 has decided; isBeziLhutaProOdvolani
   * reports it separately. State 8 is not counted either.
   */
  public boolean isVyrizena() {
    return stavZadosti == STAV_ZADOSTI_1_INSTANCE_VYHOVELA
        || stavZadosti == STAV_ZADOSTI_2_INSTANCE_VYHOVELA
        || stavZadosti == STAV_ZADOSTI_1_INSTANCE_NEVYHOVELA
        || stavZadosti == STAV_ZADOSTI_2_INSTANCE_NEVYHOVELA;
  }

  public boolean isBeziLhutaProOdvolani() {
    return stavZadosti == STAV_ZADOSTI_BEZI_LHUTA_PRO_ODVOLANI_SE_PROTI_ZAPORNEMU_ROZHODNUTI_1_INSTANCE;
  }

  @Override
  public String toString() {
    // Includes both lists, so their elements' toString output is embedded as well.
    return new ToStringBuilder(this).append("stzaIdno", stzaIdno).append("tyzaIdno", tyzaIdno).append("osCislo", osCislo).append("cilZadosti", cilZadosti).append("datumPodani", datumPodani).append("duvodZadosti", duvodZadosti).append("ucitelUcitidno", ucitelUcitidno).append("ucitelJmenoAPrijmeni", ucitelJmenoAPrijmeni).append("katedraPracZkr", katedraPracZkr).append("katedra2PracZkr", katedra2PracZkr).append("ucitelDatum", ucitelDatum).append("katedraDatum", katedraDatum).append("katedra2Datum", katedra2Datum).append("ucitelVyjadreni", ucitelVyjadreni).append("katedraVyjadreni", katedraVyjadreni).append("katedra2Vyjadreni", katedra2Vyjadreni).append("prodekanDatum", prodekanDatum).append("prodekanVyjadreni", prodekanVyjadreni).append("dekanDatum", dekanDatum).append("dekanRozhodnuti", dekanRozhodnuti).append("dekanOduvodneni", dekanOduvodneni).append("dekanPouceni", dekanPouceni).append("rektorDatum", rektorDatum).append("rektorRozhodnuti", rektorRozhodnuti).append("rektorOduvodneni", rektorOduvodneni).append("stavZadosti", stavZadosti).append("poznamkaInterni", poznamkaInterni).append("studentBlokaceUprav", studentBlokaceUprav).append("datumTiskuRozhodnuti", datumTiskuRozhodnuti).append("datumZaslaniVyzvyKVyzvednutiRozhodnuti", datumZaslaniVyzvyKVyzvednutiRozhodnuti).append("vyrizeniOdlozeno", vyrizeniOdlozeno).append("spisovkaCisloJednaci", spisovkaCisloJednaci).append("spisovkaCisloPisemnosti", spisovkaCisloPisemnosti).append("podeidno", podeidno).append("navrhPredmetuKUznani", navrhPredmetuKUznani).append("zadostiNaPredmety", zadostiNaPredmety).append("datumOdvolani", datumOdvolani).append("poznamkaKOdvolani", poznamkaKOdvolani).toString();
  }

  @Override
  public boolean equals(Object o) {
    // Identity, exact class and stzaIdno are the only checks. Two unsaved instances with null ids
    // compare equal, and a subclass instance never equals a ZadostStudenta.
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ZadostStudenta that = (ZadostStudenta) o;

    if (stzaIdno != null ? !stzaIdno.equals(that.stzaIdno) : that.stzaIdno != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing only stzaIdno, with 0 for null. Changing stzaIdno while the object
    // sits in a hash-based collection leaves it filed under the old hash.
    return stzaIdno != null ? stzaIdno.hashCode() : 0;
  }
}
