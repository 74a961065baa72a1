/*
 * Binds the PositiveOrZero constraint to a value type chosen by each implementer.
 */
package cz.zcu.jsr303validation.spi.validator.positiveorzero;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.PositiveOrZero;

public interface PositiveOrZeroConstraintValidator<T> extends ConstraintValidator<PositiveOrZero, T> {
}
