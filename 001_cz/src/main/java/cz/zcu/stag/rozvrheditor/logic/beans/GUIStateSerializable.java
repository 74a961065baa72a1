package cz.zcu.stag.rozvrheditor.logic.beans;

import org.dom4j.Element;

/**
 * Interface to persist and load component state as XML element. These methods are similar to
 * those for components itself but they are separated to make XML "clear" (separating to different Elements).
 */
public interface GUIStateSerializable {
    /**
     * Writes into its own element, separate from the component's data element.
     */
    public void saveGuiStateToElement(Element element);
    public void loadGuiStateFromElement(Element element);
}
