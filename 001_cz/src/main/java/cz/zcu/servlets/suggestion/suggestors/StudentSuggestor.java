/*
 * Supplies the student variant of Suggestor: localized headings, the student cap, and per-row
 * onclick and label text, which Suggestor HTML-escapes inside each list item.
 * StudentTerminuSuggestor extends this class, reusing its headings and cap and replacing both
 * generators.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Dohledání studenta.
 *
 */
public class StudentSuggestor extends Suggestor {

  public StudentSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniStudentu");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniStudentuHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_STUDENT;
  }

  /**
   * Passes only OS_CISLO and PRIJMENI. JMENO and the titles appear in the label but are not handed
   * to nastavStudenta.
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map student) {
    sb.append(this.clientVarName)
        .append(".nastavStudenta('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(student.get("OS_CISLO"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(student.get("PRIJMENI"))))
        .append("');");
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map student) {
    sb.append(student.get("PRIJMENI")).append(" ").append(student.get("JMENO"));
    // The casts require TITUL_PRED and TITUL_ZA to be String or null. isBlank treats null, empty
    // and whitespace-only values as absent, so a row with only TITUL_ZA gives "PRIJMENI JMENO,
    // TITUL_ZA - OS_CISLO".
    if (!StringUtils.isBlank((String) student.get("TITUL_PRED"))) sb.append(", ").append(student.get("TITUL_PRED"));
    if (!StringUtils.isBlank((String) student.get("TITUL_ZA"))) sb.append(", ").append(student.get("TITUL_ZA"));
    sb.append(" - ").append(student.get("OS_CISLO"));
  }
}
