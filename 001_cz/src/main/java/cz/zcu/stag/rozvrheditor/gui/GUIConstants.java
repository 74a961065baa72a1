/*
 * Holds the shared look of the editor's widgets as static final values built once when the class
 * loads: fonts, pixel sizes and spacings, colours, dashed strokes, borders and layer
 * transparencies. Several values are built from constants declared above them, so the order of
 * declaration matters. A few static helpers derive new colours from given ones by integer
 * arithmetic, and a private helper builds the dotted tile behind the read-only paint.
 */
package cz.zcu.stag.rozvrheditor.gui;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.modules.visual.border.LineBorder;

public class GUIConstants {

	// fonty
	public static final Font FONT_OSA_Y = new Font("SansSerif", Font.BOLD, 16);
	public static final Font FONT_OSA_Y_DISABLED = new Font("SansSerif", Font.BOLD, 11);
	public static final Font FONT_CASOSA_CASY = new Font("SansSerif", Font.PLAIN, 10);
	
	// fonty informaci o roakci
	public static final Font FONT_ROAKCE_SUBINFO_NORMAL = new Font("SansSerif", Font.PLAIN, 12);
	public static final Font FONT_ROAKCE_SUBINFO_SMALL = new Font("SansSerif", Font.PLAIN, 10);
	public static final Font FONT_ROAKCE_SUBINFO_BOLD = new Font("SansSerif", Font.BOLD, 12);
	
	public static final Font FONT_KOLIZNI_PROSTOR_LABEL = new Font("SansSerif", Font.BOLD, 12);

	/**
	 * Identity transform (null), with antialiasing and fractional metrics on, so text measured
	 * with it gives the same widths whatever transform a Graphics2D carries.
	 */
	public static final FontRenderContext FONT_RENDER_CONTEXT = new FontRenderContext(null, true, true);

	public static final int SPACE_AROUND_OSA_Y_CAPTION = 15;
	public static final int START_X = 10;
	public static final int START_Y = 10;

	public static final int CASOVA_RADA_HEIGHT = 50;
	
	public static final int SPACE_BETWEEN_OSA_AND_CONTENTS = 3;
	public static final int SPACE_BETWEEN_OSA_TOP_ITEMS = 4;
	public static final int ROAKCE_SUBINFO_SPACE = 1;
	public static final int ROAKCE_SUBINFO_TOP_SPACE = 3;
	public static final int OSY_ITEM_ROUND_BORDER = 8;
	public static final int ROAKCE_ROUND_BORDER = 10;
	public static final int ROAKCE_GROUPBOX_SIZE = 10;
	public static final int ROAKCE_ZAKAZANE_SIZE = 7;
	public static final int OSA_MEZI_RADKY_SPACE = 1;
	public static final int OSA_ITEM_MINIMUM_HEIGHT = 32;
	public static final int OSA_ITEM_HEIGHT_DISABLED = 16;
	public static final int ROAKCE_INSIDE_BORDER = 1;

	public static final Color OSY_ITEM_BG = new Color(192, 192, 192);
	public static final Color OSY_ITEM_BG_DISABLED = new Color(224, 224, 224);
	public static final Color OSY_ITEM_CAPTION_BORDER = new Color(64, 64, 64); // widgets with this background uses this for border
	public static final Color OSY_ITEM_TEXT = Color.BLACK;
	public static final Color OSA_ITEM_FG_ENABLED = new Color(0, 0, 0);
	public static final Color OSA_ITEM_FG_DISABLED = new Color(150, 150, 150);
	/**
	 * Rounded border with 8-pixel arcs and 1-pixel insets, filled with the item background and
	 * outlined in the dark caption colour; statics initialise in textual order, so the colours it
	 * reads must stay declared above it or it would receive null.
	 */
	public static final Border OSA_ITEM_CAPTION_BORDER = BorderFactory.createRoundedBorder(
	GUIConstants.OSY_ITEM_ROUND_BORDER, GUIConstants.OSY_ITEM_ROUND_BORDER, 1, 1, GUIConstants.OSY_ITEM_BG, GUIConstants.OSY_ITEM_CAPTION_BORDER);
	/**
	 * Same shape as the enabled border, but with the lighter fill and a grey outline.
	 */
	public static final Border OSA_ITEM_CAPTION_BORDER_DISABLED = BorderFactory.createRoundedBorder(
	GUIConstants.OSY_ITEM_ROUND_BORDER, GUIConstants.OSY_ITEM_ROUND_BORDER, 1, 1, GUIConstants.OSY_ITEM_BG_DISABLED, GUIConstants.OSA_ITEM_FG_DISABLED);

	/**
	 * One pixel on each of the four sides.
	 */
	public static final Border OSA_ITEM_STATUS_BORDER = new LineBorder(1, 1, 1, 1, GUIConstants.OSY_ITEM_CAPTION_BORDER);
	public static final Border OSA_ITEM_STATUS_BORDER_DISABLED = new LineBorder(1, 1, 1, 1, GUIConstants.OSA_ITEM_FG_DISABLED); 

	public static final int OSAY_DISABLER_SIZE = 6;
	public static final int OSAY_DISABLER_LEFTTOP = 1;

	public static final Color DEN_BORDER = new Color(102, 102, 102);
	/**
	 * Two close light shades, indexed 0 and 1.
	 */
	public static final Color[] DEN_BG = new Color[]{
		new Color(240, 240, 220), new Color(235, 235, 215)
	};

	/**
	 * Dash pattern of 5 pixels drawn and 2 skipped, starting at phase 0; 10 is the miter limit.
	 */
	public static final Stroke DEN_BORDER_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 
		10.0f, new float[] {5.0f, 2.0f}, 0.0f);

	public static final Color RADEK_BORDER = new Color(192, 192, 192);
	/**
	 * Finer dots than the stroke above: 2 pixels drawn, 1 skipped.
	 */
	public static final Stroke RADEK_BORDER_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 
		10.0f, new float[] {2.0f, 1.0f}, 0.0f);
	
	public static final Color CAS_RADA_BORDER = new Color(192, 192, 192);
	public static final Stroke CAS_RADA_BORDER_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 
		10.0f, new float[] {2.0f, 1.0f}, 0.0f);

	public static final Color ROAKCE_HOVER_BG = new Color(255, 255, 220);
	public static final Color ROAKCE_SELECTED_BG = new Color(220, 220, 0);
	public static final Color ROAKCE_SELECTED_BORDER = new Color(150, 150, 0);
	public static final Color ROAKCE_KOLIZE_FG = new Color(255, 0, 0);
	public static final Color ROAKCE_HOVER_KOLIZE_BG = new Color(220, 50, 0);
	public static final Color ROAKCE_ZA_ZAK = new Color(128, 0, 0);
	public static final Color ROAKCE_ZA_POV = new Color(0, 0, 128);
	public static final Color ROAKCE_ZOBRAZENI_CP_UDALOSTI = new Color(248, 164, 237);
	
	public static final Color KOLIZNI_PROSTOR_SELECTED_COLOR = new Color(220, 220, 0);

	public static final int RESIZE_PIXELS_DRAG = 4; // okraje velke takto v pixlech muzou menit velikost

	public static final float LAYER_OVERRIDE_TRANSPARENCY = 0.15f;

	public static final float LAYER_KOLIZE_DEFAULT_TRANSPARENCY = 0.3f;
	public static final Color LAYER_KOLIZE_DEFAULT_COLOR = new Color(220, 0, 0); // null pro vlastni
	public static final float LAYER_APOST_DEFAULT_TRANSPARENCY = 0.5f;
	public static final Color LAYER_APOST_DEFAULT_COLOR = new Color(100, 100, 100); // null pro vlastni
	public static final float LAYER_OSTATNI_DEFAULT_TRANSPARENCY = 0.5f;
	public static final Color LAYER_OSTATNI_DEFAULT_COLOR = null; // null pro vlastni
	public static final Color LAYER_VLASTNI_DEFAULT_COLOR = new Color(128, 128, 224);

	public static final float LAYER_READONLY_DEFAULT_TRANSPARENCY = 0.3f;
	public static final Color LAYER_READONLY_DEFAULT_COLOR = null;

	public static final float LAYER_FIKTIVNI_DEFAULT_TRANSPARENCY = 1.0f;
	public static final Color LAYER_FIKTIVNI_DEFAULT_COLOR = new Color(204, 255, 255);

	public static final Color AKCE_SUBINFO_NOTSET = new Color(128, 0, 0);
	public static final Color AKCE_SUBINFO_KOLIZE = new Color(255, 0, 0);
	public static final Color AKCE_SUBINFO_UCITEL_NEPLATNY = new Color(255, 110, 41);
	
	public static final Color NEPLATNY_TABLE_ITEM_FG = new Color(255, 110, 41);
	public static final Color NEPLATNY_TABLE_ITEM_BG = null;
	
	public static final Color RSBUTTON_NORMAL_BG = new Color(240, 240, 240);
	public static final Color RSBUTTON_SELECTED_BG = new Color(255, 255, 100);
	
	public static final Color NALEZENE_ZAZNAMY_COLOR = new Color(0, 0, 64);
	
	public static final Color ROAKCE_CHANGED_COLOR = new Color(255, 0, 0);
	public static final String ROAKCE_CHANGED_TEXT = "*";	
	public static final Font ROAKCE_CHANGED_FONT = new Font("SansSerif", Font.BOLD, 28);	
	
	public static final Color ROAKCE_LEHKA_KOLIZE_COLOR = new Color(0, 0, 0);
	public static final String ROAKCE_LEHKA_KOLIZE_TEXT = "!";	
	public static final Font ROAKCE_LEHKA_KOLIZE_FONT = new Font("SansSerif", Font.BOLD, 28);
	
	public static final Font ROAKCE_KONTROLY_FONT = new Font("SansSerif", Font.BOLD, 28);
	
	/**
	 * Thicker 2-pixel line with 5 pixels drawn and 3 skipped.
	 */
	public static final Stroke ROAKCE_READONLY_STROKE = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 
		10.0f, new float[] {5.0f, 3.0f}, 0.0f);
	
	public static final Color ROAKCE_READONLY_BORDER_COLOR = new Color(204, 0, 51);
	public static final Color ROAKCE_READONLY_BG_COLOR = new Color(204, 0, 51);
	
	public static final Color ROAKCE_FIKTIVNI_BG_COLOR = new Color(255, 255, 255);
	/**
	 * Even dashes, 5 drawn and 5 skipped.
	 */
	public static final Stroke ROAKCE_FIKTIVNI_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 
		10.0f, new float[] {5.0f, 5.0f}, 0.0f);
	
	public static final Color ROAKCE_FIKTIVNI_BORDER_COLOR = new Color(0, 0, 0);
	
	/**
	 * The tile repeats every 4 by 4 pixels from the origin, so its single opaque pixel becomes a
	 * grid of dots; this line must stay below ROAKCE_READONLY_BG_COLOR, because an earlier
	 * position would pass null into the helper and fail while the class loads.
	 */
	public static final TexturePaint PAINT_FOR_READONLY = new TexturePaint(createReadOnlyBufferedImage(ROAKCE_READONLY_BG_COLOR), new Rectangle(0, 0, 4, 4));
	
	public static final int MAX_FIKTIVNICH_MISTNOSTI_V_GUI = 10;
	public static final int MAX_FIKTIVNICH_MISTNOSTI_V_LISTU = 100; // maximalni pocet fiktivnich místností (uloz se do listu)
	
	public static final int KONTROLA_CIRCLE_VELIKOST = 14;
	public static final int KONTROLA_CIRCLE_ROZESTUP = 2;
	public static final int KONTROLA_CIRCLE_BORDER = 2;
	public static final Font KONTROLA_CIRCLE_FONT = new Font("SansSerif", Font.BOLD, 11);	
	
	public static final Color COLOR_NO_KOLIZE = new Color(0, 185, 0);
	public static final Color COLOR_NO_KOLIZE_BG = new Color(204, 240, 204);
	
	/**
	 * Source-over with alpha 1.0, i.e. plain opaque drawing; setting it restores normal painting
	 * after a translucent composite.
	 */
	public static final Composite NORMAL_COMPOSITE = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
	
	public static final int KOLIZNI_PROSTOR_POPIS_BORDER = 2;
	public static final int MIN_KOLIZ_INTERVAL_WIDTH_PRO_LABEL = 40;

	/**
	 * The two kinds are told apart only by value, so these must stay distinct.
	 */
	public static final int TYP_KOLIZNIHO_PROSTORU_CLASSIC = 1;
	public static final int TYP_KOLIZNIHO_PROSTORU_DLE_TYPU = 2;
	
	public static final Color NORMAL_BG_COLOR = new Color(240, 240, 240);
	
	public static final int SNAP_WIDTH = 10;
	
	
	/**
	 * Builds a 4 by 4 ARGB tile whose pixels all start fully transparent, then sets only pixel
	 * (0,0). A TYPE_INT_ARGB raster takes samples in red, green, blue, alpha band order, so the
	 * array makes that pixel the given colour at full opacity, leaving 15 clear pixels around it.
	 */
	private static BufferedImage createReadOnlyBufferedImage(Color color) {
		BufferedImage bufferedImage = new BufferedImage(4,4,BufferedImage.TYPE_INT_ARGB);
    int[] ints_a_r_g_b = new int[] {color.getRed(), color.getGreen(), color.getBlue(), 255};
    bufferedImage.getRaster().setPixel (0, 0, ints_a_r_g_b);
    return bufferedImage;
	}

	/**
	 * Channel-wise mean with integer division, which truncates: (255,0,0) with (0,0,0) gives
	 * (127,0,0). Alpha is not carried over, so the result is opaque.
	 */
	public static Color colorPrumer(Color color1, Color color2) {			
		return new Color((color1.getRed() + color2.getRed()) / 2, (color1.getGreen() + color2.getGreen()) / 2, (color1.getBlue() + color2.getBlue()) / 2);
	}
	
	public static Color colorInverzni(Color color1) {
		return Color.WHITE;
	}
	
	/**
	 * Mixes one part of the colour with four parts white in each channel, e.g. red 100 becomes
	 * (100 + 1020) / 5 = 224. The result stays within 0 to 255, since the largest case is (255 +
	 * 1020) / 5 = 255.
	 */
	public static Color colorPrumerDoBile(Color color) {			
		return new Color((color.getRed() + 255 * 4) / 5, (color.getGreen() + 255 * 4) / 5, (color.getBlue() + 255 * 4) / 5);
	}

}
