/*
 * Declares user data operations whose implementation is supplied separately. They cover roles and
 * persons for a login, login checks and tickets, switching between users, demo users, evaluation
 * redirects, last-login updates, external identities and externist teacher records. Some lookups
 * hand the shaping of rows to a RowMapper supplied by the caller.
 */
package cz.zcu.stag.dao.users;

import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserUcitelRole;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

public interface StagUserDAO {

	/**
	 * The element type of the returned list follows whatever the raw RowMapper builds, so callers
	 * cast the elements themselves. Because bVcetneZrusenych is a boxed Boolean, it can also carry
	 * null.
	 */
	public List<?> selectStagUserRolesForLoginName(AppUserStagType stagPortalType, String loginName,
			Boolean bVcetneZrusenych, RowMapper RM);

	/**
	 * The method returns nothing, so any mapped rows reach the caller only through what RM itself
	 * does with them.
	 */
	public void selectStagUserOsobaLoginName(AppUserStagType stagPortalType, String loginName, RowMapper RM);

	public boolean isPortalLoginOrion();

	public List<KeyValueLocalized> selectStudentiKPrepnuti(String osobaJako, String roleId, String maskaJmena,
			boolean bJeEvaluacniModul, int evaluaceStudentiTyp);

	public void changeExpiredUserPassword(String loginName, String stareHeslo, String noveHeslo);

	public boolean isZjistovatPresmerovaniDoEvaluaceStudenti(int evaluaceStudentiTyp);

	public boolean isZjistovatPresmerovaniDoEvaluaceUcitele(int evaluaceUcitelTyp);

	public boolean isStudentaPresmerovatDoEvaluace(String mLogin,int index);
	
	public boolean isUcitelePresmerovatDoEvaluace(long id,int index);
	
	public List<Map<String, Object>> selectStagDemoUzivatele();	
	
	public List<Map<String, Object>> selectStagDemoUzivatele(int idRole, int skupinaID);

	/**
	 * Unlike the role lookup above, this RowMapper is typed, so the list elements come back as
	 * StagUserUcitelRole without a cast.
	 */
	public List<StagUserUcitelRole> selectUzivateleByIdRole(String idRole, RowMapper<StagUserUcitelRole> RM);

	public Integer selectStagUserPasswordExpirationDays(String stagUserName);
	
	public String overUzivateleByLoginTicket(String loginTicket);

	public int checkCanUserLoginToStagDB(String jmeno, String role);

	@SuppressWarnings("rawtypes")
	public List<String> selectOrionUsernameForStagUsername(String loginName);
	
	@SuppressWarnings("rawtypes")
	public List<String> selectStagUsernameForOrionUsername(String loginName);
	
	@SuppressWarnings("rawtypes")
	public String selectDemoUzivatelEvaluace();

	public void updateLastLoginOfStudent(String login, String username, boolean bRole);
	
	public void updateLastLoginOfIdTable(String table, String login);
	
	public void updateExterniIdentitaOsoby(String idOsoby, String externiIdentita);	
	
	public String selectStagLoginByExterniIdentita(String externiIdentita);
	
	public Map<String, Object> selectUcitelByExternalKey(String externalKey);
	
	public String upravitURLProExternistu(long idUcitele, String url, int typ);
	
	public int updateUcitelExternista(long id, String externalKey);
	
	/**
	 * All seven arguments are positional strings of the same type, so the compiler cannot catch
	 * swapped arguments. Callers must keep the declared order.
	 */
	public int insertUcitelExternista(String jmeno, String prijmeni, String email, String telefon, String tituly_p_jmeno, String tituly_za_jmenem, String pracoviste);
	
}
