/*
 * Passes string values through unchanged when JAXB reads or writes XML.
 */
package eu.pellefen.api.discovery;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2 extends XmlAdapter<String, String> {

	@Override
	public String unmarshal(String value) {
		return (new String(value));
	}

	@Override
	public String marshal(String value) {
		// A null value marshals to null instead of being converted.
		if (value == null) {
			return null;
		}
		return value.toString();
	}

}
