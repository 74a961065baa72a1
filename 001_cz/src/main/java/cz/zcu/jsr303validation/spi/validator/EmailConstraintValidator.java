/*
 * Binds the Email constraint to CharSequence values, adding no members.
 */
package cz.zcu.jsr303validation.spi.validator;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.Email;

public interface EmailConstraintValidator extends ConstraintValidator<Email, CharSequence> {
}
