/*
 * Annotation that makes a type a Spring component at runtime, with a default order of -10 and an
 * optional component name that is an alias for Component's value.
 */
package cz.zcu.mvc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.core.annotation.AliasFor;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Indexed;

/**
 * Stereotyp typů, které jsou {@link FragmentController}.
 *
 */
@Component // stereotyp jako @Component
@Order(FragmentComponent.DEFAULT_ORDER)
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
@Indexed
public @interface FragmentComponent {

    int DEFAULT_ORDER = -10;

    /**
     * @return komponentové jméno
     */
    @AliasFor(annotation = Component.class)
    String value() default "";

}
