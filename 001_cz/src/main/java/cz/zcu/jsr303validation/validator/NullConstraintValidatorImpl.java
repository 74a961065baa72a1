/*
 * Spring component that passes only a null value and fails everything else, logging each check
 * when debug logging is on.
 */
package cz.zcu.jsr303validation.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.constraints.Null;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Keeps no state from the annotation, so initialize only logs and one instance can check any Null
 * constraint.
 */
@Component
public class NullConstraintValidatorImpl implements ConstraintValidator<Null, Object> {

    private static final Logger log = LoggerFactory.getLogger(NullConstraintValidatorImpl.class);

    private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

    @Override
    public void initialize(Null constraintAnnotation) {
        if (DEBUG_ENABLED) {
            log.debug("Initializing Null validator: {}", constraintAnnotation);
        }
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        // Any non-null object fails, so even an empty string is invalid.
        var valid = value == null;

        if (DEBUG_ENABLED) {
            log.debug("Validating value: {} - Result: {}", value, valid);
        }

        return valid;
    }
}
