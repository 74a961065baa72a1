/*
 * Runs the SQL held in the public static string fields through Spring's JdbcTemplate. Each select
 * method runs its one statement with no parameters and returns the rows as column-to-value maps,
 * or an empty list when nothing matches. The update method binds a single id. The fields are not
 * final and are not assigned in this class, so they stay null until something outside sets them.
 * Whatever text a field holds at call time is what runs.
 */
package cz.zcu.stag.commons.pravidelnenotifikace;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class PravidelneNotifikaceDAOImpl extends NamedParameterJdbcDaoSupport implements PravidelneNotifikaceDAO {
	
	/**
	 * Each field holds the statement for the method of the same name. The manager reads lowercase
	 * column labels such as typ_notifikace and osobidno from the rows, and it casts numeric ids to
	 * BigDecimal. So the selected columns must carry those labels and numeric types.
	 */
	public static String SQL_SELECT_RIZENI_PRIHLASKY_NEODEVZDANE_POVINNOSTI;	
	public static String SQL_SELECT_PRIDELENI_STIPENDIA;	
	public static String SQL_SELECT_ZADOSTI_CHYBI_VYJADRENI_GARANTA_K_UZNANI_PREDMETU;	
	public static String SQL_SELECT_ZADOSTI_BLIZI_SE_LHUTA_PRO_VYRIZENI;
	public static String SQL_SELECT_STUDENTI_BEZ_VYPLNENYCH_OS_UDAJU;
	public static String SQL_SELECT_NEZADANA_HODNOCENI_Z_TERMINU;
	public static String SQL_SELECT_STUDENTI_PO_NAVRATU_Z_VYJEZDU;
	public static String SQL_SELECT_PISEMNOSTI_VYRIZENE;
	public static String SQL_SELECT_PISEMNOSTI_LHUTA_NAHLEDNUTI_DO_SPISU;
	public static String SQL_SELECT_PREDZAPIS_JEN_VYBRANE_NEULOZENE;
	public static String SQL_SELECT_PREDZAPIS_OPAKOVANE_PREDMETY;
	public static String SQL_SELECT_CP_ZMENA_ROZVRHU;
	public static String SQL_UPDATE_CP_OZNAMENI_ODESLANO;

	@Override
	public List<Map<String, Object>> selectRizeniPrihlaskyNeodevzdanePovinnosti() {
		// queryForList maps each row by column label through Spring's column map, so key lookups
		// in the manager do not depend on the case the database reports.
		return getJdbcTemplate().queryForList(SQL_SELECT_RIZENI_PRIHLASKY_NEODEVZDANE_POVINNOSTI);
	}

	@Override
	public List<Map<String, Object>> selectPrideleniStipendia() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PRIDELENI_STIPENDIA);
	}	
	
	@Override
	public List<Map<String, Object>> selectZadostiChybiVyjadreniGarantaKUznaniPredmetu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ZADOSTI_CHYBI_VYJADRENI_GARANTA_K_UZNANI_PREDMETU);
	}

	@Override
	public List<Map<String, Object>> selectZadostiBliziSeLhutaProVyrizeni() {
		return getJdbcTemplate().queryForList(SQL_SELECT_ZADOSTI_BLIZI_SE_LHUTA_PRO_VYRIZENI);
	}	
	
	@Override
	public List<Map<String, Object>> selectStudentiBezVyplnenychOsobnichUdaju() {
		return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_BEZ_VYPLNENYCH_OS_UDAJU);
	}

	@Override
	public List<Map<String, Object>> selectPredzapisJenVybraneNeulozene() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDZAPIS_JEN_VYBRANE_NEULOZENE);
	}
	
	@Override
	public List<Map<String, Object>> selectCpZmenaRozvrhu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_CP_ZMENA_ROZVRHU);
	}

	@Override
	public List<Map<String, Object>> selectNezadanaHodnoceniZTerminu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_NEZADANA_HODNOCENI_Z_TERMINU);
	}

	@Override
	public List<Map<String, Object>> selectStudentiPoNavratuZVyjezdu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_PO_NAVRATU_Z_VYJEZDU);
	}

	@Override
	public List<Map<String, Object>> selectVyrizenePisemnosti() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PISEMNOSTI_VYRIZENE);
	}

	@Override
	public List<Map<String, Object>> selectPisemnostiLhutaNahlednutiDoSpisu() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PISEMNOSTI_LHUTA_NAHLEDNUTI_DO_SPISU);
	}

	@Override
	public List<Map<String, Object>> selectPredzapisOpakovanePredmety() {
		return getJdbcTemplate().queryForList(SQL_SELECT_PREDZAPIS_OPAKOVANE_PREDMETY);
	}

	@Override
	public void updateCasoprostorOznameniOdeslano(long caprIdno) {
		// getJdbcTemplate() returns the plain positional JdbcTemplate, not the named-parameter
		// one. So this statement must use exactly one "?" placeholder, which receives caprIdno.
		getJdbcTemplate().update(SQL_UPDATE_CP_OZNAMENI_ODESLANO, caprIdno);
	}

}
