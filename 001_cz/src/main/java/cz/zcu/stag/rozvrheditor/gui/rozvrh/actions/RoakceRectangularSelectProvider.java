/*
 * Applies a finished rectangular selection by walking the scene's whole widget tree and marking
 * every action widget whose scene bounds intersect the rectangle as selected. Without Ctrl the
 * earlier selection is cleared first; with Ctrl the hits are added to it.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;

import java.awt.Rectangle;
import java.awt.event.InputEvent;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Provider for rectangular selection.
 */
public class RoakceRectangularSelectProvider {
    private GUIRozvrhManager guiRozvrhManager;
    private Scene scene;

    public RoakceRectangularSelectProvider(GUIRozvrhManager guiRozvrhManager, Scene scene) {
        this.guiRozvrhManager = guiRozvrhManager;
        this.scene = scene;
    }

    /**
     * Depth-first walk that visits children of every widget, including matched ones; actions
     * already selected are skipped, so akceBylaVybrana is called only for new ones.
     */
    private void projdiWidget(Widget wid, Rectangle rect){
        if (wid instanceof GUIRozvrhAkceWidget){
            GUIRozvrhAkceWidget widget = (GUIRozvrhAkceWidget)wid;
            Rectangle widgetRect = widget.convertLocalToScene(widget.getBounds());
            if (rect.intersects(widgetRect))
                if (!guiRozvrhManager.isAkceVybrana(widget.getRoakce()))
                    guiRozvrhManager.akceBylaVybrana(widget.getRoakce(), true);
        }

        for (Widget widget: wid.getChildren())
            projdiWidget(widget, rect);
    }

    public void performSelection(Rectangle rectangle, WidgetAction.WidgetMouseEvent event) {
        // A drag under 5 pixels in either direction does nothing, and the existing selection is
        // also kept.
        if (Math.abs(rectangle.width) < 5 || Math.abs(rectangle.height) < 5) return;
        int w = rectangle.width;
        int h = rectangle.height;
        // Normalizes the signed size. Example: anchor (100, 80), width -40, height 30 gives (-40,
        // 0, 40, 30), translated to (60, 80, 40, 30).
        Rectangle rect = new Rectangle(w >= 0 ? 0 : w, h >= 0 ? 0 : h, w >= 0 ? w : -w, h >= 0 ? h : -h);
        rect.translate(rectangle.x, rectangle.y);

        if ((event.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == 0)
            guiRozvrhManager.clearVybraneAkce();
        
        projdiWidget(scene, rect);
    }

}
