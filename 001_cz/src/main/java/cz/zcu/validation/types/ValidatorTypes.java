package cz.zcu.validation.types;

import cz.zcu.validation.FormFieldDefinition;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Typy poli formulare a prevody mezi textovou hodnotou pole a hodnotou daneho typu.
 */
public final class ValidatorTypes {

	/** Text. */
	public static final int TYPE_STRING = 0;
	/** Cele cislo (Integer). */
	public static final int TYPE_INTEGER = 1;
	/** Cele cislo (Long). */
	public static final int TYPE_LONG = 2;
	/** Datum, pripadne s casem (viz {@link FormFieldDefinition#isShowTimeInDate()}). */
	public static final int TYPE_DATE = 3;
	/** Desetinne cislo (Double). */
	public static final int TYPE_DOUBLE = 4;
	/** Logicka hodnota. */
	public static final int TYPE_BOOLEAN = 5;
	/** Nahrany soubor. */
	public static final int TYPE_FILE = 6;

	public static final String DATE_FORMAT = "d.M.yyyy";
	public static final String DATE_TIME_FORMAT = "d.M.yyyy H:mm";

	private ValidatorTypes() {
	}

	/**
	 * Prevede text na logickou hodnotu: "true", "A", "ano", "1", "on", "yes" jsou true; "false", "N",
	 * "ne", "0", "off", "no" a prazdny text jsou false (bez ohledu na velikost pismen).
	 */
	public static boolean booleanValue(String s) throws ValidatorTypeException {
		if (s == null) {
			return false;
		}
		String v = s.trim();
		if (v.length() == 0 || "false".equalsIgnoreCase(v) || "N".equalsIgnoreCase(v) || "ne".equalsIgnoreCase(v)
				|| "0".equals(v) || "off".equalsIgnoreCase(v) || "no".equalsIgnoreCase(v)) {
			return false;
		}
		if ("true".equalsIgnoreCase(v) || "A".equalsIgnoreCase(v) || "ano".equalsIgnoreCase(v) || "1".equals(v)
				|| "on".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v)) {
			return true;
		}
		throw new ValidatorTypeException("Neplatna logicka hodnota: " + s);
	}

	public static Long longValue(String s) throws ValidatorTypeException {
		if (isEmpty(s)) {
			return null;
		}
		try {
			return Long.valueOf(s.trim());
		} catch (NumberFormatException e) {
			throw new ValidatorTypeException("Neplatne cele cislo: " + s, e);
		}
	}

	public static Integer intValue(String s) throws ValidatorTypeException {
		if (isEmpty(s)) {
			return null;
		}
		try {
			return Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			throw new ValidatorTypeException("Neplatne cele cislo: " + s, e);
		}
	}

	public static Double doubleValue(String s) throws ValidatorTypeException {
		if (isEmpty(s)) {
			return null;
		}
		try {
			return Double.valueOf(s.trim().replace(',', '.').replace(" ", ""));
		} catch (NumberFormatException e) {
			throw new ValidatorTypeException("Neplatne cislo: " + s, e);
		}
	}

	/**
	 * Prevede text na datum. S casem se ocekava format {@value #DATE_TIME_FORMAT}, jinak
	 * {@value #DATE_FORMAT}; datum bez casu se prijme i u pole s casem.
	 */
	public static Date dateValue(String s, boolean withTime) throws ValidatorTypeException {
		if (isEmpty(s)) {
			return null;
		}
		String v = s.trim();
		if (withTime) {
			try {
				return strictFormat(DATE_TIME_FORMAT).parse(v);
			} catch (ParseException e) {
				// zkusi se datum bez casu
			}
		}
		try {
			return strictFormat(DATE_FORMAT).parse(v);
		} catch (ParseException e) {
			throw new ValidatorTypeException("Neplatne datum: " + s, e);
		}
	}

	/**
	 * Naformatuje datum pro pole formulare.
	 */
	public static String formatDate(Date date, boolean withTime) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(withTime ? DATE_TIME_FORMAT : DATE_FORMAT).format(date);
	}

	/**
	 * Vrati hodnotu pole v typu pole (viz konstanty TYPE_*).
	 */
	public static Object getValueOfType(String valueStr, int fieldType, FormFieldDefinition field) throws ValidatorTypeException {
		switch (fieldType) {
			case TYPE_INTEGER:
				return intValue(valueStr);
			case TYPE_LONG:
				return longValue(valueStr);
			case TYPE_DATE:
				return dateValue(valueStr, field != null && field.isShowTimeInDate());
			case TYPE_DOUBLE:
				return doubleValue(valueStr);
			case TYPE_BOOLEAN:
				return Boolean.valueOf(booleanValue(valueStr));
			default:
				return valueStr;
		}
	}

	/**
	 * Prevede hodnotu libovolneho typu na text pole formulare (datum podle definice pole, kolekce a
	 * pole hodnot jako text oddeleny carkou).
	 */
	public static String toStringValue(Object value, FormFieldDefinition field) {
		if (value == null) {
			return null;
		}
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof Date) {
			return formatDate((Date) value, field == null || field.isShowTimeInDate());
		}
		if (value instanceof DateTime) {
			return formatDate(((DateTime) value).toDate(), true);
		}
		if (value instanceof LocalDate) {
			return formatDate(((LocalDate) value).toDate(), false);
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toPlainString();
		}
		if (value instanceof String[]) {
			return String.join(",", (String[]) value);
		}
		if (value instanceof Collection) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (Collection<?>) value) {
				if (sb.length() > 0) {
					sb.append(',');
				}
				sb.append(toStringValue(o, field));
			}
			return sb.toString();
		}
		return String.valueOf(value);
	}

	private static SimpleDateFormat strictFormat(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
