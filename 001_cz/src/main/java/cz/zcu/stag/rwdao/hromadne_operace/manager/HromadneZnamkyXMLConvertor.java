package cz.zcu.stag.rwdao.hromadne_operace.manager;

import cz.zcu.stag.hromadne_operace.manager.ConvertException;
import cz.zcu.stag.hromadne_operace.manager.HUResult;
import cz.zcu.stag.hromadne_operace.manager.HUResultItem;
import cz.zcu.stag.rwdao.hromadne_operace.HromadnaZnamkaBean;
import cz.zcu.util.xml.AntiXXEUtils;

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
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.LocatorImpl;

public class HromadneZnamkyXMLConvertor implements HromadneZnamkyConvertor {

	/**
	 * Logger pro tuto tridu.
	 */
	private final static Logger logger = Logger.getLogger(HromadneZnamkyXMLConvertor.class);
	/**
	 * Priznak urcujici, zda jsou povoleny ladici vypisy.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Kodovani vstupniho i vystupniho souboru - hardcoduje se, ze je vzdy UTF-8 . */
	public static final String XML_ENCODING = "UTF-8";

	// nazvy elementu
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

	private static final String EL_ZP_TYP_HODN = "zppzk_typ_hodnoceni";
	private static final String EL_ZP_DATUM = "zppzk_datum";
	private static final String EL_ZP_HODN = "zppzk_hodnoceni";
	private static final String EL_ZP_POKUS = "zppzk_pokus";
	private static final String EL_ZP_UCIT_IDNO = "zppzk_ucit_idno";
	private static final String EL_ZP_UCIT_JMENO = "zppzk_ucit_jmeno";
	private static final String EL_ZP_UZNAN = "zppzk_uznan";

	/** Format data tak, jak jej pouziva stag. */
	public static final String DATE_FORMAT = "dd.MM.yyyy";
	
	/** Vlastnost parseru pro nastaveni umisteni XSD schema, kdyz dokument nema namespace. */	
	private static final String PROPERTY_SCHEMA_NONS_LOCATION = "http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation";
	/** Vlastnost parseru pro nastaveni umisteni XSD schema, kdyz dokument ma namespace. */	
	private static final String PROPERTY_SCHEMA_STAG_LOCATION = "http://apache.org/xml/properties/schema/external-schemaLocation";
	/** Relativni cesta k zdroji XSD schema. */	
	private static final String XSD_REL_PATH = "/xsd/hrom_znamky.xml";
	
	/** Formater na ceske formatovani data. */
	private static SimpleDateFormat czechDateFormat = new SimpleDateFormat(DATE_FORMAT);
	static {
		// Strict parsing rejects out-of-range values such as day 32 instead of rolling them into
		// the next month, so only exact dd.MM.yyyy dates pass.
		czechDateFormat.setLenient(false);	// aby akceptovalo jen presne hodnoty
	}
	
	/** Formater pro body. */
	private static DecimalFormat bodyNumberFormat;
	static {
		DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
		formatSymbols.setDecimalSeparator('.');		// hardcoduje se tecka
		// The decimal point is fixed so output does not depend on the default locale. The pattern
		// always gives at least one integer digit and exactly two decimals, e.g. 3 becomes "3.00"
		// and 7.5 becomes "7.50".
		bodyNumberFormat = new DecimalFormat("#####0.00", formatSymbols);
	}
	
	/**
	 * Vrati prazdny retezec, kdyz je vstup null, jinak vstup vrati.
	 * 
	 * @param s
	 *            vstupni retezec
	 * @return prazdny retezec, je-li vstupni null, jinak vstupni hodnota
	 */
	public static String nullToEmpty(String s) {
		return (s == null) ? "" : s;
	}

	/**
	 * Vrati null, kdyz je vstup null nebo prazdny/prazdne retezce, jinak vstup bez mezer na okrajich vrati.
	 * 
	 * @param s
	 *            vstupni retezec
	 * @return null, je-li vstupni null nebo prazdny retezec, jinak vstupni hodnotu bez mezer na okrajich
	 */
	public static String emptyToNull(String s) {
		return (s == null) ? null : ((s.trim().length() == 0) ? null : s.trim());
	}

	/**
	 * Prevede cislo zadane v retezci (s desetinnou teckou nebo carkou) na cislo. Cislo muze byt i zaporne.
	 * 
	 * @param s
	 *            zdrojovy retezec s textovou hodnotou cisla. Muze byt null nebo prazdny retezec
	 * @return prevedene cislo, nebo null pro null ci prazdny retezec
	 * @throws ParseException
	 */
	public static synchronized Double stringToBody(String s) throws ParseException {
		// A comma is turned into a dot first, so "7,5" and "7.5" both give 7.5. Null or blank
		// input gives null, not zero.
		return ((s == null) || (s.trim().length() == 0)) ? null : Double.valueOf(bodyNumberFormat.parse(s.trim().replace(',', '.')).doubleValue());
	}

	/**
	 * Prevede cislo typu Double na retezec s desetinnou teckou.
	 * 
	 * @param body
	 *            zdrojova hodnota cisla. Muze byt null
	 * @return textova hodnota cisla na 2 desetinna mista, nebo null.
	 */
	public static synchronized String bodyToString(Double body) {
		return (body == null) ? null : bodyNumberFormat.format(body);
	}

	private static synchronized String dateToString(Date d) {
		return czechDateFormat.format(d);
	}

	@Override
	public void convert(List znamkyList, java.io.OutputStream stream) throws IOException {
		DocumentFactory factory = DocumentFactory.getInstance();
		Document doc = factory.createDocument();
		OutputFormat outformat = OutputFormat.createPrettyPrint(); // formatovany vystup
		outformat.setEncoding(XML_ENCODING);

		Element upperRoot = doc.addElement(EL_UPPER_ROOT);
		Namespace ns = new Namespace("ns1", "http://stag-ws.zcu.cz/");	// namespace je http://stag-ws.zcu.cz/
		upperRoot.setQName(new QName(EL_UPPER_ROOT, ns));
		Element root = upperRoot.addElement(EL_ROOT);
		
		Iterator i = znamkyList.iterator();
		while (i.hasNext()) {
			HromadnaZnamkaBean znamka = (HromadnaZnamkaBean) i.next();
			// hodnoceni se plni, jen kdyz je vyplnen datum
			boolean isZk   = (znamka.getZkouska_datum() != null);
			// Credit details are written only when the bean has a credit before the exam and a
			// credit date.
			boolean isZppZk = ((znamka.isMaZapocetPredZk()) && (znamka.getZapocet_datum() != null));
			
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
			
			// A teacher id of 0 means "not set" and is written as an empty element.
			// elementTextToLong reads an empty element back as 0.
			String zkUcitIdno = (znamka.getZkouska_ucitidno() == 0) ? "" : ("" + znamka.getZkouska_ucitidno());	
			
			studPred.addElement(EL_ZK_TYP_HODN).addText(nullToEmpty(znamka.getZkouska_typ_hodnoceni()));
			// datum, hodnoceni, body, ucitel se zadavaji jen kdyz je vyplnen termin zkousky
			studPred.addElement(EL_ZK_DATUM).addText(isZk ? dateToString(znamka.getZkouska_datum()) : "");	
			studPred.addElement(EL_ZK_HODN).addText(isZk ? nullToEmpty(znamka.getZkouska_hodnoceni()) : "");			
			studPred.addElement(EL_ZK_BODY).addText(isZk ? nullToEmpty(bodyToString(znamka.getZkouska_body())) : "");	
			// The attempt number is always written, even when there is no exam date, so 0 appears
			// in the file.
			studPred.addElement(EL_ZK_POKUS).addText(String.valueOf(znamka.getZkouska_pokus()));
			studPred.addElement(EL_ZK_UCIT_IDNO).addText(isZk ? nullToEmpty(zkUcitIdno) : "");	
			studPred.addElement(EL_ZK_JAZYK).addText(nullToEmpty(znamka.getZkouska_jazyk()));	
			studPred.addElement(EL_ZK_UCIT_JMENO).addText(isZk ? nullToEmpty(znamka.getZkouska_ucitel_jmeno()) : "");
			
			// zapocet jen kdyz se udaji maji
			if (znamka.isMaZapocetPredZk()) {
				String zpUcitIdno = (znamka.getZapocet_ucitidno() == 0) ? "" : ("" + znamka.getZapocet_ucitidno());	

				studPred.addElement(EL_ZP_TYP_HODN).addText(nullToEmpty(znamka.getZapocet_typ_hodnoceni()));
				studPred.addElement(EL_ZP_DATUM).addText(isZppZk ? dateToString(znamka.getZapocet_datum()) : "");
				studPred.addElement(EL_ZP_HODN).addText(isZppZk ? nullToEmpty(znamka.getZapocet_hodnoceni()) : "");
				studPred.addElement(EL_ZP_POKUS).addText(String.valueOf(znamka.getZapocet_pokus()));
				studPred.addElement(EL_ZP_UCIT_IDNO).addText(isZppZk ? nullToEmpty(zpUcitIdno) : "");
				studPred.addElement(EL_ZP_UCIT_JMENO).addText(isZppZk ? nullToEmpty(znamka.getZapocet_ucitel_jmeno()) : "");
				studPred.addElement(EL_ZP_UZNAN).addText(isZppZk ? nullToEmpty(znamka.getZapocet_uznan()) : "");
			}
		}

		XMLWriter wr = new XMLWriter(stream, outformat);
		wr.write(doc);
		// The writer is flushed but the stream is not closed; the caller still owns it.
		wr.flush();
	}

	@Override
	public List convert(Reader reader, HUResult huResult) throws IOException {
		// The result is cleared first so that it reflects only this file.
		huResult.clear();
		Document document = null;

		// nastaveni parseru
		try {
			// parser
			SAXReader rdr = new SAXReader(DocumentFactory.getInstance(), false);  // rucni nastaveni mapovace z XML na objekty
			// This must run before read() so the settings are already in place on the reader.
			AntiXXEUtils.applyAntiXXESettings(rdr); // nastaveni XMLReader
			
			// Vlastni handler obsahu s rucne nastavenym locatorem.
			SAXContentHandler saxContentHandler = new SAXContentHandler();
			saxContentHandler.setDocumentLocator(new LocatorImpl());
	        rdr.getXMLReader().setContentHandler(saxContentHandler);
			
			// Vlastni handler chyb, chyby parseru se ukladaji do vysledku.
			rdr.setErrorHandler(new ChybyParseru(huResult));
			// nacteni souboru
		    document = rdr.read(reader);
		} catch (DocumentException e) {
			// dokument se nepodarilo nacist
			return null;
		} catch (org.xml.sax.SAXException ex) {
			// chyba pri nastaveni parseru
		    huResult.addExceptionItem(null, new ConvertException(ex));
		    return null;
		}
		
		// ChybyParseru records warnings at level 2 and errors at level 3. Records are loaded only
		// while the total level stays below 3.
		if (huResult.getTotalLevel() < 3) {
			List list = loadFromDocument(document, huResult);
			if (list != null) {
				// This overwrites the running count with the number of records kept. Records
				// skipped by continue are not counted.
				huResult.setItemsInFile(list.size());
			}
			return list;
		}
		return null;
	}

	/**
	 * Nacte data ze zadaneho dokumentu.
	 * <p>
	 * Provadi tez zakladni validaci hodnot zapsanych v XML - zda byly zadane hodnoty ve spravnem
	 *   formatu cisla / datumu. Chyby se zapisuji do zadaneho vysledku.
	 * @param document dokument, odkud se nacitaji data 
	 * @param huResult objekt, do ktereho se zapisuji vysledky konverze (zda je v poradku / nebo chyba)
	 * @return nactene hodnoty
	 */
	private List loadFromDocument(Document document, HUResult huResult) {
		ArrayList list = new ArrayList();
		
		// Both forms are accepted: znamky as the document root, or znamky wrapped in zapis_znamek
		// as convert(List, OutputStream) writes it.
		Element root = document.getRootElement();
		if (!EL_ROOT.equals(root.getName())) {
			root = root.element(EL_ROOT);
		}
		if (root == null) {
			huResult.addExceptionItem(null, new ConvertException("Dokument neobsahuje element " + EL_ROOT + "."));
			return null;
		}

		int cisloRadky = 1;
		Iterator it = root.elementIterator(EL_STUD_PRED);
		while (it.hasNext()) {
			
			// This is set before the record is processed, so the count includes the current
			// record. The first record gives 1.
			huResult.setItemsInFile(cisloRadky);		// aby bylo videt, kolik uz se zpracovalo
			cisloRadky++;
			
			Element studPred = (Element) it.next();
			HromadnaZnamkaBean znamka = new HromadnaZnamkaBean();
			
			znamka.setPrac_zkr(getSubElementText(studPred, EL_PRAC_ZKR));
			znamka.setZkr_predm(getSubElementText(studPred, EL_ZKR_PREDM));
			znamka.setRok_varianty(getSubElementText(studPred, EL_ROK_VARIANTY));
			znamka.setSemestr(getSubElementText(studPred, EL_SEMESTR));
			// A missing course key only adds an error item. The record is still added to the list,
			// because there is no continue here.
			if ((znamka.getPrac_zkr() == null) || (znamka.getZkr_predm() == null) || (znamka.getRok_varianty() == null) || (znamka.getSemestr() == null)) 
				huResult.addExceptionItem(znamka.getIdentifikator(), new ConvertException("V elementu " + EL_STUD_PRED + " neni urcen predmet, katedra, " +
						"semestr nebo rok. Vsechny tyto udaje jsou povinne. " + getElementPosition(studPred)));
			
			znamka.setOs_cislo(getSubElementText(studPred, EL_OS_CISLO));
			if (znamka.getOs_cislo() == null) 
				huResult.addExceptionItem(znamka.getIdentifikator(), new ConvertException("V elementu " + EL_STUD_PRED + " neni urceno osobni cislo. Tento udaje je povinny." + getElementPosition(studPred)));

			// zkouska se nastavuje jen tehdy, kdyz je vyplneno hodnoceni nebo body
			znamka.setNastavovatZkousku(getSubElementText(studPred, EL_ZK_HODN) != null || getSubElementText(studPred, EL_ZK_BODY) != null);
			// The exam counts as set only when a grade or points are filled in. A date alone does
			// not count.
			if (znamka.isNastavovatZkousku()) {
				try {
					znamka.setZkouska_datum(elementTextToDate(studPred.element(EL_ZK_DATUM)));
					znamka.setZkouska_pokus(elementTextToInt(studPred.element(EL_ZK_POKUS)));
					znamka.setZkouska_hodnoceni(emptyToNull(studPred.elementText(EL_ZK_HODN)));
					znamka.setZkouska_body(stringToBody(emptyToNull(studPred.elementText(EL_ZK_BODY))));
					znamka.setZkouska_ucitidno(elementTextToLong(studPred.element(EL_ZK_UCIT_IDNO)));
					znamka.setZkouska_jazyk(emptyToNull(studPred.elementText(EL_ZK_JAZYK)));	
				} catch (ParseException e) {
					// A bad points value adds an error, but the record is still kept with the
					// fields read before the failure. A ConvertException drops the whole record.
					huResult.addExceptionItem(znamka.getIdentifikatorZk(), new ConvertException("Chybny format hodnoty 'body' - jedna se o cislo s nejvyse 2 desetinnymi misty", e));
				} catch (ConvertException e) {
					huResult.addExceptionItem(znamka.getIdentifikatorZk(), e);		// pridat tuhle znamku k chybam
					continue; 	// jdu na dalsi ZNAMKU
				}
			} else 
				// vyplneny datum bez hodnoceni znamena zapomenute hodnoceni
				znamka.setZapomenutoHodnoceniZkouska(emptyToNull(studPred.elementText(EL_ZK_DATUM)) != null);	
	
			// Whether the credit is set depends only on its grade. The type, teacher name and
			// recognition elements are never read back.
			znamka.setNastavovatZapocet(getSubElementText(studPred, EL_ZP_HODN) != null);
			if (znamka.isNastavovatZapocet()) {
				try {
					znamka.setZapocet_hodnoceni(emptyToNull(studPred.elementText(EL_ZP_HODN)));
					znamka.setZapocet_datum(elementTextToDate(studPred.element(EL_ZP_DATUM)));			// datum hodnoceni
					znamka.setZapocet_pokus(elementTextToInt(studPred.element(EL_ZP_POKUS)));
					znamka.setZapocet_ucitidno(elementTextToLong(studPred.element(EL_ZP_UCIT_IDNO)));	// stag-id ucitele

				} catch (ConvertException e) {
					huResult.addExceptionItem(znamka.getIdentifikatorZppZk(), e);	// vznikla chyba nacitani
					// This skips the whole record, including an exam part that was already read
					// without error.
					continue; 	// jdu na dalsi ZNAMKU
				}
			} else 
				// vyplneny datum bez hodnoceni znamena zapomenute hodnoceni
				znamka.setZapomenutoHodnoceniZapocet(emptyToNull(studPred.elementText(EL_ZP_DATUM)) != null);
			
			// pridat jednu znamku k ostatnim
			list.add(znamka);
		} // while - zpracovani jedne znamky
		
		return list;
	} // loadFromDocument
		
	/**
	 * Vrati text zadaneho podelementu bez mezer na okrajich. Pokud podelement v XML neexistuje
	 *   nebo je prazdny, vraci se null.
	 * 
	 * @param element
	 *            element, ze ktereho se bude nacitat hodnota daneho podelementu
	 * @param subElementName XML podelement, jehoz obsah se vraci
	 * @return text podelementu, nebo null
	 */
	private String getSubElementText(Element element, String subElementName) {
		if (element == null) return null;
		return emptyToNull(element.elementText(subElementName));
	}

	/**
	 * Vrati pozici zadaneho elementu k usnadneni ladeni chyb konverze.
	 * <p> 
	 * Aktualni implementace pozici nezjistuje a vraci vzdy "".
	 */
	private String getElementPosition(Element element) {
		if (element == null) return "";
		return "";
	}

	/**
	 * Nacte z elementu datum v ceskem formatovani a vrati java Date.
	 * 
	 * @param element
	 *            element, ktery obsahuje hodnotu data v ceskem formatovani, tj. DD.MM.YYYY.
	 * @return prevedeny element na java datum
	 * @throws ConvertException
	 */
	private Date elementTextToDate(Element element) throws ConvertException {
		if (element == null) return null;

		String datum = emptyToNull(element.getText());
		Date dt;
		if ((datum == null) || (datum.trim().length() == 0)) {
			dt = null;
		} else {
			ParsePosition psps = new ParsePosition(0);
			// parse with a ParsePosition returns null instead of throwing, and the error index is
			// used in the message.
			synchronized (HromadneZnamkyXMLConvertor.class) {
				dt = czechDateFormat.parse(datum, psps);
			}
			if (dt == null) throw new ConvertException("Pri nacitani elementu " + element.getName() + " (pozice " + getElementPosition(element) + ") se nepodarilo jeho obsah prevest na datum. Ocekava se striktne format '"
					+ DATE_FORMAT + "', je vsak uveden retezec '" + datum + "'. Prevod retezce skoncil s chybou na pozici " + psps.getErrorIndex());
		}

		return dt;
	}
	
	/**
	 * Prevede textovou hodnotu na datum. Hodnoty musi byt ve formatu <code>DD.MM.YYYY</code>.
	 * Nezavisi na elementu (na rozdil od metody {@link #elementTextToDate(Element)}).
	 *
	 * @param datum textovy retezec s datem
	 * @return hodnota v podobe java.util.Date, ktera muze byt i null (v pripade prazdneho retezce)
	 * @throws ConvertException pri chybe pretypovani
	 */
	public static synchronized Date textToDate(String datum) throws ConvertException {
		Date dt;
		if ((datum == null) || (datum.trim().length() == 0)) {
			dt = null;
		} else {
			ParsePosition psps = new ParsePosition(0);
			// This is the same strict parse as elementTextToDate, but the text is not trimmed
			// first.
			dt = czechDateFormat.parse(datum, psps);
			if (dt == null) throw new ConvertException("Pri nacitani XML elementu se nepodarilo jeho obsah prevest na datum. Ocekava se striktne format '" +
					DATE_FORMAT + "', je vsak uveden retezec '" + datum + "'. Prevod retezce skoncil s chybou na pozici " + psps.getErrorIndex());
		}

		return dt;
	}


	/**
	 * Nacte hodnotu elementu jako hodnotu typu int. 
	 * 
	 * @param element
	 *            element, ktery obsahuje hodnotu <code>int</code> prevodnou pres retezec.
	 * @return prevedeny element na hodnotu int
	 * @throws ConvertException
	 *             pri chybe pretypovani retezce na <code>int</code>
	 */
	private int elementTextToInt(Element element) throws ConvertException {
		// A missing or blank element gives 0, matching the writer's rule that 0 is written as
		// empty.
		if (element == null) return 0;
		String s = emptyToNull(element.getText());
		if ((s == null) || (s.trim().length() == 0)) {
			return 0;
		} else {
			try {
				// Non-numeric text or a value outside the int range throws NumberFormatException,
				// which becomes a ConvertException.
				return Integer.valueOf(s).intValue();
			} catch (NumberFormatException e) {
				throw new ConvertException("Pri nacitani elementu " + element.getName() + " (pozice "+ getElementPosition(element) +") se nepodarilo jeho obsah prevest na cele cislo (int). " +
						"V elementu je uveden retezec '" + s + "'");
			}
		}
	}

	/**
	 * Nacte hodnotu elementu jako hodnotu typu <code>long</code>.
	 * 
	 * @param element
	 *            element, ktery obsahuje hodnotu <code>long</code> prevodnou pres retezec.
	 * @return prevedeny element na cislo typu <code>long</code>
	 * @throws ConvertException
	 *             pri chybe pretypovani
	 */
	public long elementTextToLong(Element element) throws ConvertException {
		if (element == null) return 0;
		String s = emptyToNull(element.getText());
		if ((s == null) || (s.trim().length() == 0)) {
			return 0;
		} else {
			try {
				// Non-numeric text or a value outside the long range becomes a ConvertException.
				return Long.valueOf(s).longValue();
			} catch (NumberFormatException e) {
				throw new ConvertException("Pri nacitani elementu " + element.getName() + " (pozice " + getElementPosition(element) + ") se nepodarilo jeho obsah prevest na velke cele cislo (long). " +
						"V elementu je uveden retezec '" + s + "'");
			}
		}
	}

	/**
	 * Collects every parser message into the result with a null identifier, which means it belongs
	 * to the whole file. No method rethrows, so the parser alone decides whether to go on.
	 */
	class ChybyParseru implements ErrorHandler {
	
		private HUResult huResult;				// kam se ukladaji chyby nacitani XML
		
		ChybyParseru (HUResult huResult) {
			this.huResult = huResult;
		}
		
		private String textHlaseni(SAXParseException e) {
			return "radek: " + e.getLineNumber() + ", sloupec: " +  e.getColumnNumber() + ", text chyby: " + e.getMessage();
		}
		
		@Override
		public void warning(SAXParseException exception) throws SAXException {
			huResult.getResultItems().add(new HUResultItem(null, 2, "Varovani: " + textHlaseni(exception)));
		}
	
		@Override
		public void error(SAXParseException exception) throws SAXException {
			huResult.getResultItems().add(new HUResultItem(null, 3, "Chyba: " + textHlaseni(exception)));
		}
	
		@Override
		public void fatalError(SAXParseException exception) throws SAXException {
			huResult.getResultItems().add(new HUResultItem(null, 3, "Kriticka chyba: " + textHlaseni(exception)));
		}
	
	}
}
