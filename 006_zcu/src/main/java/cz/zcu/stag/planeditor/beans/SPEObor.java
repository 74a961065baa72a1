/*
 * Bean that carries a field of study as a StagEntity: identifiers, validity bounds, faculty, type
 * and form codes with their labels, a short name and an approbation number. Its getters combine
 * these into display texts, such as the search label, the validity range and the form/type pair,
 * and each fills missing values in its own way. Equality, hash code and primary key all depend on
 * oborIdno only.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.swingapp.beans.stag.StagEntity;

/**
 * Facade pro obor ze STAGu
 *
 */
public class SPEObor implements StagEntity {

    private Integer oborIdno;

    private String cisloOboru;

    private String cisloSpec;

    private String nazev;

    private String platnyOd;

    private String neplatnyOd;

    private String fakulta;

    /**
     * Type code. A char field that is never set keeps the zero char, which getFormaTyp then prints
     * as it is.
     */
    private char typ;

    private String typValue;

    private char forma;

    private String formaValue;

    private String programTypJazykDelka;

    private String zkratka;
    private String cisloAprobace;


    public Integer getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Integer oborIdno) {
        this.oborIdno = oborIdno;
    }

    public String getCisloOboru() {
        return cisloOboru;
    }

    public void setCisloOboru(String cisloOboru) {
        this.cisloOboru = cisloOboru;
    }


    public String getCisloSpec() {
        return cisloSpec;
    }

    public void setCisloSpec(String cisloSpec) {
        this.cisloSpec = cisloSpec;
    }

    public String getPlatnyOd() {
        return platnyOd;
    }

    public void setPlatnyOd(String platnyOd) {
        this.platnyOd = platnyOd;
    }

    public String getNeplatnyOd() {
        return neplatnyOd;
    }

    public void setNeplatnyOd(String neplatnyOd) {
        this.neplatnyOd = neplatnyOd;
    }

    /**
     * Null parts are not replaced, so a missing number shows up as the text null.
     */
    public String getCisloOboruSpec() {
        return cisloOboru + " / " + cisloSpec;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public void setTyp(char typ) {
        this.typ = typ;
    }

    public void setTypValue(String typValue) {
        this.typValue = typValue;
    }

    public void setForma(char forma) {
        this.forma = forma;
    }

    public void setFormaValue(String formaValue) {
        this.formaValue = formaValue;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }


    public String getNazev() {
        return nazev;
    }

    public String getNazevProDohledavac() {
        StringBuilder sb = new StringBuilder();
        // Abbreviation and approbation number are optional and appended only when non-null, while
        // both numbers are always written. For example, zkratka "AB", cisloOboru "1", cisloSpec
        // "2" and no approbation give "AB 1 / 2".
        if (zkratka != null) {
            sb.append(zkratka).append(" ");
        }
        sb.append(cisloOboru).append(" / ").append(cisloSpec);
        if (cisloAprobace != null) {
            sb.append(" / ").append(cisloAprobace);
        }
        return sb.toString();
    }

    public String toString() {
        // Faculty, type and form values are not part of this text.
        return "SPEObor{" +
                "oborIdno=" + oborIdno +
                ", cisloOboru='" + cisloOboru + '\'' +
                ", cisloSpec='" + cisloSpec + '\'' +
                ", nazev='" + nazev + '\'' +
                ", platnyOd='" + platnyOd + '\'' +
                ", neplatnyOd='" + neplatnyOd + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", cisloAprobace='" + cisloAprobace + '\'' +
                '}';
    }

    public String getFakulta() {
        return fakulta;
    }

    public String getTypValueShort() {
        // Null stays null, longer labels are cut to three characters ("abcdef" becomes "abc"), and
        // shorter ones are returned whole.
        return typValue == null ? null : typValue.length() > 3 ? typValue.substring(0, 3) : typValue;
    }


    public String getFormaTyp() {
        // Form comes before type, so forma 'P' and typ 'B' give "P / B".
        return forma + " / " + typ;
    }

    /**
     * Vrátí EntityType pro obor
     */
    public int getEntityType() {
        // The constant is not declared in this class and is inherited through StagEntity.
        return ENTITY_TYPE_OBOR;
    }

    public String getPlatnost() {
        // A missing bound is shown as x, so a field of study with only platnyOd set reads as that
        // value followed by " - x".
        return (this.platnyOd == null ? "x" : this.platnyOd) + " - " + (this.neplatnyOd == null ? "x" : this.neplatnyOd);
    }

    /**
     * Porovnava podle oborIdno
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SPEObor obor = (SPEObor) o;

        // Two fields of study with null oborIdno count as equal regardless of their other data,
        // and hashCode returns 0 for both to match.
        if (oborIdno != null ? !oborIdno.equals(obor.oborIdno) : obor.oborIdno != null) return false;

        return true;
    }

    public int hashCode() {
        return oborIdno != null ? oborIdno.hashCode() : 0;
    }

    public Integer getPrimaryKey() {
        return oborIdno;
    }

    public void setProgramTypJazykDelka(String programTypJazykDelka) {
        this.programTypJazykDelka = programTypJazykDelka;
    }

    public String getProgramTypJazykDelka() {
        return programTypJazykDelka;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }


    public String getCisloAprobace() {
        return cisloAprobace;
    }

    public void setCisloAprobace(String cisloAprobace) {
        this.cisloAprobace = cisloAprobace;
    }
}
