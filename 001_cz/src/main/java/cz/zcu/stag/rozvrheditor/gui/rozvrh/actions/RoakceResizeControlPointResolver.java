/*
 * Maps a pointer position to a resize handle. A strip at the widget's right edge, from 3 pixels
 * inside to 1 pixel outside, gives CENTER_RIGHT, and a 4-pixel strip at the left edge gives
 * CENTER_LEFT. Both strips cover the full height, and the right strip is tested first.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.action.ResizeControlPointResolver;
import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.widget.Widget;

/**
 * Resize control point resolver for borders of rozvrh akce.
 */
public class RoakceResizeControlPointResolver implements ResizeControlPointResolver {

    public ResizeProvider.ControlPoint resolveControlPoint(Widget widget, Point point) {
        Rectangle bounds = widget.getBounds();
        if (point.getX() > bounds.x + bounds.width - 4 && point.getX() <= bounds.x + bounds.width + 1 && point.getY() >= bounds.y && point.getY() <= bounds.y + bounds.height)
            return ResizeProvider.ControlPoint.CENTER_RIGHT;
        else if (point.getX() >= bounds.x && point.getX() < bounds.x + 4 && point.getY() >= bounds.y && point.getY() <= bounds.y + bounds.height)
            return ResizeProvider.ControlPoint.CENTER_LEFT;
        // Outside both edge strips no handle applies, so only horizontal resizing is offered.
        return null;

    }
}
