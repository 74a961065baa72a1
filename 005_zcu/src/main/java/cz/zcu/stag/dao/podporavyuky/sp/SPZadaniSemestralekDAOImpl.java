/*
 * Reads and writes rows of ZS_ZADANI_SEMESTRALEK through Spring JDBC, and answers access and
 * course-list questions with SQL held in public static strings. Single-row lookups turn "no row"
 * into null. Every entity query maps its rows through the shared mapper into ZadaniSemestralek
 * beans. Insert draws the key from a database sequence and writes it into the bean before binding.
 * Nothing in this class assigns the SQL strings, so they must hold query text before the access
 * and course-list methods run.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

public class SPZadaniSemestralekDAOImpl extends NamedParameterJdbcDaoSupport implements SPZadaniSemestralekDAO {

    private static final Logger logger = Logger.getLogger( SPZadaniSemestralekDAOImpl.class );
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * SQL used by maStudentPristupNaZadani; it must bind :os_cislo and :zs_IDNO and return one row
     * with a pocet column.
     */
    public static String SQL_MA_STUDENT_PRISTUP_ZS;
    /**
     * Conditional SQL used by maUcitelPristupNaZadani with :ucitIdNo and :zs_IDNO; it is run
     * through parseConditionalQuery before execution.
     */
    public static String SQL_MA_UCITEL_PRISTUP_ZS;
    public static String SQL_SELECT_PREDMETY_STUDENT;
    public static String SQL_SELECT_PREDMETY_UCITEL;
    public static String SQL_SELECT_PREDMETY_UCITEL_NEW;
    /**
     * Positional SQL with four placeholders, bound as department, course, department, course.
     */
    public static String SQL_SELECT_ZS_DETEKCE;

    /**
     * Expects columns zs_idno, prac_zkr, zkr_predm, semestr, owner, simple_mode and rok_varianty;
     * column zkr_predm goes into the zkr_pred property.
     */
    public static final RowMapper mapper = new RowMapper() {
        public Object mapRow( final ResultSet resultSet, final int rowNum ) throws SQLException {
            ZadaniSemestralek bean = new ZadaniSemestralek();
            bean.setZs_IDNO( resultSet.getLong( "zs_idno" ) );
            bean.setPrac_zkr( resultSet.getString( "prac_zkr" ) );
            bean.setZkr_pred( resultSet.getString( "zkr_predm" ) );
            bean.setSemestr( resultSet.getString( "semestr" ) );
            bean.setOwner( resultSet.getString( "owner" ) );
            bean.setSimple_mode( resultSet.getInt( "simple_mode" ) );
            bean.setRok_varianty( resultSet.getString( "rok_varianty" ) );
            return bean;
        }
    };

    public long getNextId() {
        // Each call consumes a sequence value, even when the following insert fails.
        return getJdbcTemplate().queryForLong( "SELECT seq_zs_zadani_semestralek.NEXTVAL FROM dual" );
    }


    /**
     * Mutates the caller's bean: its id is overwritten with the new sequence value, which is also
     * returned.
     */
    public long insert( ZadaniSemestralek bean ) {
        final long nextId = getNextId();

        // Must come before the parameter source is built so that :zs_IDNO binds the new id rather
        // than the default -1.
        bean.setZs_IDNO( nextId );
        // Named parameters resolve to bean getters, e.g. :zkr_pred to getZkr_pred and :zs_IDNO to
        // getZs_IDNO.
        final SqlParameterSource parameterSource = new BeanPropertySqlParameterSource( bean );
        String sql =
                "INSERT INTO  ZS_ZADANI_SEMESTRALEK " +
                        "(	ZS_IDNO, prac_zkr, ZKR_PREDM, SEMESTR, SIMPLE_MODE, OWNER, ROK_VARIANTY) " +
                        "VALUES (:zs_IDNO, :prac_zkr, :zkr_pred, :semestr, :simple_mode, :owner, :rok_varianty) ";
        getNamedParameterJdbcTemplate().update( sql, parameterSource );
        return bean.getZs_IDNO();
    }

    /**
     * Rewrites every non-key column of the row whose key equals the bean's id; a bean still
     * holding -1 matches no row.
     */
    public void update( ZadaniSemestralek bean ) {
        final SqlParameterSource parameterSource = new BeanPropertySqlParameterSource( bean );
        String sql =
                "UPDATE ZS_ZADANI_SEMESTRALEK " +
                        "SET " +
                        "	prac_zkr	 = :prac_zkr," +
                        "	ZKR_PREDM	 = :zkr_pred," +
                        "	SEMESTR	 = :semestr, " +
                        "SIMPLE_MODE = :simple_mode, " +
                        "OWNER = :owner, " +
                        "ROK_VARIANTY = :rok_varianty " +
                        "WHERE ZS_IDNO = :zs_IDNO";

        getNamedParameterJdbcTemplate().update( sql, parameterSource );
    }

    public void delete( long id ) {
        String sql = "delete from ZS_ZADANI_SEMESTRALEK where ZS_IDNO = ?";

        getJdbcTemplate().update( sql, new Object[]{ new Long( id ) } );
    }

    /**
     * Returns null when no row matches; more than one row still throws from queryForObject.
     */
    public ZadaniSemestralek selectById( long id ) {
        String sql = "Select * from ZS_ZADANI_SEMESTRALEK where ZS_IDNO = ?";

        try {
            ZadaniSemestralek temat = (ZadaniSemestralek) getJdbcTemplate().queryForObject( sql, new Object[]{ new Long( id ) }, mapper );
            return temat;
        } catch ( EmptyResultDataAccessException e ) {
            return null;
        }
    }

	/**
	 * Follows topic to block to assignment: the topic's block id picks a block, and that block's
	 * ZS_IDNO picks the assignment.
	 */
	public ZadaniSemestralek selectByTemaId(long sem_id) {
		String sql = "select zs.* from ZS_ZADANI_SEMESTRALEK zs, zs_bloky b, ZS_TEMATA tema where tema.tema_IDNO = ? and tema.blok_idno=b.blok_idno and b.ZS_IDNO =zs.zs_IDNO";

		try {
            ZadaniSemestralek temat = (ZadaniSemestralek) getJdbcTemplate().queryForObject( sql, new Object[]{ new Long( sem_id ) }, mapper );
            return temat;
        } catch ( EmptyResultDataAccessException e ) {
			return null;
		}
	}

	/**
	 * Same as selectByTemaId but starts from a block id, so only one join is needed.
	 */
	public ZadaniSemestralek selectByBlokId( long blok_id) {
			String sql = "select zs.* from ZS_ZADANI_SEMESTRALEK zs, zs_bloky b where b.blok_idno = ? and b.ZS_IDNO =zs.zs_IDNO";

			try {
				ZadaniSemestralek temat = ( ZadaniSemestralek )getJdbcTemplate().queryForObject( sql,
						new Object[] {new Long( blok_id)}, mapper);
				return temat;
			} catch (EmptyResultDataAccessException e) {
				return null;
			}
	}

    /**
     * Blank input yields null, not an empty list, so callers must check for null.
     */
    public List selectZSDetekce( String katedra, String predmet ) {
        // Rejects null, the literal text "null" and empty strings for either argument.
        if ( katedra == null || predmet == null || "null".equals( katedra ) || "null".equals( predmet ) ||
                "".equals( katedra ) || "".equals( predmet )
                ) {
            return null;
        }
        return getJdbcTemplate().query( SQL_SELECT_ZS_DETEKCE, new Object[]{ katedra, predmet, katedra, predmet }, mapper );
    }

    /**
     * All four keys must be present; any null, "null" or empty value returns null without
     * querying.
     */
    public ZadaniSemestralek selectByPredmet( String katedra, String predmet, String semestr, String rok ) {
        if ( katedra == null || predmet == null || semestr == null || rok == null ||
                "null".equals( katedra ) || "null".equals( predmet ) || "null".equals( semestr ) ||
                "null".equals( rok ) || "".equals( katedra ) || "".equals( predmet ) || "".equals( semestr ) ||
                "".equals( rok )
                ) {
            return null;
        }
        String sql = "Select * from ZS_ZADANI_SEMESTRALEK where prac_zkr = ? and zkr_predm = ? and semestr = ? and ROK_VARIANTY = ?";

        try {
            ZadaniSemestralek zs = (ZadaniSemestralek) getJdbcTemplate().queryForObject( sql,
                    new Object[]{ katedra, predmet, semestr, rok }, mapper );
            return zs;
        } catch ( EmptyResultDataAccessException e ) {
            return null;
        }
    }

    public boolean maStudentPristupNaZadani( String osobniCislo, long zs_id ) {
        Map map = new HashMap( 2 );
        map.put( "os_cislo", osobniCislo );
        map.put( "zs_IDNO", new Long( zs_id ) );
        Map m = getNamedParameterJdbcTemplate().queryForMap( SQL_MA_STUDENT_PRISTUP_ZS, map );
        // Any non-zero count grants access; the value is compared by its string form, so a numeric
        // 3 gives "3" and true, while 0 or a missing pocet gives false.
        return ( m != null && m.get( "pocet" ) != null && !"0".equals( m.get( "pocet" ).toString() ) );
    }

    public boolean maUcitelPristupNaZadani( long ucitIdNo, long zs_id, boolean adminPristup ) {
        Map map = new HashMap( 2 );
        map.put( "ucitIdNo", new Long( ucitIdNo ) );
        map.put( "zs_IDNO", new Long( zs_id ) );

        // The adminPristup flag is passed as the single condition to parseConditionalQuery, and
        // the resulting text is what gets executed.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery( SQL_MA_UCITEL_PRISTUP_ZS,
                new boolean[]{ adminPristup } );

        Map m = getNamedParameterJdbcTemplate().queryForMap( sql, map );
        return ( m != null && m.get( "pocet" ) != null && !"0".equals( m.get( "pocet" ).toString() ) );
    }

    public List selectPredmetyStudent( String osobniCislo ) {
        Map map = new HashMap( 1 );
        map.put( "os_cislo", osobniCislo );
        // Returns a list of column-name-to-value maps, one per row.
        return getNamedParameterJdbcTemplate().queryForList( SQL_SELECT_PREDMETY_STUDENT, map );
    }

    public List selectPredmetyUcitel( long ucitIdNo ) {
        Map map = new HashMap( 1 );
        map.put( "ucitIdNo", new Long( ucitIdNo ) );
        try {
            return getNamedParameterJdbcTemplate().queryForList( SQL_SELECT_PREDMETY_UCITEL, map );
        } catch ( Throwable e ) {
            throw e;
        }
    }

    /**
     * Queries only when rok parses to a year from 2000 to 3000; otherwise it logs and returns an
     * empty list.
     */
    public List selectPredmetyUcitelNew( long ucitIdNo, String rok ) {
        Map map = new HashMap( 2 );
        map.put( "ucitIdNo", new Long( ucitIdNo ) );
        // Stays 0 when parsing fails, including for null, so the range check below rejects it:
        // "abc" gives 0 and an empty list, "2015" passes, "1999" is rejected.
        int rokInt = 0;
        try {
            rokInt = Integer.valueOf( rok );
        } catch ( NumberFormatException e ) {
            logger.error( "Rok neni cislo: '" + rok + "'!!", e );
        }
        if ( rokInt < 2000 || rokInt > 3000 ) {
            logger.error( "Rok je divne cislo: '" + rok + "'!!" );
            return new ArrayList();
        }
        map.put( "rok_varianty", new Integer( rokInt ) );

        return getNamedParameterJdbcTemplate().queryForList( SQL_SELECT_PREDMETY_UCITEL_NEW, map );
    }
}
