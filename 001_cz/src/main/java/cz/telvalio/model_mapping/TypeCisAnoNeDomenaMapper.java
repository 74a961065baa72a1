/*
 * Accepts only "A" and "N" and returns each unchanged; any other string, lowercase forms included,
 * and null map to null.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisAnoNeDomenaMapper {
  private static final Map<String, String> DOMENA_ANO_NE_MAPPER = new HashMap<>();

  static {
    DOMENA_ANO_NE_MAPPER.put("A", "A");
    DOMENA_ANO_NE_MAPPER.put("N", "N");
  }

  public static String FROM_STAG_TO_KK(String anoNe) {
    return DOMENA_ANO_NE_MAPPER.get(anoNe);
  }
}
