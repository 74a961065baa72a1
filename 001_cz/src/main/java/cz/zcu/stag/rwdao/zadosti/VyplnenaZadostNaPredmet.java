/*
 * Extends a course request with a guarantor's verdict: the consent value, its reasoning, its date
 * and the guarantor who gave it. Instances are immutable. Each transition (filling in a verdict,
 * taking over, giving up, or changing the state, id or guarantor list) builds a new object through
 * the twelve-argument constructor and leaves the original untouched. Rows are read through the
 * ResultSet constructor, which first lets the base class read the shared columns. Equality is
 * inherited from the base class, so the verdict and guarantor fields never take part in equals or
 * hashCode.
 */
package cz.zcu.stag.rwdao.zadosti;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Doplnek informaci k {@link ZadostNaPredmet}
 */
public class VyplnenaZadostNaPredmet extends ZadostNaPredmet implements Serializable {

	/**
	 * Consent as stored in the database, one letter per value; toString returns that letter rather
	 * than the constant name.
	 */
	public enum Souhlas {
		ANO("A"), NE("N");

		private final String strVal;

		Souhlas(String strVal) {
			this.strVal = strVal;
		}

		/**
		 * Blank input and any unknown letter both give null instead of an exception; matching is
		 * case-sensitive, so "a" yields null while "A" yields ANO.
		 */
		public static Souhlas fromStringNullable(String str) {
			if (StringUtils.isBlank(str)) {
				return null;
			}
			return Arrays.stream(values())
					.filter(s -> s.strVal.equals(str))
					.findAny()
					.orElse(null);
		}

		public String toString() {
			return strVal;
		}
	}

	private final Souhlas souhlas;
	private final String souhlasOduvodneni;
	private final Date souhlasDatum;
	/**
	 * Null means no guarantor has taken the request; isMaGaranta, vzdejSePredmetu and prevezmi all
	 * depend on that.
	 */
	private final Long garantUcitidnoVyjadreni;
	private final String garantJmenoVyjadreni;

	/**
	 * One formatter is shared by all instances; SimpleDateFormat is not thread-safe, so its use is
	 * wrapped in synchronized.
	 */
	private static final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

	public VyplnenaZadostNaPredmet(ResultSet rs) throws SQLException {
		// The base constructor reads and validates the common columns before the verdict columns
		// are read here.
		super(rs);

		// zisk vyplnenych hodnot
		this.souhlas = Souhlas.fromStringNullable(ZadostiDAOUtil.getString(rs, "souhlas"));
		this.souhlasOduvodneni = ZadostiDAOUtil.getString(rs, "souhlas_oduvodneni");
		this.souhlasDatum = ZadostiDAOUtil.getDate(rs, "souhlas_datum");

		// pokud nema garant vyplnene ucitidno (da se predpokladat, ze ma vyplnene i jmeno), tak je nastavena hodnota 0 jako zastupci za null
		long garantUcitidnoTemp = ZadostiDAOUtil.getLong(rs, "garant_ucitidno");
		// A read value of 0 becomes null, so such a row reports isMaGaranta() as false.
		this.garantUcitidnoVyjadreni = garantUcitidnoTemp != 0 ? garantUcitidnoTemp : null;
		this.garantJmenoVyjadreni = ZadostiDAOUtil.getString(rs, "garant_jmeno");
	}

	public VyplnenaZadostNaPredmet(Long stzaIdno, int rokVarianty, String pracZkr, String zkrPredm, String semestr, Stav stav,
			Souhlas souhlas, String souhlasOduvodneni, Date souhlasDatum, Long garantUcitidnoVyjadreni,
			String garantJmenoVyjadreni, List<String> seznamGarantu) {
		super(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, stav, seznamGarantu);

		this.souhlas = souhlas;
		this.souhlasOduvodneni = souhlasOduvodneni;
		this.souhlasDatum = souhlasDatum;
		this.garantUcitidnoVyjadreni = garantUcitidnoVyjadreni;
		this.garantJmenoVyjadreni = garantJmenoVyjadreni;
	}

	/**
	 * Vyplni zadost vyjadrenim garanta
	 *
	 * @return Kopie puvodniho objektu s doplnenim vyjadrenych hodnot a novym datem vyplneni zadosti
	 * @throws IllegalArgumentException Pokud neni specifikovan garant (ucitidno nebo jmeno)
	 */
	public VyplnenaZadostNaPredmet vyplnZadostNaPredmet(Souhlas souhlas, String souhlasOduvodneni,
			Long garantUcitidnoVyjadreni_, String garantJmenoVyjadreni_) {
		// Both the id and the name are required; passing only one of them throws.
		if (garantUcitidnoVyjadreni_ == null || garantJmenoVyjadreni_ == null) {
			throw new IllegalArgumentException("Interní error: při vyplňování žádosti musí být specifikován garant");
		}

		// The state is always set to GARANT_SE_VYJADRIL and the date to the current moment,
		// whatever the previous state or date was.
		return new VyplnenaZadostNaPredmet(this.stzaIdno, this.rokVarianty, this.pracZkr, this.zkrPredm, this.semestr,
				Stav.GARANT_SE_VYJADRIL, souhlas, souhlasOduvodneni, new Date(),
				garantUcitidnoVyjadreni_, garantJmenoVyjadreni_, this.seznamGarantu);
	}

	/**
	 * Reuses the guarantor already held, so on an object with no guarantor (for example one from
	 * doPrazneZadosti) this throws IllegalArgumentException.
	 */
	public VyplnenaZadostNaPredmet vyplnZadostNaPredmet(Souhlas souhlas_, String souhlasOduvodneni_) {
		return vyplnZadostNaPredmet(souhlas_, souhlasOduvodneni_, this.garantUcitidnoVyjadreni, this.garantJmenoVyjadreni);
	}

	public String getSouhlasDatumFormatted() {
		// An unset date gives an empty string rather than null; a set date gives text such as
		// 05.03.2024.
		if (souhlasDatum == null) {
			return "";
		}
		synchronized (dateFormat) {
			return dateFormat.format(souhlasDatum);
		}
	}

	public boolean isVyjadreniVyplneno() {
		// The verdict counts as filled only when all three parts are present; a verdict given with
		// null reasoning still reports false.
		return souhlas != null && souhlasOduvodneni != null && souhlasDatum != null;
	}

	public boolean isKladnaOdpoved() {
		return Souhlas.ANO.equals(souhlas);
	}

	public boolean isMaGaranta() {
		return garantUcitidnoVyjadreni != null;
	}

	public ZadostNaPredmet vzdejSePredmetu() throws IllegalStateException {
		// Throws IllegalStateException when no guarantor is set. The result is a plain base object
		// back in CEKA_SE_NA_GARANTA, so the guarantor and the verdict are dropped.
		Validate.validState(isMaGaranta(), "Tento předmět nemá žádný garant");
		return new ZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, Stav.CEKA_SE_NA_GARANTA, seznamGarantu);
	}

	@Override
	public VyplnenaZadostNaPredmet prevezmi(long garantUcitidno, String garantJmeno) {
		// Unlike the base version, the existing consent, reasoning and date are kept, and only the
		// guarantor and the state change. Taking over a request that already has a guarantor
		// throws IllegalStateException.
		Validate.validState(!isMaGaranta(), "Tento předmět má už přidělený garanta");

		return new VyplnenaZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, Stav.CEKA_SE_NA_GARANTA,
				souhlas, souhlasOduvodneni, souhlasDatum, garantUcitidno, garantJmeno, seznamGarantu);
	}

	public String getSouhlas() {
		// Returns the stored letter ("A" or "N") or null, while getSouhlasValue gives the enum
		// itself.
		return souhlas != null ? souhlas.toString() : null;
	}

	public Souhlas getSouhlasValue() {
		return souhlas;
	}

	@Override
	public VyplnenaZadostNaPredmet setStav(int zastidno) {
		// Unknown codes throw IllegalArgumentException from Stav.fromZastIdno, for example 707.
		return setStav(Stav.fromZastIdno(zastidno));
	}

	@Override
	public VyplnenaZadostNaPredmet setStav(Stav stav) {
		// These overrides keep the subclass type, so changing the state, id or list does not lose
		// the verdict fields.
		return new VyplnenaZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, stav,
				souhlas, souhlasOduvodneni, souhlasDatum, garantUcitidnoVyjadreni, garantJmenoVyjadreni, seznamGarantu);
	}

	@Override
	public VyplnenaZadostNaPredmet setStzaIdno(Long stzaIdno) {
		return new VyplnenaZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, stav,
				souhlas, souhlasOduvodneni, souhlasDatum, garantUcitidnoVyjadreni, garantJmenoVyjadreni, seznamGarantu);
	}

	@Override
	public VyplnenaZadostNaPredmet setSeznamGarantu(List<String> seznamGarantu) {
		return new VyplnenaZadostNaPredmet(stzaIdno, rokVarianty, pracZkr, zkrPredm, semestr, stav,
				souhlas, souhlasOduvodneni, souhlasDatum, garantUcitidnoVyjadreni, garantJmenoVyjadreni, seznamGarantu);
	}

	/**
	 * Vytvori seznam garantu sformatovany jako HTML pro zobrazeni
	 * Garant, ktery se vyjadril k zadosti, je tucne
	 */
	public String getSeznamGarantuFormatted() {
		StringBuilder sb = new StringBuilder();
		// Names are compared exactly with garantJmenoVyjadreni. For example, the list [A, B] with
		// B as the responding guarantor gives "A, " followed by the bold span around B.
		for (String garant : seznamGarantu) {
			// pokud se jméno garanta rovná jménu garanta vyjádřivšího se k žádosti, tak je vypsán tučně s popiskem
			if (garant.equals(garantJmenoVyjadreni)) {
				sb.append("<span style=\"cursor:help\" title=\"Garant zodpovědný za vyjádření\">")
						.append("<strong>").append(garant).append("</strong>")
						.append("</span>");
			} else {
				sb.append(garant);
			}
			sb.append(", ");
		}
		// odstraneni posledni carky s mezerou
		if (sb.length() >= ", ".length()) {
			sb.delete(sb.length() - ", ".length(), sb.length());
		}

		return sb.toString();
	}

	public String getSouhlasOduvodneni() {
		return souhlasOduvodneni;
	}

	public Date getSouhlasDatum() {
		return souhlasDatum;
	}

	public Long getGarantUcitidnoVyjadreni() {
		return garantUcitidnoVyjadreni;
	}

	public String getGarantJmenoVyjadreni() {
		return garantJmenoVyjadreni;
	}

}
