/*
 * Brackets a resize drag of an action widget. At the start it brings the widget to the front,
 * makes it transparent, clears the moved-enough flag and the alternative params, and records the
 * original start and end times. During the drag RoakceResizeStrategy sets that flag once the
 * pointer has moved far enough. At the finish it restores opacity and cancels the drag state and
 * the collision space. Only if the flag is set does it turn the widget's new horizontal extent
 * back into times, save the action and notify the manager.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * RoakceResizeProvider is provider for resizing of rozvrh akce.
 */
public class RoakceResizeProvider implements ResizeProvider {

    public void resizingStarted(Widget widget) {
        GUIRozvrhAkceWidget akceWidget = (GUIRozvrhAkceWidget)widget;
        akceWidget.bringWidgetToFront();

        // Transparent only for the duration of the drag; resizingFinished sets it opaque again.
        widget.setOpaque(false);
        ((GUIRozvrhAkceWidget)widget).getGuiAkce().setPohnutaDostatecne(false);
        ((GUIRozvrhAkceWidget)widget).getGuiAkce().setPuvodniCasOd(akceWidget.getRoakce().getHodSkutOd());
        ((GUIRozvrhAkceWidget)widget).getGuiAkce().setPuvodniCasDo(akceWidget.getRoakce().getHodSkutDo());
        ((GUIRozvrhAkceWidget)widget).getGuiAkce().setPretahovaniAlternativeParams(null);

    }

    public void resizingFinished(Widget widget) {
        widget.setOpaque(true);
        GUIRozvrhAkceWidget akce = (GUIRozvrhAkceWidget)widget;
        GUIRozvrhAkce guiAkce = akce.getGuiAkce();
        GUIRozvrhManager rozvrhManager = akce.getGuiRozvrhManager();
        RozvrhovaAkce roakce = akce.getRoakce();
        // With no time series shown, null is passed to setCasOdDo.
        CasovaRada casovaRada = rozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada() == null
                ? null : rozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();

        // Drag state and collision space are cleared even for small drags, before the early
        // return.
        guiAkce.zrusPretahovani();
        GUIRozvrhManager.getInstance().getGuiPanelRozvrh().odstranKolizniProstor();

        // A drag below the threshold leaves the stored times untouched and saves nothing.
        if (!guiAkce.isPohnutaDostatecne())
            return;

        guiAkce.setPohnutaDostatecne(false);
        // The start time comes from the widget's left x and the end time from left x plus its
        // preferred width.
        roakce.setCasOdDo(
                rozvrhManager.getTimeForX(akce.getPreferredLocation().x),
                rozvrhManager.getTimeForX(akce.getPreferredLocation().x + akce.getPreferredSize().width),
                casovaRada);
        rozvrhManager.getReRozvrhovaAkceManager().save(roakce);
        rozvrhManager.roakceChanged(akce.getRoakce());
    }

}
