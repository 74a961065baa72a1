/*
 * Turns lists of row maps, keyed by column name, into dom4j XML where each row becomes an item
 * element and each non-null column becomes a lower-cased attribute. It also builds small ok or
 * error message documents. A built document is then written out through one of three routes: to an
 * HTTP response, to an indented string, or to a UTF-8 file. elementToMap goes the other way,
 * reading an element's attributes back into a map of strings.
 */
package cz.zcu.util.flex;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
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
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.DOMWriter;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Metody pro prevody dat na XML a posilani odpovedi klientovi.<br />
 */
public class XmlUtils {

	/**
	 * Builds an items root with one item child per row, so an empty list gives a bare items
	 * element. For example, a row {ID=5, NOTE=null} gives item id="5", and NOTE is left out. Each
	 * row must be a Map with String keys, or the casts throw ClassCastException.
	 */
	public static Document transformListMapToXML(final List list, final String[] ignoredColumns) {
		final Document document = DocumentHelper.createDocument();
		final Element root = document.addElement("items");
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			final Element item = root.addElement("item");
			for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
				boolean flag = false;
				final String columnName = (String) iterator.next();
				// Null values are skipped, so the attribute is absent rather than empty.
				if (map.get(columnName) != null) {
					if (ignoredColumns != null) {
						for (int j = 0; j < ignoredColumns.length; j++) {
							final String ignoredColumn = ignoredColumns[j];
							// The column name is lower-cased before comparison, so ignored names
							// only match when they are given in lower case: "id" hides ID, but
							// "ID" hides nothing.
							if (columnName.toLowerCase().equals(ignoredColumn)) {
								flag = true;
								break;
							}
						}
					}
					if (!flag) {
						item.addAttribute(columnName.toLowerCase(), map.get(columnName).toString());
					}
				}
			}
		}
		return document;
	}

	/**
	 * @param ignoredColumns
	 *            pole polozek ktere se maji do XML ignorovat, null pokud se
	 *            nemaji ignorovat
	 * @param dateFields
	 *            pole polozek obsahujicich datum, ktere maji byt ulozeny v
	 *            milisekundach jako Date
	 */
	public static Document transformListMapToXML(final List list, final String[] ignoredColumns,
			final String[] dateFields) {
		final Document document = DocumentHelper.createDocument();
		final Element root = document.addElement("items");
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			final Element item = root.addElement("item");
			for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
				boolean flag = false;
				final String columnName = (String) iterator.next();
				if (map.get(columnName) != null) {
					if (ignoredColumns != null) {
						for (int j = 0; j < ignoredColumns.length; j++) {
							final String ignoredColumn = ignoredColumns[j];
							if (columnName.toLowerCase().equals(ignoredColumn)) {
								flag = true;
								break;
							}
						}
					}
					// A date column is written as epoch milliseconds from Date.getTime and then
					// skips the plain toString branch. Its value must be a java.util.Date, or the
					// cast throws.
					if (dateFields != null) {
						for (int j = 0; j < dateFields.length; j++) {
							final String dateField = dateFields[j];
							if (columnName.toLowerCase().equals(dateField)) {
								item.addAttribute(columnName.toLowerCase(), String.valueOf(((Date) map.get(columnName))
										.getTime()));
								flag = true;
								break;
							}
						}
					}
					if (!flag) {
						item.addAttribute(columnName.toLowerCase(), map.get(columnName).toString());
					}
				}
			}
		}
		return document;
	}

	/**
	 * Appends item children straight under the given element instead of building a new document. A
	 * null list adds nothing, and null values are dropped as in transformListMapToXML.
	 */
	public static void addListMap(final Element element, final List list) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			final Map map = (Map) list.get(i);
			final Element item = element.addElement("item");
			for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
				boolean flag = false;
				final String columnName = (String) iterator.next();
				if (map.get(columnName) != null) {
					item.addAttribute(columnName.toLowerCase(), map.get(columnName).toString());
				}
			}
		}
	}

	/**
	 * @param dateFields
	 *            pole polozek obsahujicich datum, ktere maji byt ulozeny v
	 *            milisekundach jako Date
	 */
	public static void addListMap(final Element element, final List list, final String[] dateFields) {
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			final Map map = (Map) list.get(i);
			final Element item = element.addElement("item");
			for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
				boolean flag = false;
				final String columnName = (String) iterator.next();
				if (map.get(columnName) != null) {
					if (dateFields != null) {
						for (int j = 0; j < dateFields.length; j++) {
							final String dateField = dateFields[j];
							if (columnName.toLowerCase().equals(dateField)) {
								// Like the other overload, this matches the lower-cased column
								// name against dateFields, so those names must be lower case too.
								item.addAttribute(columnName.toLowerCase(), String.valueOf(((Date) map.get(columnName))
										.getTime()));
								flag = true;
								break;
							}
						}
					}
					if (!flag) {
						item.addAttribute(columnName.toLowerCase(), map.get(columnName).toString());
					}
				}
			}
		}
	}

	/**
	 * Puts the columns on the element itself, not on a child item. The map must not be null.
	 */
	public static void addMap(final Element element, final Map map) {
		for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
			final String columnName = (String) iterator.next();
			if (map.get(columnName) != null) {
				element.addAttribute(columnName.toLowerCase(), map.get(columnName).toString());
			}
		}
	}

	/**
	 * Sends the document as the response body and then commits the response with flushBuffer.
	 * After that, headers and status can no longer change.
	 */
	public static void writeXml(final HttpServletResponse response, final Document document) throws IOException {
		response.setContentType("text/xml");
		// Set before getWriter is called, so that the writer encodes the body as UTF-8.
		response.setCharacterEncoding("UTF-8");
		response.setHeader("Cache-Control", "no-cache");
		// An Expires date of 0 is already past, so together with no-cache the client refetches the
		// XML each time.
		response.setDateHeader("Expires", 0);
		final StringWriter stringWriter = new StringWriter();
		document.write(stringWriter);
		document.write(response.getWriter());
		response.flushBuffer();
	}

	/**
	 * Produces message with one ok child carrying the text. createErrorMessage has the same shape,
	 * with an error child instead.
	 */
	public static Document createOkMessage(final String message) {
		final Document document = DocumentHelper.createDocument();
		final Element root = document.addElement("message");
		root.addElement("ok").setText(message);
		return document;
	}

	public static Document createErrorMessage(final String message) {
		final Document document = DocumentHelper.createDocument();
		final Element root = document.addElement("message");
		root.addElement("error").setText(message);
		return document;
	}

	/**
	 * Converts the dom4j tree to a W3C DOM and runs an identity Transformer with indentation on.
	 * The result holds the XML as text, including the XML declaration the transformer emits.
	 */
	public static String writeToString(final Document document) throws IOException, DocumentException,
			TransformerException {
		final DOMWriter dw = new DOMWriter();
		final org.w3c.dom.Document w3cDocument = dw.write(document);
		final TransformerFactory tFactory = TransformerFactory.newInstance();
		final Transformer transformer = tFactory.newTransformer();
		final DOMSource source = new DOMSource(w3cDocument);
		final StringWriter writer = new StringWriter();
		final StreamResult result = new StreamResult(writer);
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.transform(source, result);
		return writer.toString();
	}

	/**
	 * FileOutputStream replaces any existing content of the file. dom4j's XMLWriter then writes
	 * the document indented, with UTF-8 declared in the header.
	 */
	public static void writeToFile(final File file, final Document document) throws IOException, DocumentException,
			TransformerException {
		final OutputFormat format = new OutputFormat();
		format.setEncoding("UTF-8");
		format.setIndent(true);

		// The declared encoding and the writer's charset are both UTF-8, so the header matches the
		// bytes. Closing in finally also flushes the buffered stream.
		final OutputStreamWriter fileWriter = new OutputStreamWriter(
				new BufferedOutputStream(new FileOutputStream(file)), StandardCharsets.UTF_8);
		try {
			final XMLWriter writer = new XMLWriter(fileWriter, format);
			writer.write(document);
		} finally {
			if (fileWriter != null) {
				fileWriter.close();
			}
		}
	}

	/**
	 * Gives each attribute name its string value, so the lower-cased names from addMap come back
	 * but the original value types do not.
	 */
	public static Map elementToMap(final Element element) {
		final List list = element.attributes();
		final Map map = new HashMap(list.size());
		for (int i = 0; i < list.size(); i++) {
			final Attribute attribute = (Attribute) list.get(i);
			map.put(attribute.getName(), attribute.getValue());
		}
		return map;
	}

}
