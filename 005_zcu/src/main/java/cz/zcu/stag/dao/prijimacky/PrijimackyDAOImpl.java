package cz.zcu.stag.dao.prijimacky;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Spring DAO for the admissions application. It uses the plain JdbcTemplate with positional
 * arguments, even though the base class supports named parameters.
 */
public class PrijimackyDAOImpl extends NamedParameterJdbcDaoSupport implements PrijimackyDAO
{
    /**
     * Instance logovaciho nastroje apache log4j
     */
    private static final Logger logger = Logger.getLogger(PrijimackyDAOImpl.class);
    /**
     * Konstanta udavajici zda je povoleno ladici logovani.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/************************************************************************
	 * SQL prikazy.
	 ************************************************************************/

	public static String SQL_EXISTUJE_UCHAZEC;
	/**
	 * The SQL texts are public, non-final and assigned from outside. A method called while its
	 * field is still null fails at query time.
	 */
	public static String SQL_SELECT_UCHAZEC_INFO;
	public static String SQL_SELECT_OBORY_UCHAZECE;
	public static String SQL_SELECT_OBOR_INFO;
	public static String SQL_SELECT_PORADI;
	public static String SQL_SELECT_PORADI_VYHOVEL;
	public static String SQL_SELECT_PREDMETY_UCHAZECE;
	public static String SQL_SELECT_PRIJIMACI_OBORY_ST_PROGRAMU;
	public static String SQL_SELECT_PRIJIMACI_OBOR_INFO;

	/************************************************************************
	 * Row mapper instances
	 ************************************************************************/

    /**
     * bind vysledek dotazu na informace o uchazeci
     */
    public static final RowMapper uchazecMapper = new RowMapper()
    {
    	/**
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,
		 *      int)
		 */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            // Only the birth date and the personal identification number are filled in. All other
            // fields of the bean keep their defaults.
            PRUchazecInfo bean = new PRUchazecInfo();
            bean.setDatumNarozeni(resultSet.getDate("datum_naroz"));
            bean.setRodneCislo(resultSet.getString("rod_cislo"));
            return bean;
        }
    };

    /**
     * bind vysledek dotazu na obory uchazece
     */
    public static final RowMapper oboryUchazeceMapper = new RowMapper()
    {
    	/**
		 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,
		 *      int)
		 */
		public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
			// Column names must match the aliases in SQL_SELECT_OBORY_UCHAZECE. getLong returns 0
			// for a NULL id.
			PROborUchazece bean = new PROborUchazece();
			bean.setOsobidno(resultSet.getLong("osoba"));
			bean.setUchazecidno(resultSet.getLong("uchazec"));
			bean.setFakulta(resultSet.getString("fakulta"));
			bean.setProgram(resultSet.getString("program"));
			bean.setObor(resultSet.getString("obor"));
			bean.setTyp(resultSet.getString("typ"));
			bean.setForma(resultSet.getString("forma"));
			bean.setRozhodnuti(resultSet.getString("rozhodnuti"));
			bean.setTermin(resultSet.getString("termin"));
            bean.setWebURL(resultSet.getString("web_url"));
            return bean;
        }
    };

	/************************************************************************
	 * Metody rozhrani.
	 ************************************************************************/

	/**
	 * Overi existenci uchazece s danymi parametry.
	 *
	 * @param rc
	 *            rodne cislo
	 * @param oc
	 *            obcanske cislo
	 * @param uc
	 *            kod uchazece
	 * @param inicialy
	 *            inicialy uchazece
	 * @param rok
	 *            rok
	 *
	 * @return existuje uchazec?
	 */
	public boolean existujeUchazec(String rc, String oc, String uc,
			String inicialy, String rok)
	{
		// The order follows the placeholders in SQL_EXISTUJE_UCHAZEC: rc, uc, oc, rok, inicialy.
		// It differs from the parameter order of the method.
		Object[] args = new Object[] { rc, uc, oc, rok, inicialy };

		// Any count above zero means the applicant exists. Duplicate matches still give true.
		return getJdbcTemplate().queryForInt(SQL_EXISTUJE_UCHAZEC, args) > 0;
	}

	/**
	 * Vraci informace o uchazeci.
	 *
	 * @param rc
	 *            rodne cislo
	 * @param rok
	 *            rok
	 * @param oc
	 *            obcanske cislo
	 * @param uc
	 *            kod uchazece
	 *
	 * @return informace o uchazeci, pri chybe null
	 */
	public PRUchazecInfo selectUchazecInfo(String rc, String oc,
			String uc, String rok)
	{
		PRUchazecInfo info = null;

		// Catches DataAccessException, including the case of no row or more than one row. The
		// caller gets null and the error is only logged.
		try
		{
			// The argument order is rc, uc, oc, rok, matching the SQL, not the method signature.
			info = (PRUchazecInfo) getJdbcTemplate().queryForObject(SQL_SELECT_UCHAZEC_INFO,
					new Object[] { rc, uc, oc, rok }, uchazecMapper);

		}
		catch (DataAccessException e){
			logger.error("Chyba pri zjistovani informaci o uchazeci",e);
		}

		return info;
	}

	/**
	 * Vraci prijimaci obory studijniho programu.
	 *
	 * @param stpridno
	 *            id studijniho programu
	 * @param rok
	 *            akademický rok
	 *
	 * @return obory studijniho programu
	 */
	public List selectPrijimaciOboryStProgramu(long stpridno, String rok)
	{
		// The id is boxed for the Object[] array. An empty result gives an empty list.
		return getJdbcTemplate().queryForList(SQL_SELECT_PRIJIMACI_OBORY_ST_PROGRAMU,
				new Object[] { new Long(stpridno), rok });
	}

	public Map selectPrijimaciOborInfo(long globidno, String rok)
	{
		// queryForMap throws if the query does not return exactly one row.
		return getJdbcTemplate().queryForMap(SQL_SELECT_PRIJIMACI_OBOR_INFO,
				new Object[] { new Long(globidno), rok });
	}

	/**
	 * @param rc rodne cislo
	 * @param oc obcanske cislo
	 * @param uc kod uchazece
	 * @param rok rok
	 * @return seznam oboru uchazece (PROborUchazece)
	 */
	public List selectOboryUchazece(String rc, String oc,
			String uc, String rok)
	{
		// The argument order is rc, uc, oc, rok, as in SQL_SELECT_OBORY_UCHAZECE. Each row becomes
		// a PROborUchazece.
		return getJdbcTemplate().query(SQL_SELECT_OBORY_UCHAZECE,
				new Object[] { rc, uc, oc, rok }, oboryUchazeceMapper);
	}

	/**
	 * @param uchazecidno
	 *            id uchazece
	 * @param rok
	 *            rok
	 * @return mapa s informacemi o oboru, klice jsou jmena sloupcu dotazu SQL_SELECT_OBOR_INFO
	 */
	public Map selectOborInfo(Long uchazecidno, String rok)
	{
		// The year comes first here, then the id. queryForMap throws unless exactly one row is
		// returned.
		return getJdbcTemplate().queryForMap(SQL_SELECT_OBOR_INFO,
				new Object[] { rok, uchazecidno });
	}

	/**
	 * Vraci poradi daneho uchazece.
	 *
	 * @param uchazecidno
	 *            id uchazece
	 *
	 * @return poradi uchazece v oboru
	 */
	public String selectPoradi(Long uchazecidno)
	{
		// The same id is passed twice because the SQL references it at two placeholders. No row
		// causes an exception, not null.
		return (String) getJdbcTemplate().queryForObject(SQL_SELECT_PORADI,
				new Object[] { uchazecidno, uchazecidno }, String.class);
	}

	/**
	 * Vraci poradi daneho uchazece VYHOVEL.
	 *
	 * @param uchazecidno
	 *            id uchazece
	 *
	 * @return poradi uchazece, který vyhovel v oboru
	 */
	public String selectPoradiVyhovel(Long uchazecidno)
	{
		// The id is bound three times, once for each placeholder in SQL_SELECT_PORADI_VYHOVEL.
		return (String) getJdbcTemplate().queryForObject(
				SQL_SELECT_PORADI_VYHOVEL,
				new Object[] { uchazecidno, uchazecidno, uchazecidno },
				String.class);
	}

	/**
	 * Vraci popisy predmetu uchazece.
	 *
	 * @param uchazecidno
	 *            id uchazece
	 * @return seznam popisu predmetu
	 */
	public List selectPredmetyUchazece(Long uchazecidno)
	{
		// Each row is returned as a column-name map. With no rows the result is an empty list.
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_UCHAZECE,
				new Object[] { uchazecidno });
	}
}
