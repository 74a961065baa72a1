/*
 * Holds one dated exception to a recurring timetable event: its state code, an optional substitute
 * teacher IDNO, a note and the actual start and end in minutes after midnight. Instances come
 * either from a comma-separated database string, where a parse error is logged and fields stay
 * unset, or directly from date, state and note. The state predicates classify the occurrence, and
 * lzeSpojitSDalsiPoTydnu tells whether another entry repeats this one exactly one week later.
 */
package cz.zcu.stag.beans.rozvrh;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Detail casoprostoru, kdy se něco nekonalo.
 * Pro tento časoprostor (=datum) je naplněna poznámka a stav konání události.
 * 
 */
public class CasoprostorovaUdalostNekonaSe implements Serializable {
	private static final Logger logger = Logger.getLogger(CasoprostorovaUdalostNekonaSe.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public static final String CASOPROSTOR_STAV_KONA = "K";
	public static final String CASOPROSTOR_STAV_ODPADA = "O";
	public static final String CASOPROSTOR_STAV_NEKONA = "N";
	public static final String CASOPROSTOR_STAV_ONLINE = "I";	// koná se online
	
	/**
	 * Applied to the first field only; a date in any other shape throws, and the catch in
	 * loadFromDbString logs it.
	 */
	private static final DateTimeFormatter dbDateFormat = DateTimeFormat.forPattern("dd.MM.yyyy");
	
	private static final long serialVersionUID = -3377923856295493625L;
	private LocalDate datum;
	private String stav;
	private Long ucitIdnoZastup;
	private String poznamka;
	
	private Integer hodSkutOd;
	private Integer hodSkutDo;

	public CasoprostorovaUdalostNekonaSe() {
	}
	
	/**
	 * Parsuje řetězec z DB
	 * @param dbString položky oddělené ',': datum (dd.MM.yyyy), stav, IDNO zastupujícího učitele, poznámka, čas od (HHmm), čas do (HHmm)
	 */
	public CasoprostorovaUdalostNekonaSe(String dbString) {
		loadFromDbString(dbString);
	}
	
	
	/**
	 * Empty input, or fewer than two or more than six fields, returns at once and leaves every
	 * field null.
	 */
	private void loadFromDbString(String dbString) {
		if (StringUtils.isEmpty(dbString)) {
			return;
		}
		
		// String.split drops trailing empty fields, so "x,K,," counts as two fields, not four.
		String[] split = dbString.split(",");
		
		if (split.length < 2 || split.length > 6) {
			return;
		}
		
		// A failure partway keeps what was already set: a non-numeric IDNO leaves datum and stav
		// filled but the note and times null.
		try {
			this.datum = new LocalDate(dbDateFormat.parseDateTime(split[0]));
			this.stav = split[1];
			this.ucitIdnoZastup = split.length > 2 ? (StringUtils.isEmpty(split[2]) ? null : Long.parseLong(split[2])) : null;
			this.poznamka = split.length > 3 ? split[3] : null;
			// An empty note becomes null, so the equality check in lzeSpojitSDalsiPoTydnu treats
			// empty and missing notes alike.
			this.poznamka = StringUtils.isEmpty(this.poznamka) ? null : this.poznamka;
			
			this.hodSkutOd = split.length > 4 ? myTimeFormatToInt(split[4]) : null;
			this.hodSkutDo = split.length > 5 ? myTimeFormatToInt(split[5]) : null;
			
		} catch (Exception e) {
			logger.error("Chyba pri parsovani polozky z DB - casoprostor kdy se nekona: '"+dbString+"'", e);
		}
		
	}
	
	// HHmm -> minuty od půlnoci
	private Integer myTimeFormatToInt(String s) {
		// For example "0930" gives 9 * 60 + 30 = 570; non-digits throw NumberFormatException,
		// which the caller catches.
		if (s == null || s.length() != 4) {
			return null;
		} 
		
		return Integer.parseInt(s.substring(0, 2)) * 60 + Integer.parseInt(s.substring(2, 4));
	}


	public CasoprostorovaUdalostNekonaSe(LocalDate datum, String stav, String poznamka) {
		this.datum = datum;
		this.stav = stav;
		this.poznamka = poznamka;
	}

	public boolean isStavKona() {
		return CASOPROSTOR_STAV_KONA.equals(stav);
	}

	public boolean isStavKonaSeZcelaNormalne() {
		return CASOPROSTOR_STAV_KONA.equals(stav) && ucitIdnoZastup == null && HelperFunctions.isEmpty(poznamka);
	}
	
	public boolean isOpravduSeVyukaVubecNekona() {
		// True for "O", "N", any other code and null; only "K" and "I" count as held.
		return !(CASOPROSTOR_STAV_KONA.equals(stav) || CASOPROSTOR_STAV_ONLINE.equals(stav));
	}
				
	public boolean lzeSpojitSDalsiPoTydnu(CasoprostorovaUdalostNekonaSe dalsi, LocalDate datumTeto) {
		
		if (dalsi == null) {
			return false;
		}
	
		if (Objects.equals(stav, dalsi.stav) &&
			Objects.equals(poznamka, dalsi.poznamka) &&
			Objects.equals(ucitIdnoZastup, dalsi.ucitIdnoZastup) &&
			Objects.equals(hodSkutOd, dalsi.hodSkutOd) && 
			Objects.equals(hodSkutDo, dalsi.hodSkutDo)) {
		
			// Uses the date passed in, not this.datum, so the caller decides which day is checked
			// against the other entry's date.
			return datumTeto.plusDays(7).equals(dalsi.datum);			
		}
		
		return false;
	}
	
	
	public LocalDate getDatum() {
		return datum;
	}

	public String getStav() {
		return stav;
	}

	public Long getUcitIdnoZastup() {
		return ucitIdnoZastup;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public Integer getHodSkutOd() {
		return hodSkutOd;
	}

	public Integer getHodSkutDo() {
		return hodSkutDo;
	}


	@Override
	public String toString() {
		return "CasoprostorovaUdalostNekonaSe{" +
			   "datum=" + datum +
				", stav='" + stav + '\'' +
				", ucitIdnoZastup=" + ucitIdnoZastup +
				", poznamka='" + poznamka + '\'' +
				", hodSkutOd=" + hodSkutOd +
				", hodSkutDo=" + hodSkutDo +
				'}';
	}
}
