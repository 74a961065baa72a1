/*
 * Passes the one accepted code "A" through unchanged; any other input, null included, gets null
 * from the map lookup.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisAnoDomenaMapper {
  private static final Map<String, String> DOMENA_ANO_MAPPER = new HashMap<>();

  static {
    DOMENA_ANO_MAPPER.put("A", "A");
  }

  public static String FROM_STAG_TO_KK(String ano) {
    return DOMENA_ANO_MAPPER.get(ano);
  }
}
