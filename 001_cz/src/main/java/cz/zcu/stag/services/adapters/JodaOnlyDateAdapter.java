/*
 * Reads an XMLDateType string as a Joda DateTime at the start of its day and writes only the
 * d.M.yyyy date. Reading first tries the date-only pattern. When that fails, it tries d.M.yyyy
 * H:mm and drops the time.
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
public class JodaOnlyDateAdapter extends XmlAdapter<XMLDateType, DateTime> {

    //Ctena hodnota D.M.YYYY, pripadne D.M.YYYY H:MI
    //Zapisovany format D.M.YYYY

    public static final DateTimeFormatter format = DateTimeFormat.forPattern("d.M.yyyy");
    public static final DateTimeFormatter formatFull = DateTimeFormat.forPattern("d.M.yyyy H:mm");

    @Override
    public DateTime unmarshal(XMLDateType v) throws Exception {        
    	try {
            if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
                return null;
            } else {
                return format.parseDateTime(v.value.trim());
            }
        } catch (Exception e) {
            // Reached when the date-only parse fails, e.g. on "5.3.2021 14:30" because of the
            // trailing time; that value parses here and is truncated to 2021-03-05 00:00.
            try{
            	DateTime tmpDate = formatFull.parseDateTime(v.value.trim());
            	return new LocalDate(tmpDate).toDateTimeAtStartOfDay();
            } catch (Exception ex) {
            	// The attached cause is the first failure, from the date-only parse.
            	throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'd.M.yyyy', received String was: '" + v.value.trim() + "'", e);
            }                     
        }
    }

    @Override
    public XMLDateType marshal(DateTime v) throws Exception {
        try {
            // Any time of day in v is left out of the output.
            return new XMLDateType(format.print(v));
        } catch (Exception e) {
            throw new RuntimeException("Problem while marshalling date '" + v + "'", e);
        }
    }
}
