/*
 * Holds one row describing an uploaded file and its later processing, filled column by column from
 * a JDBC ResultSet by loadFromResultSet or field by field through setters. Nullable SQL columns
 * become null Java wrappers or null Joda DateTime values, while a few primitive fields turn SQL
 * NULL into 0. The plagiatStav field is a bit mask that pridejStav and odeberStav change one set
 * of bits at a time. Several convenience getters derive display values: a human-readable file
 * size, java.util.Date copies of the timestamps, and a read flag.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.stag.dao.podporavyuky.sp.SPUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;

import org.joda.time.DateTime;

public class OdevzdanaPrace {

	private long praceIdno;
	/**
	 * Starts at -1 so an instance that was never loaded or set can be told apart from a loaded
	 * row; loadFromResultSet always overwrites it.
	 */
	private long temaIdno = -1;
	private String osCislo = null;
	private DateTime casUploadu = null;
	private String jmenoSouboru = null;
	private String cestaVRepository;
	private long velikostSouboru;
	
	private int poradoveCisloUploadu;
	
	private String vysledekValidace;
	private String vysledekValidaceURL;
	
	private Long opravaUcitIdno;
	private String opravaPoznamka;
	private String opravaSouborNazev = null;
	private String opravaSouborCesta = null;
	private DateTime opravaDatum = null;
	private String opravaVysledekKontroly;
	private Double opravaPocetBodu;
	
	private DateTime prectena;
	
	private Long tymIdno;
	
	private DateTime plagiatDatum;
	private Integer plagiatPocetPodobnych;
	private Integer plagiatNejPodobnost;
	private int plagiatStav;
	/**
	 * loadFromResultSet never fills this; it is only set through setPlagiatXMLResult.
	 */
	private byte[] plagiatXMLResult;
	private String plagiatSystem;
	private String plagiatResultUrl;
	private String plagiatResultMime;
	private String ip;
	
	/**
	 * Reads the current row by column label and returns this, so subclasses can override with a
	 * narrower return type and chain the call. Any required column missing from the result set
	 * throws SQLException and stops loading partway. Columns read into primitives (prace_idno,
	 * TEMA_IDNO, velikost_souboru, poradove_cislo_uploadu, plagiat_stav) become 0 when NULL,
	 * because JDBC getLong and getInt return 0 for SQL NULL.
	 */
	public OdevzdanaPrace loadFromResultSet(ResultSet rset) throws SQLException {
		praceIdno = rset.getLong("prace_idno");
		temaIdno = rset.getLong("TEMA_IDNO");
		osCislo = rset.getString("os_cislo");
		jmenoSouboru = rset.getString("jmeno_souboru");
		cestaVRepository = rset.getString("cesta_uvnitr_repository");
		velikostSouboru = rset.getLong("velikost_souboru");
		poradoveCisloUploadu = rset.getInt("poradove_cislo_uploadu");
		vysledekValidace = rset.getString("vysledek_validace");
		vysledekValidaceURL = rset.getString("vysledek_validace_url");
		// getObject is checked first because Joda's DateTime constructor treats a null argument as
		// the current instant, so a NULL column would otherwise turn into the time of loading.
		casUploadu = rset.getObject("cas_uploadu") == null ? null : new DateTime(rset.getTimestamp("cas_uploadu"));
		// The getObject test keeps a NULL TYM_IDNO as null; getLong alone would return 0.
		tymIdno = rset.getObject("TYM_IDNO") == null ? null : rset.getLong("TYM_IDNO");

		opravaUcitIdno = rset.getObject("oprava_ucitidno") == null ? null : rset.getLong("oprava_ucitidno");
		opravaPoznamka = rset.getString("oprava_poznamka");
		prectena = rset.getObject("prectena") == null ? null : new DateTime(rset.getTimestamp("prectena"));
		opravaSouborNazev = rset.getString("oprava_soubor_nazev");
		opravaSouborCesta = rset.getString("oprava_soubor_cesta");
		opravaDatum = rset.getObject("oprava_datum") == null ? null : new DateTime(rset.getTimestamp("oprava_datum"));
		opravaVysledekKontroly = rset.getString("oprava_vysledek_kontroly");
		// Same NULL guard as the other wrappers, so an unscored row keeps null instead of 0.0.
		opravaPocetBodu = rset.getObject("oprava_pocet_bodu") == null ? null : rset.getDouble("oprava_pocet_bodu");

		plagiatDatum = rset.getObject("plagiat_datum") == null ? null : new DateTime(rset.getTimestamp("plagiat_datum"));
		plagiatPocetPodobnych = rset.getObject("plagiat_pocet_podobnych") == null ? null : rset.getInt("plagiat_pocet_podobnych");
		plagiatNejPodobnost = rset.getObject("plagiat_nej_podobnost") == null ? null : rset.getInt("plagiat_nej_podobnost");
		// A NULL plagiat_stav becomes 0, meaning no flag bits set.
		plagiatStav = rset.getInt("plagiat_stav");

		// The four columns are read in order inside one try block, so if one is absent the ones
		// after it are skipped even when present and keep their previous values (null on a fresh
		// instance).
		try {
			plagiatSystem = rset.getString("plagiat_system");
			plagiatResultUrl = rset.getString("plagiat_result_url");
			plagiatResultMime = rset.getString("plagiat_result_mime");
			ip = rset.getString("ip");
		} catch (SQLException ignored) {
			// nestandardni sloupce - pokud ve vysledku chybi, ignorujeme je
		}

		return this;
	}
	
	/**
	 * Same value as getPraceIdno.
	 */
	public long getId() {
		return praceIdno;
	}

	public String getOsCislo() {
		return osCislo;
	}

	/**
	 * Upper-cases the value on the way in, with null passed through unchanged; loadFromResultSet
	 * assigns the field directly, so loaded values keep the case stored in the database.
	 */
	public void setOsCislo(String autor) {
		this.osCislo = autor;
		if (this.osCislo != null) {
			this.osCislo = osCislo.toUpperCase();
		}
	}

	public DateTime getCasUploadu() {
		return casUploadu;
	}

	/**
	 * Null-safe conversion for callers that need java.util.Date; a new Date is built on each call.
	 */
	public Date getCasUploaduDate() {
		return casUploadu == null ? null : casUploadu.toDate();
	}

	public void setCasUploadu(DateTime casUploadu) {
		this.casUploadu = casUploadu;
	}

	public String getCestaVRepository() {
		return cestaVRepository;
	}

	public void setCestaVRepository(String cestaVRepository) {
		this.cestaVRepository = cestaVRepository;
	}

	public long getPraceIdno() {
		return praceIdno;
	}

	public void setPraceIdno(long id) {
		this.praceIdno = id;
	}

	public String getJmenoSouboru() {
		return jmenoSouboru;
	}

	public void setJmenoSouboru(String jmenoSouboru) {
		this.jmenoSouboru = jmenoSouboru;
	}

	public int getPoradoveCisloUploadu() {
		return poradoveCisloUploadu;
	}

	public void setPoradoveCisloUploadu(int poradoveCisloUploadu) {
		this.poradoveCisloUploadu = poradoveCisloUploadu;
	}

	public long getTemaIdno() {
		return temaIdno;
	}

	public void setTemaIdno(long temaID) {
		this.temaIdno = temaID;
	}

	public long getVelikostSouboru() {
		return velikostSouboru;
	}

	/**
	 * Picks the unit by binary thresholds: below 1024 the raw count with " B"; below 1048576 the
	 * size divided by 1024 with " KB"; otherwise divided by 1048576 with " MB", each formatted by
	 * the SPUtils one-decimal format. Example: 1023 gives "1023 B", 1536 divides to 1.5 with "
	 * KB", 3145728 divides to 3.0 with " MB". There is no larger unit, so 2 GiB comes out as 2048
	 * in MB, and a negative size takes the byte branch.
	 */
	public String getVelikostSouboruStr() {
		if (velikostSouboru < 1024) { 
			return velikostSouboru + " B"; 
		} else if (velikostSouboru < 1024 * 1024) {
			DecimalFormat df = SPUtils.getDecimalFormatDesetin(1);
			return df.format(velikostSouboru/1024.0) + " KB";
		} else {
			DecimalFormat df = SPUtils.getDecimalFormatDesetin(1);
			return df.format(velikostSouboru/(1024.0*1024.0)) + " MB";
		}
	}

	public void setVelikostSouboru(long velikostSouboru) {
		this.velikostSouboru = velikostSouboru;
	}

	public String getVysledekValidace() {
		return vysledekValidace;
	}

	public void setVysledekValidace(String vysledekValidace) {
		this.vysledekValidace = vysledekValidace;
	}

	public String getVysledekValidaceURL() {
		return vysledekValidaceURL;
	}

	public void setVysledekValidaceURL(String vysledekValidaceURL) {
		this.vysledekValidaceURL = vysledekValidaceURL;
	}

	public String getPraceIDProValidator() {
		return jmenoSouboru; // validator identifikuje praci nazvem souboru
	}

	public Long getTymIdno() {
		return tymIdno;
	}

	public void setTymIdno(Long tymIdno) {
		this.tymIdno = tymIdno;
	}

	public Long getOpravaUcitIdno() {
		return opravaUcitIdno;
	}

	public void setOpravaUcitIdno(Long opravaUcitIdno) {
		this.opravaUcitIdno = opravaUcitIdno;
	}

	public String getOpravaPoznamka() {
		return opravaPoznamka;
	}

	public void setOpravaPoznamka(String opravaPoznamka) {
		this.opravaPoznamka = opravaPoznamka;
	}

	public String getOpravaVysledekKontroly() {
		return opravaVysledekKontroly;
	}

	public void setOpravaVysledekKontroly(String opravaVysledekKontroly) {
		this.opravaVysledekKontroly = opravaVysledekKontroly;
	}

	public Double getOpravaPocetBodu() {
		return opravaPocetBodu;
	}

	/**
	 * Passes the possibly null score to SPUtils for formatting.
	 */
	public String getOpravaPocetBoduStr() {
		return SPUtils.pocetBoduToString(opravaPocetBodu);
	}

	public void setOpravaPocetBodu(Double opravaPocetBodu) {
		this.opravaPocetBodu = opravaPocetBodu;
	}

	public DateTime getPrectena() {
		return prectena;
	}

	public Date getPrectenaDate() {
		return prectena == null ? null : prectena.toDate();
	}

	/**
	 * True exactly when the prectena timestamp is set.
	 */
	public boolean isJePrectena() {
		return prectena != null;
	}

	public void setPrectena(DateTime prectena) {
		this.prectena = prectena;
	}

	public String getOpravaSouborNazev() {
		return opravaSouborNazev;
	}

	public void setOpravaSouborNazev(String opravaSouborNazev) {
		this.opravaSouborNazev = opravaSouborNazev;
	}

	public String getOpravaSouborCesta() {
		return opravaSouborCesta;
	}

	public void setOpravaSouborCesta(String opravaSouborCesta) {
		this.opravaSouborCesta = opravaSouborCesta;
	}

	public DateTime getOpravaDatum() {
		return opravaDatum;
	}

	public Date getOpravaDatumDate() {
		return opravaDatum == null ? null : opravaDatum.toDate();
	}

	public void setOpravaDatum(DateTime opravaDatum) {
		this.opravaDatum = opravaDatum;
	}

	public DateTime getPlagiatDatum() {
		return plagiatDatum;
	}

	public Date getPlagiatDatumDate() {
		return plagiatDatum == null ? null : plagiatDatum.toDate();
	}

	public void setPlagiatDatum(DateTime plagiatDatum) {
		this.plagiatDatum = plagiatDatum;
	}

	public Integer getPlagiatNejPodobnost() {
		return plagiatNejPodobnost;
	}

	public void setPlagiatNejPodobnost(Integer plagiatNejPodobnost) {
		this.plagiatNejPodobnost = plagiatNejPodobnost;
	}

	public int getPlagiatStav() {
		return plagiatStav;
	}

	/**
	 * Sets the given bits with OR and returns this for chaining. Example: a mask of 1 with
	 * pridejStav(4) becomes 5; bits that are already set stay as they are.
	 */
	public OdevzdanaPrace pridejStav(int stav) {
		plagiatStav |= stav;
		return this;
	}

	/**
	 * Clears the given bits by AND with their complement. Example: a mask of 5 with odeberStav(4)
	 * becomes 1; clearing bits that are not set leaves the mask unchanged.
	 */
	public OdevzdanaPrace odeberStav(int stav) {
		plagiatStav &= ~stav;
		return this;
	}

	/**
	 * Replaces the whole mask, unlike pridejStav and odeberStav, which touch only the bits passed
	 * in.
	 */
	public void setPlagiatStav(int plagiatStav) {
		this.plagiatStav = plagiatStav;
	}

	public byte[] getPlagiatXMLResult() {
		return plagiatXMLResult;
	}

	public void setPlagiatXMLResult(byte[] plagiatXMLResult) {
		this.plagiatXMLResult = plagiatXMLResult;
	}

	public Integer getPlagiatPocetPodobnych() {
		return plagiatPocetPodobnych;
	}

	public void setPlagiatPocetPodobnych(Integer plagiatPocetPodobnych) {
		this.plagiatPocetPodobnych = plagiatPocetPodobnych;
	}

	public String getPlagiatSystem() {
		return plagiatSystem;
	}

	/**
	 * Returns this, so it can be chained with setPlagiatResultUrl, setPlagiatResultMime and setIp.
	 */
	public OdevzdanaPrace setPlagiatSystem(String plagiatSystem) {
		this.plagiatSystem = plagiatSystem;
		return this;
	}

  public String getPlagiatResultUrl() {
    return plagiatResultUrl;
  }

  public OdevzdanaPrace setPlagiatResultUrl(String plagiatResultUrl) {
    this.plagiatResultUrl = plagiatResultUrl;
    return this;
  }

  public String getPlagiatResultMime() {
    return plagiatResultMime;
  }

  public OdevzdanaPrace setPlagiatResultMime(String plagiatResultMime) {
    this.plagiatResultMime = plagiatResultMime;
    return this;
  }

  public String getIp() {
		return ip;
	}

	public OdevzdanaPrace setIp(String ip) {
		this.ip = ip;
		return this;
	}

  @Override
	public String toString() {
		// The byte array is concatenated directly, so it prints as Java's default array identity
		// text and not its contents.
		return "OdevzdanaPrace{" +
				"prace_IDNO=" + praceIdno +
				", tema_IDNO=" + temaIdno +
				", os_cislo='" + osCislo + '\'' +
				", casUploadu=" + casUploadu +
				", jmenoSouboru='" + jmenoSouboru + '\'' +
				", cestaVRepository='" + cestaVRepository + '\'' +
				", velikostSouboru=" + velikostSouboru +
				", poradoveCisloUploadu=" + poradoveCisloUploadu +
				", vysledekValidace=" + vysledekValidace +
				", vysledekValidaceURL='" + vysledekValidaceURL + '\'' +
				", opravilUcitIdno=" + opravaUcitIdno +
				", opravaPoznamka='" + opravaPoznamka + '\'' +
				", opravaSouborNazev='" + opravaSouborNazev + '\'' +
				", opravaSouborCesta='" + opravaSouborCesta + '\'' +
				", opravaDatum=" + opravaDatum +
				", opravaVysledekKontroly='" + opravaVysledekKontroly + '\'' +
				", opravaPocetBodu=" + opravaPocetBodu +
				", prectena=" + prectena +
				", tym_IDNO=" + tymIdno +
				", plagiatDatum=" + plagiatDatum +
				", plagiatPocetPodobnych=" + plagiatPocetPodobnych +
				", plagiatNejPodobnost=" + plagiatNejPodobnost +
				", plagiatStav=" + plagiatStav +
				", plagiatResultMime=" + plagiatResultMime +
				", plagiatXMLResult=" + plagiatXMLResult +
				", ip='" + ip + '\'' +
				'}';
	}
}
