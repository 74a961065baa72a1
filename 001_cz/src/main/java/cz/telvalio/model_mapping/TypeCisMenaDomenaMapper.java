/*
 * Accepts only EUR, CZK and USD and returns each unchanged; any other string, lowercase forms
 * included, or null gives null.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisMenaDomenaMapper {
  private static final Map<String, String> DOMENA_MENA_MAPPER = new HashMap<>();

  static {
    DOMENA_MENA_MAPPER.put("EUR", "EUR");
    DOMENA_MENA_MAPPER.put("CZK", "CZK");
    DOMENA_MENA_MAPPER.put("USD", "USD");
  }

  public static String FROM_STAG_TO_KK(String mena) {
    return DOMENA_MENA_MAPPER.get(mena);
  }
}
