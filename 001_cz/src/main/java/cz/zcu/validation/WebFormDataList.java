package cz.zcu.validation;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericSession;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Data vsech instanci webovych formularu uzivatele, ulozena v session (aplikacni scope) pod klicem
 * {@link #SESSION_KEY}.
 */
public class WebFormDataList implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String SESSION_KEY = WebFormDataList.class.getName();

	private static final String KEY_DELIMITER = "#";

	private final Map<String, WebFormData> data = new LinkedHashMap<String, WebFormData>();

	/**
	 * Vrati seznam ze session; pokud v session neni, vytvori ho a ulozi.
	 */
	public static WebFormDataList loadFromSession(GenericRequest request) {
		GenericSession session = request.getSession(true);
		synchronized (WebFormDataList.class) {
			Object o = session.getAttributeAppScope(SESSION_KEY);
			if (o instanceof WebFormDataList) {
				return (WebFormDataList) o;
			}
			WebFormDataList list = new WebFormDataList();
			session.setAttributeAppScope(SESSION_KEY, list);
			return list;
		}
	}

	private static String key(String formName, String instanceID) {
		return formName + KEY_DELIMITER + (instanceID == null ? "" : instanceID);
	}

	/**
	 * Vrati data instance formulare.
	 *
	 * @param webForm formular
	 * @param instanceID ID instance (null = jedina instance)
	 * @param create neexistujici data vytvorit (s vychozimi hodnotami poli)
	 * @return data, nebo null, pokud neexistuji a create je false
	 */
	public WebFormData getFormData(WebForm<?> webForm, String instanceID, boolean create) {
		return getFormData(webForm.getName(), webForm.getWebFormDefinition(), instanceID, create);
	}

	/**
	 * Vrati data instance formulare daneho nazvu (viz {@link #getFormData(WebForm, String, boolean)}).
	 */
	public WebFormData getFormData(String formName, WebFormDefinition webFormDefinition, String instanceID, boolean create) {
		return getFormData(formName, webFormDefinition, instanceID, create, null);
	}

	/**
	 * Jako {@link #getFormData(WebForm, String, boolean)}, vychozi hodnoty poli novych dat v jazyce
	 * uzivatele (resourceInfo, null = cestina); session bean stranky hodnoty poli neurcuje.
	 */
	public WebFormData getFormData(WebForm<?> webForm, String instanceID, boolean create, Object sessionBean, ResourceInfo resourceInfo) {
		return getFormData(webForm.getName(), webForm.getWebFormDefinition(), instanceID, create,
				resourceInfo == null ? null : resourceInfo.getLocale());
	}

	private synchronized WebFormData getFormData(String formName, WebFormDefinition webFormDefinition, String instanceID, boolean create, Locale locale) {
		String key = key(formName, instanceID);
		WebFormData formData = data.get(key);
		if (formData == null && create) {
			formData = new WebFormData(formName, instanceID);
			formData.loadFieldDefaults(webFormDefinition, locale);
			data.put(key, formData);
		}
		return formData;
	}

	/**
	 * Odstrani data jedne instance formulare.
	 */
	public synchronized void removeFormData(String formName, String instanceID) {
		data.remove(key(formName, instanceID));
	}

	/**
	 * Odstrani data vsech instanci formulare daneho nazvu.
	 */
	public synchronized void removeAllDataForForm(String formName) {
		String prefix = formName + KEY_DELIMITER;
		for (Iterator<String> it = data.keySet().iterator(); it.hasNext();) {
			if (it.next().startsWith(prefix)) {
				it.remove();
			}
		}
	}

	/**
	 * Odstrani data vsech formularu.
	 */
	public synchronized void removeAllData() {
		data.clear();
	}
}
