/*
 * Looks its key up in the application resources each time it is evaluated, so the text follows the
 * caller's locale.
 */
package cz.zcu.validation.types;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormData;

import java.util.Locale;

/**
 * Lokalizovany text z resource bundlu aplikace ({@link ResourceInfo}) podle klice.
 */
public class ResourceInfoValue implements Value {

	private static final long serialVersionUID = 1L;

	private final String key;

	public ResourceInfoValue(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	@Override
	public String getStringValue(WebFormData formData, Locale locale) {
		// A null locale falls back to Czech; the form data is never read.
		return ResourceInfo.getResourceInfo(locale == null ? new Locale("cs") : locale).getString(key);
	}

	@Override
	public String toString() {
		// Printed as $(key), alongside the #(name) form used for field values.
		return "$(" + key + ")";
	}
}
