/*
 * Stand-in for the database procedure PR_SPIS_PODACI_DENIK_BAZAL of the IS/STAG Oracle database (PL/SQL,
 * not to be had here) as an H2 Java procedure, created by the web application's
 * db/areas/documents-schema.sql (CREATE FORCE ALIAS PR_SPIS_PODACI_DENIK_BAZAL FOR this class). It registers a
 * document in the mail register PODACI_DENIK and hands back its numbers, as VlozDoDenikuStoredProcedure
 * (SpisovkaDAOImpl.vlozDoPodacihoDeniku) calls it. The H2 server that runs it needs this class on its class
 * path (the stag-core jar).
 */
package oracle.plsql;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.Year;

import org.h2.tools.SimpleResultSet;

public final class PrSpisPodaciDenikBazal {

	private PrSpisPodaciDenikBazal() {
	}

	/**
	 * pr_spis_podaci_denik_bazal(par_tydoidno, par_os_cislo, par_uchazec_idno_prrw, par_uchazec_idno_prri,
	 * p_cislo_jednaci OUT, p_cislo_pisemnosti OUT, p_cislo_vypraveni OUT, p_podeidno OUT, p_zpusob_odeslani,
	 * p_zpusob_odeslani_cizina, p_pdf_do_ess, p_vec, p_doklad_idno, p_podeidno_predchozi, p_podeidno_souvisejici):
	 * a new item of the mail register for the student or the applicant, of a document type of
	 * SPIS_TYPY_DOKUMENTU (its subject and way of sending where the call gives none, its case file name, class and
	 * way of settling), in the student's case file (STUDENTI.CISLO_SPISU). The reference number is the
	 * university's code (code list ORGANIZACE, its first item) / the item's number / the year; the document
	 * number PIS-n; the dispatch number VYP-n only for a document that is sent (a way of sending; the way abroad is not
	 * kept). An unknown
	 * document type (ORA-20001) and an item without a student or applicant (ORA-20002) are refused. H2 passes
	 * the OUT values on as the columns of the same position in the returned row.
	 */
	public static ResultSet vlozDoDeniku(Connection c, Long tydoIdno, String osCislo, Long uchazecIdnoPrrw, Long uchazecIdnoPrri,
			String cisloJednaciOut, String cisloPisemnostiOut, String cisloVypraveniOut, BigDecimal podeIdnoOut,
			String zpusobOdeslani, String zpusobOdeslaniCizina, String pdfDoEss, String vec, Long dokladIdno,
			Long podeIdnoPredchozi, Long podeIdnoSouvisejici) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("PAR_TYDOIDNO", Types.NUMERIC, 10, 0);
		rs.addColumn("PAR_OS_CISLO", Types.VARCHAR, 20, 0);
		rs.addColumn("PAR_UCHAZEC_IDNO_PRRW", Types.NUMERIC, 10, 0);
		rs.addColumn("PAR_UCHAZEC_IDNO_PRRI", Types.NUMERIC, 10, 0);
		rs.addColumn("P_CISLO_JEDNACI", Types.VARCHAR, 50, 0);
		rs.addColumn("P_CISLO_PISEMNOSTI", Types.VARCHAR, 50, 0);
		rs.addColumn("P_CISLO_VYPRAVENI", Types.VARCHAR, 50, 0);
		rs.addColumn("P_PODEIDNO", Types.NUMERIC, 10, 0);
		for (String in : new String[] { "P_ZPUSOB_ODESLANI", "P_ZPUSOB_ODESLANI_CIZINA", "P_PDF_DO_ESS", "P_VEC" }) {
			rs.addColumn(in, Types.VARCHAR, 500, 0);
		}
		for (String in : new String[] { "P_DOKLAD_IDNO", "P_PODEIDNO_PREDCHOZI", "P_PODEIDNO_SOUVISEJICI" }) {
			rs.addColumn(in, Types.NUMERIC, 10, 0);
		}
		if (c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return rs;
		}
		if (osCislo == null && uchazecIdnoPrrw == null && uchazecIdnoPrri == null) {
			throw new SQLException("ORA-20002: Zaznam podaciho deniku musi mit studenta nebo uchazece", "72000", 20002);
		}
		String typVec;
		String nazevSpisu;
		String tridaPisemnosti;
		String typZpusobOdeslani;
		String zpusobVyrizeni;
		String zobrazovatStudentovi;
		try (PreparedStatement ps = c.prepareStatement("SELECT NVL(VEC, NAZEV), NAZEV_SPISU, TRIDA_PISEMNOSTI, ZPUSOB_ODESLANI,"
				+ " ZPUSOB_VYRIZENI, ZOBRAZOVAT_STUDENTOVI FROM SPIS_TYPY_DOKUMENTU WHERE TYDOIDNO = ?")) {
			ps.setObject(1, tydoIdno);
			try (ResultSet r = ps.executeQuery()) {
				if (!r.next()) {
					throw new SQLException("ORA-20001: Neznamy typ dokumentu " + tydoIdno, "72000", 20001);
				}
				typVec = r.getString(1);
				nazevSpisu = r.getString(2);
				tridaPisemnosti = r.getString(3);
				typZpusobOdeslani = r.getString(4);
				zpusobVyrizeni = r.getString(5);
				zobrazovatStudentovi = r.getString(6);
			}
		}
		String cisloSpisu = null;
		if (osCislo != null) {
			try (PreparedStatement ps = c.prepareStatement("SELECT CISLO_SPISU FROM STUDENTI WHERE OS_CISLO = ?")) {
				ps.setString(1, osCislo);
				try (ResultSet r = ps.executeQuery()) {
					if (r.next()) {
						cisloSpisu = r.getString(1);
					}
				}
			}
		}
		String organizace = "STAG";
		try (PreparedStatement ps = c.prepareStatement("SELECT KLIC FROM CISELNIK WHERE DOMENA = 'ORGANIZACE' ORDER BY PORADI");
				ResultSet r = ps.executeQuery()) {
			if (r.next()) {
				organizace = r.getString(1);
			}
		}
		long podeIdno;
		try (PreparedStatement ps = c.prepareStatement("SELECT PODACI_DENIK_SEQ.NEXTVAL FROM DUAL"); ResultSet r = ps.executeQuery()) {
			r.next();
			podeIdno = r.getLong(1);
		}
		String zpusob = zpusobOdeslani != null ? zpusobOdeslani : typZpusobOdeslani;
		String cisloJednaci = organizace + "/" + String.format("%04d", podeIdno) + "/" + Year.now().getValue();
		String cisloPisemnosti = "PIS-" + podeIdno;
		String cisloVypraveni = zpusob != null ? "VYP-" + podeIdno : null;
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO PODACI_DENIK (PODEIDNO, IDENTIFIKATOR, DATE_OF_INSERT, CISLO_JEDNACI,"
				+ " CISLO_PISEMNOSTI, CISLO_VYPRAVENI, CISLO_SPISU, NAZEV_SPISU, OS_CISLO, UCHAZEC_IDNO_PRRW, UCHAZEC_IDNO_PRRI, TYDOIDNO,"
				+ " VEC, TRIDA_PISEMNOSTI, ZPUSOB_ODESLANI, ZPUSOB_VYRIZENI, OCEKAVANY_POCET_PDF, DOKLAD_IDNO, PODEIDNO_PREDCHOZI,"
				+ " PODEIDNO_SOUVISEJICI, ZOBRAZOVAT_STUDENTOVI) VALUES (?, ?, SYSDATE, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, NVL(?, 'A'))")) {
			int i = 1;
			ps.setLong(i++, podeIdno);
			ps.setString(i++, cisloPisemnosti);
			ps.setString(i++, cisloJednaci);
			ps.setString(i++, cisloPisemnosti);
			ps.setString(i++, cisloVypraveni);
			ps.setString(i++, cisloSpisu);
			ps.setString(i++, nazevSpisu);
			ps.setString(i++, osCislo);
			ps.setObject(i++, uchazecIdnoPrrw);
			ps.setObject(i++, uchazecIdnoPrri);
			ps.setObject(i++, tydoIdno);
			ps.setString(i++, vec != null ? vec : typVec);
			ps.setString(i++, tridaPisemnosti);
			ps.setString(i++, zpusob);
			ps.setString(i++, zpusobVyrizeni);
			ps.setObject(i++, pdfDoEss == null ? null : Integer.valueOf(pdfDoEss.trim()));
			ps.setObject(i++, dokladIdno);
			ps.setObject(i++, podeIdnoPredchozi);
			ps.setObject(i++, podeIdnoSouvisejici);
			ps.setString(i++, zobrazovatStudentovi);
			ps.executeUpdate();
		}
		rs.addRow(tydoIdno, osCislo, uchazecIdnoPrrw, uchazecIdnoPrri, cisloJednaci, cisloPisemnosti, cisloVypraveni,
				BigDecimal.valueOf(podeIdno), zpusobOdeslani, zpusobOdeslaniCizina, pdfDoEss, vec, dokladIdno, podeIdnoPredchozi,
				podeIdnoSouvisejici);
		return rs;
	}
}
