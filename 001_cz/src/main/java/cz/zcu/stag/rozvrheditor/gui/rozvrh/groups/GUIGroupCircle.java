/*
 * Paints a group as an oval filled with the group colour and outlined in black, inscribed in the
 * given rectangle, so a square rectangle gives a circle.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.groups;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * GUI znázornění grupy formou kruhu.
 */
public class GUIGroupCircle extends GUIGroup {

    /**
     * Konstruktor.
     *
     * @param color barva.
     */
    protected GUIGroupCircle(Color color) {
        super(color);
    }

    @Override
    public void paintToRectangle(Graphics2D gr, Rectangle rect) {
        gr.setColor(color);
        gr.fillOval(rect.x, rect.y, rect.width, rect.height);
        // The outline is drawn after the fill so it stays on top of it.
        gr.setColor(Color.BLACK);
        gr.drawOval(rect.x, rect.y, rect.width, rect.height);
    }

}
