/*
 * Turns lists of maps into dom4j XML and sends or serializes it. Each map becomes an "item"
 * element whose attributes are the map's non-null entries, with keys lowercased and values taken
 * from toString(). Ignored-column and date-field names are matched against the lowercased key, and
 * dates are written as the millisecond count from getTime(). transformListMapToXML builds a new
 * document rooted at "items", while addListMap and addMap append to an element the caller already
 * holds. The resulting documents, including the ok and error message documents, go to a servlet
 * response through writeXml or to an indented string through writeToString, and elementToMap reads
 * attributes back into a map.
 */
package cz.zcu.util.flex;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class XmlUtils{
    /**
     * Keys must be Strings. ignoredColumns entries are compared with equals against the lowercased
     * key, so only lowercase entries can match. Example: with ignoredColumns {"name"}, key "Name"
     * is skipped, but with {"Name"} it is kept as attribute "name".
     */
    public static Document transformListMapToXML(List list, String[] ignoredColumns) {
        Document doc = DocumentHelper.createDocument();
        Element rootElem = doc.addElement("items");
        for (int i = 0; i < list.size(); i++) {
            Map data = (Map) list.get(i);
            Element itemElem = rootElem.addElement("item");
            for (Iterator it = data.keySet().iterator(); it.hasNext();) {
                boolean ignore = false;
                String key = (String) it.next();
                // Null values are skipped before the ignore check, so a null entry never yields an
                // attribute, not even an empty one.
                if (data.get(key) == null)
                    continue;

                if(ignoredColumns != null)
                {
                    for (int j = 0; j < ignoredColumns.length; j++) {
                        String ign = ignoredColumns[j];
                        if(key.toLowerCase().equals(ign))
                        {
                            ignore=true;
                            break;
                        }
                    }
                }
                if (!ignore)
                {
                    // Because keys are lowercased, two keys that differ only in case both write to
                    // the same attribute name.
                    itemElem.addAttribute(key.toLowerCase(), data.get(key).toString());
                }
            }
        }
        return doc;
    }

      /**
       * Works like the two-argument form, but a key listed in dateFields must hold a
       * java.util.Date. The date loop does not look at the ignore flag, so a key "created" listed
       * in both arrays still gets its millisecond attribute, and only the toString form is
       * dropped.
       */
      public static Document transformListMapToXML(List list, String[] ignoredColumns, String[] dateFields) {
        Document doc = DocumentHelper.createDocument();
        Element rootElem = doc.addElement("items");
        for (int i = 0; i < list.size(); i++) {
            Map data = (Map) list.get(i);
            Element itemElem = rootElem.addElement("item");
            for (Iterator it = data.keySet().iterator(); it.hasNext();) {
                boolean ignore = false;
                String key = (String) it.next();
                if (data.get(key) == null)
                    continue;

                if(ignoredColumns != null)
                {
                    for (int j = 0; j < ignoredColumns.length; j++) {
                        String ign = ignoredColumns[j];
                        if(key.toLowerCase().equals(ign))
                        {
                            ignore=true;
                            break;
                        }
                    }
                }
                if(dateFields != null)
                {
                    for (int j = 0; j < dateFields.length; j++) {
                        String ign = dateFields[j];
                        if(key.toLowerCase().equals(ign))
                        {
                            // A value that is not a Date throws ClassCastException here.
                            itemElem.addAttribute(key.toLowerCase(), String.valueOf(((java.util.Date)data.get(key)).getTime()));
                            // Setting ignore stops the generic branch below from writing the
                            // toString form under the same attribute name.
                            ignore=true;
                            break;
                        }
                    }
                }
                if (!ignore)
                {
                    itemElem.addAttribute(key.toLowerCase(), data.get(key).toString());
                }
            }
        }
        return doc;
    }

    /**
     * Appends one "item" per map directly under parent, with no column filtering; a null list adds
     * nothing.
     */
    public static void addListMap(Element parent, List list)
    {
        if(list == null)
            return;

        for (int i = 0; i < list.size(); i++) {
            Map data = (Map) list.get(i);
            Element itemElem = parent.addElement("item");
            for (Iterator it = data.keySet().iterator(); it.hasNext();) {
                boolean ignore = false;
                String key = (String) it.next();
                if (data.get(key) == null)
                    continue;

                itemElem.addAttribute(key.toLowerCase(), data.get(key).toString());
            }
        }
    }

    /**
     * Date-aware form of addListMap: listed keys must hold Dates and are written as getTime()
     * milliseconds, and all other non-null entries are written with toString().
     */
    public static void addListMap(Element parent, List list, String[] dateFields)
    {
        if(list == null)
            return;

        for (int i = 0; i < list.size(); i++) {
            Map data = (Map) list.get(i);
            Element itemElem = parent.addElement("item");
            for (Iterator it = data.keySet().iterator(); it.hasNext();) {
                boolean ignore = false;
                String key = (String) it.next();
                if (data.get(key) == null)
                    continue;

                if(dateFields != null)
                {
                    for (int j = 0; j < dateFields.length; j++) {
                        String ign = dateFields[j];
                        if(key.toLowerCase().equals(ign))
                        {
                            itemElem.addAttribute(key.toLowerCase(), String.valueOf(((java.util.Date)data.get(key)).getTime()));
                            ignore=true;
                            break;
                        }
                    }
                }
                if (!ignore)
                {
                    itemElem.addAttribute(key.toLowerCase(), data.get(key).toString());
                }
            }
        }
    }

    /**
     * Puts the entries on parent itself rather than on a new child, with lowercased keys and null
     * values skipped.
     */
    public static void addMap(Element parent, Map map) {
        for (Iterator it = map.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (map.get(key) == null)
                continue;
            parent.addAttribute(key.toLowerCase(), map.get(key).toString());
        }
    }

    /**
     * Expires 0 is the epoch, so clients treat the response as already stale. The content type and
     * encoding are set before getWriter() is called, because the servlet API ignores
     * setCharacterEncoding once the writer has been obtained.
     */
    public static void writeXml(HttpServletResponse response,Document document) throws IOException
    {
        response.setContentType("text/xml");
        response.setCharacterEncoding("UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        response.setDateHeader("Expires", 0);
        StringWriter strWr = new StringWriter();

        document.write(strWr);
        document.write(response.getWriter());

        // flushBuffer commits the response, so no header can be changed after this call.
        response.flushBuffer();
    }
    
    /**
     * Produces a message root with an ok child whose text is the message.
     */
    public static org.dom4j.Document createOkMessage(String message) {
    	org.dom4j.Document doc = org.dom4j.DocumentHelper.createDocument();
        org.dom4j.Element rootElem = doc.addElement("message");
        rootElem.addElement("ok").setText(message);
        return doc;
    }
    
    /**
     * Same shape as createOkMessage, but the child element is named error.
     */
    public static org.dom4j.Document createErrorMessage(String message) {
    	org.dom4j.Document doc = org.dom4j.DocumentHelper.createDocument();
        org.dom4j.Element rootElem = doc.addElement("message");
        rootElem.addElement("error").setText(message);
        return doc;
    }
    
    /**
     * Converts the dom4j tree to a W3C DOM with DOMWriter. A Transformer created without a
     * stylesheet copies that DOM unchanged into the StringWriter, and the INDENT property adds
     * line breaks and indentation.
     */
    public static String writeToString(org.dom4j.Document doc) throws IOException, org.dom4j.DocumentException, TransformerException {
        org.dom4j.io.DOMWriter dw = new org.dom4j.io.DOMWriter();
        org.w3c.dom.Document domDoc = dw.write(doc);
        TransformerFactory tFactory = TransformerFactory.newInstance();

        Transformer transformer = tFactory.newTransformer();

        DOMSource source = new DOMSource(domDoc);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(source, result);

        return writer.toString();

    }

    /**
     * Copies only attributes, keeping their names as they are (no lowercasing) and their values as
     * strings; child elements and text are not read. The HashMap is sized to the attribute count.
     */
    public static Map elementToMap(org.dom4j.Element el) {
        List attrs = el.attributes();

        Map map = new HashMap(attrs.size());
        for (int i = 0; i < attrs.size(); i++) {
            Attribute attr = (Attribute) attrs.get(i);
            map.put(attr.getName(), attr.getValue());
        }
        return map;
    }
    
}
