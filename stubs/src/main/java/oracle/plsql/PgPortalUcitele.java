/*
 * Stand-in for the database package PG_PORTAL_UCITELE of the Oracle database (PL/SQL, not to be
 * had here): its procedures vloz_obrazek_s_podpisem and vloz_obrazek_s_razitkem as H2 Java procedures,
 * created by db/areas/commons-schema.sql of the web application (CREATE FORCE ALIAS ... FOR this class).
 * The H2 server that runs them needs this class on its class path (the stag-core jar).
 */
package oracle.plsql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public final class PgPortalUcitele {

	private PgPortalUcitele() {
	}

	/** vloz_obrazek_s_podpisem(p_ucitidno, p_obrazek): the teacher's first image, his signature. */
	public static int vlozObrazekSPodpisem(Connection c, String ucitidno, byte[] obrazek) throws SQLException {
		return vlozObrazek(c, "OBRAZEK_PODPIS", ucitidno, obrazek);
	}

	/** vloz_obrazek_s_razitkem(p_ucitidno, p_obrazek): the teacher's first image, his stamp. */
	public static int vlozObrazekSRazitkem(Connection c, String ucitidno, byte[] obrazek) throws SQLException {
		return vlozObrazek(c, "OBRAZEK_RAZITKO", ucitidno, obrazek);
	}

	/** The teacher's row of VUCITELE_PODPISY with the image in the column; the number of rows stored, as the call's update count. */
	private static int vlozObrazek(Connection c, String sloupec, String ucitidno, byte[] obrazek) throws SQLException {
		try (PreparedStatement ps = c.prepareStatement("INSERT INTO VUCITELE_PODPISY (UCITIDNO, " + sloupec + ") VALUES (?, ?)")) {
			ps.setString(1, ucitidno);
			ps.setBytes(2, obrazek);
			return ps.executeUpdate();
		}
	}
}
