/*
 * Collapses fourteen single-character codes into four results by map lookup: 1, 7, 8, 9, A and C
 * give PP; 2 to 6 and B give UZ; D gives KV; E gives ZK. The lookup is case-sensitive, so "a" or
 * any unlisted key returns null, and a result cannot be mapped back to a single input.
 */
package cz.telvalio.model_mapping;

import java.util.HashMap;
import java.util.Map;

public class TypeCisHodnoceniDomenaMapper {
  private static final Map<String, String> DOMENA_HODNOCENI_MAPPER = new HashMap<>();

  static {
    DOMENA_HODNOCENI_MAPPER.put("1", "PP");
    DOMENA_HODNOCENI_MAPPER.put("2", "UZ");
    DOMENA_HODNOCENI_MAPPER.put("3", "UZ");
    DOMENA_HODNOCENI_MAPPER.put("4", "UZ");
    DOMENA_HODNOCENI_MAPPER.put("5", "UZ");
    DOMENA_HODNOCENI_MAPPER.put("6", "UZ");
    DOMENA_HODNOCENI_MAPPER.put("7", "PP");
    DOMENA_HODNOCENI_MAPPER.put("8", "PP");
    DOMENA_HODNOCENI_MAPPER.put("9", "PP");
    DOMENA_HODNOCENI_MAPPER.put("A", "PP");
    DOMENA_HODNOCENI_MAPPER.put("B", "UZ");
    DOMENA_HODNOCENI_MAPPER.put("C", "PP");
    DOMENA_HODNOCENI_MAPPER.put("D", "KV");
    DOMENA_HODNOCENI_MAPPER.put("E", "ZK");
  }

  public static String FROM_STAG_TO_KK(String hodnoceni) {
    return DOMENA_HODNOCENI_MAPPER.get(hodnoceni);
  }
}
