/*
 * Groups form fields into a display tree. Each group holds its own fields and nested subgroups in
 * mutable lists that callers fill directly through the getters.
 */
package cz.zcu.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Skupina poli formulare (pro zobrazeni); muze obsahovat podskupiny.
 */
public class FormFieldGroupDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	private final WebFormDefinition webFormDefinition;

	/**
	 * Returned live, not copied; only the form definition is fixed at construction.
	 */
	private final List<FormFieldGroupDefinition> subGroups = new ArrayList<FormFieldGroupDefinition>(2);

	private final List<FormFieldDefinition> fields = new ArrayList<FormFieldDefinition>();

	public FormFieldGroupDefinition(WebFormDefinition webFormDefinition) {
		this.webFormDefinition = webFormDefinition;
	}

	public WebFormDefinition getWebFormDefinition() {
		return webFormDefinition;
	}

	public List<FormFieldGroupDefinition> getSubGroups() {
		return subGroups;
	}

	public List<FormFieldDefinition> getFields() {
		return fields;
	}
}
