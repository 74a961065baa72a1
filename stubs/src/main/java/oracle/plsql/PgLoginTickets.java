/*
 * Stand-in for the database package PG_LOGIN_TICKETS of the IS/STAG Oracle database (PL/SQL, not
 * to be had here): its procedure generuj_ticket_uzivatele as an H2 Java procedure, created by
 * db/stag-common-schema.sql (CREATE ALIAS PG_LOGIN_TICKETS.GENERUJ_TICKET_UZIVATELE FOR this class).
 * The H2 server that runs it needs this class on its class path (the stag-core jar).
 */
package oracle.plsql;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

public final class PgLoginTickets {

	private static final SecureRandom RANDOM = new SecureRandom();

	private PgLoginTickets() {
	}

	/**
	 * generuj_ticket_uzivatele(p_username IN, p_ticket OUT): stores a new login ticket for the user (when
	 * p_username is NULL the session's user, or the proxied user of a proxy session) in LOGIN_TICKETY,
	 * valid for ten minutes, and hands it back. H2 passes the OUT parameter on as the column of the same
	 * position in the returned row.
	 */
	public static ResultSet generujTicketUzivatele(Connection c, String username, String ticketOut) throws SQLException {
		SimpleResultSet rs = new SimpleResultSet();
		rs.addColumn("P_USERNAME", Types.VARCHAR, 30, 0);
		rs.addColumn("P_TICKET", Types.VARCHAR, 100, 0);
		if (c.getMetaData().getURL().equals("jdbc:columnlist:connection")) {
			return rs;
		}
		String user = username;
		if (user == null) {
			// Oracle's USER: the proxied user of a proxy session (see StandInConnection), else the session's
			try (Statement st = c.createStatement(); ResultSet r = st.executeQuery("SELECT COALESCE(@PROXY_USER, USER) FROM DUAL")) {
				r.next();
				user = r.getString(1);
			}
		}
		byte[] bytes = new byte[24];
		RANDOM.nextBytes(bytes);
		StringBuilder ticket = new StringBuilder();
		for (byte b : bytes) {
			ticket.append(String.format("%02x", b & 0xff));
		}
		try (PreparedStatement ps = c.prepareStatement(
				"INSERT INTO LOGIN_TICKETY (TICKET, STAG_USER_NAME, PLATNOST_DO) VALUES (?, ?, SYSDATE + INTERVAL '10' MINUTE)")) {
			ps.setString(1, ticket.toString());
			ps.setString(2, user.toUpperCase());
			ps.executeUpdate();
		}
		rs.addRow(user, ticket.toString());
		return rs;
	}
}
