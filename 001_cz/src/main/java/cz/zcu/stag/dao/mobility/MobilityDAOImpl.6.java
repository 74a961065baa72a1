package cz.zcu.stag.dao.mobility;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {

	/**
	 * These statements are public, non-final statics that this class never assigns; each method
	 * uses whatever text they hold when it runs.
	 */
	public static String SQL_INSERT_ZONA_STAT;
	
	public static String SQL_UPDATE_ZONA_STAT;
	
	public static String SQL_DELETE_ZONA_STAT;
	
	public static String SQL_SELECT_ZONA_STATY;

	@Override
	public List<ZonaStat> selectZonaStaty(long mozoidno) {
		Map<String,Object> params = new HashMap<>(1);
		params.put("mozoidno", mozoidno);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_ZONA_STATY, params, new ZonaStatMapper());
	}

	@Override
	public int deleteZonaStat(long mozoidno, long statidno) {
		// Positional parameters: the statement must take mozoidno before statidno.
		return getProxyJdbcTemplate().update(SQL_DELETE_ZONA_STAT, mozoidno, statidno);
	}

	@Override
	public void insertZonaStat(ZonaStat zona) {
		// Named parameters in SQL_INSERT_ZONA_STAT must match ZonaStat property names.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ZONA_STAT, new BeanPropertySqlParameterSource(zona));		
	}

	@Override
	public int updateZonaStat(ZonaStat zona) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_ZONA_STAT, new BeanPropertySqlParameterSource(zona));
	}
	
	public static String SQL_INSERT_ZDROJ;
	
	public static String SQL_UPDATE_ZDROJ;

	public static String SQL_DELETE_ZDROJ;

	public static String SQL_SELECT_ZDROJE;
			
	@Override
	public Zdroj selectZdroj(long mozdidno) {
		ZdrojSearchBean filtr = new ZdrojSearchBean();
		filtr.setMozdidno(mozdidno);
		List<Zdroj> zdrojList = selectZdroje(filtr);
		// Exactly one row is required; zero rows or several matches both yield null rather than an
		// exception.
		if(zdrojList != null && zdrojList.size() == 1) {
			return zdrojList.get(0);
		}
		return null;
	}

	@Override
	public List<Zdroj> selectZdroje(ZdrojSearchBean filtr) {
		final boolean jeZadanKonkretniZdroj = filtr.getMozdidno() != null;
		// The flags are positional and must stay in the same order as the conditional blocks in
		// SQL_SELECT_ZDROJE, with the specific-id flag first; a swapped or missing entry enables
		// the wrong filter.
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
		KeyHolder keyHolder = new GeneratedKeyHolder();
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_ZDROJ,
				new BeanPropertySqlParameterSource(zdroj), keyHolder, new String[] { "MOZDIDNO" });
		// The generated MOZDIDNO is written back into the bean so the caller can keep using it.
		// Only that one key column is requested, which keeps the key holder to a single value so
		// getKey() can be called.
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
		// Arguments are positional and must match the procedure's parameter order: original id,
		// then donor, programme, period from, period to, Czech name, English name.
		return getProxyJdbcTemplate().update("{ call install2.PR_ZKOPIRUJ_MO_ZDROJE(?,?,?,?,?,?,?) }",
				mozdidnoOriginal, modoidnoNew, mopfidnoNew, obdobiOdNew, obdobiDoNew, nazevCsNew, nazevEnNew);
	}
	
	@Override
	public void provedPodpisUSmlouvy(String podpisCeho, long mosmidno) {
		String sql = null;
		
		// Only this one value is recognised; any other value, including null, does nothing and
		// reports nothing.
		if("DOMACI_SCHVALENI_DATUM".equals(podpisCeho)) {
			// Stamps the approval time and, in the same statement, copies the current JSON and XML
			// agreement content into the signed columns, so the stored signed version matches what
			// was approved.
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
			Zdroj tmp = new Zdroj();
			tmp.setMozdidno(rs.getLong("MOZDIDNO"));
			// getLong turns a NULL donor or programme id into 0, and that 0 is what the follow-up
			// lookups receive.
			tmp.setModoidno(rs.getLong("MODOIDNO"));
			tmp.setMopfidno(rs.getLong("MOPFIDNO"));
			tmp.setNazevCs(rs.getString("CZ_NAZEV"));
			tmp.setNazevEn(rs.getString("AN_NAZEV"));
			tmp.setObdobiOd(rs.getDate("OBDOBI_OD"));
			tmp.setObdobiDo(rs.getDate("OBDOBI_DO"));
			// Flags are stored as "A"; any other value, including NULL, maps to false.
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
			// Read directly, so a NULL amount or day count becomes 0 and cannot be told apart from
			// a real zero.
			tmp.setCelkovaCastka(rs.getDouble("CELKOVA_CASTKA"));
			tmp.setMinDni(rs.getInt("MIN_DNI"));
			// getObject is checked first because getInt returns 0 for NULL; here NULL must stay
			// null.
			tmp.setMaxDobaDniTypMgr(rs.getObject("MAX_DOBA_DNI_TYP_MGR") != null ? rs.getInt("MAX_DOBA_DNI_TYP_MGR") : null);
			tmp.setMaxDobaDniOstatniTypy(rs.getObject("MAX_DOBA_DNI_OSTATNI_TYPY") != null ? rs.getInt("MAX_DOBA_DNI_OSTATNI_TYPY") : null);
			tmp.setCastkaProPeriodu(rs.getObject("CASTKA_PRO_PERIODU") != null ? rs.getDouble("CASTKA_PRO_PERIODU") : null);
			tmp.setPeriodaProCastkuPocetDni(rs.getObject("PERIODA_PRO_CASTKU_POCET_DNI") != null ? rs.getInt("PERIODA_PRO_CASTKU_POCET_DNI") : null);			
			tmp.setZaokrouhleniPocetDniPerioda(rs.getString("ZAOKROUHLENI_POCET_DNI_PERIODA"));
			tmp.setZaokrouhleniCastky(rs.getString("ZAOKROUHLENI_CASTKY"));
			tmp.setMena(rs.getString("MENA"));
			tmp.setMaxDobaSeTyka(rs.getString("MAX_DOBA_SE_TYKA"));
			// Assignment count is read with getInt, so NULL becomes 0.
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
			Zona tmp = new Zona();
			tmp.setMozoidno(rs.getLong("MOZOIDNO"));			
			tmp.setMozdidno(rs.getLong("MOZDIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setMena(rs.getString("MENA"));
			// Each amount keeps NULL as null, so a missing amount stays distinct from 0.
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
			Donator tmp = new Donator();
			tmp.setModoidno(rs.getLong("MODOIDNO"));
			tmp.setNazev(rs.getString("NAZEV"));
			tmp.setUliceCislo(rs.getString("ULICE_CISLO"));			
			tmp.setObecNeboCast(rs.getString("OBEC_NEBO_CAST"));
			tmp.setPsc(rs.getString("PSC"));
			// State is optional; NULL stays null instead of becoming 0.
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
			ProgramFinancovani tmp = new ProgramFinancovani(); 
			tmp.setMopfidno(rs.getLong("MOPFIDNO"));
			tmp.setFinancovani(rs.getString("FINANCOVANI"));
			// Column labels are matched case-insensitively by JDBC, so the lowercase suffix still
			// resolves.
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
			RizeniUrcenoPro tmp = new RizeniUrcenoPro();
			tmp.setOridno(rs.getLong("ORIDNO"));
			tmp.setMoriidno(rs.getLong("MORIIDNO"));
			tmp.setProStudenty(rs.getString("PRO_STUDENTY"));
			tmp.setFakulta(rs.getString("FAKULTA"));
			tmp.setPracZkr(rs.getString("PRAC_ZKR"));
			tmp.setTyp(rs.getString("TYP"));
			tmp.setForma(rs.getString("FORMA"));
			
			// These three ids are optional; NULL is preserved instead of reading as 0.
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
			RizeniSoubory tmp = new RizeniSoubory();
			tmp.setMorsidno(rs.getLong("MORSIDNO"));
			tmp.setMorpidno(rs.getLong("MORPIDNO"));
			tmp.setMopsidno(rs.getLong("MOPSIDNO"));		
			// Points may be missing; NULL stays null so it is not confused with a score of 0.
			tmp.setZiskanoBodu(rs.getObject("ZISKANO_BODU") == null ? null :rs.getDouble("ZISKANO_BODU"));		
			tmp.setPripominky(rs.getString("PRIPOMINKY"));
			tmp.setOwner(rs.getString("OWNER"));
			tmp.setDateOfInsert(rs.getTimestamp("DATE_OF_INSERT"));
			tmp.setUpdator(rs.getString("UPDATOR"));
			tmp.setDateOfUpdate(rs.getTimestamp("DATE_OF_UPDATE"));
			return tmp;
		}
	}
}
