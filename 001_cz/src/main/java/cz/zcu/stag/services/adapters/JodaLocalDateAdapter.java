/*
 * Converts between Joda LocalDate and the d.M.yyyy string held in XMLDateType. Null, empty or
 * whitespace-only text is read as null, and text that does not match the pattern raises
 * IllegalArgumentException.
 */
package cz.zcu.stag.services.adapters;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaLocalDateAdapter extends XmlAdapter<XMLDateType, LocalDate> {

    //Ctena i zapisovana hodnota D.M.YYYY - zadani data

    public static final DateTimeFormatter format = DateTimeFormat.forPattern("d.M.yyyy");

    @Override
    public LocalDate unmarshal(XMLDateType v) throws Exception {
        try {
            if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
                return null;
            } else {
                // The text is parsed to a midnight DateTime and reduced to its calendar date, e.g.
                // "5.3.2021" gives 2021-03-05.
                return new LocalDate(format.parseDateTime(v.value));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'd.M.yyyy', received String was: '" + v.value + "'", e);
        }
    }

    @Override
    public XMLDateType marshal(LocalDate v) throws Exception {
        try {
            // Output is unpadded, so 2021-03-05 is written as "5.3.2021".
            return new XMLDateType(format.print(v));
        } catch (Exception e) {
            throw new RuntimeException("Problem while marshalling date '" + v + "'", e);
        }
    }
}
