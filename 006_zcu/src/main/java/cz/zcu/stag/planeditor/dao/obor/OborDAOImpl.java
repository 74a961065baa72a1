/*
 * Searches SPEObor records with a conditional SQL template whose named parameters are bound from
 * the search bean's properties. Each row is mapped by oborMapper, which also looks up type and
 * form labels in the CiselnikManagerImpl singleton.
 */
package cz.zcu.stag.planeditor.dao.obor;

import cz.zcu.stag.planeditor.beans.SPEObor;
import cz.zcu.stag.planeditor.beans.search.OborSearchBean;
import cz.zcu.stag.planeditor.dao.CiselnikManagerImpl;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class OborDAOImpl extends NamedParameterJdbcDaoSupport implements OborDAO {
	public static String SQL_SEARCH_FOR_OBOR;
	
	/**
	 * Metoda pro zjisteni zadanych oboru v DB, vraci bud pouze aktualne platne/neplatne pole nalezenych
	 * instanci typu {@link SPEObor}.
	 */

	public List<SPEObor> searchForObor(OborSearchBean bean) {
		// The flags go to parseConditionalQuery in a fixed order, with isJenPlatneProgramy first
		// and isJenPlatneObory second, before the named parameters are bound from the bean's
		// properties.
		return (List<SPEObor>) this.getNamedParameterJdbcTemplate().query(
			SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_OBOR, 
				new boolean[] {bean.isJenPlatneProgramy(), bean.isJenPlatneObory()}), 
					new BeanPropertySqlParameterSource(bean), oborMapper);
	}
	

    public final RowMapper oborMapper = new RowMapper()
    {
        public Object mapRow(ResultSet rs, int i) throws SQLException
        {
        	SPEObor obor = new SPEObor();
        	obor.setOborIdno(rs.getInt("oborIdno"));
        	
        	obor.setCisloOboru(rs.getString("cisoboru"));
        	obor.setCisloSpec(rs.getString("cisspec"));
        	
        	obor.setNazev(rs.getString("cz_nazev"));
        	obor.setPlatnyOd(rs.getString("PLATNY_OD"));
        	obor.setNeplatnyOd(rs.getString("NEPLATNY_OD"));

        	obor.setFakulta(rs.getString("fakulta_sp"));
        	
        	// Only the first character is kept, so typ and forma must be non-null and non-empty or
        	// mapping the row fails. The full strings are still used for the label lookups below.
        	obor.setTyp(rs.getString("typ").charAt(0));
        	obor.setForma(rs.getString("forma").charAt(0));
        	
        	obor.setTypValue(CiselnikManagerImpl.getInstance().getCiselniky().getCiselnikValue("TYP_OBORU", rs.getString("typ")));
        	obor.setFormaValue(CiselnikManagerImpl.getInstance().getCiselniky().getCiselnikValue("FORMA_OBORU_NEW", rs.getString("forma")));
        	
        	// Joins the program code, the first three characters of the type label and the
        	// standard length. For example, P1, Abcdef and 3 give "P1 / Abc / 3". A null part
        	// appears as the text null.
        	obor.setProgramTypJazykDelka(
        			rs.getString("PROGRAM_KOD")+" / "+
        			StringUtils.left(CiselnikManagerImpl.getInstance().getCiselniky().getCiselnikValue("TYP_OBORU", rs.getString("TYP")), 3)+ " / "+
        			rs.getString("STAND_DELKA")
        	);
        	        	
         	return obor;
        }
    };
}
