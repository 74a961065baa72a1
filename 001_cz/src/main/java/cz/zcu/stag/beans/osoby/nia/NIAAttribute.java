package cz.zcu.stag.beans.osoby.nia;

/**
 * Atributy osoby predavane identitnim prostorem NIA v SAML odpovedi. getName vraci nazev SAML
 * atributu (atribut Name), pod kterym je hodnota v mape atributu uzivatele za prefixem "saml_".
 * Prirozene osoby maji nazvy podle eIDAS, ostatni podle identitniho prostoru.
 */
public enum NIAAttribute {

	PERSON_IDENTIFIER("http://eidas.europa.eu/attributes/naturalperson/PersonIdentifier"),
	CURRENT_GIVEN_NAME("http://eidas.europa.eu/attributes/naturalperson/CurrentGivenName"),
	CURRENT_FAMILY_NAME("http://eidas.europa.eu/attributes/naturalperson/CurrentFamilyName"),
	DATE_OF_BIRTH("http://eidas.europa.eu/attributes/naturalperson/DateOfBirth"),
	BIRTH_NAME("http://eidas.europa.eu/attributes/naturalperson/BirthName"),
	PLACE_OF_BIRTH("http://eidas.europa.eu/attributes/naturalperson/PlaceOfBirth"),
	GENDER("http://eidas.europa.eu/attributes/naturalperson/Gender"),
	/** Kod statu narozeni (napr. CZ). */
	COUNTRY_CODE_OF_BIRTH("http://schemas.eidentita.cz/moris/2016/identity/claims/countrycodeofbirth"),
	EMAIL("http://www.stork.gov.eu/1.0/eMail"),
	PHONE_NUMBER("http://schemas.eidentita.cz/moris/2016/identity/claims/phonenumber"),
	/** Trvala adresa jako XML s kodem adresniho mista RUIAN (element adresniMistoKod). */
	TRVALA_ADRESA("http://schemas.eidentita.cz/moris/2016/identity/claims/tradresaid");

	private final String name;

	NIAAttribute(String name) {
		this.name = name;
	}

	/**
	 * @return nazev SAML atributu
	 */
	public String getName() {
		return name;
	}
}
