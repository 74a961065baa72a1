package cz.zcu.jsr303validation.validator;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.constraints.Pattern;

import lombok.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Implementation of a {@link ConstraintValidator} for the {@link Pattern} constraint annotation.
 *
 * <p><strong>The string has to match the regular expression defined in the annotation.</strong>
 */
@Component
public class PatternConstraintValidatorImpl implements ConstraintValidator<Pattern, CharSequence> {

    private static final Logger log = LoggerFactory.getLogger(PatternConstraintValidatorImpl.class);

    private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

    /* Compiled patterns shared by all instances, keyed by regular expression and flags */
    private static final Map<PatternKey, java.util.regex.Pattern> PATTERN_CACHE = new ConcurrentHashMap<>();

    /**
     * The compiled pattern to use.
     */
    private java.util.regex.Pattern pattern;

    /**
     * Initializes the pattern validator.
     *
     * <p>Uses the {@code regexp} and {@code flags} parameters of the {@link Pattern} annotation.
     */
    @Override
    public void initialize(Pattern annotation) {
        if (DEBUG_ENABLED) {
            log.debug("Initializing pattern validator: {}", annotation);
        }

        var regexp = annotation.regexp();

        // Combines all flags into one bit mask with OR; no flags gives 0. For example,
        // CASE_INSENSITIVE (2) | MULTILINE (8) = 10.
        var flag = Arrays.stream(annotation.flags()).mapToInt(Pattern.Flag::getValue).reduce(0, (a, b) -> a | b);

        // @Value supplies equals and hashCode over both fields, so one regex with different flags
        // gives separate cache entries.
        PatternKey patternKey = new PatternKey(regexp, flag);

        // Equal keys reuse one compiled Pattern, which is safe to share across threads. An invalid
        // regex throws here and leaves no cache entry.
        pattern = PATTERN_CACHE.computeIfAbsent(patternKey, k -> java.util.regex.Pattern.compile(k.getRegex(), k.getFlags()));

        if (DEBUG_ENABLED) {
            log.debug("Pattern validator initialized, using pattern: {}", pattern);
        }
    }

    /** <strong>A null value is considered valid.</strong> */
    @Override
    public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
        // matches() requires the whole input to match, not just a substring.
        var valid = value == null || pattern.matcher(value).matches();

        if (DEBUG_ENABLED) {
            log.debug("Validating value: {} - Result: {}", value, valid);
        }

        return valid;
    }

    /**
     * Cache key combining a regular expression with its combined match flags.
     */
    @Value
    private static class PatternKey {
        /** Regular expression of this pattern */
        private String regex;

        /** Match flags, a bit mask */
        private int flags;
    }
}
