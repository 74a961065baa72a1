/*
 * Binds the Positive constraint to a value type chosen by implementers.
 */
package cz.zcu.jsr303validation.spi.validator.positive;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Positive;

public interface PositiveConstraintValidator<T> extends ConstraintValidator<Positive, T> {
}
