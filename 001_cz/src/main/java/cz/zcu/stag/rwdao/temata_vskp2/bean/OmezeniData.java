/*
 * Carries one omezeni record as a serializable bean, and TemataVSKPDAO inserts, deletes, updates
 * and selects it. It holds two int ids (kpomidno, kppoidno), code fields with optional Nazev
 * display names, and int keys. The emptiness checks treat 0 and null as unset. Equality and
 * hashing use only fakulta, typStudia, formaStudia, stpridno, oboridno, mistoVyuky, rocnikOd and
 * osCislo, so two records that differ only in ids or display fields compare equal. isEmtpy and
 * isEmptyOtherFields test two different field subsets for their default values.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.io.Serializable;

/**
 * Bean pro omezeni - zajem o temata pro studenty ...
 *
 */
public class OmezeniData implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable for as long as it is not
     * changed.
     */
    private static final long serialVersionUID = 7084507834914476866L;

    /**
     * Neither kpomidno nor kppoidno takes part in equals or hashCode. Of the checks, only isEmtpy
     * looks at them.
     */
    private int kpomidno;

    private int kppoidno;

    private String fakulta;

    private String typStudia;

    /**
     * None of typStudiaNazev, formaStudiaNazev, jazykStudia, program, oborZkratka, obor or
     * mistoVyukyNazev takes part in equals, hashCode or either emptiness check. Setting only these
     * leaves a record equal to before and still empty by isEmtpy.
     */
    private String typStudiaNazev;

    private String formaStudia;

    private String formaStudiaNazev;

    private String jazykStudia;

    private int stpridno;

    private String program;

    private int oboridno;

    private String oborZkratka;

    private String obor;

    private int mistoVyuky;

    private String mistoVyukyNazev;

    private int rocnikOd;

    private String osCislo;

    public int getKpomidno() {
        return this.kpomidno;
    }

    public void setKpomidno(int kpomidno) {
        this.kpomidno = kpomidno;
    }

    public int getKppoidno() {
        return this.kppoidno;
    }

    public void setKppoidno(int kppoidno) {
        this.kppoidno = kppoidno;
    }

    public String getFakulta() {
        return this.fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTypStudia() {
        return this.typStudia;
    }

    public void setTypStudia(String typStudia) {
        this.typStudia = typStudia;
    }

    public String getTypStudiaNazev() {
        return this.typStudiaNazev;
    }

    public void setTypStudiaNazev(String typStudiaNazev) {
        this.typStudiaNazev = typStudiaNazev;
    }

    public String getFormaStudia() {
        return this.formaStudia;
    }

    public void setFormaStudia(String formaStudia) {
        this.formaStudia = formaStudia;
    }

    public String getFormaStudiaNazev() {
        return this.formaStudiaNazev;
    }

    public void setFormaStudiaNazev(String formaStudiaNazev) {
        this.formaStudiaNazev = formaStudiaNazev;
    }

    public String getJazykStudia() {
        return this.jazykStudia;
    }

    public void setJazykStudia(String jazykStudia) {
        this.jazykStudia = jazykStudia;
    }

    public int getStpridno() {
        return this.stpridno;
    }

    public void setStpridno(int stpridno) {
        this.stpridno = stpridno;
    }

    public String getProgram() {
        return this.program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public int getOboridno() {
        return oboridno;
    }

    public void setOboridno(int oboridno) {
        this.oboridno = oboridno;
    }

    public String getOborZkratka() {
        return this.oborZkratka;
    }

    public void setOborZkratka(String oborZkratka) {
        this.oborZkratka = oborZkratka;
    }

    public String getObor() {
        return this.obor;
    }

    public void setObor(String obor) {
        this.obor = obor;
    }

    public int getMistoVyuky() {
        return this.mistoVyuky;
    }

    public void setMistoVyuky(int mistoVyuky) {
        this.mistoVyuky = mistoVyuky;
    }

    public String getMistoVyukyNazev() {
        return this.mistoVyukyNazev;
    }

    public void setMistoVyukyNazev(String mistoVyukyNazev) {
        this.mistoVyukyNazev = mistoVyukyNazev;
    }

    public int getRocnikOd() {
        return this.rocnikOd;
    }

    /**
     * String concatenation of the int always yields decimal text and never null. For example, 3
     * gives "3", and an unset field gives "0".
     */
    public String getRocnikOdJakoString() {
        return "" + this.rocnikOd;
    }

    public void setRocnikOd(int rocnikOd) {
        this.rocnikOd = rocnikOd;
    }

    public String getOsCislo() {
        return this.osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    @Override
    public String toString() {
        return "OmezeniData{" +
                "kpomidno=" + kpomidno +
                ", kppoidno=" + kppoidno +
                ", fakulta='" + fakulta + '\'' +
                ", typStudia='" + typStudia + '\'' +
                ", typStudiaNazev='" + typStudiaNazev + '\'' +
                ", formaStudia='" + formaStudia + '\'' +
                ", formaStudiaNazev='" + formaStudiaNazev + '\'' +
                ", jazykStudia='" + jazykStudia + '\'' +
                ", stpridno=" + stpridno +
                ", program='" + program + '\'' +
                ", oboridno=" + oboridno +
                ", oborZkratka='" + oborZkratka + '\'' +
                ", obor='" + obor + '\'' +
                ", mistoVyuky=" + mistoVyuky +
                ", mistoVyukyNazev='" + mistoVyukyNazev + '\'' +
                ", rocnikOd=" + rocnikOd +
                ", osCislo='" + osCislo + '\'' +
                '}';
    }

    /**
     * Uses instanceof, so an instance of a subclass can compare equal to a plain OmezeniData with
     * the same eight fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OmezeniData)) return false;

        OmezeniData that = (OmezeniData) o;

        // The four int fields are compared first, then the strings.
        if (stpridno != that.stpridno) return false;
        if (oboridno != that.oboridno) return false;
        if (mistoVyuky != that.mistoVyuky) return false;
        if (rocnikOd != that.rocnikOd) return false;
        // Each string comparison counts two nulls as equal and a null against any string,
        // including the empty one, as different.
        if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
        if (typStudia != null ? !typStudia.equals(that.typStudia) : that.typStudia != null) return false;
        if (formaStudia != null ? !formaStudia.equals(that.formaStudia) : that.formaStudia != null) return false;
        return osCislo != null ? osCislo.equals(that.osCislo) : that.osCislo == null;
    }

    /**
     * Folds the same eight fields that equals compares, starting from 0 with multiplier 31, so
     * equal records share a hash. For example, with every field unset except rocnikOd = 2, the
     * result stays 0 up to rocnikOd, becomes 2 there, and becomes 31 * 2 = 62 after osCislo.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
        result = 31 * result + (typStudia != null ? typStudia.hashCode() : 0);
        result = 31 * result + (formaStudia != null ? formaStudia.hashCode() : 0);
        result = 31 * result + stpridno;
        result = 31 * result + oboridno;
        result = 31 * result + mistoVyuky;
        result = 31 * result + rocnikOd;
        result = 31 * result + (osCislo != null ? osCislo.hashCode() : 0);
        return result;
    }

    /**
     * Returns true only when both ids and the four int keys are 0 and fakulta, typStudia,
     * formaStudia and osCislo are null. An empty string still counts as set, and the display
     * fields are ignored.
     */
    public boolean isEmtpy() {
        if (kpomidno != 0) return false;
        if (kppoidno != 0) return false;
        if (fakulta != null) return false;
        if (typStudia != null) return false;
        if (formaStudia != null) return false;
        if (stpridno != 0) return false;
        if (oboridno != 0) return false;
        if (mistoVyuky != 0) return false;
        if (rocnikOd != 0) return false;
        return osCislo == null;
    }

    /**
     * Unlike isEmtpy, this ignores the ids, typStudia and osCislo. A record with only typStudia
     * and osCislo set returns true here but false from isEmtpy.
     */
    public boolean isEmptyOtherFields() {
        if (fakulta != null) return false;
        if (formaStudia != null) return false;
        if (stpridno != 0) return false;
        if (oboridno != 0) return false;
        if (mistoVyuky != 0) return false;
        if (rocnikOd != 0) return false;
        return true;
    }

}
