/*
 * Swing combo box model listing the items of one domain from an RECiselnikManager's ciselniky,
 * optionally preceded by an empty entry and a "%" entry, with each item shown as its key, its
 * value or both. fillModelWithValues rebuilds the element strings. The index and key lookups
 * rebuild the same filtered item list through getZobrazeneItems, so model indexes match item
 * positions only while both see the same manager data. For the BUDOVA domain a lokalita hides
 * buildings from other locations. The manager must be set and fillModelWithValues called before
 * anything is shown.
 */
package cz.zcu.stag.rozvrheditor.gui;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Budova;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikDomena;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CiselnikItem;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

public class CiselnikComboBoxModel extends DefaultComboBoxModel {
    private final String domain;

    private boolean includeEmptyFirstItem = false;
    private boolean includeProcentoFirstItem = false;
    private final boolean showKey;
    private final boolean showValue;
    private RECiselnikManager reCiselnikManager;
    /**
     * Null means no location filter; setLokalita stores "%" as null too.
     */
    private String lokalita = null;


    public CiselnikComboBoxModel(String domain, boolean includeEmptyFirstItem, boolean includeProcentoFirstItem, boolean showKey, boolean showValue) {
        this.domain = domain;
        this.includeEmptyFirstItem = includeEmptyFirstItem;
        this.includeProcentoFirstItem = includeProcentoFirstItem;
        this.showValue = showValue;
        this.showKey = showKey;
    }

    public void setLokalita(String lokalita) {
        if("%".equals(lokalita))
            lokalita = null;
        // Compares the old and new filter without risking a null dereference, so the model is
        // rebuilt only when the filter actually changes.
        boolean eq = this.lokalita == null && lokalita == null || this.lokalita != null && this.lokalita.equals(lokalita);
        this.lokalita = lokalita;
        if(!eq)
            fillModelWithValues();
    }

    public String getKeyForIndex(int index) {
        // Leading synthetic entries number 0, 1 or 2; with both enabled, index 0 is the empty
        // entry and index 1 is "%", and e.g. index 3 maps to filtered item 1.
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        if(index < pocetPrazdnych) {
            // "%" sits at index 1 after an empty entry, or at 0 when it is the only leading entry;
            // the other leading index is the empty entry and yields null.
            if(includeProcentoFirstItem && (includeEmptyFirstItem && index == 1 || !includeEmptyFirstItem && index == 0))
                return "%";
            else
                return null;
        } else
            index -= pocetPrazdnych;
        List<CiselnikItem> items = getZobrazeneItems();
        // An index past the filtered items throws IndexOutOfBoundsException from List.get.
        return items.get(index).getKey();
    }

    /**
     * Uses the same index mapping as getKeyForIndex but returns the item's pomHodnota.
     */
    public String getPomHodnotaForIndex(int index) {
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        if(index < pocetPrazdnych) {
            if(includeProcentoFirstItem && (includeEmptyFirstItem && index == 1 || !includeEmptyFirstItem && index == 0))
                return "%";
            else
                return null;
        } else
            index -= pocetPrazdnych;
        List<CiselnikItem> items = getZobrazeneItems();
        return items.get(index).getPomHodnota();
    }

    /**
     * Uses the same index mapping as getKeyForIndex but returns the item's value.
     */
    public String getValueForIndex(int index) {
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        if(index < pocetPrazdnych) {
            if(includeProcentoFirstItem && (includeEmptyFirstItem  && index == 1 || !includeEmptyFirstItem && index == 0))
                return "%";
            else
                return null;
        } else
            index -= pocetPrazdnych;
        List<CiselnikItem> items = getZobrazeneItems();
        return items.get(index).getValue();
    }

    public int getIndexForKey(String key) {
        // A null key maps to index 0 whenever any leading entry exists, even when index 0 is the
        // "%" entry rather than the empty one.
        if(key == null)
            if(includeEmptyFirstItem || includeProcentoFirstItem)
                return 0;
            else
                return -1;

        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        List<CiselnikItem> items = getZobrazeneItems();
        // The filtered position is shifted past the leading entries; e.g. with both enabled, item
        // 0 is model index 2. No match returns -1.
        for(int i = 0; i < items.size(); i++)
            if(key.equals(items.get(i).getKey()))
                return i + pocetPrazdnych;
        return -1;
    }

    public int getIndexForPomHodnota(String pomHodnota) {
        // Mirrors getIndexForKey, matching on pomHodnota instead of the key.
        if(pomHodnota == null)
            if(includeEmptyFirstItem || includeProcentoFirstItem)
                return 0;
            else
                return -1;

        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        List<CiselnikItem> items = getZobrazeneItems();
        for(int i = 0; i < items.size(); i++)
            if(pomHodnota.equals(items.get(i).getPomHodnota()))
                return i + pocetPrazdnych;
        return -1;
    }

    // udrzuje puvodni selected item
    public void fillModelWithValues() {
        // Without a manager nothing is loaded and the current elements stay unchanged.
        if(reCiselnikManager == null)
            return;
        List<CiselnikItem> items;
        CiselnikDomena domena = reCiselnikManager.getCiselniky().getDomena(domain);
        // An unknown domain yields no items, so only the leading entries remain.
        if(domena != null)
            items = domena.getItemsList();
        else
            items = new ArrayList<CiselnikItem>(0);
        // The selection is saved before removeAllElements clears it, and it is restored below only
        // if an equal string is present again after refilling.
        Object backupItem = getSelectedItem();
        removeAllElements();
        if(includeEmptyFirstItem)
            addElement("");
        if(includeProcentoFirstItem)
            addElement("%");
        // Only the BUDOVA domain is filtered by location; each item key is looked up as a building
        // through the shared REStaticAccess instance.
        boolean omezeniLokality = "BUDOVA".equals(domain) && lokalita != null;
        for(CiselnikItem item :items) {
            if(omezeniLokality) {
                Budova b = REStaticAccess.getInstance().getReMistnostManager().getBudova(item.getKey());
                if(!lokalita.equals(b.getLokalita()))
                    continue;
            }
            // With both flags, key A and value B show as "A - B"; with neither flag, every item
            // shows as an empty string.
            String s = (showKey ? item.getKey() : "") + (showKey && showValue ? " - " : "") + (showValue ? item.getValue() : "");
            addElement(s);
        }
        if(backupItem != null) {
            int i = getIndexOf(backupItem);
            if(i != -1)
                setSelectedItem(backupItem);
        }
    }

    private List<CiselnikItem> getZobrazeneItems() {
        // Unlike fillModelWithValues, this has no guard for a missing manager or domain, so both
        // must exist when an index lookup runs.
        List<CiselnikItem> items = reCiselnikManager.getCiselniky().getDomena(domain).getItemsList();
        // Applies the same BUDOVA and lokalita rule as fillModelWithValues, so lookup indexes stay
        // aligned with the displayed elements.
        if(!"BUDOVA".equals(domain) || lokalita == null)
            return items;
        List<CiselnikItem> vysledek = new ArrayList<CiselnikItem>();
        for(CiselnikItem item : items) {
            Budova b = REStaticAccess.getInstance().getReMistnostManager().getBudova(item.getKey());
            if(lokalita.equals(b.getLokalita()))
                vysledek.add(item);
        }
        return vysledek;
    }

    public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
        this.reCiselnikManager = reCiselnikManager;
    }

    public String getDomain() {
        return domain;
    }
}
