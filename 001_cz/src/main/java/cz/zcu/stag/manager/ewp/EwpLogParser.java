package cz.zcu.stag.manager.ewp;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Jednoduchý parser pro EWP logy.
 *
 */
public class EwpLogParser {

    /**
     * Zjistí, jestli text obsahuje tag {@code <key>} (otevírací část).
     *
     * Metoda kontroluje pouze přítomnost tagu daného klíče, nikoli jeho uzavírací část.
     *
     * @param text Řetězec, který se má prohledat.
     * @param key Klíč tagu (bez < >).
     * @return true, pokud text obsahuje daný otevírací tag.
     */
    public static boolean containsXmlTag(String text, String key) {
        // Only the exact form <key> counts. A tag with attributes is not found.
        String openTag = "<" + key + ">";
        return text != null && text.contains(openTag);
    }

    /**
     * Extrahuje hodnotu pro klíč z formátu {@code key=hodnota}.
     * <p>
     * Hodnota je považována za vše mezi {@code '='} a koncem řádky.
     *
     * @param text Celý text logu.
     * @param key Klíč, za kterým následuje '=' symbol.
     * @return Nalezená hodnota (od '=' do konce řádky (včetně trim) nebo null.
     */
    private static String extractFromKeyValue(String text, String key) {
        String pattern = key + "=";
        int index = text.indexOf(pattern);
        if (index != -1) {
            // Only the first "key=" is used, and it may be the tail of a longer key name.
            String afterKey = text.substring(index + key.length() + 1);

            // Line feed is looked for first. For "a=5\r\nb=6" the value is "5\r", and trim gives
            // "5".
            int endIndex = afterKey.indexOf('\n');
            if (endIndex == -1) {
                endIndex = afterKey.indexOf('\r');
            }
            if (endIndex == -1) {
                endIndex = afterKey.length();
            }

            return afterKey.substring(0, endIndex).trim();
        }
        return null;
    }

    /**
     * Extrahuje text uvnitř XML tagu ve formátu {@code <key>value</key>}.
     *
     * Při více výskytech vrací vždy **první** nalezený uzavřený pár tagů.
     *
     * @param text Celý text logu.
     * @param key Klíč tagu (bez < >).
     * @return Hodnota uvnitř tagu nebo null.
     */
    private static String extractFromXmlTag(String text, String key) {
        // The key goes into the regex unescaped, so it must be a plain name. The value must not
        // contain '<', or the pair is not matched.
        String regex = "<" + key + ">([^<]*)</" + key + ">";
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(text);

        if (matcher.find()) {
            return matcher.group(1).trim();
        }
        return null;
    }

    /**
     * Parsování logu.
     *
     * @param logText Text logu z databáze.
     * @param keys Seznam klíčů, díky kterým se dané hodnoty budou vyhledávat.
     * @param onlyKeyValue True, pokud neprovádět podporu pro XML tagy.
     * @return Mapa všech zadaných klíčů a jejich nalezených hodnot.
     */
    public static Map<String, String> parseLog(String logText, String[] keys, boolean onlyKeyValue) {
        Map<String, String> foundParams = new HashMap<String, String>();

        for (String key : keys) {
            String value = null;

            // XML is tried first. If there is no tag or no closed pair, key=value is used. logText
            // must not be null, because containsXmlTag accepts null but extractFromKeyValue does
            // not.
            if (!onlyKeyValue && containsXmlTag(logText, key)) {
                value = extractFromXmlTag(logText, key);
            }
            if (value == null) {
                value = extractFromKeyValue(logText, key);
            }

            // Pokud nešlo vyčíst hodnotu, je vrácená hodnota null.
            foundParams.put(key, value);
        }

        return foundParams;
    }

}
