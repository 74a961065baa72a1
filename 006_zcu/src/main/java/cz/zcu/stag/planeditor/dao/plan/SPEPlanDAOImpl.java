/*
 * Reads, inserts, updates and deletes plans, and reads the subjects of a plan, through Spring's
 * JDBC templates. planSearch and getPlan run the same conditional template, SQL_PLAN_SEARCH,
 * binding named parameters from a PlanSearchBean, and return raw column maps. Block plans and plan
 * subjects are mapped to SPEPlan and SPEPredmet by the two instance mappers. The plan mapper
 * builds its program label from a type value looked up in the CiselnikManagerImpl singleton.
 * insertPlan stores the generated STPLIDNO on the plan it was given.
 */
package cz.zcu.stag.planeditor.dao.plan;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.dao.CiselnikManagerImpl;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class SPEPlanDAOImpl extends NamedParameterJdbcDaoSupport implements SPEPlanDAO {

	/**
	 * All SQL texts are public static fields that are not set here; each must hold its query
	 * before the method that uses it runs.
	 */
	public static String SQL_PLAN_SEARCH;
	public static String SQL_PREDMETY_SEARCH;
	public static String SQL_SELECT_VIZUALIZACE_PLAN_PREDMETY;
	
	public static String SQL_UPDATE_PLAN;
	public static String SQL_INSERT_PLAN;
	public static String SQL_DELETE_PLAN_BY_IDNO;
	
	public static String SQL_SELECT_PLANY_BLOKU;
	
	/**
	 * Maps one row of the block plan query to an SPEPlan. Flag columns count as true only for the
	 * exact value A, so null or any other text gives false.
	 */
	public RowMapper<SPEPlan> PLANY_SIMPLE_MAPPER = new RowMapper<SPEPlan>() {

		@Override
		public SPEPlan mapRow(ResultSet rs, int row) throws SQLException {
			SPEPlan plan = new SPEPlan();
			plan.setStplidno(rs.getInt("STPLIDNO"));
			plan.setOborIdno(rs.getInt("oborIdno"));
			plan.setNazev(rs.getString("NAZEV_PLANU"));
			plan.setNazevEN(rs.getString("NAZEV_PLANU_EN"));
			plan.setVerze(rs.getString("VERZE"));
			plan.setEtapa(rs.getString("ETAPA"));
			// LIMIT_CRD and POCET_SEMESTRU must be non-null, since intValue is called without a
			// check. Any fraction is dropped, so 30.5 becomes 30.
			plan.setLimitKreditu(rs.getBigDecimal("LIMIT_CRD").intValue());
			plan.setPocetSemestru(rs.getBigDecimal("POCET_SEMESTRU").intValue());
			plan.setVyucovaciJazyk(rs.getString("VYUC_JAZYK"));
			plan.setBrozura(rs.getString("BROZURA"));
			// PORADI_PLANU may be null, in which case the plan's order is left at its default.
			if (rs.getBigDecimal("PORADI_PLANU") != null) plan.setPoradi(rs.getBigDecimal("PORADI_PLANU").intValue());
			plan.setKreditne("A".equals(rs.getString("KREDITNE")));
			plan.setZobrazitVects("A".equals(rs.getString("ECTS_ZOBRAZIT")));
			plan.setSpecializace("A".equals(rs.getString("SPECIALIZACE")));
			plan.setPreambuleNazev(rs.getString("PREAM_NAZEV"));
			plan.setPoznamka(rs.getString("POZNAMKA"));
			
			plan.setObor(rs.getString("CISOBORU")+" / "+rs.getString("CISSPEC"));
			// Uses the same pattern as the obor program label, plus the language. For example, P1,
			// label Abcdef, 3 and cs give "P1 / Abc / 3 / cs".
			plan.setProgram(rs.getString("PROGRAM_KOD")+" / "+
				StringUtils.left(CiselnikManagerImpl.getInstance().getCiselniky().getCiselnikValue("TYP_OBORU", rs.getString("TYP")), 3)+ " / "+
				rs.getString("STAND_DELKA") + " / " + rs.getString("VYUC_JAZYK"));
			
			plan.setFormaTyp(rs.getString("FORMA"));
			plan.setFakulta(rs.getString("FAKULTA"));
			plan.setKatedraOboru(rs.getString("KATEDRA"));
			
			plan.setDeadline(rs.getDate("DEADLINE"));
			// Runs last, after every field, including the deadline, has been filled in.
			plan.setupReadonly();
			
			return plan;
		}
	};
	
	/**
	 * @see cz.zcu.stag.planeditor.dao.plan.SPEPlanDAO#planSearch(cz.zcu.stag.planeditor.beans.search.PlanSearchBean)
	 */
	@Override
	public List<Map<String, Object>> planSearch(PlanSearchBean sb) {
		// Parameters are bound from the copy made by searchCopy, not from the caller's bean. The
		// template is parsed with the flag false, unlike in getPlan.
		PlanSearchBean bean = sb.searchCopy();
		
		return this.getNamedParameterJdbcTemplate().queryForList(
			SQLConditionalQueryUtils.parseConditionalQuery(SQL_PLAN_SEARCH, false),
			new BeanPropertySqlParameterSource(bean));
	}
	
	public List<Map<String, Object>> getPlan(Integer STPLIDNO) {
		// A fresh bean carries only the plan id, so every other criterion stays at its default.
		// The same template is then parsed with the flag true.
		PlanSearchBean sb = new PlanSearchBean();
		sb.setStplidno(STPLIDNO);
		
		return this.getNamedParameterJdbcTemplate().queryForList(
			SQLConditionalQueryUtils.parseConditionalQuery(SQL_PLAN_SEARCH, true),
			new BeanPropertySqlParameterSource(sb));
	}
	
	public List<SPEPlan> selectPlanyBloku(Integer blokidno) {
		// The block id fills the query's positional placeholder.
		return this.getJdbcTemplate().query(SQL_SELECT_PLANY_BLOKU, PLANY_SIMPLE_MAPPER, new Object[] {blokidno});
	}
	
	public int deletePlan(Integer stplidno) {
		// Returns the number of deleted rows, which is 0 when no plan has that id.
		return this.getJdbcTemplate().update(SQL_DELETE_PLAN_BY_IDNO, new Object[] { stplidno });
	}

	/**
	 * Maps one subject row to an SPEPredmet. VYUKA_LS and VYUKA_ZS count as true only for the
	 * exact value A.
	 */
	public RowMapper<SPEPredmet> PREDMETY_MAPPER = new RowMapper<SPEPredmet>() {

		@Override
		public SPEPredmet mapRow(ResultSet rs, int row) throws SQLException {
			SPEPredmet p = new SPEPredmet();
			
			p.setKatedra(rs.getString("PRAC_ZKR")); 
			p.setZkratka(rs.getString("ZKR_PREDM"));
			p.setNazev(rs.getString("CZ_NAZEV"));
			p.setEnNazev(rs.getString("AN_NAZEV"));
			p.setRocnik(rs.getString("ROCNIK"));
			p.setSemestr(rs.getString("SEMESTR"));
			p.setRocnikDB(rs.getString("ROCNIK_DB"));
			p.setSemestrDB(rs.getString("SEMESTR_DB"));
			p.setStatut(rs.getString("STATUT"));
			
			p.setRokVarianty(rs.getString("ROK_VARIANTY"));
			
			p.setLs("A".equals(rs.getString("VYUKA_LS")));
			p.setZs("A".equals(rs.getString("VYUKA_ZS")));
			
			// getFloat, getShort and getInt return 0 for NULL, so missing credits, exam type,
			// action count or ids become 0 rather than null.
			p.setKredity(rs.getFloat("KREDITY"));
			
			p.setTypZk(rs.getShort("TYP_ZK"));
			p.setTypZkSlovne(rs.getString("TYPZK"));
			p.setTypZkZkr(rs.getString("typzkZkr"));
			
			p.setBlokidno(new Integer(rs.getInt("BLOKIDNO")));
			p.setStplidno(new Integer(rs.getInt("STPLIDNO")));
			
			p.setDotace( rs.getString("JEDNOTKY") );
			
			p.setPocetAkci(rs.getShort("POCET_AKCI"));
			
			// PORADI is read only when it is non-null; otherwise poradiBM is left untouched.
			if (rs.getBigDecimal("PORADI") != null) p.setPoradiBM(rs.getBigDecimal("PORADI").intValue());
			
			return p;
		}
	};
	
	public List<SPEPredmet> selectVizualizacePlanPredmety(Integer STPLIDNO, String DBROK, String VERZE, String ETAPA, String jazyk) {
		// The positional values go in order, jazyk twice and then STPLIDNO, and fill the query's
		// placeholders in that sequence.
		return this.getJdbcTemplate().query(SQL_SELECT_VIZUALIZACE_PLAN_PREDMETY, new Object[] { jazyk, jazyk, STPLIDNO}, PREDMETY_MAPPER);
	}
	

	public int insertPlan(SPEPlan plan) {
		// Collects the key the database generates for the STPLIDNO column during the insert.
		KeyHolder keyHolder = new GeneratedKeyHolder();
		
		this.getNamedParameterJdbcTemplate().update(SQL_INSERT_PLAN, new BeanPropertySqlParameterSource(plan), keyHolder, new String[] { "STPLIDNO" });
		// Writes the new id back into the plan that was passed in, so the caller's object carries
		// it. getKey expects exactly one generated key.
		plan.setStplidno(keyHolder.getKey().intValue());
		
		return keyHolder.getKey().intValue();
	}
	
	public int updatePlan(SPEPlan plan) {
		// Named parameters come from the plan's properties. Returns the count of updated rows.
		return this.getNamedParameterJdbcTemplate().update(SQL_UPDATE_PLAN, new BeanPropertySqlParameterSource(plan));
	}
}
