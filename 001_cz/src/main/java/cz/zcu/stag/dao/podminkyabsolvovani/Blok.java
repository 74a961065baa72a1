/*
 * Holds one block of a study plan as filled by the DAO's blokMapper: an id, a name, a credit
 * minimum, a subject-count minimum and the amount already gained. The remaining-amount getters
 * recompute from these fields on every call, so nothing is cached and a setter takes effect at
 * once.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

public class Blok {
    private int blokidno;
    private String nazev;
    private int minKredity;
    private int minPredmety;
    private int ziskano;


    public int getBlokidno() {
        return blokidno;
    }

    public void setBlokidno(int blokidno) {
        this.blokidno = blokidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public int getMinKredity() {
        return minKredity;
    }

    public void setMinKredity(int minKredity) {
        this.minKredity = minKredity;
    }

    public int getZiskano() {
        return ziskano;
    }

    public void setZiskano(int ziskano) {
        this.ziskano = ziskano;
    }

    /**
     * Subtracts the gained amount from the credit minimum and clamps the result below at zero. For
     * example, a minimum of 30 with 36 gained gives 0, and with 12 gained gives 18.
     */
    public int getZbyvajiciKredity() {
        int rozdil = minKredity - ziskano;
        return rozdil < 0 ? 0 : rozdil;
    }

    public int getZbyvajiciPredmety() {
        int rozdil = minPredmety - ziskano;
        return rozdil < 0 ? 0 : rozdil;
    }

    public int getMinPredmety() {
        return minPredmety;
    }

    public void setMinPredmety(int minPredmety) {
        this.minPredmety = minPredmety;
    }

    @Override
    public String toString() {
        return "Blok{" +
                "blokidno=" + blokidno +
                ", nazev='" + nazev + '\'' +
                ", minKredity=" + minKredity +
                ", ziskano=" + ziskano +
                '}';
    }
}
