/*
 * Shared constants and static helpers that build small HTML fragments showing counts of subjects,
 * credits and blocks. Each appendX method writes a span whose title attribute holds a localized
 * tooltip, and it writes nothing for a null value. Each getX wrapper runs the same code into a
 * fresh builder and returns the text, or an empty string for null.
 * appendPocetPredmetuKredituObaTypyBloku combines the subject and credit helpers into divs for A
 * and B blocks. A static initializer also builds one shared placeholder plan when the class loads.
 */
package cz.zcu.stag.beans.vsp2.utils;

import cz.zcu.stag.beans.vsp2.db.StudijniPlan;
import cz.zcu.util.resources.ResourceInfo;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class VSP2Utils {
    /**
     * At most one decimal digit and no trailing zeros, so 4.0 prints as 4 and 2.5 as 2.5. The
     * separator comes from the JVM default locale, not from the locale passed to the helpers. The
     * instance is shared, so uses must lock it.
     */
    public static final DecimalFormat KREDITY_FORMAT = new DecimalFormat("##.#");

    /**
     * Day and month without leading zeros; Joda formatters are immutable and can be shared across
     * threads.
     */
    public static final DateTimeFormatter ZNAMKA_DATUM_FORMAT = DateTimeFormat.forPattern("d.M.yyyy");

    /**
     * Id given to the placeholder plan built for subjects outside a plan.
     */
    public static final long FIKTIVNI_OBJEKTY_MIMO_PLAN_ID = -1;

    // Absolvovani jsou vsechny uspesne absolvovane predmety, vcetne uznanych
    public static final Set<String> STAVY_ABSOLVOVANI_USPESNE_ABSOLVOVANO = new HashSet<>(Arrays.asList("A", "U", "UP"));
    /**
     * Every code here also appears in the successful set above, so such a result matches both
     * sets.
     */
    public static final Set<String> STAVY_ABSOLVOVANI_UZNANO = new HashSet<>(Arrays.asList("U", "UP"));
    public static final Set<String> STAVY_ABSOLVOVANI_PRAVE_STUDOVAN = new HashSet<>(Arrays.asList("S"));
    public static final Set<String> STAVY_ABSOLVOVANI_ZAPSAN_PRO_PRISTI_ROK = new HashSet<>(Arrays.asList("Z"));
    public static final Set<String> STAVY_NESPLNENO = new HashSet<>(Arrays.asList("N", "NP", "NPX", "NX", "NZ"));
    public static final Set<String> STAVY_ABSOLVOVANI_ODLOZENO = new HashSet<>(Arrays.asList("O", "R"));

    public static final Set<String> TYPY_ZK_NEW_POM_HODNOTA_STATNICE = new HashSet<>(Arrays.asList("T", "O"));

    /**
     * Fiktivní plán pro předměty mimo plán, pojmenovaný textem "GPV-PredmetyMimoPlan".
     */
    public static final StudijniPlan FIKTIVNI_PLAN_PRO_PREDMETY_MIMO_PLAN;


    static {
        // Runs once when the class loads; the resource lookup must succeed then, or class
        // initialization fails. Every caller gets this same mutable instance.
        FIKTIVNI_PLAN_PRO_PREDMETY_MIMO_PLAN = new StudijniPlan();

        FIKTIVNI_PLAN_PRO_PREDMETY_MIMO_PLAN.createFiktivniPlanProPredmetyMimo(
                ResourceInfo.getValueLocalizedString("GPV-PredmetyMimoPlan"));
    }

    public static void appendPocetPredmetu(StringBuilder sb, Integer pocetPredmetu, Locale locale) {
        appendPocetPredmetu(sb, pocetPredmetu, null, locale);
    }

    /**
     * With count 3 and a null prefix the output is a qtip_auto span whose title is the localized
     * text, containing 3 followed by a bold P. The prefix is placed right before the localized
     * text with no separator.
     */
    public static void appendPocetPredmetu(StringBuilder sb, Integer pocetPredmetu, String titlePrefix, Locale locale) {
        if (pocetPredmetu == null) {
            return;
        }

        sb.append("<span class=\"qtip_auto\" title=\"");

        if (titlePrefix != null) {
            sb.append(titlePrefix);
        }

        // Tooltip text is looked up under the given locale, unlike the number format in the Double
        // variant.
        sb.append(ResourceInfo.getResourceInfo(locale).getString("GPV-PocetPredmetuNeKreditu"));

        sb.append("\">").
                append(String.valueOf(pocetPredmetu)).
                append("<b>P</b></span>");
    }

    public static void appendPocetKreditu(StringBuilder sb, Integer pocetKreditu, Locale locale) {
        appendPocetKreditu(sb, pocetKreditu, null, locale);
    }

    /**
     * Same span as the subject count but without a letter suffix after the number.
     */
    public static void appendPocetKreditu(StringBuilder sb, Integer pocetKreditu, String titlePrefix, Locale locale) {
        if (pocetKreditu == null) {
            return;
        }

        sb.append("<span class=\"qtip_auto\" title=\"");

        if (titlePrefix != null) {
            sb.append(titlePrefix);
        }

        sb.append(ResourceInfo.getResourceInfo(locale).getString("common.Pocet.kreditu")).append("\">").
                append(String.valueOf(pocetKreditu)).
                append("</span>");
    }

    public static void appendPocetKreditu(StringBuilder sb, Double pocetKreditu, Locale locale) {
        appendPocetKreditu(sb, pocetKreditu, null, locale);
    }

    public static void appendPocetKreditu(StringBuilder sb, Double pocetKreditu, String titlePrefix, Locale locale) {
        if (pocetKreditu == null) {
            return;
        }

        sb.append("<span class=\"qtip_auto\" title=\"");

        if (titlePrefix != null) {
            sb.append(titlePrefix);
        }

        String kredity;
        // DecimalFormat keeps internal state while formatting, so the shared instance is locked to
        // keep concurrent requests from corrupting each other's output.
        synchronized (KREDITY_FORMAT) {
            kredity = KREDITY_FORMAT.format(pocetKreditu);
        }

        sb.append(ResourceInfo.getResourceInfo(locale).getString("common.Pocet.kreditu")).append("\">").
                append(kredity).
                append("</span>");
    }

    /**
     * Unlike the other helpers it has no title-prefix variant, and it marks the number with a bold
     * B.
     */
    public static void appendPocetBloku(StringBuilder sb, Integer pocetBloku, Locale locale) {
        if (pocetBloku == null) {
            return;
        }

        sb.append("<span class=\"qtip_auto\" title=\"").
                append(ResourceInfo.getResourceInfo(locale).getString("common.Pocet.bloku")).append("\">").
                append(String.valueOf(pocetBloku)).
                append("<b>B</b></span>");
    }

    /**
     * Zobrazeni poctu predmetu a kreditu pro A a B bloky; nulove a null hodnoty se vynechaji.
     *
     * @param classABloku Css trida divu s hodnotami A bloku, muze byt null
     * @param classBBloku Css trida divu s hodnotami B bloku, muze byt null
     */
    public static void appendPocetPredmetuKredituObaTypyBloku(StringBuilder sb, Integer predmetuABloku, Double kredituABloku, Integer predmetuBBloku,
                                                              Double kredituBBloku, String classABloku, String classBBloku, String titlePrefix, Locale locale) {
        // Each flag is true only for a value that is neither null nor zero, so a zero count
        // produces no markup at all.
        boolean notNullAndZeroPredmetuABloku = VSP2Utils.notNullAndZero(predmetuABloku);
        boolean notNullAndZeroKredituABloku = VSP2Utils.notNullAndZero(kredituABloku);
        boolean notNullAndZeroPredmetuBBloku = VSP2Utils.notNullAndZero(predmetuBBloku);
        boolean notNullAndZeroKredituBBloku = VSP2Utils.notNullAndZero(kredituBBloku);

        // The A-block div opens only when at least one A value will be shown, and the fixed width
        // is added only when both are shown.
        if (notNullAndZeroPredmetuABloku || notNullAndZeroKredituABloku) {
            sb.append("<div");

            if (classABloku != null) {
                sb.append(" class=\"").append(classABloku).append("\"");
            }

            boolean odsadit = notNullAndZeroPredmetuABloku && notNullAndZeroKredituABloku;
            if (odsadit) {
                sb.append(" style=\"width: 45px\"");
            }

            sb.append(">");
        }

        if (notNullAndZeroPredmetuABloku) {
            VSP2Utils.appendPocetPredmetu(sb, predmetuABloku, titlePrefix, locale);
        }

        // When both A values are present the credits follow the subjects in small parentheses,
        // e.g. 3 subjects and 6.0 credits render as the subject span, then a nonbreaking space,
        // then the credit span showing 6 inside brackets.
        if (notNullAndZeroKredituABloku) {
            if (notNullAndZeroPredmetuABloku) {
                sb.append("<small>&nbsp;(");
            }

            VSP2Utils.appendPocetKreditu(sb, kredituABloku, titlePrefix, locale);

            if (notNullAndZeroPredmetuABloku) {
                sb.append(")</small>");
            }
        }

        // Same condition as the opening tag, so the div is closed exactly when it was opened.
        if (notNullAndZeroPredmetuABloku || notNullAndZeroKredituABloku) {
            sb.append("</div>");
        }

        // B values are not combined: the subject count and the credit count each get their own div
        // with the same class and no width style.
        if (notNullAndZeroPredmetuBBloku) {
            sb.append("<div");

            if (classBBloku != null) {
                sb.append(" class=\"").append(classBBloku).append("\"");
            }

            sb.append(">");

            VSP2Utils.appendPocetPredmetu(sb, predmetuBBloku, titlePrefix, locale);

            sb.append("</div>");
        }

        if (notNullAndZeroKredituBBloku) {
            sb.append("<div");

            if (classBBloku != null) {
                sb.append(" class=\"").append(classBBloku).append("\"");
            }

            sb.append(">");

            VSP2Utils.appendPocetKreditu(sb, kredituBBloku, titlePrefix, locale);

            sb.append("</div>");
        }
    }

    /**
     * appendPocetPredmetu would also write nothing for null; the early return here just skips
     * creating the builder.
     */
    public static String getPocetPredmetu(Integer pocetPredmetu, Locale locale) {
        if (pocetPredmetu == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(128);

            appendPocetPredmetu(sb, pocetPredmetu, locale);

            return sb.toString();
        }
    }

    public static String getPocetKreditu(Integer pocetKreditu, Locale locale) {
        if (pocetKreditu == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(128);

            appendPocetKreditu(sb, pocetKreditu, locale);

            return sb.toString();
        }
    }

    public static String getPocetKreditu(Double pocetKreditu, Locale locale) {
        if (pocetKreditu == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(128);

            appendPocetKreditu(sb, pocetKreditu, locale);

            return sb.toString();
        }
    }

    public static String getPocetBloku(Integer pocetBloku, Locale locale) {
        if (pocetBloku == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(128);

            appendPocetBloku(sb, pocetBloku, locale);

            return sb.toString();
        }
    }

    /**
     * Treats null as absent: null plus 2 gives 2, and two nulls give null. Two non-null values are
     * added as ints, so the sum wraps on overflow.
     */
    public static Integer addInteger(Integer hodnota1, Integer hodnota2) {
        return (hodnota1 == null) ? hodnota2 : ((hodnota2 == null) ? hodnota1 : Integer.valueOf(hodnota1 + hodnota2));
    }

    public static Double addDouble(Double hodnota1, Double hodnota2) {
        return (hodnota1 == null) ? hodnota2 : ((hodnota2 == null) ? hodnota1 : Double.valueOf(hodnota1 + hodnota2));
    }

    /**
     * True only when the value is non-null and non-zero.
     */
    public static boolean notNullAndZero(Integer a) {
        return ((a != null) && (a != 0));
    }

    /**
     * The comparison unboxes to double, so -0.0 counts as zero while NaN counts as non-zero.
     */
    public static boolean notNullAndZero(Double a) {
        return ((a != null) && (a != 0));
    }

    /** Uvozovky a apostrofy a jejich HTML entity. */
    public static final String[] REPLACE_HTML_BUBLINY_FROM = {"\"", "'"};
    /**
     * Matched to the array above by position: a double quote becomes &quot; and an apostrophe
     * becomes &apos;.
     */
    public static final String[] REPLACE_HTML_BUBLINY_TO = {"&quot;", "&apos;"};

    public static String replaceUvozovkyApostrofyHTML(String sourceHTML) {

        // replaceEach makes a single pass, so the ampersands it inserts are not replaced again;
        // null input returns null.
        return (sourceHTML == null) ? null : StringUtils.replaceEach(sourceHTML, REPLACE_HTML_BUBLINY_FROM, REPLACE_HTML_BUBLINY_TO);
    }
}
