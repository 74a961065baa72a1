package cz.zcu.util.xml;

import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Nastaveni parseru XML proti utokum XXE (XML External Entity): zakazani DOCTYPE deklaraci, externich entit
 * a nacitani externich DTD.
 */
public class AntiXXEUtils {

	public static final String FEATURE_DISALLOW_DOCTYPE_DECL = "http://apache.org/xml/features/disallow-doctype-decl";
	public static final String FEATURE_EXTERNAL_GENERAL_ENTITIES = "http://xml.org/sax/features/external-general-entities";
	public static final String FEATURE_EXTERNAL_PARAMETER_ENTITIES = "http://xml.org/sax/features/external-parameter-entities";
	public static final String FEATURE_LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

	private AntiXXEUtils() {
	}

	/**
	 * Nastavi StAX factory tak, aby nepodporovala DTD ani externi entity.
	 *
	 * @return predana factory
	 */
	public static XMLInputFactory applyAntiXXESettings(XMLInputFactory factory) {
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		return factory;
	}

	/**
	 * Nastavi dom4j SAXReader tak, aby odmital DOCTYPE a nenacital externi entity ani DTD.
	 *
	 * @return predany reader
	 * @throws SAXException parser nastaveni nepodporuje
	 */
	public static SAXReader applyAntiXXESettings(SAXReader reader) throws SAXException {
		reader.setFeature(FEATURE_DISALLOW_DOCTYPE_DECL, true);
		reader.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES, false);
		reader.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES, false);
		reader.setFeature(FEATURE_LOAD_EXTERNAL_DTD, false);
		reader.setEntityResolver(EmptyXMLEntityResolver.getInstance());
		return reader;
	}

	/**
	 * Nastavi SAX XMLReader tak, aby odmital DOCTYPE a nenacital externi entity ani DTD.
	 *
	 * @return predany reader
	 * @throws SAXException parser nastaveni nepodporuje
	 */
	public static XMLReader applyAntiXXESettings(XMLReader reader) throws SAXException {
		reader.setFeature(FEATURE_DISALLOW_DOCTYPE_DECL, true);
		reader.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES, false);
		reader.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES, false);
		reader.setFeature(FEATURE_LOAD_EXTERNAL_DTD, false);
		reader.setEntityResolver(EmptyXMLEntityResolver.getInstance());
		return reader;
	}

	/**
	 * Vytvori zdroj pro JAXB Unmarshaller, ktery cte vstup bezpecne nastavenym SAX parserem.
	 *
	 * @param inputStream vstup XML
	 * @return zdroj pro unmarshal
	 * @throws IllegalStateException parser nelze vytvorit nebo nastavit
	 */
	public static Source createSafeSourceForUnmarshaller(InputStream inputStream) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			spf.setFeature(FEATURE_DISALLOW_DOCTYPE_DECL, true);
			spf.setFeature(FEATURE_EXTERNAL_GENERAL_ENTITIES, false);
			spf.setFeature(FEATURE_EXTERNAL_PARAMETER_ENTITIES, false);
			spf.setFeature(FEATURE_LOAD_EXTERNAL_DTD, false);
			XMLReader xmlReader = spf.newSAXParser().getXMLReader();
			return new SAXSource(xmlReader, new InputSource(inputStream));
		} catch (ParserConfigurationException | SAXException e) {
			throw new IllegalStateException("Nelze vytvorit bezpecny XML parser: " + e.getMessage(), e);
		}
	}
}
