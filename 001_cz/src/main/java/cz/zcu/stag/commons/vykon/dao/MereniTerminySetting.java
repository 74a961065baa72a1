/*
 * Mutable bean holding the parameters of one measurement over terms, as string and int fields with
 * a getter and setter for each. Equality and hashing both use only osCislo and termidno, so two
 * instances that differ in any other field still count as the same in sets and maps.
 */
package cz.zcu.stag.commons.vykon.dao;

public class MereniTerminySetting {

    private String osCislo;
    /**
     * The int ids default to 0 when never set.
     */
    private int termidno;
    private int grupidno;
    private int stplidno;
    private String zkr_prac;
    private String zkr_predm;
    private String rok_var;
    private String sem;
    private String rok_plat;
    private String typ_term;

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public int getTermidno() {
        return termidno;
    }

    public void setTermidno(int termidno) {
        this.termidno = termidno;
    }

    public int getGrupidno() {
        return grupidno;
    }

    public void setGrupidno(int grupidno) {
        this.grupidno = grupidno;
    }

    public String getZkr_prac() {
        return zkr_prac;
    }

    public void setZkr_prac(String zkr_prac) {
        this.zkr_prac = zkr_prac;
    }

    public String getZkr_predm() {
        return zkr_predm;
    }

    public void setZkr_predm(String zkr_predm) {
        this.zkr_predm = zkr_predm;
    }

    public String getRok_var() {
        return rok_var;
    }

    public void setRok_var(String rok_var) {
        this.rok_var = rok_var;
    }

    public int getStplidno() {
        return stplidno;
    }

    public void setStplidno(int stplidno) {
        this.stplidno = stplidno;
    }

    public String getSem() {
        return sem;
    }

    public void setSem(String sem) {
        this.sem = sem;
    }

    public String getRok_plat() {
        return rok_plat;
    }

    public void setRok_plat(String rok_plat) {
        this.rok_plat = rok_plat;
    }

    public String getTyp_term() {
        return typ_term;
    }

    public void setTyp_term(String typ_term) {
        this.typ_term = typ_term;
    }

    @Override
    public String toString() {
        // Lists every field except stplidno, with strings quoted and ints printed bare.
        return "MereniTerminySetting{" +
                "osCislo='" + osCislo + '\'' +
                ", termidno=" + termidno +
                ", grupidno=" + grupidno +
                ", zkr_prac='" + zkr_prac + '\'' +
                ", zkr_predm='" + zkr_predm + '\'' +
                ", rok_var='" + rok_var + '\'' +
                ", sem='" + sem + '\'' +
                ", rok_plat='" + rok_plat + '\'' +
                ", typ_term='" + typ_term + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison rejects null and makes an instance of a subclass never equal to
        // one of this class.
        if (o == null || getClass() != o.getClass()) return false;

        MereniTerminySetting that = (MereniTerminySetting) o;

        // The int field is compared first, which is cheap. The osCislo check that follows treats
        // two nulls as equal.
        if (termidno != that.termidno) return false;
        if (osCislo != null ? !osCislo.equals(that.osCislo) : that.osCislo != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects always hash alike. Example:
        // osCislo null and termidno 5 give 0 * 31 + 5 = 5. Overflow from multiplying by 31 simply
        // wraps, as int arithmetic does.
        int result = osCislo != null ? osCislo.hashCode() : 0;
        result = 31 * result + termidno;
        return result;
    }
}
