/*
 * Paints a rounded-corner border in up to three layers, in this order: the corners outside the
 * rounded outline in the outer colour, then the band between that outline and the content area in
 * the fill colour, then the outline itself in the line colour. A layer is skipped when its colour
 * is null. The outline needs a positive thickness as well. The filled band stops at the rectangle
 * given by getBorderInsets, so any change to the inset formula also moves where the fill ends.
 */
package cz.zcu.stag.swingapp.gui.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

/**
 * Ramecek se zaoblenymi rohy. Rohy mimo zaobleni se vyplni barvou okoli (pozadim rodice), pas mezi
 * okrajem a obsahem barvou vyplne a obrys se nakresli barvou cary dane tloustky.
 */
public class MyRoundedBorder extends AbstractBorder {

	/** barva okoli komponenty (vyplni rohy mimo zaobleni) */
	private final Color outerColor;
	/** barva obrysu */
	private final Color lineColor;
	/** barva vnitrku ramecku */
	private final Color fillColor;
	/** polomer zaobleni v pixelech */
	private final int radius;
	/** tloustka obrysu v pixelech */
	private final int thickness;

	public MyRoundedBorder(Color outerColor, Color lineColor, Color fillColor, int radius, int thickness) {
		this.outerColor = outerColor;
		this.lineColor = lineColor;
		this.fillColor = fillColor;
		this.radius = radius;
		this.thickness = thickness;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int arc = 2 * radius;
			// The outline is inset by half the thickness because a stroke is centred on its path;
			// with thickness 4 at x = 0 the stroke is centred at x = 2 and covers 0 to 4, staying
			// inside the component.
			RoundRectangle2D rounded = new RoundRectangle2D.Double(x + thickness / 2.0, y + thickness / 2.0,
					width - thickness, height - thickness, arc, arc);
			Insets insets = getBorderInsets(c);
			if (outerColor != null) {
				Area corners = new Area(new Rectangle2D.Double(x, y, width, height));
				corners.subtract(new Area(rounded));
				g2.setColor(outerColor);
				g2.fill(corners);
			}
			if (fillColor != null) {
				Area band = new Area(rounded);
				band.subtract(new Area(new Rectangle2D.Double(x + insets.left, y + insets.top,
						width - insets.left - insets.right, height - insets.top - insets.bottom)));
				g2.setColor(fillColor);
				g2.fill(band);
			}
			if (lineColor != null && thickness > 0) {
				g2.setColor(lineColor);
				g2.setStroke(new BasicStroke(thickness));
				g2.draw(rounded);
			}
		} finally {
			g2.dispose();
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		// The inset is the stroke width plus half the radius rounded up; radius 5 and thickness 2
		// give 2 + 3 = 5 pixels on every side.
		int inset = thickness + (radius + 1) / 2;
		return new Insets(inset, inset, inset, inset);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		Insets computed = getBorderInsets(c);
		insets.top = computed.top;
		insets.left = computed.left;
		insets.bottom = computed.bottom;
		insets.right = computed.right;
		return insets;
	}

	@Override
	public boolean isBorderOpaque() {
		// Only when both corner and band colours are set does the border paint its whole area;
		// otherwise the parent shows through.
		return outerColor != null && fillColor != null;
	}

	public Color getOuterColor() {
		return outerColor;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public int getRadius() {
		return radius;
	}

	public int getThickness() {
		return thickness;
	}
}
