/*
 * Provides the study-field variant of Suggestor: localized heading keys, the field cap from
 * SuggestionManager, and per-row onclick and label text. The generated call hands CISOBORU and
 * PK_OBORIDNO back to the client object named by clientVarName. The label shows NAZEV, TYP and
 * FORMA, and Suggestor HTML-escapes both strings when it builds each list item.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání oboru.
 *
 */
public class OborSuggestor extends Suggestor {

  public OborSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniObor");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniOborHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_OBOR;
  }

  /**
   * Each value passes through String.valueOf before escaping, so a missing key is sent as the
   * literal text "null".
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map obor) {
    sb.append(this.clientVarName)
        .append(".nastavObor('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(obor.get("CISOBORU"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(obor.get("PK_OBORIDNO"))))
        .append("');");
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map obor) {
    sb.append(obor.get("NAZEV")).append(", ").append(obor.get("TYP")).append(", ").append(obor.get("FORMA"));
  }
}
