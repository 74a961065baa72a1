/*
 * Reuses the student suggestor's headings and row limit, but renders rows that carry a semester.
 * The click passes the number, the semester and a ready-made label to nastavStudentaTerminu. The
 * private escaping helpers are separate copies, because the parent's private ones are not visible
 * here.
 */
package cz.zcu.servlets.suggestion.suggestors;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class StudentTerminuSuggestor extends StudentSuggestor {

	public StudentTerminuSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}

	public void generujLinkClick(StringBuffer sb, Map student) {
		// The third argument is a single quoted label assembled from three escaped pieces, for
		// example 'Novak Jan - A05B0001'.
		sb.append(html(clientVarName)).append(".nastavStudentaTerminu('").append(js(student.get("OS_CISLO")))
			.append("','").append(js(student.get("SEMESTR"))).append("','");
		sb.append(js(student.get("PRIJMENI"))).append(" ").append(js(student.get("JMENO"))).append(" - ")
			.append(js(student.get("OS_CISLO"))).append("');");
	}

	public void generujLinkText(StringBuffer sb, Map student) {
		sb.append(html(student.get("PRIJMENI"))).append(" ").append(html(student.get("JMENO")));
		// Shows for example "Novak Jan - A05B0001 (ZS)". A missing SEMESTR prints as null inside
		// the parentheses.
		sb.append(" - ").append(html(student.get("OS_CISLO"))).append(" (").append(html(student.get("SEMESTR"))).append(")");
	}

	private static String js(Object value) {
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(String.valueOf(value)));
	}

	private static String html(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}
}
