/*
 * Keeps display options as plain fields with defaults set where they are declared, and writes them
 * to or reads them from a dom4j element through the SerializableToXML pair. saveToElement adds one
 * child per setting, named after its field, plus nested elements for the ZobrazeniRANastaveni
 * objects and one numbered child per collision flag. loadFromElement looks each child up by name,
 * so child order does not matter. A missing child either keeps the current value or resets it to a
 * default, depending on the field. The ZobrazeniRANastaveni list is owned by this object and is
 * refilled in place on load.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Element;

public class ZobrazeniSettings implements SerializableToXML {

	private static final Logger logger = Logger.getLogger(ZobrazeniSettings.class);
	/**
	 * Read once when the class loads, so later log-level changes are not reflected in this flag.
	 */
	private final static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Used for sirkaVyucHodiny both at construction and when loading finds no sirkaVyucHodiny
	 * value.
	 */
	public static final int DEFAULT_SIRKA_VYUC_HODINY = 70;

	/**
	 * Codes held in zobrazeniUcitel; they are saved and loaded as plain ints with no range check,
	 * so any number read from XML is kept as is.
	 */
	public static final int ZOBRAZENI_UCITEL_JMENO_PRIJMENI = 0;
	public static final int ZOBRAZENI_UCITEL_PRIJMENI       = 1;

	/**
	 * Codes held in zobrazeniPlan, stored the same unchecked way.
	 */
	public static final int ZOBRAZENI_PLAN_FTN       	= 0;
	public static final int ZOBRAZENI_PLAN_FTNV      	= 1;
	public static final int ZOBRAZENI_PLAN_FTSN      	= 2;

	/**
	 * Codes held in zobrazeniPredmet, stored the same unchecked way.
	 */
	public static final int ZOBRAZENI_PREDMET_KATEDRA_ZKRATKA	= 0;
	public static final int ZOBRAZENI_PREDMET_ZKRATKA        	= 1;

	private int zobrazeniUcitel = ZOBRAZENI_UCITEL_JMENO_PRIJMENI;
	private int zobrazeniPlan = ZOBRAZENI_PLAN_FTN;
	private int zobrazeniPlanDelkaNazvu = 15;
	private int zobrazeniPredmet = ZOBRAZENI_PREDMET_KATEDRA_ZKRATKA;
	private int maximalneRadekNalezeneZaznamy = 2;
	private boolean zobrazovatCPUdalosti = true;
	private boolean pevnaSirkaVyucHodiny = false;
	private int sirkaVyucHodiny = DEFAULT_SIRKA_VYUC_HODINY;
	/**
	 * Nullable and touched by neither saveToElement nor loadFromElement, so its value lives only
	 * in memory.
	 */
	private Integer obvyklaVyskaRA;
	/**
	 * Has no setter; loadFromElement clears and refills this same list, so a reference obtained
	 * earlier from getZobrazeniRANastaveni sees the loaded items.
	 */
	private List<ZobrazeniRANastaveni> zobrazeniRANastaveni = new ArrayList<ZobrazeniRANastaveni>(4);
	private ZobrazeniRANastaveni aktualniZobrazeniRANastaveni = ZobrazeniRANastaveni.getDefaultForRozvrh();
	private boolean nezobrazeneJakoGlobal = true; // zda pouzivat globalni nastaveni nezobrazenych polozek
	private ZobrazeniRANastaveni nezobrazeneZobrazeniRANastaveni = ZobrazeniRANastaveni.getDefaultForRozvrh();
	private ZobrazeniRANastaveni akceListZobrazeniRANastaveni = ZobrazeniRANastaveni.getDefaultForRozvrh();

	private int kolizniProstorTyp = GUIConstants.TYP_KOLIZNIHO_PROSTORU_CLASSIC;
	/**
	 * The array length fixes how many numbered kolizniProstorTypyKolizi children are written and
	 * read.
	 */
	private boolean[] kolizniProstorTypyKolizi = getDefaultTypyKolizi();
	private boolean kolizniProstorZobrazovatPopisy = true;
	private boolean kolizniProstorZobrazovatPocty = true;

	private static boolean[] getDefaultTypyKolizi()
	{
		// Indexes 0 to 2 start true, and 3 to 7 stay false because a new boolean array starts all
		// false.
		boolean[] res = new boolean[8];
		res[0] = true;
		res[1] = true;
		res[2] = true;
		return res;
	}

	public int getZobrazeniUcitel() {
		return zobrazeniUcitel;
	}
	public void setZobrazeniUcitel(int zobrazeniUcitel) {
		this.zobrazeniUcitel = zobrazeniUcitel;
	}
	public int getZobrazeniPlan() {
		return zobrazeniPlan;
	}
	public void setZobrazeniPlan(int zobrazeniPlan) {
		this.zobrazeniPlan = zobrazeniPlan;
	}
	public int getZobrazeniPlanDelkaNazvu() {
		return zobrazeniPlanDelkaNazvu;
	}
	public void setZobrazeniPlanDelkaNazvu(int zobrazeniPlanDelkaNazvu) {
		this.zobrazeniPlanDelkaNazvu = zobrazeniPlanDelkaNazvu;
	}
	public int getZobrazeniPredmet() {
		return zobrazeniPredmet;
	}
	public void setZobrazeniPredmet(int zobrazeniPredmet) {
		this.zobrazeniPredmet = zobrazeniPredmet;
	}
	public int getMaximalneRadekNalezeneZaznamy() {
		return maximalneRadekNalezeneZaznamy;
	}
	public void setMaximalneRadekNalezeneZaznamy(
			int maximalneRadekNalezeneZaznamy) {
		this.maximalneRadekNalezeneZaznamy = maximalneRadekNalezeneZaznamy;
	}
	public boolean isZobrazovatCPUdalosti() {
		return zobrazovatCPUdalosti;
	}
	public void setZobrazovatCPUdalosti(boolean zobrazovatCPUdalosti) {
		this.zobrazovatCPUdalosti = zobrazovatCPUdalosti;
	}
	public boolean isPevnaSirkaVyucHodiny() {
		return pevnaSirkaVyucHodiny;
	}
	public void setPevnaSirkaVyucHodiny(boolean pevnaSirkaVyucHodiny) {
		this.pevnaSirkaVyucHodiny = pevnaSirkaVyucHodiny;
	}
	public int getSirkaVyucHodiny() {
		return sirkaVyucHodiny;
	}
	public void setSirkaVyucHodiny(int sirkaVyucHodiny) {
		this.sirkaVyucHodiny = sirkaVyucHodiny;
	}
	public Integer getObvyklaVyskaRA() {
		return obvyklaVyskaRA;
	}
	public void setObvyklaVyskaRA(Integer obvyklaVyskaRA) {
		this.obvyklaVyskaRA = obvyklaVyskaRA;
	}
	/**
	 * Returns the live list, so changes a caller makes are saved with this object.
	 */
	public List<ZobrazeniRANastaveni> getZobrazeniRANastaveni() {
		return zobrazeniRANastaveni;
	}
	public ZobrazeniRANastaveni getAktualniZobrazeniRANastaveni() {
		return aktualniZobrazeniRANastaveni;
	}
	public void setAktualniZobrazeniRANastaveni(
			ZobrazeniRANastaveni aktualniZobrazeniRANastaveni) {
		this.aktualniZobrazeniRANastaveni = aktualniZobrazeniRANastaveni;
	}

	public void setNezobrazeneJakoGlobal(boolean nezobrazeneJakoGlobal) {
		this.nezobrazeneJakoGlobal = nezobrazeneJakoGlobal;
	}
	public boolean isNezobrazeneJakoGlobal() {
		return nezobrazeneJakoGlobal;
	}

	public ZobrazeniRANastaveni getNezobrazeneZobrazeniRANastaveni() {
		return nezobrazeneZobrazeniRANastaveni;
	}
	public void setNezobrazeneZobrazeniRANastaveni(
			ZobrazeniRANastaveni nezobrazeneZobrazeniRANastaveni) {
		this.nezobrazeneZobrazeniRANastaveni = nezobrazeneZobrazeniRANastaveni;
	}
	public ZobrazeniRANastaveni getAkceListZobrazeniRANastaveni() {
		return akceListZobrazeniRANastaveni;
	}
	public void setAkceListZobrazeniRANastaveni(
			ZobrazeniRANastaveni akceListZobrazeniRANastaveni) {
		this.akceListZobrazeniRANastaveni = akceListZobrazeniRANastaveni;
	}
	public int getKolizniProstorTyp() {
		return kolizniProstorTyp;
	}
	public void setKolizniProstorTyp(int kolizniProstorTyp) {
		this.kolizniProstorTyp = kolizniProstorTyp;
	}

	/**
	 * Returns the array itself, so writing an element changes the stored flags; an array passed to
	 * the setter sets the length used by save and load.
	 */
	public boolean[] getKolizniProstorTypyKolizi() {
		return kolizniProstorTypyKolizi;
	}
	public void setKolizniProstorTypyKolizi(boolean[] kolizniProstorTypyKolizi) {
		this.kolizniProstorTypyKolizi = kolizniProstorTypyKolizi;
	}
	public boolean isKolizniProstorZobrazovatPopisy() {
		return kolizniProstorZobrazovatPopisy;
	}
	public void setKolizniProstorZobrazovatPopisy(boolean kolizniProstorZobrazovatPopisy) {
		this.kolizniProstorZobrazovatPopisy = kolizniProstorZobrazovatPopisy;
	}
	public boolean isKolizniProstorZobrazovatPocty() {
		return kolizniProstorZobrazovatPocty;
	}
	public void setKolizniProstorZobrazovatPocty(
			boolean kolizniProstorZobrazovatPocty) {
		this.kolizniProstorZobrazovatPocty = kolizniProstorZobrazovatPocty;
	}

	@Override
	public void saveToElement(Element element)
	{
		// Each child is created with addElement, so saving twice into one element repeats
		// children. dom4j's element(name) then reads only the first child of each name on load.
		XMLUtils.intToElementText(element.addElement("zobrazeniUcitel"), this.zobrazeniUcitel);
		XMLUtils.intToElementText(element.addElement("zobrazeniPlan"), this.zobrazeniPlan);
		XMLUtils.intToElementText(element.addElement("zobrazeniPlanDelkaNazvu"), this.zobrazeniPlanDelkaNazvu);
		XMLUtils.intToElementText(element.addElement("zobrazeniPredmet"), this.zobrazeniPredmet);
		XMLUtils.intToElementText(element.addElement("maximalneRadekNalezeneZaznamy"), this.maximalneRadekNalezeneZaznamy);
		XMLUtils.booleanToElementText(element.addElement("zobrazovatCPUdalosti"), this.zobrazovatCPUdalosti);
		XMLUtils.booleanToElementText(element.addElement("pevnaSirkaVyucHodiny"), this.pevnaSirkaVyucHodiny);
		XMLUtils.intToElementText(element.addElement("sirkaVyucHodiny"), this.sirkaVyucHodiny);
		XMLUtils.booleanToElementText(element.addElement("nezobrazeneJakoGlobal"), this.nezobrazeneJakoGlobal);
		// Null settings objects are skipped here; on load a missing child still yields a fresh
		// ZobrazeniRANastaveni rather than null.
		if (this.aktualniZobrazeniRANastaveni != null) {
			this.aktualniZobrazeniRANastaveni.saveToElement(element.addElement("aktualniZobrazeniRANastaveni"));
		}
		if (this.nezobrazeneZobrazeniRANastaveni != null) {
			this.nezobrazeneZobrazeniRANastaveni.saveToElement(element.addElement("nezobrazeneZobrazeniRANastaveni"));
		}
		if (this.akceListZobrazeniRANastaveni != null) {
			this.akceListZobrazeniRANastaveni.saveToElement(element.addElement("akceListZobrazeniRANastaveni"));
		}
		// The container is written even for an empty list, with one item child per entry in list
		// order.
		if (this.zobrazeniRANastaveni != null) {
			Element el = element.addElement("zobrazeniRANastaveni");
			for(ZobrazeniRANastaveni raNastaveni : this.zobrazeniRANastaveni) {
				raNastaveni.saveToElement(el.addElement("item"));
			}
		}
		XMLUtils.intToElementText(element.addElement("kolizniProstorTyp"), this.kolizniProstorTyp);
		XMLUtils.booleanToElementText(element.addElement("kolizniProstorZobrazovatPopisy"), this.kolizniProstorZobrazovatPopisy);
		XMLUtils.booleanToElementText(element.addElement("kolizniProstorZobrazovatPocty"), this.kolizniProstorZobrazovatPocty);

		// The index is appended to the name, so the default eight-flag array gives children
		// kolizniProstorTypyKolizi0 through kolizniProstorTypyKolizi7.
		for (int i = 0; i < this.kolizniProstorTypyKolizi.length; i++)
		{
			XMLUtils.booleanToElementText(element.addElement("kolizniProstorTypyKolizi"+i), this.kolizniProstorTypyKolizi[i]);
		}
	}

	@Override
	public void loadFromElement(Element element)
	{
		// A null element leaves every field unchanged.
		if (element == null) return;
		Integer i;
		Boolean b;
		// For these five ints, a null result from elementTextToInt keeps the current value.
		i = XMLUtils.elementTextToInt(element.element("zobrazeniUcitel"));
		if (i != null) {
		    this.zobrazeniUcitel = i;
		}
		i = XMLUtils.elementTextToInt(element.element("zobrazeniPlan"));
		if (i != null) {
		    this.zobrazeniPlan = i;
		}
		i = XMLUtils.elementTextToInt(element.element("zobrazeniPlanDelkaNazvu"));
		if (i != null) {
		    this.zobrazeniPlanDelkaNazvu = i;
		}
		i = XMLUtils.elementTextToInt(element.element("zobrazeniPredmet"));
		if (i != null) {
		    this.zobrazeniPredmet = i;
		}
		i = XMLUtils.elementTextToInt(element.element("maximalneRadekNalezeneZaznamy"));
		if (i != null) {
		    this.maximalneRadekNalezeneZaznamy = i;
		}
		// The next four fields instead fall back to their declared initial values when no value is
		// read, so a reused object does not carry over old values.
		i = XMLUtils.elementTextToInt(element.element("sirkaVyucHodiny"));
		if (i != null) {
		    this.sirkaVyucHodiny = i;
		} else {
			this.sirkaVyucHodiny = DEFAULT_SIRKA_VYUC_HODINY;
		}
		b = XMLUtils.elementTextToBoolean(element.element("pevnaSirkaVyucHodiny"));
		if (b != null) {
		    this.pevnaSirkaVyucHodiny = b;
		} else {
			this.pevnaSirkaVyucHodiny = false;
		}
		b = XMLUtils.elementTextToBoolean(element.element("nezobrazeneJakoGlobal"));
		if (b != null) {
		    this.nezobrazeneJakoGlobal = b;
		} else {
			this.nezobrazeneJakoGlobal = true;
		}
		b = XMLUtils.elementTextToBoolean(element.element("zobrazovatCPUdalosti"));
		if (b != null) {
		    this.zobrazovatCPUdalosti = b;
		} else {
			this.zobrazovatCPUdalosti = true;
		}
		Element elActZob = element.element("aktualniZobrazeniRANastaveni");
		// A new object replaces the old one even when the child is missing, in which case its
		// loadFromElement receives null.
		this.aktualniZobrazeniRANastaveni = new ZobrazeniRANastaveni();
		this.aktualniZobrazeniRANastaveni.loadFromElement(elActZob);
		Element elNezobZob = element.element("nezobrazeneZobrazeniRANastaveni");
		this.nezobrazeneZobrazeniRANastaveni = new ZobrazeniRANastaveni();
		this.nezobrazeneZobrazeniRANastaveni.loadFromElement(elNezobZob);
		Element elAkceListZob = element.element("akceListZobrazeniRANastaveni");
		this.akceListZobrazeniRANastaveni = new ZobrazeniRANastaveni();
		this.akceListZobrazeniRANastaveni.loadFromElement(elAkceListZob);
		Element elZob = element.element("zobrazeniRANastaveni");
		// The list is cleared before the null check, so an absent container leaves it empty rather
		// than holding old entries.
		this.zobrazeniRANastaveni.clear();
		if (elZob != null) {
			@SuppressWarnings("unchecked")
			List<Element> els = elZob.elements("item");
			for (Element el : els) {
				// An item whose load throws is logged and skipped, so the remaining items still
				// load and the list can end up shorter than what was saved.
				try {
					ZobrazeniRANastaveni zob = new ZobrazeniRANastaveni();
					zob.loadFromElement(el);
					this.zobrazeniRANastaveni.add(zob);
				} catch (Exception e) {
					logger.error("Pri nacitani nastaveni zobrazeni u RA", e);
				}
			}
		}

		i = XMLUtils.elementTextToInt(element.element("kolizniProstorTyp"));
		// A missing type value gives 1, and each of the two display flags below falls back to
		// true.
		this.kolizniProstorTyp = i == null ? 1 : i;

		b = XMLUtils.elementTextToBoolean(element.element("kolizniProstorZobrazovatPopisy"));
		this.kolizniProstorZobrazovatPopisy = b == null ? true : b;

		b = XMLUtils.elementTextToBoolean(element.element("kolizniProstorZobrazovatPocty"));
		this.kolizniProstorZobrazovatPocty = b == null ? true : b;

		// Loops over the current array length and writes into the existing array. A missing child
		// sets its flag to false, so even indexes 0 to 2 end false when their children are absent.
		for (int j = 0; j < this.kolizniProstorTypyKolizi.length; j++)
		{
			b = XMLUtils.elementTextToBoolean(element.element("kolizniProstorTypyKolizi"+j));
			this.kolizniProstorTypyKolizi[j] = b == null ? false : b;
		}
	}

}
