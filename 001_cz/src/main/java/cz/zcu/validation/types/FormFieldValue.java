/*
 * Refers to a field only by its name and reads the field's current text from whatever form data it
 * is given, so one instance works with any data instance.
 */
package cz.zcu.validation.types;

import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDefinition;

import java.util.Locale;

/**
 * Aktualni hodnota pole formulare (z dat formulare) - napr. operand validatoru zavislosti.
 */
public class FormFieldValue implements Value {

	private static final long serialVersionUID = 1L;

	private final String fieldName;

	public FormFieldValue(FormFieldDefinition field) {
		// The field must not be null; only its name is kept.
		this.fieldName = field.getName();
	}

	public FormFieldValue(WebFormDefinition webFormDefinition, String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldName() {
		return fieldName;
	}

	@Override
	public String getStringValue(WebFormData formData, Locale locale) {
		// Without form data there is nothing to read, so the result is null.
		if (formData == null) {
			return null;
		}
		// Reads through FieldMap.stringValue, so a multi-value field gives its first value and an
		// uploaded file gives its file name.
		return formData.getFields().stringValue(fieldName);
	}

	@Override
	public String toString() {
		// A field named x prints as #(x).
		return "#(" + fieldName + ")";
	}
}
