/*
 * Binds the FutureOrPresent constraint to a value type chosen by each implementer.
 */
package cz.zcu.jsr303validation.spi.validator.futureorpresent;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.FutureOrPresent;

public interface FutureOrPresentConstraintValidator<T> extends ConstraintValidator<FutureOrPresent, T> {
}
