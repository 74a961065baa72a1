/*
 * Reads and writes student groups, their student members and their teacher editors through Spring
 * JDBC, using both positional and named-parameter templates from the inherited data source. Each
 * SQL statement except three inline ones comes from a public static string that the methods pass
 * straight to the template, so these fields must be assigned before any call. The row mappers turn
 * group rows into SkupinaStudentuBean, teacher rows into UcitelVeSkupineBean, or a joined row into
 * both at once. Group identifiers come from the SEQ_SS_SKUPINA_STUDENTU sequence, and
 * vytvorDefaultSkupinuProPredmet chains the existence check, insert and member copying in that
 * order.
 */
package cz.zcu.stag.dao.student.skupiny;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

public class SkupinyStudentuDAOImpl
    extends NamedParameterJdbcDaoSupport
    implements SkupinyStudentuDAO {
    
    private static final Logger logger = Logger
        .getLogger(SkupinyStudentuDAOImpl.class);
    
    /**
     * Evaluated once when the class loads, so a later change of the logger level does not change
     * this value.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    /**
     * The SQL fields are public, static and non-final; each stays null until assigned, and every
     * instance shares the same text.
     */
    public static String SQL_SELECT_SKUPINA_BY_ID;
    
    public static String SQL_SELECT_SKUPINY_NA_PREDMETU;
    
    public static String SQL_SELECT_SKUPINY_STUDENTA;
    
    public static String SQL_SELECT_SKUPINY_UCITELE;
    
    public static String SQL_SELECT_PATRI_STUDENT_SKUP;
    
    public static String SQL_SELECT_PATRI_UCITEL_SKUP;
    
    public static String SQL_INSERT_SKUPINA;
    
    public static String SQL_INSERT_EDITOR;
    
    public static String SQL_INSERT_STUDENTY_DO_DEFAULT;
    
    public static String SQL_INSERT_UCITELE_DO_DEFAULT;
    
    public static String SQL_SELECT_PREDMETY_SKUPINY_UCITELE;
    
    public static String SQL_DELETE_SKUPINA;
    
    public static String SQL_UPDATE_SKUPINA_STUDENTU;
    
    public static String SQL_UPDATE_EDITOR;
    
    public static String SQL_SELECT_STUDENTI_SKUPINY;
    
    public static String SQL_SELECT_EDITORI_SKUPINY;
    
    public static String SQL_SELECT_STUDENTI_SKUPINY_OS_CISLA;
    
    public static String SQL_SELECT_JE_ADMIN_SKUPINY;
    
    public static String SQL_SELECT_SKUPINY_ADMIN;
    
    public static String SQL_SELECT_ADMINY_SKUPINY ;

    public static String SQL_OBSAHUJE_DEFAULT_SKUPINU ;
    
    
    
    /**
     * The mappers hold no state, so one shared instance of each serves all queries and threads.
     */
    private static final SkupinaStudentuMapper skupinaStudentuMapper = new SkupinaStudentuMapper();
    
    private static final UcitelVeSkupineMapper ucitelVeSkupineMapper = new UcitelVeSkupineMapper();

    private static final UcitelVeSkupineMapper2 ucitelVeSkupineMapper2 = new UcitelVeSkupineMapper2();

    public SkupinaStudentuBean selectSkupinaByID(Long key) {
        // queryForObject expects exactly one row; Spring throws rather than returning null when
        // the id matches nothing.
        return (SkupinaStudentuBean) getJdbcTemplate().queryForObject(
                SQL_SELECT_SKUPINA_BY_ID, new Object[]{key},
                skupinaStudentuMapper);
    }

    public long getNextSkupIdno() {
        // Builds a fresh incrementer on every call; each call consumes one value from the
        // sequence, which is not returned to it if left unused.
        OracleSequenceMaxValueIncrementer next = new OracleSequenceMaxValueIncrementer(getDataSource(), "SEQ_SS_SKUPINA_STUDENTU");
        long nextLongValue = next.nextLongValue();
        return nextLongValue;
    }
    
    public void insert(SkupinaStudentuBean skupina) {
        // Any skup_idno already set on the bean is overwritten by the next sequence value before
        // the insert, so the caller can read the new id from the same bean afterwards.
        skupina.setSkup_idno(getJdbcTemplate().queryForObject("SELECT SEQ_SS_SKUPINA_STUDENTU.NextVal FROM Dual", Long.class));

        // Named parameters in SQL_INSERT_SKUPINA are resolved from bean getters, so a name like
        // :nazev needs a matching getNazev; the default flag is exposed only as
        // getMyDefaultSkupina.
        SqlParameterSource params = new BeanPropertySqlParameterSource(
                skupina);

        getNamedParameterJdbcTemplate().update(
                SQL_INSERT_SKUPINA, params);
    }

    public void updateSkupina(SkupinaStudentuBean bean) {
        SqlParameterSource params = new BeanPropertySqlParameterSource(
                bean);

        getNamedParameterJdbcTemplate().update(
                SQL_UPDATE_SKUPINA_STUDENTU, params);
    }
    
    
    public List selectSkupinyNaPredmetu(String zkr_predm, String prac_zkr,
            String rok_varianty, String semestr) {
        Map params = new HashMap();
        params.put("zkr_predm", zkr_predm);
        params.put("prac_zkr", prac_zkr);
        params.put("rok_varianty", rok_varianty);
        params.put("semestr", semestr);
        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_SKUPINY_NA_PREDMETU, params, skupinaStudentuMapper);
    }
    
    public boolean obsahujeDefaultSkupinu(String zkr_predm, String prac_zkr,
            String rok_varianty, String semestr) {
        Map params = new HashMap();
        params.put("zkr_predm", zkr_predm);
        params.put("prac_zkr", prac_zkr);
        params.put("rok_varianty", rok_varianty);
        params.put("semestr", semestr);
        // Returns true when the counting query yields 1 or more; a count of 0 yields false.
        long poc = getNamedParameterJdbcTemplate().queryForObject(
                SQL_OBSAHUJE_DEFAULT_SKUPINU, params, Long.class);
        return poc > ( 0 );
    }
    
    public List selectSkupinyStudenta(String os_cislo, String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr) {
        
        Map params = new HashMap();
        params.put("os_cislo", os_cislo);
        params.put("zkr_predm", zkr_predm);
        params.put("prac_zkr", prac_zkr);
        params.put("rok_varianty", rok_varianty);
        params.put("semestr", semestr);
        
        return getNamedParameterJdbcTemplate().query(
                SQL_SELECT_SKUPINY_STUDENTA, params, skupinaStudentuMapper);
    }
    
    /**
     * Passing three nulls turns every admin-flag condition off, so this returns all of the
     * teacher's groups for the course regardless of admin rights.
     */
    public List selectSkupinyUcitele(Long ucit_idno, String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr) {
        
        return selectSkupinyUcitele(ucit_idno, zkr_predm,
                prac_zkr, rok_varianty, semestr,null,null,null);
        }
    
    public List selectSkupinyUcitele(Long ucit_idno, String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr,
            Boolean admin_skupiny,
            Boolean admin_sp, Boolean admin_hodnoceni) {
        Map params = new HashMap();
        params.put("ucit_idno", ucit_idno);
        params.put("zkr_predm", zkr_predm);
        params.put("prac_zkr", prac_zkr);
        params.put("rok_varianty", rok_varianty);
        params.put("semestr", semestr);
        
        // Boolean flags become the database's "A"/"N" values; a null flag adds no parameter, and
        // its SQL section is switched off below so no unbound name is left.
        if (admin_skupiny != null) {
            params.put("admin_skupiny", admin_skupiny.booleanValue() ? "A" : "N");
        }
        
        if (admin_sp != null) {
            params.put("admin_sp", admin_sp.booleanValue() ? "A" : "N");
        }
        
        if (admin_hodnoceni != null) {
            params.put("admin_hodnoceni", admin_hodnoceni.booleanValue() ? "A" : "N");
        }
        
        // conditional parts of the query are enabled only for the given admin flags
        String sql = 
            SQLConditionalQueryUtils
               .parseConditionalQuery(SQL_SELECT_SKUPINY_UCITELE, new boolean[]{
                        admin_skupiny != null,    
                        admin_sp != null,    
                        admin_hodnoceni != null,    
                }); 
         // Each result is a UcitelVeSkupineBean holding the teacher's flags with the group nested
         // inside, so the query must select the columns read by both mappers.
         return getNamedParameterJdbcTemplate().query(
                sql, params, ucitelVeSkupineMapper2);
    }
    
    public List selectSkupinyUciteleMap(Long ucit_idno, String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr) {
        // Uses the same SQL text with every conditional section off, then binds positionally, so
        // the placeholders must appear in the order ucit_idno, prac_zkr, zkr_predm, rok_varianty,
        // semestr; rows are mapped to plain group beans only.
        String sql = 
            SQLConditionalQueryUtils
               .parseConditionalQuery(SQL_SELECT_SKUPINY_UCITELE, new boolean[]{false,false,false}); 
        return getJdbcTemplate().query(
                sql, new Object[]{ucit_idno,prac_zkr,zkr_predm,rok_varianty,semestr}, 
                skupinaStudentuMapper);
    }
    


    public boolean patriStudentDoSkupiny(String os_cislo, Long skup_idno) {
        // queryForMap requires exactly one row; Spring's map is case-insensitive, so a POCET
        // column matches the "pocet" key.
        Map m = getJdbcTemplate().queryForMap(SQL_SELECT_PATRI_STUDENT_SKUP,
                new Object[]{skup_idno,os_cislo});
        // Comparing the text form handles any numeric type the driver returns; for example a count
        // of 2 gives "2" and true, while 0 gives "0" and false.
        return m != null && ( m.get("pocet") != null )
                && !( "0".equals(m.get("pocet").toString()) );
    }
    
    public boolean patriUcitelDoSkupiny(Long ucit_idno, Long skup_idno) {
        Map m = getJdbcTemplate().queryForMap(SQL_SELECT_PATRI_UCITEL_SKUP,
                new Object[]{skup_idno,ucit_idno});
        return m != null && ( m.get("pocet") != null )
                && !( "0".equals(m.get("pocet").toString()) );
       }
    
    public List selectEditoriSkupiny(Long skup_idno) {
        // Returns one Map per row, keyed by column name, without mapping to beans.
        return getJdbcTemplate().queryForList(SQL_SELECT_EDITORI_SKUPINY, new Object[]{skup_idno});
    }
    
    public void insertEditor(UcitelVeSkupineBean bean) {
        // SQL_INSERT_EDITOR and SQL_UPDATE_EDITOR read their named values from UcitelVeSkupineBean
        // getters in the same way the group insert does.
        SqlParameterSource params = new BeanPropertySqlParameterSource(bean);

        getNamedParameterJdbcTemplate().update(
                SQL_INSERT_EDITOR, params);
        }
    
    public void updateEditor(UcitelVeSkupineBean bean) {
        SqlParameterSource params = new BeanPropertySqlParameterSource(bean);

        getNamedParameterJdbcTemplate().update(
                SQL_UPDATE_EDITOR, params);
        }


    public SkupinaStudentuBean vytvorDefaultSkupinuProPredmet(String zkr_predm,
            String prac_zkr, String rok_varianty, String semestr) {
        // All four course keys must be non-null; otherwise an IllegalArgumentException is thrown
        // before anything touches the database.
        if (zkr_predm != null && prac_zkr != null && rok_varianty != null
                && semestr != null) {
            
            // When the course already has a default group, nothing is written and the caller gets
            // null instead of a bean.
            if (obsahujeDefaultSkupinu(zkr_predm, prac_zkr, rok_varianty,
                    semestr)) {
                logger
                        .debug("Mam vytvorit default skupinu pro predmet "
                                + prac_zkr + "/" + zkr_predm + ", " + semestr
                                + "-" + rok_varianty
                                + ", ale predmet jiz default skupinu obsahuje.");
                return null;
            }
            
            SkupinaStudentuBean sb = new SkupinaStudentuBean();
            sb.setNazev("Všichni studenti");
            sb.setPopis("Všichni studenti předmětu " + prac_zkr + "/"
                    + zkr_predm);
            sb.setPrac_zkr(prac_zkr);
            sb.setZkr_predm(zkr_predm);
            sb.setRok_varianty(rok_varianty);
            sb.setSemestr(semestr);
            // "A" is the only value for which isDefaultSkupina returns true, which marks this
            // group as the course default.
            sb.setDefaultSkupina("A");
            logger.debug("Vytvarim default skupinu 'Vsichni studenti' "
                    + "pro predmet " + prac_zkr + "/" + zkr_predm + ", "
                    + semestr + "-" + rok_varianty);
            // insert must run first because it fills skup_idno, and both bulk statements below
            // take that id as their only parameter.
            insert(sb);
            Map m = new HashMap();
            m.put("skup_idno",new Long(sb.getSkup_idno()));

            // Copies the course's current students and then its teachers into the new group with
            // one statement each, instead of one insert per row.
            getNamedParameterJdbcTemplate().update(
                    SQL_INSERT_STUDENTY_DO_DEFAULT, m);
            getNamedParameterJdbcTemplate().update(
                    SQL_INSERT_UCITELE_DO_DEFAULT, m);
            return sb;
        } else {
            throw new IllegalArgumentException(
                    "Illegal arguments for vytvorDefaultSkupinuProPredmet! Some is null!");
        }
    }
    
    /**
     * Metoda vraci vzdy neco. Cela metoda ma strukturu: Map[list_skupin] keyed
     * by String(prac_zkr + '-' + zkr_predm). Predmet bez skupin ma hodnotu
     * NULL.
     * 
     * 
     * @param ucitidno
     * @param pracoviste
     * @param rok
     * @return
     */
    public Map selectPredmetySkupinyUcitele(Long ucitidno, String pracoviste,
            String rok) {
        // The query's positional parameters are bound in the order teacher id, year, department.
        List list = getJdbcTemplate().query(
                SQL_SELECT_PREDMETY_SKUPINY_UCITELE,
                new Object[]{ucitidno, rok, pracoviste},
                skupinaStudentuMapper);
        
        Map result = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            SkupinaStudentuBean skupinaStudentuBean = (SkupinaStudentuBean) list
                    .get(i);
            // For example, rows (KIV, PPA1, id 5), (KIV, PPA1, id 7) and (KIV, UPG, id 0) give
            // "KIV-PPA1" mapped to the two groups in row order and "KIV-UPG" mapped to null.
            String key = skupinaStudentuBean.getPrac_zkr() + "-"
                    + skupinaStudentuBean.getZkr_predm();
            List foo = (List) result.get(key);
            // The key is put with null first so that a course whose only row has skup_idno 0 still
            // appears in the map.
            if (!result.containsKey(key)) {
                result.put(key, null);
            }
            if (foo == null) {
                // getLong returns 0 for a SQL NULL, so an id of 0 stands for a course row that has
                // no group and adds nothing to the list.
                if (skupinaStudentuBean.getSkup_idno() != 0L) {
                    foo = new ArrayList();
                    foo.add(skupinaStudentuBean);
                    result.put(key, foo);
                }
            } else {
                if (skupinaStudentuBean.getSkup_idno() != 0L)
                    foo.add(skupinaStudentuBean);
            }
        }
        
        return result;
    }
    
    public List selectStudentiSkupiny(Long idno,String rok) {
       return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_SKUPINY, new Object[]{idno,rok});
    }
    
    public String selectOsCislaStudentuSkupiny(Long skupidno) {
       List list = getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_SKUPINY_OS_CISLA, new Object[]{skupidno});
       // Every personal number is followed by ";", so two students give "A1;B2;" and no students
       // give an empty string; deleteStudenti accepts this form.
       StringBuffer sb = new StringBuffer(1000);
       sb.append("");
       for (int i = 0; i < list.size(); i++) {
            Map foo = (Map) list.get(i);
            // The key is upper-case OS_CISLO; Spring's row maps are case-insensitive, so the
            // column's case in the SQL does not matter.
            sb.append(foo.get("OS_CISLO")).append(";");
        }
       
       return sb.toString();
    }

    
    public void deleteSkupina(final long idno) {
        getJdbcTemplate().update(
                SQL_DELETE_SKUPINA,
                new Object[]{new Long(idno)});
    }

    public boolean jeAdminSkupiny(Long skupidno, Long ucitidno) {
        // A count other than 0 means the teacher holds admin rights in the group; the two
        // parameters bind as group id, then teacher id.
        int int1 = getJdbcTemplate().queryForObject(SQL_SELECT_JE_ADMIN_SKUPINY, new Object[]{skupidno, ucitidno}, Integer.class);
        return int1 != 0;
    }
    
    public List adminVeSkupinach(Long ucitidno) {
        // The query must select exactly one column, which is returned as a list of strings.
        return getJdbcTemplate().queryForList(SQL_SELECT_SKUPINY_ADMIN, new Object[]{ucitidno},String.class);
    }
    
    public void insertStudenti(final Long skupidno, final List studenti) {
        String sql = "insert into ss_student_ve_skupine (SKUP_IDNO, OS_CISLO) values (?,?)";
        // Sends one batch with one insert per list element; an empty list sends no rows, and each
        // element must be a String personal number.
        getJdbcTemplate().batchUpdate(sql,new BatchPreparedStatementSetter(){
            public int getBatchSize() {
                return studenti.size();
            }
      
            public void setValues(PreparedStatement ps, int rowmun) throws SQLException {
                 ps.setLong(1,skupidno.longValue());
                 ps.setString(2, (String) studenti.get(rowmun));
             }
           });
    }
    
    public void deleteEditorSkupiny(Long skupidno, Long ucitidno) {
        String sql = "delete ss_ucitel_ve_skupine where skup_idno = ? and ucit_idno = ?";
        getJdbcTemplate().update(sql,new Object[]{skupidno,ucitidno});
    }

    /**
     * Fills both beans from the same row, so the result set has to contain the teacher columns and
     * the group columns together.
     */
    static class UcitelVeSkupineMapper2 implements RowMapper {
        public Object mapRow(ResultSet rs, int rowNum)
                throws SQLException {
            UcitelVeSkupineBean ub = new UcitelVeSkupineBean();
            UcitelVeSkupineMapper.mapIt(rs,ub,rowNum);
            ub.setSkupinaStudentuBean(new SkupinaStudentuBean());
            SkupinaStudentuMapper.mapIt(rs,ub.getSkupinaStudentuBean(), rowNum);
            return ub;
        }
    }

    
    public List selectAdminySkupiny(Long idno) {
        return getJdbcTemplate().queryForList(SQL_SELECT_ADMINY_SKUPINY,new Object[]{idno}, String.class);
    }
    
    public void deleteStudenti(final Long skupidno, String studenti) {
        // String.split drops trailing empty pieces, so "A1;B2;" gives two deletes, one for A1 and
        // one for B2.
        final String[] chunks = studenti.split(";");
        getJdbcTemplate().batchUpdate("delete  ss_student_ve_skupine " +
                "where skup_idno =? and os_cislo = ?",new BatchPreparedStatementSetter() {
            public void setValues(PreparedStatement preparedStatement, int index)
                    throws SQLException {
                preparedStatement.setLong(1,skupidno.longValue());
                preparedStatement.setString(2,chunks[index]);
            }
            
            public int getBatchSize() {
                return chunks.length;
            }
        });
    }
   
    /**
     * mapIt is static and protected so UcitelVeSkupineMapper2 can fill a nested group bean from a
     * joined row without building a new mapper.
     */
    static class SkupinaStudentuMapper implements RowMapper {
        public Object mapRow(ResultSet rs, int rowNum)
                throws SQLException {
            SkupinaStudentuBean bean = new SkupinaStudentuBean();
            mapIt(rs,bean,rowNum);
            return bean;
        }
        
        protected static void mapIt(ResultSet rs, SkupinaStudentuBean bean, int rowNum) 
          throws SQLException {
            bean.setSkup_idno(rs.getLong("skup_idno"));
            bean.setNazev(rs.getString("nazev"));
            bean.setPopis(rs.getString("popis"));
            bean.setPrac_zkr(rs.getString("prac_zkr"));
            bean.setZkr_predm(rs.getString("zkr_predm"));
            bean.setRok_varianty(rs.getString("rok_varianty"));
            bean.setSemestr(rs.getString("semestr"));
            // The flag is kept as the stored text; only "A" counts as the default group when
            // isDefaultSkupina is checked.
            bean.setDefaultSkupina(rs.getString("default_skupina"));
        }
    }
    
    static class UcitelVeSkupineMapper implements RowMapper {
        public Object mapRow(ResultSet rs, int rowNum)
                throws SQLException {
            UcitelVeSkupineBean bean = new UcitelVeSkupineBean();
            mapIt(rs,bean,rowNum);
            return bean;
        }
        
        protected static void mapIt(ResultSet rs, UcitelVeSkupineBean bean, int rowNum) 
          throws SQLException {
            // getLong gives 0 for NULL ids, and the three admin flags are copied as text without
            // conversion.
            bean.setSkup_idno(rs.getLong("skup_idno"));
            bean.setUcit_idno(rs.getLong("ucit_idno"));
            bean.setAdmin_skupiny(rs.getString("admin_skupiny"));
            bean.setAdmin_sp(rs.getString("admin_sp"));
            bean.setAdmin_hodnoceni(rs.getString("admin_hodnoceni"));
        }
    }
    
    
    
}
