package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import org.dom4j.Element;

/**
 * Similar to {@link SerializableToXML}, this interface defines methods which serialize only primary key of object, not the
 * whole data.
 */
public interface PrimaryKeySerializable{
    /** Persists a primary key state to an XML Element
     * @param element actual XML Element
     */
    public void savePKToElement(Element element);
    /** Loads a primary key state from an XML Element
     * @param element actual XML Element
     */
    public void loadPKFromElement(Element element);

    /**
     * Method fully loads a bean data. It must be implemented in all primary key
     * serializable beans. This method enables lazy loading in beans.
     */
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess);

    /**
     * Tells whether getFullyLoadedInstance still has to load the full data.
     */
    public boolean isFullyLoaded();
}
