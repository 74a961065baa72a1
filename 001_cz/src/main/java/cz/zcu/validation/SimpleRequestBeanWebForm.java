package cz.zcu.validation;

import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.Map;

import org.springframework.util.ClassUtils;

/**
 * Vyhledavaci formular, ktery odeslane hodnoty predava strance jako parametry renderu: kazde pole
 * jako <code>&lt;predpona&gt;&lt;nazev pole&gt;</code> a navic
 * <code>&lt;predpona&gt;paramsSet=true</code>. Stranka z nich sestavi vyhledavaci bean (napr.
 * {@link cz.zcu.util.text.BeanUrlParamsUtils#loadBeanPropertiesFromUrlParamsMap}). Predpona je
 * nazev tridy formulare bez pripony "SearchForm" (resp. "Form") s podtrzitkem, napr.
 * SchvalovaniTypSearchForm -&gt; "SchvalovaniTyp_".
 *
 * @param <SessionBeanClass> trida session beanu portletu
 */
public abstract class SimpleRequestBeanWebForm<SessionBeanClass extends Serializable> extends WebForm<SessionBeanClass> {

	public static final String PARAMS_SET_SUFFIX = "paramsSet";

	/**
	 * Cil presmerovani po odeslani formulare (stranka s vysledky).
	 */
	protected abstract GenericDestination doGetMyDestination(WebFormData formData, FormPerformInput<SessionBeanClass> performInput);

	/**
	 * Predpona parametru renderu (viz popis tridy).
	 */
	protected String getParamsPrefix() {
		String simpleName = ClassUtils.getUserClass(getClass()).getSimpleName();
		if (simpleName.endsWith("SearchForm")) {
			simpleName = simpleName.substring(0, simpleName.length() - "SearchForm".length());
		} else if (simpleName.endsWith("Form")) {
			simpleName = simpleName.substring(0, simpleName.length() - "Form".length());
		}
		return simpleName + "_";
	}

	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<SessionBeanClass> formPerformInput) {
		GenericDestination destination = doGetMyDestination(formData, formPerformInput);
		if (destination == null) {
			return null;
		}
		String prefix = getParamsPrefix();
		for (Map.Entry<String, Object> entry : formData.getFields().entrySet()) {
			String value = formData.getFields().stringValue(entry.getKey());
			if (value != null) {
				destination = destination.setRenderParameter(prefix + entry.getKey(), value);
			}
		}
		return destination.setRenderParameter(prefix + PARAMS_SET_SUFFIX, "true");
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<SessionBeanClass> formPerformInput) {
		return doGetMyDestination(formData, formPerformInput);
	}
}
