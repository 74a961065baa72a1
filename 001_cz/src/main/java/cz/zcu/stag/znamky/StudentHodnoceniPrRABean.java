/*
 * Holds one student's exam result and credit (ZPPZK) result, read from a row map whose key names
 * depend on the grading mode passed to the constructor. Modes 1 and 2 read the uppercase exam and
 * credit columns; any other mode reads the lowercase previous-result columns plus the excused and
 * passed flags. The isStejne methods then compare the stored values with text values from the
 * caller, where both sides empty counts as equal, so a caller can tell whether a submitted row
 * differs from what was loaded. Date text is parsed with DATE_FORMAT before comparing.
 */
package cz.zcu.stag.znamky;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.hromadne_operace.manager.HromadneZnamkyXMLConvertor;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

/**
 * Objekt, ktery uchovava hodnoceni studenta z registracniho aktu.<br>
 * Zpusob znamkovani, podle ktereho se zpracovavaji vstupni data, je parametrem konstruktoru
 * 
 */
public class StudentHodnoceniPrRABean {

	/**
	 * Codes for the constructor's typ argument; only codes 1 and 2 are tested by name, so code 3
	 * and any other byte take the same branch.
	 */
	public static final byte ZNAMKOVANI_PRES_PREDMET = 1;
	public static final byte ZNAMKOVANI_PRES_RA = 2;
	public static final byte ZNAMKOVANI_PRES_TERMIN = 3;
	
	/**
	 * Pattern for dates given as text to the comparison methods, parsed with a Czech locale.
	 */
	private static final String DATE_FORMAT = "dd.MM.yyyy";
	
	String osCislo;
	String pracZkr;
	String zkrPredm;
	String rokVarianty;
	String semestr;
	String hodnoceni;
	String body;
	String pokus;
	Date datum;
	String ucitidno;
	String jazyk;
	
	/**
	 * Credit result fields, compared only by isStejneHodnoceniZppZk.
	 */
	String hodnoceniZppZk;
	String pokusZppZk;
	Date datumZppZk;
	String ucitidnoZppZk;

	/**
	 * Set only in the branch for modes other than 1 and 2; for those two modes both stay null, so
	 * isStejneOmluven and isStejneUspesneAbsolvoval then match only empty arguments.
	 */
	String omluven;
	String uspesneAbsolvoval;
	
	
	public StudentHodnoceniPrRABean(Map param, byte typ) {
		
		// In this branch numbers arrive as BigDecimal and dates as GregorianCalendar; each is
		// turned into text or a Date only when present, so a missing key leaves the field null.
		if (typ != ZNAMKOVANI_PRES_PREDMET && typ != ZNAMKOVANI_PRES_RA) {
			osCislo = (String) param.get("pk_os_cislo");
			pracZkr = (String) param.get("PRAC_ZKR");
			zkrPredm = (String) param.get("ZKR_PREDM");
			rokVarianty = (String) param.get("ROK_VARIANTY");
			semestr = (String) param.get("SEMESTR");
			hodnoceni = (String) param.get("predchozi_hodnoceni");
			// Points go through bodyToString, so the stored text is in that helper's format, which
			// isStejneHodnoceni compares against after turning a comma in the argument into a dot.
			body = (param.get("PREDCHOZI_ZISKANYCH_BODU") != null ? HromadneZnamkyXMLConvertor.bodyToString(((BigDecimal) param.get("PREDCHOZI_ZISKANYCH_BODU")).doubleValue()) : null);
			pokus = (param.get("predchozi_pokus") != null ? ((BigDecimal) param.get("predchozi_pokus")).toString() : null);
			datum = (param.get("predchozi_datum") != null ? (((GregorianCalendar) param.get("predchozi_datum")).getTime()) : null);
			ucitidno = (param.get("predchozi_ucitidno") != null ? ((BigDecimal) param.get("predchozi_ucitidno")).toString() : null);
			
			// The map must hold skupina_typu_terminu in this branch; a missing value makes the
			// equals call throw NullPointerException.
			if (param.get("skupina_typu_terminu").equals("ZPPZK")) {
				// pro ZPPZK se jazyk nepreberá
				jazyk=null;
			}
			else jazyk = (String) param.get("predchozi_jazyk");
			
			omluven=(String) param.get("OMLUVEN");
			uspesneAbsolvoval=(String) param.get("uspesny");
			
			hodnoceniZppZk = (String) param.get("zapocet_slovni_hodnoceni");
			pokusZppZk = (param.get("zapocet_pokus") != null ? ((BigDecimal) param.get("zapocet_pokus")).toString() : null);
			datumZppZk = (param.get("zapocet_datum") != null ? (((GregorianCalendar) param.get("zapocet_datum")).getTime()) : null);
			ucitidnoZppZk = (param.get("zapocet_ucitidno") != null ? ((BigDecimal) param.get("zapocet_ucitidno")).toString() : null);
		}
		else {
			// ZNAMKOVANI_PRES_PREDMET, ZNAMKOVANI_PRES_RA
			osCislo = (String) param.get("OS_CISLO");
			pracZkr = (String) param.get("PRAC_ZKR");
			zkrPredm = (String) param.get("ZKR_PREDM");
			rokVarianty = (String) param.get("ROK_VARIANTY");
			semestr = (String) param.get("SEMESTR");
			hodnoceni = (String) param.get("ZKOUSKA_HODNOCENI");
			body = (param.get("ZKOUSKA_ZISKANYCH_BODU") != null ? HromadneZnamkyXMLConvertor.bodyToString(((BigDecimal) param.get("ZKOUSKA_ZISKANYCH_BODU")).doubleValue()) : null);
			pokus = (param.get("ZKOUSKA_POKUS") != null ? ((BigDecimal) param.get("ZKOUSKA_POKUS")).toString() : null);
			// Dates in this branch are cast straight to Date, unlike the GregorianCalendar
			// conversion above, so the map must carry java.util.Date values here.
			datum = ((Date) param.get("ZKOUSKA_DATUM"));
			ucitidno = (param.get("ZKOUSKA_UCITIDNO") != null ? ((BigDecimal) param.get("ZKOUSKA_UCITIDNO")).toString() : null);
			jazyk = (String) param.get("JAZYK");

			hodnoceniZppZk = (String) param.get("ZAPOCET_HODNOCENI");
			pokusZppZk = (param.get("ZAPOCET_POKUS") != null ? ((BigDecimal) param.get("ZAPOCET_POKUS")).toString() : null);
			datumZppZk = ((Date) param.get("ZAPOCET_DATUM"));
			ucitidnoZppZk = (param.get("ZAPOCET_UCITIDNO") != null ? ((BigDecimal) param.get("ZAPOCET_UCITIDNO")).toString() : null);
		}
	}
	
	
	/**
	 * Porovnani stringovych reprezentaci dat hodnoceni studenta k registracnimu aktu
	 * vraci true, pokud data jsou zadana ale logicky shodna (null je stejne jako prazdny string)
	 */
	public boolean isStejneHodnoceni(String hodnoceni, String body, String pokus, String datum, String ucitidno, String jazyk, String omluven, String uspesneAbsolvoval) {
		boolean result = false;
		// All three checks must pass; && short-circuits, so the flags are not looked at once the
		// grade differs.
		if (isStejneHodnoceni(hodnoceni, body, pokus, datum, ucitidno, jazyk) && isStejneOmluven(omluven) && isStejneUspesneAbsolvoval(uspesneAbsolvoval)) result = true;
			
		return result;
	}
	
	/**
	 * Compares the six exam values. Each pair matches when both are empty or when the stored value
	 * is non-empty and equal to the given one.
	 */
	public boolean isStejneHodnoceni(String hodnoceni, String body, String pokus, String datum, String ucitidno, String jazyk) {
		boolean result = false;
		// When stored and given grade and points are all empty the result is true without looking
		// at attempt, date, teacher or language. For example stored body "12.5" matches argument
		// "12,5", since the comma becomes a dot before equals.
		if (
				(HelperFunctions.isEmpty(this.hodnoceni) && HelperFunctions.isEmpty(hodnoceni) && HelperFunctions.isEmpty(this.body) && HelperFunctions.isEmpty(body)) ||
				(
					(
						(HelperFunctions.isEmpty(this.hodnoceni) && HelperFunctions.isEmpty(hodnoceni)) ||
						( !(HelperFunctions.isEmpty(this.hodnoceni)) && this.hodnoceni.equals(hodnoceni) )
					) &&
					(
						(HelperFunctions.isEmpty(this.body) && HelperFunctions.isEmpty(body)) ||
						( !(HelperFunctions.isEmpty(this.body)) && this.body.equals((body != null ? body.replace(',', '.') : body)) )
					) &&
					(
						(HelperFunctions.isEmpty(this.pokus) && HelperFunctions.isEmpty(pokus)) ||
						( !(HelperFunctions.isEmpty(this.pokus)) && this.pokus.equals(pokus) )
					) &&
					(
						(this.datum == null && HelperFunctions.isEmpty(datum)) ||
						( this.datum != null && isStejnyDatum(this.datum, datum) )
					) &&
					(
						(HelperFunctions.isEmpty(this.ucitidno) && HelperFunctions.isEmpty(ucitidno)) ||
						( !(HelperFunctions.isEmpty(this.ucitidno)) && this.ucitidno.equals(ucitidno) )
					) &&
					(
						(HelperFunctions.isEmpty(this.jazyk) && HelperFunctions.isEmpty(jazyk)) ||
						( !(HelperFunctions.isEmpty(this.jazyk)) && this.jazyk.equals(jazyk) )
					)
				)
		   ) 
		{
			result = true;
		}
		return result;
	}

	
	/**
	 * Same rule for credit values: when stored and given credit grade are both empty it returns
	 * true at once, otherwise attempt, date and teacher must each match as well; there are no
	 * points or language here.
	 */
	public boolean isStejneHodnoceniZppZk(String hodnoceniZppZk, String pokusZppZk, String datumZppZk, String ucitidnoZppZk) {
		boolean result = false;
		if (
				(HelperFunctions.isEmpty(this.hodnoceniZppZk) && HelperFunctions.isEmpty(hodnoceniZppZk)) ||
				(
					(
						(HelperFunctions.isEmpty(this.hodnoceniZppZk) && HelperFunctions.isEmpty(hodnoceniZppZk)) ||
						( !(HelperFunctions.isEmpty(this.hodnoceniZppZk)) && this.hodnoceniZppZk.equals(hodnoceniZppZk) )
					) &&
					(
						(HelperFunctions.isEmpty(this.pokusZppZk) && HelperFunctions.isEmpty(pokusZppZk)) ||
						( !(HelperFunctions.isEmpty(this.pokusZppZk)) && this.pokusZppZk.equals(pokusZppZk) )
					) &&
					(
						(this.datumZppZk == null && HelperFunctions.isEmpty(datumZppZk)) ||
						( this.datumZppZk != null && isStejnyDatum(this.datumZppZk, datumZppZk) )
					) &&
					(
						(HelperFunctions.isEmpty(this.ucitidnoZppZk) && HelperFunctions.isEmpty(ucitidnoZppZk)) ||
						( !(HelperFunctions.isEmpty(this.ucitidnoZppZk)) && this.ucitidnoZppZk.equals(ucitidnoZppZk) )
					)
				)
		   ) 
		{
			result = true;
		}
		return result;
	}

	
	/**
	 * Stored empty versus given "x" is false, and stored "x" versus given empty is false too; only
	 * both empty or equal non-empty values match.
	 */
	public boolean isStejneOmluven(String omluven){
		return  ((HelperFunctions.isEmpty(this.omluven) && HelperFunctions.isEmpty(omluven)) ||
				 (!(HelperFunctions.isEmpty(this.omluven)) && this.omluven.equals(omluven)));
	}
	
	/**
	 * Same rule as isStejneOmluven, applied to the passed flag.
	 */
	public boolean isStejneUspesneAbsolvoval(String uspesneAbsolvoval){
		return ((HelperFunctions.isEmpty(this.uspesneAbsolvoval) && HelperFunctions.isEmpty(uspesneAbsolvoval)) ||
				(!(HelperFunctions.isEmpty(this.uspesneAbsolvoval)) && this.uspesneAbsolvoval.equals(uspesneAbsolvoval)));
	}
	
	
	/**
	 * Porovnani dvou reprezentaci datumu
	 */
	private boolean isStejnyDatum(Date datum1, String datum2) {
		// Parsing with a ParsePosition returns null instead of throwing when the text does not
		// start with a date, which yields false; text after a valid date is ignored.
		boolean result = false;
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, new Locale("cs", "cs"));
		Date date = sdf.parse(datum2, new ParsePosition(0));
		// Exact millisecond equality: parsed text gives midnight of that day in the default time
		// zone, so a stored Date carrying any time of day never matches.
		if (datum1 != null && date != null && datum1.getTime() == date.getTime()) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Plain accessors; setters store values as given, without parsing or conversion, so they can
	 * hold values the constructor would not produce.
	 */
	public String getOsCislo() {
		return osCislo;
	}
	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}
	public String getSemestr() {
		return semestr;
	}
	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	public String getHodnoceni() {
		return hodnoceni;
	}
	public void setHodnoceni(String hodnoceni) {
		this.hodnoceni = hodnoceni;
	}
	public String getPokus() {
		return pokus;
	}
	public void setPokus(String pokus) {
		this.pokus = pokus;
	}
	public Date getDatum() {
		return datum;
	}
	public void setDatum(Date datum) {
		this.datum = datum;
	}
	public String getUcitidno() {
		return ucitidno;
	}
	public void setUcitidno(String ucitidno) {
		this.ucitidno = ucitidno;
	}
	public String getJazyk() {
		return jazyk;
	}
	public void setJazyk(String jazyk) {
		this.jazyk = jazyk;
	}
	public String getHodnoceniZppZk() {
		return hodnoceniZppZk;
	}
	public void setHodnoceniZppZk(String hodnoceniZppZk) {
		this.hodnoceniZppZk = hodnoceniZppZk;
	}
	public String getPokusZppZk() {
		return pokusZppZk;
	}
	public void setPokusZppZk(String pokusZppZk) {
		this.pokusZppZk = pokusZppZk;
	}
	public Date getDatumZppZk() {
		return datumZppZk;
	}
	public void setDatumZppZk(Date datumZppZk) {
		this.datumZppZk = datumZppZk;
	}
	public String getUcitidnoZppZk() {
		return ucitidnoZppZk;
	}
	public void setUcitidnoZppZk(String ucitidnoZppZk) {
		this.ucitidnoZppZk = ucitidnoZppZk;
	}
	public String getPracZkr() {
		return pracZkr;
	}
	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}
	public String getZkrPredm() {
		return zkrPredm;
	}
	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}
	public String getRokVarianty() {
		return rokVarianty;
	}
	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}
	public String getOmluven() {
		return omluven;
	}
	public void setOmluven(String omluven) {
		this.omluven = omluven;
	}
	public String getUspesneAbsolvoval() {
		return uspesneAbsolvoval;
	}
	public void setUspesneAbsolvoval(String uspesneAbsolvoval) {
		this.uspesneAbsolvoval = uspesneAbsolvoval;
	}
	/**
	 * Holds the text made by bodyToString, or whatever setBody was given, not a number.
	 */
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
}
