package cz.zcu.validation.types;

import cz.zcu.validation.WebFormData;

import java.util.Locale;

/**
 * Konstantni hodnota v cestine a anglictine. Pro cestinu a slovenstinu (i pro neuvedeny jazyk) se
 * pouzije ceska hodnota, jinak anglicka; chybi-li anglicka, pouzije se ceska.
 */
public class LocalizedConstantValue implements Value {

	private static final long serialVersionUID = 1L;

	private final String valueCs;
	private final String valueEn;

	public LocalizedConstantValue(String valueCs, String valueEn) {
		this.valueCs = valueCs;
		this.valueEn = valueEn;
	}

	public String getValueCs() {
		return valueCs;
	}

	public String getValueEn() {
		return valueEn;
	}

	@Override
	public String getStringValue(WebFormData formData, Locale locale) {
		if (locale == null || "cs".equals(locale.getLanguage()) || "sk".equals(locale.getLanguage())) {
			return valueCs;
		}
		return valueEn == null ? valueCs : valueEn;
	}

	@Override
	public String toString() {
		return valueCs;
	}
}
