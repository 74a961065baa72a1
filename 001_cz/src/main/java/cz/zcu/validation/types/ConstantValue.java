/*
 * Value with equality based on the wrapped string, so two instances holding equal strings, or both
 * holding null, compare equal and have the same hash code.
 */
package cz.zcu.validation.types;

import cz.zcu.validation.WebFormData;

import java.util.Locale;

/**
 * Konstantni hodnota, nezavisla na datech formulare i jazyce.
 */
public class ConstantValue implements Value {

	private static final long serialVersionUID = 1L;

	private final String value;

	public ConstantValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String getStringValue(WebFormData formData, Locale locale) {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ConstantValue && java.util.Objects.equals(value, ((ConstantValue) obj).value);
	}

	@Override
	public int hashCode() {
		// Null maps to 0, which matches equals treating two nulls as equal.
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		// Returns null when the wrapped value is null.
		return value;
	}
}
