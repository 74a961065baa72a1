/*
 * Contract for model objects that build their own DOM element and key string.
 */
package cz.zcu.stag.beans.sims_insertor.internalObjects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface MyXmlStructureInterface {
    Element getXMLStructure(Document doc);

    String getKeyString();
}
