package cz.zcu.stag.search.queries._static.portal_structure;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler of SAX events generated while parsing a docbook file. It collects
 * the whole text content, the included docbook paths, the section ids and
 * the keywords into a {@link Docbook}.
 */
class DocbookXMLFileHandler extends DefaultHandler {
	/**
	 * Compared with qName, so the prefix must match exactly, e.g. "xi:include" and not another
	 * prefix bound to the same namespace.
	 */
	private static final String INCLUDE_TAG = "xi:include";
	private static final String ID_ATTR = "xml:id";
	private static final String HREF_ATTR = "href";
	private static final String KEYWORD_TAG = "keyword";

	/**
	 * StringBuilder to accumulate the text inside of elements
	 */
	private StringBuilder elementValue;
	private StringBuilder keywordValue;
	private Docbook docbook;
	private final String docbookPath;
	private boolean processingKeyword = false;

	DocbookXMLFileHandler(String docbookPath) {
		this.docbookPath = docbookPath;
	}

	// set up the docbook and the StringBuilder objects when starting
	@Override
	public void startDocument() throws SAXException {
		try {
			docbook = new Docbook(docbookPath);
		} catch (IOException e) {
			throw new SAXException(e);
		}
		elementValue = new StringBuilder();
		keywordValue = new StringBuilder();
	}

	// record includes and ids, set a flag when starting a keyword element
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Every element start clears the flag, so text inside a child element of a keyword, or
		// after that child, is not added to the keyword.
		processingKeyword = false;

		if (qName.equals(INCLUDE_TAG)) {
			String file = attributes.getValue(HREF_ATTR);
			docbook.addIncludedDocbookPath(file);
		}
		// Any element with an xml:id records a section id, include elements too.
		if (attributes.getValue(ID_ATTR) != null) {
			docbook.addSectionId(attributes.getValue(ID_ATTR));
		}
		if (qName.equals(KEYWORD_TAG)) {
			processingKeyword = true;
		}
	}

	// accumulate all text, and the keyword text while inside a keyword element
	@Override
	public void characters(char[] ch, int start, int length) {
		// All text, keywords included, goes into the content; SAX may split one text node over
		// several calls, so each call appends.
		elementValue.append(ch, start, length);
		if (processingKeyword) {
			keywordValue.append(ch, start, length);
		}
	}

	// at the end of a keyword element, store the accumulated keyword
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		if (qName.equals(KEYWORD_TAG)) {
			// An empty keyword element adds an empty string; the builder is renewed so keywords
			// never run together.
			docbook.addKeyword(keywordValue.toString());
			processingKeyword = false;
			keywordValue = new StringBuilder();
		}
	}

	@Override
	public void endDocument() {
		// The content is set once, from all text collected across the whole document.
		docbook.setContent(elementValue.toString());
	}

	public Docbook getDocbook() {
		return docbook;
	}

	public String getDocbookPath() {
		return docbookPath;
	}
}
