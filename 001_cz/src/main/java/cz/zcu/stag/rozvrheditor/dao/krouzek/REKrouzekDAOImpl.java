/*
 * Reads and writes Krouzek records through Spring JDBC, using static SQL strings assigned from
 * outside this class. Both read methods first call ensureCacheFilled on RECiselnikManager, because
 * the plain mapper builds each Krouzek from the row together with getCiselniky(). The search
 * method builds its final SQL from four flags and maps rows through cachedKrouzekMapper, which
 * prefers an instance held by the Krouzek manager and otherwise falls back to the plain mapper.
 * Insert, update and delete bind the Krouzek through CommonsSearchPropertySource and return the
 * count of affected rows.
 */
package cz.zcu.stag.rozvrheditor.dao.krouzek;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.roakce.CommonsSearchPropertySource;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KrouzekSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class REKrouzekDAOImpl extends NamedParameterJdbcDaoSupport implements REKrouzekDAO {

        private static final Logger logger = Logger.getLogger(REKrouzekDAOImpl.class);
        /**
         * Evaluated once when the class loads, so a later change to the logger level does not
         * switch this class's debug output on or off.
         */
        private static final boolean isDebugEnabled = logger.isDebugEnabled();
        
        public static String SQL_SELECT_VSECHNY_KROUZKY;
        public static String SQL_SEARCH_FOR_KROUZEK;
        public static String SQL_INSERT_KROUZEK;
        public static String SQL_UPDATE_KROUZEK;
        public static String SQL_DELETE_KROUZEK;

        private RECiselnikManager reCiselnikManager;
        private CommonProgramSettings commonProgramSettings;

        public REKrouzekDAOImpl() {
                super();
        }

        /**
         * @see cz.zcu.stag.rozvrheditor.dao.krouzek.REKrouzekDAO#selectVsechnyKrouzkyProRok(java.lang.String)
         */
        public List<Krouzek> selectVsechnyKrouzkyProRok(String rokPlatnosti) {
                // The cache is filled before querying because the mapper reads getCiselniky() for
                // every row.
                reCiselnikManager.ensureCacheFilled();
                return getJdbcTemplate().query(SQL_SELECT_VSECHNY_KROUZKY, new Object[]{rokPlatnosti}, mapper);
        }

        /**
         * @see cz.zcu.stag.rozvrheditor.dao.krouzek.REKrouzekDAO#searchForKrouzek(cz.zcu.stag.rozvrheditor.logic.beans.search.KrouzekSearchBean)
         */
        public List<Krouzek> searchForKrouzek(KrouzekSearchBean searchBean) {
                reCiselnikManager.ensureCacheFilled();
                // The flags are positional and must stay matched to the conditional parts of
                // SQL_SEARCH_FOR_KROUZEK: rocnik set, misto set, fakulta not an empty search, and
                // jenPlatne. For example, a search with only rocnik set and jenPlatne true passes
                // {true, false, false, true}.
                String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SEARCH_FOR_KROUZEK, new boolean[]{searchBean.getRocnik()!=null, searchBean.getMisto()!=null, !StringUtils.isEmptySearch(searchBean.getFakulta()), searchBean.isJenPlatne()});
                return getNamedParameterJdbcTemplate().query(sql, new CommonsSearchPropertySource(searchBean, commonProgramSettings), cachedKrouzekMapper);
        }

        public int insertkrouzek(Krouzek krouzekToInsert) {
                // The Krouzek itself is the parameter source, wrapped with the settings in the
                // same CommonsSearchPropertySource used for searches. The int returned is the
                // number of rows the statement affected.
                return getNamedParameterJdbcTemplate().update(SQL_INSERT_KROUZEK, new CommonsSearchPropertySource(krouzekToInsert, commonProgramSettings));
        }

        public int updateKrouzek(Krouzek krouzek) {
                return getNamedParameterJdbcTemplate().update(SQL_UPDATE_KROUZEK, new CommonsSearchPropertySource(krouzek, commonProgramSettings));
        }

        public int deleteKrouzek(Krouzek krouzek) {
                return getNamedParameterJdbcTemplate().update(SQL_DELETE_KROUZEK, new CommonsSearchPropertySource(krouzek, commonProgramSettings));
        }

        /**
         * Always builds a new Krouzek from the row. The RECiselnikManager cache must already be
         * filled, as both read methods ensure before querying.
         */
        public final RowMapper mapper = new RowMapper() {
                public Object mapRow(ResultSet resultSet, int i) throws SQLException {
                        Krouzek krouzek = new Krouzek();
                        krouzek.loadFromResultSet(resultSet, reCiselnikManager.getCiselniky());
                        return krouzek;
                }
        };
        public final RowMapper cachedKrouzekMapper = new RowMapper() {
                public Object mapRow(ResultSet resultSet, int i) throws SQLException {
                        // Looks up the Krouzek by the row's kod column through the manager reached
                        // via REStaticAccess. A hit returns that managed instance without reading
                        // the rest of the row.
                        Krouzek krouzek = REStaticAccess.getInstance().getReKrouzekManager().getKrouzek(resultSet.getString("kod"));
                        if(krouzek==null) {
                                // On a cache miss, the plain mapper builds a fresh Krouzek. This
                                // fresh object is not added to the manager here.
                                krouzek = (Krouzek) mapper.mapRow(resultSet, i);
                                if (isDebugEnabled) logger.debug("Ucitel neni nacachovan! " + krouzek);
                        }
                        return krouzek;
                }
        };

        /**
         * @param reCiselnikManager the reCiselnikManager to set
         */
        public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
                this.reCiselnikManager = reCiselnikManager;
        }

        /**
         * @param commonProgramSettings the commonProgramSettings to set
         */
        public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
                this.commonProgramSettings = commonProgramSettings;
        }
}
