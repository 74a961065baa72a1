package cz.zcu.stag.dao.foto;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.hikari.ZcuOracleLobHandler;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.Types;
import java.util.Date;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.transaction.annotation.Transactional;

public class FotoDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements FotoDAO {

	private static final Logger logger = Logger.getLogger(FotoDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * SQL dotaz pro vytahnuti fotky za pomoci OsCislo nebo OsobIdno
	 */
	public static String SQL_SELECT_FOTO;

	/**
	 * Smaže staré fotografie
	 */
	public static String SQL_DELETE_OLD_FOTOS;

	/**
	 * Dotaz na osobidno z osCisla
	 */
	public static String SQL_SELECT_OSOBIDNO;

	/**
	 *  Smaže fotku
	 */
	public static String SQL_DELETE_FOTO;

	/**
	 *  Vlož novou fotku
	 */
	public static String SQL_INSERT_FOTO;


	/**
	 * Co dela: {@inheritDoc}
	 */
	@Override
	public byte[] selectFoto(FotoSearchBean searchBean)
	{
		return selectFoto(searchBean, false);
	}

	/**
	 * Implementace s parametrem zobrazujícím použitý data source jako součást funkce
	 */
	@Override
	public byte[] selectFoto(FotoSearchBean searchBean, boolean useStagPortal)
	{
		// Stays empty when no row matches or the query fails, so both cases return an empty array
		// instead of throwing.
		byte[] result = new byte[0];
		try
		{
			// připojit SQL template podle toho, jaký byl požadován přes parametr
			NamedParameterJdbcTemplate template = useStagPortal ?
					getNamedParameterJdbcTemplate() : getProxyNamedParameterJdbcTemplate();

			// podminene casti dotazu podle zadanych kriterii
			String queryString = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_FOTO,
					new boolean[] {
							!HelperFunctions.isEmpty(searchBean.getOsCislo()),
							searchBean.getOsobidno() != null
					});

			// The flags switch the conditional sections of SQL_SELECT_FOTO in order: osCislo when
			// non-empty, then osobidno when non-null. More than one row raises a
			// DataAccessException, which is logged below.
			result = template.queryForObject(queryString, new BeanPropertySqlParameterSource(searchBean), fotoRowMapper);
		}
		catch (EmptyResultDataAccessException e) { }		// pokud nic nenajde, vraci se prazdne pole
		catch (DataAccessException e)
		{
			logger.error("Foto studenta: chyba pri vytahovani fotky z DB.", e);
		}
		return result;
	}

	/**
	 * Co dela: {@inheritDoc}
	 */
	@Override
	public void deleteOldFotos(Date date)
	{
		Object[] params = new Object[] {date};
		getJdbcTemplate().update(SQL_DELETE_OLD_FOTOS, params);
	}

	/**
	 * Co dela: {@inheritDoc}
	 */
	@Override
	@Transactional("STAG")
	public void insertFoto(String osCislo, byte[] photoData) {

		// With no data there is nothing to store, so the existing photo is left untouched.
		if (photoData == null || photoData.length == 0) {
			return;
		}

		long osobIdno;

		// v případě neexistujícího řádku se vratí výjimka a nic se neuloží
		try {
			// An unknown osCislo returns before the delete, so no photo is removed.
			osobIdno = getJdbcTemplate().queryForObject(SQL_SELECT_OSOBIDNO, Long.class, osCislo);
		}
		catch (EmptyResultDataAccessException e) {
			return;
		}

		// smazat případnou starou fotku
		getJdbcTemplate().update(SQL_DELETE_FOTO, osobIdno);

		// The delete and this insert run in the STAG transaction, so the delete is rolled back if
		// the insert fails.
		MapSqlParameterSource pars = new MapSqlParameterSource();
		pars.addValue("osobIdno", osobIdno);
		// Typed as BLOB so the bytes go through the LOB handler and are not bound as a plain
		// parameter.
		pars.addValue("foto", new SqlLobValue(photoData, ZcuOracleLobHandler.getInstance()), Types.BLOB);

		getNamedParameterJdbcTemplate().update(SQL_INSERT_FOTO, pars);
	}


	/**
	 * RowMapper foto ze zaznamu, konkretne z atributu FOTOGRAFIE
	 */
	RowMapper<byte[]> fotoRowMapper = (rs, rowNum) ->
			rs.getBytes("fotografie");

}
