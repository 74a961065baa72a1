/*
 * Draws labels centred in a widget's client area using the widget's font, and measures text with
 * the shared render context from GUIConstants.
 */
package cz.zcu.stag.rozvrheditor.gui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Widget;
import org.springframework.util.Assert;

public class MyWidgetUtils {

	public static void writeCenteredTextIntoWidget(Widget widget, Graphics2D gr, String label) {
		if (label == null) { label = ""; }
		Rectangle clientArea = widget.getClientArea();
		gr.setFont(widget.getFont());
		FontMetrics fontMetrics = gr.getFontMetrics();
		int textX = clientArea.x + (clientArea.width - getTextWidth(label, widget.getFont())) / 2;
		// Centres the ascent-to-descent box: height 20, ascent 10 and descent 2 put the baseline
		// at y + 14, with glyphs spanning y + 4 to y + 16.
		int textY = clientArea.y + (clientArea.height + fontMetrics.getAscent() - fontMetrics.getDescent()) / 2;
		gr.drawString(label, textX, textY);

	}

	public static void writeCenteredTextIntoWidgetMinLeft(Widget widget, Graphics2D gr, String label, int minLeft) {
		if (label == null) { label = ""; }
		Rectangle clientArea = widget.getClientArea();
		gr.setFont(widget.getFont());
		FontMetrics fontMetrics = gr.getFontMetrics();
		int textX = clientArea.x + (clientArea.width - getTextWidth(label, widget.getFont())) / 2;
		// A label wider than the area gets a negative offset; the clamp keeps it minLeft pixels
		// in, so it overflows on the right instead.
		if (textX < clientArea.x + minLeft) {
			textX = clientArea.x + minLeft;
		}
		int textY = clientArea.y + (clientArea.height + fontMetrics.getAscent() - fontMetrics.getDescent()) / 2;
		gr.drawString(label, textX, textY);

	}
	
	public static int getTextWidth(String text, Font font) {
		// A null font, e.g. from a widget without one, throws IllegalArgumentException; null text
		// counts as zero width.
		Assert.notNull(font, "Font nesmi byt null!");
		if(text==null) return 0;
		return (int) font.getStringBounds(text, GUIConstants.FONT_RENDER_CONTEXT).getWidth();
	}

	public static int getTextHeight(String text, Font font) {
		// Null text is measured as "A", giving one line's height instead of zero.
		if(text==null) text = "A";
		return (int) font.getStringBounds(text, GUIConstants.FONT_RENDER_CONTEXT).getHeight();
	}

}
