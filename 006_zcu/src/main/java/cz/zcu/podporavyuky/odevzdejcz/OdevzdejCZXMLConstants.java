/*
 * Holds the shared constants for building and reading XML with dom4j. It defines four namespaces,
 * the schema location, qualified names for attributes and elements bound to those namespaces, two
 * fixed message texts and a set of status codes. Each QName is built from one of the Namespace
 * constants declared above it, because Java rejects a static initializer that reads a static field
 * declared further down. Two dom4j QNames match only when both the local name and the namespace
 * URI are equal.
 */
package cz.zcu.podporavyuky.odevzdejcz;

import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * Obsahuje staticke konstanty pro praci s XML
 * (nazvy elementu, namespacy, atributy, ...)
 */
public class OdevzdejCZXMLConstants {

    public static final String PODOBNOST_ZKONTROLOVANA = "Podobnost tohoto dokumentu byla zkontrolována.";
    public static final String ZADNE_PODOBNE = "Žádné podobné.";

    /* Obecne pro namespacy */
    public static final String XML_ENCODING = "UTF-8";

    /**
     * The URI of this namespace is repeated as the first token of SCHEMA_LOCATION, so a change
     * here must be made there too.
     */
    public static final Namespace NS_PTS = new Namespace(
            "pts",
            "http://theses.cz/pts/elements/1.0/"
    );

    public static final Namespace NS_DC = new Namespace(
            "dc",
            "http://purl.org/dc/elements/1.1/"
    );

    public static final Namespace NS_XSI = new Namespace(
            "xsi",
            "http://www.w3.org/2001/XMLSchema-instance"
    );

    /**
     * The URI extends the pts URI with one more path segment, but it is still a separate
     * namespace, so plg elements never match pts QNames.
     */
    public static final Namespace NS_PLG = new Namespace(
            "plg",
            "http://theses.cz/pts/elements/1.0/plagiat"
    );

    /**
     * Uses the xsi:schemaLocation format of a namespace URI, a space, then the schema address.
     * More pairs would be appended to the same string, separated by spaces.
     */
    public static final String SCHEMA_LOCATION =
            "http://theses.cz/pts/elements/1.0/ http://theses.cz/pts/elements/1.0/schemaTheses.xsd";

    /* atributy */
    public static final QName ATTR_XML_LANG = new QName("lang", Namespace.XML_NAMESPACE);
    /**
     * Bound to NS_PTS, so the attribute is written and matched as pts:version. An unqualified
     * version attribute in the document would not match it.
     */
    public static final QName ATTR_VERSION  = new QName("version", NS_PTS);
    public static final QName ATTR_ID       = new QName("id", NS_PTS);

    /* -- namespace PTS -- */

    /* vnitrni pts elementy */
    public static final QName EL_PTS_METADATA        = new QName("metadata", NS_PTS);
    public static final QName EL_PTS_TEACHER         = new QName("teacher", NS_PTS);
    public static final QName EL_PTS_CREATOR         = new QName("creator", NS_PTS);
    public static final QName EL_PTS_FORENAME        = new QName("foreName", NS_PTS);
    public static final QName EL_PTS_SURNAME         = new QName("surName", NS_PTS);
    public static final QName EL_PTS_TITLE_BEFORE    = new QName("academicTitleBefore", NS_PTS);
    public static final QName EL_PTS_TITLE_AFTER     = new QName("academicTitleAfter", NS_PTS);
    public static final QName EL_PTS_TEXTWORKS       = new QName("textworks", NS_PTS);

    /**
     * These local names contain dots, which XML names allow. They must still be spelled exactly as
     * shown to match.
     */
    public static final QName EL_PTS_SENDER_ID       = new QName("sender.id", NS_PTS);
    public static final QName EL_PTS_TEXTWORKS_ID    = new QName("textworks.id", NS_PTS);
    public static final QName EL_PTS_FILE_MODIFIED   = new QName("file.modified", NS_PTS);
    public static final QName EL_PTS_TYPE_DOWNLOAD   = new QName("type.download", NS_PTS);
    public static final QName EL_PTS_GET_FILE        = new QName("get.file", NS_PTS);
    public static final QName EL_PTS_GET_ZIP         = new QName("get.zip", NS_PTS);
    public static final QName EL_PTS_AUTHOR          = new QName("author", NS_PTS);
    public static final QName EL_PTS_URL             = new QName("url", NS_PTS);
    public static final QName EL_PTS_FILEINFO        = new QName("fileinfo", NS_PTS);
    public static final QName EL_PTS_FILENAME        = new QName("filename", NS_PTS);

    /* -- namespace DC -- */

    /* vnitrni dc elementy */
    public static final QName EL_DC_TITLE            = new QName("title", NS_DC);
    /**
     * Uses the dc prefix, so these names only match elements in that namespace, such as dc:title.
     */
    public static final QName EL_DC_SUBJECT          = new QName("subject", NS_DC);
    public static final QName EL_DC_DESCRIPTION      = new QName("description", NS_DC);
    public static final QName EL_DC_IDENTIFIER       = new QName("identifier", NS_DC);
    public static final QName EL_DC_PUBLISHER        = new QName("publisher", NS_DC);

    /* -- namespace PLG -- */

    /* vnitrni plg elementy */
    public static final QName EL_PLG_PLAGIARISM         = new QName("plagiarism", NS_PLG);
    /**
     * All plg names share NS_PLG, so a lookup for any of them fails if the document puts its
     * plagiarism block under a different URI.
     */
    public static final QName EL_PLG_RECORD             = new QName("record", NS_PLG);
    public static final QName EL_PLG_CHECKED            = new QName("checked", NS_PLG);
    public static final QName EL_PLG_SIMILAR_DOCUMENTS  = new QName("similarDocuments", NS_PLG);
    public static final QName EL_PLG_PLAGIAT            = new QName("plagiat", NS_PLG);
    public static final QName EL_PLG_SCORE              = new QName("score", NS_PLG);
    public static final QName EL_PLG_INFO               = new QName("info", NS_PLG);
    public static final QName EL_PLG_INSERTED           = new QName("inserted", NS_PLG);
    public static final QName EL_PLG_SIMILARITIES       = new QName("similarities", NS_PLG);
    public static final QName EL_PLG_TYPE               = new QName("type", NS_PLG);
    public static final QName EL_PLG_STATUS             = new QName("status", NS_PLG);

    /* elementy bez namespace */
    public static final QName EL_FILE                   = new QName("file");
    public static final QName EL_COMMITED               = new QName("commited");
    public static final QName EL_ERROR                  = new QName("error");

    /* status plagiatu */
    public static final String PLG_STATUS_NENI_VUBEC_NAHRAN           = "1";
    public static final String PLG_STATUS_CEKAM_NA_STAZENI            = "2";
    public static final String PLG_STATUS_CEKAM_NA_TEXTOVOU_VERZI     = "3";
    public static final String PLG_STATUS_CEKAM_NA_KONTROLU           = "4";
    public static final String PLG_STATUS_HOTOVO_ZADNE_PODOBNE        = "5";
    public static final String PLG_STATUS_HOTOVO_NEJAKE_PODOBNE       = "6";
}
