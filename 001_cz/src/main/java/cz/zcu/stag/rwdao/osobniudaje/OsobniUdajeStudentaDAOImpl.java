/*
 * Loads and saves a student's personal data through Spring's named-parameter JDBC template. Every
 * read uses getNamedParameterJdbcTemplate, and every write uses
 * getProxyNamedParameterJdbcTemplate. Each call reads its SQL text from a public static field at
 * that moment. Several saves first pass that text with caller flags through
 * SQLConditionalQueryUtils.parseConditionalQuery. Parameters come either from hand-built maps or
 * from the getters of Osoba, PlatceFirmaUdaje or OsobniUdajeFoto, and a select row becomes an
 * OsobniUdajeBean through OSOBNI_UDAJE_BEAN_ROW_MAPPER.
 */
package cz.zcu.stag.rwdao.osobniudaje;

import cz.zcu.stag.beans.osoby.Osoba;
import cz.zcu.stag.beans.osoby.PlatceFirmaUdaje;
import cz.zcu.util.spring.CombinedSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Methods for loading and saving of student's personal information.
 */
public class OsobniUdajeStudentaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements OsobniUdajeStudentaDAO {

	private static final Logger logger = Logger.getLogger(OsobniUdajeStudentaDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * @see #selectOsobniUdaje
	 */
	public static String SQL_SELECT_OSOBNI_UDAJE;

	/**
	 * Ulozi adresni udaje
	 *
	 * @see #updateOsobniUdajeAdresa
	 */
	public static String SQL_UPDATE_ADRESA;

	/**
	 * @see #updateDalsiOsobniUdaje
	 */
	public static String SQL_UPDATE_DALSI_OS_UDAJE;

	/**
	 * Ulozi udaje platce firma
	 * 
	 * @see #updatePlatceFirmaUdaje
	 */
	public static String SQL_UPDATE_PLATCE_FIRMA_UDAJE;

	/**
	 * @see #updateGdprStStVlastniNastaveni
	 */
	public static String SQL_UPDATE_GDPR_ST_ST_VLASTNI_NASTAVENI;

	/**
	 * @see #updateOsobniUdajeUcet
	 */
	public static String SQL_UPDATE_UCET;

	/**
	 * @see #updateOsobniUdajeEuroUcet
	 */
	public static String SQL_UPDATE_EURO_UCET;

	/**
	 * @see #updateNevyhovujiciZdravotniZpusobilost
	 */
	public static String SQL_UPDATE_NEVYHOVUJICI_ZDR_ZPUSOBILOST;

	/**
	 * @see #updateFotografieStudenta
	 */
	public static String SQL_SELECT_FOTOGRAFIE_EXISTUJE;

	/**
	 * @see #updateFotografieStudenta
	 */
	public static String SQL_INSERT_FOTOGRAFII_STUDENTA;

	/**
	 * @see #updateFotografieStudenta
	 */
	public static String SQL_UPDATE_FOTOGRAFII_STUDENTA;

	/**
	 * @see #OSOBNI_UDAJE_BEAN_ROW_MAPPER
	 */
	@Override
	public OsobniUdajeBean selectOsobniUdaje(String osCislo) {
		try {
			Map<String, Object> param = new HashMap<String, Object>(4);
			param.put("osCislo", osCislo);
			// queryForObject expects exactly one row; osCislo is the only parameter bound.
			return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_OSOBNI_UDAJE, param,
					OSOBNI_UDAJE_BEAN_ROW_MAPPER);
		} catch (EmptyResultDataAccessException e) {
			// Zero rows gives null. This catch has to stay before the
			// IncorrectResultSizeDataAccessException one, because EmptyResultDataAccessException
			// is its subclass and Java rejects a subclass catch placed after its superclass.
			return null;
		} catch (IncorrectResultSizeDataAccessException e) {
			// Reached when more than one row comes back, for example expected 1 and got 2; after
			// logging, null is returned just as for no row, so callers cannot tell the two cases
			// apart.
			logger.error("selectOsobniUdaje() ocekavalo " + e.getExpectedSize() + " radek z DB, ale dostalo "
					+ e.getActualSize() + " radek. Osobni cislo: " + osCislo);
			return null;
		}
	}

	@Override
	public void updateOsobniUdajeAdresa(String osCislo, boolean nastavitPrAdresu, boolean nastavitEmail,
			boolean nastavitDatovouSchranku, Osoba osoba) {
		logger.info("Ukladam osobni udaje studenta - adresu: osoba=" + osoba + ", nastavitPrAdresu=" + nastavitPrAdresu
				+ ", nastavitEmail=" + nastavitEmail + ", nastavitDatovouSchranku=" + nastavitDatovouSchranku);

		// The three flags go to parseConditionalQuery by position in this fixed order, so each
		// position is tied to the SQL_UPDATE_ADRESA template and reordering them changes which
		// parts of the statement are produced.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ADRESA, new boolean[] {
				nastavitPrAdresu, nastavitEmail, nastavitDatovouSchranku, });

		// Named parameters resolve from Osoba's getters via BeanPropertySqlParameterSource, so the
		// statement can refer only to properties Osoba exposes.
		getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(osoba));
	}

	@Override
	public void updateOsobniUdajeUcet(String osCislo, boolean nastavitIBAN, String ucet_iban, String ucet_pred,
			String ucet_za, String ucet_banka, String ucet_majitel, String ucet_adresa) {
		// Keys must match the named placeholders in SQL_UPDATE_UCET exactly; Spring fails the
		// update if a placeholder has no key, while a key with a null value is bound as SQL NULL.
		Map<String, Object> param = new HashMap<String, Object>(20);
		param.put("ucet_iban", ucet_iban);
		param.put("ucet_pred", ucet_pred);
		param.put("ucet_za", ucet_za);
		param.put("ucet_banka", ucet_banka);
		param.put("ucet_majitel", ucet_majitel);
		param.put("ucet_adresa", ucet_adresa);

		logger.info("Ukladam osobni udaje studenta - ucet: osCislo=" + osCislo + ", nastavitIBAN=" + nastavitIBAN
				+ ", ucet_iban=" + ucet_iban + ", ucet_pred=" + ucet_pred + ", ucet_za=" + ucet_za + ", ucet_banka="
				+ ucet_banka + ", ucet_majitel=" + ucet_majitel + ", ucet_adresa=" + ucet_adresa);

		// nastavitIBAN is the single positional flag for the SQL_UPDATE_UCET template.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_UCET,
				new boolean[] { nastavitIBAN, });

		getProxyNamedParameterJdbcTemplate().update(sql, param);
	}

	@Override
	public void updateOsobniUdajeEuroUcet(String osCislo, boolean nastavitIBANaSWIFTAStatBanky, String ucet_iban,
			String ucet_pred, String ucet_za, String ucet_banka, String ucet_majitel, String ucet_adresa,
			String ucet_swift, Long ucet_statidno) {
		// Same keys as the plain account save plus ucet_swift and ucet_statidno; a null
		// ucet_statidno is bound as SQL NULL.
		Map<String, Object> param = new HashMap<String, Object>(20);
		param.put("ucet_iban", ucet_iban);
		param.put("ucet_pred", ucet_pred);
		param.put("ucet_za", ucet_za);
		param.put("ucet_banka", ucet_banka);
		param.put("ucet_majitel", ucet_majitel);
		param.put("ucet_adresa", ucet_adresa);
		param.put("ucet_swift", ucet_swift);
		param.put("ucet_statidno", ucet_statidno);

		logger.info("Ukladam osobni udaje studenta - euro ucet: osCislo=" + osCislo + ", nastavitIBANaSWIFTAStatBanky="
				+ nastavitIBANaSWIFTAStatBanky + ", ucet_iban=" + ucet_iban + ", ucet_pred=" + ucet_pred + ", ucet_za="
				+ ucet_za + ", ucet_banka=" + ucet_banka + ", ucet_majitel=" + ucet_majitel + ", ucet_adresa="
				+ ucet_adresa + ", ucet_swift=" + ucet_swift + ", ucet_statidno=" + ucet_statidno);

		// One flag covers IBAN, SWIFT and bank state together, so they cannot be switched
		// separately.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_EURO_UCET,
				new boolean[] { nastavitIBANaSWIFTAStatBanky, });

		getProxyNamedParameterJdbcTemplate().update(sql, param);
	}

	@Override
	public void updateDalsiOsobniUdaje(String osCislo, Osoba osoba, boolean smiEditovatTituly) {
		logger.info("Ukladam dalsi osobni udaje: osCislo=" + osCislo + ", osoba=" + osoba);

		// smiEditovatTituly is the only flag handed to parseConditionalQuery, so the statement
		// text produced depends on it, while the values again come from Osoba's getters.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_DALSI_OS_UDAJE,
				new boolean[] { smiEditovatTituly, });

		getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(osoba));
	}

	@Override
	public void updatePlatceFirmaUdaje(String osCislo, PlatceFirmaUdaje platceFirmaUdaje) {
		logger.info("Ukladam osobni udaje - platce firma: osCislo=" + osCislo + ", platceFirmaUdaje="
				+ platceFirmaUdaje);

		// CombinedSqlParameterSource joins osCislo from a map with the getters of
		// platceFirmaUdaje, so the statement can use :osCislo alongside the payer fields.
		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PLATCE_FIRMA_UDAJE,
				new CombinedSqlParameterSource(new MapSqlParameterSource("osCislo", osCislo),
						new BeanPropertySqlParameterSource(platceFirmaUdaje)));
	}

	@Override
	public void updateGdprStStVlastniNastaveni(String osCislo, String gdprStStVlastniNastaveni) {
		Map<String, Object> param = new HashMap<String, Object>(3);
		param.put("osCislo", osCislo);
		param.put("gdprStStVlastniNastaveni", gdprStStVlastniNastaveni);

		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_GDPR_ST_ST_VLASTNI_NASTAVENI, param);
	}

	/**
	 * @see #selectOsobniUdaje
	 */
	private static final RowMapper<OsobniUdajeBean> OSOBNI_UDAJE_BEAN_ROW_MAPPER = (rs, rowNum) -> new OsobniUdajeBean().loadFromResultSet(rs);

	@Override
	public void updateNevyhovujiciZdravotniZpusobilost(String osCislo, Date datumOd, String oduvodneni) {
		// The keys, including p_os_cislo rather than osCislo, must match the placeholders in
		// SQL_UPDATE_NEVYHOVUJICI_ZDR_ZPUSOBILOST; datumOd is bound as a java.util.Date.
		final HashMap<String, Object> param = new HashMap<>(3);
		param.put("nevyhovujeOduvodneni", oduvodneni);
		param.put("nevyhovujeOd", datumOd);
		param.put("p_os_cislo", osCislo);

		getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_NEVYHOVUJICI_ZDR_ZPUSOBILOST, param);
	}

	@Override
	public int updateFotografieStudenta(OsobniUdajeFoto osobniUdajeFoto) {
		// The existence check is bound from the photo bean's getters and reads the first column of
		// each returned row as a String.
		List<String> cfs = getNamedParameterJdbcTemplate()
				.queryForList(SQL_SELECT_FOTOGRAFIE_EXISTUJE, new BeanPropertySqlParameterSource(osobniUdajeFoto),
						String.class);
		// zaznam pro fotografii se vytvori, pokud jeste neexistuje
		if (cfs.isEmpty() || !"A".equals(cfs.get(0))) {
			// An empty list or a first value other than "A" leads to an insert first; for example,
			// ["N"] inserts and then updates, while ["A"] goes straight to the update.
			getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_FOTOGRAFII_STUDENTA,
					new BeanPropertySqlParameterSource(osobniUdajeFoto));
		}
		// The update runs in both cases, so the photo bytes are always written by this statement;
		// only its row count is returned, not the insert's.
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_FOTOGRAFII_STUDENTA,
				new BeanPropertySqlParameterSource(osobniUdajeFoto));
	}

}
