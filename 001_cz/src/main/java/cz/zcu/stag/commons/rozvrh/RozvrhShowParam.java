/*
 * Serializable settings for rendering a timetable: the application and user that printed it,
 * whether the output goes to a web page or a PDF, the resources for localized text, and switches
 * for links, page breaks between schedules, the legend and custom table columns. The constructor
 * sets only the application, user, target and resources; the other settings keep their defaults
 * until set.
 */
package cz.zcu.stag.commons.rozvrh;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @see Rozvrh
 */
public class RozvrhShowParam implements Serializable {
    public static final String APLIKACE_PORTAL = "Portál";
    public static final String APLIKACE_WS = "Webové služby";
    public static final String APLIKACE_ROZVRH_EDITOR = "Editor rozvrhu";

    /**
     * Values for cilZobrazeni; JSP is the default.
     */
    public static final int CIL_ZOBRAZENI_JSP = 0;
    public static final int CIL_ZOBRAZENI_PDF = 1;

    private String tisknutoZAplikace;
    private String tisknutoUzivatelem;
    private String textInfo;
    private int cilZobrazeni = CIL_ZOBRAZENI_JSP;
    /**
     * RozvrhForShow calls its getFormattedString to build the localized too-many-items message.
     */
    private ResourceInfo resourceInfo;
    private boolean generovatOdkazy = false;
    private boolean novaStrankaMeziRozvrhy = true;
    /**
     * Null unless set, in which case no custom column list applies.
     */
    private List<String> customTableColumns = null;
    private boolean zobrazitLegendu = true;

    /**
     * Transient, so a deserialized copy has a null callback until it is set again.
     */
    private transient RozvrhVolnoVyplneniCallback rozvrhVolnoVyplneniCallback;

    public RozvrhShowParam(String tisknutoZAplikace, String tisknutoUzivatelem, int cilZobrazeni, ResourceInfo resourceInfo) {
        this.tisknutoZAplikace = tisknutoZAplikace;
        this.tisknutoUzivatelem = tisknutoUzivatelem;
        this.cilZobrazeni = cilZobrazeni;
        this.resourceInfo = resourceInfo;
    }

    public int getCilZobrazeni() {
        return cilZobrazeni;
    }

    public String getTisknutoUzivatelem() {
        return tisknutoUzivatelem;
    }

    public String getTisknutoZAplikace() {
        return tisknutoZAplikace;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    @Override
    public String toString() {
        // Prints only the printing application, the user and the display target.
        return "RozvrhShowParam{" +
                "tisknutoZAplikace='" + tisknutoZAplikace + '\'' +
                ", tisknutoUzivatelem='" + tisknutoUzivatelem + '\'' +
                ", cilZobrazeni=" + cilZobrazeni +
                '}';
    }

    public boolean isNovaStrankaMeziRozvrhy() {
        return novaStrankaMeziRozvrhy;
    }

    public void setNovaStrankaMeziRozvrhy(boolean novaStrankaMeziRozvrhy) {
        this.novaStrankaMeziRozvrhy = novaStrankaMeziRozvrhy;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public List<String> getCustomTableColumns() {
        return customTableColumns;
    }

    public void setCustomTableColumns(List<String> customTableColumns) {
        this.customTableColumns = customTableColumns;
    }

    public boolean isGenerovatOdkazy() {
        return generovatOdkazy;
    }

    public void setGenerovatOdkazy(boolean generovatOdkazy) {
        this.generovatOdkazy = generovatOdkazy;
    }

    public void setCilZobrazeni(int cilZobrazeni) {
        this.cilZobrazeni = cilZobrazeni;
    }

    public boolean isZobrazitLegendu() {
        return zobrazitLegendu;
    }

    public void setZobrazitLegendu(boolean zobrazitLegendu) {
        this.zobrazitLegendu = zobrazitLegendu;
    }

    public RozvrhVolnoVyplneniCallback getRozvrhVolnoVyplneniCallback() {
        return rozvrhVolnoVyplneniCallback;
    }

    public void setRozvrhVolnoVyplneniCallback(RozvrhVolnoVyplneniCallback rozvrhVolnoVyplneniCallback) {
        this.rozvrhVolnoVyplneniCallback = rozvrhVolnoVyplneniCallback;
    }
}
