/*
 * Lets JAXB convert XMLDateType text to Joda DateMidnight and back using one fixed day.month.year
 * pattern; missing or blank input unmarshals to null, and parse failures become
 * IllegalArgumentException quoting the received text.
 */
package cz.zcu.stag.services.adapters;

import cz.zcu.portlets.HelperFunctions;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.DateMidnight;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JodaDateMidnightAdapter extends XmlAdapter<XMLDateType, DateMidnight> {

	public static final DateTimeFormatter format = DateTimeFormat.forPattern("d.M.yyyy");

	@Override
	public DateMidnight unmarshal(XMLDateType v) throws Exception {
		try {
			if (v == null || HelperFunctions.isEmpty(v.value) || v.value.trim().length() == 0) {
				return null;
			}
			// The parsed DateTime is truncated to midnight in the default time zone.
			return new DateMidnight(format.parseDateTime(v.value));
		} catch (Exception e) {
			throw new IllegalArgumentException("Invalid date format in input XML. Required pattern is 'd.M.yyyy', received String was: '" + v.value
					+ "'", e);
		}
	}

	@Override
	public XMLDateType marshal(DateMidnight v) throws Exception {
		try {
			return new XMLDateType(format.print(v));
		} catch (Exception e) {
			throw new RuntimeException("Problem while marshalling date '" + v + "'", e);
		}
	}

}
