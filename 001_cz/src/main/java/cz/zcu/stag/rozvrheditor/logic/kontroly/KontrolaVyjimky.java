/*
 * Keeps the exception items of one ObecnaKontrola and reports whether any of them covers a given
 * RozvrhovaAkce or PredmetVarianta. Adding or removing an item tells the owning check through
 * notifyVyjimkyChanged. The list is written to XML as a "vyjimky" element with one "item" child
 * per entry, and read back from that same layout.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

public class KontrolaVyjimky implements SerializableToXML {
    private ObecnaKontrola kontrola;
    private List<KontrolaVyjimkyItem> items = new ArrayList<>(8);

    public KontrolaVyjimky(ObecnaKontrola kontrola) {
        this.kontrola = kontrola;
    }

    public List<KontrolaVyjimkyItem> getItems() {
        return items;
    }

    public void addVyjimka(KontrolaVyjimkyItem item) {
        // For the KONTROLA_KOLIZE_CASOPROSTOR check type, the item is dropped and the check is not
        // notified.
        if (kontrola.getTypKontroly() == REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR)
            return;
        items.add(item);
        kontrola.notifyVyjimkyChanged();
    }
    public void removeVyjimka(KontrolaVyjimkyItem item) {
        items.remove(item);
        kontrola.notifyVyjimkyChanged();
    }
    public boolean appliesForRoakce(RozvrhovaAkce rozvrhovaAkce) {
        // A null argument, or an empty list, yields false, so no item is ever asked about null.
        if (rozvrhovaAkce == null)
            return false;
        for (KontrolaVyjimkyItem item : items)
            if (item.appliesForRoakce(rozvrhovaAkce))
                return true;
        return false;
    }
    public boolean appliesForPredmet(PredmetVarianta predmet) {
        if (predmet == null)
            return false;
        for (KontrolaVyjimkyItem item : items)
            if (item.appliesForPredmet(predmet))
                return true;
        return false;
    }


    @Override
    public void saveToElement(Element element) {
        Element vyjEl = element.addElement("vyjimky");
        for (KontrolaVyjimkyItem item : items) {
            Element itemEl = vyjEl.addElement("item");
            // Each item writes into its own "item" child, which is the shape loadFromElement reads
            // back.
            item.saveToElement(itemEl);
        }
    }

    @Override
    public void loadFromElement(Element element) {
        // Clearing first makes a load replace the list. A null element or a missing "vyjimky"
        // child leaves it empty, and loading never notifies the check.
        items.clear();
        if (element == null)
            return;
        Element vyjEl = element.element("vyjimky");
        if (vyjEl == null)
            return;
        List<Element> itEls = vyjEl.elements("item");
        for (Element itEl : itEls) {
            KontrolaVyjimkyItem item = new KontrolaVyjimkyItem();
            item.loadFromElement(itEl);
            items.add(item);
        }
    }

}
