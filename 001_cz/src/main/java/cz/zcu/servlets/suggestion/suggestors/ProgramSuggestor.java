/*
 * Supplies the study-programme variant of Suggestor: localized headings, the programme cap, and
 * for each row map a nastavProgram call plus a label. Suggestor.generateBody invokes both
 * generators per row and HTML-escapes their output, so only JavaScript escaping happens here.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.servlets.suggestion.SuggestionManager;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání studijního programu.
 *
 */
public class ProgramSuggestor extends Suggestor {

  public ProgramSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  @Override
  public String getSuggestorHeader() {
    return bundle.getString("naseptavac.dohledaniProgramu");
  }

  @Override
  public String getResultTableHeader() {
    return bundle.getString("naseptavac.dohledaniProgramuHeading");
  }

  @Override
  public int getMaxResultSize() {
    return SuggestionManager.MAX_RESULT_SIZE_PROGRAM;
  }

  /**
   * Sends KODSP_I and PK_STPRIDNO. String.valueOf turns a missing key into the text "null" before
   * escaping.
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map program) {
    sb.append(this.clientVarName)
        .append(".nastavProgram('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(program.get("KODSP_I"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(program.get("PK_STPRIDNO"))))
        .append("');");
  }

  /**
   * KODSP_I closes the label after NAZEV, TYP and FORMA, so the code shown in the list is the
   * first argument of the click call.
   */
  @Override
  public void generujLinkText(StringBuffer sb, Map program) {
    sb.append(program.get("NAZEV"))
        .append(", ")
        .append(program.get("TYP"))
        .append(", ")
        .append(program.get("FORMA"))
        .append(" - ")
        .append(program.get("KODSP_I"));
  }
}
