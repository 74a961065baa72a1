/*
 * Implements a rubber-band selection over the timetable scene: a single left-button press inside
 * the timetable area starts it, drags stretch it, and the release hands the scene rectangle to the
 * provider. The rectangle field also serves as the lock, so while it is non-null every press, drag
 * and release stays with this action. Each pointer position is clamped to the timetable area
 * before the rectangle's width and height are updated. Width and height stay signed and turn
 * negative when dragging up or left. The decorator's widget sits on the interaction layer only
 * between press and release.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIPanelRozvrh;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.netbeans.api.visual.action.RectangularSelectDecorator;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * Custom rectangular select action.
 */
public final class RoakceRectangularSelectAction extends WidgetAction.LockedAdapter {

    private RectangularSelectDecorator decorator;
    private LayerWidget interractionLayer;
    private Widget selectionWidget;
    /**
     * Anchor point in scene coordinates plus the signed size from the anchor to the current
     * pointer; null when no selection is in progress.
     */
    private Rectangle selectionSceneRectangle;
    private RoakceRectangularSelectProvider provider;
    private GUIPanelRozvrh guiPanelRozvrh;

    public RoakceRectangularSelectAction(RectangularSelectDecorator decorator, LayerWidget interractionLayer, RoakceRectangularSelectProvider provider, GUIPanelRozvrh guiPanelRozvrh) {
        this.decorator = decorator;
        this.interractionLayer = interractionLayer;
        this.provider = provider;
        this.guiPanelRozvrh = guiPanelRozvrh;
    }

    /**
     * The lock lasts from an accepted press until the release clears the rectangle.
     */
    protected boolean isLocked() {
        return selectionSceneRectangle != null;
    }

    public State mousePressed(Widget widget, WidgetMouseEvent event) {
        if (isLocked()) {
            return State.createLocked(widget, this);
        }
        if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 1) {
            Point point = widget.convertLocalToScene(event.getPoint());
            // Presses left of the vertical axis titles plus a 10-pixel margin, or within the top
            // 60 scene pixels, start no selection.
            if (point.x < guiPanelRozvrh.getOsaY().getTitleTotalWidth() + 10 || point.y < 60) {
                return State.REJECTED;
            }

            selectionWidget = decorator.createSelectionWidget();
            assert selectionWidget != null;

            interractionLayer.addChild(selectionWidget);
            // Starts as a zero-sized rectangle at the press point; move then sets its width and
            // height.
            selectionSceneRectangle = new Rectangle(point);

            move(widget, event.getPoint());
            return State.createLocked(widget, this);
        }
        return State.REJECTED;
    }

    public State mouseReleased(Widget widget, WidgetMouseEvent event) {
        if (selectionSceneRectangle != null) {
            move(widget, event.getPoint());

            // The visual is removed before the provider runs; the rectangle passed on is still
            // signed, and the provider normalizes it.
            selectionWidget.getParentWidget().removeChild(selectionWidget);

            provider.performSelection(selectionSceneRectangle, event);

            // Clearing both fields ends the lock, so the next press can start a new selection.
            selectionWidget = null;
            selectionSceneRectangle = null;
            return State.CONSUMED;
        }
        return State.REJECTED;
    }

    public State mouseDragged(Widget widget, WidgetMouseEvent event) {
        if (selectionSceneRectangle != null) {
            move(widget, event.getPoint());
            return State.createLocked(widget, this);
        }
        return State.REJECTED;
    }

    /**
     * Turns the signed size into positive bounds relative to the anchor. Example: width -30 and
     * height 20 give bounds (-30, 0, 30, 20), so the widget extends left of the anchor.
     */
    private void resolveSelectionWidgetLocationBounds() {
        selectionWidget.setPreferredLocation(selectionSceneRectangle.getLocation());
        int w = selectionSceneRectangle.width;
        int h = selectionSceneRectangle.height;
        selectionWidget.setPreferredBounds(new Rectangle(w >= 0 ? 0 : w, h >= 0 ? 0 : h, w >= 0 ? w : -w, h >= 0 ? h : -h));
    }

    private void move(Widget widget, Point newLocation) {
        Point sceneLocation = widget.convertLocalToScene(newLocation);

        // Clamps x between the title width plus 10 and 10 pixels past the x of the shown end time,
        // and y between 60 and the axis height plus 60.
        if (sceneLocation.x < guiPanelRozvrh.getOsaY().getTitleTotalWidth() + 10) {
            sceneLocation.x = guiPanelRozvrh.getOsaY().getTitleTotalWidth() + 10;
        }
        int maxX = guiPanelRozvrh.getGuiRozvrhManager().getXForTime(CommonProgramSettings.getInstance().getShowEndTime()) + 10;
        if (sceneLocation.x > maxX) {
            sceneLocation.x = maxX;
        }
        if (sceneLocation.y < 60) {
            sceneLocation.y = 60;
        }
        if (sceneLocation.y > guiPanelRozvrh.getOsaY().getHeight() + 50 + 10) {
            sceneLocation.y = guiPanelRozvrh.getOsaY().getHeight() + 50 + 10;
        }

        // Measured from the fixed anchor, so the value is negative when the pointer is left of or
        // above it.
        selectionSceneRectangle.width = sceneLocation.x - selectionSceneRectangle.x;
        selectionSceneRectangle.height = sceneLocation.y - selectionSceneRectangle.y;

        resolveSelectionWidgetLocationBounds();
    }
}
