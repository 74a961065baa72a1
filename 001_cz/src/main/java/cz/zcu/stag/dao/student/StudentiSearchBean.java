/*
 * Mutable search criteria for students: each field is a string that starts as null and changes
 * only through its setter, and none is validated or trimmed here. osCisloCele and osCislo hold the
 * same kind of value but are separate criteria, so a caller can set either one or both. toString
 * prints every field in quotes.
 */
package cz.zcu.stag.dao.student;

/**
 * Kriteria hledani studentu. osCisloCele hleda presne osobni cislo, ostatni textova kriteria
 * jsou vzory hledani (nevyplnena nebo "%" znamena bez omezeni); vlastnosti slouzi jako
 * pojmenovane parametry dotazu.
 */
public class StudentiSearchBean {

    /**
     * Kept apart from osCislo, so an exact number and a search pattern can be given independently.
     */
    private String osCisloCele;
    private String osCislo;
    private String jmeno;
    private String prijmeni;
    /**
     * No field has a "%" default, unlike OborSearchBean, so an untouched bean passes null for
     * every criterion.
     */
    private String fakulta;
    private String typ;
    private String forma;
    private String stav;

    public String getOsCisloCele() {
        return osCisloCele;
    }

    public void setOsCisloCele(String osCisloCele) {
        this.osCisloCele = osCisloCele;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    @Override
    public String toString() {
        // Concatenating null gives the text null, so unset criteria print as 'null'.
        return "StudentiSearchBean{" +
                "osCisloCele='" + osCisloCele + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", typ='" + typ + '\'' +
                ", forma='" + forma + '\'' +
                ", stav='" + stav + '\'' +
                '}';
    }
}
