/*
 * Holds one applicant's request: record ids, personal and contact data, and the handling outcome,
 * with Date and String adapters for form and database binding. Personal data can be merged from
 * imported identity data with loadFromImportedOsobniUdaje or copied from another request with
 * zkopirujOsobniUdaje, and upravUdaje then keeps either the domestic or the foreign address
 * fields. Several dates are held as Joda LocalDate with java.util.Date twins, and two boolean
 * facts are exposed as strings ("A" or null, and "true" or "false").
 */
package cz.zcu.stag.dao.uchazec.zadosti;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.util.text.TimeUtils;

import java.util.Date;

import org.joda.time.LocalDate;

public class UchazecZadost {
	/**
	 * Request state codes; a new object starts in state P through the stavZadosti initializer.
	 */
	public static final String ZADOSTI_FINANCOVANI_STAV_PODANA = "P";
	public static final String ZADOSTI_FINANCOVANI_STAV_SCHVALENA = "S";
	public static final String ZADOSTI_FINANCOVANI_STAV_ZAMITNUTA = "Z";

	private static final Logger logger = Logger.getLogger(UchazecZadost.class);
	/**
	 * Read once when the class loads, so a later change of the logger level is not reflected here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Zero until a stored id is set; isInDatabase relies on this default.
	 */
	private long zfzaIdno;
	private long zftzIdno;
	private long kontidno;

	private Date dateOfInsert;

	// Osobni udaje
	private String prijmeni;
	private String jmeno;
	private String titulPred;
	private String titulZa;
	private String pohlavi;
	private LocalDate datumNaroz;
	private Long statIdnoNaro;
	private String mistoNar;
	private Long statIdnoObca;
	private Long statIdnoPrby;
	private Long admiIdnoPrby;
	private String prObecCizi;
	private String prPscCizi;
	private String prPostaCizi;
	private String prUlice;
	private String prCisloUlice;
	private String email;
	private String telefon;
	private Long iszrIdno;
	/**
	 * Exposed both as a boolean and as the string "A" or null through the Str setter and the
	 * String getter.
	 */
	private boolean probehloZtotozneni;

	private String cisloJednaci;
	private LocalDate datumVyrizeni;
	private String dosavadniVzdelaniZkusenosti;
	private LocalDate kdyProhlasilZeUdajeJsouOk;
	private String oduvodneni;
	private String oduvodneniZadosti;
	private String pouceni;
	private String poznamkaInterni;
	private String procChceStudovat;
	private String rozhodnuti;
	private String spis;
	/**
	 * Default state, so an object that was never loaded from storage counts as submitted.
	 */
	private String stavZadosti = ZADOSTI_FINANCOVANI_STAV_PODANA;
	private Long ucitIdnoVyridil;
	private String vyridilFunkce;

	/**
	 * Only a positive id counts as stored, so the default 0 means a new request.
	 */
	public boolean isInDatabase() {
		return zfzaIdno > 0;
	}

	/**
	 * Each field is taken from udaje only when the imported value is present (not empty for
	 * strings, not null otherwise), and then only if overwriteCurrent is true or the current field
	 * is empty. Example: jmeno "Jan" and imported "Petr" stay "Jan" with overwriteCurrent false
	 * and become "Petr" with true. An empty imported value never clears a field; titles, email and
	 * statIdnoObca are not touched.
	 */
	public void loadFromImportedOsobniUdaje(ImportedOsobniUdaje udaje, final boolean overwriteCurrent) {
		// Jmeno
		if (!HelperFunctions.isEmpty(udaje.getJmeno())) {
			if (overwriteCurrent || HelperFunctions.isEmpty(jmeno)) {
				jmeno = udaje.getJmeno();
			}
		}
		// PŘijmeni
		if (!HelperFunctions.isEmpty(udaje.getPrijmeni())) {
			if (overwriteCurrent || HelperFunctions.isEmpty(prijmeni)) {
				prijmeni = udaje.getPrijmeni();
			}
		}
		// Pohlavi
		if (!HelperFunctions.isEmpty(udaje.getPohlavi())) {
			if (overwriteCurrent || HelperFunctions.isEmpty(pohlavi)) {
				pohlavi = udaje.getPohlavi();
			}
		}
		// Misto narozeni
		if (!HelperFunctions.isEmpty(udaje.getMistoNarozeni())) {
			if (overwriteCurrent || HelperFunctions.isEmpty(mistoNar)) {
				// Assigned directly, so unlike setMistoNar the value is not passed through
				// opravMistoNarozeni.
				mistoNar = udaje.getMistoNarozeni();
			}
		}
		// Stat narozeni
		if (udaje.getStatIdnoNarozeni() != null) {
			if (overwriteCurrent || statIdnoNaro == null) {
				statIdnoNaro = udaje.getStatIdnoNarozeni();
			}
		}
		// Adresa pro doruceni
		if (udaje.getAdmiIdnoDorucovaci() != null) {
			if (overwriteCurrent || admiIdnoPrby == null) {
				admiIdnoPrby = udaje.getAdmiIdnoDorucovaci();
				// The country is set together with the address id, so a later upravUdaje treats
				// the address as domestic, keeps admiIdnoPrby and clears the foreign address
				// fields.
				statIdnoPrby = OsobaUdajeGeneric.STAT_CR;
			}
		}
		// Telefon
		if (!HelperFunctions.isEmpty(udaje.getPhone())) {
			if (overwriteCurrent || HelperFunctions.isEmpty(telefon)) {
				telefon = udaje.getPhone();
			}
		}

		// Datum narozeni
		if (udaje.getDatumNarozeniLocalDate() != null) {
			if (overwriteCurrent || datumNaroz == null) {
				datumNaroz = udaje.getDatumNarozeniLocalDate();
			}
		}
		// Set even when no field was changed, because it depends only on the call having been
		// made.
		probehloZtotozneni = true;
	}

	public boolean isProbehloZtotozneni() {
		return probehloZtotozneni;
	}

	public void setProbehloZtotozneni(final boolean probehloZtotozneni) {
		this.probehloZtotozneni = probehloZtotozneni;
	}

	public void setProbehloZtotozneniStr(final String probehloZtotozneni) {
		// Only the exact string "A" gives true; null or any other value gives false.
		this.probehloZtotozneni = "A".equals(probehloZtotozneni);
	}

	public String getProbehloZtotozneni() {
		// Returns null rather than another code for false, matching what the Str setter maps back
		// to false.
		return (probehloZtotozneni) ? "A" : null;
	}

	public Long getIszrIdno() {
		return iszrIdno;
	}

	public void setIszrIdno(Long iszrIdno) {
		this.iszrIdno = iszrIdno;
	}

	/**
	 * Zkopiruje osobni udaje z jine zadosti.
	 */
	public void zkopirujOsobniUdaje(UchazecZadost src) {
		this.prijmeni = src.prijmeni;
		this.jmeno = src.jmeno;
		this.titulPred = src.titulPred;
		this.titulZa = src.titulZa;
		this.pohlavi = src.pohlavi;

		this.datumNaroz = src.datumNaroz;
		this.statIdnoNaro = src.statIdnoNaro;
		this.mistoNar = src.mistoNar;

		this.statIdnoObca = src.statIdnoObca;

		this.statIdnoPrby = src.statIdnoPrby;
		this.admiIdnoPrby = src.admiIdnoPrby;
		this.prObecCizi = src.prObecCizi;
		this.prPscCizi = src.prPscCizi;
		this.prPostaCizi = src.prPostaCizi;
		this.prUlice = src.prUlice;
		this.prCisloUlice = src.prCisloUlice;
		this.email = src.email;
		this.telefon = src.telefon;

		this.iszrIdno = src.iszrIdno;
		this.probehloZtotozneni = src.probehloZtotozneni;

	}

	/**
	 * Pri zahranicnim bydlisti nuluje tuzemskou adresu, jinak nuluje udaje zahranicni adresy.
	 */
	public void upravUdaje() {
		if ((statIdnoPrby != null) && statIdnoPrby != OsobaUdajeGeneric.STAT_CR) {
			admiIdnoPrby = null;
		} else {
			prObecCizi = null;
			prPostaCizi = null;
			prPscCizi = null;
			prUlice = null;
			prCisloUlice = null;
		}
	}

	/**
	 * Getter pro checkbox pro "kdyProhlasilZeUdajeJsouOk"
	 *
	 * @return true pokud datum neni null
	 */
	public String getInformaceJsouPravdive() {
		// Returned as text for checkbox binding; only the presence of the date matters, not its
		// value.
		return kdyProhlasilZeUdajeJsouOk != null ? "true" : "false";
	}

	/**
	 * Setter pro checkbox. Pokud true nastavi "kdyProhlasilZeUdajeJsouOk" na aktualni datum. Jinak na null
	 */
	public void setInformaceJsouPravdive(String informaceJsouPravdive) {
		// "true" or "on" stores today's date, and any other value, including null, clears it;
		// submitting the checkbox again replaces an earlier date with today.
		kdyProhlasilZeUdajeJsouOk = ("true".equals(informaceJsouPravdive) || "on".equals(informaceJsouPravdive)) ? new LocalDate() : null;
	}

	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	public String getDateOfInsertStr() {
		// Gives an empty string instead of null when no insert time is set, formatting the
		// millisecond value with the shared TimeUtils formatter.
		return (dateOfInsert == null) ? "" : TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA.print(dateOfInsert.getTime());
	}

	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public long getZfzaIdno() {
		return zfzaIdno;
	}

	public void setZfzaIdno(long zfzaIdno) {
		this.zfzaIdno = zfzaIdno;
	}

	public long getZftzIdno() {
		return zftzIdno;
	}

	public String getZftzIdnoStr() {
		// An unset id prints as "0".
		return String.valueOf(zftzIdno);
	}

	public void setZftzIdno(long zftzIdno) {
		this.zftzIdno = zftzIdno;
	}

	public long getKontidno() {
		return kontidno;
	}

	public void setKontidno(long kontidno) {
		this.kontidno = kontidno;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public String getTitulPred() {
		return titulPred;
	}

	public void setTitulPred(String titulPred) {
		this.titulPred = titulPred;
	}

	public String getTitulZa() {
		return titulZa;
	}

	public void setTitulZa(String titulZa) {
		this.titulZa = titulZa;
	}

	public String getPohlavi() {
		return pohlavi;
	}

	public void setPohlavi(String pohlavi) {
		this.pohlavi = pohlavi;
	}

	/**
	 * Getter pro datum narozeni. Vraci v LocaleDate, pokud je nastaveno.
	 */
	public LocalDate getDatumNaroz() {
		return datumNaroz;
	}

	/**
	 * Getter pro datum narozeni. Vraci jako klasicke datum, pokud je nastaveno.
	 */
	public Date getDatumNarozDate() {
		// Converts through Joda's toDate, giving midnight of that day in the default time zone.
		return datumNaroz == null ? null : datumNaroz.toDate();
	}

	public void setDatumNarozDate(Date datumNaroz) {
		// Passes the argument straight to the Joda LocalDate constructor, which treats null as the
		// current instant, so null gives today's date rather than null; the KdyProhlasil Date
		// setter handles null separately.
		this.datumNaroz = new LocalDate(datumNaroz);
	}

	public void setDatumNaroz(LocalDate datumNaroz) {
		this.datumNaroz = datumNaroz;
	}

	public Long getStatIdnoNaro() {
		return statIdnoNaro;
	}

	public void setStatIdnoNaro(Long statIdnoNaro) {
		this.statIdnoNaro = statIdnoNaro;
	}

	public String getMistoNar() {
		return mistoNar;
	}

	public void setMistoNar(String mistoNar) {
		// Stores the result of OsobaUdajeGeneric.opravMistoNarozeni rather than the raw argument,
		// so the getter returns that result.
		this.mistoNar = OsobaUdajeGeneric.opravMistoNarozeni(mistoNar);
	}

	public Long getStatIdnoObca() {
		return statIdnoObca;
	}

	public void setStatIdnoObca(Long statIdnoObca) {
		this.statIdnoObca = statIdnoObca;
	}

	public Long getStatIdnoPrby() {
		return statIdnoPrby;
	}

	public void setStatIdnoPrby(Long statIdnoPrby) {
		this.statIdnoPrby = statIdnoPrby;
	}

	public Long getAdmiIdnoPrby() {
		return admiIdnoPrby;
	}

	public void setAdmiIdnoPrby(Long admiIdnoPrby) {
		this.admiIdnoPrby = admiIdnoPrby;
	}

	public String getPrObecCizi() {
		return prObecCizi;
	}

	public void setPrObecCizi(String prObecCizi) {
		this.prObecCizi = prObecCizi;
	}

	public String getPrPscCizi() {
		return prPscCizi;
	}

	public void setPrPscCizi(String prPscCizi) {
		this.prPscCizi = prPscCizi;
	}

	public String getPrPostaCizi() {
		return prPostaCizi;
	}

	public void setPrPostaCizi(String prPostaCizi) {
		this.prPostaCizi = prPostaCizi;
	}

	public String getPrUlice() {
		return prUlice;
	}

	public void setPrUlice(String prUlice) {
		this.prUlice = prUlice;
	}

	public String getPrCisloUlice() {
		return prCisloUlice;
	}

	public void setPrCisloUlice(String prCisloUlice) {
		this.prCisloUlice = prCisloUlice;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefon() {
		return telefon;
	}

	public void setTelefon(String telefon) {
		this.telefon = telefon;
	}

	public String getCisloJednaci() {
		return cisloJednaci;
	}

	public void setCisloJednaci(String cisloJednaci) {
		this.cisloJednaci = cisloJednaci;
	}

	public LocalDate getDatumVyrizeni() {
		return datumVyrizeni;
	}

	public void setDatumVyrizeni(LocalDate datumVyrizeni) {
		this.datumVyrizeni = datumVyrizeni;
	}

	public Date getDatumVyrizeniDate() {
		return datumVyrizeni == null ? null : datumVyrizeni.toDate();
	}

	public void setDatumVyrizeniDate(Date datumVyrizeni) {
		// Same conversion as setDatumNarozDate; a null argument gives today's date.
		this.datumVyrizeni = new LocalDate(datumVyrizeni);
	}

	public String getDosavadniVzdelaniZkusenosti() {
		return dosavadniVzdelaniZkusenosti;
	}

	public void setDosavadniVzdelaniZkusenosti(String dosavadniVzdelaniZkusenosti) {
		this.dosavadniVzdelaniZkusenosti = dosavadniVzdelaniZkusenosti;
	}

	public LocalDate getKdyProhlasilZeUdajeJsouOk() {
		return kdyProhlasilZeUdajeJsouOk;
	}

	public void setKdyProhlasilZeUdajeJsouOk(LocalDate kdyProhlasilZeUdajeJsouOk) {
		this.kdyProhlasilZeUdajeJsouOk = kdyProhlasilZeUdajeJsouOk;
	}

	public Date getKdyProhlasilZeUdajeJsouOkDate() {
		return kdyProhlasilZeUdajeJsouOk == null ? null : kdyProhlasilZeUdajeJsouOk.toDate();
	}

	public void setKdyProhlasilZeUdajeJsouOkDate(Date kdyProhlasilZeUdajeJsouOk) {
		// Maps null to null explicitly, so clearing through the Date setter clears the
		// declaration.
		this.kdyProhlasilZeUdajeJsouOk = kdyProhlasilZeUdajeJsouOk == null ? null : new LocalDate(kdyProhlasilZeUdajeJsouOk);
	}

	public String getOduvodneni() {
		return oduvodneni;
	}

	public void setOduvodneni(String oduvodneni) {
		this.oduvodneni = oduvodneni;
	}

	public String getOduvodneniZadosti() {
		return oduvodneniZadosti;
	}

	public void setOduvodneniZadosti(String oduvodneniZadosti) {
		this.oduvodneniZadosti = oduvodneniZadosti;
	}

	public String getPouceni() {
		return pouceni;
	}

	public void setPouceni(String pouceni) {
		this.pouceni = pouceni;
	}

	public String getPoznamkaInterni() {
		return poznamkaInterni;
	}

	public void setPoznamkaInterni(String poznamkaInterni) {
		this.poznamkaInterni = poznamkaInterni;
	}

	public String getProcChceStudovat() {
		return procChceStudovat;
	}

	public void setProcChceStudovat(String procChceStudovat) {
		this.procChceStudovat = procChceStudovat;
	}

	public String getRozhodnuti() {
		return rozhodnuti;
	}

	public void setRozhodnuti(String rozhodnuti) {
		this.rozhodnuti = rozhodnuti;
	}

	public String getSpis() {
		return spis;
	}

	public void setSpis(String spis) {
		this.spis = spis;
	}

	public String getStavZadosti() {
		return stavZadosti;
	}

	public void setStavZadosti(String stavZadosti) {
		this.stavZadosti = stavZadosti;
	}

	public Long getUcitIdnoVyridil() {
		return ucitIdnoVyridil;
	}

	public void setUcitIdnoVyridil(Long ucitIdnoVyridil) {
		this.ucitIdnoVyridil = ucitIdnoVyridil;
	}

	public String getVyridilFunkce() {
		return vyridilFunkce;
	}

	public void setVyridilFunkce(String vyridilFunkce) {
		this.vyridilFunkce = vyridilFunkce;
	}

	@Override
	public String toString() {
		// Prints every field, including the internal note and personal data, so the output holds
		// the whole record.
		return "UchazecZadost{"
			+ "zfzaIdno=" + zfzaIdno + ", zftzIdno=" + zftzIdno
			+ ", kontidno=" + kontidno + ", dateOfInsert=" + dateOfInsert
			+ ", prijmeni='" + prijmeni + '\'' + ", jmeno='" + jmeno + '\''
			+ ", titulPred='" + titulPred + '\'' + ", titulZa='" + titulZa + '\''
			+ ", pohlavi='" + pohlavi + '\'' + ", datumNaroz=" + datumNaroz
			+ ", statIdnoNaro=" + statIdnoNaro + ", mistoNar='" + mistoNar + '\''
			+ ", statIdnoObca=" + statIdnoObca + ", statIdnoPrby=" + statIdnoPrby
			+ ", admiIdnoPrby=" + admiIdnoPrby + ", prObecCizi='" + prObecCizi + '\''
			+ ", prPscCizi='" + prPscCizi + '\'' + ", prPostaCizi='" + prPostaCizi + '\''
			+ ", prUlice='" + prUlice + '\'' + ", prCisloUlice='" + prCisloUlice + '\''
			+ ", email='" + email + '\'' + ", telefon='" + telefon + '\''
			+ ", iszrIdno=" + iszrIdno + ", probehloZtotozneni=" + probehloZtotozneni
			+ ", cisloJednaci='" + cisloJednaci + '\'' + ", datumVyrizeni=" + datumVyrizeni
			+ ", dosavadniVzdelaniZkusenosti='" + dosavadniVzdelaniZkusenosti + '\''
			+ ", kdyProhlasilZeUdajeJsouOk=" + kdyProhlasilZeUdajeJsouOk
			+ ", oduvodneni='" + oduvodneni + '\'' + ", oduvodneniZadosti='" + oduvodneniZadosti + '\''
			+ ", pouceni='" + pouceni + '\'' + ", poznamkaInterni='" + poznamkaInterni + '\''
			+ ", procChceStudovat='" + procChceStudovat + '\'' + ", rozhodnuti='" + rozhodnuti + '\''
			+ ", spis='" + spis + '\'' + ", stavZadosti='" + stavZadosti + '\''
			+ ", ucitIdnoVyridil=" + ucitIdnoVyridil + ", vyridilFunkce='" + vyridilFunkce + '\'' + '}';
	}
}
