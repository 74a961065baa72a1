/*
 * Binds the Negative constraint to a value type chosen by implementers.
 */
package cz.zcu.jsr303validation.spi.validator.negative;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Negative;

public interface NegativeConstraintValidator<T> extends ConstraintValidator<Negative, T> {
}
