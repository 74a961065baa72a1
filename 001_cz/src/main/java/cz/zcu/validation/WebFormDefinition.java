package cz.zcu.validation;

import cz.zcu.validation.dependencies.FieldDependency;
import cz.zcu.validation.types.FormFieldValue;
import cz.zcu.validation.types.Value;
import cz.zcu.validation.validators.CheckedValidator;
import cz.zcu.validation.validators.EmptyValidator;
import cz.zcu.validation.validators.EqualsValidator;
import cz.zcu.validation.validators.Validator;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.context.ApplicationContext;

/**
 * Definice weboveho formulare: pole a jejich skupiny, nastaveni zobrazeni a obsluhujici
 * {@link WebForm}.
 */
public class WebFormDefinition implements NamedObject, Serializable {

	private static final long serialVersionUID = 1L;

	/** Seznam definic, do ktereho formular patri. */
	protected transient WebFormDefinitionList parentDefinition;

	/** Jednoznacny nazev formulare. */
	protected String name;

	/** Titulek tlacitka pro odeslani. */
	protected Value submitTitle;

	/** Typ formulare: 0 = formular akce (vyhledani, spusteni), 1 = editace ulozenych dat. */
	protected int formType = 0;

	/** Instance formulare (napr. ulozene zaznamy) lze mazat. */
	protected boolean canDeleteInstances = false;

	/** Po odeslani se formular zobrazi znovu s plnymi daty (ne jen vysledek). */
	protected boolean longRedisplay = false;

	/** Zvyraznit povinna pole. */
	protected boolean highlightMandatoryFields = true;

	/** Volat {@link WebForm#doPerformForm} i pri chybach validace (jinak {@link WebForm#doValidationFailed}). */
	protected boolean callPerformIfErrors = false;

	/** Obsluha formulare. */
	protected transient WebForm webForm;

	/** Formular se odesila jako multipart (kvuli nahravani souboru). */
	protected boolean useMultipart = false;

	/** Vsechny selectboxy se zobrazi rozsirenou komponentou s vyhledavanim. */
	protected boolean useChosenComponentForAllSelects = false;

	/** Pridat tlacitko pro ulozeni nastaveni formulare do preferenci. */
	protected boolean addPreferencesButton = false;

	/** Pole formulare. */
	protected NamedObjectList<FormFieldDefinition> fieldList = new NamedObjectList<FormFieldDefinition>();

	/** Korenova skupina poli (pro zobrazeni). */
	protected FormFieldGroupDefinition fieldGroup = new FormFieldGroupDefinition(this);

	public WebFormDefinition(WebFormDefinitionList parentDefinition, String name) {
		this.parentDefinition = parentDefinition;
		this.name = name;
	}

	/**
	 * Definice formulare obsluhovaneho danym formularem, pojmenovana podle nej.
	 */
	public WebFormDefinition(WebFormDefinitionList parentDefinition, WebForm webForm) {
		this(parentDefinition, webForm.getName());
		this.webForm = webForm;
		webForm.nastavWebFormDefinition(this);
	}

	/**
	 * Kontrola definice po jejim sestaveni: formular musi mit obsluhu, nazvy poli musi byt
	 * jednoznacne a pole, na ktera se odkazuji validatory a zavislosti, musi existovat.
	 *
	 * @throws ValidatorException pri chybe v definici
	 */
	public void runChecksAfterLoaded(ApplicationContext applicationContext) throws ValidatorException {
		if (webForm == null) {
			throw new ValidatorException("Formular '" + name + "' nema obsluhu (WebForm).");
		}
		Set<String> nazvy = new HashSet<String>();
		for (FormFieldDefinition field : fieldList) {
			if (!nazvy.add(field.getName())) {
				throw new ValidatorException("Formular '" + name + "' obsahuje duplicitni pole '" + field.getName() + "'.");
			}
		}
		for (FormFieldDefinition field : fieldList) {
			for (Validator validator : field.getValidators()) {
				checkValidator(field, validator);
			}
			checkDependency(field, field.getVisibleDependency());
			checkDependency(field, field.getEnabledDependency());
			checkDependency(field, field.getReloadDependency());
			if (field.getSelectSource() != null) {
				for (Map.Entry<String, Value> entry : field.getSelectSource().getParameterValues().entrySet()) {
					checkValue(field, entry.getValue());
				}
			}
		}
	}

	private void checkDependency(FormFieldDefinition field, FieldDependency dependency) throws ValidatorException {
		if (dependency == null) {
			return;
		}
		for (Validator validator : dependency.getValidatorList()) {
			checkValidator(field, validator);
		}
	}

	private void checkValidator(FormFieldDefinition field, Validator validator) throws ValidatorException {
		if (validator instanceof EqualsValidator) {
			checkValue(field, ((EqualsValidator) validator).getValue1());
			checkValue(field, ((EqualsValidator) validator).getValue2());
		} else if (validator instanceof CheckedValidator) {
			checkValue(field, ((CheckedValidator) validator).getValue());
		} else if (validator instanceof EmptyValidator) {
			checkValue(field, ((EmptyValidator) validator).getOperand());
		}
	}

	private void checkValue(FormFieldDefinition field, Value value) throws ValidatorException {
		if (value instanceof FormFieldValue && fieldList.findByName(((FormFieldValue) value).getFieldName()) == null) {
			throw new ValidatorException("Pole '" + field.getName() + "' formulare '" + name + "' odkazuje na neexistujici pole '"
					+ ((FormFieldValue) value).getFieldName() + "'.");
		}
	}

	public FormFieldDefinition findFieldByName(String fieldName) {
		return fieldList.findByName(fieldName);
	}

	@Override
	public String getName() {
		return name;
	}

	public WebFormDefinitionList getParentDefinition() {
		return parentDefinition;
	}

	public NamedObjectList<FormFieldDefinition> getFieldList() {
		return fieldList;
	}

	public FormFieldGroupDefinition getFieldGroup() {
		return fieldGroup;
	}

	public WebForm getWebForm() {
		return webForm;
	}

	public Value getSubmitTitle() {
		return submitTitle;
	}

	public int getFormType() {
		return formType;
	}

	public boolean isCanDeleteInstances() {
		return canDeleteInstances;
	}

	public boolean isLongRedisplay() {
		return longRedisplay;
	}

	public boolean isHighlightMandatoryFields() {
		return highlightMandatoryFields;
	}

	public boolean isCallPerformIfErrors() {
		return callPerformIfErrors;
	}

	public boolean isUseMultipart() {
		return useMultipart;
	}

	public boolean isUseChosenComponentForAllSelects() {
		return useChosenComponentForAllSelects;
	}

	public boolean isAddPreferencesButton() {
		return addPreferencesButton;
	}

	@Override
	public String toString() {
		return "WebFormDefinition[" + name + "]";
	}
}
