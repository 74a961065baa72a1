package cz.zcu.validation;

/**
 * Pole formulare zobrazene jako selectbox; polozky urcuje {@link #getSelectSource()}.
 */
public class FormFieldSelectDefinition extends FormFieldDefinition {

	private static final long serialVersionUID = 1L;

	public FormFieldSelectDefinition(WebFormDefinition webFormDefinition, String name) {
		super(webFormDefinition, name);
		setInputType(INPUT_SELECT);
	}
}
