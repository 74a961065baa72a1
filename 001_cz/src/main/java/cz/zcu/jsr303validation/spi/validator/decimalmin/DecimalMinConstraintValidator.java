/*
 * Binds the DecimalMin constraint to a value type left open as T.
 */
package cz.zcu.jsr303validation.spi.validator.decimalmin;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.DecimalMin;

public interface DecimalMinConstraintValidator<T> extends ConstraintValidator<DecimalMin, T> {
}
