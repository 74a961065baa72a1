/*
 * Binds the DecimalMax constraint to a value type left open as T.
 */
package cz.zcu.jsr303validation.spi.validator.decimalmax;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.DecimalMax;

public interface DecimalMaxConstraintValidator<T> extends ConstraintValidator<DecimalMax, T> {
}
