package cz.zcu.validation.types;

import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDefinition;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Hodnoty poli formulare podle nazvu pole. Jednoduche hodnoty se drzi jako text (tak, jak prisly z
 * formulare), vicenasobne hodnoty jako <code>String[]</code>, nahrane soubory jako
 * {@link GenericUploadedFile}. Metody <code>putXxx</code>/<code>xxxValue</code> prevadeji
 * z a na typ pole.
 */
public class FieldMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public void putString(String name, String value) {
		put(name, value);
	}

	/**
	 * Textova hodnota pole; u vicenasobne hodnoty prvni hodnota, u jinych typu jejich text.
	 */
	public String stringValue(String name) {
		Object value = get(name);
		if (value instanceof String[]) {
			String[] values = (String[]) value;
			return values.length == 0 ? null : values[0];
		}
		if (value instanceof GenericUploadedFile) {
			return ((GenericUploadedFile) value).getFileName();
		}
		return ValidatorTypes.toStringValue(value, null);
	}

	public void putLong(String name, Long value) {
		put(name, value == null ? null : value.toString());
	}

	/**
	 * Hodnota pole jako Long; prazdne nebo neciselne pole vraci null.
	 */
	public Long longValue(String name) {
		try {
			return ValidatorTypes.longValue(stringValue(name));
		} catch (ValidatorTypeException e) {
			return null;
		}
	}

	public void putInt(String name, Integer value) {
		put(name, value == null ? null : value.toString());
	}

	/**
	 * Hodnota pole jako Integer; prazdne nebo neciselne pole vraci null.
	 */
	public Integer intValue(String name) {
		try {
			return ValidatorTypes.intValue(stringValue(name));
		} catch (ValidatorTypeException e) {
			return null;
		}
	}

	public void putBoolean(String name, boolean value) {
		put(name, Boolean.toString(value));
	}

	/**
	 * Hodnota pole jako boolean; prazdne nebo neplatne pole je false.
	 */
	public boolean booleanValue(String name) {
		try {
			return ValidatorTypes.booleanValue(stringValue(name));
		} catch (ValidatorTypeException e) {
			return false;
		}
	}

	/**
	 * Ulozi datum ve formatu pole (s casem, pokud ho pole zobrazuje).
	 */
	public void putDate(String name, Date value, FormFieldDefinition field) {
		put(name, ValidatorTypes.formatDate(value, field != null && field.isShowTimeInDate()));
	}

	public void putDateTime(String name, DateTime value) {
		put(name, value == null ? null : ValidatorTypes.formatDate(value.toDate(), true));
	}

	/**
	 * Hodnota pole jako datum; prazdne nebo neplatne pole vraci null.
	 */
	public Date dateValue(String name, FormFieldDefinition field) {
		try {
			return ValidatorTypes.dateValue(stringValue(name), field != null && field.isShowTimeInDate());
		} catch (ValidatorTypeException e) {
			return null;
		}
	}

	/**
	 * Vsechny hodnoty pole s vicenasobnym vyberem (jednoducha hodnota je pole o jednom prvku, chybejici
	 * prazdne pole).
	 */
	public String[] multipleValue(String name) {
		Object value = get(name);
		if (value == null) {
			return new String[0];
		}
		if (value instanceof String[]) {
			return (String[]) value;
		}
		if (value instanceof Collection) {
			return multipleFromCollection((Collection<?>) value);
		}
		return new String[] { stringValue(name) };
	}

	/**
	 * Nahrany soubor pole, nebo null.
	 */
	public GenericUploadedFile uploadedFileValue(String name) {
		Object value = get(name);
		if (value instanceof GenericUploadedFile) {
			return (GenericUploadedFile) value;
		}
		if (value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) instanceof GenericUploadedFile) {
			return (GenericUploadedFile) ((List<?>) value).get(0);
		}
		return null;
	}

	/**
	 * Nacte hodnoty poli z vlastnosti beanu stejneho jmena (pole, pro ktera bean vlastnost nema,
	 * zustanou beze zmeny). Formular bez definic poli (jako v {@link WebFormData#loadFromRequest})
	 * prevezme vsechny jednoduche vlastnosti beanu (text, cislo, datum, logicka hodnota).
	 */
	public void loadFromBean(Object bean, WebFormData formData, WebFormDefinition webFormDefinition) {
		if (bean == null) {
			return;
		}
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
		if (webFormDefinition == null || webFormDefinition.getFieldList().isEmpty()) {
			for (java.beans.PropertyDescriptor property : wrapper.getPropertyDescriptors()) {
				String name = property.getName();
				if (!wrapper.isReadableProperty(name) || !wrapper.isWritableProperty(name)) {
					continue;
				}
				Object value = wrapper.getPropertyValue(name);
				if (value instanceof Boolean) {
					putBoolean(name, (Boolean) value);
				} else if (value == null || value instanceof CharSequence || value instanceof Number || value instanceof Date || value instanceof DateTime) {
					put(name, ValidatorTypes.toStringValue(value, null));
				}
			}
			return;
		}
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			String name = field.getName();
			if (!wrapper.isReadableProperty(name)) {
				continue;
			}
			Object value = wrapper.getPropertyValue(name);
			if (value instanceof String[] || (value instanceof Collection && field.isAllowMultipleValues())) {
				put(name, value instanceof String[] ? value : multipleFromCollection((Collection<?>) value));
			} else if (value instanceof Boolean) {
				putBoolean(name, (Boolean) value);
			} else {
				put(name, ValidatorTypes.toStringValue(value, field));
			}
		}
	}

	/**
	 * Ulozi hodnoty poli do vlastnosti beanu stejneho jmena, prevedene na typ vlastnosti (pole
	 * nepouzita ve formulari a pole bez zapisovatelne vlastnosti se preskoci).
	 *
	 * @throws IllegalArgumentException pokud hodnotu nelze prevest na typ vlastnosti
	 */
	public void saveToBean(Object bean, WebFormData formData, WebFormDefinition webFormDefinition) {
		if (bean == null) {
			return;
		}
		BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
		if (webFormDefinition == null || webFormDefinition.getFieldList().isEmpty()) {
			// formular bez definic poli: vsechna pole, ktera bean muze prevzit
			for (String name : new java.util.ArrayList<String>(keySet())) {
				if (!wrapper.isWritableProperty(name) || (formData != null && formData.getUnusedFields().contains(name))) {
					continue;
				}
				try {
					wrapper.setPropertyValue(name, convert(name, wrapper.getPropertyType(name), null));
				} catch (ValidatorTypeException e) {
					throw new IllegalArgumentException("Pole " + name + ": " + e.getMessage(), e);
				}
			}
			return;
		}
		for (FormFieldDefinition field : webFormDefinition.getFieldList()) {
			String name = field.getName();
			if (formData != null && formData.getUnusedFields().contains(name)) {
				continue;
			}
			if (!wrapper.isWritableProperty(name)) {
				continue;
			}
			Class<?> type = wrapper.getPropertyType(name);
			try {
				wrapper.setPropertyValue(name, convert(name, type, field));
			} catch (ValidatorTypeException e) {
				throw new IllegalArgumentException("Pole " + name + ": " + e.getMessage(), e);
			}
		}
	}

	private Object convert(String name, Class<?> type, FormFieldDefinition field) throws ValidatorTypeException {
		Object raw = get(name);
		if (type == null || type.isInstance(raw)) {
			return raw;
		}
		String s = stringValue(name);
		if (type == String.class) {
			return s;
		}
		if (type == String[].class) {
			return multipleValue(name);
		}
		if (type == Long.class || type == long.class) {
			Long l = ValidatorTypes.longValue(s);
			return (l == null && type.isPrimitive()) ? Long.valueOf(0) : l;
		}
		if (type == Integer.class || type == int.class) {
			Integer i = ValidatorTypes.intValue(s);
			return (i == null && type.isPrimitive()) ? Integer.valueOf(0) : i;
		}
		if (type == Double.class || type == double.class) {
			Double d = ValidatorTypes.doubleValue(s);
			return (d == null && type.isPrimitive()) ? Double.valueOf(0) : d;
		}
		if (type == BigDecimal.class) {
			Double d = ValidatorTypes.doubleValue(s);
			return d == null ? null : BigDecimal.valueOf(d);
		}
		if (type == Boolean.class || type == boolean.class) {
			return Boolean.valueOf(ValidatorTypes.booleanValue(s));
		}
		if (Date.class.isAssignableFrom(type)) {
			return ValidatorTypes.dateValue(s, field != null && field.isShowTimeInDate());
		}
		if (type == DateTime.class) {
			Date d = ValidatorTypes.dateValue(s, true);
			return d == null ? null : new DateTime(d);
		}
		return s;
	}

	private static String[] multipleFromCollection(Collection<?> col) {
		String[] result = new String[col.size()];
		int i = 0;
		for (Object o : col) {
			result[i++] = ValidatorTypes.toStringValue(o, null);
		}
		return result;
	}
}
