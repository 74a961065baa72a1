/*
 * Reads KalendarItem rows through Spring JDBC from three static SQL strings assigned from outside
 * this class. Every query maps its rows through one shared mapper, which asks REKalendarManager
 * for a cached item keyed by the row's date. When no cached item exists, the mapper loads a new
 * item from the row and hands it to the manager's cache.
 */
package cz.zcu.stag.rozvrheditor.dao.kalendar;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.CommonsSearchPropertySource;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.joda.time.LocalDate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class REKalendarDAOImpl extends NamedParameterJdbcDaoSupport
		implements
		REKalendarDAO {

	public static String SQL_SELECT_OD_DO;
	public static String SQL_SELECT_PRO_ROK;
	public static String SQL_SEARCH_FOR_DATUMY;
	private CommonProgramSettings commonProgramSettings;
	private REKalendarManager reKalendarManager;

	/**
	 * @see cz.zcu.stag.rozvrheditor.dao.kalendar.REKalendarDAO#selectKalendarOdDo(java.util.Date,
	 *      java.util.Date)
	 */
	public List<KalendarItem> selectKalendarOdDo(
			java.util.Date datumOd, java.util.Date datumDo) {
		// Positional binding: datumOd fills the first placeholder and datumDo the second.
		return getJdbcTemplate().query(SQL_SELECT_OD_DO,
				new Object[] {datumOd, datumDo}, mapper);
	}

	/**
	 * @see cz.zcu.stag.rozvrheditor.dao.kalendar.REKalendarDAO#selectKalendarProRokPlatnosti(java.lang.String)
	 */
	public List<KalendarItem> selectKalendarProRokPlatnosti(String rokPlatnosti) {
		// Uses the varargs overload, so rokPlatnosti is the only positional parameter.
		return getJdbcTemplate().query(SQL_SELECT_PRO_ROK, mapper, rokPlatnosti);
	}

	public List<KalendarItem> searchForDatumy(DatumSearchBean searchBean) {
		// The search bean and program settings are wrapped in CommonsSearchPropertySource, which
		// supplies the named parameters for SQL_SEARCH_FOR_DATUMY.
		return getNamedParameterJdbcTemplate().query(
				SQL_SEARCH_FOR_DATUMY,
				new CommonsSearchPropertySource(
						searchBean, commonProgramSettings),
				mapper);
	}

	public final RowMapper mapper = new RowMapper() {
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			KalendarItem ki = null;
			Date date = resultSet.getDate("datum");
			// A null datum column leaves datum null, which skips the cache lookup below.
			LocalDate datum = date == null ? null : new LocalDate(date);
			if (datum != null) {
				ki = reKalendarManager
						.getKalendarItemFromCache(datum);
			}
			// Reached on a cache miss or when the date is null. The new item is filled from the
			// current row and then saved to the cache, so later rows with the same date can be
			// served from there.
			if (ki == null) {
				ki = new KalendarItem();
				ki.loadFromResultSet(resultSet);
				reKalendarManager
						.saveKalendarItemToCache(ki);
			}
			return ki;
		}
	};

	/**
	 * @param commonProgramSettings
	 *            the commonProgramSettings to set
	 */
	public void setCommonProgramSettings(
			CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;
	}

	/**
	 * @param reKalendarManager
	 *            the reKalendarManager to set
	 */
	public void setReKalendarManager(REKalendarManager reKalendarManager) {
		this.reKalendarManager = reKalendarManager;
	}

}
