/*
 * Extends TemataVSKPZajemce with descriptive fields of a registered tema and its list of vedouci.
 * It is the element type of TemataVSKPDAO.selectRegistrovanaTemata, so one object carries both the
 * inherited zajemce data and the tema details.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.util.List;

/**
 * Controller bean pro seznam registrovanych studentovi temat.
 *
 */
public class RegistrovanaTemata extends TemataVSKPZajemce {

    private String nazev;

    private String typTematu;

    /**
     * A Long, so it stays null when no value was loaded, whereas ramcoveKppoidno falls back to 0.
     */
    private Long ucitidno;

    private String typPrace;

    /**
     * Kept as a separate field next to typPrace, not derived from it.
     */
    private String typPraceEn;

    private String pracoviste;

    /**
     * Stored as text, so no number or date conversion happens here.
     */
    private String rokObhajoby;

    private int ramcoveKppoidno;

    /**
     * The setter stores the given list reference, and the getter returns that same list, so
     * changes made by a caller show up here.
     */
    private List<TemaVskpVedouciData> vedouci;

    public String getNazev() {
        return this.nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getTypTematu() {
        return this.typTematu;
    }

    public void setTypTematu(String typTematu) {
        this.typTematu = typTematu;
    }

    public Long getUcitidno() {
        return this.ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getTypPrace() {
        return this.typPrace;
    }

    public void setTypPrace(String typPrace) {
        this.typPrace = typPrace;
    }

    public String getTypPraceEn() {
        return this.typPraceEn;
    }

    public void setTypPraceEn(String typPraceEn) {
        this.typPraceEn = typPraceEn;
    }

    public String getPracoviste() {
        return this.pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getRokObhajoby() {
        return this.rokObhajoby;
    }

    public void setRokObhajoby(String rokObhajoby) {
        this.rokObhajoby = rokObhajoby;
    }

    public int getRamcoveKppoidno() {
        return this.ramcoveKppoidno;
    }

    public void setRamcoveKppoidno(int ramcoveKppoidno) {
        this.ramcoveKppoidno = ramcoveKppoidno;
    }

    public List<TemaVskpVedouciData> getVedouci() {
        return this.vedouci;
    }

    public void setVedouci(List<TemaVskpVedouciData> vedouci) {
        this.vedouci = vedouci;
    }

    @Override
    public String toString() {
        // Omits the vedouci list and appends the inherited TemataVSKPZajemce text after this
        // class's fields.
        return "RegistrovanaTemata{" +
                "nazev='" + nazev + '\'' +
                ", typTematu='" + typTematu + '\'' +
                ", ucitidno=" + ucitidno +
                ", typPrace='" + typPrace + '\'' +
                ", typPraceEn='" + typPraceEn + '\'' +
                ", pracoviste='" + pracoviste + '\'' +
                ", rokObhajoby='" + rokObhajoby + '\'' +
                ", ramcoveKppoidno=" + ramcoveKppoidno +
                "} " + super.toString();
    }

}
