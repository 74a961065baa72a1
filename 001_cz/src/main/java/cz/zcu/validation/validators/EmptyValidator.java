/*
 * Decides emptiness from an explicit operand when one was given, and otherwise from the validated
 * field's submitted data, checking the uploaded file, then the multi-value list, then the single
 * string. Whitespace-only text counts as empty. The default message depends on negation, so the
 * required-field wording is shown when the test is inverted.
 */
package cz.zcu.validation.validators;

import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.types.LocalizedConstantValue;
import cz.zcu.validation.types.Value;

import java.util.Locale;

/**
 * Test, zda je hodnota prazdna (hodnota operandu, bez operandu hodnota validovaneho pole; u pole se
 * souborem nahrany soubor). Negovany validator tedy znamena povinne pole.
 */
public class EmptyValidator extends Validator {

	private static final long serialVersionUID = 1L;

	private final Value operand;

	public EmptyValidator() {
		this(null);
	}

	public EmptyValidator(Value operand) {
		this.operand = operand;
	}

	@Override
	protected boolean test(WebFormData formData, FormFieldDefinition field, Locale locale) {
		// With an operand, the field argument is ignored; for example, an operand yielding "  "
		// trims to length 0 and counts as empty.
		if (operand != null) {
			String value = operand.getStringValue(formData, locale);
			return value == null || value.trim().length() == 0;
		}
		// Without a field or form data there is nothing to inspect, so the value is treated as
		// empty.
		if (field == null || formData == null) {
			return true;
		}
		// An uploaded file makes the field non-empty before any text value is examined.
		if (formData.getFields().uploadedFileValue(field.getName()) != null) {
			return false;
		}
		if (field.isAllowMultipleValues()) {
			// One non-blank entry is enough; a list holding only null or blank entries is empty.
			for (String s : formData.getFields().multipleValue(field.getName())) {
				if (s != null && s.trim().length() > 0) {
					return false;
				}
			}
			return true;
		}
		String value = formData.getFields().stringValue(field.getName());
		return value == null || value.trim().length() == 0;
	}

	@Override
	protected Value getDefaultErrorMessage() {
		return isNegation() ? new LocalizedConstantValue("Položka musí být vyplněna.", "This field is required.")
				: new LocalizedConstantValue("Položka musí být prázdná.", "This field must be empty.");
	}

	public Value getOperand() {
		return operand;
	}
}
