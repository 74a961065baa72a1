package cz.zcu.validation.dependencies;

import cz.zcu.validation.FormFieldDefinition;

/**
 * Pole je zobrazeno, jen pokud je zavislost splnena.
 */
public class VisibleDependency extends FieldDependency {

	private static final long serialVersionUID = 1L;

	public VisibleDependency(FormFieldDefinition field) {
		super(field);
	}
}
