/*
 * String helpers for search input, comma-joined lists, null and blank conversion, truncation and
 * splitting on '-'.
 */
package cz.zcu.stag.swingapp.utils;

import cz.zcu.portlets.HelperFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    public static final Locale LOCALE_CZ = new Locale("cs");

    /**
     * Null, empty, or only the wildcard "%" with surrounding whitespace counts as no search;
     * whitespace alone does not.
     */
    public static boolean isEmptySearch(String s) {
        return s == null
                || s.length() == 0
                || "%".equals(s.trim());
    }

    /**
     * Appends in place and returns the same builder for chaining; an empty attach adds nothing,
     * and a separator goes in only when base already has text.
     */
    public static StringBuilder attachDelimited(StringBuilder base, String attach) {
        if (HelperFunctions.isEmpty(attach)) {
            return base;
        }
        if (base.length() > 0) {
            base.append(", ");
        }
        base.append(attach);
        return base;
    }

    public static StringBuilder attachDelimitedLine(StringBuilder base, String attach) {
        if (HelperFunctions.isEmpty(attach)) {
            return base;
        }
        if (base.length() > 0) {
            base.append(",\n");
        }
        base.append(attach);
        return base;
    }

    /**
     * Whitespace-only strings become null, but non-blank strings are returned untrimmed.
     */
    public static String emptyToNull(String s) {
        return s == null
                ? null
                : s.trim().length() == 0
                        ? null
                        : s;
    }

    public static String nullToEmpty(String s) {
        return s == null
                ? ""
                : s;
    }

    /**
     * The result is at most maxLength characters including the three-dot suffix, e.g. "abcdefgh"
     * with 6 gives "abc..."; a longer s needs maxLength of at least 3.
     */
    public static String omezDelku(String s, int maxLength) {
        return s == null
                ? null
                : (s.length() <= maxLength
                ? s
                : s.substring(0, maxLength - 3) + "...");
    }

    /**
     * Empty parts become null, and a trailing delimiter adds no part; the list is padded with
     * nulls up to expectedSize but never cut. Example: "a--b-" gives [a, null, b], or [a, null, b,
     * null] with expectedSize 4.
     */
    public static List<String> myTokenize(String dataString, int expectedSize) { //rozparsuje retezec podle delimiteru, prazdne casti jsou null
        final char DELIMITER = '-';
        List<String> res = new ArrayList<String>(expectedSize);

        if (dataString != null) {
            int len = dataString.length();
            int i = 0;

            while (i < len) {
                int actStart = i;
                // fast forward to the next delimiter
                while ((i < len) && (dataString.charAt(i) != DELIMITER)) {
                    i++;
                }
                if (actStart == i) {
                    res.add(null);
                }
                else {
                    res.add(dataString.substring(actStart, i));
                }
                i++;
            }
        }

        // make sure enough pieces have been added.
        while (res.size() < expectedSize) {
            res.add(null);
        }

        return res;
    }
}
