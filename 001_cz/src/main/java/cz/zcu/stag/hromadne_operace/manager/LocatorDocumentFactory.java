package cz.zcu.stag.hromadne_operace.manager;

import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.QName;
import org.dom4j.tree.DefaultElement;
import org.xml.sax.Locator;
import org.xml.sax.XMLFilter;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * DocumentFactory, jejiz elementy si pamatuji radek a sloupec, na kterych je SAX parser precetl
 * (konec pocatecniho tagu), pro pozice chyb v {@link HromadneZnamkyXMLConvertor}. Locator parseru
 * factory dostane pres filtr z {@link #createLocatorFilter()} nastaveny na SAXReader.
 */
class LocatorDocumentFactory extends DocumentFactory {

	private transient Locator locator;

	/**
	 * Filtr pro SAXReader.setXMLFilter: preda locator parseru teto factory.
	 */
	XMLFilter createLocatorFilter() {
		return new XMLFilterImpl() {
			@Override
			public void setDocumentLocator(Locator documentLocator) {
				locator = documentLocator;
				super.setDocumentLocator(documentLocator);
			}
		};
	}

	@Override
	public Element createElement(QName qname) {
		return locator == null ? new LocatedElement(qname, 0, 0)
				: new LocatedElement(qname, locator.getLineNumber(), locator.getColumnNumber());
	}

	/**
	 * Element s radkem a sloupcem, na kterych byl precten.
	 */
	static class LocatedElement extends DefaultElement {

		private final int lineNumber;
		private final int columnNumber;

		LocatedElement(QName qname, int lineNumber, int columnNumber) {
			super(qname);
			this.lineNumber = lineNumber;
			this.columnNumber = columnNumber;
		}

		int getLineNumber() {
			return lineNumber;
		}

		int getColumnNumber() {
			return columnNumber;
		}
	}
}
