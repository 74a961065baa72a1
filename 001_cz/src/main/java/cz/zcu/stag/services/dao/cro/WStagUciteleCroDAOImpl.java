/*
 * Reads and writes teacher records through Spring named-parameter JDBC. It also keeps two side
 * tables in step with each teacher: extra workplace rows and Orion username rows. The SQL texts
 * are public static strings that must be assigned before any method runs. Several are templates
 * whose optional parts SQLConditionalQueryUtils.parseConditionalQuery switches on from a boolean
 * array, so each array's order must match its template. Insert, update and delete wrap any failure
 * in a RuntimeException whose message is "ORA-ERROR number: Czech user message", taken from the
 * logged LogItem.
 */
package cz.zcu.stag.services.dao.cro;

import cz.zcu.logging.LogItem;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.types.cro.UcitelContainer;
import cz.zcu.stag.services.types.cro.WSOrionUcitele;
import cz.zcu.stag.services.types.cro.WSOrionUciteleList;
import cz.zcu.stag.services.types.cro.WSOsobaUcitel;
import cz.zcu.stag.services.types.cro.WSOsobaUcitelList;
import cz.zcu.stag.services.types.cro.WSUcitelWhere;
import cz.zcu.stag.services.types.cro.WSUcitelZamestnanec;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class WStagUciteleCroDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements WSStagUciteleCroDAO {

    private static final Logger logger = Logger.getLogger(WStagUciteleCroDAOImpl .class);
    /**
     * Read once when the class loads, so a later change of the logger level does not affect the
     * debug output below.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Action tags for zpracujZamestnance; they are only ever compared against these constants.
     */
    private static final String UPDATE = "udpate";
    private static final String INSERT = "insert";

    /* == Queries ==================================================================================================== */

    public static String SQL_SELECT_ALL_UCITELE;
    public static String SQL_INSERT_TITUL_STAG;
    /**
     * Template with three optional conditions, in order: ucitIdno, rodCislo, idExterni.
     */
    public static String SQL_SELECT_UCITELE_BY;
    public static String SQL_INSERT_UCITELE;
    public static String SQL_UPDATE_UCITELE;
    public static String SQL_DELETE_UCITELE;
    public static String SQL_INSERT_ZAMESTNANCE;
    public static String SQL_DELETE_ZAMESTNANCE;

    /**
     * The Orion select takes three flags (username, ucitidno, rod_cislo); the Orion delete and
     * update take two (ucitIdno, rodCislo).
     */
    public static String SQL_SELECT_ORION_UCITELE_BY;
    public static String SQL_DELETE_ORION_UCITELE;
    public static String SQL_INSERT_ORION_UCITELE;
    public static String SQL_UPDATE_ORION_UCITELE;


    /* == Crud methods =============================================================================================== */
    private Long selectUcitInNoUcitele(WSUcitelWhere changesBy) {
        Long ucitIdno = null;
        // Returns null when no teacher matches changesBy, so callers must allow for an unresolved
        // id.
        WSOsobaUcitel ucitel = selectUcitele(changesBy);
        if (ucitel != null) {
            return ucitel.getUcitIdno();
        }
        return null;
    }

    @Override
    public WSOsobaUcitel selectUcitele(WSUcitelWhere changesBy) {
        // Empty strings count as absent, so rodCislo "" leaves its condition off. For example,
        // only rodCislo set gives {false, true, false}.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITELE_BY, new boolean[] {
                changesBy.getUcitIdno() != null,
                !HelperFunctions.isEmpty(changesBy.getRodCislo()),
                !HelperFunctions.isEmpty(changesBy.getIdExterni())
        });;
        try {
            // Parameters are read from changesBy's getters by name. No row gives null through the
            // catch below, while more than one row makes queryForObject throw, and that is not
            // caught.
            return getNamedParameterJdbcTemplate().queryForObject(
                    sql,
                    new BeanPropertySqlParameterSource(changesBy),
                    allUciteleRowMapper
            );
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    @Override
    public WSOsobaUcitelList selectAllUcitele() {
        // Passes an empty map because the query has no parameters; uciteleRowMapper fills only the
        // id, birth number and external id.
        return new WSOsobaUcitelList(getNamedParameterJdbcTemplate().query(
                SQL_SELECT_ALL_UCITELE,
                new HashMap(),
                uciteleRowMapper
        ));
    }

    /**
     * identifikator must be "username", "ucitidno" or "rod_cislo". A null makes the switch throw a
     * NullPointerException. Any other value leaves every flag false and the parameter map empty.
     */
    public WSOrionUciteleList selectOrionUciteleBy(
            String identifikator,
            String value
    ) {
        Map<String, String> params = new HashMap<>(1);
        List<WSOrionUcitele> pOrionUciteleList = null;

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ORION_UCITELE_BY, new boolean[] {
               "username".equals(identifikator),
               "ucitidno".equals(identifikator),
               "rod_cislo".equals(identifikator)
        });

        // The parameter name equals identifikator, and the value stays a String even for ucitidno.
        switch (identifikator) {
            case "username": {
                params.put("username", value);
                break;
            }
            case "ucitidno": {
                params.put("ucitidno", value);
                break;
            }
            case "rod_cislo": {
                params.put("rod_cislo", value);
                break;
            }
        }
        // Gives an empty list, not null, when nothing matches.
        pOrionUciteleList = getNamedParameterJdbcTemplate().query(
                sql,
                params,
                orionUciteleRowMapper
        );

        WSOrionUciteleList orionUciteleList = new WSOrionUciteleList();
        orionUciteleList.setOrionUciteleList(pOrionUciteleList);
        return orionUciteleList;
    }



    @Override
    public Long insertUcitele(WSOsobaUcitel ucitel) {
        Long ucitIdno = null;
        // Receives the generated ucitidno, named explicitly so the driver returns that column as
        // the key.
        KeyHolder keyHolder = new GeneratedKeyHolder();

        try {
            getProxyNamedParameterJdbcTemplate().update(
                            SQL_INSERT_UCITELE,
                            new BeanPropertySqlParameterSource(ucitel),
                            keyHolder,
                            new String[]{ "ucitidno" }
            );
            // Cast to Number because drivers may return the key as any numeric type. Without a
            // key, nothing below runs and the method returns null.
            Number key = (Number) keyHolder.getKeys().get("ucitidno");
            if (key != null) {
                ucitel.setUcitIdno( (key).longValue() );
                ucitIdno = ucitel.getUcitIdno();
                WSUcitelWhere ucitelChanges = new WSUcitelWhere();
                ucitelChanges.setUcitIdno(ucitel.getUcitIdno());
                // The new id is placed in a fresh where-object so both side-table steps target the
                // row just inserted.
                zpracujZamestnance(ucitel, ucitelChanges, INSERT);
                // Unlike updateUcitele, this step runs even when orionUsername is null.
                zpracujOrionUcitele(ucitel, ucitelChanges);

            }
        } catch (Exception e) {
            // Every failure, including one from the side-table steps, is rethrown with the number
            // and message. A missing ORA-ERROR attribute formats as "null".
            LogItem logItem = logger.errorNoMessage(e);
            Integer errorNmbr = (Integer) logItem.getAttributes().get("ORA-ERROR");
            throw new RuntimeException(String.format("%d: %s", errorNmbr, logItem.getUserMessageValueCs()), e);
        }
        if (isDebugEnabled) logger.debug("Uspesne pridano: WSUcitelOsobniUdajeBean: " + ucitel);
        return ucitIdno;
    }

    @Override
    public Long updateUcitele(WSOsobaUcitel ucitel, WSUcitelWhere changesBy) {
        Long ucitIdno = null;
        // Resolved from changesBy before anything is written; this is the value returned on
        // success.
        ucitIdno = selectUcitInNoUcitele(changesBy);
        // The id on the incoming bean is cleared, so only changesBy identifies the row when the
        // bean is used as a parameter source.
        ucitel.setUcitIdno(null);
        int result = 0;
        try {
            // Runs before the main update and may fill changesBy.ucitIdno as a side effect. That
            // changes the ucitIdno flag in the array below.
            zpracujZamestnance(ucitel, changesBy, UPDATE);

            if (ucitel.getOrionUsername() != null) {
                zpracujOrionUcitele(ucitel, changesBy);
            }

            // There are 29 flags: 25 teacher fields, then the 3 where conditions, then
            // maElPodpisKde. Null fields leave their column out, so only supplied values are
            // written.
            String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_UCITELE, new boolean[] {
                    ucitel.getJmeno() != null,
                    ucitel.getPrijmeni() != null,
                    ucitel.getRodnePrijmeni() != null,
                    ucitel.getTitulPred() != null,
                    ucitel.getTitulZa() != null,
                    ucitel.getPohlavi() != null,
                    ucitel.getTelefon() != null,
                    ucitel.getPracovisteJine() != null,
                    ucitel.getEmail() != null,
                    ucitel.getPracZkr() != null,
                    ucitel.getRodCislo() != null,
                    ucitel.getDatumNarozeni() != null,
                    ucitel.getTelefon2() != null,
                    ucitel.getPlatnost() != null,
                    ucitel.getUrl() != null,
                    ucitel.getObecIdnoBydl() != null,
                    ucitel.getPsc() != null,
                    ucitel.getJmeno2pad() != null,
                    ucitel.getPrijmeni2pad() != null,
                    ucitel.getZamestnanec() != null,
                    ucitel.getIdc() != null,
                    ucitel.getIdExterni() != null,
                    ucitel.getZkrBudovy() != null,
                    ucitel.getCisloMist() != null,
                    ucitel.getStatIdnoObcanstvi() != null,
                    changesBy.getUcitIdno() != null,
                    changesBy.getRodCislo() != null,
                    changesBy.getIdExterni() != null,
                    ucitel.getMaElPodpisKde() != null
            });

            // Puts both beans behind one parameter source, so the template can name properties of
            // the teacher and of the where-object.
            UcitelContainer container = new UcitelContainer();
            container.setUcitel(ucitel);
            container.setWhere(changesBy);
            result = getProxyNamedParameterJdbcTemplate().update(
                    sql,
                    new BeanPropertySqlParameterSource(container)
            );
        } catch (Exception e) {
            LogItem logItem = logger.errorNoMessage(e);
            Integer errorNmbr = (Integer) logItem.getAttributes().get("ORA-ERROR");
            throw new RuntimeException(String.format("%d: %s", errorNmbr, logItem.getUserMessageValueCs()), e);
        }
        // Success means exactly one updated row. Any other count returns null, but the workplace
        // and Orion changes made above stay in place.
        if (result == 1) {
            if (isDebugEnabled) logger.debug("Uspesne updatovano: WSUcitelOsobniUdajeBean" + ucitel);
        } else {
            ucitIdno = null;
            if (isDebugEnabled) logger.debug("NEUspesne updatovano: WSUcitelOsobniUdajeBean" + ucitel);
        }
        return ucitIdno;
    }


    @Override
    public Long deleteUcitele(WSUcitelWhere changesBy, String jeBudouciZamestnanec) {
        Long ucitIdNo = null;
        // A missing person is reported by the throw at the end. That throw is outside the try, so
        // it is not reformatted.
        WSOsobaUcitel deletedUcitele = selectUcitele(changesBy);
        if (deletedUcitele != null) {
            try {
                // Defaults to "N" when jeBudouciZamestnanec is null or empty according to
                // HelperFunctions.isEmpty.
                String budouci = "N";
                if (!HelperFunctions.isEmpty(jeBudouciZamestnanec)){
                    budouci = jeBudouciZamestnanec;
                }
                // The delete is keyed only by the resolved id; rodCislo and idExterni are still
                // supplied as nulls.
                Map<String, Object> param = new HashMap<>(4);
                param.put("ucitIdno", deletedUcitele.getUcitIdno());
                param.put("rodCislo", null);
                param.put("idExterni", null);
                param.put("jeBudouciZamestnanec", budouci);

                int res = getProxyNamedParameterJdbcTemplate().update(
                        SQL_DELETE_UCITELE,
                        param
                );
                // Returns the id only when at least one row was deleted; zero rows gives null.
                if (res > 0) {
                    ucitIdNo =  deletedUcitele.getUcitIdno();
                    if (isDebugEnabled) logger.debug("Uspesne smazan: " + deletedUcitele);
                } else {
                    if (isDebugEnabled) logger.debug("NEUspesne smazan: " + deletedUcitele);
                }
            } catch (Exception e) {
                LogItem logItem = logger.errorNoMessage(e);
                Integer errorNmbr = (Integer) logItem.getAttributes().get("ORA-ERROR");
                throw new RuntimeException(String.format("%d: %s", errorNmbr, logItem.getUserMessageValueCs()), e);
            }
        } else {
            throw new RuntimeException("-1403: Chyba. Takova osoba neexistuje");
        }
        return ucitIdNo;
    }

    /**
     * In the update path this is called with only ucitidno set, before the workplace rows are
     * inserted again.
     */
    private int deleteZamestnance(WSUcitelZamestnanec zamestnanec) {
        return getProxyNamedParameterJdbcTemplate().update(
                SQL_DELETE_ZAMESTNANCE,
                new BeanPropertySqlParameterSource(zamestnanec)
        );
    }

    private int insertZamestnance(WSUcitelZamestnanec zamestnanec) {
        return getProxyNamedParameterJdbcTemplate().update(
                SQL_INSERT_ZAMESTNANCE,
                new BeanPropertySqlParameterSource(zamestnanec)
        );
    }

    /**
     * Does nothing when pracovisteDalsi is null or empty. Existing workplace rows then stay
     * untouched, even on update.
     */
    private void zpracujZamestnance(
            WSOsobaUcitel ucitel,
            WSUcitelWhere changesBy,
            String action
    ) {

        // prijde-li prac. zkratky (tzn. zkratky dalsich pracovist), muzeme je do tabulky vlozit - vicero muze byt oddelenych carkou. Pak je rozparsuju a pro kazdou samostatne vlozim novy zaznam.
        if (ucitel.getPracovisteDalsi() != null && !ucitel.getPracovisteDalsi().isEmpty()) {

            // Resolves the id from the other criteria and writes it into the caller's changesBy,
            // which the caller then sees.
            if (changesBy.getUcitIdno() == null) {
                Long ucitIdno = selectUcitInNoUcitele(changesBy);
                if (ucitIdno != null) {
                    changesBy.setUcitIdno(ucitIdno);
                }
            }

            // U update proste nejprve vsechno smazu a pak znovu vlozim vsechny zaznamy
            if (action.equals(UPDATE)  && changesBy.getUcitIdno() != null) {
                // Runs only for UPDATE; on INSERT there are no earlier rows to clear.
                WSUcitelZamestnanec zamestnanec = new WSUcitelZamestnanec();
                zamestnanec.setUcitidno(changesBy.getUcitIdno());
                deleteZamestnance(zamestnanec);
            }
            // rozparsovani vicero pracovist
            String dalsiPracoviste = ucitel.getPracovisteDalsi();
            // For example, "KIV, KMA" becomes ["KIV", "KMA"] and gives two inserts. "a,,b" keeps
            // an empty middle entry, while trailing empty entries are dropped by split.
            List<String> dalsiPole = Arrays.asList(dalsiPracoviste.split(","));
            List<String> upravenaPracoviste = dalsiPole.stream().map(String::trim).collect(Collectors.toList());
            // Inserts are skipped if the id could not be resolved. Duplicate abbreviations are
            // inserted once each.
            if (upravenaPracoviste != null && !upravenaPracoviste.isEmpty() && changesBy.getUcitIdno() != null ) {
                for (String prac : upravenaPracoviste) {
                    WSUcitelZamestnanec zamestnanec = new WSUcitelZamestnanec();
                    zamestnanec.setUcitidno(changesBy.getUcitIdno());
                    zamestnanec.setPracZkr(prac);
                    insertZamestnance(zamestnanec);
                }
            }
        }
    }

    /**
     * Parameter names are upper case to match the statement. The given key is returned unchanged,
     * and failures propagate without the wrapping the other writes use.
     */
    @Override
    public String insertTitulWithKey(
            String key,
            String domena,
            String valueCs,
            String zkratka,
            String valueEn
    ) {
        Map<String, Object> params = new HashMap<>(8);
        params.put("DOMENA", domena);
        params.put("VALUECS", valueCs);
        params.put("ZKRATKA", zkratka);
        params.put("VALUEEN", valueEn);
        params.put("KEY", key);
        getNamedParameterJdbcTemplate().update(
                SQL_INSERT_TITUL_STAG,
                params
        );
        return key;
    }

    /**
     * Chooses between update, delete and insert on the Orion username table, using changesBy and
     * the teacher's orionUsername.
     */
    private void zpracujOrionUcitele(
            WSOsobaUcitel ucitel,
            WSUcitelWhere changesBy
    ) {
        String sql = null;

        WSOrionUcitele orionUcitele = new WSOrionUcitele();

        orionUcitele.setRodCislo(changesBy.getRodCislo());
        orionUcitele.setUcitidno(changesBy.getUcitIdno());
        orionUcitele.setUsername(ucitel.getOrionUsername());


        WSOrionUciteleList orionUciteleList = null;
        // Searches by birth number first, but only when one is given.
        if (changesBy.getRodCislo() != null && !changesBy.getRodCislo().isEmpty()) {
            orionUciteleList = selectOrionUciteleBy("rod_cislo", changesBy.getRodCislo());
        }
        // kdyz se nehledalo podle rodneho cisla nebo byl podle nej nalezen zaznam, a zaroven je dodan ucitIdno vetsi nez nula...
        if (
                (orionUciteleList == null
                || (orionUciteleList.getOrionUciteleList() != null && orionUciteleList.getOrionUciteleList().size() > 0))
                && (changesBy.getUcitIdno() != null && changesBy.getUcitIdno() > 0 )
        ) {
            orionUciteleList = selectOrionUciteleBy("ucitidno", String.valueOf(changesBy.getUcitIdno()));
        }
        if (orionUciteleList != null
            && orionUciteleList.getOrionUciteleList() != null
            && orionUciteleList.getOrionUciteleList().size() > 0) {
            // update, nebo smazani zaznamu, kdyz je username prazdny
            if (orionUcitele.getUsername().isEmpty()) {
                sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_DELETE_ORION_UCITELE, new boolean[] {
                        changesBy.getUcitIdno() != null,
                        changesBy.getRodCislo() != null,
                });

            } else {
                sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ORION_UCITELE, new boolean[] {
                        changesBy.getUcitIdno() != null,
                        changesBy.getRodCislo() != null,
                });
            }
            getProxyNamedParameterJdbcTemplate().update(
                    sql,
                    new BeanPropertySqlParameterSource(orionUcitele)
            );

        } else { // insertuju tedy zaznam do orion_ucitele, ale jen pokud orion_username neni prazdny

            // Fills the id or birth number that changesBy lacks from the teacher row, so the
            // inserted row carries both.
            if (!HelperFunctions.isEmpty(ucitel.getOrionUsername())) {
                WSOsobaUcitel osobaUcitel = selectUcitele(changesBy);
                if (orionUcitele.getUcitidno() == null) {
                    orionUcitele.setUcitidno(osobaUcitel.getUcitIdno());
                }
                if (orionUcitele.getRodCislo() == null) {
                    orionUcitele.setRodCislo(osobaUcitel.getRodCislo());
                }
                getProxyNamedParameterJdbcTemplate().update(
                        SQL_INSERT_ORION_UCITELE,
                        new BeanPropertySqlParameterSource(orionUcitele)
                );
            }
        }
    }







    /* == Row Mappers ================================================================================================ */

    private static final RowMapper<WSOsobaUcitel> uciteleRowMapper = new RowMapper<WSOsobaUcitel>() {
        // Maps only three columns. getLong turns a SQL NULL ucitidno into 0.
        @Override
        public WSOsobaUcitel mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            WSOsobaUcitel osoba = new WSOsobaUcitel();
            osoba.setUcitIdno(resultSet.getLong("ucitidno"));
            osoba.setRodCislo(resultSet.getString("rod_cislo"));
            osoba.setIdExterni(resultSet.getString("identifikator"));
            return osoba;
        }
    };

    /**
     * Loads the full teacher from the row; used by selectUcitele.
     */
    private static final RowMapper<WSOsobaUcitel> allUciteleRowMapper = new RowMapper<WSOsobaUcitel>() {
        @Override
        public WSOsobaUcitel mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            WSOsobaUcitel osoba = new WSOsobaUcitel();
            return osoba.loadFromResultSet(resultSet);
        }
    };

    /**
     * Loads the full Orion record from the row; used by selectOrionUciteleBy.
     */
    private static final RowMapper<WSOrionUcitele> orionUciteleRowMapper = new RowMapper<WSOrionUcitele>() {
        @Override
        public WSOrionUcitele mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            WSOrionUcitele ucitele = new WSOrionUcitele();

            return ucitele.loadFromResultSet(resultSet);
        }
    };
}
