/*
 * Spring JDBC data access for records keyed by kppoidno, together with their interested students,
 * restrictions (OmezeniData), vedouci entries, change log and permission checks. Each method binds
 * bean properties or a small map as named parameters. It runs one of the static SQL strings and
 * maps rows through a row mapper held in a field. Several SQL strings first pass through
 * SQLConditionalQueryUtils with a boolean array that switches optional parts on or off. List
 * queries return one row per combination of record, vedouci and student, so
 * spojStejnaTemataDleKppoidno folds those rows back into one object per kppoidno before callers
 * see them.
 */
package cz.zcu.stag.rwdao.temata_vskp2;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.temata_vskp2.bean.LogData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OborovaRadaSmiHodnotit;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OmezeniData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.PrechodovaFunkce;
import cz.zcu.stag.rwdao.temata_vskp2.bean.RegistrovanaTemata;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaSeznam;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpStudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPZajemce;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class TemataVSKPDAOImpl extends NamedParameterJdbcDaoSupport implements TemataVSKPDAO {
	
	/**
	 * Sorts by Czech name with null names placed last, then by kppoidno, so equal or missing names
	 * still give a stable, repeatable order.
	 */
	public static final Comparator<TemaSeznam> TEMATA_NAZEV_KPPOIDNO_COMPARATOR = Comparator.<TemaSeznam, String>comparing(TemaZaklad::getNazevCZ, Comparator.nullsLast(Comparator.<String> naturalOrder()))
            .thenComparing(TemaZaklad::getKppoidno);

	
	/**
	 * Message of the IncorrectResultSizeDataAccessException thrown by
	 * TemataSeznamRowCountingRowMapper when a search returns more rows than the caller allowed.
	 */
	public static final String VICE_ZAZNAMU_NEZ_JSEM_CHTEL = "VICE ZAZNAMU NEZ JSEM CHTEL";
	
	/**
	 * The SQL texts are public static and not final, and nothing in this class assigns them, so
	 * they stay null until set from outside. Every query method depends on the matching field
	 * being filled before it is first called.
	 */
	public static String SQL_SELECT_TEMATA;
	public static String SQL_SELECT_TEMA_BY_ID;
	public static String SQL_SELECT_REGISTROVANE_STUDENTY;
	public static String SQL_SELECT_PRECHODOVE_FUNKCE;
	public static String SQL_SELECT_MOZNE_PRECHODY;
	public static String SQL_SELECT_VYBRANA_TEMATA;

    public static String SQL_SELECT_POCET_PRIDELENYCH_TEMAT;

	public static String SQL_INSERT_TEMA;
	public static String SQL_UPDATE_TEMA;
	public static String SQL_DELETE_TEMA;
	
    public static String SQL_UPDATE_STAV;
	
	public static String SQL_INSERT_ZAJEMCE;
	public static String SQL_UPDATE_ZAJEMCE;
	public static String SQL_DELETE_ZAJEMCE;
	public static String SQL_UPDATE_PRIORITA;
	
	public static String SQL_SELECT_VEDOUCI_TEMATU;
	public static String SQL_INSERT_VEDOUCI_TEMATU;
	public static String SQL_DELETE_VEDOUCI_TEMATU_JEDEN;
	public static String SQL_DELETE_VEDOUCI_TEMATU_VSECHNY;
	
	public static String SQL_UPDATE_LOG;
	public static String SQL_SELECT_LOG;
	
	public static String SQL_INSERT_OMEZENI;
	public static String SQL_DELETE_OMEZENI;
	public static String SQL_UPDATE_OMEZENI_OS_CISLO;
	
	public static String SQL_SELECT_OMEZENI;
	public static String SQL_SELECT_OMEZENI_EXPORT;
	public static String SQL_SELECT_POCET_OMEZENI_NA_OBOR;
	public static String SQL_SELECT_POCET_OMEZENI_NA_PROGRAM;
	public static String SQL_SELECT_OBORY;
	public static String SQL_SELECT_PROGRAMY;
    public static String SQL_SELECT_REGISTROVANA_TEMATA;
    public static String SQL_SELECT_STUDENTA_PODLE_OS_CISLA;
	public static String SQL_SELECT_OBORY_PRO_GARANTA;
	public static String SQL_SELECT_PROGRAMY_PRO_GARANTA;
	public static String SQL_SELECT_PRACOVISTE_OBORU;
	public static String SQL_SELECT_POCET_STUDENTU_PROGRAMU;
	public static String SQL_SELECT_POCET_STUDENTU_OBORU;
	public static String SQL_SELECT_JE_FGP_GARANTEM_STUDENTA;
	public static String SQL_SELECT_JE_FGO_GARANTEM_STUDENTA;
	
	public static String SQL_SELECT_OBOROVA_RADA_SMI_HODNOTIT;
	public static String SQL_SELECT_OBOROVA_RADA_SMI_HODNOTIT_STUDENTA;
	
	/**
	 * Builds the search SQL from 26 flags derived from the search bean, runs it with the bean's
	 * properties as named parameters, then merges duplicate rows per kppoidno and sorts the
	 * result. maxPocet caps the number of rows mapped; null means no cap. A "%" value in a text
	 * filter counts as not filled in, the same as null.
	 */
	@Override
	public List<TemaSeznam> selectTemata(TemataVSKPSearchBean searchBean, Integer maxPocet) {
		boolean isUcitel = searchBean.getUcitidno() != null;
		// In student-search mode osCislo identifies the person being searched for rather than the
		// caller, so it must not switch on the student-specific conditions.
		boolean isStudent = (searchBean.getOsCislo() != null) && !searchBean.isVyhledavaniStudenta();
		boolean isGarantOboru = searchBean.getGarantOboru() != null; 
		boolean isGarantProgramu = searchBean.getGarantProgramu() != null; 
		boolean isFakulta = searchBean.getFakulta() != null && !"%".equals(searchBean.getFakulta()); 
		boolean isPracoviste = searchBean.getPracoviste() != null && !"%".equals(searchBean.getPracoviste()); 
		boolean isNazev = !HelperFunctions.isEmptySearch(searchBean.getNazevTematu()); 
		boolean isRokZadaniNevyplnen = searchBean.getRokZadani() == null || "%".equals(searchBean.getRokZadani());
		boolean isRokObhajobyNevyplnen = searchBean.getRokObhajoby() == null || "%".equals(searchBean.getRokObhajoby());
		boolean isPridelena = searchBean.isVyucujiciPridelena();
		boolean isTypTematu = searchBean.getTypTematu() != null && !"%".equals(searchBean.getTypTematu());
		boolean isTypPrace = searchBean.getTypPrace() != null && !"%".equals(searchBean.getTypPrace());
		boolean isPouzeBezZadani = searchBean.isBezZadani();
		boolean isProgramVyplnen = searchBean.getStpridno() != null;
		boolean isSpecializaceVyplnena = searchBean.getOboridno() != null;
		boolean isFormaVyplnena = searchBean.getFormaStudia() != null && !"%".equals(searchBean.getFormaStudia());
		// Runs an extra query only when isStudent is true; otherwise the list is empty, so the
		// student's departments condition stays off.
		List<String> pracovisteOboruStudenta = getPracovisteOboruStudenta(searchBean, isStudent);
		boolean isPracovisteOboruStudenta = isStudent && !pracovisteOboruStudenta.isEmpty(); 
		boolean isPouzeVedouci = searchBean.isPouzeVedouci();
		
		boolean selectObory = false;
		boolean selectProgramy = false;
		boolean selectUrcenoPro = false;
				
		// A program guarantor also needs field-of-study columns, so isGarantProgramu sets both
		// selectObory and selectProgramy. Any of the five program, field or form filters turns on
		// selectUrcenoPro.
		if (isGarantOboru || isGarantProgramu) {
			selectObory = true;
		}		
		if (isGarantProgramu) {
			selectProgramy = true;
		}
		if (isGarantOboru || isGarantProgramu || isProgramVyplnen || isSpecializaceVyplnena || isFormaVyplnena) {
			selectUrcenoPro = true;
		}
		
		// A boolean array carries no names, so each flag is identified only by its position.
		// Inserting, removing or reordering an entry here changes which part of SQL_SELECT_TEMATA
		// every later flag controls.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TEMATA, new boolean[] {
				isUcitel, isStudent, searchBean.iskPrideleni(), searchBean.isBezStudentu(), isTypTematu, searchBean.isMojeTemata(), isGarantOboru, isFakulta, isPracoviste, isNazev,
				searchBean.iskRegistraci(), isRokZadaniNevyplnen, isRokObhajobyNevyplnen, isPracovisteOboruStudenta, isPridelena, isTypPrace, searchBean.isVyhledavaniStudenta(), isPouzeBezZadani,
				isGarantProgramu, isProgramVyplnen, isSpecializaceVyplnena, isFormaVyplnena, selectObory, selectProgramy, selectUrcenoPro, isPouzeVedouci
		});
		
		BeanPropertySqlParameterSource paramSource = new BeanPropertySqlParameterSource(searchBean);
		// A new mapper is created per call because it holds this call's row limit.
		RowMapper<TemaSeznam> rowMapper = new TemataSeznamRowCountingRowMapper(maxPocet);
		List<TemaSeznam> temaSeznamList = getNamedParameterJdbcTemplate().query(sql, paramSource, rowMapper);
		
        // Rows for the same kppoidno must be merged before sorting. Otherwise duplicates would sit
        // next to each other and the merged vedouci and student lists would be incomplete.
        if (temaSeznamList != null) {
            temaSeznamList = spojStejnaTemataDleKppoidno(temaSeznamList);
            temaSeznamList.sort(TEMATA_NAZEV_KPPOIDNO_COMPARATOR);
        }
		// Runs after the merge, because the merge replaces each vedouci list with a new combined
		// list; doing it earlier would lose the result of getSerazeneVedouci.
		for (TemaSeznam temaSeznam: temaSeznamList) {
			temaSeznam.setVedouci(temaSeznam.getSerazeneVedouci());
		}

		return temaSeznamList;
	}
	
	/**
	 * Maps one search row to a TemaSeznam holding at most one vedouci entry and one student entry,
	 * and stops the query once too many rows arrive. Each row only fills what that row carries;
	 * the full lists appear after spojStejnaTemataDleKppoidno merges rows with the same kppoidno.
	 */
	private class TemataSeznamRowCountingRowMapper implements RowMapper<TemaSeznam> {
		
		private Integer maxRows;
		
		public TemataSeznamRowCountingRowMapper(Integer maxRows) {
			this.maxRows = maxRows;
		}

	    @Override
	    public TemaSeznam mapRow(ResultSet rs, int rowNum) throws SQLException {
	    	
			// rowNum counts from zero, so with maxRows 10 the rows 0 to 12 are mapped and the row
			// with index 13 throws. The exception ends the whole query, so the caller gets no
			// partial list.
			if(maxRows != null && rowNum > maxRows + 2) {
					throw new IncorrectResultSizeDataAccessException(VICE_ZAZNAMU_NEZ_JSEM_CHTEL, maxRows);
			}
	    	
	    	TemaSeznam data = new TemaSeznam();
	    	data.setKppoidno(rs.getInt("kppoidno"));
	    	data.setStavNazev(rs.getString("stav_nazev"));
			data.setStavNazevEn(rs.getString("stav_nazev_en"));
	    	data.setStavValidace(rs.getLong("zastidno"));
	    	data.setTypPrace(rs.getString("typ_vskp"));
			data.setTypPraceNazevEn(rs.getString("typ_vskp_en"));
	    	data.setPracoviste(rs.getString("prac_zkr"));
	    	
	    	// The list is created even when the row has no vedouci, so later code can iterate it
	    	// without a null check.
	    	List<TemaVskpVedouciData> vedouciData = new ArrayList<TemaVskpVedouciData>();
	    	data.setVedouci(vedouciData);
	    	if (rs.getString("ucitidno_vedouci") != null) {
	    		TemaVskpVedouciData temaVskpVedouciData = new TemaVskpVedouciData();
	    		temaVskpVedouciData.setUcitidno(rs.getLong("ucitidno_vedouci"));
				temaVskpVedouciData.setTypVedouciho(rs.getString("typ_osoby"));
				temaVskpVedouciData.setPracZkr(rs.getString("prac_zkr_vedouci"));
				temaVskpVedouciData.setJmenoUcitele(rs.getString("jmeno_ucitele"));
				temaVskpVedouciData.setPrijmeniUcitele(rs.getString("prijmeni_ucitele"));
				vedouciData.add(temaVskpVedouciData);
	    	}
	    	
	    	data.setRokZadani(rs.getString("rok_zadani"));
	    	data.setRokObhajoby(rs.getString("rok_obhajoby"));
	    	data.setPocetZajemcu(rs.getLong("max_pocet_zajemcu"));
            data.setAktualniPocetZajemcu(rs.getInt("pocet_zajemcu"));
	    	data.setNazev(rs.getString("nazev"));
	    	data.setTypTematu(rs.getString("typ_tematu"));
			data.setTypTematuNazev(rs.getString("typ_tematu_nazev"));
			data.setTypTematuNazevEn(rs.getString("typ_tematu_nazev_en"));
			data.setRozsahZpravy(rs.getString("rozsah_pr_zpr"));
			data.setRozsahGrafiky(rs.getString("rozsah_gr_zpr"));
	    	data.setForma(rs.getString("forma_publikace"));
			data.setJazyk(rs.getString("jazyk"));
			data.setFormaNazev(rs.getString("forma_publikace_text"));
	    	
	    	// A student entry is added only when the row has a registered personal number; the
	    	// list itself is always set.
	    	List<TemaVskpStudentData> studentData = new ArrayList<TemaVskpStudentData>();
	    	data.setStudenti(studentData);
	    	if (rs.getString("registrovan") != null) {
	    		TemaVskpStudentData temaVskpStudentData = new TemaVskpStudentData();
	    		temaVskpStudentData.setOsCislo(rs.getString("registrovan"));
	    		temaVskpStudentData.setJmenoStudenta(rs.getString("jmeno_studenta"));
	    		temaVskpStudentData.setPrijmeniStudenta(rs.getString("prijmeni_studenta"));
	    		temaVskpStudentData.setStavStudenta(rs.getString("stav_studenta"));
	    		temaVskpStudentData.setFakultaSP(rs.getString("fakulta_sp"));
	    		temaVskpStudentData.setDatumRegistrace(new DateTime(rs.getDate("datum_registrace_zajemce")));
	    		temaVskpStudentData.setVybran(rs.getString("student_vybran"));
	    		studentData.add(temaVskpStudentData);
	    	}
	    	data.setPocetZadani(rs.getLong("max_pocet_registrovanych"));
            data.setAktualniPocetZadani(rs.getInt("pocet_registrovanych"));
	    	
	    	data.setNazevEn(rs.getString("tema_hlavni_ang"));
	    	data.setZasady(rs.getString("zasady"));
	    	data.setLiteratura(rs.getString("seznam_liter"));

	    	// ramcove_kppoidno is read only for topic type "D"; for other types the field keeps
	    	// its default.
	    	if ("D".equals(data.getTypTematu())) {
	    		data.setRamcoveKppoidno(rs.getInt("ramcove_kppoidno"));
	    	}

	    	// These columns are read inside try blocks because the query text may not contain
	    	// them. A missing column makes getString throw SQLException, and the field then stays
	    	// unset. In this first block a missing vybran also skips reading priorita.
	    	try {
		    	data.setVybran(rs.getString("vybran"));
		    	data.setPriorita(rs.getString("priorita"));
	    	} 
	    	catch (SQLException e) {
	    	}
	
	    	try {
		    	data.setCisloOboru(rs.getString("cisoboru"));
	    	} 
	    	catch (SQLException e) {
	    	}
	
	    	try {
		    	data.setCispKod(rs.getString("cisp_kod"));
	    	} 
	    	catch (SQLException e) {
	    	}
	
	        return data;
	    }
	    
	}
	
	/**
	 * Returns the departments of the student's field of study from the database when isStudent is
	 * true, and an immutable empty list otherwise, so selectTemata never receives null.
	 */
	private List<String> getPracovisteOboruStudenta(TemataVSKPSearchBean searchBean, boolean isStudent) {
		List<String> pracovisteOboruStudenta;
		if (isStudent) {
			pracovisteOboruStudenta = selectPracovisteOboruStudenta(searchBean);
		} 
		else {
			pracovisteOboruStudenta = Collections.emptyList();
		}
		return pracovisteOboruStudenta;
	}
	
	/**
	 * Wraps the id in a search bean so both overloads share one query and mapping path.
	 */
	@Override
	public TemaData selectTemaById(int kppoidno){
            TemataVSKPSearchBean temataVSKPSearchBean = new TemataVSKPSearchBean(kppoidno);
            return selectTemaById(temataVSKPSearchBean); 
        }

	/**
	 * Loads one record with all its rows, merges them by kppoidno and returns the first merged
	 * object. It returns null when nothing is found. It also returns null when a
	 * DataAccessException occurs; that error is logged, and the empty-result subclass is logged
	 * only as a warning. The SQL passes through the conditional parser with no flags.
	 */
	@Override
	public TemaData selectTemaById(TemataVSKPSearchBean searchBean) {
		try {
			String SQL_SELECT_TEMA_BY_ID_PARSED = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TEMA_BY_ID, new boolean[]{});
			List<TemaData> data = getNamedParameterJdbcTemplate().
            query(SQL_SELECT_TEMA_BY_ID_PARSED, new BeanPropertySqlParameterSource(searchBean), temaDataRowMapper);
            // The query yields one row per vedouci and student combination; merging turns them
            // into a single TemaData with full lists.
            data = spojStejnaTemataDleKppoidno(data);
			if (data.isEmpty()) {
				return null;
			}
			return data.get(0);
		}
		catch (EmptyResultDataAccessException e) {
			logger.warn("Temata VSKP - nelze nacist tema, protoze bylo jiz smazano: " + searchBean);
		}
		catch (DataAccessException e) {
			logger.error("Temata VSKP - nelze nacist tema: " + searchBean, e);
		}
		return null;
	}
	
	/**
	 * Maps a full-detail row to TemaData, including the registration window, last notes, faculty
	 * and type. It holds at most one vedouci and one student entry, which the merge step combines
	 * across rows.
	 */
	private RowMapper<TemaData> temaDataRowMapper = new RowMapper<TemaData>() {

	    @Override
	    public TemaData mapRow(ResultSet rs, int rowNum) throws SQLException {
	    	TemaData data = new TemaData();
	    	data.setKppoidno(rs.getInt("kppoidno"));
	    	data.setStavNazev(rs.getString("stav_nazev"));
	    	data.setStavValidace(rs.getLong("zastidno"));
	    	data.setTypPrace(rs.getString("typ_vskp"));
	    	data.setPracoviste(rs.getString("prac_zkr"));
	    	
	    	List<TemaVskpVedouciData> vedouciData = new ArrayList<TemaVskpVedouciData>();
	    	data.setVedouci(vedouciData);
	    	if (rs.getString("ucitidno_vedouci") != null) {
	    		TemaVskpVedouciData temaVskpVedouciData = new TemaVskpVedouciData();
	    		temaVskpVedouciData.setUcitidno(rs.getLong("ucitidno_vedouci"));
	    		// The vedouci name, type and department columns are read leniently: any exception
	    		// while reading one of them leaves that value unset instead of failing the whole
	    		// row.
	    		try {
		    		temaVskpVedouciData.setJmenoUcitele(rs.getString("jmeno_ucitele"));
		    		temaVskpVedouciData.setPrijmeniUcitele(rs.getString("prijmeni_ucitele"));
	    		} catch (Exception e) {}
	    		try {
	    			temaVskpVedouciData.setTypVedouciho(rs.getString("typ_osoby"));
	    		} catch (Exception e) {}
	    		try {
	    			temaVskpVedouciData.setPracZkr(rs.getString("prac_zkr_vedouci"));
	    		} catch (Exception e) {}
	    		vedouciData.add(temaVskpVedouciData);
	    	}
	    	data.setPocetZajemcu(rs.getLong("max_pocet_zajemcu"));
            data.setAktualniPocetZajemcu(rs.getInt("pocet_zajemcu"));
	    	data.setPocetZadani(rs.getLong("max_pocet_registrovanych"));
	    	data.setRokZadani(rs.getString("ak_rok_vystaveni"));
	    	data.setRokObhajoby(rs.getString("ak_rok_obhajoby"));
	    	data.setNazev(rs.getString("tema"));
	    	data.setNazevEn(rs.getString("tema_hlavni_ang"));
	    	data.setZasady(rs.getString("zasady"));
	    	data.setLiteratura(rs.getString("seznam_liter"));
	    	data.setRozsahZpravy(rs.getString("rozsah_pr_zpr"));
	    	data.setRozsahGrafiky(rs.getString("rozsah_gr_zpr"));
	    	data.setForma(rs.getString("forma_publikace"));
	    	data.setJazyk(rs.getString("jazyk"));
	    	data.setRegistraceOd(new DateTime(rs.getDate("omezeni_registrace_od")));
	    	data.setRegistraceDo(new DateTime(rs.getDate("omezeni_registrace_do")));
	    	data.setPoznamkaLast(rs.getString("poznamka"));
	    	data.setPoznamkaInterniLast(rs.getString("poznamka_interni"));
	    	data.setFakulta(rs.getString("fakulta"));
            data.setTypTematu(rs.getString("typ_tematu"));
            data.setRamcoveKppoidno(rs.getInt("ramcove_kppoidno"));

	    	List<TemaVskpStudentData> studentData = new ArrayList<TemaVskpStudentData>();
	    	data.setStudenti(studentData);
	    	// Here the presence of a student is decided by jmeno_studenta, not by a personal
	    	// number column as in the search mapper.
	    	if (rs.getString("jmeno_studenta") != null) {
	    		TemaVskpStudentData temaVskpStudentData = new TemaVskpStudentData();
	    		temaVskpStudentData.setJmenoStudenta(rs.getString("jmeno_studenta"));
	    		temaVskpStudentData.setPrijmeniStudenta(rs.getString("prijmeni_studenta"));
	    		temaVskpStudentData.setStavStudenta(rs.getString("stav_studenta"));
	    		temaVskpStudentData.setFakultaSP(rs.getString("fakulta_sp"));
	    		temaVskpStudentData.setOsCislo(rs.getString("stu_os_cislo"));
	    		studentData.add(temaVskpStudentData);
	    	}
	    	data.setTykaSePraxe(rs.getString("tyka_se_praxe"));
	    	// The practice note is read only when tyka_se_praxe is "A"; for any other value it
	    	// stays unset.
	    	if ("A".equals(data.getTykaSePraxe())) {
	    		data.setTykaSePraxePoznamka(rs.getString("tyka_se_praxe_poznamka"));
	    	}

	        return data;
	    }
	    
	};
	
	/**
	 * Reads the CLOB column "log" into a list of LogData entries and returns an empty list when
	 * the column is null. An IOException while reading is logged, and whatever text was read up to
	 * that point is still parsed.
	 */
	private List<LogData> zpracujLog(ResultSet rs) throws SQLException {
		Clob log = rs.getClob("log");
		List<LogData> logData = new ArrayList<LogData>();
		if (log != null) {
			StringBuilder sb = new StringBuilder();
			try {
				String line;
				Reader reader = log.getCharacterStream();
				BufferedReader br = new BufferedReader(reader);
				// readLine drops line breaks, so all lines of the CLOB are joined into one string
				// before splitting. An entry that spans lines therefore stays together.
				while (null != (line = br.readLine())) {
					sb.append(line);
				}
				br.close();
			} catch (IOException e) {
				logger.error("Temata VSKP - chyba pri konverzi clobu na string", e);
			}
			String stringLog = sb.toString();
			
			// Entries are separated by ";", and only entries longer than 23 characters are kept.
			// Characters 0 to 20 become the date and everything from index 22 on, trimmed, becomes
			// the text. For a 30-character entry, the date is its first 21 characters and the text
			// is the last 8. Shorter pieces, such as an empty tail after the last ";", are
			// skipped.
			String[] split = stringLog.split(";");
			for(String item: split) {
				if (item.length() > 23) {
					String date = item.substring(0, 21);
					String text = item.substring(22).trim();
					// The note markers are looked for only in the part after the first "]" and
					// before the next ":", so the same words in the message body do not count.
					String[] castiPoDatumu = item.split("]");
					String textPoDatumu = castiPoDatumu.length > 1 ? castiPoDatumu[1] : "";
					String[] castiPredDvojteckou = textPoDatumu.split(":");
					String textPredDvojteckou = castiPredDvojteckou.length > 0 ? castiPredDvojteckou[0] : "";
					// "interní poznámku" contains "poznámku", so an internal-note entry sets both
					// flags, while an ordinary note sets only jePoznamka.
					boolean jePoznamka = textPredDvojteckou.contains("poznámku");
					boolean jePoznamkaInterni = textPredDvojteckou.contains("interní poznámku");
					LogData data = new LogData(date, text, jePoznamka, jePoznamkaInterni);
					logData.add(data);
				}
			}
		}
		
		return logData;
	}

	/**
	 * The single flag switches the student-display variant of SQL_SELECT_REGISTROVANE_STUDENTY.
	 */
	@Override
	public List<StudentData> selectRegistrovaneStudenty(TemataVSKPSearchBean searchBean) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_REGISTROVANE_STUDENTY, new boolean[] {
			searchBean.isStudentProZobrazeni()	
		});
        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), registrovaniStudentiRowMapper);
	}

	/**
	 * Maps a registration row to StudentData, then lets the bean fill its remaining fields from
	 * the same row through loadFromResultSet.
	 */
	private RowMapper<StudentData> registrovaniStudentiRowMapper = new RowMapper<StudentData>() {

	    @Override
	    public StudentData mapRow(ResultSet rs, int rowNum) throws SQLException {
	    	StudentData data = new StudentData();
	    	data.setKppoidno(rs.getInt("kppoidno"));
	    	data.setPriorita(rs.getInt("priorita"));
	    	data.setVybran(rs.getString("vybran"));
	    	data.setPraceVytvorena(rs.getString("prace_vytvorena"));
	    	data.setDatumRegistrace(new DateTime(rs.getDate("date_of_insert")));
	    	data.setStavStudia(rs.getString("stav"));
	    	data.setStavStudiaPismeno(rs.getString("stav_pismeno"));
	    	data.setForma(rs.getString("forma"));
	    	
	    	data.setKodProgramu(rs.getString("kodsp_i"));
	    	data.setCisloOboru(rs.getString("cisoboru"));
	    	data.setNazevOboru(rs.getString("nazev_oboru"));
	    	
	    	// When a chosen field-of-study number (vyb_cisoboru) is present, it replaces the field
	    	// number and name read just above; otherwise the student's own field stays.
	    	String cisoboru = rs.getString("vyb_cisoboru");
	    	if (cisoboru != null) {
	    		data.setCisloOboru(cisoboru);
	    		data.setNazevOboru(rs.getString("vyb_nazev_oboru"));
	    	}
	    	
	    	data.setDoplnovaneKppoidno(rs.getString("doplnovane_kppoidno"));

	    	data.loadFromResultSet(rs, false, false);

	        return data;
	    }
	    
	};
	
	/**
	 * Flags in order: tatoPriorita, vyssiPriorita, and whether a rok zadani was given. With
	 * rokZadani null the third flag is false.
	 */
	@Override
	public List<TemataVSKPZajemce> selectVybranaTemata(TemataVSKPZajemce data, boolean tatoPriorita, boolean vyssiPriorita) {
	    boolean isRokZadani = data.getRokZadani() != null;

	    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYBRANA_TEMATA, new boolean[] {
				tatoPriorita, vyssiPriorita, isRokZadani
		});

        return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(data), vybranaTemataRowMapper);
	}

	private RowMapper<TemataVSKPZajemce> vybranaTemataRowMapper = (rs, rowNum) -> {
		TemataVSKPZajemce zajemce = new TemataVSKPZajemce();
		zajemce.setVybran(rs.getString("vybran"));
		zajemce.setOsCislo(rs.getString("os_cislo"));
		zajemce.setPriorita(rs.getInt("priorita"));
		zajemce.setOboridno(rs.getLong("oboridno"));
		zajemce.setKppoidno(rs.getInt("kppoidno"));
		zajemce.setDoplnovaneKppoidno(rs.getInt("doplnovane_kppoidno"));
		return zajemce;
	};
	
	/**
	 * Loads the registrations matching the search, then runs one selectVedouciTematu query per
	 * returned row to attach its vedouci list. The number of queries therefore grows with the
	 * result size.
	 */
	@Override
	public List<RegistrovanaTemata> selectRegistrovanaTemata(TemataVSKPSearchBean searchBean) {
	    boolean isRokZadani = searchBean.getRokZadani() != null;
	    String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_REGISTROVANA_TEMATA, new boolean[]{
	            isRokZadani
        });

        List<RegistrovanaTemata> registrovanaTemata = getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean), registrovanaTemataRowMapper);
        for(RegistrovanaTemata temata : registrovanaTemata){
            int kppoidno = temata.getKppoidno();
            temata.setVedouci(selectVedouciTematu(kppoidno));
        }
        return registrovanaTemata;
    }

    private RowMapper<RegistrovanaTemata> registrovanaTemataRowMapper = (rs, rowNum) -> {
        RegistrovanaTemata tema = new RegistrovanaTemata();
        tema.setVybran(rs.getString("vybran"));
        tema.setPriorita(rs.getInt("priorita"));
        tema.setKppoidno(rs.getInt("kppoidno"));
        tema.setDoplnovaneKppoidno(rs.getInt("doplnovane_kppoidno"));
        tema.setNazev(rs.getString("nazev"));
        tema.setTypTematu(rs.getString("typ_tematu"));
        tema.setTypPrace(rs.getString("typ_vskp"));
        tema.setTypPraceEn(rs.getString("typ_vskp_en"));
        tema.setPracoviste(rs.getString("prac_zkr"));
        tema.setRokZadani(rs.getString("rok_zadani"));
        tema.setRokObhajoby(rs.getString("rok_obhajoby"));
        tema.setRamcoveKppoidno(rs.getInt("ramcove_kppoidno"));
        tema.setOsCislo(rs.getString("os_cislo"));
        tema.setOboridno(rs.getLong("oboridno"));
        return tema;
    };

    /**
     * Runs without parameters through the plain JdbcTemplate, because SQL_SELECT_PRECHODOVE_FUNKCE
     * needs no bound values.
     */
    @Override
	public List<PrechodovaFunkce> selectPrechodoveFunkce() {
        return getJdbcTemplate().query(SQL_SELECT_PRECHODOVE_FUNKCE, prechodovaFunkceRowMapper);
	}
	
	@Override
	public List<PrechodovaFunkce> selectMoznePrechody(TemaZaklad data) {
        return getNamedParameterJdbcTemplate().query(SQL_SELECT_MOZNE_PRECHODY, new BeanPropertySqlParameterSource(data), prechodovaFunkceRowMapper);
	}
	
	/**
	 * Each transition carries its name and the zastidno values it leads from and to; both methods
	 * above share this mapper.
	 */
	private RowMapper<PrechodovaFunkce> prechodovaFunkceRowMapper = new RowMapper<PrechodovaFunkce>() {

	    @Override
	    public PrechodovaFunkce mapRow(ResultSet rs, int rowNum) throws SQLException {
	    	PrechodovaFunkce funkce = new PrechodovaFunkce();
	    	funkce.setNazev(rs.getString("nazev"));
	    	funkce.setStavOd(rs.getInt("zastidno"));
	    	funkce.setStavDo(rs.getInt("zastidno_to"));

	        return funkce;
	    }
	    
	};
	
	/**
	 * Returns one string per row of SQL_SELECT_PRACOVISTE_OBORU, bound from the search bean.
	 */
	@Override
	public List<String> selectPracovisteOboruStudenta(TemataVSKPSearchBean searchBean) {
        return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE_OBORU, new BeanPropertySqlParameterSource(searchBean), String.class);
	}
	
	/**
	 * Inserts a record and returns the database-generated kppoidno. It returns 0 when the driver
	 * reports no key, so callers must treat 0 as "no id".
	 */
	@Override
	public int insertTema(TemaData data) {
		KeyHolder keyHolder = new GeneratedKeyHolder(); 
		getNamedParameterJdbcTemplate().update(SQL_INSERT_TEMA, new BeanPropertySqlParameterSource(data), keyHolder, new String[] {"kppoidno"});
		Number key = keyHolder.getKey();
		if (key != null) {
			return key.intValue();
		}
		return 0;
	}

	/**
	 * Returns the number of affected rows, so 0 means no record matched the bean's key.
	 */
	@Override
	public int updateTema(TemaData data) {
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_TEMA, new BeanPropertySqlParameterSource(data));
	}

	@Override
	public int deleteTema(TemaZaklad data) {
        return getNamedParameterJdbcTemplate().update(SQL_DELETE_TEMA, new BeanPropertySqlParameterSource(data));
	}
	
	/**
	 * Stores the state carried by the bean and returns the number of affected rows.
	 */
	@Override
	public int updateStav(TemaZaklad data) {
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_STAV, new BeanPropertySqlParameterSource(data));
	}
	
	@Override
	public int insertZajemce(TemataVSKPZajemce data) {
		return getNamedParameterJdbcTemplate().update(SQL_INSERT_ZAJEMCE, new BeanPropertySqlParameterSource(data));
	}

	/**
	 * The first flag is false only when doplnovaneKppoidno is exactly 0. Both null and any other
	 * value, such as 42, turn it on. The second flag is on whenever oboridno is set.
	 */
	@Override
	public int updateZajemce(TemataVSKPZajemce data) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ZAJEMCE, new boolean[] {
			!(data.getDoplnovaneKppoidno() != null && data.getDoplnovaneKppoidno().equals(0)),
			data.getOboridno() != null
		});
		return getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(data));
	}

	@Override
	public int deleteZajemce(TemataVSKPZajemce data) {
        return getNamedParameterJdbcTemplate().update(SQL_DELETE_ZAJEMCE, new BeanPropertySqlParameterSource(data));
	}

	@Override
	public int updatePriorita(TemataVSKPZajemce data) {
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_PRIORITA, new BeanPropertySqlParameterSource(data));
	}
	
	/**
	 * Both flags can be true only for a TemaData. Each is true when the corresponding note is
	 * blank (null, empty or whitespace), so a plain TemaZaklad gives false, false.
	 */
	@Override
	public int updateLog(TemaZaklad data) {
		boolean isPoznamka = data instanceof TemaData && StringUtils.isBlank(((TemaData) data).getPoznamka());
		boolean isPoznamkaInterni = data instanceof TemaData && StringUtils.isBlank(((TemaData) data).getPoznamkaInterni());
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_LOG, new boolean[] {
				isPoznamka,
				isPoznamkaInterni
		});
		return getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(data));
	}
	
	/**
	 * Never returns null. On any DataAccessException, including no row, it logs the error and
	 * returns a TemaData with an empty log list.
	 */
	@Override
	public TemaData selectLog(TemaZaklad data) {
		try {
			return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_LOG, new BeanPropertySqlParameterSource(data), logMapper);
		}
		catch (DataAccessException e) {
			logger.error("Temata VSKP - nenacten log: " + data, e);
			TemaData temaData = new TemaData();
			temaData.setLogData(new ArrayList<LogData>());
			return temaData;
		}
	}

	
	/**
	 * Only the log column is used; every other TemaData field of the result stays at its default.
	 */
	RowMapper<TemaData> logMapper = new RowMapper<TemaData>() {

		@Override
		public TemaData mapRow(ResultSet rs, int rowNum) throws SQLException {
			TemaData data = new TemaData();
			data.setLogData(zpracujLog(rs));
			return data;
		}
	};

	/**
	 * Inserts a restriction and returns its generated kpomidno, or 0 when no key comes back. A
	 * field takes part only when it is set: "%" means all for the text fields, 0 means unset for
	 * the numeric ones, and null means no personal number.
	 */
	@Override
	public int insertOmezeni(OmezeniData data) {
		boolean isFakulta = !"%".equals(data.getFakulta());
		boolean isFormaStudia = !"%".equals(data.getFormaStudia()); 
		boolean isTypStudia = !"%".equals(data.getTypStudia()); 
		boolean isMistoVyuky = 0 != data.getMistoVyuky(); 
		boolean isStpridno = 0 != data.getStpridno();
		boolean isOboridno = 0 != data.getOboridno();
		boolean isOsCislo = data.getOsCislo() != null; 
		boolean isRocnikOd = 0 != data.getRocnikOd();

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_OMEZENI, new boolean[] {
				isFakulta, isTypStudia, isFormaStudia, isStpridno, isOboridno, isMistoVyuky, isRocnikOd, isOsCislo
		});
		
		KeyHolder keyHolder = new GeneratedKeyHolder(); 
		getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(data), keyHolder, new String[] {"kpomidno"});
		Number key = keyHolder.getKey();
		if (key != null) {
			return key.intValue();
		}
		return 0;

	}

	@Override
	public int deleteOmezeni(OmezeniData data) {
        return getNamedParameterJdbcTemplate().update(SQL_DELETE_OMEZENI, new BeanPropertySqlParameterSource(data));
	}

	@Override
	public int updateOmezeniOsCislo(OmezeniData data) {
        return getNamedParameterJdbcTemplate().update(SQL_UPDATE_OMEZENI_OS_CISLO, new BeanPropertySqlParameterSource(data));
	}

	/**
	 * The single flag is true only when the locale language is "cs", which switches the Czech
	 * variant of the query.
	 */
	@Override
	public List<OmezeniData> selectOmezeni(TemaZaklad data, Locale locale) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OMEZENI, new boolean[]{
			"cs".equals(locale.getLanguage())	
		});
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(data), omezeniRowMapper);
	}

	/**
	 * The id is bound as a string under "kppoidno" together with "p_lang". The conditional parser
	 * is run with no flags.
	 */
	@Override
	public List<OmezeniData> selectOmezeniProExport(int kppoidno, String lang) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("kppoidno", String.valueOf(kppoidno));
		params.put("p_lang", lang);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OMEZENI_EXPORT, new boolean[] {});
		return getNamedParameterJdbcTemplate().query(sql, params ,omezeniExportRowMapper);
	}

	/**
	 * Flags in order: pridelene, and whether rokZadani is set. Returns the single count value of
	 * the query.
	 */
	@Override
	public Long selectPocetTemat(TemataVSKPSearchBean searchBean, boolean pridelene) {
		boolean isRokZadani = searchBean.getRokZadani() != null;
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POCET_PRIDELENYCH_TEMAT, new boolean[]{
			pridelene,
			isRokZadani
		});
        return getNamedParameterJdbcTemplate().queryForObject(sql, new BeanPropertySqlParameterSource(searchBean), Long.class);
	}

	/**
	 * Same mapping as the export mapper below except that it does not read studijni_program, which
	 * SQL_SELECT_OMEZENI need not return.
	 */
	RowMapper<OmezeniData> omezeniRowMapper = new RowMapper<OmezeniData>() {

		@Override
		public OmezeniData mapRow(ResultSet rs, int rowNum) throws SQLException {
			OmezeniData omezeniData = new OmezeniData();
			omezeniData.setKppoidno(rs.getInt("kppoidno"));
			omezeniData.setKpomidno(rs.getInt("kpomidno"));
			omezeniData.setFakulta(rs.getString("fakulta"));
			omezeniData.setFormaStudia(rs.getString("forma"));
			omezeniData.setFormaStudiaNazev(rs.getString("forma_nazev"));
			omezeniData.setTypStudia(rs.getString("typ"));
			omezeniData.setTypStudiaNazev(rs.getString("typ_nazev"));
			omezeniData.setMistoVyuky(rs.getInt("misto_vyuky"));
			omezeniData.setMistoVyukyNazev(rs.getString("misto_vyuky_nazev"));
			omezeniData.setStpridno(rs.getInt("stpridno"));
			omezeniData.setOboridno(rs.getInt("oboridno"));
			omezeniData.setOborZkratka(rs.getString("obor_zkratka"));
			omezeniData.setRocnikOd(rs.getInt("rocnik_od"));
			omezeniData.setOsCislo(rs.getString("os_cislo"));

			return omezeniData;
		}
	};
	
	/**
	 * Adds the program column, which only the export query supplies.
	 */
	RowMapper<OmezeniData> omezeniExportRowMapper = new RowMapper<OmezeniData>() {

		@Override
		public OmezeniData mapRow(ResultSet rs, int rowNum) throws SQLException {
			OmezeniData omezeniData = new OmezeniData();
			omezeniData.setKppoidno(rs.getInt("kppoidno"));
			omezeniData.setKpomidno(rs.getInt("kpomidno"));
			omezeniData.setFakulta(rs.getString("fakulta"));
			omezeniData.setFormaStudia(rs.getString("forma"));
			omezeniData.setFormaStudiaNazev(rs.getString("forma_nazev"));
			omezeniData.setTypStudia(rs.getString("typ"));
			omezeniData.setTypStudiaNazev(rs.getString("typ_nazev"));
			omezeniData.setMistoVyuky(rs.getInt("misto_vyuky"));
			omezeniData.setMistoVyukyNazev(rs.getString("misto_vyuky_nazev"));
			omezeniData.setStpridno(rs.getInt("stpridno"));
			omezeniData.setProgram(rs.getString("studijni_program"));
			omezeniData.setOboridno(rs.getInt("oboridno"));
			omezeniData.setOborZkratka(rs.getString("obor_zkratka"));
			omezeniData.setRocnikOd(rs.getInt("rocnik_od"));
			omezeniData.setOsCislo(rs.getString("os_cislo"));

			return omezeniData;
		}
	};

    /**
     * Returns the raw rows as column-to-value maps, or null instead of an empty list, so callers
     * must check for null.
     */
    @Override
    public List selectObory(TemataVSKPSearchBean searchBean) {
        List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OBORY, new BeanPropertySqlParameterSource(searchBean));
        return result.size() > 0 ? result : null;
    }

    @Override
    public List selectProgramy(TemataVSKPSearchBean searchBean) {
        List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PROGRAMY, new BeanPropertySqlParameterSource(searchBean));
        return result.size() > 0 ? result : null;
    }

	/**
	 * Reads the single count that the query returns, as an int.
	 */
	@Override
	public int selectPocetOmezeniNaObor(TemaZaklad data) {
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCET_OMEZENI_NA_OBOR, new BeanPropertySqlParameterSource(data), Integer.class);
	}

	@Override
	public int selectPocetOmezeniNaProgram(TemaZaklad data) {
        return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCET_OMEZENI_NA_PROGRAM, new BeanPropertySqlParameterSource(data), Integer.class);
	}

	/**
	 * Returns the one matching StudentZaklad, or null when none exists. More than one row makes
	 * singleResult throw IncorrectResultSizeDataAccessException; that is caught with every other
	 * DataAccessException, logged, and also turned into null.
	 */
	@Override
	public StudentZaklad selectStudentPodleOsCisla(String osCislo) {
		try {
			return DataAccessUtils.singleResult(getJdbcTemplate().query(
                SQL_SELECT_STUDENTA_PODLE_OS_CISLA,
                (rs, rowNum) -> new StudentZaklad().loadFromResultSet(rs, true, true)
                , osCislo
            ));
		}
		catch (DataAccessException e) {
			logger.error("Temata VSKP - chyba pri zjistovani udaju o studentovi: " + osCislo, e);
			return null;
		}
	}

	/**
	 * On a database error it logs the problem and returns an immutable empty list, so callers
	 * cannot tell an error from "guarantor of nothing".
	 */
	@Override
	public List<Long> selectGarantiOboru(TemataVSKPSearchBean searchBean) {
		try {
			return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_OBORY_PRO_GARANTA, new BeanPropertySqlParameterSource(searchBean), Long.class);
		}
		catch (DataAccessException e) {
			logger.error("Temata VSKP - chyba pri zjistovani garantu oboru: " + searchBean, e);
			return Collections.emptyList();
		}
	}

	@Override
	public List<Long> selectGarantiProgramu(TemataVSKPSearchBean searchBean) {
		try {
			return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PROGRAMY_PRO_GARANTA, new BeanPropertySqlParameterSource(searchBean), Long.class);
		}
		catch (DataAccessException e) {
			logger.error("Temata VSKP - chyba pri zjistovani garantu programu: " + searchBean, e);
			return Collections.emptyList();
		}
	}
	
	/**
	 * Upper-case labels are matched as well, because JDBC column labels are not case-sensitive.
	 */
	RowMapper<TemaVskpVedouciData> vedouciTematuRowMapper = new RowMapper<TemaVskpVedouciData>() {
		@Override
		public TemaVskpVedouciData mapRow(ResultSet rs, int rowNum) throws SQLException {
			TemaVskpVedouciData vedouciData = new TemaVskpVedouciData();
			vedouciData.setUcitidno(rs.getLong("UCITIDNO_VEDOUCI"));
			String krestni = rs.getString("JMENO");
			String prijmeni = rs.getString("PRIJMENI");
			vedouciData.setJmenoUcitele(krestni);
			vedouciData.setPrijmeniUcitele(prijmeni);
			vedouciData.setTypVedouciho(rs.getString("TYP_OSOBY"));
			vedouciData.setPracZkr(rs.getString("prac_zkr_vedouci"));

			return vedouciData;
		}
	};

	/**
	 * Returns all vedouci rows for one kppoidno; an unknown id gives an empty list.
	 */
	@Override
	public List<TemaVskpVedouciData> selectVedouciTematu(int kppoidno) {
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("kppoidno", kppoidno);
		return getNamedParameterJdbcTemplate().query(SQL_SELECT_VEDOUCI_TEMATU, params, vedouciTematuRowMapper);
	}

	/**
	 * Deletes by ucitidno alone and returns the number of deleted rows.
	 */
	@Override
	public int deleteVedouciTematuJeden(Long ucitidno) {
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		return getNamedParameterJdbcTemplate().update(SQL_DELETE_VEDOUCI_TEMATU_JEDEN, params);
	}

	/**
	 * Removes every vedouci row of one kppoidno; used before re-inserting a full list.
	 */
	@Override
	public int deleteVedouciTematuVsechny(int kppoidno) {
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("kppoidno", kppoidno);
		return getNamedParameterJdbcTemplate().update(SQL_DELETE_VEDOUCI_TEMATU_VSECHNY, params);
	}

	/**
	 * Inserts one row per vedouci entry, reusing the same parameter map and overwriting ucitidno
	 * and typ_osoby on each pass. It returns the sum of affected rows, which is 0 for an empty
	 * list.
	 */
	@Override
	public int insertVedouciTematu(TemaData data) {
		int ret = 0;
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("kppoidno", data.getKppoidno());
		for (TemaVskpVedouciData temaVskpVedouciData: data.getVedouci()) {
			params.put("ucitidno", temaVskpVedouciData.getUcitidno());
			params.put("typ_osoby", temaVskpVedouciData.getTypVedouciho());
			ret += getNamedParameterJdbcTemplate().update(SQL_INSERT_VEDOUCI_TEMATU, params);
		}
		return ret;
	}
	
	/**
	 * Returns the student count for a program and year, turning a null count into 0.
	 */
	@Override
	public int selectPocetStudentuNaProgramu(String stpridno, String rok) {
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("stpridno", stpridno);
		params.put("rok_platnosti", rok);
		Integer pocetStudentu = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCET_STUDENTU_PROGRAMU, params, Integer.class);
		if(pocetStudentu == null){
			return 0;
		}
		return pocetStudentu;
	}
	
	/**
	 * Returns the student count for a field of study and year, turning a null count into 0.
	 */
	@Override
	public int selectPocetStudentuNaOboru(String oboridno, String rok) {
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("oboridno", oboridno);
		params.put("rok_platnosti", rok);
		Integer pocetStudentu = getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCET_STUDENTU_OBORU, params, Integer.class);
		if(pocetStudentu == null){
			return 0;
		}
		return pocetStudentu;
	}
	
	/**
	 * Each row is mapped to an empty map because only the existence of a row matters: at least one
	 * row means true.
	 */
	@Override
	public boolean selectJeFGPGarantemStudenta(String ucitidno, String osCislo) {
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		params.put("os_cislo", osCislo);
		return !getNamedParameterJdbcTemplate().query(SQL_SELECT_JE_FGP_GARANTEM_STUDENTA, params, (RowMapper<Map<String, Object>>) (rs, rowNum) -> Map.of()).isEmpty();
	}
	
	/**
	 * Same existence test as above, run against the FGO query.
	 */
	@Override
	public boolean selectJeFGOGarantemStudenta(String ucitidno, String osCislo) {
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		params.put("os_cislo", osCislo);
		return !getNamedParameterJdbcTemplate().query(SQL_SELECT_JE_FGO_GARANTEM_STUDENTA, params, (RowMapper<Map<String, Object>>) (rs, rowNum) -> Map.of()).isEmpty();
	}
	
	/**
	 * Groups records by kppoidno and returns one object per id, in order of each id's first
	 * appearance. A group with several records keeps one of them and gives it the union of all
	 * vedouci (by ucitidno) and students (by osCislo). The input list is copied, so it is not
	 * modified, though the merged objects are.
	 */
	private <T extends TemaZaklad> List<T> spojStejnaTemataDleKppoidno(List<T> nevyfiltrovanySeznam) {
		List<T> listSDuplikaty = new ArrayList<>(nevyfiltrovanySeznam);
		List<T> finalniSeznam = new ArrayList<>(nevyfiltrovanySeznam.size());
		while (!listSDuplikaty.isEmpty()) {
			List<T> stejneKppoidno = new ArrayList<>(10);
			int hledaneDuplikovaneKppoidno = listSDuplikaty.get(0).getKppoidno();
			// Scanning from the end lets remove(i) run without shifting elements not yet visited.
			// As a result the group list holds matches in reverse order.
			for (int i = listSDuplikaty.size() - 1; i >= 0; i--) {
				T porovnavany = listSDuplikaty.get(i);
				if (porovnavany.getKppoidno() == hledaneDuplikovaneKppoidno) {
					stejneKppoidno.add(listSDuplikaty.remove(i));
				}
			}
			// A single record is kept unchanged, lists included.
			if (stejneKppoidno.size() == 1) {
				finalniSeznam.add(stejneKppoidno.get(0));
			}
			else {
				// Example: rows for kppoidno 5 with vedouci 11 and 12 and student A in each row
				// give one object with vedouci 11, 12 and student A once. Comparisons are linear,
				// so the cost grows with the square of the list sizes.
				List<TemaVskpVedouciData> vedouci = new ArrayList<>(10);
				List<TemaVskpStudentData> studenti = new ArrayList<>(10);
				for (T temaSeznam : stejneKppoidno) {
					List<TemaVskpVedouciData> temaVedouci = temaSeznam.getVedouci();
					for (TemaVskpVedouciData porovnavanyVedouci : temaVedouci) {
						boolean nalezeno = false;
						for (TemaVskpVedouciData temaVskpVedouciData :vedouci) {
							if (porovnavanyVedouci.getUcitidno().equals(temaVskpVedouciData.getUcitidno())) {
								nalezeno = true;
								break;
							}
						}
						if (!nalezeno) {
							vedouci.add(porovnavanyVedouci);
						}
					}
					List<TemaVskpStudentData> temaStudenti = temaSeznam.getStudenti();
					// Student lists may be null here, while vedouci lists are iterated without a
					// check and must be non-null.
					if (temaStudenti!= null) {
						for (TemaVskpStudentData porovnavanyStudent : temaStudenti) {
							boolean nalezeno = false;
							for (TemaVskpStudentData temaVskpStudentData :studenti) {
								if (porovnavanyStudent.getOsCislo().equals(temaVskpStudentData.getOsCislo())) {
									nalezeno = true;
									break;
								}
							}
							if (!nalezeno) {
								studenti.add(porovnavanyStudent);
							}
						}
					}
				}
				// Because the group was collected backwards, get(0) is the last row with this
				// kppoidno in the input; its scalar fields are the ones kept.
				T mergedTema = stejneKppoidno.get(0);
				mergedTema.setVedouci(vedouci);
				mergedTema.setStudenti(studenti);
				finalniSeznam.add(mergedTema);
			}
		}
		return finalniSeznam;
	}
	
	/**
	 * Maps SMI_HODNOTIT to ucitidno and OS_CISLO to the personal number; both queries below share
	 * it.
	 */
	RowMapper<OborovaRadaSmiHodnotit> oborovaRadaSmiHodnotitRowMapper = new RowMapper<OborovaRadaSmiHodnotit>() {
		@Override
		public OborovaRadaSmiHodnotit mapRow(ResultSet rs, int rowNum) throws SQLException {
			OborovaRadaSmiHodnotit oborovaRadaSmiHodnotit = new OborovaRadaSmiHodnotit();
			oborovaRadaSmiHodnotit.setUcitidno(rs.getLong("SMI_HODNOTIT"));
			oborovaRadaSmiHodnotit.setOsCislo(rs.getString("OS_CISLO"));
			return oborovaRadaSmiHodnotit;
		}
	};
	
	/**
	 * Returns the rows of SQL_SELECT_OBOROVA_RADA_SMI_HODNOTIT bound to this ucitidno.
	 */
	@Override
	public List<OborovaRadaSmiHodnotit> selectOborovaRadaSmiHodnotit(Long ucitidno){
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("ucitidno", ucitidno);
		List<OborovaRadaSmiHodnotit> oborovaRadaSmiHodnotit = getNamedParameterJdbcTemplate().
				query(SQL_SELECT_OBOROVA_RADA_SMI_HODNOTIT, params, oborovaRadaSmiHodnotitRowMapper);
		return oborovaRadaSmiHodnotit;
	}
	
	/**
	 * Returns the rows of SQL_SELECT_OBOROVA_RADA_SMI_HODNOTIT_STUDENTA bound to this personal
	 * number.
	 */
	@Override
	public List<OborovaRadaSmiHodnotit> selectOborovaRadaSmiHodnotitStudenta(String osCislo){
		Map <String, Object> params = new HashMap<String, Object>();
		params.put("os_cislo", osCislo);
		List<OborovaRadaSmiHodnotit> oborovaRadaSmiHodnotit = getNamedParameterJdbcTemplate().
				query(SQL_SELECT_OBOROVA_RADA_SMI_HODNOTIT_STUDENTA, params, oborovaRadaSmiHodnotitRowMapper);
		return oborovaRadaSmiHodnotit;
	}

}
