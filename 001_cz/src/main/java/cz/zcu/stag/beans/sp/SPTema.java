/*
 * Represents one topic row: its texts, limits on assignments and team size, the submission window
 * dates, grading settings, and proposal and state fields. loadFromResultSet fills it from the
 * current row of a ResultSet, turning SQL NULL into Java null for the nullable numbers and dates,
 * and duplicateTo copies every field into another instance. The block and the student group are
 * not stored. getBlok, getSkupinaStudentu and getSkupIdno look them up on each call through the
 * SPStaticAccess singleton, starting from blokIdno, and the computed deadline
 * getNormalniTerminOdevzdavaniDo depends on that lookup chain. Several setters normalise input,
 * and equals and hashCode use only temaIdno.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.manager.sp.SPStaticAccess;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.joda.time.DateTime;

public class SPTema {
	/** Primary key */
	private long temaIdno;

	/** Vazba na tabulku blok. */
	private long blokIdno;

	/** Nazev tematu tema_nazev. */
	private String temaNazev;

	/** Popis tematu tema_popis. */
	private String temaPopis;

	/** postup pri reseni */
	private String temaDetaily;
	private String temaOdkaz;

	/** Za kolik maximalne studentu toto tema muze byt zadane. null, pokud libovolne mnoho. */
	private Integer maxZadani;

	/** Kolik muze byt studentu v jednom týmu. 1 znamená bez týmu. */
	private int velikostTymu;

	/**
	 * Zda lze toto tema odevzdavat: 1 = lze odevzdavat, 0 = nelze odevzdavat
	 */
	private int odevPovolit = 1;

	/** Od kdy lze odevzdavat toto tema. null=neni nastavene */
	private DateTime odevPovolitOd;

	/** Do kdy lze radne odevzdat toto tema. null=neni nastavene */
	private DateTime odevPovolitRadnyDo;

	/** Mezni termin odevzdani tohoto tematu. null=neni nastavene */
	private DateTime odevPovolitMezniDo;

	/** Do kdy lze opravne odevzdat toto tema. null=neni nastavene */
	private DateTime odevPovolitOpravnyDo;

	/** Kolikrat student muze nahrat reseni. null=bez omezeni */
	private Integer odevMaxPokusu;

	/** Jakym zpusobem se bude opravovat toto zadání (automaticky, manualne, ...). */
	private String zpusobOpravovani = "1";

	/** Maximalni mozny pocet bodu za odevzdane reseni. */
	private Double hodnMaxBodu;

	/** Minimalni pocet bodu (absolutne) */
	private Double hodnMinBoduAbs;

	/** Hodnotit odevzdani tematu az po akceptaci reseni. */
	private boolean hodnOdevPoAkceptaci;

	private String navrhlOsCislo = null;

	private String navrhDetaily = null;

	/** Stav zadani: rozpracovane/pripravene/schvalene/... : {1, 2, 3, ...} */
	private String stav = "1";

	/** Napr. proc bylo vyrazeno nebo jake chyby jsou v nem. */
	private String stavPoznamka = null;

	/**
	 * Nazev tymu, pro ktery byla vytvorena nabidka/navrh.
	 */
	private String navrhNazevTymu = null;

	/** Datum posledni zmeny stavu. */
	private DateTime stavDatum;

	/**
	 * Nacte hodnoty z prijateho resultsetu
	 */
	public SPTema loadFromResultSet(ResultSet resultSet) throws SQLException {
		setTemaIdno(resultSet.getLong("tema_idno"));
		setBlokIdno(resultSet.getLong("blok_idno"));
		setTemaNazev(resultSet.getString("tema_nazev"));
		setTemaPopis(resultSet.getString("tema_popis"));
		setTemaDetaily(resultSet.getString("tema_detaily"));
		setTemaOdkaz(resultSet.getString("tema_odkaz"));
		// getObject is checked first because getInt returns 0 for SQL NULL. setMaxZadani then also
		// turns a stored 0 or a negative value into null, meaning no limit.
		setMaxZadani(resultSet.getObject("max_zadani") == null ? null : resultSet.getInt("max_zadani"));
		setVelikostTymu(resultSet.getInt("velikost_tymu"));
		setOdevMaxPokusu(resultSet.getObject("odev_max_pokusu") == null ? null : resultSet.getInt("odev_max_pokusu"));
		// setOdevPovolit clamps the value, so a stored 5 reads as 1 and -1 reads as 0.
		setOdevPovolit(resultSet.getInt("odev_povolit"));
		setOdevPovolitOd(
				resultSet.getObject("ODEV_DATUM_OD") == null ? null : new DateTime(resultSet.getTimestamp("ODEV_DATUM_OD"))
		);
		setOdevPovolitRadnyDo(
				resultSet.getObject("ODEV_DATUM_RADNY_DO") == null ? null : new DateTime(resultSet.getTimestamp("ODEV_DATUM_RADNY_DO"))
		);
		setOdevPovolitMezniDo(
				resultSet.getObject("ODEV_DATUM_MEZNI_DO") == null ? null : new DateTime(resultSet.getTimestamp("ODEV_DATUM_MEZNI_DO"))
		);
		setOdevPovolitOpravnyDo(
				resultSet.getObject("ODEV_DATUM_OPRAVNY_DO") == null ? null : new DateTime(resultSet.getTimestamp("ODEV_DATUM_OPRAVNY_DO"))
		);
		setNavrhlOsCislo(resultSet.getString("navrhl_os_cislo"));
		// The column value replaces the field's default "1" even when the column is NULL;
		// zpusobOpravovani below behaves the same way.
		setStav(resultSet.getString("stav"));
		// The setter trims the note, so a blank note is stored as null.
		setStavPoznamka(resultSet.getString("stav_poznamka"));
		setNavrhDetaily(resultSet.getString("navrh_detaily"));
		setNavrhNazevTymu(resultSet.getString("navrh_nazev_tymu"));
		setStavDatum(resultSet.getObject("stav_datum") == null ? null : new DateTime(resultSet.getTimestamp("stav_datum")));

		setZpusobOpravovani(resultSet.getString("zpusob_opravovani"));
		setHodnMaxBodu(resultSet.getObject("hodn_max_bodu") == null ? null : resultSet.getDouble("hodn_max_bodu"));
		setHodnMinBoduAbs(resultSet.getObject("hodn_min_bodu_abs") == null ? null : resultSet.getDouble("hodn_min_bodu_abs"));
		// Only the exact text "A" sets the flag; NULL or any other text reads as false.
		// getHodnOdevPoAkceptaciStr writes it back as "A" or "N".
		setHodnOdevPoAkceptaci("A".equals(resultSet.getString("hodn_odev_po_akceptaci")));
		return this;
	}

	/**
	 * Vrati objekt bloku tematu
	 */
	public SPBlok getBlok() {
		// Nothing is cached, so every call asks the block manager again.
		return SPStaticAccess.getInstance().getSpBlokManager().getBlokByIdno(blokIdno);
	}

	/**
	 * Vrati skupinu studentu tematu
	 */
	public SkupinaStudentu getSkupinaStudentu() {
		// The group id comes from getSkupIdno, so each group lookup also performs a block lookup.
		return SPStaticAccess.getInstance().getSkupinyStudentuManager().getSkupinaByID(getSkupIdno());
	}

	/**
	 * ID skupiny bloku tematu, 0 pokud blok neexistuje
	 */
	public long getSkupIdno() {
		SPBlok blok = this.getBlok();
		// 0 is returned when the block lookup gives null.
		return blok == null ? 0 : blok.getSkupIdno();
	}

	/**
	 * Termin pro normální odevzdání: řádná nebo mezní, cokoliv co je později
	 */
	public DateTime getNormalniTerminOdevzdavaniDo() {
		DateTime termin1 = odevPovolitRadnyDo;
		// The limit date is the adjusted value from getOdevPovolitMezniDoSpoctene, not the raw
		// field. That value needs the block and its student group to resolve.
		DateTime termin2 = getOdevPovolitMezniDoSpoctene();

		// The later of the two dates is returned, and null counts as unset. If only one date is
		// set, that one is returned; if neither is, the result is null.
		if (termin1 == null) {
			return termin2;
		} else if (termin2 == null) {
			return termin1;
		} else {
			// When both dates are the same instant, isBefore is false and termin1 is returned,
			// which is the same moment.
			return termin1.isBefore(termin2) ? termin2 : termin1;
		}
	}

	/**
	 * Zkopíruje do druhého zadání
	 */
	public SPTema duplicateTo(SPTema tema2) {
		// Fields are copied through the setters, so normalisation runs again; values that were
		// already normalised pass through unchanged. Because temaIdno is copied, tema2 is equal to
		// this object afterwards, and it is returned for chaining.
		tema2.setTemaIdno(temaIdno);
		tema2.setBlokIdno(blokIdno);
		tema2.setTemaNazev(temaNazev);
		tema2.setTemaPopis(temaPopis);

		tema2.setTemaDetaily(temaDetaily);
		tema2.setTemaOdkaz(temaOdkaz);

		tema2.setMaxZadani(maxZadani);
		tema2.setVelikostTymu(velikostTymu);

		tema2.setOdevPovolit(odevPovolit);
		tema2.setOdevPovolitOd(odevPovolitOd);
		tema2.setOdevPovolitRadnyDo(odevPovolitRadnyDo);

		tema2.setOdevPovolitMezniDo(odevPovolitMezniDo);
		tema2.setOdevPovolitOpravnyDo(odevPovolitOpravnyDo);
		tema2.setOdevMaxPokusu(odevMaxPokusu);

		tema2.setNavrhlOsCislo(navrhlOsCislo);
		tema2.setNavrhDetaily(navrhDetaily);
		tema2.setNavrhNazevTymu(navrhNazevTymu);
		tema2.setStav(stav);
		tema2.setStavPoznamka(stavPoznamka);
		tema2.setStavDatum(stavDatum);

		tema2.setZpusobOpravovani(zpusobOpravovani);
		tema2.setHodnMaxBodu(hodnMaxBodu);
		tema2.setHodnMinBoduAbs(hodnMinBoduAbs);
		tema2.setHodnOdevPoAkceptaci(hodnOdevPoAkceptaci);
		return tema2;
	}

	public long getTemaIdno() {
		return temaIdno;
	}

	public void setTemaIdno(long id) {
		this.temaIdno = id;
	}

	public long getBlokIdno() {
		return blokIdno;
	}

	public void setBlokIdno(long blok_id) {
		this.blokIdno = blok_id;
	}

	public String getTemaNazev() {
		return temaNazev;
	}

	public void setTemaNazev(String temaNazev) {
		this.temaNazev = temaNazev;
	}

	public String getTemaPopis() {
		return temaPopis;
	}

	public void setTemaPopis(String temaPopis) {
		this.temaPopis = temaPopis;
	}

	public Integer getMaxZadani() {
		return maxZadani;
	}

	public void setMaxZadani(Integer maxZadani) {
		// Non-positive limits become null, which the field comment defines as unlimited: 0 or -2
		// becomes null, while 3 stays 3.
		if (maxZadani == null || maxZadani <= 0)
			maxZadani = null;
		this.maxZadani = maxZadani;
	}

	public int getVelikostTymu() {
		return velikostTymu;
	}

	public void setVelikostTymu(int velikostTymu) {
		this.velikostTymu = velikostTymu;
	}

	public Integer getOdevMaxPokusu() {
		return odevMaxPokusu;
	}

	public void setOdevMaxPokusu(Integer odevMaxPokusu) {
		// Same rule as maxZadani: 0 or a negative count becomes null, meaning unlimited attempts.
		if (odevMaxPokusu == null || odevMaxPokusu <= 0)
			odevMaxPokusu = null;
		this.odevMaxPokusu = odevMaxPokusu;

	}

	public int getOdevPovolit() {
		return odevPovolit;
	}

	public void setOdevPovolit(int odevPovolit) {
		// Clamps into 0–1: for example, 2 becomes 1 and -3 becomes 0.
		if (odevPovolit < 0)
			odevPovolit = 0;
		if (odevPovolit > 1)
			odevPovolit = 1;
		this.odevPovolit = odevPovolit;
	}

	public DateTime getOdevPovolitMezniDo() {
		return odevPovolitMezniDo;
	}

	/** Mezni datum upravene podle roku varianty a pracoviste skupiny studentu */
	public DateTime getOdevPovolitMezniDoSpoctene() {
		// The raw mezni date is passed with the group's getRokVarianty and getPracZkr to
		// SPStaticAccess.upravDatumDo. getSkupinaStudentu runs twice, each time with a block
		// lookup and a group lookup, and the block and group must resolve for this call to work.
		return SPStaticAccess.upravDatumDo(
				odevPovolitMezniDo,
				getSkupinaStudentu().getRokVarianty(),
				getSkupinaStudentu().getPracZkr()
		);
	}

	public Date getOdevPovolitMezniDoDate() {
		// The java.util.Date variants convert the Joda value and pass null through unchanged.
		return odevPovolitMezniDo == null ? null : odevPovolitMezniDo.toDate();
	}

	public void setOdevPovolitMezniDo(DateTime odevPovolitZapocet) {
		this.odevPovolitMezniDo = odevPovolitZapocet;
	}

	public DateTime getOdevPovolitOd() {
		return odevPovolitOd;
	}

	public Date getOdevPovolitOdDate() {
		return odevPovolitOd == null ? null : odevPovolitOd.toDate();
	}

	public void setOdevPovolitOd(DateTime odevPovolitOd) {
		this.odevPovolitOd = odevPovolitOd;
	}

	public DateTime getOdevPovolitRadnyDo() {
		return odevPovolitRadnyDo;
	}

	public Date getOdevPovolitRadnyDoDate() {
		return odevPovolitRadnyDo == null ? null : odevPovolitRadnyDo.toDate();
	}

	public void setOdevPovolitRadnyDo(DateTime odevPovolitRadnyDo) {
		this.odevPovolitRadnyDo = odevPovolitRadnyDo;
	}

	public DateTime getOdevPovolitOpravnyDo() {
		return odevPovolitOpravnyDo;
	}

	public Date getOdevPovolitOpravnyDoDate() {
		return odevPovolitOpravnyDo == null ? null : odevPovolitOpravnyDo.toDate();
	}

	public void setOdevPovolitOpravnyDo(DateTime odevPovolitOpravnyDo) {
		this.odevPovolitOpravnyDo = odevPovolitOpravnyDo;
	}

	public String getZpusobOpravovani() {
		return zpusobOpravovani;
	}

	public void setZpusobOpravovani(String zpusobOpravovani) {
		this.zpusobOpravovani = zpusobOpravovani;
	}

	public boolean isTymove() {
		// A topic counts as a team topic only above size 1; both 0 and 1 count as no team.
		return velikostTymu > 1;
	}

	public String getNavrhlOsCislo() {
		return navrhlOsCislo;
	}

	public void setNavrhlOsCislo(String navrhlOsCislo) {
		this.navrhlOsCislo = navrhlOsCislo;
	}

	public String getStav() {
		return stav;
	}

	public void setStav(String stav) {
		this.stav = stav;
	}

	public String getTemaDetaily() {
		return temaDetaily;
	}

	public void setTemaDetaily(String temaDetaily) {
		this.temaDetaily = temaDetaily;
	}

	public String getTemaOdkaz() {
		return temaOdkaz;
	}

	public void setTemaOdkaz(String temaOdkaz) {
		this.temaOdkaz = temaOdkaz;
	}

	public String getStavPoznamka() {
		return stavPoznamka;
	}

	public String getNavrhNazevTymu() {
		return navrhNazevTymu;
	}

	public void setNavrhNazevTymu(String navrhNazevTymu) {
		this.navrhNazevTymu = navrhNazevTymu;
	}

	public void setStavPoznamka(String stavPoznamka) {
		this.stavPoznamka = stavPoznamka;
		// The note is trimmed and an empty result becomes null: "  " becomes null, and " x "
		// becomes "x".
		if (this.stavPoznamka != null) {
			this.stavPoznamka = this.stavPoznamka.trim();
			if (this.stavPoznamka.length() == 0)
				this.stavPoznamka = null;
		}
	}

	public String getNavrhDetaily() {
		return navrhDetaily;
	}

	public void setNavrhDetaily(String navrhDetaily) {
		this.navrhDetaily = navrhDetaily;
	}

	public Double getHodnMaxBodu() {
		return hodnMaxBodu;
	}

	public void setHodnMaxBodu(Double hodnMaxBodu) {
		this.hodnMaxBodu = hodnMaxBodu;
	}

	public Double getHodnMinBoduAbs() {
		return hodnMinBoduAbs;
	}

	public void setHodnMinBoduAbs(Double hodnMinBoduAbs) {
		this.hodnMinBoduAbs = hodnMinBoduAbs;
	}

	public DateTime getStavDatum() {
		return stavDatum;
	}

	public Date getStavDatumDate() {
		return stavDatum == null ? null : stavDatum.toDate();
	}

	public void setStavDatum(DateTime stavDatum) {
		this.stavDatum = stavDatum;
	}

	public boolean isHodnOdevPoAkceptaci() {
		return hodnOdevPoAkceptaci;
	}

	public String getHodnOdevPoAkceptaciStr() {
		return hodnOdevPoAkceptaci ? "A" : "N";
	}

	public void setHodnOdevPoAkceptaci(boolean hodnOdevPoAkceptaci) {
		this.hodnOdevPoAkceptaci = hodnOdevPoAkceptaci;
	}

	@Override
	public String toString() {
		return "SPTema{" +
				"temaIdno=" + temaIdno +
				", blokIdno=" + blokIdno +
				", temaNazev='" + temaNazev + '\'' +
				", temaPopis='" + temaPopis + '\'' +
				", temaDetaily='" + temaDetaily + '\'' +
				", temaOdkaz='" + temaOdkaz + '\'' +
				", maxZadani=" + maxZadani +
				", velikostTymu=" + velikostTymu +
				", odevPovolit=" + odevPovolit +
				", odevPovolitOd=" + odevPovolitOd +
				", odevPovolitRadnyDo=" + odevPovolitRadnyDo +
				", odevPovolitMezniDo=" + odevPovolitMezniDo +
				", odevPovolitOpravnyDo=" + odevPovolitOpravnyDo +
				", odevMaxPokusu=" + odevMaxPokusu +
				", zpusobOpravovani='" + zpusobOpravovani + '\'' +
				", hodnMaxBodu=" + hodnMaxBodu +
				", hodnMinBoduAbs=" + hodnMinBoduAbs +
				", hodnOdevPoAkceptaci=" + hodnOdevPoAkceptaci +
				", navrhlOsCislo='" + navrhlOsCislo + '\'' +
				", navrhDetaily='" + navrhDetaily + '\'' +
				", stav='" + stav + '\'' +
				", stavPoznamka='" + stavPoznamka + '\'' +
				", navrhNazevTymu='" + navrhNazevTymu + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof SPTema))
			return false;

		SPTema spTema = (SPTema) o;

		// Only the id is compared, so two topics with the same temaIdno are equal even if every
		// other field differs.
		if (temaIdno != spTema.temaIdno)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// The high and low 32 bits of the id are XOR-folded, as Long.hashCode does, which keeps
		// the hash consistent with equals.
		return (int) (temaIdno ^ (temaIdno >>> 32));
	}
}
