/*
 * Supplies the pre-enrolment group variant of Suggestor: its headings, its cap, and per-row
 * onclick and label text that Suggestor HTML-escapes and wraps in list items.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání předzápisového kroužku.
 *
 */
public class PredzapisovyKrouzekSuggestor extends Suggestor {

  public PredzapisovyKrouzekSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniKrouzku");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniKrouzkuHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_KROUZEK;
  }

  /**
   * Only KOD is sent to nastavPredzKrouzek. POPIS is used solely in the label "KOD: POPIS", so two
   * rows with the same KOD select the same value.
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map krouzek) {
    sb.append(this.clientVarName)
        .append(".nastavPredzKrouzek('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(krouzek.get("KOD"))))
        .append("');");
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map krouzek) {
    sb.append(krouzek.get("KOD")).append(": ").append(krouzek.get("POPIS"));
  }
}
