/*
 * Holds the settings of one web form field: display texts as Value objects, the input widget kind,
 * the value type, layout hints, dependencies on other fields, the select source and the
 * validators. Most members are plain properties. The only derived state is the mandatory flag,
 * which alterValidators recomputes when validators are assigned through setValidators. A field can
 * be built by name alone and attached to its form definition later through the package-private
 * nastavWebFormDefinition.
 */
package cz.zcu.validation;

import cz.zcu.validation.dependencies.EnabledDependency;
import cz.zcu.validation.dependencies.ReloadDependency;
import cz.zcu.validation.dependencies.VisibleDependency;
import cz.zcu.validation.suggestor.FormFieldAutoComplete;
import cz.zcu.validation.types.ValidatorTypes;
import cz.zcu.validation.types.Value;
import cz.zcu.validation.validators.EmptyValidator;
import cz.zcu.validation.validators.Validator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Definice pole weboveho formulare.
 * <p>
 * Typ vstupu ({@link #getInputType()}): 0 textove pole, 1 viceradkovy text, 2 heslo, 3 skryte pole,
 * 4 zaskrtavaci pole, 5 prepinac, 6 soubor, 7 selectbox. Typ hodnoty ({@link #getFieldType()}) viz
 * konstanty {@link cz.zcu.validation.types.ValidatorTypes}.
 * </p>
 */
public class FormFieldDefinition implements NamedObject, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Widget kinds stored in inputType; the select and companion text field subclasses set theirs
	 * in their constructors.
	 */
	public static final int INPUT_TEXT = 0;
	public static final int INPUT_TEXTAREA = 1;
	public static final int INPUT_PASSWORD = 2;
	public static final int INPUT_HIDDEN = 3;
	public static final int INPUT_CHECKBOX = 4;
	public static final int INPUT_RADIO = 5;
	public static final int INPUT_FILE = 6;
	public static final int INPUT_SELECT = 7;

	/**
	 * Not final because fields built by name alone get the form definition later.
	 */
	private WebFormDefinition webFormDefinition;
	private final String name;
	private Value title;
	private Value help;
	private Value defaultValue;
	/**
	 * By default a field is a text input holding a string value.
	 */
	private int inputType = INPUT_TEXT;
	private int fieldType = ValidatorTypes.TYPE_STRING;
	private String maxWidth;
	private String inputClass;
	private String customOnChangeFunction;
	private boolean showTimeInDate = false;
	private boolean allowMultipleValues = false;
	private boolean allowUploadMultipleFiles = false;
	private boolean mandatory = false;
	/**
	 * Kept with any empty tests that have no operand placed first; alterValidators replaces the
	 * whole list rather than editing it in place.
	 */
	private List<Validator> validators = new ArrayList<Validator>(2);
	private VisibleDependency visibleDependency;
	private EnabledDependency enabledDependency;
	private ReloadDependency reloadDependency;
	private SelectSourceDefinition selectSource;
	private FormFieldAutoComplete autoComplete;
	/**
	 * Companion text field for a select. The FormCiselnikTextField constructor does not set this
	 * link, so it must be assigned through the setter.
	 */
	private FormCiselnikTextField formCiselnikTextField;

	public FormFieldDefinition(WebFormDefinition webFormDefinition, String name) {
		this.webFormDefinition = webFormDefinition;
		this.name = name;
	}

	/**
	 * Pole dane s beanem formulare ({@link WebForm#setFields}); definici formulare dostane, az ji
	 * dostane formular.
	 */
	public FormFieldDefinition(String name) {
		this(null, name);
	}

	/**
	 * Package-private, so only classes in this package can attach the form definition after
	 * construction.
	 */
	void nastavWebFormDefinition(WebFormDefinition webFormDefinition) {
		this.webFormDefinition = webFormDefinition;
	}

	/** Validatory pole (dane s beanem formulare). */
	public void setValidators(List<Validator> validators) {
		// Copies the caller's list before reordering, so later changes to the caller's list do not
		// reach this field.
		this.validators = new ArrayList<Validator>(validators);
		alterValidators();
	}

	/**
	 * Upravi validatory po jejich nastaveni: test prazdnosti (negovany {@link EmptyValidator} =
	 * povinne pole) se presune na zacatek, aby se u prazdneho pole hlasila nejprve povinnost, a
	 * podle nej se nastavi priznak {@link #isMandatory()}.
	 */
	public void alterValidators() {
		// Each empty test without an operand is inserted at index 0, so several of them end up
		// reversed: [A, E1, B, E2] becomes [E2, E1, A, B]. The other validators keep their order.
		List<Validator> upravene = new ArrayList<Validator>(validators.size());
		// Reset first, so a list without a negated empty test clears an earlier mandatory flag.
		mandatory = false;
		for (Validator validator : validators) {
			if (validator instanceof EmptyValidator && ((EmptyValidator) validator).getOperand() == null) {
				upravene.add(0, validator);
				if (validator.isNegation()) {
					mandatory = true;
				}
			} else {
				upravene.add(validator);
			}
		}
		validators = upravene;
	}

	public WebFormDefinition getWebFormDefinition() {
		return webFormDefinition;
	}

	@Override
	public String getName() {
		return name;
	}

	public Value getTitle() {
		return title;
	}

	public void setTitle(Value title) {
		this.title = title;
	}

	public Value getHelp() {
		return help;
	}

	public void setHelp(Value help) {
		this.help = help;
	}

	public Value getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Value defaultValue) {
		this.defaultValue = defaultValue;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getFieldType() {
		return fieldType;
	}

	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}

	public String getMaxWidth() {
		return maxWidth;
	}

	public void setMaxWidth(String maxWidth) {
		this.maxWidth = maxWidth;
	}

	public String getInputClass() {
		return inputClass;
	}

	public void setInputClass(String inputClass) {
		this.inputClass = inputClass;
	}

	public String getCustomOnChangeFunction() {
		return customOnChangeFunction;
	}

	public void setCustomOnChangeFunction(String customOnChangeFunction) {
		this.customOnChangeFunction = customOnChangeFunction;
	}

	public boolean isShowTimeInDate() {
		return showTimeInDate;
	}

	public void setShowTimeInDate(boolean showTimeInDate) {
		this.showTimeInDate = showTimeInDate;
	}

	public boolean isAllowMultipleValues() {
		return allowMultipleValues;
	}

	public void setAllowMultipleValues(boolean allowMultipleValues) {
		this.allowMultipleValues = allowMultipleValues;
	}

	public boolean isAllowUploadMultipleFiles() {
		return allowUploadMultipleFiles;
	}

	public void setAllowUploadMultipleFiles(boolean allowUploadMultipleFiles) {
		this.allowUploadMultipleFiles = allowUploadMultipleFiles;
	}

	/**
	 * Has no setter; it changes only through setValidators or alterValidators.
	 */
	public boolean isMandatory() {
		return mandatory;
	}

	/**
	 * Returns the live list. Editing it directly skips the reordering and leaves the mandatory
	 * flag unchanged until alterValidators runs again.
	 */
	public List<Validator> getValidators() {
		return validators;
	}

	public VisibleDependency getVisibleDependency() {
		return visibleDependency;
	}

	public void setVisibleDependency(VisibleDependency visibleDependency) {
		this.visibleDependency = visibleDependency;
	}

	public EnabledDependency getEnabledDependency() {
		return enabledDependency;
	}

	public void setEnabledDependency(EnabledDependency enabledDependency) {
		this.enabledDependency = enabledDependency;
	}

	public ReloadDependency getReloadDependency() {
		return reloadDependency;
	}

	public void setReloadDependency(ReloadDependency reloadDependency) {
		this.reloadDependency = reloadDependency;
	}

	public SelectSourceDefinition getSelectSource() {
		return selectSource;
	}

	public void setSelectSource(SelectSourceDefinition selectSource) {
		this.selectSource = selectSource;
	}

	public FormFieldAutoComplete getAutoComplete() {
		return autoComplete;
	}

	public void setAutoComplete(FormFieldAutoComplete autoComplete) {
		this.autoComplete = autoComplete;
	}

	public FormCiselnikTextField getFormCiselnikTextField() {
		return formCiselnikTextField;
	}

	public void setFormCiselnikTextField(FormCiselnikTextField formCiselnikTextField) {
		this.formCiselnikTextField = formCiselnikTextField;
	}

	@Override
	public String toString() {
		// Shows only the name, not the rest of the settings.
		return "FormFieldDefinition[" + name + "]";
	}
}
