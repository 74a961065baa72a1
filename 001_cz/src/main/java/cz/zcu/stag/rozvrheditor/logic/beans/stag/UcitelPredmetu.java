/*
 * Wraps a Ucitel together with four role flags for one subject (garant, prednasejici, cvicici,
 * seminarici). The teacher's identity and name fields are exposed through delegating getters, and
 * each flag is available both as a boolean and as the display text "Ano" or "Ne". Equality and
 * hashing cover the teacher and all four flags, so the same teacher with different roles gives two
 * distinct values.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import org.springframework.util.Assert;

public class UcitelPredmetu{
    private Ucitel ucitel;
    private boolean garant;
    private boolean prednasejici;
    private boolean cvicici;
    private boolean seminarici;

    /**
     * Leaves ucitel null, so setUcitel must run before any delegating getter, equals or hashCode,
     * because each of them dereferences ucitel.
     */
    public UcitelPredmetu() {
        //nic
    }

    public UcitelPredmetu(Ucitel ucitel) {
        Assert.notNull(ucitel,"Ucitel nesmi byt null!");
        this.ucitel = ucitel;
    }

    /**
     * Does no null check on ucitel, unlike the one-argument constructor and setUcitel; a null
     * passed here shows up only later, when a delegating getter, equals or hashCode runs.
     */
    public UcitelPredmetu(Ucitel ucitel, boolean garant, boolean prednasejici, boolean cvicici, boolean seminarici) {
        this.ucitel = ucitel;
        this.garant = garant;
        this.prednasejici = prednasejici;
        this.cvicici = cvicici;
        this.seminarici = seminarici;
    }

    public Ucitel getUcitel() {
        return ucitel;
    }

    public void setUcitel(Ucitel ucitel) {
        Assert.notNull(ucitel,"Ucitel nesmi byt null!");
        this.ucitel = ucitel;
    }

    /**
     * Reads nothing of its own, like the six getters after it: each delegates to the wrapped
     * teacher and throws NullPointerException while ucitel is null.
     */
    public Long getUcitIdno(){
        return ucitel.getUcitIdno();
    }

    public String getTituly() {
        return ucitel.getTituly();
    }

    public String getJmeno() {
        return ucitel.getJmeno();
    }

    public String getEmail() {
        return ucitel.getEmail();
    }
    public String getPrijmeni() {
        return ucitel.getPrijmeni();
    }
    public String getTitulPred() {
        return ucitel.getTitulPred();
    }
    public String getTitulZa() {
        return ucitel.getTitulZa();
    }

    /**
     * Returns "Ano" when the flag is set and "Ne" otherwise; the three other Str getters below
     * apply the same rule to their own flags.
     */
    public String getGarantStr() {
        return garant?"Ano":"Ne";
    }

    public String getPrednasejiciStr() {
        return prednasejici?"Ano":"Ne";
    }

    public String getCviciciStr() {
        return cvicici?"Ano":"Ne";
    }

    public String getSeminariciStr() {
        return seminarici?"Ano":"Ne";
    }

    public boolean isGarant() {
        return garant;
    }

    public void setGarant(boolean garant) {
        this.garant = garant;
    }

    public boolean isPrednasejici() {
        return prednasejici;
    }

    public void setPrednasejici(boolean prednasejici) {
        this.prednasejici = prednasejici;
    }

    public boolean isCvicici() {
        return cvicici;
    }

    public void setCvicici(boolean cvicici) {
        this.cvicici = cvicici;
    }

    public boolean isSeminarici() {
        return seminarici;
    }

    public void setSeminarici(boolean seminarici) {
        this.seminarici = seminarici;
    }

    @Override
    public String toString() {
        return "UcitelPredmetu{" +
                "ucitel=" + ucitel +
                ", garant=" + garant +
                ", prednasejici=" + prednasejici +
                ", cvicici=" + cvicici +
                ", seminarici=" + seminarici +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(this==o) return true;
        if(o==null||getClass()!=o.getClass()) return false;

        UcitelPredmetu that=(UcitelPredmetu) o;

        if(cvicici!=that.cvicici) return false;
        if(garant!=that.garant) return false;
        if(prednasejici!=that.prednasejici) return false;
        if(seminarici!=that.seminarici) return false;
        // The teacher is compared only after the cheap flag checks; a null ucitel on this side
        // throws NullPointerException.
        if(!ucitel.equals(that.ucitel)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the teacher's hash and folds in each flag as 1 or 0 with the factor 31; for
        // a teacher hash h with only garant set, the result is h*31^4 + 31^3, that is h*923521 +
        // 29791.
        int result=ucitel.hashCode();
        result=31*result+(garant?1:0);
        result=31*result+(prednasejici?1:0);
        result=31*result+(cvicici?1:0);
        result=31*result+(seminarici?1:0);
        return result;
    }
}
