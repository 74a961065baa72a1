/*
 * Answers room-usage queries with Spring's named-parameter JDBC support: building and room lists,
 * usage percentages for a table and two kinds of chart, and the schedule events behind them, plus
 * a list of time-series items from a codebook manager. Each query method binds the search bean's
 * properties as named parameters through BeanPropertySqlParameterSource and turns rows into beans
 * with its own RowMapper. The three usage queries share one private builder that derives flags
 * from the bean and fills one of the static conditional SQL templates via
 * SQLConditionalQueryUtils. That builder also writes defaults back into the bean, so it runs
 * before the bean becomes the parameter source and before the row mapper reads it.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class VyuzitiMistnostiDAOImpl extends NamedParameterJdbcDaoSupport implements VyuzitiMistnostiDAO {

    /**
     * SQL templates are public static fields, so every instance shares the same text; the three
     * usage templates and the schedule-event template are conditional queries whose optional parts
     * are switched by boolean flags passed to SQLConditionalQueryUtils.
     */
    public static String SQL_SELECT_SEZNAM_MISTNOSTI, SQL_SELECT_SEZNAM_BUDOV, SQL_SELECT_VYUZITI_MISTNOSTI, SQL_SELECT_ROZVRHOVE_AKCE, SQL_SELECT_VYUZITI_PRO_GRAF, SQL_SELECT_VYUZITI_PRO_GRAF_SLOUPCE;

    /**
     * Each search-bean property is available to the SQL as a same-named :parameter; one BudovaInfo
     * is built per row.
     */
    public List<BudovaInfo> selectInfoBudova(VyuzitiMistnostiSearchBean searchBean) {
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_SEZNAM_BUDOV, new BeanPropertySqlParameterSource(searchBean), rowMapperBudova);
    }

    private RowMapper<BudovaInfo> rowMapperBudova = new RowMapper<BudovaInfo>() {
        public BudovaInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
            BudovaInfo budova = new BudovaInfo();
            budova.setLokalita(rs.getString("lokalita"));
            budova.setZkratkaBudovy(rs.getString("zkr_budovy"));
            budova.setBudova(rs.getString("budova"));
            // The room count arrives as text and is parsed, so a NULL or non-numeric value throws
            // NumberFormatException and aborts the whole query.
            budova.setPocetMistnosti(Integer.parseInt(rs.getString("pocet_mistnosti")));
            budova.setURL(rs.getString("url"));
            return budova;
        }
    };

    public List<MistnostInfo> selectInfoMistnost(VyuzitiMistnostiSearchBean searchBean) {
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_SEZNAM_MISTNOSTI, new BeanPropertySqlParameterSource(searchBean), rowMapperMistnost);
    }

    private RowMapper<MistnostInfo> rowMapperMistnost = new RowMapper<MistnostInfo>() {
        public MistnostInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
            MistnostInfo mistnost = new MistnostInfo();
            mistnost.setLokalita(rs.getString("lokalita"));
            mistnost.setZkratkaBudovy(rs.getString("zkr_budovy"));
            mistnost.setCisloMistnosti(rs.getString("cislo_mist"));
            mistnost.setZkratkaPracoviste(rs.getString("prac_zkr"));
            mistnost.setFakultaVlastnika(rs.getString("fakultavlastnik"));
            mistnost.setVeSpolecnemFondu(rs.getString("spol_fond"));
            // Capacity stays a string, unlike the parsed building room count above.
            mistnost.setKapacita((rs.getString("kapacita")));
            mistnost.setTyp(rs.getString("typ"));
            mistnost.setBudova(rs.getString("budova"));
            mistnost.setURL(rs.getString("url"));
            return mistnost;
        }
    };

    /**
     * Flags (false, false) select SQL_SELECT_VYUZITI_MISTNOSTI; the SQL is built first because
     * building it may set druhSelectu and cisloMistnosti on the bean that is then bound and handed
     * to the mapper.
     */
    public List<VyuzitiMistnostiData> selectVyuzitiMistnostiData(VyuzitiMistnostiSearchBean searchBean) {
        String sql = vytvoreniSelectuProVyuzitiMistnosti(searchBean, false, false);
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new VyuzitiMistnostiDataMapper(searchBean));
    }

    /**
     * Chart variant: (true, false) selects SQL_SELECT_VYUZITI_PRO_GRAF, and rows carry hour,
     * percentage, building and, depending on the select kind, room and day.
     */
    public List<VyuzitiMistnostiData> selectVyuzitiProGraf(VyuzitiMistnostiSearchBean searchBean) {
        String sql = vytvoreniSelectuProVyuzitiMistnosti(searchBean, true, false);
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new VyuzitiMistnostiGrafDataMapper(searchBean));
    }

    /**
     * Column-chart variant: (true, true) selects SQL_SELECT_VYUZITI_PRO_GRAF_SLOUPCE.
     */
    public List<VyuzitiMistnostiData> selectVyuzitiProGrafSloupce(VyuzitiMistnostiSearchBean searchBean) {
        String sql = vytvoreniSelectuProVyuzitiMistnosti(searchBean, true, true);
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new VyuzitiMistnostiGrafDataSloupceMapper(searchBean));
    }


    /**
     * Turns druhSelectu into exactly one of three grouping flags, for example "dny" gives
     * vcetneDni true and the rest false, while an unrecognised value such as "xyz" is grouped like
     * "mistnost"; the teaching filter adds at most one more flag. The same six flags go, in the
     * same order, to whichever template proGraf and sloupce pick.
     */
    private String vytvoreniSelectuProVyuzitiMistnosti(VyuzitiMistnostiSearchBean searchBean, boolean proGraf, boolean sloupce) {
        String druhSelectu = searchBean.getDruhSelectu();
        boolean vcetneMistnosti = false;
        boolean pouzeBudovy = false;
        boolean vcetneDni = false;
        // Never set to true here, so the template condition tied to it is always off.
        boolean vcetneVyuziti = false;
        boolean proVyukuAno = false;
        boolean proVyukuNe = false;

        // A null select kind means building level, and the bean is changed to "budova" so the
        // mappers, which compare druhSelectu by exact string, see that value instead of null.
        if (druhSelectu != null) {
            if (druhSelectu.equals("mistnost")) {
                vcetneMistnosti = true;
            } else if (druhSelectu.equals("budova")) {
                pouzeBudovy = true;
            } else if (druhSelectu.equals("dny")) {
                vcetneDni = true;
            } else {
                vcetneMistnosti = true;
            }
        } else {
            pouzeBudovy = true;
            searchBean.setDruhSelectu("budova");
        }

        // A missing room number becomes "%" in the bean itself, so :cisloMistnosti always has a
        // value when bound.
        if (searchBean.getCisloMistnosti() == null) {
            searchBean.setCisloMistnosti("%");
        }

        // getProVyuku must not be null or this throws NullPointerException; "A" and "N" switch on
        // their conditions, and any other value leaves both off so no teaching filter is applied.
        if (searchBean.getProVyuku().equals("A")) {
            proVyukuAno = true;
        } else if (searchBean.getProVyuku().equals("N")) {
            proVyukuNe = true;
        }


        if (proGraf) {
            if (sloupce) {
                return SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYUZITI_PRO_GRAF_SLOUPCE, vcetneMistnosti, pouzeBudovy, vcetneDni, vcetneVyuziti, proVyukuAno, proVyukuNe);
            } else {
                return SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYUZITI_PRO_GRAF, vcetneMistnosti, pouzeBudovy, vcetneDni, vcetneVyuziti, proVyukuAno, proVyukuNe);
            }
        } else {
            return SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYUZITI_MISTNOSTI, vcetneMistnosti, pouzeBudovy, vcetneDni, vcetneVyuziti, proVyukuAno, proVyukuNe);
        }

    }

    /**
     * Table-row mapper: the five common columns are always read, then only the columns the chosen
     * grouping returns, so a column the SQL does not produce is never requested.
     */
    private class VyuzitiMistnostiDataMapper implements RowMapper<VyuzitiMistnostiData> {
        private VyuzitiMistnostiSearchBean searchBean;

        private VyuzitiMistnostiDataMapper(VyuzitiMistnostiSearchBean searchBean) {
            this.searchBean = searchBean;
        }

        public VyuzitiMistnostiData mapRow(ResultSet rs, int rowNum) throws SQLException {
            VyuzitiMistnostiData vyuzitiMistnostiData = new VyuzitiMistnostiData();
            vyuzitiMistnostiData.setRok(rs.getString("rok_platnosti"));
            vyuzitiMistnostiData.setSemestr(rs.getString("semestr"));
            vyuzitiMistnostiData.setHodina(rs.getString("hodina"));
            vyuzitiMistnostiData.setObsazeni(rs.getDouble("proc_obs"));
            vyuzitiMistnostiData.setCasovaRada(rs.getString("rada"));

            // With a null select kind only the count and building are read; after the builder has
            // run the kind is no longer null, so the "budova" branch handles that case.
            if (searchBean.getDruhSelectu() == null) {
                vyuzitiMistnostiData.setPocetMistnosti(rs.getInt("pocet_mist"));
                vyuzitiMistnostiData.setBudova(rs.getString("zkr_budovy"));
            } else {
                // Only exact matches map extra columns; a kind like "xyz", which the builder
                // grouped as rooms, gets no room, building or locality here.
                if (searchBean.getDruhSelectu().equals("mistnost")) {
                    vyuzitiMistnostiData.setCisloMistnosti(rs.getString("cislo_mist"));
                    vyuzitiMistnostiData.setBudova(rs.getString("zkr_budovy"));
                    vyuzitiMistnostiData.setLokalita(rs.getString("lokalita"));
                }

                if (searchBean.getDruhSelectu().equals("budova")) {
                    vyuzitiMistnostiData.setPocetMistnosti(rs.getInt("pocet_mist"));
                    vyuzitiMistnostiData.setBudova(rs.getString("zkr_budovy"));
                    vyuzitiMistnostiData.setLokalita(rs.getString("lokalita"));
                }

                if (searchBean.getDruhSelectu().equals("dny")) {
                    vyuzitiMistnostiData.setDen(rs.getString("den"));
                }
            }
            return vyuzitiMistnostiData;
        }
    }

    /**
     * Chart-row mapper; druhSelectu is dereferenced without a null check, which holds because the
     * builder has already replaced null with "budova".
     */
    private class VyuzitiMistnostiGrafDataMapper implements RowMapper<VyuzitiMistnostiData> {
        private VyuzitiMistnostiSearchBean searchBean;

        private VyuzitiMistnostiGrafDataMapper(VyuzitiMistnostiSearchBean searchBean) {
            this.searchBean = searchBean;
        }

        public VyuzitiMistnostiData mapRow(ResultSet rs, int rowNum) throws SQLException {
            VyuzitiMistnostiData vyuzitiMistnostiData = new VyuzitiMistnostiData();
            vyuzitiMistnostiData.setHodina(rs.getString("hodina"));
            vyuzitiMistnostiData.setObsazeni(rs.getDouble("proc_obs"));
            vyuzitiMistnostiData.setBudova(rs.getString("zkr_budovy"));

            // Room grouping adds room number and day; building grouping adds only the day, and
            // "dny" reads nothing beyond the three common columns.
            if (searchBean.getDruhSelectu().equals("mistnost")) {
                vyuzitiMistnostiData.setCisloMistnosti(rs.getString("cislo_mist"));
                vyuzitiMistnostiData.setDen(rs.getString("den"));
            }
            if (searchBean.getDruhSelectu().equals("budova")) {
                vyuzitiMistnostiData.setDen(rs.getString("den"));
            }
            return vyuzitiMistnostiData;
        }
    }

    /**
     * Column-chart mapper: unlike the chart mapper it reads the building only for room or building
     * grouping, and the day only for "dny".
     */
    private class VyuzitiMistnostiGrafDataSloupceMapper implements RowMapper<VyuzitiMistnostiData> {
        private VyuzitiMistnostiSearchBean searchBean;

        private VyuzitiMistnostiGrafDataSloupceMapper(VyuzitiMistnostiSearchBean searchBean) {
            this.searchBean = searchBean;
        }

        public VyuzitiMistnostiData mapRow(ResultSet rs, int rowNum) throws SQLException {
            VyuzitiMistnostiData vyuzitiMistnostiData = new VyuzitiMistnostiData();
            vyuzitiMistnostiData.setHodina(rs.getString("hodina"));
            vyuzitiMistnostiData.setObsazeni(rs.getDouble("proc_obs"));
            if (searchBean.getDruhSelectu() == null) {
                vyuzitiMistnostiData.setBudova(rs.getString("zkr_budovy"));
            } else {
                if (searchBean.getDruhSelectu().equals("mistnost")) {
                    vyuzitiMistnostiData.setCisloMistnosti(rs.getString("cislo_mist"));
                    vyuzitiMistnostiData.setBudova(rs.getString("zkr_budovy"));
                }
                if (searchBean.getDruhSelectu().equals("budova")) {
                    vyuzitiMistnostiData.setBudova(rs.getString("zkr_budovy"));
                }
                if (searchBean.getDruhSelectu().equals("dny")) {
                    vyuzitiMistnostiData.setDen(rs.getString("den"));
                }
            }
            return vyuzitiMistnostiData;
        }
    }

    /**
     * Does not go through the shared builder, so druhSelectu and cisloMistnosti are not defaulted
     * here; only the teaching filter and the one-hour flag shape the SQL.
     */
    public List<RozvrhoveAkceData> selectRozvrhoveAkceData(VyuzitiMistnostiSearchBean searchBean) {
        boolean proVyukuAno = false;
        boolean proVyukuNe = false;
        boolean jednaHodina = false;

        // Same rule as the builder: "A" or "N" picks a filter, other values pick none, and null
        // throws NullPointerException.
        if (searchBean.getProVyuku().equals("A")) {
            proVyukuAno = true;
        } else if (searchBean.getProVyuku().equals("N")) {
            proVyukuNe = true;
        }

        // Any non-null jednaHodina turns on the one-hour condition, whatever its value; the value
        // itself reaches the SQL as :jednaHodina through the parameter source.
        if (searchBean.getJednaHodina() != null) {
            jednaHodina = true;
        }

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROZVRHOVE_AKCE, proVyukuAno, proVyukuNe, jednaHodina);
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), rowMapperRA);
    }

    /**
     * Every column, including times, weeks and counts, is read as a string, so no parsing can fail
     * in this mapper.
     */
    private RowMapper<RozvrhoveAkceData> rowMapperRA = new RowMapper<RozvrhoveAkceData>() {
        public RozvrhoveAkceData mapRow(ResultSet rs, int rowNum) throws SQLException {
            RozvrhoveAkceData rozvrhoveAkceData = new RozvrhoveAkceData();

            rozvrhoveAkceData.setLokalita(rs.getString("lokalita"));
            rozvrhoveAkceData.setBudova(rs.getString("zkr_budovy"));
            rozvrhoveAkceData.setCisloMistnosti(rs.getString("cislo_mist"));
            rozvrhoveAkceData.setSemestr(rs.getString("semestr"));
            rozvrhoveAkceData.setDen(rs.getString("den"));
            rozvrhoveAkceData.setPracoviste(rs.getString("prac_zkr"));
            rozvrhoveAkceData.setPredmet(rs.getString("zkr_predm"));
            rozvrhoveAkceData.setRok(rs.getString("rok_platnosti"));
            rozvrhoveAkceData.setTypRA(rs.getString("typakce"));
            rozvrhoveAkceData.setKapacita(rs.getString("kapacita"));
            rozvrhoveAkceData.setPlan(rs.getString("plan"));
            rozvrhoveAkceData.setObsazeni(rs.getString("obsazeni"));
            rozvrhoveAkceData.setCasOd(rs.getString("cas_od"));
            rozvrhoveAkceData.setCasDo(rs.getString("cas_do"));
            rozvrhoveAkceData.setTyden(rs.getString("tyden"));
            rozvrhoveAkceData.setTydenOd(rs.getString("tyden_od"));
            rozvrhoveAkceData.setTydenDo(rs.getString("tyden_do"));
            rozvrhoveAkceData.setSpolFond(rs.getString("spol_fond"));
            rozvrhoveAkceData.setVlastnik(rs.getString("vlastnik_mistnosti"));
            // The semester share column feeds the usage property.
            rozvrhoveAkceData.setVyuziti(rs.getString("podil_v_semestru"));

            return rozvrhoveAkceData;
        }
    };
    /**
     * Injected by setter and null until then; calling selectPolozkyCasoveRady before injection
     * throws NullPointerException.
     */
    private CiselnikyManagerNew ciselnikyManagerNew;

    /**
     * Uses the codebook manager instead of SQL: all items of the "POLOZKY_CASOVE_RADY" codebook,
     * naturally sorted for the given locale.
     */
    public List<CiselnikItemNew> selectPolozkyCasoveRady(Locale locale) {
        return ciselnikyManagerNew.getAllItemsNaturalSort("POLOZKY_CASOVE_RADY", locale);
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
}
