/*
 * Loads statistics on study length, success rates, enrolment and cohort progress through Spring
 * named-parameter queries. The SQL for these queries comes from public static strings that must be
 * set before any query runs. Some templates are first resolved by SQLConditionalQueryUtils against
 * boolean flags, and each kind of row is turned into a record bean by its own row mapper.
 * selectKategorie stores three grouping flags in instance fields that kategorieMapper and
 * selectPoctyStudentu also read. As a result, selectPoctyStudentu builds its SQL with the flags
 * from the most recent selectKategorie call.
 */
package cz.zcu.stag.dao.dobastudia;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class DobaStudiaDAOImpl extends NamedParameterJdbcDaoSupport implements DobaStudiaDAO {
    
    /**
     * Each template stays null until it is assigned from outside this class, since nothing here
     * sets it.
     */
    public static String SQL_SELECT_DOBA_STUDIA_KATEGORIE;
    public static String SQL_SELECT_DOBA_STUDIA_POCTY_STUDENTU;
    public static String SQL_SELECT_USPESNOST_ROCNE;
    public static String SQL_SELECT_POCTY_ZAPSANYCH_A_ABSOLVENTU;
    public static String SQL_SELECT_OBORY;
    public static String SQL_SELECT_VYVOJ_KOHORTY_OBOR;
    public static String SQL_SELECT_SEARCH_BEAN_BY_STPRIDNO;    
    
    public static final int POCET_MESICU = 91;
    
    /**
     * Grouping flags written by selectKategorie and read by kategorieMapper and
     * selectPoctyStudentu. Their values at call time decide which conditional parts and which
     * columns are used.
     */
    public boolean rozlisovatFormu;
    public boolean rozlisovatProgram;
    public boolean rozlisovatJazyk;

    
    @Override
    public DobaStudiaSearchBean selectSearchBean(Long stpridno) {
        Map<String, Object> params = new HashMap<>();
        params.put("stpridno", stpridno);
        try {
            // queryForObject needs exactly one row. Zero or several rows, like any other
            // DataAccessException, are logged and replaced by an empty search bean, so the caller
            // gets unset fields instead of an exception.
            DobaStudiaSearchBean searchBean = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_SEARCH_BEAN_BY_STPRIDNO, params, (RowMapper<DobaStudiaSearchBean>)(rs, rowNum) -> {
                DobaStudiaSearchBean sb = new DobaStudiaSearchBean();
                sb.setFakulta(rs.getString("fakulta"));
                sb.setKodProgramu(rs.getString("kodProgramu"));
                sb.setTypStudia(rs.getString("typStudia"));
                sb.setFormaStudia(rs.getString("formaStudia"));
                return sb;
            });
            return searchBean;
        } catch (DataAccessException e) {
            logger.error(e);            
            return new DobaStudiaSearchBean();
        }
    }
    
    /**
     * The lock stops a concurrent selectKategorie from changing the flags between building the SQL
     * and mapping its rows with kategorieMapper.
     */
    @Override
    public synchronized List<KategorieZaznam> selectKategorie(DobaStudiaSearchBean searchBean) {
        //nastavení, podle jakých kritérií se rozlišují jednotlivé kategorie studia
        rozlisovatFormu = searchBean.rozlisovatFormu();
        rozlisovatProgram = searchBean.rozlisovatProgram();
        rozlisovatJazyk = searchBean.rozlisovatJazyk();
        // The flags are passed in the order form, program, language, the same order
        // selectPoctyStudentu uses.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOBA_STUDIA_KATEGORIE, new boolean[]{rozlisovatFormu, rozlisovatProgram, rozlisovatJazyk});
        return getNamedParameterJdbcTemplate().query(sql,new BeanPropertySqlParameterSource(searchBean), kategorieMapper);    
    }
    
    @Override
    public List<OborZaznam> selectObory(DobaStudiaSearchBean searchBean) {
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_OBORY, new BeanPropertySqlParameterSource(searchBean), oborMapper);
    }
       
    @Override
    public List<PocetStudentuZaznam> selectPoctyStudentu(DobaStudiaSearchBean searchBean) {
        // Does not set the flags itself; it reuses what the last selectKategorie stored. If that
        // method was never called, all three flags are false.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOBA_STUDIA_POCTY_STUDENTU, new boolean[]{rozlisovatFormu, rozlisovatProgram, rozlisovatJazyk});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new PocetStudentuMapper());    
    }
    
    @Override
    public List<UspesnostRocne> selectUspesnostStudiiRocne(UspesnostRocneSearchBean searchBean) {
        // A fakulta of '%' counts as no faculty chosen. For example, fakulta '%' with a non-empty
        // category gives the flags {false, true}.
        boolean specifikovanaFakulta = !"%".equals(searchBean.getFakulta());
        boolean specifikovanaKategorie = !HelperFunctions.isEmptySearch(searchBean.getKategorie());
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_USPESNOST_ROCNE, new boolean[]{specifikovanaFakulta, specifikovanaKategorie});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new UspesnostRocneMapper());        
    }
    
    @Override
    public List<ZapsaniAbsolventiZaznam> selectZapsaniAAbsolventi(UspesnostRocneSearchBean searchBean) {
        // Binds the bean's properties straight into a template that has no conditional parts.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_POCTY_ZAPSANYCH_A_ABSOLVENTU, new BeanPropertySqlParameterSource(searchBean), zapsaniAbsolventiMapper);        
    }

    @Override
    public List<VyvojKohortyZaznam> selectVyvojKohortyProObor(String oboridno) {
        // Only :oboridno is bound, so the template can use no other named parameter.
        Map<String, String> params = new HashMap<>();
        params.put("oboridno", oboridno);
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_VYVOJ_KOHORTY_OBOR, params, vyvojKohortyMapper);
    }


    /**
     * Copies the program columns and then the field-of-study columns one to one; getString yields
     * null for SQL NULL.
     */
    private RowMapper<OborZaznam> oborMapper = new RowMapper<OborZaznam>() {
        @Override
        public OborZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            
            OborZaznam result = new OborZaznam();
            
            result.setFakulta(rs.getString("program_fakulta"));
            result.setTypStudia(rs.getString("program_typ"));
            result.setFormaStudia(rs.getString("program_forma"));
            result.setKodProgramu(rs.getString("program_kod"));
            result.setJazyk(rs.getString("program_jazyk"));
            
            result.setOboridno(rs.getString("par_oboridno"));
            result.setOborKod(rs.getString("obor_kod"));
            result.setOborNazev(rs.getString("obor_nazev"));
            result.setOborSpecializace(rs.getString("obor_specializace"));
            
            return result;
        }
    };
    
    /**
     * Each optional attribute is read only when its flag is set; otherwise its field gets '%' and
     * the column is never accessed. For example, with only rozlisovatProgram true, kod is read,
     * while formaStudia, formaStudiaKod and jazyk become '%'.
     */
    private RowMapper<KategorieZaznam> kategorieMapper = new RowMapper<KategorieZaznam>() {
        @Override
        public KategorieZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            
            KategorieZaznam result = new KategorieZaznam();
            
            result.setFakulta(rs.getString("fakulta"));
            result.setTypStudia(rs.getString("typ"));
            result.setTypStudiaKod(rs.getString("typ_kod"));
            // getInt returns 0 when stand_delka is NULL.
            result.setStandardniDelka(rs.getInt("stand_delka"));
            result.setRokNastupu(rs.getString("rok_nastupu"));            
            
            if (rozlisovatFormu) {
                result.setFormaStudia(rs.getString("forma"));
                result.setFormaStudiaKod(rs.getString("forma_kod"));
            } else {
                result.setFormaStudia("%");
                result.setFormaStudiaKod("%");
            }
            if (rozlisovatProgram) {
                result.setKodProgramu(rs.getString("kod"));
            } else {
                result.setKodProgramu("%");
            }
            if (rozlisovatJazyk) {
                result.setJazyk(rs.getString("jazyk"));
            } else {
                result.setJazyk("%");
            }
            
            return result;
        }
    };
    
    /**
     * A new instance is made on each call. It reads four fixed columns and keeps the end year and
     * month as strings.
     */
    private class PocetStudentuMapper implements RowMapper<PocetStudentuZaznam> {

        @Override
        public PocetStudentuZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            PocetStudentuZaznam result = new PocetStudentuZaznam();
            
            result.setRokUkonceni(rs.getString("rok_ukonceni"));
            result.setMesicUkonceni(rs.getString("mesic_ukonceni"));
            result.setUkonceni(rs.getString("ukonceni"));
            result.setPocet(rs.getInt("pocet"));
            
            return result;
        }    
        
    }
    
    private class UspesnostRocneMapper implements RowMapper<UspesnostRocne> {
        
        @Override
        public UspesnostRocne mapRow(ResultSet rs, int rowNum) throws SQLException {
            UspesnostRocne result = new UspesnostRocne();
            
            result.setRokImatrikulace(rs.getString("rok_imatrikulace"));
            
            result.setCelkem(rs.getInt("celkem"));
            
            // Eleven slots, with indexes 0 to 10, matching the columns u_00 to u_10 and n_00 to
            // n_10.
            int[] uspesni = new int[11];
            int[] neuspesni = new int[11];
            
            for (int i = 0; i < 11; i++) {
                String cislo;
                // Pads the index to two digits: i = 3 gives u_03 and n_03, while i = 10 gives u_10
                // and n_10.
                if (i < 10) {
                    cislo = "0" + i;
                } else {
                    cislo = "" + i;
                }
                uspesni[i] = rs.getInt("u_" + cislo);
                neuspesni[i] = rs.getInt("n_" + cislo);                
            }
            
            result.setUspesni(uspesni);
            result.setNeuspesni(neuspesni);
            
            return result;
        }
    
    }
    
    private RowMapper<ZapsaniAbsolventiZaznam> zapsaniAbsolventiMapper = new RowMapper<ZapsaniAbsolventiZaznam>() {

        @Override
        public ZapsaniAbsolventiZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            ZapsaniAbsolventiZaznam zaznam = new ZapsaniAbsolventiZaznam();
            
            zaznam.setFakulta(rs.getString("fakulta"));
            zaznam.setTypDat(rs.getString("typ_dat"));
            int[] pocty = new int[11];
            for (int i = 0; i < pocty.length; i++) {
                // Index i reads rok_minus_(10 - i), so pocty[0] comes from rok_minus_10 and
                // pocty[10] from rok_minus_0, which puts the oldest year first.
                pocty[i] = rs.getInt("rok_minus_" + (pocty.length - i - 1));
            }
            zaznam.setPocty(pocty);
            return zaznam;
        }
    };
    
    private RowMapper<VyvojKohortyZaznam> vyvojKohortyMapper = new RowMapper<VyvojKohortyZaznam>() {

        @Override
        public VyvojKohortyZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
            VyvojKohortyZaznam zaznam = new VyvojKohortyZaznam();
            
            zaznam.setRok(rs.getInt("rok"));
            zaznam.setRokNastupu(rs.getInt("rok_nastupu"));
            
            // Every count uses getInt, so a NULL count arrives as 0 and cannot be told apart from
            // a real zero.
            zaznam.setZapsano(rs.getInt("zapsano"));
            zaznam.setStuduje(rs.getInt("studuje"));
            zaznam.setZanechal(rs.getInt("zanechal"));
            zaznam.setUkoncil(rs.getInt("ukoncil"));
            zaznam.setAbsolvoval(rs.getInt("absolvoval"));
            
            return zaznam;
        }
    };
}
