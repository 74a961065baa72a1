package cz.zcu.util.text;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleUtils
{
/** Pomocna metoda pro pohodlne nacitani textu z ResourceBundle. Pri chybejicim
 * textu nevyhodi vyjimku, ale vrati informaci o chybejicim textu.
 * @param bundle The ResourceBundle with texts.
 * @param key parameter used for getString(String) method.
 * @return The real text from text bundle or text suplied information about missing text.
 */
    public static String getString(ResourceBundle bundle, String key)
    {   String res = null;
        // A null bundle or a null key throws NullPointerException from this call; it is not caught
        // here.
        try
        {   res = bundle.getString(key);
        } catch (MissingResourceException e)
        {   // missing text is handled below
        }
        // A missing key returns a readable placeholder that contains the key instead of throwing,
        // so callers never get null.
        if (res == null)
        {   res = "Missing resource text for '"+key+"'!";
        }
        return res;
    }
}
