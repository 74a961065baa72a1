/*
 * Runs block SQL through Spring's JDBC templates. Update and insert bind named parameters from the
 * SPEBlok bean's properties, while delete binds the block id as a positional parameter. All three
 * statements come from static fields, which must be filled before any call.
 */
package cz.zcu.stag.planeditor.dao.blok;

import cz.zcu.stag.planeditor.beans.SPEBlok;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class SPEBlokDAOImpl extends NamedParameterJdbcDaoSupport implements SPEBlokDAO {

	/**
	 * Static and writable, so one value is shared by every instance; each method passes its
	 * statement to the template as it stands.
	 */
	public static String SQL_UPDATE_BLOK;

	public static String SQL_INSERT_BLOK;

	public static String SQL_DELETE_BLOK;

	public int updateBlok(SPEBlok blok) {
		return this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_BLOK,
				new BeanPropertySqlParameterSource(blok));
	}

	public int insertBlok(SPEBlok blok) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		// The database generates the key, which is read back from the BLOKIDNO column.
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_BLOK, new BeanPropertySqlParameterSource(blok), keyHolder, new String[]{"BLOKIDNO"});
		
		// The new id is written into the bean passed in, and the method returns that id, not a row
		// count.
		blok.setBlokidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}

	public int smazatBlok(Integer blokidno) {
		// Binds the id to a positional placeholder, unlike the named parameters above; it returns
		// the number of rows deleted.
		return this.getJdbcTemplate().update(SQL_DELETE_BLOK, new Object[] { blokidno });

	}

}
