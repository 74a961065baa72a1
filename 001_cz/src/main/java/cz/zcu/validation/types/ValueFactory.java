package cz.zcu.validation.types;

import cz.zcu.validation.ValidatorException;
import cz.zcu.validation.WebFormDefinition;

import org.dom4j.Element;

/**
 * Vytvari hodnoty ({@link Value}) z textove definice:
 * <ul>
 * <li><code>$(klic)</code> - lokalizovany text z resource bundlu ({@link ResourceInfoValue}),</li>
 * <li><code>#(pole)</code> - hodnota pole formulare ({@link FormFieldValue}),</li>
 * <li>cokoli jineho - konstanta ({@link ConstantValue}).</li>
 * </ul>
 */
public final class ValueFactory {

	private ValueFactory() {
	}

	/**
	 * Vytvori hodnotu z definice.
	 *
	 * @param definition textova definice
	 * @param webFormDefinition formular, ke kteremu hodnota patri
	 * @param element XML element definice (pro popis chyby)
	 * @throws ValidatorException pri neplatne definici
	 */
	public static Value getValueFromStringDefinition(String definition, WebFormDefinition webFormDefinition, Element element) throws ValidatorException {
		if (definition == null) {
			throw new ValidatorException("Chybi definice hodnoty" + describe(webFormDefinition, element));
		}
		String d = definition.trim();
		if (d.startsWith("$(") && d.endsWith(")")) {
			String key = d.substring(2, d.length() - 1).trim();
			if (key.length() == 0) {
				throw new ValidatorException("Prazdny klic resource v definici hodnoty '" + definition + "'" + describe(webFormDefinition, element));
			}
			return new ResourceInfoValue(key);
		}
		if (d.startsWith("#(") && d.endsWith(")")) {
			String fieldName = d.substring(2, d.length() - 1).trim();
			if (fieldName.length() == 0) {
				throw new ValidatorException("Prazdny nazev pole v definici hodnoty '" + definition + "'" + describe(webFormDefinition, element));
			}
			return new FormFieldValue(webFormDefinition, fieldName);
		}
		return new ConstantValue(definition);
	}

	/**
	 * Jako {@link #getValueFromStringDefinition(String, WebFormDefinition, Element)}, ale pro
	 * prazdnou definici (null nebo "") vraci null.
	 */
	public static Value getValueFromStringDefinitionEmptyNull(String definition, WebFormDefinition webFormDefinition, Element element) throws ValidatorException {
		if (definition == null || definition.length() == 0) {
			return null;
		}
		return getValueFromStringDefinition(definition, webFormDefinition, element);
	}

	private static String describe(WebFormDefinition webFormDefinition, Element element) {
		return " (formular: " + (webFormDefinition == null ? null : webFormDefinition.getName())
				+ (element == null ? "" : ", element: " + element.getName()) + ")";
	}
}
