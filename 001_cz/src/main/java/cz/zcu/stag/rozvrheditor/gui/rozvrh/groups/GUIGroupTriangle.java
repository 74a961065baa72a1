/*
 * Paints a group as a downward-pointing triangle filled with the group colour and outlined in
 * black inside the given rectangle.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.groups;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * GUI znázornění grupy formou trojúhelníku.
 */
public class GUIGroupTriangle extends GUIGroup {

    /**
     * Konstruktor.
     *
     * @param color barva.
     */
    protected GUIGroupTriangle(Color color) {
        super(color);
    }

    @Override
    public void paintToRectangle(Graphics2D gr, Rectangle rect) {
        gr.setColor(color);
        // The vertices are top-left, top-right and the bottom midpoint. For rect (10, 20, 30, 40)
        // they are (10,20), (40,20) and (25,60), and an odd width rounds the apex down.
        gr.fillPolygon(new int[] { rect.x, rect.x + rect.width, rect.x + rect.width / 2 }, new int[] { rect.y, rect.y,
                rect.y + rect.height }, 3);
        gr.setColor(Color.BLACK);
        gr.drawPolygon(new int[] { rect.x, rect.x + rect.width, rect.x + rect.width / 2 }, new int[] { rect.y, rect.y,
                rect.y + rect.height }, 3);
    }



}
