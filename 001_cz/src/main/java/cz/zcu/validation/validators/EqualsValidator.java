/*
 * Compares two operands as strings after both are evaluated against the same form data and locale;
 * the three-argument constructor sets negation directly, so the same class also expresses
 * inequality.
 */
package cz.zcu.validation.validators;

import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.types.Value;

import java.util.Locale;
import java.util.Objects;

/**
 * Test rovnosti dvou hodnot (prazdny text je roven null).
 */
public class EqualsValidator extends Validator {

	private static final long serialVersionUID = 1L;

	private final Value value1;
	private final Value value2;

	public EqualsValidator(Value value1, Value value2) {
		this(value1, value2, false);
	}

	/**
	 * @param negation true = test nerovnosti
	 */
	public EqualsValidator(Value value1, Value value2, boolean negation) {
		this.value1 = value1;
		this.value2 = value2;
		setNegation(negation);
	}

	@Override
	protected boolean test(WebFormData formData, FormFieldDefinition field, Locale locale) {
		// Empty strings become null first, so "" equals a missing value; nothing is trimmed, so "
		// " still differs from "", unlike in EmptyValidator.
		return Objects.equals(emptyToNull(value1.getStringValue(formData, locale)), emptyToNull(value2.getStringValue(formData, locale)));
	}

	private static String emptyToNull(String s) {
		return s == null || s.length() == 0 ? null : s;
	}

	public Value getValue1() {
		return value1;
	}

	public Value getValue2() {
		return value2;
	}
}
