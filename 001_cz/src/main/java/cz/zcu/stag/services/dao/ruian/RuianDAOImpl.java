/*
 * Implements RuianDAO on Spring's NamedParameterJdbcDaoSupport. For each call, the code-list key
 * picks the table from DB_CIS_TABULKY and the columns from DB_CIS_SLOUPCE, and item maps are bound
 * by column name. The first column of a list is its key, or the first two for VAZBY, and this
 * decides the where clause of update and delete. The other three operations run SQL held in public
 * static strings, which must be assigned before those methods are called.
 */
package cz.zcu.stag.services.dao.ruian;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.util.Assert;

public class RuianDAOImpl extends NamedParameterJdbcDaoSupport implements RuianDAO {

	/**
	 * Not final and shared by all instances; each holds a complete statement that is assigned from
	 * outside this class.
	 */
	public static String SQL_UPDATE_VERZE;
	public static String SQL_SPUST_OPRAVU_ADRES;
	public static String SQL_SPUST_SYNC_SS;

	@Override
	public List<Map<String, Object>> selectAllCiselnikItems(String ciselnik) {
		// A null where clause together with an empty parameter map reads the whole table.
		return selectCiselnikItems(ciselnik, null, Collections.emptyMap());
	}

	@Override
	public List<Map<String, Object>> selectCiselnikItems(String ciselnik, String whereClauseWithParams, Map<String, Object> params) {
		String tabulka = RuianConstants.DB_CIS_TABULKY.get(ciselnik);
		Assert.notNull(tabulka, "Neznamy ciselnik: " + ciselnik);

		String sql;
		// VAZBY reads only its two key columns with distinct, so a duplicated pair comes back
		// once.
		if (RuianConstants.CISELNIK_VAZBY.equals(ciselnik)) {
			sql = "select distinct psc, ccobidno from " + tabulka;
		}
		else {
			sql = "select * from " + tabulka;
		}
		// The clause is appended exactly as given, so its :names must match keys in params.
		if (whereClauseWithParams != null) {
			sql += " where " + whereClauseWithParams;
		}

		return getNamedParameterJdbcTemplate().queryForList(sql, params);
	}

	@Override
	public void insertCiselnikItems(String ciselnik, List<Map<String, Object>> items) {
		String tabulka = RuianConstants.DB_CIS_TABULKY.get(ciselnik);
		// Fetched before the assert, but both maps hold the same eight keys, so this is non-null
		// whenever tabulka is.
		String[] sloupce = RuianConstants.DB_CIS_SLOUPCE.get(ciselnik);
		Assert.notNull(tabulka, "Neznamy ciselnik: " + ciselnik);

		if (items == null || items.isEmpty()) {
			return;
		}
		String sql = "insert into " + tabulka + " (";
		for (int i = 0; i < sloupce.length; i++) {
			if (i > 0) sql += ", ";
			sql += sloupce[i];
		}
		sql += ") values (";
		for (int i = 0; i < sloupce.length; i++) {
			if (i > 0) sql += ", ";
			sql += ":" + sloupce[i];
		}
		sql += ")";

		int size = items.size();
		// Items are sent in batches of at most 5000; 12000 items run as 0–5000, 5000–10000 and
		// 10000–12000.
		int kus = 5000;
		for (int i = 0; i < size; i += kus) {
			int toIndex = i + kus;
			if (toIndex > size) toIndex = size;
			List<Map<String, Object>> subList = items.subList(i, toIndex);

			logger.info("Insert: " + i + " / " + size);
			@SuppressWarnings("unchecked")
			Map<String, Object>[] maps = subList.toArray(new Map[] {});
			getNamedParameterJdbcTemplate().batchUpdate(sql, maps);
		}
	}

	@Override
	public void updateCiselnikItems(String ciselnik, List<Map<String, Object>> items) {
		String tabulka = RuianConstants.DB_CIS_TABULKY.get(ciselnik);
		Assert.notNull(tabulka, "Neznamy ciselnik: " + ciselnik);
		String[] sloupce = RuianConstants.DB_CIS_SLOUPCE.get(ciselnik);
		Assert.notNull(sloupce, "Neznamy ciselnik: " + ciselnik);
		int pocetPrimSloupcu = RuianConstants.CISELNIK_VAZBY.equals(ciselnik) ? 2 : 1;

		if (items == null || items.isEmpty()) {
			return;
		}

		String sql = "update " + tabulka + " set ";

		boolean uzNejaky = false;
		// Key columns are skipped, and only columns flagged true in COMPARE_CIS_SLOUPCE are set;
		// for KRAJ that leaves NUTS3, STAV and ZANIK_DNE.
		for (int i = pocetPrimSloupcu; i < sloupce.length; i++) {
			if (!RuianConstants.COMPARE_CIS_SLOUPCE.get(ciselnik)[i]) continue;

			if (uzNejaky) sql += ", ";
			uzNejaky = true;
			sql += sloupce[i] + " = :" + sloupce[i];
		}

		sql += " where ";
		uzNejaky = false;
		for (int i = 0; i < pocetPrimSloupcu; i++) {
			if (uzNejaky) sql += " and ";
			uzNejaky = true;
			sql += sloupce[i] + " = :" + sloupce[i];
		}

		@SuppressWarnings("unchecked")
		Map<String, Object>[] maps = items.toArray(new Map[items.size()]);
		getNamedParameterJdbcTemplate().batchUpdate(sql, maps);
	}

	@Override
	public void deleteCiselnikItems(String ciselnik, List<Map<String, Object>> items) {
		String tabulka = RuianConstants.DB_CIS_TABULKY.get(ciselnik);
		Assert.notNull(tabulka, "Neznamy ciselnik: " + ciselnik);
		String[] sloupce = RuianConstants.DB_CIS_SLOUPCE.get(ciselnik);
		Assert.notNull(sloupce, "Neznamy ciselnik: " + ciselnik);
		int pocetPrimSloupcu = RuianConstants.CISELNIK_VAZBY.equals(ciselnik) ? 2 : 1;

		if (items == null || items.isEmpty()) {
			return;
		}

		String sql;
		// Only VAZBY rows are actually removed. Address places get zanik_dne set to the database's
		// sysdate and other lists get stav '2', so their rows stay in the table.
		if (RuianConstants.CISELNIK_VAZBY.equals(ciselnik)) {
			sql = "delete from " + tabulka + " ";
		}
		else if (RuianConstants.MUJ_CISELNIK_ADRESNI_MISTA.equals(ciselnik)) {
			sql = "update " + tabulka + " set zanik_dne = sysdate";
		}
		else {
			sql = "update " + tabulka + " set stav = '2'";
		}

		// Rows are matched on the key columns alone, so other values in the item maps go unused.
		sql += " where ";
		boolean uzNejaky = false;
		for (int i = 0; i < pocetPrimSloupcu; i++) {
			if (uzNejaky) sql += " and ";
			uzNejaky = true;
			sql += sloupce[i] + " = :" + sloupce[i];
		}

		@SuppressWarnings("unchecked")
		Map<String, Object>[] maps = items.toArray(new Map[items.size()]);
		getNamedParameterJdbcTemplate().batchUpdate(sql, maps);
	}

	@Override
	public void saveVerzeRuian(DateTime verzeDate) {
		// A null date writes nothing.
		if (verzeDate == null) return;

		Map<String, Object> map = new HashMap<String, Object>(2);
		// SQL_UPDATE_VERZE must use the named parameters verzeDate and objekt.
		map.put("verzeDate", verzeDate.toDate());
		map.put("objekt", "RUIAN");
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_VERZE, map);
	}

	@Override
	public void spustOpravuAdres() {
		getJdbcTemplate().update(SQL_SPUST_OPRAVU_ADRES);
	}

	@Override
	public void synchronizujCiselnikSS(String interfaceName) {
		// interfaceName is bound as the single positional parameter of SQL_SPUST_SYNC_SS.
		getJdbcTemplate().update(SQL_SPUST_SYNC_SS, interfaceName);
	}
}
