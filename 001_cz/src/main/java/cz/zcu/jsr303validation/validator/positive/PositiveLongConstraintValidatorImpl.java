/*
 * Validates Long values against the Positive constraint: null passes, and so does any value above
 * zero.
 */
package cz.zcu.jsr303validation.validator.positive;

import cz.zcu.jsr303validation.spi.validator.positive.PositiveLongConstraintValidator;

import javax.validation.ConstraintValidatorContext;
import javax.validation.constraints.Positive;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * JSR303 validator pro {@link Positive} nad typem Long
 */
@Component
public class PositiveLongConstraintValidatorImpl implements PositiveLongConstraintValidator {

	private static final Logger log = LoggerFactory.getLogger(PositiveLongConstraintValidatorImpl.class);
	/**
	 * Read once when the class is initialized, so a later change of log level does not switch this
	 * class's debug output.
	 */
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	@Override
	public void initialize(Positive constraintAnnotation) {
		if (DEBUG_ENABLED){
			log.debug("Initializing PositiveLongConstraintValidator validator");
		}
	}

	@Override
	public boolean isValid(Long value, ConstraintValidatorContext context) {
		// Long.signum gives -1, 0 or 1, so 5 gives 1 and passes, while 0 and -3 fail.
		boolean valid = value == null || Long.signum(value) > 0;
		if (DEBUG_ENABLED){
			log.debug("Validating value: {} - Result: {}", value, valid);
		}
		return valid;
	}
}
