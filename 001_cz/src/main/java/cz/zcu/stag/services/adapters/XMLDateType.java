/*
 * Wraps a date as an unparsed string that JAXB writes as the element's text content.
 */
package cz.zcu.stag.services.adapters;

import javax.xml.bind.annotation.XmlValue;

public class XMLDateType 
{
	/**
	 * JAXB needs this no-argument constructor; value stays null.
	 */
	public XMLDateType()
	{
		
	}
	
	public XMLDateType(String value)
	{
		this.value = value;
	}
	
	@XmlValue
	public String value;
}
