/*
 * Resolves external entities whose public or system identifier contains ".dtd" or ".xsd" to an
 * empty input, so they are never fetched. Any other entity gets null, leaving resolution to the
 * parser's default. One shared instance is handed out by getInstance.
 */
package cz.zcu.util.xml;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class EmptyXMLEntityResolver implements EntityResolver {
	
	private static EmptyXMLEntityResolver instance = new EmptyXMLEntityResolver();
	
	private EmptyXMLEntityResolver() {		
	}
	
	public static EmptyXMLEntityResolver getInstance() {
		return EmptyXMLEntityResolver.instance;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String,
	 *      java.lang.String)
	 */
	public InputSource resolveEntity(String publicId, String systemId) {
		// The substring may appear anywhere, so "a.dtd" and "a.xsd.bak" both match, and a null
		// identifier is just skipped.
		if (((systemId != null) && ((systemId.indexOf(".dtd") != -1) || (systemId.indexOf(".xsd") != -1)))
				|| ((publicId != null) && ((publicId.indexOf(".dtd") != -1) || (publicId.indexOf(".xsd") != -1)))) {			
			return new InputSource(new MyEmptyReader());
		}
		return null;
	}

	public class MyEmptyReader extends Reader {

		public void close() throws IOException {
		}

		/**
		 * Always returns -1, so the substituted entity ends at once with no content.
		 */
		public int read(char[] ch, int start, int len) throws IOException {
			return -1;
		}

	}
}
