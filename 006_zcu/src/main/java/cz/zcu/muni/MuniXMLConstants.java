/*
 * Gathers the constants used when exchanging XML with IS MUNI: namespace objects, qualified
 * element and attribute names built from them, fixed message texts, import status codes,
 * send-state bit flags, and two boolean switches. The QName fields use the Namespace fields
 * declared above them. Java initializes static fields in text order, so moving a QName above the
 * namespace it names by its simple name would be an illegal forward reference. Everything is
 * public static final, so callers share the same dom4j objects.
 */
package cz.zcu.muni;

import org.dom4j.Namespace;
import org.dom4j.QName;

/**
 * Konstanty pro zpracování XML z IS MUni.
 */
public class MuniXMLConstants {

    /* zprava z muni - zadné podobné */
    public static final String PODOBNOST_ZKONTROLOVANA = "Podobnost tohoto dokumentu byla zkontrolována.";
    /**
     * Like the message above it, this text ends with a period that is part of the value, so any
     * exact comparison must include it.
     */
    public static final String ZADNE_PODOBNE = "Žádné podobné.";
    
    


    /**
     * This is a standard charset name, so it works both in Java charset lookups and in an XML
     * declaration.
     */
    public static final String XML_ENCODING = "UTF-8";
    
    /**
     * Each Namespace pairs a short prefix with a URI. dom4j matches names by URI, and the prefix
     * is used when writing XML out.
     */
    public static final Namespace NS_PTS = new Namespace("pts", "http://theses.cz/pts/elements/1.0/");
    /**
     * The dc prefix is bound to the Dublin Core element namespace, which the title, subject,
     * description, identifier and publisher names below use.
     */
    public static final Namespace NS_DC = new Namespace("dc", "http://purl.org/dc/elements/1.1/");
    /**
     * The xsi namespace is the standard XML Schema instance namespace, which carries attributes
     * such as schemaLocation.
     */
    public static final Namespace NS_XSI = new Namespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
    public static final Namespace NS_PLG = new Namespace("plg", "http://theses.cz/pts/elements/1.0/plagiat");
    /**
     * The value follows the xsi:schemaLocation format: a namespace URI, a space, then the location
     * of the schema for that namespace.
     */
    public static final String SCHEMA_LOCATION = "http://theses.cz/pts/elements/1.0/ http://theses.cz/pts/elements/1.0/schemaTheses.xsd";
    
    /* attributy a elementy k odesílání práce do isu */
    public static final QName ATTR_XML_LANG = new QName("lang", Namespace.XML_NAMESPACE);
    /**
     * These attributes are in the pts namespace, so they are written with the pts prefix, for
     * example pts:version rather than a bare version.
     */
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
     * A local name containing a dot, such as "sender.id", is a valid XML name and stays a single
     * element name.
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
    public static final QName EL_PTS_THESIS_ID = new QName("thesis.id", NS_PTS);
    /**
     * These names are in the dc namespace, so an element named title without that namespace does
     * not match them.
     */
    public static final QName EL_DC_TITLE = new QName("title", NS_DC);
    public static final QName EL_DC_SUBJECT = new QName("subject", NS_DC);
    public static final QName EL_DC_DESCRIPTION = new QName("description", NS_DC);
    public static final QName EL_DC_IDENTIFIER = new QName("identifier", NS_DC);
    public static final QName EL_DC_PUBLISHER = new QName("publisher", NS_DC);
    /**
     * The plg names cover the plagiarism result structure, from the plagiarism root through
     * records and similar documents down to each score, info and status value.
     */
    public static final QName EL_PLG_PLAGIARISM = new QName("plagiarism", NS_PLG);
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
    /**
     * The status element's text is compared against the string codes declared below, so "5" must
     * be matched as text, not as the number 5.
     */
    public static final QName EL_PLG_STATUS = new QName("status", NS_PLG);
    /**
     * These QNames have no namespace, so in dom4j they match only unqualified elements. A pts:file
     * element would not match EL_FILE.
     */
    public static final QName EL_FILE = new QName("file");
    public static final QName EL_COMMITED = new QName("commited");
    public static final QName EL_ERROR = new QName("error");
    public static final QName EL_ERRORS = new QName("errors");
    public static final QName EL_THESIS = new QName("thesis");
    
    
    /* kód stavu v plagiat elementu při importu dokumentů z IS MUNI */
    /** práce není vůbec nahrána */
    public static final String PLG_STATUS_NENI_VUBEC_NAHRAN = "1";
    /** čeká se na stažení */
    public static final String PLG_STATUS_CEKAM_NA_STAZENI = "2";
    /** čeká se na textovou verzi */
    public static final String PLG_STATUS_CEKAM_NA_TEXTOVOU_VERZI = "3";
    /** čeká se na kontrolu podobnosti */
    public static final String PLG_STATUS_CEKAM_NA_KONTROLU = "4";
    /** kontrola hotova, žádné podobné */
    public static final String PLG_STATUS_HOTOVO_ZADNE_PODOBNE = "5";
    /** kontrola hotova, nejaké podobné */
    public static final String PLG_STATUS_HOTOVO_NEJAKE_PODOBNE = "6";
    /** kontrola hotova, přepočítává se */
    public static final String PLG_STATUS_HOTOVO_PREPOCITAVANI = "7";
    /** kontrola hotova, dokument je příliš malý */
    public static final String PLG_STATUS_HOTOVO_PRILIS_MALY = "8";
    
    
    /** maximální doba kontroly v ms (5 dní) */
    public static final long MAX_DOBA_KONTROLY = 5 * 24 * 60 * 60 * 1000;
    
    /** stavy odeslání dokumentu ke kontrole podobnosti (bitové příznaky) */
    public static final int PL_STAV_JESTE_NEODESLANO = 0;
    /**
     * The flags use separate bits, so they can be combined with OR and tested with AND. For
     * example, ODESLAT | VYSLEDKY gives 1 | 4 = 5, and 5 & VYSLEDKY is non-zero.
     */
    public static final int PL_STAV_ODESLAT = 1;
    /**
     * PL_STAV_JESTE_NEODESLANO is 0, so it sets no bit and cannot be detected with AND. It only
     * means that no flag is set.
     */
    public static final int PL_STAV_BYLO_ODESLANO = 2;
    /** jsou k dispozici výsledky */
    public static final int PL_STAV_VYSLEDKY = 4;
    /** stáhnout výsledky */
    public static final int PL_STAV_STAHNOUT_VYSLEDKY = 8;
    /** odeslat vynuceně */
    public static final int PL_STAV_ODESLAT_FORCE = 16;
    
    /** v odpovědi z muni ignorovat výsledky, kde není pts url */
    public static final boolean IGNORE_NO_PTS_URL_IN_RESULT = true;
    
    /** odfiltruje výsledky podobnosti ze stejné práce */
    public static final boolean IGNORE_SAME_WORK_SIMILARITIES = true;
}
