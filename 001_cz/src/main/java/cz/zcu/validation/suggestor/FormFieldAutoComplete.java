/*
 * Autocomplete settings for a single form field; the minimum input length starts at 2 and the
 * result count at 20, and both can be changed through setters.
 */
package cz.zcu.validation.suggestor;

import cz.zcu.validation.FormFieldDefinition;

import java.io.Serializable;

/**
 * Naseptavac pole: polozky se nabizeji podle zadaneho textu (viz
 * {@link cz.zcu.validation.ValidatorQuery#getInputText()}), az od minimalni delky textu a v
 * omezenem poctu.
 */
public class FormFieldAutoComplete implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int DEFAULT_MIN_INPUT_LENGTH = 2;
	public static final int DEFAULT_RESULTS_COUNT = 20;

	/**
	 * Fixed at construction, so these settings always belong to this one field.
	 */
	private final FormFieldDefinition field;
	/**
	 * The setters store whatever int they are given, and nothing here enforces a lower bound on
	 * either limit.
	 */
	private int minInputLength = DEFAULT_MIN_INPUT_LENGTH;
	private int resultsCount = DEFAULT_RESULTS_COUNT;

	public FormFieldAutoComplete(FormFieldDefinition field) {
		this.field = field;
	}

	public FormFieldDefinition getField() {
		return field;
	}

	public int getMinInputLength() {
		return minInputLength;
	}

	public void setMinInputLength(int minInputLength) {
		this.minInputLength = minInputLength;
	}

	public int getResultsCount() {
		return resultsCount;
	}

	public void setResultsCount(int resultsCount) {
		this.resultsCount = resultsCount;
	}
}
