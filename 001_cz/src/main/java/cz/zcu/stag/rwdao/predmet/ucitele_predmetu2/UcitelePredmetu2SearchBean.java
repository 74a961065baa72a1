/*
 * Carries the filters for UcitelePredmetu2DAOImpl.selectUcitelePredmetu. That method reads
 * semestr, ucitidno, ucitidnoZvolene and jenSpatne to choose the template flags, then binds the
 * whole bean as named parameters. Both ids use 0 to mean "not set".
 */
package cz.zcu.stag.rwdao.predmet.ucitele_predmetu2;

public class UcitelePredmetu2SearchBean {

    private String rok;
    /**
     * Compared case-sensitively to "ZS" and "LS"; any other value, including null, sets neither
     * semester flag.
     */
    private String semestr;
    private String katedra;
    /**
     * A non-zero ucitidno selects the first flag layout, and ucitidnoZvolene then has no effect on
     * the flags. Only when ucitidno is 0 does a non-zero ucitidnoZvolene set the last flag.
     */
    private long ucitidno;
    private long ucitidnoZvolene;
    private String predmet;
    private String lang;

    /**
     * Passed as the third template flag in both layouts; it defaults to false.
     */
    private boolean jenSpatne;

    public UcitelePredmetu2SearchBean() {
    }

    /**
     * Leaves semestr null, both ids 0 and jenSpatne false, so the flags come out as {true, false,
     * false, false, false, false}.
     */
    public UcitelePredmetu2SearchBean(String pracZkr, String predmetZkr, String rok, String lang) {
        this.katedra = pracZkr;
        this.predmet = predmetZkr;
        this.rok = rok;
        this.lang = lang;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public long getUcitidnoZvolene() {
        return ucitidnoZvolene;
    }

    public void setUcitidnoZvolene(long ucitidnoZvolene) {
        this.ucitidnoZvolene = ucitidnoZvolene;
    }

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isJenSpatne() {
        return jenSpatne;
    }

    public void setJenSpatne(boolean jenSpatne) {
        this.jenSpatne = jenSpatne;
    }

    @Override
    public String toString() {
        return "UcitelePredmetu2SearchBean{" +
                "rok='" + rok + '\'' +
                ", semestr='" + semestr + '\'' +
                ", katedra='" + katedra + '\'' +
                ", ucitidno=" + ucitidno +
                ", ucitidnoZvolene=" + ucitidnoZvolene +
                ", predmet='" + predmet + '\'' +
                ", lang='" + lang + '\'' +
                ", jenSpatne=" + jenSpatne +
                '}';
    }
}
