/*
 * Binds the Max constraint to a value type chosen by implementers.
 */
package cz.zcu.jsr303validation.spi.validator.max;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Max;

public interface MaxConstraintValidator<T> extends ConstraintValidator<Max, T> {
}
