/*
 * Binds the NegativeOrZero constraint to a value type chosen by each implementer.
 */
package cz.zcu.jsr303validation.spi.validator.negativeorzero;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.NegativeOrZero;

public interface NegativeOrZeroConstraintValidator<T> extends ConstraintValidator<NegativeOrZero, T> {
}
