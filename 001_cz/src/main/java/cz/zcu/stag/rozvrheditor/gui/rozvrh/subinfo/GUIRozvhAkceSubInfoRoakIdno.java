/*
 * Supplies the identifier of a scheduled action as a sub-info line, with a label prefix only when
 * the widget has a parent.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoRoakIdno extends GUIRozvhAkceSubInfo {

    /**
     * Vytvor novy subinfo pro zobrazeni ID rozvrhove akce.
     *
     * @param scene
     * @param parent
     * @param roakce
     */
    public GUIRozvhAkceSubInfoRoakIdno(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
    }

    @Override
    public SubInfo getSubInfo(boolean forTable) {
        Long roakIdno = roakce.getRoakIdno();
        // For id 42 the text is ID: 42 when getParent() is non-null, and plain 42 otherwise. A
        // null id gives null in a table and a placeholder elsewhere, whatever the parent.
        return new SubInfo(roakIdno == null ? (forTable ? null : "? ID ?")
                : (this.getParent() != null)
                ? "ID: " + roakIdno.toString()
                : roakIdno.toString());
    }


}
