package cz.zcu.portlets;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Kodovani a dekodovani hodnot parametru URL v kodovani UTF-8.
 */
public class UrlUTF8Encoder {

	public static final String ENCODING = "UTF-8";

	/**
	 * Zakoduje retezec pro pouziti v URL (application/x-www-form-urlencoded, UTF-8), napr.
	 * "KIV/PPA 1%" -&gt; "KIV%2FPPA+1%25". Null vraci prazdny retezec.
	 */
	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Dekoduje retezec zakodovany metodou {@link #encode(String)}. Null zustava null; retezec, ktery
	 * nelze dekodovat (napr. osamocene "%"), se vrati beze zmeny.
	 */
	public static String decode(String s) {
		if (s == null) {
			return null;
		}
		try {
			return URLDecoder.decode(s, ENCODING);
		} catch (IllegalArgumentException e) {
			return s;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Dekoduje retezec, ktery muze obsahovat i nezakodovane znaky "%" (zastupny znak pri
	 * vyhledavani): "%" nenasledovane dvema hexadecimalnimi cislicemi zustane zachovano, ostatni se
	 * dekoduje jako v {@link #decode(String)}. Napr. "NOV%" -&gt; "NOV%", "NOV%C3%81K%" -&gt; "NOVÁK%".
	 */
	public static String decodeSprocentama(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && !(isHex(s, i + 1) && isHex(s, i + 2))) {
				sb.append("%25");
			} else {
				sb.append(c);
			}
		}
		return decode(sb.toString());
	}

	/**
	 * Zrusi escapovani hodnoty prenesene v URL kodovani (viz {@link #decodeSprocentama(String)}).
	 */
	public static String unescape(String s) {
		return decodeSprocentama(s);
	}

	private static boolean isHex(String s, int index) {
		return index < s.length() && Character.digit(s.charAt(index), 16) >= 0;
	}
}
