/*
 * Wraps another StAX writer and adds line breaks and indentation around element tags, passing
 * every other call through unchanged. Each start or empty element first runs a private hook that
 * may write a newline plus one indent per nesting level as character data, and only then is the
 * tag forwarded. End elements lower the depth first and break the line only when the closing
 * element had child elements. Three fields carry state between calls, so each writeEndElement must
 * match an earlier writeStartElement. For example, start a, start b, text x, end, end gives <a>,
 * newline, two spaces, <b>x</b>, newline, </a>.
 */
package cz.zcu.util.xml;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * XMLStreamWriter, ktery predava zapis danemu writeru a pridava odradkovani a odsazeni elementu.
 *
 * Kazdy element zacina na novem radku odsazenem podle hloubky zanoreni; koncovy tag jde na novy radek jen tehdy,
 * kdyz element obsahoval dalsi elementy (element jen s textem zustava na jednom radku).
 */
public class IndentingXMLStreamWriter implements XMLStreamWriter {

	public static final String DEFAULT_INDENT = "  ";

	public static final String DEFAULT_NEWLINE = "\n";

	/**
	 * Receives all output, including the whitespace this class adds.
	 */
	private final XMLStreamWriter writer;

	/**
	 * Written once per nesting level after each break; changing it mid-document affects only
	 * breaks written afterwards.
	 */
	private String indent = DEFAULT_INDENT;

	private String newLine = DEFAULT_NEWLINE;

	/** hloubka zanoreni */
	private int depth = 0;

	/** zda aktualni element obsahuje podelementy */
	private boolean hasChildElement = false;

	/** zda uz byl zapsan nejaky element */
	private boolean anyElementWritten = false;

	public IndentingXMLStreamWriter(XMLStreamWriter writer) {
		this.writer = writer;
	}

	public String getIndent() {
		return indent;
	}

	public void setIndent(String indent) {
		this.indent = indent;
	}

	public String getNewLine() {
		return newLine;
	}

	public void setNewLine(String newLine) {
		this.newLine = newLine;
	}

	/**
	 * Builds the newline and level copies of the indent into one string and sends it as a single
	 * character event. With the defaults, level 2 gives a newline and four spaces, and level 0
	 * gives just the newline.
	 */
	private void writeNewLineAndIndent(int level) throws XMLStreamException {
		StringBuilder sb = new StringBuilder(newLine.length() + level * indent.length());
		sb.append(newLine);
		for (int i = 0; i < level; i++) {
			sb.append(indent);
		}
		writer.writeCharacters(sb.toString());
	}

	/**
	 * The break is skipped only for the first element at depth 0, so the root tag stays on the
	 * same line as an XML declaration, which does not set anyElementWritten. Clearing
	 * hasChildElement marks the new element as childless, so a text-only element closes on its own
	 * line.
	 */
	private void beforeStartElement() throws XMLStreamException {
		if (anyElementWritten || depth > 0) {
			writeNewLineAndIndent(depth);
		}
		anyElementWritten = true;
		hasChildElement = false;
	}

	/**
	 * Runs after the tag is forwarded, so the break before it used the parent's depth and its
	 * children indent one level deeper.
	 */
	private void afterStartElement() {
		depth++;
	}

	/**
	 * Indents like a start element but leaves depth alone, since an empty element has no end tag;
	 * setting the flag puts the enclosing element's end tag on its own line.
	 */
	private void beforeEmptyElement() throws XMLStreamException {
		if (anyElementWritten || depth > 0) {
			writeNewLineAndIndent(depth);
		}
		anyElementWritten = true;
		hasChildElement = true;
	}

	/**
	 * Depth is lowered before indenting so the closing tag lines up with its opening tag.
	 * Afterwards the flag is set for the parent, because the element just closed is that parent's
	 * child.
	 */
	private void beforeEndElement() throws XMLStreamException {
		depth--;
		if (hasChildElement) {
			writeNewLineAndIndent(depth);
		}
		// rodicovsky element ma podelement (prave ukonceny)
		hasChildElement = true;
	}

	@Override
	public void writeStartElement(String localName) throws XMLStreamException {
		beforeStartElement();
		writer.writeStartElement(localName);
		afterStartElement();
	}

	@Override
	public void writeStartElement(String namespaceURI, String localName) throws XMLStreamException {
		beforeStartElement();
		writer.writeStartElement(namespaceURI, localName);
		afterStartElement();
	}

	@Override
	public void writeStartElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		beforeStartElement();
		writer.writeStartElement(prefix, localName, namespaceURI);
		afterStartElement();
	}

	@Override
	public void writeEmptyElement(String namespaceURI, String localName) throws XMLStreamException {
		beforeEmptyElement();
		writer.writeEmptyElement(namespaceURI, localName);
	}

	@Override
	public void writeEmptyElement(String prefix, String localName, String namespaceURI) throws XMLStreamException {
		beforeEmptyElement();
		writer.writeEmptyElement(prefix, localName, namespaceURI);
	}

	@Override
	public void writeEmptyElement(String localName) throws XMLStreamException {
		beforeEmptyElement();
		writer.writeEmptyElement(localName);
	}

	@Override
	public void writeEndElement() throws XMLStreamException {
		beforeEndElement();
		writer.writeEndElement();
	}

	/**
	 * Depth and flags are not reset, so if this instance writes another document, a break comes
	 * before its root element.
	 */
	@Override
	public void writeEndDocument() throws XMLStreamException {
		writer.writeEndDocument();
	}

	@Override
	public void close() throws XMLStreamException {
		writer.close();
	}

	@Override
	public void flush() throws XMLStreamException {
		writer.flush();
	}

	@Override
	public void writeAttribute(String localName, String value) throws XMLStreamException {
		writer.writeAttribute(localName, value);
	}

	@Override
	public void writeAttribute(String prefix, String namespaceURI, String localName, String value) throws XMLStreamException {
		writer.writeAttribute(prefix, namespaceURI, localName, value);
	}

	@Override
	public void writeAttribute(String namespaceURI, String localName, String value) throws XMLStreamException {
		writer.writeAttribute(namespaceURI, localName, value);
	}

	@Override
	public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException {
		writer.writeNamespace(prefix, namespaceURI);
	}

	@Override
	public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException {
		writer.writeDefaultNamespace(namespaceURI);
	}

	@Override
	public void writeComment(String data) throws XMLStreamException {
		writer.writeComment(data);
	}

	@Override
	public void writeProcessingInstruction(String target) throws XMLStreamException {
		writer.writeProcessingInstruction(target);
	}

	@Override
	public void writeProcessingInstruction(String target, String data) throws XMLStreamException {
		writer.writeProcessingInstruction(target, data);
	}

	@Override
	public void writeCData(String data) throws XMLStreamException {
		writer.writeCData(data);
	}

	@Override
	public void writeDTD(String dtd) throws XMLStreamException {
		writer.writeDTD(dtd);
	}

	@Override
	public void writeEntityRef(String name) throws XMLStreamException {
		writer.writeEntityRef(name);
	}

	@Override
	public void writeStartDocument() throws XMLStreamException {
		writer.writeStartDocument();
	}

	@Override
	public void writeStartDocument(String version) throws XMLStreamException {
		writer.writeStartDocument(version);
	}

	@Override
	public void writeStartDocument(String encoding, String version) throws XMLStreamException {
		writer.writeStartDocument(encoding, version);
	}

	/**
	 * Text does not change the indentation state, so text written after a child follows that
	 * child's end tag on the same line.
	 */
	@Override
	public void writeCharacters(String text) throws XMLStreamException {
		writer.writeCharacters(text);
	}

	@Override
	public void writeCharacters(char[] text, int start, int len) throws XMLStreamException {
		writer.writeCharacters(text, start, len);
	}

	@Override
	public String getPrefix(String uri) throws XMLStreamException {
		return writer.getPrefix(uri);
	}

	@Override
	public void setPrefix(String prefix, String uri) throws XMLStreamException {
		writer.setPrefix(prefix, uri);
	}

	@Override
	public void setDefaultNamespace(String uri) throws XMLStreamException {
		writer.setDefaultNamespace(uri);
	}

	@Override
	public void setNamespaceContext(NamespaceContext context) throws XMLStreamException {
		writer.setNamespaceContext(context);
	}

	@Override
	public NamespaceContext getNamespaceContext() {
		return writer.getNamespaceContext();
	}

	@Override
	public Object getProperty(String name) throws IllegalArgumentException {
		return writer.getProperty(name);
	}
}
