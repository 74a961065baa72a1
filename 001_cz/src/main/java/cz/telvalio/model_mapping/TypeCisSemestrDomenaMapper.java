/*
 * Passes "LS" and "ZS" through unchanged; any other value, null included, maps to null.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisSemestrDomenaMapper {
  private static final Map<String, String> DOMENA_ANO_NE_MAPPER = new HashMap<>();

  static {
    DOMENA_ANO_NE_MAPPER.put("LS", "LS");
    DOMENA_ANO_NE_MAPPER.put("ZS", "ZS");
  }

  public static String FROM_STAG_TO_KK(String semestr) {
    return DOMENA_ANO_NE_MAPPER.get(semestr);
  }
}
