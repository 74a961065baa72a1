package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Trida pomocnych funkci pro spravu retezcu.
 */
public class StringUtils {
    public static final Locale LOCALE_CZ = new Locale("cs");

    /**
     * A lone "%" (with or without surrounding spaces) counts as empty. A string of only spaces
     * does not.
     */
    public static boolean isEmptySearch(String s) {
        return s == null || s.length() == 0 || "%".equals(s.trim());
    }

    /**
     * appends attach to base, separated by ', ' if base is not empty; empty attach is skipped.
     * @param base
     * @param attach
     * @return base
     */
    public static StringBuilder attachDelimited(StringBuilder base, String attach) {
        // base must not be null. The same instance is returned for chaining, and skipping empty
        // parts avoids doubled separators.
        if (HelperFunctions.isEmpty(attach))
            return base;
        if (base.length() > 0)
            base.append(", ");
        base.append(attach);
        return base;
    }

    /**
     * same as attachDelimited, but works better for building multiline strings
     * @param base
     * @param attach
     * @return base
     */
    public static StringBuilder attachDelimitedLine(StringBuilder base, String attach) {
        if (HelperFunctions.isEmpty(attach))
            return base;
        if (base.length() > 0)
            base.append(",\n");
        base.append(attach);
        return base;
    }

    /**
     * Prazdny retezec nebo retezec ze samych mezer prevede na null.
     */
    public static String emptyToNull(String s) {
        // A non-blank string is returned untrimmed.
        return s == null ? null : s.trim().length() == 0 ? null : s;
    }

    public static String nullToEmpty(String s) {
        return (s == null) ? "" : s;
    }

    public static String omezDelku(final String s, int maxLength) {
        // The truncated result is exactly maxLength long. For example, 10 chars with maxLength 8
        // gives the first 5 chars plus "...". A string longer than maxLength needs maxLength of at
        // least 3, otherwise substring throws.
        return ((s == null) ? null : (s.length() <= maxLength) ? s : s.substring(0, maxLength - 3) + "...");
    }

    public static String getNazvyStagEntit(List<? extends StagEntity> entity) {
        if (entity != null && entity.size() != 0) {
            // Only a capacity estimate. The builder grows as needed.
            StringBuilder joined = new StringBuilder(8 * entity.size());
            for (StagEntity en : entity) {
                // A null element throws here, unlike getNazvyAkci, which skips nulls.
                attachDelimited(joined, en.getNazev());
            }
            return joined.toString();
        } else {
            return "";
        }
    }

    public static String getNazvyAkci(List<RozvrhovaAkce> entity) {
        if (entity != null && entity.size() != 0) {
            StringBuilder joined = new StringBuilder(8 * entity.size());
            for (RozvrhovaAkce en : entity) {
                if (en != null)
                    attachDelimited(joined, en.getShortDescription());
            }
            return joined.toString();
        } else {
            return "";
        }
    }

    /**
     * Rozdeli retezec na tokeny oddelene pomlckou. Prazdne tokeny jsou v seznamu jako null.
     * @param dataString zdrojovy vstupni string delimitovany pomlckama
     * @param expectedSize ocekavany pocet tokenu, seznam se do tohoto poctu doplni hodnotami null
     * @return List<String> nalezenych tokenu
     */
    public static List<String> myTokenize(String dataString, int expectedSize) {
        // Examples: "a--b" gives [a, null, b] and "-a" gives [null, a], while a trailing "-" adds
        // no empty token. The list is padded to expectedSize but never cut. A null input yields
        // expectedSize nulls, and a negative expectedSize throws.
        List<String> res = new ArrayList<String>(expectedSize);
        if (dataString != null) {
            int actStart;
            int len = dataString.length();

            for (int i = 0; i < len; i++) {
                actStart = i;
                while (i < len && dataString.charAt(i) != '-') {
                    i++;
                }
                if (actStart == i) {
                    res.add(null);
                } else {
                    res.add(dataString.substring(actStart, i));
                }
            }
        }
        while (res.size() < expectedSize)
            res.add(null);
        return res;
    }


}
