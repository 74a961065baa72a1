package cz.zcu.stag.commons.reports.types;

import cz.zcu.stag.commons.reports.ReportInput;

import java.io.IOException;
import java.util.Locale;

import net.sf.jasperreports.engine.JRException;

/**
 * Interface pro reporty pro STAG - ECTS
 */
public interface ECTSReports {

    /**
     * The TYP_DOC_ values are short document-type codes of the kind the typDoc parameter takes;
     * CH-LA contains a hyphen, so it cannot be derived from the constant name alone.
     */
    public static final String TYP_DOC_LA = "LA";
    public static final String TYP_DOC_CH_LA = "CH-LA";
    public static final String TYP_DOC_TOR = "TOR";
    public static final String TYP_DOC_SAF = "SAF";
    public static final String TYP_DOC_CFN = "CFN";
    public static final String TYP_DOC_POR = "POR";
    public static final String TYP_DOC_POR2 = "POR2";
    /**
     * The JASPR_ values name the reports; TOR has two of them (TOR and TOR2), and POR2 has none of
     * its own.
     */
    public static final String JASPR_TOR = "ECTS-TOR";
    public static final String JASPR_TOR2 = "ECTS-TOR2";
    public static final String JASPR_LA = "ECTS-LA";
    public static final String JASPR_CHLA = "ECTS-CHLA";
    public static final String JASPR_SAF = "ECTS-SAF";
    public static final String JASPR_CFN = "ECTS-CFN";
    /**
     * The value ends in "POF", not "POR", so code must use this constant rather than build the
     * name as "ECTS-" plus the type code.
     */
    public static final String JASPR_POR = "ECTS-POF";
    /**
     * The NAZEV_ values are English titles, one for each TYP_DOC code, including POR2.
     */
    public static final String NAZEV_TOR = "Transcript Of Records (ECTS)";
    public static final String NAZEV_LA = "Learning Agreement (ECTS)";
    public static final String NAZEV_CHLA = "Changes to original proposed study programme/learning agreement (ECTS)";
    public static final String NAZEV_SAF = "Student Application Form (ECTS)";
    public static final String NAZEV_CFN = "Confirmation (ECTS)";
    public static final String NAZEV_POR = "Proof of Recognition (ECTS)";
    public static final String NAZEV_POR2 = "Proposal of Recognition (ECTS)";

    /**
     * Vygeneruje requestovany dokument
     *
     * @param studentCode osobni cislo studenta
     * @param fakId id fakulty ucastnika vymeny
     * @param studId id studia
     * @param typDoc typ požadovaného dokumentu
     * @param lang jazyková mutace
     * @param akRok akademický rok
     * @return requestovaný dokument
     * @throws JRException
     * @throws IOException
     */
    public ReportInput getPrijezdDocument(String studentCode, String fakId, Long studId, String typDoc, Locale lang, String akRok) throws JRException, IOException;

    /**
     * Vygeneruje požadovaný dokument k výjezdu
     *
     * @param studentCode osobni cislo studenta
     * @param fakId id fakulty ucastnika vymeny
     * @param studId id studia
     * @param lang jazyková mutace
     * @param typDoc typ požadovaného dokumentu
     * @return requestovaný dokument
     * @throws JRException
     * @throws IOException
     */
    public ReportInput getVyjezdDocument(String studentCode, String fakId, Long studId, Locale lang, String typDoc) throws JRException, IOException;
}
