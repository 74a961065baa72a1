/*
 * Mutable serializable holder for one time-series slot, created in a single step by the
 * four-argument constructor. That constructor is the only one, so there is no no-argument form,
 * and setters can later replace any of the four values.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import java.io.Serializable;

/**
 * DAO třída pro snadný přenos dat.
 * Slouží pro uložení informace o časové řadě.
 */
public class PolozkyCasoveRady implements Serializable {
    private String kod;
    private int hodina;
    private String casOd;
    private String casDo;

    /**
     * Stores the arguments exactly as given with no checks, so nulls are accepted, and because
     * casOd and casDo are Strings, no ordering between them is enforced.
     */
    public PolozkyCasoveRady(String kod, int hodina, String casOd, String casDo) {
        this.kod = kod;
        this.hodina = hodina;
        this.casOd = casOd;
        this.casDo = casDo;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public int getHodina() {
        return hodina;
    }

    public void setHodina(int hodina) {
        this.hodina = hodina;
    }

    public String getCasOd() {
        return casOd;
    }

    public void setCasOd(String casOd) {
        this.casOd = casOd;
    }

    public String getCasDo() {
        return casDo;
    }

    public void setCasDo(String casDo) {
        this.casDo = casDo;
    }

    @Override
    public String toString() {
        // hodina is printed unquoted because it is an int, while the three String fields are
        // quoted, so an unset kod shows as kod='null'.
        return "PolozkyCasoveRady{" +
                "kod='" + kod + '\'' +
                ", hodina=" + hodina +
                ", casOd='" + casOd + '\'' +
                ", casDo='" + casDo + '\'' +
                '}';
    }
}
