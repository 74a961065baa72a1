/*
 * Supplies the teacher lookup's parts for the shared Suggestor flow: header texts come from the
 * resource bundle, the result cap from SuggestionManager, and each result row map is written into
 * a StringBuffer as a JavaScript call that passes quoted values to the client object and as a
 * plain display line.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.database.NullUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class UcitelSuggestor extends Suggestor{

  public UcitelSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniUcitele");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniUciteleHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_UCITEL;
  }

  @Override
  public void generujLinkClick(StringBuffer sb, Map ucitel) {
    // The call gets three quoted arguments: the id, the surname, and a label of surname, first
    // name, any titles and department abbreviation, such as "Surname, Name, Title - ABC"; titles
    // here are skipped only when null.
    sb.append(clientVarName).append(".nastavUcitele('").append(
      jsArg(ucitel.get("UCITIDNO"))).append("','").append(
      jsArg(ucitel.get("PRIJMENI"))).append("', '").append(
      jsArg(ucitel.get("PRIJMENI"))).append(", ").append(
      jsArg(ucitel.get("JMENO"))
    ).append(
      ucitel.get("TITUL_PRED") != null
        ? ", " + jsArg(ucitel.get("TITUL_PRED")) : ""
    ).append(
      ucitel.get("TITUL_ZA") != null
        ? ", " + jsArg(ucitel.get("TITUL_ZA")) : ""
    ).append(" - ").append(jsArg(ucitel.get("PRAC_ZKR"))).append("');");
  }

  /**
   * JavaScript escaping comes first and HTML escaping second, because the browser decodes the
   * attribute's entities before the script parser sees the backslash escapes.
   */
  private static String jsArg(Object value) {
    return StringEscapeUtils.escapeHtml(
      StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map ucitel) {
    sb.append(ucitel.get("PRIJMENI")).append(", ").append(ucitel.get("JMENO"));
    // Unlike the click label, blank or whitespace-only titles are skipped here too; the cast needs
    // these values to be String or null, or it throws ClassCastException.
    if (!StringUtils.isBlank((String)ucitel.get("TITUL_PRED"))) {
      sb.append(", ").append(ucitel.get("TITUL_PRED"));
    }

    if (!StringUtils.isBlank((String)ucitel.get("TITUL_ZA"))) {
      sb.append(", ").append(ucitel.get("TITUL_ZA"));
    }

    // Missing workplace parts become empty strings but keep their separating spaces, so a row with
    // only PRAC_ZKR "ABC" ends in " - ABC" followed by two spaces.
    sb.append(" - ").append(NullUtils.NVL(ucitel.get("PRAC_ZKR"), ""))
        .append(" ").append(NullUtils.NVL(ucitel.get("DALSI_PRAC"), ""))
        .append(" ").append(NullUtils.NVL(ucitel.get("PRACOVISTE_JINE"), ""));
  }

}
