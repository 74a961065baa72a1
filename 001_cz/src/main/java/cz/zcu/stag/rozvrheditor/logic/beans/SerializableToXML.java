package cz.zcu.stag.rozvrheditor.logic.beans;

import org.dom4j.Element;

/**
 * Lets an object save its state to, and load it from, a dom4j Element.
 */
public interface SerializableToXML {
    public void saveToElement (Element element);
    public void loadFromElement (Element element);
}
