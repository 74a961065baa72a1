/*
 * A five-character code ending in 000 loses its last character, e.g. "12000" becomes "1200"; any
 * other code is returned unchanged.
 */
package cz.telvalio.model_mapping;

public class TypeCisSkolaDomenaMapper {
  public static String FROM_STAG_TO_KK(String skola) {
    if (skola.length() == 5 && skola.endsWith("000")) {
      return skola.substring(0, skola.length() - 1);
    } else {
      return skola;
    }
  }
}
