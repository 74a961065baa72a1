/*
 * Holds one student's grading record, read from a map whose keys depend on the grading mode, and
 * tells whether incoming text values match it. The constructor reads either the subject/RA key set
 * or the term key set. It turns BigDecimal numbers into strings and calendar values into Date. The
 * isStejne methods then compare form text against the stored values field by field: empty on both
 * sides counts as equal, a decimal comma in points becomes a dot, and dates are parsed as
 * dd.MM.yyyy through isStejnyDatum. The eight-argument check adds the excused and passed flags,
 * which only the term branch of the constructor fills.
 */
package cz.zcu.stag.rwdao.znamky;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.hromadne_operace.manager.HromadneZnamkyXMLConvertor;
import cz.zcu.util.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * Pomocna trida pro praci s datama
 *
 */
public class StudentHodnoceniPrRABean implements Serializable {

	/**
	 * Mode values for the constructor's typ. 1 and 2 read the same upper-case key set; any other
	 * value, 3 included, reads the term key set.
	 */
	public static final byte ZNAMKOVANI_PRES_PREDMET = 1;
	public static final byte ZNAMKOVANI_PRES_RA = 2;
	public static final byte ZNAMKOVANI_PRES_TERMIN = 3;

	/**
	 * Pattern isStejnyDatum uses to parse incoming date text. A stored Date matches only when it
	 * equals midnight of the parsed day in the default time zone.
	 */
	private static final String DATE_FORMAT = "dd.MM.yyyy";

	/**
	 * Numbers are kept as strings so the compare methods can match them against form text with
	 * equals.
	 */
	String osCislo;
	String pracZkr;
	String zkrPredm;
	String rokVarianty;
	String semestr;
	String hodnidno;
	String body;
	String pokus;
	Date datum;
	String ucitidno;
	String jazyk;
	/**
	 * Values of the ZPPZK part; only isStejneHodnoceniZppZk compares them.
	 */
	String hodnidnoZppZk;
	String pokusZppZk;
	Date datumZppZk;
	String ucitidnoZppZk;

	// data ze zkousky
	String hodnidnoZkouska;
	/**
	 * Kept as BigDecimal.toString, so the scale survives: a stored 12.50 stays "12.50" and does
	 * not equal incoming "12,5" after its comma becomes a dot.
	 */
	String bodyZkouska;
	String pokusZkouska;
	Date datumZkouska;
	String ucitidnoZkouska;

	/**
	 * Filled only in the term branch of the constructor. In modes 1 and 2 they stay null, so the
	 * flag checks then match only empty input.
	 */
	String omluven;
	String uspesneAbsolvoval;

	/**
	 * @param param
	 *            data jednoho studenta
	 * @param typ
	 *            zpusob znamkovani, podle ktereho se vybiraji klice v param
	 */
	public StudentHodnoceniPrRABean(Map param, byte typ) {

		// Both branches fill the same common fields from different key names and value types. Here
		// dates arrive as Date; in the term branch they arrive as GregorianCalendar.
		if (typ == ZNAMKOVANI_PRES_PREDMET || typ == ZNAMKOVANI_PRES_RA) {
			osCislo = (String) param.get("OS_CISLO");
			pracZkr = (String) param.get("PRAC_ZKR");
			zkrPredm = (String) param.get("ZKR_PREDM");
			rokVarianty = (String) param.get("ROK_VARIANTY");
			semestr = (String) param.get("SEMESTR");
			// intValue drops any fraction, so a grade id of 5.0 becomes "5". The attempt and
			// teacher fields use toString instead and keep the scale.
			hodnidno = param.get("HODNIDNO_ZKZP") != null
					? "" + ((BigDecimal) param.get("HODNIDNO_ZKZP")).intValue() : null;
			// Points go through bodyToString, unlike bodyZkouska in the term branch, which uses
			// plain toString.
			body = param.get("ZKOUSKA_ZISKANYCH_BODU") != null
					? HromadneZnamkyXMLConvertor
							.bodyToString(((BigDecimal) param.get("ZKOUSKA_ZISKANYCH_BODU")).doubleValue())
					: null;
			pokus = param.get("ZKOUSKA_POKUS") != null ? ((BigDecimal) param.get("ZKOUSKA_POKUS")).toString() : null;
			datum = (Date) param.get("ZKOUSKA_DATUM");
			ucitidno = param.get("ZKOUSKA_UCITIDNO") != null ? ((BigDecimal) param.get("ZKOUSKA_UCITIDNO")).toString() : null;
			jazyk = (String) param.get("JAZYK");

			hodnidnoZppZk = param.get("HODNIDNO_ZPPZK") != null
					? "" + ((BigDecimal) param.get("HODNIDNO_ZPPZK")).intValue() : null;
			pokusZppZk = param.get("ZAPOCET_POKUS") != null ? ((BigDecimal) param.get("ZAPOCET_POKUS")).toString() : null;
			datumZppZk = (Date) param.get("ZAPOCET_DATUM");
			ucitidnoZppZk = param.get("ZAPOCET_UCITIDNO") != null
					? ((BigDecimal) param.get("ZAPOCET_UCITIDNO")).toString()
					: null;
		} else {

			// Term mode: the student key is the lower-case pk_os_cislo, and the earlier attempt
			// comes from the predchozi keys. The exam data fill the Zkouska fields, which modes 1
			// and 2 leave null.
			osCislo = (String) param.get("pk_os_cislo");
			pracZkr = (String) param.get("PRAC_ZKR");
			zkrPredm = (String) param.get("ZKR_PREDM");
			rokVarianty = (String) param.get("ROK_VARIANTY");
			semestr = (String) param.get("SEMESTR");
			hodnidno = param.get("predchozi_hodnidno") != null
					? "" + ((BigDecimal) param.get("predchozi_hodnidno")).intValue() : null;
			body = param.get("PREDCHOZI_ZISKANYCH_BODU") != null
					? HromadneZnamkyXMLConvertor
							.bodyToString(((BigDecimal) param.get("PREDCHOZI_ZISKANYCH_BODU")).doubleValue())
					: null;
			pokus = param.get("predchozi_pokus") != null ? ((BigDecimal) param.get("predchozi_pokus")).toString() : null;
			datum = param.get("predchozi_datum") != null ? ((GregorianCalendar) param.get("predchozi_datum")).getTime() : null;
			ucitidno = param.get("predchozi_ucitidno") != null ? ((BigDecimal) param.get("predchozi_ucitidno")).toString()
					: null;
			// The skupina_typu_terminu value must be present, because equals is called on it. For
			// ZPPZK terms the language is left null, so only an empty incoming language matches.
			if (param.get("skupina_typu_terminu").equals("ZPPZK")) {
				jazyk = null;
			} else {
				jazyk = (String) param.get("predchozi_jazyk");
			}
			omluven = (String) param.get("OMLUVEN");
			uspesneAbsolvoval = (String) param.get("uspesny");

			hodnidnoZppZk = param.get("HODNIDNO_ZPPZK") != null
					? "" + ((BigDecimal) param.get("HODNIDNO_ZPPZK")).intValue() : null;
			pokusZppZk = param.get("zapocet_pokus") != null ? ((BigDecimal) param.get("zapocet_pokus")).toString() : null;
			datumZppZk = param.get("zapocet_datum") != null ? ((GregorianCalendar) param.get("zapocet_datum")).getTime() : null;
			ucitidnoZppZk = param.get("zapocet_ucitidno") != null ? ((BigDecimal) param.get("zapocet_ucitidno")).toString()
					: null;

			// data ze zkousky
			hodnidnoZkouska = param.get("HODNIDNO_ZKZP") != null
					? "" + ((BigDecimal) param.get("HODNIDNO_ZKZP")).intValue() : null;
			bodyZkouska = param.get("ZISKANYCH_BODU_ZKOUSKA") != null
					? ((BigDecimal) param.get("ZISKANYCH_BODU_ZKOUSKA")).toString()
					: null;
			pokusZkouska = param.get("pokus_cislo_zkouska") != null
					? ((BigDecimal) param.get("pokus_cislo_zkouska")).toString()
					: null;
			datumZkouska = param.get("datum_zkouska") != null ? ((GregorianCalendar) param.get("datum_zkouska")).getTime() : null;
			ucitidnoZkouska = param.get("ucitidno_zkouska") != null
					? ((BigDecimal) param.get("ucitidno_zkouska")).toString()
					: null;

		}
	}

	/**
	 * @param hodnoceni
	 * @param pokus
	 * @param datum
	 * @param ucitidno
	 * @return true, pokud jsou data shodna, jinak false;
	 */
	public boolean isStejneHodnoceni(String hodnoceni, String body, String pokus, String datum, String ucitidno, String jazyk,
			String omluven, String uspesneAbsolvoval) {

		// The checks run left to right with short circuit, so the excused and passed flags are
		// looked at only after the grade fields match.
		boolean result = false;

		if (isStejneHodnoceni(hodnoceni, body, pokus, datum, ucitidno, jazyk) == true && isStejneOmluven(omluven) == true
				&& isStejneUspesneAbsolvoval(uspesneAbsolvoval) == true) {
			result = true;
		}

		return result;
	}

	/**
	 * @param hodnidno
	 * @param pokus
	 * @param datum
	 * @param ucitidno
	 * @return true, pokud jsou data shodna, jinak false;
	 */
	public boolean isStejneHodnoceni(String hodnidno, String body, String pokus, String datum, String ucitidno, String jazyk) {

		boolean result = false;

		// A field matches when it is empty on both sides, or when the stored value is non-empty
		// and equals the input; a stored empty value against non-empty input fails. Because of the
		// leading alternative, grade and points empty on both sides give true without looking at
		// attempt, date, teacher or language. Incoming points have a comma replaced by a dot
		// first, so "12,5" is compared as "12.5".
		if ((HelperFunctions.isEmpty(this.hodnidno) && HelperFunctions.isEmpty(hodnidno)
				&& HelperFunctions.isEmpty(this.body) && HelperFunctions.isEmpty(body))
				|| ((HelperFunctions.isEmpty(this.hodnidno) && HelperFunctions.isEmpty(hodnidno))
						|| !HelperFunctions.isEmpty(this.hodnidno) && this.hodnidno.equals(hodnidno))
						&& ((HelperFunctions.isEmpty(this.body) && HelperFunctions.isEmpty(body))
								|| !HelperFunctions.isEmpty(this.body)
										&& this.body.equals(body != null ? body.replace(',', '.') : body))
						&& ((HelperFunctions.isEmpty(this.pokus) && HelperFunctions.isEmpty(pokus))
								|| !HelperFunctions.isEmpty(this.pokus) && this.pokus.equals(pokus))
						&& ((this.datum == null && HelperFunctions.isEmpty(datum))
								|| this.datum != null && isStejnyDatum(this.datum, datum))
						&& ((HelperFunctions.isEmpty(this.ucitidno) && HelperFunctions.isEmpty(ucitidno))
								|| !HelperFunctions.isEmpty(this.ucitidno) && this.ucitidno.equals(ucitidno))
						&& ((HelperFunctions.isEmpty(this.jazyk) && HelperFunctions.isEmpty(jazyk))
								|| !HelperFunctions.isEmpty(this.jazyk) && this.jazyk.equals(jazyk))) {

			result = true;
		}

		return result;
	}

	/**
	 * @param hodnidnoZppZk
	 * @param pokusZppZk
	 * @param datumZppZk
	 * @param ucitidnoZppZk
	 * @return true, pokud jsou data shodna, jinak false;
	 */
	public boolean isStejneHodnoceniZppZk(String hodnidnoZppZk, String pokusZppZk, String datumZppZk, String ucitidnoZppZk) {

		boolean result = false;

		// This follows the same pattern as the grade check. An empty ZPPZK grade on both sides
		// alone yields true; otherwise grade, attempt, date and teacher must all match, with empty
		// on both sides counting as a match.
		if ((HelperFunctions.isEmpty(this.hodnidnoZppZk) && HelperFunctions.isEmpty(hodnidnoZppZk))
						|| ((HelperFunctions.isEmpty(this.hodnidnoZppZk) && HelperFunctions.isEmpty(hodnidnoZppZk))
								|| !HelperFunctions.isEmpty(this.hodnidnoZppZk) && this.hodnidnoZppZk.equals(hodnidnoZppZk))
								&& ((HelperFunctions.isEmpty(this.pokusZppZk) && HelperFunctions.isEmpty(pokusZppZk))
										|| !HelperFunctions.isEmpty(this.pokusZppZk) && this.pokusZppZk.equals(pokusZppZk))
								&& ((this.datumZppZk == null && HelperFunctions.isEmpty(datumZppZk))
										|| this.datumZppZk != null && isStejnyDatum(this.datumZppZk, datumZppZk))
								&& ((HelperFunctions.isEmpty(this.ucitidnoZppZk) && HelperFunctions.isEmpty(ucitidnoZppZk))
										|| !HelperFunctions.isEmpty(this.ucitidnoZppZk) && this.ucitidnoZppZk.equals(ucitidnoZppZk))) {

			result = true;
		}

		return result;
	}

	/**
	 * @param bodyZkouska
	 * @param pokusZkouska
	 * @param datumZkouska
	 * @param ucitidnoZkouska
	 * @return true, pokud jsou data shodna, jinak false;
	 */
	public boolean isStejneHodnoceniBodu(String bodyZkouska, String pokusZkouska, String datumZkouska, String ucitidnoZkouska) {
		boolean result = false;

		// An empty exam point value on both sides alone yields true. Otherwise points (comma
		// turned into dot), attempt, date and teacher must all match. hodnidnoZkouska takes no
		// part in this check.
		if ((HelperFunctions.isEmpty(this.bodyZkouska) && HelperFunctions.isEmpty(bodyZkouska))
				|| ((HelperFunctions.isEmpty(this.bodyZkouska) && HelperFunctions.isEmpty(bodyZkouska))
						|| !HelperFunctions.isEmpty(this.bodyZkouska)
								&& this.bodyZkouska.equals(bodyZkouska != null ? bodyZkouska.replace(',', '.') : bodyZkouska))
						&& ((HelperFunctions.isEmpty(this.pokusZkouska) && HelperFunctions.isEmpty(pokusZkouska))
								|| !HelperFunctions.isEmpty(this.pokusZkouska) && this.pokusZkouska.equals(pokusZkouska))
						&& ((this.datumZkouska == null && HelperFunctions.isEmpty(datumZkouska))
								|| this.datumZkouska != null && isStejnyDatum(this.datumZkouska, datumZkouska))
						&& ((HelperFunctions.isEmpty(this.ucitidnoZkouska) && HelperFunctions.isEmpty(ucitidnoZkouska))
								|| !HelperFunctions.isEmpty(this.ucitidnoZkouska) && this.ucitidnoZkouska.equals(ucitidnoZkouska))) {

			result = true;
		}

		return result;
	}

	/**
	 * Empty on both sides counts as equal. A non-empty stored flag must equal the input exactly,
	 * case included.
	 */
	public boolean isStejneOmluven(String omluven) {
		return (HelperFunctions.isEmpty(this.omluven) && HelperFunctions.isEmpty(omluven))
				|| !HelperFunctions.isEmpty(this.omluven) && this.omluven.equals(omluven);
	}

	public boolean isStejneUspesneAbsolvoval(String uspesneAbsolvoval) {
		return (HelperFunctions.isEmpty(this.uspesneAbsolvoval) && HelperFunctions.isEmpty(uspesneAbsolvoval))
				|| !HelperFunctions.isEmpty(this.uspesneAbsolvoval) && this.uspesneAbsolvoval.equals(uspesneAbsolvoval);
	}

	// porovna datum s textem ve formatu dd.MM.yyyy
	private boolean isStejnyDatum(Date datum1, String datum2) {

		boolean result = false;

		// A new formatter is made on each call, because SimpleDateFormat keeps parse state and
		// must not be shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, TextUtils.LOCALE_CZ);
		// parse with a ParsePosition returns null instead of throwing on text it cannot read, so
		// bad input just yields false. Any text after a readable date is ignored.
		Date date = datum2 != null ? sdf.parse(datum2, new ParsePosition(0)) : null;
		// The comparison is by milliseconds, so a stored Date with any time of day other than
		// midnight never matches.
		if (datum1 != null && date != null && datum1.getTime() == date.getTime()) {
			result = true;
		}
		return result;
	}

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

	public String getHodnidno() {
		return hodnidno;
	}

	public void setHodnidno(String hodnidno) {
		this.hodnidno = hodnidno;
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

	/**
	 * The grade check compares this value with the midnight of the incoming day, so a value
	 * carrying a time of day will never match.
	 */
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

	public String getHodnidnoZppZk() {
		return hodnidnoZppZk;
	}

	public void setHodnidnoZppZk(String hodnidnoZppZk) {
		this.hodnidnoZppZk = hodnidnoZppZk;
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

	public String getBody() {
		return body;
	}

	/**
	 * Stored as given. The grade check compares it with incoming points after their comma becomes
	 * a dot, so a stored value written with a comma never matches.
	 */
	public void setBody(String body) {
		this.body = body;
	}

	/**
	 * @return the hodnidnoZkouska
	 */
	public String getHodnidnoZkouska() {
		return hodnidnoZkouska;
	}

	/**
	 * @param hodnidnoZkouska
	 *            the hodnidnoZkouska to set
	 */
	public void setHodnidnoZkouska(String hodnidnoZkouska) {
		this.hodnidnoZkouska = hodnidnoZkouska;
	}

	/**
	 * @return the bodyZkouska
	 */
	public String getBodyZkouska() {
		return bodyZkouska;
	}

	/**
	 * @param bodyZkouska
	 *            the bodyZkouska to set
	 */
	public void setBodyZkouska(String bodyZkouska) {
		// Stored as given and compared as text, so its format must match incoming points once
		// their comma becomes a dot.
		this.bodyZkouska = bodyZkouska;
	}

	/**
	 * @return the pokusZkouska
	 */
	public String getPokusZkouska() {
		return pokusZkouska;
	}

	/**
	 * @param pokusZkouska
	 *            the pokusZkouska to set
	 */
	public void setPokusZkouska(String pokusZkouska) {
		this.pokusZkouska = pokusZkouska;
	}

	/**
	 * @return the datumZkouska
	 */
	public Date getDatumZkouska() {
		return datumZkouska;
	}

	/**
	 * @param datumZkouska
	 *            the datumZkouska to set
	 */
	public void setDatumZkouska(Date datumZkouska) {
		this.datumZkouska = datumZkouska;
	}

	/**
	 * @return the ucitidnoZkouska
	 */
	public String getUcitidnoZkouska() {
		return ucitidnoZkouska;
	}

	/**
	 * @param ucitidnoZkouska
	 *            the ucitidnoZkouska to set
	 */
	public void setUcitidnoZkouska(String ucitidnoZkouska) {
		this.ucitidnoZkouska = ucitidnoZkouska;
	}

}
