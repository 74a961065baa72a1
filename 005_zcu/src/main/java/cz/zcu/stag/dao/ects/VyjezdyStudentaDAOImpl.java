/*
 * Reads and writes a student's exchange trips, the foreign courses chosen for a trip, and the home
 * courses that replace each chosen course, all through Spring JDBC. The SQL text comes from the
 * public static fields, which this class never assigns, so they have to be set before any method
 * runs. Inserts of trips and chosen courses first draw a key from an Oracle sequence and store it
 * in the bean. The bean is then bound by property name into the named-parameter SQL. Reads turn
 * rows into beans through shared row mappers, and single-row selects return null when no row
 * matches.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO
 */
public class VyjezdyStudentaDAOImpl extends NamedParameterJdbcDaoSupport implements
	VyjezdyStudentaDAO {

    private final static Logger logger = Logger.getLogger(VyjezdyStudentaDAOImpl.class);
    /**
     * The level is read once when the class loads, so turning on debug logging later does not
     * bring back these messages.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * These statics are public and not final, so every instance uses the same statement text and
     * whoever assigns them changes it for all of them.
     */
    public static String SQL_INSERT_VYJEZD_STUDENTA;
    public static String SQL_UPDATE_VYJEZD_STUDENTA;
    public static String SQL_DELETE_VYJEZD_STUDENTA;
    public static String SQL_SELECT_VYJEZD_STUDENTA;
    public static String SQL_SELECT_VYJEZD_BY_OSCISLO;
    public static String SQL_SELECT_STUDENTI_VYJEZD;

    public static String SQL_INSERT_VYBRANY_PREDMET;
    public static String SQL_UPDATE_VYBRANY_PREDMET;
    public static String SQL_DELETE_VYBRANY_PREDMET;
    public static String SQL_SELECT_VYBRANY_PREDMET;
    public static String SQL_SELECT_VYBRANE_PREDMETY_VYJEZDU;

    public static String SQL_SELECT_NASE_NAHRAZUJICI_PREDMETY;
    public static String SQL_SELECT_NAS_NAHRAZUJICI_PREDMET;
    public static String SQL_UPDATE_NAS_NAHRAZUJICI_PREDMET;
    public static String SQL_INSERT_NAS_NAHRAZUJICI_PREDMET;
    public static String SQL_DELETE_NAS_NAHRAZUJICI_PREDMET;

    /**
     * Holds no state, so one instance serves every query for chosen courses, both the single-row
     * select and the list select.
     */
    public static final RowMapper vybranyPredmetMapper = new RowMapper() {

		public Object mapRow(ResultSet rs, int i) throws SQLException {
		    VybranyPredmet vybranyPredmet = new VybranyPredmet();

		    vybranyPredmet.setCzNazevPredmetu(rs.getString("cz_nazev_predmetu"));
		    vybranyPredmet.setDatum(rs.getTimestamp("datum"));
		    // getLong gives 0 for an SQL NULL, so a course with no teaching hours recorded maps to
		    // 0 rather than null.
		    vybranyPredmet.setHodinVyuky(rs.getLong("hodin_vyuky"));
		    vybranyPredmet.setJazykZk(rs.getString("jazyk_zk"));
		    vybranyPredmet.setJinyNazevPredmetu(rs.getString("jiny_nazev_predmetu"));
		    vybranyPredmet.setJznwIdno(rs.getLong("jznwidno"));
		    vybranyPredmet.setKlasifikaceCizi(rs.getString("klasifikace_cizi"));
		    vybranyPredmet.setKlasifikaceECTS(rs.getString("klasifikace_ects"));
		    vybranyPredmet.setKredityCizi(rs.getDouble("kredity_cizi"));
		    vybranyPredmet.setPoznamka(rs.getString("poznamka"));
		    vybranyPredmet.setPuvodUznPredm(rs.getString("puvod_uzn_predm"));
		    vybranyPredmet.setSemestr(rs.getString("semestr"));
		    vybranyPredmet.setStvyIdno(rs.getLong("stvyidno"));
		    vybranyPredmet.setTypZkousky(rs.getString("typ_zkousky"));
		    vybranyPredmet.setZkratkaPredm(rs.getString("zkratka_predm"));
		    vybranyPredmet.setZadaniPredmetu(rs.getString("zadani_predmetu"));
		    // Only the exact string "2" sets verbal grading; any other code, and a NULL, leave it
		    // false.
		    vybranyPredmet.setHodnocenoSlovne("2".equals(rs
			    .getString("hodnoceni_zk")));
		    vybranyPredmet.setZnamka(rs.getString("znamka"));
		    vybranyPredmet.setSlovniHodnoceni(rs.getString("slovni_hodnoceni"));
		    // Checking getObject first keeps a NULL attempt number as null, because getInt alone
		    // would turn it into 0.
		    vybranyPredmet.setPokusCislo(rs.getObject("pokus_cislo") == null ? null : new Integer(
			    rs.getInt("pokus_cislo")));
		    // Lets this mapper serve queries that do not select hodnoceni_text: the lookup's
		    // exception is caught and the property keeps its default.
		    try{
                vybranyPredmet.setHodnoceniText(rs.getString("hodnoceni_text"));
		    }catch(SQLException e){
		        // neni
		    }

		    return vybranyPredmet;
		}
    };

    /**
     * The mappers keep no state, so these single instances are shared by all calls.
     */
    static final RowMapper vyjezdStudentaMapper = new VyjezdStudentaMapper();
    static final RowMapper vyjezdStudentaMapperForEdit = new VyjezdStudentaMapperForEdit();
    static final RowMapper vyjezdStudentaMapperWithStatInfo = new VyjezdStudentaMapperWithStatInfo();
    static final RowMapper nasNahrazujiciPredmetMapper = new NasNahrazujiciPredmetMapper();

	private long getNextPrimaryKeyVybranyPredmet() {
	    // Every call uses up a sequence value, so a later insert that fails leaves a gap in the
	    // keys.
	    return this.getJdbcTemplate().queryForLong("SELECT JZNW_SEQ.NEXTVAL FROM dual");
	}

        private long getNextPrimaryKeyVyjezdStudenta() {
            return this.getJdbcTemplate().queryForLong("SELECT STVY_SEQ.NEXTVAL FROM dual");
        }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#insertVyjezdStudenta(cz.zcu.stag.dao.ects.VyjezdStudenta)
     */
    public void insertVyjezdStudenta(VyjezdStudenta vyjezdStudenta) {
	// The key must be on the bean before the insert, because the insert's named parameter reads it
	// from the bean. The caller also sees the new id afterwards, even if the insert then fails.
	vyjezdStudenta.setStvyIdno(getNextPrimaryKeyVyjezdStudenta());

	// BeanPropertySqlParameterSource resolves each :name in the SQL through the bean's matching
	// getter.
	this.getNamedParameterJdbcTemplate().update(SQL_INSERT_VYJEZD_STUDENTA,
		new BeanPropertySqlParameterSource(vyjezdStudenta));
	if (isDebugEnabled) {
	    logger.debug("Uspesne pridano: VyjezdStudenta: " + vyjezdStudenta);
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#updateVyjezdStudenta(cz.zcu.stag.dao.ects.VyjezdStudenta)
     */
    public void updateVyjezdStudenta(VyjezdStudenta vyjezdStudenta) {
	this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_VYJEZD_STUDENTA,
		new BeanPropertySqlParameterSource(vyjezdStudenta));
	if (isDebugEnabled) {
	    logger.debug("Uspesne updatovano: VyjezdStudenta" + vyjezdStudenta);
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#deleteVyjezdStudenta(long)
     */
    public void deleteVyjezdStudenta(long stvyIdno) {
	// The id is bound as the single positional parameter of the delete statement.
	this.getJdbcTemplate().update(SQL_DELETE_VYJEZD_STUDENTA, new Object[] { new Long(stvyIdno) });
	if (isDebugEnabled) {
	    logger.debug("Uspesne smazano: VyjezdStudenta");
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#insertNasNahrazujiciPredmet(cz.zcu.stag.dao.ects.NasNahrazujiciPredmet)
     */
    public void insertNasNahrazujiciPredmet(
	    NasNahrazujiciPredmet nasNahrazujiciPredmet) {
	// No key is generated here; every key column the statement names must already be set on the
	// bean.
	this.getNamedParameterJdbcTemplate().update(SQL_INSERT_NAS_NAHRAZUJICI_PREDMET,
		new BeanPropertySqlParameterSource(nasNahrazujiciPredmet));
	if (isDebugEnabled) {
	    logger.debug("Uspesne pridano: NasNahrazujiciPredmet: "
		    + nasNahrazujiciPredmet);
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#updateNasNahrazujiciPredmet(cz.zcu.stag.dao.ects.NasNahrazujiciPredmet)
     */
    public void updateNasNahrazujiciPredmet(
	    NasNahrazujiciPredmet nasNahrazujiciPredmet) {
	this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_NAS_NAHRAZUJICI_PREDMET,
		new BeanPropertySqlParameterSource(nasNahrazujiciPredmet));
	if (isDebugEnabled) {
	    logger.debug("Uspesne updatovano: NasNahrazujiciPredmet"
		    + nasNahrazujiciPredmet);
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#deleteNasNahrazujiciPredmet(cz.zcu.stag.dao.ects.NasNahrazujiciPredmet)
     */
    public void deleteNasNahrazujiciPredmet(
	    NasNahrazujiciPredmet nasNahrazujiciPredmet) {
	// The row to delete is picked by the bean's properties that the delete statement names, not by
	// a single id.
	this.getNamedParameterJdbcTemplate().update(SQL_DELETE_NAS_NAHRAZUJICI_PREDMET,
		new BeanPropertySqlParameterSource(nasNahrazujiciPredmet));
	if (isDebugEnabled) {
	    logger.debug("Uspesne smazano: NasNahrazujiciPredmet");
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#selectVyjezdStudenta(long)
     */
    public VyjezdStudentaForEdit selectVyjezdStudenta(long stvyIdno) {
	try {
	    // queryForObject expects exactly one row. No row is turned into null below, but more than
	    // one row still throws.
	    VyjezdStudentaForEdit stud = (VyjezdStudentaForEdit) getJdbcTemplate()
		    .queryForObject(SQL_SELECT_VYJEZD_STUDENTA, new Object[] { new Long(stvyIdno) },
			    vyjezdStudentaMapperForEdit);
	    return stud;
	} catch (EmptyResultDataAccessException e) {
	    return null;
	}
    }

	/**
	 * Maps through the mapper that adds the state and school names. When the personal number has
	 * no trips, the list is empty rather than null.
	 */
	public List selectVyjezdyByOscislo(String osCislo) {
		List vyjezdy = this.getJdbcTemplate().query(SQL_SELECT_VYJEZD_BY_OSCISLO,
				new Object[] { osCislo },
				vyjezdStudentaMapperWithStatInfo);
		return vyjezdy;
	}

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#insertVybranyPredmet(cz.zcu.stag.dao.ects.VybranyPredmet)
     */
    public void insertVybranyPredmet(VybranyPredmet vybranyPredmet) {
	// Same order as for trips: the sequence key is written into the bean before the insert binds
	// it.
	vybranyPredmet.setJznwIdno(getNextPrimaryKeyVybranyPredmet());
	this.getNamedParameterJdbcTemplate().update(SQL_INSERT_VYBRANY_PREDMET,
		new BeanPropertySqlParameterSource(vybranyPredmet));
	if (isDebugEnabled) {
	    logger.debug("Uspesne pridano: VybranyPredmet: " + vybranyPredmet);
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#updateVybranyPredmet(cz.zcu.stag.dao.ects.VybranyPredmet)
     */
    public void updateVybranyPredmet(VybranyPredmet vybranyPredmet) {
	this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_VYBRANY_PREDMET,
		new BeanPropertySqlParameterSource(vybranyPredmet));
	if (isDebugEnabled) {
	    logger.debug("Uspesne updatovano: VybranyPredmet" + vybranyPredmet);
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#deleteVybranyPredmet(long)
     */
    public void deleteVybranyPredmet(long jznwIdno) {
	this.getJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET, new Object[] { new Long(jznwIdno) });
	if (isDebugEnabled) {
	    logger.debug("Uspesne smazano: VybranyPredmet");
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#selectVybranyPredmet(long)
     */
    public VybranyPredmet selectVybranyPredmet(long jznwIdno) {
	try {
	    // A missing course gives null below; a duplicate match still throws.
	    VybranyPredmet p = (VybranyPredmet) getJdbcTemplate().queryForObject(SQL_SELECT_VYBRANY_PREDMET,
		    new Object[] { new Long(jznwIdno) }, vybranyPredmetMapper);
	    return p;
	} catch (EmptyResultDataAccessException e) {
	    return null;
	}
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#selectVybranePredmetyVyjezdu(long)
     */
	public List selectVybranePredmetyVyjezdu(long stvyIdno) {
		// Returns the chosen courses of one trip, or an empty list when it has none.
		return this.getJdbcTemplate().query(SQL_SELECT_VYBRANE_PREDMETY_VYJEZDU, new Object[] { new Long(stvyIdno) },
				vybranyPredmetMapper);
	}

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#selectNasNahrazujiciPredmet(cz.zcu.stag.dao.ects.NasNahrazujiciPredmet)
     */
    public NasNahrazujiciPredmet selectNasNahrazujiciPredmet(NasNahrazujiciPredmet predmet) {
        try {
            // The lookup keys are taken from the properties of the bean passed in; the mapper then
            // returns a new bean, not the argument.
            NasNahrazujiciPredmet paredmet = (NasNahrazujiciPredmet) getNamedParameterJdbcTemplate()
                    .queryForObject(SQL_SELECT_NAS_NAHRAZUJICI_PREDMET,
                            new BeanPropertySqlParameterSource(predmet),
                            nasNahrazujiciPredmetMapper);
            return paredmet;
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#selectNaseNahrazujiciPredmety(long)
     */
	public List selectNaseNahrazujiciPredmety(long jznwIdno) {
		// Lists every home replacement course for one chosen course id, mapped with the same
		// mapper as the single select.
		return this.getJdbcTemplate().query(SQL_SELECT_NASE_NAHRAZUJICI_PREDMETY, new Object[] { new Long(jznwIdno) },
				nasNahrazujiciPredmetMapper);
	}

	/**
	 * @see cz.zcu.stag.dao.ects.VyjezdyStudentaDAO#selectStudenti(java.lang.String, java.lang.String, java.lang.String,
	 *      java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String,
	 *      java.lang.String, java.lang.Long, java.lang.Long, boolean, int, int, int)
	 */
	@SuppressWarnings("unchecked")
	public List selectStudenti(String oscislo, String rok, String fakulta, String prijmeni, String program,
			String obor, String kombinace, String rocnikOd, String rocnikDo, String stav, Long zastIdno,
			Long koordinatorUcitIdno, boolean maNejakyMujVyjezd, int pageOd, int pageDo, int casovyStav) {

		// seradime pokud zadal oscislo nebo prijmeni
		boolean ocFlag = oscislo != null && !oscislo.trim().equals("%");
		// A filter that trims to just "%" counts as unset. For example, oscislo " % " gives ocFlag
		// false, and ordering happens only if prijmeni is a real value.
		boolean ordered = ocFlag || (prijmeni != null && !prijmeni.trim().equals("%"));

		// 1 = pred, 2 = pri, 3 = po
		boolean stavPred = casovyStav == 1;
		// Values outside 1 to 3 leave all three flags false, so the fourth flag is false too and
		// no time-state condition is switched on.
		boolean stavPo = casovyStav == 3;
		boolean stavPri = casovyStav == 2;
		// The flags are passed by position, so reordering this array changes which parts of the
		// template each flag controls.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDENTI_VYJEZD, new boolean[] {
				ocFlag, maNejakyMujVyjezd, ordered, stavPred || stavPri || stavPo, stavPred, stavPo, stavPri,
				zastIdno != null });
		// Every key is put even when it is null or its section is switched off. Null values are
		// bound as SQL NULL.
		HashMap<String, Object> m = new HashMap<String, Object>(16);
		m.put("xrok_platnosti", rok);
		m.put("p_fak_sp", fakulta);
		m.put("p_stud_program", program);
		m.put("p_obor", obor);
		m.put("p_kombinace", kombinace);
		m.put("xstav", stav);
		m.put("prijmeni", prijmeni);
		m.put("xos_cislo", oscislo);
		m.put("rocnik_od", rocnikOd);
		m.put("rocnik_do", rocnikDo);
		m.put("koordUcitIdno", koordinatorUcitIdno);
		// pageOd and pageDo reach the SQL as :od and :do for paging.
		m.put("od", new Integer(pageOd));
		m.put("do", new Integer(pageDo));
		m.put("zastIdno", zastIdno);

		// queryForList returns one column-name map per row, not beans, so the callers read columns
		// by name.
		return this.getNamedParameterJdbcTemplate().queryForList(sql, m);
	}
	
	/**
	 * Mapuje nase nahrazujici predmety.
	 */
	static class NasNahrazujiciPredmetMapper implements RowMapper{

	    /**
	     * mapRow only creates the bean, and mapIt fills it, so a subclass can reuse the field
	     * mapping on its own bean type.
	     */
	    public Object mapRow(ResultSet rs, int i) throws SQLException {
		NasNahrazujiciPredmet nasNahrazujiciPredmet = new NasNahrazujiciPredmet();
		mapIt(nasNahrazujiciPredmet, rs, i);
		return nasNahrazujiciPredmet;
	    }

	    protected void mapIt(NasNahrazujiciPredmet nasNahrazujiciPredmet,
		    ResultSet rs,
		    int i) throws SQLException {

		nasNahrazujiciPredmet.setJznwIdno(rs.getLong("jznwidno"));
		nasNahrazujiciPredmet.setPracZkr(rs.getString("prac_zkr"));
		nasNahrazujiciPredmet.setZkrPredm(rs.getString("zkr_predm"));
		nasNahrazujiciPredmet.setPoznamka(rs.getString("poznamka"));
		// A NULL credit count maps to 0.0 because getDouble cannot return null.
		nasNahrazujiciPredmet.setPocKreditu(rs.getDouble("poc_kred"));

	    }
	}

	/**
	 * Mapuje vyjezd studenta doplneny o nazev statu a nazev skoly.
	 */
	static class VyjezdStudentaMapperWithStatInfo extends VyjezdStudentaMapper{

	    /**
	     * The new bean is declared with the subclass type, so the call below picks the subclass
	     * mapIt overload and not the one from the base class.
	     */
	    public Object mapRow(ResultSet rs, int i) throws SQLException {
		VyjezdStudentaWithStatInfo stud = new VyjezdStudentaWithStatInfo();
		mapIt(stud, rs, i);
		return stud;
	    }

	    /**
	     * This overloads the base mapIt rather than overriding it, because the parameter type
	     * differs. It is chosen only when the static type of the bean is
	     * VyjezdStudentaWithStatInfo.
	     */
	    protected void mapIt(VyjezdStudentaWithStatInfo stud, ResultSet rs, int i) throws SQLException {
		// The base fields are filled first, and then the two name columns are added.
		super.mapIt(stud, rs, i);
                stud.setStatNazev(rs.getString("stat_nazev"));
                stud.setSkolaNazev(rs.getString("skola_nazev"));
	    }
	}

	/**
         * Mapuje vyjezd studenta spolu se sekretariativni udaji pro editovani.
         */
        static class VyjezdStudentaMapperForEdit extends VyjezdStudentaMapper{

        public Object mapRow(ResultSet rs, int i) throws SQLException {
            // As in the stat-info mapper, the declared type makes the edit-specific mapIt overload
            // run.
            VyjezdStudentaForEdit stud = new VyjezdStudentaForEdit();
            mapIt(stud, rs, i);
            return stud;
         }

        protected void mapIt(VyjezdStudentaForEdit stud, ResultSet rs, int i) throws SQLException {
            // After the common fields come the phone and email columns for the four teacher ids
            // that the base mapper reads.
            super.mapIt(stud, rs, i);
            stud.setUcitIdnoDcAdministrace_telefon(rs.getString("ucitidno_dc_administrace_tel"));
            stud.setUcitIdnoDcAdministrace_email(rs.getString("ucitidno_dc_administrace_email"));
            stud.setUcitIdnoDcPodpis_telefon(rs.getString("ucitidno_dc_podpis_tel"));
            stud.setUcitIdnoDcPodpis_email(rs.getString("ucitidno_dc_podpis_email"));
            stud.setUcitIdnoIcAdministrace_telefon(rs.getString("ucitidno_ic_administrace_tel"));
            stud.setUcitIdnoIcAdministrace_email(rs.getString("ucitidno_ic_administrace_email"));
            stud.setUcitIdnoIcPodpis_telefon(rs.getString("ucitidno_ic_podpis_tel"));
            stud.setUcitIdnoIcPodpis_email(rs.getString("ucitidno_ic_podpis_email"));
          
        }
        }

	/**
	 * Mapuje vyjezd studenta.
	 */
	static class VyjezdStudentaMapper implements RowMapper {

	    public Object mapRow(ResultSet rs, int i) throws SQLException {
		VyjezdStudenta stud = new VyjezdStudenta();
		mapIt(stud, rs, i);
		return stud;
	    }

	    /**
	     * Every column read here must be present in each query that uses this mapper or one of its
	     * subclasses, or getString and the other getters throw.
	     */
	    protected void mapIt(VyjezdStudenta stud, ResultSet rs, int i) throws SQLException {
		 
		stud.setCiziEmail(rs.getString("cizi_email"));
		stud.setCiziFax(rs.getString("cizi_fax"));
		stud.setCiziTelefon(rs.getString("cizi_telefon"));
		// The trip dates use getTimestamp and keep their time of day, unlike the signature dates
		// further down.
		stud.setDatumDo(rs.getTimestamp("datum_do"));
		stud.setDatumOd(rs.getTimestamp("datum_od"));
		stud.setDatumPredpokladanehoPrijezdu(rs.getTimestamp("datum_predpokladaneho_prijezdu"));
		stud.setDatumPredpokladanehoVyjezdu(rs.getTimestamp("datum_predpokladaneho_vyjezdu"));
		stud.setDcCizi(rs.getString("dc_cizi"));
		stud.setEctsEmail(rs.getString("ects_email"));
		stud.setEctsFax(rs.getString("ects_fax"));
		stud.setEctsTelefon(rs.getString("ects_telefon"));
		stud.setFakulta(rs.getString("fakulta"));
		stud.setFinancovani(rs.getString("financovani"));
		stud.setIcCizi(rs.getString("ic_cizi"));
		stud.setOsCislo(rs.getString("os_cislo"));
		stud.setProcChceVyjet(rs.getString("proc_chce_vyjet"));
		// The state, school and internship-state ids keep NULL as a null Long, because getObject
		// is checked before getLong.
		stud.setStatIdno(rs.getObject("statidno") == null ? null : new Long(rs.getLong("statidno")));
		stud.setSkolaIdno(rs.getObject("skolaidno") == null ? null : new Long(rs.getLong("skolaidno")));
		stud.setStvyIdno(rs.getLong("stvyidno"));
		stud.setTypVyjezdu(rs.getString("typ_vyjezdu"));
		// zastidno and the four ucitidno columns use plain getLong, so a NULL there becomes 0 and
		// cannot be told apart from a real 0.
		stud.setZastIdno(rs.getLong("zastidno"));
        	stud.setUcitIdnoDcAdministrace(rs.getLong("ucitidno_dc_administrace"));
        	stud.setUcitIdnoDcPodpis(rs.getLong("ucitidno_dc_podpis"));
        	stud.setUcitIdnoIcAdministrace(rs.getLong("ucitidno_ic_administrace"));
        	stud.setUcitIdnoIcPodpis(rs.getLong("ucitidno_ic_podpis"));
        	stud.setZadaOGrant(rs.getString("zada_o_grant"));
        	stud.setStazStatIdno(rs.getObject("staz_statidno") == null ? null : new Long(rs.getLong("staz_statidno")));
        	stud.setStazMesto(rs.getString("staz_mesto"));
        	stud.setStazFirma(rs.getString("staz_firma"));
        	stud.setStazAdresa(rs.getString("staz_adresa"));
        	// getDate gives a java.sql.Date, which carries no time of day, unlike the getTimestamp
        	// columns above.
        	stud.setDatumPodpisuDc(rs.getDate("datum_podpisu_dc"));
            stud.setDatumPodpisuIc(rs.getDate("datum_podpisu_ic"));
        	stud.setDatumPodpisuStudent(rs.getDate("datum_podpisu_student"));
        	stud.setDatumPodpisuDcCizi(rs.getDate("datum_podpisu_dc_cizi"));
        	stud.setDatumPodpisuIcCizi(rs.getDate("datum_podpisu_ic_cizi"));
        	
	    }
	}

}
