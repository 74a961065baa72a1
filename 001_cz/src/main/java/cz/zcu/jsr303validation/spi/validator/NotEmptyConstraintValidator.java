/*
 * Binds the NotEmpty constraint to CharSequence values and adds no members.
 */
package cz.zcu.jsr303validation.spi.validator;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.NotEmpty;

public interface NotEmptyConstraintValidator extends ConstraintValidator<NotEmpty, CharSequence> {
}
