/*
 * Holds the values of one StavPredmetu record: identifying text, credits, exam type, eight status
 * flags, and the date, grade, attempt, year, semester and rocnik of the record. Every field is set
 * through a setter and read back unchanged. The one exception is isZapsano(String), which combines
 * the zapsano flag with a semester comparison.
 */
package cz.zcu.stag.beans.vizualizace;

import java.io.Serializable;

/**
 * Defines no equals or hashCode, so instances compare by identity in collections.
 */
public class StavPredmetu implements Serializable {
    String zkratka;
    String katedra;
    String czNazev;
    String rozsah;
    String typZkSlovne;
    /**
     * The wrapper fields svpridno, stplidno and stav start as null, so null means never set; the
     * boolean flags below start false and the numeric primitives start at zero.
     */
    Long svpridno = null;
    Integer stplidno = null;
    String stav = null;
    /**
     * The flags are independent booleans; nothing here keeps them consistent with each other or
     * with stav, so any combination can be stored.
     */
    boolean zapsano = false;
    boolean studuje = false;
    boolean uznano = false;
    boolean absolvovano = false;
    boolean vybrano = false;
    boolean jedznamky = false;
    boolean zapocitano = false;
    boolean anulovano = false;
    /**
     * Kept as float, so fractional credit values are stored as given.
     */
    float kredity;
    /**
     * Numeric exam type; its text form is held separately in typZkSlovne and is not derived from
     * this value here.
     */
    short typZk;
    String pomHodnota;
    /**
     * Dates, years, semester and rocnik are held as plain text, with no parsing or validation in
     * this class.
     */
    String datumAbsolvovani;
    String hodnoceni;
    String pokus;
    String rok;
    String semestr;
    String rocnik;

    public boolean isAnulovano() {
        return anulovano;
    }

    public void setAnulovano(boolean anulovano) {
        this.anulovano = anulovano;
    }

    public String getPomHodnota() {
        return pomHodnota;
    }

    public void setPomHodnota(String pomHodnota) {
        this.pomHodnota = pomHodnota;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    public Integer getStplidno() {
        return stplidno;
    }

    public void setStplidno(Integer stplidno) {
        this.stplidno = stplidno;
    }

    public String getRozsah() {
        return rozsah;
    }

    public void setRozsah(String rozsah) {
        this.rozsah = rozsah;
    }

    public String getTypZkSlovne() {
        return typZkSlovne;
    }

    public void setTypZkSlovne(String typZkSlovne) {
        this.typZkSlovne = typZkSlovne;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public Long getSvpridno() {
        return svpridno;
    }

    public void setSvpridno(Long svpridno) {
        this.svpridno = svpridno;
    }


    public boolean isZapocitano() {
        return zapocitano;
    }

    public void setZapocitano(boolean zapocitano) {
        this.zapocitano = zapocitano;
    }

    public boolean isJedznamky() {
        return jedznamky;
    }

    public void setJedznamky(boolean jedznamky) {
        this.jedznamky = jedznamky;
    }

    public short getTypZk() {
        return typZk;
    }

    public void setTypZk(short typZk) {
        this.typZk = typZk;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getCzNazev() {
        return czNazev;
    }

    public void setCzNazev(String czNazev) {
        this.czNazev = czNazev;
    }

    public float getKredity() {
        return kredity;
    }

    public void setKredity(float kredity) {
        this.kredity = kredity;
    }

    public String getDatumAbsolvovani() {
        return datumAbsolvovani;
    }

    public void setDatumAbsolvovani(String datumAbsolvovani) {
        this.datumAbsolvovani = datumAbsolvovani;
    }

    public String getHodnoceni() {
        return hodnoceni;
    }

    public void setHodnoceni(String hodnoceni) {
        this.hodnoceni = hodnoceni;
    }

    public String getPokus() {
        return pokus;
    }

    public void setPokus(String pokus) {
        this.pokus = pokus;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
    }

    public boolean isZapsano() {
        return zapsano;
    }

    /**
     * True only when the zapsano flag is set and the stored semestr equals the argument. With
     * semestr "X" stored, isZapsano("X") is true and isZapsano("Y") is false. A null argument
     * throws NullPointerException, while a null stored semestr just yields false.
     */
    public boolean isZapsano(String semestr) {
        return zapsano && semestr.equals(this.semestr);
    }

    /**
     * Clearing zapsano makes both isZapsano overloads return false whatever semestr holds.
     */
    public void setZapsano(boolean zapsano) {
        this.zapsano = zapsano;
    }

    public boolean isStuduje() {
        return studuje;
    }

    public void setStuduje(boolean studuje) {
        this.studuje = studuje;
    }

    public boolean isUznano() {
        return uznano;
    }

    public void setUznano(boolean uznano) {
        this.uznano = uznano;
    }

    public boolean isAbsolvovano() {
        return absolvovano;
    }

    public void setAbsolvovano(boolean absolvovano) {
        this.absolvovano = absolvovano;
    }

    public boolean isVybrano() {
        return vybrano;
    }

    public void setVybrano(boolean vybrano) {
        this.vybrano = vybrano;
    }

    /**
     * Lists most fields for debugging but leaves out stplidno, stav, pomHodnota and anulovano.
     */
    @Override
    public String toString() {
        return "StavPredmetu{" +
                "zkratka='" + zkratka + '\'' +
                ", katedra='" + katedra + '\'' +
                ", czNazev='" + czNazev + '\'' +
                ", rozsah='" + rozsah + '\'' +
                ", typZkSlovne='" + typZkSlovne + '\'' +
                ", svpridno=" + svpridno +
                ", zapsano=" + zapsano +
                ", studuje=" + studuje +
                ", uznano=" + uznano +
                ", absolvovano=" + absolvovano +
                ", vybrano=" + vybrano +
                ", jedznamky=" + jedznamky +
                ", zapocitano=" + zapocitano +
                ", kredity=" + kredity +
                ", typZk=" + typZk +
                ", datumAbsolvovani='" + datumAbsolvovani + '\'' +
                ", hodnoceni='" + hodnoceni + '\'' +
                ", pokus='" + pokus + '\'' +
                ", rok='" + rok + '\'' +
                ", semestr='" + semestr + '\'' +
                ", rocnik='" + rocnik + '\'' +
                '}';
    }
}
