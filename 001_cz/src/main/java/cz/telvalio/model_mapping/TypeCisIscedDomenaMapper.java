/*
 * Left-pads with zeros to four characters, e.g. "12" becomes "0012"; null stays null.
 */
package cz.telvalio.model_mapping;

import org.apache.commons.lang3.StringUtils;

public class TypeCisIscedDomenaMapper {
  public static String FROM_STAG_TO_KK(String IscedF) {
    return StringUtils.leftPad(IscedF, 4, "0");
  }
}
