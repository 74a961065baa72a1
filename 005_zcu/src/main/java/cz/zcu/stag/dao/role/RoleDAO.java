/*
 * Declares lookups of role data by login, stag user name or ucitidno, and a listing of users
 * filtered by role, katedra and fakulta.
 */
package cz.zcu.stag.dao.role;

import java.util.List;
import java.util.Map;

public interface RoleDAO {

	// IDS ROLES
	public static String ID_ROLE_VYUCUJICI = "VY";
	public static String ID_ROLE_KATEDRA = "KA";
	public static String ID_ROLE_REFERENTKA = "SR";
	public static String ID_ROLE_TAJEMNIK = "FA";
	public static String ID_ROLE_FAKULTNI_ROZVRHAR = "FR";
	public static String ID_ROLE_FAKULTNI_SUPERROZVRHAR = "FS";
	public static String ID_ROLE_UNIVERZITNI_ROZVRHAR = "UR";
	
	public Map selectRoleByLogin(String p_login, String lang);
	public Map selectRoleByStagUserName(String p_stag_user, String lang);
	public List selectRoleByUcitidno(String p_ucitidno, String lang);
	
	public List selectStagUzivateleByPracovisteRole(String id_role, String kod_katedry, String kod_fakulty);
}
