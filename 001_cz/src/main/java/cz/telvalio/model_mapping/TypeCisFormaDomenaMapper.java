/*
 * Translates a single-letter code: "D" becomes "DS", "P" and "K" stay as they are, and any other
 * input returns null.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisFormaDomenaMapper {
  private static final Map<String, String> DOMENA_TYP_FORMA_MAPPER = new HashMap<>();

  static {
    DOMENA_TYP_FORMA_MAPPER.put("D", "DS");
    DOMENA_TYP_FORMA_MAPPER.put("P", "P");
    DOMENA_TYP_FORMA_MAPPER.put("K", "K");
  }

  public static String FROM_STAG_TO_KK(String formaStudia) {
    return DOMENA_TYP_FORMA_MAPPER.get(formaStudia);
  }
}
