package cz.zcu.util.resources;

import java.io.Serializable;
import java.util.Locale;

/**
 * Class interface pro lokalizovane hodnoty, jejich reprezentace
 * a manipulace.
 *
 */
public interface ValueLocalized extends Serializable {

    /**
     * Vraci lokalizovanou hodnotu v cestine.
     *
     * @return Czech value
     */
    String getValueCs();

    /**
     * Vraci lokalizovanou hodnotu v anglictine.
     *
     * @return English value
     */
    String getValueEn();

    /**
     * Vraci lokalizovanou hodnotu pro pozadovane locale.
     *
     * @param locale dane locale
     * @return value lang
     */
    String getValueLang(final Locale locale);
}
