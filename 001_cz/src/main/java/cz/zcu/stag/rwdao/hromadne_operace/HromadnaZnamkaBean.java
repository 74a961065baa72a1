/*
 * Holds one student's row for bulk grade entry on a subject: the five key fields (prac_zkr,
 * zkr_predm, rok_varianty, semestr, os_cislo), the student's name data, a zkouska_* group and a
 * parallel zapocet_* group of result fields, and flags saying which group may be edited or was
 * left without a grade. Values go in through plain setters and come back through getters, and no
 * setter checks or links one field to another. The only derived values are the colon-joined
 * identifier strings built from the key fields, optionally with a type suffix, and toString, which
 * prints every field.
 */
package cz.zcu.stag.rwdao.hromadne_operace;

import java.util.Date;

public class HromadnaZnamkaBean {

  /**
   * Suffixes for getIdentifikatorZk and getIdentifikatorZppZk, so the two keys for one student row
   * share the same base and differ only in their last segment.
   */
  public final static String TYP_ZKOUSKA_ZAPOCET = "Zk";
  public final static String TYP_ZAPOCET_PRED_ZKOUSKOU = "ZppZk";

  private String prac_zkr;
  private String zkr_predm;
  private String rok_varianty;
  private String semestr;
  private boolean maZapocetPredZk; //priznak jestli pracoviste vyzaduje zapocet pred zk
  private String os_cislo;
  private String prijmeni;
  private String jmeno;
  private String titul;
  private String prerekvizity;
  private String predmetUznany;
  /* Zkouska */
  private Integer zkouska_tyhoidno;
  /**
   * The Integer and Double result fields can be null when a value is missing; a caller that
   * unboxes them into int or double gets a NullPointerException in that case.
   */
  private Integer zkouska_hodnidno;
  private String zkouska_typ_hodnoceni; /*CKP,F,PR*/
  private Date zkouska_datum;
  private String zkouska_hodnoceni; /*1,2,3,4,ZAP,NEZ*/
  private Double zkouska_body;
  /**
   * The int and long fields here and in the zapocet group are primitives, so on a bean whose
   * setter was never called they read 0, not null, and a caller cannot tell an unset value from a
   * real 0.
   */
  private int zkouska_pokus;
  private long zkouska_ucitidno;
  private String zkouska_ucitel_jmeno;
  private String zkouska_jazyk;
  /* Zapocet */
  private Integer zapocet_tyhoidno;
  private Integer zapocet_hodnidno;
  private String zapocet_typ_hodnoceni; /*CZN ZNM SKT*/
  private Date zapocet_datum;
  private String zapocet_hodnoceni; /*CEND.PR hodnocení započtu, pokud cox_hodn_prac = ZNAMKA al. SKOLTABULKA */
  private int zapocet_pokus;
  private long zapocet_ucitidno;
  private String zapocet_ucitel_jmeno;
  /**
   * Kept as a String, unlike the boolean flags, so its values depend on whoever fills the bean.
   */
  private String zapocet_uznan;

  private String vizualni_id;
  private String licence_isic;
  private String stavAbsolvovani;

  //Jestli je zpristupnena editace zapoctu a zkouskya
  private boolean nastavovatZapocet = false;
  /**
   * Both nastavovat flags start false, so neither the zkouska nor the zapocet group counts as
   * editable until a caller sets it explicitly.
   */
  private boolean nastavovatZkousku = false;

  /**
   * These also start false and change only through their setters; nothing else in the bean reads
   * or sets them.
   */
  private boolean zapomenutoHodnoceniZapocet = false;
  private boolean zapomenutoHodnoceniZkouska = false;

  /**
   * Adds ":Zk" to the base key; with base "P:X:R:ZS:S1" the result is "P:X:R:ZS:S1:Zk".
   */
  public String getIdentifikatorZk() {
    return getIdentifikator() + ":" + TYP_ZKOUSKA_ZAPOCET;
  }

  /**
   * Same base key with ":ZppZk" added, e.g. "P:X:R:ZS:S1:ZppZk", so the two suffixed keys of one
   * student never match each other.
   */
  public String getIdentifikatorZppZk() {
    return getIdentifikator() + ":" + TYP_ZAPOCET_PRED_ZKOUSKOU;
  }

  /**
   * Joins prac_zkr, zkr_predm, rok_varianty, semestr and os_cislo with colons in that order; for
   * P, X, R, ZS, S1 it gives "P:X:R:ZS:S1". A null field is concatenated as the text "null", so
   * the key is never null but can contain that word. Changing the order or the separator changes
   * every key, including both suffixed forms.
   */
  public String getIdentifikator() {
    return prac_zkr + ":" + zkr_predm + ":" + rok_varianty + ":" + semestr + ":" + os_cislo;
  }

  public String getPrac_zkr() {
    return prac_zkr;
  }

  public void setPrac_zkr(String prac_zkr) {
		this.prac_zkr = prac_zkr;
	}

	public String getZkr_predm() {
    return zkr_predm;
  }

  public void setZkr_predm(String zkr_predm) {
		this.zkr_predm = zkr_predm;
	}

	public String getRok_varianty() {
    return rok_varianty;
  }

  public void setRok_varianty(String rok_varianty) {
		this.rok_varianty = rok_varianty;
	}

	public String getSemestr() {
    return semestr;
  }

  public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public String getZkouska_jazyk() {
    return zkouska_jazyk;
  }

  public void setZkouska_jazyk(String zkouska_jazyk) {
		this.zkouska_jazyk = zkouska_jazyk;
	}

	public String getOs_cislo() {
    return os_cislo;
  }

  public void setOs_cislo(String os_cislo) {
		this.os_cislo = os_cislo;
	}

	public String getPrijmeni() {
    return prijmeni;
  }

  public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getJmeno() {
    return jmeno;
  }

  public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getTitul() {
    return titul;
  }

  public void setTitul(String titul) {
		this.titul = titul;
	}

	public Integer getZkouska_tyhoidno() {
    return zkouska_tyhoidno;
  }

  public void setZkouska_tyhoidno(Integer zkouska_tyhoidno) {
		this.zkouska_tyhoidno = zkouska_tyhoidno;
	}

	public Integer getZkouska_hodnidno() {
    return zkouska_hodnidno;
  }

  public void setZkouska_hodnidno(Integer zkouska_hodnidno) {
		this.zkouska_hodnidno = zkouska_hodnidno;
	}

	public String getZkouska_typ_hodnoceni() {
    return zkouska_typ_hodnoceni;
  }

  public void setZkouska_typ_hodnoceni(String zkouska_typ_hodnoceni) {
		this.zkouska_typ_hodnoceni = zkouska_typ_hodnoceni;
	}

	public Date getZkouska_datum() {
    return zkouska_datum;
  }

  public void setZkouska_datum(Date zkouska_datum) {
		this.zkouska_datum = zkouska_datum;
	}

	public String getZkouska_hodnoceni() {
    return zkouska_hodnoceni;
  }

  public void setZkouska_hodnoceni(String zkouska_hodnoceni) {
		this.zkouska_hodnoceni = zkouska_hodnoceni;
	}

	/**
	 * Returns the boxed value as stored, which can be null if body were never set.
	 */
	public Double getZkouska_body() {
    return zkouska_body;
  }

  public void setZkouska_body(Double zkouska_body) {
		this.zkouska_body = zkouska_body;
	}

	public int getZkouska_pokus() {
    return zkouska_pokus;
  }

  public void setZkouska_pokus(int zkouska_pokus) {
		this.zkouska_pokus = zkouska_pokus;
	}

	public Integer getZapocet_tyhoidno() {
    return zapocet_tyhoidno;
  }

  public void setZapocet_tyhoidno(Integer zapocet_tyhoidno) {
		this.zapocet_tyhoidno = zapocet_tyhoidno;
	}

	public Integer getZapocet_hodnidno() {
    return zapocet_hodnidno;
  }

  public void setZapocet_hodnidno(Integer zapocet_hodnidno) {
		this.zapocet_hodnidno = zapocet_hodnidno;
	}

	public Date getZapocet_datum() {
    return zapocet_datum;
  }

  public void setZapocet_datum(Date zapocet_datum) {
		this.zapocet_datum = zapocet_datum;
	}

	public String getZapocet_hodnoceni() {
    return zapocet_hodnoceni;
  }

  public void setZapocet_hodnoceni(String zapocet_hodnoceni) {
		this.zapocet_hodnoceni = zapocet_hodnoceni;
	}

	public int getZapocet_pokus() {
    return zapocet_pokus;
  }

  public void setZapocet_pokus(int zapocet_pokus) {
		this.zapocet_pokus = zapocet_pokus;
	}

	public boolean isNastavovatZapocet() {
    return nastavovatZapocet;
  }

  public void setNastavovatZapocet(boolean nastavovatZapocet) {
		this.nastavovatZapocet = nastavovatZapocet;
	}

	public boolean isNastavovatZkousku() {
    return nastavovatZkousku;
  }

  public void setNastavovatZkousku(boolean nastavovatZkousku) {
		this.nastavovatZkousku = nastavovatZkousku;
	}

	/**
	 * Reads 0 when no teacher was set, because the field is a long primitive.
	 */
	public long getZkouska_ucitidno() {
    return zkouska_ucitidno;
  }

  public void setZkouska_ucitidno(long zkouska_ucitidno) {
		this.zkouska_ucitidno = zkouska_ucitidno;
	}

	public long getZapocet_ucitidno() {
    return zapocet_ucitidno;
  }

  public void setZapocet_ucitidno(long zapocet_ucitidno) {
		this.zapocet_ucitidno = zapocet_ucitidno;
	}

	/**
	 * False unless a setter sets it, since the field has no initializer and a boolean defaults to
	 * false.
	 */
	public boolean isMaZapocetPredZk() {
    return maZapocetPredZk;
  }

  public void setMaZapocetPredZk(boolean maZapocetPredZk) {
		this.maZapocetPredZk = maZapocetPredZk;
	}

	public String getPrerekvizity() {
    return prerekvizity;
  }

  public void setPrerekvizity(String prerekvizity) {
		this.prerekvizity = prerekvizity;
	}

	public String getPredmetUznany() {
    return predmetUznany;
  }

  public void setPredmetUznany(String predmetUznany) {
		this.predmetUznany = predmetUznany;
	}

	public boolean isZapomenutoHodnoceniZapocet() {
    return zapomenutoHodnoceniZapocet;
  }

  public void setZapomenutoHodnoceniZapocet(boolean zapomenutoHodnoceniZapocet) {
		this.zapomenutoHodnoceniZapocet = zapomenutoHodnoceniZapocet;
	}

	public boolean isZapomenutoHodnoceniZkouska() {
    return zapomenutoHodnoceniZkouska;
  }

  public void setZapomenutoHodnoceniZkouska(boolean zapomenutoHodnoceniZkouska) {
		this.zapomenutoHodnoceniZkouska = zapomenutoHodnoceniZkouska;
	}

	public String getZkouska_ucitel_jmeno() {
    return zkouska_ucitel_jmeno;
  }

  public void setZkouska_ucitel_jmeno(String zkouska_ucitel_jmeno) {
		this.zkouska_ucitel_jmeno = zkouska_ucitel_jmeno;
	}

	public String getZapocet_ucitel_jmeno() {
    return zapocet_ucitel_jmeno;
  }

  public void setZapocet_ucitel_jmeno(String zapocet_ucitel_jmeno) {
		this.zapocet_ucitel_jmeno = zapocet_ucitel_jmeno;
	}

	public String getZapocet_uznan() {
    return zapocet_uznan;
  }

  public void setZapocet_uznan(String zapocet_uznan) {
		this.zapocet_uznan = zapocet_uznan;
	}

	public String getZapocet_typ_hodnoceni() {
    return zapocet_typ_hodnoceni;
  }

  public void setZapocet_typ_hodnoceni(String zapocet_typ_hodnoceni) {
		this.zapocet_typ_hodnoceni = zapocet_typ_hodnoceni;
	}

	public String getVizualni_id() {
    return vizualni_id;
  }

  public void setVizualni_id(String vizualni_id) {
		this.vizualni_id = vizualni_id;
	}

	public String getLicence_isic() {
    return licence_isic;
  }

  public void setLicence_isic(String licence_isic) {
		this.licence_isic = licence_isic;
	}

	public String getStavAbsolvovani() {
    return stavAbsolvovani;
  }

  public void setStavAbsolvovani(String stavAbsolvovani) {
		this.stavAbsolvovani = stavAbsolvovani;
	}

  /**
   * Prints every field in declaration order, the editability and zapomenuto flags last;
   * stavAbsolvovani appears under the label "absolvoval", not under its field name. Dates print
   * through Date.toString and null fields as "null".
   */
  @Override
  public String toString() {

    return "HromadnaZnamkaBean{" +
            "prac_zkr='" + prac_zkr + '\'' +
            ", zkr_predm='" + zkr_predm + '\'' +
            ", rok_varianty='" + rok_varianty + '\'' +
            ", semestr='" + semestr + '\'' +
            ", maZapocetPredZk=" + maZapocetPredZk +
            ", os_cislo='" + os_cislo + '\'' +
            ", prijmeni='" + prijmeni + '\'' +
            ", jmeno='" + jmeno + '\'' +
            ", titul='" + titul + '\'' +
            ", prerekvizity='" + prerekvizity + '\'' +
            ", predmetUznany='" + predmetUznany + '\'' +
            ", zkouska_tyhoidno=" + zkouska_tyhoidno +
            ", zkouska_hodnidno=" + zkouska_hodnidno +
            ", zkouska_typ_hodnoceni='" + zkouska_typ_hodnoceni + '\'' +
            ", zkouska_datum=" + zkouska_datum +
            ", zkouska_hodnoceni='" + zkouska_hodnoceni + '\'' +
            ", zkouska_body=" + zkouska_body +
            ", zkouska_pokus=" + zkouska_pokus +
            ", zkouska_ucitidno=" + zkouska_ucitidno +
            ", zkouska_ucitel_jmeno='" + zkouska_ucitel_jmeno + '\'' +
            ", zkouska_jazyk='" + zkouska_jazyk + '\'' +
            ", zapocet_tyhoidno=" + zapocet_tyhoidno +
            ", zapocet_hodnidno=" + zapocet_hodnidno +
            ", zapocet_typ_hodnoceni='" + zapocet_typ_hodnoceni + '\'' +
            ", zapocet_datum=" + zapocet_datum +
            ", zapocet_hodnoceni='" + zapocet_hodnoceni + '\'' +
            ", zapocet_pokus=" + zapocet_pokus +
            ", zapocet_ucitidno=" + zapocet_ucitidno +
            ", zapocet_ucitel_jmeno='" + zapocet_ucitel_jmeno + '\'' +
            ", zapocet_uznan='" + zapocet_uznan + '\'' +
            ", vizualni_id='" + vizualni_id + '\'' +
            ", licence_isic='" + licence_isic + '\'' +
            ", absolvoval='" + stavAbsolvovani + '\'' +
            ", nastavovatZapocet=" + nastavovatZapocet +
            ", nastavovatZkousku=" + nastavovatZkousku +
            ", zapomenutoHodnoceniZapocet=" + zapomenutoHodnoceniZapocet +
            ", zapomenutoHodnoceniZkouska=" + zapomenutoHodnoceniZkouska +
            '}';
  }
}
