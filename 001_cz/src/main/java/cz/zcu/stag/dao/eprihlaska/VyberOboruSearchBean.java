/*
 * Holds the search criteria for choosing study fields (obory) in the e-application: six text
 * filters, two mode flags, two selected field ids for combinations, a row limit and a locale. The
 * criteria are filled from a request, from a string map, or one field at a time through setters.
 * isEmptySearch then tells callers whether anything at all was entered. The class is Serializable,
 * so an instance can be kept between requests.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericRequest;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * Bean obsahující údaje pro hledání v číselníku oborů.
 */
public class VyberOboruSearchBean implements Serializable {

    /**
     * maximální počet záznamů, které se vybírají ze STAGu při hledání v číselníku oborů v eprihlášce
     */
    public static final int DEFAULT_MAX_ROWS_EPRIHLASKA = 100;

    private static final long serialVersionUID = 1873187341461162092L;

    private Locale locale;

    private String fakulta;

    private String misto;

    private String forma;

    private String typ;

    private String jazyk;

    private String nazev;

    private boolean jednoObory;

    private boolean kombinace;

    /**
     * Starts at DEFAULT_MAX_ROWS_EPRIHLASKA (100). Being an Integer, it can be set to null through
     * setMaxRows, and no method here checks a lower or upper bound.
     */
    private Integer maxRows = DEFAULT_MAX_ROWS_EPRIHLASKA;

    /**
     * IDno1 vybraného oboru (pouze pro KOMBINACE)
     */
    private Long kombVybranyOborIdno1;

    /**
     * IDno2 vybraného oboru (pouze pro KOMBINACE)
     */
    private Long kombVybranyOborIdno2;

    /**
     * Only the locale is set here. All text criteria and both ids start as null, both flags start
     * as false, and maxRows keeps its default.
     */
    public VyberOboruSearchBean(Locale locale) {
        this.locale = locale;
    }

    /**
     * Naplní parametry beany daty z {@link GenericRequest}.
     */
    public VyberOboruSearchBean loadFromRequestParams(GenericRequest request) {
        // Overwrites all six text criteria, so a parameter missing from the request clears any
        // earlier value. Flags, ids and maxRows are left untouched. Returning this lets the call
        // be chained right after the constructor.
        fakulta = request.getParameter("fakulta");
        misto = request.getParameter("misto");
        forma = request.getParameter("forma");
        typ = request.getParameter("typ");
        jazyk = request.getParameter("jazyk");
        nazev = request.getParameter("nazev");

        return this;
    }

    /**
     * Naplní parametry beany daty ze zadané mapy.
     */
    public void loadFromParamsMap(Map<String, String> searchParamMap) {
        // Uses the same six keys as loadFromRequestParams, but assigns the fields directly, so the
        // blank-to-null step in setNazev is not applied here. A key that is absent from the map
        // sets its field to null.
        fakulta = searchParamMap.get("fakulta");
        misto = searchParamMap.get("misto");
        forma = searchParamMap.get("forma");
        typ = searchParamMap.get("typ");
        jazyk = searchParamMap.get("jazyk");
        nazev = searchParamMap.get("nazev");
    }

    /**
     * Zjistí, zda není zadáno žádné kritérium hledání.
     * @return true, pokud jsou všechny parametry hledání prázdné, jinak false
     */
    public boolean isEmptySearch() {
        // Returns false at the first criterion that has content. The six text filters are judged
        // by HelperFunctions.isEmptySearch, the two combination ids count when they are non-null,
        // and each flag counts when it is true. For example, with every text field null and only
        // kombinace true, the method returns false. Locale and maxRows are never consulted.
        if (!HelperFunctions.isEmptySearch(fakulta)) {
            return false;
        }

        if (!HelperFunctions.isEmptySearch(misto)) {
            return false;
        }

        if (!HelperFunctions.isEmptySearch(forma)) {
            return false;
        }

        if (!HelperFunctions.isEmptySearch(typ)) {
            return false;
        }

        if (!HelperFunctions.isEmptySearch(jazyk)) {
            return false;
        }

        if (!HelperFunctions.isEmptySearch(nazev)) {
            return false;
        }

        if (kombVybranyOborIdno1 != null) {
            return false;
        }

        if (kombVybranyOborIdno2 != null) {
            return false;
        }

        if (jednoObory) {
            return false;
        }

        if (kombinace) {
            return false;
        }

        return true;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getMisto() {
        return misto;
    }

    public void setMisto(String misto) {
        this.misto = misto;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
        // Any value that HelperFunctions.isEmpty reports as empty is stored as null, so later code
        // can test nazev against null alone.
        if (HelperFunctions.isEmpty(this.nazev)) {
            this.nazev = null;
        }
    }

    public boolean isJednoObory() {
        return jednoObory;
    }

    public void setJednoObory(boolean jednoObory) {
        this.jednoObory = jednoObory;
    }

    public boolean isKombinace() {
        return kombinace;
    }

    public void setKombinace(boolean kombinace) {
        this.kombinace = kombinace;
    }

    public Long getKombVybranyOborIdno1() {
        return kombVybranyOborIdno1;
    }

    public void setKombVybranyOborIdno1(Long kombVybranyOborIdno1) {
        this.kombVybranyOborIdno1 = kombVybranyOborIdno1;
    }

    public Long getKombVybranyOborIdno2() {
        return kombVybranyOborIdno2;
    }

    public void setKombVybranyOborIdno2(Long kombVybranyOborIdno2) {
        this.kombVybranyOborIdno2 = kombVybranyOborIdno2;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * Prints every field in declaration order, including locale and maxRows; null values appear as
     * the text null.
     */
    @Override public String toString() {
        return "VyberOboruSearchBean{" +
                "locale=" + locale +
                ", fakulta='" + fakulta + '\'' +
                ", misto='" + misto + '\'' +
                ", forma='" + forma + '\'' +
                ", typ='" + typ + '\'' +
                ", jazyk='" + jazyk + '\'' +
                ", nazev='" + nazev + '\'' +
                ", jednoObory=" + jednoObory +
                ", kombinace=" + kombinace +
                ", maxRows=" + maxRows +
                ", kombVybranyOborIdno1=" + kombVybranyOborIdno1 +
                ", kombVybranyOborIdno2=" + kombVybranyOborIdno2 +
                '}';
    }
}
