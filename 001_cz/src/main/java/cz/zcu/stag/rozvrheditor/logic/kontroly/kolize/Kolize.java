/*
 * Collects the collision items found for one checked object and answers questions over them:
 * whether any collision exists, the lowest collision type, and whether a given type, teacher or
 * study group is among them. A list passed to the constructor is shared with the caller and is
 * only cleared or read here. A separate flag marks results where a collision cannot be decided.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Třída tvořená seznamem jednotlivých kolizí.
 */
public class Kolize {

    /**
     * Can be null only when the list constructor received null; the query methods check for that,
     * but clear requires a non-null list.
     */
    private final List<KolizeItem> items;

    /**
     * Příznak, že není možné určit, zda opravdu nastala kolize.
     */
    private boolean koliziNelzeUrcit = false;

    /**
     * Keeps the given list itself, so later changes made by either side are visible to both.
     */
    public Kolize(List<KolizeItem> items) {
        this.items = items;
    }

    public Kolize() {
        items = new ArrayList<KolizeItem>(8);
    }

    public boolean isKoliziNelzeUrcit() {
        return koliziNelzeUrcit;
    }

    public void setKoliziNelzeUrcit(boolean koliziNelzeUrcit) {
        this.koliziNelzeUrcit = koliziNelzeUrcit;
    }

    public List<KolizeItem> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
    }

    public boolean isKolize() {
        return items != null && items.size() > 0;
    }

    /**
     * Returns the smallest getTypKolize value, using 9999 as the start marker and -1 for a null or
     * empty list. Example: items of types 3 and 1 give 1.
     */
    public int getPriority() {
        if (items == null) return -1;
        int priority = 9999; // 9999 = zatím nenalezena žádná kolize
        for (KolizeItem item : items) {
            if (item.getTypKolize() < priority) {
                priority = item.getTypKolize();
            }
        }
        return priority == 9999 ? -1 : priority;
    }

    /**
     * True when any item has the teacher-against-schedule collision type.
     */
    public boolean containsNejakyUcitel() {
        if (items == null) return false;
        for (KolizeItem item : items) {
            if (item.getTypKolize() == REKontrolyManager.KONTROLA_KOLIZE_UCITEL_ROZVRH) {
                return true;
            }
        }
        return false;
    }

    public boolean containsTypKolize(int priorita) {
        if (items == null) return false;
        for (KolizeItem item : items) {
            if (item.getTypKolize() == priorita) {
                return true;
            }
        }
        return false;
    }

    public boolean containsNejakaCasoprostorova() {
        if (items == null) return false;
        for (KolizeItem item : items) {
            if (item instanceof CasoprostorItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches only UcitelRozvrhKolizeItem entries whose teacher equals the given one; a null
     * teacher or a null list gives false.
     */
    public boolean containsUcitel (Ucitel ucitel) {
        if (ucitel != null && items != null) {
            for (KolizeItem item : items) {
                if (item instanceof UcitelRozvrhKolizeItem && ucitel.equals(((UcitelRozvrhKolizeItem) item).getUcitel())) {
                    return true;
                }
            }
        } else return false;

        return false;
    }

    public boolean containsKrouzek (Krouzek krouzek) {
        if (krouzek != null && items != null) {
            for (KolizeItem item : items) {
                if (item instanceof KrouzekRozvrhKolizeItem && krouzek.equals(((KrouzekRozvrhKolizeItem) item).getKrouzek())) {
                    return true;
                }
            }
        } else return false;

        return false;
    }

}
