/*
 * Reads and updates person, role and subject data with named-parameter JDBC queries. The SQL text
 * lives in the public static strings, and SQLConditionalQueryUtils adjusts it per call using
 * boolean flags computed from the arguments. Identifier lookups bind at most one named parameter
 * matching the chosen flag and map rows with the static RowMapper constants. They then enrich each
 * role with its subjects through selectPredmetyStudia, which costs one extra query per role.
 * Person lookups fold all returned rows into one WSOsoba via parseListOsoba, and updates go
 * through getResult, which turns any failure into a RuntimeException.
 */
package cz.zcu.stag.services.dao.cro;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.Logger;
import cz.zcu.stag.services.types.cro.WSOsoba;
import cz.zcu.stag.services.types.cro.WSOsobaList;
import cz.zcu.stag.services.types.cro.WSPredmet;
import cz.zcu.stag.services.types.cro.WSPredmetyList;
import cz.zcu.stag.services.types.cro.WSRole;
import cz.zcu.stag.services.types.cro.WSRoleAll;
import cz.zcu.stag.services.types.cro.WSRoleAllList;
import cz.zcu.stag.services.types.cro.WSRoleList;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class WSStagStudentiCroDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements WSStagStudentiCroDAO {
    private static final Logger logger = Logger.getLogger(WSStagStudentiCroDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    private static final DateFormat formatDB = new SimpleDateFormat("MM/dd/YYYY HH:mm:ss");
    private static final String POCET_DNI_OD_UKONCENI_STUDIA = "pocetDni";
    /**
     * Bound as the pocetDni parameter of SQL_SELECT_ALL_OSOBY; it defaults to 365 and can be
     * replaced through setPocetDnuOdUkonceni before selectAllOsoby runs.
     */
    private Integer pocetDnuOdUkonceni = 365;

    /**
     * Nothing in this class assigns these SQL texts, so each must be set before the method that
     * uses it runs; the flag order in every parseConditionalQuery call is tied to the text it
     * parses.
     */
    public static String SQL_SELECT_ZMENY;
    public static String SQL_SELECT_OSOBU_BY;
    public static String SQL_SELECT_ALL_OSOBY;
    public static String SQL_UPDATE_OSOBY_ID_EXTERNI;
    public static String SQL_UPDATE_EMAIL_OSOBY;
    public static String SQL_SELECT_ROLE_OSOBY_BY;
    public static String SQL_SELECT_ALL_ROLE;
    public static String SQL_SELECT_PREDMETY_STUDENTA;
    public static String SQL_NAJDI_PREDMETY;
    public static String SQL_UPDATE_ORION;

    public WSStagStudentiCroDAOImpl() {

    }

    @Override
    public WSOsobaList selectZmenyOsoby(Date from, Date to)
    {
        // The first three flags are mutually exclusive range cases (both bounds, only from, only
        // to); the last two are true,false here and false,true in selectZmenyRole, so one
        // SQL_SELECT_ZMENY text serves both.
        Map<String, Date> params = new HashMap<String, Date>(1);
        // sestavime dynamicky Where
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZMENY,
                from != null && to != null, from != null && to == null,
                from == null && to != null, true, false);
        // For example, from set and to null gives flags false,true,false and binds only startDate;
        // when both dates are null no range flag is set, yet the final else still binds endDate to
        // null.
        if (from != null && to != null)
        {
            params.put("startDate", from);
            params.put("endDate", to);
        }
        else
        {
            if(from != null)
            {
                params.put("startDate", from);
            }
            else
            {
                params.put("endDate", to);
            }
        }
        // osobyRowMapper fills only osobidno, rod_cislo, identifikator (as idExterni) and esi, so
        // no roles or subjects are loaded for change lists.
        return new WSOsobaList(getNamedParameterJdbcTemplate().query(sql,params,osobyRowMapper));
    }

    /**
     * Same range handling as selectZmenyOsoby, but rows map through roleZmenyMapper to role id,
     * lokalniId and esi.
     */
    @Override
    public WSRoleList selectZmenyRole(Date from, Date to) { Map<String, Date> params = new HashMap<String, Date>(1);
        // sestavime dynamicky Where
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZMENY,
                from != null && to != null, from != null && to == null,
                from == null && to != null, false, true);
        if (from != null && to != null)
        {
            params.put("startDate", from);
            params.put("endDate", to);
        }
        else
        {
            if(from != null)
            {
                params.put("startDate", from);
            }
            else
            {
                params.put("endDate", to);
            }
        }
        return new WSRoleList(getNamedParameterJdbcTemplate().query(sql,params, roleZmenyMapper));
    }

    /**
     * identifikator must be osobidno, rod_cislo, username, os_cislo or idExterni; any other value
     * sets no flag and binds no parameter.
     */
    @Override
    public WSOsobaList selectOsobaBy(String identifikator, String value)
    {
        Map<String, String> params = new HashMap<String, String>(1);
        List<WSOsoba> pListOsoba = null;
        // sestavime dynamicky Where
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OSOBU_BY,
                "osobidno".equals(identifikator), "rod_cislo".equals(identifikator),
                "username".equals(identifikator), "os_cislo".equals(identifikator),
                "idExterni".equals(identifikator));
        if("osobidno".equals(identifikator))
         {
             params.put("osobidno", value);
         }
        else if("idExterni".equals(identifikator))
         {
             params.put("idExterni", value);
         }
        else if("username".equals(identifikator))
        {
            params.put("username", value);
        }
        else if("rod_cislo".equals(identifikator))
        {
            params.put("rod_cislo", value);
        }
        else if("os_cislo".equals(identifikator))
        {
            params.put("os_cislo", value);
        }

        pListOsoba = getNamedParameterJdbcTemplate().query(sql,params, osobaRowMapper);

        WSOsobaList osobaList = new WSOsobaList();
        // Rows collapse into a single-element list, one role per row; with no matching rows the
        // osobyList is set to null.
        osobaList.setOsobyList(parseListOsoba(pListOsoba));

        return osobaList;
    }

    @Override
    public WSOsobaList selectAllOsoby()
    {
        Map<String, Integer> params = new HashMap<String, Integer>(1);
        params.put(POCET_DNI_OD_UKONCENI_STUDIA, pocetDnuOdUkonceni);

        return new WSOsobaList(getNamedParameterJdbcTemplate().query(SQL_SELECT_ALL_OSOBY,params,osobyRowMapper));
    }

    @Override
    public WSOsobaList selectOsobaByRole(String lokalniId)
    {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("os_cislo", lokalniId);
        List<WSOsoba> pListOsoba = null;
        // The fixed identifier yields flags false,false,false,true,false, making this equivalent
        // to selectOsobaBy("os_cislo", lokalniId).
        String identifikator = "os_cislo";
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OSOBU_BY,
                "osobidno".equals(identifikator), "rod_cislo".equals(identifikator),
                "username".equals(identifikator), "os_cislo".equals(identifikator),
                "idExterni".equals(identifikator));

        pListOsoba = getNamedParameterJdbcTemplate().query(sql,params, osobaRowMapper);
        WSOsobaList osobaList = new WSOsobaList();
        osobaList.setOsobyList(parseListOsoba(pListOsoba));
        return osobaList;
    }

    @Override
    public WSRoleList selectAllRoleOsobyBy(String identifikator, String value) {
        Map<String, String> params = new HashMap<String, String>(1);
        WSRoleList wsRoleList = new WSRoleList();

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROLE_OSOBY_BY,
                "osobidno".equals(identifikator), "rod_cislo".equals(identifikator),
                "username".equals(identifikator), "os_cislo".equals(identifikator),
                "idExterni".equals(identifikator));

        if("osobidno".equals(identifikator))
        {
            params.put("osobidno", value);
        }
        else if("idExterni".equals(identifikator))
        {
            params.put("idExterni", value);
        }
        else if("username".equals(identifikator))
        {
            params.put("username", value);
        }
        else if("rod_cislo".equals(identifikator))
        {
            params.put("rod_cislo", value);
        }
        else if("os_cislo".equals(identifikator))
        {
            params.put("os_cislo", value);
        }

        List<WSRole> role;
        role = getNamedParameterJdbcTemplate().query(sql, params, roleRowMapper);
        // Each role runs its own subject query keyed by its lokalniId; a failing query leaves that
        // role with a WSPredmetyList whose list was never set, rather than throwing.
        for (WSRole wsRole : role)
        {
            wsRole.setPredmetyList(selectPredmetyStudia(wsRole.getLokalniId()));
        }

        wsRoleList.setRole(role);
        return wsRoleList;

    }

    @Override
    public WSRoleList selectRoliOsoby(String osCislo, String nazevRole)
    {
        Map<String, String> params = new HashMap<String, String>(1);
        WSRoleList wsRoleList = new WSRoleList();

        // osCislo must be non-null because isEmpty is called on it; an empty value sets no flag
        // although os_cislo is still bound.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROLE_OSOBY_BY,
                false, false,
                false, !osCislo.isEmpty(), false);

        params.put("os_cislo", osCislo);

        List<WSRole> role = getNamedParameterJdbcTemplate().query(sql, params, roleRowMapper);
        for (WSRole wsRole : role)
        {
            wsRole.setPredmetyList(selectPredmetyStudia(wsRole.getLokalniId()));
        }

        wsRoleList.setRole(role);
        return wsRoleList;    }

    @Override
    public WSPredmetyList selectPredmetyStudia(String osCislo) {
        Map<String, String> params = new HashMap<String, String>(1);
        WSPredmetyList predmetyList = null;
        try {
            predmetyList = new WSPredmetyList();
            params.put("os_cislo", osCislo);
            predmetyList.setPredmetyList(getNamedParameterJdbcTemplate().query(SQL_SELECT_PREDMETY_STUDENTA, params, predmetMapper));
        }
        catch(DataAccessException e) {
            logger.debug("Chyba pri ziskavani predmetu studia u OS cisla "+osCislo+" "+e.getMessage());
        }
        return predmetyList;
    }

    @Override
    public WSPredmetyList najdiPredmety(String pracoviste, String zkratka, String rok, String lang) {

        // All four values are bound even when null, and SQL_NAJDI_PREDMETY is used as is, without
        // conditional parsing.
        Map<String, Object> params = new HashMap<String, Object>(16);
        WSPredmetyList predmetyList = new WSPredmetyList();
        params.put("pracZkr", pracoviste);
        params.put("zkrPredm", zkratka);
        params.put("rok", rok);
        params.put("lang", lang);

        predmetyList.setPredmetyList(getNamedParameterJdbcTemplate().query(SQL_NAJDI_PREDMETY, params, predmetMapper));

        return predmetyList;
    }

    @Override
    public WSRoleAllList selectAllRole() {
        WSRoleAllList roleAllList = new WSRoleAllList();
        // An empty parameter map is passed, so SQL_SELECT_ALL_ROLE cannot reference named
        // parameters.
        roleAllList.setRole(getNamedParameterJdbcTemplate().query(SQL_SELECT_ALL_ROLE, new HashMap<String, Object>(), roleAllRowMapper));
        return roleAllList;
    }

    @Override
    public int updateIdExterni(WSOsoba osoba)
    {
        Map<String, Object> param = new HashMap<String, Object>(4);
        param.put("osobidno", osoba.getIdOsoby());
        param.put("rod_cislo", osoba.getRodCislo());
        param.put("id_externi", osoba.getIdExterni());
        // Flags mean id only, both id and rod_cislo, and rod_cislo only, and they are not
        // exclusive: both keys set gives true,true,true, while id 5 with rod_cislo null gives
        // true,false,false; both keys are bound even when null.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_OSOBY_ID_EXTERNI,
                osoba.getIdOsoby() != null, osoba.getIdOsoby() != null && osoba.getRodCislo() != null,
                osoba.getRodCislo() != null);
        int result = getResult(param, sql);
        // getResult rethrows any failure, so this log line runs only after a successful update.
        logger.info("Uspesne updatovano id_externi: " + osoba);
        return result;
    }

    @Override
    public int updateEmailOsoby(WSOsoba osoba)
    {
        Map<String, Object> param = new HashMap<String, Object>(4);
        param.put("osobidno", osoba.getIdOsoby());
        param.put("rod_cislo", osoba.getRodCislo());
        param.put("email", osoba.getEmail());
        // Same key flags as updateIdExterni; email is bound even when null.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_EMAIL_OSOBY,
                osoba.getIdOsoby() != null, osoba.getIdOsoby() != null && osoba.getRodCislo() != null,
                osoba.getRodCislo() != null);
        int result = getResult(param, sql);
        logger.info("Uspesne updatovan email osoby: " + osoba);
        return result;
    }

    @Override
    public int updateOrion(WSOsoba osoba) {
        Map<String, Object> param = new HashMap<>(4);
        param.put("username", osoba.getUsernameExterni());
        param.put("cislo_karty", osoba.getCisloKartyJIS());
        param.put("vizualni_id", osoba.getCisloNaKarteJIS());
        param.put("rod_cislo", osoba.getRodCislo());
        // Each flag tracks one field independently; for example, only username and rod_cislo
        // present gives true,false,false,true.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ORION,
                osoba.getUsernameExterni() != null, osoba.getCisloKartyJIS() != null, osoba.getCisloNaKarteJIS() != null, osoba.getRodCislo() != null);
        int result = 0;
        result = getResult(param, sql);
        logger.info("Uspesne updatovano orion: " + osoba);
        return result;
    }

    /**
     * Returns the result of the proxy template's update; any exception is logged and rethrown as a
     * RuntimeException whose message joins the ORA-ERROR attribute and getUserMessageValueCs text,
     * for example attribute 42 and message M give "42: M".
     */
    private int getResult(Map<String, Object> param, String sql)
    {
        try
        {
            return getProxyNamedParameterJdbcTemplate().update(sql, param);
        }
        catch (Exception e)
        {
            LogItem logItem = logger.errorNoMessage(e);
            // The cast expects an Integer or nothing; when the attribute is absent, %d formats the
            // null as "null".
            Integer errorNmbr = (Integer) logItem.getAttributes().get("ORA-ERROR");
            throw new RuntimeException(String.format("%d: %s", errorNmbr, logItem.getUserMessageValueCs()), e);
        }
    }

    /**
     * Delegates all column reading to WSOsoba.loadFromResultSet; its results feed parseListOsoba,
     * which expects each row to carry at least one role.
     */
    public static final RowMapper<WSOsoba> osobaRowMapper = new RowMapper<WSOsoba>() {
        @Override
        public WSOsoba mapRow(ResultSet resultSet, int i) throws SQLException {
            return new WSOsoba().loadFromResultSet(resultSet);
        }
    };

    /**
     * Reads four columns only; identifikator lands in idExterni, and a SQL NULL osobidno becomes 0
     * because getInt returns 0 for NULL.
     */
    public static final RowMapper<WSOsoba> osobyRowMapper = new RowMapper<WSOsoba>() {
        @Override
        public WSOsoba mapRow(ResultSet resultSet, int i) throws SQLException {
            WSOsoba osoba = new WSOsoba();
            osoba.setIdOsoby(resultSet.getInt("osobidno"));
            osoba.setRodCislo(resultSet.getString("rod_cislo"));
            osoba.setIdExterni(resultSet.getString("identifikator"));
            osoba.setEsi(resultSet.getString("esi"));
            return osoba;
        }
    };

    /**
     * Light role mapping for change lists: osobidno, os_cislo as lokalniId and esi, with no
     * subjects.
     */
    public static final RowMapper<WSRole> roleZmenyMapper = new RowMapper<WSRole>() {
        @Override
        public WSRole mapRow(ResultSet resultSet, int i) throws SQLException {
            WSRole role = new WSRole();
            role.setIdOsoby(resultSet.getInt("osobidno"));
            role.setLokalniId(resultSet.getString("os_cislo"));
            role.setEsi(resultSet.getString("esi"));
            return role;
        }
    };

    /**
     * Full role mapping; subjects are attached afterwards by the callers through
     * selectPredmetyStudia.
     */
    public static final RowMapper<WSRole> roleRowMapper = new RowMapper<WSRole>() {
        @Override
        public WSRole mapRow(ResultSet resultSet, int i) throws SQLException {
            return new WSRole().loadFromResultSet(resultSet);
        }
    };

    public static final RowMapper<WSRoleAll> roleAllRowMapper = new RowMapper<WSRoleAll>() {
        @Override
        public WSRoleAll mapRow(ResultSet resultSet, int i) throws SQLException {
            return new WSRoleAll().loadFromResultSet(resultSet);
        }
    };

    public static final RowMapper<WSPredmet> predmetMapper = new RowMapper<WSPredmet>() {
        @Override
        public WSPredmet mapRow(ResultSet resultSet, int i) throws SQLException {
            return new  WSPredmet().loadFromResultSet(resultSet);
        }
    };

    /**
     * Folds all rows of one person lookup into a single WSOsoba; osoba is replaced by the current
     * row for as long as its id is null.
     */
    private List<WSOsoba> parseListOsoba(List<WSOsoba> osoby)
    {
        if(!osoby.isEmpty()) {
            WSOsoba osoba = new WSOsoba();
            List<WSRole> roleList = new ArrayList<WSRole>();
            for (WSOsoba wsOsoba : osoby)
            {
                if (osoba.getIdOsoby() == null)
                {
                    osoba = wsOsoba;
                }
                // Only the first role of each row is taken, so a row with an empty role list
                // throws IndexOutOfBoundsException.
                WSRole role = wsOsoba.getRoleList().getRole().get(0);

                // Kvuli predmetum pro konkretni roli
                String osCislo = role.getLokalniId();
                role.setPredmetyList(selectPredmetyStudia(osCislo));

                roleList.add(role);
            }
            // The kept person's role list is replaced by the roles of all rows; for example, three
            // rows with os_cislo A, B and C yield one person with roles A, B and C after three
            // subject queries.
            osoba.setRoleList(new WSRoleList(roleList));

            List<WSOsoba> res = new ArrayList<WSOsoba>();
            res.add(osoba);
            return res;
        }
        else {
            // Returns null rather than an empty list, which callers pass straight into
            // setOsobyList.
            return null;
        }
    }

    /**
     * A null value makes selectAllOsoby bind pocetDni as null.
     */
    public void setPocetDnuOdUkonceni(Integer pocetDnuOdUkonceni) {
        this.pocetDnuOdUkonceni = pocetDnuOdUkonceni;
    }

}
