/*
 * Reads course access rows for exams and for credits before exams, filtered by the caller's flags.
 * It also runs a count query that decides whether a teacher may grade a student. The teacher and
 * department selects differ only in the role array they pass to the generic method. That method
 * builds Oracle SQL step by step and runs it through the proxy JDBC template with the user and
 * roles. It maps each row with the shared Mapper and can then merge neighbouring credit/exam rows
 * through the bean's static helper. The grading check runs whatever statement the static
 * SQL_MA_UCITEL_PRAVO holds at call time.
 */
package cz.zcu.stag.predmet.pristup;

import cz.zcu.stag.proxy.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowMapper;

public class PredmetPristupDAOImpl extends StagProxyNamedParameterJdbcDaoSupport  implements PredmetPristupDAO  {
	private static final Logger logger = Logger.getLogger(PredmetPristupDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * This class never assigns it, so it has to be set from elsewhere before
	 * maUcitelPravoHodnotitStudenta runs. It is used with the six par_* named parameters bound
	 * there.
	 */
	public static String SQL_MA_UCITEL_PRAVO;

	/**
	 * Mapper has no fields and mapRow uses only locals, so one instance serves every query.
	 */
	private static final Mapper mapper = new Mapper();

	/**
	 * At least one of chciPredmety/chciRoak and at least one of chciZkousky/chciZapoctyPredZk must
	 * be true, and stagUser must be non-null; otherwise IllegalArgumentException is thrown before
	 * any SQL is built.
	 */
	public List<PredmetPristupZkouskyBean> selectPredmetPristupZkouskyGeneric(String stagUser, String[] roles, String rokVarianty, boolean chciPredmety,
			boolean chciRoak, boolean chciZkousky, boolean chciZapoctyPredZk, String lang, boolean spojitDvojiceZapZk, boolean writeAccess) {
		if (stagUser == null) {
			throw new IllegalArgumentException("stagUser je null!");
		}
		if (!chciPredmety && !chciRoak) {
			throw new IllegalArgumentException("chciPredmety i chciRoak je false!");
		}
		if (!chciZkousky && !chciZapoctyPredZk) {
			throw new IllegalArgumentException("chciZkousky i chciZapoctyPredZk je false!");
		}
		HashMap params = new HashMap(3);
		// lang is always bound because both DECODE expressions use :lang. A null or unlisted lang
		// matches neither 'cs' nor 'sk', so the English column is used, with the Czech value as
		// fallback when it is null.
		params.put("lang", lang);
		
		StringBuilder sql = new StringBuilder(256);
		// writeAccess picks the table or view that is read and adds a constant 'A' muze_menit
		// column, which the Mapper turns into muzeMenit = true.
		String tabulka = writeAccess ? "vpredmety_pristup" : "vpredmety_pristup_select";
		sql.append("SELECT vpp.*, DECODE(:lang, 'cs', pv.cz_nazev, 'sk', pv.cz_nazev, NVL(pv.AN_NAZEV, pv.cz_nazev)) as nazev, pv.typ_zk typ_zk, pv.predz_za predz_za");
		sql.append(", DECODE(:lang, 'cs', fn_meaning2(pv.typ_zk,'TYP_ZK_NEW'), 'sk', fn_meaning2(pv.typ_zk,'TYP_ZK_NEW'), NVL(fn_meaning_en(pv.typ_zk,'TYP_ZK_NEW'), fn_meaning2(pv.typ_zk,'TYP_ZK_NEW'))) as typ_zk_txt");
		if (chciRoak) {
			// The schedule columns exist only when chciRoak is true. The Mapper reads them only
			// for rows whose roakidno is non-zero.
			sql.append(" ,cd.rv_meaning as roak_den, ra.roakidno roakidno, ra.SKUT_HOD_OD as roak_hod_od, ra.SKUT_HOD_DO as roak_hod_do, ra.HOD_VYUC_OD as roak_vyuc_od, ra.HOD_VYUC_DO as roak_vyuc_do, ra.TYPAKCE as roak_typ_akce, ra.zkr_budovy as roak_zkr_budovy, ra.cislo_mist as roak_cislo_mist, ra.plan roak_plan, ra.obsazeni roak_obsazeni ");
		}
		if (writeAccess) {
			sql.append(", 'A' muze_menit ");
		}

		sql.append(" FROM ");
		sql.append(tabulka);
		sql.append(" VPP, pred_varianty pv ");
		if (chciRoak) {
			sql.append(" , rozvrh_akce ra, cg_ref_codes cd ");
		}
		sql.append(" where vpp.prac_zkr = pv.prac_zkr and vpp.zkr_predm=pv.zkr_predm and vpp.rok_varianty = pv.rok_varianty ");
		if (chciRoak) {
			// The (+) outer joins keep access rows that have no schedule action, with null roak_*
			// values. The cd join is limited to domain 'DEN', so it supplies the day name for
			// ra.den.
			sql.append(" and vpp.roakidno = ra.roakidno(+) and cd.rv_domain(+) = 'DEN' and cd.rv_low_value(+) = ra.den");
		}

		if (rokVarianty != null) {
			sql.append(" and vpp.rok_varianty = :rokVarianty");
			params.put("rokVarianty", rokVarianty);
		}

		// Only one of the two flags narrows the rows. Predmety alone adds "roakidno IS NULL", roak
		// alone adds "IS NOT NULL", and both true adds no condition.
		if (chciPredmety) {
			if (!chciRoak) {
				sql.append(" and VPP.roakidno IS NULL");
			}
		} else {
			sql.append(" and VPP.roakidno IS NOT NULL");
		}

		// A null type counts as both kinds, so it passes either filter. For example,
		// chciZkousky=false keeps 'ZppZk' and null rows; both flags true adds no condition.
		if (chciZkousky) {
			if (!chciZapoctyPredZk) {
				sql.append(" and (VPP.zkouska_nebo_zp_pred_zk = 'Zk' or VPP.zkouska_nebo_zp_pred_zk is null)");
			}
		} else {
			sql.append(" and (VPP.zkouska_nebo_zp_pred_zk = 'ZppZk' or VPP.zkouska_nebo_zp_pred_zk is null)");
		}

		// Rows of the same course variant, semester and schedule action end up next to each other,
		// with the exam/credit column ordered last. spojZapoctyAZkousky relies on this because it
		// merges only neighbours.
		sql.append(" order by vpp.prac_zkr, vpp.zkr_predm, vpp.rok_varianty, vpp.semestr");

		if (chciRoak) {
			sql.append(", cd.poradi, ra.skut_hod_od, ra.roakidno");
		}
		sql.append(", vpp.zkouska_nebo_zp_pred_zk");

		List<PredmetPristupZkouskyBean> list = getProxyNamedParameterJdbcTemplate().query(
				sql.toString(),
				params,
				mapper, stagUser, roles);
		// The merge works in place and can shrink the returned list.
		if (spojitDvojiceZapZk) {
			PredmetPristupZkouskyBean.spojZapoctyAZkousky(list);
		}
		return list;
	}



	/**
	 * Vybere údaje o zapocte/zkousce/zp pred zk, kterych u/y predmet je sucasti.
	 * @param stagUser
	 * @param rokVarianty
	 * @param chciPredmety
	 * @param chciRoak
	 * @param chciZkousky
	 * @param chciZapoctyPredZk
	 * @param lang
	 * @param spojitDvojiceZapZk - zda mely mit u predmetu zapocet i zkousku spojit do jednoho radku, nebo dat na dva radky.
	 * 		pokud k predmetu vede zapocet i zkouska, muze se zobrazit na jednom radku.
	 * 		ale pokud vede na jinou roakid, tak musi byt na dvou radkach i tak (=nespoji je).
	 * @param writeAccess - chci data i upravovat (jinak se ctou jen pro zobrazeni)
	 */
	public List<PredmetPristupZkouskyBean> selectPredmetPristupZkouskyUcitel(String stagUser, String rokVarianty, boolean chciPredmety,
			boolean chciRoak, boolean chciZkousky, boolean chciZapoctyPredZk, String lang, boolean spojitDvojiceZapZk, boolean writeAccess) {
		return selectPredmetPristupZkouskyGeneric(stagUser, ProxyConstants.ROLE_PREDMET_PRISTUP_UCITEL, rokVarianty, chciPredmety, chciRoak, chciZkousky, chciZapoctyPredZk, lang, spojitDvojiceZapZk, writeAccess);
	}

	public List<PredmetPristupZkouskyBean> selectPredmetPristupZkouskyKatedra(String stagUser, String rokVarianty, boolean chciPredmety,
			boolean chciRoak, boolean chciZkousky, boolean chciZapoctyPredZk, String lang, boolean spojitDvojiceZapZk, boolean writeAccess) {
		return selectPredmetPristupZkouskyGeneric(stagUser, ProxyConstants.ROLE_PREDMET_PRISTUP_KATEDRA, rokVarianty, chciPredmety, chciRoak, chciZkousky, chciZapoctyPredZk, lang, spojitDvojiceZapZk, writeAccess);
	}

	static class Mapper implements RowMapper<PredmetPristupZkouskyBean> {
		
		public PredmetPristupZkouskyBean mapRow(ResultSet resultSet, int rowNum) throws SQLException {
			PredmetPristupZkouskyBean bean = new PredmetPristupZkouskyBean();
			bean.setPracZkr(resultSet.getString("prac_zkr"));
			bean.setZkrPredm(resultSet.getString("zkr_predm"));
			// getLong yields 0 for SQL NULL, so both NULL and an actual 0 become a null roakidno.
			long roakidno = resultSet.getLong("roakidno");
			bean.setRoakidno(roakidno == 0 ? null : new Long(roakidno));
			bean.setSemestr(resultSet.getString("semestr"));
			bean.setRokVarianty(resultSet.getString("rok_varianty"));
			
			bean.setNazev(resultSet.getString("nazev"));
			
			bean.setMaZpPredZk("A".equals(resultSet.getString("predz_za")));
			bean.setZakonceniJeZapocet("4".equals(resultSet.getString("typ_zk")));
			bean.setTypZkText(resultSet.getString("typ_zk_txt"));
			bean.setMuzeMenit("A".equals(resultSet.getString("muze_menit")));
			String zak = resultSet.getString("zkouska_nebo_zp_pred_zk");
			// The comparison ignores case. 'ZK' becomes TYP_ZKOUSKA, 'ZPPZK' becomes
			// TYP_ZAPOCET_PRED_ZK, null becomes TYP_OBOJI and any other text becomes TYP_NEZNAMY.
			if ("ZK".equalsIgnoreCase(zak)) {
				bean.setTypZakonceni(PredmetPristupZkouskyBean.TYP_ZKOUSKA);
			} else if ("ZPPZK".equalsIgnoreCase(zak)) {
				bean.setTypZakonceni(PredmetPristupZkouskyBean.TYP_ZAPOCET_PRED_ZK);
			} else if (zak == null) {
				bean.setTypZakonceni(PredmetPristupZkouskyBean.TYP_OBOJI);
			} else {
				bean.setTypZakonceni(PredmetPristupZkouskyBean.TYP_NEZNAMY);
			}

			// A non-zero roakidno can only come back when chciRoak was true, because without it
			// the query keeps only rows with null roakidno. So the roak_* columns are always
			// present here.
			if (roakidno != 0) {
				bean.setRoakDen(resultSet.getString("roak_den"));
				bean.setRoakHodDo(resultSet.getTime("roak_hod_do"));
				bean.setRoakHodOd(resultSet.getTime("roak_hod_od"));
				bean.setRoakHodVyucDo(resultSet.getInt("roak_vyuc_do"));
				bean.setRoakHodVyucOd(resultSet.getInt("roak_vyuc_od"));
				bean.setRoakTypAkce(resultSet.getString("roak_typ_akce"));
				bean.setRoakZkrBudovy(resultSet.getString("roak_zkr_budovy"));
				bean.setRoakCisloMistnosti(resultSet.getString("roak_cislo_mist"));
				bean.setRoakPlan(resultSet.getString("roak_plan"));
				bean.setRoakObsazeni(resultSet.getString("roak_obsazeni"));
			}
			return bean;
		}
	}
	 
	/**
	 * Per the interface, typZkousky is null for a credit and "Zk" or "ZppZk" otherwise. The query
	 * runs under the teacher access role, and any count above zero grants the right.
	 */
	public boolean maUcitelPravoHodnotitStudenta(String stagUser, String pracZkr, String zkrPredm, String rokVarianty,
			String semestr, String osCislo, String typZkousky) {
		HashMap params = new HashMap(6);
		params.put("par_prac_zkr", pracZkr);
		params.put("par_zkr_predm", zkrPredm);
		params.put("par_rok_varianty", rokVarianty);
		params.put("par_semestr", semestr);
		params.put("par_os_cislo", osCislo);
		params.put("par_typ_zkousky", typZkousky);
		
		int result = getProxyNamedParameterJdbcTemplate().queryForInt(SQL_MA_UCITEL_PRAVO, params, stagUser, ProxyConstants.ROLE_PREDMET_PRISTUP_UCITEL);
		return result > 0;
	}
}
