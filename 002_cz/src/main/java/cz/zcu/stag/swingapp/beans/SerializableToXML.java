package cz.zcu.stag.swingapp.beans;

import org.dom4j.Element;

/**
 *  Interface for elements configuration file I/O
 */
public interface SerializableToXML {

    /**
     * Writes this object's configuration under the given parent element.
     */
    public void saveToElement(Element parent);
    public void loadFromElement(Element parent);

}
