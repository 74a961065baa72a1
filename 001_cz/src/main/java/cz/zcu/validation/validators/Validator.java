package cz.zcu.validation.validators;

import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.types.LocalizedConstantValue;
import cz.zcu.validation.types.Value;

import java.io.Serializable;
import java.util.Locale;

/**
 * Validator hodnoty pole formulare nebo podminka zavislosti pole. Vysledek testu lze negovat
 * ({@link #setNegation(boolean)}), napr. negovany {@link EmptyValidator} znamena povinne pole.
 */
public abstract class Validator implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean negation = false;

	private Value errorMessage;

	/**
	 * Vlastni test validatoru (bez negace).
	 *
	 * @param formData data formulare
	 * @param field validovane pole (null u podminek zavislosti)
	 * @param locale jazyk
	 */
	protected abstract boolean test(WebFormData formData, FormFieldDefinition field, Locale locale);

	/**
	 * Vrati vysledek testu, pripadne negovany.
	 */
	public boolean validate(WebFormData formData, FormFieldDefinition field, Locale locale) {
		return test(formData, field, locale) != negation;
	}

	/**
	 * Chybova hlaska pri neuspechu validace (vlastni, jinak vychozi hlaska validatoru).
	 */
	public String getErrorMessage(WebFormData formData, Locale locale) {
		Value message = errorMessage != null ? errorMessage : getDefaultErrorMessage();
		return message.getStringValue(formData, locale);
	}

	protected Value getDefaultErrorMessage() {
		return new LocalizedConstantValue("Neplatná hodnota.", "Invalid value.");
	}

	public boolean isNegation() {
		return negation;
	}

	public void setNegation(boolean negation) {
		this.negation = negation;
	}

	public Value getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(Value errorMessage) {
		this.errorMessage = errorMessage;
	}
}
