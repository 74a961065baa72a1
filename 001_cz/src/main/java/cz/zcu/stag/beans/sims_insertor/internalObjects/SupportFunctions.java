package cz.zcu.stag.beans.sims_insertor.internalObjects;

import cz.zcu.util.xml.AntiXXEUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class SupportFunctions {
	// metody na kontrolu zda u promměnné došlo k navíšení z výchozího nastavení => hodnotu měla dostat z XML
    static public boolean hasRealValue(int number) {
        if (number != -1) return true;
        return false;
    }

    /**
     * Double fields use null as the marker instead.
     */
    static public boolean hasRealValue(Double number) {
        if (number != null) return true;
        return false;
    }

    /**
     * Method that reads Vystup objects from an XML file of var. type.
     *
     * @param file XML file to read the object from
     * @return MyXmlTypeInfo object constructed from relevant XML data
     */
    static public MyXmlTypeInfo getFileTypeInfo(File file) throws FileNotFoundException, XMLStreamException {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // The settings must be on the factory before the reader is created, because a reader takes
        // the factory configuration it was created with.
        factory = AntiXXEUtils.applyAntiXXESettings(factory);
        FileInputStream in = new FileInputStream(file);
        try {
        XMLStreamReader sr = factory.createXMLStreamReader(in);

        MyXmlTypeInfo info = null;
        try {
        // Stops at the first Vystup start element and ignores later ones. Returns null if the file
        // has none; a missing attribute leaves its field null.
        while (sr.hasNext()) {
            sr.next();
            if (sr.getEventType() != XMLStreamConstants.START_ELEMENT) {
                continue;
            }
            String elementName = sr.getLocalName();
            if (!"Vystup".equals(elementName)) {
                continue;
            }

            info = new MyXmlTypeInfo();
            info.setDatum(sr.getAttributeValue(null, "Datum"));
            info.setTyp(sr.getAttributeValue(null, "Typ"));
            info.setNazev(sr.getAttributeValue(null, "Nazev"));
            info.setPocetStudentu(sr.getAttributeValue(null, "PocetStudentu"));
            info.setPocetStudii(sr.getAttributeValue(null, "PocetStudii"));
            break;
        }

        } finally {
            sr.close();
        }
        return info;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // the data has already been read
            }
        }
    }

}//class
