package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

import cz.zcu.stag.beans.rozvrh.cerveny.HodinaType;

/**
 * The cells of the timetable board in the XML of the "cerveny" timetable (package cz.zcu.stag.beans.rozvrh.cerveny),
 * read and written through JAXB.
 */
class RozvrhCervenyXmlTest {

	/** A cell's text (here a subject) is read and written back as it stands, with its attributes. */
	@Test
	void cellTextIsReadAndWrittenBackAsItStands() throws Exception {
		JAXBContext jaxb = JAXBContext.newInstance(HodinaType.class);
		HodinaType hodina = jaxb.createUnmarshaller()
				.unmarshal(new StreamSource(new StringReader("<hodina Blok=\"2\" Skupina=\"1\">KIV/PPA1</hodina>")), HodinaType.class).getValue();
		assertEquals("KIV/PPA1", hodina.getValue());
		assertEquals("2", hodina.getBlok());

		StringWriter xml = new StringWriter();
		Marshaller marshaller = jaxb.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
		marshaller.marshal(new JAXBElement<>(new QName("hodina"), HodinaType.class, hodina), xml);
		assertTrue(xml.toString().endsWith(">KIV/PPA1</hodina>"), xml.toString());
	}
}
