/*
 * Represents one email login account: its id, optional parent id, normalized email, crypt(3)
 * password hash and salt, login-link secret with its expiry, and an optional identity link.
 * setupNewPasswordAndSalt sets a password and needs the email set first; checkPassword hashes a
 * candidate with the stored salt and compares it with the stored hash. The expiry is kept as a
 * Joda DateTime, with Date-based accessors alongside. toString leaves out the link secret and both
 * password fields.
 */
package cz.zcu.stag.auth.methods.email_account;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.codec.digest.Crypt;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.util.Assert;

public class EmailAccount implements Serializable {

	/**
	 * Months added to the current time each time a login link is sent, so every send moves the
	 * link's expiry that far ahead.
	 */
	public static final int DEFAULT_URL_SECRET_PLATNOST_MONTHS = 6;

	/**
	 * Do kolika dnu je treba kliknout na URL z mailu.
	 */
	public static final int DO_KOLIKA_DNI_JE_TREBA_KLIKNOUT_NA_URL_V_MAILU = 7;

	public static final int MINIMUM_PASSWORD_LENGTH = 8;

	/*
	 * Volajici aplikace, podle ktere se hleda text "email.konto.overeni.APP.mail.subject" v ResourceInfoCZ, ResourceInfoEN
	 */
	public static final String CALLING_APP_EPR3 = "epr3";
	/**
	 * When no locale is passed, a link sent for this calling app defaults to English; any other
	 * app defaults to Czech.
	 */
	public static final String CALLING_APP_ECTS_PRIHLASKA = "ects";

	/* Absolventi */
	public static final String CALLING_APP_ABSOLVENTI = "abs";

	/* STAG Ucast na zadosti */
	public static final String CALLING_APP_UCHAZEC_ZADOSTI = "uz";

	private static final long serialVersionUID = -2713408814156569204L;

	/**
	 * Account id; the login code builds the user name from it, e.g. 42 becomes email_account_42.
	 */
	private long kontIdno;

	/**
	 * Pokud 1 osoba ma vice emailovych kont (jedno hotove a vic nedokoncenych) tak vsechna ty co nemaji KONT_IDNO = IDNO maji nastavene tohle...
	 */
	private Long kontIdnoParent;

	private String email;

	/**
	 * Password encoded by crypt(3)
	 */
	private String hesloCrypt;

	/**
	 * Salt for crypt(3)
	 */
	private String hesloSalt;

	/**
	 * Compared with the part of a loginTicket after the em_ prefix; kept between sends unless
	 * regeneration is forced.
	 */
	private String urlSecret;
	private DateTime urlPlatnostDo;

	/**
	 * Id vazby na STAGovou identitu nebo null (pokud konto nema navazane zadne dalsi osobni udaje)
	 */
	private Long iszrIdno;

	public boolean isEmailLogin() {
		return !HelperFunctions.isEmpty(email);
	}

	public boolean hasPassword() {
		return !HelperFunctions.isEmpty(hesloCrypt);
	}

	/**
	 * An account with no stored hash, such as one used only through links, fails here whatever
	 * password is given.
	 */
	public boolean checkPassword(String passwordPlainText) {
		String passwordCryptZaslane = Crypt.crypt(passwordPlainText, hesloSalt);
		return hesloCrypt != null && Objects.equals(passwordCryptZaslane, hesloCrypt);
	}

	public void setupNewPasswordAndSalt(String passwordPlainText) {
		/*
		 * Salt je pri kazde zmene hesla nahodne vygenerovan, heslo se zahashuje pres crypt(3).
		 */
		Assert.notNull(email, "Email musi byt nastaven!");
		// A fresh salt on every change gives the same password a different hash each time it is
		// set.
		hesloSalt = createRandomSalt();
		hesloCrypt = Crypt.crypt(passwordPlainText, hesloSalt);
	}

	private static String createRandomSalt() {
		// The $6$ prefix selects the SHA-512 variant of crypt(3); the 13 characters after it are
		// letters and digits from SecureRandom.
		return "$6$" + RandomStringUtils.random(13, 0, 0, true, true, null, new SecureRandom());
	}

	public static String createSalt(String email) {
		return "$6$" + StringUtils.substring(DigestUtils.md5Hex(email), 0, 13);
	}

	public String getEmailDomain() {
		try {
			if (!hasEmail()) {
				return "unknown";
			}
			return email.split("@")[1];
		} catch (Exception e) {
			return "unknown";
		}
	}

	public boolean hasEmail() {
		return !HelperFunctions.isEmpty(email);
	}

	// ==================================================================================================================
	// getters a setters
	// ==================================================================================================================

	public long getKontIdno() {
		return kontIdno;
	}

	public void setKontIdno(long kontIdno) {
		this.kontIdno = kontIdno;
	}

	public Long getKontIdnoParent() {
		return kontIdnoParent;
	}

	public void setKontIdnoParent(Long kontIdnoParent) {
		this.kontIdnoParent = kontIdnoParent;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = StringUtils.trim(StringUtils.lowerCase(email));
	}

	public String getHesloCrypt() {
		return hesloCrypt;
	}

	public void setHesloCrypt(String hesloCrypt) {
		this.hesloCrypt = hesloCrypt;
	}

	public String getHesloSalt() {
		return hesloSalt;
	}

	public void setHesloSalt(String hesloSalt) {
		this.hesloSalt = hesloSalt;
	}

	public String getUrlSecret() {
		return urlSecret;
	}

	public void setUrlSecret(String urlSecret) {
		this.urlSecret = urlSecret;
	}

	public DateTime getUrlPlatnostDo() {
		return urlPlatnostDo;
	}

	public void setUrlPlatnostDoDate(Date date) {
		this.urlPlatnostDo = (date == null) ? null : new DateTime(date);
	}

	public Date getUrlPlatnostDoDate() {
		return (urlPlatnostDo == null) ? null : urlPlatnostDo.toDate();
	}

	public void setUrlPlatnostDo(DateTime urlPlatnostDo) {
		this.urlPlatnostDo = urlPlatnostDo;
	}

	public Long getIszrIdno() {
		return iszrIdno;
	}

	public void setIszrIdno(Long iszrIdno) {
		this.iszrIdno = iszrIdno;
	}

	@Override
	public String toString() {
		// dont log URL_SECRET
		return "EmailAccount{" +
				"kontIdno=" + kontIdno +
				", kontIdnoParent=" + kontIdnoParent +
				", email='" + email + '\'' +
				", urlPlatnostDo=" + urlPlatnostDo +
				'}';
	}
}
