/*
 * Returns the given value unchanged, null included, with no checks.
 */
package cz.telvalio.model_mapping;

public class TypeCisEqfDomenaMapper {
  public static String FROM_STAG_TO_KK(String eqf) {
    return eqf;
  }
}
