/*
 * Collects the shared vocabulary for XML handled with dom4j: user-visible texts, namespaces and
 * QNames for the pts, dc, xsi and plg prefixes, plagiarism status codes, a maximum check time and
 * send-state flags. Everything is static. The only behaviour is getSAXReader, which gives each
 * calling thread its own SAXReader. That reader is built on first use under the class lock, and
 * anti-XXE settings are applied before it is stored.
 */
package cz.zcu.muni;

import cz.zcu.util.xml.AntiXXEUtils;

import org.dom4j.DocumentFactory;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.LocatorImpl;

public class MuniXMLConstants {
    public static final String PODOBNOST_ZKONTROLOVANA = "Podobnost tohoto dokumentu byla zkontrolov\u00E1na.";
    public static final String ZADNE_PODOBNE = "\u017D\u00E1dn\u00E9 podobn\u00E9.";
    /**
     * Matched case-insensitively against an agenda in MuniPodobnyDokument.isAgendaZdrojZInternetu.
     */
    public static final String ZDROJ_Z_INTERNETU = "Zdroj z Internetu";
    
    public static final String XML_ENCODING = "UTF-8";
    public static final Namespace NS_PTS = new Namespace("pts", "http://theses.cz/pts/elements/1.0/");
    public static final Namespace NS_DC = new Namespace("dc", "http://purl.org/dc/elements/1.1/");
    public static final Namespace NS_XSI = new Namespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
    public static final Namespace NS_PLG = new Namespace("plg", "http://theses.cz/pts/elements/1.0/plagiat");
    /**
     * Namespace name and schema location joined by one space, the pair form that
     * xsi:schemaLocation takes.
     */
    public static final String SCHEMA_LOCATION = "http://theses.cz/pts/elements/1.0/" + " " + "http://theses.cz/pts/elements/1.0/schemaTheses.xsd";
    
    /**
     * Built on the predefined XML namespace, so it names xml:lang.
     */
    public static final QName ATTR_XML_LANG = new QName("lang", Namespace.XML_NAMESPACE);
    public static final QName ATTR_VERSION = new QName("version", NS_PTS);
    public static final QName ATTR_ID = new QName("id", NS_PTS);
                                                     
    public static final QName EL_PTS_METADATA = new QName("metadata", NS_PTS);
    public static final QName EL_PTS_TEACHER = new QName("teacher", NS_PTS);
    public static final QName EL_PTS_CREATOR = new QName("creator", NS_PTS);
    public static final QName EL_PTS_FORENAME = new QName("foreName", NS_PTS);
    public static final QName EL_PTS_SURNAME = new QName("surName", NS_PTS);
    public static final QName EL_PTS_TITLE_BEFORE = new QName("academicTitleBefore", NS_PTS);
    public static final QName EL_PTS_TITLE_AFTER = new QName("academicTitleAfter", NS_PTS);
    public static final QName EL_PTS_TEXTWORKS = new QName("textworks", NS_PTS);
    
    /**
     * Dots are legal in XML local names, so names such as sender.id need no escaping.
     */
    public static final QName EL_PTS_SENDER_ID = new QName("sender.id", NS_PTS);
    public static final QName EL_PTS_TEXTWORKS_ID = new QName("textworks.id", NS_PTS);
    public static final QName EL_PTS_FILE_MODIFIED = new QName("file.modified", NS_PTS);
    public static final QName EL_PTS_TYPE_DOWNLOAD = new QName("type.download", NS_PTS);
    public static final QName EL_PTS_GET_FILE = new QName("get.file", NS_PTS);
    public static final QName EL_PTS_GET_ZIP = new QName("get.zip", NS_PTS);
    public static final QName EL_PTS_AUTHOR = new QName("author", NS_PTS);
    public static final QName EL_PTS_URL = new QName("url", NS_PTS);
    public static final QName EL_PTS_FILEINFO = new QName("fileinfo", NS_PTS);
    public static final QName EL_PTS_FILENAME = new QName("filename", NS_PTS);
    public static final QName EL_PLG_DOC_HASH = new QName("doc_hash", NS_PLG);
    public static final QName EL_PTS_THESIS_ID = new QName("thesis.id", NS_PTS);
    public static final QName EL_DC_TITLE = new QName("title", NS_DC);
    public static final QName EL_DC_SUBJECT = new QName("subject", NS_DC);
    public static final QName EL_DC_DESCRIPTION = new QName("description", NS_DC);
    public static final QName EL_DC_IDENTIFIER = new QName("identifier", NS_DC);
    public static final QName EL_DC_PUBLISHER = new QName("publisher", NS_DC);
    public static final QName EL_PLG_PLAGIARISM = new QName("plagiarism", NS_PLG);
    public static final QName EL_PLG_AGENDA = new QName("agenda", NS_PLG);
    public static final QName EL_PLG_RECORD = new QName("record", NS_PLG);
    public static final QName EL_PLG_CHECKED = new QName("checked", NS_PLG);
    public static final QName EL_PLG_SIMILAR_DOCUMENTS = new QName("similarDocuments", NS_PLG);
    public static final QName EL_PLG_PLAGIAT = new QName("plagiat", NS_PLG);
    public static final QName EL_PLG_SCORE = new QName("score", NS_PLG);
    public static final QName EL_PLG_INFO = new QName("info", NS_PLG);
    public static final QName EL_PLG_INSERTED = new QName("inserted", NS_PLG);
    public static final QName EL_PLG_SIMILAR = new QName("similar", NS_PLG);
    public static final QName EL_PLG_SIMILARITIES = new QName("similarities", NS_PLG);
    public static final QName EL_PLG_TYPE = new QName("type", NS_PLG);
    public static final QName EL_PLG_STATUS = new QName("status", NS_PLG);
    public static final QName EL_PLG_ERROR = new QName("error", NS_PLG);
    /**
     * The QNames below have no namespace and match only unqualified elements.
     */
    public static final QName EL_FILE = new QName("file");
    public static final QName EL_COMMITED = new QName("commited");
    public static final QName EL_ERROR = new QName("error");
    public static final QName EL_ERRORS = new QName("errors");
    public static final QName EL_THESIS = new QName("thesis");
    
    /**
     * Status codes are the strings "1" to "8" rather than ints, so they can be compared with
     * element text through equals without parsing.
     */
    public static final String PLG_STATUS_NENI_VUBEC_NAHRAN = "1";
    public static final String PLG_STATUS_CEKAM_NA_STAZENI = "2";     
    public static final String PLG_STATUS_CEKAM_NA_TEXTOVOU_VERZI = "3";
    public static final String PLG_STATUS_CEKAM_NA_KONTROLU = "4";
    public static final String PLG_STATUS_HOTOVO_ZADNE_PODOBNE = "5";
    public static final String PLG_STATUS_HOTOVO_NEJAKE_PODOBNE = "6";
    public static final String PLG_STATUS_HOTOVO_PREPOCITAVANI = "7";
    public static final String PLG_STATUS_HOTOVO_PRILIS_MALY = "8";
    

    /**
     * The l suffixes make the product long: 1000·60·60·24·10 = 864,000,000 ms. That still fits an
     * int, but at 25 days (2,160,000,000) int arithmetic would overflow, so keep the suffixes if
     * the period grows.
     */
    public static final long MAX_DOBA_KONTROLY = 1000l * 60l * 60l * 24l * 10l; // 10 dni v ms    
    
    /**
     * Apart from 0, the send states are distinct powers of two, so they can be combined with | and
     * tested with &, e.g. PL_STAV_ODESLAT | PL_STAV_ODESLAT_FORCE = 17.
     */
    public static final int PL_STAV_JESTE_NEODESLANO = 0;
    public static final int PL_STAV_ODESLAT = 1;
    public static final int PL_STAV_BYLO_ODESLANO = 2;
    public static final int PL_STAV_VYSLEDKY = 4;
    public static final int PL_STAV_STAHNOUT_VYSLEDKY = 8;
    public static final int PL_STAV_ODESLAT_FORCE = 16;
   
     public static final boolean IGNORE_NO_PTS_URL_IN_RESULT = true; 
     public static final boolean IGNORE_SAME_WORK_SIMILARITIES = true;
    
    
    private static SAXReader MUNI_SAX_READER = null;
    /**
     * Each thread's slot holds the reader built for that thread; other threads never see it.
     */
    private static final ThreadLocal<SAXReader> MUNI_SAX_READERS = new ThreadLocal<SAXReader>();
    
    // lazily creates one reader per thread with anti-XXE settings applied, as a reader keeps parse state
    public static SAXReader getSAXReader() {
       // Fast path without the lock once this thread has a reader.
       SAXReader cached = MUNI_SAX_READERS.get();
       if (cached != null) {
           return cached;
       }
       
       // Reached only while the calling thread has no reader yet, including after an earlier
       // failed attempt. Building happens under the same monitor as any static synchronized code
       // of this class.
       synchronized (MuniXMLConstants.class)   {
           try {
               // Passing false turns off validation, so the parser does not validate against a
               // DTD.
               SAXReader rdr = new SAXReader(DocumentFactory.getInstance(), false);
               SAXContentHandler saxContentHandler = new SAXContentHandler();
               saxContentHandler.setDocumentLocator(new LocatorImpl());
               // getXMLReader creates the underlying parser here and can throw the SAXException
               // caught below.
               rdr.getXMLReader().setContentHandler(saxContentHandler);
               
               // Runs before set(), so a reader reaches the ThreadLocal only after these settings
               // are applied.
               AntiXXEUtils.applyAntiXXESettings(rdr);
               
               MUNI_SAX_READERS.set(rdr);
           }
           catch (SAXException e) {
               // Wraps the checked SAXException; nothing is stored, so the next call tries
               // again.
               throw new RuntimeException(e);
           }
       }
       
       // rdr is out of scope here, so the reader is read back from this thread's slot, where the
       // try block just stored it.
       return MUNI_SAX_READERS.get();
    }    
    
}
