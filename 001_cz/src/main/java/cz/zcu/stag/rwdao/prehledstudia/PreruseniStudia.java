/*
 * Holds one interruption of a study as three text values, start date, end date and state, copied
 * by the DAO's row mapper with no parsing.
 */
package cz.zcu.stag.rwdao.prehledstudia;

public class PreruseniStudia {
    private String datum_zacatku;
    private String datum_ukonceni;
    private String stav;

    public String getDatum_zacatku() {
        return datum_zacatku;
    }

    public void setDatum_zacatku(String datum_zacatku) {
        this.datum_zacatku = datum_zacatku;
    }

    public String getDatum_ukonceni() {
        return datum_ukonceni;
    }

    public void setDatum_ukonceni(String datum_ukonceni) {
        this.datum_ukonceni = datum_ukonceni;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    @Override
    public String toString() {
        // Prints all three fields quoted, so a null shows as 'null'.
        return "PreruseniStudia{" +
                "datum_zacatku='" + datum_zacatku + '\'' +
                ", datum_ukonceni='" + datum_ukonceni + '\'' +
                ", stav='" + stav + '\'' +
                '}';
    }
}
