/*
 * Implements ZasilaniZpravDAO over Spring JDBC, using SQL held in public static fields that must
 * be assigned before any method runs. Reads go through the plain templates. Inserts, updates and
 * deletes go through the proxy templates, with a login and the role name that
 * ProxyConstants.zkratkaNaNazevRole derives from the role code. For order writes the login is
 * idName when present and osCislo otherwise; for recipient writes it is aktualniStagName. Role
 * "AD" changes behaviour: owner fields are blanked and the mail list kept on insert, the mail list
 * is kept on update, and recipients are removed before an order is deleted.
 */
package cz.zcu.stag.zasilani_zprav;

import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ZasilaniZpravDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements ZasilaniZpravDAO {

	/**
	 * These fields are read on every call, so a field still null makes the call that uses it fail.
	 */
	public static String SQL_SELECT_DOSTUPNE_DEFINICE;
	public static String SQL_SELECT_DOSTUPNE_ROLE;
	public static String SQL_SELECT_PARAMETRY_OBJEDNAVKY;
	public static String SQL_SELECT_OBJEDNAVKY_UZIVATELE;
	public static String SQL_SELECT_OBJEDNAVKY_UZIVATELE_ADMIN;
	public static String SQL_SELECT_OBJEDNAVKY_SPRAVCE;
	public static String SQL_SELECT_PRIJEMCE_OBJEDNAVKY;
	public static String SQL_GET_OBJEDNAVKA;
	public static String SQL_GET_NEXT_OBJEDNAVKA_ID;
	public static String SQL_INSERT_OBJEDNAVKA;
	public static String SQL_INSERT_PRIJEMCE_OBJEDNAVKY;
	public static String SQL_DELETE_OBJEDNAVKA;
	public static String SQL_DELETE_PRIJEMCE_OBJEDNAVKY;
	public static String SQL_UPDATE_OBJEDNAVKA;
	public static String SQL_UPDATE_HODNOTA_PARAMETRU;

	
	public List<Map<String,Object>> selectObjednavkyUzivatele(String osCislo, String idName, boolean admin) {
		return selectObjednavkyUzivatele(osCislo, idName, null, admin);
	}
	
	public List<Map<String,Object>> selectObjednavkyUzivatele(String osCislo, String idName, Integer spamIdno, boolean admin) {
		// Admin runs its template unchanged; otherwise three flags go in this order: osCislo
		// missing, idName missing, spamIdno given. Example: osCislo "A1", idName null, spamIdno 5
		// gives false, true, true.
		String sql = admin ? SQL_SELECT_OBJEDNAVKY_UZIVATELE_ADMIN : SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBJEDNAVKY_UZIVATELE, osCislo == null, idName == null, spamIdno != null);
		Map pars = new HashMap(2);
		pars.put("osCislo", osCislo);
		pars.put("idName", idName);
		// All three values are bound even when null or when the chosen statement does not use
		// them.
		pars.put("spamIdno", spamIdno);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public List<Map<String,Object>> selectObjednavkySpravce(String idName, boolean admin) {
		// The single flag is true when idName is null.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBJEDNAVKY_SPRAVCE, idName == null);
		Map pars = new HashMap(2);
		pars.put("idName", idName);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	public List selectDostupneRole(String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_DOSTUPNE_ROLE, new Object[]{lang});
	}

	public List selectPrijemciObjednavky(long objednavkaId) {
		// The id is boxed as Long for the single positional placeholder.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PRIJEMCE_OBJEDNAVKY, new Object[]{new Long(objednavkaId)});
	}

	public void insertPrijemceObjednavky(String aktualniStagName, String aktualniRole, int objednavkaId, String prijemce) {
		Map pars = new HashMap(2);
		// The recipient is bound under the name idName, while the acting aktualniStagName becomes
		// the proxy login.
		pars.put("idName", prijemce);
		pars.put("objednavkaId", new Integer(objednavkaId));
		this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PRIJEMCE_OBJEDNAVKY,
				pars,
				aktualniStagName,
				ProxyConstants.zkratkaNaNazevRole(aktualniRole));
	}

	public void deletePrijemceObjednavky(String prijemce, int objednavkaId, String aktualniStagName, String aktualniRole) {
		Map pars = new HashMap(2);
		pars.put("prijemce", prijemce);
		pars.put("objednavkaId", new Integer(objednavkaId));
		// The flag is true here and both prijemce and objednavkaId are bound by name; the private
		// overload passes false and binds only the order id positionally.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_PRIJEMCE_OBJEDNAVKY, true);
		this.getProxyNamedParameterJdbcTemplate().update(sql,
				pars,
				aktualniStagName,
				ProxyConstants.zkratkaNaNazevRole(aktualniRole));
	}

	/**
	 * Called only from deleteObjednavka for role "AD"; it uses the login already chosen there
	 * rather than aktualniStagName.
	 */
	private void deletePrijemceObjednavky(int objednavkaId, String proxyLogin, String aktualniRole) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_PRIJEMCE_OBJEDNAVKY, false);
		this.getProxyJdbcTemplate().update(sql,
				new Object[]{new Integer(objednavkaId)},
				proxyLogin,
				ProxyConstants.zkratkaNaNazevRole(aktualniRole));
	}

	public List selectDostupneDefinice(String idRole) {
		// The same role code is bound to both positional placeholders.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_DOSTUPNE_DEFINICE, new Object[]{idRole, idRole});
	}

	public Map getObjednavka(int objednavkaId) {
		// queryForMap expects exactly one row; Spring throws
		// IncorrectResultSizeDataAccessException for zero or several.
		return this.getJdbcTemplate().queryForMap(SQL_GET_OBJEDNAVKA, new Object[]{new Integer(objednavkaId)});
	}

	public int insertObjednavka(String osCislo, String idName, String role, String typ, Date platnost_od, Date platnost_do, String perioda, String cil, String seznamMailu) {

		int idObjednavky = -1;
		boolean admin = "AD".equals(role);

		// The id is fetched before the insert and written into it, so the returned value is the
		// stored order id.
		idObjednavky = this.getJdbcTemplate().queryForObject(SQL_GET_NEXT_OBJEDNAVKA_ID, Integer.class);

		Map pars = new HashMap(8);
		pars.put("idObjednavky", new Integer(idObjednavky));
		// For role "AD" the owner columns get null and the mail list is kept; for any other role
		// the owner is kept and the mail list gets null.
		pars.put("osCislo", admin ? null : osCislo);
		pars.put("idName", admin ? null : idName);
		pars.put("typ", typ);
		pars.put("platnostOd", platnost_od);
		pars.put("platnostDo", platnost_do);
		pars.put("perioda", perioda);
		pars.put("cil", cil);
		pars.put("seznamMailu", admin ? seznamMailu : null);

		// Example: idName "abc" with osCislo "X" logs in as "abc"; with idName null it logs in as
		// "X".
		String proxyLogin = idName != null ? idName : osCislo;

		this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_OBJEDNAVKA, pars, proxyLogin, ProxyConstants.zkratkaNaNazevRole(role));

		return idObjednavky;
	}

	public void deleteObjednavka(int objednavkaId, String osCislo, String idName, String aktualniRole) {
		String proxyLogin = idName != null ? idName : osCislo;

		// For "AD" the order's recipients are deleted first, then the order; other roles skip the
		// recipient delete.
		if ("AD".equals(aktualniRole)) {
			deletePrijemceObjednavky(objednavkaId, proxyLogin, aktualniRole);
		}

		this.getProxyJdbcTemplate().update(SQL_DELETE_OBJEDNAVKA, new Object[]{new Integer(objednavkaId)}, proxyLogin, ProxyConstants.zkratkaNaNazevRole(aktualniRole));
	}

	public List selectParametryObjednavky(int objednavkaId) {
		List<Map<String, Object>> resultList = this.getJdbcTemplate().queryForList(SQL_SELECT_PARAMETRY_OBJEDNAVKY, new Object[]{new Integer(objednavkaId)});
		for (Map m : resultList) {
			// SEZNAM_HODNOT obsahuje SQL dotaz vracejici seznam hodnot parametru
			String seznam_hodnot = (String) m.get("SEZNAM_HODNOT");
			List selectParametru = null;
			if (!StringUtils.isEmpty(seznam_hodnot)) {
				// Each row with a non-empty SEZNAM_HODNOT costs one extra query, running the
				// stored text as SQL without parameters.
				selectParametru = this.getJdbcTemplate().queryForList(seznam_hodnot);
			}
			// The key is set even when the value is null, because StringUtils.isEmpty is true for
			// both null and "", and the rows are changed in place.
			m.put("SEZNAM_HODNOT_LIST", selectParametru);
		}
		return resultList;
	}

	public void updateObjednavka(String osCislo, String idName, String role, int idObjednavky, Date platnost_od, Date platnost_do, String perioda, String cil, String seznamMailu) {
		String proxyLogin = idName != null ? idName : osCislo;

		Map pars = new HashMap(5);
		pars.put("idObjednavky", new Integer(idObjednavky));
		pars.put("platnostOd", platnost_od);
		pars.put("platnostDo", platnost_do);
		pars.put("perioda", perioda);
		pars.put("cil", cil);
		// The mail list is kept only for role "AD"; no owner identifiers are bound in this update.
		pars.put("seznamMailu", "AD".equals(role) ? seznamMailu : null);

		this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_OBJEDNAVKA, pars, proxyLogin, ProxyConstants.zkratkaNaNazevRole(role));
	}

	public void updateHodnotaParametru(String osCislo, String idName, String role, int idObjednavky, int idDefinice, int idParametru, String textHodnota, Date dateHodnota, Integer cisHodnota) {
		String proxyLogin = idName != null ? idName : osCislo;
		
		Map pars = new HashMap(6);
		pars.put("idObjednavky", new Integer(idObjednavky));
		pars.put("idDefinice", new Integer(idDefinice));
		pars.put("idParametru", new Integer(idParametru));
		// All three value columns are bound, and each may be null.
		pars.put("cisHodnota", cisHodnota);
		pars.put("textHodnota", textHodnota);
		pars.put("dateHodnota", dateHodnota);
		
		this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_HODNOTA_PARAMETRU, pars, proxyLogin, ProxyConstants.zkratkaNaNazevRole(role));
	}

}
