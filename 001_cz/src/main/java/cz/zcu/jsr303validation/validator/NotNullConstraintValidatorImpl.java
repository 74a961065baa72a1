/*
 * Spring component that passes any non-null value and fails null, logging the initialization and
 * each check when debug logging is on.
 */
package cz.zcu.jsr303validation.validator;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/** Implementation of a {@link ConstraintValidator} for the {@link NotNull} constraint annotation. */
@Component
public class NotNullConstraintValidatorImpl implements ConstraintValidator<NotNull, Object> {

    private static final Logger log = LoggerFactory.getLogger(NotNullConstraintValidatorImpl.class);

    /**
     * Read once when the class loads, so every debug check reuses this value and a log-level
     * change made later is not picked up.
     */
    private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

    @Override
    public void initialize(NotNull constraintAnnotation) {
        if (DEBUG_ENABLED) {
            log.debug("Initializing NotNull validator");
        }
    }

    /** the value must not be null */
    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        // Any non-null object passes, so an empty string or an empty collection is still valid.
        var valid = value != null;

        if (DEBUG_ENABLED) {
            log.debug("Validating value: {} - Result: {}", value, valid);
        }

        return valid;
    }
}
