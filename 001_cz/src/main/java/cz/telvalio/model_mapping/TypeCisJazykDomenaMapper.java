package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisJazykDomenaMapper {
  private static final Map<String, String> DOMENA_JAZYK_MAPPER = new HashMap<>();

  static {
    DOMENA_JAZYK_MAPPER.put("CS", "cze");
    DOMENA_JAZYK_MAPPER.put("EN", "eng");
    DOMENA_JAZYK_MAPPER.put("SK", "slo");
    DOMENA_JAZYK_MAPPER.put("FR", "fre");
    DOMENA_JAZYK_MAPPER.put("DE", "ger");
    DOMENA_JAZYK_MAPPER.put("NL", "dut");
    DOMENA_JAZYK_MAPPER.put("IT", "ita");
    DOMENA_JAZYK_MAPPER.put("PL", "pol");
    DOMENA_JAZYK_MAPPER.put("RU", "rus");
  }

  /**
   * Maps a two-letter ISO 639-1 code, in any case, to the three-letter code of TypeCisJazyk, so
   * "cs" becomes "cze". Other languages and null map to null.
   */
  public static String FROM_639_1_TO_639_3(String jazyk) {
    return jazyk == null ? null : DOMENA_JAZYK_MAPPER.get(jazyk.trim().toUpperCase());
  }
}
