/*
 * Carries one row of selectUcitelePredmetu: katedra, predmet, rokVarianty and nazev, the parametr
 * and RA strings, ucitel with its ucitidno, the same role and schvalujiciZadost values as
 * UcitelData, the jednotek counts and the percentages. ucitelePredmetu2DataRowMapper fills every
 * field except disableEditaci, which stays false unless something calls its setter. The object
 * only carries query output; no method here binds it as SQL parameters.
 */
package cz.zcu.stag.rwdao.predmet.ucitele_predmetu2;

public class UcitelePredmetu2Data {

    private String katedra;
    private String predmet;
    /**
     * Filled from the columns parametr_ASU, parametr_SP and parametr_SUPG. Column and property
     * names differ, so renaming either side has to be matched in the row mapper.
     */
    private String parametrASU;
    private String parametrSP;
    private String parametrSUPG;
    private String ucitel;
    /**
     * An int filled by getInt, so a NULL column arrives as 0, the same value selectUcitelePredmetu
     * treats as "not set" in the search bean.
     */
    private int ucitidno;
    private String garant;
    private String prednasejici;
    private String cvicici;
    private String seminarici;
    private String examinator;
    private String schvalujiciZadost;
    /**
     * These property names start with two capitals. The JavaBeans decapitalize rule leaves such
     * names unchanged, so bean-based access sees RAPrednaska, RACviceni and RASeminar, not
     * rAPrednaska.
     */
    private String RAPrednaska;
    private String RACviceni;
    private String RASeminar;
    /**
     * Primitive counts filled by getInt, so a NULL column reads as 0, the same as a stored zero.
     */
    private int jednotekPr;
    private int jednotekCv;
    private int jednotekSem;

    /**
     * Declared Integer, but the mapper fills them with getInt, so after a query they hold 0 for
     * SQL NULL rather than null.
     */
    private Integer prednasejiciProcent;
    private Integer cviciciProcent;
    private Integer seminariciProcent;
    /**
     * Not read from any column; it starts false and only setDisableEditaci changes it.
     */
    private boolean disableEditaci;
    /**
     * Filled from the nazev column. rokVarianty below comes from rok_varianty, and its accessors
     * sit at the end of the class, after toString.
     */
    private String nazev;
    private String rokVarianty;

    public UcitelePredmetu2Data() {
    }


    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getParametrASU() {
        return parametrASU;
    }

    public void setParametrASU(String parametrASU) {
        this.parametrASU = parametrASU;
    }

    public String getParametrSP() {
        return parametrSP;
    }

    public void setParametrSP(String parametrSP) {
        this.parametrSP = parametrSP;
    }

    public String getParametrSUPG() {
        return parametrSUPG;
    }

    public void setParametrSUPG(String parametrSUPG) {
        this.parametrSUPG = parametrSUPG;
    }

    public String getUcitel() {
        return ucitel;
    }

    public void setUcitel(String ucitel) {
        this.ucitel = ucitel;
    }

    public int getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(int ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getGarant() {
        return garant;
    }

    public void setGarant(String garant) {
        this.garant = garant;
    }

    public String getPrednasejici() {
        return prednasejici;
    }

    public void setPrednasejici(String prednasejici) {
        this.prednasejici = prednasejici;
    }

    public String getCvicici() {
        return cvicici;
    }

    public void setCvicici(String cvicici) {
        this.cvicici = cvicici;
    }

    public String getSeminarici() {
        return seminarici;
    }

    public void setSeminarici(String seminarici) {
        this.seminarici = seminarici;
    }

    public String getExaminator() {
        return examinator;
    }

    public void setExaminator(String examinator) {
        this.examinator = examinator;
    }

    public String getSchvalujiciZadost() {
        return schvalujiciZadost;
    }

    public void setSchvalujiciZadost(String schvalujiciZadost) {
        this.schvalujiciZadost = schvalujiciZadost;
    }

    public String getRAPrednaska() {
        return RAPrednaska;
    }

    public void setRAPrednaska(String RAPrednaska) {
        this.RAPrednaska = RAPrednaska;
    }

    public String getRACviceni() {
        return RACviceni;
    }

    public void setRACviceni(String RACviceni) {
        this.RACviceni = RACviceni;
    }

    public String getRASeminar() {
        return RASeminar;
    }

    public void setRASeminar(String RASeminar) {
        this.RASeminar = RASeminar;
    }

    public int getJednotekPr() {
        return jednotekPr;
    }

    public void setJednotekPr(int jednotekPr) {
        this.jednotekPr = jednotekPr;
    }

    public int getJednotekCv() {
        return jednotekCv;
    }

    public void setJednotekCv(int jednotekCv) {
        this.jednotekCv = jednotekCv;
    }

    public int getJednotekSem() {
        return jednotekSem;
    }

    public void setJednotekSem(int jednotekSem) {
        this.jednotekSem = jednotekSem;
    }


    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Integer getPrednasejiciProcent() {
        return prednasejiciProcent;
    }

    public void setPrednasejiciProcent(Integer prednasejiciProcent) {
        this.prednasejiciProcent = prednasejiciProcent;
    }

    public Integer getCviciciProcent() {
        return cviciciProcent;
    }

    public void setCviciciProcent(Integer cviciciProcent) {
        this.cviciciProcent = cviciciProcent;
    }

    public Integer getSeminariciProcent() {
        return seminariciProcent;
    }

    public void setSeminariciProcent(Integer seminariciProcent) {
        this.seminariciProcent = seminariciProcent;
    }

    public boolean isDisableEditaci() {
        return disableEditaci;
    }

    public void setDisableEditaci(boolean disableEditaci) {
        this.disableEditaci = disableEditaci;
    }

    @Override
    public String toString() {
        // Builds a one-line dump. String fields are wrapped in quotes and numbers and the boolean
        // are not, so a null katedra prints as katedra='null'.
        return "UcitelePredmetu2Data{" +
                "katedra='" + katedra + '\'' +
                ", predmet='" + predmet + '\'' +
                ", parametrASU='" + parametrASU + '\'' +
                ", parametrSP='" + parametrSP + '\'' +
                ", parametrSUPG='" + parametrSUPG + '\'' +
                ", ucitel='" + ucitel + '\'' +
                ", ucitidno=" + ucitidno +
                ", garant='" + garant + '\'' +
                ", prednasejici='" + prednasejici + '\'' +
                ", cvicici='" + cvicici + '\'' +
                ", seminarici='" + seminarici + '\'' +
                ", examinator='" + examinator + '\'' +
                ", schvalujiciZadost='" + schvalujiciZadost + '\'' +
                ", RAPrednaska='" + RAPrednaska + '\'' +
                ", RACviceni='" + RACviceni + '\'' +
                ", RASeminar='" + RASeminar + '\'' +
                ", jednotekPr=" + jednotekPr +
                ", jednotekCv=" + jednotekCv +
                ", jednotekSem=" + jednotekSem +
                ", nazev='" + nazev + '\'' +
                ", prednasejiciProcent=" + prednasejiciProcent +
                ", cviciciProcent=" + cviciciProcent +
                ", seminariciProcent=" + seminariciProcent +
                ", disableEditaci=" + disableEditaci +
                '}';
    }

    /**
     * The mapper sets this from rok_varianty; UcitelData stores the same column under the name
     * rok.
     */
    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }
}
