/*
 * Fixed layout values for PDF schedule printing with the iText (com.lowagie) API: landscape page
 * rectangles, margins and drawing bounds in points, font file names with their encoding and sizes,
 * line heights, border widths, and the legend's ordering and message keys. The drawing bounds all
 * derive from the landscape A4 rectangle, so choosing another paper size does not change them.
 */
package cz.zcu.stag.commons.rozvrh.print;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

public class RPConstants {    
    
    /**
     * Passing the page height as the right edge and the width as the top edge gives a landscape
     * rectangle.
     */
    public final static Rectangle PAPER_SIZE_A5 = new Rectangle(0f, 0f, PageSize.A5.getHeight(), PageSize.A5.getWidth());
    
    public final static Rectangle PAPER_SIZE_A4 = new Rectangle(0f, 0f, PageSize.A4.getHeight(), PageSize.A4.getWidth());
    
    public final static Rectangle PAPER_SIZE_A3 = new Rectangle(0f, 0f, PageSize.A3.getHeight(), PageSize.A3.getWidth());
    
    public final static float START_X = 2*24;
    public final static float ZAHLAVI_DNY_NAZEV_OKOLO = 5f;
    
    /**
     * On landscape A4 (842 by 595 points) this is 842 - 48 = 794, mirroring the 48-point START_X
     * margin.
     */
    public final static float END_X = PAPER_SIZE_A4.getRight() - 2*24;
    /**
     * 595 - 50 = 545, leaving a 50-point top margin that matches END_Y at the bottom.
     */
    public final static float START_Y = PAPER_SIZE_A4.getTop() - 50f;
    public final static float END_Y = 50;
    
    public final static float TIMESTAMP_Y = 28;
    public final static float TIMESTAMP_X_FROM_RIGHT = 33;
    
    public final static String FONT_NAME_TIMEITEMS = "arial.ttf";
    public final static String FONT_NAME_CAPTIONS =  "arialbd.ttf";
    public final static String FONT_NAME_MAIN_ITEMS = "arialbd.ttf";
    public final static String FONT_NAME_SEMINARS = "ariali.ttf"; 
    public final static String FONT_NAME_OTHER_ITEMS = "arial.ttf";
    
    public final static boolean PREDNASKY_UNDERLINE = true;
    
    public final static String FONT_NAME_LEGENDA = "arial.ttf";
    
    /**
     * Windows-1250, the Central European code page.
     */
    public final static String FONT_ENCODING = "Cp1250";
    public final static boolean FONT_EMBEDDED = true;
    
    public final static float CASOVA_RADA_HEIGHT = 30f;
    public final static float CASOVA_RADA_MEZIRKA = 1f;
    public final static float CASOVA_RADA_FONT_SIZE_BIG = 14f;
    public final static float FONT_SIZE_TITLE = 16f;
    public final static float FONT_SIZE_TOP_INFO = 12f;
    public final static float FONT_SIZE_TIMEITEMS = 7;
    public final static float FONT_SIZE_MAINITEMS = 7;
    public final static float FONT_SIZE_OTHERITEMS = 7;
    public final static float FONT_SIZE_LEGENDA = 7;
    public final static float FONT_SIZE_TIMESTAMP = 7;
    public final static float DEFAULT_INSIDE_BORDER_X = 1f;
    public final static float DEFAULT_INSIDE_BORDER_Y = 1f;
    public final static float DEFAULT_BORDER_WIDTH = 0.5F;
    public final static float BIGGER_BORDER_WIDTH = 1;
    
    public final static float EMPTY_DAY_HEIGHT = 20;
    
    public final static float MIMOROZVRH_TITLE_BORDER = 0.7f;
    
    public final static float INFO_LINE_HEIGHT = 8f;     
    public final static float TOP_INFO_LINE_HEIGHT = 18f;     
    public final static float LEGENDA_LINE_HEIGHT = 12;
    
    /**
     * A permutation of 0 to 9 in which each entry is an index into LEGENDA_KEYS, so reordering the
     * legend means editing this array rather than the keys.
     */
    public static final int[] LEGENDA_PORADI = {0, 1, 2, 5, 6, 7, 4, 9, 3, 8};
    public static final String[] LEGENDA_KEYS = {
        "common.Prednaska",
        "common.Cviceni",
        "common.Seminar",
        "rozvrh.legenda.zkouska",
        "rozvrh.legenda.jednorazovaakce.blokace",
        "rozvrh.legenda.jednorazovaakce.vyukova",
        "rozvrh.legenda.jednorazovaakce.komercni",
        "rozvrh.legenda.jednorazovaakce.rekonstrukce",
        "rozvrh.legenda.prijimacky",
        "rozvrh.legenda.jednorazovaakce.blokace_ra",
        ""
    };
    
    /**
     * Multiplied by a 90-minute span, 0.7 gives 63 points.
     */
    public final static float MINUTA_WIDTH = 0.7f;
    
    public final static float ROZVRH_BETWEEN_Y = 20f;
    public final static float ROZVRH_DALSI_MUSI_BYT_MISTO = 200f;
}
