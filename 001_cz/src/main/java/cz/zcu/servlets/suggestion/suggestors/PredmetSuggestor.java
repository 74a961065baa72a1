/*
 * Supplies the course variant of Suggestor: localized headings, the course cap, and for each row
 * map a nastavPredmet call and a readable label. Suggestor.generateHTML drives these methods,
 * calling both generators once per row and HTML-escaping what they append.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání předmětu.
 *
 */
public class PredmetSuggestor extends Suggestor {

  public PredmetSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniPredmetu");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniPredmetuHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_PREDMET;
  }

  /**
   * Passes PRAC_ZKR, ZKR_PREDM and NAZEV as three single-quoted strings. escapeJavaScript keeps an
   * apostrophe in a course name from closing the string early.
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map predmet) {
    sb.append(this.clientVarName)
        .append(".nastavPredmet('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(predmet.get("PRAC_ZKR"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(predmet.get("ZKR_PREDM"))))
        .append("', '")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(predmet.get("NAZEV"))))
        .append("');");
  }

  /**
   * Gives "PRAC_ZKR/ZKR_PREDM, NAZEV", which shows the same three values the click call sends.
   */
  @Override
  public void generujLinkText(StringBuffer sb, Map predmet) {
    sb.append(predmet.get("PRAC_ZKR"))
        .append("/")
        .append(predmet.get("ZKR_PREDM"))
        .append(", ")
        .append(predmet.get("NAZEV"));
  }
}
