/*
 * Extends ArrayList with a name and XML persistence for lists of StagEntity items. saveToElement
 * writes the name and, for each item, its class and primary key; loadFromElement recreates items
 * from that class name, restores their keys and, by default, swaps each for its fully loaded form
 * via XMLUtils. Other helpers filter or count fully loaded items and add entries not yet present.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Element;

/**
 * Obsluhuje seznamů StagEntit, např. učitelů.
 */
public class StagEntityList<E extends StagEntity> extends ArrayList<E>
        implements SerializableToXML {

private static final Logger logger = Logger.getLogger(StagEntityList.class);
private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private String name;

    public StagEntityList(int initialCapacity) {
        super(initialCapacity);
    }

    public StagEntityList() {
    }

    public StagEntityList(Collection<? extends E> c) {
        super(c);
    }

    public StagEntityList(int initialCapacity, String name) {
        super(initialCapacity);
        this.name = name;
    }

    public StagEntityList(String name) {
        this.name = name;
    }

    public StagEntityList(Collection<? extends E> c, String name) {
        super(c);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Vrátí kopii sebe sama, obsahující pouze položky, které jsou plně načtené.
     * @return Kopii sebe sama, obsahující pouze položky, které jsou plně načtené.
     */
    public StagEntityList<E> getOnlyFullInfoItems() {
        // The copy is sized to the whole list and holds the same item references; its name is not
        // copied, so it stays null.
        StagEntityList<E> copy = new StagEntityList<E>(size());
        for (E item : this) {
            if (item.isFullyLoaded()) {
                copy.add(item);
            }
        }
        return copy;
    }

    /**
     * Vrátí počet instancí, které jsou plně načtené.
     */
    public int sizeFullyLoaded() {
        int result = 0;
        for (E item : this) {
            if (item.isFullyLoaded()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Načte všechna data pro všechny položky.
     */
    @SuppressWarnings({"unchecked"})
    public void loadFullInfoForAll() {
        // Replaces each item in place by index with the result of XMLUtils.loadFullInfoForEntity;
        // the cast back to E is unchecked.
        for (int i = 0; i < size(); i++) {
            set(i, (E) (StagEntity) XMLUtils.loadFullInfoForEntity((PrimaryKeySerializable) get(i)));
        }
    }

    /**
     * Přidá všechny položky ze seznamu list, které zatím v seznamu nejsou.
     */
    public void addIfNotExists(List<? extends E> list) {
        if (list == null) {
            return;
        }
        for (E e : list) {
            // contains relies on each entity's equals, so an entry appearing twice in list is
            // added only once, and each check scans this whole list.
            if (!contains(e)) {
                add(e);
            }
        }
    }

    /**
     * @see SerializableToXML
     */
    @Override
    public void saveToElement(Element element) {
        // Item order is kept, and the class attribute lets loadFromElement create the right
        // subtype before reading its key.
        element.addAttribute("name", name);
        for (StagEntity item : this) {
            Element el = element.addElement("item");
            el.addAttribute("class", XMLUtils.classToCanonical(item.getClass()));
            item.savePKToElement(el);
        }
    }

    /**
     * @see SerializableToXML
     */
    @Override
    public void loadFromElement(Element element) {
        loadFromElement(element, true);
    }

    /**
     * Zkusí načíst obsah StagEntityListu z jeho uložené podoby. Při loadFullInfo == true
     * se po načtení klíčů načtou i plná data položek.
     */
    @SuppressWarnings({"unchecked"})
    public void loadFromElement(Element element, boolean loadFullInfo) {
        // Clearing comes before the null check, so a null element leaves an empty list rather than
        // the old contents.
        clear();
        if (element == null) {
            return;
        }
        name = element.attributeValue("name");
        List<Element> elements = element.elements("item");
        ensureCapacity(elements.size());
        for (Element el : elements) {
            Object item = null;
            // An item whose class cannot be instantiated, or is not a StagEntity, yields no entry
            // and is skipped.
            item = XMLUtils.newInstanceForCanonical(el.attributeValue("class"));
            if (item != null) {
                if (item instanceof StagEntity) {
                    StagEntity entity = (StagEntity) item;
                    entity.loadPKFromElement(el);
                    if (loadFullInfo) {
                        entity = (StagEntity) XMLUtils.loadFullInfoForEntity(entity);
                    }
                    add((E) entity);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        StagEntityList that = (StagEntityList) o;

        // Beyond the element-wise equality from ArrayList, both lists must also have the same
        // name, null counting as equal to null.
        if (name == null ? that.name != null : !name.equals(that.name)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return name + " (" + size() + ")";
    }
}
