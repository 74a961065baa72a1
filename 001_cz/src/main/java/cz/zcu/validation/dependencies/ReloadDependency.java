package cz.zcu.validation.dependencies;

import cz.zcu.validation.FormFieldDefinition;

/**
 * Pole (napr. nabidka selectboxu) se znovu nacte pri zmene poli, na kterych zavisi; podminky urcuji, kdy se nacita.
 */
public class ReloadDependency extends FieldDependency {

	private static final long serialVersionUID = 1L;

	public ReloadDependency(FormFieldDefinition field) {
		super(field);
	}
}
