/*
 * Maps one JDBC row to an Address for Spring's RowMapper, returning null for rows whose platnost
 * column is "N".
 */
package cz.zcu.stag.search.domain;

import cz.zcu.stag.search.beans.Address;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class AddressRowMapper implements RowMapper<Address> {
	@Override
	public Address mapRow(ResultSet rs, int rowNum) throws SQLException {
		if ("N".equals(rs.getString("platnost"))) {
			return null;
		}

		String addr;
		String prettyAddr;


		String castObce = rs.getString("cast_obec_nazev");
		String obec = rs.getString("obec_nazev");
		// getInt returns 0 for SQL NULL, matching Address.UNKNOWN_REFERENCE_NUMBER.
		int psc = rs.getInt("psc");

		// Both texts start from valuecs; only addr gains cislo_orientacni, and only when
		// cislo_orientacni_pismeno is non-null.
		addr = prettyAddr = rs.getString("valuecs");

		String cisloOrientacniPismeno = rs.getString("cislo_orientacni_pismeno");
		if (cisloOrientacniPismeno != null) {
			addr += " " + rs.getString("cislo_orientacni");
		}

		return new Address(addr, prettyAddr, rs.getInt("key"), psc, obec == null ? "" : obec, castObce == null ? "" : castObce);
	}
}
