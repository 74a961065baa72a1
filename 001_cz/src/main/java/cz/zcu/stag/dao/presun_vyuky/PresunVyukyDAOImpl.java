/*
 * Reads and writes room-move ("stehovani") planning data through Spring named-parameter JDBC: the
 * move records, the rooms chosen for a move, the scheduled events assigned to them, per-phase move
 * parameters, result statistics and room-usage chart data. Every query reads its named parameters
 * from the properties of the bean passed in, and each result row is turned into a bean by one of
 * the row mappers declared beside the methods. Several SQL templates carry optional parts that are
 * switched on by boolean flags through SQLConditionalQueryUtils before execution. The move
 * simulation runs in a separate stored-procedure object that this DAO creates once and hands out.
 */
package cz.zcu.stag.dao.presun_vyuky;

import cz.zcu.stag.beans.presun_vyuky.PresunVyukyDataGrafu;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyMistnost;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyParametryStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyRozvrhovaAkce;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukySearchBean;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStatistickeUkazatele;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyStehovani;
import cz.zcu.stag.beans.presun_vyuky.PresunVyukyVolbaRA;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class PresunVyukyDAOImpl extends NamedParameterJdbcDaoSupport implements PresunVyukyDAO {
    /**
     * SQL texts for every operation; they are public, static and non-final, and nothing in this
     * class assigns them, so they must be set before any method here runs or the query text is
     * null.
     */
    public static String SQL_SELECT_MISTNOSTI;
    public static String SQL_SELECT_PV_STEHOVANI;
    public static String SQL_SELECT_PV_MISTNOSTI;
    public static String SQL_SELECT_ROZVRH_AKCE;
    public static String SQL_SELECT_PV_ROZVRH_AKCE;
    public static String SQL_SELECT_POCET_MOZNYCH_RA_MISTNOSTI;
    public static String SQL_SELECT_POCET_ULOZENYCH_RA;
    public static String SQL_SELECT_PV_PARAMETRY_STEHOVANI;
    public static String SQL_SELECT_VYSLEDNE_STATISTIKY;
    public static String SQL_SELECT_VYTIZENI_PRED_STEHOVANIM;
    public static String SQL_SELECT_VYTIZENI_PO_STEHOVANI;
    public static String SQL_INSERT_PV_STEHOVANI;
    public static String SQL_INSERT_PV_MISTNOSTI;
    public static String SQL_INSERT_PV_ROZVRH_AKCE;
    public static String SQL_INSERT_PV_PARAMETRY_STEHOVANI;
    public static String SQL_DELETE_PV_ROZVRH_AKCE;
    public static String SQL_DELETE_PV_MISTNOSTI;
    public static String SQL_UPDATE_POCET_FAZI_STEHOVANI;
    public static String SQL_UPDATE_FAZI_PV_ROZVRH_AKCE;
    public static String SQL_UPDATE_PV_PARAMETRY_STEHOVANI;
    public static String SQL_UPDATE_ZRUS_PRESTEHOVANE_RA;

    /**
     * Created on the first getProceduruStehovani call and reused after that.
     */
    private PresunVyukyStoredProcedure presunVyukyStoredProcedure;

    @Override
    public List<PresunVyukyStehovani> selectStehovani() {
        return this.getJdbcTemplate().query(SQL_SELECT_PV_STEHOVANI, presunVyukyStehovaniRowMapper);
    }

    /**
     * Maps one move row; date_of_insert becomes the creation time as a LocalDateTime and
     * pocet_fazi the number of phases.
     */
    private RowMapper<PresunVyukyStehovani> presunVyukyStehovaniRowMapper = (rs, rowNum) -> {
        PresunVyukyStehovani stehovani = new PresunVyukyStehovani();
        stehovani.setPvstidno(rs.getLong("pvstidno"));
        stehovani.setNazev(rs.getString("nazev"));
        stehovani.setAkRok(rs.getString("rok_platnosti"));
        stehovani.setSemestr(rs.getString("semestr"));
        stehovani.setVytvoreno(rs.getTimestamp("date_of_insert").toLocalDateTime());
        stehovani.setPocetFazi(rs.getInt("pocet_fazi"));
        return stehovani;
    };

    @Override
    public int insertStehovani(PresunVyukyStehovani stehovani) {
        // The database generates the pvstidno key on insert; the key holder is told to return that
        // column so the caller gets the new move id.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getNamedParameterJdbcTemplate().update(SQL_INSERT_PV_STEHOVANI, new BeanPropertySqlParameterSource(stehovani), keyHolder, new String[] {"pvstidno"});
        Number key = keyHolder.getKey();
        if (key != null) {
            return key.intValue();
        }
        // Returns 0 when the driver gives back no generated key, so callers can tell a missing id
        // from a real one.
        return 0;
    }

    @Override
    public int updatePocetFaziStehovani(PresunVyukyStehovani stehovani) {
        // Returns the number of updated rows, so 0 means no move matched the bean's key.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_POCET_FAZI_STEHOVANI, new BeanPropertySqlParameterSource(stehovani));
    }


    @Override
    public List<PresunVyukyMistnost> selectMistnosti(PresunVyukySearchBean searchBean) {
        // The room-number filter is on whenever a number is given, while a null or "%" locality or
        // room type means "any" and leaves that filter off.
        boolean cisloMistnosti = searchBean.getCisloMistnosti() != null;
        boolean lokalita = searchBean.getLokalita() != null && !"%".equals(searchBean.getLokalita());
        boolean typUcebny = searchBean.getTyp() != null && !"%".equals(searchBean.getTyp());

        // For example, a room number with locality "%" and type null gives the flags {true, false,
        // false}, so only the room-number condition stays in the query.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_MISTNOSTI, new boolean[] {cisloMistnosti, lokalita, typUcebny});

        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new PresunVyukyMistnostRowMapper(false));
    }

    /**
     * Shared by the plain room search and the saved-room query; the hasFaze flag tells it whether
     * the result set also carries a faze column.
     */
    private class PresunVyukyMistnostRowMapper implements RowMapper<PresunVyukyMistnost> {
        private boolean hasFaze;

        PresunVyukyMistnostRowMapper(boolean hasFaze) {
            this.hasFaze = hasFaze;
        }

        @Override
        public PresunVyukyMistnost mapRow(ResultSet rs, int rowNum) throws SQLException {
            PresunVyukyMistnost mistnost = new PresunVyukyMistnost();
            mistnost.setZkrBudovy(rs.getString("zkr_budovy"));
            mistnost.setCisloMistnosti(rs.getString("cislo_mist"));
            mistnost.setKapacita(rs.getInt("kapacita"));
            mistnost.setPresun(rs.getString("presun"));
            mistnost.setTyp(rs.getString("typ"));
            mistnost.setTypNazev(rs.getString("typ_nazev"));
            mistnost.setSpolFond(rs.getString("spol_fond"));
            // The phase is read only when asked for, so the room search in selectMistnosti does
            // not have to return a faze column.
            if (hasFaze) { mistnost.setFaze(rs.getInt("faze")); }
            return mistnost;
        }
    }

    @Override
    public int insertMistnost(PresunVyukyMistnost mistnost) {
        return getNamedParameterJdbcTemplate().update(SQL_INSERT_PV_MISTNOSTI, new BeanPropertySqlParameterSource(mistnost));
    }

    @Override
    public int insertMistnosti(List<PresunVyukyMistnost> mistnosti) {
        // Sends every room in one JDBC batch and returns the sum of the per-item update counts
        // from that batch.
        return Arrays.stream(
            getNamedParameterJdbcTemplate()
                .batchUpdate(
                    SQL_INSERT_PV_MISTNOSTI,
                    mistnosti.stream().map(BeanPropertySqlParameterSource::new).toArray(BeanPropertySqlParameterSource[]::new)
                )
        ).sum();
    }

    @Override
    public int removeUlozenouMistnost(PresunVyukyMistnost mistnost) {
        // Returns the number of deleted rows for the room given by the bean's properties.
        return getNamedParameterJdbcTemplate().update(SQL_DELETE_PV_MISTNOSTI, new BeanPropertySqlParameterSource(mistnost));
    }

    @Override
    public List<PresunVyukyMistnost> selectUlozeneMistnosti(PresunVyukySearchBean searchBean) {
        // Saved rooms belong to a phase, so this mapper is built with hasFaze set to true.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_PV_MISTNOSTI, new BeanPropertySqlParameterSource(searchBean), new PresunVyukyMistnostRowMapper(true));
    }

    @Override
    public int insertRAMistnosti(PresunVyukySearchBean searchBean) {
        // Runs a single insert with the search bean's properties and returns how many event rows
        // it added.
        return getNamedParameterJdbcTemplate().update(SQL_INSERT_PV_ROZVRH_AKCE, new BeanPropertySqlParameterSource(searchBean));
    }

    @Override
    public int selectPocetUlozenychRA(PresunVyukySearchBean searchBean, boolean vybranaFaze, boolean ostatniFaze, boolean prestehovano, boolean neprestehovano) {
        // The flags go into the template in the order selected phase, other phases, not moved,
        // moved, which is not the order of the method's parameters.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POCET_ULOZENYCH_RA, new boolean[] {vybranaFaze, ostatniFaze, neprestehovano, prestehovano});
        // queryForObject expects exactly one row with one column, so the count query must always
        // return a single value.
        return getNamedParameterJdbcTemplate().queryForObject(sql, new BeanPropertySqlParameterSource(searchBean), Integer.class);
    }

    @Override
    public int selectPocetMoznychRAMistnosti(PresunVyukySearchBean searchBean) {
        // Counts the events that could be assigned to the chosen rooms, with the search bean's
        // properties as parameters.
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCET_MOZNYCH_RA_MISTNOSTI, new BeanPropertySqlParameterSource(searchBean), Integer.class);
    }

    @Override
    public int removeRAMistnosti(PresunVyukySearchBean searchBean) {
        // Returns the number of event rows deleted for the search bean's criteria.
        return getNamedParameterJdbcTemplate().update(SQL_DELETE_PV_ROZVRH_AKCE, new BeanPropertySqlParameterSource(searchBean));
    }

    @Override
    public int updateFaziRA(PresunVyukyVolbaRA volbaRA) {
        // Each check box turns on one condition in the phase update; the department condition is
        // taken from the workplace check box.
        boolean mistnosti = volbaRA.isMistnostiCheck();
        boolean typy = volbaRA.isTypyCheck();
        boolean kapacita = volbaRA.isKapacitaCheck();
        boolean katedra = volbaRA.isPracovisteCheck();
        boolean fakulta = volbaRA.isFakultaCheck();
        boolean vseNenastavene = volbaRA.isZbytekCheck();

        // The six flags are passed in this fixed order; reordering them here switches different
        // parts of the update on.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
                SQL_UPDATE_FAZI_PV_ROZVRH_AKCE,
                new boolean[]{mistnosti, typy, kapacita, katedra, fakulta, vseNenastavene}
        );

        return getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(volbaRA));
    }

    @Override
    public int updateNaNeprestehovaneRA(PresunVyukySearchBean searchBean) {
        // Runs the update that marks the selected moved events as not moved again and returns the
        // number of changed rows.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_ZRUS_PRESTEHOVANE_RA, new BeanPropertySqlParameterSource(searchBean));
    }

    @Override
    public int insertParametryStehovani(PresunVyukyParametryStehovani parametryStehovani) {
        return getNamedParameterJdbcTemplate().update(SQL_INSERT_PV_PARAMETRY_STEHOVANI, new BeanPropertySqlParameterSource(parametryStehovani));
    }

    @Override
    public int updateParametryStehovani(PresunVyukyParametryStehovani parametryStehovani) {
        // Returns the update count, so 0 means no parameter row matched the given move and phase.
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_PV_PARAMETRY_STEHOVANI, new BeanPropertySqlParameterSource(parametryStehovani));
    }

    @Override
    public List<PresunVyukyParametryStehovani> selectParametryStehovani(PresunVyukyParametryStehovani parametryStehovani) {
        // A phase of 0 means "all phases": for example, faze 0 gives {false} and returns the
        // parameters of every phase of the move, while faze 2 gives {true} and narrows the result
        // to that phase.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PV_PARAMETRY_STEHOVANI, new boolean[] {parametryStehovani.getFaze() != 0});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(parametryStehovani), presunVyukyParametryStehovaniRowMapper);
    }

    @Override
    public PresunVyukyStoredProcedure getProceduruStehovani() {
        // The procedure is built from getJdbcTemplate on first use, so the DAO's data source must
        // already be set; later calls return the same instance.
        if (presunVyukyStoredProcedure == null) {
            presunVyukyStoredProcedure = new PresunVyukyStoredProcedure(getJdbcTemplate());
        }
        return presunVyukyStoredProcedure;
    }

    private RowMapper<PresunVyukyParametryStehovani> presunVyukyParametryStehovaniRowMapper = (rs, rowNum) -> {
        PresunVyukyParametryStehovani parametryStehovani = new PresunVyukyParametryStehovani();
        parametryStehovani.setPvstidno(rs.getLong("pvstidno"));
        parametryStehovani.setFaze(rs.getInt("faze"));
        // The flags are stored as text; only "A" maps to true, and any other value, null included,
        // maps to false.
        parametryStehovani.setZachovatDen("A".equals(rs.getString("zachovat_den")));
        parametryStehovani.setZachovatCas("A".equals(rs.getString("zachovat_cas")));
        return parametryStehovani;
    };

    @Override
    public List<PresunVyukyStatistickeUkazatele> getStatistickeUkazatele(PresunVyukyStatistickeUkazatele statistickeUkazatele) {
        // Each returned row is one named statistic with its integer value.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_VYSLEDNE_STATISTIKY, new BeanPropertySqlParameterSource(statistickeUkazatele), presunVyukyStatistickeUkazateleRowMapper);
    }

    private RowMapper<PresunVyukyStatistickeUkazatele> presunVyukyStatistickeUkazateleRowMapper = (rs, rowNum) -> {
        PresunVyukyStatistickeUkazatele statistickeUkazatele = new PresunVyukyStatistickeUkazatele();
        statistickeUkazatele.setNazev(rs.getString("nazev"));
        statistickeUkazatele.setHodnota(rs.getInt("hodnota"));
        return statistickeUkazatele;
    };

    @Override
    public List<PresunVyukyDataGrafu> getDataProVytizeniMistnosti(PresunVyukyDataGrafu dataGrafu, String typ) {
        // Only the exact text "pred" chooses the before-move usage query; any other value, null
        // included, chooses the after-move query.
        String sql = "pred".equals(typ) ? SQL_SELECT_VYTIZENI_PRED_STEHOVANIM : SQL_SELECT_VYTIZENI_PO_STEHOVANI;
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(dataGrafu), presunVyukyDataGrafuRowMapper);
    }


    private RowMapper<PresunVyukyDataGrafu> presunVyukyDataGrafuRowMapper = (rs, rowNum) -> {
        PresunVyukyDataGrafu dataGrafu = new PresunVyukyDataGrafu();
        // getInt returns 0 for an SQL NULL, so a missing count appears as zero in the chart data.
        dataGrafu.setVytizenost(rs.getInt("vytizenost"));
        dataGrafu.setVeSpolFondu(rs.getInt("spol_fond"));
        dataGrafu.setvKatedrach(rs.getInt("katedry"));
        return dataGrafu;
    };

    @Override
    public List<PresunVyukyRozvrhovaAkce> getPresunuteRA(PresunVyukySearchBean searchBean) {
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_PV_ROZVRH_AKCE, new BeanPropertySqlParameterSource(searchBean), presunVyukyRozvrhAkceRowMapper);
    }

    private RowMapper<PresunVyukyRozvrhovaAkce> presunVyukyRozvrhAkceRowMapper = (rs, rowNum) -> {
        PresunVyukyRozvrhovaAkce pvra = new PresunVyukyRozvrhovaAkce();
        pvra.setRoakidno(rs.getLong("roakidno"));
        pvra.setSkraidno(rs.getLong("skraidno"));
        pvra.setPotrebnaKapacita(rs.getLong("potrebna_kapacita"));
        pvra.setZkrBudovy(rs.getString("zkr_budovy"));
        pvra.setCisloMistnosti(rs.getString("cislo_mist"));
        pvra.setDen(rs.getString("den"));
        // Time columns may be NULL; each is checked first and left null instead of being
        // converted.
        pvra.setHodOd(rs.getTimestamp("hod_od") != null ? rs.getTimestamp("hod_od").toLocalDateTime() : null );
        pvra.setHodDo(rs.getTimestamp("hod_do") != null ? rs.getTimestamp("hod_do").toLocalDateTime() : null );
        pvra.setCasovaRada(rs.getString("casova_rada"));
        pvra.setHodVyucOd(rs.getInt("hod_vyuc_od"));
        pvra.setHodVyucDo(rs.getInt("hod_vyuc_do"));
        pvra.setSkutHodOd(rs.getTimestamp("skut_hod_od") != null ? rs.getTimestamp("skut_hod_od").toLocalDateTime() : null );
        pvra.setSkutHodDo(rs.getTimestamp("skut_hod_do") != null ? rs.getTimestamp("skut_hod_do").toLocalDateTime() : null );
        // The moved flag is true only for the text "A".
        pvra.setPrevedeno(rs.getString("prevedeno").equals("A"));
        // Integer columns such as phase and lesson or week numbers come back as 0 when NULL,
        // because getInt works that way.
        pvra.setFaze(rs.getInt("faze"));
        pvra.setJakSePovedlo(rs.getString("jak_se_povedlo"));
        pvra.setTyden(rs.getString("tyden"));
        pvra.setTydenOd(rs.getInt("tyden_od"));
        pvra.setTydenDo(rs.getInt("tyden_do"));
        pvra.setPracoviste(rs.getString("prac_zkr"));
        pvra.setPredmet(rs.getString("zkr_predm"));
        pvra.setPuvodniZkrBudovy(rs.getString("puvodni_zkr_budovy"));
        pvra.setPuvodniCisloMistnosti(rs.getString("puvodni_cislo_mist"));
        // The original times are null-checked the same way, so an event with no recorded original
        // time keeps null here.
        pvra.setPuvodniHodOd(rs.getTimestamp("puvodni_skut_hod_od") != null ? rs.getTimestamp("puvodni_skut_hod_od").toLocalDateTime() : null );
        pvra.setPuvodniHodDo(rs.getTimestamp("puvodni_skut_hod_do") != null ? rs.getTimestamp("puvodni_skut_hod_do").toLocalDateTime() : null );
        pvra.setPuvodniDen(rs.getString("puvodni_den"));
        return pvra;
    };

}
