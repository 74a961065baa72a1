/*
 * A search criterion that matches all days and holds no state. Equality and hashing depend only on
 * the runtime class, the label is a fixed text, and XML save and load have nothing to write or
 * read.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import org.dom4j.Element;

/**
 * Bean drzi informace o vlastnostech pro vyhledavani v databazi
 *
 */
public class DenSearchBean implements RozvrhSearchBean {


    private static final long serialVersionUID = 1513972199847444265L;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the class is compared, so any two instances of exactly this class are equal, while
        // a subclass instance is not.
        if ((o == null || getClass() != o.getClass())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // This hash follows equals, so every instance of this class gets the same hash code.
        return getClass().hashCode();
    }

    @Override
    public String getNazevVyhledavani() {
        StringBuilder s = new StringBuilder();
        s.append("Všechny dny");
        return s.toString();
    }


    /**
     * This stays empty because the class has no fields to persist.
     */
    @Override
    public void saveToElement(Element element) {
    }

    @Override
    public void loadFromElement(Element element) {
    }

}
