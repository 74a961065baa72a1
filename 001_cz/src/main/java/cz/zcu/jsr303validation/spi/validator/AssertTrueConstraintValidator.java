/*
 * Binds the AssertTrue constraint to Boolean values and adds no members.
 */
package cz.zcu.jsr303validation.spi.validator;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.AssertTrue;

public interface AssertTrueConstraintValidator extends ConstraintValidator<AssertTrue, Boolean> {
}
