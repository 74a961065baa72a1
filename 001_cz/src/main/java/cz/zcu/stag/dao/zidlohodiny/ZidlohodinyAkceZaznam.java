/*
 * Plain holder for one row of the per-event listing. ZidlohodinyDAOImpl's akceMapper fills each
 * field by column name from the rows of SQL_SELECT_ZIDLOHODINY_AKCE, and callers read the values
 * back through the getters; the class does no checking or conversion.
 */
package cz.zcu.stag.dao.zidlohodiny;

public class ZidlohodinyAkceZaznam { //akce

    private String fakulta;
    private String katedra;
    private String predmet;
    private String mistnost;
    private String vlastnik;
    private String kapacita;
    /**
     * Date and time are kept as the text the query returns (read with getString), so any parsing
     * or formatting is up to whoever reads them.
     */
    private String datum;
    private String cas;
    private String typ; //terminy zkousek, statnice, zapisy, prijimacky, jednorazove akce, akce z rozvrhu
    /**
     * Filled with ResultSet.getFloat, and cena with getInt, so a SQL NULL in either column arrives
     * here as 0 rather than as a missing value.
     */
    private float zidlohodin;
    private int cena;

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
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

    public String getMistnost() {
        return mistnost;
    }

    public void setMistnost(String mistnost) {
        this.mistnost = mistnost;
    }

    public String getVlastnik() {
        return vlastnik;
    }

    public void setVlastnik(String vlastnik) {
        this.vlastnik = vlastnik;
    }

    public String getKapacita() {
        return kapacita;
    }

    public void setKapacita(String kapacita) {
        this.kapacita = kapacita;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public float getZidlohodin() {
        return zidlohodin;
    }

    public void setZidlohodin(float zidlohodin) {
        this.zidlohodin = zidlohodin;
    }

    public int getCena() {
        return cena;
    }

    public void setCena(int cena) {
        this.cena = cena;
    }
}
