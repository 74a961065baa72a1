package cz.zcu.stag.rozvrheditor.gui.rozvrh.groups;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Grafické znázornění grupy.
 */
public abstract class GUIGroup {

    /** Barva.. */
    protected final Color color;

    /**
     * Konstruktor.
     *
     * @param color Barva.
     */
    protected GUIGroup(Color color) {
        // Fill colour; the outline is always drawn in black by the subclasses.
        this.color = color;
    }

    /**
     * Vykresli sebe z danem rectanglu.
     *
     * @param gr Kreslici plocha.
     * @param rect Obdélník.
     */
    public abstract void paintToRectangle(Graphics2D gr, Rectangle rect);

}
