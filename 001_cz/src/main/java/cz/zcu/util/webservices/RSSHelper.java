/*
 * Derives a per-user key by MD5-crypt hashing a username with one salt shared by all callers.
 */
package cz.zcu.util.webservices;

import org.apache.commons.codec.digest.Md5Crypt;

public class RSSHelper {
    private static String salt = "$1$PLACEHLD";
    
    public static String getSalt() {
        return salt;
    }

    /**
     * Uses the platform default charset for the username bytes.
     */
    public static String computeUserKey(String username) {
        // md5 zakodovane jmeno + salt
        return Md5Crypt.md5Crypt(username.getBytes(), salt);
    }
 
    /**
     * Although an instance method, it replaces the shared static salt, so later keys change.
     */
    public void setSalt(String salt) {
        RSSHelper.salt = salt;
    }

}
