/*
 * Converts between java.util.Date and the d.M.yyyy string in XMLDateType. Reading accepts a bare
 * date, or a date with an H:mm time, and returns midnight of that day in the default time zone.
 * Writing prints only the date, and a null Date is written as an XMLDateType with no value.
 * printDate renders a Date separately in XML Schema date form.
 */
package cz.zcu.stag.services.adapters;

import cz.zcu.portlets.HelperFunctions;

import java.util.Calendar;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OnlyDateAdapter extends XmlAdapter<XMLDateType, Date> {

    //Ctena hodnota D.M.YYYY, pripadne D.M.YYYY H:MI
    //Zapisovany format D.M.YYYY

    public static final FastDateFormat format = FastDateFormat.getInstance("d.M.yyyy");
    public static final DateTimeFormatter jodaFormat = DateTimeFormat.forPattern("d.M.yyyy");
    public static final DateTimeFormatter jodaFormatFull = DateTimeFormat.forPattern("d.M.yyyy H:mm");

    public static String printDate(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Formats from a Calendar set to dt in the default zone and locale.
        return DatatypeConverter.printDate(cal);
    }

    @Override
    public Date unmarshal(XMLDateType v) throws Exception {
    	try {
            if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
                return null;
            } else {
            	DateTime d = jodaFormat.parseDateTime(v.value.trim());
                return d.toDate();
            }
        } catch (Exception e) {
            try{
            	// This is the second attempt, made after the date-only parse fails; "5.3.2021
            	// 14:30" ends up as the Date for 5 March 2021 00:00.
            	DateTime tmpDate = jodaFormatFull.parseDateTime(v.value.trim());
            	DateTime d = new LocalDate(tmpDate).toDateTimeAtStartOfDay();
            	return d.toDate();
            } catch (Exception ex) {
            	// If both attempts fail, an IllegalArgumentException is raised with the date-only
            	// failure as its cause.
            	throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'd.M.yyyy', received String was: '" + v.value.trim() + "'", e);
            }                     
        }
    }

    @Override
    public XMLDateType marshal(Date v) throws Exception {
        try {
        	//datum muze byt null
            return new XMLDateType(v == null ? null : format.format(v));
        } catch (Exception e) {
            throw new RuntimeException("Problem while marshalling date '" + v + "'", e);
        }
    }
}
