/*
 * Holds shared string codes, Joda date formatters, a day count, a colour and a parameter key for
 * the sp package. The class is abstract and every member is a static constant, so callers use the
 * members directly and never create an instance.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class SPConstants {

    /**
     * Codes are Strings, not ints, so compare them with equals rather than ==. The same text, such
     * as "1", is reused in several groups, so a code only has meaning together with the group its
     * constant name belongs to.
     */
    public static final String SP_ZPUSOB_OPRAVOVANI_PRUBEZNE = "1";
    public static final String SP_ZPUSOB_OPRAVOVANI_AZ_PO_RADNEM = "2";
    public static final String SP_ZPUSOB_OPRAVOVANI_AZ_PO_MEZNIM = "3";
    public static final String SP_ZPUSOB_OPRAVOVANI_PRUBEZNE_ALE_MOHOU_PORAD_ODEVZDAVAT = "4";

    public static final String SP_URCENI_VYSLEDNYCH_BODU_NEJLEPSI_POKUS = "1";
    public static final String SP_URCENI_VYSLEDNYCH_BODU_POSLEDNI_POKUS = "2";

    public static final String SP_VYSLEDEK_KONTROLY_NEOPRAVENO = "0";
    public static final String SP_VYSLEDEK_KONTROLY_AKCEPTOVANO = "1";
    public static final String SP_VYSLEDEK_KONTROLY_VRACENO_K_OPRAVE = "2";
    public static final String SP_VYSLEDEK_KONTROLY_ZAMITNUTO = "3";

    public static final String SP_HODNOCENI_SKUPINY_ZADNE = "0";
    public static final String SP_HODNOCENI_SKUPINY_JEN_ANO_NE = "1";
    public static final String SP_HODNOCENI_SKUPINY_ZAKLADNI = "2";
    public static final String SP_HODNOCENI_SKUPINY_KOMPLEXNI = "3";

    public static final String SP_STAV_TEMATU_NORMALNI = "1";
    public static final String SP_STAV_TEMATU_NAVRHNUTE = "2";
    public static final String SP_STAV_TEMATU_SCHVALENE = "3";
    public static final String SP_STAV_TEMATU_ZAMITNUTE = "4";

    public static final String SP_TYP_BLOKU_POUZE_JEDNO_TEMA_JEDNOTLIVCI = "1";
    public static final String SP_TYP_BLOKU_POUZE_JEDNO_TEMA_TYMY = "2";
    public static final String SP_TYP_BLOKU_VYBER_TEMATU = "3";

    /**
     * Joda formatters are immutable and thread-safe, so these single shared instances can serve
     * every caller at once. d and M print without leading zeros, H is the 0–23 hour without
     * padding, and mm always prints two digits.
     */
    public static final DateTimeFormatter dfDateTime = DateTimeFormat.forPattern("d.M.yyyy H:mm");
    public static final DateTimeFormatter dfDate = DateTimeFormat.forPattern("d.M.yyyy");
    public static final DateTimeFormatter dfTime = DateTimeFormat.forPattern("H:mm");

    public static final int POCET_DNI_HIGHLIGHT_ORANZOVA = 7;

    /**
     * Colour as a hex RGB string in #RRGGBB form.
     */
    public static final String JIZ_PRECTENA_PRACE_COLOR = "#08A329";
    public static final String PARAM_PV_VYCHOZI_SKUPINY = "PV_VYCHOZI_SKUPINY";

}
