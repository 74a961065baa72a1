/*
 * Combo box model listing academic years as code-list items, built once in the constructor from
 * the current calendar year. Optional leading entries, an empty string and/or "%", shift the
 * position of every year. The lookup methods convert between combo positions and list items by
 * subtracting or adding that count of leading entries. Each year is shown as its key, its value or
 * "key - value", depending on showKey and showValue.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.beans.ciselniky.CiselnikItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * ComboBoxModel pro vkládání akademických roků v comboboxech.
 * Jednotlivé položky pak volí jen specifická část, např. 2010/2011 pro rok 2010
 *
 */
public class AkademickyRokComboBoxModel extends DefaultComboBoxModel {

    private boolean includeEmptyFirstItem = false;
    private boolean includeProcentoFirstItem = false;
    private final boolean showKey;
    private final boolean showValue;
    private List<CiselnikItem> items;
    /**
     * Number of years generated; it is only read in the constructor, so changing it afterwards has
     * no effect.
     */
    int POCET_ROKU = 20;

    public AkademickyRokComboBoxModel(boolean includeEmptyFirstItem, boolean includeProcentoFirstItem, boolean showKey, boolean showValue) {
        this.includeEmptyFirstItem = includeEmptyFirstItem;
        this.includeProcentoFirstItem = includeProcentoFirstItem;
        this.showValue = showValue;
        this.showKey = showKey;
        this.items = new ArrayList<CiselnikItem>(POCET_ROKU + 2);
        int aktualniRok = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y the loop runs from Y+1 down to Y-18, which gives exactly POCET_ROKU
        // entries with the newest first. Each entry has key "Y" and value "Y/Y+1".
        for (int rok = aktualniRok + 1; rok >= aktualniRok - POCET_ROKU + 2; rok--) {
            this.items.add(new CiselnikItem("" + rok, rok + "/" + (rok + 1)));
        }
        Object backupItem = getSelectedItem();
        removeAllElements();
        if (includeEmptyFirstItem) {
            addElement("");
        }
        if (includeProcentoFirstItem) {
            addElement("%");
        }
        for (CiselnikItem item : this.items) {
            // With both flags an entry reads "2010 - 2010/2011"; with only the key it reads
            // "2010"; with only the value it reads "2010/2011"; with neither flag it is an empty
            // string.
            String s = (showKey ? item.getKey() : "") + ((showKey && showValue) ? " - " : "") + (showValue ? item.getValue() : "");
            addElement(s);
        }
        if (backupItem != null) {
            int i = getIndexOf(backupItem);
            if (i != -1) {
                this.setSelectedItem(backupItem);
            }
        }
    }

    /**
     * Positions below the leading count return "%" for the percent entry and null for the empty
     * entry. The percent entry is second when an empty entry exists and first otherwise. Example
     * with both flags: 0 gives null, 1 gives "%" and 2 gives the first year's key.
     */
    public String getKeyForIndex(int index) {
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        if (index < pocetPrazdnych) {
            if (includeProcentoFirstItem && (includeEmptyFirstItem && index == 1 || !includeEmptyFirstItem && index == 0)) {
                return "%";
            }
            return null;
        }
        index = index - pocetPrazdnych;

        return items.get(index).getKey();
    }

    /**
     * Uses the same position mapping as getKeyForIndex but returns the item's auxiliary value.
     */
    public String getPomHodnotaForIndex(int index) {
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        if (index < pocetPrazdnych) {
            if (includeProcentoFirstItem && (includeEmptyFirstItem && index == 1 || !includeEmptyFirstItem && index == 0)) {
                return "%";
            }
            return null;
        }
        index = index - pocetPrazdnych;

        return items.get(index).getPomHodnota();
    }

    /**
     * Uses the same position mapping as getKeyForIndex but returns the displayed "Y/Y+1" value.
     */
    public String getValueForIndex(int index) {
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        if (index < pocetPrazdnych) {
            if (includeProcentoFirstItem && (includeEmptyFirstItem && index == 1 || !includeEmptyFirstItem && index == 0)) {
                return "%";
            }
            return null;
        }
        index = index - pocetPrazdnych;

        return items.get(index).getValue();
    }

    /**
     * null and "%" both map to position 0 whenever any leading entry exists, and to -1 when there
     * is none. A key found at list position i gives i plus the leading count; for example, with
     * two leading entries the first year gives 2. Unknown keys give -1.
     */
    public int getIndexForKey(String key) {
        if (key == null || "%".equals(key)) {
            if (!includeEmptyFirstItem && !includeProcentoFirstItem) {
                return -1;
            } else {
                return 0;
            }
        }
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(items.get(i).getKey())) {
                return i + pocetPrazdnych;
            }
        }
        return -1;
    }

    /**
     * Same as getIndexForKey but matches the auxiliary value. Only null takes the leading-entry
     * path, so "%" is searched among the items.
     */
    public int getIndexForPomHodnota(String pomHodnota) {
        if (pomHodnota == null) {
            if (!includeEmptyFirstItem && !includeProcentoFirstItem) {
                return -1;
            } else {
                return 0;
            }
        }
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        for (int i = 0; i < items.size(); i++) {
            if (pomHodnota.equals(items.get(i).getPomHodnota())) {
                return i + pocetPrazdnych;
            }
        }
        return -1;
    }
}
