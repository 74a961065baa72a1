package cz.zcu.stag.dao.mobility;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import java.sql.ResultSet;
import java.sql.SQLException;
import org.springframework.jdbc.core.RowMapper;

public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements
		MobilityDAO {

	private class ZaznamStatistikaMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studia"));
			result.setTypStaze(rs.getString("typ_staze"));
			// getInt yields 0 for SQL NULL, so missing counts read as zero.
			result.setStRokMinus0(rs.getInt("st_rok_minus_0"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			result.setSdRokMinus0(rs.getInt("sd_rok_minus_0"));
			result.setSdRokMinus1(rs.getInt("sd_rok_minus_1"));
			result.setSdRokMinus2(rs.getInt("sd_rok_minus_2"));
			result.setSdRokMinus3(rs.getInt("sd_rok_minus_3"));
			return result;
		}
	};

	private class VyjezdDetailMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studia"));
			result.setTypStaze(rs.getString("typ_staze"));
			result.setStudent(rs.getString("student"));
			result.setOsoba(rs.getString("osoba"));
			result.setStRokMinus0(rs.getInt("st_rok_minus_0"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			result.setSdRokMinus0(rs.getInt("sd_rok_minus_0"));
			result.setSdRokMinus1(rs.getInt("sd_rok_minus_1"));
			result.setSdRokMinus2(rs.getInt("sd_rok_minus_2"));
			result.setSdRokMinus3(rs.getInt("sd_rok_minus_3"));
			// Trip dates are kept as the strings the query returns; arrivals use the study dates
			// instead.
			result.setDatumOd(rs.getString("vyjezd_od"));
			result.setDatumDo(rs.getString("vyjezd_do"));
			return result;
		}
	};

	private class PrijezdDetailMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studia"));
			result.setTypStaze(rs.getString("typ_staze"));
			result.setStudent(rs.getString("student"));
			result.setOsoba(rs.getString("osoba"));
			result.setStRokMinus0(rs.getInt("st_rok_minus_0"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			result.setSdRokMinus0(rs.getInt("sd_rok_minus_0"));
			result.setSdRokMinus1(rs.getInt("sd_rok_minus_1"));
			result.setSdRokMinus2(rs.getInt("sd_rok_minus_2"));
			result.setSdRokMinus3(rs.getInt("sd_rok_minus_3"));
			result.setDatumOd(rs.getString("studium_od"));
			result.setDatumDo(rs.getString("studium_do"));
			return result;
		}
	}

	private class CizinciStatistikaMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studijniho_programu"));
			result.setStRokMinus0(rs.getInt("st_rok"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			return result;
		}
	}

	private class CizinciDetailMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			// Detail rows carry the field type in "typ_oboru", while the statistics use
			// "typ_studijniho_programu".
			result.setTypStudia(rs.getString("typ_oboru"));
			result.setStudent(rs.getString("student"));
			result.setOsoba(rs.getString("osoba"));
			// Not every query behind this mapper has to select "obcanstvi"; if the column is
			// missing, the exception is swallowed and citizenship stays unset.
			try {
				result.setObcanstvi(rs.getString("obcanstvi"));
			} catch (SQLException e) {
			}
			result.setDatumOd(rs.getString("studium_od"));
			result.setDatumDo(rs.getString("studium_do"));
			// The foreigners queries name the current-year column "st_rok", not "st_rok_minus_0".
			result.setStRokMinus0(rs.getInt("st_rok"));
			result.setPreruseni(rs.getString("preruseni"));
			// A null or empty interruption value is shown as "-".
			if (HelperFunctions.isEmpty(result.getPreruseni())) {
				result.setPreruseni("-");
			}
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			return result;
		}
	}

	/**
	 * Tato metoda uprací searchBean pro účely zobrazování statistik cizinců,
	 * což spočívá v tom, že se v případě nastaveného nějakého jiného parametru
	 * rokMinus než „Aktuální“ tento parametr o jeden sníží.
	 */
	private MobilitySearchBean upravSearchBeanProCizince(
			MobilitySearchBean searchBean) {
		// The copy is made up front so the caller's bean stays untouched whenever the year offset
		// is changed; the early returns below hand back the original instance instead.
		MobilitySearchBean newSearchBean = new MobilitySearchBean(searchBean);
		String rokMinus = searchBean.getRokMinus();
		if ("%".equals(rokMinus)) {
			return searchBean;
		}
		int rokMinusInt;
		try {
			rokMinusInt = Integer.parseInt(rokMinus);
		} catch (NumberFormatException e) {
			// nastala nějaká chyba, nebudeme měnit nastavený searchBean
			return searchBean;
		}
		// Shifts the offset back by one year for the foreigners statistics, e.g. "3" becomes "2"
		// and "1" becomes "0".
		rokMinusInt--;
		// An offset of "0" drops to -1, which is mapped to "%" rather than a negative value.
		if (rokMinusInt == -1) {
			newSearchBean.setRokMinus("%");
		} else {
			newSearchBean.setRokMinus("" + rokMinusInt);
		}
		return newSearchBean;
	}

	/**
	 * Tato metoda upraví searchBean pro účely zobrazování statistik výjezdů a
	 * příjezdů, což spočívá v tom, že pokud je nastaven rokMinus na 4, musí být
	 * nastaven na „Aktuální“. Pokud je rokMinus nastavený na něco jiného než 4,
	 * případně může být nastaven na „Aktuální“, je v pořádku.
	 */
	private MobilitySearchBean upravSearchBeanProVyjezdyPrijezdy(
			MobilitySearchBean searchBean) {
		String rokMinus = searchBean.getRokMinus();
		if ("%".equals(rokMinus)) {
			return searchBean;
		}
		int rokMinusInt;
		try {
			rokMinusInt = Integer.parseInt(rokMinus);
		} catch (NumberFormatException e) {
			// nastala nějaká chyba, nebudeme měnit nastavený searchBean
			return searchBean;
		}
		if (rokMinusInt == 4) {
			// Unlike the foreigners variant, this changes the caller's bean in place; only 4 is
			// remapped, other numbers pass through unchanged.
			searchBean.setRokMinus("%");
		}
		return searchBean;
	}
}
