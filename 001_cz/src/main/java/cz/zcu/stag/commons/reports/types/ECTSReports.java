/*
 * Declares constants and factory methods for documents about a student in the ERASMUS programme.
 * The constants are short document-type codes, report identifiers and English document titles.
 * Each method returns a ReportInput for the document chosen by typDocumentu: one is keyed by
 * FK_oproj_os and kodPracoviste, the other by FK_osoby.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.stag.commons.reports.ReportInput;

import java.io.IOException;
import java.util.Locale;

import net.sf.jasperreports.engine.JRException;

/**
 * Dokumenty o studentovi v rámci programu ERASMUS.
 */
public interface ECTSReports {

	/**
	 * Document-type codes, the kind of value the methods below accept as typDocumentu.
	 */
	public static final String TYP_DOC_LA = "LA";
	public static final String TYP_DOC_CH_LA = "CH-LA";
	public static final String TYP_DOC_TOR = "TOR";
	public static final String TYP_DOC_SAF = "SAF";
	public static final String TYP_DOC_CFN = "CFN";
	public static final String TYP_DOC_POR = "POR";
	public static final String TYP_DOC_POR2 = "POR2";
	
	public static final String JASPR_TOR = "ECTS-TOR";
	public static final String JASPR_TOR2 = "ECTS-TOR2";
	public static final String JASPR_LA = "ECTS-LA";
	public static final String JASPR_CHLA = "ECTS-CHLA";
	public static final String JASPR_SAF = "ECTS-SAF";
	public static final String JASPR_CFN = "ECTS-CFN";
	public static final String JASPR_POR = "ECTS-POF";
		
	public static final String NAZEV_TOR = "Transcript of Records (ECTS)";
	public static final String NAZEV_LA = "Learning Agreement (ECTS)";
	public static final String NAZEV_CHLA = "Changes to original proposed study programme/learning agreement (ECTS)";
	public static final String NAZEV_SAF = "Student Application Form (ECTS)";
	public static final String NAZEV_CFN = "Confirmation (ECTS)";
	public static final String NAZEV_POR = "The Sending Institution\u2019s Transcript of Records (ECTS)";
	public static final String NAZEV_POR2 = "Proposal of Recognition (ECTS)";

	/**
	 * Both methods declare JRException and IOException, so callers must handle report-engine and
	 * I/O failures when the document is built.
	 */
	public ReportInput getPrijezdDocument(String FK_oproj_os, String typDocumentu, Long idPrihlasky, String kodPracoviste, Locale l, String katalogAktualni) throws JRException, IOException;
	public ReportInput getVyjezdDocument(String FK_osoby, String typDocumentu, Long idPrihlasky, Locale l, String katalogAktualni) throws JRException, IOException;

}
