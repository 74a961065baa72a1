/*
 * Reads and writes the mobility data held in the database. This covers summary and detail queries
 * for vyjezdy, prijezdy and cizinci, and contracts (Smlouva) with their conditions, ISCED codes,
 * languages, workplaces and files. It also covers the Rizeni records with their applications,
 * required items, sources, donors, funding programs, zones and states. Search methods turn filter
 * fields into an ordered flag array for SQLConditionalQueryUtils.parseConditionalQuery, bind the
 * filter bean by property name and map rows with the private RowMapper classes at the end. Reads
 * use the plain Spring templates, every write uses the proxy templates or a proxy connection, and
 * inserts write the generated key back into the passed bean. The EWP path loads an agreement
 * through EwpDAO, clears the contract's conditions, then inserts one content row per mobility spec
 * with its ISCED codes and languages and links it to a workplace.
 */
package cz.zcu.stag.dao.mobility;
import cz.zcu.javabeans.SouborKeStazeniBean;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.ects.PrijezdyStudentaDAOImpl;
import cz.zcu.stag.dao.ewp.EwpDAO;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.ProxyStoredProcedure;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import eu.pellefen.api.architecture.StringWithOptionalLang;
import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.endpoints.MobilitySpecification;
import eu.pellefen.api.iias.endpoints.RecommendedLanguageSkill;
import eu.pellefen.api.iias.endpoints.StaffMobilitySpecification;
import eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.pellefen.api.iias.endpoints.StudentMobilitySpecification;
import eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;
import eu.pellefen.api.iias.endpoints.SubjectArea;
import eu.pellefen.api.types.address.FlexibleAddress;
import eu.pellefen.api.types.contact.Contact;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.annotation.Transactional;

public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {

	/**
	 * Every SQL statement of this class sits in a public static, non-final field, and nothing in
	 * this class assigns them. Each must therefore already hold its SQL text when the matching
	 * method runs. Many are templates with optional sections that parseConditionalQuery switches
	 * by a boolean array. The position of each flag in that array has to follow the order of the
	 * sections in the text, so adding a section means adding its flag at the same position in
	 * every caller.
	 */
	public static String SQL_SELECT_VYJEZDY_STATISTIKA;

	public static String SQL_SELECT_VYJEZDY_DETAIL;

	public static String SQL_SELECT_PRIJEZDY_STATISTIKA;

	public static String SQL_SELECT_PRIJEZDY_DETAIL;

	public static String SQL_SELECT_CIZINCI_NESAMOPLATCI;

	public static String SQL_SELECT_CIZINCI_NESAMOPLATCI_DETAIL;

	public static String SQL_SELECT_CIZINCI_SAMOPLATCI;

	public static String SQL_SELECT_CIZINCI_SAMOPLATCI_DETAIL;

	public static String SQL_INSERT_SMLOUVA;

	public static String SQL_UPDATE_SMLOUVA;

	public static String SQL_DELETE_SMLOUVA;

	public static String SQL_SELECT_SMLOUVY;

	public static String SQL_SELECT_KOORDINATORI;
	public static String SQL_UPDATE_DOKONCENI_UPRAV_SMLOUVY;
	public static String SQL_UPDATE_DATUM_SMAZANI_SMLOUVY;
	public static String SQL_UPDATE_PLATNOST_SMLOUVY_UKONCENA;
	public static String SQL_INSERT_SMLOUVA_INFORMACE;
	public static String SQL_UPDATE_SMLOUVA_INFORMACE;
	public static String SQL_DELETE_SMLOUVA_INFORMACE;
	public static String SQL_SELECT_SMLOUVA_INFORMACE;
	public static String SQL_SELECT_SMLOUVA_INFORMACE_ALL;
	public static String SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY;
	public static String SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY_DLE_VZOROVE_SMLOUVY;
	public static String SQL_INSERT_SMLOUVA_OBSAH;
	public static String SQL_UPDATE_SMLOUVA_OBSAH;
	public static String SQL_DELETE_SMLOUVA_OBSAH;
	public static String SQL_DELETE_SMLOUVA_OBSAHY;
	public static String SQL_SELECT_SMLOUVA_OBSAHY;
	public static String SQL_SELECT_SMLOUVA_OBSAHY_OTHER_SIDE;
	public static String SQL_SELECT_SMLOUVA_OBSAHY_PRO_PRACOVISTE;
	public static String SQL_INSERT_SMLOUVA_OBSAH_KOD_ISCED;
	public static String SQL_UPDATE_SMLOUVA_OBSAH_KOD_ISCED;
	public static String SQL_DELETE_SMLOUVA_OBSAH_KOD_ISCED;
	public static String SQL_SELECT_SMLOUVA_OBSAH_KODY_ISCED;
	public static String SQL_INSERT_SMLOUVA_OBSAH_JAZYK;
	public static String SQL_UPDATE_SMLOUVA_OBSAH_JAZYK;
	public static String SQL_DELETE_SMLOUVA_OBSAH_JAZYK;
	public static String SQL_SELECT_SMLOUVA_OBSAH_JAZYKY;
	public static String SQL_INSERT_SMLOUVA_PRACOVISTE;
	public static String SQL_UPDATE_SMLOUVA_PRACOVISTE;
	public static String SQL_DELETE_SMLOUVA_PRACOVISTE;
	public static String SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE;
	public static String SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE_PODMINEK;
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE;
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE_ALL;
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE_PRO_OBSAH;
	public static String SQL_INSERT_SPOJENI_OBSAHU_A_PRACOVISTE;
	public static String SQL_DELETE_SPOJENI_OBSAHU_A_PRACOVISTE;
	public static String SQL_SELECT_OBSAHY_PRO_PRIRAZENI_K_PRACOVISTI;
	public static String SQL_SELECT_PRACOVISTE_PRO_PRIRAZENI_K_OBSAHU;
	public static String SQL_INSERT_SMLOUVA_SOUBOR;
	public static String SQL_DELETE_SMLOUVA_SOUBOR;
	public static String SQL_SELECT_SMLOUVA_SOUBOR;
	public static String SQL_SELECT_SMLOUVA_SOUBORY;
	public static String SQL_INSERT_RIZENI;
	public static String SQL_UPDATE_RIZENI;
	public static String SQL_DELETE_RIZENI;
	public static String SQL_SELECT_RIZENI_ALL;
	public static String SQL_SELECT_RIZENI_SEZNAM_POTENCIONALNICH_UCHAZECU;
	public static String SQL_INSERT_RIZENI_INFORMACE;
	public static String SQL_UPDATE_RIZENI_INFORMACE;
	public static String SQL_DELETE_RIZENI_INFORMACE;
	public static String SQL_SELECT_RIZENI_INFORMACE_ALL;
	public static String SQL_INSERT_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_UPDATE_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_DELETE_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_SELECT_RIZENI_POZADOVANE_INFORMACE_ALL;
	public static String SQL_INSERT_RIZENI_POZADOVANE_SOUBORY;
	public static String SQL_UPDATE_RIZENI_POZADOVANE_SOUBORY;
	public static String SQL_DELETE_RIZENI_POZADOVANE_SOUBORY;
	public static String SQL_SELECT_RIZENI_POZADOVANE_SOUBORY_ALL;
	public static String SQL_INSERT_RIZENI_ZDROJE;
	public static String SQL_UPDATE_RIZENI_ZDROJE;
	public static String SQL_DELETE_RIZENI_ZDROJE;
	public static String SQL_SELECT_RIZENI_ZDROJE_ALL;
	public static String SQL_INSERT_RIZENI_PRIHLASKA;
	public static String SQL_UPDATE_RIZENI_PRIHLASKA;
	public static String SQL_UPDATE_RIZENI_PRIHLASKA_PRIORITA;
	public static String SQL_UPDATE_RIZENI_PRIHLASKA_STAV;
	public static String SQL_DELETE_RIZENI_PRIHLASKA;
	public static String SQL_SELECT_RIZENI_PRIHLASKA_ALL;
	public static String SQL_SELECT_RIZENI_PRIHLASKA_KOLIZNI_VYJEZDY;
	public static String SQL_INSERT_RIZENI_SOUBORY;
	public static String SQL_UPDATE_RIZENI_SOUBORY;
	public static String SQL_DELETE_RIZENI_SOUBORY;
	public static String SQL_SELECT_RIZENI_SOUBORY_ALL;
	public static String SQL_INSERT_RIZENI_URCENO_PRO;
	public static String SQL_UPDATE_RIZENI_URCENO_PRO;
	public static String SQL_DELETE_RIZENI_URCENO_PRO;
	public static String SQL_SELECT_RIZENI_URCENO_PRO_ALL;
	public static String SQL_INSERT_PROGRAM_FINANCOVANI;
	public static String SQL_UPDATE_PROGRAM_FINANCOVANI;
	public static String SQL_DELETE_PROGRAM_FINANCOVANI;
	public static String SQL_SELECT_PROGRAMY_FINANCOVANI;
	public static String SQL_INSERT_DONATOR;
	public static String SQL_UPDATE_DONATOR;
	public static String SQL_DELETE_DONATOR;
	public static String SQL_SELECT_DONATORI;
	public static String SQL_INSERT_ZONA;
	public static String SQL_UPDATE_ZONA;
	public static String SQL_DELETE_ZONA;
	public static String SQL_SELECT_ZONY;
	public static String SQL_INSERT_ZONA_STAT;
	public static String SQL_UPDATE_ZONA_STAT;
	public static String SQL_DELETE_ZONA_STAT;
	public static String SQL_SELECT_ZONA_STATY;
	public static String SQL_INSERT_ZDROJ;
	public static String SQL_UPDATE_ZDROJ;
	public static String SQL_DELETE_ZDROJ;
	public static String SQL_SELECT_ZDROJE;

	/**
	 * Supplies the EWP agreement that pregenerujPodminkyUSmlouvyNaZakladeEWPDat rebuilds the
	 * contract conditions from; injected by Spring, so the class must be created as a Spring bean
	 * for that method to work.
	 */
	@Autowired
	private EwpDAO ewpDAO;

	/**
	 * Maps one row of the cizinci summary queries. Unlike ZaznamStatistikaMapper, it reads the
	 * current year from column st_rok and has no sd_ or typ_staze columns, so it cannot serve the
	 * vyjezdy and prijezdy queries. getInt turns a NULL count into 0.
	 */
	private class CizinciStatistikaMapper implements RowMapper<MobilityZaznam> {
		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studijniho_programu"));
			result.setStRokMinus0(rs.getInt("st_rok"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			return result;
		}
	}

	// Stored procedure copying a contract; returns the id of the new copy.
	private class ZkopirujMOSmlouvaStoredProc extends ProxyStoredProcedure {
		/**
		 * A new object is built and compiled on every zkopirujSmlouvu call. setFunction(false)
		 * makes Spring call the routine as a procedure, and the data source is taken from the
		 * proxy template's delegate, so the copy runs where the other writes run. The declared
		 * parameter names must equal the keys of the map given to execute, and compile() must come
		 * after all declarations.
		 */
		private ZkopirujMOSmlouvaStoredProc(ProxyJdbcTemplate jdbcTemplate) {
			super(jdbcTemplate, "INSTALL2.PR_ZKOPIRUJ_MO_SMLOUVA_NEW");
			setFunction(false);
			setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
			declareParameter(new SqlParameter("p_mosmidno", Types.NUMERIC));
			declareParameter(new SqlOutParameter("p_mosmidno_new", Types.NUMERIC));
			compile();
		}
	}

	@Override
	public List<MobilityZaznam> selectVyjezdyStatistika(MobilitySearchBean searchBean) {
		// A value of "%" in skolaidno or statidno switches the school or state condition off; any
		// other value, including null, switches it on. The flags go to the template in this order:
		// school first, then state.
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYJEZDY_STATISTIKA,
				new boolean[] { obor, stat });
		// The bean is bound unchanged here, unlike in the detail variant, so a rokMinus of "4"
		// reaches the summary query as it was given.
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
				new ZaznamStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectVyjezdyDetail(MobilitySearchBean searchBean) {
		// Same two flags as selectVyjezdyStatistika, computed before the bean is adjusted below.
		// The adjustment touches only rokMinus, so the flags are not affected.
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYJEZDY_DETAIL,
				new boolean[] { obor, stat });
		// upravSearchBeanProVyjezdyPrijezdy rewrites rokMinus "4" to "%" inside the caller's own
		// bean before binding, so the caller sees that change after this method returns. The rows
		// come out through VyjezdDetailMapper with the dates from vyjezd_od and vyjezd_do.
		return getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(upravSearchBeanProVyjezdyPrijezdy(searchBean)),
				new VyjezdDetailMapper());
	}

	@Override
	public List<MobilityZaznam> selectPrijezdyStatistika(MobilitySearchBean searchBean) {
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		// Same flag scheme as selectVyjezdyStatistika, applied to the prijezdy template; the bean
		// is bound unchanged and the rows share ZaznamStatistikaMapper.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJEZDY_STATISTIKA,
				new boolean[] { obor, stat });
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
				new ZaznamStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectPrijezdyDetail(MobilitySearchBean searchBean) {
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJEZDY_DETAIL,
				new boolean[] { obor, stat });
		// Like selectVyjezdyDetail: the bean is adjusted in place for rokMinus "4". The rows are
		// read by PrijezdDetailMapper, which takes the dates from studium_od and studium_do
		// instead of vyjezd_od and vyjezd_do.
		return getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(upravSearchBeanProVyjezdyPrijezdy(searchBean)),
				new PrijezdDetailMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciNesamoplatci(MobilitySearchBean searchBean) {
		// Four flags in template order: citizenship, year offset, faculty and field type. Each is
		// on when HelperFunctions.isEmptySearch does not treat the value as an empty search.
		boolean[] conditions = { !HelperFunctions.isEmptySearch(searchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		// The summary rows carry one count per year offset and are read by
		// CizinciStatistikaMapper.
		return getNamedParameterJdbcTemplate()
				.query(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_NESAMOPLATCI, conditions),
						new BeanPropertySqlParameterSource(searchBean), new CizinciStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciNesamoplatciDetail(MobilitySearchBean searchBean) {
		// Only the bound bean has its rokMinus lowered by one; the year flag below is still
		// computed from the original bean. Example: rokMinus "0" binds "%" while the year flag
		// stays on. Rokmin "%" changes nothing, and "3" binds "2".
		MobilitySearchBean newSearchBean = upravSearchBeanProCizince(searchBean);
		// Citizenship is tested on the adjusted bean, while year, faculty and field type are
		// tested on the original one.
		boolean[] conditions = { !HelperFunctions.isEmptySearch(newSearchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		// Rows are read by CizinciDetailMapper, which also serves the samoplatci detail query.
		return getNamedParameterJdbcTemplate().query(
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_NESAMOPLATCI_DETAIL, conditions),
				new BeanPropertySqlParameterSource(newSearchBean), new CizinciDetailMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciSamoplatci(MobilitySearchBean searchBean) {
		// Same four flags, in the same order, as selectCizinciNesamoplatci, run against
		// SQL_SELECT_CIZINCI_SAMOPLATCI with the bean bound unchanged.
		boolean[] conditions = { !HelperFunctions.isEmptySearch(searchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		return getNamedParameterJdbcTemplate()
				.query(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_SAMOPLATCI, conditions),
						new BeanPropertySqlParameterSource(searchBean), new CizinciStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciSamoplatciDetail(MobilitySearchBean searchBean) {
		// Same year adjustment and the same mix of adjusted and original bean as
		// selectCizinciNesamoplatciDetail, run against SQL_SELECT_CIZINCI_SAMOPLATCI_DETAIL.
		MobilitySearchBean newSearchBean = upravSearchBeanProCizince(searchBean);
		boolean[] conditions = { !HelperFunctions.isEmptySearch(newSearchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		return getNamedParameterJdbcTemplate().query(
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_SAMOPLATCI_DETAIL, conditions),
				new BeanPropertySqlParameterSource(newSearchBean), new CizinciDetailMapper());
	}

	/*
	 * Smlouvy
	 */

	@Override
	public Smlouva selectSmlouva(long mosmidno) {
		// Reuses the general contract search with only the id set, so the result carries every
		// derived column that SmlouvaMapper reads. Null is returned both when nothing matches and
		// when more than one row comes back.
		SmlouvySearchBean filtr = new SmlouvySearchBean();
		filtr.setMosmidno(mosmidno);
		List<Smlouva> smlouvaList = selectSmlouvy(filtr);
		if (smlouvaList != null && smlouvaList.size() == 1) {
			return smlouvaList.get(0);
		}
		return null;
	}

	@Override
	public List<Smlouva> selectSmlouvy(SmlouvySearchBean filtr) {
		// A null filter is replaced by a new, empty one instead of failing, so callers may pass
		// null to list contracts without filter values.
		if (filtr == null) {
			filtr = new SmlouvySearchBean();
		}
		// Several conditions depend on combined values. The workplace-access condition applies
		// only when a workplace is given and isJenSmlouvyKtereMohuMenit is true. stavSmlouvy picks
		// one of three flags for "U", "A" or "B". Each approval field drives two flags, one for
		// any value and one for "N". oznaceniSmlouvy selects one of six exclusive flags by exact
		// name; any other value enables none of them.
		boolean jeZadanaKonkretniSmlouva = filtr.getMosmidno() != null;
		// each flag switches on the matching optional condition of the query, in order
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVY,
				new boolean[] { jeZadanaKonkretniSmlouva, filtr.getStatidno() != null,
						!HelperFunctions.isEmptySearchTrim(filtr.getZkratkaSkoly()),
						!HelperFunctions.isEmptySearchTrim(filtr.getNazevSkoly()),
						!HelperFunctions.isEmptySearchTrim(filtr.getMestoSkoly()),
						!HelperFunctions.isEmptySearchTrim(filtr.getPracovistePristup())
								&& filtr.isJenSmlouvyKtereMohuMenit(),
						filtr.getSkolaidno() != null, !HelperFunctions.isEmptySearchTrim(filtr.getDomaciKodIsced()),
						!HelperFunctions.isEmptySearchTrim(filtr.getDomaciPracovisteZkratka()),
						filtr.isNejmladsiSmlouva(),
						filtr.getMopfidno() != null,
						!HelperFunctions.isEmpty(filtr.getStavSmlouvy()) && "U".equals(filtr.getStavSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getStavSmlouvy()) && "A".equals(filtr.getStavSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getStavSmlouvy()) && "B".equals(filtr.getStavSmlouvy()),
						!HelperFunctions.isEmptySearchTrim(filtr.getNazev()), !HelperFunctions.isEmpty(filtr.getProEWP()),
						!HelperFunctions.isEmpty(filtr.getZalozenoDomaciStranou()),
						!HelperFunctions.isEmpty(filtr.getRokPlatnostiSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getIiaPresEWP()),
						!HelperFunctions.isEmpty(filtr.getProtistranouSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getProtistranouSchvaleno())
								&& "N".equals(filtr.getProtistranouSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getNamiSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getNamiSchvaleno()) && "N".equals(filtr.getNamiSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "OBOUSTRANNE_NESMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "JEN_NAMI_SMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "JEN_PROTISTRANOU_SMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "OBOUSTRANNE_SMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "NAMI_NESMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "JEN_NAMI_NEBO_OBOUSTRANNE_NESMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getDomaciIiaId()),
						!HelperFunctions.isEmpty(filtr.getCiziIiaId()) });
		// Parameters are read by name from the filter's bean properties, wrapped in
		// FnCsToUpperSqlParameterSource before binding. Every row goes through SmlouvaMapper.
		return getNamedParameterJdbcTemplate().query(sql,
				new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new SmlouvaMapper());
	}

	@Override
	public int deleteSmlouva(long mosmidno) {
		// Returns the number of deleted rows, which is 0 when the id does not exist; the id is the
		// statement's only positional parameter.
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA, mosmidno);
	}

	@Override
	public int insertSmlouva(Smlouva smlouva) {
		// The generated MOSMIDNO is requested by column name, written back into the passed bean
		// and also returned. The key is narrowed with intValue, so ids are expected to fit in an
		// int.
		final KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA,
				new BeanPropertySqlParameterSource(smlouva), keyHolder, new String[] { "MOSMIDNO" });
		smlouva.setMosmidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}

	@Override
	public int updateSmlouva(Smlouva smlouva) {
		// Every named parameter of the statement is filled from the bean property of the same
		// name; returns the updated row count, 0 when the id is gone.
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA,
				new BeanPropertySqlParameterSource(smlouva));
	}

	@Override
	public long zkopirujSmlouvu(long mosmidno) {
		Map<String, ?> out = null;
		Map<String, Object> pars = new HashMap<String, Object>(1);
		pars.put("p_mosmidno", mosmidno);
		// A fresh stored-procedure object is built and compiled for each copy; the map key
		// p_mosmidno must match the declared input name.
		ZkopirujMOSmlouvaStoredProc kopie = new ZkopirujMOSmlouvaStoredProc(this.getProxyJdbcTemplate());
		out = kopie.execute(pars);
		// The NUMERIC out value arrives as BigDecimal, the JDBC mapping for NUMERIC, and is
		// narrowed to the long id of the new copy.
		return ((BigDecimal)out.get("p_mosmidno_new")).longValue();
	}

	@Override
	public int sloucitSmlouvy(long mosmidnoA, long mosmidnoB) {
		// Binds mosmidnoA and mosmidnoB, in that order, as the two positional arguments of
		// install2.PR_ECTS_SMLOUVY_SLOUCENI. The method returns only the update count that
		// JdbcTemplate reports for the call.
		return	this.getProxyJdbcTemplate().update("{ call install2.PR_ECTS_SMLOUVY_SLOUCENI(?,?) }", 
							mosmidnoA, mosmidnoB);
	}
	
	@Override
	public int potvrzeniDokonceniUpravSmlouvy(long mosmidno) {
		// p_mosmidno is the only value passed to SQL_UPDATE_DOKONCENI_UPRAV_SMLOUVY, bound by
		// name.
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("p_mosmidno", mosmidno);
		
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_DOKONCENI_UPRAV_SMLOUVY, params);
	}
	
	@Override
	public int revertUpravSmlouvyKPosledniSchvaleneVerzi(long mosmidno) {
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("p_mosmidno", mosmidno);
		
		// The procedure is called through the named-parameter template, so :p_mosmidno is bound
		// from the map just as in a plain statement.
		return getProxyNamedParameterJdbcTemplate().update("{ call install2.PR_ECTS_REVERT_MO_SMLOUVA(:p_mosmidno) }", params);		
	}
	
	@Override
	public int nastavDatumSmazaniSmlouvy(long mosmidno, Date datumSmazaniSmlouvy) {
		// Both values are bound by name; a null date is bound as SQL NULL.
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("p_mosmidno", mosmidno);
		params.put("p_datum_smazani_smlouvy", datumSmazaniSmlouvy);
		
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_SMAZANI_SMLOUVY, params);
	}
	
	@Override
	public int nastavPlatnostUkoncena(long mosmidno, String platnostUkoncena) {
		// platnostUkoncena is bound as given; this method does not check which values are allowed.
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("p_mosmidno", mosmidno);
		params.put("p_platnost_ukoncena", platnostUkoncena);
		
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PLATNOST_SMLOUVY_UKONCENA, params);
	}

	@Override
	public SmlouvaInformace selectSmlouvaInformace(long mosmidno, String moSmlouvyTypyInformaci) {
		// queryForObject expects exactly one row. Spring throws EmptyResultDataAccessException
		// when none matches and IncorrectResultSizeDataAccessException when several do. The
		// list-based single getters of this class return null in those cases instead.
		return getJdbcTemplate().queryForObject(SQL_SELECT_SMLOUVA_INFORMACE, new SmlouvaInformaceMapper(), mosmidno, moSmlouvyTypyInformaci);
	}
	
	@Override
	public List<SmlouvaInformace> selectSmlouvaInformaceAll(long mosmidno) {
		// Lists every information record of the contract, mapped with the same
		// SmlouvaInformaceMapper as the single lookup.
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_INFORMACE_ALL, new SmlouvaInformaceMapper(), mosmidno);
	}
	
	@Override
	public int deleteSmlouvaInformace(long mosmidno, String typInformace) {
		// Deletes by the pair of contract id and information type, bound in that order.
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_INFORMACE, mosmidno, typInformace);
	}
	
	@Override	
	public boolean insertSmlouvaInformace(SmlouvaInformace smlouvaInformace) {
		// The update count is discarded, so this returns true even when nothing was inserted; a
		// failure shows up only as an exception.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_INFORMACE, new BeanPropertySqlParameterSource(smlouvaInformace));
		
		return true;
	}
	
	@Override
	public int updateSmlouvaInformace(SmlouvaInformace moSmlouvyInformace) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_INFORMACE, new BeanPropertySqlParameterSource(moSmlouvyInformace));
	}	
	
	@Override
	public int smlouvaInformaceAutomatickyNagenerovat(long mosmidno) {
		// The same contract id is bound to all four positional placeholders of
		// SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY. The return value is the number of rows the
		// statement generated.
		return getProxyJdbcTemplate().update(SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY, mosmidno, mosmidno, mosmidno, mosmidno);
	}

	@Override
	public int smlouvaInformaceAutomatickyNagenerovatDleVzoroveSmlouvy(long mosmidno) {
		// Same approach with two positional placeholders, both receiving the contract id.
		return getProxyJdbcTemplate().update(SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY_DLE_VZOROVE_SMLOUVY, mosmidno, mosmidno);
	}
	
	@Override
	public SmlouvaObsah selectSmlouvaObsah(long mosoidno) {
		// Reuses the private list query with only the content id. The result therefore also
		// carries its ISCED codes and languages, and is null unless exactly one row matches.
		List<SmlouvaObsah> smlouvaObsahList = selectSmlouvaObsahy(null, mosoidno, null);
		
		if (smlouvaObsahList.size() == 1) {
			return smlouvaObsahList.get(0);
		}
		
		return null;
	}
	
	@Override		
	public List<SmlouvaObsah> selectSmlouvaObsahy(long mosmidno) {
		// Delegates with no content id and no search bean, so no sorting is applied and the ORDER
		// BY marker is removed.
		return selectSmlouvaObsahy(mosmidno, null, null);
	}
	
	@Override			
	public List<SmlouvaObsah> selectSmlouvaObsahy(long mosmidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		// The search bean is used only for its three sort keys; the rows are filtered by contract
		// id alone.
		return selectSmlouvaObsahy(mosmidno, null, smlouvaObsahSearchBean);
	}
	
	@Override			
	public List<SmlouvaObsah> selectSmlouvaObsahyOtherSide(long mosmidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		return selectSmlouvaObsahyOtherSide(mosmidno, null, smlouvaObsahSearchBean);
	}
	
	private List<SmlouvaObsah> selectSmlouvaObsahyOtherSide(Long mosmidno, Long mosoidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		List<SmlouvaObsah> result = List.of();
		
		SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAHY_OTHER_SIDE, new boolean[] { 
				mosmidno != null,
				mosoidno != null
		  });
		
		// The query is prepared only; no data of the other side is loaded here.
		return result;
	}
	
	private List<SmlouvaObsah> selectSmlouvaObsahy(Long mosmidno, Long mosoidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		// Two flags pick the filter, by contract id or by content id. The public callers set
		// exactly one of them.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAHY, new boolean[] { 
													mosmidno != null,
													mosoidno != null
												  });
		
		// Sorting is applied only when the first key is non-empty after
		// PrijezdyStudentaDAOImpl.platneRazeni; the second and third keys are appended only after
		// it. Example: keys "a", "b" and empty replace --RAZENIVYSLEDKU with "  ORDER BY a, b".
		// Without a first key, the second and third keys are ignored and the marker is removed.
		String razeni1 = smlouvaObsahSearchBean == null ? null : PrijezdyStudentaDAOImpl.platneRazeni(smlouvaObsahSearchBean.getRazeni1());
		if (!HelperFunctions.isEmpty(razeni1)) {
			String razeni2 = PrijezdyStudentaDAOImpl.platneRazeni(smlouvaObsahSearchBean.getRazeni2());
			String razeni3 = PrijezdyStudentaDAOImpl.platneRazeni(smlouvaObsahSearchBean.getRazeni3());
			sql = sql.replace("--RAZENIVYSLEDKU", "  ORDER BY " + razeni1 + 
													(!HelperFunctions.isEmptySearch(razeni2) 
															? ", " + razeni2 : "") +  
													(!HelperFunctions.isEmptySearch(razeni3) 
															? ", " + razeni3 : "") 
															);
		} else {
			sql = sql.replace("--RAZENIVYSLEDKU", "");
		}
				
		// Only one positional value is bound: the contract id when present, else the content id.
		// The enabled condition must therefore carry a single placeholder, and with both ids null
		// a null value is bound.
		List<SmlouvaObsah> result = getJdbcTemplate().query(sql, new SmlouvaObsahMapper(), 
															new Object[] {mosmidno != null ? mosmidno : mosoidno});
		// Each content row then costs two further queries, one for its ISCED codes and one for its
		// languages, so the returned objects are complete without further loading.
		for (SmlouvaObsah so : result) {
			so.setIscedKody(selectSmlouvaObsahKodyIsced(so.getMosoidno()));
			so.setJazyky(selectSmlouvaObsahJazyky(so.getMosoidno()));
		}
		
		return result;
	}
	
	@Override
	public int deleteSmlouvaObsah(long mosoidno) {
		// Deletes a single content row by id and returns the count, 0 when it does not exist.
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAH, new Object[] { mosoidno });
	}
	
	@Override
	public int deleteVsechnyPodminkySmlouvy(long mosmidno) {
		// Removes every content row of the contract in one statement;
		// pregenerujPodminkyUSmlouvyNaZakladeEWPDat calls it before rebuilding the conditions from
		// EWP data.
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAHY, new Object[] { mosmidno });
	}
	
	public int deletePracovistePodminkySmlouvy(long mosmidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAHY, new Object[]{mosmidno});
	}
	
	/**
	 * Runs under the transaction manager qualified "Proxy". The deletions and every insert made
	 * while processing the specs commit together, or roll back together when a RuntimeException
	 * escapes.
	 */
	@Transactional("Proxy")
	@Override
	public void pregenerujPodminkyUSmlouvyNaZakladeEWPDat(long mosmidno, String domaciHeiId, List<CiselnikItemNew> pracovisteList, Locale locale) {
		// Without EWP data for the contract nothing is deleted. The method throws instead, which
		// leaves the existing conditions as they were.
		IiasGetResponse.Iia iia = ewpDAO.selectIIA(mosmidno);
		if (iia != null) {
			// Old content rows are removed first, then the rows covered by
			// deleteVsechnaPracovistePodminekSmlouvy, so the rebuild starts from an empty set.
			// Each spec below then adds one new content row.
			this.deleteVsechnyPodminkySmlouvy(mosmidno);
			this.deleteVsechnaPracovistePodminekSmlouvy(mosmidno);
			List<StudentStudiesMobilitySpec> studentStudiesMobilitySpec = iia.getCooperationConditions().getStudentStudiesMobilitySpec();
			List<StudentTraineeshipMobilitySpec> studentTraineeshipMobilitySpec = iia.getCooperationConditions().getStudentTraineeshipMobilitySpec();
			List<StaffTeacherMobilitySpec> staffTeacherMobilitySpec = iia.getCooperationConditions().getStaffTeacherMobilitySpec();
			List<StaffTrainingMobilitySpec> staffTrainingMobilitySpec = iia.getCooperationConditions().getStaffTrainingMobilitySpec();
			
			// The four spec lists are processed in a fixed order: student studies, student
			// traineeships, staff teaching, staff training. A list that HelperFunctions.isEmpty
			// reports as empty is skipped.
			if (!HelperFunctions.isEmpty(studentStudiesMobilitySpec)) {
				for (StudentStudiesMobilitySpec studentStudyMobilitySpec : studentStudiesMobilitySpec) {
					this.processMobility(studentStudyMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
			
			if (!HelperFunctions.isEmpty(studentTraineeshipMobilitySpec)) {
				for (StudentTraineeshipMobilitySpec traineeshipMobilitySpec : studentTraineeshipMobilitySpec) {
					this.processMobility(traineeshipMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
			
			if (!HelperFunctions.isEmpty(staffTeacherMobilitySpec)) {
				for (StaffTeacherMobilitySpec teacherMobilitySpec : staffTeacherMobilitySpec) {
					this.processMobility(teacherMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
			
			if (!HelperFunctions.isEmpty(staffTrainingMobilitySpec)) {
				for (StaffTrainingMobilitySpec trainingMobilitySpec : staffTrainingMobilitySpec) {
					this.processMobility(trainingMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
		} else {
			throw new RuntimeException("V datech získaných skrze síť EWP o této smlouvě nejsou evidovány žádné podmínky.");
		}
	}

	@Transactional
	@Override
	public void prevzitEwpPodminku(long mosoidno, long mosmidno, String naStraneDomaci, String tykaSeStudentu, boolean smisenaMobilita, String akadRokOd, String akadRokDo, Long pocetOsobStudijniStaz, Long pocetDniStudijniStaz, Double pocetMesicuStudijniStaz, Long pocetOsobPracovniStaz, Long pocetDniPracovniStaz, Double pocetMesicuPracovniStaz, String dalsiInformace, String[] typStudia, String[] iscedKody, String[] iscedVysvetleni, String[] jazyky, String[] jazykyUroven) {
		// A mosoidno of 0 means a new condition. A non-zero id that does not resolve to exactly
		// one row is also treated as new, and the variable is then replaced by the generated key.
		SmlouvaObsah obsah = mosoidno != 0 ? selectSmlouvaObsah(mosoidno) : null;
		boolean jeNova = (obsah == null);
		if (jeNova) {
			obsah = new SmlouvaObsah();
			obsah.setMosmidno(mosmidno);
		}
		// All scalar fields are overwritten on both paths, so a null argument clears the stored
		// value on update. mosmidno is set only for a new row, and an existing one keeps its own.
		obsah.setNaStraneDomaci(naStraneDomaci);
		obsah.setTykaSeStudentu(tykaSeStudentu);
		obsah.setSmisenaMobilita(smisenaMobilita);
		obsah.setAkadRokOd(akadRokOd);
		obsah.setAkadRokDo(akadRokDo);
		obsah.setPocetOsobStudijniStaz(pocetOsobStudijniStaz);
		obsah.setPocetDniStudijniStaz(pocetDniStudijniStaz);
		obsah.setPocetMesicuStudijniStaz(pocetMesicuStudijniStaz);
		obsah.setPocetOsobPracovniStaz(pocetOsobPracovniStaz);
		obsah.setPocetDniPracovniStaz(pocetDniPracovniStaz);
		obsah.setPocetMesicuPracovniStaz(pocetMesicuPracovniStaz);
		obsah.setDalsiInformace(dalsiInformace);
		
		// Zpracování multichoice pro typStudia
		if (typStudia != null && typStudia.length > 0) {
			// Entries are trimmed, and blank or null ones are dropped; e.g. {" 7", "", null}
			// becomes ["7"]. A null or empty array yields an empty list, never null.
			List<String> typStudiaList = new java.util.ArrayList<>();
			for (String t : typStudia) {
				if (t != null && !t.trim().isEmpty()) {
					typStudiaList.add(t.trim());
				}
			}
			obsah.setTypStudia(typStudiaList);
		} else {
			obsah.setTypStudia(new java.util.ArrayList<>());
		}

		// The content row has to exist before its ISCED codes and languages are written, because
		// they are keyed by its mosoidno. For a new row that id is known only after this insert.
		if (jeNova) {
			mosoidno = insertSmlouvaObsah(obsah);
		} else {
			updateSmlouvaObsah(obsah);
		}

		// Zpracování ISCED kódů
		// Nejprve smažeme staré kódy pro tento mosoidno
		List<SmlouvaObsahKodIsced> stareIsced = selectSmlouvaObsahKodyIsced(mosoidno);
		// Replacement, not merge: every existing code of the content is deleted by its own id
		// before the new set is inserted, so stale codes never survive an import.
		for (SmlouvaObsahKodIsced k : stareIsced) {
			deleteSmlouvaObsahKodIsced(k.getMoskidno());
		}

		// Codes and explanations are paired by index, and blank codes are skipped but still use up
		// their index. Example: codes {"X1", " ", "X2"} with explanations {"e1"} store X1 with e1
		// and X2 with null, because index 2 is past the end of the explanation array.
		if (iscedKody != null) {
			for (int i = 0; i < iscedKody.length; i++) {
				if (iscedKody[i] != null && !iscedKody[i].trim().isEmpty()) {
					SmlouvaObsahKodIsced novy = new SmlouvaObsahKodIsced();
					novy.setMosoidno(mosoidno);
					novy.setKodIsced(iscedKody[i].trim());
					novy.setKodIscedVysvetleniEn(iscedVysvetleni != null && i < iscedVysvetleni.length ? iscedVysvetleni[i].trim() : null);
					novy.setMusiOdpovidatIsced("N"); // Default pro import z EWP
					insertSmlouvaObsahKodIsced(novy);
				}
			}
		}

		// Zpracování Jazyků
		List<SmlouvaObsahJazyk> stareJazyky = selectSmlouvaObsahJazyky(mosoidno);
		// Languages are replaced the same way: all old rows are deleted one by one before the new
		// ones are inserted.
		for (SmlouvaObsahJazyk j : stareJazyky) {
			deleteSmlouvaObsahJazyk(j.getMosjidno());
		}

		// Levels pair with languages by index, as explanations do with ISCED codes. A level
		// missing at that index is stored as null, and blank language entries are skipped.
		if (jazyky != null) {
			for (int i = 0; i < jazyky.length; i++) {
				if (jazyky[i] != null && !jazyky[i].trim().isEmpty()) {
					SmlouvaObsahJazyk novy = new SmlouvaObsahJazyk();
					novy.setMosoidno(mosoidno);
					novy.setJazyk(jazyky[i].trim());
					novy.setUroven(jazykyUroven != null && i < jazykyUroven.length ? jazykyUroven[i].trim() : null);
					insertSmlouvaObsahJazyk(novy);
				}
			}
		}
	}
    /**
     * Slouží ke kompletnímu zpracování mobility ve standardu EWP.
     * @param mobility Objekt reprezentující mobilitu přijatou ze standardu EWP.
     * @param pracovisteList Seznam pracovišť daného HEI, podle kterého se kódy pracovišť z EWP převádějí na zkratky pracovišť.
     */
    private void processMobility(MobilitySpecification mobility, long mosmidno, String domaciHeiId, List<CiselnikItemNew> pracovisteList, Locale locale)
    {
        // A new content row is built for every spec, and nothing here looks for an existing one.
        // Callers must clear the old rows first, as pregenerujPodminkyUSmlouvyNaZakladeEWPDat
        // does, or each run adds duplicates.
        SmlouvaObsah podminka = new SmlouvaObsah();
        podminka.setMosmidno(mosmidno);
        String sendingHeiId = mobility.getSendingHeiId();
        // The condition is home-side ("A") exactly when the sending HEI id equals the home one,
        // otherwise "N". sendingHeiId must not be null, since equals is called on it.
        String naStraneDomaciData = sendingHeiId.equals(domaciHeiId)?"A":"N";
        podminka.setNaStraneDomaci(naStraneDomaciData);
        
        // Both academic years are cut to the part before the slash; a value without a slash passes
        // through unchanged and null stays null. The list always holds two entries, the first year
        // and then the last.
        List<String> years = Stream
            .of(mobility.getReceivingFirstAcademicYearId(), mobility.getReceivingLastAcademicYearId())
            .map(s -> {
                if (s != null && s.contains("/")) { // Formát "2025/2026"
                    return s.split("/")[0]; // Vrátí "2025"
                }
                return s;})
            .collect(Collectors.toList());

        String receivingFirstAcademicYear = years.get(0);
        String receivingLastAcademicYear = years.get(1);
        
        // The per-year mobility count is read once and reused for whichever person count the
        // concrete spec type selects below; it must be present for every spec.
        BigInteger mobilitiesPerYear = mobility.getMobilitiesPerYear().getValue();
        podminka.setAkadRokOd(receivingFirstAcademicYear);
        podminka.setAkadRokDo(receivingLastAcademicYear);
        // Student specs: the EQF levels become study-type codes, the blended flag is copied, and
        // the total months go to the study or the traineeship columns depending on the concrete
        // spec class.
        if(mobility instanceof StudentMobilitySpecification studentMobilitySpecification)
        {
            podminka.setTykaSeStudentu("A");
            List<Byte> eqfLevel = studentMobilitySpecification.getEqfLevel();
            List<String> typyStudia = new ArrayList();
            if(eqfLevel != null)
            {
                // Převod úrovně EQF na typ studia
                typyStudia = eqfLevel
                        .stream()
                        .map(e -> {
                            // Level 6 maps to "7", level 7 to "0", level 8 to "9", and every other
                            // level, e.g. 5, to "4". Duplicates are kept, so levels {6, 6} give
                            // ["7", "7"].
                            int value = (e == 6) ? 7 : 
                                        (e == 7) ? 0 : 
                                        (e == 8) ? 9 : 4;
                            return String.valueOf(value);
                        })
                        .collect(Collectors.toList());
            }
            // A null EQF list leaves an empty type list rather than null.
            podminka.setTypStudia(typyStudia);
            boolean blended = studentMobilitySpecification.isBlended();
            podminka.setSmisenaMobilita(blended);
            BigDecimal totalMonthsPerYear = studentMobilitySpecification.getTotalMonthsPerYear();
            // Studies and traineeship specs fill different column pairs with the EWP values.
            // Example: 2 mobilities of 10.5 months give a person count of 2 and a month total of
            // 10.5 in the matching pair.
            if(studentMobilitySpecification instanceof StudentStudiesMobilitySpec)
            {
                podminka.setPocetOsobStudijniStaz(mobilitiesPerYear.longValue());
                podminka.setPocetMesicuStudijniStaz(totalMonthsPerYear.doubleValue());
            }
            if(studentMobilitySpecification instanceof StudentTraineeshipMobilitySpec)
            {
                podminka.setPocetOsobPracovniStaz(mobilitiesPerYear.longValue());
                podminka.setPocetMesicuPracovniStaz(totalMonthsPerYear.doubleValue());
            }
            
        }
        // Staff specs: no study types, and blended is forced to false. The day total is truncated
        // to a whole number, e.g. 7.9 days become 7. A missing total leaves the day column unset,
        // while the person count is still written.
        if(mobility instanceof StaffMobilitySpecification staffMobilitySpecification)
        {
            podminka.setTykaSeStudentu("N");
            podminka.setTypStudia(null);
            podminka.setSmisenaMobilita(false);
            BigDecimal totalDaysPerYearDecimal = staffMobilitySpecification.getTotalDaysPerYear();
            BigInteger totalDaysPerYear = null;
            if(totalDaysPerYearDecimal != null)
            {
                totalDaysPerYear = staffMobilitySpecification.getTotalDaysPerYear().toBigInteger();
            }
            // Teaching specs use the study columns and training specs use the traineeship columns,
            // mirroring the student split above.
            if(staffMobilitySpecification instanceof StaffTeacherMobilitySpec)
            {
                podminka.setPocetOsobStudijniStaz(mobilitiesPerYear.longValue());
                if(totalDaysPerYear != null)
                {
                    podminka.setPocetDniStudijniStaz(totalDaysPerYear.longValue());
                }
            }
            if(staffMobilitySpecification instanceof StaffTrainingMobilitySpec)
            {
                podminka.setPocetOsobPracovniStaz(mobilitiesPerYear.longValue());
                if(totalDaysPerYear != null)
                {
                    podminka.setPocetDniPracovniStaz(totalDaysPerYear.longValue());
                }
            }
        }
        // Missing terms become an empty string, so DALSI_INFORMACE never receives null from this
        // path.
        String otherInfoTerms = (mobility.getOtherInfoTerms() != null)?mobility.getOtherInfoTerms():"";
        podminka.setDalsiInformace(otherInfoTerms);
        // The returned key links the ISCED rows, the language rows and the workplace link created
        // below to this content row.
        long mosoidnoNew = insertSmlouvaObsah(podminka);

        //Nastavení subjectAreas
        List<SubjectArea> subjectAreaList = mobility.getSubjectArea();
        // Each subject area becomes one ISCED row with its code and clarification. Unlike
        // prevzitEwpPodminku, this path leaves musiOdpovidatIsced unset.
        for(SubjectArea subjectArea:subjectAreaList)
        {
            SmlouvaObsahKodIsced kodIsced = new SmlouvaObsahKodIsced();
            kodIsced.setMosoidno(mosoidnoNew);
            kodIsced.setKodIsced(subjectArea.getIscedFCode().getValue());
            kodIsced.setKodIscedVysvetleniEn(subjectArea.getIscedClarification());
            insertSmlouvaObsahKodIsced(kodIsced);
        }
        
        //Nastavení recommendedLanguageSkill
        List<RecommendedLanguageSkill> recommendedLanguageSkill = mobility.getRecommendedLanguageSkill();
        // Each recommended language becomes one row with its CEFR level. When the skill names a
        // subject area, that area's ISCED code and clarification are stored on the language row as
        // well.
        for(RecommendedLanguageSkill languageSkill:recommendedLanguageSkill)
        {
            SmlouvaObsahJazyk jazyk = new SmlouvaObsahJazyk();
            jazyk.setMosoidno(mosoidnoNew);
            jazyk.setJazyk(languageSkill.getLanguage());
            jazyk.setUroven(languageSkill.getCefrLevel());
            SubjectArea subjectArea = languageSkill.getSubjectArea();
            if(subjectArea!=null)
            {
                jazyk.setKodIsced(subjectArea.getIscedFCode().getValue());
                jazyk.setKodIscedVysvetleniEn(subjectArea.getIscedClarification());
            }
            insertSmlouvaObsahJazyk(jazyk);
        }
        
        // Last step: attach the new content to a workplace of the contract, reusing an existing
        // workplace or creating one.
        processMobilityOunit(mobility, mosmidno, mosoidnoNew, domaciHeiId, pracovisteList, locale);
    }
    
    /**
     * Public, but called from processMobility with the content id it has just inserted; the
     * workplace it finds or creates is linked to that content.
     */
    public void processMobilityOunit(MobilitySpecification mobility, long mosmidno, long mosoidno, String domaciHeiId, List<CiselnikItemNew> pracovisteList, Locale locale)
    {
        String sendingOUnitId = mobility.getSendingOunitId();
        mobility.getReceivingOunitId();
        Integer mospidno = null;
        // The home-side path is taken only when the sending HEI is the home one and it names a
        // sending unit. Every other case goes the other-side path, including a home sending HEI
        // without a unit.
        if(mobility.getSendingHeiId().equals(domaciHeiId) && sendingOUnitId!=null)
        {
            mospidno = processMobilityContactList(mobility, mosmidno, true, pracovisteList, locale);
        }
        else
        {
            mospidno = processMobilityContactList(mobility, mosmidno, false, pracovisteList, locale);
        }
        
        //Vytvoření vazby mezi MO_SMLOUVA_PRACOVISTE a MO_SMLOUVA_OBSAH, aby Koordinátor na obou stranách viděl kontaktní údaje a požadavky z druhé strany.
        if(mospidno!=null)
        {
            // A null workplace id, returned when no unit can be determined, leaves the content
            // without a link.
            insertSpojeniObsahuAPracoviste(mospidno.intValue(), mosoidno);
        }
    }
    
    /**
     * Zpracuje kontakty mobility a založí pracoviště smlouvy, pokud u smlouvy ještě neexistuje.
     * Na domácí straně se pracoviště určí zkratkou domácího pracoviště, jinak identifikátorem cizího pracoviště.
     * @return identifikátor nového nebo již existujícího pracoviště, nebo null, pokud pracoviště nelze určit
     */
    private Integer processMobilityContactList(MobilitySpecification mobility, long mosmidno, boolean isHomeSide, List<CiselnikItemNew> pracovisteList, Locale locale)
    {
        // The sending unit id is used on both sides. The contacts come from the sending list on
        // the home side and from the receiving list otherwise.
        String ounitId = mobility.getSendingOunitId();
        List<Contact> contactList = isHomeSide?mobility.getSendingContact():mobility.getReceivingContact();
        String domaciPracZkr = null;
        String ciziPracId = null;
        
        if (isHomeSide) {
            // The unit id is translated through the item whose CISLO_PRAC attribute equals it,
            // taking that item's key; with no match the raw id is kept. Example: id "55" and an
            // item with key "KIV" and CISLO_PRAC "55" give "KIV", while no such item gives "55".
            domaciPracZkr = pracovisteList.stream()
                .filter(p -> ounitId != null && ounitId.equals(p.getAttribute("CISLO_PRAC")))
                .map(CiselnikItemNew::getKey)
                .findFirst()
                .orElse(ounitId);
        } else {
            ciziPracId = ounitId;
        }
        // Null is returned only when the unit id is null, since the home lookup falls back to the
        // id itself.
        if (domaciPracZkr == null && ciziPracId == null) return null;
    

        // At most one workplace per agreement and unit is created. An existing one gives its id, so
        // the caller links the new content to it.
        if (existsPracoviste(mosmidno, domaciPracZkr, ciziPracId, isHomeSide)) 
            return findPracovisteId(mosmidno, domaciPracZkr, ciziPracId, isHomeSide); 

        // A new workplace carries only the key field of its own side, the home abbreviation or the
        // foreign id, and its access flag is set to "A".
        SmlouvaPracoviste sp = new SmlouvaPracoviste();
        sp.setMosmidno(mosmidno);
        if (isHomeSide) {
            sp.setDomaciPracZkr(domaciPracZkr);
        } else {
            sp.setCiziPracId(ciziPracId);
        }
        sp.setPristupKeSmlouve("A");

        // Only the first contact is used. Within it, the code takes the first email, the E.164
        // form of the first phone number and the first address line. The mailing address wins over
        // the street address when both exist.
        if (!HelperFunctions.isEmpty(contactList)) {
            Contact c = contactList.get(0); 
            sp.setEmail(getFirstItem(c.getEmail()));
                
            String phone = (c.getPhoneNumber() != null && !c.getPhoneNumber().isEmpty())
                                ? c.getPhoneNumber().get(0).getE164() : null;
            sp.setTelefon(phone);

            FlexibleAddress addr = (c.getMailingAddress() != null) 
                                   ? c.getMailingAddress() : c.getStreetAddress();
            if (addr != null) {
                sp.setUliceCislo(getFirstItem(addr.getAddressLine()));
                sp.setObecNeboCast(addr.getLocality());
                sp.setPsc(addr.getPostalCode());
            }

            // Name parts prefer their English variant, and missing parts drop out. For example,
            // given "Jana" and no family name give "Jana", and both missing give an empty string.
            String firstName = getEwpString(c.getPersonGivenNames());
            String lastName = getEwpString(c.getPersonFamilyName());
            String fullName = ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();

            // The coordinator name, and the contact name when non-blank, are stored only for the
            // other side; on the home side the name is computed but not written.
            if (!isHomeSide) {
                sp.setCiziKoordinator(fullName);
                
                // Pokud existuje vlastní název pracoviště v kontaktu
                String contactPracName = getEwpString(c.getContactName());
                if (contactPracName != null && !contactPracName.trim().isEmpty()) {
                    sp.setCiziPracoviste(contactPracName);
                }
            }
        }
        // Returns the generated MOSPIDNO, which processMobilityOunit uses as the link target for
        // the new content.
        return insertSmlouvaPracoviste(sp);
    }
    /**
     * Loads all workplaces of the contract and matches on the key of the given side only, the home
     * abbreviation or the foreign id. A null key never matches, and no workplaces means false.
     */
    private boolean existsPracoviste(long mosmidno, String domaciPracZkr, String ciziPracId, boolean isHomeSide) {
        List<SmlouvaPracoviste> pracovisteSmlouvy = selectSmlouvaPracovisteAll(mosmidno);
        if (pracovisteSmlouvy == null || pracovisteSmlouvy.isEmpty()) return false;

        if (isHomeSide) {
            return pracovisteSmlouvy.stream().anyMatch(p -> 
                domaciPracZkr != null && domaciPracZkr.equals(p.getDomaciPracZkr()));
        } else {
            return pracovisteSmlouvy.stream().anyMatch(p -> 
                ciziPracId != null && ciziPracId.equals(p.getCiziPracId()));
        }
    }
    
    /**
     * Repeats the same match on a fresh query and returns the id of the first hit narrowed to int,
     * or null when nothing matches.
     */
    private Integer findPracovisteId(long mosmidno, String domaciPracZkr, String ciziPracId, boolean isHomeSide) {
        return selectSmlouvaPracovisteAll(mosmidno).stream()
            .filter(p -> isHomeSide
                ? domaciPracZkr != null && domaciPracZkr.equals(p.getDomaciPracZkr())
                : ciziPracId != null && ciziPracId.equals(p.getCiziPracId()))
            .map(p -> Long.valueOf(p.getMospidno()).intValue())
            .findFirst()
            .orElse(null);
    }

    /**
     * Returns the first element, or null for a null or empty list.
     */
    private String getFirstItem(List<String> list) {
        return (list != null && !list.isEmpty()) ? list.get(0) : null;
    }

    private void fillEWPPracovisteOnly(SmlouvaPracoviste sp, String ounitId, boolean isHomeSide, List<CiselnikItemNew> pracovisteList) {
        if (isHomeSide) {
            String key = pracovisteList.stream()
                    .filter(p -> ounitId.equals(p.getAttribute("CISLO_PRAC")))
                    .map(CiselnikItemNew::getKey)
                    .findFirst().orElse(ounitId);
            sp.setDomaciPracZkr(key);
        } else {
            sp.setCiziPracId(ounitId);
        }
    }
    /**
     * Example: entries cs "Praha" and en "Prague" give "Prague". With no English entry the first
     * entry's value is used, and a null or empty list gives null. The language test ignores case,
     * so "EN" also counts.
     */
    private String getEwpString(List<? extends StringWithOptionalLang> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Zkusíme najít 'en', pokud neexistuje, vezmeme první dostupný
        return list.stream()
                .filter(s -> "en".equalsIgnoreCase(s.getLang()))
                .map(StringWithOptionalLang::getValue)
                .findFirst()
                .orElse(list.get(0).getValue());
    }
    
    @Override
    public int insertSmlouvaObsah(SmlouvaObsah smlouvaObsah) {
        // The generated MOSOIDNO is written into the bean and returned. prevzitEwpPodminku and
        // processMobility use it to key the ISCED and language rows.
        KeyHolder keyHolder = new GeneratedKeyHolder();

        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_OBSAH, new BeanPropertySqlParameterSource(smlouvaObsah), keyHolder, new String[]{"MOSOIDNO"});
        smlouvaObsah.setMosoidno(keyHolder.getKey().intValue());

        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateSmlouvaObsah(SmlouvaObsah smlouvaObsah) {
        // Updates by the bean's id and returns the row count; ISCED codes and languages are not
        // touched here.
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_OBSAH, new BeanPropertySqlParameterSource(smlouvaObsah));
    }

    @Override
    public int zkopirujPodminkuUSmlouvy(long mosoidno) {
        // The copy happens inside install2.PR_ZKOPIRUJ_MO_SMLOUVA_OBSAH; the id of the new content
        // is not returned to the caller.
        return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_SMLOUVA_OBSAH(?) }", mosoidno);
    }
    
    @Override
    public List<SmlouvaObsah> selectSmlouvaObsahyProPracoviste(long mospidno)
    {
        // As in the contract-level list, each content row is completed with its ISCED codes and
        // languages at two extra queries per row; no sort marker is handled here.
        List<SmlouvaObsah> result = getJdbcTemplate().query(SQL_SELECT_SMLOUVA_OBSAHY_PRO_PRACOVISTE, new SmlouvaObsahMapper(), mospidno);
        
        for(SmlouvaObsah so : result)
        {
            so.setIscedKody(selectSmlouvaObsahKodyIsced(so.getMosoidno()));
            so.setJazyky(selectSmlouvaObsahJazyky(so.getMosoidno()));
        }
        
        return result;
    }
    
    @Override
    public List<Map> selectKoordinatori(long mosmidno) //vrátí koordinátory pro zadanou smlouvu
    {
        // Rows come back as raw maps, one per result row, keyed by the column names of
        // SQL_SELECT_KOORDINATORI; p_mosmidno is bound by name.
        Map params = new HashMap(1); 
        params.put("p_mosmidno",mosmidno);
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KOORDINATORI, params);
    }
    
    @Override
    public int deleteSmlouvaObsahKodIsced(long moskidno)
    {
        // Deletes one ISCED row by its own id and returns the count.
        return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAH_KOD_ISCED, moskidno);
    }

    @Override
    public int insertSmlouvaObsahKodIsced(SmlouvaObsahKodIsced smlouvaObsahKodIsced)
    {
        // The generated MOSKIDNO is written back into the bean and returned.
        KeyHolder keyHolder = new GeneratedKeyHolder();

        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_OBSAH_KOD_ISCED, new BeanPropertySqlParameterSource(smlouvaObsahKodIsced), keyHolder, new String[]{"MOSKIDNO"});
        smlouvaObsahKodIsced.setMoskidno(keyHolder.getKey().intValue());

        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateSmlouvaObsahKodIsced(SmlouvaObsahKodIsced smlouvaObsahKodIsced)
    {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_OBSAH_KOD_ISCED, new BeanPropertySqlParameterSource(smlouvaObsahKodIsced));
    }

    @Override
    public SmlouvaObsahKodIsced selectSmlouvaObsahKodIsced(long moskidno)
    {
        // Null unless exactly one row has this id.
        SmlouvaObsahKodyIscedSearchBean filtr = new SmlouvaObsahKodyIscedSearchBean();
        filtr.setMoskidno(moskidno);
        List<SmlouvaObsahKodIsced> smlouvaObsahKodIscedList = selectSmlouvaObsahKodyIsced(filtr);
        if (smlouvaObsahKodIscedList != null && smlouvaObsahKodIscedList.size() == 1)
        {
            return smlouvaObsahKodIscedList.get(0);
        }

        return null;
    }

    @Override
    public List<SmlouvaObsahKodIsced> selectSmlouvaObsahKodyIsced(long mosoidno)
    {
        SmlouvaObsahKodyIscedSearchBean filtr = new SmlouvaObsahKodyIscedSearchBean();
        filtr.setMosoidno(mosoidno);
        return selectSmlouvaObsahKodyIsced(filtr);
    }

    @Override
    public List<SmlouvaObsahKodIsced> selectSmlouvaObsahKodyIsced(SmlouvaObsahKodyIscedSearchBean filtr) {
        // A null filter becomes an empty one, so both flags are off and the template runs without
        // its id conditions.
        if(filtr == null) {
            filtr = new SmlouvaObsahKodyIscedSearchBean();
        }

        // Flag order: code id first, content id second.
        boolean jeZadanKonkretniKodIsced = filtr.getMoskidno() != null;

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAH_KODY_ISCED, 
            new boolean[]{jeZadanKonkretniKodIsced, filtr.getMosoidno() != null});
        
        return getNamedParameterJdbcTemplate().query(
            sql, 
            new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), 
            new SmlouvaObsahKodIscedMapper()
        );
    }

    @Override
    public int deleteSmlouvaObsahJazyk(long mosjidno)
    {
        return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAH_JAZYK, mosjidno);
    }
    @Override
    public int insertSmlouvaObsahJazyk(SmlouvaObsahJazyk smlouvaObsahJazyk)
    {
        // The generated MOSJIDNO is written back into the bean and returned.
        KeyHolder keyHolder = new GeneratedKeyHolder();

        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_OBSAH_JAZYK, new BeanPropertySqlParameterSource(smlouvaObsahJazyk), keyHolder, new String[]{"MOSJIDNO"});
        smlouvaObsahJazyk.setMosjidno(keyHolder.getKey().intValue());

        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateSmlouvaObsahJazyk(SmlouvaObsahJazyk smlouvaObsahJazyk)
    {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_OBSAH_JAZYK, new BeanPropertySqlParameterSource(smlouvaObsahJazyk));
    }

    @Override
    public SmlouvaObsahJazyk selectSmlouvaObsahJazyk(long mosjidno)
    {
        // Null unless exactly one row has this id.
        SmlouvaObsahJazykSearchBean filtr = new SmlouvaObsahJazykSearchBean();
        filtr.setMosjidno(mosjidno);
        List<SmlouvaObsahJazyk> smlouvaObsahJazykList = selectSmlouvaObsahJazyky(filtr);
        if (smlouvaObsahJazykList != null && smlouvaObsahJazykList.size() == 1)
        {
            return smlouvaObsahJazykList.get(0);
        }

        return null;
    }

    @Override
    public List<SmlouvaObsahJazyk> selectSmlouvaObsahJazyky(long mosoidno)
    {
        SmlouvaObsahJazykSearchBean filtr = new SmlouvaObsahJazykSearchBean();
        filtr.setMosoidno(mosoidno);
        return selectSmlouvaObsahJazyky(filtr);
    }

    @Override
    public List<SmlouvaObsahJazyk> selectSmlouvaObsahJazyky(SmlouvaObsahJazykSearchBean filtr) {
        // Null handling and flag order mirror selectSmlouvaObsahKodyIsced: language id first,
        // content id second.
        if(filtr == null) {
            filtr = new SmlouvaObsahJazykSearchBean();
        }

        boolean jeZadanKonkretniJazyk = filtr.getMosjidno() != null;

        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAH_JAZYKY, 
            new boolean[]{jeZadanKonkretniJazyk, filtr.getMosoidno() != null});
        
        return getNamedParameterJdbcTemplate().query(
            sql, 
            new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), 
            new SmlouvaObsahJazykMapper()
        );
    }
    
    @Override
    public SmlouvaPracoviste selectSmlouvaPracoviste(long mospidno) {
        // queryForObject returns exactly one row or throws a Spring exception; it never returns
        // null.
        return getJdbcTemplate().queryForObject(SQL_SELECT_SMLOUVA_PRACOVISTE, new SmlouvaPracovisteMapper(), mospidno);
    }
	

	@Override
	public List<SmlouvaPracoviste> selectSmlouvaPracovisteAll(long mosmidno) {
		// Used by existsPracoviste and findPracovisteId to match workplaces on the EWP import
		// path, so each import step queries this list afresh.
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_PRACOVISTE_ALL,	new SmlouvaPracovisteMapper(), mosmidno);		
	}	
	
	@Override
	public int deleteSmlouvaPracoviste(long mospidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_PRACOVISTE, mospidno );
	}

	public int deleteVsechnaPracovisteSmlouvy(long mosmidno) {
		// Removes every workplace of the contract in one statement.
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE, mosmidno);
	}	
	
	public int deleteVsechnaPracovistePodminekSmlouvy(long mosmidno) {
		// Binds the contract id by the name mosmidno for
		// SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE_PODMINEK;
		// pregenerujPodminkyUSmlouvyNaZakladeEWPDat calls this after deleting the content rows.
		Map<String, Object> pars = new HashMap<String, Object>();
		pars.put("mosmidno", mosmidno);
		pars.put("mosmidno", mosmidno);
		
		return getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE_PODMINEK,pars);
	}	
	
	@Override	
	public int insertSmlouvaPracoviste(SmlouvaPracoviste smlouvaPracoviste) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		// The generated MOSPIDNO is written back and returned; processMobilityContactList passes
		// it on as the link target.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_PRACOVISTE, new BeanPropertySqlParameterSource(smlouvaPracoviste), keyHolder, new String[] { "MOSPIDNO" });
		smlouvaPracoviste.setMospidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}
	
	@Override
	public int updateSmlouvaPracoviste(SmlouvaPracoviste smlouvaPracoviste) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_PRACOVISTE, new BeanPropertySqlParameterSource(smlouvaPracoviste));
	}
	
	@Override
	public List<SmlouvaPracoviste> selectSmlouvaPracovisteProObsah(long mosoidno) {
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_PRACOVISTE_PRO_OBSAH,	new SmlouvaPracovisteMapper() , mosoidno );
	}
	
	@Override
	public int deleteSpojeniObsahuAPracoviste(long mospidno, long mosoidno) {
		// Removes the link between one workplace and one content, bound as workplace id and then
		// content id.
		return getProxyJdbcTemplate().update(SQL_DELETE_SPOJENI_OBSAHU_A_PRACOVISTE, mospidno, mosoidno );
	}	
	
	@Override
	public int insertSpojeniObsahuAPracoviste(long mospidno, long mosoidno) {
		// Creates that link with the same argument order; processMobilityOunit calls it after each
		// EWP content insert that has a workplace.
		return getProxyJdbcTemplate().update(SQL_INSERT_SPOJENI_OBSAHU_A_PRACOVISTE, mospidno, mosoidno)	;
	}
	
	@Override 
	public List<SmlouvaObsah> selectObsahyProPrirazeniKPracovisti(long mospidno) {
		// Unlike selectSmlouvaObsahyProPracoviste, the rows here are not completed with ISCED
		// codes or languages.
		return getJdbcTemplate().query(SQL_SELECT_OBSAHY_PRO_PRIRAZENI_K_PRACOVISTI, new SmlouvaObsahMapper(), mospidno);
	}
	
	@Override 
	public List<SmlouvaPracoviste> selectPracovisteProPrirazeniKobsahu(long mosoidno) {
		return getJdbcTemplate().query(SQL_SELECT_PRACOVISTE_PRO_PRIRAZENI_K_OBSAHU, new SmlouvaPracovisteMapper(), mosoidno);
	}
	

	@Override
	public List<SmlouvaSoubor> selectSmlouvaSoubory(long mosmidno) {
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_SOUBORY, new SmlouvaSouborMapper(), mosmidno );
	}
		
	@Override
	public SouborKeStazeniBean selectSouborUSmlouvy(long mossidno) {
		Map params = new HashMap(1);
		params.put("mossidno", mossidno);
		// Exactly one file row is expected, bound by the name mossidno; the blob is streamed
		// through souborUSmlouvyKeStazeniMapper.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_SMLOUVA_SOUBOR,params,souborUSmlouvyKeStazeniMapper);
	}

	@Override
	public void insertSmlouvaSoubor(long mosmidno, String nazevSouboru, InputStream soubor) {
		// A raw proxy connection is used instead of the template so the file can be bound from a
		// stream with setBlob. Auto-commit is switched off and the insert is committed explicitly.
		Connection conn = null;
		PreparedStatement cs = null;

		try {
			conn = getProxyConnection();
			conn.setAutoCommit(false);

			cs = conn.prepareStatement(SQL_INSERT_SMLOUVA_SOUBOR);			
			cs.setLong(1,mosmidno);
			cs.setString(2, nazevSouboru);
			
			if (soubor != null) {
				// The stream is handed to the driver as it is; a null stream stores SQL NULL in
				// the blob column.
				cs.setBlob(3, soubor);
			} else {
				cs.setNull(3, java.sql.Types.BLOB);
			}
			
			cs.executeUpdate();
			
			conn.commit();
		} catch (SQLException e) {
			// SQL errors are translated through DAOUtils.translate; any other exception is wrapped
			// in a RuntimeException.
			throw DAOUtils.translate("insertSouborUSmlouvy", "", e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Statement and connection are closed on every path, after success or failure.
			JdbcUtils.closeStatement(cs);
			JdbcUtils.closeConnection(conn);
		}	
	}
	
	@Override
	public int deleteSmlouvaSoubor(long mossidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_SOUBOR, mossidno);
	}	





	@Override
	public Rizeni selectRizeni(long moriidno) {
		// Both the current-only and the open-only restrictions are switched off, and the call runs
		// as the managing role. None of these three optional restrictions therefore applies to a
		// lookup by id.
		RizeniSearchBean filtr = new RizeniSearchBean();
		filtr.setMoriidno(moriidno);
		filtr.setPouzeAktualniNabidkyVyjezdu(false);
		filtr.setPouzeOtevreneNabidkyKPrihlaseni(false);
		List<Rizeni> rizeniList = selectRizeni(filtr, true);
		if (rizeniList != null && rizeniList.size() == 1) {
			return rizeniList.get(0);
		}
		return null;
	}

	@Override
	public List<Rizeni> selectRizeni(RizeniSearchBean filtr, boolean isRoleSpravujiciSmlouvyANabidkyVyjezdu) {
		// filtr must not be null. The date range uses three exclusive flags (both bounds, from
		// only, to only); with neither bound set, no date condition applies. The role flag is
		// inverted, so its section is on for callers without the managing role.
		final boolean jeZadanoKonkretniRizeni = filtr.getMoriidno() != null;
		String sql = SQL_SELECT_RIZENI_ALL;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[] {
				jeZadanoKonkretniRizeni,
				(filtr.getSkolaidno() != null),
				!HelperFunctions.isEmptySearchTrim(filtr.getRokPlatnosti()),
				!HelperFunctions.isEmptySearchTrim(filtr.getSemestr()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProStudenty()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProZam()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProStudijniStaz()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUrcenoProPracovniStaz()),				
				(filtr.getObdobiOd() != null && filtr.getObdobiDo() != null),
				(filtr.getObdobiOd() != null && filtr.getObdobiDo() == null),
				(filtr.getObdobiOd() == null && filtr.getObdobiDo() != null),
				!HelperFunctions.isEmptySearchTrim(filtr.getNazev()),
				!HelperFunctions.isEmptySearchTrim(filtr.getFakultaPristup()),
				(filtr.getMosmidno() != null),
				!isRoleSpravujiciSmlouvyANabidkyVyjezdu,
				filtr.isPouzeAktualniNabidkyVyjezdu(),
				(filtr.getStatidno() != null),
				filtr.isPouzeOtevreneNabidkyKPrihlaseni(),
				!HelperFunctions.isEmptySearchTrim(filtr.getFakultaFiltr()),
				!HelperFunctions.isEmptySearchTrim(filtr.getUcastnikOsCislo()),
				(filtr.getUcastnikUcitidno() != null)
		});
		
		// Named parameters come from the filter's properties through
		// FnCsToUpperSqlParameterSource, and each row goes through RizeniMapper.
		return getNamedParameterJdbcTemplate().query(
				sql,
				new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)),
				new RizeniMapper()
		);
	}


	@Override
	public int deleteRizeni(long moriidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI, moriidno);
	}

	@Override
	public int insertRizeni(Rizeni rizeni) {
		// The generated MORIIDNO is written back into the bean and returned.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI,
				new BeanPropertySqlParameterSource(rizeni),
				keyHolder,
				new String[]{"MORIIDNO"});
		rizeni.setMoriidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}

	@Override
	public int updateRizeni(Rizeni rizeni) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI, new BeanPropertySqlParameterSource(rizeni));
	}
	
	@Override
	public int zkopirujRizeni(long moriidno) {
		// The copy runs inside the procedure, and only its update count comes back.
		return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_RIZENI(?) }", moriidno);
	}

	@Override
	public List<Map> selectSeznamPotencionalnichUchazecuProNabidkuVyjezdu(long moriidno) {
		// Result rows are raw column maps, one per row of
		// SQL_SELECT_RIZENI_SEZNAM_POTENCIONALNICH_UCHAZECU, with p_moriidno bound by name.
		Map params = new HashMap(1);
		params.put("p_moriidno", moriidno);
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_RIZENI_SEZNAM_POTENCIONALNICH_UCHAZECU,params);
	}


	@Override
	public RizeniInformace selectRizeniInformace(long morpidno,	long mopiidno) {
		// Looks up one record by the pair morpidno, mopiidno; null unless exactly one row matches.
		List<RizeniInformace> rizeniInformaceList = selectRizeniInformaceInterni(morpidno, mopiidno);
		if (rizeniInformaceList != null && rizeniInformaceList.size() == 1) {
			return rizeniInformaceList.get(0);
		}
		return null;
	}

	@Override
	public List<RizeniInformace> selectRizeniInformace(long morpidno) {
		return selectRizeniInformaceInterni(morpidno, null);
	}

	/**
	 * Positional arguments must follow the enabled conditions in the same order. Example: morpidno
	 * 5 and mopiidno 7 enable both and bind {5, 7}; mopiidno 7 alone binds {7}; with neither, no
	 * argument array is passed.
	 */
	private List<RizeniInformace> selectRizeniInformaceInterni(Long morpidno, Long mopiidno) {
		String sql = SQL_SELECT_RIZENI_INFORMACE_ALL;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]
				{morpidno != null,
				mopiidno != null
		});
		Object[] o = null;
		if (morpidno == null && mopiidno != null) {
			o = new Object[]{mopiidno};
		} else if (morpidno != null && mopiidno == null) {
			o = new Object[]{morpidno};
		} else if (morpidno != null && mopiidno != null) {
			o = new Object[]{morpidno, mopiidno};
		}
		
		return getJdbcTemplate().query(sql, new RizeniInformaceMapper(), o);
	}

	@Override
	public int deleteRizeniInformace(long morpidno, long mopiidno) {
		// Deletes by the pair morpidno, mopiidno, bound in that order.
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_INFORMACE, morpidno, mopiidno);
	}
	
	@Override
	public void insertRizeniInformace(RizeniInformace rizeniInformace) {
		// Two generated columns are requested, so getKeys is read instead of getKey, which Spring
		// rejects when more than one key comes back. Both values are cast to BigDecimal, the JDBC
		// type for NUMERIC.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_INFORMACE, new BeanPropertySqlParameterSource(rizeniInformace), keyHolder, new String[] { "MORPIDNO", "MOPIIDNO" });
		rizeniInformace.setMorpidno(((BigDecimal)keyHolder.getKeys().get("MORPIDNO")).intValue());
		rizeniInformace.setMopiidno(((BigDecimal)keyHolder.getKeys().get("MOPIIDNO")).intValue());
	}

	@Override
	public int updateRizeniInformace(RizeniInformace rizeniInformace, boolean isRoleSpravujiciSmlouvyANabidkyVyjezdu) {
		// The single flag, set for the managing role, switches the template's optional section on.
		String sql = SQL_UPDATE_RIZENI_INFORMACE;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql
				, new boolean[] { isRoleSpravujiciSmlouvyANabidkyVyjezdu });
		return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(rizeniInformace));
	}


	@Override
	public RizeniPozadovaneInformace selectRizeniPozadovaneInformace(long mopiidno) {
		// Null unless exactly one row matches mopiidno.
		List<RizeniPozadovaneInformace> rizeniPozadovaneInformaceList = selectRizeniPozadovaneInformaceAllInterni(mopiidno, null);
		if (rizeniPozadovaneInformaceList != null && rizeniPozadovaneInformaceList.size() == 1) {
			return rizeniPozadovaneInformaceList.get(0);
		}
		return null;
	}

	@Override
	public List<RizeniPozadovaneInformace> selectRizeniPozadovaneInformaceAll(long moriidno) {
		return selectRizeniPozadovaneInformaceAllInterni(null, moriidno);
	}
	
	/**
	 * Argument order mirrors the flags, mopiidno before moriidno. A single id binds one value, and
	 * with none no argument array is passed.
	 */
	private List<RizeniPozadovaneInformace> selectRizeniPozadovaneInformaceAllInterni(Long mopiidno, Long moriidno) {
		String sql = SQL_SELECT_RIZENI_POZADOVANE_INFORMACE_ALL;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]
				{mopiidno != null,
				 moriidno != null		
		});
		Object[] o = null;
		if (mopiidno == null && moriidno != null) {
			o = new Object[]{moriidno};
		} else if (mopiidno != null && moriidno == null) {
			o = new Object[]{mopiidno};
		} else if (mopiidno != null && moriidno != null) {
			o = new Object[]{mopiidno, moriidno};
		}
		return getJdbcTemplate().query(sql, new RizeniPozadovaneInformaceMapper(), o);
	}

	@Override
	public int deleteRizeniPozadovaneInformace(long mopiidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_POZADOVANE_INFORMACE, mopiidno);
	}

	@Override
	public int insertRizeniPozadovaneInformace(RizeniPozadovaneInformace rizeniPozadovaneInformace) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		// The generated MOPIIDNO is written back and returned.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_POZADOVANE_INFORMACE, new BeanPropertySqlParameterSource(rizeniPozadovaneInformace), keyHolder, new String[] { "MOPIIDNO" });
		rizeniPozadovaneInformace.setMopiidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}

	@Override
	public int updateRizeniPozadovaneInformace(RizeniPozadovaneInformace rizeniPozadovaneInformace) { 
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_POZADOVANE_INFORMACE, new BeanPropertySqlParameterSource(rizeniPozadovaneInformace));
	}


	@Override
	public RizeniPozadovaneSoubory selectRizeniPozadovaneSoubory(long mopsidno) {
		// Null unless exactly one row matches mopsidno.
		List<RizeniPozadovaneSoubory> rizeniPozadovaneSouboryList = selectRizeniPozadovaneSouboryAllInterni(mopsidno, null);
		if (rizeniPozadovaneSouboryList != null && rizeniPozadovaneSouboryList.size() == 1) {
			return rizeniPozadovaneSouboryList.get(0);
		}
		return null;
	}

	@Override
	public List<RizeniPozadovaneSoubory> selectRizeniPozadovaneSouboryAll(long moriidno) {
		return selectRizeniPozadovaneSouboryAllInterni(null, moriidno);
	}
	
	/**
	 * Same pattern as the information variant: mopsidno comes first and moriidno second, in both
	 * the flags and the arguments.
	 */
	private List<RizeniPozadovaneSoubory> selectRizeniPozadovaneSouboryAllInterni(Long mopsidno, Long moriidno) {
		String sql = SQL_SELECT_RIZENI_POZADOVANE_SOUBORY_ALL;
		sql = SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]
				{mopsidno != null,
				 moriidno != null		
		});
		Object[] o = null;
		if (mopsidno == null && moriidno != null) {
			o = new Object[]{moriidno};
		} else if (mopsidno != null && moriidno == null) {
			o = new Object[]{mopsidno};
		} else if (mopsidno != null && moriidno != null) {
			o = new Object[]{mopsidno, moriidno};
		}
		return getJdbcTemplate().query(sql, new RizeniPozadovaneSouboryMapper(), o);
	}

	@Override
	public int deleteRizeniPozadovaneSoubory(long mopsidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_POZADOVANE_SOUBORY, mopsidno);
	}

    @Override
    public int insertRizeniPozadovaneSoubory(RizeniPozadovaneSoubory rizeniPozadovaneSoubory) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated MOPSIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_POZADOVANE_SOUBORY, new BeanPropertySqlParameterSource(rizeniPozadovaneSoubory), keyHolder, new String[] { "MOPSIDNO" });
        rizeniPozadovaneSoubory.setMopsidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniPozadovaneSoubory(RizeniPozadovaneSoubory rizeniPozadovaneSoubory) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_POZADOVANE_SOUBORY, new BeanPropertySqlParameterSource(rizeniPozadovaneSoubory));
    }

    @Override
    public RizeniZdroj selectRizeniZdroj(long morzidno) {
        // Null unless exactly one row matches morzidno.
        List<RizeniZdroj> rizeniZdrojList = selectRizeniZdrojAllInterni(morzidno, null, null);
        if ((rizeniZdrojList != null) && (rizeniZdrojList.size() == 1))
            return rizeniZdrojList.get(0);
        return null;
    }

    @Override
    public List<RizeniZdroj> selectZdrojeURizeni(long moriidno) {
        // Lists rows filtered by moriidno alone.
        return selectRizeniZdrojAllInterni(null, moriidno, null);
    }

    @Override
    public List<RizeniZdroj> selectRizeniSeZdrojem(long mozdidno) {
        // Lists rows filtered by mozdidno alone.
        return selectRizeniZdrojAllInterni(null, null, mozdidno);
    }

    private List<RizeniZdroj> selectRizeniZdrojAllInterni(Long morzidno, Long moriidno, Long mozdidno) {
        // Parameters are named, so all three keys go into the map even when null. Only the
        // conditions switched on by the flags read them, and no argument order has to be kept.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_ZDROJE_ALL, new boolean[] { morzidno != null, moriidno != null, mozdidno != null });
        Map params = new HashMap(3);
        params.put("morzidno", morzidno);
        params.put("moriidno", moriidno);
        params.put("mozdidno", mozdidno);
        return getNamedParameterJdbcTemplate().query(sql, params, new RizeniZdrojeMapper());
    }

    @Override
    public int deleteRizeniZdroj(long morzidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_ZDROJE, new Object[] { Long.valueOf(morzidno) });
    }

    @Override
    public int insertRizeniZdroj(RizeniZdroj rizeniZdroj) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated MORZIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_ZDROJE, new BeanPropertySqlParameterSource(rizeniZdroj), keyHolder, new String[] { "MORZIDNO" });
        rizeniZdroj.setMorzidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniZdroj(RizeniZdroj rizeniZdroj) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_ZDROJE, new BeanPropertySqlParameterSource(rizeniZdroj));
    }

    @Override
    public RizeniPrihlaska selectRizeniPrihlaska(long morpidno) {
        // Reuses the full search with only the id set; null unless exactly one row matches.
        PrihlaskySearchBean filtr = new PrihlaskySearchBean();
        filtr.setMorpidno(Long.valueOf(morpidno));
        List<RizeniPrihlaska> rizeniPrihlaskaList = selectRizeniPrihlaskaAllInterni(filtr);
        if ((rizeniPrihlaskaList != null) && (rizeniPrihlaskaList.size() == 1))
            return rizeniPrihlaskaList.get(0);
        return null;
    }

    @Override
    public List<RizeniPrihlaska> selectRizeniPrihlaskaAll(PrihlaskySearchBean filtr) {
        return selectRizeniPrihlaskaAllInterni(filtr);
    }

    private List<RizeniPrihlaska> selectRizeniPrihlaskaAllInterni(PrihlaskySearchBean filtr) {
        // filtr must not be null. The date flags are not exclusive: with both bounds set, the
        // both, the from and the to sections are all on, unlike in selectRizeni. Text filters use
        // isEmptySearch without trimming.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_PRIHLASKA_ALL, new boolean[] { filtr.getMorpidno() != null, filtr.getMoriidno() != null, (!HelperFunctions.isEmptySearch(filtr.getRokPlatnosti())), (!HelperFunctions.isEmptySearch(filtr.getSemestr())), (!HelperFunctions.isEmptySearch(filtr.getOsCislo())), (!HelperFunctions.isEmptySearch(filtr.getStavPrihlasky())), filtr.getUcitidno() != null, filtr.getSkolaidno()  != null, filtr.getDatumOd() != null && filtr.getDatumDo() != null, filtr.getDatumOd() != null, filtr.getDatumDo() != null});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(filtr), new RizeniPrihlaskaMapper());
    }

    @Override
    public int deleteRizeniPrihlaska(long morpidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_PRIHLASKA, new Object[] { Long.valueOf(morpidno) });
    }

    @Override
    public int insertRizeniPrihlaska(RizeniPrihlaska rizeniPrihlaska) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated MORPIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_PRIHLASKA, new BeanPropertySqlParameterSource(rizeniPrihlaska), keyHolder, new String[] { "MORPIDNO" });
        rizeniPrihlaska.setMorpidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniPrihlaska(RizeniPrihlaska rizeniPrihlaska, boolean isRoleSpravujiciSmlouvyANabidkyVyjezdu) {
        // The role flag switches the template's optional section on for the managing role.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_RIZENI_PRIHLASKA, new boolean[] { isRoleSpravujiciSmlouvyANabidkyVyjezdu });
        return getProxyNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(rizeniPrihlaska));
    }

    @Override
    public int updateRizeniPrihlaskaPriorita(long morpidno, int priorita) {
        // The priority and id are bound by name, with the priority boxed to Integer.
        Map param = new HashMap(2);
        param.put("p_morpidno", Long.valueOf(morpidno));
        param.put("p_priorita", Integer.valueOf(priorita));
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_PRIHLASKA_PRIORITA, param);
    }

    @Override
    public int updateRizeniPrihlaskaStav(long morpidno, String stavPrihlasky) {
        // Only the state value and the id are bound, both by name.
        Map param = new HashMap(2);
        param.put("p_morpidno", Long.valueOf(morpidno));
        param.put("p_stav_prihlasky", stavPrihlasky);
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_PRIHLASKA_STAV, param);
    }

    @Override
    public int selectRizeniPrihlaskaKolizniVyjezdy(long morpidno) {
        Map params = new HashMap(1);
        params.put("p_morpidno", morpidno);
        // The query must yield exactly one row with one numeric column, which Spring converts to
        // Integer before it is unboxed to the int result.
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_RIZENI_PRIHLASKA_KOLIZNI_VYJEZDY, params, Integer.class);
    }

    @Override
    public RizeniSoubory selectRizeniSoubory(long morsidno) {
        // Null unless exactly one row has this morsidno.
        List<RizeniSoubory> rizeniSouboryList = selectRizeniSouboryAllInterni(Long.valueOf(morsidno), null, null);
        if ((rizeniSouboryList != null) && (rizeniSouboryList.size() == 1))
            return rizeniSouboryList.get(0);
        return null;
    }

    @Override
    public RizeniSoubory selectRizeniSoubory(long morpidno, long mopsidno) {
        // Looks up by the pair morpidno, mopsidno; null unless exactly one row matches.
        List<RizeniSoubory> rizeniSouboryList = selectRizeniSouboryAllInterni(null, Long.valueOf(morpidno), Long.valueOf(mopsidno));
        if ((rizeniSouboryList != null) && (rizeniSouboryList.size() == 1))
            return rizeniSouboryList.get(0);
        return null;
    }

    @Override
    public List<RizeniSoubory> selectRizeniSouboryListAll(long morpidno) {
        return selectRizeniSouboryAllInterni(null, Long.valueOf(morpidno), null);
    }

    private List<RizeniSoubory> selectRizeniSouboryAllInterni(Long morsidno, Long morpidno, Long mopsidno) {
        // Only the three combinations the public callers produce get arguments: morsidno alone,
        // morpidno with mopsidno, or morpidno alone. Any other combination passes no arguments
        // while its flags stay on, so new callers must keep to these three.
        Object[] args;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_SOUBORY_ALL, new boolean[] { morsidno != null, morpidno != null, mopsidno != null });
        args = null;
        if ((morsidno != null) && (morpidno == null) && (mopsidno == null))
            args = new Object[] { morsidno };
        else if ((morsidno == null) && (morpidno != null) && (mopsidno != null))
            args = new Object[] { morpidno, mopsidno };
        else if ((morsidno == null) && (morpidno != null) && (mopsidno == null))
            args = new Object[] { morpidno };
        return getJdbcTemplate().query(sql, new RizeniSouboryMapper(), args);
    }

    @Override
    public int deleteRizeniSoubory(long morsidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_SOUBORY, new Object[] { Long.valueOf(morsidno) });
    }

    @Override
    public int insertRizeniSoubory(RizeniSoubory rizeniSoubory) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated MORSIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_SOUBORY, new BeanPropertySqlParameterSource(rizeniSoubory), keyHolder, new String[] { "MORSIDNO" });
        rizeniSoubory.setMorsidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniSoubory(RizeniSoubory rizeniSoubory) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_SOUBORY, new BeanPropertySqlParameterSource(rizeniSoubory));
    }

    @Override
    public RizeniUrcenoPro selectRizeniUrcenoPro(long oridno) {
        // Null unless exactly one row has this oridno.
        List<RizeniUrcenoPro> rizeniUrcenoProList = selectRizeniUrcenoProAllInterni(Long.valueOf(oridno), null);
        if ((rizeniUrcenoProList != null) && (rizeniUrcenoProList.size() == 1))
            return rizeniUrcenoProList.get(0);
        return null;
    }

    @Override
    public List<RizeniUrcenoPro> selectRizeniUrcenoProAll(long moriidno) {
        return selectRizeniUrcenoProAllInterni(null, Long.valueOf(moriidno));
    }

    private List<RizeniUrcenoPro> selectRizeniUrcenoProAllInterni(Long oridno, Long moriidno) {
        Object[] args;
        // Flags and arguments follow the order oridno, moriidno. A single id binds one value, and
        // with none no argument array is passed.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RIZENI_URCENO_PRO_ALL, new boolean[] { oridno != null, moriidno != null });
        args = null;
        if ((oridno == null) && (moriidno != null))
            args = new Object[] { moriidno };
        else if ((oridno != null) && (moriidno == null))
            args = new Object[] { oridno };
        else if ((oridno != null) && (moriidno != null))
            args = new Object[] { oridno, moriidno };
        return getJdbcTemplate().query(sql, new RizeniUrcenoProMapper(), args);
    }

    @Override
    public int deleteRizeniUrcenoPro(long oridno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_RIZENI_URCENO_PRO, new Object[] { Long.valueOf(oridno) });
    }

    @Override
    public int insertRizeniUrcenoPro(RizeniUrcenoPro rizeniUrcenoPro) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated ORIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_RIZENI_URCENO_PRO, new BeanPropertySqlParameterSource(rizeniUrcenoPro), keyHolder, new String[] { "ORIDNO" });
        rizeniUrcenoPro.setOridno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateRizeniUrcenoPro(RizeniUrcenoPro rizeniUrcenoPro) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_RIZENI_URCENO_PRO, new BeanPropertySqlParameterSource(rizeniUrcenoPro));
    }

    @Override
    public ProgramFinancovani selectProgramFinancovani(long mopfidno) {
        // Reuses the full search with only the id set; null unless exactly one row matches.
        ProgramFinancovaniSearchBean filtr = new ProgramFinancovaniSearchBean();
        filtr.setMopfidno(Long.valueOf(mopfidno));
        List<ProgramFinancovani> programFinancovaniList = selectProgramyFinancovani(filtr);
        if ((programFinancovaniList != null) && (programFinancovaniList.size() == 1))
            return programFinancovaniList.get(0);
        return null;
    }

    @Override
    public List<ProgramFinancovani> selectProgramyFinancovani(ProgramFinancovaniSearchBean filtr) {
        // filtr must not be null. Three flags in order: id, financing value, name. Both text
        // filters use the trimming emptiness check.
        boolean jeZadanKonkretniProgramFinancovani = filtr.getMopfidno() != null;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PROGRAMY_FINANCOVANI,
                new boolean[] { jeZadanKonkretniProgramFinancovani, (!HelperFunctions.isEmptySearchTrim(filtr.getFinancovani())), (!HelperFunctions.isEmptySearchTrim(filtr.getNazev())),});
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new ProgramFinancovaniMapper());
    }

    @Override
    public int deleteProgramFinancovani(long mopfidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_PROGRAM_FINANCOVANI, new Object[] { Long.valueOf(mopfidno) });
    }

    @Override
    public int insertProgramFinancovani(ProgramFinancovani programFinancovani) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated MOPFIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_PROGRAM_FINANCOVANI, new BeanPropertySqlParameterSource(programFinancovani), keyHolder, new String[] { "MOPFIDNO" });
        programFinancovani.setMopfidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateProgramFinancovani(ProgramFinancovani programFinancovani) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PROGRAM_FINANCOVANI, new BeanPropertySqlParameterSource(programFinancovani));
    }

    @Override
    public int zkopirujProgramFinancovani(long mopfidno) {
        // The copy runs inside install2.PR_ZKOPIRUJ_MO_PROGRAMY_FINANC, and the new id is not
        // returned.
        return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_PROGRAMY_FINANC(?) }", new Object[] { Long.valueOf(mopfidno) });
    }

    @Override
    public Donator selectDonator(long modoidno) {
        // Reuses the full search with only the id set; null unless exactly one row matches.
        DonatorSearchBean filtr = new DonatorSearchBean();
        filtr.setModoidno(Long.valueOf(modoidno));
        List<Donator> donatorList = selectDonatori(filtr);
        if ((donatorList != null) && (donatorList.size() == 1))
            return donatorList.get(0);
        return null;
    }

    @Override
    public List<Donator> selectDonatori(DonatorSearchBean filtr) {
        // filtr must not be null. There are two flags, id then name.
        boolean jeZadanKonkretniDonator = filtr.getModoidno() != null;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DONATORI, new boolean[] { jeZadanKonkretniDonator, (!HelperFunctions.isEmptySearchTrim(filtr.getNazev())), });
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new DonatorMapper());
    }

    @Override
    public int deleteDonator(long modoidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_DONATOR, new Object[] { Long.valueOf(modoidno) });
    }

    @Override
    public int insertDonator(Donator donator) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated MODOIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_DONATOR, new BeanPropertySqlParameterSource(donator), keyHolder, new String[] { "MODOIDNO" });
        donator.setModoidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateDonator(Donator donator) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_DONATOR, new BeanPropertySqlParameterSource(donator));
    }

    @Override
    public Zona selectZona(long mozoidno) {                 
        // Reuses the full search with only the id set; null unless exactly one row matches.
        ZonaSearchBean filtr = new ZonaSearchBean();
        filtr.setMozoidno(Long.valueOf(mozoidno));
        List<Zona> zonaList = selectZony(filtr);
        if ((zonaList != null) && (zonaList.size() == 1)) {
            return zonaList.get(0);
        }
        return null;
    }

    @Override
    public List<Zona> selectZony(ZonaSearchBean filtr) {
        // Three flags in order: zone id, mozdidno, name.
        boolean jeZadanKonkretniZona = filtr.getMozoidno() != null;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZONY, new boolean[]{
        		jeZadanKonkretniZona,
                filtr.getMozdidno() != null,
                (!HelperFunctions.isEmptySearchTrim(filtr.getNazev()))
        });
        return getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new ZonaMapper());
    }

    @Override
    public int deleteZona(long mozoidno) {
        return getProxyJdbcTemplate().update(SQL_DELETE_ZONA, new Object[]{Long.valueOf(mozoidno)});
    }

    @Override
    public int insertZona(Zona zona) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // The generated MOZOIDNO is written back and returned.
        getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ZONA, new BeanPropertySqlParameterSource(zona), keyHolder, new String[]{"MOZOIDNO"});
        zona.setMozoidno(keyHolder.getKey().intValue());
        return keyHolder.getKey().intValue();
    }

    @Override
    public int updateZona(Zona zona) {
        return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ZONA, new BeanPropertySqlParameterSource(zona));
    }

	@Override
	public List<ZonaStat> selectZonaStaty(long mozoidno) {
		// The zone id is bound by the name mozoidno, and each row goes through ZonaStatMapper.
		Map<String,Object> params = new HashMap<>(1);
		params.put("mozoidno", mozoidno);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_ZONA_STATY, params, new ZonaStatMapper());
	}

	@Override
	public int deleteZonaStat(long mozoidno, long statidno) {
		// Deletes one zone-state pair, bound zone id first and state id second.
		return getProxyJdbcTemplate().update(SQL_DELETE_ZONA_STAT, mozoidno, statidno);
	}

	@Override
	public void insertZonaStat(ZonaStat zona) {
		// The update count is discarded, so a failure shows up only as an exception.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ZONA_STAT, new BeanPropertySqlParameterSource(zona));		
	}

	@Override
	public int updateZonaStat(ZonaStat zona) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ZONA_STAT, new BeanPropertySqlParameterSource(zona));
	}
			
	@Override
	public Zdroj selectZdroj(long mozdidno) {
		// Reuses the full search with only the id set; null unless exactly one row matches.
		ZdrojSearchBean filtr = new ZdrojSearchBean();
		filtr.setMozdidno(mozdidno);
		List<Zdroj> zdrojList = selectZdroje(filtr);
		if(zdrojList != null && zdrojList.size() == 1) {
			return zdrojList.get(0);
		}
		return null;
	}

	@Override
	public List<Zdroj> selectZdroje(ZdrojSearchBean filtr) {
		// Seven flags in order: source id, modoidno, mopfidno, from date, to date, and the two
		// exclusion ids. The date flags are independent, so both can be on at once.
		final boolean jeZadanKonkretniZdroj = filtr.getMozdidno() != null;
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ZDROJE, new boolean[] {
				jeZadanKonkretniZdroj,
				filtr.getModoidno() != null, filtr.getMopfidno() != null,
				filtr.getObdobiOd() != null, filtr.getObdobiDo() != null,
				filtr.getMimoJizPrirazenaUMoriidno() != null,
				filtr.getMimoJizPrirazenaUStvyidno() != null
				});
		List<Zdroj> zdrojL = getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new ZdrojMapper());
		// pridej donatora a program financovani
		zdrojL.forEach(z -> {
			// Each row costs two further queries. Each lookup returns null unless exactly one row
			// matches, and the ids come from getLong, so a NULL column arrives here as 0.
			z.setDonator(selectDonator(z.getModoidno()));
			z.setProgramFinancovani(selectProgramFinancovani(z.getMopfidno()));
		});
		return zdrojL;
	}

	@Override
	public int deleteZdroj(long mozdidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_ZDROJ, mozdidno);
	}
	
	@Override
	public int insertZdroj(Zdroj zdroj) {
		// The generated MOZDIDNO is written back and returned.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ZDROJ,
				new BeanPropertySqlParameterSource(zdroj), keyHolder, new String[] { "MOZDIDNO" });
		zdroj.setMozdidno(keyHolder.getKey()
				.intValue());

		return keyHolder.getKey()
				.intValue();
	}

	@Override
	public int updateZdroj(Zdroj zdroj) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ZDROJ, new BeanPropertySqlParameterSource(zdroj));
	}
	

	@Override
	public int zkopirujZdroj(long mozdidnoOriginal, Long modoidnoNew, Long mopfidnoNew, Date obdobiOdNew, Date obdobiDoNew, String nazevCsNew, String nazevEnNew) {
		// All seven values go positionally in the procedure's parameter order: source id,
		// modoidnoNew, mopfidnoNew, the new from and to dates, nazevCsNew, nazevEnNew. The Long
		// and Date values may be null.
		return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_ZDROJE(?,?,?,?,?,?,?) }",
				mozdidnoOriginal, modoidnoNew, mopfidnoNew, obdobiOdNew, obdobiDoNew, nazevCsNew, nazevEnNew);
	}
	
	@Override
	public void provedPodpisUSmlouvy(String podpisCeho, long mosmidno) {
		// Only "DOMACI_SCHVALENI_DATUM" is recognised. It stamps the home approval with the
		// database time and copies the stored EWP JSON and XML into the cizi_podepsana columns in
		// the same statement. Any other value runs nothing and returns silently.
		String sql = null;
		
		if("DOMACI_SCHVALENI_DATUM".equals(podpisCeho)) {
			sql = "update mo_smlouvy ms set ms.DOMACI_SCHVALENI_DATUM = sysdate, ms.cizi_podepsana_json = ms.ewp_smlouva_json, ms.cizi_podepsana_xml = ms.ewp_smlouva_xml where ms.mosmidno = ?";
		}
	
		if(sql != null) {
			getProxyJdbcTemplate().update(sql, mosmidno);
		}
	}
	
	
	//========================================= Row Mapperz ======================================================
	

	private class ZdrojMapper implements RowMapper<Zdroj> {

		@Override
		public Zdroj mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Columns read with getLong, getInt or getDouble give 0 for NULL. The nullable limits
			// and amounts go through getObject first, so they stay null. Each flag is true only
			// for the exact value "A".
			Zdroj tmp = new Zdroj();
			tmp.setMozdidno(rs.getLong("MOZDIDNO"));
			tmp.setModoidno(rs.getLong("MODOIDNO"));
			tmp.setMopfidno(rs.getLong("MOPFIDNO"));
			tmp.setNazevCs(rs.getString("CZ_NAZEV"));
			tmp.setNazevEn(rs.getString("AN_NAZEV"));
			tmp.setObdobiOd(rs.getDate("OBDOBI_OD"));
			tmp.setObdobiDo(rs.getDate("OBDOBI_DO"));
			tmp.setUrcenoProStudenty("A".equals(rs.getString("URCENO_PRO_STUDENTY")));
			tmp.setUrcenoProZam("A".equals(rs.getString("URCENO_PRO_ZAM")));
			tmp.setUrcenoProVyjezdy("A".equals(rs.getString("URCENO_PRO_VYJEZDY")));
			tmp.setUrcenoProPrijezdy("A".equals(rs.getString("URCENO_PRO_PRIJEZDY")));
			tmp.setUrcenoProStudijniStaz("A".equals(rs.getString("URCENO_PRO_STUDIJNI_STAZ")));
			tmp.setUrcenoProPracovniStaz("A".equals(rs.getString("URCENO_PRO_PRACOVNI_STAZ")));			
			tmp.setUrcenoProPobyt("A".equals(rs.getString("URCENO_PRO_POBYT")));
			tmp.setUrcenoProDopravu("A".equals(rs.getString("URCENO_PRO_DOPRAVU")));
			tmp.setUrcenoProTypBc("A".equals(rs.getString("URCENO_PRO_TYP_BC")));
			tmp.setUrcenoProTypMgr("A".equals(rs.getString("URCENO_PRO_TYP_MGR")));
			tmp.setUrcenoProTypNavaz("A".equals(rs.getString("URCENO_PRO_TYP_NAVAZ")));
			tmp.setUrcenoProTypPhd("A".equals(rs.getString("URCENO_PRO_TYP_PHD")));
			tmp.setCelkovaCastka(rs.getDouble("CELKOVA_CASTKA"));
			tmp.setMinDni(rs.getInt("MIN_DNI"));
			tmp.setMaxDobaDniTypMgr(rs.getObject("MAX_DOBA_DNI_TYP_MGR") != null ? rs.getInt("MAX_DOBA_DNI_TYP_MGR") : null);
			tmp.setMaxDobaDniOstatniTypy(rs.getObject("MAX_DOBA_DNI_OSTATNI_TYPY") != null ? rs.getInt("MAX_DOBA_DNI_OSTATNI_TYPY") : null);
			tmp.setCastkaProPeriodu(rs.getObject("CASTKA_PRO_PERIODU") != null ? rs.getDouble("CASTKA_PRO_PERIODU") : null);
			tmp.setPeriodaProCastkuPocetDni(rs.getObject("PERIODA_PRO_CASTKU_POCET_DNI") != null ? rs.getInt("PERIODA_PRO_CASTKU_POCET_DNI") : null);			
			tmp.setZaokrouhleniPocetDniPerioda(rs.getString("ZAOKROUHLENI_POCET_DNI_PERIODA"));
			tmp.setZaokrouhleniCastky(rs.getString("ZAOKROUHLENI_CASTKY"));
			tmp.setMena(rs.getString("MENA"));
			tmp.setMaxDobaSeTyka(rs.getString("MAX_DOBA_SE_TYKA"));
			tmp.setPocetPrirazeniURizeni(rs.getInt("POCET_PRIRAZENI_U_RIZENI"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	private class ZonaStatMapper implements RowMapper<ZonaStat> {

		@Override
		public ZonaStat mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Maps one zone-state row; the state name comes from column STAT, the ids read 0 for
			// NULL.
			ZonaStat tmp = new ZonaStat();
			tmp.setMozoidno(rs.getLong("MOZOIDNO"));
			tmp.setStatidno(rs.getLong("STATIDNO"));
			tmp.setStatNazev(rs.getString("STAT"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			return tmp;
		}
	}
	
	private class ZonaMapper implements RowMapper<Zona> {

		@Override
		public Zona mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Each of the eight amounts stays null when its column is NULL; any other value is
			// read as a double.
			Zona tmp = new Zona();
			tmp.setMozoidno(rs.getLong("MOZOIDNO"));			
			tmp.setMozdidno(rs.getLong("MOZDIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setMena(rs.getString("MENA"));
			tmp.setCastkaStudVyjezdStudijni(rs.getObject("CASTKA_STUD_VYJEZD_STUDIJNI") != null ? rs.getDouble("CASTKA_STUD_VYJEZD_STUDIJNI") : null);			
			tmp.setCastkaStudVyjezdPracovni(rs.getObject("CASTKA_STUD_VYJEZD_PRACOVNI") != null ? rs.getDouble("CASTKA_STUD_VYJEZD_PRACOVNI") : null);
			tmp.setCastkaZamVyjezdStudijni(rs.getObject("CASTKA_ZAM_VYJEZD_STUDIJNI") != null ? rs.getDouble("CASTKA_ZAM_VYJEZD_STUDIJNI") : null);
			tmp.setCastkaZamVyjezdPracovni(rs.getObject("CASTKA_ZAM_VYJEZD_PRACOVNI") != null ? rs.getDouble("CASTKA_ZAM_VYJEZD_PRACOVNI") : null);
			
			tmp.setCastkaStudPrijezdStudijni(rs.getObject("CASTKA_STUD_PRIJEZD_STUDIJNI") != null ? rs.getDouble("CASTKA_STUD_PRIJEZD_STUDIJNI") : null);
			tmp.setCastkaStudPrijezdPracovni(rs.getObject("CASTKA_STUD_PRIJEZD_PRACOVNI") != null ? rs.getDouble("CASTKA_STUD_PRIJEZD_PRACOVNI") : null);
			tmp.setCastkaZamPrijezdStudijni(rs.getObject("CASTKA_ZAM_PRIJEZD_STUDIJNI") != null ? rs.getDouble("CASTKA_ZAM_PRIJEZD_STUDIJNI") : null);
			tmp.setCastkaZamPrijezdPracovni(rs.getObject("CASTKA_ZAM_PRIJEZD_PRACOVNI") != null ? rs.getDouble("CASTKA_ZAM_PRIJEZD_PRACOVNI") : null);
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	
	private class DonatorMapper implements RowMapper<Donator> {

		@Override
		public Donator mapRow(ResultSet rs, int rowNum) throws SQLException {
			// STATIDNO stays null through getObject, while POCET_PRIRAZENI_U_ZDROJU is read with
			// getInt and gives 0 for NULL.
			Donator tmp = new Donator();
			tmp.setModoidno(rs.getLong("MODOIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setUliceCislo(rs.getString("ULICE_CISLO"));			
			tmp.setObecNeboCast(rs.getString("OBEC_NEBO_CAST"));
			tmp.setPsc(rs.getString("PSC"));
			tmp.setStatidno(rs.getObject("STATIDNO") != null ? rs.getLong("STATIDNO") : null);
			tmp.setTelefon(rs.getString("TELEFON"));
			tmp.setEmail(rs.getString("EMAIL"));
			tmp.setUrl(rs.getString("URL"));
			tmp.setPocetPrirazeniUZdroju(rs.getInt("POCET_PRIRAZENI_U_ZDROJU"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}


	private class ProgramFinancovaniMapper implements RowMapper<ProgramFinancovani> {

		@Override
		public ProgramFinancovani mapRow(ResultSet rs, int rowNum) throws SQLException {
			// FINANCOVANI and FINANCOVANI_slovne are both copied as the query delivers them; the
			// assignment count gives 0 for NULL.
			ProgramFinancovani tmp = new ProgramFinancovani(); 
			tmp.setMopfidno(rs.getLong("MOPFIDNO"));
			tmp.setFinancovani(rs.getString("FINANCOVANI"));
			tmp.setFinancovaniSlovne(rs.getString("FINANCOVANI_slovne"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setPocetPrirazeniUZdroju(rs.getInt("POCET_PRIRAZENI_U_ZDROJU"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	private class RizeniUrcenoProMapper implements RowMapper<RizeniUrcenoPro> {

		@Override
		public RizeniUrcenoPro mapRow(ResultSet rs, int rowNum) throws SQLException {
			// The three optional ids stay null when NULL, and the text columns are copied as
			// stored.
			RizeniUrcenoPro tmp = new RizeniUrcenoPro();
			tmp.setOridno(rs.getLong("ORIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setProStudenty(rs.getString("PRO_STUDENTY"));
			tmp.setFakulta(rs.getString("FAKULTA"));
			tmp.setPracZkr(rs.getString("PRAC_ZKR"));
			tmp.setTyp(rs.getString("TYP"));
			tmp.setForma(rs.getString("FORMA"));
			
			tmp.setStpridno(rs.getObject("STPRIDNO") == null ? null : rs.getLong("STPRIDNO"));
			tmp.setOboridno(rs.getObject("OBORIDNO") == null ? null : rs.getLong("OBORIDNO"));
			tmp.setKombidno(rs.getObject("KOMBIDNO") == null ? null : rs.getLong("KOMBIDNO"));		
				
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			return tmp;
		}
	}

	private class RizeniSouboryMapper implements RowMapper<RizeniSoubory> {

		@Override
		public RizeniSoubory mapRow(ResultSet rs, int rowNum) throws SQLException {
			// ZISKANO_BODU stays null for NULL, while the three ids read 0 for NULL.
			RizeniSoubory tmp = new RizeniSoubory();
			tmp.setMorsidno(rs.getLong("MORSIDNO"));
			tmp.setMorpidno(rs.getLong("MORPIDNO"));
			tmp.setMopsidno(rs.getLong("MOPSIDNO"));		
			tmp.setZiskanoBodu(rs.getObject("ZISKANO_BODU") == null ? null :rs.getDouble("ZISKANO_BODU"));		
			tmp.setPripominky(rs.getString("PRIPOMINKY"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			return tmp;
		}
	}

	private class RizeniPrihlaskaMapper implements RowMapper<RizeniPrihlaska> {

		@Override
				public RizeniPrihlaska mapRow(ResultSet rs, int rowNum)	throws SQLException {
					// Nullable ids, counts and averages go through getObject, so NULL stays null.
					// Columns read straight with getInt, such as the two counts of missing items,
					// give 0 instead.
					RizeniPrihlaska tmp = new RizeniPrihlaska();
					tmp.setMorpidno(rs.getLong("MORPIDNO"));
					tmp.setMoriidno(rs.getLong("MORIIDNO"));
					tmp.setOsCislo(rs.getString("OS_CISLO"));
					tmp.setOboridno(rs.getObject("OBORIDNO") == null ? null : rs.getLong("OBORIDNO"));
					tmp.setUcitidno(rs.getObject("UCITIDNO") == null ? null : rs.getLong("UCITIDNO"));
					tmp.setStavPrihlasky(rs.getString("STAV_PRIHLASKY"));
					tmp.setRokPlatnosti(rs.getString("ROK_PLATNOSTI"));
					tmp.setSemestr(rs.getString("SEMESTR"));
					tmp.setDatumOd(rs.getTimestamp("DATUM_OD"));
					tmp.setDatumDo(rs.getTimestamp("DATUM_DO"));
					tmp.setSkolaidno(rs.getObject("SKOLAIDNO") == null ? null : rs.getLong("SKOLAIDNO"));
					tmp.setStazFirma(rs.getString("STAZ_FIRMA"));
					tmp.setStazMesto(rs.getString("STAZ_MESTO"));
					tmp.setStazAdresa(rs.getString("STAZ_ADRESA"));
					tmp.setStazStatidno(rs.getObject("STAZ_STATIDNO") == null ? null : rs.getLong("STAZ_STATIDNO"));
					tmp.setPriorita(rs.getObject("PRIORITA") == null ? null : rs.getInt("PRIORITA"));
					tmp.setPocetPrihlasekNaStejneObdobi(rs.getObject("pocet_prihl_na_stejne_obdobi") == null ? null : rs.getInt("pocet_prihl_na_stejne_obdobi"));
					tmp.setZablokovanePriority(rs.getString("zablokovane_priority_s"));

					tmp.setStudentPrijmeniJmeno(rs.getString("student_prijmeni_jmeno"));
					tmp.setStudentFakultaSp(rs.getString("student_fakulta_sp"));
					tmp.setStudentTypSp(rs.getString("student_typ_sp"));
					tmp.setStudentTypSpSlovne(rs.getString("student_typ_studia"));
					tmp.setStudentNazevOboru(rs.getString("student_nazev_oboru"));
					tmp.setStudentZkratkaOboru(rs.getString("student_zkratka_oboru"));
					tmp.setStudentStav(rs.getString("student_stav"));
					tmp.setStudentEmail(rs.getString("student_email"));
					tmp.setStudentEmail2(rs.getString("student_email2"));
					tmp.setStudentTelefon(rs.getString("student_telefon"));
					tmp.setStudentTelefon2(rs.getString("student_telefon2"));
					tmp.setUcitelPrijemniJmeno(rs.getString("ucitel_prijemni_jmeno"));
					tmp.setRealizaceVyjezdu(rs.getString("realizace_vyjezdu"));
					tmp.setRealizaceVyjezduTypStudia(rs.getString("realizace_vyjezdu_typ_studia"));
					tmp.setRealizaceVyjezduFakulta(rs.getString("realizace_vyjezdu_fakulta"));
					tmp.setPoznamkaInterni(rs.getString("poznamka_interni"));
					tmp.setPoznamkaVerejna(rs.getString("poznamka_verejna"));
					tmp.setInformaceZiskanoBodu(rs.getObject("informace_ziskano_bodu") == null ? null : rs.getDouble("informace_ziskano_bodu"));
					tmp.setSouboryZiskanoBodu(rs.getObject("soubory_ziskano_bodu") == null ? null : rs.getDouble("soubory_ziskano_bodu"));
					
					tmp.setCilovaSkolaidno(rs.getObject("CILOVA_SKOLAIDNO") == null ? null : rs.getLong("CILOVA_SKOLAIDNO"));
					tmp.setStudijniPrumer(rs.getObject("studijni_prumer") == null ? null : rs.getDouble("studijni_prumer"));
					// A stored average of -1.0 is treated like NULL and cleared.
					if (tmp.getStudijniPrumer() != null && tmp.getStudijniPrumer() == -1.0) {
						tmp.setStudijniPrumer(null);
					}
					tmp.setPocetDniVyjezduFakticky(rs.getObject("pocet_dni_fakticky") == null ? null : rs.getInt("pocet_dni_fakticky"));
					tmp.setPocetDniVyjezduErasmusVypocet(rs.getObject("pocet_dni_erasmus_vypocet") == null ? null : rs.getInt("pocet_dni_erasmus_vypocet"));
					tmp.setPocetDniPredchozichVyjezduSeStejnyFinancovanimFakticky(rs.getObject("pocet_dni_predch_fakticky") == null ? null : rs.getInt("pocet_dni_predch_fakticky"));
					tmp.setPocetDniPredchozichVyjezduSeStejnyFinancovanimErasmusVypocet(rs.getObject("pocet_dni_predch_erasm_vypocet") == null ? null : rs.getInt("pocet_dni_predch_erasm_vypocet"));
					tmp.setMaximalniPocetDnuVsechVyjezduSeStejnymFinancovanim(rs.getObject("max_doba_vsech_vyjezdu") == null ? null : rs.getInt("max_doba_vsech_vyjezdu"));
					tmp.setPrirazeneFinancovani(rs.getString("prirazeneFinancovani"));
					tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
					tmp.setRizeniUzavrenoOd(rs.getTimestamp("rizeni_uzavreno_od"));
					tmp.setPocetNeposkytnutychPovinnychInformaci(rs.getInt("pocet_neposk_pov_informaci"));
					tmp.setPocetNeposkytnutychPovinnychDokumentu(rs.getInt("pocet_neposk_pov_dokumentu"));
					
					tmp.setOwner(rs.getString("OWNER"));
					tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
					tmp.setUpdator(rs.getString("UPDATOR"));
					tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

					return tmp;
				}
	}
	
	private class RizeniZdrojeMapper implements RowMapper<RizeniZdroj> {

		@Override
		public RizeniZdroj mapRow(ResultSet rs, int rowNum)	throws SQLException {
			// CASTKA_MAX and the four dates stay null for NULL; the three ids read 0 for NULL.
			RizeniZdroj tmp = new RizeniZdroj();
			tmp.setMorzidno(rs.getLong("MORZIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setMozdidno(rs.getLong("MOZDIDNO"));
			tmp.setMena(rs.getString("MENA"));
			tmp.setCastkaMax(rs.getObject("CASTKA_MAX") == null ? null : rs.getDouble("CASTKA_MAX"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
		
			tmp.setRizeniNazev(rs.getString("rizeni_nazev"));
			tmp.setRizeniRokPlatnosti(rs.getString("rizeni_rok_platnosti"));
			tmp.setRizeniSemestr(rs.getString("rizeni_semestr"));
			tmp.setRizeniDatumOd(rs.getObject("rizeni_datum_od") == null ? null : rs.getDate("rizeni_datum_od"));
			tmp.setRizeniDatumDo(rs.getObject("rizeni_datum_do") == null ? null : rs.getDate("rizeni_datum_do"));

			tmp.setZdrojObdobiOd(rs.getObject("zdroj_obdobi_od") == null ? null : rs.getDate("zdroj_obdobi_od"));
			tmp.setZdrojObdobiDo(rs.getObject("zdroj_obdobi_do") == null ? null : rs.getDate("zdroj_obdobi_do"));
		
			return tmp;
		}
	}

	/** Projekce objektu RizeniPozadovaneSoubory z databaze. */
	private class RizeniPozadovaneSouboryMapper implements RowMapper<RizeniPozadovaneSoubory> {

		@Override
		public RizeniPozadovaneSoubory mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// MAXIMUM_BODU stays null for NULL, while the ids read 0 for NULL.
			RizeniPozadovaneSoubory tmp = new RizeniPozadovaneSoubory();
			tmp.setMopsidno(rs.getLong("MOPSIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setTysoidno(rs.getLong("TYSOIDNO"));
			tmp.setPovinnost(rs.getString("POVINNOST"));
			tmp.setMaximumBodu(rs.getObject("MAXIMUM_BODU") == null ? null : rs.getLong("MAXIMUM_BODU"));
			tmp.setPoznamkaVerejna(rs.getString("POZNAMKA_VEREJNA"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
		
			return tmp;
		}
	}

	/** Projekce objektu RizeniPozadovaneInformace z databaze. */
	private class RizeniPozadovaneInformaceMapper implements RowMapper<RizeniPozadovaneInformace> {

		@Override
		public RizeniPozadovaneInformace mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// MAXIMUM_BODU stays null for NULL, as in the file variant above.
			RizeniPozadovaneInformace tmp = new RizeniPozadovaneInformace();
			tmp.setMopiidno(rs.getLong("MOPIIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setMoRizeniTypyInformaci(rs.getString("MO_RIZENI_TYPY_INFORMACI"));
			tmp.setPovinnost(rs.getString("POVINNOST"));
			tmp.setMaximumBodu(rs.getObject("MAXIMUM_BODU") == null ? null : rs.getLong("MAXIMUM_BODU"));
			tmp.setPoznamkaVerejna(rs.getString("POZNAMKA_VEREJNA"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}
	
	/** Projekce objektu RizeniInformace z databaze. */
	private class RizeniInformaceMapper implements RowMapper<RizeniInformace> {

		@Override
		public RizeniInformace mapRow(ResultSet rs, int rowNum)	throws SQLException {
			// ZISKANO_BODU stays null for NULL, while the two ids read 0 for NULL.
			RizeniInformace tmp = new RizeniInformace();
			tmp.setMorpidno(rs.getLong("MORPIDNO"));
			tmp.setMopiidno(rs.getLong("MOPIIDNO"));
			tmp.setOdpoved(rs.getString("ODPOVED"));
			tmp.setZiskanoBodu(rs.getObject("ZISKANO_BODU") == null ? null : rs.getDouble("ZISKANO_BODU"));
			tmp.setPripominky(rs.getString("PRIPOMINKY"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			
			return tmp;
		}
	}
	
	private class RizeniMapper implements RowMapper<Rizeni> {

		@Override
		public Rizeni mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Besides the table columns, each row must carry prihlaska_morpidno, pocet_prihlasek,
			// pocet_stejnych_rizeni and existuji_ewp_data, so every query mapped here has to
			// select them.
			Rizeni tmp = new Rizeni();
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setMosmidno(rs.getObject("MOSMIDNO") == null ? null : rs.getLong("MOSMIDNO"));
			tmp.setSkolaidnoSmlouva(rs.getObject("skolaidno_smlouva") == null ? null : rs.getLong("skolaidno_smlouva"));
			tmp.setSkolaidno(rs.getObject("SKOLAIDNO") == null ? null : rs.getLong("SKOLAIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setRokPlatnosti(rs.getString("ROK_PLATNOSTI"));
			tmp.setSemestr(rs.getString("SEMESTR"));
			tmp.setDatumOd(rs.getTimestamp("DATUM_OD"));
			tmp.setDatumDo(rs.getTimestamp("DATUM_DO"));
			tmp.setUzavrenoOd(rs.getTimestamp("UZAVRENO_OD"));
			tmp.setMaxPocetZadatelu(rs.getObject("MAX_POCET_ZADATELU") == null ? null : rs.getLong("MAX_POCET_ZADATELU"));
			tmp.setPopisPodminek(rs.getString("POPIS_PODMINEK"));
			tmp.setUrcenoProStudenty(rs.getString("URCENO_PRO_STUDENTY"));
			tmp.setUrcenoProZam(rs.getString("URCENO_PRO_ZAM"));
			tmp.setUrcenoProStudijniStaz(rs.getString("URCENO_PRO_STUDIJNI_STAZ"));
			tmp.setUrcenoProPracovniStaz(rs.getString("URCENO_PRO_PRACOVNI_STAZ"));
			tmp.setFakultaPristup(rs.getString("FAKULTA_PRISTUP"));
			tmp.setMusiOdpovidatSmlouve(rs.getString("MUSI_ODPOVIDAT_SMLOUVE"));
			
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			
			
			tmp.setPrihlaskaMorpidno(rs.getObject("prihlaska_morpidno") == null ? null : rs.getLong("prihlaska_morpidno"));
			tmp.setPocetPrihlasek(rs.getInt("pocet_prihlasek"));
			tmp.setPocetStejnychRizeni(rs.getInt("pocet_stejnych_rizeni"));
			tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
			return tmp;
		}
	}


/** Projekce objektu SmlouvaPracoviste z databaze. */
	private class SmlouvaPracovisteMapper implements RowMapper<SmlouvaPracoviste> {

		@Override
		public SmlouvaPracoviste mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// Maps every column read by existsPracoviste and findPracovisteId; existuji_ewp_data
			// must be present in every query that uses this mapper.
			SmlouvaPracoviste tmp = new SmlouvaPracoviste();
			tmp.setMospidno(rs.getLong("MOSPIDNO"));
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setDomaciPracZkr(rs.getString("DOMACI_PRAC_ZKR"));
			tmp.setCiziPracoviste(rs.getString("CIZI_PRACOVISTE"));
			tmp.setCiziPracId(rs.getString("CIZI_PRAC_ID"));
			tmp.setOblastStudia(rs.getString("OBLAST_STUDIA"));
			tmp.setDomaciKoordinatorUcitidno(rs.getObject("DOMACI_KOORDINATOR_UCITIDNO") == null ? null : rs.getLong("DOMACI_KOORDINATOR_UCITIDNO"));
			tmp.setDomaciKoordinatorJmeno(rs.getString("DOMACI_KOORDINATOR_JMENO"));
			tmp.setCiziKoordinator(rs.getString("CIZI_KOORDINATOR"));
			tmp.setUliceCislo(rs.getString("ULICE_CISLO"));
			tmp.setObecNeboCast(rs.getString("OBEC_NEBO_CAST"));
			tmp.setPsc(rs.getString("PSC"));
			tmp.setStatidno(rs.getObject("STATIDNO") == null ? null : rs.getLong("STATIDNO"));
			tmp.setTelefon(rs.getString("TELEFON"));
			tmp.setEmail(rs.getString("EMAIL"));
			tmp.setPristupKeSmlouve(rs.getString("PRISTUP_KE_SMLOUVE"));

			tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/** Projekce objektu SmlouvaObsah z databaze. */
	private class SmlouvaObsahMapper implements RowMapper<SmlouvaObsah> {

		@Override
		public SmlouvaObsah mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// TYP_STUDIA is split on commas without trimming, e.g. "7,0" gives ["7", "0"]. The
			// list from Arrays.asList has a fixed size, so callers may replace it but not add to
			// it.
			SmlouvaObsah tmp = new SmlouvaObsah();
			tmp.setMosoidno(rs.getLong("MOSOIDNO"));
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setNaStraneDomaci(rs.getString("NA_STRANE_DOMACI"));
			tmp.setTykaSeStudentu(rs.getString("TYKA_SE_STUDENTU"));
			if (!HelperFunctions.isEmpty(rs.getString("TYP_STUDIA"))) {
				tmp.setTypStudia(Arrays.asList(rs.getString("TYP_STUDIA").split(",")));
			} else {
				// nastaveni hodnoty na prazdny seznam, nebude null
				tmp.setTypStudia(new ArrayList<String>());
			}
			tmp.setPocetOsobStudijniStaz(rs.getObject("POCET_OSOB_STUDIJNI_STAZ") == null ? null : rs.getLong("POCET_OSOB_STUDIJNI_STAZ"));
			tmp.setPocetDniStudijniStaz(rs.getObject("POCET_DNI_STUDIJNI_STAZ") == null ? null : rs.getLong("POCET_DNI_STUDIJNI_STAZ"));
			tmp.setPocetMesicuStudijniStaz(rs.getObject("POCET_MESICU_STUDIJNI_STAZ") == null ? null : rs.getDouble("POCET_MESICU_STUDIJNI_STAZ"));
			tmp.setPocetOsobPracovniStaz(rs.getObject("POCET_OSOB_PRACOVNI_STAZ") == null ? null : rs.getLong("POCET_OSOB_PRACOVNI_STAZ"));
			tmp.setPocetDniPracovniStaz(rs.getObject("POCET_DNI_PRACOVNI_STAZ") == null ? null : rs.getLong("POCET_DNI_PRACOVNI_STAZ"));
			tmp.setPocetMesicuPracovniStaz(rs.getObject("POCET_MESICU_PRACOVNI_STAZ") == null ? null : rs.getDouble("POCET_MESICU_PRACOVNI_STAZ"));
			// Only "A" in SMISENA means true; NULL or any other value gives false.
			tmp.setSmisenaMobilita("A".equals(rs.getString("SMISENA")));
			tmp.setAkadRokOd(rs.getString("AKAD_ROK_OD"));
			tmp.setAkadRokDo(rs.getString("AKAD_ROK_DO"));
			tmp.setDalsiInformace(rs.getString("DALSI_INFORMACE"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/** Projekce objektu SmlouvaObsahKodIsced z databaze. */
	private class SmlouvaObsahKodIscedMapper implements RowMapper<SmlouvaObsahKodIsced> {

		@Override
		public SmlouvaObsahKodIsced mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			SmlouvaObsahKodIsced tmp = new SmlouvaObsahKodIsced();
			tmp.setMoskidno(rs.getLong("MOSKIDNO"));
			tmp.setMosoidno(rs.getLong("MOSOIDNO"));
			tmp.setKodIsced(rs.getString("KOD_ISCED"));
			// JE_ISCED_KOD_POUZIT_U_PR_OB has three values: NULL stays null, "A" gives true, and
			// anything else gives false.
			tmp.setJeIscedKodPouzitUDomacihoProramuNeboOboru(rs.getObject("JE_ISCED_KOD_POUZIT_U_PR_OB") == null ? null : "A".equals(rs.getString("JE_ISCED_KOD_POUZIT_U_PR_OB")));
			tmp.setMusiOdpovidatIsced(rs.getString("MUSI_ODPOVIDAT_ISCED"));
			tmp.setKodIscedVysvetleniEn(rs.getString("KOD_ISCED_VYSVETLENI_AN"));
			
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	private class SmlouvaObsahJazykMapper implements RowMapper<SmlouvaObsahJazyk> {
		@Override
		public SmlouvaObsahJazyk mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Uses the same three-valued flag as the ISCED mapper. KOD_ISCED is null for a
			// language row stored without a subject area.
			SmlouvaObsahJazyk tmp = new SmlouvaObsahJazyk();

			tmp.setMosjidno(rs.getLong("MOSJIDNO"));
			tmp.setMosoidno(rs.getLong("MOSOIDNO"));

			tmp.setJazyk(rs.getString("JAZYK"));
			tmp.setUroven(rs.getString("UROVEN"));

			tmp.setKodIsced(rs.getString("KOD_ISCED"));
			tmp.setJeIscedKodPouzitUDomacihoProramuNeboOboru(
				rs.getObject("JE_ISCED_KOD_POUZIT_U_PR_OB") == null ? null :
					"A".equals(rs.getString("JE_ISCED_KOD_POUZIT_U_PR_OB")));
			tmp.setKodIscedVysvetleniEn(rs.getString("KOD_ISCED_VYSVETLENI_AN"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	private class SmlouvaInformaceMapper implements RowMapper<SmlouvaInformace> {
		@Override
		public SmlouvaInformace mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Home and foreign contact fields are copied as stored, keyed by contract id and
			// information type.
			SmlouvaInformace tmp = new SmlouvaInformace();

			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setMoSmlouvyTypyInformaci(rs.getString("MO_SMLOUVY_TYPY_INFORMACI"));
			tmp.setDomaciUrl(rs.getString("DOMACI_URL"));
			tmp.setDomaciEmail(rs.getString("DOMACI_EMAIL"));
			tmp.setDomaciTelefon(rs.getString("DOMACI_TELEFON"));
			tmp.setDomaciPoznamka(rs.getString("DOMACI_POZNAMKA"));
			tmp.setCiziUrl(rs.getString("CIZI_URL"));
			tmp.setCiziEmail(rs.getString("CIZI_EMAIL"));
			tmp.setCiziTelefon(rs.getString("CIZI_TELEFON"));
			tmp.setCiziPoznamka(rs.getString("CIZI_POZNAMKA"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	private class SmlouvaSouborMapper implements RowMapper<SmlouvaSoubor> {
		@Override
		public SmlouvaSoubor mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Only file metadata is mapped; the blob itself is read by
			// souborUSmlouvyKeStazeniMapper.
			SmlouvaSoubor tmp = new SmlouvaSoubor();

			tmp.setMossidno(rs.getLong("MOSSIDNO"));
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setNazevSouboru(rs.getString("NAZEV_SOUBORU"));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	/**
	 * A single instance serves every call, and it keeps no state between rows.
	 */
	private RowMapper<SouborKeStazeniBean> souborUSmlouvyKeStazeniMapper = new RowMapper<SouborKeStazeniBean>() {
		@Override
		public SouborKeStazeniBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			SouborKeStazeniBean result = new SouborKeStazeniBean();

			// A NULL blob leaves the size and the stream unset, and only the file name is filled.
			Blob blob = rs.getBlob("SOUBOR");
			if (blob != null) {
				result.setSouborVelikostVBytech(blob.length());
				try {
					// The blob stream is handed to a DeferrableFile, and the bean receives that
					// file's own stream. An IOException there is rethrown as SQLException so
					// Spring handles it like other database errors.
					DeferrableFile insertedFile =
							new DeferrableFile(10485760, blob.getBinaryStream());
					result.setSoubor(insertedFile.getInputStream());
				} catch (IOException e) {
					throw new SQLException("IO exception reading blob", e);
				}
			}

			result.setNazevSouboru(rs.getString("NAZEV_SOUBORU"));

			return result;
		}
	};

	private class SmlouvaMapper implements RowMapper<Smlouva> {
		@Override
		public Smlouva mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Several numbers are read with getLong or getInt directly, such as CIZI_SKOLAIDNO and
			// the semester bounds, so NULL arrives as 0. The coordinator, signer and approver ids
			// use getObject to keep null.
			Smlouva tmp = new Smlouva();
			tmp.setMosmidno(rs.getLong("MOSMIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setCiziSkolaidno(rs.getLong("CIZI_SKOLAIDNO"));
			tmp.setKodIsced(rs.getString("KOD_ISCED"));
			tmp.setJeIscedKodPouzitUDomacihoProramuNeboOboru(
				rs.getObject("JE_ISCED_KOD_POUZIT_U_PR_OB") == null ? null :
					"A".equals(rs.getString("JE_ISCED_KOD_POUZIT_U_PR_OB")));
			tmp.setCiziKodIsced(rs.getString("CIZI_KOD_ISCED"));

			tmp.setDomaciUrl(rs.getString("DOMACI_URL"));
			tmp.setDomaciKoordinatorUcitidno(rs.getObject("DOMACI_KOORDINATOR_UCITIDNO") == null ? null
					: rs.getLong("DOMACI_KOORDINATOR_UCITIDNO"));
			tmp.setDomaciKoordinatorJmeno(rs.getString("DOMACI_KOORDINATOR_JMENO"));
			tmp.setDomaciKoordinatorPracZkr(rs.getString("DOMACI_KOORDINATOR_PRAC_ZKR"));
			tmp.setDomaciKoordinatorFunkce(rs.getString("DOMACI_KOORDINATOR_FUNKCE"));
			tmp.setDomaciKoordinatorEmail(rs.getString("DOMACI_KOORDINATOR_EMAIL"));
			tmp.setDomaciKoordinatorTelefon(rs.getString("DOMACI_KOORDINATOR_TELEFON"));
			tmp.setDomaciKoordinatorPrijezduUcitidno(rs.getObject("DOMACI_KOORDINATOR_PR_UCITIDNO") == null ? null
					: rs.getLong("DOMACI_KOORDINATOR_PR_UCITIDNO"));
			tmp.setDomaciKoordinatorPrijezduJmeno(rs.getString("DOMACI_KOORDINATOR_PR_JMENO"));
			tmp.setDomaciKoordinatorPrijezduPracZkr(rs.getString("DOMACI_KOORDINATOR_PR_PRAC_ZKR"));
			tmp.setDomaciKoordinatorPrijezduFunkce(rs.getString("DOMACI_KOORDINATOR_PR_FUNKCE"));
			tmp.setDomaciKoordinatorPrijezduEmail(rs.getString("DOMACI_KOORDINATOR_PR_EMAIL"));
			tmp.setDomaciKoordinatorPrijezduTelefon(rs.getString("DOMACI_KOORDINATOR_PR_TELEFON"));
			tmp.setDomaciJazykHlavni(rs.getString("DOMACI_JAZYK_HLAVNI"));
			tmp.setDomaciJazykVedlejsi(rs.getString("DOMACI_JAZYK_VEDLEJSI"));
			tmp.setDomaciJazykUrovenStudent(rs.getString("DOMACI_JAZYK_UROVEN_STUDENT"));
			tmp.setDomaciJazykUrovenZam(rs.getString("DOMACI_JAZYK_UROVEN_ZAM"));
			tmp.setDomaciZsOd(rs.getLong("DOMACI_ZS_OD"));
			tmp.setDomaciZsDo(rs.getLong("DOMACI_ZS_DO"));
			tmp.setDomaciLsOd(rs.getLong("DOMACI_LS_OD"));
			tmp.setDomaciLsDo(rs.getLong("DOMACI_LS_DO"));
			tmp.setDomaciPodpisUcitidno(rs.getObject("DOMACI_PODPIS_UCITIDNO") == null ? null
					: rs.getLong("DOMACI_PODPIS_UCITIDNO"));
			tmp.setDomaciPodpisJmeno(rs.getString("DOMACI_PODPIS_JMENO"));
			tmp.setDomaciPodpisFunkce(rs.getString("DOMACI_PODPIS_FUNKCE"));
			tmp.setDomaciPodpisDatum(rs.getTimestamp("DOMACI_PODPIS_DATUM"));
			tmp.setCiziUrl(rs.getString("CIZI_URL"));
			tmp.setCiziKoordinatorJmeno(rs.getString("CIZI_KOORDINATOR_JMENO"));
			tmp.setCiziKoordinatorPracoviste(rs.getString("CIZI_KOORDINATOR_PRACOVISTE"));
			tmp.setCiziKoordinatorFunkce(rs.getString("CIZI_KOORDINATOR_FUNKCE"));
			tmp.setCiziKoordinatorEmail(rs.getString("CIZI_KOORDINATOR_EMAIL"));
			tmp.setCiziKoordinatorTelefon(rs.getString("CIZI_KOORDINATOR_TELEFON"));
			tmp.setCiziJazykHlavni(rs.getString("CIZI_JAZYK_HLAVNI"));
			tmp.setCiziJazykVedlejsi(rs.getString("CIZI_JAZYK_VEDLEJSI"));
			tmp.setCiziJazykUrovenStudent(rs.getString("CIZI_JAZYK_UROVEN_STUDENT"));
			tmp.setCiziJazykUrovenZam(rs.getString("CIZI_JAZYK_UROVEN_ZAM"));
			tmp.setCiziZsOd(rs.getLong("CIZI_ZS_OD"));
			tmp.setCiziZsDo(rs.getLong("CIZI_ZS_DO"));
			tmp.setCiziLsOd(rs.getLong("CIZI_LS_OD"));
			tmp.setCiziLsDo(rs.getLong("CIZI_LS_DO"));
			tmp.setCiziPodpisJmeno(rs.getString("CIZI_PODPIS_JMENO"));
			tmp.setCiziPodpisFunkce(rs.getString("CIZI_PODPIS_FUNKCE"));
			tmp.setCiziPodpisDatum(rs.getTimestamp("CIZI_PODPIS_DATUM"));

			tmp.setDatumExpiraceSmlouvy(rs.getTimestamp("DATUM_EXPIRACE_SMLOUVY"));

			// virtualni sloupce
			tmp.setCiziSkolaNazev(rs.getString("cizi_skola_nazev"));
			tmp.setCiziSkolaZkratka(rs.getString("cizi_skola_zkratka"));
			tmp.setCiziSkolaMesto(rs.getString("cizi_skola_mesto"));
			tmp.setCiziSkolaStatNazev(rs.getString("cizi_skola_stat_nazev"));
			tmp.setDomaciPracovisteZkratky(rs.getString("domaci_pracoviste_zkratky"));
			tmp.setDomaciKodyIsced(rs.getString("domaci_kody_isced"));

			tmp.setPocetPrirazeniURizeni(rs.getInt("pocet_prirazeni_u_rizeni"));

			tmp.setUcitidnoSchvaleniSmlouvy(rs.getObject("UCITIDNO_SCHVALENI_SMLOUVY") == null ? null
					: rs.getLong("UCITIDNO_SCHVALENI_SMLOUVY"));

			// One Calendar in the default time zone serves all date columns below. Each date is
			// reduced to its day of month and its month, and the year is dropped. Calendar months
			// count from 0, hence the +1: 15 March gives day 15 and month 3.
			Calendar cal = Calendar.getInstance();

			Date pomDate = rs.getDate("CIZI_NOMINACE_ZS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceZsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziNominaceZsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_NOMINACE_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziNominaceZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_NOMINACE_LS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceLsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziNominaceLsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_NOMINACE_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziNominaceLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziNominaceLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			pomDate = rs.getDate("DOMACI_NOMINACE_ZS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceZsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceZsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("DOMACI_NOMINACE_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			pomDate = rs.getDate("DOMACI_NOMINACE_LS_OD");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceLsOdDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceLsOdMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("DOMACI_NOMINACE_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciNominaceLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciNominaceLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			// The foreign and home application dates keep only the end dates, in the same
			// day-and-month form.
			pomDate = rs.getDate("CIZI_PRIHLASKA_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziPrihlaskaZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziPrihlaskaZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("CIZI_PRIHLASKA_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setCiziPrihlaskaLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setCiziPrihlaskaLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}


			pomDate = rs.getDate("DOMACI_PRIHLASKA_ZS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciPrihlaskaZsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciPrihlaskaZsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			pomDate = rs.getDate("DOMACI_PRIHLASKA_LS_DO");
			if (pomDate != null) {
				cal.setTime(pomDate);
				tmp.setDomaciPrihlaskaLsDoDen((byte)cal.get(Calendar.DAY_OF_MONTH));
				tmp.setDomaciPrihlaskaLsDoMesic((byte)(cal.get(Calendar.MONTH)+1));
			}

			// The week counts read as 0 when NULL.
			tmp.setDomaciTydnuNaRozhodnuti(rs.getInt("DOMACI_TYDNU_NA_ROZHODNUTI"));
			tmp.setDomaciTydnuNaZverejneniToR(rs.getInt("DOMACI_TYDNU_NA_ZVEREJNENI_TOR"));
			tmp.setCiziTydnuNaRozhodnuti(rs.getInt("CIZI_TYDNU_NA_ROZHODNUTI"));
			tmp.setCiziTydnuNaZverejneniToR(rs.getInt("CIZI_TYDNU_NA_ZVEREJNENI_TOR"));

			tmp.setAkadRokOd(rs.getString("AKAD_ROK_OD"));
			tmp.setAkadRokDo(rs.getString("AKAD_ROK_DO"));
			// Here and below, each boolean is true only for the exact value "A"; NULL or any other
			// value gives false.
			tmp.setSmlouvaProEWP("A".equals(rs.getString("PRO_EWP")));
			tmp.setIiaPresEWP("A".equals(rs.getString("IIA_PRES_EWP")));

			tmp.setHodnoceniSkoly(rs.getString("HODNOCENI_SKOLY"));
			tmp.setHodnoceniSkoly2(rs.getString("HODNOCENI_SKOLY2"));
			tmp.setHodnoceniInstituce(rs.getString("HODNOCENI_INSTITUCE"));

			tmp.setMopfidno(rs.getObject("MOPFIDNO") == null ? null
					: rs.getLong("MOPFIDNO"));
			tmp.setProgramFinancovaniNazev(rs.getString("program_financovani_nazev"));


			tmp.setPoznamkaVerejna(rs.getString("POZNAMKA_VEREJNA"));
			tmp.setPoznamkaInterni(rs.getString("POZNAMKA_INTERNI"));
			tmp.setDomaciGarant(rs.getString("DOMACI_GARANT"));
			tmp.setCiziGarant(rs.getString("CIZI_GARANT"));
			tmp.setDatumUzavreniSmlouvy(rs.getTimestamp("DATUM_UZAVRENI_SMLOUVY"));

			tmp.setZalozenoDomaciStranou("A".equals(rs.getString("ZALOZENO_DOMACI_STRANOU")));
			tmp.setDomaciSchvaleniDatum(rs.getTimestamp("DOMACI_SCHVALENI_DATUM"));
			
			tmp.setLzeProvestSchvaleni("A".equals(rs.getString("lze_provest_schvaleni")));
			tmp.setNutnoNoveSchvalit("A".equals(rs.getString("nutno_nove_schvalit")));

			tmp.setPodepsanoCiziStranou("A".equals(rs.getString("podepsano_cizi_stranou")));
			tmp.setPodepsanoDomaciStranou("A".equals(rs.getString("podepsano_domaci_stranou")));

			tmp.setDatumUlozeniEWP(rs.getTimestamp("DATUM_ULOZENI_EWP"));
			tmp.setDatumEditaceEWP(rs.getTimestamp("DATUM_EDITACE_EWP"));

			tmp.setCiziIiaId(rs.getString("CIZI_IIA_ID"));


			String kodyIscedVJsonOdSmlouvy = rs.getString("isced_kody_v_smlouva_json");
			if (!HelperFunctions.isEmpty(kodyIscedVJsonOdSmlouvy)) {
				// smazat duplicity
				String[] kodyIscedVJsonOdSmlouvyArray = kodyIscedVJsonOdSmlouvy.split(",");
				// udelam mapu a kazdy isced tam vlozim jako klic i hodnotu, tim vyresim duplicity
				Map<String, String> pom = new HashMap<>();
				for (String kodIsced : kodyIscedVJsonOdSmlouvyArray) {
					pom.put(kodIsced, kodIsced);
				}
				// HashMap order is not kept, so "A,B,A" becomes "A, B" or "B, A". Codes are not
				// trimmed, so "A" and " A" stay separate entries. A NULL or empty column leaves
				// the field unset.
				kodyIscedVJsonOdSmlouvy = String.join(", ", pom.values());
				tmp.setKodyIscedVJsonOdSmlouvy(kodyIscedVJsonOdSmlouvy);
			}

			tmp.setDatumDomacihoOznaceniSmazano(rs.getTimestamp("DOMACI_SMAZANO_EWP"));
			tmp.setDatumCizihoOznaceniSmazano(rs.getTimestamp("CIZI_SMAZANO_EWP"));

			tmp.setExistujiEWPData(rs.getString("existuji_ewp_data"));
			
			tmp.setObsahujeJenCtyrmistneIscedProEWPKomunikaci("A".equals(rs.getString("obsahuje_jen_ctyrmistne_isced")));

			tmp.setRevertVyzadanyProtistranou("A".equals(rs.getString("revert_vyzadany_protistranou")));
			tmp.setLzeRevertovatNami("A".equals(rs.getString("lze_revertovat_nami")));
			
			tmp.setAlesponJednouOboustrannePodepsana("A".equals(rs.getString("alespon_jednou_oboustr_podeps")));

			tmp.setPlatnostUkoncenaNami("A".equals(rs.getString("platnost_ukoncena_nami")));
			tmp.setPlatnostUkoncenaProtistranou("A".equals(rs.getString("platnost_ukoncena_protistranou")));

			tmp.setWritePristupKeSmlouve("A".equals(rs.getString("write_pristup_ke_smlouve")));

			tmp.setPocetPodminekBezPovinnehoJazyka(rs.getInt("poc_podm_bez_pov_jaz"));

			tmp.setExistujeEWPJson("A".equals(rs.getString("existujeEWPJson")));

			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));

			return tmp;
		}
	}

	private class ZaznamStatistikaMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// Reads four st_ and four sd_ counts for offsets 0 to 3, each 0 when NULL, plus the
			// faculty, study type and internship type.
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studia"));
			result.setTypStaze(rs.getString("typ_staze"));
			result.setStRokMinus0(rs.getInt("st_rok_minus_0"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			result.setSdRokMinus0(rs.getInt("sd_rok_minus_0"));
			result.setSdRokMinus1(rs.getInt("sd_rok_minus_1"));
			result.setSdRokMinus2(rs.getInt("sd_rok_minus_2"));
			result.setSdRokMinus3(rs.getInt("sd_rok_minus_3"));
			return result;
		}
	};

	private class VyjezdDetailMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// Holds the same counts as the summary mapper plus the person columns. The dates are
			// kept as the strings the query returns, from vyjezd_od and vyjezd_do.
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studia"));
			result.setTypStaze(rs.getString("typ_staze"));
			result.setStudent(rs.getString("student"));
			result.setOsoba(rs.getString("osoba"));
			result.setStRokMinus0(rs.getInt("st_rok_minus_0"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			result.setSdRokMinus0(rs.getInt("sd_rok_minus_0"));
			result.setSdRokMinus1(rs.getInt("sd_rok_minus_1"));
			result.setSdRokMinus2(rs.getInt("sd_rok_minus_2"));
			result.setSdRokMinus3(rs.getInt("sd_rok_minus_3"));
			result.setDatumOd(rs.getString("vyjezd_od"));
			result.setDatumDo(rs.getString("vyjezd_do"));
			return result;
		}
	};

	private class PrijezdDetailMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// The same layout as VyjezdDetailMapper except for the date columns, which come from
			// studium_od and studium_do.
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studia"));
			result.setTypStaze(rs.getString("typ_staze"));
			result.setStudent(rs.getString("student"));
			result.setOsoba(rs.getString("osoba"));
			result.setStRokMinus0(rs.getInt("st_rok_minus_0"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			result.setSdRokMinus0(rs.getInt("sd_rok_minus_0"));
			result.setSdRokMinus1(rs.getInt("sd_rok_minus_1"));
			result.setSdRokMinus2(rs.getInt("sd_rok_minus_2"));
			result.setSdRokMinus3(rs.getInt("sd_rok_minus_3"));
			result.setDatumOd(rs.getString("studium_od"));
			result.setDatumDo(rs.getString("studium_do"));
			return result;
		}
	}

	private class CizinciDetailMapper implements RowMapper<MobilityZaznam> {

		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			// typ_oboru fills the study-type field, and only the current year and offsets 1 to 3
			// are read, the current one from st_rok.
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_oboru"));
			result.setStudent(rs.getString("student"));
			result.setOsoba(rs.getString("osoba"));
			// A SQLException while reading obcanstvi, such as when the query does not return that
			// column, is swallowed and leaves citizenship unset. This lets one mapper serve
			// queries with and without it.
			try {
				result.setObcanstvi(rs.getString("obcanstvi"));
			} catch (SQLException e) {
			}
			result.setDatumOd(rs.getString("studium_od"));
			result.setDatumDo(rs.getString("studium_do"));
			result.setStRokMinus0(rs.getInt("st_rok"));
			result.setPreruseni(rs.getString("preruseni"));
			// An empty interruption value is shown as "-".
			if (HelperFunctions.isEmpty(result.getPreruseni())) {
				result.setPreruseni("-");
			}
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			return result;
		}
	}

	/**
	 * Tato metoda uprací searchBean pro účely zobrazování statistik cizinců,
	 * což spočívá v tom, že se v případě nastaveného nějakého jiného parametru
	 * rokMinus než „Aktuální“ tento parametr o jeden sníží.
	 */
	private MobilitySearchBean upravSearchBeanProCizince(
			MobilitySearchBean searchBean) {
		// Changes go to a new bean built from searchBean, while the early returns hand back the
		// original object. Example: "2" becomes "1", "1" becomes "0", and "0" becomes "%"; "%" or
		// a non-number such as "x" leaves the bean as given.
		MobilitySearchBean newSearchBean = new MobilitySearchBean(searchBean);
		String rokMinus = searchBean.getRokMinus();
		if ("%".equals(rokMinus)) {
			return searchBean;
		}
		int rokMinusInt;
		try {
			rokMinusInt = Integer.parseInt(rokMinus);
		} catch (NumberFormatException e) {
			// nastala nějaká chyba, nebudeme měnit nastavený searchBean
			return searchBean;
		}
		rokMinusInt--;
		if (rokMinusInt == -1) {
			newSearchBean.setRokMinus("%");
		} else {
			newSearchBean.setRokMinus("" + rokMinusInt);
		}
		return newSearchBean;
	}

	/**
	 * Tato metoda upraví searchBean pro účely zobrazování statistik výjezdů a
	 * příjezdů, což spočívá v tom, že pokud je nastaven rokMinus na 4, musí být
	 * nastaven na „Aktuální“. Pokud je rokMinus nastavený na něco jiného než 4,
	 * případně může být nastaven na „Aktuální“, je v pořádku.
	 */
	private MobilitySearchBean upravSearchBeanProVyjezdyPrijezdy(
			MobilitySearchBean searchBean) {
		// Unlike the cizinci variant, the caller's bean is changed in place. "4" becomes "%",
		// while "0" to "3", "%" and non-numbers are returned untouched.
		String rokMinus = searchBean.getRokMinus();
		if ("%".equals(rokMinus)) {
			return searchBean;
		}
		int rokMinusInt;
		try {
			rokMinusInt = Integer.parseInt(rokMinus);
		} catch (NumberFormatException e) {
			// nastala nějaká chyba, nebudeme měnit nastavený searchBean
			return searchBean;
		}
		if (rokMinusInt == 4) {
			searchBean.setRokMinus("%");
		}
		return searchBean;
	}

}
