/*
 * Carries the data of one place record: name, contact details, address parts, notes, approval
 * markers and contract header fields. These are read from a JDBC row by loadFromResultSet, which
 * reads a common set of columns in every case. Its navrh argument then chooses between the
 * proposal columns (notes, justification, approval) and the approved-place columns (responsible
 * persons, ico, contract text). For an approved place, its ucastnik argument also skips the
 * internal note, the public note and the workplace. Fields the loader never reads, such as owner,
 * jsemSpravce, pxmiidno and the navrh field itself, keep their defaults until their setters are
 * called.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class PraxeMisto implements Serializable {

	/**
	 * Set only through setNavrh; loadFromResultSet takes its own navrh argument and does not write
	 * this field.
	 */
	private boolean navrh;
	private Long pxmiidno;
	private String nazevCZ;
	private String kontaktniOsoba;
	private String kontaktniEmail;
	private String kontaktniTelefon;
	private String uliceCisloCizi;
	private String obecCizi;
	private String pscCizi;

	/**
	 * Defaults to the STAT_CR constant; loadFromResultSet overwrites it via getLong, which yields
	 * 0 for SQL NULL, so after loading it is never null.
	 */
	private Long statidno = OsobaUdajeGeneric.STAT_CR;

	/**
	 * A value of null or 0, together with isStatCR(), is the condition under which
	 * loadFromResultSet builds staraCeskaAdresa.
	 */
	private Long adMiIdnoOrganizace;

	/**
	 * Stays null unless loadFromResultSet composes it, so a null here means the composed form was
	 * not built.
	 */
	private String staraCeskaAdresa = null;
	private String url;
	private String owner;
	/**
	 * Defaults to "N" for objects built in code; loadFromResultSet replaces it with the raw column
	 * value, which may be null.
	 */
	private String fakultni = "N";
	private LocalDateTime dateOfInsert;
	private LocalDateTime dateOfUpdate;

	// interni pouze pro UCITELE FAKULTY
	private String poznamkaInterni;
	// verejna pro VSECHNY
	private String poznamkaVerejna;
	private String poznamka;
	private String oduvodneniNavrhu;

	/**
	 * uvadejiciUcitel, pxpridno, zamitnuto and schvaleno are filled only on the proposal path of
	 * loadFromResultSet.
	 */
	private String uvadejiciUcitel;
	private Long pxpridno;
	private String osCisloNavrhovatele;
	/**
	 * zamitnuto is copied as text, while schvaleno is derived from a numeric column and ends up
	 * either "A" or unchanged.
	 */
	private String zamitnuto;
	private String schvaleno;

	/**
	 * Never set by loadFromResultSet; only setJsemSpravce changes it from false.
	 */
	private boolean jsemSpravce = false;
	private String pracoviste;

	/**
	 * Responsible-person and contract fields are filled only on the approved-place path of
	 * loadFromResultSet; on a proposal they stay null.
	 */
	private String jednatelInstituce;
	private String jednatelInstituceKontakt;
	private String koordinatorPraxe;
	private String koordinatorPraxeKontakt;
	private String vedouciPraxe;
	private String vedouciPraxeKontakt;

	/**
	 * Primitive int, so both a SQL NULL read with getInt and an object that was never loaded
	 * report 0.
	 */
	private int ico;
	private String pracovisteNazev;

	private String smlouvaHlavicka1;
	private String smlouvaHlavicka2;
	private String smlouvaHlavicka3;
	private String smlouvaPodepsalKdo;
	private LocalDate smlouvaDatumPodpisu;
	private String smlouvaMistoPodpisu;
	private String smlouvaZavazkyStudenta;

	public PraxeMisto() {
	}

	/**
	 * Sets only pxmiidno; statidno and fakultni still take their field defaults.
	 */
	public PraxeMisto(Long pxmiidno) {
		this.pxmiidno = pxmiidno;
	}

	/**
	 * Compares statidno with OsobaUdajeGeneric.STAT_CR; loadFromResultSet calls this after storing
	 * the row's statidno, so there it reflects the loaded row.
	 */
	public boolean isStatCR() {
		return statidno == OsobaUdajeGeneric.STAT_CR;
	}

	/**
	 * Reads the current row of rs without moving the cursor, so the caller must position rs first.
	 * Any column read outside the try block must exist, otherwise the SQLException propagates and
	 * the fields already set keep their new values.
	 */
	public void loadFromResultSet(final ResultSet rs, boolean navrh, boolean ucastnik) throws SQLException {
		setNazevCZ(rs.getString("misto_nazev_cz"));
		setKontaktniOsoba(rs.getString("kontaktni_osoba"));
		setKontaktniEmail(rs.getString("kontaktni_email"));
		setKontaktniTelefon(rs.getString("kontaktni_telefon"));
		setUliceCisloCizi(rs.getString("ulice_cislo"));
		// Read with getObject(..., Long.class) so that SQL NULL stays null rather than becoming 0.
		setAdMiIdnoOrganizace(rs.getObject("admiidno", Long.class));
		setObecCizi(rs.getString("obec_cizi"));
		setPscCizi(rs.getString("psc_cizi"));
		// Must run before the try block, because isStatCR() there reads the value stored here.
		setStatidno(rs.getLong("statidno"));
		setUrl(rs.getString("url"));
		setFakultni(rs.getString("fakultni"));
		setOsCisloNavrhovatele(rs.getString("osCisloNavrhovatele"));

		// Both timestamps are converted directly, so these columns must hold a value.
		setDateOfInsert(rs.getTimestamp("date_of_insert").toLocalDateTime());
		setDateOfUpdate(rs.getTimestamp("date_of_update").toLocalDateTime());

		try {
			// Example: with statidno equal to STAT_CR, admiidno NULL, ulice_cislo "A 1",
			// nazev_obce "B" and psc "C", the text becomes "A 1, B C"; a NULL part is written as
			// the text "null".
			if (isStatCR() && (adMiIdnoOrganizace == null || adMiIdnoOrganizace == 0)) {
				setStaraCeskaAdresa(rs.getString("ulice_cislo") + ", " + rs.getString("nazev_obce") + " " + rs.getString("psc"));
			}
		} catch (SQLException e) {
			// chybejici sloupce stare adresy se ignoruji
		}

		// When navrh is true none of these columns are read, so a proposal query need not select
		// them.
		if (!navrh) {
			// atributy nize jsou pouze u schvalenych zakladnich pracovist
			setJednatelInstituce(rs.getString("jednatel_instituce"));
			setJednatelInstituceKontakt(rs.getString("jednatel_instituce_kontakt"));
			setKoordinatorPraxe(rs.getString("koordinator_praxe"));
			setKoordinatorPraxeKontakt(rs.getString("koordinator_praxe_kontakt"));
			setVedouciPraxe(rs.getString("vedouci_praxe"));
			setVedouciPraxeKontakt(rs.getString("vedouci_praxe_kontakt"));

			setIco(rs.getInt("ico"));
			setPracovisteNazev(rs.getString("pracoviste_nazev"));

			setSmlouvaHlavicka1(rs.getString("smlouva_hlavicka_1"));
			setSmlouvaHlavicka2(rs.getString("smlouva_hlavicka_2"));
			setSmlouvaHlavicka3(rs.getString("smlouva_hlavicka_3"));

			setSmlouvaPodepsalKdo(rs.getString("smlouva_podepsal_kdo"));
			setSmlouvaMistoPodpisu(rs.getString("smlouva_misto_podpisu"));
			setSmlouvaZavazkyStudenta(rs.getString("smlouva_zavazky_studenta"));

			// Checked first because toLocalDateTime on a null Timestamp would throw. The column is
			// read twice and its time of day is dropped; when it is NULL, smlouvaDatumPodpisu is
			// left as it was.
			if (rs.getTimestamp("smlouva_datum_podpisu") != null) {
				setSmlouvaDatumPodpisu(rs.getTimestamp("smlouva_datum_podpisu").toLocalDateTime().toLocalDate());
			}
		}

		if (navrh) {
			setPoznamka(rs.getString("misto_poznamka"));
			setOduvodneniNavrhu(rs.getString("oduvodneni_navrhu"));
			setUvadejiciUcitel(rs.getString("uvadejici_ucitel"));
			// getLong turns SQL NULL into 0, so a proposal without this value gets 0 rather than
			// null.
			setPxpridno(rs.getLong("pxpridno"));
			setZamitnuto(rs.getString("zamitnuto"));

			// Only the value 1 sets "A"; 0, NULL (read as 0) or any other number leaves schvaleno
			// as it was, which is null on a fresh object.
			long schvaleno = rs.getLong("schvaleno");

			if (schvaleno == 1) {
				setSchvaleno("A");
			}
		} else {
			// ucastnik matters only on the approved-place path; when it is true these three fields
			// are not read.
			if (!ucastnik) {
				setPoznamkaInterni(rs.getString("misto_poznamka_interni"));
				setPoznamkaVerejna(rs.getString("misto_poznamka_verejna"));
				setPracoviste(rs.getString("prac_zkr"));
			}
		}

	}

	public String getStaraCeskaAdresa() {
		return staraCeskaAdresa;
	}

	public void setStaraCeskaAdresa(String staraCeskaAdresa) {
		this.staraCeskaAdresa = staraCeskaAdresa;
	}

	public LocalDateTime getDateOfInsert() {
		return dateOfInsert;
	}

	public void setDateOfInsert(LocalDateTime dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public LocalDateTime getDateOfUpdate() {
		return dateOfUpdate;
	}

	public void setDateOfUpdate(LocalDateTime dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}

	public String getJednatelInstituce() {
		return jednatelInstituce;
	}

	public void setJednatelInstituce(String jednatelInstituce) {
		this.jednatelInstituce = jednatelInstituce;
	}

	public String getJednatelInstituceKontakt() {
		return jednatelInstituceKontakt;
	}

	public void setJednatelInstituceKontakt(String jednatelInstituceKontakt) {
		this.jednatelInstituceKontakt = jednatelInstituceKontakt;
	}

	public String getKoordinatorPraxe() {
		return koordinatorPraxe;
	}

	public void setKoordinatorPraxe(String koordinatorPraxe) {
		this.koordinatorPraxe = koordinatorPraxe;
	}

	public String getKoordinatorPraxeKontakt() {
		return koordinatorPraxeKontakt;
	}

	public void setKoordinatorPraxeKontakt(String koordinatorPraxeKontakt) {
		this.koordinatorPraxeKontakt = koordinatorPraxeKontakt;
	}

	public String getVedouciPraxe() {
		return vedouciPraxe;
	}

	public void setVedouciPraxe(String vedouciPraxe) {
		this.vedouciPraxe = vedouciPraxe;
	}

	public String getVedouciPraxeKontakt() {
		return vedouciPraxeKontakt;
	}

	public void setVedouciPraxeKontakt(String vedouciPraxeKontakt) {
		this.vedouciPraxeKontakt = vedouciPraxeKontakt;
	}

	public int getIco() {
		return ico;
	}

	public void setIco(int ico) {
		this.ico = ico;
	}

	public String getPracovisteNazev() {
		return pracovisteNazev;
	}

	public void setPracovisteNazev(String pracovisteNazev) {
		this.pracovisteNazev = pracovisteNazev;
	}

	public Long getPxpridno() {
		return pxpridno;
	}

	public void setPxpridno(Long pxpridno) {
		this.pxpridno = pxpridno;
	}

	public Long getPxmiidno() {
		return pxmiidno;
	}

	public String getNazevCZ() {
		return nazevCZ;
	}

	public void setNazevCZ(String nazevCZ) {
		this.nazevCZ = nazevCZ;
	}

	public String getKontaktniOsoba() {
		return kontaktniOsoba;
	}

	public void setKontaktniOsoba(String kontaktniOsoba) {
		this.kontaktniOsoba = kontaktniOsoba;
	}

	public String getKontaktniEmail() {
		return kontaktniEmail;
	}

	public void setKontaktniEmail(String kontaktniEmail) {
		this.kontaktniEmail = kontaktniEmail;
	}

	public String getKontaktniTelefon() {
		return kontaktniTelefon;
	}

	public void setKontaktniTelefon(String kontaktniTelefon) {
		this.kontaktniTelefon = kontaktniTelefon;
	}

	public String getUliceCisloCizi() {
		return uliceCisloCizi;
	}

	public void setUliceCisloCizi(String uliceCisloCizi) {
		this.uliceCisloCizi = uliceCisloCizi;
	}

	public String getObecCizi() {
		return obecCizi;
	}

	public void setObecCizi(String obecCizi) {
		this.obecCizi = obecCizi;
	}

	public String getPscCizi() {
		return pscCizi;
	}

	public void setPscCizi(String pscCizi) {
		this.pscCizi = pscCizi;
	}

	private static String slozPscKlicProCiselnik(String psc, Long ccobIdno) {
		return (psc != null && ccobIdno != null) ? psc + "/" + ccobIdno : null;
	}

	private static String rozlozPscKlicProCiselnik(String value) {
		if (value != null && value.contains("/")) {
			String tokens[] = value.split("/");
			return tokens[0];
		} else {
			return value;
		}
	}

	public Long getStatidno() {
		return statidno;
	}

	public void setStatidno(Long statidno) {
		this.statidno = statidno;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUvadejiciUcitel() {
		return uvadejiciUcitel;
	}

	public void setUvadejiciUcitel(String uvadejiciUcitel) {
		this.uvadejiciUcitel = uvadejiciUcitel;
	}

	public String getPoznamkaInterni() {
		return poznamkaInterni;
	}

	public void setPoznamkaInterni(String poznamkaInterni) {
		this.poznamkaInterni = poznamkaInterni;
	}

	public String getPoznamkaVerejna() {
		return poznamkaVerejna;
	}

	public void setPoznamkaVerejna(String poznamkaVerejna) {
		this.poznamkaVerejna = poznamkaVerejna;
	}

	public void setPxmiidno(Long pxmiidno) {
		this.pxmiidno = pxmiidno;
	}

	public String getPoznamka() {
		return poznamka;
	}

	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}

	public String getOduvodneniNavrhu() {
		return oduvodneniNavrhu;
	}

	public void setOduvodneniNavrhu(String oduvodneniNavrhu) {
		this.oduvodneniNavrhu = oduvodneniNavrhu;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public boolean isNavrh() {
		return navrh;
	}

	public void setNavrh(boolean navrh) {
		this.navrh = navrh;
	}

	public String getFakultni() {
		return fakultni;
	}

	public void setFakultni(String fakultni) {
		this.fakultni = fakultni;
	}

	public String getOsCisloNavrhovatele() {
		return osCisloNavrhovatele;
	}

	public void setOsCisloNavrhovatele(String osCisloNavrhovatele) {
		this.osCisloNavrhovatele = osCisloNavrhovatele;
	}

	public String getZamitnuto() {
		return zamitnuto;
	}

	public void setZamitnuto(String zamitnuto) {
		this.zamitnuto = zamitnuto;
	}

	public String getSchvaleno() {
		return schvaleno;
	}

	public void setSchvaleno(String schvaleno) {
		this.schvaleno = schvaleno;
	}

	public Long getAdMiIdnoOrganizace() {
		return adMiIdnoOrganizace;
	}

	public void setAdMiIdnoOrganizace(Long adMiIdnoOrganizace) {
		this.adMiIdnoOrganizace = adMiIdnoOrganizace;
	}

	@Override
	public String toString() {
		// Prints identity, contact, address, note and proposal fields, but leaves out schvaleno,
		// jsemSpravce, pracoviste, ico, the responsible-person, contract and timestamp fields.
		return "PraxeMisto{" +
			"pxmiidno=" + pxmiidno +
			", nazevCZ='" + nazevCZ + '\'' +
			", kontaktniOsoba='" + kontaktniOsoba + '\'' +
			", kontaktniEmail='" + kontaktniEmail + '\'' +
			", kontaktniTelefon='" + kontaktniTelefon + '\'' +
			", adMiIdnoOrganizace='" + adMiIdnoOrganizace + '\'' +
			", uliceCisloCizi='" + uliceCisloCizi + '\'' +
			", obecCizi='" + obecCizi + '\'' +
			", pscCizi" + pscCizi + '\'' +
			", statidno=" + statidno +
			", url='" + url + '\'' +
			", poznamkaInterni='" + poznamkaInterni + '\'' +
			", poznamkaVerejna='" + poznamkaVerejna + '\'' +
			", poznamka='" + poznamka + '\'' +
			", oduvodneniNavrhu='" + oduvodneniNavrhu + '\'' +
			", owner='" + owner + '\'' +
			", navrh='" + navrh + '\'' +
			", fakultni='" + fakultni + '\'' +
			", osCisloNavrhovatele='" + osCisloNavrhovatele + '\'' +
			", uvadejiciUcitel='" + uvadejiciUcitel + '\'' +
			", pxpridno='" + pxpridno + '\'' +
			", zamitnuto='" + zamitnuto + '\'' +
			", staraCeskaAdresa='" + staraCeskaAdresa + '\'' +
			'}';
	}

	public boolean isJsemSpravce() {
		return jsemSpravce;
	}

	public void setJsemSpravce(boolean jsemSpravce) {
		this.jsemSpravce = jsemSpravce;
	}

	public String getPracoviste() {
		return pracoviste;
	}

	public void setPracoviste(String pracoviste) {
		this.pracoviste = pracoviste;
	}

	public String getSmlouvaHlavicka1() {
		return smlouvaHlavicka1;
	}

	public void setSmlouvaHlavicka1(String smlouvaHlavicka1) {
		this.smlouvaHlavicka1 = smlouvaHlavicka1;
	}

	public String getSmlouvaHlavicka2() {
		return smlouvaHlavicka2;
	}

	public void setSmlouvaHlavicka2(String smlouvaHlavicka2) {
		this.smlouvaHlavicka2 = smlouvaHlavicka2;
	}

	public String getSmlouvaHlavicka3() {
		return smlouvaHlavicka3;
	}

	public void setSmlouvaHlavicka3(String smlouvaHlavicka3) {
		this.smlouvaHlavicka3 = smlouvaHlavicka3;
	}

	public String getSmlouvaPodepsalKdo() {
		return smlouvaPodepsalKdo;
	}

	public void setSmlouvaPodepsalKdo(String smlouvaPodepsalKdo) {
		this.smlouvaPodepsalKdo = smlouvaPodepsalKdo;
	}

	public LocalDate getSmlouvaDatumPodpisu() {
		return smlouvaDatumPodpisu;
	}

	public void setSmlouvaDatumPodpisu(LocalDate smlouvaDatumPodpisu) {
		this.smlouvaDatumPodpisu = smlouvaDatumPodpisu;
	}

	public String getSmlouvaMistoPodpisu() {
		return smlouvaMistoPodpisu;
	}

	public void setSmlouvaMistoPodpisu(String smlouvaMistoPodpisu) {
		this.smlouvaMistoPodpisu = smlouvaMistoPodpisu;
	}

	public String getSmlouvaZavazkyStudenta() {
		return smlouvaZavazkyStudenta;
	}

	public void setSmlouvaZavazkyStudenta(String smlouvaZavazkyStudenta) {
		this.smlouvaZavazkyStudenta = smlouvaZavazkyStudenta;
	}
}
