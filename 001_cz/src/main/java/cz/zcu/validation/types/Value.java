package cz.zcu.validation.types;

import cz.zcu.validation.WebFormData;

import java.io.Serializable;
import java.util.Locale;

/**
 * Hodnota pouzivana v definici formulare (titulek, napoveda, vychozi hodnota, operand validatoru).
 * Hodnota se vyhodnocuje az nad konkretnimi daty formulare a v konkretnim jazyce.
 */
public interface Value extends Serializable {

	/**
	 * Vrati textovou hodnotu.
	 *
	 * @param formData data formulare (muze byt null, pokud hodnota na datech nezavisi)
	 * @param locale jazyk (null = cestina)
	 * @return hodnota, muze byt null
	 */
	String getStringValue(WebFormData formData, Locale locale);
}
