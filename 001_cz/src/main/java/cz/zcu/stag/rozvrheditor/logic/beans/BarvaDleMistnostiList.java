/*
 * Holds an ordered list of color rules, each tested against a given RozvrhovaAkce, behind an
 * on/off switch. A lookup returns the color of the first matching rule, or null when the list is
 * disabled or nothing matches. Saving writes an enabled flag followed by one item child per rule,
 * and loading rebuilds the list from those children.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Class BarvaDleMistnostiList contains list of BarvaDleMistnosti items. If one comply the roakce, color is returned for this roakce.
 */
public class BarvaDleMistnostiList implements SerializableToXML{

    private boolean enabled = false;

    private List<BarvaDleMistnosti> items = new ArrayList<BarvaDleMistnosti>(0);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Order matters: when two items both match, the earlier one in items wins.
     */
    public Color getBarvaRoakce(RozvrhovaAkce akce){
        if(!enabled) return null;
        for (BarvaDleMistnosti barvaDleMistnosti : items) {
            if (barvaDleMistnosti.vyhovujeAkce(akce))
                return barvaDleMistnosti.getColor();
        }
        return null;
    }

    public List<BarvaDleMistnosti> getItems() {
        return items;
    }

    @Override
    public void saveToElement(Element element) {
        XMLUtils.booleanToElementText(element.addElement("enabled"), enabled);
        for (BarvaDleMistnosti barvaDleMistnosti : items) {
            Element el = element.addElement("item");
            barvaDleMistnosti.saveToElement(el);
        }
    }

    @Override
    public void loadFromElement(Element element) {
        if(element == null) return;
        List<Element> list = element.elements("item");
        // Clearing first makes a reload replace the earlier items rather than append to them.
        items.clear();
        Boolean b = XMLUtils.elementTextToBoolean(element.element("enabled"));
        // A missing or unreadable flag leaves the list disabled, so only an explicit true enables
        // it.
        enabled = false;
        if(b != null && b) enabled = true;
        for (Element el : list) {
            BarvaDleMistnosti item = new BarvaDleMistnosti();
            item.loadFromElement(el);
            items.add(item);
        }
    }

}
