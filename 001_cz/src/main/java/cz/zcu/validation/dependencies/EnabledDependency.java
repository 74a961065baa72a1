package cz.zcu.validation.dependencies;

import cz.zcu.validation.FormFieldDefinition;

/**
 * Pole je editovatelne, jen pokud je zavislost splnena.
 */
public class EnabledDependency extends FieldDependency {

	private static final long serialVersionUID = 1L;

	public EnabledDependency(FormFieldDefinition field) {
		super(field);
	}
}
