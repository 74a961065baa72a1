/*
 * Converts lists of HromadnaZnamkaBean grade records to a pretty-printed UTF-8 XML document, and
 * parses such documents back into beans. Writing builds a dom4j tree with one student_na_predmetu
 * element per bean, and leaves exam and credit fields empty when their dates are absent. Reading
 * runs a SAX parser with external entities switched off, an entity resolver that returns empty
 * input, and an error handler that records problems in the caller's HUResult. It then maps each
 * element into a bean and reports missing or malformed values. The date and points formats are
 * shared static state, so each use of them runs under the class lock.
 */
package cz.zcu.stag.hromadne_operace.manager;

import cz.zcu.stag.hromadne_operace.HromadnaZnamkaBean;
import cz.zcu.stag.hromadne_operace.manager.LocatorDocumentFactory.LocatedElement;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Prevod hromadne zadavanych znamek do XML a zpet.
 */
public class HromadneZnamkyXMLConvertor implements HromadneZnamkyConvertor {
	private static final Logger logger = Logger.getLogger(HromadneZnamkyXMLConvertor.class);
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	public static final String XML_ENCODING = "UTF-8";
	
	/**
	 * Outer wrapper element written by convert; reading also accepts documents whose root is the
	 * inner element directly.
	 */
	private static final String EL_UPPER_ROOT = "zapis_znamek";
	private static final String EL_ROOT = "znamky";
	private static final String EL_STUD_PRED = "student_na_predmetu";

	private static final String EL_PRAC_ZKR = "katedra";
	private static final String EL_ZKR_PREDM = "zkratka";
	private static final String EL_ROK_VARIANTY = "rok";
	private static final String EL_SEMESTR = "semestr";
	private static final String EL_OS_CISLO = "os_cislo";

	private static final String EL_JMENO = "jmeno";
	private static final String EL_PRIJMENI = "prijmeni";
	private static final String EL_TITUL = "titul";

	private static final String EL_PREREKVIZITY = "nesplnene_prerekvizity";

	private static final String EL_ZK_TYP_HODN = "zk_typ_hodnoceni";
	private static final String EL_ZK_DATUM = "zk_datum";
	private static final String EL_ZK_HODN = "zk_hodnoceni";
	private static final String EL_ZK_BODY = "zk_body";
	private static final String EL_ZK_POKUS = "zk_pokus";
	private static final String EL_ZK_UCIT_IDNO = "zk_ucit_idno";
	private static final String EL_ZK_UCIT_JMENO = "zk_ucit_jmeno";
	private static final String EL_ZK_JAZYK = "zk_jazyk";

	private static final String EL_ZP_DATUM = "zppzk_datum";
	private static final String EL_ZP_HODN = "zppzk_hodnoceni";
	private static final String EL_ZP_POKUS = "zppzk_pokus";
	private static final String EL_ZP_UCIT_IDNO = "zppzk_ucit_idno";
	private static final String EL_ZP_UCIT_JMENO = "zppzk_ucit_jmeno";
	private static final String EL_ZP_UZNAN = "zppzk_uznan";
	
	/**
	 * Writing side: null becomes "" so every written element gets a text node, e.g. a bean without
	 * a title still yields an empty titul element.
	 */
	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}
	/**
	 * Reading side: blank or whitespace-only text becomes null and other text is returned trimmed,
	 * e.g. "  A " gives "A" and "   " gives null, which lets the loader treat empty elements as
	 * absent.
	 */
	public static String emptyToNull(String s) {
		return s == null ? null : s.trim().length() == 0 ? null : s.trim();
	}
	
	/**
	 * A comma is rewritten to a dot before parsing with the dot-based format, so "12,5" yields
	 * 12.5; blank input yields null, and text the format cannot parse from its start raises
	 * ParseException. Synchronized because the shared DecimalFormat is not thread-safe.
	 */
	public static synchronized Double stringToBody(String s) throws ParseException { 
		return s == null || s.trim().length() == 0 ? null : 
			Double.valueOf(bodyNumberFormat.parse(s.trim().replace(',', '.')).doubleValue());
	}
	
	/**
	 * Always writes two decimals, e.g. 7.5 becomes "7.50" and 12 becomes "12.00"; null stays null
	 * and the caller turns it into "".
	 */
	public static synchronized String bodyToString(Double body) {
		return body == null ? null : bodyNumberFormat.format(body);
	}

	/**
	 * Synchronized on the class like the other users of czechDateFormat, because SimpleDateFormat
	 * keeps mutable state; d must not be null, which convert ensures by checking the date first.
	 */
	private static synchronized String dateToString(Date d) {
		return czechDateFormat.format(d);
	}
	
	public void convert(List znamkyList, OutputStream stream) throws IOException {
		DocumentFactory factory = DocumentFactory.getInstance();
		Document doc = factory.createDocument();
		
	
		OutputFormat outformat = OutputFormat.createPrettyPrint();
		outformat.setEncoding(XML_ENCODING);

		Element upperRoot = doc.addElement(EL_UPPER_ROOT);
		// The wrapper gets the ns1 prefix by replacing its QName after creation, while its
		// children are added by plain name.
		upperRoot.setQName(
			new QName(EL_UPPER_ROOT,
				new Namespace("ns1","http://stag-ws.zcu.cz/")
			)
		);
		Element root = upperRoot.addElement(EL_ROOT);
		for (Iterator i = znamkyList.iterator(); i.hasNext(); ) {
			HromadnaZnamkaBean znamka = (HromadnaZnamkaBean) i.next();
			// An exam counts as entered only when it has a date; the credit-before-exam block
			// counts only when the bean has one and it has a date.
			boolean isZk = znamka.getZkouska_datum() != null;
			boolean isZppZk = znamka.isMaZapocetPredZk() && znamka.getZapocet_datum() != null;
			
			Element studPred = root.addElement(EL_STUD_PRED);
			
			studPred.addElement(EL_PRAC_ZKR).addText(nullToEmpty(znamka.getPrac_zkr()));
			studPred.addElement(EL_ZKR_PREDM).addText(nullToEmpty(znamka.getZkr_predm()));
			studPred.addElement(EL_ROK_VARIANTY).addText(nullToEmpty(znamka.getRok_varianty()));
			studPred.addElement(EL_SEMESTR).addText(nullToEmpty(znamka.getSemestr()));
			studPred.addElement(EL_OS_CISLO).addText(nullToEmpty(znamka.getOs_cislo()));

			studPred.addElement(EL_JMENO).addText(nullToEmpty(znamka.getJmeno()));
			studPred.addElement(EL_PRIJMENI).addText(nullToEmpty(znamka.getPrijmeni()));
			studPred.addElement(EL_TITUL).addText(nullToEmpty(znamka.getTitul()));
			
			studPred.addElement(EL_PREREKVIZITY).addText(nullToEmpty(znamka.getPrerekvizity()));
			
			// A teacher id of 0 means none and is written as empty, e.g. 0 gives "" and 123 gives
			// "123".
			String zkUcitIdno = znamka.getZkouska_ucitidno() == 0 ? "" : ""+znamka.getZkouska_ucitidno();
			studPred.addElement(EL_ZK_TYP_HODN).addText(nullToEmpty(znamka.getZkouska_typ_hodnoceni()));
			studPred.addElement(EL_ZK_DATUM).addText(isZk ? dateToString(znamka.getZkouska_datum()) : "");
			studPred.addElement(EL_ZK_HODN).addText(isZk ? nullToEmpty(znamka.getZkouska_hodnoceni()) : "");
			studPred.addElement(EL_ZK_BODY).addText(isZk ? nullToEmpty(bodyToString(znamka.getZkouska_body())) : "");
			// The attempt number is written even without an exam date, so a bean with attempt 0
			// shows "0".
			studPred.addElement(EL_ZK_POKUS).addText(String.valueOf(znamka.getZkouska_pokus()));
			studPred.addElement(EL_ZK_UCIT_IDNO).addText(isZk ? nullToEmpty(zkUcitIdno) : "");
			studPred.addElement(EL_ZK_JAZYK).addText(nullToEmpty(znamka.getZkouska_jazyk()));
			studPred.addElement(EL_ZK_UCIT_JMENO).addText(isZk ? nullToEmpty(znamka.getZkouska_ucitel_jmeno()) : "");
			
			// For beans without a credit before the exam the zppzk elements are omitted entirely
			// rather than left empty.
			if (znamka.isMaZapocetPredZk()) {
				String zpUcitIdno = znamka.getZapocet_ucitidno() == 0 ? "" : ""+znamka.getZapocet_ucitidno();
				studPred.addElement(EL_ZP_DATUM).addText(isZppZk ? dateToString(znamka.getZapocet_datum()) : "");
				studPred.addElement(EL_ZP_HODN).addText(isZppZk ? nullToEmpty(znamka.getZapocet_hodnoceni()) : "");
				studPred.addElement(EL_ZP_POKUS).addText(String.valueOf(znamka.getZapocet_pokus()));
				studPred.addElement(EL_ZP_UCIT_IDNO).addText(isZppZk ? nullToEmpty(zpUcitIdno) : "");
				studPred.addElement(EL_ZP_UCIT_JMENO).addText(isZppZk ? nullToEmpty(znamka.getZapocet_ucitel_jmeno()) : "");
				studPred.addElement(EL_ZP_UZNAN).addText(isZppZk ? nullToEmpty(znamka.getZapocet_uznan()) : "");
			}
		}
		// The writer is flushed but not closed, so the caller keeps ownership of the stream.
		XMLWriter wr = new XMLWriter(stream, outformat);
		wr.write(doc);
		wr.flush();
	}

	/**
	 * Returns the parsed beans, or null when the document cannot be read or the recorded problems
	 * reach level 3; exceptions is cleared first so only this call's problems are reported.
	 */
	public List convert(Reader r, HUResult exceptions) throws IOException {
		exceptions.clear();
		Document document = null;
		try {
			LocatorDocumentFactory df = new LocatorDocumentFactory();
			SAXReader rdr = new SAXReader(df, false);
			// The locator filter together with LocatorDocumentFactory gives each element its line
			// and column, which getElementPosition needs for error messages.
			rdr.setXMLFilter(df.createLocatorFilter());
			// externi entity se nenacitaji
			rdr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			rdr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			SAXContentHandler sax = new SAXContentHandler();
			sax.setDocumentLocator(new LocatorImpl());
			rdr.getXMLReader().setContentHandler(sax);

			// With this resolver and external entities disabled, DTD and schema references load as
			// empty input, so parsing reads only the given reader.
			rdr.setEntityResolver(resolver);
			// Parser warnings and errors are stored in exceptions at levels 2 and 3 instead of
			// aborting, so one parse can collect several problems.
			rdr.setErrorHandler(new ChybyParseru(exceptions));
			
			document = rdr.read(r);
		} catch(DocumentException xmex) {
			// No item of its own is added here; problems already reported through the error
			// handler stay in exceptions.
			return null;
		} catch(SAXException sxex) {
			// A SAXException raised while configuring features or the content handler is recorded
			// as a ConvertException.
			exceptions.addExceptionItem(null, new ConvertException(sxex));
			return null;
		}
		// Level 3 is what ChybyParseru uses for errors and fatal errors, so warnings alone still
		// let loading proceed.
		if (exceptions.getTotalLevel() < 3) {
			List snap = loadFromDocument(document, exceptions);
			if (snap != null) {
				// Replaces the running counter set during loading with the number of accepted
				// beans, which is lower when elements were skipped, e.g. three elements with one
				// skipped give 2.
				exceptions.setItemsInFile(snap.size());
			}
			return snap;
		} else {
			return null;
		}
	}

	
	private List loadFromDocument(Document document, HUResult exceptions) {
		ArrayList list = new ArrayList();
		
		Element root = document.getRootElement();
		// Accepts either the bare "znamky" root or the "zapis_znamek" wrapper written by convert.
		// If neither element is present, an error is reported and null is returned.
		if(!EL_ROOT.equals(root.getName())) {
			root = root.element(EL_ROOT);
		}
		if (root == null) {
			exceptions.addExceptionItem(null, new ConvertException("V dokumentu chybi element "+EL_ROOT+"."));
			return null;
		}
		// 1-based index of the element in progress, stored in exceptions before each bean is
		// built.
		int cisloRadky = 1;
		for (Iterator i = root.elementIterator(EL_STUD_PRED); i.hasNext(); ) {
			exceptions.setItemsInFile(cisloRadky);
			cisloRadky ++;
			Element studPred = (Element) i.next();
			HromadnaZnamkaBean znamka = new HromadnaZnamkaBean();
			znamka.setPrac_zkr(getSubElementText(studPred, EL_PRAC_ZKR));
			znamka.setZkr_predm(getSubElementText(studPred, EL_ZKR_PREDM));
			znamka.setRok_varianty(getSubElementText(studPred, EL_ROK_VARIANTY));
			znamka.setSemestr(getSubElementText(studPred, EL_SEMESTR));
			if (znamka.getPrac_zkr() == null || znamka.getZkr_predm() == null || znamka.getRok_varianty() == null || znamka.getSemestr() == null) {
				exceptions.addExceptionItem(znamka.getIdentifikator(),
					new ConvertException("V elementu "+EL_STUD_PRED+" neni urcen predmet, katedra, semestr nebo rok. "
							+"Vsechny tyto udaje jsou povinne. "+getElementPosition(studPred)));
			}
			znamka.setOs_cislo(getSubElementText(studPred, EL_OS_CISLO));
			if (znamka.getOs_cislo() == null) {
				exceptions.addExceptionItem(znamka.getIdentifikator(),
						new ConvertException("V elementu "+EL_STUD_PRED+" neni urceno osobni cislo. "
								+"Tento udaje je povinny."+getElementPosition(studPred)));
			}
			// The exam part is read only if a grade or points are given; a date, attempt or
			// teacher alone does not count as an exam.
			znamka.setNastavovatZkousku(
				getSubElementText(studPred, EL_ZK_HODN) != null ||
				getSubElementText(studPred, EL_ZK_BODY) != null
			);
			if (znamka.isNastavovatZkousku()) {
				try {
					znamka.setZkouska_datum(elementTextToDate(studPred.element(EL_ZK_DATUM)));
					znamka.setZkouska_pokus(elementTextToInt(studPred.element(EL_ZK_POKUS)));
					znamka.setZkouska_hodnoceni(emptyToNull(studPred.elementText(EL_ZK_HODN)));
					znamka.setZkouska_body(stringToBody(emptyToNull(studPred.elementText(EL_ZK_BODY))));
					znamka.setZkouska_ucitidno(elementTextToLong(studPred.element(EL_ZK_UCIT_IDNO)));
					znamka.setZkouska_jazyk(emptyToNull(studPred.elementText(EL_ZK_JAZYK)));
				} catch (ParseException ex) {					
					// A points parse error is recorded but the bean is still added, with the
					// fields set before stringToBody and without the teacher id and language that
					// follow it.
					exceptions.addExceptionItem(znamka.getIdentifikatorZk(),
						new ConvertException("Chybny format hodnoty 'body' - jedna se o cislo s nejvyse 2 desetinnymi misty", ex));
				} catch (ConvertException ex) {					
					// A date or number error drops this element; it is not added to the list.
					exceptions.addExceptionItem(znamka.getIdentifikatorZk(), ex);
					continue;
				}

			} else {
				// Flags a date given without a grade or points, e.g. a filled zk_datum with empty
				// zk_hodnoceni and zk_body sets the flag.
				znamka.setZapomenutoHodnoceniZkouska(emptyToNull(studPred.elementText(EL_ZK_DATUM)) != null);  
			}
			// Only a credit grade turns the credit part on; a credit date alone only sets the flag
			// below.
			znamka.setNastavovatZapocet(
				getSubElementText(studPred, EL_ZP_HODN) != null
			);
			if (znamka.isNastavovatZapocet()) {
				try {
					znamka.setZapocet_hodnoceni(emptyToNull(studPred.elementText(EL_ZP_HODN)));
					znamka.setZapocet_datum(elementTextToDate(studPred.element(EL_ZP_DATUM)));
					znamka.setZapocet_pokus(elementTextToInt(studPred.element(EL_ZP_POKUS)));
					znamka.setZapocet_ucitidno(elementTextToLong(studPred.element(EL_ZP_UCIT_IDNO)));
				} catch (ConvertException cex) {
					exceptions.addExceptionItem(znamka.getIdentifikatorZppZk(), cex);
					continue;
				}
			} else {
				znamka.setZapomenutoHodnoceniZapocet(emptyToNull(studPred.elementText(EL_ZP_DATUM)) != null);
			}
			
			list.add(znamka);
		}
		return list;
	}
	
	/**
	 * Returns null for a missing parent, a missing child or blank text, so callers test presence
	 * with one null check.
	 */
	private String getSubElementText(Element element, String subElementName) {
		if (element == null) {
			return null;
		}
		return emptyToNull(element.elementText(subElementName));
	}
	
	/**
	 * Casts to LocatedElement, so it works only on elements built by the LocatorDocumentFactory
	 * used in convert; null gives "".
	 */
	private String getElementPosition(Element element) {
		if (element == null) {
			return "";
		} else {
			return "Radek:"+((LocatedElement) element).getLineNumber()+", sloupec:"+((LocatedElement) element).getColumnNumber();
		}
	}
	
	/**
	 * A missing or blank element gives null; otherwise the strict parse runs under the same class
	 * lock as the static synchronized methods, and a failure reports the element position and the
	 * error index from the ParsePosition.
	 */
	private Date elementTextToDate(Element element) throws ConvertException {
		if (element == null) { 
			return null;
		} else {
			String datum = emptyToNull(element.getText());
			if (datum == null || datum.trim().length() == 0) return null;
			
			Date dt;
			ParsePosition psps = new ParsePosition(0);
			synchronized (HromadneZnamkyXMLConvertor.class) {
				// With lenient parsing off, out-of-range parts such as day 32 or month 13 make
				// parse return null instead of rolling over.
				dt = czechDateFormat.parse(datum, psps);
			}
			
			if (dt == null) {
				throw new ConvertException("Pri nacitani elementu "+element.getName()+
						" (pozice "+getElementPosition(element)+") se nepodarilo jeho obsah prevest na datum. "+
						"Ocekava se striktne format '"+DATE_FORMAT+"', je vsak uveden retezec '"+datum+
						"'. Prevod retezce skoncil s chybou na pozici "+psps.getErrorIndex()
				);
			}
			
			return dt;
		}
	}
	

	/**
	 * Same strict parse as elementTextToDate for text not tied to an element, so its message
	 * carries no position; the method lock guards the shared format.
	 */
	public static synchronized Date textToDate(String datum) throws ConvertException {
		if (datum == null || datum.trim().length() == 0) return null;
		
		Date dt;
		ParsePosition psps = new ParsePosition(0);
		dt = czechDateFormat.parse(datum, psps);
		
		if (dt == null) {
			throw new ConvertException("Pri nacitani XML elementu se nepodarilo jeho obsah prevest na datum. "+
					"Ocekava se striktne format '"+DATE_FORMAT+"', je vsak uveden retezec '"+datum+
					"'. Prevod retezce skoncil s chybou na pozici "+psps.getErrorIndex()
			);
		}
		
		return dt;
	}

	
	public static final String DATE_FORMAT = "dd.MM.yyyy";
	private static final String PROPERTY_SCHEMA_NONS_LOCATION = "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";
	private static final String PROPERTY_SCHEMA_STAG_LOCATION = "http://apache.org/xml/properties/schema/external-schemaLocation";
	private static final String XSD_REL_PATH = "/xsd/hrom_znamky.xml";
	/**
	 * Shared by all instances and threads; setLenient(false) is applied in the static block below,
	 * which runs after this initializer because static initializers run in textual order.
	 */
	private static SimpleDateFormat czechDateFormat = new SimpleDateFormat(DATE_FORMAT);
	private static File xsdFileCached = null;

	/**
	 * A missing or blank element gives 0, so an absent attempt and an explicit 0 read the same;
	 * text is trimmed first, e.g. " 2 " gives 2, and non-numeric text raises ConvertException with
	 * the position.
	 */
	private int elementTextToInt(Element element) throws ConvertException {
		if (element == null) { 
			return 0;
		} else {
			String s = emptyToNull(element.getText());
			if (s == null || s.trim().length() == 0) return 0;
			
			try {
				return Integer.valueOf(s).intValue();
			} catch(NumberFormatException nfex) {
				throw new ConvertException("Pri nacitani elementu "+element.getName()+
						" (pozice "+getElementPosition(element)+") se nepodarilo jeho obsah prevest na cele cislo "+
						"(int). V elementu "+"je uveden retezec '"+s+"'");
			}
		}
	}
	
	/**
	 * Same rules as elementTextToInt with a long result; 0 stands for no teacher id, matching how
	 * convert writes a 0 id as empty.
	 */
	public long elementTextToLong(Element element) throws ConvertException {
		if (element == null) { 
			return 0;
		} else {
			String s = emptyToNull(element.getText());
			if (s == null || s.trim().length() == 0) return 0;
			
			try {
				return Long.valueOf(s).longValue();
			} catch(NumberFormatException nfex) {
				throw new ConvertException("Pri nacitani elementu "+element.getName()+
						" (pozice "+getElementPosition(element)+") se nepodarilo jeho obsah prevest na velke cele cislo "+
						"(long). V elementu "+"je uveden retezec '"+s+"'");
			}
		}
	}
	
	
	/**
	 * Reader that is always at end of input, used as the content of every resolved entity.
	 */
	class MyEmptyReader extends Reader {
		public void close() throws IOException {				
		}
		public int read(char[] cbuf, int off, int len) throws IOException {
			return -1;
		}
	}
	
	 static {
		 	czechDateFormat.setLenient(false);
		 	DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
	        formatSymbols.setDecimalSeparator('.');
			// The symbols fix the dot as decimal separator regardless of the default locale, which
			// stringToBody relies on after turning commas into dots.
			bodyNumberFormat = new DecimalFormat("#####0.00", formatSymbols);
	 }
	 
	/**
	 * Assigned only by the static block above; an initializer here would run after that block and
	 * replace its value.
	 */
	static private DecimalFormat bodyNumberFormat; 
	
	/**
	 * Any entity whose public and system id both exist and mention .dtd or .xsd resolves to an
	 * empty stream, so no DTD or schema is fetched. Other entities also resolve to an empty
	 * stream.
	 */
	EntityResolver resolver = new EntityResolver() {
		public InputSource resolveEntity (String publicId, String systemId)
		{
	    	if (systemId != null && publicId != null) {
	    		if (systemId.indexOf(".dtd") != -1 || publicId.indexOf(".dtd") != -1 ||
	    			systemId.indexOf(".xsd") != -1 || publicId.indexOf(".xsd") != -1 
	    		) {
	    			return new InputSource(new MyEmptyReader());
	    		}
	    	}
	    	return new InputSource(new MyEmptyReader());
	    }
			
	};
	
	/**
	 * Odchytava chyby XML parseru v prubehu parsovani. Chymby ukladate do pole.
	 */
	class ChybyParseru implements ErrorHandler  {
		/**
		 * Shared with convert, which reads its total level once parsing ends.
		 */
		private HUResult huResult;
		
		ChybyParseru(HUResult huResult) {
			this.huResult = huResult;
		}
		
		/**
		 * Formats the parser's position and message, e.g. "radek: 4, sloupec: 12, text chyby: "
		 * followed by the parser text.
		 */
		private String textHlaseni(SAXParseException e) {
			return "radek: " + e.getLineNumber() + ", sloupec: " + e.getColumnNumber()
				+ ", text chyby: " + e.getMessage();
		}
		
		/**
		 * Level 2 stays below the threshold of 3 that convert checks, so warnings do not stop
		 * loading.
		 */
		public void warning(SAXParseException exception) throws SAXException {
			huResult.getResultItems().add(new HUResultItem(null, 2, "Varovani: "+textHlaseni(exception)));
		}
		public void error(SAXParseException exception) throws SAXException {
			huResult.getResultItems().add(new HUResultItem(null, 3, "Chyba: "+textHlaseni(exception)));
		}
		/**
		 * Recorded at the same level as an ordinary error rather than rethrown.
		 */
		public void fatalError(SAXParseException exception) throws SAXException {
			huResult.getResultItems().add(new HUResultItem(null, 3, "Kriticka chyba: "+textHlaseni(exception)));
		}
		
	}
	
}
