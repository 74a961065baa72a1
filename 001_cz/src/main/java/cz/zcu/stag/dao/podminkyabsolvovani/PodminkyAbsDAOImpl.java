/*
 * Runs the graduation-condition queries through Spring's named-parameter JDBC template, binding
 * each PodminkySearchBean property by name as a query parameter and turning rows into
 * Specializace, Predmet, Blok, Kredity, date and count values through the row mappers at the
 * bottom. The SQL texts come from public static fields that this class never assigns, so they must
 * hold queries before any method runs. Three methods first pass a template and a boolean flag to
 * SQLConditionalQueryUtils and run the string it returns. Failure handling differs by method: some
 * return null, zero or an empty object, and others let the Spring exception propagate.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class PodminkyAbsDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements PodminkyAbsDAO {

    /**
     * These static fields are shared by all instances and read on every call, so changing one
     * alters every later query of that kind.
     */
    public static String SQL_SELECT_VYBRANA_ORIDNA;
    public static String SQL_UPDATE_SPECIALIZACE;
    public static String SQL_SELECT_PLANY_SPECIALIZACE;

    public static String SQL_SELECT_KREDITY;

    public static String SQL_SELECT_ZAPSANE_AB_PREDMETY;
    public static String SQL_SELECT_ZBYVAJICI_AB_PREDMETY;
    public static String SQL_SELECT_BLOKY;

    public static String SQL_SELECT_DO_KDY_MUZE_STUDOVAT;
    public static String SQL_SELECT_POCET_PROPUSTEK;
    public static String SQL_SELECT_KANDIDATI_PROPUSTKY;
    public static String SQL_SELECT_DO_KDY_ODEVZDAT_PRACI;
    public static String SQL_SELECT_DATUM_ODEVZDANI_PRACE;
    public static String SQL_SELECT_MAX_DOBA_PRERUSENI;
    public static String SQL_SELECT_POCET_UPLYNULYCH_DNI_PRERUSENI;
    public static String SQL_SELECT_POCET_KREDITU_VYBRANYCH_Z_KREDITNI_BANKY;


    /**
     * Any exception, not only a data-access one, is logged together with the bean's toString and
     * turned into a null result rather than an empty list, so callers must check for null.
     */
    @Override
    public List<Integer> selectSpecializace(PodminkySearchBean searchBean) {
        try {
            return getNamedParameterJdbcTemplate().queryForList(
                    SQL_SELECT_VYBRANA_ORIDNA,
                    new BeanPropertySqlParameterSource(searchBean),
                    Integer.class);
        }catch (Exception e){
            logger.error(e + "\n" + searchBean);
            return null;
        }
    }

    /**
     * Writes through the proxy template instead of the getNamedParameterJdbcTemplate used by the
     * reads, and lets any exception reach the caller.
     */
    @Override
    public void updateSpecializace(PodminkySearchBean searchBean) {
        getProxyNamedParameterJdbcTemplate().update(
                SQL_UPDATE_SPECIALIZACE,
                new BeanPropertySqlParameterSource(searchBean));
    }

    /**
     * The flag goes into the one-element array passed to parseConditionalQuery along with the
     * template, and a new SpecializaceMapper is created for each call.
     */
    @Override
    public List<Specializace> selectSeznamSpecializaci(PodminkySearchBean searchBean, boolean proKonretniPlan) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PLANY_SPECIALIZACE, new boolean[]{proKonretniPlan});

        return getNamedParameterJdbcTemplate().query(
                sql,
                new BeanPropertySqlParameterSource(searchBean),
                new SpecializaceMapper()
        );
    }

    /**
     * queryForObject throws a DataAccessException when the query yields no row or more than one
     * row. In that case this method returns an empty Kredity from the no-argument constructor
     * instead of null.
     */
    @Override
    public Kredity selectZbyvajiciKredity(PodminkySearchBean searchBean) {
        try{
            return getNamedParameterJdbcTemplate().queryForObject(
                    SQL_SELECT_KREDITY,
                    new BeanPropertySqlParameterSource(searchBean),
                    kredityMapper);
        }catch (DataAccessException e){
            return new Kredity();
        }
    }

    @Override
    public List<Predmet> selectZapsanePredmety(PodminkySearchBean searchBean, String statut, boolean podleSpecializace) {
        // Stores the status in the caller's bean so that it binds as the statut parameter. The
        // value stays in the bean and carries into any later query that uses the same bean.
        searchBean.setStatut(statut);

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZAPSANE_AB_PREDMETY, new boolean[]{podleSpecializace});
        return getNamedParameterJdbcTemplate().query(
                sql,
                new BeanPropertySqlParameterSource(searchBean),
                predmetMapper);
    }

    @Override
    public List<Predmet> selectZbyvajiciPredmety(PodminkySearchBean searchBean, String statut, boolean podleSpecializace) {
        // Binds and parses the same way as selectZapsanePredmety, but uses the remaining-subjects
        // template. Both methods share predmetMapper.
        searchBean.setStatut(statut);

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZBYVAJICI_AB_PREDMETY, new boolean[]{podleSpecializace});
        return getNamedParameterJdbcTemplate().query(
                sql,
                new BeanPropertySqlParameterSource(searchBean),
                predmetMapper);
    }

    @Override
    public List<Blok> selectBloky(PodminkySearchBean searchBean, String statut) {
        // Binds the status the same way as the subject queries. blokMapper fills each Blok.
        searchBean.setStatut(statut);
        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_BLOKY,
                new BeanPropertySqlParameterSource(searchBean),
                blokMapper);
    }

    /**
     * Catches nothing, so when there are zero or several rows the DataAccessException from
     * queryForObject reaches the caller.
     */
    @Override
    public String selectMaxDatumStudia(PodminkySearchBean searchBean) {
        return getNamedParameterJdbcTemplate().queryForObject(
                SQL_SELECT_DO_KDY_MUZE_STUDOVAT,
                new BeanPropertySqlParameterSource(searchBean),
                datumMapper);
    }

    @Override
    public Integer selectPocetPropustek(PodminkySearchBean searchBean) {
        try {
            return getNamedParameterJdbcTemplate().queryForObject(
                    SQL_SELECT_POCET_PROPUSTEK,
                    new BeanPropertySqlParameterSource(searchBean),
                    pocetPropustekMapper);
        }catch (DataAccessException e){
            // Zero rows, several rows or any other data-access failure give null here, whereas the
            // last two count methods fall back to 0.
            return null;
        }
    }

    @Override
    public List<Predmet> selectKandidatyNaPropustky(PodminkySearchBean searchBean) {
        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_KANDIDATI_PROPUSTKY,
                new BeanPropertySqlParameterSource(searchBean),
                propustkyKandidatiMapper);
    }
    /**
     * Reads the single column as a String. A missing or ambiguous row gives null.
     */
    @Override
    public String selectPlanovaneDatumOdevzdaniPrace(PodminkySearchBean searchBean) {
        try {
            return getNamedParameterJdbcTemplate().queryForObject(
                    SQL_SELECT_DO_KDY_ODEVZDAT_PRACI,
                    new BeanPropertySqlParameterSource(searchBean),
                    String.class
            );
        }catch (DataAccessException e){
            return null;
        }
    }
    /**
     * Null comes back both when no row exists and when the date column itself is SQL NULL.
     */
    @Override
    public Date selectDatumOdevzdaniPrace(PodminkySearchBean searchBean) {
            try {
                return getNamedParameterJdbcTemplate().queryForObject(
                        SQL_SELECT_DATUM_ODEVZDANI_PRACE,
                        new BeanPropertySqlParameterSource(searchBean),
                        datumOdevzdaniMapper
                );
            }catch (DataAccessException e){
                return null;
            }
    }

    /**
     * Null comes both from a data-access failure, including an empty result, and from a SQL NULL
     * in the single column.
     */
    @Override
    public Integer selectMaxDobuPreruseni(PodminkySearchBean searchBean) {
        try {
            return getNamedParameterJdbcTemplate().queryForObject(
                        SQL_SELECT_MAX_DOBA_PRERUSENI,
                        new BeanPropertySqlParameterSource(searchBean),
                        Integer.class
                );
            }catch (DataAccessException e){
                return null;
            }
    }

    /**
     * A data-access failure, including an empty result, yields 0 instead of null. A SQL NULL value
     * in the row still comes back as null.
     */
    @Override
    public Integer selectPocetUplynulychDniPreruseni(PodminkySearchBean searchBean) {
        try {
            return getNamedParameterJdbcTemplate().queryForObject(
                    SQL_SELECT_POCET_UPLYNULYCH_DNI_PRERUSENI,
                    new BeanPropertySqlParameterSource(searchBean),
                    Integer.class
            );
        }catch (DataAccessException e){
            return 0;
        }
    }

    /**
     * Uses the same fallback as the previous method: an empty or failing query gives 0.
     */
    @Override
    public Integer selectPocetKredituVybranychZKReditniBanky(PodminkySearchBean searchBean) {
        try {
            return getNamedParameterJdbcTemplate().queryForObject(
                    SQL_SELECT_POCET_KREDITU_VYBRANYCH_Z_KREDITNI_BANKY,
                    new BeanPropertySqlParameterSource(searchBean),
                    Integer.class
            );
        }catch (DataAccessException e){
            return 0;
        }
    }

    /**
     * Copies six columns into a Specializace. getInt returns 0 for SQL NULL, so a null
     * vybrane_oridno reads as 0.
     */
    private class SpecializaceMapper implements RowMapper<Specializace> {
        @Override
        public Specializace mapRow(ResultSet rs, int rowNum)
                throws SQLException {
            final Specializace specializace = new Specializace();
            specializace.setStplidno(rs.getInt("stplidno"));
            specializace.setOridno(rs.getInt("oridno"));
            specializace.setNazevSkupiny(rs.getString("cz_nazev_skupiny"));
            specializace.setNazvySegmentu(rs.getString("nazvy_segmentu"));
            specializace.setZkratkySegmentu(rs.getString("zkratky_segmentu"));
            specializace.setVybraneOridno(rs.getInt("vybrane_oridno"));
            return specializace;
        }
    }

    /**
     * Passes the dosazeno, limit_crd and zbyva columns to the Kredity constructor in that order.
     * zbyva is taken as stored and is not computed here.
     */
    private RowMapper<Kredity> kredityMapper = new RowMapper<Kredity>() {
        @Override
        public Kredity mapRow(ResultSet rs, int rowNum) throws SQLException {

            return new Kredity(
                    rs.getInt("dosazeno"),
                    rs.getInt("limit_crd"),
                    rs.getInt("zbyva"));

        }
    };

    /**
     * Sets the flag only when jiz_neuspesne_zapsane is exactly 1. A value of 0 or 2, or SQL NULL
     * (read as 0), leaves it false.
     */
    private RowMapper<Predmet> predmetMapper = new RowMapper<Predmet>() {
        @Override
        public Predmet mapRow(ResultSet rs, int rowNum) throws SQLException {
            final Predmet predmet = new Predmet();
            predmet.setZkratka(rs.getString("zkratka"));
            predmet.setNazev(rs.getString("nazev"));
            predmet.setJizJednouNeuspesneZapsan(rs.getInt("jiz_neuspesne_zapsane") == 1);
            predmet.setBlokidno(rs.getInt("blokidno"));
            predmet.setPocetKreditu(rs.getInt("poc_kred"));
            return predmet;
        }
    };

    private RowMapper<Blok> blokMapper = new RowMapper<Blok>() {
        @Override
        public Blok mapRow(ResultSet rs, int rowNum) throws SQLException {
            final Blok blok = new Blok();
            blok.setBlokidno(rs.getInt("blokidno"));
            blok.setNazev(rs.getString("bnazev"));
            // the minimum columns may be missing from the result, default to 0
            try{
                // getInt throws SQLException for a column label the result set lacks, and that is
                // how an absent column is detected. Because each minimum has its own try block, a
                // row can lack one minimum and still carry the other.
                blok.setMinKredity(rs.getInt("minkred"));
            }catch (SQLException e) {
                blok.setMinKredity(0);
            }
            try{
                blok.setMinPredmety(rs.getInt("min_pocet_predmetu"));
            }catch (SQLException e) {
                blok.setMinPredmety(0);
            }
            // bzisk is not guarded: an SQLException here fails the whole query.
            blok.setZiskano(rs.getInt("bzisk"));
            return blok;
        }
    };

    /**
     * Reads maxdatum as text, so its format is whatever the database's string conversion produces.
     */
    private RowMapper<String> datumMapper = new RowMapper<String>() {
        @Override
        public String mapRow(ResultSet rs, int rowNum) throws SQLException {


            return rs.getString("maxdatum");

        }
    };

    /**
     * getDate returns a java.sql.Date, which is returned as its java.util.Date supertype. SQL NULL
     * gives null.
     */
    private RowMapper<Date> datumOdevzdaniMapper = new RowMapper<Date>() {
        @Override
        public Date mapRow(ResultSet rs, int rowNum) throws SQLException {
            return rs.getDate("datumOdevzdani");
        }
    };

    /**
     * getInt turns a SQL NULL count into 0.
     */
    private RowMapper<Integer> pocetPropustekMapper = new RowMapper<Integer>() {
        @Override
        public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
            return rs.getInt("pocet_zapisovych_propustek");
        }
    };

    /**
     * Fills only zkratka, nazev, semestr and rok (read from rok_platnosti). The other Predmet
     * fields keep their defaults, for example blokidno 0 and both flags false.
     */
    private RowMapper<Predmet> propustkyKandidatiMapper = new RowMapper<Predmet>() {
        @Override
        public Predmet mapRow(ResultSet rs, int rowNum) throws SQLException {
            final Predmet predmet = new Predmet();
            predmet.setZkratka(rs.getString("zkratka"));
            predmet.setNazev(rs.getString("nazev"));
            predmet.setSemestr(rs.getString("semestr"));
            predmet.setRok(rs.getString("rok_platnosti"));
            return predmet;
        }
    };

    private RowMapper<Integer> vybraneOridnoMapper = new RowMapper<Integer>() {
        @Override
        public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                return rs.getInt("oridno");
            } catch (SQLException e){
                return null;
            }
        }
    };

}
