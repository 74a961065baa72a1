/*
 * Holds the text of one schedule-event form row, which is either a search row or an edit row,
 * chosen once in the constructor. Each setter passes the old and new value through onChange and
 * stores the new value only when that returns true. On edit rows, a real change also sets the
 * changed flag, which isChanged reports and setNoChanged clears. toFilter copies part of the row
 * into a RozvrhovaAkceFilter. The static helpers convert between the typed time text and the
 * stored minute values, in both directions.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import org.springframework.util.Assert;

/**
 * FormLine pro vstup/editaci EditableRoak nebo RozvrhovaAkceFilter. Protoze Filter a EditableRoak nemaji konzistentni
 * values apod, je to nepopisne, ale opravdu se mi zda nejlepsi je tak nechat...
 */
public abstract class JRoakceFormLine {

	/**
	 * Values are kept as the raw strings the user typed; only ucitel and owner are objects, and
	 * those are compared by id or username rather than by reference.
	 */
	protected String pracoviste;
	protected String predmet;
	protected String typAkce;
	protected String budova;
	protected String mistnost;
	protected String plan;
	protected String den;
	protected String hodOd;
	protected String hodDo;
	protected String typTydne;
	protected String tydenOd;
	protected String tydenDo;
	protected String platnost;
	protected String casovaRada;
	protected String grupa;
	protected Ucitel ucitel;
	protected String podilNaVyuce;
	protected String kontakt;
	protected String poznamka;
	protected String url;
	protected StagUser owner;

	/** Change tracking... */
	protected boolean changed = false;

	public boolean predmetEnabled = true;
	public boolean casEnabled = true;
	public boolean planEnabled = true;
	public boolean typEnabled = true;
	public boolean allEnabled = true;
	public boolean ownerEnabled = true;
	public boolean ucitelEnabled = true;
	public boolean mistnostEnabled = true;

	/**
	 * Codes that name which field failed a check, with 0 meaning no error; each field has its own
	 * distinct value.
	 */
	public static final int ERR_FIELD_NO_ERROR = 0;
	public static final int ERR_FIELD_PRACOVISTE = 1;
	public static final int ERR_FIELD_PREDMET = 2;
	public static final int ERR_FIELD_TYPAKCE = 3;
	public static final int ERR_FIELD_BUDOVA = 4;
	public static final int ERR_FIELD_MISTNOST = 5;
	public static final int ERR_FIELD_PLAN = 6;
	public static final int ERR_FIELD_DEN = 7;
	public static final int ERR_FIELD_HODOD = 8;
	public static final int ERR_FIELD_HODDO = 9;
	public static final int ERR_FIELD_TYPTYDNE = 10;
	public static final int ERR_FIELD_TYDENOD = 11;
	public static final int ERR_FIELD_TYDENDO = 12;
	public static final int ERR_FIELD_PLATNOST = 13;
	public static final int ERR_FIELD_OWNER = 14;
	public static final int ERR_FIELD_TEMPLATE_NAME = 15;

	/**
	 * Subclasses supply these row values and decide emptiness and duplication against another
	 * line, since search and edit rows back onto different objects.
	 */
	public abstract String getRoakIdno();

	public abstract String getKapKontrola();

	public abstract String getZmenena();

	public abstract String getPocetVyucovacichHodin();

	public abstract String getObsazeni();
	
	public abstract boolean isEmptyLine();
	
	public abstract boolean duplicate(JRoakceFormLine r);

	/**
	 * Only the listed fields reach the filter, each passed through emptyToNull; plan, times, week
	 * range, time series, teacher, owner and url are not copied. typTydne goes into setTyden.
	 */
	public RozvrhovaAkceFilter toFilter() {
		RozvrhovaAkceFilter filter = new RozvrhovaAkceFilter();
		filter.setPracZkr(StringUtils.emptyToNull(pracoviste));
		filter.setZkrPredm(StringUtils.emptyToNull(predmet));
		filter.setZkrBudovy(StringUtils.emptyToNull(budova));
		filter.setCisloMistnosti(StringUtils.emptyToNull(mistnost));
		filter.setDen(StringUtils.emptyToNull(den));
		filter.setPlatnost(StringUtils.emptyToNull(platnost));
		filter.setTyden(StringUtils.emptyToNull(typTydne));
		
		filter.setTypAkce(StringUtils.emptyToNull(typAkce));
		filter.setKontakt(StringUtils.emptyToNull(kontakt));
		filter.setPoznamka(StringUtils.emptyToNull(poznamka));
		return filter;
	}

	/**
	 * Naparsuje cas akce a cislo ze zadanych hodnot.
	 * 
	 * @param s
	 * @param casovaRada
	 * @param casOd
	 * @throws IllegalArgumentException
	 */
	public static Integer getCasAkceFromString(String s, CasovaRada casovaRada, boolean casOd)
			throws IllegalArgumentException {
		// Blank input returns null, so an unset time stays unset instead of failing.
		if (HelperFunctions.isEmpty(s))
			return null;
		try {
			// The first attempt reads the text as a clock time in the dfTime format and converts
			// it to a minute value; only if that parse throws is the text treated as a lesson
			// number.
			return TimeUtils.dayTimeToMinute(TimeUtils.dfTime.parseDateTime(s));
		} catch (IllegalArgumentException e1) {
			try {
				// For a plain number such as "3" that the time format rejects, lesson 3 is looked
				// up in the given time series; casOd picks its start, otherwise its end is
				// returned.
				Integer i = Integer.valueOf(s);
				// Hodnota na vstupu je cislo, parsuji jako vyucovaci
				// hodinu.
				CasovaRadaItem hodina = casovaRada.getVyucovaciHodina(i);
				// A number outside the series gives a message quoting the first and last lesson,
				// e.g. "1 - 14" if the series spans those.
				if (hodina == null)
					throw new IllegalArgumentException(
							"Špatně zadaná vyučovací hodina. Očekávána hodnota v rozsahu " + casovaRada.getPrvniHodina()
									+ " - " + casovaRada.getPosledniHodina());
				return (casOd ? hodina.getCasOd() : hodina.getCasDo());
			} catch (NumberFormatException e) {
				// Text that is neither a time nor an integer turns the NumberFormatException into
				// an IllegalArgumentException with a user-facing message, so callers catch a
				// single exception type.
				throw new IllegalArgumentException(
						"Očekáván buď čas ve formátu 'hodina:minuta' a nebo jedno číslo označující vyučovací hodinu (např. '7').");
			}
		}
	}

	/**
	 * Reverse of getCasAkceFromString: a null or 0 actual time yields "", an event bound to a time
	 * series shows its lesson number, and any other event shows its minutes formatted as a clock
	 * time.
	 */
	public static String getTextCasuAkce(RozvrhovaAkce akce, boolean casOd) {
		Integer i = (casOd) ? akce.getHodSkutOd() : akce.getHodSkutDo();
		if (i == null || i == 0)
			return "";
		if (akce.getCasovaRada() != null)
			return String.valueOf((casOd) ? akce.getHodVyucOd() : akce.getHodVyucDo());
		else
			return TimeUtils.dfTime.print(TimeUtils.minuteToDayTime(i));
	}

	
	/**
	 * Radek muze byt:
	 * TYP_RADKY_SEARCH (vyhledavaci)
	 * nebo TYP_RADKY_EDIT (editovaci)
	 */
	protected int typRadky = TYP_RADKY_EDIT;
	public final static int TYP_RADKY_SEARCH = 1;
	public final static int TYP_RADKY_EDIT = 2;
	public int getTypRadky() {
		return typRadky;
	}


	public JRoakceFormLine(int typRadky) {
		// The field is assigned before the check, but a value outside 1..2 makes Assert.isTrue
		// throw IllegalArgumentException, so no such instance is ever returned.
		this.typRadky = typRadky;
		Assert.isTrue(typRadky >= TYP_RADKY_SEARCH && typRadky <= TYP_RADKY_EDIT,"Spatny typ radky! "+typRadky);
	}
	
	/* Consume zmen na editovacich radcich. */
	protected boolean onChange(String oldValue,  String newValue) {
		// A value counts as different when the strings differ, with null against non-null counting
		// as different too.
		if ( (oldValue != null && !oldValue.equals(newValue)) 
				|| ( oldValue == null && newValue != null)){
			// Null and empty are treated as equal: setting "" on a null field returns false, so
			// the field stays null and nothing is marked changed.
			if (HelperFunctions.isEmpty(oldValue) && HelperFunctions.isEmpty(newValue)) {
				return false;
			}
			// Search rows still return true, so their value is stored, but they never set the
			// flag.
			if (typRadky==TYP_RADKY_EDIT)
			changed = true;
			return true;
		}
		return false;
	}
	
	public boolean isChanged() {
		// Search rows always report no change, whatever the flag holds.
		if (typRadky!=TYP_RADKY_EDIT)
			return false;
		return changed;
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		if (onChange(this.pracoviste, pracoviste))
		this.pracoviste = pracoviste;
	}

	public String getPredmet() {
		return predmet;
	}

	public void setPredmet(String predmet) {
		if (onChange(this.predmet, predmet))
		this.predmet = predmet;
	}

	public String getTypAkce() {
		return typAkce;
	}

	public void setTypAkce(String typAkce) {
		if (onChange(this.typAkce, typAkce))
		this.typAkce = typAkce;
	}

	public String getBudova() {
		return budova;
	}

	public void setBudova(String budova) {
		if (onChange(this.budova, budova))
		this.budova = budova;
	}

	public String getMistnost() {
		return mistnost;
	}

	public void setMistnost(String mistnost) {
		if (onChange(this.mistnost, mistnost))
		this.mistnost = mistnost;
	}

	public String getPlan() {
		return plan;
	}

	public void setPlan(String plan) {
		if (onChange(this.plan, plan))
		this.plan = plan;
	}

	public String getDen() {
		return den;
	}

	public void setDen(String den) {
		if (onChange(this.den, den))
		this.den = den;
	}

	public String getHodOd() {
		return hodOd;
	}

	public void setHodOd(String hodOd) {
		if (onChange(this.hodOd, hodOd))
		this.hodOd = hodOd;
	}

	public String getHodDo() {
		return hodDo;
	}

	public void setHodDo(String hodDo) {
		if (onChange(this.hodDo, hodDo))
		this.hodDo = hodDo;
	}

	public String getTypTydne() {
		return typTydne;
	}

	public void setTypTydne(String typTydne) {
		if (onChange(this.typTydne, typTydne))
		this.typTydne = typTydne;
	}

	public String getTydenOd() {
		return tydenOd;
	}

	public void setTydenOd(String tydenOd) {
		if (onChange(this.tydenOd, tydenOd))
		this.tydenOd = tydenOd;
	}

	public String getTydenDo() {
		return tydenDo;
	}

	public void setTydenDo(String tydenDo) {
		if (onChange(this.tydenDo, tydenDo))
		this.tydenDo = tydenDo;
	}

	public String getPlatnost() {
		return platnost;
	}

	public void setPlatnost(String platnost) {
		if (onChange(this.platnost, platnost))
		this.platnost = platnost;
	}

	public String getCasovaRada() {
		return casovaRada;
	}

	public void setCasovaRada(String casovaRada) {
		if (onChange(this.casovaRada, casovaRada))
		this.casovaRada = casovaRada;
	}

	public String getGrupa() {
		return grupa;
	}

	public Ucitel getUcitel() {
		return ucitel;
	}

	public void setUcitel(Ucitel ucitel) {

		// Teachers are compared by the string form of their id, with null mapped to "". Replacing
		// one Ucitel with another object that has the same id is no change, and the new object is
		// not stored.
		if (onChange((this.ucitel==null)?"":""+this.ucitel.getUcitIdno(), (ucitel  ==null)?"":""+ucitel.getUcitIdno()))
		this.ucitel = ucitel;
	}

	public String getKontakt() {
		return kontakt;
	}

	public void setKontakt(String kontakt) {
		if (onChange(this.kontakt, kontakt))
		this.kontakt = kontakt;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		if (onChange(this.poznamka, poznamka))
		this.poznamka = poznamka;
	}

	public String getUrl() {
		return url;
	}

	public String getPodilNaVyuce() {
		return podilNaVyuce;
	}

	public void setPodilNaVyuce(String podilNaVyuce) {
		if (onChange(this.podilNaVyuce, podilNaVyuce))
		this.podilNaVyuce = podilNaVyuce;
	}

	public void setUrl(String url) {
		if (onChange(this.url, url))
		this.url = url;
	}

	public StagUser getOwner() {
		return owner;
	}

	public void setOwner(StagUser owner) {
		// Owners are compared by username in the same way, so a different StagUser with the same
		// username leaves the old object in place.
		if (onChange( (this.owner==null)?"":this.owner.getUsername(), (owner==null)?"":owner.getUsername()))
		this.owner = owner;
	}

	/**
	 * Clears the flag so that isChanged reports only edits made after this call; the field values
	 * themselves are kept.
	 */
	public void setNoChanged() {
		this.changed=false;
	}

}
