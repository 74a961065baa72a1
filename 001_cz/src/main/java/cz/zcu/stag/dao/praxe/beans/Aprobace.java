/*
 * Holds the two strings aprobaceZkratka and aprobaceSlovy as a mutable value. The three
 * constructors set neither, the first, or both. There is no equals or hashCode, so two instances
 * with equal strings are still unequal.
 */
package cz.zcu.stag.dao.praxe.beans;

public class Aprobace {

    private String aprobaceZkratka;
    private String aprobaceSlovy;

    /**
     * Leaves both fields null. PraxeAprobace uses this constructor for its nested instance.
     */
    public Aprobace() {

    }

    public Aprobace(String aprobaceZkratka) {
        this.aprobaceZkratka = aprobaceZkratka;
    }

    public Aprobace(String aprobaceZkratka, String aprobaceSlovy) {
        this.aprobaceZkratka = aprobaceZkratka;
        this.aprobaceSlovy = aprobaceSlovy;
    }

    public String getAprobaceZkratka() {
        return aprobaceZkratka;
    }

    public void setAprobaceZkratka(String aprobaceZkratka) {
        this.aprobaceZkratka = aprobaceZkratka;
    }

    public String getAprobaceSlovy() {
        return aprobaceSlovy;
    }

    public void setAprobaceSlovy(String aprobaceSlovy) {
        this.aprobaceSlovy = aprobaceSlovy;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes.
        return "Aprobace{" +
                "aprobaceZkratka='" + aprobaceZkratka + '\'' +
                ", aprobaceSlovy='" + aprobaceSlovy + '\'' +
                '}';
    }
}
