/*
 * Holds an immutable request to enrol in a course: the request id, the variant year, the
 * department and course abbreviations, the semester, the workflow state and the list of guarantor
 * names. Objects come from a database row, from the public constructor (which always starts in
 * ZADOST_PRAVE_VYTVORENA), or from a string key made by getKey and parsed back by fromKey. Every
 * setter and transition returns a new object, and doPrazneZadosti and prevezmi step up to
 * VyplnenaZadostNaPredmet. Lombok generates getters, plus equals and hashCode that ignore the
 * state and the guarantor list, so two copies that differ only in state are equal.
 */
package cz.zcu.stag.rwdao.zadosti;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.Validate;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

/**
 * Soubor zjisťovacích údajů o žádosti přihlášení na předmět
 */
@Getter
@EqualsAndHashCode(exclude = {"stav", "seznamGarantu"})
public class ZadostNaPredmet implements Serializable {

	// Workflow states, each tied to a numeric state id in the database; toString returns that
	// number, for example "705" for CEKA_SE_NA_GARANTA.
	public enum Stav {
		ZADOST_PRAVE_VYTVORENA(700),
		CEKA_SE_NA_GARANTA(705),
		GARANT_SE_VYJADRIL(706),
		SCHVALENA(710),
		ZAMITNUTA(720)
		;

		private final long zastIdno;

		/**
		 * Searches linearly over the five values; an id with no constant, for example 707, throws
		 * IllegalArgumentException.
		 */
		public static Stav fromZastIdno(long zastIdno) throws IllegalArgumentException {
			return Arrays.stream(Stav.values())
					.filter(stav -> stav.zastIdno == zastIdno)
					.findAny()
					.orElseThrow(() -> new IllegalArgumentException("Neplatny stav: " + zastIdno));
		}

		public long getZastIdno() {
			return this.zastIdno;
		}

		@Override
		public String toString() {
			return String.valueOf(zastIdno);
		}

		Stav(long zastIdno) {
			this.zastIdno = zastIdno;
		}
	}

	// Null is allowed and means the request has no id yet; when set, it must be positive.
	protected final Long stzaIdno;

	protected final int rokVarianty;

	@NonNull
	protected final String pracZkr;

	@NonNull
	protected final String zkrPredm;

	@NonNull
	protected final String semestr;

	@NonNull
	protected final Stav stav;

	protected final List<String> seznamGarantu;

	// The key parts, in order, are id, department, course, year and semester, joined by
	// underscores as in KEY_FORMAT.
	private static final Pattern KEY_PATTERN = Pattern.compile("^(\\d+)_(\\S+)_(\\S+)_(\\d+)_(\\S+)$");
	private static final String KEY_FORMAT = "%d_%s_%s_%d_%s";

	public ZadostNaPredmet(ResultSet rs) throws IllegalArgumentException, SQLException {
		Validate.notNull(rs, "Result set nesmi byt null");

		this.stzaIdno = ZadostiDAOUtil.getLong(rs, "stzaidno");
		String rokVariantyStr = ZadostiDAOUtil.getString(rs, "rok_varianty");
		try {
			// A non-numeric year is rethrown as SQLException with SQLState 22018, so callers
			// handle it like other row errors.
			this.rokVarianty = Integer.parseInt(rokVariantyStr);
		} catch (NumberFormatException e) {
			throw new SQLException("Neplatny rok varianty. Rok varianty musi byt cislo, ale bylo '" + rokVariantyStr + "'.", "22018", e);
		}
		// Validate.notEmpty throws on null or empty values, so a row lacking any of these three
		// values fails construction.
		this.pracZkr = Validate.notEmpty(ZadostiDAOUtil.getString(rs, "prac_zkr"));
		this.zkrPredm = Validate.notEmpty(ZadostiDAOUtil.getString(rs, "zkr_predm"));
		this.semestr = Validate.notEmpty(ZadostiDAOUtil.getString(rs, "semestr"));
		this.stav = Stav.fromZastIdno(ZadostiDAOUtil.getLong(rs, "zastidno"));

		// garanti jsou oddeleni strednikem, prazdne polozky se vynechavaji
		this.seznamGarantu = Arrays.stream(ZadostiDAOUtil.getString(rs, "garanti", "").split(";"))
				.filter(x -> x != null && !x.isBlank()).toList();
	}

	public ZadostNaPredmet(Long stzaIdno, int rokVarianty, String pracZkr, String zkrPredm, String semestr,
			List<String> seznamGarantu) {
		this(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, Stav.ZADOST_PRAVE_VYTVORENA, seznamGarantu);
	}

	protected ZadostNaPredmet(Long stzaIdno, int rokVarianty, String pracZkr, String zkrPredm, String semestr,
			Stav stav, List<String> seznamGarantu) {
		if (stzaIdno != null)
			Validate.isTrue(stzaIdno > 0, "Neplatne stzaidno: " + stzaIdno);
		this.stzaIdno = stzaIdno;

		// The bounds are exclusive: 1001 to 2999 pass, while 1000 and 3000 throw
		// IllegalArgumentException.
		Validate.exclusiveBetween(1000, 3000, rokVarianty);
		this.rokVarianty = rokVarianty;

		this.pracZkr = Validate.notEmpty(pracZkr);
		this.zkrPredm = Validate.notEmpty(zkrPredm);
		this.semestr = Validate.notEmpty(semestr);
		this.stav = Validate.notNull(stav);
		// The caller's list is wrapped as a read-only view; a null list throws
		// NullPointerException.
		this.seznamGarantu = Collections.unmodifiableList(seznamGarantu);
	}

	@Override
	public String toString() {
		// For example, ABC/XYZ (2024).
		return String.format("%s/%s (%d)", pracZkr, zkrPredm, this.rokVarianty);
	}

	public static ZadostNaPredmet fromKey(String key, List<String> seznamGarantu) {
		// For example, "12_ABC_XYZ_2024_ZS" gives id 12, department ABC, course XYZ, year 2024 and
		// semester ZS. The result starts in ZADOST_PRAVE_VYTVORENA whatever state the keyed object
		// had.
		Matcher matcher = KEY_PATTERN.matcher(key);
		if (!matcher.find()) {
			throw new IllegalArgumentException("Neplatny klic predmetu: " + key);
		}

		long stzaIdno = Long.parseLong(matcher.group(1));
		String pracZkr = matcher.group(2);
		String zkrPredm = matcher.group(3);
		int rokVarianty = Integer.parseInt(matcher.group(4));
		String semestr = matcher.group(5);

		return new ZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, seznamGarantu);
	}

	public String getKey() {
		// Produces the exact text that fromKey parses, so a key round-trips through both methods.
		return String.format(KEY_FORMAT, this.stzaIdno, this.pracZkr, this.zkrPredm, this.rokVarianty, this.semestr);
	}

	public boolean isMaPouzeJednohoGaranta() {
		// True only for exactly one name; an empty list gives false.
		return this.seznamGarantu.size() == 1;
	}

	/**
	 *
	 * @return Kopie puvodniho objektu s hodnotou garantskych vlastnosti nastavenych na null
	 */
	public VyplnenaZadostNaPredmet doPrazneZadosti() {
		// Keeps the state and clears all five verdict and guarantor fields.
		return new VyplnenaZadostNaPredmet(this.stzaIdno, this.rokVarianty, this.pracZkr, this.zkrPredm, this.semestr, this.stav,
				null, null, null, null, null, this.seznamGarantu);
	}

	/**
	 *
	 * @param garantUcitidno ucitidno garanta
	 * @return Kopie puvodniho objektu s doplnenim garantskych vlastnosti
	 */
	public VyplnenaZadostNaPredmet prevezmi(long garantUcitidno, String garantJmeno) {
		// Sets the guarantor, moves the state to CEKA_SE_NA_GARANTA and leaves the verdict empty.
		return new VyplnenaZadostNaPredmet(this.stzaIdno, this.rokVarianty, this.pracZkr, this.zkrPredm, this.semestr, Stav.CEKA_SE_NA_GARANTA,
				null, null, null, garantUcitidno, garantJmeno, this.seznamGarantu);
	}

	public ZadostNaPredmet setStav(int zastidno) {
		return setStav(Stav.fromZastIdno(zastidno));
	}

	public ZadostNaPredmet setStav(Stav stav) {
		// These setters build base objects, so the id, year, text and state checks of the
		// protected constructor run again on each copy.
		return new ZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, stav, seznamGarantu);
	}

	public ZadostNaPredmet setStzaIdno(Long stzaIdno) {
		return new ZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, stav, seznamGarantu);
	}

	public ZadostNaPredmet setSeznamGarantu(List<String> seznamGarantu) {
		return new ZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, stav, seznamGarantu);
	}

	public long getZastIdno() {
		return stav.getZastIdno();
	}

}
