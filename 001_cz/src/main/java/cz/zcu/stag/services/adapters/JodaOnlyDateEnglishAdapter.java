/*
 * Reads an XMLDateType string in yyyy-MM-dd form, or yyyy-MM-dd H:mm with the time dropped, as a
 * Joda DateTime at the start of that day, and writes only yyyy-MM-dd. Null, empty or
 * whitespace-only text is read as null.
 */
package cz.zcu.stag.services.adapters;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Pro zobrazení STAGového data celého dne s časem 00:00
 */
public class JodaOnlyDateEnglishAdapter extends XmlAdapter<XMLDateType, DateTime> {

    //Ctena hodnota YYYY-MM-DD, pripadne YYYY-MM-DD H:MI
    //Zapisovany format YYYY-MM-DD

    public static final DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
    public static final DateTimeFormatter formatFull = DateTimeFormat.forPattern("yyyy-MM-dd H:mm");

    @Override
    public DateTime unmarshal(XMLDateType v) throws Exception {
    	try {
            if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
                return null;
            } else {
                return format.parseDateTime(v.value.trim());
            }
        } catch (Exception e) {
            try{
            	// Fallback for text that carries a time, e.g. "2021-03-05 14:30", which the
            	// date-only pattern rejects; the result is 2021-03-05 at the start of the day.
            	DateTime tmpDate = formatFull.parseDateTime(v.value.trim());
            	return new LocalDate(tmpDate).toDateTimeAtStartOfDay();
            } catch (Exception ex) {
            	// If both patterns fail, the cause attached is the date-only failure.
            	throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'yyyy-MM-dd', received String was: '" + v.value.trim() + "'", e);
            }                     
        }    

    }

    @Override
    public XMLDateType marshal(DateTime v) throws Exception {
        try {
            // MM and dd are padded to two digits, so 5 March 2021 prints as "2021-03-05".
            return new XMLDateType(format.print(v));
        } catch (Exception e) {
            throw new RuntimeException("Problem while marshalling date '" + v + "'", e);
        }
    }
}
