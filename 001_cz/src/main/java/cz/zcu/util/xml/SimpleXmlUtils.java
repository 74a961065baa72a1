package cz.zcu.util.xml;

import java.io.Reader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 
 * Třída s utilitkami pro převod zjednodušeného XML, tj. XML, které má strom deep=2 na Mapu
 * a naopak Mapy na zjednodušené XML.
 * 
 *
 */
public abstract class SimpleXmlUtils
{

	
	/**
	 * Převede jednoduché XML na mapu název elementu => hodnota elementu
	 */
	public static Map<String, String> simpleXmlToMap(Reader xmlSourceReader)
	{
		try
		{
			// Only direct children of the root are read, and their own children and attributes are
			// ignored. A repeated element name keeps the last value. The reader is closed in every
			// case.
			SAXReader reader = new SAXReader();
			
			// The settings must be applied before read, otherwise the document is parsed without
			// them.
			AntiXXEUtils.applyAntiXXESettings(reader);
			
            Document document = reader.read(xmlSourceReader);
            
            Element rootElement = document.getRootElement();

            Map<String, String> result = new HashMap<>();
            
            for (Iterator<Element> it = rootElement.elementIterator();it.hasNext();)
            {
            	Element element = it.next(); 
            	// Text is trimmed, so an element with no text gives an empty string.
            	result.put(element.getName(), element.getTextTrim());
            }
          
            return result;
		}
		 catch (Exception e) 
		 {
	         throw new RuntimeException("Chyba pri nacitani XML souboru", e);
	     }		
		finally
		{
			IOUtils.closeQuietly(xmlSourceReader);
		}
	}
	
	/**
	 * Vytvoří ze zadané Mapy zjednodušené XML soubor
	 */
	public static String simpleMapToXml(Map<String, String> map)
	{
		return simpleMapToXml(map, "root");
	}
	
	/**
	 * Vytvoří ze zadané Mapy zjednodušené XML soubor
	 * 
	 * @param rootName název kořenového elementu
	 */
	public static String simpleMapToXml(Map<String, String> map, String rootName)
	{
	
	    try {
	        // Map keys become element names, so a key that is not a valid XML name fails with a
	        // RuntimeException. Null values become empty elements, and element order follows the
	        // map's iteration order.
	        DocumentFactory factory = DocumentFactory.getInstance();
	        Document doc = factory.createDocument();
	        Element root = doc.addElement(rootName);

	        for (Map.Entry<String, String> entry : map.entrySet()) {
                root.addElement(entry.getKey()).setText(
                        entry.getValue() == null ? "" : entry.getValue());
            }

	        StringWriter sw = new StringWriter(1024);
	        XMLWriter wr = new XMLWriter(sw);
	        wr.write(doc);
	        wr.flush();
	        
	        return sw.toString();
	      
	        
	        
	    } catch (Exception e) {
	        throw new RuntimeException("Chyba pri vytvareni XML souboru", e);
	    }		

	}	

	
	
}
