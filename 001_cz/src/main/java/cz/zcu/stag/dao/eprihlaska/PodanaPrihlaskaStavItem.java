/*
 * Holds one status entry of a submitted application as a mutable bean: its kind from
 * PodanaPrihlaskaStavType, an outcome from PodanaPrihlaskaStavHodnota, an icon, a stavClass
 * string, a localized name and description, and an optional target page plus anchor. The
 * constructors fill growing subsets of these fields, and every field can be changed later through
 * its setter. The object keeps no other state and calls nothing.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;

public class PodanaPrihlaskaStavItem implements Serializable {

    private static final long serialVersionUID = -8672615591953837357L;

    /** Zda zobrazeno. */
    private boolean zobrazeno = true;
    /** Typ stavu */
    private PodanaPrihlaskaStavType typ;
    /**
     * Stays null with the one-argument constructor; only the longer constructors or setHodnota
     * fill it.
     */
    private PodanaPrihlaskaStavHodnota hodnota;
    private String icon;
    private String stavClass;
    private ValueLocalized nazev;
    private ValueLocalized popis;
    private String urlTargetPage;
    /** Target page #anchor. */
    private String urlTargetAnchor;

    /**
     * Leaves every field except typ and zobrazeno null, for callers that fill the rest through
     * setters.
     */
    public PodanaPrihlaskaStavItem(final PodanaPrihlaskaStavType typ) {
        this.typ = typ;
    }

    public PodanaPrihlaskaStavItem(final PodanaPrihlaskaStavType typ, final PodanaPrihlaskaStavHodnota hodnota, final String icon, final String stavClass, final ValueLocalized nazev) {
        this.typ = typ;
        this.hodnota = hodnota;
        this.icon = icon;
        this.stavClass = stavClass;
        this.nazev = nazev;
    }

    public PodanaPrihlaskaStavItem(final PodanaPrihlaskaStavType typ, final PodanaPrihlaskaStavHodnota hodnota, final String icon, final String stavClass, final ValueLocalized nazev, final String urlTargetPage) {
        this.typ = typ;
        this.hodnota = hodnota;
        this.icon = icon;
        this.stavClass = stavClass;
        this.nazev = nazev;
        this.urlTargetPage = urlTargetPage;
    }

    /**
     * The only constructor that also sets popis; the shorter ones leave it null.
     */
    public PodanaPrihlaskaStavItem(final PodanaPrihlaskaStavType typ, final PodanaPrihlaskaStavHodnota hodnota, final String icon, final String stavClass, final ValueLocalized nazev, final ValueLocalized popis, final String urlTargetPage) {
        this.typ = typ;
        this.hodnota = hodnota;
        this.icon = icon;
        this.stavClass = stavClass;
        this.nazev = nazev;
        this.popis = popis;
        this.urlTargetPage = urlTargetPage;
    }

    public boolean isZobrazeno() {
        return zobrazeno;
    }

    public void setZobrazeno(final boolean zobrazeno) {
        this.zobrazeno = zobrazeno;
    }

    public PodanaPrihlaskaStavType getTyp() {
        return typ;
    }

    public void setTyp(final PodanaPrihlaskaStavType typ) {
        this.typ = typ;
    }

    public PodanaPrihlaskaStavHodnota getHodnota() {
        return hodnota;
    }

    public void setHodnota(PodanaPrihlaskaStavHodnota hodnota) {
        this.hodnota = hodnota;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStavClass() {
        return stavClass;
    }

    public void setStavClass(String stavClass) {
        this.stavClass = stavClass;
    }

    public ValueLocalized getNazev() {
        return nazev;
    }

    public void setNazev(ValueLocalized nazev) {
        this.nazev = nazev;
    }

    public ValueLocalized getPopis() {
        return popis;
    }

    public void setPopis(ValueLocalized popis) {
        this.popis = popis;
    }

    public String getUrlTargetPage() {
        return urlTargetPage;
    }

    public void setUrlTargetPage(String urlTargetPage) {
        this.urlTargetPage = urlTargetPage;
    }

    public String getUrlTargetAnchor() {
        return urlTargetAnchor;
    }

    public void setUrlTargetAnchor(String urlTargetAnchor) {
        this.urlTargetAnchor = urlTargetAnchor;
    }

    /**
     * Leaves out zobrazeno and urlTargetAnchor, so two items that differ only in those print the
     * same text.
     */
    @Override
    public String toString() {
        return "PodanaPrihlaskaStavItem{" +
                "typ=" + typ +
                ", hodnota=" + hodnota +
                ", icon='" + icon + '\'' +
                ", stavClass='" + stavClass + '\'' +
                ", nazev=" + nazev +
                ", popis=" + popis +
                ", urlTargetPage='" + urlTargetPage + '\'' +
                '}';
    }

    /**
     * Nine kinds of status an item can stand for, set through a constructor or later by setTyp.
     */
    public static enum PodanaPrihlaskaStavType {
        PODANI, PLATBA, AKCEPTACE_STUDIJNIM, KOMPLETNI, AKCEPTACE_PRILOH, STAV_PRIJETI, STAV_ODVOLANI, DOPLNENI_OS_UDAJU, VULE_K_ZAPISU;
    }

    /**
     * Three outcomes for a status; because hodnota stays null unless a longer constructor or
     * setter supplies it, readers must also allow an unset case.
     */
    public static enum PodanaPrihlaskaStavHodnota {
        NEUTRALNI, KLADNY, ZAPORNY;
    }
}
