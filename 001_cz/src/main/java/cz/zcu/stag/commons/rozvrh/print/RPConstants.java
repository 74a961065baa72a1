package cz.zcu.stag.commons.rozvrh.print;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

public class RPConstants {

    /**
     * Width and height are swapped relative to PageSize, so every paper size here is landscape.
     */
    public static final Rectangle PAPER_SIZE_A5 = new Rectangle(0, 0, PageSize.A5.getHeight(), PageSize.A5.getWidth());

    public static final Rectangle PAPER_SIZE_A4 = new Rectangle(0, 0, PageSize.A4.getHeight(), PageSize.A4.getWidth());

    public static final Rectangle PAPER_SIZE_A3 = new Rectangle(0, 0, PageSize.A3.getHeight(), PageSize.A3.getWidth());

    // --------------------rozměry a pozice ------------------------------------------------------------

    /** Začátek rozvrhu. */
    public static final float START_X = 48;

    /** Okolo jména dne je okraj. */
    public static final float ZAHLAVI_DNY_NAZEV_OKOLO = 5;

    /**
     * The right edge is taken from A4, so these positions assume A4 landscape even when another
     * paper size is chosen.
     */
    public static final float END_X = PAPER_SIZE_A4.getRight() - 48;

    public static final float START_Y = PAPER_SIZE_A4.getTop() - 50;

    public static final float END_Y = 50;

    public static final float TIMESTAMP_Y = 28;

    public static final float TIMESTAMP_X_FROM_RIGHT = 33;

    /** Font pro různé položky. */
    public static final String FONT_NAME_TIMEITEMS = "arial.ttf";

    public static final String FONT_NAME_CAPTIONS = "arialbd.ttf";

    public static final String FONT_NAME_MAIN_ITEMS = "arialbd.ttf";

    public static final String FONT_NAME_SEMINARS = "ariali.ttf";

    public static final String FONT_NAME_OTHER_ITEMS = "arial.ttf";

    public static final boolean PREDNASKY_UNDERLINE = true;

    public static final String FONT_NAME_LEGENDA = "arial.ttf";

    /** Kódování fontů. */
    public static final String FONT_ENCODING = "Cp1250";

    /** Font je embedded. */
    public static final boolean FONT_EMBEDDED = true;

    // Konstanty pro horní časovou řadu.
    /** Výška časové řady. */
    public static final float CASOVA_RADA_HEIGHT = 30;

    /** Mezírka mezi čísly časové řady. */
    public static final float CASOVA_RADA_MEZIRKA = 1;

    /** Velikost písma v časové řadě. */
    public static final float CASOVA_RADA_FONT_SIZE_BIG = 14;

    // Konstanty pro fonty.
    /** Velikost titulku. */
    public static final float FONT_SIZE_TITLE = 16;

    /** Velikost horních informací. */
    public static final float FONT_SIZE_TOP_INFO = 12;

    /** Velikost časových údajů akcí. */
    public static final float FONT_SIZE_TIMEITEMS = 7;

    /** Velikost hlavních textů akcí. */
    public static final float FONT_SIZE_MAINITEMS = 7;

    /** Velikost ostatních textů akcí. */
    public static final float FONT_SIZE_OTHERITEMS = 7;

    /** Velikost legendy. */
    public static final float FONT_SIZE_LEGENDA = 7;

    /** Velikost timestampu. */
    public static final float FONT_SIZE_TIMESTAMP = 7;

    // Konstanty pro okraje.
    /** Okraj akcí. */
    public static final float DEFAULT_INSIDE_BORDER_X = 1f;

    public static final float DEFAULT_INSIDE_BORDER_Y = 1f;

    /** Šířka okraje. */
    public static final float DEFAULT_BORDER_WIDTH = 0.5f;

    /** Šířka okraje. */
    public static final float BIGGER_BORDER_WIDTH = 1.0f;

    /** Výška "prázdného dne". */
    public static final float EMPTY_DAY_HEIGHT = 20;

    public static final float MIMOROZVRH_TITLE_BORDER = 0.7f;

    public static final float INFO_LINE_HEIGHT = 8;

    public static final float TOP_INFO_LINE_HEIGHT = 18;

    public static final float LEGENDA_LINE_HEIGHT = 12;

    /**
     * Indexes into LEGENDA_KEYS in display order; index 10, the empty key, is left out, so 12 of
     * the 13 keys are shown.
     */
    public static final int[] LEGENDA_PORADI = { // je zde 12 položek, jejich pořadí je dáno zde
            0,
            1,
            2,
            5,
            6,
            7,
            4,
            9,
            3,
            8,
            11,
            12
    };

    /**
     * Positions here are what LEGENDA_PORADI refers to, so reordering this array changes the
     * legend without touching that one.
     */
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
            "",
            "rozvrh.legenda.rocnikove.zapisy",
            "rozvrh.legenda.statnicove.komise"
    };

    /**
     * Horizontal points per minute of time; for example a 90 minute event is 63 points wide.
     */
    public static final float MINUTA_WIDTH = 0.7f;

    public static final float ROZVRH_BETWEEN_Y = 20f;

    /**
     * Space that must remain below the current schedule before another one is drawn on the same
     * page.
     */
    public static final float ROZVRH_DALSI_MUSI_BYT_MISTO = 200f;

}
