/*
 * SAX entity resolver that keeps the parser from fetching DTD or XSD files. Their references
 * resolve to a reader with no content, and other entities return null so the parser resolves them
 * its default way.
 */
package cz.zcu.stag.rozvrheditor.utils;

import java.io.IOException;
import java.io.Reader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class MyEntityResolver implements EntityResolver {
  static class MyEmptyReader extends Reader {

    @Override
    public void close() throws IOException {
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
      // Reports end of stream on every call.
      return -1;
    }

  }

  @Override
  public InputSource resolveEntity(String publicId, String systemId) {
    // Either ID alone may name the .dtd or .xsd; a missing ID is simply skipped.
    if ((systemId != null && (systemId.indexOf(".dtd") != -1 || systemId.indexOf(".xsd") != -1))
        || (publicId != null && (publicId.indexOf(".dtd") != -1 || publicId.indexOf(".xsd") != -1)))
      return new InputSource(new MyEmptyReader());
    return null;
  }
}
