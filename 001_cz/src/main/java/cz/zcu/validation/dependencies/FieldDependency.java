/*
 * Keeps the dependent field together with a mutable list of validators; the subclasses mark the
 * dependency as an enabled, visible or reload condition, and isSatisfied checks that list against
 * the current form data.
 */
package cz.zcu.validation.dependencies;

import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.validators.Validator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Zavislost pole formulare na hodnotach (jinych) poli: je splnena, pokud projdou vsechny jeji
 * validatory (bez validatoru je splnena vzdy).
 */
public abstract class FieldDependency implements Serializable {

	private static final long serialVersionUID = 1L;

	private final FormFieldDefinition field;

	/**
	 * Callers fill this list through getValidatorList, which returns the field itself rather than
	 * a copy.
	 */
	private final List<Validator> validatorList = new ArrayList<Validator>(2);

	protected FieldDependency(FormFieldDefinition field) {
		this.field = field;
	}

	public boolean isSatisfied(WebFormData formData, Locale locale) {
		// Validators run in list order and the first failure ends the loop, so later validators
		// are not evaluated; each receives null as its second argument.
		for (Validator validator : validatorList) {
			if (!validator.validate(formData, null, locale)) {
				return false;
			}
		}
		return true;
	}

	public FormFieldDefinition getField() {
		return field;
	}

	public List<Validator> getValidatorList() {
		return validatorList;
	}
}
