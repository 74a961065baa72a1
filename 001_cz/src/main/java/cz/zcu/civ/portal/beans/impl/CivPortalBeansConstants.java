/*
 * Gathers constants shared by the portal bean implementations: separators and node-type strings,
 * day-first date formats, user-preference and request-attribute keys, and a URL-safe Base64 codec
 * whose line length of 0 keeps the encoded output on one unbroken line.
 */
package cz.zcu.civ.portal.beans.impl;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.time.FastDateFormat;

public class CivPortalBeansConstants {

    public static final String SEPARATOR = ";;";


    /**
     * intern returns the canonical String instance, so this constant is reference-equal to any
     * other interned "ppage".
     */
    public static final String PORTAL_PAGE = "ppage".intern();
    public static final String FOLDER = "folder".intern();

    public static final String A = "A";

    public static final String INDEX_NODE_NAME = "index.html";

    /**
     * d and M are not zero-padded, so single-digit days and months print as one digit, while HH
     * gives a zero-padded hour on the 24-hour clock.
     */
    private final static String datePattern = "d.M.yyyy HH:mm";
    private final static String datePatternOnlyDay = "d.M.yyyy";
    /**
     * FastDateFormat instances are thread-safe, so one static formatter can be shared across all
     * threads.
     */
    public final static FastDateFormat dtFormat = FastDateFormat.getInstance(datePattern);

    public final static FastDateFormat dtFormatOnlyDay = FastDateFormat.getInstance(datePatternOnlyDay);


    public static final String USER_PREFERENCE_PREFIX = "cz.zcu.civ.userpreference";
    public static final String PORTLET_REQUEST_ATTRIBUTE_DO_NOT_SHOW_PORTLET = "pc.do.not.show.portlet";

    //  aby se pouzivalo _ a - misto + a /
    public static final Base64 URL_SAFE_BASE64 = new Base64(0, new byte[]{13, 10}, true);


}
