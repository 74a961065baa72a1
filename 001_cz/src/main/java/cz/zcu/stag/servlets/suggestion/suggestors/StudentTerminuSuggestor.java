/*
 * Adapts the student lookup for sign-up to exams and other terms. It keeps StudentSuggestor's
 * headers and row limit but replaces the click script and text so that each row carries SEMESTR.
 */
package cz.zcu.stag.servlets.suggestion.suggestors;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Student pro přihlašování ke zkoušce a dalším terminům
 * 
 */

public class StudentTerminuSuggestor extends StudentSuggestor {

	public StudentTerminuSuggestor(ResourceInfo bundle, String clientVarName, List ret) {
		super(bundle, clientVarName, ret);
	}


	/**
	 * Sends three quoted arguments: OS_CISLO, SEMESTR and a ready label, for example
	 * 'X123','S1','Surname Given - X123'.
	 */
	public void generujLinkClick(StringBuilder sb, Map student) {
		sb.append(clientVarName).append(".nastavStudentaTerminu('").append(escJs(student.get("OS_CISLO"))).append("','")
			.append(escJs(student.get("SEMESTR"))).append("','");
		// The casts require PRIJMENI and JMENO to be String or null. Each part is escaped
		// separately before the fixed separators are added.
		sb.append(escJs((String)student.get("PRIJMENI"))).append(" ").append(escJs((String)student.get("JMENO")))
			.append(" - ").append(escJs(student.get("OS_CISLO"))).append("');");
	}

	/**
	 * The parent's escJs is private, so this class carries its own copy.
	 */
	private static String escJs(Object value) {
		return StringEscapeUtils.escapeEcmaScript(String.valueOf(value));
	}

	public void generujLinkText(StringBuilder sb, Map student) {
		sb.append(student.get("PRIJMENI")).append(" ").append(student.get("JMENO"));
		// Text reads "PRIJMENI JMENO - OS_CISLO (SEMESTR)".
		sb.append(" - ").append(student.get("OS_CISLO")).append(" (").append(student.get("SEMESTR")).append(")");
	}

}
