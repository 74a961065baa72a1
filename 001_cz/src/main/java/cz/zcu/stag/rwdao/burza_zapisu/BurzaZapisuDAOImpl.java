package cz.zcu.stag.rwdao.burza_zapisu;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implementace DAO pro burzu zápisů
 */
public class BurzaZapisuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements BurzaZapisuDAO {
	private static final Logger logger = Logger.getLogger(BurzaZapisuDAOImpl.class);
	/**
	 * Read once when the class loads, so changing the log level later does not switch the debug
	 * line in pridatZamenu on or off.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Nothing here assigns these statements, so they must be set before any method runs. Every
	 * method hands them to the template unchanged.
	 */
	public static String SQL_SELECT_POZADOVANE_ZMENY_STUDENTA;
	public static String SQL_PRIDAT_POZADAVEK_ZAMENY;
	public static String SQL_ZRUSIT_POZADAVEK_ZMENY;
	public static String SQL_AKCE_PRISTUPNA;

	/**
	 * Vrátí z db seznam předmětů nabízejících možnost navolení na nadcházející semestr daného ročníku výchozí aktuálním
	 * rokem platnosti
	 *
	 * @param osCislo   osobní číslo studenta
	 * @param rok       rok platnosti ve formátu RRRR
	 * @param semestr   semestr
	 * @param lang      jazyk
	 * @return seznam předmětů nabízejících možnost navolení
	 */
	@Override
	public List<Map<String, Object>> selectPozadovaneZamenyStudenta(String osCislo, String rok, String semestr, String lang) {
		final Map<String, String> pars = new HashMap<String, String>(4);
		pars.put("os_cislo", osCislo);
		pars.put("rok", rok);
		pars.put("semestr", semestr);
		pars.put("lang", lang);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POZADOVANE_ZMENY_STUDENTA, pars);
	}

	/**
	 * Přidá do burzy předmět k zamenení za jiný předmět nebo rovnou vybere některý z nabízených předmětů
	 *
	 * @param aktualniOsCislo  osobní číslo studenta
	 * @param rok              rok plartnosti ve formátu RRRR
	 * @param roakidnoKZamene  vybrané roakidno
	 * @param zamenitZa        roakidno na které chce student změnit
	 */
	@Override
	public void pridatZamenu(String aktualniOsCislo, Long roakidnoKZamene, Long zamenitZa, String rok) {
		// The map keys must match the named parameters in the SQL text exactly; a missing key
		// leaves its placeholder unbound.
		final Map<String, Object> pars = new HashMap<String, Object>(4);
		pars.put("os_cislo", aktualniOsCislo);
		pars.put("rok_platnosti", rok);
		pars.put("roakidno_from", roakidnoKZamene);
		pars.put("roakidno_to", zamenitZa);
		if (isDebugEnabled) logger.debug(aktualniOsCislo + "  - "+rok + ": " + roakidnoKZamene + ">" + zamenitZa);
		// Removing any request for the same student, year and source roakidno before inserting
		// makes a repeated call replace the earlier target instead of adding a second request for
		// the same source.
		zrusitZamenu(aktualniOsCislo, roakidnoKZamene, rok);// nejprve zrusit nastaveni prohlasovadla
		// Writes go through the proxy template and reads through the plain one. Both pridatZamenu
		// and zrusitZamenu keep to that.
		getProxyNamedParameterJdbcTemplate().update(SQL_PRIDAT_POZADAVEK_ZAMENY, pars);
	}

	/**
	 * Zruší pro daný roakidno v burze
	 *
	 * @param aktualniOsCislo  osobní číslo studenta
	 * @param roakidnoFrom     roakidno na které je navázáno
	 * @param rok              rok plartnosti ve formátu RRRR
	 */
	@Override
	public void zrusitZamenu(String aktualniOsCislo, Long roakidnoFrom, String rok) {
		final Map<String, Object> pars = new HashMap<String, Object>(3);
		pars.put("os_cislo", aktualniOsCislo);
		pars.put("rok_platnosti", rok);
		pars.put("roakidno_from", roakidnoFrom);
		getProxyNamedParameterJdbcTemplate().update(SQL_ZRUSIT_POZADAVEK_ZMENY, pars);
	}

	//---SECURITY-------

	@Override
	public String isAkcePristupna(Long roakidno, String actualOsCislo) {
		final Map<String, Object> pars = new HashMap<String, Object>(2);
		pars.put("os_cislo", actualOsCislo);
		pars.put("roakidno", roakidno);
		// queryForObject needs exactly one row: no row, or several rows, raises an exception
		// instead of returning null.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_AKCE_PRISTUPNA, pars, String.class);
	}

}
