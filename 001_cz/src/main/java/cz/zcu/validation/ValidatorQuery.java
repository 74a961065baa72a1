package cz.zcu.validation;

import cz.zcu.wrappers.GenericRequest;

import java.util.Locale;

/**
 * Dotaz na polozky pole formulare (selectbox, naseptavac): pro ktere pole, z jakeho requestu,
 * v jakem jazyce, pripadne podle zadaneho textu a s omezenim poctu vysledku.
 */
public class ValidatorQuery {

	private final FormFieldDefinition field;
	private final GenericRequest genericRequest;
	private final Locale locale;
	private final String inputText;
	private final int resultsCount;

	public ValidatorQuery(FormFieldDefinition field, GenericRequest genericRequest, Locale locale) {
		this(field, genericRequest, locale, null, 0);
	}

	/**
	 * @param inputText text zadany do naseptavace (null = vsechny polozky)
	 * @param resultsCount nejvyssi pocet vysledku (0 = bez omezeni)
	 */
	public ValidatorQuery(FormFieldDefinition field, GenericRequest genericRequest, Locale locale, String inputText, int resultsCount) {
		this.field = field;
		this.genericRequest = genericRequest;
		this.locale = locale != null ? locale : (genericRequest != null ? genericRequest.getLocale() : null);
		this.inputText = inputText;
		this.resultsCount = resultsCount;
	}

	public FormFieldDefinition getField() {
		return field;
	}

	public GenericRequest getGenericRequest() {
		return genericRequest;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getInputText() {
		return inputText;
	}

	public int getResultsCount() {
		return resultsCount;
	}
}
