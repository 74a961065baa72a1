/*
 * Binds the Size constraint to a value type chosen by implementers.
 */
package cz.zcu.jsr303validation.spi.validator.size;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Size;

public interface SizeConstraintValidator<T> extends ConstraintValidator<Size, T> {
}
