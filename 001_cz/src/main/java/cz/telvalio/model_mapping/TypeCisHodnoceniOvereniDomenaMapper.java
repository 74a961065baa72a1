/*
 * Maps four digit codes to three letters: "1" and "2" both give "N", "3" gives "D" and "4" gives
 * "T"; any other key, null included, returns null.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisHodnoceniOvereniDomenaMapper {
  private static final Map<String, String> DOMENA_HODNOCENI_OVERENI_DOMENA_MAPPER =
      new HashMap<>();

  static {
    DOMENA_HODNOCENI_OVERENI_DOMENA_MAPPER.put("1", "N");
    DOMENA_HODNOCENI_OVERENI_DOMENA_MAPPER.put("2", "N");
    DOMENA_HODNOCENI_OVERENI_DOMENA_MAPPER.put("3", "D");
    DOMENA_HODNOCENI_OVERENI_DOMENA_MAPPER.put("4", "T");
  }

  public static String FROM_STAG_TO_KK(String hodnoceniOvereni) {
    return DOMENA_HODNOCENI_OVERENI_DOMENA_MAPPER.get(hodnoceniOvereni);
  }
}
