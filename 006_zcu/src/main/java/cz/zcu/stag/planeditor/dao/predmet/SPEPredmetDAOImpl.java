/*
 * Implements subject data access with Spring's named-parameter JDBC template. Each method picks
 * one of the static SQL strings and binds parameters either from a bean's properties or from a map
 * it builds. Write methods return the affected row count. Query methods map each result row
 * through one of two shared row mappers, which fill beans from the row plus the code lists held by
 * the CiselnikManagerImpl singleton. The three relation lookups also bind the application's
 * current language as lang.
 */
package cz.zcu.stag.planeditor.dao.predmet;

import cz.zcu.stag.planeditor.beans.PodminujiciPredmetVarianta;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.search.PredmetSearchBean;
import cz.zcu.stag.planeditor.dao.CiselnikManagerImpl;
import cz.zcu.stag.swingapp.main.Application;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class SPEPredmetDAOImpl extends NamedParameterJdbcDaoSupport implements
		SPEPredmetDAO {

	private Logger logger = Logger.getLogger(SPEPredmetDAOImpl.class);
	/**
	 * This flag is read once when the instance is created, so switching the logger to debug later
	 * does not turn these messages on.
	 */
	private boolean isDebugEnabled = logger.isDebugEnabled();

        /**
         * None of the SQL fields is assigned in this class, so each must hold its statement text
         * before the method that uses it runs. Its placeholders must match the bean property or
         * map key names bound there.
         */
        public static String SQL_UPDATE_UMISTENI_PREDMETU;
        public static String SQL_DELETE_UMISTENI_PREDMETU;
        public static String SQL_INSERT_UMISTENI_PREDMETU;
        
	public static String SQL_SELECT_PREDMETY_INFO;
	public static String SQL_SELECT_PODMINUJICI_PREDMETY;
	public static String SQL_SELECT_VYLOUCENE_PREDMETY;
	public static String SQL_SELECT_INFORMATIVNE_DOPORUCENE_PREDMETY;
	
	/**
	 * This mapper is shared by selectPredmety and selectVyloucenePredmety. It holds no state, so
	 * one instance serves every call, and each row is filled by the bean itself using the
	 * singleton's code lists.
	 */
	private static final RowMapper<PredmetVarianta> PREDMET_VARIANTY_MAPPER = new RowMapper<PredmetVarianta>() {
		@Override
		public PredmetVarianta mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			PredmetVarianta result = new PredmetVarianta();
			result.loadFromResultSet(rs,
					CiselnikManagerImpl.getInstance().getCiselniky());
			return result;
		}
	};

	/**
	 * This mapper is used by both lookups that return PodminujiciPredmetVarianta rows.
	 */
	private static final RowMapper<PodminujiciPredmetVarianta> PODMINUJICI_PREDMET_VARIANTY_MAPPER = new RowMapper<PodminujiciPredmetVarianta>() {
		@Override
		public PodminujiciPredmetVarianta mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			PodminujiciPredmetVarianta result = new PodminujiciPredmetVarianta();
			result.loadFromResultSet(rs,
					CiselnikManagerImpl.getInstance().getCiselniky());
			return result;
		}
	};
        
	@Override
	public List<PredmetVarianta> selectPredmety(PredmetSearchBean searchBean) {
		// Named parameters in the query are resolved from the search bean's readable properties of
		// the same name.
		return getNamedParameterJdbcTemplate().query(
				SQL_SELECT_PREDMETY_INFO,
				new BeanPropertySqlParameterSource(searchBean),
				PREDMET_VARIANTY_MAPPER);
	}

	@Override
	public int deleteUmisteniPredmetu(SPEUmisteniPredmetuVBloku predmet) {
            if(isDebugEnabled)logger.debug("deleting predmet: "+predmet);
            // The result is the row count from the update, so 0 means no row matched the
            // statement.
            return getNamedParameterJdbcTemplate().update(SQL_DELETE_UMISTENI_PREDMETU, new BeanPropertySqlParameterSource(predmet));
	}

        @Override
        public int updateUmisteniPredmetu(SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku) {
            if(isDebugEnabled)logger.debug(umisteniPredmetuVBloku);
            return getNamedParameterJdbcTemplate().update(SQL_UPDATE_UMISTENI_PREDMETU, new BeanPropertySqlParameterSource(umisteniPredmetuVBloku));
        }
        
        @Override
        public int insertUmisteniPredmetu(SPEUmisteniPredmetuVBlokuUpdateBean umisteniPredmetuVBloku) {
            // Insert and update take the same bean type, so the same property names feed both
            // statements.
            return getNamedParameterJdbcTemplate().update(SQL_INSERT_UMISTENI_PREDMETU, new BeanPropertySqlParameterSource(umisteniPredmetuVBloku));
        }
        
        @Override
        public List<PodminujiciPredmetVarianta> selectPodminujiciPredmety(
			String katedra, String zkratka, String rokVarianty) {
		// The key names must match the placeholders in SQL_SELECT_PODMINUJICI_PREDMETY. Lang is
		// read from the application at call time, so a language change affects the next lookup.
		Map<String, String> pars = new HashMap<String, String>();
		pars.put("pracZkr", katedra);
		pars.put("zkrPredm", zkratka);
		pars.put("rok", rokVarianty);
		pars.put("lang", Application.getInstance().getResourceInfo().getLanguage());
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_PODMINUJICI_PREDMETY, pars,
				PODMINUJICI_PREDMET_VARIANTY_MAPPER);
	}

	@Override
	public List<PodminujiciPredmetVarianta> selectInformativneDoporucenePredmety(
			String katedra, String zkratka, String rokVarianty) {
		// Same parameters and row shape as the conditioning subjects.
		Map<String, String> pars = new HashMap<String, String>();
		pars.put("pracZkr", katedra);
		pars.put("zkrPredm", zkratka);
		pars.put("rok", rokVarianty);
		pars.put("lang", Application.getInstance().getResourceInfo().getLanguage());
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_INFORMATIVNE_DOPORUCENE_PREDMETY, pars,
				PODMINUJICI_PREDMET_VARIANTY_MAPPER);
	}

	@Override
	public List<PredmetVarianta> selectVyloucenePredmety(String katedra,
			String zkratka, String rokVarianty) {
		Map<String, String> pars = new HashMap<String, String>();
		pars.put("pracZkr", katedra);
		pars.put("zkrPredm", zkratka);
		pars.put("rok", rokVarianty);
		pars.put("lang", Application.getInstance().getResourceInfo().getLanguage());
		// Unlike the other two lookups, excluded subjects map to plain PredmetVarianta rows.
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_VYLOUCENE_PREDMETY, pars,
				PREDMET_VARIANTY_MAPPER);
	}

    /**
     * Removes the placement of the subject in the block, as the other overload does.
     */
    @Override
    public int deleteUmisteniPredmetu(SPEPredmet predmet, SPEBlok blok) {
        if(isDebugEnabled)logger.debug("deleting predmet: "+predmet+" from blok "+blok);
        // This method wraps the pair in a placement bean and delegates to the other overload, so
        // with debug on both this message and the delegate's message are logged.
        return deleteUmisteniPredmetu(new SPEUmisteniPredmetuVBloku(predmet, blok));
    }



}
