/*
 * Holds the key names used to read BankID identity data from a flat string map. Most constants are
 * suffixes for a key formed with BANKID_ATTRIBUTES_KEY_PREFIX. A few, such as GENDER_MALE and
 * GENDER_FEMALE, are values to compare against rather than keys.
 */
package cz.zcu.stag.beans.osoby.nia;

/**
 * BankId atributy
 */
public abstract class BankIdAttributes {
	/**
	 * Joined in front of a name below to form the map key, e.g. bankid_ plus sub gives bankid_sub.
	 */
	public static final String BANKID_ATTRIBUTES_KEY_PREFIX = "bankid_";

	public static final String TXN = "txn";
	public static final String SUB = "sub";
	public static final String GIVEN_NAME = "given_name";
	public static final String FAMILY_NAME = "family_name";
	public static final String GENDER = "gender";
	/**
	 * These are values, not keys: loadFromBankIdAttributes compares the gender entry with them to
	 * choose M or Ž.
	 */
	public static final String GENDER_MALE = "male";
	public static final String GENDER_FEMALE = "female";
	public static final String BIRTHDATE = "birthdate";
	public static final String IDCARDS = "idcards";
	public static final String IDCARD_NUMBER = "number";
	public static final String IDCARD_TYPE = "type";
	public static final String IDCARD_TYPE_ID = "ID";
	public static final String PRIMARY_NATIONALITY = "primary_nationality";
	public static final String BIRTHCOUNTRY = "birthcountry";
	public static final String BIRTHNUMBER = "birthnumber";
	public static final String EMAIL = "email";
	public static final String PHONENUMBER = "phone_number";
	public static final String BIRTHPLACE = "birthplace";

	public static final String ADDRESSES = "addresses";
	public static final String ADRESS_TYPE = "type"; // PERMANENT_RESIDENCE
	public static final String ADRESS_TYPE_PERMANENT = "PERMANENT_RESIDENCE";
	/**
	 * Read as a flat key by the BankID loader, which parses its value as the permanent address id.
	 */
	public static final String ADRESS_RUIAN_REFERENCE = "ruian_reference";


}
