package cz.zcu.aop.areas;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotace, kterou lze pouzit pro tridu a implementaci rozhrani (hromadne pro vsechny metody)
 * nebo na jednotlive metody.
 * <p/>
 * Tato anotace urcuje nazev 'application area' pro kterou mohou byt nastaveny parametry (pouze konfiguracni soubor).
 * <p/>
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface ApplicationArea {

    // The area name; the interceptor ignores an empty value and falls back to the next lookup
    // level. An unconfigured name lets calls through unrestricted.
    String value();

}
