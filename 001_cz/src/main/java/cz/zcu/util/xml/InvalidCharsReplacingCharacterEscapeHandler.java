package cz.zcu.util.xml;

import java.io.IOException;
import java.io.Writer;

import com.sun.xml.bind.marshaller.CharacterEscapeHandler;
import com.sun.xml.bind.marshaller.MinimumEscapeHandler;

/**
 * Escapovani znaku pro JAXB marshaller, ktere navic nahrazuje znaky v XML 1.0 nepovolene (ridici znaky,
 * osamocene surrogaty, U+FFFE, U+FFFF) znakem {@link #REPLACEMENT_CHAR}.
 */
public class InvalidCharsReplacingCharacterEscapeHandler implements CharacterEscapeHandler {

	public static final char REPLACEMENT_CHAR = '?';

	private static final InvalidCharsReplacingCharacterEscapeHandler INSTANCE = new InvalidCharsReplacingCharacterEscapeHandler();

	public static InvalidCharsReplacingCharacterEscapeHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Nahradi v poli (na miste) znaky, ktere nejsou v XML 1.0 povoleny.
	 *
	 * @param chars znaky; null se ignoruje
	 */
	public static void replaceInvalidChars(char[] chars) {
		if (chars != null) {
			replaceInvalidChars(chars, 0, chars.length);
		}
	}

	/**
	 * Nahradi v casti pole (na miste) znaky, ktere nejsou v XML 1.0 povoleny.
	 */
	public static void replaceInvalidChars(char[] chars, int start, int length) {
		int end = start + length;
		for (int i = start; i < end; i++) {
			char c = chars[i];
			if (Character.isHighSurrogate(c)) {
				if (i + 1 < end && Character.isLowSurrogate(chars[i + 1])) {
					i++; // platny par
				} else {
					chars[i] = REPLACEMENT_CHAR;
				}
			} else if (Character.isLowSurrogate(c)) {
				chars[i] = REPLACEMENT_CHAR;
			} else if (!isValidXmlChar(c)) {
				chars[i] = REPLACEMENT_CHAR;
			}
		}
	}

	private static boolean isValidXmlChar(char c) {
		return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
	}

	@Override
	public void escape(char[] ch, int start, int length, boolean isAttVal, Writer out) throws IOException {
		char[] copy = new char[length];
		System.arraycopy(ch, start, copy, 0, length);
		replaceInvalidChars(copy);
		MinimumEscapeHandler.theInstance.escape(copy, 0, length, isAttVal, out);
	}
}
