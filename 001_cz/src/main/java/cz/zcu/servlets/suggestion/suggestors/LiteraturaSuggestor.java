/*
 * Supplies the literature lookup's parts for the shared Suggestor flow: header texts come from the
 * resource bundle, the result cap from SuggestionManager, and each result row (a map of column
 * values) is written into a StringBuffer as a client-side call and as display text.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.database.NullUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.simple.JSONObject;

public class LiteraturaSuggestor extends Suggestor {

  public LiteraturaSuggestor(ResourceInfo bundle, String clientVarName,
    List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniLiteratury");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniLiteraturyHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_LITERATURA;
  }

  @Override
  public void generujLinkClick(StringBuffer sb, Map literatura) {
    // The whole row map becomes one JSON object, HTML-escaped so the call can sit inside an HTML
    // attribute; the client object then gets every column, not just the shown ones.
    sb.append(clientVarName).append(".nastavLiteraturu(").append(
      StringEscapeUtils.escapeHtml(new JSONObject(literatura).toString()
        )).append(");");
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map literatura) {
    sb.append(literatura.get("AUTOR")).append(": ").append(literatura.get(
      "NAZEV")).append(". ").append(
      NullUtils.NVL(literatura.get("MISTO_VYDANI"), ""));
    // A comma goes in only when both place and year exist: "Praha" and 2001 give "Praha, 2001",
    // only a year gives "2001", and neither leaves the text ending at ". ".
    if ((literatura.get("ROK_VYDANI") != null)
      && (literatura.get("MISTO_VYDANI") != null)) {
      sb.append(", ");
    }
    sb.append(NullUtils.NVL(literatura.get("ROK_VYDANI"), ""));
  }
}
