/*
 * Reads and writes thesis topics, their registration restrictions and the students interested in
 * them, all through Spring JDBC templates on the DAO's data source. Every SQL text except two
 * inline statements comes from a public static field, and each starts as null, so it must be
 * assigned before the method that uses it is called. Some of these texts are templates:
 * SQLConditionalQueryUtils.parseConditionalQuery turns them into the SQL that runs, based on
 * boolean flags, and the positional arguments that follow must match the placeholders that remain.
 * Registering, cancelling and reordering a student's topics keep that student's priorities in step
 * through the two updatePriority overloads.
 */
package cz.zcu.stag.kvalifprace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.vizualizace.KontextInfo;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

public class PodkladyVSKPDAOImpl extends NamedParameterJdbcDaoSupport implements PodkladyVSKPDAO {

	/**
	 * Each field is read at the moment a method runs, so a value assigned later takes effect for
	 * every instance of this DAO.
	 */
	public static String SQL_INSERT_PODKLADY_TEMA = null;
	public static String SQL_UPDATE_PODKLADY_TEMA = null;
	public static String SQL_INSERT_PODKLADY_OMEZENI = null;
	public static String SQL_DELETE_PODKLADY_OMEZENI = null;
	public static String SQL_DELETE_PODKLADY_TEMA = null;
	public static String SQL_INSERT_PODKLADY_ZAJEMCE = null;
	public static String SQL_SELECT_TEMATA_UCITELE = null;
	public static String SQL_SELECT_TEMA_BY_ID = null;
	public static String SQL_SELECT_OMEZENI_TEMATU = null;
	public static String SQL_SELECT_PROGRAMY = null;
	public static String SQL_SELECT_OBORY = null;
	public static String SQL_SELECT_DOSTUPNA_TEMATA_STUDENTA = null;
	public static String SQL_SELECT_VYBRANA_TEMATA = null;
	public static String SQL_SELECT_STUDENTI_TEMATU = null;
	public static String SQL_SELECT_VSKP_TEMATA = null;
	public static String SQL_SELECT_VSKP_STUDENTI = null;
	public static String SQL_SELECT_TEMATA_OBORU = null;
	public static String SQL_SELECT_PRECHODOVE_FUNKCE = null;
	public static String SQL_UPDATE_PODKLADY_ZAJEMCE = null;
	public static String SQL_UPDATE_PRIORITA = null;	
	public static String SQL_UPDATE_PODKLADY_VYBRAN = null;
	public static String SQL_SELECT_VSECHNY_UCITELE_KATEDRY = null;
	public static String SQL_SELECT_KONTROLA_OMEZENI = null;

	/**
	 * Maps every column of a full topic row and is used by selectById, so SQL_SELECT_TEMA_BY_ID
	 * must return all these columns, including stav_s. Numeric columns read as 0 when the value is
	 * SQL NULL.
	 */
	RowMapper<TemaVSKP> fullTemaMapper = new RowMapper<TemaVSKP>() {
		public TemaVSKP mapRow(ResultSet rs, int rowNum) throws SQLException {
			TemaVSKP tema = new TemaVSKP();
			tema.setKppoidno(rs.getLong("kppoidno"));
			tema.setUcitidno_vedouci(rs.getLong("ucitidno_vedouci"));
			tema.setMax_pocet_zajemcu(rs.getShort("max_pocet_zajemcu"));
			tema.setMax_pocet_registrovanych(rs.getShort("max_pocet_registrovanych"));
			tema.setZastidno(rs.getInt("zastidno"));
			tema.setAk_rok_obhajoby(rs.getString("ak_rok_obhajoby"));
			tema.setAk_rok_vystaveni(rs.getString("ak_rok_vystaveni"));
			tema.setTyp_vskp(rs.getString("typ_vskp"));
			tema.setTema(rs.getString("tema"));
			tema.setTema_hlavni_ang(rs.getString("tema_hlavni_ang"));
			tema.setZasady(rs.getString("zasady"));
			tema.setSeznam_liter(rs.getString("seznam_liter"));
			tema.setRozsah_pr_zpr(rs.getString("rozsah_pr_zpr"));
			tema.setRozsah_gr_zpr(rs.getString("rozsah_gr_zpr"));
			tema.setForma_publikace(rs.getString("forma_publikace"));
			tema.setJazyk(rs.getString("jazyk"));
			tema.setHodnoceni_zk(rs.getString("hodnoceni_zk"));
			tema.setOmezeni_registrace_od(rs.getTimestamp("omezeni_registrace_od"));
			tema.setOmezeni_registrace_do(rs.getTimestamp("omezeni_registrace_do"));
			tema.setPoznamka(rs.getString("poznamka"));
			tema.setPrac_zkr(rs.getString("prac_zkr"));
			tema.setUcitel(rs.getString("ucitel"));
			tema.setTyp_vskp_s(rs.getString("typ_vskp_s"));
			tema.setForma_publikace_s(rs.getString("forma_publikace_s"));
			tema.setHodnoceni_zk_s(rs.getString("hodnoceni_zk_s"));
			tema.setStav(rs.getString("stav_s"));
			tema.setFakulta(rs.getString("fakulta"));
			return tema;
		}
	};

	/**
	 * Builds a new incrementer on each call and returns the next value of the Oracle sequence
	 * INSTALL2.KPPO_SEQ.
	 */
	public Long getNextTemaId() {
		OracleSequenceMaxValueIncrementer oracleSequenceMaxValueIncrementer = new OracleSequenceMaxValueIncrementer(
				getDataSource(), "INSTALL2.KPPO_SEQ");
		return oracleSequenceMaxValueIncrementer.nextLongValue();
	}

	/**
	 * BeanPropertySqlParameterSource fills each :name placeholder from the TemaVSKP property of
	 * the same name, so the SQL may only use names that the bean exposes.
	 */
	public void insertTema(TemaVSKP tema) {
		SqlParameterSource source = new BeanPropertySqlParameterSource(tema);
		getNamedParameterJdbcTemplate().update(SQL_INSERT_PODKLADY_TEMA, source);
	}

	/**
	 * Binds its values the same way as insertTema, by bean property name.
	 */
	public void updateTema(TemaVSKP tema) {
		SqlParameterSource source = new BeanPropertySqlParameterSource(tema);
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PODKLADY_TEMA, source);
	}

	/**
	 * Lists topics with a reduced set of columns. Four flags select the form of the query:
	 * rezervace, bezStudentu, whether pracoviste is absent, and whether fakulta is present.
	 */
	public List<TemaVSKP> selectTemataUcitele(Long ucitidno, String rok, String rokVystaveni, boolean bezStudentu,
			boolean rezervace, boolean bezOmezeni, String pracoviste, String stav, String typ, String fakulta,
			String ucitel) {
		String query = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TEMATA_UCITELE, rezervace,
				bezStudentu, pracoviste == null, fakulta != null);
		// The argument order must match the parsed query. The first value is ucitidno when
		// pracoviste is null and pracoviste otherwise. fakulta is added as the second value only
		// when it is given, which makes 7 values instead of 6.
		Object[] params = null;
		if (fakulta == null) {
			params = new Object[] { pracoviste == null ? ucitidno : pracoviste, rok, rokVystaveni, typ, stav,
					HelperFunctions.fnCsToUpperAsc(ucitel) };
		} else {
			params = new Object[] { pracoviste == null ? ucitidno : pracoviste, fakulta, rok, rokVystaveni, typ, stav,
					HelperFunctions.fnCsToUpperAsc(ucitel) };
		}

		// The query must return pocet_omezeni, registrovan and pocet_zajemcu as well as the basic
		// topic columns.
		List<TemaVSKP> vskps = getJdbcTemplate().query(query, new RowMapper<TemaVSKP>() {

			public TemaVSKP mapRow(ResultSet rs, int rowNum) throws SQLException {
				TemaVSKP tema = new TemaVSKP();
				tema.setKppoidno(rs.getLong("kppoidno"));
				tema.setAk_rok_obhajoby((rs.getString("ak_rok_obhajoby")));
				tema.setAk_rok_vystaveni((rs.getString("ak_rok_vystaveni")));
				tema.setTyp_vskp((rs.getString("typ_vskp")));
				tema.setStav((rs.getString("stav_s")));
				tema.setTema((rs.getString("tema")));
				tema.setUcitel((rs.getString("ucitel")));
				tema.setPrac_zkr((rs.getString("prac_zkr")));
				tema.setPocet_omezeni(rs.getShort("pocet_omezeni"));
				tema.setVybran(rs.getString("registrovan"));
				tema.setPocet(rs.getShort("pocet_zajemcu"));
				return tema;
			}
		}, params);
		return vskps;
	}

	/**
	 * queryForObject throws when the query returns no row or more than one. The topic found is
	 * then given its restriction list by a second query.
	 */
	public TemaVSKP selectById(Long id) {
		TemaVSKP tema = getJdbcTemplate().queryForObject(SQL_SELECT_TEMA_BY_ID, fullTemaMapper, new Object[] { id });
		tema.setOmezeni(selectOmezeniTematu(tema.getKppoidno()));
		return tema;
	}

	public void insertOmezeniTematu(TemaOmezeniVSKP omezeni) {
		SqlParameterSource source = new BeanPropertySqlParameterSource(omezeni);
		getNamedParameterJdbcTemplate().update(SQL_INSERT_PODKLADY_OMEZENI, source);
	}

	/**
	 * The value is bound under the name kppoidno, so the SQL must use :kppoidno.
	 */
	public void deleteTema(Long kppoidno) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("kppoidno", kppoidno);
		getNamedParameterJdbcTemplate().update(SQL_DELETE_PODKLADY_TEMA, paramMap);
	}

	/**
	 * The value is bound under the name kpomidno, so SQL_DELETE_PODKLADY_OMEZENI must use
	 * :kpomidno.
	 */
	public void deleteOmezeniTematu(Long kpmoidno) {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("kpomidno", kpmoidno);
		getNamedParameterJdbcTemplate().update(SQL_DELETE_PODKLADY_OMEZENI, paramMap);
	}

	/**
	 * Each row becomes one restriction. Numeric ids such as misto_vyuky, stpridno and oboridno
	 * come back as 0 when they are NULL.
	 */
	public List<TemaOmezeniVSKP> selectOmezeniTematu(Long kppoidno) {
		return getJdbcTemplate().query(SQL_SELECT_OMEZENI_TEMATU, new RowMapper<TemaOmezeniVSKP>() {
			public TemaOmezeniVSKP mapRow(ResultSet rs, int rowNum) throws SQLException {
				TemaOmezeniVSKP omezeni = new TemaOmezeniVSKP();
				omezeni.setKppoidno(rs.getLong("kppoidno"));
				omezeni.setFakulta(rs.getString("fakulta"));
				omezeni.setTyp(rs.getString("typ"));
				omezeni.setForma(rs.getString("forma"));
				omezeni.setMisto_vyuky(rs.getLong("misto_vyuky"));
				omezeni.setOs_cislo(rs.getString("os_cislo"));
				omezeni.setStpridno(rs.getLong("stpridno"));
				omezeni.setOboridno(rs.getLong("oboridno"));
				omezeni.setRocnik_od(rs.getLong("rocnik_od"));
				omezeni.setTyp_s(rs.getString("typ_s"));
				omezeni.setForma_s(rs.getString("forma_s"));
				omezeni.setMisto_s(rs.getString("misto_s"));
				omezeni.setRocnik_s(rs.getString("rocnik_s"));
				omezeni.setObor(rs.getString("obor"));
				omezeni.setProgram(rs.getString("program"));
				omezeni.setKpomidno(rs.getLong("kpomidno"));
				return omezeni;
			}

		}, new Object[] { kppoidno });
	}

	/**
	 * rok is bound twice because the query has two placeholders. Each row comes back as a map from
	 * column name to value.
	 */
	public List selectProgramy(String rok) {
		return getJdbcTemplate().queryForList(SQL_SELECT_PROGRAMY, new Object[] { rok, rok });
	}

	/**
	 * rok fills both placeholders here as well.
	 */
	public List selectObory(String rok) {
		return getJdbcTemplate().queryForList(SQL_SELECT_OBORY, new Object[] { rok, rok });
	}

	/**
	 * The fourteen arguments are, in order, eight values from kontextInfo, then tema, ucitel,
	 * katedra, rokz, roko and typ. A non-null tema gets a trailing %, so "Web" becomes "Web%",
	 * while a null tema is passed as null.
	 */
	public List<TemaVSKP> selectDostupnaTemataStudent(KontextInfo kontextInfo, String ucitel, String tema, String rokz,
			String roko, String vsechna, String katedra, String typ) {
		List<TemaVSKP> temata = getJdbcTemplate().query(SQL_SELECT_DOSTUPNA_TEMATA_STUDENTA,
				new RowMapper<TemaVSKP>() {

					public TemaVSKP mapRow(ResultSet rs, int rowNum) throws SQLException {
						TemaVSKP tema = new TemaVSKP();
						tema.setKppoidno(rs.getLong("kppoidno"));
						tema.setAk_rok_obhajoby(rs.getString("ak_rok_obhajoby"));
						tema.setAk_rok_vystaveni(rs.getString("ak_rok_vystaveni"));
						tema.setTyp_vskp(rs.getString("typ_vskp"));
						tema.setStav(rs.getString("stav_s"));
						tema.setTema(rs.getString("tema"));
						tema.setPrac_zkr(rs.getString("prac_zkr"));
						tema.setUcitel(rs.getString("ucitel"));
						tema.setMax_pocet_registrovanych(rs.getShort("max_pocet_registrovanych"));
						tema.setMax_pocet_zajemcu(rs.getShort("max_pocet_zajemcu"));
						tema.setPocet(rs.getShort("pocet"));
						// getShort returns 0 for NULL, so vybran always holds a number string here
						// and never null.
						tema.setVybran(String.valueOf(rs.getShort("vybran")));
						return tema;
					}
				}, new Object[] { kontextInfo.getFakulta(), kontextInfo.getForma(), kontextInfo.getTyp(),
						kontextInfo.getStpridno(), kontextInfo.getOboridno(), kontextInfo.getRok(),
						kontextInfo.getMisto_vyuky(), kontextInfo.getOsCislo(), tema != null ? (tema + "%") : tema,
						ucitel, katedra, rokz, roko, typ });

		// When vsechna is "A", topics whose registrations have reached the maximum are removed
		// from the list. For example, max 3 with vybran "3" gives 0 and the topic is removed,
		// while vybran "2" gives 1 and the topic is kept.
		if ("A".equals(vsechna)) {
			Iterator<TemaVSKP> iterator = temata.iterator();
			while (iterator.hasNext()) {
				TemaVSKP temaVSKP = iterator.next();
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the loop.
				if (temaVSKP.getVybran() != null && (temaVSKP.getMax_pocet_registrovanych() - Integer.parseInt(temaVSKP.getVybran())) == 0) {
					iterator.remove();
				}
			}
		}
		return temata;
	}

	/**
	 * Returns the student's chosen topics with priorita, which zrusitRegistraci uses to close the
	 * gap a cancellation leaves.
	 */
	public List<TemaVSKP> selectVybranaTemata(String osCislo) {
		return getJdbcTemplate().query(SQL_SELECT_VYBRANA_TEMATA, new RowMapper<TemaVSKP>() {

			public TemaVSKP mapRow(ResultSet rs, int rowNum) throws SQLException {
				TemaVSKP tema = new TemaVSKP();
				tema.setKppoidno(rs.getLong("kppoidno"));
				tema.setAk_rok_obhajoby(rs.getString("ak_rok_obhajoby"));
				tema.setAk_rok_vystaveni(rs.getString("ak_rok_vystaveni"));
				tema.setTyp_vskp(rs.getString("typ_vskp"));
				tema.setStav(rs.getString("stav_s"));
				tema.setTema(rs.getString("tema"));
				tema.setPrac_zkr(rs.getString("prac_zkr"));
				tema.setUcitel(rs.getString("ucitel"));
				tema.setPriorita(rs.getShort("priorita"));
				tema.setVybran(rs.getString("vybran"));
				return tema;
			}
		}, new Object[] { osCislo });
	}

	/**
	 * Positional order: kppoidno, os_cislo, priorita, owner, date_of_insert.
	 */
	public void insertPodkladZajemce(TemaZajemceVSKP zajemceVSKP) {
		getJdbcTemplate().update(
				SQL_INSERT_PODKLADY_ZAJEMCE,
				new Object[] { zajemceVSKP.getKppoidno(), zajemceVSKP.getOs_cislo(), zajemceVSKP.getPriorita(),
						zajemceVSKP.getOwner(), zajemceVSKP.getDate_of_insert() });
	}

	/**
	 * The new values come first and the two keys, kppoidno and os_cislo, come last.
	 */
	public void updatePodkladZajemce(TemaZajemceVSKP zajemceVSKP) {
		getJdbcTemplate().update(
				SQL_UPDATE_PODKLADY_ZAJEMCE,
				new Object[] { zajemceVSKP.getPriorita(), zajemceVSKP.getUpdator(), zajemceVSKP.getDate_of_update(),
						zajemceVSKP.getKppoidno(), zajemceVSKP.getOs_cislo() });
	}

	/**
	 * Swaps the priorities of two of the student's topics. If tema1 has priority 1 and tema2 has
	 * 3, tema1's row is set to 3 and tema2's row to 1.
	 */
	public void updatePriority(String oscislo, TemaVSKP tema1, TemaVSKP tema2, String owner) {
		TemaZajemceVSKP zajemce1 = new TemaZajemceVSKP();
		zajemce1.setKppoidno(tema1.getKppoidno());
		zajemce1.setPriorita(tema2.getPriorita());
		zajemce1.setOs_cislo(oscislo);
		zajemce1.setUpdator(owner);
		// Both rows get the same update timestamp.
		Date updateDate = new Date();
		zajemce1.setDate_of_update(updateDate);

		TemaZajemceVSKP zajemce2 = new TemaZajemceVSKP();
		zajemce2.setKppoidno(tema2.getKppoidno());
		zajemce2.setPriorita(tema1.getPriorita());
		zajemce2.setOs_cislo(oscislo);
		zajemce2.setUpdator(owner);
		zajemce2.setDate_of_update(updateDate);

		// The two updates run as separate statements, one for each topic row.
		getJdbcTemplate().update(
				SQL_UPDATE_PRIORITA,
				new Object[] { zajemce1.getPriorita(), zajemce1.getUpdator(), zajemce1.getDate_of_update(),
						zajemce1.getKppoidno(), zajemce1.getOs_cislo() });
		getJdbcTemplate().update(
				SQL_UPDATE_PRIORITA,
				new Object[] { zajemce2.getPriorita(), zajemce2.getUpdator(), zajemce2.getDate_of_update(),
						zajemce2.getKppoidno(), zajemce2.getOs_cislo() });
	}

	/**
	 * Moves up every priority after the given one. With priorita 2, priorities 3 and 4 become 2
	 * and 3.
	 */
	public void updatePriority(String oscislo, Short priorita) {
		getJdbcTemplate().update(
				"update abn_podklady_zajemci set  priorita = priorita -1 where os_cislo = ? "
						+ "and priorita > ?", oscislo, priorita);
	}

	public void zrusitRegistraci(Long kppo, String oscislo) {
		// The removed topic's priority is read before the delete, because the delete removes the
		// row it comes from.
		List<TemaVSKP> vybranaTemata = selectVybranaTemata(oscislo);
		TemaVSKP smazanaTema = null;
		for (TemaVSKP temaVSKP : vybranaTemata) {
			if (temaVSKP.getKppoidno().equals(kppo)) {
				smazanaTema = temaVSKP;
				break;
			}
		}
		// Deletes only the row for this topic and this student.
		getJdbcTemplate().update("DELETE FROM abn_podklady_zajemci WHERE kppoidno = ? AND os_cislo = ? ",
				new Object[] { kppo, oscislo });
		// Topics after the removed one move up one place, so priorities stay consecutive. If kppo
		// is not among the student's selected topics, smazanaTema stays null and no priorities
		// are changed.
		if (smazanaTema != null) {
			updatePriority(oscislo, smazanaTema.getPriorita());
		}
	}

	/**
	 * Returns the students of one topic as column maps.
	 */
	public List selectStudentiTematu(Long kpooidno) {
		return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_TEMATU, new Object[] { kpooidno });
	}

	/**
	 * Records the vybran value together with owner and the current time for one student's row.
	 */
	public void updateTemaVyber(String oscislo, Long kppoidno, String vybran, String owner) {
		getJdbcTemplate().update(SQL_UPDATE_PODKLADY_VYBRAN,
				new Object[] { vybran, owner, new Date(), kppoidno, oscislo });
	}

	/**
	 * Lists topics with interest counts. omezeni chooses the query's flags, and any non-wildcard
	 * value among fakulta, program, obor or rocnik adds four extra leading arguments.
	 */
	public List<TemaVSKP> selectTemataVskp(String nazev, String prijmeni, String zadani, String obhajoba, String typ,
			String pracoviste, String omezeni, String fakulta, String program, String obor, String rocnik) {

		String query = SQL_SELECT_VSKP_TEMATA;
		// "%" counts the same as an absent value. For example, fakulta "%" with program "B01"
		// still makes parametrized true.
		boolean parametrized = (fakulta != null && !"%".equals(fakulta))
				|| (program != null && !"%".equals(program)) || (obor != null && !"%".equals(obor))
				|| (rocnik != null && !"%".equals(rocnik));

		// The codes set these flags: "%" sets none, "V" the first, "Z" the second and "B" the
		// third. The fourth flag is always parametrized. Any other value, null included, leaves
		// the template unparsed.
		if ("%".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, false, false, false, parametrized);
		} else if ("V".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, true, false, false, parametrized);
		} else if ("B".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, false, false, true, parametrized);
		} else if ("Z".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, false, true, false, parametrized);
		}

		// Both branches map rows the same way and differ only in their arguments: ten arguments
		// here, six in the else branch.
		if (parametrized) {
			return getJdbcTemplate().query(query, new RowMapper<TemaVSKP>() {

				public TemaVSKP mapRow(ResultSet rs, int rowNum) throws SQLException {
					TemaVSKP tema = new TemaVSKP();
					tema.setKppoidno(rs.getLong("kppoidno"));
					tema.setAk_rok_obhajoby(rs.getString("ak_rok_obhajoby"));
					tema.setAk_rok_vystaveni(rs.getString("ak_rok_vystaveni"));
					tema.setTyp_vskp(rs.getString("typ_vskp"));
					tema.setStav(rs.getString("stav_s"));
					tema.setTema(rs.getString("tema"));
					tema.setPrac_zkr(rs.getString("prac_zkr"));
					tema.setUcitel(rs.getString("ucitel"));
					tema.setPocet(rs.getShort("zajemci"));
					tema.setVybran(rs.getString("OS_CISLO"));
					return tema;
				}
			}, new Object[] { fakulta, program, obor, rocnik, nazev, prijmeni, pracoviste, zadani, obhajoba, typ });
		} else {
			return getJdbcTemplate().query(query, new RowMapper<TemaVSKP>() {

				public TemaVSKP mapRow(ResultSet rs, int rowNum) throws SQLException {
					TemaVSKP tema = new TemaVSKP();
					tema.setKppoidno(rs.getLong("kppoidno"));
					tema.setAk_rok_obhajoby(rs.getString("ak_rok_obhajoby"));
					tema.setAk_rok_vystaveni(rs.getString("ak_rok_vystaveni"));
					tema.setTyp_vskp(rs.getString("typ_vskp"));
					tema.setStav(rs.getString("stav_s"));
					tema.setTema(rs.getString("tema"));
					tema.setPrac_zkr(rs.getString("prac_zkr"));
					tema.setUcitel(rs.getString("ucitel"));
					tema.setPocet(rs.getShort("zajemci"));
					tema.setVybran(rs.getString("OS_CISLO"));
					return tema;
				}
			}, new Object[] { nazev, prijmeni, pracoviste, zadani, obhajoba, typ });
		}
	}

	/**
	 * omezeni picks one of four flags for SQL_SELECT_VSKP_STUDENTI. The eleven arguments are bound
	 * in the order shown, with prijmeni passed through HelperFunctions.fnCsToUpperAsc first.
	 */
	public List selectVskpStudenti(String rok, String rocnik, String fakulta, String forma, String typ, String misto,
			String stav, String prijmeni, String os_cislo, String omezeni, String stpridno, String oboridno) {

		String query = SQL_SELECT_VSKP_STUDENTI;

		// The codes set these flags: "%" sets none, "VA" the first, "VN" the second, "ZA" the
		// third and "ZN" the fourth. Any other value leaves the template unparsed.
		if ("%".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, false, false, false, false);
		} else if ("VA".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, true, false, false, false);
		} else if ("VN".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, false, true, false, false);
		} else if ("ZA".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, false, false, true, false);
		} else if ("ZN".equals(omezeni)) {
			query = SQLConditionalQueryUtils.parseConditionalQuery(query, false, false, false, true);
		}
		return getJdbcTemplate().queryForList(
				query,
				new Object[] { rok, rocnik, fakulta, forma, typ, misto, stav,
						HelperFunctions.fnCsToUpperAsc(prijmeni), os_cislo, stpridno, oboridno });
	}

	/**
	 * Takes no arguments and returns each row as a column map.
	 */
	public List selectPrechodoveFunkce() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRECHODOVE_FUNKCE);
	}

	/**
	 * Builds a lookup of topic ids rather than a list. Each kppoidno returned is mapped to "A",
	 * and a repeated id overwrites the same entry.
	 */
	public Map selectTemataOboru(Long ucitidno) {
		// Declared final so the anonymous mapper can fill it.
		final Map result = new HashMap();
		getJdbcTemplate().query(SQL_SELECT_TEMATA_OBORU, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				// The map is filled inside the mapper, and the null returned for each row is not
				// used.
				result.put(rs.getLong("kppoidno"), "A");
				return null;
			}
		}, new Object[] { ucitidno, ucitidno });
		return result;
	}

	/**
	 * katedra fills both placeholders.
	 */
	public List selectUciteleKatedry(String katedra) {
		return getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_UCITELE_KATEDRY, new Object[] { katedra, katedra });
	}

	/**
	 * The topic id fills placeholders one, two and four, and rok fills the third.
	 */
	public List selectKontrolaOmezeni(TemaOmezeniVSKP omezeni, String rok) {
		return getJdbcTemplate().queryForList(
				SQL_SELECT_KONTROLA_OMEZENI,
				new Object[] { omezeni.getKppoidno(), omezeni.getKppoidno(), rok, omezeni.getKppoidno() });
	}

	/**
	 * Runs the same query as selectKontrolaOmezeni, and it must return a single numeric column for
	 * an Integer.
	 */
	public int selectKontrolaRegistrace(String rok, Long kppo) {
		// queryForObject throws unless exactly one row comes back.
		return getJdbcTemplate().queryForObject(SQL_SELECT_KONTROLA_OMEZENI, new Object[] { kppo, kppo, rok, kppo }, Integer.class);
	}
}
