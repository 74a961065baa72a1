/*
 * Runs two payment statements through a proxy named-parameter JDBC template. The first is a report
 * select whose WHERE conditions are switched on for each non-empty filter. The second is an update
 * whose named parameters come from the input bean's properties. Both SQL texts are public static
 * fields that are not initialised here, so they must hold the statement text before either method
 * runs. init must run first for the 300-second query timeout to apply. Each report row becomes a
 * bean through the shared static row mapper.
 */
package cz.zcu.stag.services.dao.platby;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.services.types.platby.SestavaZROStipBean;
import cz.zcu.stag.services.types.platby.SplatkovyKalendarInput;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

@SuppressWarnings("ALL")
public class WSPlatbyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements WSPlatbyDAO {

    private static final Logger logger = Logger.getLogger(WSPlatbyDAOImpl.class);
    /**
     * Evaluated once when the class loads, so later changes to the logger level are not reflected
     * in this flag.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /* SQL */
    /**
     * Vyber ZROSTIPu
     */
    public static String SQL_SELECT_ZROSTIP;
    /**
     * Zaloz splatkovy kalendar
     */
    public static String SQL_ZALOZ_SPLATKOVY_KALENDAR;

    /* Timeout dotazu v sekundach */
    public static final int WS_PLATBY_QUERY_TIMEOUT = 300;

    @SuppressWarnings("UnusedDeclaration")
    public void init() {
        // Limits each statement of the template returned by getJdbcTemplate to
        // WS_PLATBY_QUERY_TIMEOUT seconds. Until this runs, that template keeps its default
        // timeout.
        getJdbcTemplate().setQueryTimeout(WS_PLATBY_QUERY_TIMEOUT);
    }

    /* ################## CLASS METHODS ################## */

    /**
     * Vyber ZROSTIPu
     */
    @Override
    public List<SestavaZROStipBean> selectSestavaZROStip(String stagUserName, String stagUserRole,
                                                         String druhPredpisu, String typPredpisu, String rok, String fakulta,
                                                         String osCislo, String stavStudenta) {
        // Every filter value is bound even when it is empty. Emptiness only decides, in the
        // conditional parse below, whether the part of the query using that value is kept.
        Map<String, Object> params = new HashMap<String, Object>(2);

        /* Toto je nemenna konstanta
         */
        params.put("p_adresa", "PT");
        params.put("p_rozhodnuti_vydano", "Zpětně");

        params.put("p_druh_predpisu", druhPredpisu);
        params.put("p_typ_predpisu", typPredpisu);
        params.put("p_rok", rok);
        params.put("p_prac_zkr", fakulta);
        params.put("p_stav_studenta", stavStudenta);
        params.put("p_os_cislo", osCislo);

        /* Podminky hledani tvori jen neprazdne vstupni parametry
         */
        String tmpSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZROSTIP,
                !HelperFunctions.isEmptySearch(druhPredpisu),
                !HelperFunctions.isEmptySearch(typPredpisu),
                !HelperFunctions.isEmptySearch(rok),
                !HelperFunctions.isEmptySearch(fakulta),
                !HelperFunctions.isEmptySearch(osCislo),
                !HelperFunctions.isEmptySearch(stavStudenta));

        // tmpSql is SQL_SELECT_ZROSTIP after parseConditionalQuery has applied the six flags. The
        // flags are passed positionally in the order druhPredpisu, typPredpisu, rok, fakulta,
        // osCislo, stavStudenta, so reordering them changes which condition each one controls.
        // Each resulting row goes through sestavaZROStipBeanMapper.
        return getProxyNamedParameterJdbcTemplate().query(tmpSql, params, sestavaZROStipBeanMapper);
    }

    /**
     * Zaloz splatkovy kalendar
     */
    public int zalozSplatkovyKalendar(StagUserRole stagUserRole, SplatkovyKalendarInput splatkovyKalendarInput) {
        // Each named parameter in SQL_ZALOZ_SPLATKOVY_KALENDAR is resolved from the same-named
        // property of splatkovyKalendarInput. The returned int is the update count reported by the
        // template.
        return
                getProxyNamedParameterJdbcTemplate().update(SQL_ZALOZ_SPLATKOVY_KALENDAR,
                        new BeanPropertySqlParameterSource(splatkovyKalendarInput));
    }

    /* ################## MAPPERS ################## */

    /**
     * Mapper pro sestavu ZROSTIP
     */
    public static final RowMapper<SestavaZROStipBean> sestavaZROStipBeanMapper = new RowMapper<SestavaZROStipBean>() {
        @Override
        public SestavaZROStipBean mapRow(ResultSet resultSet, int i) throws SQLException {
            // Delegates all column reading to the bean itself and passes the row number through.
            return new SestavaZROStipBean().loadFromResultSet(resultSet, i);
        }
    };

}
