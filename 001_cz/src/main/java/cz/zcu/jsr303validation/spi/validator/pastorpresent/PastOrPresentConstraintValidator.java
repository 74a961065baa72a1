/*
 * Binds the PastOrPresent constraint to a value type chosen by each implementer.
 */
package cz.zcu.jsr303validation.spi.validator.pastorpresent;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.PastOrPresent;

public interface PastOrPresentConstraintValidator<T> extends ConstraintValidator<PastOrPresent, T> {
}
