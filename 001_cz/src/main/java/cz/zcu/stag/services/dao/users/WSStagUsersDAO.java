/*
 * Declares data access for STAG user roles: listing them by faculty, department and role, adding,
 * activating, deactivating and deleting a user's role, and reading organization info.
 */
package cz.zcu.stag.services.dao.users;

import cz.zcu.stag.services.types.common.WSOrganizaceInfo;
import cz.zcu.stag.services.types.common.WSStagUserForEdit;
import cz.zcu.stag.services.types.users.WSStagUserRole;

import java.util.List;

public interface WSStagUsersDAO {

	public List<WSStagUserRole> selectStagUsersRoles(
			String fakulta, String katedra, String idRole);

	public int insertStagUserRole(WSStagUserForEdit wsStagUser);

	public int updateStagUserRoleActive(String userNameToUpdate, String activeToUpdate);
	
	public int deleteStagUserRole(String userNameToDelete);
	
	public WSOrganizaceInfo selectOrganizaceInfo();
	
}
