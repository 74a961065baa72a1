/*
 * Keeps an ordered list of StagEntityList objects and stores it as XML, one item child per list,
 * each holding that list's own name and entries. Loading clears and rebuilds the lists from those
 * children, and findByName picks one back out by its name.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * Obsluhuje seznam seznamů StagEntit, např. seznam pro akce v pondělí, v úterý atd.
 */
public class StagEntityLists extends ArrayList<StagEntityList>
        implements SerializableToXML {

private static final Logger logger = Logger.getLogger(StagEntityLists.class);
private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public StagEntityLists(int initialCapacity) {
        super(initialCapacity);
    }

    public StagEntityLists() {
    }

    public StagEntityLists(Collection<? extends StagEntityList> c) {
        super(c);
    }

    /**
     * @see SerializableToXML
     */
    @Override
    public void saveToElement(Element element) {
        for (StagEntityList item : this) {
            item.saveToElement(element.addElement("item"));
        }
    }

    /**
     * Načte všechna data pro všechny položky všech seznamů.
     */
    public void loadFullInfoForAll() {
        for (StagEntityList list : this) {
            list.loadFullInfoForAll();
        }
    }

    /**
     * @see SerializableToXML
     */
    @Override
    public void loadFromElement(Element element) {
        loadFromElement(element, true);
    }

    public void loadFromElement(Element element, boolean loadFullInfo) {
        clear();
        if (element == null) {
            return;
        }
        List<Element> elements = element.elements("item");
        ensureCapacity(elements.size());
        StagEntityList item;
        for (Element el : elements) {
            // Each list starts with capacity 8 and takes its name from its own element, which
            // findByName later relies on.
            item = new StagEntityList(8);
            item.loadFromElement(el, loadFullInfo);
            add(item);
        }
    }

    /**
     * Returns the first list whose name matches; null when name is null or nothing matches, and a
     * list with a null name is never matched.
     */
    public StagEntityList findByName(String name) {
        if (name == null) {
            return null;
        }
        for (StagEntityList item : this) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        return null;
    }
}
