package cz.zcu.validationserver.client.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Encoding and decoding of URL parameters (application/x-www-form-urlencoded) in UTF-8.
 */
public class UrlUTF8Encoder {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private UrlUTF8Encoder() {
	}

	/**
	 * Encodes a string: letters, digits and "-_.!~*'()" stay, a space becomes '+', every other character becomes
	 * %XX escapes of its UTF-8 bytes.
	 *
	 * @param s the string (null gives null)
	 * @return the encoded string
	 */
	public static String encode(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length() + 16);
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		for (byte b : bytes) {
			int c = b & 0xff;
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-_.!~*'()".indexOf(c) >= 0) {
				sb.append((char) c);
			} else if (c == ' ') {
				sb.append('+');
			} else {
				sb.append('%').append(HEX[c >> 4]).append(HEX[c & 0x0f]);
			}
		}
		return sb.toString();
	}

	/**
	 * Decodes a string encoded by {@link #encode(String)}: '+' becomes a space and %XX escapes are read as UTF-8
	 * bytes. A malformed escape is kept as it is.
	 *
	 * @param s the encoded string (null gives null)
	 * @return the decoded string
	 */
	public static String unescape(String s) {
		if (s == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(s.length());
		int len = s.length();
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			if (c == '+') {
				bytes.write(' ');
			} else if (c == '%' && i + 2 < len && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				bytes.write((Character.digit(s.charAt(i + 1), 16) << 4) | Character.digit(s.charAt(i + 2), 16));
				i += 2;
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				if (Character.isHighSurrogate(c) && i + 1 < len) {
					b = s.substring(i, i + 2).getBytes(StandardCharsets.UTF_8);
					i++;
				}
				bytes.write(b, 0, b.length);
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
