package cz.zcu.util.text;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.UrlUTF8Encoder;

import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.convert.ConversionService;
import org.springframework.format.support.DefaultFormattingConversionService;

public abstract class BeanUrlParamsUtils {

	private static final Logger logger = Logger.getLogger(BeanUrlParamsUtils.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * One shared service turns values into text on store and text back into values on load, so a
	 * stored bean reloads with the same formats.
	 */
	public static final ConversionService CONVERSION_SERVICE = new DefaultFormattingConversionService();

	/** Defaultne: kvuli {@link Object#getClass()}. */
	public static final Set<String> DEFAULT_IGNORED_PROPERTIES = Set.of("class");

	/**
	 * Uloží properties z dané třídy jako parametry URL. Hodnoty uloží URL-encoded. Hodnota null se neuloží vubec (=> je
	 * jako nezadaná).
	 *
	 * @param bean
	 *            - do URL chci ukládat hodnoty tohoto bean
	 * @param propertyNamePrefix
	 *            - jméno (prefix) parametru v URL, cca "entryForm."
	 *
	 * @return - URL text, napr. "entryForm.ageMin=2&entryForm.ageMax=25"
	 */
	public static String storeBeanPropertiesAsUrlGetParams(Object bean, String propertyNamePrefix) {
		return storeBeanPropertiesAsUrlGetParams(bean, propertyNamePrefix, DEFAULT_IGNORED_PROPERTIES);
	}

	/**
	 * Uloží properties z dané třídy jako parametry URL. Hodnoty uloží URL-encoded. Hodnota null se neuloží vubec (=> je
	 * jako nezadaná).
	 *
	 * @param bean
	 *            - do URL chci ukládat hodnoty tohoto bean
	 * @param propertyNamePrefix
	 *            - jméno (prefix) parametru v URL, cca "entryForm."
	 * @param ignoredProperties
	 *            - které properties bean vynechat (null nebo prázdná množina znamená neignorovat žádné)
	 *
	 * @return - URL text, napr. "entryForm.ageMin=2&entryForm.ageMax=25"
	 */
	public static String storeBeanPropertiesAsUrlGetParams(Object bean, String propertyNamePrefix,
			Set<String> ignoredProperties) {
		// Parameter order follows HashMap iteration, so it is not stable between runs or beans.
		final Map<String, String> map = storeBeanPropertiesAsUrlParamsMap(bean, propertyNamePrefix, ignoredProperties);
		final StringBuilder build = new StringBuilder(256);

		// klice mapy uz prefix obsahuji
		for (final Map.Entry<String, String> entry : map.entrySet()) {
			// Null values are already dropped, so every entry becomes exactly one name=value pair.
			attachUrlPart(build, entry.getKey(), entry.getValue());
		}

		return build.toString();
	}

	/**
	 * Uloží properties z dané třídy jako parametry URL formy v mapě, kterou vrací.
	 *
	 * @param bean
	 *            - do URL chci ukládat hodnoty tohoto bean
	 * @param propertyNamePrefix
	 *            - jméno (prefix) parametru v URL, cca "entryForm."
	 *
	 * @return mapa "prefix + jméno property" - hodnota převedená na text
	 */
	public static Map<String, String> storeBeanPropertiesAsUrlParamsMap(Object bean, String propertyNamePrefix) {
		return storeBeanPropertiesAsUrlParamsMap(bean, propertyNamePrefix, DEFAULT_IGNORED_PROPERTIES);
	}

	/**
	 * Uloží properties z dané třídy jako parametry URL formy v mapě, kterou vrací.
	 *
	 * @param bean
	 *            - do URL chci ukládat hodnoty tohoto bean.
	 * @param propertyNamePrefix
	 *            - jméno (prefix) parametru v URL, cca "entryForm.".
	 * @param ignoredProperties
	 *            - které properties bean vynechat (null nebo prázdná množina znamená neignorovat žádné).
	 *
	 * @return mapa "prefix + jméno property" - hodnota převedená na text
	 */
	public static Map<String, String> storeBeanPropertiesAsUrlParamsMap(Object bean, String propertyNamePrefix,
			Set<String> ignoredProperties) {
		// A null bean gives an immutable empty map; a null prefix is treated as empty.
		if (bean == null) {
			return Collections.emptyMap();
		}
		if (propertyNamePrefix == null) {
			propertyNamePrefix = "";
		}

		final BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
		final PropertyDescriptor[] propertyDescriptors = beanWrapper.getPropertyDescriptors();
		// Twice the property count keeps the map below the default load factor, so it never
		// rehashes while filling.
		final Map<String, String> result = new HashMap<>(propertyDescriptors.length * 2);

		for (final PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			final String name = propertyDescriptor.getName();
			if ((ignoredProperties == null) || !ignoredProperties.contains(name)) {
				final Object value = beanWrapper.getPropertyValue(name);
				// hodnota null se neukládá
				if (value != null) {
					result.put(propertyNamePrefix + name, CONVERSION_SERVICE.convert(value, String.class));
				}
			}
		}

		return result;
	}

	/**
	 * Načte bean z hodnot daných v parametru metody. Konverze hodnot proběhne dle cílového typu.
	 *
	 * @param urlParams mapa "prefix + jméno property" - hodnota
	 * @param bean
	 * @param propertyNamePrefix
	 *
	 * @return předaný bean naplněný hodnotami z parametru
	 */
	public static Object loadBeanPropertiesFromUrlParamsMap(Map<String, Object> urlParams, Object bean, String propertyNamePrefix) {
		return loadBeanPropertiesFromUrlParamsMap(urlParams, bean, propertyNamePrefix, DEFAULT_IGNORED_PROPERTIES);
	}

	/**
	 * Načte bean z hodnot daných v parametru metody.
	 *
	 * @param urlParams
	 *            mapa "prefix + jméno property" - hodnota.
	 * @param bean
	 *            Objekt, do kterého jsou naplněny hodnoty
	 * @param propertyNamePrefix
	 *            Prefix jména property v urlParams.
	 * @param ignoredProperties
	 *            které properties bean vynechat (null nebo prázdná množina znamená neignorovat žádné)
	 *
	 * @return předaný bean naplněný hodnotami z parametru
	 */
	public static Object loadBeanPropertiesFromUrlParamsMap(
			final Map<String, Object> urlParams,
			final Object bean,
			String propertyNamePrefix,
			Set<String> ignoredProperties
			)
	{

		// With no bean or no map, the bean is returned untouched.
		if ((bean == null) || (urlParams == null)) {
			return bean;
		}
		if (propertyNamePrefix == null) {
			propertyNamePrefix = "";
		}

		final BeanWrapperImpl beanWrapper = new BeanWrapperImpl(bean);
		PropertyDescriptor propertyDescriptors[] = beanWrapper.getPropertyDescriptors();

		for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			final String name = propertyDescriptor.getName();
			if ((ignoredProperties == null) || !ignoredProperties.contains(name)) {
				// A property with no key in urlParams is still written, with the conversion of
				// null. Loading therefore clears values the map does not hold.
				final Object objVal = urlParams.get(propertyNamePrefix + name);
				String value = null;
				// Accepts a plain string, a request-style String[] or any other object through its
				// toString.
				if (objVal instanceof String strVal) {
					value = strVal;
				} else if (objVal instanceof String[] arrVal && (arrVal.length >= 1)) {
						// je-li zadáno více hodnot, bere se prvek s indexem 0.
						value = arrVal[0];
				} else if (objVal != null) {
					value = objVal.toString();
				}

				// The text "null" counts as a missing value.
				if ("null".equals(value)) {
					value = null;
				}
				// A failed conversion, or a property that cannot be written (such as a read-only
				// one), is only logged. The remaining properties are still loaded.
				try {
					final Object convert = CONVERSION_SERVICE.convert(value, propertyDescriptor.getPropertyType());
					beanWrapper.setPropertyValue(name, convert);
				} catch (Exception e) {
					logger.errorNoMessage("Chyba pri konverzi. Zdroj: '" + value + "', ocekavany typ: "
							+ propertyDescriptor.getPropertyType(), e);
				}
			}
		}
		return bean;
	}

	/**
	 * Přidá k danému textu parametr ve formátu URL.
	 *
	 * Parametr "nazev" se do prázdného build přidá jako "nazev=hodnota". Když je build naplněn, tak "neco&nazev=hodnota".
	 * Hodnota se před uložením do textu převede na text a URL-encoding.
	 *
	 * @param build
	 *            - StringBuilder, do ktereho se zapisuje text URL.
	 * @param nazev
	 *            - jméno parametru v URL.
	 * @param value
	 *            - hodnota - převede se na text pomocí {@link #CONVERSION_SERVICE}. Je-li <code>null</code>, nevkládá do URL.
	 */
	public static void attachUrlPart(StringBuilder build, String nazev, Object value) {
		if (value == null) {
			return;
		}
		// '&' goes in whenever build is non-empty, so build should hold only query parameters. For
		// example, "a=1" plus ("b", 2) gives "a=1&b=2".
		if (build.length() > 0) {
			build.append("&");
		}
		// Name and value both go through UrlUTF8Encoder here, so callers pass them unencoded.
		build.append(UrlUTF8Encoder.encode(nazev));
		build.append("=");
		String valStr = CONVERSION_SERVICE.convert(value, String.class);
		build.append(UrlUTF8Encoder.encode(valStr));
	}
}
