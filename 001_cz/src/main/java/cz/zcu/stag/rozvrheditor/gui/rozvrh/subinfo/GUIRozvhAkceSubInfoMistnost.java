/*
 * Shows the action's room as building abbreviation and room number, e.g. "UC" and "101" give
 * "UC-101". The line is hidden when the schedule's Y axis contains an OsaYMistnosti axis. Colour
 * marks a missing room with AKCE_SUBINFO_NOTSET and an existing room with a time-space collision
 * with AKCE_SUBINFO_KOLIZE. Otherwise the colour is null.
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

public class GUIRozvhAkceSubInfoMistnost extends GUIRozvhAkceSubInfo {

    public GUIRozvhAkceSubInfoMistnost(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
        super(scene, parent, roakce);

        setFont(GUIConstants.FONT_ROAKCE_SUBINFO_BOLD);
    }

    @Override
    public boolean isShowing() {
        // Evaluated on each call against the current Y axis, so it follows axis changes.
        return !GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getOsaY().obsahujeTypOsy(OsaYMistnosti.class);
    }

    @Override
    public SubInfo getSubInfo(boolean forTable) {
        Color c = null;
        if (roakce.getMistnost() == null)
            c = GUIConstants.AKCE_SUBINFO_NOTSET;
        else {
            boolean nejakaUcitKolize = roakce.getKolize() != null && roakce.getKolize().containsNejakaCasoprostorova();
            c = nejakaUcitKolize ? GUIConstants.AKCE_SUBINFO_KOLIZE : null;
        }

        Mistnost mistnost = roakce.getMistnost();

        // Without a room, table output gets a null text while the widget shows the "? Místnost ?"
        // placeholder.
        String s = mistnost == null ? (forTable ? null : "? Místnost ?")
                : ( mistnost.getZkrBudovy() + "-" + mistnost.getCisloMistnosti());

        return new SubInfo(mistnost, s, c);
    }
}
