/*
 * Fills in the room variant of Suggestor: localized headings, the room cap, and a per-row onclick
 * call and label built from a row map keyed by column-style names. Suggestor.generateBody calls
 * generujLinkClick and generujLinkText for every row and HTML-escapes both results before writing
 * the list item.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání místnosti.
 *
 */
public class MistnostSuggestor extends Suggestor {

  public MistnostSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniMistnosti");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniMistnostiHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_MISTNOST;
  }

  /**
   * The third argument joins building and room with no separator, so ZKR_BUDOVY "UC" and
   * CISLO_MIST "101" give 'UC101'. KAPACITA is appended without quotes or escaping, so it reaches
   * the call as a bare JavaScript value.
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map mistnost) {
    sb.append(this.clientVarName)
        .append(".nastavMistnost('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(mistnost.get("ZKR_BUDOVY"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(mistnost.get("CISLO_MIST"))))
        .append("', '")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(mistnost.get("ZKR_BUDOVY"))))
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(mistnost.get("CISLO_MIST"))))
        .append("', ")
        .append(mistnost.get("KAPACITA"))
        .append(");");
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map mistnost) {
    sb.append(mistnost.get("ZKR_BUDOVY"))
        .append("-")
        .append(mistnost.get("CISLO_MIST"))
        .append(" ")
        .append(mistnost.get("TYP"))
        .append(", ")
        .append(mistnost.get("KAPACITA"));
    // Unless SPOL_FOND equals "A" (a missing value also counts as not equal), PRAC_ZKR is added in
    // parentheses, giving for example "UC-101 TYP, 30 (PRAC_ZKR)".
    if (!"A".equals(mistnost.get("SPOL_FOND")))
      sb.append(" (").append(mistnost.get("PRAC_ZKR")).append(")");
  }
}
