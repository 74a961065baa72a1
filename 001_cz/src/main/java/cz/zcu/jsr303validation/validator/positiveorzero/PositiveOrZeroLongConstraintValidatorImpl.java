/*
 * Validates Long values against the PositiveOrZero constraint: null passes, and so does any value
 * of zero or above.
 */
package cz.zcu.jsr303validation.validator.positiveorzero;

import cz.zcu.jsr303validation.spi.validator.positiveorzero.PositiveOrZeroLongConstraintValidator;

import javax.validation.ConstraintValidatorContext;
import javax.validation.constraints.PositiveOrZero;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * JSR303 validator pro {@link PositiveOrZero} nad typem Long
 */
@Component
public class PositiveOrZeroLongConstraintValidatorImpl implements PositiveOrZeroLongConstraintValidator {

	private static final Logger log = LoggerFactory.getLogger(PositiveOrZeroLongConstraintValidatorImpl.class);
	/**
	 * Read once when the class is initialized, so a later change of log level does not switch this
	 * class's debug output.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	@Override
	public void initialize(PositiveOrZero constraintAnnotation) {
		if (DEBUG_ENABLED){
			log.debug("Initializing PositiveOrZeroLongConstraintValidator validator");
		}
	}

	@Override
	public boolean isValid(Long value, ConstraintValidatorContext context) {
		// Unlike the Positive check, a signum of 0 passes here, so 0 and 7 are valid and only
		// negatives such as -1 fail.
		boolean valid = value == null || Long.signum(value) >= 0;
		if (DEBUG_ENABLED){
			log.debug("Validating value: {} - Result: {}", value, valid);
		}
		return valid;
	}
}
