/*
 * Shared base for Y-axis types: keeps the ordered list of row entities and a set of rows switched
 * off, answers enable queries from that set, and writes or reads both to XML. Subclasses add the
 * entity-specific parts (captions, matching actions to rows, moving actions between rows) and use
 * the copying three-argument constructor for their undo copies.
 */
package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Element;

public abstract class AbstractOsaYTyp<E extends StagEntity> implements OsaYTyp<E> {

    /** polozky osy Y, bud tridy {@code StagEntity} ci nektera konkretni trida ze {@code stag.beans} */
    protected List<E> items;
    /**
     * Membership here alone decides whether a row is disabled; an entity counts as enabled unless
     * setItemEnabled(item, false) or loadFromElement put it here.
     */
    protected HashSet<E> disabledItems = new HashSet<E>(4);


    protected AbstractOsaYTyp() {
    }

    protected AbstractOsaYTyp(List<E> items) {
        // Keeps the caller's list itself, whereas the three-argument constructor copies both
        // collections so an undo snapshot does not follow later changes to the live axis.
        this.items = items;
    }

    protected AbstractOsaYTyp(List<E> items, HashSet<E> disabledItems) {
        this.items = items == null ? null : new ArrayList<E>(items);
        this.disabledItems = disabledItems == null ? null : new HashSet<E>(disabledItems);
    }


    @Override
    public String toString() {
        return StringUtils.getNazvyStagEntit( getItems() );
    }

    //<editor-fold defaultstate="collapsed" desc="gettery&settery">

    @Override
    public List<E> getItems() {
        return items;
    }

    @Override
    public Set<E> getDisabledItems() {
        return disabledItems;
    }

    @Override
    public boolean isItemEnabled(E item) {
        return !disabledItems.contains(item);
    }

    @Override
    public void setItemEnabled(E item, boolean enabled) {
        if ( enabled )  disabledItems.remove(item);
        else  disabledItems.add(item);
    }

    //</editor-fold>

    @Override
    public void saveToElement(Element element) {
        if ( element == null )  return;
        XMLUtils.saveListPKToXML( element.addElement("items"), getItems() );
        // Disabled rows are stored as positions in the items list, not as entities; an entity
        // missing from items is written as -1 by indexOf.
        if ( disabledItems.size() > 0 ) {
            Element el = element.addElement("disabledItems");
            for (E i : disabledItems)
                XMLUtils.intToElementText( el.addElement("itemIndex"), getItems().indexOf(i) );
        }
    }

    @Override
    public void loadFromElement(Element element) {
        if ( element == null )  return;
        // Items must be loaded before the disabled indexes below, because those indexes are
        // resolved against this fresh list.
        items = new ArrayList<E>(8);
        XMLUtils.loadListPKFromXML( element.element("items"), items );
        disabledItems.clear();
        Element disItems = element.element("disabledItems");
        if ( disItems != null ) {
            List<Element> list = disItems.elements("itemIndex");
            for (Element el : list) {
                Integer index = XMLUtils.elementTextToInt(el);
                // Indexes outside the list, e.g. -1, or 5 when there are only 3 items, are
                // skipped.
                if ( index >=0 && index < getItems().size() )
                    disabledItems.add( getItems().get(index) );
            }
        }
    }

    @Override
    public void prepareBeforeShow() {
    }

}
