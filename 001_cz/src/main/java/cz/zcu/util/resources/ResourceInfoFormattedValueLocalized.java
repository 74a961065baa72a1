package cz.zcu.util.resources;

import cz.zcu.util.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;

/**
 * Objekt noseci prelokalizovatelny retezec definovany podle indexu properties souboru s retezci,
 * naformatovany podle message formatu s danymi parametry.
 *
 * Parametry typu {@link ValueLocalized} se pred formatovanim prelozi do pozadovaneho jazyka.
 */
public class ResourceInfoFormattedValueLocalized extends ResourceInfoValueLocalized {

	private static final long serialVersionUID = 2861957412316024547L;

	/**
	 * parametry message formatu
	 */
	protected Object[] params;

	public ResourceInfoFormattedValueLocalized() {
	}

	public ResourceInfoFormattedValueLocalized(final String key, final Object... params) {
		super(key);
		this.params = params;
	}

	@Override
	public String getValueCs() {
		return getValueLang(TextUtils.LOCALE_CZ);
	}

	@Override
	public String getValueEn() {
		return getValueLang(TextUtils.LOCALE_EN);
	}

	@Override
	public String getValueLang(final Locale lc) {
		return ResourceInfo.getResourceInfo(lc).getFormattedString(key, localizeParams(lc));
	}

	private Object[] localizeParams(final Locale lc) {
		if (params == null) {
			return new Object[0];
		}
		Object[] result = new Object[params.length];
		for (int i = 0; i < params.length; i++) {
			if (params[i] instanceof ValueLocalized) {
				result[i] = ((ValueLocalized) params[i]).getValueLang(lc);
			} else {
				result[i] = params[i];
			}
		}
		return result;
	}

	@Override
	public boolean equals(final Object o) {
		return super.equals(o) && Arrays.equals(params, ((ResourceInfoFormattedValueLocalized) o).params);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Arrays.hashCode(params);
	}
}
