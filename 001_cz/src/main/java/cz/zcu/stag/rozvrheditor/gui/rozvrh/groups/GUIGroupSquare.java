/*
 * Paints a group as a rectangle filled with the group colour and outlined in black.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.groups;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * GUI znázornění grupy formou čtverce.
 */
public class GUIGroupSquare extends GUIGroup {

    /**
     * Konstruktor.
     *
     * @param color Barva.
     */
    protected GUIGroupSquare(Color color) {
        super(color);
    }

    @Override
    public void paintToRectangle(Graphics2D gr, Rectangle rect) {
        gr.setColor(color);
        gr.fillRect(rect.x, rect.y, rect.width, rect.height);
        // drawRect covers width+1 by height+1 pixels, so the outline reaches one pixel past the
        // fill on the right and bottom.
        gr.setColor(Color.BLACK);
        gr.drawRect(rect.x, rect.y, rect.width, rect.height);
    }

}
