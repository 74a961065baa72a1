package cz.zcu.validation;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.types.FieldMap;
import cz.zcu.validation.types.FieldNameList;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Data jedne instance weboveho formulare (formular + ID instance, napr. ID editovaneho zaznamu),
 * ulozena v session ({@link WebFormDataList}): hodnoty poli, chybove hlasky validace, pole
 * nepouzita, zakazana a skryta a priznak odeslani formulare.
 */
public class WebFormData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String formName;
	private final String instanceID;
	private final FieldMap fields = new FieldMap();
	private final FieldNameList unusedFields = new FieldNameList();
	private final FieldNameList disabledFields = new FieldNameList();
	private final FieldNameList forceInvisibleFields = new FieldNameList();
	private final Map<String, String> errorMessages = new LinkedHashMap<String, String>();
	private boolean formSubmitted = false;

	public WebFormData(String formName, String instanceID) {
		this.formName = formName;
		this.instanceID = instanceID;
	}

	public String getFormName() {
		return formName;
	}

	public String getInstanceID() {
		return instanceID;
	}

	/**
	 * ID instance jako cislo.
	 *
	 * @throws NumberFormatException pokud ID neni cislo
	 */
	public long getLongInstanceID() {
		return Long.parseLong(instanceID);
	}

	public FieldMap getFields() {
		return fields;
	}

	/**
	 * Pole, ktera se ve formulari nepouziji (nezobrazi se a neukladaji).
	 */
	public FieldNameList getUnusedFields() {
		return unusedFields;
	}

	/**
	 * Pole zobrazena jen pro cteni.
	 */
	public FieldNameList getDisabledFields() {
		return disabledFields;
	}

	/**
	 * Pole skryta bez ohledu na zavislosti.
	 */
	public FieldNameList getForceInvisibleFields() {
		return forceInvisibleFields;
	}

	/**
	 * Chybove hlasky validace podle nazvu pole.
	 */
	public Map<String, String> getErrorMessages() {
		return errorMessages;
	}

	public boolean wasFormSubmitted() {
		return formSubmitted;
	}

	public void setFormSubmitted(boolean formSubmitted) {
		this.formSubmitted = formSubmitted;
	}

	/**
	 * Vymaze hodnoty poli, chybove hlasky a priznaky poli a nastavi vychozi hodnoty poli. Priznak
	 * odeslani formulare se nemeni (viz {@link #setFormSubmitted(boolean)}).
	 */
	public void clear(WebFormDefinition webFormDefinition) {
		clear(webFormDefinition, null, null);
	}

	/**
	 * Jako {@link #clear(WebFormDefinition)}, vychozi hodnoty poli v jazyce uzivatele (resourceInfo, null =
	 * cestina); session bean stranky hodnoty poli neurcuje.
	 */
	public void clear(WebFormDefinition webFormDefinition, Object sessionBean, ResourceInfo resourceInfo) {
		fields.clear();
		unusedFields.clear();
		disabledFields.clear();
		forceInvisibleFields.clear();
		errorMessages.clear();
		loadFieldDefaults(webFormDefinition, resourceInfo == null ? null : resourceInfo.getLocale());
	}

	/**
	 * Nastavi polim jejich vychozi hodnoty (pole bez vychozi hodnoty se nemeni).
	 */
	public void loadFieldDefaults(WebFormDefinition webFormDefinition) {
		loadFieldDefaults(webFormDefinition, null);
	}

	/**
	 * Nastavi polim jejich vychozi hodnoty v danem jazyce (null = cestina).
	 */
	void loadFieldDefaults(WebFormDefinition webFormDefinition, Locale locale) {
		if (webFormDefinition == null) {
			return;
		}
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			if (field.getDefaultValue() != null) {
				fields.put(field.getName(), field.getDefaultValue().getStringValue(this, locale));
			}
		}
	}

	/**
	 * Vsechna pole formulare budou jen pro cteni.
	 */
	public void setDisabledAll(WebFormDefinition webFormDefinition) {
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			disabledFields.add(field.getName());
		}
	}

	/**
	 * Vsechna pole formulare budou nepouzita.
	 */
	public void setUnusedAll(WebFormDefinition webFormDefinition) {
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			unusedFields.add(field.getName());
		}
	}

	/**
	 * Zjisti, zda je pole zobrazeno (neni nepouzite ani vynucene skryte a jeho zavislost je splnena).
	 */
	public boolean isFieldVisible(FormFieldDefinition field, Locale locale) {
		if (unusedFields.contains(field.getName()) || forceInvisibleFields.contains(field.getName())) {
			return false;
		}
		return field.getVisibleDependency() == null || field.getVisibleDependency().isSatisfied(this, locale);
	}

	/**
	 * Zjisti, zda lze pole editovat (neni zakazane a jeho zavislost je splnena).
	 */
	public boolean isFieldEnabled(FormFieldDefinition field, Locale locale) {
		if (disabledFields.contains(field.getName())) {
			return false;
		}
		return field.getEnabledDependency() == null || field.getEnabledDependency().isSatisfied(this, locale);
	}

	/**
	 * Nacte hodnoty poli z odeslaneho formulare. Nepouzita a zakazana pole se nemeni. Zaskrtavaci pole
	 * je zapnute, pokud byl odeslan jeho parametr; selectbox s vicenasobnym vyberem nese vsechny
	 * hodnoty, pole se souborem nahrany soubor. Formular bez definic poli prevezme vsechny parametry
	 * requestu mimo parametry s predponou "pp_", nahrane soubory jako soubory.
	 */
	public void loadFromRequest(GenericRequest request, WebFormDefinition webFormDefinition) {
		errorMessages.clear();
		if (webFormDefinition == null || webFormDefinition.getFieldList().isEmpty()) {
			Enumeration<?> names = request.getParameterNames();
			while (names != null && names.hasMoreElements()) {
				String name = String.valueOf(names.nextElement());
				if (name.startsWith("pp_")) {
					continue;
				}
				String[] values = request.getParameterValues(name);
				List<GenericUploadedFile> files = request.getUploadedFiles(name);
				if (files != null && !files.isEmpty()) {
					fields.put(name, files.size() > 1 ? files : files.get(0));
				} else {
					fields.put(name, values != null && values.length > 1 ? values : request.getParameter(name));
				}
			}
			return;
		}
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			String name = field.getName();
			if (unusedFields.contains(name) || disabledFields.contains(name)) {
				continue;
			}
			switch (field.getInputType()) {
				case FormFieldDefinition.INPUT_CHECKBOX:
					fields.putBoolean(name, request.getParameter(name) != null && !"false".equals(request.getParameter(name)));
					break;
				case FormFieldDefinition.INPUT_FILE:
					if (field.isAllowUploadMultipleFiles()) {
						List<GenericUploadedFile> files = request.getUploadedFiles(name);
						fields.put(name, files);
					} else {
						fields.put(name, request.getUploadedFile(name));
					}
					break;
				default:
					if (field.isAllowMultipleValues()) {
						String[] values = request.getParameterValues(name);
						fields.put(name, values == null ? new String[0] : values);
					} else {
						fields.put(name, request.getParameter(name));
					}
			}
		}
	}

	@Override
	public String toString() {
		return "WebFormData[" + formName + ", " + instanceID + ", fields=" + fields + "]";
	}
}
