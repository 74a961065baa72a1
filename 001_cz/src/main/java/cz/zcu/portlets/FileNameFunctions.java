/*
 * Turns arbitrary text into a file name. upravNazevSouboru cleans one name, keeping only
 * characters Java accepts inside an identifier (letters, digits, '_', '$' and some others) plus
 * '.' and '-'. upravCestuANazevSouboru splits a path on either slash, cleans each segment the same
 * way and rejoins the non-empty ones with '/'.
 */
package cz.zcu.portlets;

import cz.zcu.logging.Logger;
import cz.zcu.util.text.TextUtils;

import java.text.Normalizer;

/**
 * Funkce pro upravu nazvu souboru.
 */
public abstract class FileNameFunctions {

	private static final Logger logger = Logger.getLogger(FileNameFunctions.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static final String ALLOWED_CHARS = ".-_";

	private static final String PODTRZITKO_CHARS = " /\\";

	public static String upravNazevSouboru(String nazev, boolean prevestNaLowerCase) {

		String s = null;

		try {
			// NFD splits an accented letter into its base letter plus a combining mark, and the
			// next line drops every non-ASCII char, so "Kůň.txt" becomes "Kun.txt"; any failure
			// here, such as a null name, falls back to HelperFunctions.
			s = Normalizer.normalize(nazev, Normalizer.Form.NFD);
			s = s.replaceAll("[^\\p{ASCII}]", "");
		} catch (Throwable e) {
			s = HelperFunctions.removeDiakritikaOnly(nazev);
		}

		if (prevestNaLowerCase) {
			s = s.toLowerCase(TextUtils.LOCALE_CZ);
		}

		s = s.trim(); // stripne white space
		StringBuilder res = new StringBuilder(s);

		// The index advances only past a kept char: a replaced char is checked again as '_' and
		// kept on the next pass, and a deletion moves the next char into slot i; e.g. "a b#c"
		// gives "a_bc".
		for (int i = 0; i < res.length();) {

			int codePoint = res.codePointAt(i);

			if (PODTRZITKO_CHARS.indexOf(codePoint) != -1) {
				res.setCharAt(i, '_');
				continue;
			}

			if (!isValidChar(codePoint)) {
				res.deleteCharAt(i);
				continue;
			}

			i++;
		}

		int idx = 0;
		// Collapses runs of underscores, e.g. "x / y" first becomes "x___y" and then "x_y".
		while ((idx = res.indexOf("__")) != -1) {
			res.deleteCharAt(idx);
		}

		return res.toString();
	}

	public static String upravCestuANazevSouboru(String nazev, boolean prevestNaLowerCase) {
		if (HelperFunctions.isEmpty(nazev)) {
			return nazev;
		}

		String[] kusy = nazev.split("[\\\\/]");
		StringBuilder sb = new StringBuilder(nazev.length());
		for (String s : kusy) {
			s = upravNazevSouboru(s, prevestNaLowerCase);
			if (!HelperFunctions.isEmpty(s)) {
				if (sb.length() > 0) {
					sb.append("/");
				}
				sb.append(s);
			}
		}
		return sb.toString();
	}

	/**
	 * Vrati true, pokud znak je vhodny do nazvu souboru.
	 * 
	 * @param codePoint
	 * @return
	 */
	private static boolean isValidChar(int codePoint) {
		return (Character.isJavaIdentifierPart(codePoint))
				|| (ALLOWED_CHARS.indexOf(codePoint) != -1);
	}

}
