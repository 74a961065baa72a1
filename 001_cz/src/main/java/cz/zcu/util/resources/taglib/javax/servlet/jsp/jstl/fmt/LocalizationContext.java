package cz.zcu.util.resources.taglib.javax.servlet.jsp.jstl.fmt;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Vlastni implementace tridy {@link javax.servlet.jsp.jstl.fmt.LocalizationContext} - pouziva vytvoreni
 * ResourceInfo podle locale.
 */
public class LocalizationContext {

    /**
     * Fixed at construction; getLocale reads the locale back from it, so the two always agree.
     */
    private final ResourceInfo resourceInfo;

    /**
     * With no argument TextUtils.LOCALE_CZ is used, the same as the bundle-only constructor.
     */
    public LocalizationContext() {
        this(TextUtils.LOCALE_CZ);
    }

    /**
     * Predany bundle se ignoruje, pouzije se jen locale.
     * 
     * @param bundle
     * @param locale
     */
    public LocalizationContext(ResourceBundle bundle, Locale locale) {
        this(locale);
    }

    public LocalizationContext(Locale locale) {
        this.resourceInfo = ResourceInfo.getResourceInfo(locale);
    }

    // predany bundle se ignoruje, pouzije se ceske locale
    public LocalizationContext(ResourceBundle bundle) {
        this(TextUtils.LOCALE_CZ);
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public Locale getLocale() {
        return this.resourceInfo.getLocale();
    }
}
