/*
 * Pairs one Ucitel with a list of their requested times. The one-argument constructor starts with
 * an empty list, and getItems returns the stored list itself, so items added through it change
 * this object.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import java.util.ArrayList;
import java.util.List;

/**
 * Seznam pozadovanych casu jednoho vyucujiciho
 */
public class REPozadovaneCasyUcitele {
    private Ucitel ucitel;
    private List<REPozadovanyCas> items;
    
    /**
     * The list is kept as given, not copied.
     */
    public REPozadovaneCasyUcitele(Ucitel ucitel, List<REPozadovanyCas> items) {
        this.items = items;
        this.ucitel = ucitel;
    }
    
    public REPozadovaneCasyUcitele(Ucitel ucitel) {
        this.ucitel = ucitel;
        items = new ArrayList<>(4);
    }

    public List<REPozadovanyCas> getItems() {
        return items;
    }

    public void setItems(List<REPozadovanyCas> items) {
        this.items = items;
    }

    public Ucitel getUcitel() {
        return ucitel;
    }
}
