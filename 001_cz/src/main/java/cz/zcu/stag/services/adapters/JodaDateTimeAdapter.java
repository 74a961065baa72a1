/*
 * Converts between Joda DateTime and the string in XMLDateType using d.M.yyyy H:mm in both
 * directions. Null, empty or whitespace-only text is read as null.
 */
package cz.zcu.stag.services.adapters;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaDateTimeAdapter extends XmlAdapter<XMLDateType, DateTime> {

    //Ctena i zapisovana hodnota D.M.YYYY H:MI

    public static final DateTimeFormatter format = DateTimeFormat.forPattern("d.M.yyyy H:mm");

    @Override
    public DateTime unmarshal(XMLDateType v) throws Exception {
        try {
            if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
                return null;
            } else {
                // The parsed DateTime carries the default time zone. Any parse failure, including
                // trailing text, is rethrown as an IllegalArgumentException that names the
                // expected pattern.
                return format.parseDateTime(v.value.trim());
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'd.M.yyyy H:mm', received String was: '" + v.value.trim() + "'", e);
        }
    }

    @Override
    public XMLDateType marshal(DateTime v) throws Exception {
        try {
            return new XMLDateType(format.print(v));
        } catch (Exception e) {
            throw new RuntimeException("Problem while marshalling date '" + v + "'", e);
        }
    }
}
