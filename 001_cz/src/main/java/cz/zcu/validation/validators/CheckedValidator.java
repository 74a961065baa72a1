/*
 * Passes when its single operand, evaluated against the form data and locale, is read by
 * ValidatorTypes.booleanValue as true; the inherited validate may invert this.
 */
package cz.zcu.validation.validators;

import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.types.ValidatorTypeException;
import cz.zcu.validation.types.ValidatorTypes;
import cz.zcu.validation.types.Value;

import java.util.Locale;

/**
 * Test, zda je logicka hodnota (napr. zaskrtavaci pole) zapnuta.
 */
public class CheckedValidator extends Validator {

	private static final long serialVersionUID = 1L;

	private final Value value;

	public CheckedValidator(Value value) {
		this.value = value;
	}

	@Override
	protected boolean test(WebFormData formData, FormFieldDefinition field, Locale locale) {
		// A string that booleanValue rejects counts as unchecked instead of escaping as
		// ValidatorTypeException, so it fails the test, or passes when negated.
		try {
			return ValidatorTypes.booleanValue(value.getStringValue(formData, locale));
		} catch (ValidatorTypeException e) {
			return false;
		}
	}

	public Value getValue() {
		return value;
	}
}
