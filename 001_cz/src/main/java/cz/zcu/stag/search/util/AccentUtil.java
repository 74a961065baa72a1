/*
 * Replaces accented characters with plain letters. stripAccents uses a fixed lookup table over a
 * set of code points. stripAccentsSafe delegates to Commons Lang, which decomposes the string and
 * drops combining marks for any character.
 */
package cz.zcu.stag.search.util;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class AccentUtil {
  private static final int[] ACCENTED_CHARS = new int[]{225, 269, 271, 233, 283, 237, 328, 243, 345, 353, 357, 250, 367, 253, 382};
  private static final char[] CHARS;
  // Kód nejnižšího znaku s diakritikou, CHARS je indexováno od něj
  private static final int MIN;

  static {
    // The table spans from the smallest to the largest listed code point, here 225 to 382, so size
    // 157 gives 158 slots; slots for code points not in the list stay 0.
    int max = Arrays.stream(ACCENTED_CHARS).max().orElse(0);
    int min = Arrays.stream(ACCENTED_CHARS).min().orElse(0);
    int size = max - min;

    MIN = min;
    CHARS = new char[size + 1];

    Arrays.fill(CHARS, (char) 0);
    CHARS[225 - min] = 'a';
    CHARS[269 - min] = 'c';
    CHARS[271 - min] = 'd';
    CHARS[233 - min] = 'e';
    CHARS[283 - min] = 'e';
    CHARS[237 - min] = 'i';
    CHARS[328 - min] = 'n';
    CHARS[243 - min] = 'o';
    CHARS[345 - min] = 'r';
    CHARS[353 - min] = 's';
    CHARS[357 - min] = 't';
    CHARS[250 - min] = 'u';
    CHARS[367 - min] = 'u';
    CHARS[253 - min] = 'y';
    CHARS[382 - min] = 'z';
  }

  private static char stripAccent(char c) {
    // Characters outside the table range, such as ASCII letters below 225, are returned unchanged.
    if (c < MIN || c - MIN >= CHARS.length) {
      return c;
    }

    char newC = CHARS[c - MIN];

    // A 0 slot means the code point has no mapping, so the character is kept as it is.
    if (newC == 0) {
      return c;
    }

    return newC;
  }

  public static String stripAccents(String s) {
    char[] chars = new char[s.length()];

    for (int i = 0; i < s.length(); i++) {
      chars[i] = stripAccent(s.charAt(i));
    }

    return new String(chars);
  }

  public static String stripAccentsSafe(String s) {
    return StringUtils.stripAccents(s);
  }
}
