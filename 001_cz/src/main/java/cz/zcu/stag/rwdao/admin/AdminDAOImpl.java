/*
 * Runs administrative database operations: a named-parameter select of cancelled enrolments, a
 * delete of enrolments for one year, and a set of stored procedures in INSTALL2. Each procedure
 * call fills a map whose keys are the procedure's declared parameter names, builds a fresh
 * ProxyStoredProcedure subclass on the proxy JDBC template, and executes it. Only the error-sheet
 * procedure returns a value, read from its out parameter. The select and delete take their SQL
 * text from public static fields. init sets the same query timeout on both templates and should
 * run before any call.
 */
package cz.zcu.stag.rwdao.admin;

import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.ProxyStoredProcedure;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;

public class AdminDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements AdminDAO {

    /**
     * The value 60 * 1000 = 60000 is passed unchanged to setQueryTimeout on both templates in
     * init.
     */
    public static final int ADMIN_QUERY_TIMEOUT = 60 * 1000;

    /**
     * Query run by selectZruseneZapisy, which binds the year as the named parameter p_rok.
     */
    public static String SQL_SELECT_ZRUSENE_ZAPISY;

    public static String SQL_INSERT_ZNAMKY_CHYBOVE_LISTY;

    /**
     * Statement run by odstranZapisyNeotevrenychPredmetu, which also binds only p_rok.
     */
    public static String SQL_DELETE_ZRUSENYCH_ZAPISU;

    /**
     * Both templates get the timeout because the select runs on the plain template and every other
     * operation runs on the proxy templates.
     */
    public void init() {
        getJdbcTemplate().setQueryTimeout(ADMIN_QUERY_TIMEOUT);
        getProxyJdbcTemplate().setQueryTimeout(ADMIN_QUERY_TIMEOUT);
    }

    /**
     * Metoda vrátí všechny zrušené zápisy v daném ročníku
     */
    @Override
    public List<Map<String, Object>> selectZruseneZapisy(String rok){
        // Raw map with a single entry, whose key must match the :p_rok placeholder in the SQL.
        Map params = new HashMap(1);
        params.put("p_rok", rok);

        // Each row comes back as a column-name-to-value map. An empty list means no matching rows.
        return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ZRUSENE_ZAPISY, params);
    }

    @Override
    public int naplnTabulkuProTiskyChybovychListu(String rok, Date deadlineProZadavaniZnamek) {
        Map<String, Object> pars = new HashMap<String, Object>(6);
        pars.put("xrok", rok);
        pars.put("xdeadline", deadlineProZadavaniZnamek);

        GenerujChyboveListyStoredProc generujChyboveListyStoredProc = new GenerujChyboveListyStoredProc(getProxyJdbcTemplate());
        // Execution maps the entries by name onto the declared parameters, so the keys xrok and
        // xdeadline must match those declared in GenerujChyboveListyStoredProc.
        Map<String, Object> out = generujChyboveListyStoredProc.execute(pars);
        // xpocet is declared NUMERIC and is cast to BigDecimal. intValue drops any fraction, so
        // 12.0 becomes 12, and a null out value would throw when intValue is called.
        return ((BigDecimal) out.get("xpocet")).intValue();
    }

    @Override
    public int odstranZapisyNeotevrenychPredmetu(String rok){
        Map params = new HashMap(1);
        params.put("p_rok", rok);

        // Returns the row count reported by update, which is 0 when the year has nothing to
        // delete.
        return this.getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_ZRUSENYCH_ZAPISU, params);
    }

    @Override
    public void vytvorStatistikuHodnoceniStudentuNaPredmetech(HodnoceniStudentuNaPredmetechStatistikaParamsBean params) {
        // The six keys repeat the PAR_ names declared in
        // HodnoceniStudentuNaPredmetechStatistikaStoredProc. A renamed key would leave its
        // parameter unbound.
        Map<String, Object> pars = new HashMap<String, Object>(6);
        pars.put("PAR_UROVEN", params.getUroven());
        pars.put("PAR_POCET_LET", params.getPocetLet());
        pars.put("PAR_FAKULTA", params.getFakulta());
        pars.put("PAR_TYP_STUDIJNIHO_PROGRAMU", params.getTypStudijnihoProgramu());
        pars.put("PAR_DO_100_ZAPOC_I_NEUSPESNE", params.getDo100ZapocitavatINeuspesne());
        pars.put("PAR_ROK_PLATNOSTI", params.getRokPlatnosti());
        HodnoceniStudentuNaPredmetechStatistikaStoredProc hodnoceniStudentuNaPredmetechStatistikaStoredProc = new HodnoceniStudentuNaPredmetechStatistikaStoredProc(getProxyJdbcTemplate());
        hodnoceniStudentuNaPredmetechStatistikaStoredProc.execute(pars);
    }

    @Override
    public void sjednoceniOsob(String chybneRodneCislo, String spravneRodneCislo) {
        // The wrong and the correct value go in under the declared names spatne and spravne.
        Map<String, Object> pars = new HashMap<String, Object>(6);
        pars.put("spatne", chybneRodneCislo);
        pars.put("spravne", spravneRodneCislo);
        OpravaOsobIdnoStoredProc opravaOsobIdnoStoredProc = new OpravaOsobIdnoStoredProc(getProxyJdbcTemplate());
        opravaOsobIdnoStoredProc.execute(pars);
    }

    @Override
    public void precislujMistnost(String puvodniBudova, String puvodniCisloMistnosti,
                                  String novaBudova, String noveCisloMistnosti) {
        // Old and new building code and room number are bound by name to the four x-prefixed
        // parameters of PR_PRECISLUJ_MISTNOST.
        Map<String, Object> pars = new HashMap<String, Object>(6);
        pars.put("xold_zkr_budovy", puvodniBudova);
        pars.put("xold_cislo_mist", puvodniCisloMistnosti);
        pars.put("xnew_zkr_budovy", novaBudova);
        pars.put("xnew_cislo_mist", noveCisloMistnosti);
        PrecislujMistnostStoredProc precislujMistnostStoredProc = new PrecislujMistnostStoredProc(getProxyJdbcTemplate());
        precislujMistnostStoredProc.execute(pars);
    }

    /**
     * This procedure and the four below take no parameters, so the no-argument execute is enough.
     * Each call builds a new procedure object.
     */
    @Override
    public void spustPrBankaParovani() {
        BankaParovaniStoredProc storedProc = new BankaParovaniStoredProc(getProxyJdbcTemplate());
        storedProc.execute();
    }

    @Override
    public void spustPrZadostiKontroly() {
        ZadostiKontrolyStoredProc storedProc = new ZadostiKontrolyStoredProc(getProxyJdbcTemplate());
        storedProc.execute();
    }

    @Override
    public void spustPrPlatby() {
        PlatbyStoredProc storedProc = new PlatbyStoredProc(getProxyJdbcTemplate());
        storedProc.execute();
    }

    @Override
    public void spustPrZapisyBurza() {
        ZapisyBurzaStoredProc storedProc = new ZapisyBurzaStoredProc(getProxyJdbcTemplate());
        storedProc.execute();
    }

    @Override
    public void spustPrBankaZdroje() {
        BankaZdrojeStoredProc storedProc = new BankaZdrojeStoredProc(getProxyJdbcTemplate());
        storedProc.execute();
    }

    /**
     * Every inner procedure class follows one pattern. It names the INSTALL2 procedure, marks it
     * as a procedure rather than a function, binds the proxy template's delegate data source,
     * declares its parameters, and then compiles, which fixes the declarations for execution.
     */
    private class HodnoceniStudentuNaPredmetechStatistikaStoredProc extends ProxyStoredProcedure {
        private HodnoceniStudentuNaPredmetechStatistikaStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_HODN_ST_NA_PR_STAT");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            declareParameter(new SqlParameter("PAR_UROVEN", Types.VARCHAR));
            declareParameter(new SqlParameter("PAR_POCET_LET", Types.NUMERIC));
            declareParameter(new SqlParameter("PAR_FAKULTA", Types.VARCHAR));
            declareParameter(new SqlParameter("PAR_TYP_STUDIJNIHO_PROGRAMU", Types.VARCHAR));
            declareParameter(new SqlParameter("PAR_DO_100_ZAPOC_I_NEUSPESNE", Types.VARCHAR));
            declareParameter(new SqlParameter("PAR_ROK_PLATNOSTI", Types.VARCHAR));
            compile();
        }
    }

    private class OpravaOsobIdnoStoredProc extends ProxyStoredProcedure {
        private OpravaOsobIdnoStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_OPRAVA_OSOB_IDNO");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            declareParameter(new SqlParameter("spatne", Types.VARCHAR));
            declareParameter(new SqlParameter("spravne", Types.VARCHAR));
            compile();
        }
    }

    /**
     * The only procedure here with an out parameter. xpocet is read back by
     * naplnTabulkuProTiskyChybovychListu.
     */
    private class GenerujChyboveListyStoredProc extends ProxyStoredProcedure {
        private GenerujChyboveListyStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_GENERUJ_CHYBOVE_LISTY");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            declareParameter(new SqlParameter("xrok",  Types.VARCHAR));
            declareParameter(new SqlParameter("xdeadline", Types.DATE));
            declareParameter(new SqlOutParameter("xpocet", Types.NUMERIC));
            compile();
        }
    }

    private class PrecislujMistnostStoredProc extends ProxyStoredProcedure {
        private PrecislujMistnostStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_PRECISLUJ_MISTNOST");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            declareParameter(new SqlParameter("xold_zkr_budovy", Types.VARCHAR));
            declareParameter(new SqlParameter("xold_cislo_mist", Types.VARCHAR));
            declareParameter(new SqlParameter("xnew_zkr_budovy", Types.VARCHAR));
            declareParameter(new SqlParameter("xnew_cislo_mist", Types.VARCHAR));
            compile();
        }
    }

    /**
     * Declares no parameters, like the other no-argument procedures that follow it.
     */
    private class BankaParovaniStoredProc extends ProxyStoredProcedure {
        private BankaParovaniStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_BANKA_PAROVANI");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            compile();
        }
    }

    private class ZadostiKontrolyStoredProc extends ProxyStoredProcedure {
        private ZadostiKontrolyStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_ZADOSTI_KONTROLY");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            compile();
        }
    }

    private class PlatbyStoredProc extends ProxyStoredProcedure {
        private PlatbyStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_PLATBY");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            compile();
        }
    }

    private class ZapisyBurzaStoredProc extends ProxyStoredProcedure {
        private ZapisyBurzaStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_ZAPISY_BURZA");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            compile();
        }
    }

    private class BankaZdrojeStoredProc extends ProxyStoredProcedure {
        private BankaZdrojeStoredProc(ProxyJdbcTemplate jdbcTemplate) {
            super(jdbcTemplate, "INSTALL2.PR_BANKA_ZDROJE");
            setFunction(false);
            setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
            compile();
        }
    }
}
