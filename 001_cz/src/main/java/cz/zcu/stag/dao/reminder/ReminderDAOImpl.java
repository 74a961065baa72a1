/*
 * Reads and writes reminder records and their student and teacher recipients over named-parameter
 * JDBC. Each call binds its parameters from a bean's getters through
 * BeanPropertySqlParameterSource and runs a statement taken from one of the public static SQL
 * fields. Select statements first go through SQLConditionalQueryUtils.parseConditionalQuery with a
 * flag array and run on getNamedParameterJdbcTemplate. Inserts, updates and deletes run on
 * getProxyNamedParameterJdbcTemplate. Each query has its own RowMapper, and the mappers differ in
 * which columns they read, so the ReminderData they return is filled only in part.
 */
package cz.zcu.stag.dao.reminder;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class ReminderDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ReminderDAO {

    /**
     * The statement texts are public, static and not final, and are read when each method is
     * called, so every field must hold its statement before the method that uses it runs; all
     * instances share the same values.
     */
    public static String SQL_SELECT_SEZNAM_ZPRAV;

    public static String SQL_INSERT_NOVY_ZAZNAM;
    public static String SQL_UPDATE_EDITACE_ZAZNAMU;
    public static String SQL_DELETE_ODSTRANENI_ZAZNAMU;
    public static String SQL_UPDATE_EMAILY;

    public static String SQL_INSERT_STUDENT;
    public static String SQL_INSERT_UCITEL;

    public static String SQL_DELETE_STUDENT;
    public static String SQL_DELETE_UCITEL;

    public static String SQL_SELECT_STUDENTI;
    public static String SQL_SELECT_UCITELE;
    public static String SQL_DELETE_STUDENTI;

    public static String SQL_DELETE_UCITELE;
    public static String SQL_UPDATE_EDITACE_KONCE_ZASILANI;
    public static String SQL_SELECT_UCITEL;

    public static String SQL_SELECT_STUDENT;
    public static String SQL_SELECT_SEZNAM_UCITELU;

    @Override
    public List<ReminderData> selectVsechnaData(ReminderSearchBean searchBean) {
        // Uses the same statement as selectKonkretniZaznam but with flags {true, false, false},
        // where the single-record lookup passes {false, true, mail}; the flag pattern is the only
        // thing that tells the two queries apart.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEZNAM_ZPRAV, new boolean[]{true, false, false});
        return this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), reminderDataRowMapper);
    }

    /**
     * Maps the list columns without the text column or the mail columns; the javadoc on mapRow
     * below also applies to the other mappers.
     */
    private RowMapper<ReminderData> reminderDataRowMapper = new RowMapper<ReminderData>() {
        /**
         * Implementations must implement this method to map each row of data
         * in the ResultSet. This method should not call {@code next()} on
         * the ResultSet; it is only supposed to map values of the current row.
         *
         * @param rs     the ResultSet to map (pre-initialized for the current row)
         * @param rowNum the number of the current row
         * @return the result object for the current row (may be {@code null})
         * @throws SQLException if an SQLException is encountered getting
         *                      column values (that is, there's no need to catch SQLExceptions)
         */
        @Override
        public ReminderData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReminderData reminderData = new ReminderData();
            reminderData.setRezpidno(rs.getInt("rezpidno"));
            reminderData.setVlastnik(rs.getString("owner"));
            reminderData.setNazev(rs.getString("nazev"));
            reminderData.setPerioda(rs.getString("zasilat_jak_casto"));
            reminderData.setPeriodaNazev(rs.getString("perioda"));
            // Calls toLocalDate directly on the result of getDate, so every row needs non-null
            // zasilat_od and zasilat_do or mapping fails with a NullPointerException.
            reminderData.setZasilatOd(rs.getDate("zasilat_od").toLocalDate());
            reminderData.setZasilatDo(rs.getDate("zasilat_do").toLocalDate());
            return reminderData;
        }
    };


    @Override
    public ReminderData selectKonkretniZaznam(ReminderSearchBean searchBean, boolean mail) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEZNAM_ZPRAV, new boolean[]{false, true, mail});
        // mail=true reads only the id and the two address columns. mail=false reads the full
        // record including text, so the caller gets a different set of filled fields depending on
        // the flag.
        if (mail) {
            List<ReminderData> reminderDataList = this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), mailZaznamRowMapper);
            return reminderDataList.size() == 0 ? null : reminderDataList.get(0);
        } else {
            List<ReminderData> reminderDataList = this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), editZaznamRowMapper);
            return reminderDataList.size() == 0 ? null : reminderDataList.get(0);
        }
    }

    /**
     * Same columns as reminderDataRowMapper plus text, for the edit view of a single record; the
     * same non-null date rule applies.
     */
    private RowMapper<ReminderData> editZaznamRowMapper = new RowMapper<ReminderData>() {
        /**
         * Implementations must implement this method to map each row of data
         * in the ResultSet. This method should not call {@code next()} on
         * the ResultSet; it is only supposed to map values of the current row.
         *
         * @param rs     the ResultSet to map (pre-initialized for the current row)
         * @param rowNum the number of the current row
         * @return the result object for the current row (may be {@code null})
         * @throws SQLException if an SQLException is encountered getting
         *                      column values (that is, there's no need to catch SQLExceptions)
         */
        @Override
        public ReminderData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReminderData reminderData = new ReminderData();
            reminderData.setRezpidno(rs.getInt("rezpidno"));
            reminderData.setVlastnik(rs.getString("owner"));
            reminderData.setNazev(rs.getString("nazev"));
            reminderData.setText(rs.getString("text"));
            reminderData.setPerioda(rs.getString("zasilat_jak_casto"));
            reminderData.setPeriodaNazev(rs.getString("perioda"));
            reminderData.setZasilatOd(rs.getDate("zasilat_od").toLocalDate());
            reminderData.setZasilatDo(rs.getDate("zasilat_do").toLocalDate());
            return reminderData;
        }
    };

    /**
     * Reads only rezpidno, zaslat_mne and zaslat_na_adresy; every other field of the returned bean
     * keeps its default.
     */
    private RowMapper<ReminderData> mailZaznamRowMapper = new RowMapper<ReminderData>() {
        @Override
        public ReminderData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReminderData reminderData = new ReminderData();
            reminderData.setRezpidno(rs.getInt("rezpidno"));
            reminderData.setZaslatMne(rs.getString("zaslat_mne"));
            reminderData.setZaslatNaAdresy(rs.getString("zaslat_na_adresy"));
            return reminderData;
        }
    };


    @Override
    public int insertNovyZaznam(ReminderData reminderData) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Asks the driver to return the column named rezpidno as the generated key;
        // KeyHolder.getKey expects a single key value.
        this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_NOVY_ZAZNAM, new BeanPropertySqlParameterSource(reminderData), keyHolder, new String[]{"rezpidno"});
        Number key = keyHolder.getKey();
        if (key != null) {
            return key.intValue();
        }
        // Returns 0 when the driver supplies no key, so callers cannot tell this apart from a real
        // id of 0.
        return 0;
    }


    @Override
    public void updateZaznam(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_EDITACE_ZAZNAMU, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public void deleteSmazatZaznam(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_UCITELE, new BeanPropertySqlParameterSource(reminderData));
        this.getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_STUDENTI, new BeanPropertySqlParameterSource(reminderData));
        this.getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_ODSTRANENI_ZAZNAMU, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public void updateEmaily(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_EMAILY, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public void insertStudent(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_STUDENT, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public void deleteStudent(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_STUDENT, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public void insertVyucujici(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_UCITEL, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public void deleteVyucujici(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_UCITEL, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public List<ReminderData> selectStudenti(ReminderSearchBean searchBean) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI, new boolean[]{});
        return this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), studentiRowMapper);
    }

    @Override
    public List<ReminderData> selectVyucujici(ReminderSearchBean searchBean) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITELE, new boolean[]{});
        return this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), vyucujiciRowMapper);
    }

    /**
     * Holds one student row; the rezpidno column ties it to its reminder.
     */
    private RowMapper<ReminderData> studentiRowMapper = new RowMapper<ReminderData>() {

        @Override
        public ReminderData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReminderData reminderData = new ReminderData();
            reminderData.setOsCislo(rs.getString("os_cislo"));
            reminderData.setJmeno(rs.getString("jmeno"));
            reminderData.setPrijmeni(rs.getString("prijmeni"));
            reminderData.setRezpidno(rs.getInt("rezpidno"));
            return reminderData;
        }
    };

    /**
     * Holds one teacher row with its department text joined into pracZkr and the teacher id in
     * ucitIdno.
     */
    private RowMapper<ReminderData> vyucujiciRowMapper = new RowMapper<ReminderData>() {
        @Override
        public ReminderData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReminderData reminderData = new ReminderData();
            // The ternary binds as prac_zkr == null ? "" : prac_zkr + (dalsi_prac part). For
            // example, "A" with "B" gives "A, B", "A" with null gives "A", and null with "B" gives
            // "" because dalsi_prac is dropped when prac_zkr is null.
            reminderData.setPracZkr(rs.getString("prac_zkr") == null ? "" : rs.getString("prac_zkr") + (rs.getString("dalsi_prac") == null ? "" : ", " + rs.getString("dalsi_prac")));
            reminderData.setJmeno(rs.getString("jmeno"));
            reminderData.setPrijmeni(rs.getString("prijmeni"));
            reminderData.setRezpidno(rs.getInt("rezpidno"));
            // getInt returns 0 for SQL NULL, so a missing ucitidno or rezpidno shows up as 0 and
            // not as null.
            reminderData.setUcitIdno(rs.getInt("ucitidno"));
            return reminderData;
        }
    };

    @Override
    public void updatePosilani(ReminderData reminderData) {
        this.getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_EDITACE_KONCE_ZASILANI, new BeanPropertySqlParameterSource(reminderData));
    }

    @Override
    public ReminderData selectStudent(ReminderSearchBean searchBean) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENT, new boolean[]{false, true, true});
        List<ReminderData> reminderDataList = this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), studentRowMapper);
        return reminderDataList.size() == 0 ? null : reminderDataList.get(0);
    }

    private RowMapper<ReminderData> studentRowMapper = new RowMapper<ReminderData>() {
        @Override
        public ReminderData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReminderData reminderData = new ReminderData();
            reminderData.setRezpidno(rs.getInt("rezpidno"));
            reminderData.setOsCislo(rs.getString("os_cislo"));
            return reminderData;
        }
    };

    @Override
    public ReminderData selectUcitel(ReminderSearchBean searchBean) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UCITEL, new boolean[]{false, true, true});
        List<ReminderData> reminderDataList = this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), ucitelRowMapper);
        return reminderDataList.size() == 0 ? null : reminderDataList.get(0);
    }

    private RowMapper<ReminderData> ucitelRowMapper = new RowMapper<ReminderData>() {
        @Override
        public ReminderData mapRow(ResultSet rs, int rowNum) throws SQLException {
            ReminderData reminderData = new ReminderData();
            reminderData.setRezpidno(rs.getInt("rezpidno"));
            reminderData.setUcitIdno(rs.getInt("ucitidno"));
            return reminderData;
        }
    };

    @Override
    public List<SeznamUciteluData> selectSeznamUcitelu(SeznamUciteluSearchBean searchBean) {
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SEZNAM_UCITELU, new boolean[]{searchBean.getRole() != null});
        return this.getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), seznamUciteluRowMapper);
    }

    /**
     * Unlike vyucujiciRowMapper, keeps prac_zkr and dalsi_prac as separate fields and also reads
     * email and titles; a NULL ucitidno becomes 0.
     */
    private RowMapper<SeznamUciteluData> seznamUciteluRowMapper = new RowMapper<SeznamUciteluData>() {
        @Override
        public SeznamUciteluData mapRow(ResultSet rs, int rowNum) throws SQLException {
            SeznamUciteluData seznamUciteluData = new SeznamUciteluData();
            seznamUciteluData.setJmeno(rs.getString("jmeno"));
            seznamUciteluData.setPrijmeni(rs.getString("prijmeni"));
            seznamUciteluData.setEmail(rs.getString("email"));
            seznamUciteluData.setPracZkr(rs.getString("prac_zkr"));
            seznamUciteluData.setDalsiPrac(rs.getString("dalsi_prac"));
            seznamUciteluData.setTitulPred(rs.getString("titul_pred"));
            seznamUciteluData.setTitulZa(rs.getString("titul_za"));
            seznamUciteluData.setUcitidno(rs.getInt("ucitidno"));
            return seznamUciteluData;
        }
    };
}
