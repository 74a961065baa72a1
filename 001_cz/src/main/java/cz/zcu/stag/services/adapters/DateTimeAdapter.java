/*
 * Converts between java.util.Date and the string inside XMLDateType, reading and writing with the
 * pattern d.M.yyyy H:mm in the default time zone.
 */
package cz.zcu.stag.services.adapters;

import cz.zcu.portlets.HelperFunctions;

import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeAdapter extends XmlAdapter<XMLDateType, Date> {

    //Ctena i zapisovana hodnota D.M.YYYY H:MI

    public static final FastDateFormat format = FastDateFormat.getInstance("d.M.yyyy H:mm");
    public static final DateTimeFormatter jodaFormat = DateTimeFormat.forPattern("d.M.yyyy H:mm");

    @Override
    public Date unmarshal(XMLDateType v) throws Exception {
        try {
            if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
                return null;
            } else {
                // Single-letter fields accept one or two digits when parsing, so "5.3.2021 8:07"
                // and "05.03.2021 08:07" give the same instant.
                return jodaFormat.parseDateTime(v.value.trim()).toDate();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'd.M.yyyy H:mm', received String was: '" + v.value.trim() + "'", e);
        }
    }

    @Override
    public XMLDateType marshal(Date v) throws Exception {
        try {
            // Output is unpadded: 5 March 2021 at 08:07 is written as "5.3.2021 8:07".
            return new XMLDateType(format.format(v));
        } catch (Exception e) {
            throw new RuntimeException("Problem while marshalling date '" + v + "'", e);
        }
    }
}
