package cz.zcu.portletpages.stagportal;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;

/**
 * Udrzuje referenci na StagUserManager, coz je pouzito pro portlet definovane v tomto projektu, ktery byl do jisteiy mery izolovan od
 * nasich pouze aplikacnich (nikoliv uplne STAG nabo UMISovych) zalezitosti. S timto si bude udrzovat reference na tu jednu, jedinou tridu, ktera
 * predstavuje vazbu na STAG.
 *
 */
public class StagUserManagerReference {

	/**
	 * Shared by all threads. Until setStagUserManagerInterface is called, the thread-local getters
	 * below return null instead of throwing.
	 */
	private static StagUserManagerInterface stagUserManagerInterface;

	public static StagUserManagerInterface getStagUserManagerInterface() {
		return stagUserManagerInterface;
	}

	public static void setStagUserManagerInterface(StagUserManagerInterface stagUserManagerInterface) {
		StagUserManagerReference.stagUserManagerInterface = stagUserManagerInterface;
	}

	public static StagUserRole getStagUserRoleFromThreadLocal() {
		return stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
	}

	/**
	 * Returns null when no manager is set, or when the current thread has no role saved.
	 */
	public static StagUser getStagUserFromThreadLocal() {
		if (stagUserManagerInterface == null) {
			return null;
		}
		
		StagUserRole stagUserRole = stagUserManagerInterface.getFromThreadLocal();
		return stagUserRole == null ? null : stagUserRole.getStagUser();
	}
}
