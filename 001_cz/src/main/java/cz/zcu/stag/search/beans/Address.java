/*
 * Holds one searchable address record: full address text, display text, id number, psc, city and
 * district. The no-argument constructor fills sentinels, and the setters for fullAddress, city and
 * district lowercase their input. Each validate method takes one value and returns boolean, which
 * is the shape BeanConfig accepts as a per-field validation method.
 */
package cz.zcu.stag.search.beans;

import cz.zcu.stag.search.Searchable;

public class Address implements Searchable {
	/**
	 * Sentinel for an unknown number; validateNotZero returns false for it.
	 */
	public static final int UNKNOWN_REFERENCE_NUMBER = 0;
	public static final char UNKNOWN_REFERENCE_NUMBER_LETTER = '\0';

	private String fullAddress;
	private String prettyText;
	private Integer addrIdNo;
	private String city;
	private String district;
	private Integer psc;

	public Address() {
		this("", "", UNKNOWN_REFERENCE_NUMBER, UNKNOWN_REFERENCE_NUMBER, "", "");
	}

	/**
	 * Stores the arguments as given, so unlike the setters it keeps any upper case.
	 */
	public Address(String fullAddress, String prettyText, int addrIdNo, int psc, String city, String district) {
		this.fullAddress = fullAddress;
		this.prettyText = prettyText;
		this.addrIdNo = addrIdNo;
		this.psc = psc;
		this.city = city;
		this.district = district;
	}

	public String getDistrict() {
		return this.district;
	}

	public void setDistrict(String district) {
		this.district = district.toLowerCase();
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String obec) {
		this.city = obec.toLowerCase();
	}

	public Integer getPsc() {
		return this.psc;
	}

	public void setPsc(Integer psc) {
		this.psc = psc;
	}

	public String getFullAddress() {
		return this.fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress.toLowerCase();
	}

	public String getPrettyText() {
		return this.prettyText;
	}

	public void setPrettyText(String prettyText) {
		this.prettyText = prettyText;
	}

	public Integer getAddrIdNo() {
		return this.addrIdNo;
	}

	public void setAddrIdNo(Integer addrIdNo) {
		this.addrIdNo = addrIdNo;
	}

	@Override
	public String toString() {
		// For prettyText "Main 5" and addrIdNo 42 this yields "Main 5 (42)".
		return String.format("%s (%d)", prettyText, addrIdNo);
	}

	public boolean validateAddressPlace(AddressPlace addressPlace) {
		return true;
	}

	public boolean validateNotZero(Integer integer) {
		return integer != UNKNOWN_REFERENCE_NUMBER;
	}

	public boolean validateNotZero(Character character) {
		return character != UNKNOWN_REFERENCE_NUMBER_LETTER;
	}

	public boolean validateNotBlank(String s) {
		// Fails both for empty text and for text made only of whitespace.
		return !s.isBlank();
	}

	@Deprecated
	public enum AddressPlace {
		C_P, // cislo p
		C_EV // cislo ev
	}
}
