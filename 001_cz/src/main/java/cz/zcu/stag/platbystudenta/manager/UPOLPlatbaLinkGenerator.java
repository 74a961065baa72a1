/*
 * Builds the form parameters for an online payment of one payable and stores them, with the target
 * URL, on the bean. Each call checks the configuration, the payable's state and its date, then
 * computes the outstanding amount in hundredths. It adds a SHA-512 message id built from the
 * timestamp, salt, session and type, and then a SHA-512 signature over all joined parameters plus
 * the salt. The setters must run before any call; with an empty URL the method does nothing and
 * isPlatebniSystemEnabled reports false.
 */
package cz.zcu.stag.platbystudenta.manager;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.platbystudenta.PlatbaStudentaGeneric;
import cz.zcu.stag.platbystudenta.ZavazekStudenta;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.digest.DigestUtils;
import org.joda.time.DateTime;

public class UPOLPlatbaLinkGenerator implements PlatbaLinkGenerator {

	private static final Logger logger = Logger.getLogger(UPOLPlatbaLinkGenerator.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();


	private static final String PAYO_TIME_FORMAT = "yyyyMMddHHmmss";
	private static final String PAYO_VISIBLE_SINCE_FORMAT = "yyyyMMdd";
	private static final String PAYO_MD_ALGORITHM = "SHA-512";
	/**
	 * SimpleDateFormat is not thread-safe, so these shared static instances are used only while
	 * holding their own lock.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat(PAYO_TIME_FORMAT);
	private static final SimpleDateFormat visibleSinceFormat = new SimpleDateFormat(PAYO_VISIBLE_SINCE_FORMAT);

	public static final String PLATBA_TYPE_ID = "1000";


	private String payoSalt;
	private String payoURL;
	private DateTime payoVisibleSince;




	public void generujLinkNaPlatbu(ZavazekStudenta zavazek, String osCislo, String userLoginName, String userSessionId, String lang) {

		// Any failed precondition returns without touching the bean, so its URL and parameters
		// stay as they were.
		if(HelperFunctions.isEmpty(osCislo) || HelperFunctions.isEmpty(userLoginName)) return;
		if(HelperFunctions.isEmpty(payoURL)) return;
		// Only states 1, 3 and 4 get a link; paid, overpaid, unknown and both REF states do not.
		if(zavazek.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_NEUHRAZENO
			&& zavazek.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_CASTECNE_UHRAZENO
			&& zavazek.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_PRED_DATEM_SPLATNOSTI) return;

		// Přeskočíme platby starší než payoVisibleSince.
		if(payoVisibleSince != null) {
			// When a visibility date is set, a payable without a date is skipped; when none is
			// set, every date passes.
			if(zavazek.getDatum() == null) return;
			DateTime na_ucet = new DateTime(zavazek.getDatum());
			if(na_ucet.isBefore(payoVisibleSince)) return;
		}

		Date actualDatetime = new Date();

		String timestamp;
		synchronized(sdf) {
			timestamp = sdf.format(actualDatetime);
		}

		List<Map.Entry<String, String>> postParametry = new ArrayList<Map.Entry<String, String>>(16);
		postParametry.add(new MyLinkEntry("pay_id", String.valueOf(zavazek.getPlatbaIdno())));
		postParametry.add(new MyLinkEntry("order_id", zavazek.getVar_symbol()));
		postParametry.add(new MyLinkEntry("precept_id", String.valueOf(zavazek.getPredpisIdno())));

		// The outstanding amount is rounded to hundredths: 1500.50 charged with 500.25 settled
		// gives 1000.25 * 100 = 100025.
		long castka = Math.round((zavazek.getCastka() - zavazek.getCastka_vyrovnano()) * 100);
		postParametry.add(new MyLinkEntry("amount", String.valueOf(castka)));
		// A blank currency is treated like CZK, and any other currency sends an empty value.
		postParametry.add(new MyLinkEntry("currency", (HelperFunctions.isEmpty(zavazek.getUcetMena()) || "CZK".equalsIgnoreCase(zavazek.getUcetMena())) ? "203" : ""));		// kod meny z ISO 4217
		postParametry.add(new MyLinkEntry("payer_id", osCislo));
		postParametry.add(new MyLinkEntry("login_id", userLoginName));
		postParametry.add(new MyLinkEntry("timestamp", timestamp));
		// Slovak and a blank language both map to CS, and other codes are upper-cased, so en
		// becomes EN.
		postParametry.add(new MyLinkEntry("lang", (HelperFunctions.isEmpty(lang) || "sk".equalsIgnoreCase(lang)) ? "CS" : lang.toUpperCase()));
		postParametry.add(new MyLinkEntry("type_id", PLATBA_TYPE_ID));
		postParametry.add(new MyLinkEntry("faculty_id", zavazek.getPracZkr()));
		postParametry.add(new MyLinkEntry("cash_center", zavazek.getPzpStredisko()));

		// The id depends on a timestamp with one-second resolution, so two calls in the same
		// second with the same session produce the same id.
		String msgIdSrc = timestamp + payoSalt + userSessionId + PLATBA_TYPE_ID;
		String msgId = Hex.encodeHexString(DigestUtils.getSha512Digest().digest(StringUtils.getBytesUtf8(msgIdSrc)));
		postParametry.add(new MyLinkEntry("msid", msgId));

		StringBuilder buf = new StringBuilder(1024);
		// Values are joined raw as key=value pairs separated by &, and the order of the adds above
		// is the order that gets signed.
		for(Map.Entry<String, String> entry : postParametry) {
			if(buf.length() > 0) buf.append("&");
			buf.append(entry.getKey());
			buf.append("=");
			buf.append(entry.getValue());
		}

		// The salt follows the last value with no separator, and hid is added only after signing,
		// so it is not part of the signed text.
		String src = buf.append(payoSalt).toString();
		String sign = Hex.encodeHexString(DigestUtils.getSha512Digest().digest(StringUtils.getBytesUtf8(src)));
		postParametry.add(new MyLinkEntry("hid", sign));

		zavazek.setUrlNaPlatbu(payoURL);
		zavazek.setPostParametryNaPlatbu(postParametry);
	}


	public boolean isPlatebniSystemEnabled() {
		return !HelperFunctions.isEmpty(payoURL);
	}



	public void setPayoSalt(String payoSalt) {
		this.payoSalt = payoSalt;
	}

	public void setPayoURL(String payoURL) {
		this.payoURL = payoURL;
	}

	/**
	 * Expects yyyyMMdd. A blank value turns the date filter off, while an unparsable value is
	 * logged and leaves the previous setting in place.
	 */
	public void setPayoVisibleSince(String payoVisibleSince) {
		if(HelperFunctions.isEmpty(payoVisibleSince)) {
			this.payoVisibleSince = null;

		} else {
			try {
				Date parse;
				synchronized(visibleSinceFormat) {
					parse = visibleSinceFormat.parse(payoVisibleSince);
				}
				this.payoVisibleSince = new DateTime(parse);
			} catch (Exception e) {
				logger.error("Chyba pri parsovani datumu, od kdy zorbazovat online platby: '" + payoVisibleSince + "'", e);
			}
		}
	}



	/**
	 * A minimal mutable key/value pair without equals or hashCode overrides, so entries compare by
	 * identity.
	 */
	private class MyLinkEntry implements Map.Entry<String, String> {

		private String key, value;


		private MyLinkEntry(String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public String setValue(String value) {
			this.value = value;
			return value;
		}
	}
}
