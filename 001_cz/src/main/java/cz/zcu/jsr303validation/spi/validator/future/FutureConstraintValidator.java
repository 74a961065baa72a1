/*
 * Binds the Future constraint to a value type chosen by implementers.
 */
package cz.zcu.jsr303validation.spi.validator.future;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Future;

public interface FutureConstraintValidator<T> extends ConstraintValidator<Future, T> {
}
