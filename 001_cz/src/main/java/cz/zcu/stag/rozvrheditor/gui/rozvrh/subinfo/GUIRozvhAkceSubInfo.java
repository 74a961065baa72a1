package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Podinfo o akci v ROAKCE widgetu
 */
public abstract class GUIRozvhAkceSubInfo extends Widget {

	/**
	 * Owning action widget. It may be null, in which case subclasses fall back to the data stored
	 * in roakce.
	 */
	private final GUIRozvrhAkceWidget parent;
	protected RozvrhovaAkce roakce;

	/**
	 * When roakce is null and a parent is given, the action is taken from the parent. The font set
	 * here is the default, and subclasses may replace it after calling super.
	 */
	public GUIRozvhAkceSubInfo(Scene scene, GUIRozvrhAkceWidget parent, RozvrhovaAkce roakce) {
		super(scene);
		this.parent = parent;
		this.roakce = roakce;
		if (this.roakce == null && this.parent != null) {
			this.roakce = parent.getRoakce();
		}

		setFont(GUIConstants.FONT_ROAKCE_SUBINFO_NORMAL);
	}

	/**
	 * forTable is true for table and print output. There, subclasses return a null label instead
	 * of a placeholder. A null label is drawn as "-".
	 */
	public abstract SubInfo getSubInfo(final boolean forTable);
	
	/**
	 * Methodu je potreba pretizit
	 * a vracet info o geometrii pro zobrazovani prvku pro
	 * pretahovanu osu. Vychozi implementace nic nekresli.
	 * 
	 * @param g
	 * @param rect 
	 */
	public void paintToGraphics(Graphics2D g, Rectangle rect) {
	}
	
	/**
	 * Pokud vraci true, tak ROAKCE widget bude volat graficku metodu {@link #paintToGraphics(java.awt.Graphics2D, java.awt.Rectangle)}
	 * Jednaka se o priznak, ze geometrie zobrazeni dane osy je menena !
	 * Napr. ODD x DO, kazdy radek ma jinou vysku, atd.
	 */
	public boolean supportCustomComponentPaint() {
		return false;
	}
	
	/**
	 * Minimalni rozmery relativni vysky dat, kterou je potreba minimalne
	 * pro zobrazovani
	 */
	public Dimension getMinimumCustomPaintDimension() {
		return null;
	}

	protected GUIRozvrhAkceWidget getParent() {
		return parent;
	}

	public String getLabelForPrint() {
		return getSubInfo(true).label;
	}

	public boolean isShowing() {
		return true;
	}

	@Override
	protected void paintWidget() {

		super.paintWidget();

		// The label is recomputed on every paint, so it always reflects the current state of the
		// action.
		SubInfo subInfo = getSubInfo(false);

		Color c = subInfo.color;
		Graphics2D graphics = getGraphics();
		Color oldColor = graphics.getColor();
		if (c != null) {
			graphics.setColor(c);
		} else {
			graphics.setColor(parent.getForeground());
		}

		// Clipping to the parent's area keeps the text from spilling outside the action widget.
		// The previous clip is restored after drawing.
		final Rectangle clipBounds = graphics.getClipBounds();
		final Shape myClippingArea = (clipBounds == null ? parent.getMyClippingArea() : clipBounds.intersection(parent.getMyClippingArea()));
		graphics.setClip(myClippingArea);
		MyWidgetUtils.writeCenteredTextIntoWidgetMinLeft(this, graphics, subInfo.label == null ? "-" : subInfo.label, 0);

		if (c != null) {
			graphics.setColor(oldColor);
		}
		graphics.setClip(clipBounds);

	}

	/**
	 * Places this row at startY and sizes it to the label's text height. Returns the next free y
	 * so rows can be stacked. For example, startY 20 with a 14 px text height returns 34.
	 */
	public int setMyBounds(int startY, int width) {
		setPreferredLocation(new Point(0, startY));
		final String label = getSubInfo(false).label;
		final int height = MyWidgetUtils.getTextHeight(label == null ? "-" : label, getFont());
		setPreferredSize(new Dimension(width, height));
		return startY + height;
	}

	/**
	 * Width of the label text, with a null label measured as "-".
	 */
	public int getMinimumWidth() {
		final String label = getSubInfo(false).label;
		return MyWidgetUtils.getTextWidth(label == null ? "-" : label, getFont());
	}

    /**
     * A null color means the parent's foreground is used. This is an inner class, so every
     * instance belongs to a sub-info widget.
     */
    public class SubInfo {

        public String label;
        public Color color;
		/**
		 * Pro rychle vyuziti pro napr. kontrolu vicenasobneho kliku
		 * ne vzdy vyuzivano !
		 */
		public StagEntity stagEntity;

		public SubInfo(StagEntity stagEntity, String label, Color color) {
            this.label = label;
            this.color = color;
			this.stagEntity = stagEntity;
        }

		public SubInfo(StagEntity stagEntity, String label) {
			this.label = label;
			this.stagEntity = stagEntity;
        }

        SubInfo(String label, Color color) {
            this.label = label;
            this.color = color;
        }

        SubInfo(String label) {
            this.label = label;
        }
    }
}
