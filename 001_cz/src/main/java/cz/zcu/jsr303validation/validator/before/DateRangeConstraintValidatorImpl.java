/*
 * Checks at object level that one java.util.Date field lies strictly before another, with both
 * field names taken from the DateRange annotation. initialize stores the names, and isValid reads
 * those fields by reflection from the validated object's runtime class. A null object or a null
 * field value counts as valid.
 */
package cz.zcu.jsr303validation.validator.before;

import cz.zcu.jsr303validation.spi.constraint.DateRange;

import java.lang.reflect.Field;
import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DateRangeConstraintValidatorImpl implements ConstraintValidator<DateRange, Object> {

	private static final Logger log = LoggerFactory.getLogger(DateRangeConstraintValidatorImpl.class);
	private static final boolean DEBUG_ENABLED = log.isDebugEnabled();

	private String from;
	private String to;

	@Override
	public void initialize(DateRange constraintAnnotation) {
		if (DEBUG_ENABLED){
			log.debug("Initializing BeforeDateConstraintValidator validator");
		}
		from = constraintAnnotation.from();
		to = constraintAnnotation.to();
	}

	@Override
	public boolean isValid(Object value, ConstraintValidatorContext context) {
		if (value == null) {
			return true;
		}
		Class<?> clazz = value.getClass();
		try {
			// getDeclaredField only searches the runtime class itself, so a field declared in a
			// superclass raises NoSuchFieldException and the value is judged invalid.
			Field fromField = clazz.getDeclaredField(from);
			fromField.setAccessible(true);
			Field toField = clazz.getDeclaredField(to);
			toField.setAccessible(true);
			Object fromObj = fromField.get(value);
			if (fromObj == null) {
				return true;
			}
			Object toObj = toField.get(value);
			if (toObj == null) {
				return true;
			}
			// The comparison is strict, so two equal timestamps fail.
			if (fromObj instanceof Date fromDate && toObj instanceof Date toDate) {
				return fromDate.before(toDate);
			} else {
				// A non-Date field is a wrong annotation, so it throws instead of returning false.
				throw new IllegalStateException("Neplatne oanotovany objekt " + value + ". Field " + from + " nebo " + to + " neni typu java.util.Date");
			}
		} catch (NoSuchFieldException | IllegalAccessException e) {
			return false;
		}
	}
}
