/*
 * Mutable search criteria whose defaults select every faculty, year, form, type and number, while
 * restricting the search to valid programmes and fields. Callers narrow the search only by
 * overwriting those defaults through the setters. toString lists every field value, null ones
 * included.
 */
package cz.zcu.stag.dao.st_obor;

/**
 * Kriteria hledani studijnich oboru. Textova kriteria jsou vzory pro LIKE, "%" znamena bez
 * omezeni; vlastnosti slouzi jako pojmenovane parametry dotazu.
 */
public class OborSearchBean {

    /**
     * Setting one of these fields to null replaces the "%" default, so the query gets null instead
     * of the match-all pattern.
     */
    private String fakulta = "%";
    private String rokPlatnosti = "%";
    private String forma = "%";
    private String typ = "%";
    private String cisloOboru = "%";
    /**
     * Unlike the other text criteria, lang starts as null, not "%".
     */
    private String lang;
    /**
     * Both validity flags default to true, so only valid programmes and fields are searched unless
     * a caller sets them to false.
     */
    private boolean jenPlatneProgramy = true;
    private boolean jenPlatneObory = true;

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getCisloOboru() {
        return cisloOboru;
    }

    public void setCisloOboru(String cisloOboru) {
        this.cisloOboru = cisloOboru;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isJenPlatneProgramy() {
        return jenPlatneProgramy;
    }

    public void setJenPlatneProgramy(boolean jenPlatneProgramy) {
        this.jenPlatneProgramy = jenPlatneProgramy;
    }

    public boolean isJenPlatneObory() {
        return jenPlatneObory;
    }

    public void setJenPlatneObory(boolean jenPlatneObory) {
        this.jenPlatneObory = jenPlatneObory;
    }

    @Override
    public String toString() {
        return "OborSearchBean{fakulta='" + fakulta + "', rokPlatnosti='" + rokPlatnosti + "', forma='" + forma
                + "', typ='" + typ + "', cisloOboru='" + cisloOboru + "', lang='" + lang
                + "', jenPlatneProgramy=" + jenPlatneProgramy + ", jenPlatneObory=" + jenPlatneObory + '}';
    }
}
