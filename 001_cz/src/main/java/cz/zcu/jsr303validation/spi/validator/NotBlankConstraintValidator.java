/*
 * Binds the NotBlank constraint to CharSequence values and adds no members.
 */
package cz.zcu.jsr303validation.spi.validator;

import javax.validation.ConstraintValidator;
import javax.validation.constraints.NotBlank;

public interface NotBlankConstraintValidator extends ConstraintValidator<NotBlank, CharSequence> {
}
