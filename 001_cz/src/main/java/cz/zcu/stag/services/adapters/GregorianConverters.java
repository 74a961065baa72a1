/*
 * Static helpers that convert between XMLGregorianCalendar and java.util.Date or Joda DateTime; a
 * null input gives a null result in each direction.
 */
package cz.zcu.stag.services.adapters;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class GregorianConverters {

    public static Date xmlGregorianCalendarToDate(XMLGregorianCalendar xmlGregorianCalendar) {
        return xmlGregorianCalendar == null ? null : xmlGregorianCalendar.toGregorianCalendar().getTime();
    }

    public static DateTime xmlGregorianCalendarToDateTime(XMLGregorianCalendar xmlGregorianCalendar) {
        return xmlGregorianCalendar == null ? null :
                new DateTime(xmlGregorianCalendar.toGregorianCalendar().getTime());
    }

	/**
	 * 
	 * @param datum	XMLGregorianCalendar s datem
	 * @param cas XMLGregorianCalendar s casem
	 * @return DateTime kombinaci data a casu, null pokud datum == null
	 */
	public static DateTime xmlGregorianCalendarsToDateTime(XMLGregorianCalendar datum, XMLGregorianCalendar cas) {
		if(datum == null) return null;
		// Only the calendar date of datum is kept, taken in the default time zone.
		LocalDate localDate = new LocalDate(datum.toGregorianCalendar().getTime());
		if(cas == null)
		{
			return localDate.toDateTimeAtStartOfDay();
		} else {
			// Only the time of day of cas is kept: datum 2021-03-05 with cas 14:30 on any day
			// gives 2021-03-05T14:30 in the default zone.
			LocalTime localTime = new LocalTime(cas.toGregorianCalendar().getTime());
			return localDate.toDateTime(localTime);
		}
	}

    /**
     * Created on the first call to dateToXmlGregorianCalendar and reused after that.
     */
    private static DatatypeFactory factory = null;

    public static XMLGregorianCalendar dateToXmlGregorianCalendar(Date date) {
        if (date == null) return null;
        try {
            if (factory == null)
                factory = DatatypeFactory.newInstance();

            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            XMLGregorianCalendar xmlGregorianCalendar = factory.newXMLGregorianCalendar(calendar);
            // Clearing the zone and the fractional seconds makes the value print as a local
            // date-time to whole seconds, e.g. 2021-03-05T14:30:15 with no offset.
            xmlGregorianCalendar.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
            xmlGregorianCalendar.setFractionalSecond(null);
            return xmlGregorianCalendar;
        } catch (DatatypeConfigurationException e) {
            // If the factory cannot be created, the method returns null instead of throwing.
            return null;
        }
    }
}
