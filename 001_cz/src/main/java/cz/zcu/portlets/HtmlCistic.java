/*
 * Returns the given text unchanged and ignores the language argument.
 */
package cz.zcu.portlets;

public class HtmlCistic {

    public static String cleanHtml(String text, String deklarovanyJazykUzivatele) throws Exception {
        return text;
    }
}
