/*
 * Converts between java.util.Date and an HH:mm time string in XMLDateType. Null, empty or
 * whitespace-only text is read as null, and a null Date is written as an XMLDateType with no
 * value.
 */
package cz.zcu.stag.services.adapters;

import cz.zcu.portlets.HelperFunctions;

import java.util.Calendar;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Pro zobrazení STAGového času
 */
public class OnlyTimeAdapter extends XmlAdapter<XMLDateType, Date> {

    //Ctena i zapisovana hodnota HH:MI

    public static final FastDateFormat format = FastDateFormat.getInstance("HH:mm");
    public static final DateTimeFormatter jodaFormat = DateTimeFormat.forPattern("HH:mm");

    public static String printDate(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Prints the calendar date of dt in XML Schema date form, not its time of day.
        return DatatypeConverter.printDate(cal);
    }

    @Override
    public Date unmarshal(XMLDateType v) throws Exception {
        try {
            if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
                return null;
            } else {
                // The text holds only a time, so Joda's default date applies: "14:30" yields 14:30
                // on 1 January 1970 in the default time zone.
                return jodaFormat.parseDateTime(v.value.trim()).toDate();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'HH:mm', received String was: '" + v.value.trim() + "'", e);
        }
    }

    @Override
    public XMLDateType marshal(Date v) throws Exception {
        try {
            // Hours are written with two digits, so 08:05 is written as "08:05".
            return new XMLDateType(v == null ? null : format.format(v));
        } catch (Exception e) {
            throw new RuntimeException("Problem while marshalling time '" + v + "'", e);
        }
    }
}
