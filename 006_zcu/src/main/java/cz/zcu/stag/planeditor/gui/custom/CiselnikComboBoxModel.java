package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.beans.ciselniky.CiselnikDomena;
import cz.zcu.stag.planeditor.beans.ciselniky.CiselnikItem;
import cz.zcu.stag.planeditor.dao.CiselnikManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

/**
 * ComboBoxModel nacitající a uchovávající číselníková data do comboboxů.
 * Kromě samotných číselníkových dat manager umožňuje implicitní výběr položky
 * dle zadaného klíče či pomocné hodnoty.
 */
public class CiselnikComboBoxModel extends DefaultComboBoxModel {

    private final String domain;
    private boolean includeEmptyFirstItem = false;
    private boolean includeProcentoFirstItem = false;
    private final boolean showKey;
    private final boolean showValue;
    private CiselnikManager ciselnikManager;
    private String lokalita = null;

    /**
     * Konstruktor.
     *
     * @param domain název domény (hlavní číselníkové hodnoty)
     * @param includeEmptyFirstItem znamená volitelnost prázdné hodnoty
     * @param includeProcentoFirstItem znamená volitelnost hodnoty %
     * @param showKey zobrazovat klíč
     * @param showValue zobrazovat hodnotu
     */
    public CiselnikComboBoxModel(String domain, boolean includeEmptyFirstItem, boolean includeProcentoFirstItem, boolean showKey, boolean showValue) {
        this.domain = domain;
        this.includeEmptyFirstItem = includeEmptyFirstItem;
        this.includeProcentoFirstItem = includeProcentoFirstItem;
        this.showValue = showValue;
        this.showKey = showKey;
    }

    /**
     * Získání klíče položky na daném indexu.
     *
     * @param index index číselníkové položky
     * @return klíč číselníkové položky
     */
    public String getKeyForIndex(int index) {
        // Indices count the optional placeholders first. With both, index 0 is "", index 1 is "%",
        // and the list items start at index 2.
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        if (index < pocetPrazdnych) {
            // "%" is at index 1 when the empty entry is present, and at index 0 otherwise. The
            // empty entry gives null.
            if (includeProcentoFirstItem && (includeEmptyFirstItem && index == 1 || !includeEmptyFirstItem && index == 0)) {
                return "%";
            }
            return null;
        }
        index = index - pocetPrazdnych;

        // Unlike fillModelWithValues, this has no guard. If no manager has been set, or the domain
        // is missing, it throws a NullPointerException.
        List<CiselnikItem> items = ciselnikManager.getCiselniky().getDomena(domain).getItemsList();
        return items.get(index).getKey();
    }

    /**
     * Získání pomocné hodnoty na daném indexu.
     *
     * @param index index číselníkové položky
     * @return pomocná hodnota číselníkové položky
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

        // The items are read again from the manager on each call, so the result matches the model
        // only as long as the domain data has not changed since the last fill.
        List<CiselnikItem> items = ciselnikManager.getCiselniky().getDomena(domain).getItemsList();
        return items.get(index).getPomHodnota();
    }

    /**
     * Získání value na daném indexu.
     *
     * @param index index číselníkové položky
     * @return hodnota číselníkové položky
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

        List<CiselnikItem> items = ciselnikManager.getCiselniky().getDomena(domain).getItemsList();
        return items.get(index).getValue();
    }

    /**
     * Získání indexu dané číselníkové hodnoty s daným klíčem.
     *
     * @param key klíč číselníkové položky
     * @return index číselníkové položky
     */
    public int getIndexForKey(String key) {
        // null and "%" both map to index 0, which is the empty entry whenever it exists, even
        // though "%" then sits at index 1. With no placeholders, the result is -1.
        if (key == null || "%".equals(key)) {
            if (!includeEmptyFirstItem && !includeProcentoFirstItem) {
                return -1;
            } else {
                return 0;
            }
        }
        // The returned index is shifted by the number of placeholders so it lines up with the
        // model's elements. If the key is not found, the result is -1.
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        List<CiselnikItem> items = ciselnikManager.getCiselniky().getDomena(domain).getItemsList();
        for (int i = 0; i < items.size(); i++) {
            if (key.equals(items.get(i).getKey())) {
                return i + pocetPrazdnych;
            }
        }
        return -1;
    }

    /**
     * Získá index dané číselníkové položky s danou pomocnou hodnotou.
     *
     * @param pomHodnota pomocná hodnota číselníkové položky
     * @return index číselníkové položky
     */
    public int getIndexForPomHodnota(String pomHodnota) {
        // A null value selects index 0 if any placeholder exists, and -1 otherwise.
        if (pomHodnota == null) {
            if (!includeEmptyFirstItem && !includeProcentoFirstItem) {
                return -1;
            } else {
                return 0;
            }
        }
        int pocetPrazdnych = (includeEmptyFirstItem ? 1 : 0) + (includeProcentoFirstItem ? 1 : 0);
        List<CiselnikItem> items = ciselnikManager.getCiselniky().getDomena(domain).getItemsList();
        for (int i = 0; i < items.size(); i++) {
            if (pomHodnota.equals(items.get(i).getPomHodnota())) {
                return i + pocetPrazdnych;
            }
        }
        return -1;
    }

    /**
     * Nothing happens until a manager is set. An unknown domain fills the model with the
     * placeholders only.
     */
    public void fillModelWithValues() {
        if (ciselnikManager == null) {
            return;
        }

        List<CiselnikItem> items;
        CiselnikDomena domena = ciselnikManager.getCiselniky().getDomena(domain);
        if (domena != null) {
            items = domena.getItemsList();
        } else {
            items = new ArrayList<CiselnikItem>(0);
        }

        // The model's elements are display strings, so the earlier selection is found again by its
        // exact text, and only if that text is still present.
        Object backupItem = getSelectedItem();
        removeAllElements();
        if (includeEmptyFirstItem) {
            addElement("");
        }
        if (includeProcentoFirstItem) {
            addElement("%");
        }
        for (CiselnikItem item : items) {
            // The display text follows the flags: "key - value", only the key, only the value, or
            // an empty string when both flags are false.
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
     * Naplni model a vybere polozku s danym klicem (napr. fakultu uzivatele); neznamy nebo null
     * klic vyber nemeni.
     */
    public void fillModelWithValues(String vybranyKlic) {
        fillModelWithValues();
        if (ciselnikManager == null || vybranyKlic == null) {
            return;
        }
        int index = getIndexForKey(vybranyKlic);
        if (index >= 0 && index < getSize()) {
            setSelectedItem(getElementAt(index));
        }
    }

    /**
     * This must be called before fillModelWithValues or any index lookup. Until then, filling does
     * nothing and the lookups throw.
     */
    public void setCiselnikManager(CiselnikManager ciselnikManager) {
        this.ciselnikManager = ciselnikManager;
    }

    public String getDomain() {
        return domain;
    }
}
