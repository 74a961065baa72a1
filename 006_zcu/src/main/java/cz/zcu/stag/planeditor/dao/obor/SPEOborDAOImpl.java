/*
 * Runs a field-of-study search and turns each row into an SPEObor bean. searchForObor resolves the
 * conditional SQL from two flags of the search bean, binds the bean's properties as named
 * parameters, and passes each row to oborMapper. oborMapper copies the raw columns and looks up
 * display labels in the code lists of the CiselnikManagerImpl singleton.
 */
package cz.zcu.stag.planeditor.dao.obor;

import cz.zcu.stag.planeditor.beans.search.OborSearchBean;
import cz.zcu.stag.dao.st_obor.StudijniOborDAOImpl;
import cz.zcu.stag.planeditor.beans.SPEObor;
import cz.zcu.stag.planeditor.dao.CiselnikManagerImpl;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class SPEOborDAOImpl extends StudijniOborDAOImpl implements SPEOborDAO
{
	/**
	 * The mapper keeps no state, so this single instance serves every query.
	 */
	final public RowMapper oborMapper = new RowMapper()
	{
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {	 
			SPEObor o = new SPEObor();
			
			o.setOborIdno(resultSet.getInt("oborIdno"));
			o.setCisloOboru(resultSet.getString("cisoboru"));
			o.setCisloSpec(resultSet.getString("cisspec"));
			o.setNazev(resultSet.getString("cz_nazev"));
			o.setPlatnyOd(resultSet.getString("PLATNY_OD"));
			o.setNeplatnyOd(resultSet.getString("NEPLATNY_OD"));
			o.setZkratka(resultSet.getString("ZKRATKA"));
			o.setCisloAprobace(resultSet.getString("CISLO_A"));
			o.setFakulta(resultSet.getString("fakulta_sp"));
			// The typ and forma columns must be non-empty, because charAt(0) fails on null or
			// empty text.
			o.setTyp(resultSet.getString("typ").charAt(0));
			o.setForma(resultSet.getString("forma").charAt(0));
			
			o.setTypValue(
				CiselnikManagerImpl.getInstance().getCiselniky().getCiselnikValue(
					"TYP_OBORU", 
					resultSet.getString("typ")
				)
			);
			o.setFormaValue(
				CiselnikManagerImpl.getInstance().getCiselniky().getCiselnikValue(
						"FORMA_OBORU_NEW", 
						resultSet.getString("forma")
				)
			);
			
			// Builds "program code / type label / standard length", keeping only the first three
			// characters of the TYP_OBORU label; a ten-letter label becomes its first three
			// letters.
			o.setProgramTypJazykDelka(			
				resultSet.getString("PROGRAM_KOD") +" / "+
				StringUtils.left(
					CiselnikManagerImpl.getInstance().getCiselniky().getCiselnikValue(
						"TYP_OBORU", 
						resultSet.getString("TYP")
					),3) +" / "+
				resultSet.getString("STAND_DELKA")			
			);
			
			return o;
		}
	};	

	public List<SPEObor> searchForObor(OborSearchBean sb)
	{
		// Passes the valid-programs flag first and the valid-fields flag second.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
			SQL_SEARCH_FOR_OBOR,
			new boolean[] {sb.isJenPlatneProgramy(),sb.isJenPlatneObory()}
		);		

		// BeanPropertySqlParameterSource fills each :name placeholder from the bean property of
		// the same name.
		return getNamedParameterJdbcTemplate().query(
			sql,
			new BeanPropertySqlParameterSource(sb), 
			oborMapper);
	}
}
