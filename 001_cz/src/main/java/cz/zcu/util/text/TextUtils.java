package cz.zcu.util.text;

import cz.zcu.util.html.HtmlEscaping;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.text.Collator;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Textové pomocné funkce
 *
 */
public abstract class TextUtils {

	public static final Locale LOCALE_CZ = new Locale("cs");
	public static final Locale LOCALE_SK = new Locale("sk");
	public static final Locale LOCALE_EN = Locale.ENGLISH;

	/**
	 * Anchored only at the start, and needs at least one dot after the @. With Matcher.find,
	 * trailing text after a valid address still matches.
	 */
	public static final String EMAIL_REGEXP = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[_A-Za-z0-9-]+)";

	public static final Collator COLLATOR_CZ = Collator.getInstance(LOCALE_CZ);
	public static final Collator COLLATOR_EN = Collator.getInstance(LOCALE_EN);
	
	/**
	 * A single-byte charset, so every character it can encode becomes exactly one byte. The index
	 * mapping in vratSpatneZnakyProKodovani relies on that.
	 */
	public static final Charset STAG_DB_CHARSET = Charset.forName("ISO-8859-2");

	private static final String URL_VALIDATION_REGEX = "\\b((https?|ftp):\\/\\/)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[A-Za-z]{2,6}\\b(\\/[-a-zA-Z0-9@:%_\\+.~#?&//=]*)*(?:\\/|\\b)";

	public static String vratSpatneZnakyProKodovaniDoStagDB(String retezec) {
		return vratSpatneZnakyProKodovani(retezec, STAG_DB_CHARSET);
	}

	
	/**
	 * Returns each character of retezec that charset cannot encode, once each and in order of
	 * first occurrence. Returns null when there is none or when anything throws, including for a
	 * null retezec.
	 */
	public static String vratSpatneZnakyProKodovani(String retezec, Charset charset) {
		final String SIGNAL_STR = "\0"; //toto je speciální znak,
		//který najdu vždy a kterej se tedy hodí škrtnout na začátku
		
		final byte SIGNAL_BYTE = 0;
		final byte[] SIGNAL_ARR = {SIGNAL_BYTE};

		StringBuilder result = new StringBuilder(2); //protože si budu myšlet, že odpovídající znaky budou v 99.9% případech náhradou za jeden nekompatibilní znak, tak dám StringBuilderu rovnou velikost 2.

		try {
			// With zeros removed from the input, a zero byte in the output can only be the
			// replacement for an unmappable character.
			retezec = StringUtils.remove(retezec, SIGNAL_STR);
			CharsetEncoder charsetEncoder = charset.newEncoder();
			charsetEncoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
			charsetEncoder.replaceWith(SIGNAL_ARR);

			ByteBuffer c = charsetEncoder.encode(CharBuffer.wrap(retezec));
			byte[] arr = c.array();

			//pruchod vystupnim polem bytu
			int supplementaryChars = 0;
			// A surrogate pair is two chars but gets one replacement byte, so the char index runs
			// ahead of the byte index by supplementaryChars. Example: "a" + U+1F600 + "b" encodes
			// to 3 bytes (a, 0, b) from 4 chars. At byte 1 chars 1–2 are taken, and byte 2 then
			// maps to char 3.
			for (int i = 0; (i + supplementaryChars) < arr.length; i++) {
				
				int idx = i + supplementaryChars;
				if (arr[i] == SIGNAL_BYTE) {
					String pricina;
					if (Character.isSupplementaryCodePoint(retezec.codePointAt(idx))) {
						pricina = retezec.substring(idx, idx + 2);
						supplementaryChars++;
					}
					else {
						pricina = retezec.substring(idx, idx + 1);
					}
					if (result.indexOf(pricina) == -1) {
						result.append(pricina); 
					}

				}
			}
			return result.length() == 0 ? null : result.toString();
		} catch (Exception e) {
			return null;
		}
	}

	
	/**
	 * The same expression as URL_VALIDATION_REGEX, compiled once; editing one string leaves the
	 * other unchanged. The scheme is optional, so any word.word ending in 2–6 letters, such as
	 * "ab.cd", becomes a link.
	 */
	private static final Pattern URL_VALIDATION_PATTERN = Pattern.compile(
			"\\b((https?|ftp):\\/\\/)?[-a-zA-Z0-9@:%._\\+~#=]{2,256}\\.[A-Za-z]{2,6}\\b(\\/[-a-zA-Z0-9@:%_\\+.~#?&//=]*)*(?:\\/|\\b)");

	public static String replaceUrlsInTextWithLinks(String text, String hrefAdditionalParams) {
		return replaceUrlsInTextWithLinks(text, hrefAdditionalParams, null, null);
	}
	
	public static String replaceUrlsInTextWithLinks(String text, String hrefAdditionalParams, Integer maxLength) {
		return replaceUrlsInTextWithLinks(text, hrefAdditionalParams, maxLength, null);
	}
	
	/**
	 * Vrátí HTML escapovaný text, ve kterém jsou výskyty url adres nahrazeny odkazy.
	 * @param text
	 * @param hrefAdditionalParams - další atributy vkládaného odkazu (může být null)
	 * @param maxLength - maximální délka textu odkazu; pokud je null, text odkazu zůstane celá adresa
	 * @param altStr - text, který se použije místo adresy, pokud její délka přesáhne maxLength; pokud je null,
	 * adresa delší než maxLength + 3 se ořízne, připojí se tečky a celá adresa se vloží do title
	 * @return
	 */
	public static String replaceUrlsInTextWithLinks(String text, String hrefAdditionalParams, Integer maxLength, String altStr) {
		// Escaping happens before matching, so the URL placed in href, title and the link text is
		// already escaped while the inserted tags are not. An empty escaped input returns ""
		// rather than null.
		String input = HtmlEscaping.escapeHtml(text);
		if (StringUtils.isEmpty(input)) {
			return "";
		}
		try {
			Matcher m = URL_VALIDATION_PATTERN.matcher(input);
			final StringBuilder sb = new StringBuilder();
			while (m.find()) {
				final String found = m.group(0);
				String popis = found;
				String tooltip = null;

				// ma oriznout?
				if ((maxLength != null) && (altStr != null)) {
					if (popis.length() > maxLength) {
						popis = altStr;
					}
				}
				// Cuts only above maxLength + 3 so the added dots never make the text longer. With
				// maxLength 20, a 22-char URL stays whole and a 30-char one becomes 20 chars plus
				// "..." (23).
				if ((maxLength != null) && (altStr == null)) {
					// uvazuje delku + 3 tecky
					if (popis.length() > maxLength + 3) {
						// v pripade, ze uz title je v hrefAdditionalParams, tak davat popisek do href se mi
						// zdalo sporne
						if (hrefAdditionalParams == null || ! hrefAdditionalParams.toLowerCase().contains("title=")) {
							tooltip = popis;
						}
						
						// kdyz musi orezavat, tak na konci dava tecky
						popis = popis.substring(0, maxLength) + "...";
					}
				}

				// appendReplacement treats $ and \ in the replacement specially. The URL character
				// classes exclude both, but if hrefAdditionalParams or altStr contains them the
				// call throws and the catch returns the escaped text without links.
				m.appendReplacement(sb, "<a"
				        + (hrefAdditionalParams != null ? " " + hrefAdditionalParams : "") + ((tooltip != null) ? (" title='" + tooltip + "' ") : "")
				        + " href=\"" + found + "\">" + popis + "</a>");
			}
			m.appendTail(sb);
			return sb.toString();
		} catch (Exception e) {
			return input;
		}
	}
	
	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	/**
	 * Funkce pro vyhodnocení, zda je zadaný text prázdný pro vyhledávací účel (to znamená pro nastavení klauzule LIKE v dotazu).
	 * Zadaný text je prázdný, pokud neobsahuje žádné znaky nebo obsahuje jen znaky % nebo _ (případně obklopené mezerami).
	 */
	public static boolean isEmptySearch(String text) {
		// After trimming, only the LIKE wildcards % and _ count as empty. " %_% " is empty; "% %"
		// is not, because the inner space stays.
		if (text == null || text.length() == 0 || text.trim().length() == 0) {
			return true;
		}
		text = text.trim();
		int len = text.length();
		for (int i=0; i<len; i++) {
			if (text.charAt(i) != '%' && text.charAt(i) != '_') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Funkce pro vyhodnocení, zda jsou zadané texty prázdné pro vyhledávací účel (to znamená pro nastavení klauzule LIKE v dotazu).
	 * Z každého zadaného textu typu String se zjistí, zda je nebo není prázdný pro vyhledávací účel (viz metoda isEmptySearch(String text)).
	 * V případě, že všechny zadané texty jsou prázdné, je prázdná i zadaná skupina textů.
	 * Má-li aspoň jeden z textů vyhledávací hodnotu, je zadaná skupina textů neprázdná.
	 */
	public static boolean isEmptySearch(String... texts) {
		// A null or empty array counts as empty, and so does a null element; one searchable text
		// makes the whole group non-empty.
		if (texts == null || texts.length == 0) {
			return true;
		}
		for (String text : texts) {
			if (!isEmptySearch(text)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Funkce pro vyhodnocení, zda jsou zadané texty prázdné pro vyhledávací účel (to znamená pro nastavení klauzule LIKE v dotazu).
	 * Z každého zadaného textu typu String se zjistí, zda je nebo není prázdný pro vyhledávací účel (viz metoda isEmptySearch(String text)).
	 * V případě, že všechny zadané texty jsou prázdné, je prázdná i zadaná skupina textů.
	 * Má-li aspoň jeden z textů vyhledávací hodnotu, je zadaná skupina textů neprázdná.
	 */
	public static boolean isEmptySearch(Collection<String> texts) {
		if (texts == null || texts.size() == 0) {
			return true;
		}
		for (String text : texts) {
			if (!isEmptySearch(text)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Funkce pro vyhodnocení, zda je zadaný text prázdný pro vyhledávací účel (to znamená pro nastavení klauzule LIKE v dotazu).
	 * Zadaný text je prázdný (po ořezání mezer), pokud neobsahuje žádné znaky nebo obsahuje jen znaky % nebo _.
	 */
	public static boolean isEmptySearchTrim(String text) {
		if (text == null || text.trim().length() == 0) {
			return true;
		}
		return isEmptySearch(text);
	}

	/**
	 * Funkce pro vyhodnocení, zda je zadaný text prázdný, tj. null, bez znaků nebo pouze z mezer.
	 */
	public static boolean isEmptyTrim(String text) {
		return (text == null || text.length() == 0 || text.trim().length() == 0);
	}

	/**
	 * Vrací zadaný zdrojový text nebo nahrazující text v případě, že zdrojový je 'prázdný'
	 * ('prázdný' = null, ''(nic), pouze mezery, ale bez nejakých nahrazovacích znaků '%', '_' apod.)
	 * @param source
	 * @param whenSourceEmpty
	 * @return
	 */
	public static String nvl(String source, String whenSourceEmpty) {
		// Unlike isEmptySearch, a source made only of "%" or "_" is returned unchanged.
		if (TextUtils.isEmptyTrim(source)) {
			return whenSourceEmpty;
		} else {
			return source;
		}
	}

}
