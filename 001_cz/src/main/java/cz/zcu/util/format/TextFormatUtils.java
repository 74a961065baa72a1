/*
 * Left-pads a string with '0' up to the given length, so "7" with 3 gives "007"; null stays null.
 */
package cz.zcu.util.format;

public abstract class TextFormatUtils {


    public static String zajistiNulyZleva(final String puvodni, final int delkaCelkem) {
        if (puvodni == null)
            return null;
        String kopie = puvodni;
        while (kopie.length() < delkaCelkem) { kopie = "0" + kopie; }
        return kopie;
    }

}
