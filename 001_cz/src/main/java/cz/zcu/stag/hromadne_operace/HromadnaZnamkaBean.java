/*
 * Mutable bean holding one student's grade row for one subject, year variant and semester, with
 * one field group for the exam and one for the credit, plus flags saying which group to set. The
 * full constructor fills the key, the name fields and both grade groups. Several fields are left
 * for setters to fill later: the prerequisite text, the teacher names, the credit acceptance text
 * and the forgotten-grade flags. Three getters build colon-joined keys from the key fields, and
 * toString prints every instance field.
 */
package cz.zcu.stag.hromadne_operace;

import java.util.Date;

/**
 * xdata zapocty/zkousky: hromadne udeleni nebo uprava
 */
public class HromadnaZnamkaBean {

    /**
     * Suffix appended by getIdentifikatorZk; it differs from the other suffix, so the two keys
     * built for the same row never compare equal.
     */
    public static final String TYP_ZKOUSKA_ZAPOCET = "Zk";
    /**
     * Suffix appended by getIdentifikatorZppZk to the same base key as the exam suffix.
     */
    public static final String TYP_ZAPOCET_PRED_ZKOUSKOU = "ZppZk";

    private String prac_zkr;        //ONC
    private String zkr_predm;
    private String rok_varianty;
    private String semestr;
    /**
     * Not set by the full constructor, so it stays false until setMaZapocetPredZk is called.
     */
    private boolean maZapocetPredZk;
    private String os_cislo;
    private String prijmeni;
    private String jmeno;
    private String titul;
    /**
     * Never set by either constructor; it is null until setPrerekvizity is called.
     */
    private String prerekvizity;

    /**
     * Exam group: the fields from here through zkouska_jazyk describe one exam result, and all of
     * them except the teacher name are set by the full constructor.
     */
    private String zkouska_typ_hodnoceni;
    private Date zkouska_datum;
    private String zkouska_hodnoceni;
    /**
     * Boxed Double, so it can be null, unlike the primitive attempt count and teacher id next to
     * it, which default to 0.
     */
    private Double zkouska_body;
    private int zkouska_pokus;
    private long zkouska_ucitidno;
    private String zkouska_ucitel_jmeno;        //jen pro /xkulm
    private String zkouska_jazyk;               //mozna hodnoty CZ,EN

    /**
     * Credit group: it has no points or rating-type field, unlike the exam group, and the teacher
     * name and acceptance fields are filled only through setters.
     */
    private Date zapocet_datum;
    private String zapocet_hodnoceni;
    private int zapocet_pokus;
    private long zapocet_ucitidno;
    private String zapocet_ucitel_jmeno;        //jen pro /xkulm
    private String zapocet_uznan;               //jen pro /xkulm - datum a uzivatel

    /**
     * Both flags start false and only the full constructor or the setters change them.
     */
    private boolean nastavovatZapocet = false;
    private boolean nastavovatZkousku = false;

    /**
     * Not covered by the full constructor; these flags are changed only through their setters.
     */
    private boolean zapomenutoHodnoceniZapocet = false;
    private boolean zapomenutoHodnoceniZkouska = false;

    //-------- KONSTRUKTOR ----------------------------------------------------

    public HromadnaZnamkaBean() {
    }

    /**
     * The argument order differs from the field order: zkouskaJazyk comes fifth, right after
     * semestr, even though it belongs to the exam group. Because many String arguments sit next to
     * each other, the compiler will not catch two of them swapped at a call site. The credit
     * attempt count and teacher id are primitives, so callers must pass 0 when there is no credit
     * value.
     */
    public HromadnaZnamkaBean(String prac_zkr, String zkr_predm, String rok_varianty, String semestr, String zkouskaJazyk, String os_cislo, String prijmeni, String jmeno, String titul, String zkouska_typ_hodnoceni, Date zkouska_datum, String zkouska_hodnoceni, Double zkouska_body, int zkouska_pokus, long zkouska_ucitidno, Date zapocet_datum, String zapocet_hodnoceni, int zapocet_pokus, long zapocet_ucitidno, boolean nastavovatZapocet, boolean nastavovatZkousku) {
        this.prac_zkr = prac_zkr;
        this.zkr_predm = zkr_predm;
        this.rok_varianty = rok_varianty;
        this.semestr = semestr;
        this.zkouska_jazyk = zkouskaJazyk;
        this.os_cislo = os_cislo;
        this.prijmeni = prijmeni;
        this.jmeno = jmeno;
        this.titul = titul;
        this.zkouska_typ_hodnoceni = zkouska_typ_hodnoceni;
        this.zkouska_datum = zkouska_datum;
        this.zkouska_hodnoceni = zkouska_hodnoceni;
        this.zkouska_body = zkouska_body;
        this.zkouska_pokus = zkouska_pokus;
        this.zkouska_ucitidno = zkouska_ucitidno;

        this.zapocet_datum = zapocet_datum;
        this.zapocet_hodnoceni = zapocet_hodnoceni;
        this.zapocet_pokus = zapocet_pokus;
        this.zapocet_ucitidno = zapocet_ucitidno;

        this.nastavovatZapocet = nastavovatZapocet;
        this.nastavovatZkousku = nastavovatZkousku;
    }

    //--------GETTERY / SETTERY-----------------------------------------------

    public String getIdentifikatorZk() {
        // For example, prac_zkr "KX", zkr_predm "P1", rok_varianty "R", semestr "S" and os_cislo
        // "X1" give "KX:P1:R:S:X1:Zk".
        return getIdentifikator() + ":" + TYP_ZKOUSKA_ZAPOCET;
    }
    public String getIdentifikatorZppZk() {
        // Same base key as the exam variant but ending in ":ZppZk", for example
        // "KX:P1:R:S:X1:ZppZk".
        return getIdentifikator() + ":" + TYP_ZAPOCET_PRED_ZKOUSKOU;
    }
    public String getIdentifikator() {
        // Joins the five key fields in a fixed order with ':'. A null field is concatenated as the
        // literal text "null" rather than raising an exception, so a bean built with the no-arg
        // constructor yields "null:null:null:null:null".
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
     * May return null when no points were given; callers that unbox it to a primitive double must
     * check for null first.
     */
    public Double getZkouska_body() {
        return zkouska_body;
    }

    public void setZkouska_body(Double zkouska_body) {
        this.zkouska_body = zkouska_body;
    }

    /**
     * Returns 0 for a bean built with the no-arg constructor and never given a value.
     */
    public int getZkouska_pokus() {
        return zkouska_pokus;
    }

    public void setZkouska_pokus(int zkouska_pokus) {
        this.zkouska_pokus = zkouska_pokus;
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
     * Primitive long, so a missing teacher id shows up as 0 rather than null.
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
     * Reads a flag that only setMaZapocetPredZk changes; the constructors never touch it.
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

    /**
     * The credit and exam forgotten-grade flags are independent, and either one can be true
     * whatever the values of nastavovatZapocet and nastavovatZkousku.
     */
    public boolean isZapomenutoHodnoceniZapocet(){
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

    /**
     * Only a setter fills this field, so it is null after either constructor.
     */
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

    /**
     * Free text filled only through the setter; nothing in this class parses it.
     */
    public String getZapocet_uznan() {
        return zapocet_uznan;
    }

    public void setZapocet_uznan(String zapocet_uznan) {
        this.zapocet_uznan = zapocet_uznan;
    }

    //-------- ToString --------------------------------------------------------------

    @Override
    public String toString() {
        // Lists all 28 instance fields but not the two constants. Strings are wrapped in single
        // quotes, while Dates appear through Date.toString and nulls appear as null, so the output
        // includes the personal name fields as stored.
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
                ", zkouska_typ_hodnoceni='" + zkouska_typ_hodnoceni + '\'' +
                ", zkouska_datum=" + zkouska_datum +
                ", zkouska_hodnoceni='" + zkouska_hodnoceni + '\'' +
                ", zkouska_body=" + zkouska_body +
                ", zkouska_pokus=" + zkouska_pokus +
                ", zkouska_ucitidno=" + zkouska_ucitidno +
                ", zkouska_ucitel_jmeno='" + zkouska_ucitel_jmeno + '\'' +
                ", zkouska_jazyk='" + zkouska_jazyk + '\'' +
                ", zapocet_datum=" + zapocet_datum +
                ", zapocet_hodnoceni='" + zapocet_hodnoceni + '\'' +
                ", zapocet_pokus=" + zapocet_pokus +
                ", zapocet_ucitidno=" + zapocet_ucitidno +
                ", zapocet_ucitel_jmeno='" + zapocet_ucitel_jmeno + '\'' +
                ", zapocet_uznan='" + zapocet_uznan + '\'' +
                ", nastavovatZapocet=" + nastavovatZapocet +
                ", nastavovatZkousku=" + nastavovatZkousku +
                ", zapomenutoHodnoceniZapocet=" + zapomenutoHodnoceniZapocet +
                ", zapomenutoHodnoceniZkouska=" + zapomenutoHodnoceniZkouska +
                '}';
    }
}
