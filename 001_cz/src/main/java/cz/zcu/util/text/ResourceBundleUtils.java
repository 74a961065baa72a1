package cz.zcu.util.text;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleUtils {

    
    /**
     * Metoda vraci obsah prislusneho klice v resource bundlu, pokud neni nalezen bundle zaznam
     * pro dany klic, je vraceno prislusne upozorneni.
     * 
     * @param rs ResourceBundle z nejz je vyhledan dany klic.
     * @param key klic pro vyhledani textu v Resourcebundlu
     * @return text klice nebo prislusne upozorneni
     */
    public static String getString(ResourceBundle rs, String key) {
        String res = null;
        try {
            res = rs.getString(key);
        }
        catch(MissingResourceException ex) { }

        if (res == null) {
            res = "Missing resource text for '" + key + "'!";
        }
        
        return res;
    }

}
