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
    return instance;
  }

  public InputSource resolveEntity(String publicId, String systemId) {
    // Pokud nejde o DTD ani XSD, pouzije se standardni resoluce.
    boolean isSchema = (systemId != null && (systemId.indexOf(".dtd") != -1 || systemId.indexOf(".xsd") != -1))
        || (publicId != null && (publicId.indexOf(".dtd") != -1 || publicId.indexOf(".xsd") != -1));
    if (!isSchema) {
      return null;
    }

    // Jinak se vrati prazdny vstup, aby se DTD/XSD nestahovalo
    return new InputSource(new MyEmptyReader());
  }

  public class MyEmptyReader extends Reader {

    @Override
    public void close() throws IOException {
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
      // Tohle vytvori takovy reader, ktery bude v jednom kuse vracet, ze je konec streamu
      return -1;
    }

  }

}
