/*
 * Checks a code against the four letters H, D, T and M and returns it unchanged; anything else,
 * such as "h" or "W", yields null.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisDelkaDomenaMapper {
  private static final Map<String, String> DOMENA_DELKA_MAPPER = new HashMap<>();

  static {
    DOMENA_DELKA_MAPPER.put("H", "H");
    DOMENA_DELKA_MAPPER.put("D", "D");
    DOMENA_DELKA_MAPPER.put("T", "T");
    DOMENA_DELKA_MAPPER.put("M", "M");
  }

  public static String FROM_STAG_TO_KK(String delka) {
    return DOMENA_DELKA_MAPPER.get(delka);
  }
}
