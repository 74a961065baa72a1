/*
 * Saves GUI state to a dom4j element and restores it.
 */
package cz.zcu.stag.swingapp.beans;

import org.dom4j.Element;

public interface GUIStateSerializable {

    public void saveGuiStateToElement(Element element);
    public void loadGuiStateFromElement(Element element);

}
