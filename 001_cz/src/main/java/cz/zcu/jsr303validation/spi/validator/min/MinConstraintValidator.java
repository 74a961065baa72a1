/*
 * Binds the Min constraint to a value type chosen by implementers.
 */
package cz.zcu.jsr303validation.spi.validator.min;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Min;

public interface MinConstraintValidator<T> extends ConstraintValidator<Min, T> {
}
