/*
 * Binds the Digits constraint to values of any type, adding nothing.
 */
package cz.zcu.jsr303validation.spi.validator;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Digits;

public interface DigitsConstraintValidator extends ConstraintValidator<Digits, Object> {
}
