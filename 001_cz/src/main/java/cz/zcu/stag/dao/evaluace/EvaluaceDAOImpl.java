/*
 * Data access object for the survey evaluation application, built on Spring JDBC. It reads and
 * writes questionnaires, questionnaire types, statements, answer sets, services, user roles,
 * remarks and reactions, and it calls functions of the pg_eva database package. Statement texts
 * come from public static fields that callers set; methods use either named parameters (maps or
 * bean properties) or positional arrays, and some templates are first tailored by
 * SQLConditionalQueryUtils with a boolean flag array. Single-object lookups wrap the list searches
 * and return null unless exactly one row matches. Several list searches then fill nested beans
 * with one further query per row.
 */
package cz.zcu.stag.dao.evaluace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.evaluace.beans.Dotaznik;
import cz.zcu.stag.dao.evaluace.beans.DotaznikSearchBean;
import cz.zcu.stag.dao.evaluace.beans.EvaOdpoved;
import cz.zcu.stag.dao.evaluace.beans.EvaSadaOdpovedi;
import cz.zcu.stag.dao.evaluace.beans.NastaveniZobrazeniVysledkuHodnoceniSluzby;
import cz.zcu.stag.dao.evaluace.beans.PodmineneTvrzeniUTypuDotazniku;
import cz.zcu.stag.dao.evaluace.beans.PolozkaZahlavi;
import cz.zcu.stag.dao.evaluace.beans.PolozkyZahlaviSearchBean;
import cz.zcu.stag.dao.evaluace.beans.RolePristup;
import cz.zcu.stag.dao.evaluace.beans.RoleUzivatele;
import cz.zcu.stag.dao.evaluace.beans.RoleUzivateleSearchBean;
import cz.zcu.stag.dao.evaluace.beans.SadyOdpovediSearchBean;
import cz.zcu.stag.dao.evaluace.beans.Sluzba;
import cz.zcu.stag.dao.evaluace.beans.SluzbaSearchBean;
import cz.zcu.stag.dao.evaluace.beans.Tvrzeni;
import cz.zcu.stag.dao.evaluace.beans.TvrzeniSearchBean;
import cz.zcu.stag.dao.evaluace.beans.TvrzeniUTypuDotazniku;
import cz.zcu.stag.dao.evaluace.beans.TypDotazniku;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuNastaveniParametru;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuOmezeni;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuParametr;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuSearchBean;
import cz.zcu.stag.dao.evaluace.beans.TypDotaznikuZahlavi;
import cz.zcu.stag.dao.evaluace.beans.UzivatelRolePristupSearchBean;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.CallableStatementCreator;
import org.springframework.jdbc.core.CallableStatementCreatorFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.object.StoredProcedure;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

/**
 * DAO pro aplikaci evaluace, roura pro komunikaci s databazi.
 */
public class EvaluaceDAOImpl extends NamedParameterJdbcDaoSupport implements
		EvaluaceDAO {
	
	/**
	 * Nastaveny query timeout pro jdbcTemplate
	 */
	public static final int EVALUACE_QUERY_TIMEOUT = 300;
	
	/**
	 * Each SQL_ field holds the statement text for one or more methods below and starts as null;
	 * nothing in this class assigns them, so each must be set before a method that reads it runs.
	 * The methods read the field at call time, so assigning a new value later takes effect on the
	 * next call. The texts bound through getJdbcTemplate() need "?" placeholders in the exact
	 * order of the Object arrays below, while those run through getNamedParameterJdbcTemplate()
	 * need ":name" placeholders matching the map keys or bean properties.
	 */
	public static String SQL_SELECT_STUDENT_ANKETY = null;
	public static String SQL_SELECT_INFORMACE_RESPONDENTA = null;
	public static String SQL_SELECT_STUDENT_PREDMETY = null;
	public static String SQL_SELECT_STUDENT_TVRZENI_PREDMETU = null;
	public static String SQL_SELECT_ODPOVEDI_ZE_SADY_ODPOVEDI = null;
	public static String SQL_SELECT_SADY_ODPOVEDI = null;
	public static String SQL_SELECT_PODMINENA_TVRZENI_K_TVRZENI = null;
	public static String SQL_SELECT_STUDENT_PRIPOMINKY = null;
	public static String SQL_SELECT_VSECNY_DOTAZNIKY = null;
	public static String SQL_SELECT_UCITELE_PREDMETU = null;
	public static String SQL_SELECT_GARANT_PREDMETY = null;
	public static String SQL_SELECT_VYUCUJICI_PREDMETY_RA = null;
	public static String SQL_SELECT_VYSLEDKY_RA = null;
	public static String SQL_SELECT_STATISTIKY = null;
	public static String SQL_SELECT_CETNOSTI_ODP = null;
	public static String SQL_SELECT_PRIPOMINKY = null;
	public static String SQL_SELECT_PODEPSANE_PRIPOMINKY = null;
	public static String SQL_UPDATE_REAKCE_PODEPSANE_PRIP = null;
	public static String SQL_SELECT_REAKCE = null;
	public static String SQL_INSERT_REAKCE = null;
	public static String SQL_UPDATE_REAKCE = null;
	public static String SQL_SELECT_FILTR_PREDMETY = null;
	public static String SQL_SELECT_STAV_ZVEREJNENI = null;
	public static String SQL_SELECT_STAV_ZVEREJNENI_PREDMETU = null;
	public static String SQL_SELECT_TVRZENI_GRAF_Y = null;
	public static String SQL_SELECT_TVRZENI_GRAF_ROAK = null;
	public static String SQL_SELECT_PARAMETRY_RESPONDENTA = null;
	public static String SQL_SELECT_REAKCE_ALL = null;
	public static String SQL_SELECT_REAKCE_UCITELE = null;
	public static String SQL_SELECT_PROHLIZENI_PREDMETY = null;
	public static String SQL_INSERT_CELKOVA_REAKCE = null;
	public static String SQL_SELECT_ROKY = null;
	public static String SQL_SELECT_DOTAZNIKY = null;
	public static String SQL_SELECT_VYSLEDKY_SKOLA = null;
	public static String SQL_SELECT_VYSLEDKY_FAKULTA = null;
	public static String SQL_SELECT_CELKOVE_REAKCE = null;
	public static String SQL_SELECT_CELKOVE_REAKCE_KATEDRY_FAKULTY = null;
	public static String SQL_SELECT_CELKOVE_REAKCE_PR = null;
	public static String SQL_SELECT_CELKOVE_REAKCE_DE = null;
	public static String SQL_SELECT_CELKOVE_REAKCE_VK = null;
	public static String SQL_SELECT_CELKOVE_REAKCE_VLASTNI = null;
	public static String SQL_UPDATE_CELKOVA_REAKCE = null;
	public static String SQL_DELETE_CELKOVA_REAKCE = null;
	public static String SQL_SELECT_VSECHNY_PRIPOMINKY = null;
	public static String SQL_SELECT_VSECHNY_PRIPOMINKY_GARANT = null;
	public static String SQL_SELECT_VSECHNY_PREDMETY_GARANT = null;
	public static String SQL_SELECT_VSECHNY_STATISTIKY_GARANT = null;
	public static String SQL_SELECT_VSECHNY_PREDMETY = null;
	public static String SQL_SELECT_VSECHNY_PREDMETY_STATISTIKY = null;
	public static String SQL_SELECT_PRIPOMINKY_SEMESTR = null;
	public static String SQL_SELECT_PRIPOMINKY_TECHNICKE = null;
	public static String SQL_SELECT_DOTAZNIK_DETAIL = null;
	public static String SQL_SELECT_VYSLEDKY_PREDMETY = null;
	public static String SQL_SELECT_VYSLEDKY_KATEDRA_TVRZ_SOUHRN = null;
	public static String SQL_SELECT_VYSLEDKY_KATEDRA_TVRZ = null;
	public static String SQL_SELECT_VYSLEDKY_PREDMET_RA_TVRZ = null;
	public static String SQL_SELECT_KOMENTARE_PREDMETY = null;
	public static String SQL_SELECT_KOMENTARE_PRIPOMINKY = null;
	public static String SQL_SELECT_KOMENTARE_GARANT = null;
	public static String SQL_SELECT_KOMENTARE_PRIPOMINKY_GARANT = null;
	public static String SQL_SELECT_TVRZENI_DOTAZNIKU = null;
	public static String SQL_SELECT_DOTAZNIKY_BEZ_PRIPRCU = null;
	public static String SQL_SELECT_VSECHNY_A_DOTAZNIKY = null;
	public static String SQL_SELECT_HODNOCENE_SLUZBY = null;
	public static String SQL_SELECT_SLUZBA_STATISTIKY = null;
	public static String SQL_UPDATE_SLUZBA_ZOBRAZENI = null;
	public static String SQL_SELECT_PRIPOMINKY_KE_SLUZBE = null;
	public static String SQL_SELECT_SLUZBA_STATISTIKY_TVRZ = null;
	public static String SQL_SELECT_TVRZENI_SLUZBY = null;
	public static String SQL_SELECT_UZIV_SE_ZASTUPUJICI_ROLI = null;
	public static String SQL_SELECT_GLOB_STATS = null;
	public static String SQL_SELECT_GLOB_STATS1 = null;
	public static String SQL_SELECT_SLUZBA_INFO = null;
	public static String SQL_SELECT_TVRZENI_ANKETY_S_TEXT_ODPOVEDI = null;
	public static String SQL_SELECT_TEXTOVE_ODPOVEDI_TVRZENI = null;
	public static String SQL_SELECT_TVRZENI_INFO = null;
	public static String SQL_SELECT_TEXTOVE_ODPOVEDI = null;
	public static String SQL_SELECT_STATISTIKA_PRIPOMINEK_A_REAKCI = null;
	public static String SQL_SELECT_STATISTIKA_REAGUJICICH_NA_PRIPOMINKY = null;
	public static String SQL_SELECT_VYSLEDKY_PREDMETU_V_ANKETACH = null;
	public static String SQL_SELECT_SUROVE_VYSLEDKY_ANKETY = null;
	public static String SQL_SELECT_PRIPOMINKY_KA_VSEM_PREDMETUM_ANKETY = null;
	public static String SQL_SELECT_KATEDRY_FAKULTY = null;
	public static String SQL_SELECT_ROKY_ANKET_VYUCUJICIHO = null;
	public static String SQL_SELECT_REAKCE_INFO = null;
	public static String SQL_SELECT_PODEPSANA_PRIPOMINKA = null;
	public static String SQL_SELECT_ANONYMNI_PRIPOMINKA = null;
	public static String SQL_SELECT_STATISTIKA_PRIPOMINEK_A_REAKCI_PRES_KATEDRY = null;
	public static String SQL_SELECT_STATISTIKA_CASU_VYPLNOVANI_TVRZENI = null;
	public static String SQL_SELECT_UCASTNICI_ANKETY = null;
	public static String SQL_SELECT_FAKULTY_PRO_CELKOVE_HODNOCENI_ANKETY = null;
	public static String SQL_SELECT_DOTAZNIK_JE_OTEVRENY_TED = null;
	public static String SQL_SELECT_PREDCHOZI_OS_CISLA_K_NAVAZUJICIMU = null;
	public static String SQL_SELECT_STUDENTOVO_ANKETA = null;
	public static String SQL_SELECT_PRAXE_ANKETY = null;
	public static String SQL_SELECT_ODPOVEDI_PRAKTIKANTA = null;
	public static String SQL_SELECT_QRAM_TEXT_K_TVRZENI = null;
	
	/**
	 * These fields carry no initializer, so as static String fields they also default to null
	 * until assigned. Most of them are read by the bean-based administration methods
	 * (questionnaire types, statements, answer sets, services, roles), which bind bean properties
	 * by name through BeanPropertySqlParameterSource. The exception is SQL_DELETE_TYP_DOTAZNIKU,
	 * which is bound positionally.
	 */
	public static String SQL_SELECT_TYPY_DOTAZNIKU;
	public static String SQL_DELETE_TYP_DOTAZNIKU;
    public static String SQL_UPDATE_TYP_DOTAZNIKU;
    public static String SQL_SELECT_POLOZKY_ZAHLAVI;
    public static String SQL_SELECT_ZAHLAVI_TYPU_DOTAZNIKU;
    public static String SQL_INSERT_ZAHLAVI_TYPU_DOTAZNIKU;
    public static String SQL_DELETE_ZAHLAVI_TYPU_DOTAZNIKU;
    public static String SQL_SELECT_NASTAVENI_PARAMETRU_TYPU_DOTAZNIKU;
    public static String SQL_UPDATE_NASTAVENI_PARAMETRU_TYPU_DOTAZNIKU;
    public static String SQL_SELECT_PARAMETR;
    public static String SQL_SELECT_OMEZENI_RESP_U_TYPU_DOTAZNIKU;
    public static String SQL_DELETE_OMEZENI_RESP_U_TYPU_DOTAZNIKU;
    public static String SQL_INSERT_OMEZENI_RESP_U_TYPU_DOTAZNIKU;
    public static String SQL_SELECT_TVRZENI;
    public static String SQL_INSERT_TVRZENI;
    public static String SQL_DELETE_TVRZENI;
    public static String SQL_UPDATE_TVRZENI;
    public static String SQL_UPDATE_SADA_ODPOVEDI;
    public static String SQL_DELETE_SADA_ODPOVEDI;
    public static String SQL_INSERT_SADA_ODPOVEDI;
    public static String SQL_SELECT_TVRZENI_U_TYPU_DOTAZNIKU;
    public static String SQL_DELETE_TVRZENI_OD_TYPU_DOTAZNIKU;
    public static String SQL_INSERT_TVRZENI_K_TYPU_DOTAZNIKU;
    public static String SQL_SELECT_SLUZBY;
    public static String SQL_INSERT_SLUZBA;
    public static String SQL_UPDATE_SLUZBA;
    public static String SQL_DELETE_SLUZBA;
    public static String SQL_DELETE_SLUZBA_OD_TVRZENI_U_TYPU_DOTAZNIKU;
    public static String SQL_INSERT_SLUZBA_KTVRZENI_U_TYPU_DOTAZNIKU;
    public static String SQL_SELECT_PODMINENA_TVRZENI_PRO_TVRZENI;
    public static String SQL_INSERT_PODMINENE_TVRZENI_K_TYPU_DOTAZNIKU;
    public static String SQL_SELECT_DOTAZNIKY_NEW ;
    public static String SQL_INSERT_DOTAZNIK ;
    public static String SQL_DELETE_DOTAZNIK;
    public static String SQL_SELECT_AKAD_ROKY_DOTAZNIKU;
    public static String SQL_UPDATE_NASTAVENI_PRO_OSLOVUJICI_EMAIL;
    public static String SQL_INSERT_ODPOVED;
    public static String SQL_DELETE_ODPOVED;
    public static String SQL_UPDATE_ODPOVED;
    public static String SQL_SELECT_ODPOVED;
    public static String SQL_INSERT_ROLE_UZIVATELE;
    public static String SQL_DELETE_ROLE_UZIVATELE;
    public static String SQL_UPDATE_ROLE_UZIVATELE;
    public static String SQL_SELECT_ROLE_UZIVATELU;
    public static String SQL_INSERT_ROLE_PRISTUP;
    public static String SQL_DELETE_ROLE_PRISTUP;
    public static String SQL_SELECT_UZIVATEL_ROLE_PRISTUP;
    public static String SQL_SELECT_SLUZBA_NASTAVENI_ZVEREJNENI;
    public static String SQL_UPDATE_SLUZBA_NASTAVENI_ZVEREJNENI;
    
	/**
	 * Metoda inicializuje jdbcTemplate
	 */
	public void init(){
		// nastavi jdbcTemplate queryTimeout
		this.getJdbcTemplate().setQueryTimeout(EVALUACE_QUERY_TIMEOUT);
	}
	
	/**
	 * queryForObject requires exactly one row: with no matching settings row Spring throws
	 * EmptyResultDataAccessException, and with several rows it throws
	 * IncorrectResultSizeDataAccessException, so callers get an exception rather than null.
	 */
	public NastaveniZobrazeniVysledkuHodnoceniSluzby selectNastaveniZobrazeniVysledkuHodnoceniSluzby(long dotaidno, long sluzidno){
		Map param = new HashMap(2);
		param.put("p_dotaidno", dotaidno);
		param.put("p_sluzidno", sluzidno);
		// The two ids go in under the keys p_dotaidno and p_sluzidno, so the template must use
		// those names. Each row is built by nastaveniZobrazeniVysledkuHodnoceniSluzbyMapper.
		return this.getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_SLUZBA_NASTAVENI_ZVEREJNENI, param, nastaveniZobrazeniVysledkuHodnoceniSluzbyMapper);
	}
	
	public void updateNastaveniZobrazeniVysledkuHodnoceniSluzby(NastaveniZobrazeniVysledkuHodnoceniSluzby nastaveniZobrazeniVysledkuHodnoceniSluzby){
		// Every named placeholder in the update text is resolved from a getter of the bean with
		// the same name. A placeholder with no matching property makes Spring fail the call.
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_SLUZBA_NASTAVENI_ZVEREJNENI, new BeanPropertySqlParameterSource(nastaveniZobrazeniVysledkuHodnoceniSluzby));
	}
	
	/**
	 * Builds a search bean with both ids set and delegates to the list search. A result is
	 * returned only when exactly one row matches; zero or several matches both give null.
	 */
	public RolePristup selectUzivatelRolePristup(long uzroidno, long zapoidno) {
		UzivatelRolePristupSearchBean uzivatelRolePristupSearchBean = new UzivatelRolePristupSearchBean();
		uzivatelRolePristupSearchBean.setUzroidno(uzroidno);
		uzivatelRolePristupSearchBean.setZapoidno(zapoidno);
		List<RolePristup> uzivatelRolePristupList = selectUzivatelRolePristup(uzivatelRolePristupSearchBean);
		if(uzivatelRolePristupList != null && uzivatelRolePristupList.size() == 1){
			return uzivatelRolePristupList.get(0);
		}
		return null;
	}

	public List<RolePristup> selectUzivatelRolePristup(UzivatelRolePristupSearchBean uzivatelRolePristupSearchBean) {
		// Each flag tells the template whether the role id and the header item id filters are
		// present. The flags are positional, so their order must match the template's conditional
		// parts. A null id leaves that filter out.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_UZIVATEL_ROLE_PRISTUP, new boolean[] {
			uzivatelRolePristupSearchBean.getUzroidno() != null,
			uzivatelRolePristupSearchBean.getZapoidno() != null
		});
		// The bean is wrapped twice, first as a property source and then in
		// FnCsToUpperSqlParameterSource, before binding. The same wrapping is repeated in every
		// search method here that takes a search bean.
		return this.getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(uzivatelRolePristupSearchBean)) , rolePristupMapper);
	}
	
	public void insertRolePristup(RolePristup rolePristup){
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_ROLE_PRISTUP, new BeanPropertySqlParameterSource(rolePristup));
		
	}

	/**
	 * The role id, header item id and value together pick the rows to delete, bound under
	 * p_uzroidno, p_zapoidno and p_hodnota.
	 */
	public void deleteRolePristup(long uzroidno, long zapoidno, String hodnota) {
		Map param = new HashMap(3);
		param.put("p_uzroidno", uzroidno);
		param.put("p_zapoidno", zapoidno);
		param.put("p_hodnota", hodnota);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_ROLE_PRISTUP, param);
	}

	
	/**
	 * Delegates to the list search with only the role id set. It returns null when the id matches
	 * no role, or when it matches more than one.
	 */
	public RoleUzivatele selectRoleUzivatele(long uzroidno) {
		RoleUzivateleSearchBean roleUzivateleSearchBean = new RoleUzivateleSearchBean();
		roleUzivateleSearchBean.setUzroidno(uzroidno);
		List<RoleUzivatele> roleUzivateleList = selectRoleUzivatelu(roleUzivateleSearchBean);
		if(roleUzivateleList != null && roleUzivateleList.size() == 1){
			return roleUzivateleList.get(0);
		}
		return null;
	}
	
	/**
	 * Loads the roles matching the bean, then issues one extra access query per role and stores
	 * that role's access entries on it. For five roles this means six queries in total.
	 */
	public List<RoleUzivatele> selectRoleUzivatelu(RoleUzivateleSearchBean roleUzivateleSearchBean){
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ROLE_UZIVATELU, new boolean[] {
			roleUzivateleSearchBean.getUzroidno() != null
		});
		// Only the role id filter is conditional, so a bean without an id lists all roles the
		// template returns.
		List<RoleUzivatele> result = this.getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(roleUzivateleSearchBean)) , roleUzivateleMapper);
		for (RoleUzivatele roleUzivatele : result) {
			UzivatelRolePristupSearchBean uzivatelRolePristupSearchBean = new UzivatelRolePristupSearchBean();
			uzivatelRolePristupSearchBean.setUzroidno(roleUzivatele.getUzroidno());
			roleUzivatele.setRolePristupList(selectUzivatelRolePristup(uzivatelRolePristupSearchBean));
		}
		return result;
	}
	
	/**
	 * Spring asks the driver for the generated UZROIDNO column and stores it in the key holder.
	 * The key is then written back onto the passed bean and also returned, so callers can use
	 * either.
	 */
	public long insertRoleUzivatele(RoleUzivatele roleUzivatele){
		KeyHolder keyHolder = new GeneratedKeyHolder();
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_ROLE_UZIVATELE, new BeanPropertySqlParameterSource(roleUzivatele), keyHolder, new String[]{"UZROIDNO"} );
		// getKey() expects a single generated key. Spring throws if several come back, and
		// longValue() is called on the returned Number without a null check.
		roleUzivatele.setUzroidno(keyHolder.getKey().longValue());
		return keyHolder.getKey().longValue();
	}
	
	/**
	 * Removes the role row with the given id. Any access rows tied to the role are not deleted
	 * here.
	 */
	public void deleteRoleUzivatele(long uzroidno) {
		Map param = new HashMap(1);
		param.put("p_uzroidno", uzroidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_ROLE_UZIVATELE, param);
	}
	
	public void updateRoleUzivatele(RoleUzivatele roleUzivatele){
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_ROLE_UZIVATELE, new BeanPropertySqlParameterSource(roleUzivatele));
	}

	public void insertOdpoved(EvaOdpoved odpoved) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_ODPOVED, new BeanPropertySqlParameterSource(odpoved));
	}

	public void deleteOdpoved(long odpoidno) {
		Map param = new HashMap(1);
		param.put("p_odpoidno", odpoidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_ODPOVED, param);
	}

	/**
	 * The single flag decides whether the optional part of the update template is included. With
	 * vsechnyAtributy false, only the template's unconditional columns are written from the bean.
	 */
	public void updateOdpoved(EvaOdpoved odpoved, boolean vsechnyAtributy) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_ODPOVED, new boolean[] {vsechnyAtributy});
		this.getNamedParameterJdbcTemplate().update(sql, new BeanPropertySqlParameterSource(odpoved));
	}

	public void insertDotaznik(Dotaznik dotaznik) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_DOTAZNIK, new BeanPropertySqlParameterSource(dotaznik));
	}

	public void deleteDotaznik(long dotaidno) {
		Map param = new HashMap(1);
		param.put("p_dotaidno", dotaidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_DOTAZNIK, param);
	}

	public List<Dotaznik> selectDotazniky(DotaznikSearchBean dsb) {
		// The three flags cover the academic-year filter, the semester filter (each judged by
		// HelperFunctions.isEmpty) and a third part enabled when isBdotazniky() is false. The
		// flags are positional.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_DOTAZNIKY_NEW, new boolean[] {
			!HelperFunctions.isEmpty(dsb.getAkademickyRok()),
			!HelperFunctions.isEmpty(dsb.getSemestr()),
			!dsb.isBdotazniky()
		});
		List<Dotaznik> result = this.getNamedParameterJdbcTemplate().query(sql,
			new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(dsb)), dotaznikMapper);
		// Each questionnaire row gets its type loaded through selectTypDotazniku, one extra query
		// per row. A type id matching no single type leaves the field null.
		for (Dotaznik dotaznik : result){
			dotaznik.setTypDotazniku(selectTypDotazniku(dotaznik.getTydoidno()));
		}
		return result;
	}

	public void updateNastaveniProOslovujiciEmail(TypDotazniku typDotazniku) {
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_NASTAVENI_PRO_OSLOVUJICI_EMAIL, new BeanPropertySqlParameterSource(typDotazniku));
		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectAkademickeRokyVypsanychDotazniku()
	 */
	public List<String> selectAkademickeRokyVypsanychDotazniku() {
		// Runs the statement without parameters and maps its single column of each row to a
		// String.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_AKAD_ROKY_DOTAZNIKU, String.class);
	}

	public void insertSluzbaKTvrzeniUTypuDotazniku(long sluzidno, long tdtvidno) {
		// The map is created with capacity 1 but holds two entries; HashMap grows as needed, so
		// binding is unaffected.
		Map param = new HashMap(1);
		param.put("p_sluzidno", sluzidno);
		param.put("p_tdtvidno", tdtvidno);
		// Links one service to one statement-in-questionnaire-type row. The reverse operation is
		// deleteSluzbaOdTvrzeniUTypuDotazniku, with the same two keys.
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_SLUZBA_KTVRZENI_U_TYPU_DOTAZNIKU, param);
	}

	public void updateSluzba(Sluzba sluzba) {
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_SLUZBA, new BeanPropertySqlParameterSource(sluzba));
	}

	public void insertSluzba(Sluzba sluzba) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_SLUZBA, new BeanPropertySqlParameterSource(sluzba));
	}

	public void deleteSluzba(long sluzidno) {
		Map param = new HashMap(1);
		param.put("p_sluzidno", sluzidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_SLUZBA, param);
		
	}

	public void deleteSluzbaOdTvrzeniUTypuDotazniku(long sluzidno,
			long tdtvidno) {
		Map param = new HashMap(2);
		param.put("p_sluzidno", sluzidno);
		param.put("p_tdtvidno", tdtvidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_SLUZBA_OD_TVRZENI_U_TYPU_DOTAZNIKU, param);
	}

	/**
	 * Reuses the general service search with only the sluzbyUtdtvidno filter set, so it returns
	 * every service attached to that statement row.
	 */
	public List<Sluzba> selectSluzbyUTvrzeniZTypuDotazniku(long tdtvidno) {
		SluzbaSearchBean ssb = new SluzbaSearchBean();
		ssb.setSluzbyUtdtvidno(tdtvidno);
		return selectSluzby(ssb);
	}
	
	/**
	 * Returns the service only when the id search yields exactly one row, otherwise null. The list
	 * is not null-checked because Spring's query returns an empty list rather than null.
	 */
	public Sluzba selectSluzba(long sluzidno){
		SluzbaSearchBean ssb = new SluzbaSearchBean();
		ssb.setSluzidno(sluzidno);
		List<Sluzba> sluzbyList = selectSluzby(ssb);
		if(sluzbyList.size() == 1){
			return sluzbyList.get(0);
		}
		return null;
	}

	public List<Sluzba> selectSluzby(SluzbaSearchBean ssb) {
		// Four positional flags: service id present, validity given (HelperFunctions.isEmpty),
		// services attached to a statement row, and services not yet used on a statement row.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SLUZBY, new boolean[] {
			ssb.getSluzidno() != null,
			!HelperFunctions.isEmpty(ssb.getPlatnost()),
			ssb.getSluzbyUtdtvidno() != null,
			ssb.getSluzbyMimoPouziteUtdtvidno() != null
		});
		return this.getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(ssb)), sluzbaMapper );
	}

	public void insertTvrzeniKTypuDotazniku(
			TvrzeniUTypuDotazniku tvrzeniUTypuDotazniku) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_TVRZENI_K_TYPU_DOTAZNIKU, new BeanPropertySqlParameterSource(tvrzeniUTypuDotazniku));
	}

	public void deleteTvrzeniOdTypuDotazniku(long tdtvidno) {
		Map param = new HashMap(1);
		param.put("p_tdtvidno", tdtvidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_TVRZENI_OD_TYPU_DOTAZNIKU, param);
	}

	public void insertPodmineneTvrzeniKTypuDotazniku(PodmineneTvrzeniUTypuDotazniku podmineneTvrzeniUTypuDotazniku) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_PODMINENE_TVRZENI_K_TYPU_DOTAZNIKU, new BeanPropertySqlParameterSource(podmineneTvrzeniUTypuDotazniku));
	}

	/**
	 * Unlike the other single lookups, this returns the first row whenever at least one exists,
	 * rather than demanding exactly one. Null is returned only for an empty result.
	 */
	public TvrzeniUTypuDotazniku selectTvrzeniUTypuDotazniku(long tdtvidno) {
		List<TvrzeniUTypuDotazniku> result = selectVsechnaTvrzeniUTypuDotazniku(null,tdtvidno);
		if (result.size() > 0) {
			return result.get(0);
		}
		return null;
	}

	/**
	 * The public form filters by questionnaire type only, passing null for the statement-row id so
	 * that flag is off.
	 */
	public List<TvrzeniUTypuDotazniku> selectVsechnaTvrzeniUTypuDotazniku(long tydoidno) {
		return selectVsechnaTvrzeniUTypuDotazniku(tydoidno,null);
	}
	
	/**
	 * Both ids are boxed Longs so either can be null; a null id turns its flag off and is also
	 * bound as null under its key. Every row returned is then fully expanded with nested data.
	 */
	private List<TvrzeniUTypuDotazniku> selectVsechnaTvrzeniUTypuDotazniku(Long tydoidno,Long tdtvidno) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TVRZENI_U_TYPU_DOTAZNIKU, new boolean[] {
			tydoidno != null,
			tdtvidno != null
		});
		Map param = new HashMap(2);
		param.put("p_tydoidno", tydoidno);
		param.put("p_tdtvidno", tdtvidno);
		List<TvrzeniUTypuDotazniku> result = this.getNamedParameterJdbcTemplate().query(sql, param, tvrzeniUTypuDotaznikuMapper );
		// Each row triggers four more lookups (statement, answer set, services, conditional
		// statements), and each conditional statement triggers three more. A type with 10
		// statements each holding 2 conditional statements costs 1 + 10·4 + 20·3 = 101 queries.
		for (TvrzeniUTypuDotazniku tvrzeniUTypuDotazniku : result) {
			tvrzeniUTypuDotazniku.setTvrzeni(selectTvrzeni(tvrzeniUTypuDotazniku.getSatvidno()));
			// The answer-set id is turned into a String only because selectSadaOdpovedi takes a
			// String, which it parses back with Long.parseLong.
			tvrzeniUTypuDotazniku.setEvaSadaOdpovedi(selectSadaOdpovedi(tvrzeniUTypuDotazniku.getSaodidno() + ""));
			tvrzeniUTypuDotazniku.setSluzbyUTvrzeniZTypuDotazniku(selectSluzbyUTvrzeniZTypuDotazniku(tvrzeniUTypuDotazniku.getTdtvidno()));
			tvrzeniUTypuDotazniku.setPodminenaTvrzeni(selectPodminenaTvrzeniProTvrzeni(tvrzeniUTypuDotazniku.getTdtvidno()));
		}
		return result ;
	}
	
	/**
	 * Loads the conditional statements hanging on one statement row and fills each with its
	 * statement, answer set and services. Their own conditional statements are not loaded, so
	 * nesting stops at one level.
	 */
	private List<PodmineneTvrzeniUTypuDotazniku> selectPodminenaTvrzeniProTvrzeni(long tdtvidno){
		Map param = new HashMap(1);
		param.put("p_tdtvidno", tdtvidno);
		List<PodmineneTvrzeniUTypuDotazniku> result = this.getNamedParameterJdbcTemplate().query(SQL_SELECT_PODMINENA_TVRZENI_PRO_TVRZENI, param, podminenaTvrzeniMapper);
		for (PodmineneTvrzeniUTypuDotazniku podmineneTvrzeni : result) {
			podmineneTvrzeni.setTvrzeni(selectTvrzeni(podmineneTvrzeni.getSatvidno()));
			podmineneTvrzeni.setEvaSadaOdpovedi(selectSadaOdpovedi(podmineneTvrzeni.getSaodidno() + ""));
			podmineneTvrzeni.setSluzbyUTvrzeniZTypuDotazniku(selectSluzbyUTvrzeniZTypuDotazniku(podmineneTvrzeni.getTdtvidno()));
		}
		return result;
	}

	public void updateSadaOdpovedi(EvaSadaOdpovedi evaSadaOdpovedi) {
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_SADA_ODPOVEDI, new BeanPropertySqlParameterSource(evaSadaOdpovedi));
	}

	public void deleteSadaOdpovedi(long saodidno) {
		Map param = new HashMap(1);
		param.put("p_saodidno", saodidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_SADA_ODPOVEDI, param);
	}

	/**
	 * Same generated-key pattern as insertRoleUzivatele, with the SAODIDNO column: the new id is
	 * set on the bean and returned.
	 */
	public long insertSadaOdpovedi(EvaSadaOdpovedi evaSadaOdpovedi) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_SADA_ODPOVEDI, new BeanPropertySqlParameterSource(evaSadaOdpovedi), keyHolder, new String[]{"SAODIDNO"} );
		evaSadaOdpovedi.setSaodidno(keyHolder.getKey().longValue());
		return keyHolder.getKey().longValue();
	}

	public void updateTvrzeni(Tvrzeni tvrzeni) {
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_TVRZENI, new BeanPropertySqlParameterSource(tvrzeni));
	}

	public void deleteTvrzeni(long satvidno) {
		Map param = new HashMap(1);
		param.put("p_satvidno", satvidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_TVRZENI, param);
		
	}

	public void insertTvrzeni(Tvrzeni tvrzeni) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_TVRZENI, new BeanPropertySqlParameterSource(tvrzeni));
		
	}

	/**
	 * Wraps the list search with only the statement id set, returning null unless exactly one
	 * statement matches.
	 */
	public Tvrzeni selectTvrzeni(long satvidno) {
		TvrzeniSearchBean sb = new TvrzeniSearchBean();
		sb.setSatvidno(satvidno);
		List<Tvrzeni> tvrzenisList = selectTvrzeni(sb);
		if (tvrzenisList != null && tvrzenisList.size() == 1) {
			return tvrzenisList.get(0);
		}
		return null;
	}

	public List<Tvrzeni> selectTvrzeni(TvrzeniSearchBean tsb) {
		// Five positional flags: statement id, exclusion of statements already used in a
		// questionnaire type, validity, global statements only, and owner filter.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TVRZENI, new boolean[] {
			tsb.getSatvidno() != null,
			tsb.getMimoJizPouzitychUTydoidno() != null,
			!HelperFunctions.isEmpty(tsb.getPlatnost()),
			tsb.isPouzeGlobalniTvrzeni(),
			!HelperFunctions.isEmpty(tsb.getVlastnikTvrzeni())
		});
		return this.getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(tsb)), tvrzeniMapper);
	}

	public void insertOmezeniRespUTypuDotazniku(TypDotaznikuOmezeni omezeni) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_OMEZENI_RESP_U_TYPU_DOTAZNIKU, new BeanPropertySqlParameterSource(omezeni));
		
	}

	/**
	 * After loading the respondent restrictions of a questionnaire type, each restriction gets its
	 * header item through selectPolozkaZahlavi. That item is null when the header item id matches
	 * no single item.
	 */
	public List<TypDotaznikuOmezeni> selectOmezeniRespUTypuDotazniku(long tydoidno) {
		Map param = new HashMap(1);
		param.put("p_tydoidno", tydoidno);
		List<TypDotaznikuOmezeni> result = this.getNamedParameterJdbcTemplate().query(SQL_SELECT_OMEZENI_RESP_U_TYPU_DOTAZNIKU, param, omezeniRespUDotaznikuMapper);
		for (TypDotaznikuOmezeni omezeni : result) {
			omezeni.setPolozkaZahlavi(selectPolozkaZahlavi(omezeni.getZapoidno()));
		}
		return result;
	}

	public void deleteOmezeniRespUTypuDotazniku(long tydoidno, long zapoidno, String hodnota) {
		Map param = new HashMap(3);
		param.put("p_tydoidno", tydoidno);
		param.put("p_zapoidno", zapoidno);
		// Here the value is bound under p_hodnota_polozky, unlike deleteRolePristup, which uses
		// p_hodnota; each key must match its own template.
		param.put("p_hodnota_polozky", hodnota);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_OMEZENI_RESP_U_TYPU_DOTAZNIKU, param);
		
	}

	/**
	 * Deletes one header row by its own id, not by questionnaire type.
	 */
	public void deleteZahlaviTypuDotazniku(long zahlidno) {
		Map param = new HashMap(1);
		param.put("p_zahlidno", zahlidno);
		this.getNamedParameterJdbcTemplate().update(SQL_DELETE_ZAHLAVI_TYPU_DOTAZNIKU, param);
		
	}

	public void insertZahlaviDotazniku(TypDotaznikuZahlavi typDotaznikuZahlavi) {
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_ZAHLAVI_TYPU_DOTAZNIKU, new BeanPropertySqlParameterSource(typDotaznikuZahlavi));
	}

	/**
	 * Loads the header rows of a questionnaire type, then resolves each row's header item with one
	 * extra query.
	 */
	public List<TypDotaznikuZahlavi> selectZahlaviTypuDotazniku(long tydoidno) {
		Map param = new HashMap(1);
		param.put("p_tydoidno", tydoidno);
		List<TypDotaznikuZahlavi> result = this.getNamedParameterJdbcTemplate().query(SQL_SELECT_ZAHLAVI_TYPU_DOTAZNIKU, param, zahlaviDotaznikuMapper);
		for (TypDotaznikuZahlavi zd : result) {
			zd.setPolozkaZahlavi(selectPolozkaZahlavi(zd.getZapoidno()));
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectPolozkaZahlavi(long)
	 */
	public PolozkaZahlavi selectPolozkaZahlavi(long zapoidno) {
		// Search bean with only the item id set; a single match is returned, otherwise null.
		PolozkyZahlaviSearchBean polozkyZahlaviSearchBean = new PolozkyZahlaviSearchBean();
		polozkyZahlaviSearchBean.setZapoidno(zapoidno);
		List<PolozkaZahlavi> result = selectPolozkyZahlavi(polozkyZahlaviSearchBean);
		if (result != null && result.size() == 1) {
			return result.get(0);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectPolozkyZahlavi(cz.zcu.stag.dao.evaluace.beans.PolozkyZahlaviSearchBean)
	 */
	public List<PolozkaZahlavi> selectPolozkyZahlavi(PolozkyZahlaviSearchBean polozkyZahlaviSearchBean) {
		// The required-to-fill flag uses HelperFunctions.isEmptySearch, while validity is checked
		// only for null. So a blank validity string still turns that filter on.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_POLOZKY_ZAHLAVI, new boolean[] {
			polozkyZahlaviSearchBean.getDoposudNepouziteUTydoidno() != null,
			polozkyZahlaviSearchBean.getZapoidno() != null,
			!HelperFunctions.isEmptySearch(polozkyZahlaviSearchBean.getMaVyplnit()),
			polozkyZahlaviSearchBean.getPlatnost() != null
		});
		return this.getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(polozkyZahlaviSearchBean)) , polozkyZahlaviMapper);
	}

	public List<TypDotazniku> selectTypyDotazniku(TypDotaznikuSearchBean tdsb) {
		// Validity is tested with isEmptySearch and the type id with a null check. A bean with
		// neither set lists all types the template returns.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TYPY_DOTAZNIKU, new boolean[] {
			! HelperFunctions.isEmptySearch(tdsb.getPlatnost()),
			tdsb.getTydoidno() != null
		});
		return this.getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(tdsb)), typDotaznikuMapper );
	}

	/**
	 * Returns null when the id matches no type or several types. selectDotazniky relies on this
	 * for each questionnaire row.
	 */
	public TypDotazniku selectTypDotazniku(long tydoidno) {
		TypDotaznikuSearchBean tdsb = new TypDotaznikuSearchBean();
		tdsb.setTydoidno(tydoidno);
		List<TypDotazniku> typyDotayniku = selectTypyDotazniku(tdsb);
		if(typyDotayniku != null && typyDotayniku.size() == 1){
			return typyDotayniku.get(0);
		}
		return null;

	}

	public void deleteTypDotazniku(long tydoidno) {
		// This delete uses JdbcTemplate with a positional argument array, so its statement must
		// use a single "?" placeholder, not a named one.
		this.getJdbcTemplate().update(SQL_DELETE_TYP_DOTAZNIKU, new Object[]{tydoidno});
	}

	public void updateTypDotazniku(TypDotazniku typDotazniku) {
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_TYP_DOTAZNIKU, new BeanPropertySqlParameterSource(typDotazniku));
		
	}

	/**
	 * The null and size checks never skip a real result, since Spring returns an empty list. Each
	 * setting row then gets its parameter detail by id.
	 */
	public List<TypDotaznikuNastaveniParametru> selectNastaveniParametruUTypuDotazniku(long tydoidno) {
		Map param = new HashMap(1);
		param.put("p_tydoidno", tydoidno);
		List<TypDotaznikuNastaveniParametru> result = this.getNamedParameterJdbcTemplate().query(SQL_SELECT_NASTAVENI_PARAMETRU_TYPU_DOTAZNIKU , param, nastaveniParametruMapper);
		// Nactu detail parametru
		if (result != null && result.size() > 0) {
			for (TypDotaznikuNastaveniParametru nastaveniParametru : result) {
				// selectParametr uses queryForObject, so a setting whose parameter id has no row
				// makes the whole call fail with EmptyResultDataAccessException.
				nastaveniParametru.setTypDotaznikuParametr(selectParametr(nastaveniParametru.getParaidno()));
			}
		}
		return result;
	}

	/**
	 * Exactly one parameter row must match; zero or several rows throw rather than returning null.
	 */
	public TypDotaznikuParametr selectParametr(long paraidno) {
		Map param = new HashMap(1);
		param.put("p_paraidno", paraidno);
		return this.getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_PARAMETR, param, parametrMapper);
	}

	public void updateNasaveniParametruTypuDoazniku(TypDotaznikuNastaveniParametru typDotaznikuNastaveniParametru) {
		this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_NASTAVENI_PARAMETRU_TYPU_DOTAZNIKU, new BeanPropertySqlParameterSource(typDotaznikuNastaveniParametru));
		
	}

	/**
	 * Copies a questionnaire type through the pg_eva.cp_anketa database function and returns the
	 * new type's id. A fresh stored-procedure object is built and compiled on each call.
	 */
	public long kopirovatTypAnkety(long tydoidnoVzor) {
		Map<String, Object> out = null;
		Map<String, Object> pars = new HashMap<String, Object>(1);
		pars.put("p_vzor", Long.valueOf(tydoidnoVzor));
		KopirovatTypAnketyStoredProc kopie = new KopirovatTypAnketyStoredProc(getJdbcTemplate());
		out = kopie.execute(pars);
		// The function result is declared VARCHAR, so it comes back as a String and is parsed
		// here. A non-numeric or null value makes Long.parseLong throw NumberFormatException.
		return Long.parseLong((String) out.get("tydoidno"));
	}

	
	
	/**
	 * Overuje zda je dane osobni cislo a dotaznik studentuv
	 * 
	 * @param dotaidno
	 * @param osCislo
	 */
	public boolean isStudentovoAnketa(String dotaidno, String osCislo){
		Map param = new HashMap(2);
		param.put("p_dotaidno", dotaidno);
		param.put("p_os_cislo", osCislo);
		// Only the presence of rows matters: one or more rows gives true, an empty result gives
		// false.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTOVO_ANKETA, param).size() > 0;
	}
	
	/**
	 * This statement takes the language under the key lang, without the p_ prefix that most other
	 * methods use.
	 */
	public List selectUcastniciAnkety(String dotaidno, String lang) {
		Map param = new HashMap(2);
		param.put("p_dotaidno", dotaidno);
		param.put("lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCASTNICI_ANKETY, param);
	}

	public List selectPredchoziOsCislaKNavazujicimu(String os_cislo, String lang) {
		Map param = new HashMap(2);
		param.put("p_os_cislo", os_cislo);
		param.put("lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PREDCHOZI_OS_CISLA_K_NAVAZUJICIMU, param);
	}

	public List selectKatedryFakulty(String fakulta, Long dotaidno, String lang) {
		Map param = new HashMap(3);
		param.put("p_fakulta", fakulta);
		param.put("p_dotaidno", dotaidno);
		param.put("lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_KATEDRY_FAKULTY, param);
	}

	public List selectTvrzeniAnketySTextOdpovedi(String dotaidno, boolean jenProPredmety, boolean jenProSluzby, String lang) {
		// The flag order is services first, then subjects, the reverse of the parameter order.
		// Only the survey id is bound, so the language argument plays no part in the query.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TVRZENI_ANKETY_S_TEXT_ODPOVEDI, new boolean[] {
			jenProSluzby,
			jenProPredmety
		});
		return this.getJdbcTemplate().queryForList(sql, new Object[] { dotaidno });
	}
	
	public List selectTextoveOdpovediTvrzeni(String dotaidno, String satvidno, String lang){
		// Positional binding puts the statement id first and the survey id second, the reverse of
		// the method's parameter order.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_TEXTOVE_ODPOVEDI_TVRZENI, new Object[] { satvidno, dotaidno});
	}

	/**
	 * @param satvidno
	 * @param lang
	 */
	public Map selectTvrzeniInfo(String satvidno, String lang) {
		// queryForMap needs exactly one row: an unknown statement id throws
		// EmptyResultDataAccessException instead of returning null.
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_TVRZENI_INFO, new Object[] { satvidno});
	}

	/**
	 * @param dotaidno
	 * @param tdtvidno
	 * @param doutidno
	 * @param zkrPredm
	 * @param rokVarianty
	 * @param lang
	 */
	public List selectTextoveOdpovedi(String dotaidno, String tdtvidno, String doutidno, String pracZkr, String zkrPredm, String rokVarianty, String roakidno, String ucitidno, String lang) {
		// Twelve positional values. The statement row, option, year-of-subject and teacher ids
		// each appear twice, so the statement has two placeholders for each of them, and the order
		// here must track the text exactly.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_TEXTOVE_ODPOVEDI, new Object[] { dotaidno, pracZkr, zkrPredm, rokVarianty, tdtvidno, tdtvidno, doutidno, doutidno, roakidno, roakidno, ucitidno, ucitidno });
	}
	public List selectSuroveVysledkyAnkety(String dotaidno, String lang) {
		// The survey id is bound twice, to two separate placeholders in the statement.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_SUROVE_VYSLEDKY_ANKETY, new Object[] { dotaidno, dotaidno });
	}

	/**
	 * Each call builds a new incrementer over the given sequence and fetches its next value from
	 * the database. Two calls therefore always give two different ids, with no caching in this
	 * class.
	 */
	public long selextNextReakidno() {
		OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(), "seq_e2rc");
		return incrementer.nextLongValue();
	}
	
	/**
	 * Same pattern as selextNextReakidno, on a different sequence.
	 */
	public long selectNextVeobidno(){
		OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(), "seq_e2vo");
		return incrementer.nextLongValue();
	}
	
	/**
	 * Metoda vyhleda najde ankety studenta na kterem dostal hodnotici formular
	 * 
	 * @param osCislaL
	 * @param lang
	 * @return List map s anketami studenta.
	 */
	public List selectStudentAnkety(List<String> osCislaL, String lang) {
		Map param = new HashMap(2);
		// The whole list is bound as one named value; NamedParameterJdbcTemplate expands a
		// collection into one placeholder per element. For example, ["A1", "A2"] becomes two bound
		// values in an IN list.
		param.put("p_os_cisla",osCislaL);
		param.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENT_ANKETY,param);
	}

	
	
	
	/**
	 * [Hlavní část stránky - účast na výuce] Metoda vyhleda připomínky ke všem předmětům v anketách.
	 * 
	 * @param dotaidno
	 * @param lang
	 * @return List Mapy s připomínkama
	 */
	public List selectPripominkyKeVsemPredmetumAnkety(String dotaidno, String lang) {
		// The survey id fills two positional placeholders.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PRIPOMINKY_KA_VSEM_PREDMETUM_ANKETY, new Object[] { dotaidno, dotaidno });
	}

	public List selectInformaceRespondenta(long respidno, long dotaidno, String lang){
		// Positional order is language, survey id, respondent id, which is not the order of the
		// method's parameters.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_INFORMACE_RESPONDENTA, new Object[] { lang, dotaidno, respidno });
	}
	
	/**
	 * [Hlavni část stránky - účast na výuce] Metoda nalezne předměty, na kterých respondent prošel výukou dle dané ankety.
	 * 
	 * @param respidno
	 * @param lang
	 * @return List map s předměty respondenta.
	 */
	public List selectPredmetyStudenta(long respidno, String lang) {
		// The id is boxed once and reused for all four respondent placeholders. The language fills
		// the other three, in the exact order lang, id, id, lang, lang, id, id.
		Long idno = Long.valueOf(respidno);
		return this
				.getJdbcTemplate()
				.queryForList(
						SQL_SELECT_STUDENT_PREDMETY,
						new Object[] { lang, idno, idno, lang, lang, idno,
								idno });
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#insertEvaRoleUzivateli(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void insertEvaRoleUzivateli(String ucitidno, String role, String pracoviste) {
		// Runs the package procedure inside an anonymous PL/SQL block built by zavolejDBProceduru.
		// The trailing semicolon in the string is needed because the block wraps it as "begin ...
		// end;".
		zavolejDBProceduru("pg_eva.ins_eva_role_uzivateli(?,?,?);", ucitidno, role, pracoviste);

	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#deleteEvaRoleUzivatele(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void deleteEvaRoleUzivatele(String ucitidno, String role, String pracoviste) {
		// Mirror of insertEvaRoleUzivateli with the delete procedure, bound in the same order:
		// teacher id, role, workplace.
		zavolejDBProceduru("pg_eva.del_eva_role_uzivatele(?,?,?);", ucitidno, role, pracoviste);
	}

	/**
	 * Metoda dohleda unikátní respidno pro osobní číslo a ankety
	 */	
	
	public long selectRespidno(String osCislo, long dotaidno){
		
		// Values are looked up by name from this map when the statement is created, so the keys
		// must equal the names declared in paramInList.
		Map paramMap = new HashMap(2);
		
		paramMap.put("osCislo", osCislo);
		paramMap.put("dotaidno", dotaidno);
		
		
		List paramInList = new ArrayList(3);
		
		// The return value of "{? = call ...}" occupies the first placeholder, so the out
		// parameter must be declared first. The two inputs then follow in the order dotaidno,
		// osCislo, matching the two "?" in the call.
		paramInList.add(new SqlOutParameter("respidno", Types.NUMERIC));
		paramInList.add(new SqlParameter("dotaidno", Types.NUMERIC));
		paramInList.add(new SqlParameter("osCislo", Types.VARCHAR));
				
		// This second list tells JdbcTemplate.call which outputs to read back. The result map is
		// keyed by the out parameter's name, respidno.
		List paramOutList = new ArrayList(1);
		paramOutList.add(new SqlOutParameter("respidno", Types.NUMERIC));
		
		CallableStatementCreatorFactory funcFactory =  
			new CallableStatementCreatorFactory("{? = call pg_eva.get_respidno( ?, ? )}", paramInList);
		
		CallableStatementCreator csc =  funcFactory.newCallableStatementCreator(paramMap);
		
		Map<String, java.lang.Object> resutlMap = this.getJdbcTemplate().call(csc, paramOutList);
		
		// Oracle returns a NUMERIC out value as BigDecimal; longValue() truncates any fractional
		// part. A null result would fail at the unboxing call.
		return ((BigDecimal)resutlMap.get("respidno")).longValue();

		
	}
	
	

	/**
	 * Metoda dohleda unikátní respidno pro externisty a řádné studenty
	 */	
	public long selectRespidnoExternista(String osCislo, long dotaidno, String fakultaRespondenta, 
			String formaStudRespondenta, String typStudiaRespondenta, String strpidnoRespondneta,
			String oborRespondenta, String kombidnoRespondenta, String rokStudiaRespondenta){
		
		// Nine named values, one per declared input, all looked up by their names when the
		// statement is created.
		Map paramMap = new HashMap(5);
		
		paramMap.put("osCislo", osCislo);
		paramMap.put("dotaidno", dotaidno);
		paramMap.put("fakultaRespondenta", fakultaRespondenta);
		paramMap.put("formaStudRespondenta", formaStudRespondenta);
		paramMap.put("typStudiaRespondenta", typStudiaRespondenta);
		paramMap.put("strpidnoRespondneta", strpidnoRespondneta);
		paramMap.put("oborRespondenta", oborRespondenta);
		paramMap.put("kombidnoRespondenta", kombidnoRespondenta);
		paramMap.put("rokStudiaRespondenta", rokStudiaRespondenta);
			
		List paramInList = new ArrayList(10);
	
		// The return value comes first, followed by the nine inputs in the order the function
		// expects. Reordering these declarations changes which value reaches which argument.
		paramInList.add(new SqlOutParameter("respidno", Types.NUMERIC));
		paramInList.add(new SqlParameter("dotaidno", Types.NUMERIC));
		paramInList.add(new SqlParameter("osCislo", Types.VARCHAR));
		paramInList.add(new SqlParameter("fakultaRespondenta", Types.VARCHAR));
		paramInList.add(new SqlParameter("formaStudRespondenta", Types.VARCHAR));
		paramInList.add(new SqlParameter("typStudiaRespondenta", Types.VARCHAR));
		paramInList.add(new SqlParameter("strpidnoRespondneta", Types.VARCHAR));
		paramInList.add(new SqlParameter("oborRespondenta", Types.VARCHAR));
		paramInList.add(new SqlParameter("kombidnoRespondenta", Types.VARCHAR));
		paramInList.add(new SqlParameter("rokStudiaRespondenta", Types.VARCHAR));

		List paramOutList = new ArrayList(1);
		paramOutList.add(new SqlOutParameter("respidno", Types.NUMERIC));
		
		// Nine "?" after the return placeholder match the nine SqlParameter entries declared
		// above.
		CallableStatementCreatorFactory funcFactory =  
			new CallableStatementCreatorFactory("{? = call pg_eva.get_respidno( ?, ?, ?, ?, ?, ?, ?, ?, ? )}", paramInList);
		
		CallableStatementCreator csc =  funcFactory.newCallableStatementCreator(paramMap);
		
		Map<String, java.lang.Object> resutlMap = this.getJdbcTemplate().call(csc, paramOutList);
		
		return ((BigDecimal)resutlMap.get("respidno")).longValue();

	}
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectOdpoved(long)
	 */
	public EvaOdpoved selectOdpoved(long odpoidno) {
		// queryForObject demands exactly one answer row for the id and throws otherwise. The row
		// is built by hodnoceniMapper.
		Map param = new HashMap(2);
		param.put("p_odpoidno", odpoidno);
		return this.getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_ODPOVED, param, hodnoceniMapper);
	}

	/**
	 * Returns every answer of one answer set, mapped like single answers. An unknown set id gives
	 * an empty list.
	 */
	public List<EvaOdpoved> selectOdpovediZeSadyOdpovedi(String saodidno) {
		Map param = new HashMap(2);
		param.put("p_saodidno", saodidno);
		return this.getNamedParameterJdbcTemplate().query(SQL_SELECT_ODPOVEDI_ZE_SADY_ODPOVEDI,param, hodnoceniMapper);
	}

	public EvaSadaOdpovedi selectSadaOdpovedi(String saodidno) {
		SadyOdpovediSearchBean sadyOdpovediSearchBean = new SadyOdpovediSearchBean();
		// The string id is parsed here, so a non-numeric string throws NumberFormatException
		// before any query runs.
		sadyOdpovediSearchBean.setSaodidno(Long.parseLong(saodidno));
		List<EvaSadaOdpovedi> result = selectSadyOdpovedi(sadyOdpovediSearchBean);
		if(result != null && result.size() == 1 ){
			return result.get(0);
		}
		return null;
	}
	
	public List<EvaSadaOdpovedi> selectSadyOdpovedi(SadyOdpovediSearchBean sadyOdpovediSearchBean) {
		// The first two flags are both driven by the same validity test, so the template's two
		// validity-related parts are switched on or off together. The third flag adds the set id
		// filter.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SADY_ODPOVEDI, new boolean[] {
				!HelperFunctions.isEmptySearch(sadyOdpovediSearchBean.getPlatnost()),
				!HelperFunctions.isEmptySearch(sadyOdpovediSearchBean.getPlatnost()),
				sadyOdpovediSearchBean.getSaodidno() != null,
		});
		List<EvaSadaOdpovedi> result = this.getNamedParameterJdbcTemplate().query(sql, new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(sadyOdpovediSearchBean)), sadaOdpovediMapper);
		// Each answer set gets its answers loaded with one more query. getSaodidno() is unboxed
		// via longValue(), so every mapped set must carry an id.
		for (EvaSadaOdpovedi sada : result) {
			sada.setOdpovediList(selectOdpovediZeSadyOdpovedi("" + sada.getSaodidno().longValue()));
		}
		return result;
	}
	

	/**
	 * Metoda vyhleda otázky k přislušnému studentovi.
	 * 
	 * @param respidno
	 * @param reobidno
	 * @param lang
	 * @return List seznam ktery obsahuje mapy dat o otázkách.
	 */
	public List selectStudentTvrzeniPredmetu(long respidno, long reobidno,
			String lang) {
		// Loads the statements shown to a respondent for one respondent-object id, bound under
		// p_respidno, p_reobidno and p_lang.
		Map param = new HashMap(3);
		param.put("p_respidno", respidno);
		param.put("p_reobidno", reobidno);
		param.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENT_TVRZENI_PREDMETU, param);
	}

	public List selectPodminenaTvrzeniKTvrzeni(long respidno, long reobidno, Long tdtvidnoNadrazene,  Long doutidnoNadrazene, Long ucitidno, String lang) {
		// Finds the conditional statements tied to a parent statement row and option. The nullable
		// parent ids and teacher id are bound as null when absent.
		Map param = new HashMap(6);
		param.put("p_respidno", respidno);
		param.put("p_reobidno", reobidno);
		param.put("p_tdtvidno_nadrazene", tdtvidnoNadrazene);
		param.put("p_doutidno_nadrazene",  doutidnoNadrazene);
		param.put("p_ucitidno", ucitidno);
		param.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PODMINENA_TVRZENI_K_TVRZENI, param);
	}

	/**
	 * Vrací mapu dat o připomínce k zadanému respidno.
	 * 
	 * @param respidno
	 * @return Mapa dat
	 */
	public Map selectStudentPripominky(long respidno) {
		// Expects exactly one remark row for the respondent; none or several makes queryForMap
		// throw.
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_STUDENT_PRIPOMINKY,
				new Object[] { respidno });
	}

	
	/**
	 * Vrátí všechny dotazníky
	 * 
	 * @return List s mapou dotazníků.
	 */
	public List selectVsechnyDotazniky() {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VSECNY_DOTAZNIKY);
	}

	/**
	 * Metoda vrací List map s daty učitelů k danému předmětu.
	 * 
	 * @param reobidno
	 * @return List map s údaji o učitelích k předmětu.
	 */
	public List selectUcitelePredmetu(long reobidno) {
		// The respondent-object id is bound three times, once for each placeholder in the
		// statement.
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_UCITELE_PREDMETU,
				new Object[] { reobidno, reobidno, reobidno });
	}

	/**
	 * Metoda uzavře dotazník respondenta.
	 * 
	 * @param respidno
	 * @return Výsledek funkce pg_eva.uzavrit_dotaznik.
	 */
	public int uzivatritDotaznik(long respidno) {
		// Calls pg_eva.uzavrit_dotaznik as a function and returns its numeric result as an int,
		// using the same declare-then-call pattern as selectRespidno.
		Map paramMap = new HashMap(1);

		paramMap.put("respidno", respidno);

		List paramInList = new ArrayList(2);

		paramInList.add(new SqlOutParameter("uzavreni", Types.NUMERIC));
		paramInList.add(new SqlParameter("respidno", Types.NUMERIC));

		List paramOutList = new ArrayList(1);
		paramOutList.add(new SqlOutParameter("uzavreni", Types.NUMERIC));

		CallableStatementCreatorFactory funcFactory = new CallableStatementCreatorFactory(
				"{? = call pg_eva.uzavrit_dotaznik( ? )}", paramInList);

		CallableStatementCreator csc = funcFactory
				.newCallableStatementCreator(paramMap);

		Map<String, java.lang.Object> resutlMap = this.getJdbcTemplate().call(
				csc, paramOutList);

		// intValue() keeps only the integer part of the returned BigDecimal, so a result of 1
		// comes back as 1.
		return ((BigDecimal) resutlMap.get("uzavreni")).intValue();

	}

	/**
	 * Metoda provede vyhledání a vrátí data předmětů daného garanta.
	 * 
	 * @param ucitidno
	 * @param rok
	 * @param semestr
	 * @param lang
	 * @return List map objektů s daty o předmětech garanta.
	 */
	public List selectPredmetyGaranta(long ucitidno, String rok,
			String semestr, String lang) {
		// Seven positional values: the language four times, then year, semester and teacher id.
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_GARANT_PREDMETY,
				new Object[] { lang, lang, lang, lang, rok, semestr, ucitidno });
	}

	/**
	 * Metoda provede vyhledání a vrátí data předmětů daného vyučujícího.
	 * 
	 * @param ucitidno
	 * @param rok
	 * @param semestr
	 * @param lang
	 * @return List objektů s daty o předmětech.
	 */
	public List selectAkceVyucujiciho(long ucitidno, String rok,
			String semestr, String lang) {
		// The same eight values (language five times, year, semester, teacher id) are bound twice
		// in a row, matching two identical runs of placeholders.
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_VYUCUJICI_PREDMETY_RA,
				new Object[] { lang, lang, lang, lang, lang, rok, semestr,
						ucitidno,lang, lang, lang, lang, lang, rok, semestr, ucitidno});
	}
	
	public List selectRokyAnketVyucujiciho(long ucitidno) {
		// Returns the survey years for one teacher as a list of row maps.
		Map params = new HashMap(1);
		params.put("p_ucitidno", ucitidno);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ROKY_ANKET_VYUCUJICIHO, params);
	}

	/**
	 * Metoda vrací fakulty, které jsou zahrnuty v dané anketě.
	 * 
	 * @param dotaidno
	 * @param lang
	 * @return List s mapy dat o fakultach.
	 */
	public List selectFakultyProCelkoveHodnoceniAnkety(long dotaidno,
			String lang) {
		// Uses the key lang, not p_lang, for the language, so the template must name it that way.
		Map params = new HashMap(2);
		params.put("p_dotaidno", dotaidno);
		params.put("lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_FAKULTY_PRO_CELKOVE_HODNOCENI_ANKETY, params);
	}

	/**
	 * Metoda provede vyhledání praxí v dané anketě.
	 * 
	 * @param dotaidno
	 * @param lang
	 */
	public List<Map<String,Object>> selectPraxeAnkety(Long dotaidno, String lang) {
		// One flag enables the survey filter only when an id is given. A null survey id drops the
		// filter and lists practices across all surveys the template covers.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRAXE_ANKETY, new boolean[] { dotaidno != null });
		Map params = new HashMap(2);
		params.put("dotaidno", dotaidno);
		params.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, params);
	}

	public List<Map<String,Object>> selectOdpovediPraktikanta(long dotaidno, String osCislo,
			String lang) {
		// The capacity hint of 2 is below the three entries put, which HashMap handles by growing.
		Map params = new HashMap(2);
		params.put("dotaidno", dotaidno);
		params.put("osCislo", osCislo);
		params.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ODPOVEDI_PRAKTIKANTA, params);
	}

	/*
	 * Metoda nalezne výsledky k aplikaci EvaRA.
	 */
	public List selectVysledkyRA(long dotaidno, String katedra, String predmet,
			String rok, String lang) {
		// Six positional values: language twice, then survey, department, subject and year.
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_VYSLEDKY_RA,
				new Object[] { lang, lang, dotaidno, katedra, predmet, rok });
	}

	/**
	 * Shared body of both public selectStatistiky overloads. The kontrolaPristupu flag switches on
	 * the template's access check for the given teacher id.
	 */
	private List selectStatistiky(long dotaidno, String katedra, String predmet, String rok, Long roakidno, Long ucitidno, boolean kontrolaPristupu, Long tdtvidnoNadrazene, Long ucitidnoNadrazene, String lang) {
		// The parent statement value selects one of two branches. Null disables both; -1 enables
		// the second flag only; any other value such as 42 enables the third flag only.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STATISTIKY, new boolean[] {
				kontrolaPristupu,
				tdtvidnoNadrazene != null && tdtvidnoNadrazene == -1,
				tdtvidnoNadrazene != null && tdtvidnoNadrazene != -1
		});
		Map params = new HashMap(8);
		params.put("dotaidno",dotaidno);
		params.put("prac_zkr",katedra);
		params.put("zkr_predm",predmet);
		params.put("rok_varianty",rok);
		params.put("p_roak",roakidno);
		params.put("p_ucitidno",ucitidno);
		params.put("p_tdtvidno_nadrazene",tdtvidnoNadrazene);
		params.put("p_ucitidno_nadrazene",ucitidnoNadrazene);
		params.put("p_lang",lang);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, params);
	}
	/**
	 * Metoda vrací výsledky statistik pro danou anketu a předmět bez kontroly přístupu. 
	 * 
	 * @param dotaidno
	 * @param katedra
	 * @param predmet
	 * @param rok
	 * @param roakidno 
	 * @param tdtvidnoNadrazene 
	 * @param ucitidnoNadrazene 
	 * @param lang
	 * @return List map objektů dle výsledků statitk pro dané předměty.
	 */
	public List selectStatistiky(long dotaidno, String katedra,
			String predmet, String rok, Long roakidno, Long tdtvidnoNadrazene, Long ucitidnoNadrazene, String lang) {
		// Variant without an access check: the teacher id is bound as null and kontrolaPristupu is
		// false.
		return selectStatistiky(dotaidno, katedra, predmet, rok, roakidno, null, false, tdtvidnoNadrazene, ucitidnoNadrazene, lang);
	}
	// varianta s kontrolou pristupu daneho ucitele
	public List selectStatistiky(long dotaidno, String katedra,
			String predmet, String rok, Long roakidno, Long ucitidno, Long tdtvidnoNadrazene, Long ucitidnoNadrazene, String lang) {
		// Variant with an access check for the given teacher. It differs from the other public
		// overload only by the extra Long parameter.
		return selectStatistiky(dotaidno, katedra, predmet, rok, roakidno, ucitidno, true, tdtvidnoNadrazene, ucitidnoNadrazene, lang);
	}

	/**
	 * Vrací statistiku času vyplňování tvrzení pro danou anketu.
	 * 
	 * @param dotaidno ID ankety.
	 * @param lang 
	 * @return Mapa s údaji statistiky.
	 */
	public Map selectStatistikaCasuVyplnovaniTvrzeni(String dotaidno, String lang) {

		// Expects exactly one summary row for the survey; an empty result throws.
		return this.getJdbcTemplate().queryForMap(
				SQL_SELECT_STATISTIKA_CASU_VYPLNOVANI_TVRZENI,
				new Object[] { dotaidno });
		
	}

	/**
	 * Metoda nalezne výsledky k předmětu.
	 * 
	 * @param pracZkr
	 * @param zkrPredm
	 * @param lang
	 * @return Data předmětů která odpovídají danému požadavku jako mapy.
	 */
	public List selectVysledkyPredmetuVAnketach(String pracZkr,
			String zkrPredm, String lang) {
		// Named keys p_prac_zkr, p_zkr_predm and p_lang; results span all surveys in which the
		// subject appears.
		Map params = new HashMap(8);
		params.put("p_prac_zkr",pracZkr);
		params.put("p_zkr_predm",zkrPredm);
		params.put("p_lang",lang);
		return this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_PREDMETU_V_ANKETACH, params);
	}

	/**
	 * Metoda vyhledá hodnoty dané ankety a otázky.
	 * 
	 * @param dotaidno
	 * @param tdtvidno
	 * @param doutidno
	 * @param katedra
	 * @param predmet
	 * @param rok
	 * @param roakidno
	 * @param lang
	 * @return Data o četnostech odpovědí.
	 */
	public List selectCetnostOdpovedi(long dotaidno, Long tdtvidno,
			Long doutidno, String katedra, String predmet, String rok,
			Long roakidno, String lang) {

		// Fifteen positional values in a fixed order. The year-of-subject, statement-row and
		// option ids each repeat, so each placeholder gets its own copy.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_CETNOSTI_ODP,
				new Object[] { lang, tdtvidno, doutidno, dotaidno, katedra,
						predmet, rok, roakidno, roakidno, tdtvidno, tdtvidno,
						doutidno, doutidno, roakidno, roakidno });
	}

	/**
	 * Shorthand that disables both publication-related template parts.
	 */
	public List selectPripominky(long dotaidno, String katedra, String predmet, String rok, Long roakidno) {
		return selectPripominky(dotaidno, katedra, predmet, rok, roakidno, false, false);
	}
	/**
	 * Metoda vrací data připomínek k dotazníku, předmětem dle katedry.
	 * 
	 * @param dotaidno
	 * @param katedra
	 * @param predmet
	 * @param rok
	 * @param roakidno
	 * @param paramProZverejneni
	 * @param pouzeZverejnene
	 * @return List s daty připomínek.
	 */
	public List selectPripominky(long dotaidno, String katedra, String predmet,
			String rok, Long roakidno, boolean paramProZverejneni, boolean pouzeZverejnene) {
		// paramProZverejneni and pouzeZverejnene switch on two separate optional parts of the
		// template, in that order.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIPOMINKY, new boolean[] { paramProZverejneni, pouzeZverejnene });
		
		// The same six values (survey, department, subject, year, year-of-subject twice) are bound
		// twice, for two matching runs of placeholders.
		List list = this.getJdbcTemplate().queryForList(
				sql, new Object[] { dotaidno, katedra, predmet, rok, roakidno,
						roakidno, dotaidno, katedra, predmet, rok, roakidno,
						roakidno });
		// Grouping state for the loop below: the last seen signed and anonymous remark ids start
		// at -1, and item, komentar and vsechnyReakceList always refer to the current group.
		List result = new ArrayList();
		long pripidno = -1;
		long reoboidno = -1;
		Map item = null;
		StringBuilder komentar = null;
		ArrayList vsechnyReakceList = null;
		// Rows belonging to one remark must arrive next to each other, since a new group starts
		// whenever the id differs from the previous one. For example, rows with PRIPIDNO 5, 5, 7
		// give two remarks, the first carrying both reactions. Rows with neither id are skipped.
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			// Keys are mixed upper and lower case, which works because Spring's queryForList rows
			// use case-insensitive keys.
			BigDecimal _pripidno = (BigDecimal) map.get("PRIPIDNO");
			BigDecimal _reobidno = (BigDecimal) map.get("REOBIDNO");
			// Podepsana pripominka
			if (_pripidno != null) {
				// Pokud se liší id připomínek, tak je toto připomínka.
				if (_pripidno.longValue() != pripidno) {
					// The first row of a group becomes the result item itself, so the extra keys
					// added below are put into that row map.
					item = map;
					pripidno = _pripidno.longValue();
					// The reactions text is kept as a StringBuilder stored under "reakce", so
					// appends from later rows of the group show up in the already-added item.
					komentar = new StringBuilder("");
					item.put("reakce", komentar);

					String _komentar = (String) map.get("komentar");
					String ucitel = (String) map.get("ucitel");

					// Each reaction adds one line "teacher - comment" with nulls shown as empty
					// text. For example, a row with ucitel "A" and komentar "ok" adds "A - ok\n".
					komentar
							.append(ucitel == null ? "" : ucitel)
							.append(" - ")
							.append(_komentar == null ? "" : _komentar)
							.append("\n");

					result.add(item);
					// The first row adds itself to the reaction list only when it names a teacher,
					// meaning a remark with no reaction gets an empty list.
					vsechnyReakceList = new ArrayList();
					if(map.get("ucitidno") != null){
						// kopie radku s klici nezavislymi na velikosti pismen
						Map pom = new TreeMap(String.CASE_INSENSITIVE_ORDER);
						pom.putAll(map);	
						vsechnyReakceList.add(pom);
					}
					item.put("vsechnyReakceList", vsechnyReakceList);
				} else { // jinak jde pouze o novou reakci, kterou nelze
							// vyjádřit jinak než jako další komentář.
					String _komentar = (String) map.get("komentar");
					String ucitel = (String) map.get("ucitel");

					komentar
							.append(ucitel == null ? "" : ucitel)
							.append(" - ")
							.append(_komentar == null ? "" : _komentar)
							.append("\n");
					// Later rows of the same remark are added as they are, with no copy, since
					// they are not the group's item.
					vsechnyReakceList.add(map);
				}
			}
			else if (_reobidno != null) {
				// Pokud se liší id připomínek, tak je toto připomínka.
				if (_reobidno.longValue() != reoboidno) {
					// Anonymous remarks are grouped the same way by REOBIDNO, and are reached only
					// for rows whose PRIPIDNO is null.
					item = map;
					reoboidno = _reobidno.longValue();
					komentar = new StringBuilder("");
					item.put("reakce", komentar);

					String _komentar = (String) map.get("komentar");
					String ucitel = (String) map.get("ucitel");

					komentar
							.append(ucitel == null ? "" : ucitel)
							.append(" - ")
							.append(_komentar == null ? "" : _komentar)
							.append("\n");

					result.add(item);
					vsechnyReakceList = new ArrayList();
					if(map.get("ucitidno") != null){
						Map pom = new TreeMap(String.CASE_INSENSITIVE_ORDER);
						pom.putAll(map);						
						vsechnyReakceList.add(pom);
					}
					item.put("vsechnyReakceList", vsechnyReakceList);
				} else { // jinak jde pouze o novou reakci, kterou nelze
							// vyjádřit jinak než jako další komentář.
						String _komentar = (String) map.get("komentar");
						String ucitel = (String) map.get("ucitel");

						komentar
								.append(ucitel == null ? "" : ucitel)
								.append(" - ")
								.append(_komentar == null ? "" : _komentar)
								.append("\n");
						vsechnyReakceList.add(map);
				}
			}
		}
		return result;
	}
	/**
	 * Metoda vrací data podepsaných připomínek k dotazníku, předmětem dle katedry.
	 * 
	 * @param dotaidno
	 * @param katedra
	 * @param predmet
	 * @param rok
	 * @param roakidno
	 * @return List s daty připomínek.
	 */
	public List selectPodepsanePripominky(long dotaidno, String katedra, String predmet, String rok, Long roakidno) {
		List list = this.getJdbcTemplate().queryForList(
				SQL_SELECT_PODEPSANE_PRIPOMINKY, new Object[] { dotaidno, katedra, predmet, rok, roakidno,
						roakidno });
		// Signed-only version of the grouping in selectPripominky: rows with the same PRIPIDNO
		// must be adjacent. Only the joined "reakce" text is built, with no per-reaction list.
		List result = new ArrayList();
		long pripidno = -1;
		Map item = null;
		StringBuilder komentar = null;
		for (int i = 0; i < list.size(); i++) {
			Map map = (Map) list.get(i);
			BigDecimal _pripidno = (BigDecimal) map.get("PRIPIDNO");
			// Podepsana pripominka
			if (_pripidno != null) {
				// Pokud se liší id připomínek, tak je toto připomínka.
				if (_pripidno.longValue() != pripidno) {
					item = map;
					pripidno = _pripidno.longValue();
					komentar = new StringBuilder("");
					item.put("reakce", komentar);

					String _komentar = (String) map.get("komentar");
					String ucitel = (String) map.get("ucitel");

					komentar
							.append(ucitel == null ? "" : ucitel)
							.append(" - ")
							.append(_komentar == null ? "" : _komentar)
							.append("\n");

					result.add(item);
				} else { // jinak jde pouze o novou reakci, kterou nelze
							// vyjádřit jinak než jako další komentář.
					String _komentar = (String) map.get("komentar");
					String ucitel = (String) map.get("ucitel");

					komentar
							.append(ucitel == null ? "" : ucitel)
							.append(" - ")
							.append(_komentar == null ? "" : _komentar)
							.append("\n");
				}
			}
		}
		return result;
	}
	/**
	 * Metoda aktualizuje data připomínky. Slyži ke změně stavu připomínky na zmítnuta nebo přijata.
	 * 
	 * @param pripidno
	 * @param ucitidno
	 * @param komentar
	 * @param vetovano
	 * @param katedra 
	 * @param predmet 
	 * @param dotaidno 
	 * @param roakidno 
	 * @param garant 
	 * @param vedkat 
	 * @param dekan  
	 * @param prorektor 
	 * @param ucitel 
	 */
	public void updateReakcePodepsanePripominky(long pripidno, long ucitidno,
			String komentar, String vetovano, String katedra, String predmet, long dotaidno, Long roakidno, boolean garant, boolean vedkat, boolean dekan, boolean prorektor, boolean ucitel) {
		// Five role flags choose the template's role-specific parts in the order garant, head of
		// department, dean, vice-rector, teacher. The roakidno argument is not among the bound
		// values.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_REAKCE_PODEPSANE_PRIP, new boolean[] { garant, vedkat, dekan, prorektor, ucitel });
		
		// Seven positional values: comment, veto flag, teacher, remark, department, subject,
		// survey.
		this.getJdbcTemplate()
		.update(sql, new Object[] {
						komentar, vetovano, ucitidno, pripidno, katedra,
						predmet, dotaidno });
	}

	/**
	 * Metoda vrací List map objektů reakcí.
	 * 
	 * @param pripidno
	 * @param dopridno
	 * @param reobidno
	 * @return List s mapama dat reakcí.
	 */
	public List selectReakce(Long pripidno, Long dopridno, Long reobidno) {
		// All three flags are computed, but only one id is bound, chosen in the order remark,
		// subject-in-survey, respondent object. The caller is expected to supply just one of them.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_REAKCE, new boolean[] { pripidno != null, dopridno != null, reobidno != null });
		
		if(pripidno != null){
			return this.getJdbcTemplate().queryForList(sql, new Object[] {pripidno});
		}else if(dopridno != null){
			return this.getJdbcTemplate().queryForList(sql, new Object[] {dopridno});
		}else if(reobidno != null){
			return this.getJdbcTemplate().queryForList(sql, new Object[] {reobidno});
		}
		// With no id given no query runs and an empty list comes back, whereas selectReakceUcitele
		// returns null in the same case.
		return new ArrayList();
	}
	
	/**
	 * The three single-row lookups below all use queryForMap, so an id matching no row throws
	 * EmptyResultDataAccessException.
	 */
	public Map selectReakceInfo(Long reakidno) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_REAKCE_INFO, new Object[] {reakidno});
	}
	
	public Map selectPodepsanaPripominka(Long pripidno) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_PODEPSANA_PRIPOMINKA, new Object[] {pripidno});
	}
	
	
	public Map selectAnonymniPripominka(Long reobidno) {
		return this.getJdbcTemplate().queryForMap(SQL_SELECT_ANONYMNI_PRIPOMINKA, new Object[] {reobidno});
	}

	/**
	 * Metoda vloží objekt do tabulky reakcí.
	 * 
	 * @param reakidno
	 * @param pripidno
	 * @param dopridno
	 * @param reobidno
	 * @param roakidno
	 * @param role
	 * @param ucitidno
	 * @param vetovano
	 * @param komentar
	 */
	public void insertReakce(long reakidno, Long pripidno, Long dopridno, Long reobidno,
			Long roakidno, String role, long ucitidno, String vetovano,
			String komentar) {
		// The bind order puts dopridno and reobidno before pripidno, unlike the method's parameter
		// order. The new id comes from the caller, e.g. from selextNextReakidno.
		this.getJdbcTemplate().update(SQL_INSERT_REAKCE,
				new Object[] { reakidno, dopridno, reobidno, pripidno, roakidno, role, ucitidno, vetovano, komentar });
	}
	
	/**
	 * Metoda změní data reakce.
	 * 
	 * @param reakidno
	 * @param vetovano
	 * @param komentar
	 * @param ucitidno
	 */
	public int updateReakce(long reakidno, String vetovano, String komentar, long ucitidno) {
		// Returns the number of rows changed. Since the teacher id is bound as well, 0 means the
		// reaction does not exist or belongs to another teacher, per the template.
		return this.getJdbcTemplate().update(
				SQL_UPDATE_REAKCE,
				new Object[] { vetovano, komentar, reakidno, ucitidno });
	}

	/**
	 * Metoda nalezne filtrované předměty podle zadaných hodnot.
	 * 
	 * @param ucitidno
	 * @param dotaidno
	 * @param rok
	 * @param semestr
	 * @param tydoidno
	 * @param fakulta
	 * @param katedra
	 * @param predmet
	 * @param hledaneUcitidno
	 * @param vetovano 
	 * @param keywords
	 * @param stpridno
	 * @param oboridno
	 * @param lang 
	 * @return List s mapama údajů filtrovaných předmětů.
	 */
	public List selectPredmetyVeto(Long ucitidno, Long dotaidno, String rok, String semestr,
			Long tydoidno, String fakulta, String katedra, String predmet, Long hledaneUcitidno, String vetovano, String keywords, String stpridno, String oboridno, String lang) {
		// The first flag is set when either study programme or field is given, and the next two
		// flags cover each one alone. Passing only oboridno sets flags true, true, false.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_FILTR_PREDMETY, new boolean[] {
			stpridno != null || oboridno != null,
			oboridno != null,
			stpridno != null
		});
		// Fourteen named values; the logged-in teacher goes under p_ucitidno1 and the teacher
		// being searched for under p_ucitidno.
		Map param = new HashMap(14);
		param.put("p_ucitidno1",ucitidno);
		param.put("p_dotaznik",dotaidno);
		param.put("p_rok",rok);
		param.put("p_semestr",semestr);
		param.put("p_tydoidno",tydoidno);
		param.put("p_fakulta",fakulta);
		param.put("p_prac_zkr",katedra);
		param.put("p_zkr_predm",predmet);
		param.put("p_ucitidno",hledaneUcitidno);
		param.put("p_vetovano",vetovano);
		param.put("keywords",keywords);
		param.put("p_stpridno",stpridno);
		param.put("p_oboridno",oboridno);
		param.put("p_lang",lang);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, param);
	}
	
	/**
	 * Metoda vrací stav zveřejnění.
	 * 
	 * @param dopridno může být null, potom se nebere v potaz.
	 * @param pripidno
	 * @param reobidno
	 * @return String stav zveřejenení. 
	 */
	public String selectStavZverejneni(Long dopridno, Long pripidno, Long reobidno) {
		// Only the first non-null id is bound, in the order subject-in-survey, signed remark,
		// respondent object. queryForObject then expects exactly one row.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STAV_ZVEREJNENI, new boolean[] {
			dopridno != null,
			pripidno != null,
			reobidno != null
		});
		
		if(dopridno != null){
			return this.getJdbcTemplate().queryForObject(sql, new Object[]{dopridno},String.class);
		}
		else if(pripidno != null){
			return this.getJdbcTemplate().queryForObject(sql, new Object[]{pripidno},String.class);
		}
		else if(reobidno != null){
			return this.getJdbcTemplate().queryForObject(sql, new Object[]{reobidno},String.class);
		}
		// Returns null without querying when all three ids are null.
		return null;
	}
	
	/**
	 * Vrací text k danemu tvrzeni, nebo null, pokud neexistuje.
	 * 
	 * @param odreidno
	 * @param lang
	 * @return text nebo null
	 */
	public String selectQramTextKTvrzeni(String odreidno, String lang) {
		Map param = new HashMap(2);
		param.put("p_odreidno", odreidno);
		param.put("p_lang", lang);
		// Only an empty result is turned into null; more than one row still throws
		// IncorrectResultSizeDataAccessException.
		try {
			return this.getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_QRAM_TEXT_K_TVRZENI, param, String.class);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/**
	 * Metoda vyhledá hodnoty "y" dle zadaných hodnot.
	 * 
	 * @param tdtvidno
	 * @param doutidno 
	 * @return List s mapama hodnot
	 */
	public List selectTvrzeniGrafY(Long tdtvidno, Long doutidno) {

		// Two positional values: statement row id, then option id.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_TVRZENI_GRAF_Y,
				new Object[] { tdtvidno,doutidno});
		
	}
	
	/**
	 * Metoda vyhledá hodnoty podle roku a ostatních zadaných.
	 * 
	 * @param dotaidno
	 * @param katedra
	 * @param predmet
	 * @param rok
	 * @param tdtvidno
	 * @return List obsahující mapy hodnot.
	 */
	public List selectTvrzenigrafRoak(Long dotaidno, String katedra,
			String predmet, String rok, Long tdtvidno) {
		
		// Five positional values in the order survey, department, subject, year, statement row.
		return this.getJdbcTemplate().queryForList(
				SQL_SELECT_TVRZENI_GRAF_ROAK,
				new Object[] { dotaidno, katedra, predmet, rok, tdtvidno });

	}

	/**
	 * Metoda vyhledá parametry respondenta.
	 * 
	 * @param reobidno
	 * @return List s objekty dat parametrů respondanta.
	 */
	public List selectParametryRespondenta(Long reobidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PARAMETRY_RESPONDENTA, new Object[] {reobidno});
		
	}

	/**
	 * Metoda provede vyhledání veškerých reakcí k danému objektu.
	 * 
	 * @param dotaidno
	 * @param dopridno
	 * @param pripidno
	 * @param reobidno
	 * @param roakidno
	 */
	public List selectReakceAll(Long dotaidno, Long dopridno, Long pripidno,
			Long reobidno, Long roakidno) {
		// Thirteen positional values, with several ids repeated for their separate placeholders.
		// Nulls are bound as SQL nulls, so absent ids reach the statement as null.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_REAKCE_ALL, new Object[]{dotaidno,dotaidno,dotaidno,pripidno,pripidno,reobidno,reobidno,dopridno,dopridno,roakidno,roakidno,roakidno,dopridno});
	}

	/**
	 * Metoda hledá veškeré reakce učitele
	 * 
	 * @param dopridno
	 * @param pripidno
	 * @param reobidno
	 * @param roakidno
	 * @param ucitidno
	 * @param role
	 */
	public List selectReakceUcitele(Long dopridno, Long pripidno, Long reobidno, Long roakidno, Long ucitidno, String role) {
		// Binds the teacher and role, followed by one object id chosen in the order
		// subject-in-survey, remark, respondent object. Note that the flags list remark first.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_REAKCE_UCITELE, new boolean[] { pripidno != null, dopridno != null, reobidno != null });
		
		if(dopridno != null){
			return this.getJdbcTemplate().queryForList(sql, new Object[] {ucitidno, role, dopridno});
		}
		else if(pripidno != null){
			return this.getJdbcTemplate().queryForList(sql, new Object[] {ucitidno, role, pripidno});
		}
		else if(reobidno != null){
			return this.getJdbcTemplate().queryForList(sql, new Object[] {ucitidno, role, reobidno});
		}
		// Returns null, not an empty list, when no object id is given.
		return null;
	}
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectStavZverejneni(java.lang.Long, java.lang.Long)
	 */
	public List selectStavZverejneni(Long dotaidno, Long dopridno) {
		// Two positional values, survey then subject-in-survey; the result is a list of row maps,
		// unlike the String-returning overload.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_STAV_ZVEREJNENI_PREDMETU, new Object[] {dotaidno, dopridno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectProhlizeniPredmety(java.lang.Long, java.lang.String, java.lang.String, java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectProhlizeniPredmety(Long dotaidno, String rok,
			String semestr, Long tydoidno, String katedra, String predmet, String lang) {
		// Eleven positional values; survey and type ids are each bound twice.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PROHLIZENI_PREDMETY, new Object[] {lang,lang,lang,dotaidno,dotaidno,rok,semestr,tydoidno,tydoidno,katedra,predmet});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#insertCelkovaReakce(java.lang.Long, java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public void insertCelkovaReakce(Long dotaidno, Long ucitidno, String role,
			String komentar, String katedra, String fakulta) {
		// Six positional values in parameter order: survey, teacher, role, comment, department,
		// faculty.
		this.getJdbcTemplate().update(SQL_INSERT_CELKOVA_REAKCE, new Object[]{dotaidno, ucitidno, role, komentar, katedra, fakulta});
		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVysledkySkola(java.lang.Long, java.lang.String)
	 */
	public List selectVysledkySkola(Long dotaidno, String lang) {
		// Language first, then survey.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_SKOLA , new Object[]{lang,dotaidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVysledkyFakulta(java.lang.Long, java.lang.String, java.lang.String)
	 */
	public List selectVysledkyFakulta(Long dotaidno, String fakulta, String lang) {
		// Language is bound at the first and last positions, with survey and faculty in between.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_FAKULTA , new Object[]{lang,dotaidno,fakulta,lang});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectRoky()
	 */
	public List selectRoky() {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_ROKY);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectDotazniky(java.lang.String, java.lang.String, java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectDotazniky(String rok, String semestr, Long ucitidno,
			String role, String prac, String lang) {
		// The language, year and semester group is bound twice, followed by teacher, role and
		// workplace.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_DOTAZNIKY , new Object[]{lang,rok,semestr,lang,rok,semestr,ucitidno,role,prac});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectCelkoveReakce(java.lang.Long)
	 */
	public List selectCelkoveReakce(Long dotaidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_CELKOVE_REAKCE , new Object[]{dotaidno});
	}
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectCelkoveReakcePr(java.lang.Long)
	 */
	public List selectCelkoveReakcePr(Long dotaidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_CELKOVE_REAKCE_PR , new Object[]{dotaidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectCelkoveReakceDe(java.lang.String, java.lang.String)
	 */
	public List selectCelkoveReakceDe(String dotaidno, String fakulta) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_CELKOVE_REAKCE_DE , new Object[]{dotaidno,fakulta});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectCelkoveReakceVK(java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectCelkoveReakceVK(String dotaidno, String fakulta, String katedra) {
		// Only survey and department are bound, positionally.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_CELKOVE_REAKCE_VK , new Object[]{dotaidno,katedra});
	}
	
	/**
	 * Metoda získá veškeré reakce a připomínky na danou anketu.
	 * 
	 * @param dotaidno
	 * @param fakulta
	 * @param rok
	 * @param lang 
	 * @return List s údaji o reakcích .
	 */
	public List selectCelkoveReakceKatedryFakulty(String dotaidno, String fakulta, String rok, String lang) {
		// Three positional values: language, survey, faculty.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_CELKOVE_REAKCE_KATEDRY_FAKULTY , new Object[]{lang,dotaidno,fakulta});
	}

	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectCelkoveReakceVlastni(java.lang.Long, java.lang.String, java.lang.Long, java.lang.String, java.lang.String)
	 */
	public Map selectCelkoveReakceVlastni(Long dotaidno, String role,
			Long ucitidno, String katedra, String fakulta) {
		try {
			// Seven positional values, with department and faculty each bound twice.
			return this.getJdbcTemplate().queryForMap(SQL_SELECT_CELKOVE_REAKCE_VLASTNI, new Object[]{dotaidno, role,ucitidno,katedra,katedra,fakulta,fakulta});
		}
		// neexistuje žádný záznam
		catch (DataAccessException e) {
			// Any DataAccessException becomes null, not just an empty result, so SQL errors and
			// multi-row results are indistinguishable from "no overall reaction".
			return null;
		}
	}

	/**
	 * Metoda získa informace o službě
	 * 
	 * @param sluzidno
	 */
	public Map selectSluzbaInfo(String sluzidno, String lang) {
		Map param = new HashMap(2);
		param.put("sluzidno", sluzidno);
		try {
			// An unknown service id yields null through the caught EmptyResultDataAccessException;
			// several rows still throw.
			return this.getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_SLUZBA_INFO, param);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#updateCelkovaReakce(java.lang.Long, java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public void updateCelkovaReakce(Long dotaidno, Long ucitidno, String role,
			String reakce, String katedra, String fakulta) {
		// The new reaction text is bound first, followed by the five key values that pick the row.
		this.getJdbcTemplate().update(SQL_UPDATE_CELKOVA_REAKCE, new Object[]{reakce,dotaidno, ucitidno,role,katedra,fakulta});
		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#deleteCelkovaReakce(java.lang.Long, java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
	 */
	public void deleteCelkovaReakce(Long dotaidno, Long ucitidno, String role, String katedra,
			String fakulta) {
		// Five positional key values choose the overall reaction row to delete.
		this.getJdbcTemplate().update(SQL_DELETE_CELKOVA_REAKCE, new Object[]{dotaidno,ucitidno,role,katedra,fakulta});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVsechnyPripominky(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String, boolean, java.lang.String, java.lang.String)
	 */
	public List selectVsechnyPripominky(Long dotaidno, String rok,
			String fakulta, String katedra, String klicovaSlova, boolean jenPodepsane, String stpridno, String oboridno) {
		// Same study programme and field flag scheme as selectPredmetyVeto. Keywords go under the
		// key pripominka and the signed-only choice is bound as a Boolean under jen_podepsane.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VSECHNY_PRIPOMINKY, new boolean[] {
			stpridno != null || oboridno != null,
			oboridno != null,
			stpridno != null
		});
		Map param = new HashMap(13);
		param.put("dotaidno", dotaidno);
		param.put("rok", rok);
		param.put("fakulta", fakulta);
		param.put("prac_zkr", katedra);
		param.put("pripominka", klicovaSlova);
		param.put("jen_podepsane", jenPodepsane);
		param.put("p_stpridno", stpridno);
		param.put("p_oboridno", oboridno);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, param);
	}
	
	public List selectVsechnyPredmety(Long dotaidno, String fakulta,
			String katedra, String stpridno, String oboridno, String lang) {
		// Same flag scheme; the survey id goes under p_dotaznik.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VSECHNY_PREDMETY, new boolean[] {
			stpridno != null || oboridno != null,
			oboridno != null,
			stpridno != null
		});
		Map param = new HashMap(6);
		param.put("p_dotaznik", dotaidno);
		param.put("fakulta", fakulta);
		param.put("prac_zkr", katedra);
		param.put("p_stpridno", stpridno);
		param.put("p_oboridno", oboridno);
		param.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, param);
	}
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectPripominkySemestr(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectPripominkySemestr(Long dotaidno, String fakulta,
			String klicovaSlova, String lang) {
		// Language, survey, keywords, faculty, bound positionally in that order.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PRIPOMINKY_SEMESTR, new Object[]{lang,dotaidno,klicovaSlova,fakulta});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectPripominkyTechnicke(java.lang.Long, java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectPripominkyTechnicke(Long dotaidno, String fakulta, String klicovaSlova, String lang) {
		// Same binding order as selectPripominkySemestr, against a separate statement.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PRIPOMINKY_TECHNICKE, new Object[]{lang,dotaidno,klicovaSlova,fakulta});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectSluzbaStatistiky(java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectSluzbaStatistiky(String dotaidno, String sluzidno, String lang) {
		// Nine positional values: the language, service and survey group repeats, then the service
		// id once more.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_SLUZBA_STATISTIKY, new Object[]{lang,lang,sluzidno,dotaidno,lang,lang,sluzidno,dotaidno,sluzidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectSluzbaStatistikyTvrz(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectSluzbaStatistikyTvrz(String dotaidno, String sluzidno, String satvidno, String lang) {
		// Two runs of six values, each run being language, language, survey, service, statement,
		// language. The second run starts with an extra language before its survey, service and
		// statement.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_SLUZBA_STATISTIKY_TVRZ, new Object[]{lang,lang,dotaidno,sluzidno,satvidno, lang,lang,lang,dotaidno,sluzidno,satvidno, lang});
	}
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectTvrzeniSluzby(java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectTvrzeniSluzby(String dotaidno, String sluzidno, String lang) {
		// Three positional values: language, survey, service.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_TVRZENI_SLUZBY, new Object[]{lang,dotaidno,sluzidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVsechnyPripominkyGarant(java.lang.Long, java.lang.Long)
	 */
	public List selectVsechnyPripominkyGarant(Long dotaidno, Long ucitidno) {
		// The survey and teacher pair is bound twice.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_PRIPOMINKY_GARANT, new Object[]{dotaidno,ucitidno,dotaidno,ucitidno});
	}
	
	public String selectNejvyssiRoleKObjektu(Long ucitidno, Long dopridno, Long roakidno){
		// Calls the package function through a select from dual. The three values bind in order to
		// the function's three placeholders.
		return this.getJdbcTemplate().queryForObject("select pg_eva.get_role_k_objektu(:p_ucitidno,:p_dopridno,:p_roakidno) from dual", String.class, new Object[]{ucitidno, dopridno, roakidno});
	}
	
	public String overeniRoleUzivateleKObjektu(Long ucitidno, String role, Long dopridno,Long pripidno, Long reobidno, Long roakidno ) {
		// Six values bind in order to the six active placeholders; the workplace placeholder sits
		// inside an SQL comment and takes no value.
		return this.getJdbcTemplate().queryForObject("select pg_eva.over_roli_uzivatele_k_objektu(:p_ucitidno,:p_prole, /*:p_prac,*/ :p_dopridno,:p_pripidno,:p_reobidno,:p_roakidno) from dual", String.class, new Object[]{ucitidno, role, dopridno, pripidno, reobidno, roakidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVsechnyPredmetyGarant(java.lang.Long, java.lang.Long, java.lang.String)
	 */
	public List selectVsechnyPredmetyGarant(Long dotaidno, Long ucitidno, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VSECHNY_PREDMETY_GARANT, new Object[]{lang,lang,dotaidno,ucitidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVsechnyStatitikygarant(java.lang.Long, java.lang.Long, byte, java.lang.String)
	 */
	public List selectVsechnyStatitikygarant(Long dotaidno, Long ucitidno, byte typTvrzeni, String lang) {
		// typTvrzeni 1 enables the first part and 2 the second; any other value enables neither.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VSECHNY_STATISTIKY_GARANT, new boolean[] {
			typTvrzeni == 1,
			typTvrzeni == 2
		});
		Map param = new HashMap(3);
		param.put("dotaidno", dotaidno);
		param.put("ucitidno", ucitidno);
		param.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, param);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectDotazniky(java.lang.String, java.lang.String, java.lang.String)
	 */
	public List selectDotazniky(String rok, String semestr, String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_DOTAZNIKY_BEZ_PRIPRCU, new Object[]{lang,rok,semestr});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectDotaznikInfo(java.lang.Long, java.lang.String)
	 */
	public Map selectDotaznikInfo(Long dotaidno, String lang) {
		Map param = new HashMap(2);
		param.put("p_dotaidno", dotaidno);
		param.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForMap(SQL_SELECT_DOTAZNIK_DETAIL, param);
	}
	
	public boolean selectIsDotaznikOtevrenyTed(long dotaIdno) {
		// The statement must return a single integer; the result is true only when it equals 1, so
		// 0 or 2 both give false.
		return this.getJdbcTemplate().queryForObject(SQL_SELECT_DOTAZNIK_JE_OTEVRENY_TED, Integer.class, new Object[]{dotaIdno}) == 1;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectStatistikaPripominekAReakci(java.lang.String)
	 */
	public List selectStatistikaPripominekAReakci(String dotaidno) {
		// The survey id is bound twice.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_STATISTIKA_PRIPOMINEK_A_REAKCI, new Object[]{dotaidno,dotaidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectStatistikaReagujicichNaPripominky(java.lang.String, java.lang.String)
	 */
	public List selectStatistikaReagujicichNaPripominky(String dotaidno, String role) {
		// The survey and role pair is bound twice.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_STATISTIKA_REAGUJICICH_NA_PRIPOMINKY, new Object[]{dotaidno, role,dotaidno, role});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectStatistikaPripominekAReakciPresKatedry(java.lang.String)
	 */
	public List selectStatistikaPripominekAReakciPresKatedry(String dotaidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_STATISTIKA_PRIPOMINEK_A_REAKCI_PRES_KATEDRY, new Object[]{dotaidno,dotaidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVsechnyPredmetyStatistiky(java.lang.Long, java.lang.String, java.lang.String, java.lang.String, java.lang.String, byte, java.lang.String)
	 */
	public List selectVsechnyPredmetyStatistiky(Long dotaidno, String fakulta,
			String katedra, String stpridno, String oboridno, byte typTvrzeni, String lang) {
		// Five flags: the three study programme and field flags as in selectVsechnyPredmety, then
		// the two statement-type flags as in selectVsechnyStatitikygarant.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VSECHNY_PREDMETY_STATISTIKY, new boolean[] {
			stpridno != null || oboridno != null,
			oboridno != null,
			stpridno != null,
			typTvrzeni == 1,
			typTvrzeni == 2
		});
		Map param = new HashMap(6);
		param.put("dotaidno", dotaidno);
		param.put("fakulta", fakulta);
		param.put("prac_zkr", katedra);
		param.put("p_stpridno", stpridno);
		param.put("p_oboridno", oboridno);
		param.put("p_lang", lang);
		return this.getNamedParameterJdbcTemplate().queryForList(sql, param);
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectUzivSeZastupujiciRoli(java.lang.String, java.lang.String)
	 */
	public List selectUzivSeZastupujiciRoli(String idRole,String pracoviste){
		// Workplace is bound before role, the reverse of the parameter order.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_UZIV_SE_ZASTUPUJICI_ROLI, new Object[]{pracoviste,idRole});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectGlobalStats(java.lang.Long, boolean, java.lang.String)
	 */
	public List selectGlobalStats(Long dotaidno, boolean jenVykazovaniStudenti, String lang) {
		// One flag restricts the template to reported students; language, survey and language are
		// then bound positionally.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_GLOB_STATS, new boolean[] {jenVykazovaniStudenti});
		return this.getJdbcTemplate().queryForList(sql, new Object[]{lang, dotaidno, lang});
	}
	
	public List selectGlobalStats1(Long dotaidno, Long tdtvidno, Long doutidno, String lang){
		// Eleven positional values; the statement row id fills four placeholders and the option id
		// three.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_GLOB_STATS1, new Object[]{lang, dotaidno, tdtvidno, tdtvidno, tdtvidno, tdtvidno, doutidno,  doutidno,  doutidno, dotaidno, dotaidno});
	}

	public List selectVysledkyPredmety(Long dotaidno, String katedra,
			String lang) {
		// Language twice, then survey and department.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_PREDMETY, new Object[]{lang, lang, dotaidno, katedra});
	}

	public List selectVysledkyKatedraTvrzeni(Long dotaidno, String katedra,
			String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_KATEDRA_TVRZ_SOUHRN, new Object[]{lang, dotaidno, katedra});
	}

	public List selectVysledkyPredmetyKatedryTvrzeni(Long dotaidno,
			Long tdtvidno, Long doutidno, String katedra, String lang) {
		// Language three times, then survey, department, statement row and option.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_KATEDRA_TVRZ, new Object[]{lang, lang, lang, dotaidno, katedra, tdtvidno, doutidno});
	}

	public List selectVysledkyAkcePredmetuTvrzeni(Long dotaidno,
			Long tdtvidno, Long doutidno, String katedra, String predmet,
			String lang) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_VYSLEDKY_PREDMET_RA_TVRZ, new Object[]{lang, lang, dotaidno, katedra, predmet, tdtvidno, doutidno});
	}

	public List selectKomentarePredmety(Long dotaidno, String fakulta,
			String katedra) {
		// Faculty is bound three times and department twice, after the survey id.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_KOMENTARE_PREDMETY, new Object[]{dotaidno, fakulta,fakulta,fakulta,katedra,katedra});
	}

	public List selectKomentarePripominky(Long dotaidno, String fakulta,
			String katedra) {
		// The six-value group (survey, faculty three times, department twice) is bound twice.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_KOMENTARE_PRIPOMINKY, new Object[]{dotaidno, fakulta,fakulta,fakulta,katedra,katedra,dotaidno,fakulta,fakulta,fakulta,katedra,katedra});
	}

	public List selectKomentareGarantPredmety(Long dotaidno, Long ucitidno) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_KOMENTARE_GARANT, new Object[]{dotaidno, ucitidno});
	}

	public List selectKomentareGarantPripominky(Long dotaidno, Long ucitidno) {
		// The survey and teacher pair is bound twice.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_KOMENTARE_PRIPOMINKY_GARANT, new Object[]{dotaidno,ucitidno,dotaidno,ucitidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectTvrzeniDotazniku(java.lang.Long, boolean, java.lang.String)
	 */
	public List selectTvrzeniDotazniku(Long dotaidno, boolean vcetneTvrzeniProSluzby, String lang) {
		// One flag decides whether statements for services are included; language and survey are
		// bound positionally.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_TVRZENI_DOTAZNIKU, new boolean[] { vcetneTvrzeniProSluzby });
		return this.getJdbcTemplate().queryForList(sql, new Object[]{lang,dotaidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectVsechnyADotazniky(boolean)
	 */
	public List selectVsechnyADotazniky(boolean platne) {
		// The only flag limits the result to valid questionnaires; no values are bound.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VSECHNY_A_DOTAZNIKY, new boolean[] { platne });
		return this.getJdbcTemplate().queryForList(sql);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectHodnoceneSluzby(boolean, java.lang.String)
	 */
	public List selectHodnoceneSluzby(boolean jenUkonceneHodnoceni, String lang) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_HODNOCENE_SLUZBY, new boolean[] { jenUkonceneHodnoceni });
		// One flag limits the result to finished ratings; the language fills all four
		// placeholders.
		return this.getJdbcTemplate().queryForList(sql, new Object[]{lang,lang,lang,lang});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#updateSluzbaZobrazeni(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public int updateSluzbaZobrazeni(String sluzidno, String dotaidno, String typUverejneni, String souborUrl, String poznamka, String platnost) {
		// Returns the number of updated rows. The four display settings come first, followed by
		// the service and survey ids that pick the row.
		return this.getJdbcTemplate().update(SQL_UPDATE_SLUZBA_ZOBRAZENI, new Object[]{typUverejneni,souborUrl,poznamka,platnost,sluzidno,dotaidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectPripominkyKeSluzbe(java.lang.String, java.lang.String)
	 */
	public List selectPripominkyKeSluzbe(String sluzidno, String dotaidno) {
		// Service, service, survey is bound twice.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PRIPOMINKY_KE_SLUZBE, new Object[]{sluzidno,sluzidno,dotaidno,sluzidno,sluzidno, dotaidno});
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#selectString(java.lang.String, java.util.Map)
	 */
	public String selectString(String sql, Map args) {
		try {
			// Runs caller-supplied SQL with caller-supplied named values and returns the one
			// string column. No row gives null; several rows throw.
			return this.getNamedParameterJdbcTemplate().queryForObject(sql, args, String.class);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#updateSemPripominku(long, java.lang.String)
	 */
	public String updateSemPripominku(long respidno, String pripominka) {
		// Same function-call pattern as selectRespidno: the return value is declared first and
		// read back under the name vysl.
		Map paramMap = new HashMap(2);

		paramMap.put("respidno", respidno);
		paramMap.put("pripominka", pripominka);

		List paramInList = new ArrayList(3);

		paramInList.add(new SqlOutParameter("vysl", Types.NUMERIC));
		paramInList.add(new SqlParameter("respidno", Types.NUMERIC));
		paramInList.add(new SqlParameter("pripominka", Types.VARCHAR));

		List paramOutList = new ArrayList(1);
		paramOutList.add(new SqlOutParameter("vysl", Types.NUMERIC));

		CallableStatementCreatorFactory funcFactory = new CallableStatementCreatorFactory(
				"{? = call pg_eva.update_pripominka_sem(?,?)}", paramInList);

		CallableStatementCreator csc = funcFactory
				.newCallableStatementCreator(paramMap);

		Map<String, java.lang.Object> resutlMap = this.getJdbcTemplate().call(
				csc, paramOutList);

		// The numeric result is turned into its decimal text; for example, BigDecimal 1 becomes
		// "1".
		return "" + ((BigDecimal) resutlMap.get("vysl")).intValue();
		
	}
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#updateTechPripominku(long, java.lang.String)
	 */
	public String updateTechPripominku(long respidno, String pripominka) {
		// Same pattern as updateSemPripominku, calling the technical remark function instead.
		Map paramMap = new HashMap(2);

		paramMap.put("respidno", respidno);
		paramMap.put("pripominka", pripominka);

		List paramInList = new ArrayList(3);

		paramInList.add(new SqlOutParameter("vysl", Types.NUMERIC));
		paramInList.add(new SqlParameter("respidno", Types.NUMERIC));
		paramInList.add(new SqlParameter("pripominka", Types.VARCHAR));

		List paramOutList = new ArrayList(1);
		paramOutList.add(new SqlOutParameter("vysl", Types.NUMERIC));

		CallableStatementCreatorFactory funcFactory = new CallableStatementCreatorFactory(
				"{? = call pg_eva.update_pripominka_tech(?,?)}", paramInList);

		CallableStatementCreator csc = funcFactory
				.newCallableStatementCreator(paramMap);

		Map<String, java.lang.Object> resutlMap = this.getJdbcTemplate().call(
				csc, paramOutList);

		return "" + ((BigDecimal) resutlMap.get("vysl")).intValue();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.evaluace.EvaluaceDAO#updateTvrzeniOdpovedi(long, long, cz.zcu.stag.dao.evaluace.EvaTvrzeniOdpovedList, java.lang.String, java.lang.String)
	 */
	public String updateTvrzeniOdpovedi(long respidno, long reobidno, EvaTvrzeniOdpovedList tvrzeniOdpovedList, String pripominka, String anonymni) {
		
		Array poleTvrzeni = null;
		

		Connection connection = null;
		try {
			// A connection is taken only to build the JDBC Array of statement answers; a
			// SQLException there is rethrown as an unchecked RuntimeException.
			connection = this.getConnection();
			poleTvrzeni = tvrzeniOdpovedList.toSqlArray(connection);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			// The connection goes back through releaseConnection in finally, so it is returned
			// whether or not the array was built.
			this.releaseConnection(connection);
		}
		
		Map paramMap = new HashMap(5);
		
		paramMap.put("respidno", respidno);
		paramMap.put("reobidno", reobidno);		
		paramMap.put("poleTvrzeni", poleTvrzeni);
		paramMap.put("pripominka", pripominka);
		paramMap.put("anonymni", anonymni);
		
		List paramInList = new ArrayList(6);
		
		paramInList.add(new SqlOutParameter("vysl", Types.NUMERIC));
		paramInList.add(new SqlParameter("respidno", Types.NUMERIC));
		paramInList.add(new SqlParameter("reobidno", Types.NUMERIC));
		// The answers travel as a single ARRAY-typed input, next to respondent, respondent object,
		// remark text and anonymity flag.
		paramInList.add(new SqlParameter("poleTvrzeni", Types.ARRAY));
		paramInList.add(new SqlParameter("pripominka", Types.VARCHAR));
		paramInList.add(new SqlParameter("anonymni", Types.VARCHAR));
		
		List paramOutList = new ArrayList(1);
		paramOutList.add(new SqlOutParameter("vysl", Types.NUMERIC));
        
		CallableStatementCreatorFactory funcFactory =  
			new CallableStatementCreatorFactory("{? = call pg_eva.update_odpovedi(?,?,?,?,?)}", paramInList);
		
		CallableStatementCreator csc =  funcFactory.newCallableStatementCreator(paramMap);
		
		Map<String, java.lang.Object> resutlMap = this.getJdbcTemplate().call(csc, paramOutList);
		
		BigDecimal vysl = (BigDecimal) resutlMap.get("vysl");
		// A null function result is passed through as null rather than unboxed; otherwise the
		// integer part comes back as text.
		return vysl == null ? null : "" + vysl.intValue();
	}

	// Pomocne funkce
	/**
	 * Zavolá uloženou proceduru s parametry.
	 * 
	 * @param procedura
	 * @param params
	 */
	private void zavolejDBProceduru(String procedura, Object ...params) {
		// Wraps the call in an anonymous PL/SQL block, e.g. "begin
		// pg_eva.del_eva_role_uzivatele(?,?,?); end;", and binds the varargs positionally through
		// update.
		String sql = "begin " + procedura + " end;";
		this.getJdbcTemplate().update(sql, params);
	}

	/**
	 * Mapovací RowMapper pro odpovědi.
	 */
	private RowMapper<EvaOdpoved> hodnoceniMapper = new RowMapper<EvaOdpoved>() {
		// Each call builds a new bean and lets loadFromResultSet fill it from the current row. The
		// mapper holds no state, so one instance serves every query.
		public EvaOdpoved mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new EvaOdpoved().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Mapovací RowMapper pro zahlavi dotazniku.
	 */
	private RowMapper<TypDotaznikuZahlavi> zahlaviDotaznikuMapper = new RowMapper<TypDotaznikuZahlavi>() {
		// Same delegate-to-bean pattern as the other mappers; used by selectZahlaviTypuDotazniku.
		public TypDotaznikuZahlavi  mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new TypDotaznikuZahlavi().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Mapovací RowMapper pro sady odpovedi.
	 */
	private RowMapper<EvaSadaOdpovedi> sadaOdpovediMapper = new RowMapper<EvaSadaOdpovedi>() {
		public EvaSadaOdpovedi mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new EvaSadaOdpovedi().loadFromResultSet(rs);
		}
	};
	
	
	/**
	 * Mapovací RowMapper pro typy dotazniku.
	 */
	private RowMapper<TypDotazniku> typDotaznikuMapper = new RowMapper<TypDotazniku>() {
		public TypDotazniku mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new TypDotazniku().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Mapovací RowMapper pro polozky zahlavi.
	 */
	private RowMapper<PolozkaZahlavi> polozkyZahlaviMapper = new RowMapper<PolozkaZahlavi>() {
		public PolozkaZahlavi mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PolozkaZahlavi().loadFromResultSet(rs);
		}
	};
	/**
	 * Mapovací RowMapper pro parametry typu dotazniku.
	 */
	private RowMapper<TypDotaznikuParametr> parametrMapper = new RowMapper<TypDotaznikuParametr>() {
		public TypDotaznikuParametr mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new TypDotaznikuParametr().loadFromResultSet(rs);
		}
	};
	/**
	 * Used only by selectNastaveniZobrazeniVysledkuHodnoceniSluzby, which expects exactly one row.
	 */
	private RowMapper<NastaveniZobrazeniVysledkuHodnoceniSluzby> nastaveniZobrazeniVysledkuHodnoceniSluzbyMapper = new RowMapper<NastaveniZobrazeniVysledkuHodnoceniSluzby>() {
		
		public NastaveniZobrazeniVysledkuHodnoceniSluzby mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new NastaveniZobrazeniVysledkuHodnoceniSluzby().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Mapovací RowMapper pro omezeni respondentu u typu dotazniku
	 */
	private RowMapper<TypDotaznikuOmezeni> omezeniRespUDotaznikuMapper = new RowMapper<TypDotaznikuOmezeni>() {
		
		public TypDotaznikuOmezeni mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new TypDotaznikuOmezeni().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Maps the base statement-row fields only; selectVsechnaTvrzeniUTypuDotazniku then fills in
	 * the nested objects.
	 */
	private RowMapper<TvrzeniUTypuDotazniku> tvrzeniUTypuDotaznikuMapper = new RowMapper<TvrzeniUTypuDotazniku>() {
		
		public TvrzeniUTypuDotazniku mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new TvrzeniUTypuDotazniku().loadFromResultSet(rs);
		}
	};
	
	private RowMapper<Sluzba> sluzbaMapper = new RowMapper<Sluzba>() {
		
		public Sluzba mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new Sluzba().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Maps questionnaire rows; their type is attached afterwards in selectDotazniky.
	 */
	private RowMapper<Dotaznik> dotaznikMapper = new RowMapper<Dotaznik>() {
		
		public Dotaznik mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new Dotaznik().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Maps role rows; the access entries are added afterwards in selectRoleUzivatelu.
	 */
	private RowMapper<RoleUzivatele> roleUzivateleMapper = new RowMapper<RoleUzivatele>() {
		
		public RoleUzivatele mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new RoleUzivatele().loadFromResultSet(rs);
		}
	};
	
	private RowMapper<RolePristup> rolePristupMapper = new RowMapper<RolePristup>() {
		
		public RolePristup mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new RolePristup().loadFromResultSet(rs);
		}
	};
	
	private RowMapper<TypDotaznikuNastaveniParametru> nastaveniParametruMapper = new RowMapper<TypDotaznikuNastaveniParametru>() {
		
		public TypDotaznikuNastaveniParametru mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new TypDotaznikuNastaveniParametru().loadFromResultSet(rs);
		}
	};
	
	private RowMapper<Tvrzeni> tvrzeniMapper = new RowMapper<Tvrzeni>() {
		
		public Tvrzeni mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new Tvrzeni().loadFromResultSet(rs);
		}
	};
	
	/**
	 * Maps conditional statement rows, which selectPodminenaTvrzeniProTvrzeni then expands.
	 */
	private RowMapper<PodmineneTvrzeniUTypuDotazniku> podminenaTvrzeniMapper = new RowMapper<PodmineneTvrzeniUTypuDotazniku>() {
		
		public PodmineneTvrzeniUTypuDotazniku mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PodmineneTvrzeniUTypuDotazniku().loadFromResultSet(rs);
		}
	};

	/**
	 * Non-static inner class, so it can reach the enclosing DAO's template. Its constructor fully
	 * declares and compiles the call, and execute can be used right after construction.
	 */
	private class KopirovatTypAnketyStoredProc extends StoredProcedure {
		private KopirovatTypAnketyStoredProc(JdbcTemplate jdbcTemplate) {
			super(jdbcTemplate, "pg_eva.cp_anketa");
			// Marks the call as a function, so the first declared parameter receives the return
			// value.
			setFunction(true);
			// Sets the data source from the enclosing DAO's template; in kopirovatTypAnkety this
			// is the same template passed to the constructor.
			setDataSource(EvaluaceDAOImpl.this.getJdbcTemplate().getDataSource());	    
			// The return value is declared first and as VARCHAR, which is why kopirovatTypAnkety
			// parses it from a String.
			declareParameter(new SqlOutParameter("tydoidno",  Types.VARCHAR));
			declareParameter(new SqlParameter("p_vzor",  Types.VARCHAR));
		    // compile() fixes the declared parameters; declaring more parameters after this point
		    // would not be allowed.
		    compile();
		}
	}
}
