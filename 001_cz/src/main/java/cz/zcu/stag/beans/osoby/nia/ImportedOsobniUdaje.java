/*
 * Gathers a person's identity data into one flat bean that JAXB and Jackson can serialise, with
 * JSON leaving out null fields. The data comes either from a logged-in AppUser's attribute map,
 * dispatched on its login method to the NIA (SAML) or BankID loader, or from a population-register
 * item. The loaders copy and normalise the raw values, resolve country codes to STAT register keys
 * through CiselnikyManagerNew, and take address-point ids. The register path then clears address
 * ids that are missing or invalid in ADRESNI_MISTO. The birth date is kept as text and parsed on
 * demand with TimeUtils.DF_ROK_MESICE_DEN_PLNY_POMLCKY, and both the completeness check and the
 * name-and-date matching rely on that parse.
 */
package cz.zcu.stag.beans.osoby.nia;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobItem;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.text.TimeUtils;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.WordUtils;
import org.joda.time.LocalDate;

/**
 * Osobní údaje načítané z BankId, Identita občana nebo registru obyvatel
 */
@XmlRootElement(name = "ImportedOsobniUdaje")
@JsonInclude(JsonInclude.Include.NON_NULL) // skryjeme kdyz bude NULL
public class ImportedOsobniUdaje {
	/**
	 * Prefix of the NIA keys; joined with an NIAAttribute name to form the lookup key in the
	 * AppUser attribute map.
	 */
	public static final String SAML_ATTRIBUTES_KEY_PREFIX = "saml_";
	public static final String BSI_CZ_CZ_START = "CZ/CZ/";
	/**
	 * Stored in system by the register loader; getSystemText maps it to a display label.
	 */
	public static final String SYSTEM_ISZR = "iszr";

	/**
	 * Creation time in milliseconds, taken when the object is built; setTimestamp can replace it.
	 */
	private long timestamp = System.currentTimeMillis();
	/**
	 * Source tag set by the loaders: nia, bankid, fiktivni or iszr; it stays null if the login
	 * method matched none of them.
	 */
	private String system;
	private String aifo;
	private Long aifoStatIdno;
	private String bsi;
	private String bankIdSub;
	private String jmeno;
	private String prijmeni;
	private String datumNarozeni; // ve tvaru RRRR-MM-DD
	private String rodneCislo;
	private String rodnePrijmeni;
	private String mistoNarozeni;
	private String pohlavi;
	private Long statIdnoNarozeni;
	private String rodinnyStav;
	private String email;
	private String phone;
	/**
	 * Address-point ids; checkAdmiIdna nulls them when they are missing or not valid in
	 * ADRESNI_MISTO.
	 */
	private Long admiIdnoTrvala;
	private Long admiIdnoDorucovaci;
	private String datovaSchranka;
	private String obcanskyPrukaz;
	private String cisloPasu;
	/**
	 * Citizenship as a STAT register key narrowed to int; the BankID loader sets 203 directly for
	 * CZ without a lookup.
	 */
	private Integer obcanstvi;
	private String datumUmrti;


	/**
	 * Leaves every field null except timestamp.
	 */
	public ImportedOsobniUdaje() {
		// JAXB
	}

	/**
	 * Fills the fields according to the user's login method; for an unrecognised method only
	 * timestamp is set.
	 */
	public ImportedOsobniUdaje(AppUser otherAppUser, CiselnikyManagerNew ciselnikyManagerNew) {
		loadFromImportedUser(otherAppUser, ciselnikyManagerNew);
	}


	/**
	 * If the item is null, lacks aifo or has vyhledat set, the loader returns early and this
	 * object stays empty apart from timestamp.
	 */
	public ImportedOsobniUdaje(IszrRegistrOsobItem iszrRegistrOsobItem, CiselnikyManagerNew ciselnikyManagerNew) {
		loadFromISZRRegistrOsobItem(iszrRegistrOsobItem, ciselnikyManagerNew);
	}

	/**
	 * True only when given name, surname and birth date are non-empty and the date also parses; a
	 * non-empty but unparseable date gives false.
	 */
	public boolean isZakladniIdentifikacniUdajeVyplneny() {
		// hlídáme minimální údaje
		return !HelperFunctions.isEmpty(jmeno) && !HelperFunctions.isEmpty(prijmeni) && !HelperFunctions.isEmpty(datumNarozeni) && getDatumNarozeniLocalDate() != null;
	}


	/**
	 * Looks up each non-null address id in ADRESNI_MISTO and nulls it when the item is absent or
	 * not valid; null ids are left alone. In this class only the register loader calls it, so NIA
	 * and BankID ids stay unchecked unless a caller runs it.
	 */
	public void checkAdmiIdna(CiselnikyManagerNew ciselnikyManagerNew) {
		// pokud admiIdno neexistuje nebo není platné, nahradíme ho null
		if (admiIdnoTrvala != null) {
			CiselnikItemNew itemNew = ciselnikyManagerNew.getItem("ADRESNI_MISTO", admiIdnoTrvala);
			if (itemNew == null || !itemNew.isValid()) {
				admiIdnoTrvala = null;
			}
		}
		if (admiIdnoDorucovaci != null) {
			CiselnikItemNew itemNew = ciselnikyManagerNew.getItem("ADRESNI_MISTO", admiIdnoDorucovaci);
			if (itemNew == null || !itemNew.isValid()) {
				admiIdnoDorucovaci = null;
			}
		}
	}

	/**
	 * Linear scan that returns the first entry matching surname, given name and birth date, so
	 * with duplicates the earlier one wins; it returns null for a null list, a null item or no
	 * match.
	 */
	public static ImportedOsobniUdaje findByPrijmeniJmenoDatumNarozeni(List<ImportedOsobniUdaje> importedOsobniUdajeList, IszrRegistrOsobItem osobaItem) {
		if (importedOsobniUdajeList == null || osobaItem == null) {
			return null;
		}
		for (ImportedOsobniUdaje importedOsobniUdaje : importedOsobniUdajeList) {
			if (importedOsobniUdaje.equalsPrijmeniJmenoDatumNarozeni(osobaItem)) {
				return importedOsobniUdaje;
			}
		}
		return null;
	}


	/**
	 * Names compare case-insensitively and two nulls count as equal. Birth dates compare as Date
	 * values, so an unparseable stored date (null) only matches an item whose date is also null.
	 */
	public boolean equalsPrijmeniJmenoDatumNarozeni(IszrRegistrOsobItem osobaItem) {
		if (osobaItem != null) {
			if (StringUtils.equalsIgnoreCase(prijmeni, osobaItem.getPrijmeni())) {
				if (StringUtils.equalsIgnoreCase(jmeno, osobaItem.getJmeno())) {
					if (Objects.equals(getDatumNarozeniDate(), osobaItem.getDatumNarozeni())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Throws NullPointerException when otherAppUser is null. The fiktivni case reuses the BankID
	 * keys and then overwrites system.
	 */
	public ImportedOsobniUdaje loadFromImportedUser(AppUser otherAppUser, CiselnikyManagerNew ciselnikyManagerNew) {
		if ("nia".equals(otherAppUser.getAppLoginMethod())) {
			loadFromNIAAttributes(otherAppUser.getAttributes(), ciselnikyManagerNew);
		} else if ("bankid".equals(otherAppUser.getAppLoginMethod())) {
			loadFromBankIdAttributes(otherAppUser.getAttributes(), ciselnikyManagerNew);
		} else if ("fiktivni".equals(otherAppUser.getAppLoginMethod())) {
			loadFromBankIdAttributes(otherAppUser.getAttributes(), ciselnikyManagerNew);
			// Must come after the BankID load, which sets system to bankid.
			system = "fiktivni";
		}
		return this;
	}

	/**
	 * An item with vyhledat set is rejected just like one without aifo; otherwise register fields
	 * are copied mostly one to one.
	 */
	private ImportedOsobniUdaje loadFromISZRRegistrOsobItem(IszrRegistrOsobItem iszrRegistrOsobItem, CiselnikyManagerNew ciselnikyManagerNew) {
		if (iszrRegistrOsobItem == null || iszrRegistrOsobItem.getAifo() == null || iszrRegistrOsobItem.getVyhledat() != null) {
			return null;
		}

		this.system = SYSTEM_ISZR;
		this.bsi = iszrRegistrOsobItem.getBsi();
		this.aifo = iszrRegistrOsobItem.getAifo();
		this.aifoStatIdno = iszrRegistrOsobItem.getAifoStatIdno();
		// The Long citizenship id is narrowed to Integer, and null stays null.
		this.obcanstvi = iszrRegistrOsobItem.getObcanstviStatIdno() == null ? null : iszrRegistrOsobItem.getObcanstviStatIdno().intValue();
		this.jmeno = iszrRegistrOsobItem.getJmeno();
		this.prijmeni = iszrRegistrOsobItem.getPrijmeni();
		// Converted to LocalDate and printed with the same formatter the date getters parse with,
		// so the text parses back to the same day.
		this.datumNarozeni = iszrRegistrOsobItem.getDatumNarozeni() == null ? null : TimeUtils.DF_ROK_MESICE_DEN_PLNY_POMLCKY.print(new LocalDate(iszrRegistrOsobItem.getDatumNarozeni()));
		this.rodnePrijmeni = iszrRegistrOsobItem.getRodnePrijmeni();
		this.mistoNarozeni = iszrRegistrOsobItem.getMistoNarozeni();
		this.statIdnoNarozeni = iszrRegistrOsobItem.getNarozeniStatIdno();
		this.pohlavi = iszrRegistrOsobItem.getPohlavi();
		this.rodneCislo = iszrRegistrOsobItem.getRodneCislo();
		this.admiIdnoTrvala = iszrRegistrOsobItem.getAdmiIdnoBydl();
		this.admiIdnoDorucovaci = iszrRegistrOsobItem.getAdmiIdnoPrby();
		// Runs after both address ids are copied, so invalid register addresses end up null.
		checkAdmiIdna(ciselnikyManagerNew);
		return this;
	}

	/**
	 * Reads SAML values keyed as saml_ plus an NIAAttribute name, and absent keys leave the fields
	 * null. A null map throws NullPointerException.
	 */
	private ImportedOsobniUdaje loadFromNIAAttributes(Map<String, String> attr, CiselnikyManagerNew ciselnikyManagerNew) {
		this.system = "nia";
		String identifier = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.PERSON_IDENTIFIER.getName());
		if (identifier != null) {
			// identifikátor bereme v plné délce
			this.bsi = identifier;
		}
		// capitalizeFully lowercases each word and then capitalises its first letter, e.g. ANNA
		// MARIE becomes Anna Marie; null stays null.
		this.jmeno = WordUtils.capitalizeFully(attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.CURRENT_GIVEN_NAME.getName()));
		this.prijmeni = WordUtils.capitalizeFully(attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.CURRENT_FAMILY_NAME.getName()));
		// Copied as received without reformatting; if it does not fit the formatter, the date
		// getters return null.
		this.datumNarozeni = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.DATE_OF_BIRTH.getName());
		this.rodnePrijmeni = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.BIRTH_NAME.getName());
		this.mistoNarozeni = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.PLACE_OF_BIRTH.getName());

		// Without a manager the birth country stays null.
		if (ciselnikyManagerNew != null) {
			// zjistíme ID státu narození
			String statNarozeniKod = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.COUNTRY_CODE_OF_BIRTH.getName());
			// CZ maps straight to OsobaUdajeGeneric.STAT_CR with no register query.
			if ("CZ".equals(statNarozeniKod)) {
				this.statIdnoNarozeni = OsobaUdajeGeneric.STAT_CR;
			} else if (!HelperFunctions.isEmpty(statNarozeniKod)) {
				// vyhledáme stát podle ZKRATKA, bereme jen jednoznačný výsledek
				CiselnikQuery query = new CiselnikQuery("STAT");
				query.setCustomAttribute("ZKRATKA", statNarozeniKod);
				List<CiselnikItemNew> nalezenyStat = ciselnikyManagerNew.getItemsByQuery(query);
				if (nalezenyStat.size() == 1) {
					this.statIdnoNarozeni = nalezenyStat.get(0).getKeyLong();
				}
			}
		}

		this.pohlavi = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.GENDER.getName());
		this.email = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.EMAIL.getName());
		this.phone = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.PHONE_NUMBER.getName());
		// zjistíme z trvalé adresy RUIAN
		String trvalaAdresaXML = attr.get(SAML_ATTRIBUTES_KEY_PREFIX + NIAAttribute.TRVALA_ADRESA.getName());
		// Takes the text between the first pair of adresniMistoKod tags, e.g.
		// <adresniMistoKod>12345</adresniMistoKod> gives 12345; a null string or missing tags give
		// null.
		String admiIdnoStr = StringUtils.substringBetween(trvalaAdresaXML, "<adresniMistoKod>", "</adresniMistoKod>");
		if (!HelperFunctions.isEmpty(admiIdnoStr)) {
			try {
				// A non-numeric code is swallowed and the field stays unset.
				this.admiIdnoTrvala = Long.valueOf(admiIdnoStr);
			} catch (NumberFormatException ignore) {
				// ignore
			}
		}
		return this;
	}

	/**
	 * Reads values keyed as bankid_ plus a BankIdAttributes name; a fiktivni login is read through
	 * the same keys.
	 */
	private ImportedOsobniUdaje loadFromBankIdAttributes(Map<String, String> attr, CiselnikyManagerNew ciselnikyManagerNew) {
		this.system = "bankid";
		this.bankIdSub = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.SUB);
		this.jmeno = WordUtils.capitalizeFully(attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.GIVEN_NAME));
		this.prijmeni = WordUtils.capitalizeFully(attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.FAMILY_NAME));
		this.rodneCislo = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.BIRTHNUMBER);
		this.datumNarozeni = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.BIRTHDATE);
		this.mistoNarozeni = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.BIRTHPLACE);
		// Keeps the text before the first " (okr." and trims it, turning an empty result into
		// null, e.g. "Plzeň (okr. Plzeň-město)" becomes "Plzeň". A value without that marker is
		// only trimmed.
		this.mistoNarozeni = StringUtils.trimToNull(StringUtils.substringBefore(mistoNarozeni, " (okr."));

		if (ciselnikyManagerNew != null) {
			// zjistíme ID státu narození
			String statNarozeniKod = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.BIRTHCOUNTRY);
			if ("CZ".equals(statNarozeniKod)) {
				this.statIdnoNarozeni = OsobaUdajeGeneric.STAT_CR;
			} else if (!HelperFunctions.isEmpty(statNarozeniKod)) {
				// vyhledáme stát podle ZKRATKA, bereme jen jednoznačný výsledek
				CiselnikQuery query = new CiselnikQuery("STAT");
				query.setCustomAttribute("ZKRATKA", statNarozeniKod);
				List<CiselnikItemNew> nalezenyStat = ciselnikyManagerNew.getItemsByQuery(query);
				if (nalezenyStat.size() == 1) {
					this.statIdnoNarozeni = nalezenyStat.get(0).getKeyLong();
				}
			}
			// zjistíme ID hlavního státního občanství
			String statObcanstviKod = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.PRIMARY_NATIONALITY);
			if ("CZ".equals(statObcanstviKod)) {
				// Citizenship for CZ is set to this fixed key, whereas the birth country uses
				// STAT_CR.
				this.obcanstvi = 203;
			} else if (!HelperFunctions.isEmpty(statObcanstviKod)) {
				// vyhledáme stát podle ZKRATKA, bereme jen jednoznačný výsledek
				CiselnikQuery query = new CiselnikQuery("STAT");
				query.setCustomAttribute("ZKRATKA", statObcanstviKod);
				List<CiselnikItemNew> nalezenyStat = ciselnikyManagerNew.getItemsByQuery(query);
				if (nalezenyStat.size() == 1) {
					// The long register key is narrowed to int by the cast.
					this.obcanstvi = (int) nalezenyStat.get(0).getKeyLong();
				}
			}
		}

		// zjistíme pohlaví
		if (BankIdAttributes.GENDER_MALE.equals(attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.GENDER))) {
			// male gives M and female gives Ž; any other or missing gender value leaves pohlavi
			// null.
			this.pohlavi = "M";
		} else if (BankIdAttributes.GENDER_FEMALE.equals(attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.GENDER))) {
			this.pohlavi = "Ž";
		}

		this.email = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.EMAIL);
		this.phone = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.PHONENUMBER);

		// adresní místo trvalého pobytu z RUIAN reference
		String ruianRef = attr.get(BankIdAttributes.BANKID_ATTRIBUTES_KEY_PREFIX + BankIdAttributes.ADRESS_RUIAN_REFERENCE);
		if (!HelperFunctions.isEmpty(ruianRef)) {
			try {
				// The RUIAN reference becomes the permanent address id only when it parses as a
				// long; otherwise the field stays unset.
				this.admiIdnoTrvala = Long.parseLong(ruianRef);
			} catch (NumberFormatException ignore) {
				// ignore
			}
		}
		return this;
	}


	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getSystem() {
		return system;
	}

	/**
	 * Maps the source tag to a label without regard to case, e.g. ISZR gives Registr obyvatel
	 * (ROB); fiktivni, any other value and null are returned unchanged.
	 */
	public String getSystemText() {
		return "bankid".equalsIgnoreCase(system) ?
				"Bank iD" : "nia".equalsIgnoreCase(system) ?
				"Identita občana" : "iszr".equalsIgnoreCase(system) ?
				"Registr obyvatel (ROB)" : system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getAifo() {
		return aifo;
	}

	public void setAifo(String aifo) {
		this.aifo = aifo;
	}

	public Long getAifoStatIdno() {
		return aifoStatIdno;
	}

	public void setAifoStatIdno(Long aifoStatIdno) {
		this.aifoStatIdno = aifoStatIdno;
	}

	public String getBsi() {
		return bsi;
	}

	/**
	 * Setters that return this can be chained; the void setters cannot.
	 */
	public ImportedOsobniUdaje setBsi(String bsi) {
		this.bsi = bsi;
		return this;
	}

	public String getBankIdSub() {
		return bankIdSub;
	}

	public void setBankIdSub(String bankIdSub) {
		this.bankIdSub = bankIdSub;
	}

	public String getJmeno() {
		return jmeno;
	}

	public ImportedOsobniUdaje setJmeno(String jmeno) {
		this.jmeno = jmeno;
		return this;
	}

	public String getPrijmeni() {
		return prijmeni;
	}

	public ImportedOsobniUdaje setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
		return this;
	}

	public String getRodinnyStav() {
		return rodinnyStav;
	}

	public void setRodinnyStav(String rodinnyStav) {
		this.rodinnyStav = rodinnyStav;
	}

	public String getDatumNarozeni() {
		return datumNarozeni;
	}

	/**
	 * Hidden from the API schema and from JSON; any exception while parsing, not only a format
	 * mismatch, yields null instead of propagating.
	 */
	@Schema(hidden = true)
	@JsonIgnore
	public LocalDate getDatumNarozeniLocalDate() {
		try {
			return datumNarozeni == null ? null : TimeUtils.DF_ROK_MESICE_DEN_PLNY_POMLCKY.parseLocalDate(datumNarozeni);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same parse as the LocalDate getter, then LocalDate.toDate gives midnight in the JVM default
	 * time zone; equalsPrijmeniJmenoDatumNarozeni compares this value.
	 */
	@Schema(hidden = true)
	@JsonIgnore
	public Date getDatumNarozeniDate() {
		try {
			return datumNarozeni == null ? null : TimeUtils.DF_ROK_MESICE_DEN_PLNY_POMLCKY.parseLocalDate(datumNarozeni).toDate();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Stored unchecked; a bad string only shows up later as null from the date getters and false
	 * from isZakladniIdentifikacniUdajeVyplneny.
	 */
	public ImportedOsobniUdaje setDatumNarozeni(String datumNarozeni) {
		this.datumNarozeni = datumNarozeni;
		return this;
	}

	public String getRodnePrijmeni() {
		return rodnePrijmeni;
	}

	public ImportedOsobniUdaje setRodnePrijmeni(String rodnePrijmeni) {
		this.rodnePrijmeni = rodnePrijmeni;
		return this;
	}

	public String getRodneCislo() {
		return rodneCislo;
	}

	public void setRodneCislo(String rodneCislo) {
		this.rodneCislo = rodneCislo;
	}

	public String getMistoNarozeni() {
		return mistoNarozeni;
	}

	public ImportedOsobniUdaje setMistoNarozeni(String mistoNarozeni) {
		this.mistoNarozeni = mistoNarozeni;
		return this;
	}

	public String getPohlavi() {
		return pohlavi;
	}

	public ImportedOsobniUdaje setPohlavi(String pohlavi) {
		this.pohlavi = pohlavi;
		return this;
	}

	public Long getStatIdnoNarozeni() {
		return statIdnoNarozeni;
	}

	public ImportedOsobniUdaje setStatIdnoNarozeni(Long statIdnoNarozeni) {
		this.statIdnoNarozeni = statIdnoNarozeni;
		return this;
	}

	public String getEmail() {
		return email;
	}

	public ImportedOsobniUdaje setEmail(String email) {
		this.email = email;
		return this;
	}

	public String getPhone() {
		return phone;
	}

	public ImportedOsobniUdaje setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public Long getAdmiIdnoTrvala() {
		return admiIdnoTrvala;
	}

	/**
	 * An id set here skips the ADRESNI_MISTO check unless checkAdmiIdna runs afterwards.
	 */
	public ImportedOsobniUdaje setAdmiIdnoTrvala(Long admiIdnoTrvala) {
		this.admiIdnoTrvala = admiIdnoTrvala;
		return this;
	}

	public String getDatovaSchranka() {
		return datovaSchranka;
	}

	public void setDatovaSchranka(String datovaSchranka) {
		this.datovaSchranka = datovaSchranka;
	}

	public String getObcanskyPrukaz() {
		return obcanskyPrukaz;
	}

	public void setObcanskyPrukaz(String obcanskyPrukaz) {
		this.obcanskyPrukaz = obcanskyPrukaz;
	}

	public String getCisloPasu() {
		return cisloPasu;
	}

	public void setCisloPasu(String cisloPasu) {
		this.cisloPasu = cisloPasu;
	}

	public Long getAdmiIdnoDorucovaci() {
		return admiIdnoDorucovaci;
	}

	public void setAdmiIdnoDorucovaci(Long admiIdnoDorucovaci) {
		this.admiIdnoDorucovaci = admiIdnoDorucovaci;
	}

	public Integer getObcanstvi() {
		return obcanstvi;
	}

	public void setObcanstvi(Integer obcanstvi) {
		this.obcanstvi = obcanstvi;
	}

	public String getDatumUmrti() {
		return datumUmrti;
	}

	public ImportedOsobniUdaje setDatumUmrti(String datumUmrti) {
		this.datumUmrti = datumUmrti;
		return this;
	}

	/**
	 * Same parse as the birth-date getters applied to datumUmrti, returning null when it is absent
	 * or unparseable; JSON leaves it out.
	 */
	@Schema(hidden = true)
	@JsonIgnore
	public Date getDatumUmrtiDate() {
		try {
			return datumUmrti == null ? null : TimeUtils.DF_ROK_MESICE_DEN_PLNY_POMLCKY.parseLocalDate(datumUmrti).toDate();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String toString() {
		// Lists every field except rodinnyStav, and null values print as the word null.
		return "ImportedOsobniUdaje{" +
				"timestamp=" + timestamp +
				", system='" + system + '\'' +
				", aifo='" + aifo + '\'' +
				", aifoStatIdno=" + aifoStatIdno +
				", bsi='" + bsi + '\'' +
				", bankIdSub='" + bankIdSub + '\'' +
				", jmeno='" + jmeno + '\'' +
				", prijmeni='" + prijmeni + '\'' +
				", datumNarozeni='" + datumNarozeni + '\'' +
				", rodneCislo='" + rodneCislo + '\'' +
				", rodnePrijmeni='" + rodnePrijmeni + '\'' +
				", mistoNarozeni='" + mistoNarozeni + '\'' +
				", pohlavi='" + pohlavi + '\'' +
				", statIdnoNarozeni=" + statIdnoNarozeni +
				", email='" + email + '\'' +
				", phone='" + phone + '\'' +
				", admiIdnoTrvala=" + admiIdnoTrvala +
				", admiIdnoDorucovaci=" + admiIdnoDorucovaci +
				", datovaSchranka='" + datovaSchranka + '\'' +
				", obcanskyPrukaz='" + obcanskyPrukaz + '\'' +
				", cisloPasu='" + cisloPasu + '\'' +
				", obcanstvi=" + obcanstvi +
				", datumUmrti=" + datumUmrti +
				'}';
	}
}
