/*
 * Supplies the building-specific pieces that the abstract Suggestor assembles into the suggestion
 * popup: localized headings, the display cap, and, for each result row, an onclick call and a link
 * label. Suggestor.generateBody calls both generators on every row map and then HTML-escapes their
 * output, so these methods only need to escape for JavaScript.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání budovy.
 *
 */
public class BudovaSuggestor extends Suggestor {

  public BudovaSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniBudovy");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniBudovyHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_BUDOVA;
  }

  /**
   * Emits clientVar.nastavBudova('ZKR','ADR','LOKALITA'). A missing LOKALITA is sent as an empty
   * string instead of the text "null" that String.valueOf would produce.
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map budova) {
    sb.append(this.clientVarName)
        .append(".nastavBudova('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(budova.get("ZKR"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(budova.get("ADR"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(budova.get("LOKALITA") == null? "" : budova.get("LOKALITA"))))
        .append("');");
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map budova) {
    sb.append(budova.get("ZKR")).append(" - ").append(budova.get("ADR"));
  }
}
