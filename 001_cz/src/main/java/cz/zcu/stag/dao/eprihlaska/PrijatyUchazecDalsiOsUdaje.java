/*
 * Extra personal data for an admitted applicant, keyed by osobIdno: titles, birth surname,
 * citizenship, state of birth and place of birth. isJePotrebaDoplnit reports whether the birth
 * state and birth place still need filling in. getStatIdnoNaroDB supplies a fallback state for
 * storage, and setMistoNar normalizes its input through OsobaUdajeGeneric. Identity rests on
 * osobIdno alone, which both equals and hashCode use.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;

public class PrijatyUchazecDalsiOsUdaje {
    private long osobIdno;
    private Long obcanstviId;
    private String titulPred;
    private String titulZa;
    private String rodnePrijmeni;
    /**
     * stav starts at 0 and obcanstviKvalifikace at "1" on every new instance, so an object built
     * without calling setters still carries these values.
     */
    private Integer stav = 0;
    private String obcanstviKvalifikace = "1";
    private Long statIdnoNaro;
    private String mistoNar;

    /**
     * Returns true unless both a birth state is set and the birth place is non-empty according to
     * HelperFunctions.isEmpty. For example, statIdnoNaro 0 with a place set gives false here,
     * while getStatIdnoNaroDB treats that same 0 as missing.
     */
    public boolean isJePotrebaDoplnit() {
        return !(
                statIdnoNaro != null && !HelperFunctions.isEmpty(mistoNar));
    }

    /**
     * Replaces null or 0 with OsobaUdajeGeneric.DEFAULT_STAT, so the result is never null. For
     * example, null gives DEFAULT_STAT and 42 gives 42.
     */
    public long getStatIdnoNaroDB() {
        return (statIdnoNaro != null && statIdnoNaro != 0) ? statIdnoNaro : OsobaUdajeGeneric.DEFAULT_STAT;
    }


    public long getOsobIdno() {
        return osobIdno;
    }

    public void setOsobIdno(long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public Long getObcanstviId() {
        return obcanstviId;
    }

    public void setObcanstviId(Long obcanstviId) {
        this.obcanstviId = obcanstviId;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    public String getRodnePrijmeni() {
        return rodnePrijmeni;
    }

    public void setRodnePrijmeni(String rodnePrijmeni) {
        this.rodnePrijmeni = rodnePrijmeni;
    }

    public Integer getStav() {
        return stav;
    }

    public void setStav(Integer stav) {
        this.stav = stav;
    }

    public String getObcanstviKvalifikace() {
        return obcanstviKvalifikace;
    }

    public void setObcanstviKvalifikace(String obcanstviKvalifikace) {
        this.obcanstviKvalifikace = obcanstviKvalifikace;
    }

    public Long getStatIdnoNaro() {
        return statIdnoNaro;
    }

    public void setStatIdnoNaro(Long statIdnoNaro) {
        this.statIdnoNaro = statIdnoNaro;
    }

    public String getMistoNar() {
        return mistoNar;
    }

    /**
     * The value passes through OsobaUdajeGeneric.opravMistoNarozeni first. So getMistoNar may
     * return something other than the argument, and isJePotrebaDoplnit checks that normalized
     * value.
     */
    public void setMistoNar(String mistoNar) {
        this.mistoNar = OsobaUdajeGeneric.opravMistoNarozeni(mistoNar);
    }

    @Override
    public String toString() {
        return "PrijatyUchazecDalsiOsUdaje{" +
                "osobIdno=" + osobIdno +
                ", obcanstviId=" + obcanstviId +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", rodnePrijmeni='" + rodnePrijmeni + '\'' +
                ", stav=" + stav +
                ", obcanstviKvalifikace='" + obcanstviKvalifikace + '\'' +
                ", statIdnoNaro=" + statIdnoNaro +
                ", mistoNar='" + mistoNar + '\'' +
                '}';
    }

    /**
     * Compares only the exact class and osobIdno. Two instances for the same person with different
     * titles or birth place are equal, and a subclass instance never equals this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PrijatyUchazecDalsiOsUdaje that = (PrijatyUchazecDalsiOsUdaje) o;

        if (osobIdno != that.osobIdno) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, the same value Long.hashCode
        // gives. This stays consistent with equals, which uses osobIdno alone.
        return (int) (osobIdno ^ (osobIdno >>> 32));
    }
}
