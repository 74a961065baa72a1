/*
 * A panel that fills its whole area with a vertical gradient from blue at the top to black at the
 * bottom, so it can serve as a background for the components placed on it.
 */
package cz.zcu.stag.rozvrheditor.gui.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class Canvas extends JPanel {
	private final Rectangle rect = new Rectangle();
	private GradientPaint gp = null;
	
	public Canvas() {
		initComponents();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // The rectangle and gradient are rebuilt on every paint so they follow the current size
        // after a resize. The gradient ends at the full height, so black reaches the bottom edge.
        this.rect.setRect(0, 0, getWidth(), getHeight());
        this.gp = new GradientPaint(0, 0, Color.BLUE, 0, getHeight(), Color.BLACK);
        g2.setPaint(this.gp);
        g2.fill(this.rect);
    }

    private void initComponents() {
    	setLayout(new BorderLayout());        
        
    }

}
