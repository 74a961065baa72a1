/*
 * Extends StudentZaklad with one student's zajem data: kppoidno, priorita, the vybran flag,
 * registration time, program and obor fields, and three permission flags. The flags muzePridelit,
 * muzeOdregistrovat and muzeOdebrat have no plain setters. They are computed by setPrideleni,
 * setOdregistrovani and setOdebrani from a caller-supplied boolean and the current osCislo and
 * vybran. Those two fields must therefore be loaded before the flags are computed, or the flags
 * reflect stale values.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Controlling bean pro ulozeni dat ze zajmu o temata.
 *
 */
public class StudentData extends StudentZaklad {

    private int kppoidno;

    private int priorita;

    /**
     * The flag methods compare this with "N" and "A". It must be non-null whenever one of them is
     * called with true and osCislo is set, since vybran.equals is then evaluated.
     */
    private String vybran;

    private String praceVytvorena;

    /**
     * Kept as a Joda DateTime, and getDatumRegistraceDate offers a java.util.Date view of it.
     */
    private DateTime datumRegistrace;

    private String forma;

    private String kodProgramu;

    private String cisloOboru;

    private String nazevOboru;

    private String stavStudia;

    private String stavStudiaPismeno;

    /**
     * A String, unlike the int kppoidno above.
     */
    private String doplnovaneKppoidno;

    /**
     * The three flags stay false until the matching set method is called.
     */
    private boolean muzePridelit;

    private boolean muzeOdregistrovat;

    private boolean muzeOdebrat;

    public int getKppoidno() {
        return this.kppoidno;
    }

    public void setKppoidno(int kppoidno) {
        this.kppoidno = kppoidno;
    }

    public int getPriorita() {
        return this.priorita;
    }

    public void setPriorita(int priorita) {
        this.priorita = priorita;
    }

    public String getVybran() {
        return this.vybran;
    }

    public void setVybran(String vybran) {
        this.vybran = vybran;
    }

    public String getPraceVytvorena() {
        return this.praceVytvorena;
    }

    public void setPraceVytvorena(String praceVytvorena) {
        this.praceVytvorena = praceVytvorena;
    }

    public DateTime getDatumRegistrace() {
        return this.datumRegistrace;
    }

    public Date getDatumRegistraceDate() {
        // Null-safe: returns null instead of calling toDate when no registration time is set.
        return this.datumRegistrace != null ? this.datumRegistrace.toDate() : null;
    }

    public void setDatumRegistrace(DateTime datumRegistrace) {
        this.datumRegistrace = datumRegistrace;
    }

    public String getForma() {
        return this.forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getKodProgramu() {
        return kodProgramu;
    }

    public void setKodProgramu(String kodProgramu) {
        this.kodProgramu = kodProgramu;
    }

    public String getCisloOboru() {
        return cisloOboru;
    }

    public void setCisloOboru(String cisloOboru) {
        this.cisloOboru = cisloOboru;
    }

    public String getNazevOboru() {
        return nazevOboru;
    }

    public void setNazevOboru(String nazevOboru) {
        this.nazevOboru = nazevOboru;
    }

    public String getDoplnovaneKppoidno() {
        return this.doplnovaneKppoidno;
    }

    public void setDoplnovaneKppoidno(String doplnovaneKppoidno) {
        this.doplnovaneKppoidno = doplnovaneKppoidno;
    }

    public boolean isMuzePridelit() {
        return muzePridelit;
    }

    public boolean isMuzeOdregistrovat() {
        return muzeOdregistrovat;
    }

    public boolean isMuzeOdebrat() {
        return muzeOdebrat;
    }

    @Override
    public String toString() {
        // praceVytvorena, stavStudia and stavStudiaPismeno are not part of this text.
        return "StudentData{" +
                "kppoidno=" + kppoidno +
                ", priorita=" + priorita +
                ", vybran='" + vybran + '\'' +
                ", datumRegistrace=" + datumRegistrace +
                ", forma='" + forma + '\'' +
                ", kodProgramu='" + kodProgramu + '\'' +
                ", cisloOboru='" + cisloOboru + '\'' +
                ", nazevOboru='" + nazevOboru + '\'' +
                ", doplnovaneKppoidno='" + doplnovaneKppoidno + '\'' +
                ", muzePridelit=" + muzePridelit +
                ", muzeOdregistrovat=" + muzeOdregistrovat +
                ", muzeOdebrat=" + muzeOdebrat +
                "} " + super.toString();
    }

    /**
     * True only when isSouvisejiciOsoba is true, osCislo is non-null and vybran is exactly "N".
     * Short-circuiting skips vybran when an earlier test fails. For example, with true and a set
     * osCislo, vybran "N" gives true and "A" gives false.
     */
    public void setOdregistrovani(boolean isSouvisejiciOsoba) {
        this.muzeOdregistrovat = isSouvisejiciOsoba && osCislo != null && vybran.equals("N");
    }

    /**
     * Same condition as setOdregistrovani, so with the same argument muzePridelit and
     * muzeOdregistrovat always match.
     */
    public void setPrideleni(boolean isSouvisejiciOsoba) {
        this.muzePridelit = isSouvisejiciOsoba && osCislo != null && vybran.equals("N");
    }

    /**
     * Needs vybran "A" and a typTematu other than "S" and "D", and typTematu must be non-null once
     * vybran passes. For example, with true, a set osCislo, "A" and typTematu "S", the result is
     * false.
     */
    public void setOdebrani(boolean isSouvisejiciOsoba, String typTematu) {
        this.muzeOdebrat = isSouvisejiciOsoba && osCislo != null && vybran.equals("A") && !typTematu.equals("S") && !typTematu.equals("D");
    }

    public String getStavStudia() {
        return stavStudia;
    }

    public void setStavStudia(String stavStudia) {
        this.stavStudia = stavStudia;
    }

    public String getStavStudiaPismeno() {
        return stavStudiaPismeno;
    }

    public void setStavStudiaPismeno(String stavStudiaPismeno) {
        this.stavStudiaPismeno = stavStudiaPismeno;
    }
}
