/*
 * Binds the Past constraint to a value type chosen by implementers.
 */
package cz.zcu.jsr303validation.spi.validator.past;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Past;

public interface PastConstraintValidator<T> extends ConstraintValidator<Past, T> {
}
