/*
 * Mutable record of two strings, an int and a float, each with a plain getter and setter that does
 * no checking or conversion.
 */
package cz.zcu.stag.dao.zidlohodiny;

public class VyuctovaniZaznam {
    /**
     * Fields are package-private, so code in this package can write them directly; until set they
     * stay null, 0 and 0.0f.
     */
    String stredisko;
    String zakazka;
    int cinnost;
    float fond;

    public String getStredisko() {
        return stredisko;
    }

    public void setStredisko(String stredisko) {
        this.stredisko = stredisko;
    }

    public String getZakazka() {
        return zakazka;
    }

    public void setZakazka(String zakazka) {
        this.zakazka = zakazka;
    }

    public int getCinnost() {
        return cinnost;
    }

    public void setCinnost(int cinnost) {
        this.cinnost = cinnost;
    }

    public float getFond() {
        return fond;
    }

    public void setFond(float fond) {
        this.fond = fond;
    }
}
