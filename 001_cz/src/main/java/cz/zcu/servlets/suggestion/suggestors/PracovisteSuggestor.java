/*
 * Supplies the workplace variant of Suggestor with its headings, its result cap, and a per-row
 * onclick call and link label. Selecting a row invokes nastavKatedru on the client object with ZKR
 * and CISLO_PRAC, both JavaScript-escaped. Suggestor then HTML-escapes the whole call for the
 * onclick attribute.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání pracoviště.
 *
 */
public class PracovisteSuggestor extends Suggestor {

  public PracovisteSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniPracovist");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniPracovistHeading");
  }

  /**
   * The cap only decides whether Suggestor shows the partial-result warning; generateBody still
   * lists every row.
   */
  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_PRACOVISTE;
  }

  @Override
  public void generujLinkClick(StringBuffer sb, Map pracoviste) {
    sb.append(this.clientVarName)
        .append(".nastavKatedru('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(pracoviste.get("ZKR"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(pracoviste.get("CISLO_PRAC"))))
        .append("');");
  }

  /**
   * Gives "ZKR, NAZEV". Values go in unescaped here because Suggestor escapes the finished text
   * for HTML.
   */
  @Override
  public void generujLinkText(StringBuffer sb, Map pracoviste) {
    sb.append(pracoviste.get("ZKR")).append(", ").append(pracoviste.get("NAZEV"));
  }
}
