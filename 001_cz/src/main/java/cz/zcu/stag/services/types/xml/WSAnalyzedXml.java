/*
 * Holds the result of analysing an XML record: its items, a path to the list element and one to a
 * stagUser parameter, and whether the structure is linear, with a reason when it is not. Paths are
 * dot-separated strings. Callers fill items with setItems and then call prepareMaps, which builds
 * the path index that getMapByPath returns. Until prepareMaps runs, that index is null.
 */
package cz.zcu.stag.services.types.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WSAnalyzedXml implements Serializable {

    /**
     * The same dot divider in char and String form; setSpolecnyPostfix counts the String form.
     */
    public static final char PATH_DIVIDER = '.';

    public static final String PATH_DIVIDER_STR = ".";

    private static final long serialVersionUID = 1165035655433254742L;

    private int spolecnyPostfixPocetTecek;  // počet teček ve společném postfixu pro nalezení parametru stagUser

    private int increaseSpolecnyPostfixURest2;  // navýšení spolecnyPostfixPocetTecek v rest2

    private String listPath;    // cesta ke společnému či "nejspolečnějšímu" prvku seznamu/jednotlivého záznamu. pokud seznam neexistuje, jedná se o celý záznam. oddělovač je tečka.

    private String stagUserParameterPath; // jeden ze vzorových prvků s parametrem stagUser

    private boolean isLinear;

    private String nonLinearReason;

    private ArrayList<WSAnalyzedXmlRecordItem> items;

    /**
     * Filled only by prepareMaps, so it does not follow later changes to items.
     */
    private Map<String, WSAnalyzedXmlRecordItem> mapByPath;   // path -> WSAnalyzedXmlRecordItem

    /**
     * Requires items to be set first. The capacity is twice the item count, so a HashMap with the
     * default load factor does not resize while filling. If two items share a path, the later one
     * in the list replaces the earlier one in the map.
     */
    public void prepareMaps() {
        mapByPath = new HashMap<>(items.size() * 2);
        for (WSAnalyzedXmlRecordItem item : items) {
            mapByPath.put(item.getPath(), item);
        }
    }

    /**
     * Keeps only the number of dots, not the postfix itself: a.b.c gives 2. A null or empty
     * postfix gives 0, because countMatches treats both as having no matches.
     */
    public void setSpolecnyPostfix(String spolecnyPostfix) {
        spolecnyPostfixPocetTecek = StringUtils.countMatches(spolecnyPostfix, PATH_DIVIDER_STR);
    }

    public boolean isLinear() {
        return isLinear;
    }

    public void setLinear(boolean linear) {
        isLinear = linear;
    }

    public String getNonLinearReason() {
        return nonLinearReason;
    }

    public void setNonLinearReason(String nonLinearReason) {
        this.nonLinearReason = nonLinearReason;
    }

    public ArrayList<WSAnalyzedXmlRecordItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<WSAnalyzedXmlRecordItem> items) {
        this.items = items;
    }

    public String getListPath() {
        return listPath;
    }

    public void setListPath(String listPath) {
        this.listPath = listPath;
    }

    public String getStagUserParameterPath() {
        return stagUserParameterPath;
    }

    public void setStagUserParameterPath(String stagUserParameterPath) {
        this.stagUserParameterPath = stagUserParameterPath;
    }

    public int getSpolecnyPostfixPocetTecek() {
        return spolecnyPostfixPocetTecek;
    }

    public void setSpolecnyPostfixPocetTecek(int spolecnyPostfixPocetTecek) {
        this.spolecnyPostfixPocetTecek = spolecnyPostfixPocetTecek;
    }

    public int getIncreaseSpolecnyPostfixURest2() {
        return increaseSpolecnyPostfixURest2;
    }

    public void setIncreaseSpolecnyPostfixURest2(int increaseSpolecnyPostfixURest2) {
        this.increaseSpolecnyPostfixURest2 = increaseSpolecnyPostfixURest2;
    }

    public Map<String, WSAnalyzedXmlRecordItem> getMapByPath() {
        return mapByPath;
    }
}
