package cz.zcu.validation;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.types.ValidatorTypeException;
import cz.zcu.validation.types.ValidatorTypes;
import cz.zcu.validation.validators.Validator;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.springframework.util.ClassUtils;

/**
 * Obsluha weboveho formulare. Formular se odesila akcnim requestem s parametry
 * {@link #PARAM_FORM_NAME} (nazev formulare, viz {@link #getName()}) a {@link #PARAM_INSTANCE_ID}
 * (ID instance). Zpracovani ({@link #performForm}): hodnoty poli se nactou do dat formulare v session,
 * zavola se {@link #doBeforeUse}, pole se zvaliduji a zavola se {@link #doPerformForm}, pri chybach
 * validace {@link #doValidationFailed}.
 *
 * @param <SessionBeanClass> trida session beanu portletu
 */
public abstract class WebForm<SessionBeanClass extends Serializable> {

	/** Parametr requestu s nazvem odesilaneho formulare. */
	public static final String PARAM_FORM_NAME = "pp_webFormName";

	/** Parametr requestu s ID instance odesilaneho formulare. */
	public static final String PARAM_INSTANCE_ID = "pp_webFormInstanceID";

	/** Definice formulare (nastavuje ji definice pri svem vytvoreni). */
	protected WebFormDefinition webFormDefinition;

	private String name;

	private List<FormFieldDefinition> fields;

	/**
	 * Nazev formulare; neni-li nastaven, jmenuje se formular podle sve tridy (napr.
	 * "NotifikaceUserSettingsForm", u proxy Springu podle proxovane tridy).
	 */
	public String getName() {
		return name != null ? name : ClassUtils.getUserClass(getClass()).getSimpleName();
	}

	public void setName(String name) {
		this.name = name;
	}

	public void nastavWebFormDefinition(WebFormDefinition webFormDefinition) {
		this.webFormDefinition = webFormDefinition;
		if (fields != null) {
			for (FormFieldDefinition field : fields) {
				if (webFormDefinition.getFieldList().findByName(field.getName()) == null) {
					field.nastavWebFormDefinition(webFormDefinition);
					webFormDefinition.getFieldList().add(field);
				}
			}
		}
	}

	/**
	 * Pole formulare dana s jeho beanem (Spring XML); patri k definici formulare (viz
	 * {@link #nastavWebFormDefinition}).
	 */
	public void setFields(List<FormFieldDefinition> fields) {
		this.fields = fields;
		if (webFormDefinition != null) {
			nastavWebFormDefinition(webFormDefinition);
		}
	}

	public WebFormDefinition getWebFormDefinition() {
		return webFormDefinition;
	}

	/**
	 * Inicializace novych dat formulare (pred prvnim zobrazenim). Vychozi implementace nastavi
	 * vychozi hodnoty poli.
	 */
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<SessionBeanClass> viewBean) {
		formData.loadFieldDefaults(webFormDefinition);
	}

	/**
	 * Volano pred kazdym pouzitim dat formulare (zobrazeni i zpracovani). Vychozi implementace nedela
	 * nic.
	 */
	public void doBeforeUse(WebFormData formData, SessionBeanClass sessionBean, GenericRequest request) {
	}

	/**
	 * Zpracovani odeslaneho a zvalidovaneho formulare. Vychozi implementace nedela nic a vraci null
	 * (formulare, ktere jen nabizeji polozky nebo si hodnoty cte stranka).
	 *
	 * @return cil presmerovani, nebo null (zustava se na strance)
	 */
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<SessionBeanClass> formPerformInput) {
		return null;
	}

	/**
	 * Volano pri znovunacteni formulare po zmene hodnoty selectboxu (viz
	 * {@link cz.zcu.validation.dependencies.ReloadDependency}); formular muze podle nove hodnoty
	 * upravit data jinych poli. Vychozi implementace nic nemeni.
	 *
	 * @return pole, jejichz hodnoty formular zmenil (prazdna kolekce = zadna)
	 */
	public Collection<FormFieldDefinition> doSelectBoxValueChangedOnReload(FormFieldDefinition changedFormField, String newValue, WebFormData webFormData) {
		return Collections.emptyList();
	}

	/**
	 * Volano misto {@link #doPerformForm}, pokud formular neprosel validaci. Vychozi implementace vraci
	 * null (formular se zobrazi znovu s chybami).
	 */
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<SessionBeanClass> formPerformInput) {
		return null;
	}

	/**
	 * Polozky selectboxu pole. Vychozi implementace vraci polozky ciselniku podle zdroje pole
	 * ({@link SelectSourceDefinition#getCiselnik()}), pole bez ciselniku nema polozky (null).
	 */
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, SessionBeanClass sessionBean) {
		FormFieldDefinition field = validatorQuery.getField();
		if (field == null || field.getSelectSource() == null || field.getSelectSource().getCiselnik() == null
				|| webFormDefinition == null || webFormDefinition.getParentDefinition() == null) {
			return null;
		}
		CiselnikyManagerNew ciselnikyManagerNew = webFormDefinition.getParentDefinition().getCiselnikyManagerNew();
		if (ciselnikyManagerNew == null) {
			return null;
		}
		SelectSourceDefinition source = field.getSelectSource();
		return ciselnikyManagerNew.getItemsByQueryNaturalSort(new CiselnikQuery(source.getCiselnik(), source.isJenPlatne()), validatorQuery.getLocale());
	}

	/**
	 * ID instance odesilaneho formulare z requestu; prazdny parametr je null.
	 */
	private static String requestInstanceID(GenericRequest request) {
		String instanceID = request.getParameter(PARAM_INSTANCE_ID);
		if (instanceID != null && instanceID.length() == 0) {
			instanceID = null;
		}
		return instanceID;
	}

	/**
	 * Zjisti, zda request odesila dana data formulare (nazev formulare i ID instance souhlasi).
	 */
	public static boolean isFormPerformRequest(GenericRequest request, WebFormData formData) {
		if (request == null || formData == null || !(request instanceof GenericActionRequest)) {
			return false;
		}
		String instanceID = requestInstanceID(request);
		return formData.getFormName().equals(request.getParameter(PARAM_FORM_NAME))
				&& (formData.getInstanceID() == null ? instanceID == null : formData.getInstanceID().equals(instanceID));
	}

	/**
	 * Zvaliduje viditelna a editovatelna pole: hodnota musi odpovidat typu pole a projit validatory pole.
	 * Chyby se ulozi do {@link WebFormData#getErrorMessages()}.
	 *
	 * @return true, pokud je formular bez chyb
	 */
	public boolean validate(WebFormData formData, Locale locale) {
		if (webFormDefinition == null) {
			return formData.getErrorMessages().isEmpty();
		}
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			if (!formData.isFieldVisible(field, locale) || !formData.isFieldEnabled(field, locale)) {
				continue;
			}
			String name = field.getName();
			for (Validator validator : field.getValidators()) {
				if (!validator.validate(formData, field, locale)) {
					formData.getErrorMessages().put(name, validator.getErrorMessage(formData, locale));
					break;
				}
			}
			if (!formData.getErrorMessages().containsKey(name) && !field.isAllowMultipleValues()
					&& field.getInputType() != FormFieldDefinition.INPUT_FILE) {
				try {
					ValidatorTypes.getValueOfType(formData.getFields().stringValue(name), field.getFieldType(), field);
				} catch (ValidatorTypeException e) {
					formData.getErrorMessages().put(name, e.getMessage());
				}
			}
		}
		return formData.getErrorMessages().isEmpty();
	}

	/**
	 * Jako {@link #validate(WebFormData, Locale)}, navic hodnota viditelneho a editovatelneho selectboxu
	 * musi byt jednou z polozek, ktere pro pole dava formular ({@link #getSelectFieldItems}), nebo
	 * pridanou hodnotou zdroje pole. Pole, pro ktere formular polozky nedava (null), a prazdna hodnota
	 * se nekontroluji; prazdny seznam polozek pripousti libovolnou hodnotu jen se
	 * {@link SelectSourceDefinition#isAllowAnyValueIfCiselnikEmpty()}.
	 *
	 * @return true, pokud je formular bez chyb
	 */
	public boolean validate(WebFormData formData, GenericRequest request, SessionBeanClass sessionBean) {
		Locale locale = request.getLocale();
		validate(formData, locale);
		if (webFormDefinition == null) {
			return formData.getErrorMessages().isEmpty();
		}
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			String name = field.getName();
			if (field.getInputType() != FormFieldDefinition.INPUT_SELECT || formData.getErrorMessages().containsKey(name)
					|| !formData.isFieldVisible(field, locale) || !formData.isFieldEnabled(field, locale)) {
				continue;
			}
			String[] values = field.isAllowMultipleValues() ? formData.getFields().multipleValue(name)
					: new String[] { formData.getFields().stringValue(name) };
			List<? extends KeyValueLocalized> items = null;
			for (String v : values) {
				if (v == null || v.trim().length() == 0) {
					continue;
				}
				if (items == null) {
					items = getSelectFieldItems(formData, new ValidatorQuery(field, request, locale), sessionBean);
					if (items == null || (items.isEmpty() && field.getSelectSource() != null && field.getSelectSource().isAllowAnyValueIfCiselnikEmpty())) {
						break;
					}
				}
				if (!jePolozkouVyberu(field, items, v, formData, locale)) {
					formData.getErrorMessages().put(name, "Neplatna polozka vyberu: " + v);
					break;
				}
			}
		}
		return formData.getErrorMessages().isEmpty();
	}

	/**
	 * Zjisti, zda je hodnota klicem nektere polozky selectboxu nebo pridanou hodnotou zdroje pole.
	 */
	private static boolean jePolozkouVyberu(FormFieldDefinition field, List<? extends KeyValueLocalized> items, String value,
			WebFormData formData, Locale locale) {
		for (KeyValueLocalized item : items) {
			if (item != null && value.equals(item.getKey())) {
				return true;
			}
		}
		if (field.getSelectSource() != null && field.getSelectSource().getAddedValues() != null) {
			for (SelectSourceDefinition.AddedValue added : field.getSelectSource().getAddedValues()) {
				if (added.getKey() != null && value.equals(added.getKey().getStringValue(formData, locale))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Zpracuje odeslany formular (viz popis tridy).
	 *
	 * @return cil presmerovani, nebo null
	 */
	public GenericDestination performForm(GenericContext context, GenericActionRequest request, GenericActionResponse response,
			SessionBeanClass sessionBean) {
		String instanceID = requestInstanceID(request);
		WebFormData formData = WebFormDataList.loadFromSession(request).getFormData(this, instanceID, true);
		formData.loadFromRequest(request, webFormDefinition);
		formData.setFormSubmitted(true);

		doBeforeUse(formData, sessionBean, request);

		FormPerformInput<SessionBeanClass> performInput = new FormPerformInput<SessionBeanClass>(context, request, response, sessionBean, webFormDefinition);
		boolean valid = validate(formData, request, sessionBean);
		if (valid || (webFormDefinition != null && webFormDefinition.isCallPerformIfErrors())) {
			return doPerformForm(formData, performInput);
		}
		return doValidationFailed(formData, performInput);
	}
}
