package cz.zcu.jsr303validation.spi.constraint;

import cz.zcu.jsr303validation.validator.before.DateRangeConstraintValidatorImpl;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Omezeni na objekt: datum v polozce {@link #from()} musi byt pred datem v polozce {@link #to()} (obe typu
 * java.util.Date, deklarovane primo ve tride objektu). Chybejici hodnota nektere z mezi je platna.
 */
@Documented
@Constraint(validatedBy = DateRangeConstraintValidatorImpl.class)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DateRange {

	String message() default "{cz.zcu.jsr303validation.DateRange.message}";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/** nazev polozky s pocatecnim datem */
	String from();

	/** nazev polozky s koncovym datem */
	String to();
}
