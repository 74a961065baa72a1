/*
 * Reads and writes funkcionality records and their three kinds of child rows (oblast, vykon,
 * podminenost) through Spring's NamedParameterJdbcTemplate. Each write binds a bean's properties
 * as named parameters to one of the static statement texts, and the inserts of a new funkcionalita
 * and of a vykon return the key the database generated. Each filtered read first turns search-bean
 * fields into boolean flags that SQLConditionalQueryUtils uses to build the final statement, then
 * maps rows with a mapper chosen for that query. The visual list path folds many joined rows into
 * one FunkData graph per funkcionalita through a stateful mapper, so those rows must arrive
 * grouped by funkidno.
 */
package cz.zcu.stag.dao.funkcionality;

import cz.zcu.stag.beans.funkcionality.FunkData;
import cz.zcu.stag.beans.funkcionality.FunkOblast;
import cz.zcu.stag.beans.funkcionality.FunkPodminenost;
import cz.zcu.stag.beans.funkcionality.FunkSearchBean;
import cz.zcu.stag.beans.funkcionality.FunkVykon;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class FunkDAOImpl extends NamedParameterJdbcDaoSupport implements FunkDAO {

    /**
     * The statement texts are public, static and non-final, so they must be assigned before any
     * DAO method runs, and every call reads the current value. Each placeholder in a text must
     * match a readable property of the bean passed in, because BeanPropertySqlParameterSource
     * resolves names through the bean's getters.
     */
    public static String SQL_INSERT_FUNK_NOVA;

    public static String SQL_INSERT_FUNK_OBLAST;

    public static String SQL_INSERT_FUNK_PODMINENOST;

    public static String SQL_INSERT_FUNK_VYKON;

    public static String SQL_UPDATE_FUNK;

    public static String SQL_UPDATE_FUNK_OBLAST;

    public static String SQL_UPDATE_FUNK_PODMINENOST;

    public static String SQL_UPDATE_FUNK_VYKON;

    public static String SQL_DELETE_FUNK;

    public static String SQL_DELETE_FUNK_OBLAST;

    public static String SQL_DELETE_FUNK_PODMINENOST;

    public static String SQL_DELETE_FUNK_VYKON;

    public static String SQL_SELECT_FUNK_INFO;

    public static String SQL_SELECT_FUNK_OBLAST;

    public static String SQL_SELECT_FUNK_PODMINENOST;

    public static String SQL_SELECT_FUNK_PODMINENE;

    /**
     * Template with optional parts switched by the ten flags built in selectSeznamFunkcionalit.
     * The flags are positional, so adding a part means inserting its flag at the matching index.
     */
    public static String SQL_SELECT_FUNK_SEZNAM;

    public static String SQL_SELECT_FUNK_VYKON;

    public static String SQL_SELECT_FUNK_VSECHNY_VAZBY;

	/**
	 * Both visual templates are read by VizualizaceRowMapper, so their result sets must supply
	 * every column that mapper reads, including the nullable child columns.
	 */
	public static String SQL_SELECT_VIZUAL_SEZNAM;
	public static String SQL_SELECT_VIZUAL_FUNK;

    /**
     * Keys that tell FunkcionalityRowMapper which columns to read; a key matching no branch leaves
     * only funkidno filled.
     */
    private static final String INFO = "info";
    private static final String NAZVY = "nazvy";
    private static final String SEZNAM = "seznam";
    private static final String VAZBY = "vazby";
	private static final int HRANICNI_MESIC = 9;
	private static final int HRANICNI_DEN = 1;

    @Override
    public int insertNovouFunkcionalitu(FunkData funkData) {
        // The key holder collects the value of the funkidno column generated by the insert, which
        // is the only key column requested.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getNamedParameterJdbcTemplate().update(SQL_INSERT_FUNK_NOVA, new BeanPropertySqlParameterSource(funkData), keyHolder, new String[]{"funkidno"});
        Number key = keyHolder.getKey();
        // When the driver reports no generated key, 0 is returned rather than null, so callers
        // should treat 0 as no identifier.
        if (key != null) {
            return key.intValue();
        }
        return 0;
    }

    @Override
    public int insertVykonFunkcionality(FunkVykon funkVykon) {
        // Same flow as insertNovouFunkcionalitu, but the generated column read back is vykoidno.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        getNamedParameterJdbcTemplate().update(SQL_INSERT_FUNK_VYKON, new BeanPropertySqlParameterSource(funkVykon), keyHolder, new String[]{"vykoidno"});
        Number key = keyHolder.getKey();
        if (key != null) {
            return key.intValue();
        }
        return 0;
    }

    @Override
    public void insertOblastFunkcionality(FunkOblast funkOblast) {
        // Returns nothing; the oblast row is keyed by values the caller already set on the bean,
        // so there is no generated key to read.
        getNamedParameterJdbcTemplate().update(SQL_INSERT_FUNK_OBLAST, new BeanPropertySqlParameterSource(funkOblast));
    }

    @Override
    public void insertPodminenostFunkcionality(FunkPodminenost funkPodminenost) {
        getNamedParameterJdbcTemplate().update(SQL_INSERT_FUNK_PODMINENOST, new BeanPropertySqlParameterSource(funkPodminenost));
    }

    @Override
    public void updateFunkcionality(FunkData funkData) {
        // The update affects whichever rows the statement's WHERE clause matches on the bean's
        // properties; the count of changed rows is discarded.
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_FUNK, new BeanPropertySqlParameterSource(funkData));
    }

    @Override
    public void updateVykonFunkcionality(FunkVykon funkVykon) {
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_FUNK_VYKON, new BeanPropertySqlParameterSource(funkVykon));
    }

    @Override
    public void updateOblastFunkcionality(FunkOblast funkOblast) {
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_FUNK_OBLAST, new BeanPropertySqlParameterSource(funkOblast));
    }

    @Override
    public void updatePodminenostFunkcionality(FunkPodminenost funkPodminenost) {
        getNamedParameterJdbcTemplate().update(SQL_UPDATE_FUNK_PODMINENOST, new BeanPropertySqlParameterSource(funkPodminenost));
    }

    @Override
    public void deleteFunkcionalitu(FunkData funkData) {
        // Removes only the parent row. Whether its oblast, vykon and podminenost rows go with it
        // depends on the statement and the schema, so callers handle the children through the
        // other delete methods as needed.
        getNamedParameterJdbcTemplate().update(SQL_DELETE_FUNK, new BeanPropertySqlParameterSource(funkData));
    }

    @Override
    public void deleteVykonFunkcionality(FunkVykon funkVykon) {
        getNamedParameterJdbcTemplate().update(SQL_DELETE_FUNK_VYKON, new BeanPropertySqlParameterSource(funkVykon));
    }

    @Override
    public void deleteOblastFunkcionality(FunkOblast funkOblast) {
        getNamedParameterJdbcTemplate().update(SQL_DELETE_FUNK_OBLAST, new BeanPropertySqlParameterSource(funkOblast));
    }

    @Override
    public void deletePodminenostFunkcionality(FunkPodminenost funkPodminenost) {
        getNamedParameterJdbcTemplate().update(SQL_DELETE_FUNK_PODMINENOST, new BeanPropertySqlParameterSource(funkPodminenost));
    }

    @Override
    public List<FunkData> selectSeznamFunkcionalit(FunkSearchBean searchBean) {
        // A text filter counts as given unless it is exactly "%" or empty, so "%" acts as a
        // wildcard meaning no filter. For example popis "%" yields false and skips that condition,
        // while popis "abc%" yields true.
        boolean popis = !"%".equals(searchBean.getPopis()) && !"".equals(searchBean.getPopis());
        boolean klicovaSlova = !"%".equals(searchBean.getKlicovaSlova()) && !"".equals(searchBean.getKlicovaSlova());
        boolean obdobi = !"%".equals(searchBean.getObdobi()) && !"".equals(searchBean.getObdobi());
        boolean oblast = !"%".equals(searchBean.getOblast()) && !"".equals(searchBean.getOblast());
        boolean objektVykonu = !"%".equals(searchBean.getObjektVykonu()) && !"".equals(searchBean.getObjektVykonu());
        boolean roleVykonu = !"%".equals(searchBean.getRoleVykonu()) && !"".equals(searchBean.getRoleVykonu());
        // Date bounds are active whenever present, so either end of the vykon date range can be
        // given alone.
        boolean denVykonuOd = searchBean.getDenVykonuOd() != null;
        boolean denVykonuDo = searchBean.getDenVykonuDo() != null;
        boolean popisVykonu = !"%".equals(searchBean.getPopisVykonu()) && !"".equals(searchBean.getPopisVykonu());
        boolean funkidnoPodminek = searchBean.getFunkidnoPodminky() != 0 || searchBean.getFunkidno() != 0;
        boolean popisPodminky = !"%".equals(searchBean.getPopisPodminky()) && !"".equals(searchBean.getPopisPodminky());
        // The flag order here must match the order of optional sections in SQL_SELECT_FUNK_SEZNAM;
        // swapping two entries would switch on the wrong condition.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_FUNK_SEZNAM, new boolean[]{popis, klicovaSlova, obdobi, oblast, objektVykonu, roleVykonu, denVykonuOd, denVykonuDo, popisVykonu, popisPodminky});
        // A new mapper per call in SEZNAM mode fills name, description, keywords and obdobi but
        // not poznamka.
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new FunkcionalityRowMapper(SEZNAM));
    }

    @Override
    public List<FunkData> selectInfoOFunkcionalite(FunkSearchBean searchBean) {
        // INFO mode reads the same columns as SEZNAM plus poznamka; the list may be empty when no
        // row matches.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_FUNK_INFO, new BeanPropertySqlParameterSource(searchBean), new FunkcionalityRowMapper(INFO));
    }

    @Override
    public List<FunkOblast> selectOblastiFunkcionality(FunkSearchBean searchBean) {
        // The test is for null only, so an empty oblast string still switches on the single-oblast
        // condition and binds "" as the value.
        boolean jednuOblast = searchBean.getOblast() != null;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_FUNK_OBLAST, new boolean[]{jednuOblast});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), funkOblastRowMapper);
    }

    @Override
    public List<FunkVykon> selectVykonavaniFunkcionality(FunkSearchBean searchBean) {
        // A vykoidno of 0 means no specific vykon was asked for, so the unfiltered section is used
        // and all vykony the statement matches come back.
        boolean jedenVykon = searchBean.getVykoidno() != 0;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_FUNK_VYKON, new boolean[]{jedenVykon});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), funkVykonRowMapper);
    }

    @Override
    public List<FunkPodminenost> selectPodminenostiFunkcionality(FunkSearchBean searchBean) {
        // Reads the dependencies of one funkcionalita; a nonzero funkidnoPodminky narrows the
        // result to that single linked funkcionalita.
        boolean jednuPodminenost = searchBean.getFunkidnoPodminky() != 0;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_FUNK_PODMINENOST, new boolean[]{jednuPodminenost});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), funkPodminenostRowMapper);
    }

    @Override
    public List<FunkPodminenost> selectPodmineneFunkcionality(FunkSearchBean searchBean) {
        // Uses the same flag rule and row mapper as selectPodminenostiFunkcionality, so this
        // statement must also expose its linked id under the column name funkidno_podmineno.
        boolean jednuPodminenost = searchBean.getFunkidnoPodminky() != 0;
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_FUNK_PODMINENE, new boolean[]{jednuPodminenost});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), funkPodminenostRowMapper);
    }

    @Override
    public List<FunkData> selectVsechnyVazby(FunkSearchBean searchBean) {
        // Each row gives one link in VAZBY mode; columns that are SQL NULL come back as 0 from
        // getInt, so a row without a vykon has vykoidno 0.
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_FUNK_VSECHNY_VAZBY, new BeanPropertySqlParameterSource(searchBean), new FunkcionalityRowMapper(VAZBY));
    }

	@Override
    public List<FunkData> selectVizualSeznamFunkcionalit(FunkSearchBean searchBean) {
		// Unlike the list query above, each text filter here also checks for null, so a missing
		// value is treated like "%" or an empty string and its condition stays off.
		boolean popis = !"%".equals(searchBean.getPopis()) && !"".equals(searchBean.getPopis()) && searchBean.getPopis() != null;
		boolean klicovaSlova = !"%".equals(searchBean.getKlicovaSlova()) && !"".equals(searchBean.getKlicovaSlova()) && searchBean.getKlicovaSlova() != null;
		boolean obdobi = !"%".equals(searchBean.getObdobi()) && !"".equals(searchBean.getObdobi()) && searchBean.getObdobi() != null;
		boolean oblast = !"%".equals(searchBean.getOblast()) && !"".equals(searchBean.getOblast()) && searchBean.getOblast() != null;
		boolean objektVykonu = !"%".equals(searchBean.getObjektVykonu()) && !"".equals(searchBean.getObjektVykonu()) && searchBean.getObjektVykonu() != null;
		boolean roleVykonu = !"%".equals(searchBean.getRoleVykonu()) && !"".equals(searchBean.getRoleVykonu()) && searchBean.getRoleVykonu() != null;
		boolean denVykonuOd = searchBean.getDenVykonuOd() != null;
		boolean denVykonuDo = searchBean.getDenVykonuDo() != null;
		boolean popisVykonu = !"%".equals(searchBean.getPopisVykonu()) && !"".equals(searchBean.getPopisVykonu()) && searchBean.getPopisVykonu() != null;
		// The two podminenost flags are mutually exclusive: both need a nonzero funkidnoPodminky
		// or funkidno, then nazev equal to "%" picks the And form and any other nazev picks the Or
		// form. Example: funkidno 5 with nazev "%" sets only funkidnoPodminekAnd.
		boolean funkidnoPodminekOr = (searchBean.getFunkidnoPodminky() != 0 || searchBean.getFunkidno() != 0) && !"%".equals(searchBean.getNazev());
		boolean funkidnoPodminekAnd = (searchBean.getFunkidnoPodminky() != 0 || searchBean.getFunkidno() != 0) && "%".equals(searchBean.getNazev());
		boolean popisPodminky = !"%".equals(searchBean.getPopisPodminky()) && !"".equals(searchBean.getPopisPodminky()) && searchBean.getPopisPodminky() != null;
		// The razeni code selects one sort order, 1 to 4; any other value leaves all four sort
		// flags false.
		boolean razeniNazev = 1 == searchBean.getRazeni();
		boolean razeniObjekt = 2 == searchBean.getRazeni();
		boolean razeniDatumOd = 3 == searchBean.getRazeni();
		boolean razeniDatumDo = 4 == searchBean.getRazeni();
		
		boolean funkidno = searchBean.getFunkidno() != 0;

		// The value is written into the caller's search bean so the statement can bind it as a
		// named parameter; the caller sees the changed bean afterwards.
		searchBean.setPosunZacatkuAR(4);
		
		String sql;
		// With a nonzero funkidno the single-funkcionalita template is used and only the sort
		// flags apply, so every text and date filter computed above is ignored on this path.
		if (funkidno) {
			sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VIZUAL_FUNK, new boolean[]{razeniNazev, razeniObjekt, razeniDatumOd, razeniDatumDo});
			// A fresh VizualizaceRowMapper per query keeps its merged state from leaking between
			// calls.
			return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new VizualizaceRowMapper());
		} else {
			sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VIZUAL_SEZNAM, new boolean[]{popis, klicovaSlova, obdobi, oblast, objektVykonu, roleVykonu, denVykonuOd, denVykonuDo, popisVykonu, funkidnoPodminekOr, funkidnoPodminekAnd, popisPodminky, razeniNazev, razeniObjekt, razeniDatumOd, razeniDatumDo});
			return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), new VizualizaceRowMapper());
		}
	}

	/**
	 * Builds one FunkData per funkcionalita out of joined rows, where each row carries the parent
	 * columns plus at most one oblast, vykon, dependency and dependant. The current FunkData is
	 * kept between rows and returned again for every row with the same funkidno, so the list from
	 * query holds one element per row and consecutive rows of one funkcionalita share one object.
	 */
	private class VizualizaceRowMapper implements RowMapper<FunkData> {

		/**
		 * Holds the funkcionalita being assembled; it is replaced only when funkidno changes
		 * between rows.
		 */
		private FunkData funkData;

		@Override
		public FunkData mapRow(ResultSet rs, int rowNum) throws SQLException {

			// The first row, or a row whose funkidno differs from the previous one, starts a new
			// object. If rows for one funkidno are not consecutive, the second run gets a separate
			// object with partial child lists.
			if (funkData == null) {
				funkData = new FunkData();
				funkData.setFunkidno(rs.getInt("funkidno"));
				funkData.setNazev(rs.getString("nazev"));
				// Null popis and klicova_slova become "-" for display; nazev, obdobi and poznamka
				// keep null.
				funkData.setPopis(rs.getString("popis") == null ? "-" : rs.getString("popis"));
				funkData.setKlicovaSlova(rs.getString("klicova_slova") == null ? "-" : rs.getString("klicova_slova"));
				funkData.setObdobi(rs.getString("jake_obdobi"));
				funkData.setObdobiNazev(rs.getString("obdobi_nazev"));
				funkData.setPoznamka(rs.getString("poznamka"));
			} else {
				if(funkData.getFunkidno() != rs.getInt("funkidno")) {
					funkData = new FunkData();
					funkData.setFunkidno(rs.getInt("funkidno"));
					funkData.setNazev(rs.getString("nazev"));
					funkData.setPopis(rs.getString("popis") == null ? "-" : rs.getString("popis"));
					funkData.setKlicovaSlova(rs.getString("klicova_slova") == null ? "-" : rs.getString("klicova_slova"));
					funkData.setObdobi(rs.getString("jake_obdobi"));
					funkData.setObdobiNazev(rs.getString("obdobi_nazev"));
					funkData.setPoznamka(rs.getString("poznamka"));
				}
			}

			// A null oblast column means this row carries no oblast, so the list is left untouched
			// and may stay null.
			if(rs.getString("oblast") != null) {
				if (funkData.getFunkOblastList() == null) {
					funkData.setFunkOblastList(new ArrayList<>());
				}

				boolean jeJizPridan = false;
				// The join repeats each child on many rows, so a linear scan drops repeats. With 2
				// oblasti and 3 vykony the query returns 6 rows, yet the oblast list ends with 2
				// entries and the vykon list with 3.
				for (int i = 0; i < funkData.getFunkOblastList().size(); i++) {
					if (rs.getString("oblast").equals(funkData.getFunkOblastList().get(i).getOblast())) {
						jeJizPridan = true;
					}
				}
				if(!jeJizPridan) {
					FunkOblast funkOblast = new FunkOblast();

					funkOblast.setFunkidno(rs.getInt("funkidno"));
					funkOblast.setOblast(rs.getString("oblast"));
					funkOblast.setOblastNazev(rs.getString("oblast_nazev"));

					funkData.getFunkOblastList().add(funkOblast);
				}
			}

			// getInt returns 0 for SQL NULL, so vykoidno 0 marks a row without a vykon; repeats
			// are found by vykoidno.
			if(rs.getInt("vykoidno") != 0) {
				if (funkData.getFunkVykonList() == null) {
					funkData.setFunkVykonList(new ArrayList<>());
				}

				boolean jeJizPridan = false;
				for (int i = 0; i < funkData.getFunkVykonList().size(); i++) {
					if (rs.getInt("vykoidno") == funkData.getFunkVykonList().get(i).getVykoidno()) {
						jeJizPridan = true;
					}
				}

				if(!jeJizPridan) {
					FunkVykon funkVykon = new FunkVykon();
					funkVykon.setFunkidno(rs.getInt("funkidno"));
					funkVykon.setVykoidno(rs.getInt("vykoidno"));
					funkVykon.setObjektVykonu(rs.getString("kde_objekt"));
					funkVykon.setRoleVykonu(rs.getString("kdo_role"));
					funkVykon.setRoleVykonuNazev(rs.getString("kdo_role_nazev"));
					// SQL dates are wrapped in a Joda DateTime; a null date stays null rather than
					// becoming a placeholder.
					funkVykon.setDenVykonuOd(rs.getDate("kdy_den_od") == null ? null : new DateTime(rs.getDate("kdy_den_od")));
					funkVykon.setDenVykonuDo(rs.getDate("kdy_den_do") == null ? null : new DateTime(rs.getDate("kdy_den_do")));
					funkVykon.setPopisVykonu(rs.getString("popis_vykonu") == null ? "-" : rs.getString("popis_vykonu"));
					funkVykon.setUrl(rs.getString("url") == null ? "-" : rs.getString("url"));
					funkVykon.setPoznamkaVykonu(rs.getString("poznamka_vykonu") == null ? "-" : rs.getString("poznamka_vykonu"));

					funkData.getFunkVykonList().add(funkVykon);
				}
			}

			// Dependencies this funkcionalita has are matched by funkidno_podmineno; a value of 0
			// means none on this row.
			if(rs.getInt("funkidno_podmineno") != 0) {
				if(funkData.getFunkPodminenostList() == null) {
					funkData.setFunkPodminenostList(new ArrayList<>());
				}

				boolean jeJizPridan = false;
				for (int i = 0; i < funkData.getFunkPodminenostList().size(); i++) {
					if (rs.getInt("funkidno_podmineno") == funkData.getFunkPodminenostList().get(i).getFunkidnoPodminky()) {
						jeJizPridan = true;
					}
				}
				if(!jeJizPridan) {
					FunkPodminenost funkPodminenost = new FunkPodminenost();

					funkPodminenost.setFunkidno(rs.getInt("funkidno"));
					funkPodminenost.setFunkidnoPodminky(rs.getInt("funkidno_podmineno"));
					funkPodminenost.setPopisPodminky(rs.getString("popis_podminky") == null ? "-" : rs.getString("popis_podminky"));
					funkPodminenost.setPoznamkaPodminky(rs.getString("poznamka_podminky") == null ? "-" : rs.getString("poznamka_podminky"));

					funkData.getFunkPodminenostList().add(funkPodminenost);
				}
			}

			// Dependants use the same FunkPodminenost type but read the funkidno_podminuje
			// columns, storing that id in funkidnoPodminky of a separate list.
			if(rs.getInt("funkidno_podminuje") != 0) {
				if(funkData.getFunkPodminujeList() == null) {
					funkData.setFunkPodminujeList(new ArrayList<>());
				}

				boolean jeJizPridan = false;
				for (int i = 0; i < funkData.getFunkPodminujeList().size(); i++) {
					if (rs.getInt("funkidno_podminuje") == funkData.getFunkPodminujeList().get(i).getFunkidnoPodminky()) {
						jeJizPridan = true;
					}
				}
				if(!jeJizPridan){
					FunkPodminenost funkPodminenuje = new FunkPodminenost();

					funkPodminenuje.setFunkidno(rs.getInt("funkidno"));
					funkPodminenuje.setFunkidnoPodminky(rs.getInt("funkidno_podminuje"));
					funkPodminenuje.setPopisPodminky(rs.getString("popis_podminuje") == null ? "-" : rs.getString("popis_podminuje"));
					funkPodminenuje.setPoznamkaPodminky(rs.getString("poznamka_podminuje") == null ? "-" : rs.getString("poznamka_podminuje"));

					funkData.getFunkPodminujeList().add(funkPodminenuje);
				}
			}

			// Returns the shared object even when this row only added children, or added nothing
			// new.
			return funkData;
		}
	}

    /**
     * Stateless mapper that creates one FunkData per row, filling a column set chosen by the mode
     * string given at construction.
     */
    private class FunkcionalityRowMapper implements RowMapper<FunkData> {

        private String typDat;

        private FunkcionalityRowMapper(String typDat) {
            this.typDat = typDat;
        }

        @Override
        public FunkData mapRow(ResultSet rs, int rowNum) throws SQLException {
            FunkData funkData = new FunkData();
            // funkidno is read in every mode, so each statement used with this mapper must return
            // that column.
            funkData.setFunkidno(rs.getInt("funkidno"));
            if (NAZVY.equals(typDat)) {
                funkData.setNazev(rs.getString("nazev"));
            } else if (SEZNAM.equals(typDat)) {
                funkData.setNazev(rs.getString("nazev"));
                funkData.setPopis(rs.getString("popis"));
                funkData.setKlicovaSlova(rs.getString("klicova_slova"));
                funkData.setObdobi(rs.getString("jake_obdobi"));
                funkData.setObdobiNazev(rs.getString("obdobi_nazev"));
            } else if (INFO.equals(typDat)) {
                funkData.setNazev(rs.getString("nazev"));
                funkData.setPopis(rs.getString("popis"));
                funkData.setKlicovaSlova(rs.getString("klicova_slova"));
                funkData.setObdobi(rs.getString("jake_obdobi"));
                funkData.setObdobiNazev(rs.getString("obdobi_nazev"));
                funkData.setPoznamka(rs.getString("poznamka"));
            } else if (VAZBY.equals(typDat)) {
                funkData.setOblast(rs.getString("oblast"));
                funkData.setVykoidno(rs.getInt("vykoidno"));
                funkData.setFunkidnoPodminky(rs.getInt("funkidno_podmineno"));
            }
            return funkData;
        }
    }

    /**
     * Maps one oblast row as is; unlike the visual mapper it keeps null names rather than
     * substituting "-".
     */
    private RowMapper<FunkOblast> funkOblastRowMapper = (rs, rowNum) -> {
        FunkOblast funkOblast = new FunkOblast();
        funkOblast.setFunkidno(rs.getInt("funkidno"));
        funkOblast.setOblast(rs.getString("oblast"));
        funkOblast.setOblastNazev(rs.getString("oblast_nazev"));
        return funkOblast;
    };

    private RowMapper<FunkVykon> funkVykonRowMapper = (rs, rowNum) -> {
        FunkVykon funkVykon = new FunkVykon();
        funkVykon.setFunkidno(rs.getInt("funkidno"));
        funkVykon.setVykoidno(rs.getInt("vykoidno"));
        funkVykon.setObjektVykonu(rs.getString("kde_objekt"));
        funkVykon.setRoleVykonu(rs.getString("kdo_role"));
        funkVykon.setRoleVykonuNazev(rs.getString("kdo_role_nazev"));
        // Null dates stay null; text columns are copied without the "-" placeholder used in the
        // visual view.
        funkVykon.setDenVykonuOd(rs.getDate("kdy_den_od") == null ? null : new DateTime(rs.getDate("kdy_den_od")));
        funkVykon.setDenVykonuDo(rs.getDate("kdy_den_do") == null ? null : new DateTime(rs.getDate("kdy_den_do")));
        funkVykon.setPopisVykonu(rs.getString("popis_vykonu"));
        funkVykon.setUrl(rs.getString("url"));
        funkVykon.setPoznamkaVykonu(rs.getString("poznamka_vykonu"));
        return funkVykon;
    };

    /**
     * Shared by both podminenost queries, so each must alias its linked id as funkidno_podmineno
     * and provide nazev, popis_podminky and poznamka_podminky.
     */
    private RowMapper<FunkPodminenost> funkPodminenostRowMapper = (rs, rowNum) -> {
        FunkPodminenost funkPodminenost = new FunkPodminenost();
        funkPodminenost.setFunkidno(rs.getInt("funkidno"));
        funkPodminenost.setFunkidnoPodminky(rs.getInt("funkidno_podmineno"));
        funkPodminenost.setNazev(rs.getString("nazev"));
        funkPodminenost.setPopisPodminky(rs.getString("popis_podminky"));
        funkPodminenost.setPoznamkaPodminky(rs.getString("poznamka_podminky"));
        return funkPodminenost;
    };
}
