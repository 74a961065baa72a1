/*
 * Same room sub-info as GUIRozvhAkceSubInfoMistnost, but the text is the room's full name with its
 * workplace from getCelyNazevSPracovistem. It is hidden when the Y axis contains an OsaYMistnosti
 * axis. The colour is AKCE_SUBINFO_NOTSET for a missing room and AKCE_SUBINFO_KOLIZE when a
 * time-space collision is present. Otherwise it is null.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYMistnosti;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Color;

import org.netbeans.api.visual.widget.Scene;

public class GUIRozvhAkceSubInfoMistnostPracoviste extends GUIRozvhAkceSubInfo {

    public GUIRozvhAkceSubInfoMistnostPracoviste(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);
        setFont(GUIConstants.FONT_ROAKCE_SUBINFO_BOLD);
    }

    @Override
    public boolean isShowing() {
        // Re-evaluated on each call, so the line follows the current Y axis setup.
        return !GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getOsaY().obsahujeTypOsy(OsaYMistnosti.class);
    }

    @Override
    public SubInfo getSubInfo(boolean forTable) {
        Color c = null;
        if (roakce.getMistnost() == null)
            c = GUIConstants.AKCE_SUBINFO_NOTSET;
        else {
            // Collision colour applies only when a room is set; a missing room keeps the NOTSET
            // colour.
            boolean nejakaUcitKolize = roakce.getKolize() != null && roakce.getKolize().containsNejakaCasoprostorova();
            c = nejakaUcitKolize ? GUIConstants.AKCE_SUBINFO_KOLIZE : null;
        }

        Mistnost mistnost = roakce.getMistnost();

        // A missing room gives null for tables and the "? Místnost ?" placeholder for the widget.
        String s = mistnost == null ? (forTable ? null : "? Místnost ?") : mistnost.getCelyNazevSPracovistem();

        return new SubInfo(mistnost, s, c);
    }
}
