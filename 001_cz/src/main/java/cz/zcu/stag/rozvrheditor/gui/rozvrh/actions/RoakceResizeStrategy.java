/*
 * Computes the bounds of an action widget during a horizontal resize. Changes are ignored until
 * one edge has moved 3 pixels; at that point the action is marked via the manager and, for a
 * non-fictitious action, a collision space is built. The bounds are then clamped to the visible
 * time range, kept at least 3 pixels wide, and optionally snapped to time series item edges. The
 * edges are converted to drag times, collisions are rechecked while the collision space is shown,
 * and every widget of the same action gets the same horizontal extent. Non-action widgets, or a
 * missing time series, get the suggested bounds unchanged.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRada;
import cz.zcu.stag.rozvrheditor.gui.casovarada.GUICasovaRadaItemWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;

import java.awt.Rectangle;
import java.util.ArrayList;

import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.action.ResizeStrategy;
import org.netbeans.api.visual.widget.Widget;

/**
 * Resize strategy for rozvrh akce - snapping.
 */
public class RoakceResizeStrategy implements ResizeStrategy {

    public Rectangle boundsSuggested(Widget widget, Rectangle originalBounds, Rectangle suggestedBounds, ResizeProvider.ControlPoint controlPoint) {
        if (!(widget instanceof GUIRozvrhAkceWidget))
            return suggestedBounds;
        GUIRozvrhAkceWidget roakce = (GUIRozvrhAkceWidget)widget;
        GUIPanelRozvrh panelRozvrh = roakce.getGuiRozvrhManager().getGuiPanelRozvrh();
        GUIRozvrhManager rozvrhManager = roakce.getGuiRozvrhManager();
        GUICasovaRada casovaRada = panelRozvrh.getGuiCasovaRada();
        GUIPanelRozvrh guiPanelRozvrh = GUIRozvrhManager.getInstance().getGuiPanelRozvrh();
                
        if (casovaRada == null)
            return suggestedBounds;

        int finalLeft = suggestedBounds.x;
        int finalRight = suggestedBounds.x + suggestedBounds.width;

        // Example: original x 100, width 50. Suggested left 98 with right 150 moves only 2 pixels,
        // so the original bounds come back; at left 97 the move reaches 3 and the flag is set.
        if (!roakce.getGuiAkce().isPohnutaDostatecne()) {
            roakce.getGuiAkce().setPohnutaDostatecne(Math.abs(finalLeft - originalBounds.x) >= 3 ||
                    Math.abs(finalRight - (originalBounds.x + originalBounds.width)) >= 3);
            if (!roakce.getGuiAkce().isPohnutaDostatecne())
                return originalBounds;
            roakce.getGuiRozvrhManager().akceBylaVybrana(roakce.getRoakce(), false);
            // dummy roakce nebudu vytvaret pro existujici roakci kolizni prostor
            if (!roakce.getGuiAkce().getRoakce().isFiktivni())
                GUIRozvrhManager.getInstance().getGuiPanelRozvrh().vytvorKolizniProstor(new AkceAlternativeParamsImpl(roakce.getRoakce()), false);
        }

        int startTime = CommonProgramSettings.getInstance().getShowStartTime();
        // A start time of zero or below is replaced by 1 before it is converted to x.
        int minimumX = rozvrhManager.getXForTime(startTime <= 0 ? 1 : startTime);
        int posledniCas;
        // With total snap the right limit is the end of the series' last lesson instead of the
        // shown end time.
        if (CommonProgramSettings.getInstance().isTotalsnapRoakce())
            posledniCas = GUIRozvrhManager.getInstance().getCasovaRada().getCasovaRada().getCasKoncePosledniHodiny();
        else
            posledniCas = CommonProgramSettings.getInstance().getShowEndTime();

        int maximumX = rozvrhManager.getXForTime(posledniCas);
        if (finalLeft < minimumX)
            finalLeft = minimumX;
        if (finalRight > maximumX)
            finalRight = maximumX;
        // Keeps a width of at least 3 pixels by moving the dragged edge. Example: left 200, right
        // 202 with the right handle gives right 203.
        if (finalLeft >= finalRight - 3)
            if (controlPoint == ResizeProvider.ControlPoint.CENTER_RIGHT)
                finalRight = finalLeft + 3;
            else
                finalLeft = finalRight - 3;

        if (CommonProgramSettings.getInstance().isSnapRoakce()) {
            ArrayList<GUICasovaRadaItemWidget> polozky = casovaRada.getWidgets();
            if (!CommonProgramSettings.getInstance().isTotalsnapRoakce()) {
                // Plain snap takes the first item in list order whose edge lies within 10 pixels,
                // provided the snapped edge stays on its own side of the opposite edge.
                for (GUICasovaRadaItemWidget item : polozky) {
                    if (controlPoint == ResizeProvider.ControlPoint.CENTER_RIGHT) {
                        if ((Math.abs(item.getPreferredLocation().getX() + item.getPreferredSize().width - finalRight) <= 10.0 && (int) item.getPreferredLocation().getX() + item.getPreferredSize().width > finalLeft)) {
                            finalRight = (int) item.getPreferredLocation().getX() + item.getPreferredSize().width;
                            break;
                        }
                    } else
                        if ((Math.abs(item.getPreferredLocation().getX() - finalLeft) <= 10.0 && (int) item.getPreferredLocation().getX() < finalRight)) {
                            finalLeft = (int) item.getPreferredLocation().getX();
                            break;
                        }
                }
            } else {
                // Total snap takes the nearest item edge at any distance; destX stays -1 when no
                // item lies on the valid side, and the edge is then kept.
                double minVzdal = 9999;
                int destX = -1;
                for (GUICasovaRadaItemWidget item : polozky) {
                    if (controlPoint == ResizeProvider.ControlPoint.CENTER_RIGHT) {
                        double vzdal = Math.abs(item.getPreferredLocation().getX() + item.getPreferredSize().width - finalRight);
                        if (vzdal < minVzdal && (int) item.getPreferredLocation().getX() + item.getPreferredSize().width > finalLeft) {
                            minVzdal = vzdal;
                            destX = (int) item.getPreferredLocation().getX() + item.getPreferredSize().width;
                        }
                    } else {
                        double vzdal = Math.abs(item.getPreferredLocation().getX() - finalLeft);
                        if (vzdal < minVzdal && (int) item.getPreferredLocation().getX() < finalRight) {
                            minVzdal = vzdal;
                            destX = (int) item.getPreferredLocation().getX();
                        }
                    }
                }
                if (destX != -1)
                    if (controlPoint == ResizeProvider.ControlPoint.CENTER_RIGHT)
                        finalRight = destX;
                    else
                        finalLeft = destX;
            }

        }

        // Only x and width change; the original y and height are kept.
        Rectangle rectangle = new Rectangle(finalLeft, originalBounds.y, finalRight - finalLeft, originalBounds.height);

        // Drag times are taken from the final edges, while RoakceResizeProvider recomputes the
        // saved times from the preferred location when the drag finishes.
        int novyCasOd = rozvrhManager.getTimeForX(finalLeft);
        roakce.getGuiAkce().setPretahovaniCasOd(novyCasOd);
        int novyCasDo = rozvrhManager.getTimeForX(finalRight);
        roakce.getGuiAkce().setPretahovaniCasDo(novyCasDo);

        // Collisions are recomputed on a copy of the alternative params carrying the new times,
        // and only while the collision space widget is shown.
        if (guiPanelRozvrh.getGuiKolizniProstorWidget() != null && guiPanelRozvrh.getGuiKolizniProstorWidget().isZobrazen()) {
            AkceAlternativeParamsImpl altParams = new AkceAlternativeParamsImpl(roakce.getGuiAkce().getRoakce(), roakce.getGuiAkce().getPretahovaniAlternativeParams());
            altParams.setSkutHodOdAlternative(novyCasOd);
            altParams.setSkutHodDoAlternative(novyCasDo);
            roakce.getGuiAkce().setKolize(rozvrhManager.getReCasoprostorManager().zjistiKolizeRoakce(altParams, true));
        }

        // One action can be drawn by several widgets; each gets the same horizontal extent and
        // keeps its own y and height.
        for (GUIRozvrhAkceWidget otherWidget : roakce.getGuiAkce().getWidgets()) {
            Rectangle origBounds = otherWidget.getPreferredBounds();
            otherWidget.setPreferredBounds(new Rectangle(finalLeft, origBounds.y, finalRight - finalLeft, origBounds.height));
        }


        if (guiPanelRozvrh.getGuiKolizniProstorWidget() != null && guiPanelRozvrh.getGuiKolizniProstorWidget().isZobrazen()) {
            // The status line reflects the collisions just computed, under the same shown-widget
            // condition.
            Workspace.getInstance().getStatusLine().setByKolize(roakce.getGuiAkce().getKolize());
        }
        return rectangle;
    }

}
