package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIKolizniProstorIntervalWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;

import org.netbeans.api.visual.action.TwoStateHoverProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * RozvrhHoverProvider zajistuje hovering po aktuálně ukazovaných akcích
 * a kolizních intervalech. V případě akce ji převede do hover stavu pro vykreslení,
 * v případě kolizního intervalu mu nastaví hover stav.
 */
public class RozvrhHoverProvider implements TwoStateHoverProvider {
    /**
     * For an akce the hover flag lives on the shared GUI akce, so all of its widgets show it. A
     * collision interval keeps its own flag, and other widgets are ignored.
     */
    public void setHovering(Widget widget) {
        if (widget instanceof GUIRozvrhAkceWidget)
            ((GUIRozvrhAkceWidget)widget).getGuiAkce().setHovered(true);
        else if (widget instanceof GUIKolizniProstorIntervalWidget)
            ((GUIKolizniProstorIntervalWidget)widget).setHovered(true);

    }

    public void unsetHovering(Widget widget) {
        if (widget instanceof GUIRozvrhAkceWidget)
            ((GUIRozvrhAkceWidget)widget).getGuiAkce().setHovered(false);
        else if (widget instanceof GUIKolizniProstorIntervalWidget)
            ((GUIKolizniProstorIntervalWidget)widget).setHovered(false);
    }

}
