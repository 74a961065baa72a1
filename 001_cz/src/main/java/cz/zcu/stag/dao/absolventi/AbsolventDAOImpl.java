/*
 * Reads and writes graduate records through Spring JDBC, using SQL held in public static string
 * fields plus a few literal statements. A graduate person is stored together with their studies
 * and an optional employment record. Saving uses generated keys, so a new person's id is set
 * before their studies and employment are written. Searches build one statement per enabled source
 * from the same search-bean flags and join their rows into person objects with a shared extractor.
 * Smaller methods cover code lists, localized texts, e-mail settings, lookups in older graduate
 * tables and a credential count check.
 */
package cz.zcu.stag.dao.absolventi;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;
import org.springframework.transaction.annotation.Transactional;

import static cz.zcu.portlets.HelperFunctions.isEmptySearch;
import static org.springframework.dao.support.DataAccessUtils.singleResult;

/**
 * Needs a DataSource from NamedParameterJdbcDaoSupport before any method runs, because every
 * method goes through its JDBC templates.
 */
public class AbsolventDAOImpl extends NamedParameterJdbcDaoSupport implements AbsolventDAO {

	/**
	 * Logger instance.
	 */
    private static final Logger logger = Logger.getLogger(AbsolventDAOImpl.class);

    /**
     * Logger debug enabled.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These statements are public, non-final and static, so they are shared by all instances; each
     * method passes its statement to the template unchanged, so the field must hold the SQL before
     * that method is called.
     */
    public static String SQL_SCHVALIT_STUDIUM;
    public static String SQL_INSERT_ABS_OSOBA;
    public static String SQL_UPDATE_ABS_OSOBA;
    public static String SQL_INSERT_ABS_STUDIA;
    public static String SQL_UPDATE_ABS_STUDIA;
    public static String SQL_DELETE_ABS_STUDIUM;
    public static String SQL_INSERT_ABS_ZAMESTNANI;
    public static String SQL_UPDATE_ABS_ZAMESTNANI;
    public static String SQL_SELECT_OBORY;
    public static String SQL_SELECT_ABSOLVENTI;
    public static String SQL_SELECT_ABSOLVENTI_JADRO_STAGU;
    public static String SQL_SELECT_ABSOLVENTI_STARSI;
    public static String SQL_SELECT_JE_OSOBA_V_KLUBU;
    public static String SQL_SELECT_PROGRAMY;
    public static String SQL_SELECT_ABN_ABSOLVENTI_NORMAL;
    public static String SQL_SELECT_ABN_ABSOLVENTI_NORMAL_DO2005;
    public static String SQL_SELECT_ABN_ABSOLVENTI_NORMAL_DO2002;
    public static String SQL_SELECT_TESTOVACI_VZOREK;
    public static String SQL_INSERT_TYP_ZAMESTNANI;
    /** Pocet uctu absolventu s danym :username a :password (porovnani hesla resi dotaz). */
    public static String SQL_OVERIT_ABSOLVENTA;
	public static String SQL_SELECT_TEXTY;
	public static String SQL_UPDATE_TEXT;
	public static String SQL_SELECT_STUDIA_K_AUTOMATICKEMU_SCHVALENI;
	public static String SQL_SELECT_ABSOLVENT_OSL_EMAIL_NASTAVENI;
	public static String SQL_UPDATE_ABSOLVENT_OSL_EMAIL_NASTAVENI;
	public static String SQL_INSERT_ABSOLVENT_OSL_EMAIL_NASTAVENI;
	public static String SQL_DELETE_ABSOLVENT_OSL_EMAIL_NASTAVENI;

    /**
     * Runs in the "STAG" transaction, so a runtime failure in any later insert also undoes the
     * person row written first.
     */
    @Override
	@Transactional("STAG")
    public Long insertOsoba(AbsolventOsoba absolventOsoba) {
        // The generated key of column ABSIDNO becomes the person's id; the studies and employment
        // inserted afterwards need it.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getNamedParameterJdbcTemplate().update(
                SQL_INSERT_ABS_OSOBA,
                new BeanPropertySqlParameterSource(absolventOsoba),
                keyHolder,
                new String[]{"ABSIDNO"});

        // Writes the new id back into the caller's object, which is also what the method returns.
        absolventOsoba.setAbsidno(keyHolder.getKey().longValue());

        // The studies list must not be null, since it is looped over directly; each study gets the
        // parent id and then its own generated id from insertStudium.
        List<AbsolventStudium> studia = absolventOsoba.getStudia();
        for (AbsolventStudium absolventStudium : studia) {
            absolventStudium.setAbsidno(absolventOsoba.getAbsidno());
            insertStudium(absolventStudium);
        }

        // Employment is optional and is inserted without reading a key back.
        AbsolventZamestnani zamestnani = absolventOsoba.getZamestnani();
        if(zamestnani!=null){
            zamestnani.setAbsidno(absolventOsoba.getAbsidno());
            getNamedParameterJdbcTemplate().update(
                    SQL_INSERT_ABS_ZAMESTNANI,
                    new BeanPropertySqlParameterSource(zamestnani));

        }

        return absolventOsoba.getAbsidno();
    }

	/**
	 * Syncs the stored person with the given object: updates the person row, then inserts, updates
	 * or deletes studies by comparing them with a fresh read from the database, then saves
	 * employment.
	 */
	@Transactional("STAG")
	@Override
    public void updateOsoba(AbsolventOsoba absolventOsoba){
        // A person without an id has never been stored, so nothing is written.
        if (absolventOsoba.getAbsidno()==null){
            return;
        }
        getNamedParameterJdbcTemplate().update(
                SQL_UPDATE_ABS_OSOBA,
                new BeanPropertySqlParameterSource(absolventOsoba));
        // Reloads the stored studies for comparison; if the search finds no person, studies and
        // employment are left as they were, and more than one match makes singleResult throw.
        AbsolventOsoba absolventFromDb = singleResult(selectAbsolventi(AbsolventSearchBean.forAbsIdno(absolventOsoba.getAbsidno())));
        if(absolventFromDb==null){
            return;
        }

        List<AbsolventStudium> dbStudia = absolventFromDb.getStudia();
        List<AbsolventStudium> actStudia = absolventOsoba.getStudia();
        actStudia.forEach(x -> x.setAbsidno(absolventOsoba.getAbsidno()));

        // The three lists are built before any write. New studies are those without their own id.
        // Deleted ones are stored studies with no equal in the given list, and updated ones are
        // given studies with an equal stored study, all decided by AbsolventStudium.equals. For
        // example, stored {1,2} and given {2, new} gives insert {new}, update {2}, delete {1}.
        List<AbsolventStudium> insertStudia = actStudia.stream().filter(x -> x.getAbssidno() == null).toList();
        List<AbsolventStudium> deleteStudia = dbStudia.stream().filter(st -> !actStudia.contains(st)).toList();
        List<AbsolventStudium> updateStudia = actStudia.stream().filter(dbStudia::contains).toList();

        // Inserting sets the new study ids on the caller's objects.
        for (AbsolventStudium absolventStudium : insertStudia) {
            insertStudium(absolventStudium);
        }

        for (AbsolventStudium absolventStudium : updateStudia) {
            getNamedParameterJdbcTemplate().update(
                    SQL_UPDATE_ABS_STUDIA,
                    new BeanPropertySqlParameterSource(absolventStudium));

        }


        for (AbsolventStudium absolventStudium : deleteStudia) {
            getNamedParameterJdbcTemplate().update(
                    SQL_DELETE_ABS_STUDIUM,
                    new BeanPropertySqlParameterSource(absolventStudium));
        }

        // Employment with a null or zero person id is treated as new and inserted under this
        // person; any other value is updated in place.
        AbsolventZamestnani absolventZamestnani = absolventOsoba.getZamestnani();
        if(absolventZamestnani!=null){
            if(absolventZamestnani.getAbsidno()==null || absolventZamestnani.getAbsidno()==0){
                absolventZamestnani.setAbsidno(absolventOsoba.getAbsidno());
                getNamedParameterJdbcTemplate().update(
                        SQL_INSERT_ABS_ZAMESTNANI,
                        new BeanPropertySqlParameterSource(absolventZamestnani));
            }else {
                getNamedParameterJdbcTemplate().update(
                        SQL_UPDATE_ABS_ZAMESTNANI,
                        new BeanPropertySqlParameterSource(absolventZamestnani));
            }
        }

    }

    /**
     * Inserts one study and stores its generated ABSSIDNO on the object; the study's person id
     * must already be set.
     */
    private void insertStudium(AbsolventStudium absolventStudium) {
        KeyHolder keyHolder2 = new GeneratedKeyHolder();
        getNamedParameterJdbcTemplate().update(
                SQL_INSERT_ABS_STUDIA,
                new BeanPropertySqlParameterSource(absolventStudium),
                keyHolder2,
                new String[]{"ABSSIDNO"});
        absolventStudium.setAbssidno(keyHolder2.getKey().longValue());
    }

    /**
     * Deletes only the row in abs_osoby with this id; the method does not touch studies or
     * employment itself.
     */
    @Override
	public void deleteOsoba(long absidno) {
        getJdbcTemplate().update("delete from abs_osoby where absidno=?", absidno);
    }

    /**
     * Builds a new incrementer on each call and returns the next value of sequence
     * INSTALL2.ABS_SEQ. insertOsoba does not use it, since it reads the generated key instead.
     */
    @Override
    public Long getNextAbsId() {
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(), "INSTALL2.ABS_SEQ");
        return incrementer.nextLongValue();
    }

    @Override
    public List<AbsolventFakulta> selectFakulty() {
        // Faculties are sorted by their short name.
        return getJdbcTemplate().query("select * from abs_fakulty order by zkratka", new RowMapper<AbsolventFakulta>() {
            @Override
            public AbsolventFakulta mapRow(ResultSet resultSet, int i) throws SQLException {
                AbsolventFakulta fakulta = new AbsolventFakulta();
                fakulta.setNazev(resultSet.getString("nazev"));
                fakulta.setZkratka(resultSet.getString("zkratka"));
                fakulta.setEmailyOd(resultSet.getString("emaily_od"));
                return fakulta;
            }
        });
    }

    @Override
    public List<AbsolventObor> selectObory() {
        return getJdbcTemplate().query(SQL_SELECT_OBORY, new RowMapper<AbsolventObor>() {
            @Override
            public AbsolventObor mapRow(ResultSet resultSet, int i) throws SQLException {
                AbsolventObor absolventObor = new AbsolventObor();
                absolventObor.setObor(resultSet.getString("obor"));
                absolventObor.setProgram(resultSet.getString("program"));
                absolventObor.setFakulta(resultSet.getString("fakulta"));
                absolventObor.setTyp(resultSet.getString("typ"));
                absolventObor.setForma(resultSet.getString("forma"));
                absolventObor.setTitul(resultSet.getString("titul"));


                absolventObor.setTyp_s(resultSet.getString("typ_s"));
                absolventObor.setForma_s(resultSet.getString("forma_s"));
                absolventObor.setFakulta_s(resultSet.getString("fakulta_s"));
                return absolventObor;
            }
        });
    }

    /**
     * Marks a study as approved; an empty vyznamenani is first set to "A" on the caller's object,
     * so the statement never receives an empty value.
     */
    @Override
	public void schvalitStudium(AbsolventStudium studium) {
        if(HelperFunctions.isEmpty(studium.getVyznamenani())){
            studium.setVyznamenani("A");
        }
        getNamedParameterJdbcTemplate().update(SQL_SCHVALIT_STUDIUM, new BeanPropertySqlParameterSource(studium));
    }

    /**
     * Each source enabled in the bean (klub, jadroStagu, starsi) is queried with the same
     * parameters and appended without merging. If none is enabled, the result is an empty list.
     */
    @Override
    public List<AbsolventOsoba> selectAbsolventi(final AbsolventSearchBean searchBean) {
        final BeanPropertySqlParameterSource paramSource = new BeanPropertySqlParameterSource(searchBean);
        final List<AbsolventOsoba> result = new ArrayList<>();

        //prohledat infoklub
        if(searchBean.isKlub()){
            result.addAll(getNamedParameterJdbcTemplate().query(
                    getSqlForSearchAbsolventi(SQL_SELECT_ABSOLVENTI, searchBean),
                    paramSource,
                    ABSOLVENT_STUDIA_EXTRACTOR));
        }

        //prohledat jadrostagu
        if(searchBean.isJadroStagu()){
            result.addAll(getNamedParameterJdbcTemplate().query(
                    getSqlForSearchAbsolventi(SQL_SELECT_ABSOLVENTI_JADRO_STAGU,searchBean),
                    paramSource,
                    ABSOLVENT_STUDIA_EXTRACTOR));
        }

        //prohledat starsi absolventy
        if(searchBean.isStarsi()){
            result.addAll(getNamedParameterJdbcTemplate().query(
                    getSqlForSearchAbsolventi(SQL_SELECT_ABSOLVENTI_STARSI,searchBean),
                    paramSource,
                    ABSOLVENT_STUDIA_EXTRACTOR));
        }
        // Sorting happens after all sources are joined, so the order comes from
        // COMPARATOR_VYHLEDAVANI and not from the order of the sources.
        result.sort(AbsolventOsoba.COMPARATOR_VYHLEDAVANI);

        return result;
    }

    /**
     * Returns null when no row matches, and singleResult throws when more than one id is returned.
     */
    @Override
    public Long selectAbsIdnoByOsobIdno(long osobIdno) {
        return singleResult(getNamedParameterJdbcTemplate().queryForList(
                    SQL_SELECT_JE_OSOBA_V_KLUBU,
                    Map.of("osobIdno",osobIdno),
                    Long.class));
    }

	/**
	 * Builds the search SQL by passing the statement and a positional boolean array to
	 * SQLConditionalQueryUtils. All three sources use this same array, so their statements must
	 * accept the same flag layout.
	 */
	private static String getSqlForSearchAbsolventi(final String sql, final AbsolventSearchBean searchBean) {
        //hledam neco ve studiich
        final boolean hledamNecoVeStudiich = !isEmptySearch(searchBean.getFakulta())
                                             || !isEmptySearch(searchBean.getProgram()) || !isEmptySearch(searchBean.getObor())
                                             || !isEmptySearch(searchBean.getForma()) || !isEmptySearch(searchBean.getTyp())
                                             || !isEmptySearch(searchBean.getRok_z()) || !isEmptySearch(searchBean.getRok_k())
                                             || !isEmptySearch(searchBean.getPrijat()) || !isEmptySearch(searchBean.getCisloDiplomu());

		// There are 21 flags, and their order is what the helper reads; inserting a filter shifts
		// every later position. Example: a bean with only prijmeni and rok_z set gives true at
		// indexes 2, 5 (the combined study flag) and 11. kontIdno, rodneCislo and jmeno do not set
		// the combined study flag.
		return SQLConditionalQueryUtils.parseConditionalQuery(sql, new boolean[]{
				searchBean.getAbsIdno() != null,
				!isEmptySearch(searchBean.getEmail()),
				!isEmptySearch(searchBean.getPrijmeni()),
				!isEmptySearch(searchBean.getSouhlasPoGdpr()),
                !isEmptySearch(searchBean.getHromadne_emaily()),
                hledamNecoVeStudiich,

				!isEmptySearch(searchBean.getFakulta()),
				!isEmptySearch(searchBean.getProgram()),
				!isEmptySearch(searchBean.getObor()),
				!isEmptySearch(searchBean.getForma()),
				!isEmptySearch(searchBean.getTyp()),
				!isEmptySearch(searchBean.getRok_z()),
				!isEmptySearch(searchBean.getRok_k()),
				!isEmptySearch(searchBean.getPrijat()),
				searchBean.getKontIdno() != null,
				!isEmptySearch(searchBean.getCisloDiplomu()),
				!isEmptySearch(searchBean.getRodneCislo()),
				!isEmptySearch(searchBean.getTypIdOsoby()),
                !isEmptySearch(searchBean.getJmeno()),
                searchBean.getDatumNarozeni() != null,
                searchBean.isJenAbsolventi()
		});

	}

    /**
     * Searches by e-mail alone; more than one matching person makes singleResult throw instead of
     * picking one.
     */
    @Override
    public AbsolventOsoba selectAbsolventByEmail(String email) {
        AbsolventSearchBean searchBean = new AbsolventSearchBean();
        searchBean.setEmail(email);
        return singleResult(selectAbsolventi(searchBean));
    }

    /**
     * A null id returns null without running any query.
     */
    @Override
    public AbsolventOsoba selectAbsolventByAbsidno(Long absidno) {
        if(absidno == null){
            return null;
        }
        AbsolventSearchBean searchBean = new AbsolventSearchBean();
        searchBean.setAbsIdno(absidno);
        return singleResult(selectAbsolventi(searchBean));
    }

    @Override
    public List<TypZamestnani> selectTypyZamestnani() {
        return getJdbcTemplate().query("select * from abs_typy_zamestnani order by obor,profese", new RowMapper<TypZamestnani>() {
            @Override
            public TypZamestnani mapRow(ResultSet resultSet, int i) throws SQLException {
                TypZamestnani typZamestnani = new TypZamestnani();
                typZamestnani.setId(resultSet.getInt("id"));
                typZamestnani.setObor(resultSet.getString("obor"));
                typZamestnani.setProfese(resultSet.getString("profese"));
                return typZamestnani;
            }
        });
    }

    @Override
    public List<String> selectProgramy() {
        return getJdbcTemplate().query(SQL_SELECT_PROGRAMY, new RowMapper<String>() {
			@Override
			public String mapRow(ResultSet resultSet, int i) throws SQLException {
				return resultSet.getString("studijni_program");
			}
		});
    }

    /**
     * The count is the number of person objects after rows are joined, so it loads the whole
     * result; a person found by two enabled sources is counted twice.
     */
    @Override
    public Integer spoctiAbsolventy(AbsolventSearchBean searchBean) {
        return selectAbsolventi(searchBean).size();
    }

	/**
	 * The language flag chooses the statement variant: a locale whose language is "cs" gives true,
	 * and any other, such as English, gives false. Failures are logged and not rethrown, so the
	 * caller cannot tell whether a text was saved.
	 */
	@Override
	public void updateText(String klic, String hodnota, Locale locale) {
		Map params = new HashMap();
		params.put("klic", klic);
		params.put("hodnota", hodnota);

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_TEXT, new boolean[]{"cs".equals(locale.getLanguage())});
		try {
			getNamedParameterJdbcTemplate().update(sql, params);
		} catch (DataAccessException e) {
			logger.error(e);
		}
	}

	/**
	 * A TreeMap returns the texts sorted by key, and if two rows share a key, the later row wins.
	 * On a data access failure the error is logged and null is returned, not an empty map.
	 */
	@Override
	public Map<String, String> selectTexty(Locale locale) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TEXTY, new boolean[]{"cs".equals(locale.getLanguage())});
		try {
            Map<String, String> mapa = new TreeMap<>();
			final List<Map.Entry<String, String>> netradicniSeznam = getJdbcTemplate().query(sql, textMapper);
			for (Map.Entry<String, String> entry : netradicniSeznam) {
				mapa.put(entry.getKey(), entry.getValue());
			}
			return mapa;
		} catch (DataAccessException e) {
			logger.error(e);
		}
		return null;
	}

	/**
	 * Holds no state, so a single static instance serves all calls.
	 */
	private static RowMapper<Map.Entry<String, String>> textMapper = new RowMapper<>() {
		@Override
		public Map.Entry<String, String> mapRow(ResultSet rs, int i) throws SQLException {
			return new AbstractMap.SimpleEntry<>(rs.getString("klic"), rs.getString("hodnota"));
		}
	};

	/**
	 * Maps a full e-mail settings row; po_kolika_dnech_email is read as a string.
	 */
	private static RowMapper<AbsolventOslEmailNastaveni> absolventOslEmailNastaveniRowMapper = new RowMapper<>() {
		@Override
		public AbsolventOslEmailNastaveni mapRow(ResultSet rs, int rowNum) throws SQLException {
			AbsolventOslEmailNastaveni absolventOslEmailNastaveni = new AbsolventOslEmailNastaveni();
			absolventOslEmailNastaveni.setAboenidno(rs.getLong("aboenidno"));
			absolventOslEmailNastaveni.setPrac_zkr(rs.getString("prac_zkr"));
			absolventOslEmailNastaveni.setTyp(rs.getString("typ"));
			absolventOslEmailNastaveni.setPo_kolika_dnech_email(rs.getString("po_kolika_dnech_email"));
			absolventOslEmailNastaveni.setEmail_odesilatele(rs.getString("email_odesilatele"));
			absolventOslEmailNastaveni.setEmail_pro_kontrolu(rs.getString("email_pro_kontrolu"));
			absolventOslEmailNastaveni.setEmail_subject(rs.getString("email_subject"));
			absolventOslEmailNastaveni.setEmail_subject_audit(rs.getString("email_subject_audit"));
			absolventOslEmailNastaveni.setEmail_telo(rs.getString("email_telo"));
			absolventOslEmailNastaveni.setEmail_opakovany_telo(rs.getString("email_opakovany_telo"));
			absolventOslEmailNastaveni.setPlatnost(rs.getString("platnost"));
			absolventOslEmailNastaveni.setOwner(rs.getString("owner"));
			absolventOslEmailNastaveni.setUpdator(rs.getString("updator"));
			// getDate returns java.sql.Date, so any time of day in these columns is dropped.
			absolventOslEmailNastaveni.setDate_of_insert(rs.getDate("date_of_insert"));
			absolventOslEmailNastaveni.setDate_of_update(rs.getDate("date_of_update"));
			return absolventOslEmailNastaveni;
		}
	};

	/**
	 * A failure prints the stack trace and returns an empty list, so callers see the same result
	 * as when no settings exist.
	 */
	@Override
	public List<AbsolventOslEmailNastaveni> selectAbsolventOslEmailNastaveni() {
		try {
			return getJdbcTemplate().query(SQL_SELECT_ABSOLVENT_OSL_EMAIL_NASTAVENI, absolventOslEmailNastaveniRowMapper);
		} catch (DataAccessException e) {
			e.printStackTrace();
			return Collections.emptyList();
		}
	}

	@Override
	public void insertAbsolventOslEmailNastaveni(AbsolventOslEmailNastaveni absolventOslEmailNastaveni) {
		getNamedParameterJdbcTemplate().update(SQL_INSERT_ABSOLVENT_OSL_EMAIL_NASTAVENI, new BeanPropertySqlParameterSource(absolventOslEmailNastaveni));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public void updateAbsolventOslEmailNastaveni(AbsolventOslEmailNastaveni absolventOslEmailNastaveni) {
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_ABSOLVENT_OSL_EMAIL_NASTAVENI, new BeanPropertySqlParameterSource(absolventOslEmailNastaveni));
	}

	/**
	 * The id is bound as a string under the name aboenidno, although the row mapper reads that
	 * column as a long.
	 */
	@Override
	public void deleteAbsolventOslEmailNastaveni(String aboenidno) {
		Map<String,Object> paramMap = new HashMap<>();
		paramMap.put("aboenidno", aboenidno);
		getNamedParameterJdbcTemplate().update(SQL_DELETE_ABSOLVENT_OSL_EMAIL_NASTAVENI, paramMap);
	}

    @SuppressWarnings("unchecked")
    @Override
    public List<AbsolventStudium> selectStudiaKAutomatickemuSchvaleni() {
        // loadFromResultSet returns the study it fills, so it can serve directly as the row
        // mapper.
        return getJdbcTemplate().query(SQL_SELECT_STUDIA_K_AUTOMATICKEMU_SCHVALENI, (rs, rowNum) -> new AbsolventStudium().loadFromResultSet(rs));
    }

    private static final AbsolventStudiaExtractor ABSOLVENT_STUDIA_EXTRACTOR = new AbsolventStudiaExtractor();

    /**
     * Joins flat rows into persons. A new person starts whenever id_osoby changes from the
     * previous row, so each person's rows must come in one run. Rows ordered A, A, B give two
     * persons, A with two studies; A, B, A gives three persons.
     */
    private static class AbsolventStudiaExtractor implements ResultSetExtractor<List<AbsolventOsoba>> {

        @Override
        public List<AbsolventOsoba> extractData(final ResultSet rs) throws SQLException, DataAccessException {
            final List<AbsolventOsoba> result = new ArrayList<>(32);
            AbsolventOsoba actOsoba = null;
            while (rs.next()) {

                final String idOsoby = rs.getString("id_osoby");
                // A null id_osoby always starts a new person, so such rows are never merged.
                if (idOsoby == null || actOsoba == null || !Objects.equals(actOsoba.getIdOsoby(), idOsoby)) {
                    actOsoba = new AbsolventOsoba();
                    result.add(actOsoba);
                    actOsoba.loadFromResultSet(rs);
                }

                // Every row adds one study, including the first row of each person.
                final AbsolventStudium studium = new AbsolventStudium().loadFromResultSet(rs);
                actOsoba.getStudia().add(studium);

                // Each row that has an employment id replaces the person's employment, so the last
                // such row is kept.
                if (rs.getObject("abzaidno") != null) {
                   actOsoba.setZamestnani(new AbsolventZamestnani().loadFromResultSet(rs));
                }
            }

            return result;

        }
    }

    /**
     * Parametry :jmeno a :prijmeni (pocatecni pismena) a :rodneCislo.
     */
    private static Map<String, Object> abnParams(String jmeno, String prijmeni, String rodneCislo) {
        // Builds the named parameters shared by the three older-graduate lookups; all three keys
        // are always present, even when a value is null.
        Map<String, Object> params = new HashMap<>(4);
        params.put("jmeno", jmeno);
        params.put("prijmeni", prijmeni);
        params.put("rodneCislo", rodneCislo);
        return params;
    }

    /**
     * Each row comes back as a column-name map, with no mapping to a type.
     */
    @Override
    public List selectAbnAbsolventiNormal(String jmeno, String prijmeni, String rodneCislo) {
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ABN_ABSOLVENTI_NORMAL, abnParams(jmeno, prijmeni, rodneCislo));
    }

    @Override
    public List selectAbnAbsolventiNormalDo2005(String jmeno, String prijmeni, String rodneCislo) {
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ABN_ABSOLVENTI_NORMAL_DO2005, abnParams(jmeno, prijmeni, rodneCislo));
    }

    @Override
    public List selectAbnAbsolventiNormalDo2002(String jmeno, String prijmeni, String rodneCislo) {
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ABN_ABSOLVENTI_NORMAL_DO2002, abnParams(jmeno, prijmeni, rodneCislo));
    }

    /**
     * Runs the sample query with no parameters and returns its rows as column maps.
     */
    @Override
    public List nacistTestovaciVzorek() {
        return getJdbcTemplate().queryForList(SQL_SELECT_TESTOVACI_VZOREK);
    }

    @Override
    public void insertTypZamestnani(TypZamestnani typZamestnani) {
        getNamedParameterJdbcTemplate().update(SQL_INSERT_TYP_ZAMESTNANI, new BeanPropertySqlParameterSource(typZamestnani));
    }

    /**
     * A null username or password returns false without running a query.
     */
    @Override
    public boolean overitAbsolventa(String username, String password) {
        if (username == null || password == null) {
            return false;
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("username", username);
        params.put("password", password);
        Long pocet = getNamedParameterJdbcTemplate().queryForObject(SQL_OVERIT_ABSOLVENTA, params, Long.class);
        // Only a count of exactly one is accepted; zero or several matching accounts both give
        // false.
        return pocet != null && pocet == 1L;
    }

}
