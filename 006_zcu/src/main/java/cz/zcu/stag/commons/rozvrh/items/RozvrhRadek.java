package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;

import java.util.ArrayList;
import java.util.List;

/**
 * radek v rozvrhu (Y)
 *
 */
public class RozvrhRadek {

    /**
     * Items are kept sorted by start time in ascending order; addRozvrhItem alone preserves that
     * order.
     */
    private List items = new ArrayList(4);

    private RozvrhOsaYItem rozvrhOsaYItem;

    public RozvrhRadek(RozvrhOsaYItem rozvrhOsaYItem) {
        this.rozvrhOsaYItem = rozvrhOsaYItem;
    }

    /**
     * Vraci kolizni rozvrhItem (pri vice kolizich ten, pred kterym jsou v radku ostatni kolizni).
     */
    public RozvrhItem getKolizniRozvrhItem(RozvrhItem item) {
        RozvrhItem result = null;
    	for (int i = 0; i < items.size(); i++) {
            RozvrhItem it = (RozvrhItem) items.get(i);
            if (item.koliduje(it)) {
                // Among several colliding items, keeps the one that every other collider lies
                // before in the row.
                if (result == null || result.isVRadkuRozvrhuPred(it)) {
                    result = it;
                }
            }
        }
		return result;
    }

    public void addRozvrhItem(RozvrhItem item) {
        if (items.size() == 0) {
            items.add(item);
        } else {
            // najde prvek se startTime vetsim nez vkladame, a vlozi se pred nej
            for (int i = 0; i < items.size(); i++) {
                RozvrhItem rozvrhItem = (RozvrhItem) items.get(i);
                // Strict greater-than puts an item after existing ones with the same start time,
                // so equal starts keep insertion order.
                if (rozvrhItem.getStartTime() > item.getStartTime()) {
                    items.add(i, item);
                    return;
                }
            }
            // prihodime na konec
            items.add(item);
        }
    }

    /**
     * Odebere polozku daneho indexu.
     * Vraci true, pokud je seznam itemu nyni prazdny.
     */
    public boolean removeRozvrhItem(int itemIndex) {
        // An out-of-range index is ignored and returns false, even if the list is already empty.
        if (itemIndex >= 0 && itemIndex < items.size()) {
            items.remove(itemIndex);
            if (items.size() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row height is the largest line count of any item; an empty row gives 0.
     */
    public int getShowedInfoLineCount(RozvrhShowParam rozvrhShowParam) {
        int radek = 0;
        for (int i = 0; i < items.size(); i++) {
        	int act = getRozvrhItem(i).getShowedInfoLineCount(rozvrhShowParam);
        	if (act > radek) {
        		radek = act;
        	}
        }
		return radek;
    }

    public RozvrhItem getRozvrhItem(int index) {
        return (RozvrhItem) items.get(index);
    }

    public int size() {
        return items.size();
    }

}
