package cz.zcu.validation;

import cz.zcu.validation.types.ValidatorTypes;

/**
 * Textove pole patrici k selectboxu s ciselnikem (napr. s naseptavacem): do pole se pise text,
 * podle ktereho se hleda polozka selectboxu. Jmenuje se jako selectbox s priponou
 * {@link #NAME_SUFFIX}.
 */
public class FormCiselnikTextField extends FormFieldDefinition {

	private static final long serialVersionUID = 1L;

	public static final String NAME_SUFFIX = "_text";

	private final FormFieldDefinition selectField;

	public FormCiselnikTextField(WebFormDefinition webFormDefinition, FormFieldDefinition selectField) {
		super(webFormDefinition, selectField.getName() + NAME_SUFFIX);
		this.selectField = selectField;
		setInputType(INPUT_TEXT);
		setFieldType(ValidatorTypes.TYPE_STRING);
		setTitle(selectField.getTitle());
		setMaxWidth(selectField.getMaxWidth());
		setVisibleDependency(selectField.getVisibleDependency());
	}

	/**
	 * Selectbox, ke kteremu pole patri.
	 */
	public FormFieldDefinition getSelectField() {
		return selectField;
	}
}
