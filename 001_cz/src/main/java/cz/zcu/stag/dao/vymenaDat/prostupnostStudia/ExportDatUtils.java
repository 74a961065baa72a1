package cz.zcu.stag.dao.vymenaDat.prostupnostStudia;

import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.IdLangAttr;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.IzoLangAttr;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.LangAttr;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.TypeAttr;
import cz.zcu.util.text.TextUtils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class ExportDatUtils {
	
	private static final Logger logger = Logger.getLogger(ExportDatUtils.class);
	/**
	 * Read once when the class loads, so later changes to the log level are not seen.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String LANG_CZ = TextUtils.LOCALE_CZ.getLanguage();
	public static final String LANG_EN = TextUtils.LOCALE_EN.getLanguage();
	
	/**
	 * A null value gives null, never an attribute with only the type set. The same rule holds for
	 * the helpers below.
	 */
	static TypeAttr getTypeValue(String type, String value) {
		if (value==null) return null;
		
		TypeAttr typeAttr = new TypeAttr();
		typeAttr.setType(type);
		typeAttr.setValue(value);
		return typeAttr;
	}
	
	static IdLangAttr getIdLangAttrValue(String id, String lang, String value) {
		if (value==null) return null;
		
		IdLangAttr idLangAttr = new IdLangAttr();
		idLangAttr.setId(id);
		idLangAttr.setLang(lang);
		idLangAttr.setValue(value);
		return idLangAttr;
	}
	
	static IzoLangAttr getIzoLangValue(String izo, String lang, String value) {
		if (value==null) return null;
		
		IzoLangAttr izoLangAttr = new IzoLangAttr();
		izoLangAttr.setIzo(izo);
		izoLangAttr.setLang(lang);
		izoLangAttr.setValue(value);
		return izoLangAttr;
	}
	
	static LangAttr getLangValue(String lang, String value) {
		if (value==null) return null;
		
		LangAttr langAttrElem = new LangAttr();
		langAttrElem.setLang(lang);
		langAttrElem.setValue(value);
		return langAttrElem;
	}
	
	/**
	 * Prevede Date na XMLGregorianCalendar bez casove zony
	 * @param date prevadene datum
	 * @return datum nebo null, pokud je date null nebo prevod selze
	 */
	static XMLGregorianCalendar getDate(Date date) {
		if (date!=null) {
			try {
				GregorianCalendar gc = new GregorianCalendar();
				gc.setTime(date);
				XMLGregorianCalendar xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
				// Drops the zone offset, so the output holds only the local date and time.
				xcal.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
				return xcal;
			} catch (DatatypeConfigurationException e) {
				logger.error("Export dat - chyba pri tvorbe datumu: " + date, new Object[]{e});
			}	
		}
		return null;
	}
	
	/**
	 * Unlike the Date overload, this has no null check, so a null argument throws
	 * NullPointerException.
	 */
	static XMLGregorianCalendar getDate(LocalDateTime localDateTime) {
		try {
			XMLGregorianCalendar xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(GregorianCalendar.from(localDateTime.atZone(ZoneId.systemDefault())));
			// Resets the time without a fractional second; for example 10:15:30.5 becomes
			// 10:15:30. The system default zone offset stays.
			xcal.setTime(localDateTime.getHour(), localDateTime.getMinute(), localDateTime.getSecond());
			return xcal;
		} catch (DatatypeConfigurationException e) {
			logger.error("Export dat - chyba pri tvorbe datumu: " + localDateTime, new Object[]{e});
		}
		return null;
	}
	
	static BigInteger getBigInteger(int number) {
		// Zero maps to null, so a 0 value is never exported as a number.
		return number!=0 ? BigInteger.valueOf(number) : null;
	}
	
	static BigInteger getBigInteger(long number) {
		return number!=0 ? BigInteger.valueOf(number) : null;
	}
	
	/**
	 * True, pokud v danem objektu neni zadny z parametru alespon neprazdny/nenulovy
	 *   - tj kdyz jsou vsechny nejake prazdne listy, vraci se true, protoze to znamena, ze budou vypsany jako prazdne
	 * @param obj objekt, ktery je zkouman
	 * @return true, pokud je objekt prazdny nebo pri chybe reflexe
	 */
	static boolean isObjectEmpty(Object obj) {
		try {
			// Stopping at Object leaves out getClass, which would otherwise make every object
			// non-empty.
			BeanInfo beanInfo = Introspector.getBeanInfo(obj.getClass(), Object.class);
			PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
			l1: for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
				Method getter = propertyDescriptor.getReadMethod();
				// A property without a getter leaves getter null, and the NullPointerException
				// that follows is not caught below. A null obj fails the same way at getClass.
				Object invoke = getter.invoke(obj);
				if (invoke != null) {					
					// List se povazuje za prazdny, pokud nema prvky, nebo jsou vsechny jeho prvky NULL
					if (invoke instanceof List) {
						 List<?> list = (List<?>)invoke;
						 if (list.isEmpty()) {
							 continue l1; // rovnou ber dalsi property
						 }
						 // A list that holds only nulls counts as empty, just like a list with no
						 // items.
						 for (Object object : list) {
							if (object != null) {
								return false;
							}
						}
						continue l1;
					}
					
					return false; // jakakoliv jina nenulova hodnota (i "") znamena neprazdny objekt
				}
			}
			return true;
		} catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
			logger.error("Export dat - chyba pri reflexi: " + obj, new Object[]{e});
		}
		
		// A reflection failure is logged, and the object is then treated as empty.
		return true;
	}
}
