/*
 * Binds the AssertFalse constraint to Boolean values and adds no members.
 */
package cz.zcu.jsr303validation.spi.validator;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.AssertFalse;

public interface AssertFalseConstraintValidator extends ConstraintValidator<AssertFalse, Boolean> {
}
