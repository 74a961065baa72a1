/*
 * Stand-in for the database package PG_NOTIFIKACE of the IS/STAG Oracle database (PL/SQL, not to be had
 * here): its procedures notifikuj_obecne, notifikuj_studenta, notifikuj_uzivatele, notifikuj_referentku_studenta,
 * notifikuj_uzivatele_pracoviste and notifikuj_uchazece as H2 Java procedures, created by the db/areas/*-schema.sql
 * scripts of the web application (CREATE FORCE ALIAS PG_NOTIFIKACE.NOTIFIKUJ_... FOR this class). The others hand on
 * to notifikuj_obecne, which stores the notification in NOTIFIKACE and mails it, as the database does, through
 * the SMTP server of the instance parameter smtp_out_server ("V$PARAMETER", host:port). The H2 server that runs it needs this class and
 * JavaMail on its class path.
 */
package oracle.plsql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public final class PgNotifikace {

	private PgNotifikace() {
	}

	/**
	 * notifikuj_obecne: stores a notification to the recipient the ids name (a student's person, also found
	 * from os_cislo; a teacher or user; an applicant; an incoming student; a graduate; an e-mail account) and
	 * mails it to email_to, else to the recipient's address (STUDENTI, UCITELE, EMAIL_KONTA), from email_from,
	 * else from the university parameter SPAM_ODESILATEL, in English when jazyk is en and the English text is
	 * there. Without an address or without smtp_out_server it is stored only; a failed mail fails the call.
	 */
	public static void notifikujObecne(Connection c, String typ, String urlTemplate, String predmetCz, String zpravaCz,
			String predmetEn, String zpravaEn, Long osobidno, String osCislo, Long ucitidno, String stagUsername,
			Long osobidnoUch, Long stpoidno, Long absidno, String identifikator, Long kontidno, String jazyk,
			String emailFrom, String emailTo) throws SQLException {
		Long osoba = osobidno;
		if (osoba == null && osCislo != null) {
			osoba = queryLong(c, "SELECT OSOBIDNO FROM STUDENTI WHERE OS_CISLO = ?", osCislo);
		}
		String adresa = emailTo;
		if (adresa == null && osCislo != null) {
			adresa = queryString(c, "SELECT EMAIL FROM STUDENTI WHERE OS_CISLO = ?", osCislo);
		}
		if (adresa == null && ucitidno != null) {
			adresa = queryString(c, "SELECT EMAIL FROM UCITELE WHERE UCITIDNO = ?", ucitidno);
		}
		if (adresa == null && kontidno != null) {
			adresa = queryString(c, "SELECT EMAIL FROM EMAIL_KONTA WHERE KONTIDNO = ?", kontidno);
		}
		if (adresa == null && osobidnoUch != null) {
			adresa = queryString(c, "SELECT MIN(EMAIL) FROM EMAIL_KONTA WHERE OSOBIDNO = ?", osobidnoUch);
		}
		String server = queryString(c, "SELECT \"VALUE\" FROM \"V$PARAMETER\" WHERE NAME = 'smtp_out_server'");
		boolean odeslat = adresa != null && server != null && !server.isBlank();

		long notiidno = queryLong(c, "SELECT NEXT VALUE FOR NOTIFIKACE_SEQ FROM DUAL");
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO NOTIFIKACE (NOTIIDNO, DATE_OF_INSERT, TYP, DORUCENI, URL_TEMPLATE,"
				+ " OSOBIDNO, OS_CISLO, OSOBIDNO_UCH, STPOIDNO, ABSIDNO, KONTIDNO, UCITIDNO, STAGUSERNAME, PREDMET_CZ, PREDMET_EN,"
				+ " ZPRAVA_CZ, ZPRAVA_EN, JAZYK, ODESLANO, IDENTIFIKATOR, EMAIL_FROM, EMAIL_TO)"
				+ " VALUES (?, SYSDATE, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CASE WHEN ? = 1 THEN SYSDATE END, ?, ?, ?)")) {
			int i = 1;
			ps.setLong(i++, notiidno);
			ps.setString(i++, typ);
			ps.setString(i++, odeslat ? "EMAIL" : null);
			ps.setString(i++, urlTemplate);
			setLong(ps, i++, osoba);
			ps.setString(i++, osCislo);
			setLong(ps, i++, osobidnoUch);
			setLong(ps, i++, stpoidno);
			setLong(ps, i++, absidno);
			setLong(ps, i++, kontidno);
			setLong(ps, i++, ucitidno);
			ps.setString(i++, stagUsername);
			ps.setString(i++, predmetCz);
			ps.setString(i++, predmetEn);
			ps.setString(i++, zpravaCz);
			ps.setString(i++, zpravaEn);
			ps.setString(i++, jazyk);
			ps.setInt(i++, odeslat ? 1 : 0);
			ps.setString(i++, identifikator);
			ps.setString(i++, emailFrom);
			ps.setString(i++, adresa);
			ps.executeUpdate();
		}
		if (!odeslat) {
			return;
		}

		String odesilatel = emailFrom != null ? emailFrom
				: queryString(c, "SELECT HODNOTA_TEXT FROM PARAMETRY_STAGU WHERE NAZEV = 'SPAM_ODESILATEL' AND PRACOVISTE IS NULL");
		boolean anglicky = "en".equalsIgnoreCase(jazyk) && zpravaEn != null;
		String predmet = anglicky && predmetEn != null ? predmetEn : predmetCz;
		String zprava = anglicky ? zpravaEn : zpravaCz;
		if (urlTemplate != null) {
			zprava = zprava + "\n\n" + urlTemplate;
		}
		int dvojtecka = server.lastIndexOf(':');
		Properties properties = new Properties();
		properties.setProperty("mail.smtp.host", dvojtecka < 0 ? server.trim() : server.substring(0, dvojtecka).trim());
		properties.setProperty("mail.smtp.port", dvojtecka < 0 ? "25" : server.substring(dvojtecka + 1).trim());
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(properties));
			if (odesilatel != null) {
				message.setFrom(new InternetAddress(odesilatel));
			}
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(adresa));
			message.setSubject(predmet, "UTF-8");
			message.setText(zprava, "UTF-8");
			Transport.send(message);
		} catch (MessagingException e) {
			throw new SQLException("Notifikaci " + notiidno + " se nepodarilo odeslat na " + adresa + ": " + e.getMessage(), e);
		}
	}

	/** notifikuj_studenta: a notification to the student os_cislo, handed on to notifikuj_obecne. */
	public static void notifikujStudenta(Connection c, String typ, String osCislo, String zpravaCz, String urlTemplate,
			String predmetCz, String zpravaEn, String predmetEn, String identifikator, String emailFrom) throws SQLException {
		notifikujObecne(c, typ, urlTemplate, predmetCz, zpravaCz, predmetEn, zpravaEn, null, osCislo, null, null, null, null,
				null, identifikator, null, null, emailFrom, null);
	}

	/** notifikuj_uzivatele: a notification to the user ucitidno / stag_username, handed on to notifikuj_obecne. */
	public static void notifikujUzivatele(Connection c, String typ, Long ucitidno, String stagUsername, String zpravaCz,
			String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String identifikator, String emailFrom)
			throws SQLException {
		notifikujObecne(c, typ, urlTemplate, predmetCz, zpravaCz, predmetEn, zpravaEn, null, null, ucitidno, stagUsername, null,
				null, null, identifikator, null, null, emailFrom, null);
	}

	/**
	 * notifikuj_referentku_studenta: a notification to each study officer (role SR of UZIVATELE_ROLE) of the student's
	 * faculty, handed on to notifikuj_obecne for his teacher id and STAG user name.
	 */
	public static void notifikujReferentkuStudenta(Connection c, String typ, String osCislo, String zpravaCz, String urlTemplate,
			String predmetCz, String zpravaEn, String predmetEn, String identifikator, String emailFrom) throws SQLException {
		for (Object[] uzivatel : uzivatele(c, "SELECT R.UCITIDNO, R.STAG_USER_NAME FROM UZIVATELE_ROLE R JOIN STUDENTI S"
				+ " ON S.FAKULTA = R.FAKULTA WHERE R.ID_ROLE = 'SR' AND S.OS_CISLO = ?", osCislo)) {
			notifikujUzivatele(c, typ, (Long) uzivatel[0], (String) uzivatel[1], zpravaCz, urlTemplate, predmetCz, zpravaEn,
					predmetEn, identifikator, emailFrom);
		}
	}

	/**
	 * notifikuj_uzivatele_pracoviste: a notification to each user of the role at the workplace (UZIVATELE_ROLE, its
	 * faculty or department), handed on to notifikuj_obecne for his teacher id and STAG user name.
	 */
	public static void notifikujUzivatelePracoviste(Connection c, String typ, String idRole, String pracoviste, String zpravaCz,
			String urlTemplate, String predmetCz, String zpravaEn, String predmetEn, String identifikator) throws SQLException {
		for (Object[] uzivatel : uzivatele(c, "SELECT R.UCITIDNO, R.STAG_USER_NAME FROM UZIVATELE_ROLE R WHERE R.ID_ROLE = ?"
				+ " AND (R.FAKULTA = ? OR R.KATEDRA = ?)", idRole, pracoviste, pracoviste)) {
			notifikujUzivatele(c, typ, (Long) uzivatel[0], (String) uzivatel[1], zpravaCz, urlTemplate, predmetCz, zpravaEn,
					predmetEn, identifikator, null);
		}
	}

	/** notifikuj_uchazece: a notification to an applicant's person osobidno, handed on to notifikuj_obecne. */
	public static void notifikujUchazece(Connection c, String typ, Long osobidno, String zpravaCz, String urlTemplate,
			String predmetCz, String zpravaEn, String predmetEn, String identifikator, String emailFrom, String jazyk)
			throws SQLException {
		notifikujObecne(c, typ, urlTemplate, predmetCz, zpravaCz, predmetEn, zpravaEn, null, null, null, null, osobidno, null,
				null, identifikator, null, jazyk, emailFrom, null);
	}

	/** The teacher ids (Long) and STAG user names of the users the query finds, read before any is notified. */
	private static List<Object[]> uzivatele(Connection c, String sql, String... params) throws SQLException {
		List<Object[]> uzivatele = new ArrayList<>();
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setString(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					long ucitidno = rs.getLong(1);
					uzivatele.add(new Object[] { rs.wasNull() ? null : ucitidno, rs.getString(2) });
				}
			}
		}
		return uzivatele;
	}

	private static void setLong(PreparedStatement ps, int index, Long value) throws SQLException {
		if (value == null) {
			ps.setNull(index, Types.NUMERIC);
		} else {
			ps.setLong(index, value);
		}
	}

	private static String queryString(Connection c, String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	private static Long queryLong(Connection c, String sql, Object... params) throws SQLException {
		String value = queryString(c, sql, params);
		return value == null ? null : Long.valueOf(value);
	}
}
