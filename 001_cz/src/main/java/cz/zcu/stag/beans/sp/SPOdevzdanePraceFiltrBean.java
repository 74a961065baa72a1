/*
 * Holds the search filter for submitted works: text and id criteria, a date range, flags, up to
 * three sort keys and paging. The filter moves between requests as URL parameters.
 * saveToLinkParams writes every field under a caller prefix, and loadFromRequestParams reads the
 * same names back, so both lists must change together when a field is added. vratOrderByClause
 * turns the three sort indexes into an SQL ORDER BY fragment through ORDER_BY_DB. getZaznamOd and
 * getZaznamDo turn the page number and page size into a one-based row range.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Uchovava filtracni kriteria pro vyhledavani odevzdanych praci.
 */
public class SPOdevzdanePraceFiltrBean implements SPLoadableFromRequest, Serializable {

	// KDY_ODEVZDANO
	public static final String KDY_ODEVZDANO_KDYKOLIV = "1";
	/**
	 * These string codes are meant for kdyOdevzdano, but setKdyOdevzdano and loadFromRequestParams
	 * store any string without checking it against them.
	 */
	public static final String KDY_ODEVZDANO_DO_RADNEHO = "2";
	public static final String KDY_ODEVZDANO_PO_RADNEM = "3";
	public static final String KDY_ODEVZDANO_PO_MEZNIM = "4";


	// ORDER_BY zpusob razeni: index udava sloupec (sloupce) databaze pro order by,
	// index nula znamena, ze razeni neni zvoleno (=null).
	// ORDER_BY_CAPTION obsahuje popisky pro stejne indexy.
	public static final String ORDER_BY_DB[] = new String[]{null, "SKUP.ZKR_PREDM, BLOK.BLOK_NAZEV, TEMA.TEMA_NAZEV", "TYM.NAZEV", "OP.OS_CISLO", "O.PRIJMENI, O.JMENO",
			"OP.JMENO_SOUBORU", "OP.PORADOVE_CISLO_UPLOADU", "OP.CAS_UPLOADU", "OP.OPRAVA_VYSLEDEK_KONTROLY"};
	/**
	 * Both arrays have nine entries, so a valid sort index is 0 to 8; a caption key and its
	 * database columns must be added or removed together so that the indexes keep matching.
	 */
	public static final String[] ORDER_BY_CAPTION = new String[]{"pv.prohlizeni.razeni.neni", "pv.tema", "common.Tym", "common.Osobni.cislo",
			"common.Jmeno", "common.Nazev.souboru", "common.Pokus", "common.Datum.odevzdani", "pv.prohlizeni.vysledek_kontroly"
	};

	/**
	 * Filter criteria; clear sets every one of these object fields back to null, and the
	 * no-argument constructor leaves them null.
	 */
	private Long praceIdno;
	private String studentPrijmeni;
	private String osCislo;
	private DateTime datumOd;
	private DateTime datumDo;
	private Long blokIdno;
	private Long temaIdno;
	private Long ucitIdno;
	private Long roakceUcitIdno;
	private String tymNazev;
	private String souborNazev;
	/**
	 * Flags round-trip through URLs as the text true or false; on load, any value other than
	 * exactly true gives false.
	 */
	private boolean jenPosledniVerze;
	private boolean jenNeprectene;
	private boolean jenKeSmazani;
	private String vysledekKontroly;
	private String kdyOdevzdano;


	/**
	 * Sort keys are indexes into ORDER_BY_DB, applied in the order razeni1, razeni2, razeni3; 0
	 * selects the null entry and adds nothing.
	 */
	private int razeni1;
	private int razeni2;
	private int razeni3;
	/**
	 * Until setDefaultValues or clear runs, the page size stays at 999999, so page 0 covers rows 1
	 * to 999999; both of those methods set it to 50 instead.
	 */
	private int pocetNaStranku = 999999;
	/**
	 * Pages are counted from zero; see getZaznamOd.
	 */
	private int actualPage = 0;


	public SPOdevzdanePraceFiltrBean() {
	}

	/**
	 * With useDefaultValues false this behaves like the no-argument constructor.
	 */
	public SPOdevzdanePraceFiltrBean(boolean useDefaultValues) {
		if (useDefaultValues) {
			setDefaultValues();
		}
	}

	/**
	 * Sets only the flags, the sort keys and the page size; text, id and date criteria and
	 * actualPage keep their values, which is why clear calls it only after nulling them.
	 */
	public void setDefaultValues() {
		jenPosledniVerze = true;
		jenNeprectene = false;
		jenKeSmazani = false;
		vysledekKontroly = null;
		// razeni -- v poradi: tema, osobni cislo, pokus
		razeni1 = 1;
		razeni2 = 3;
		razeni3 = 6;
		pocetNaStranku = 50;
	}

	/**
	 * Restricts the filter to one work; every other field keeps its initial value, so there is no
	 * sorting and the page size is 999999.
	 */
	public SPOdevzdanePraceFiltrBean(Long praceIdno) {
		this.praceIdno = praceIdno;
	}

	/**
	 * Each value is written as text under prefix plus the field name. String.valueOf turns a null
	 * id into the text null, while null strings and dates are passed on as null. Dates are written
	 * as epoch milliseconds, so a datumOd at millisecond 1000 with prefix f_ becomes
	 * f_datumOd=1000. Name filters are written with the trailing % their setters added.
	 */
	@Override
	public void saveToLinkParams(GenericURL genericURL, String prefix) {
		genericURL.setParameter(prefix + "praceIdno", String.valueOf(praceIdno));
		genericURL.setParameter(prefix + "studentPrijmeni", studentPrijmeni);
		genericURL.setParameter(prefix + "osCislo", osCislo);
		genericURL.setParameter(prefix + "datumOd", datumOd == null ? null : String.valueOf(datumOd.getMillis()));
		genericURL.setParameter(prefix + "datumDo", datumDo == null ? null : String.valueOf(datumDo.getMillis()));
		genericURL.setParameter(prefix + "blokIdno", String.valueOf(blokIdno));
		genericURL.setParameter(prefix + "temaIdno", String.valueOf(temaIdno));
		genericURL.setParameter(prefix + "ucitIdno", String.valueOf(ucitIdno));
		genericURL.setParameter(prefix + "roakceUcitIdno", String.valueOf(roakceUcitIdno));
		genericURL.setParameter(prefix + "tymNazev", tymNazev);
		genericURL.setParameter(prefix + "souborNazev", souborNazev);
		genericURL.setParameter(prefix + "kdyOdevzdano", kdyOdevzdano);
		genericURL.setParameter(prefix + "jenPosledniVerze", String.valueOf(jenPosledniVerze));
		genericURL.setParameter(prefix + "jenNeprectene", String.valueOf(jenNeprectene));
		genericURL.setParameter(prefix + "jenKeSmazani", String.valueOf(jenKeSmazani));
		genericURL.setParameter(prefix + "vysledekKontroly", vysledekKontroly);
		genericURL.setParameter(prefix + "razeni1", String.valueOf(razeni1));
		genericURL.setParameter(prefix + "razeni2", String.valueOf(razeni2));
		genericURL.setParameter(prefix + "razeni3", String.valueOf(razeni3));
		genericURL.setParameter(prefix + "pocetNaStranku", String.valueOf(pocetNaStranku));
		genericURL.setParameter(prefix + "actualPage", String.valueOf(actualPage));
	}

	/**
	 * Reads back what saveToLinkParams wrote, assigning fields directly instead of through the
	 * setters, so a name saved with its trailing % is not extended to %%. Dates are rebuilt from
	 * epoch milliseconds by the Joda DateTime(long) constructor in the default time zone. Every
	 * field is overwritten, so a criterion absent from the request replaces the current value with
	 * whatever getParameter or the CommonUtils converters return for it.
	 */
	@Override
	public void loadFromRequestParams(GenericRequest genericRequest, String prefix) {
		praceIdno = CommonUtils.paramToLong(genericRequest, prefix + "praceIdno");
		studentPrijmeni = genericRequest.getParameter(prefix + "studentPrijmeni");
		osCislo = genericRequest.getParameter(prefix + "osCislo");
		Long l = CommonUtils.paramToLong(genericRequest, prefix + "datumOd");
		datumOd = l == null ? null : new DateTime(l);
		l = CommonUtils.paramToLong(genericRequest, prefix + "datumDo");
		datumDo = l == null ? null : new DateTime(l);
		blokIdno = CommonUtils.paramToLong(genericRequest, prefix + "blokIdno");
		temaIdno = CommonUtils.paramToLong(genericRequest, prefix + "temaIdno");
		ucitIdno = CommonUtils.paramToLong(genericRequest, prefix + "ucitIdno");
		roakceUcitIdno = CommonUtils.paramToLong(genericRequest, prefix + "roakceUcitIdno");
		tymNazev = genericRequest.getParameter(prefix + "tymNazev");
		souborNazev = genericRequest.getParameter(prefix + "souborNazev");
		kdyOdevzdano = genericRequest.getParameter(prefix + "kdyOdevzdano");
		jenPosledniVerze = "true".equals(genericRequest.getParameter(prefix + "jenPosledniVerze"));
		jenNeprectene = "true".equals(genericRequest.getParameter(prefix + "jenNeprectene"));
		jenKeSmazani = "true".equals(genericRequest.getParameter(prefix + "jenKeSmazani"));
		vysledekKontroly = genericRequest.getParameter(prefix + "vysledekKontroly");
		razeni1 = CommonUtils.paramToInt(genericRequest, prefix + "razeni1");
		razeni2 = CommonUtils.paramToInt(genericRequest, prefix + "razeni2");
		razeni3 = CommonUtils.paramToInt(genericRequest, prefix + "razeni3");
		pocetNaStranku = CommonUtils.paramToInt(genericRequest, prefix + "pocetNaStranku");
		actualPage = CommonUtils.paramToInt(genericRequest, prefix + "actualPage");
	}

	/**
	 * Copies every field into a new bean. The DateTime and String values are immutable and shared,
	 * so assigning a field of either bean later does not affect the other.
	 */
	public SPOdevzdanePraceFiltrBean duplicate() {
		SPOdevzdanePraceFiltrBean result = new SPOdevzdanePraceFiltrBean();

		result.praceIdno = praceIdno;
		result.studentPrijmeni = studentPrijmeni;
		result.osCislo = osCislo;
		result.datumOd = datumOd;
		result.datumDo = datumDo;
		result.blokIdno = blokIdno;
		result.temaIdno = temaIdno;
		result.ucitIdno = ucitIdno;
		result.roakceUcitIdno = roakceUcitIdno;
		result.tymNazev = tymNazev;
		result.souborNazev = souborNazev;
		result.jenPosledniVerze = jenPosledniVerze;
		result.jenNeprectene = jenNeprectene;
		result.jenKeSmazani = jenKeSmazani;
		result.vysledekKontroly = vysledekKontroly;
		result.razeni1 = razeni1;
		result.razeni2 = razeni2;
		result.razeni3 = razeni3;
		result.pocetNaStranku = pocetNaStranku;
		result.actualPage = actualPage;
		result.kdyOdevzdano = kdyOdevzdano;

		return result;
	}

	/**
	 * Vymaze filtr; pri useDefaultValues nastavi nasledne vychozi hodnoty.
	 */
	public void clear(boolean useDefaultValues) {
		praceIdno = null;
		studentPrijmeni = null;
		osCislo = null;
		datumOd = null;
		datumDo = null;
		blokIdno = null;
		temaIdno = null;
		ucitIdno = null;
		roakceUcitIdno = null;
		tymNazev = null;
		souborNazev = null;
		jenPosledniVerze = false;
		jenNeprectene = false;
		jenKeSmazani = false;
		vysledekKontroly = null;
		razeni1 = 0;
		razeni2 = 0;
		razeni3 = 0;
		// The page size becomes 50, not the field initializer 999999, even when useDefaultValues
		// is false; the zero sort keys switch sorting off.
		pocetNaStranku = 50;
		actualPage = 0;
		kdyOdevzdano = null;
		// Defaults run last so they overwrite the flags and sort keys that were just reset.
		if (useDefaultValues) {
			setDefaultValues();
		}
	}


	/**
	 * Appends the columns for one sort index, separated from earlier ones by a comma; index 0 adds
	 * nothing, and an index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
	 */
	private void appendRazeni(int razeni, StringBuilder buf) {
		if (ORDER_BY_DB[razeni] == null) {
			return;
		}
		if (buf.length() > 0) {
			buf.append(", ");
		}
		buf.append(ORDER_BY_DB[razeni]);
	}

	/**
	 * Builds the clause from razeni1, razeni2 and razeni3 in that order, and returns null when all
	 * three are 0. With the defaults 1, 3 and 6 the result is " ORDER BY SKUP.ZKR_PREDM,
	 * BLOK.BLOK_NAZEV, TEMA.TEMA_NAZEV, OP.OS_CISLO, OP.PORADOVE_CISLO_UPLOADU"; repeated indexes
	 * repeat their columns.
	 */
	public String vratOrderByClause() {
		StringBuilder buf = new StringBuilder(128);
		appendRazeni(razeni1, buf);
		appendRazeni(razeni2, buf);
		appendRazeni(razeni3, buf);
		if (buf.length() > 0) {
			// The keyword is added only once something was appended, and the result starts with a
			// space so it can follow query text directly.
			buf.insert(0, " ORDER BY ");
			return buf.toString();
		}
		return null;
	}

	/**
	 * First row of the current page, counted from 1: with 50 rows per page, page 2 gives 2 * 50 +
	 * 1 = 101.
	 */
	public int getZaznamOd() {
		return actualPage * pocetNaStranku + 1;
	}

	/**
	 * Last row of the current page, inclusive: page 2 with 50 rows gives 3 * 50 = 150. With the
	 * 999999 page size, the int product wraps once the page number is large enough.
	 */
	public int getZaznamDo() {
		return (actualPage + 1) * pocetNaStranku;
	}

	public void setPraceIdno(Long praceIdno) {
		this.praceIdno = praceIdno;
	}

	public void setOsCislo(String osCislo) {
		this.osCislo = osCislo;
	}

	public void setDatumOd(DateTime datumOd) {
		this.datumOd = datumOd;
	}

	public void setDatumDo(DateTime datumDo) {
		this.datumDo = datumDo;
	}

	public void setBlokIdno(Long blokIdno) {
		this.blokIdno = blokIdno;
	}

	public void setTemaIdno(Long temaIdno) {
		this.temaIdno = temaIdno;
	}

	public void setUcitIdno(Long ucitIdno) {
		this.ucitIdno = ucitIdno;
	}

	public void setSouborNazev(String souborNazev) {
		this.souborNazev = souborNazev;
	}

	public void setJenPosledniVerze(boolean jenPosledniVerze) {
		this.jenPosledniVerze = jenPosledniVerze;
	}

	public void setJenNeprectene(boolean jenNeprectene) {
		this.jenNeprectene = jenNeprectene;
	}

	public void setJenKeSmazani(boolean jenKeSmazani) {
		this.jenKeSmazani = jenKeSmazani;
	}

	public void setVysledekKontroly(String vysledekKontroly) {
		this.vysledekKontroly = vysledekKontroly;
	}

	public Long getPraceIdno() {
		return praceIdno;
	}

	public String getOsCislo() {
		return osCislo;
	}

	public DateTime getDatumOd() {
		return datumOd;
	}

	public DateTime getDatumDo() {
		return datumDo;
	}

	/**
	 * Converts to java.util.Date, keeping null as null.
	 */
	public Date getDatumOdDate() {
		return datumOd == null ? null : datumOd.toDate();
	}

	public Date getDatumDoDate() {
		return datumDo == null ? null : datumDo.toDate();
	}

	public Long getBlokIdno() {
		return blokIdno;
	}

	public Long getTemaIdno() {
		return temaIdno;
	}

	public Long getUcitIdno() {
		return ucitIdno;
	}

	public String getSouborNazev() {
		return souborNazev;
	}

	public boolean isJenPosledniVerze() {
		return jenPosledniVerze;
	}

	public boolean isJenNeprectene() {
		return jenNeprectene;
	}

	public boolean isJenKeSmazani() {
		return jenKeSmazani;
	}

	public String getVysledekKontroly() {
		return vysledekKontroly;
	}

	public int getPocetNaStranku() {
		return pocetNaStranku;
	}

	public void setPocetNaStranku(int pocetNaStranku) {
		this.pocetNaStranku = pocetNaStranku;
	}

	public int getActualPage() {
		return actualPage;
	}

	public void setActualPage(int actualPage) {
		this.actualPage = actualPage;
	}

	public String getKdyOdevzdano() {
		return kdyOdevzdano;
	}

	public void setKdyOdevzdano(String kdyOdevzdano) {
		this.kdyOdevzdano = kdyOdevzdano;
	}

	public String getStudentPrijmeni() {
		return studentPrijmeni;
	}

	/**
	 * Applies HelperFunctionsNoJavax.fnCsToUpperAsc to the stored value, which may already carry
	 * the trailing % added by the setter.
	 */
	public String getStudentPrijmeniFnCsToUpper() {
		return HelperFunctionsNoJavax.fnCsToUpperAsc(studentPrijmeni);
	}

	/**
	 * Prazdny retezec se bere jako null, jinak se pripoji SQL wildcard %.
	 */
	public void setStudentPrijmeni(String studentPrijmeni) {
		// Example: "Nov" is stored as "Nov%", while "" and null are both stored as null; a value
		// that already ends in % gets a second one.
		if ("".equals(studentPrijmeni)) {
			studentPrijmeni = null;
		}
		if (studentPrijmeni != null) {
			studentPrijmeni = studentPrijmeni + '%';
		}
		this.studentPrijmeni = studentPrijmeni;
	}

	public String getTymNazev() {
		return tymNazev;
	}

	public String getTymNazevFnCsToUpper() {
		return HelperFunctionsNoJavax.fnCsToUpperAsc(tymNazev);
	}

	/**
	 * Prazdny retezec se bere jako null, jinak se pripoji SQL wildcard %.
	 */
	public void setTymNazev(String tymNazev) {
		// Same handling as setStudentPrijmeni: "A" becomes "A%", and "" becomes null.
		if ("".equals(tymNazev)) {
			tymNazev = null;
		}
		if (tymNazev != null) {
			tymNazev = tymNazev + '%';
		}
		this.tymNazev = tymNazev;
	}

	public Long getRoakceUcitIdno() {
		return roakceUcitIdno;
	}

	public void setRoakceUcitIdno(Long roakceUcitIdno) {
		this.roakceUcitIdno = roakceUcitIdno;
	}

	public int getRazeni1() {
		return razeni1;
	}

	/**
	 * No range check here; a value outside 0 to 8 fails later in vratOrderByClause.
	 */
	public void setRazeni1(int razeni1) {
		this.razeni1 = razeni1;
	}

	public int getRazeni2() {
		return razeni2;
	}

	public void setRazeni2(int razeni2) {
		this.razeni2 = razeni2;
	}

	public int getRazeni3() {
		return razeni3;
	}

	public void setRazeni3(int razeni3) {
		this.razeni3 = razeni3;
	}

	@Override
	public String toString() {
		return "SPOdevzdanePraceFiltrBean{" +
				"praceIdno=" + praceIdno +
				", studentPrijmeni='" + studentPrijmeni + '\'' +
				", osCislo='" + osCislo + '\'' +
				", datumOd=" + datumOd +
				", datumDo=" + datumDo +
				", blokIdno=" + blokIdno +
				", temaIdno=" + temaIdno +
				", ucitIdno=" + ucitIdno +
				", roakceUcitIdno=" + roakceUcitIdno +
				", tymNazev='" + tymNazev + '\'' +
				", souborNazev='" + souborNazev + '\'' +
				", jenPosledniVerze=" + jenPosledniVerze +
				", jenNeprectene=" + jenNeprectene +
				", jenKeSmazani=" + jenKeSmazani +
				", vysledekKontroly='" + vysledekKontroly + '\'' +
				", razeni1=" + razeni1 +
				", razeni2=" + razeni2 +
				", razeni3=" + razeni3 +
				", pocetNaStranku=" + pocetNaStranku +
				", actualPage=" + actualPage +
				", kdyOdevzdano=" + kdyOdevzdano +
				'}';
	}
}
