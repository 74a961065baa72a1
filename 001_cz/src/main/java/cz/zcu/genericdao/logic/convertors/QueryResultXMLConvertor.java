/*
 * Converts query results to and from XML. On export, a result whose settings mark it as
 * already-XML is written verbatim from its first column and first row; otherwise a StAX writer
 * emits a root element, one element per row and one child per visible column, recursing into
 * subquery columns as nested "item" elements. Import mirrors this: the same settings flag selects
 * a raw read into a single cell or a dom4j parse that walks row elements and rebuilds rows,
 * recursing for subqueries. Every entry point that takes a stream closes it before returning.
 */
package cz.zcu.genericdao.logic.convertors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants;
import cz.zcu.util.xml.AntiXXEUtils;
import cz.zcu.util.xml.IndentingXMLStreamWriter;
import cz.zcu.util.xml.InvalidCharsReplacingCharacterEscapeHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class QueryResultXMLConvertor implements QueryResultFormatReader {

	@Override
	public String getName() {
		return "XML";
	}

	@Override
	public String getExtension() {
		return "xml";
	}

	@Override
	public String getMimeType() {
		return "application/xml";
	}

	@Override
	public Set<String> getAllSupportedContentTypes() {
		return Set.of("application/xml", "text/xml");
	}

	@Override
	public boolean offerToUsers() {
		return true;
	}

	@Override
	public boolean supportsQuery(final QueryDefinition queryDefinition) {
		return true;
	}

	@Override
	public void convertFromQueryResult(final QueryResult queryResult, final QueryDefinition queryDefinition, final OutputStream outputStream) throws IOException {
		try {
			// When the result is flagged as XML, the column already holds a complete document, so
			// it is copied out instead of being wrapped in row and column elements.
			if (queryDefinition.getSettings().isXmlResult()) {
				convertXmlResult(queryResult, queryDefinition, outputStream);
			} else {
				convertToXML(queryResult, queryDefinition, outputStream);
			}
		} catch (final Exception e) {
			// Any failure, including XMLStreamException, is wrapped so callers only see
			// IOException; the finally block closes the caller's stream in every case.
			throw new IOException(e);
		} finally {
			IOUtils.closeQuietly(outputStream);
		}
	}

	private void convertXmlResult(final QueryResult queryResult, final QueryDefinition queryDefinition, final OutputStream outputStream) throws IOException {
		// Takes the first key of the result column map, so which column is used depends on that
		// map's iteration order; an empty map throws NoSuchElementException. It also requires row
		// 0 to exist and hold a String.
		final String columnName = queryDefinition.getResultColumns().keySet().iterator().next();
		final String columnValue = (String) queryResult.get(0, columnName);
		OutputStreamWriter outputStreamWriter = null;
		try {
			outputStreamWriter = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
			outputStreamWriter.write(columnValue);
		} finally {
			// Closing the writer flushes its buffered characters into the stream; without it the
			// text could stay in the writer's buffer.
			IOUtils.closeQuietly(outputStreamWriter);
		}
	}

	private void convertToXML(final QueryResult queryResult, final QueryDefinition queryDefinition, final OutputStream outputStream) throws IOException, XMLStreamException {
		final XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newInstance();

		final IndentingXMLStreamWriter xmlStreamWriter = new IndentingXMLStreamWriter(xmlOutputFactory.createXMLStreamWriter(outputStream, "UTF-8"));

		final String rootElementNamespace = queryDefinition.getQueryResultRootXmlElementNamespace();

		xmlStreamWriter.writeStartDocument("UTF-8", "1.0");
		// Newline after the declaration so the root element starts on its own line.
		xmlStreamWriter.writeCharacters("\n");

		if (!HelperFunctions.isEmpty(rootElementNamespace)) {
			xmlStreamWriter.setPrefix("ns1", rootElementNamespace); //jinak se zbytecne ten namespace prefix vypise vsude
			xmlStreamWriter.writeStartElement(rootElementNamespace, queryDefinition.getQueryResultRootXmlElementName());
			xmlStreamWriter.writeNamespace("ns1", rootElementNamespace);
		} else {
			xmlStreamWriter.writeStartElement(queryDefinition.getQueryResultRootXmlElementName());
		}

		// Level 0 makes the top-level rows use the configured row element name and the root
		// namespace.
		writeQueryDefinition(queryDefinition, xmlStreamWriter, queryResult, 0);

		// No explicit end tag is written for the root; writeEndDocument closes every element still
		// open, the root included.
		xmlStreamWriter.writeEndDocument();

		xmlStreamWriter.flush();
		// Closing a StAX writer does not close the underlying stream, which is why
		// convertFromQueryResult closes it separately.
		xmlStreamWriter.close();
	}

	private void writeQueryDefinition(final QueryDefinition queryDefinition, final XMLStreamWriter xmlStreamWriter, final QueryResult queryResult, final int level) throws XMLStreamException {
		// A null result produces no row elements at all.
		if (queryResult == null) return;
		final int size = queryResult.size();
		for (int actualRowIndex = 0; actualRowIndex < size; actualRowIndex++) {
			String elementNamespace = queryDefinition.getQueryResultRootXmlElementNamespace();
			String queryResultXmlElementName = queryDefinition.getQueryResultXmlElementName();
			// Nested rows are always plain "item" elements without a namespace, matching the name
			// readQueryDefinition looks for at level above 0. Example: a subquery column "orders"
			// with two rows becomes an orders element containing two item elements.
			if (level > 0) {
				elementNamespace = null;
				queryResultXmlElementName = "item";
			}

			if (!HelperFunctions.isEmpty(elementNamespace)) {
				xmlStreamWriter.writeStartElement(elementNamespace, queryResultXmlElementName);
			} else {
				xmlStreamWriter.writeStartElement(queryResultXmlElementName);
			}
			writeOneLine(queryDefinition, xmlStreamWriter, queryResult, actualRowIndex, level);
			xmlStreamWriter.writeEndElement();
		}
	}

	private void writeOneLine(final QueryDefinition queryDefinition, final XMLStreamWriter xmlStreamWriter, final QueryResult queryResult, final int actualRowIndex, final int level) throws XMLStreamException {
		for (final QueryResultColumnDefinition columnDefinition : queryDefinition.getVisibleResultColumnsList()) {
			Object columnValue = queryResult.get(actualRowIndex, columnDefinition.getName());
			if (columnValue == null) {
				// Null values are omitted unless the column asks for an empty string; subquery
				// columns are always omitted, since an empty string could not be cast to
				// QueryResult below.
				if (!columnDefinition.isNullToEmptyString() || columnDefinition.isSubQuery()) {
					continue;
				}
				columnValue = "";
			}

			// The column name is used directly as an unqualified element name.
			xmlStreamWriter.writeStartElement(columnDefinition.getName());

			if (columnDefinition.isSubQuery()) {
				final QueryResult subQueryResult = (QueryResult) columnValue;
				writeQueryDefinition(columnDefinition.getSubQueryDefinition().getQueryDefinition(), xmlStreamWriter, subQueryResult, level + 1);
			} else {
				// The value is first prepared for XML export, then converted from the column's
				// final data format, which may depend on the current row, with no target
				// conversion.
				final String text = FormatConvertors.convertDataFormats(GenericDAOUtils.convertDataValueForExportXML(columnValue), columnDefinition.getFinalDataFormat(queryResult, actualRowIndex), FormatConvertorsConstants.DataFormat.no_convert);
				if (text == null) {
					xmlStreamWriter.writeCharacters(null);
				} else {
					final char[] chars = text.toCharArray();
					// Characters not allowed in XML are replaced in the array in place before it
					// is written.
					InvalidCharsReplacingCharacterEscapeHandler.replaceInvalidChars(chars);
					xmlStreamWriter.writeCharacters(chars, 0, chars.length);
				}
			}
			xmlStreamWriter.writeEndElement();
		}
	}

	@Override
	public QueryResult readToQueryResult(final QueryDefinition queryDefinition, final InputStream inputStream) throws IOException {
		// Reading uses the same settings flag as writing, so data exported in one mode is read
		// back in the matching mode.
		if (queryDefinition.getSettings().isXmlResult()) {
			return readToQueryResultStreamXmlResult(queryDefinition, inputStream);
		}
		return readToQueryResultStream(queryDefinition, inputStream);
	}

	private QueryResult readToQueryResultStream(final QueryDefinition queryDefinition, final InputStream inputStream) throws IOException {
		try {
			final SAXReader reader = new SAXReader();
			// The anti-XXE settings are applied before read so the parse itself runs with them.
			AntiXXEUtils.applyAntiXXESettings(reader);
			final Document document = reader.read(inputStream);

			final Element rootElement = document.getRootElement();
			if (rootElement == null) {
				throw new IllegalStateException("Dokument neobsahuje korenovy element!");
			}

			final QueryResult result = new QueryResult(queryDefinition);
			readQueryDefinition(queryDefinition, rootElement, result, 0);
			return result;
		} catch (final Exception e) {
			// Any parse or conversion failure, including the missing-root case above, is rethrown
			// as an IOException carrying the cause.
			throw new IOException("Chyba pri nacitani XML souboru", e);
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
	}

	private void readQueryDefinition(final QueryDefinition queryDefinition, final Element element, final QueryResult queryResult, final int level) throws XMLStreamException {
		// Same naming rule as writeQueryDefinition: configured row name at the top level, "item"
		// inside subquery columns.
		final String queryResultXmlElementName = (level > 0) ? "item" : queryDefinition.getQueryResultXmlElementName();

		final Iterator<Element> elementIterator = element.elementIterator(queryResultXmlElementName);
		while (elementIterator.hasNext()) {
			final Element actElement = elementIterator.next();
			// Capacity is twice the column count so the map is unlikely to need to resize as
			// columns are put in.
			Map<String, Object> map = new HashMap<>(queryDefinition.getResultColumns().size() * 2);
			// A row element containing none of the visible column elements is skipped rather than
			// added as an empty row.
			if (readOneLine(queryDefinition, actElement, map, level)) {
				queryResult.addNewDataLine(map);
			}
		}
	}

	/**
	 * Vrati true, pokud radek byl nacten, false, pokud vsechny sloupce dotazu ve vystupu chybi
	 * @throws XMLStreamException
	 */
	private boolean readOneLine(final QueryDefinition queryDefinition, final Element element, final Map<String, Object> actualRow, final int level) throws XMLStreamException {
		boolean naselJsemAsponNeco = false;

		for (final QueryResultColumnDefinition columnDefinition : queryDefinition.getVisibleResultColumnsList()) {
			Object columnValue;
			final String columnDefinitionName = columnDefinition.getName();
			final Element actElement = element.element(columnDefinitionName);
			// A missing column element leaves its key absent from the row map instead of storing
			// null.
			if (actElement == null) continue;
			naselJsemAsponNeco = true;

			if (columnDefinition.isSubQuery()) {
				// A fresh result for the subquery's definition is filled from the item children of
				// this column element.
				final QueryResult subQueryResult = new QueryResult(columnDefinition.getSubQueryDefinition().getQueryDefinition());
				columnValue = subQueryResult;
				readQueryDefinition(columnDefinition.getSubQueryDefinition().getQueryDefinition(), actElement, subQueryResult, level + 1);
			} else {
				final String elementText = actElement.getText();
				// Element text is turned into the column's value type by the column definition; an
				// empty element yields an empty string here.
				columnValue = GenericDAOUtils.convertDataValueForImportXML(elementText, columnDefinition);
			}

			actualRow.put(columnDefinitionName, columnValue);
		}

		return naselJsemAsponNeco;
	}

	private QueryResult readToQueryResultStreamXmlResult(final QueryDefinition queryDefinition, final InputStream inputStream) throws IOException {
		// Uses the same first-column rule as convertXmlResult, so both directions address the same
		// column.
		final String columnName = queryDefinition.getResultColumns().keySet().iterator().next();
		try {
			// The whole stream is read as UTF-8 text without parsing and becomes the only cell of
			// a single row.
			final String columnValue = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
			final Map<String, Object> m = new HashMap<>(2);
			m.put(columnName, columnValue);
			final QueryResult queryResult = new QueryResult(queryDefinition);
			queryResult.addNewDataLine(m);
			return queryResult;
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
	}
}
