/*
 * Converts entities and scalar values to and from dom4j XML elements. An object's class is written
 * as a name in a "class" attribute: a static table gives a fixed set of classes short names and
 * maps them back, and any other class falls back to its fully qualified name. A null scalar is
 * written as an element carrying null="true" and is read back as null. Lists are written as "item"
 * children. On load, each item is instantiated from its class attribute through Spring's BeanUtils
 * and then fills itself from the element. Primary-key entities are afterwards replaced by fully
 * loaded instances obtained through REStaticAccess.
 */
package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDatumy;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDnyVTydnu;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYKrouzky;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYMistnosti;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPlany;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYPredmety;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYUcitele;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoCas;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoDatumOdDo;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoDen;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoFiktivni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoGrupIdno;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoHodina;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoKontakt;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoKontroly;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoKrouzky;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoMistnost;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoMistnostKapacita;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoMistnostPracoviste;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoObsazeni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoObsazeniGr;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoPlatnost;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoPocetTydnu;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoPoznamka;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoPredmet;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoRoakIdno;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoText;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoTyden;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoTyp;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoUcitel;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.NalezeneEntityLevel;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DenSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KombinaceSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KrouzekSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.OborSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PredmetSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.ProgramSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RocnikSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrharSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StudentSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.UcitelSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnuSearchable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaDelkyAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaDobyPresunu;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaKapacitaMistnosti;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaObsazenosti;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaPoctuRAPredmetu;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaPreferovaneMistnosti;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaTydnu;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.springframework.beans.BeanUtils;
import org.springframework.util.ClassUtils;

/**
 * Pomocne metody pro ukladani entit do a nacitani entit z XML
 * 
 */
public class XMLUtils
{
	private static final Logger logger = Logger.getLogger(XMLUtils.class);
	/**
	 * Read once when the class is initialised, so a log level changed later at runtime is not
	 * reflected in this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Name of the attribute that marks an element as holding null rather than text;
	 * ATTR_NULL_VALUE is the only value that counts as set.
	 */
	public static final String ATTR_NULL = "null";
	public static final String ATTR_NULL_VALUE = "true";

	/**
	 * The names stored here are what appears in the XML class attribute. Changing one means XML
	 * written with the old name no longer maps back to the class, unless the old string happens to
	 * be a loadable class name.
	 */
	public static final HashMap<Class, String> classToNameMap = new HashMap<Class, String>();
	/**
	 * Filled only by inverting classToNameMap at the end of the static block, so entries put into
	 * classToNameMap after class initialisation never appear here.
	 */
	public static final HashMap<String, Class> nameToClassMap = new HashMap<String, Class>();

	static
	{
		// Nemusi byt kompletni a je uplne v klidu se udrzuje rucne, neni to potreba a trochu na tom zalezi podoba xml.
		classToNameMap.put(Mistnost.class, "Mistnost");
		classToNameMap.put(PredmetVarianta.class, "PredmetVarianta");
		classToNameMap.put(Ucitel.class, "Ucitel");
		classToNameMap.put(Krouzek.class, "Krouzek");
		classToNameMap.put(DenVTydnu.class, "DenVTydnu");
		classToNameMap.put(StudijniPlan.class, "StudijniPlan");

		classToNameMap.put(DenVTydnuSearchable.class, "DenVTydnuSearchable");

		classToNameMap.put(MistnostSearchBean.class, "MistnostSearchBean");
		classToNameMap.put(PredmetSearchBean.class, "PredmetSearchBean");
		classToNameMap.put(UcitelSearchBean.class, "UcitelSearchBean");
		classToNameMap.put(KrouzekSearchBean.class, "KrouzekSearchBean");
		classToNameMap.put(DenSearchBean.class, "DenSearchBean");
		classToNameMap.put(PlanSearchBean.class, "PlanSearchBean");
		classToNameMap.put(DatumSearchBean.class, "DatumSearchBean");
		classToNameMap.put(RozvrharSearchBean.class, "RozvrharSearchBean");
		classToNameMap.put(ProgramSearchBean.class, "ProgramSearchBean");
		classToNameMap.put(OborSearchBean.class, "OborSearchBean");
		classToNameMap.put(KombinaceSearchBean.class, "KombinaceSearchBean");
		classToNameMap.put(RocnikSearchBean.class, "RocnikSearchBean");
		classToNameMap.put(StudentSearchBean.class, "StudentSearchBean");
		classToNameMap.put(RozvrhovaAkceFilter.class, "RozvrhovaAkceFilter");

		classToNameMap.put(KalendarItem.class, "KalendarItem");
		classToNameMap.put(StudijniProgram.class, "StudijniProgram");
		classToNameMap.put(Obor.class, "Obor");
		classToNameMap.put(Kombinace.class, "Kombinace");
		classToNameMap.put(ZakazanaAkce.class, "ZakazanaAkce");

		classToNameMap.put(GUIRozvhAkceSubInfoCas.class, "GUIRozvhAkceSubInfoCas");
		classToNameMap.put(GUIRozvhAkceSubInfoDen.class, "GUIRozvhAkceSubInfoDen");
		classToNameMap.put(GUIRozvhAkceSubInfoGrupIdno.class, "GUIRozvhAkceSubInfoGrupIdno");
		classToNameMap.put(GUIRozvhAkceSubInfoMistnost.class, "GUIRozvhAkceSubInfoMistnost");
		classToNameMap.put(GUIRozvhAkceSubInfoObsazeni.class, "GUIRozvhAkceSubInfoObsazeni");
		classToNameMap.put(GUIRozvhAkceSubInfoPlatnost.class, "GUIRozvhAkceSubInfoPlatnost");
		classToNameMap.put(GUIRozvhAkceSubInfoPredmet.class, "GUIRozvhAkceSubInfoPredmet");
		classToNameMap.put(GUIRozvhAkceSubInfoRoakIdno.class, "GUIRozvhAkceSubInfoRoakIdno");
		classToNameMap.put(GUIRozvhAkceSubInfoTyden.class, "GUIRozvhAkceSubInfoTyden");
		classToNameMap.put(GUIRozvhAkceSubInfoTyp.class, "GUIRozvhAkceSubInfoTyp");
		classToNameMap.put(GUIRozvhAkceSubInfoUcitel.class, "GUIRozvhAkceSubInfoUcitel");
		classToNameMap.put(GUIRozvhAkceSubInfoKrouzky.class, "GUIRozvhAkceSubInfoKrouzky");
		classToNameMap.put(GUIRozvhAkceSubInfoMistnostKapacita.class, "GUIRozvhAkceSubInfoMistnostKapacita");
		classToNameMap.put(GUIRozvhAkceSubInfoMistnostPracoviste.class, "GUIRozvhAkceSubInfoMistnostPracoviste");
		classToNameMap.put(GUIRozvhAkceSubInfoHodina.class, "GUIRozvhAkceSubInfoHodina");
		classToNameMap.put(GUIRozvhAkceSubInfoPoznamka.class, "GUIRozvhAkceSubInfoPoznamka");
		classToNameMap.put(GUIRozvhAkceSubInfoKontakt.class, "GUIRozvhAkceSubInfoKontakt");
		classToNameMap.put(GUIRozvhAkceSubInfoDatumOdDo.class, "GUIRozvhAkceSubInfoDatumOdDo");
		classToNameMap.put(GUIRozvhAkceSubInfoFiktivni.class, "GUIRozvhAkceSubInfoFiktivni");
		classToNameMap.put(GUIRozvhAkceSubInfoObsazeniGr.class, "GUIRozvhAkceSubInfoObsazeniGr");
		classToNameMap.put(GUIRozvhAkceSubInfoPocetTydnu.class, "GUIRozvhAkceSubInfoPocetTydnu");
		classToNameMap.put(GUIRozvhAkceSubInfoText.class, "GUIRozvhAkceSubInfoText");
		classToNameMap.put(GUIRozvhAkceSubInfoKontroly.class, "GUIRozvhAkceSubInfoKontroly");

		classToNameMap.put(KontrolaDelkyAkce.class, "KontrolaDelkyAkce");
		classToNameMap.put(KontrolaKapacitaMistnosti.class, "KontrolaKapacitaMistnosti");
		classToNameMap.put(KontrolaPoctuRAPredmetu.class, "KontrolaPoctuRAPredmetu");
		// This class is stored under "KontrolaAbstractKolize", not its simple name; reading that
		// string back resolves to KontrolaKolize.
		classToNameMap.put(KontrolaKolize.class, "KontrolaAbstractKolize");
		classToNameMap.put(KontrolaPreferovaneMistnosti.class, "KontrolaPreferovaneMistnosti");
		classToNameMap.put(KontrolaObsazenosti.class, "KontrolaObsazenosti");
		classToNameMap.put(KontrolaTydnu.class, "KontrolaTydnu");
		classToNameMap.put(KontrolaDobyPresunu.class, "KontrolaDobyPresunu");

		classToNameMap.put(OsaYDnyVTydnu.class, "OsaYDnyVTydnu");
		classToNameMap.put(OsaYKrouzky.class, "OsaYKrouzky");
		classToNameMap.put(OsaYMistnosti.class, "OsaYMistnosti");
		classToNameMap.put(OsaYPlany.class, "OsaYPlany");
		classToNameMap.put(OsaYUcitele.class, "OsaYUcitele");
		classToNameMap.put(OsaYPredmety.class, "OsaYPredmety");
		classToNameMap.put(OsaYDatumy.class, "OsaYDatumy");
		classToNameMap.put(OsaYNastaveni.class, "OsaYNastaveni");

		classToNameMap.put(NalezeneEntityLevel.class, "NalezeneEntityLevel");
		classToNameMap.put(NalezeneEntity.class, "NalezeneEntity");
		classToNameMap.put(EditorView.class, "EditorView");

		// Every name must stay unique. With a duplicate, the class that name resolves to would
		// depend on HashMap iteration order.
		for (Map.Entry<Class, String> entry : classToNameMap.entrySet())
		{
			nameToClassMap.put(entry.getValue(), entry.getKey());
		}
	}

	/**
	 * Vrati nazev tridy, ktera se pouzije v XML jako canonical name
	 * 
	 * Z duvodu nemenitelnosti tohoto nazvu a mozneho prejmenovani tridy v budoucnu tato funkce navracni takovy nazev, aby ho bylo mozno rucne dane tride pridelit
	 */
	public static String classToCanonical(Class clazz)
	{
		// For a mapped class the short name is returned, e.g. Ucitel gives "Ucitel". Any other
		// class gives Class.getName(), which canonicalToClass can turn back into the class through
		// the class loader.
		String result = classToNameMap.get(clazz);
		if (result == null)
		{
			return clazz.getName();
		}
		return result;
	}

	/**
	 * Resolves a stored name by checking the reverse table first and then loading the name as a
	 * class. Returns null for a null name and for a name that is neither mapped nor loadable.
	 */
	public static Class canonicalToClass(String canonical)
	{
		Class result = nameToClassMap.get(canonical);
		if (result == null)
		{
			if (canonical == null)
			{
				return null;
			}
			try
			{
				// Reached only for names missing from nameToClassMap, which is what
				// classToCanonical writes for unmapped classes.
				result = ClassUtils.forName(canonical, XMLUtils.class.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}
		return result;
	}

	/**
	 * Instantiates only classes implementing SerializableToXML or PrimaryKeySerializable; any
	 * other or unknown name yields null. BeanUtils.instantiateClass needs a no-argument
	 * constructor and throws BeanInstantiationException for abstract classes or a failing
	 * constructor.
	 */
	public static Object newInstanceForCanonical(String canonical)
	{
		Class clazz = canonicalToClass(canonical);
		if (clazz != null && (SerializableToXML.class.isAssignableFrom(clazz) || PrimaryKeySerializable.class.isAssignableFrom(clazz)))
		{
			return BeanUtils.instantiateClass(clazz);
		}
		return null;
	}

	/**
	 * Same as the public variant, but the resolved class must be assignable to the given
	 * expectedType. The list loaders use it to reject items of the wrong kind before constructing
	 * them.
	 */
	private static Object newInstanceForCanonical(String canonical, Class<?> expectedType)
	{
		Class clazz = canonicalToClass(canonical);
		if (clazz != null && expectedType.isAssignableFrom(clazz))
		{
			return BeanUtils.instantiateClass(clazz);
		}
		return null;
	}
	
	/**
	 * Prida stringu do XML.
	 * 
	 * Akorat, ze pokud je null, tak jsou v atributu ATTR_NULL nastaveny na true (v makru ATTR_NULL_VALUE).
	 * 
	 * Je to zbytecna prasarna, ale potrebuji v XML udrzet i info null/nenastaveno.
	 */
	public static void stringToElementText(Element el, String str)
	{
		// A null string leaves the element without text and adds null="true". An empty string is
		// written as empty text and reads back as "", so the two stay distinguishable.
		if (str != null)
		{
			el.setText(str);
		}
		else
		{
			el.addAttribute(ATTR_NULL, ATTR_NULL_VALUE);
		}
	}

	public static void intToElementText(Element el, Integer obj)
	{
		// The number is stored in decimal form, e.g. 42 becomes "42". A null Integer goes through
		// the null marker path. The long and boolean variants below follow the same pattern.
		stringToElementText(el, obj == null ? null : String.valueOf(obj));
	}

	public static void longToElementText(Element el, Long obj)
	{
		stringToElementText(el, obj == null ? null : String.valueOf(obj));
	}

	public static void booleanToElementText(Element el, Boolean b)
	{
		stringToElementText(el, b == null ? null : String.valueOf(b));
	}

	/**
	 * Returns null for a missing element or one marked null="true". An attribute with any other
	 * value, e.g. null="false", is ignored and the text is returned.
	 */
	public static String elementTextToString(Element el)
	{
		if (el != null && !ATTR_NULL_VALUE.equals(el.attributeValue(ATTR_NULL)))
		{
			return el.getText();
		}
		return null;
	}

	/**
	 * Same checks as elementTextToString, but every case that would produce null, including null
	 * text, yields "%" instead.
	 */
	public static String elementTextToStringProc(Element el)
	{
		if (el != null && !ATTR_NULL_VALUE.equals(el.attributeValue(ATTR_NULL)))
		{
			String s =  el.getText();
			return s==null ? "%" : s;
		}
		return "%";
	}
	
	/**
	 * Unparseable text yields null rather than an exception. For example "12a" gives null, and so
	 * does " 5", because Integer.valueOf does not trim.
	 */
	public static Integer elementTextToInt(Element el)
	{
		String s = elementTextToString(el);
		try
		{
			return s == null ? null : Integer.valueOf(s);
		}
		catch (NumberFormatException te)
		{
			return null;
		}
	}

	public static Long elementTextToLong(Element el)
	{
		String s = elementTextToString(el);
		try
		{
			// Same rule as for Integer: text outside the long range, such as
			// "99999999999999999999", gives null.
			return s == null ? null : Long.valueOf(s);
		}
		catch (NumberFormatException te)
		{
			return null;
		}
	}

	/**
	 * Boolean.valueOf is true only for "true" ignoring case. Any other text, e.g. "yes" or "1",
	 * gives false, not null. Only a missing or null-marked element gives null.
	 */
	public static Boolean elementTextToBoolean(Element el)
	{
		String s = elementTextToString(el);
		try
		{
			return s == null ? null : Boolean.valueOf(s);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * A null target element makes this a no-op, but saveMe itself must not be null. Null entries
	 * are skipped, so the loaded list can be shorter than the saved one.
	 */
	public static <E extends SerializableToXML> void saveListToXML(Element el, List<E> saveMe)
	{
		if (el == null)
		{
			return;
		}
		for (E o : saveMe)
		{
			if (o == null)
			{
				continue;
			}
			Element eel = el.addElement("item");
			// The class attribute is written before saveToElement so the object owns the rest of
			// the item element. loadListFromXML reads this attribute to pick the class to
			// instantiate.
			eel.addAttribute("class", classToCanonical(o.getClass()));
			o.saveToElement(eel);
		}
	}

	public static <E extends SerializableToXML> void loadListFromXML(Element el, List<E> destList)
	{
		// Cleared before the null check, so a missing element still leaves destList empty rather
		// than keeping its old contents.
		destList.clear();
		if (el == null)
		{
			return;
		}
		// Only direct "item" children are read, matching what saveListToXML writes. Other children
		// are ignored.
		List<Element> listItems = el.elements("item");
		// Only an ArrayList can be pre-sized. Other List implementations are filled without it.
		if (destList instanceof ArrayList)
		{
			((ArrayList) destList).ensureCapacity(listItems.size());
		}
		for (Element eel : listItems)
		{
			E o = (E) XMLUtils.newInstanceForCanonical(eel.attributeValue("class"), SerializableToXML.class);
			// Items whose class is unknown or not SerializableToXML are dropped silently. An
			// exception from instantiation or loadFromElement is not caught and aborts the whole
			// load.
			if (o == null)
			{
				continue;
			}
			o.loadFromElement(eel);
			destList.add(o);
		}
	}

	/**
	 * Writes only each entity's primary key, not its full state. A null target or a null list
	 * makes this a no-op, and null entries are skipped.
	 */
	public static <E extends PrimaryKeySerializable> void saveListPKToXML(Element el, List<E> saveMe)
	{
		if (el == null || saveMe == null)
		{
			return;
		}
		for (E o : saveMe)
		{
			if (o == null)
			{
				continue;
			}
			Element eel = el.addElement("item");
			savePKEntityToXML(eel, o);
		}
	}

	/**
	 * For a null entity nothing is written, so the element has no class attribute.
	 * loadPKEntityFromXML then returns null for it, because a null class name resolves to no
	 * class.
	 */
	public static <E extends PrimaryKeySerializable> void savePKEntityToXML(Element eel, E o)
	{
		if (o == null)
		{
			return;
		}
		eel.addAttribute("class", classToCanonical(o.getClass()));
		o.savePKToElement(eel);
	}

	/**
	 * Clears destList first, like loadListFromXML. Items that fail to load come back as null and
	 * are left out, so one bad item does not abort the list.
	 */
	public static <E extends PrimaryKeySerializable> void loadListPKFromXML(Element el, List<E> destList)
	{
		destList.clear();
		if (el == null)
		{
			return;
		}
		List<Element> listItems = el.elements("item");
		if (destList instanceof ArrayList)
		{
			((ArrayList) destList).ensureCapacity(listItems.size());
		}
		for (Element eel : listItems)
		{
			E o = loadPKEntityFromXML(eel);
			if (o != null)
			{
				destList.add(o);
			}
		}
	}

	public static <E extends PrimaryKeySerializable> E loadPKEntityFromXML(Element eel)
	{
		if (eel == null)
		{
			return null;
		}
		try
		{
			// newInstanceForCanonical already checks the type, so the instanceof test below mainly
			// catches the null returned for unknown or unsuitable classes.
			Object instance = XMLUtils.newInstanceForCanonical(eel.attributeValue("class"), PrimaryKeySerializable.class);
			if (!(instance instanceof PrimaryKeySerializable))
			{
				return null;
			}
			PrimaryKeySerializable o = (PrimaryKeySerializable) instance;
			// The key must be loaded before loadFullInfoForEntity, since the fully loaded instance
			// is looked up from it.
			o.loadPKFromElement(eel);
			o = loadFullInfoForEntity(o);
			return (E) o;
		}
		catch (Exception e)
		{
			logger.error("Chyba pri nacitani PK entity, class: " + eel.attributeValue("class"), e);
			return null;
		}
	}

	/**
	 * Asks the entity for its complete version through the REStaticAccess singleton. When that
	 * returns null, the key-only source is returned unchanged. The source must not be null.
	 */
	public static PrimaryKeySerializable loadFullInfoForEntity(PrimaryKeySerializable source)
	{
		REStaticAccess raccess = REStaticAccess.getInstance();
		PrimaryKeySerializable result = source.getFullyLoadedInstance(raccess);
		if (result == null)
		{
			result = source;
		}
		return result;
	}

}
