/*
 * Specializes StudentSuggestor for students of an exam term. The headings and result cap are
 * inherited, while the click call and label both add the SEMESTR value.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Dohledání studentů termínu zkoušky.
 *
 */
public class StudentTerminuSuggestor extends StudentSuggestor {

  public StudentTerminuSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
    super(bundle, clientVarName, ret);
  }

  /**
   * Calls nastavStudentaTerminu with OS_CISLO, SEMESTR and a display string.
   */
  @Override
  public void generujLinkClick(StringBuffer sb, Map student) {
    sb.append(this.clientVarName)
        .append(".nastavStudentaTerminu('")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(student.get("OS_CISLO"))))
        .append("','")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(student.get("SEMESTR"))))
        .append("','");
    // The display string is "PRIJMENI JMENO - OS_CISLO", with each part escaped separately. It
    // matches the label without its "(SEMESTR)" suffix, and a missing value appears as "null".
    sb.append(StringEscapeUtils.escapeJavaScript(String.valueOf(student.get("PRIJMENI"))))
        .append(" ")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(student.get("JMENO"))))
        .append(" - ")
        .append(StringEscapeUtils.escapeJavaScript(String.valueOf(student.get("OS_CISLO"))))
        .append("');");
  }

  @Override
  public void generujLinkText(StringBuffer sb, Map student) {
    // Unlike the parent, this label shows no titles. It ends with the semester in parentheses, as
    // in "PRIJMENI JMENO - OS_CISLO (SEMESTR)".
    sb.append(student.get("PRIJMENI")).append(" ").append(student.get("JMENO"));
    sb.append(" - ").append(student.get("OS_CISLO")).append(" (").append(student.get("SEMESTR")).append(")");
  }
}
