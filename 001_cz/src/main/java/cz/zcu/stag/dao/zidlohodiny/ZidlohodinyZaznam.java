/*
 * Holds one row of the per-workplace zidlohodiny summary, filled by the DAO's zidlohodinyMapper.
 * It can turn itself into a row of display strings that adds a total and two price products,
 * computed from the stored numbers and a price passed in by the caller.
 */
package cz.zcu.stag.dao.zidlohodiny;

public class ZidlohodinyZaznam {

    String fakulta;
    String katedra;
    int cisloPracoviste;
    float fond;
    float vlastni;
    float venku;
    float cizinci;
    float komerceVlastni;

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

    public int getCisloPracoviste() {
        return cisloPracoviste;
    }

    public void setCisloPracoviste(int cisloPracoviste) {
        this.cisloPracoviste = cisloPracoviste;
    }

    public float getFond() {
        return fond;
    }

    public void setFond(float fond) {
        this.fond = fond;
    }

    public float getVlastni() {
        return vlastni;
    }

    public void setVlastni(float vlastni) {
        this.vlastni = vlastni;
    }

    public float getVenku() {
        return venku;
    }

    public void setVenku(float venku) {
        this.venku = venku;
    }

    public float getCizinci() {
        return cizinci;
    }

    public void setCizinci(float cizinci) {
        this.cizinci = cizinci;
    }

    public float getKomerceVlastni() {
        return komerceVlastni;
    }

    public void setKomerceVlastni(float komerceVlastni) {
        this.komerceVlastni = komerceVlastni;
    }

    /**
     * Returns eleven strings: the stored values, with fond+vlastni+venku inserted after venku,
     * fond*cena after cizinci, and komerceVlastni*cena at the end. Example: fond 2.5, vlastni 1,
     * venku 0.5 and cena 100 give "4.0" for the total and "250.0" for fond*cena. cena is unboxed,
     * so a null argument throws NullPointerException. The numbers keep Java's dot decimal form.
     */
    public String[] toStringArray(Float cena) {
        return new String[]{
        fakulta,
        katedra,
        "" + cisloPracoviste,
        "" + fond,
        "" + vlastni,
        "" + venku,
        "" + (fond + vlastni + venku),
        "" + cizinci,
        "" + (fond * cena),
        "" + komerceVlastni,
        "" + (komerceVlastni * cena),
        };
    }

    @Override
    public String toString() {
        return "ZidlohodinyZaznam{" +
                "fakulta='" + fakulta + '\'' +
                ", katedra='" + katedra + '\'' +
                ", cisloPracoviste=" + cisloPracoviste +
                ", fond=" + fond +
                ", vlastni=" + vlastni +
                ", venku=" + venku +
                ", cizinci=" + cizinci +
                ", komerceVlastni=" + komerceVlastni +
                '}';
    }
}
