/*
 * Loads CasoprostorItem rows for rooms through Spring JDBC, using static SQL strings that are
 * assigned from outside this class. The single-room query binds positional parameters, and the
 * multi-room query binds a named list of full room names. Both queries share one RowMapper that
 * passes each row and the three injected managers to CasoprostorItem.loadFromResultSet.
 */
package cz.zcu.stag.rozvrheditor.dao.casoprostor;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.CasoprostorItem;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class RECasoprostorDAOImpl extends NamedParameterJdbcDaoSupport implements RECasoprostorDAO {

        /**
         * Public, static and non-final, so the SQL text is assigned from outside before any query
         * runs. Its positional placeholders are bound in the order: year, building abbreviation,
         * room number.
         */
        public static String SQL_SELECT_POLOZKY_MISTNOSTI;
        /**
         * Reads the named parameters rok and celeMistnosti. NamedParameterJdbcTemplate expands the
         * collection value into one placeholder per element.
         */
        public static String SQL_SELECT_POLOZKY_VICE_MISTNOSTI;

        private RECiselnikManager reCiselnikManager;
        private RERozvrhovaAkceManager reRozvrhovaAkceManager;
        private REMistnostManager reMistnostManager;

        public RECasoprostorDAOImpl() {
                super();
        }

        /**
         * @see cz.zcu.stag.rozvrheditor.dao.casoprostor.RECasoprostorDAO#selectPolozkyMistnosti(cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost, java.lang.String)
         */
        public List<CasoprostorItem> selectPolozkyMistnosti(final Mistnost mistnost, String rokPlatnosti) {
                // The array order must match the placeholders: rokPlatnosti, then the building
                // abbreviation taken from mistnost.getBudova(), then the room number. Both
                // mistnost and its Budova are dereferenced here.
                return getJdbcTemplate().query(SQL_SELECT_POLOZKY_MISTNOSTI, new Object[] { rokPlatnosti, mistnost.getBudova().getZkrBudovy(), mistnost.getCisloMistnosti() }, mapper);
        }

        public List<CasoprostorItem> selectPolozkyMistnosti(final List<Mistnost> seznamMistnosti, String rokPlatnosti) {
                // A null or empty list returns a new empty list without querying the database.
                if(seznamMistnosti==null || seznamMistnosti.size()==0) {
                        return new ArrayList<CasoprostorItem>(0);
                }
                // The capacity of 8 only sizes the list initially, and the list grows for more
                // rooms. Names are collected in input order and duplicates are kept.
                List<String> celeNazvyMistnosti = new ArrayList<String>(8);
                for(Mistnost m : seznamMistnosti) {
                        celeNazvyMistnosti.add(m.getCelyNazev());
                }
                // Keys must match the named parameters in SQL_SELECT_POLOZKY_VICE_MISTNOSTI.
                Map<String, Object> parameters = new HashMap<String, Object>(8);
                parameters.put("rok", rokPlatnosti);
                parameters.put("celeMistnosti", celeNazvyMistnosti);
                return getNamedParameterJdbcTemplate().query(SQL_SELECT_POLOZKY_VICE_MISTNOSTI, new MapSqlParameterSource(parameters), mapper);
        }

        /**
         * Created once per DAO instance and shared by both queries. It reads the three manager
         * fields each time a row is mapped rather than when it is built, so managers set later
         * through the setters are the ones used.
         */
        public final RowMapper mapper = new RowMapper() {
                public Object mapRow(ResultSet resultSet, int i) throws SQLException {
                        CasoprostorItem casoprostorItem = new CasoprostorItem();
                        casoprostorItem.loadFromResultSet(resultSet, reCiselnikManager, reMistnostManager, reRozvrhovaAkceManager);
                        return casoprostorItem;
                }
        };

        /**
         * @param reCiselnikManager the reCiselnikManager to set
         */
        public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {

                this.reCiselnikManager = reCiselnikManager;
        }

        /**
         * @param reRozvrhovaAkceManager
         *                the reRozvrhovaAkceManager to set
         */
        public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
                this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
        }

        /**
         * @param reMistnostManager
         *                the reMistnostManager to set
         */
        public void setReMistnostManager(REMistnostManager reMistnostManager) {
                this.reMistnostManager = reMistnostManager;
        }

}
