package cz.zcu.dao.mapview;

import cz.zcu.manager.mapview.MapViewSettings;

import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Map View implementace Database Access Object. DAO vybira adresni GPS souradnice pomoci ADMIIDNO
 *
 */
public class MapViewDAOImpl extends NamedParameterJdbcDaoSupport implements MapViewDAO {

	/**
	 * ID adresy.
	 */
	private static final String CADR_ID = "cadr_id";

	/**
	 * Gps-x longitude soutadnice
	 */
	private static final String CADR_LONGITUDE = "cadr_gps_x_longitude";

	/**
	 * Gps-y latitude soutadnice
	 */
	private static final String CADR_LATITUDE = "cadr_gps_y_latitude";

	/**
	 * Gps-x longitude soutadnice pro budovy
	 */
	private static final String BUDOVY_LONGITUDE = "b_gps_x_longitude";

	/**
	 * Gps-y latitude soutadnice pro budovy
	 */
	private static final String BUDOVY_LATITUDE = "b_gps_y_latitude";

	/**
	 * Dotaz na vybrani adresnich GPS souradnic pomoci ADMIIDNO
	 */
	public static String SQL_SELECT_COORDINATES_BY_ADMIIDNO;
	/**
	 * Fallback query: must bind cadr_id too and return b_gps_y_latitude and b_gps_x_longitude.
	 */
	public static String SQL_SELECT_COORDINATES_BY_ADMIIDNO_FROM_BUDOVY;


	@Override
	public MapViewSettings.CoordinatePair selectCoordinatesByAdmiidno(Long admiidno) {
		// A null or non-positive id returns a pair of nulls without touching the database, so
		// callers always get a non-null pair.
		if (admiidno == null || admiidno <= 0) {
			return new MapViewSettings.CoordinatePair(null, null);
		}
		MapSqlParameterSource sqlParams = new MapSqlParameterSource()
				.addValue(CADR_ID, admiidno);
		// The pair is built latitude first, then longitude.
		List<MapViewSettings.CoordinatePair> results = getNamedParameterJdbcTemplate().query(
				SQL_SELECT_COORDINATES_BY_ADMIIDNO,
				sqlParams, (result, rowNum) -> new MapViewSettings.CoordinatePair(result.getBigDecimal(CADR_LATITUDE), result.getBigDecimal(CADR_LONGITUDE)));
		// Address coordinates take precedence. Buildings are queried only when the address query
		// returns no rows.
		if (results.isEmpty()) {
			// zadne souradnice adresy, zkusime budovy
			results = getNamedParameterJdbcTemplate().query(
					SQL_SELECT_COORDINATES_BY_ADMIIDNO_FROM_BUDOVY,
					sqlParams, (result, rowNum) -> new MapViewSettings.CoordinatePair(result.getBigDecimal(BUDOVY_LATITUDE), result.getBigDecimal(BUDOVY_LONGITUDE)));
		}
		// If several rows match, only the first is used, in the order the query returns them.
		if (results.isEmpty()) {
			return new MapViewSettings.CoordinatePair(null, null);
		} else {
			return results.get(0);
		}
	}

}
