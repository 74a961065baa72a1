/*
 * Holds one course entry as a mutable bean with plain getters and setters, plus one derived read,
 * getZadaniPredmetuLower, that lowercases the stored text on each call. Fields keep Java defaults
 * until set: null Strings, 0 for stpsIdno and kreditu, and false flags.
 */
package cz.zcu.stag.dao.ects;

public class PrijezdPredmet {

    private String katedra;
    private String rokVarianty;
    private String semestr;
    private long stpsIdno;
    private String zkrPredm;
    /**
     * kreditu is an int with no range check, so 0 is both the default and a storable value, and
     * negative numbers are accepted.
     */
    private int kreditu;
    /**
     * The four flags are independent booleans defaulting to false; nothing keeps vyukaLS and
     * vyukaZS consistent with lzePresunNaLS and lzePresunNaZS.
     */
    private boolean vyukaLS;
    private boolean vyukaZS;
    private boolean lzePresunNaLS;
    private boolean lzePresunNaZS;

    private String zadaniPredmetu;

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setStpsIdno(long stpsIdno) {
        this.stpsIdno = stpsIdno;
    }

    public long getStpsIdno() {
        return stpsIdno;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public int getKreditu() {
        return kreditu;
    }

    public void setKreditu(int kreditu) {
        this.kreditu = kreditu;
    }

    public boolean isVyukaLS() {
        return vyukaLS;
    }

    public void setVyukaLS(boolean vyukaLS) {
        this.vyukaLS = vyukaLS;
    }

    public boolean isVyukaZS() {
        return vyukaZS;
    }

    public void setVyukaZS(boolean vyukaZS) {
        this.vyukaZS = vyukaZS;
    }

    public boolean isLzePresunNaLS() {
        return lzePresunNaLS;
    }

    public void setLzePresunNaLS(boolean lzePresunNaLS) {
        this.lzePresunNaLS = lzePresunNaLS;
    }

    public boolean isLzePresunNaZS() {
        return lzePresunNaZS;
    }

    public void setLzePresunNaZS(boolean lzePresunNaZS) {
        this.lzePresunNaZS = lzePresunNaZS;
    }

    public String getZadaniPredmetu() {
        return zadaniPredmetu;
    }

    /**
     * Lowercases on every call rather than caching, so the result always reflects the latest
     * setZadaniPredmetu, and null stays null. toLowerCase() uses the JVM default locale: under an
     * English locale 'Matematika I' gives 'matematika i', while a Turkish locale turns 'I' into
     * dotless 'ı'.
     */
    public String getZadaniPredmetuLower() {
        return zadaniPredmetu == null ? null : zadaniPredmetu.toLowerCase();
    }

    public void setZadaniPredmetu(String zadaniPredmetu) {
        this.zadaniPredmetu = zadaniPredmetu;
    }

    /**
     * Strings print inside single quotes, so a null field shows as 'null'; the numbers and flags
     * print bare, for example kreditu=0, vyukaLS=false on a fresh object.
     */
    @Override
    public String toString() {
        return "PrijezdPredmet{" +
            "katedra='" + katedra + '\'' +
            ", rokVarianty='" + rokVarianty + '\'' +
            ", semestr='" + semestr + '\'' +
            ", stpsIdno=" + stpsIdno +
            ", zkrPredm='" + zkrPredm + '\'' +
            ", kreditu=" + kreditu +
            ", vyukaLS=" + vyukaLS +
            ", vyukaZS=" + vyukaZS +
            ", lzePresunNaLS=" + lzePresunNaLS +
            ", lzePresunNaZS=" + lzePresunNaZS +
            ", zadaniPredmetu='" + zadaniPredmetu + '\'' +
        '}';
    }
}
