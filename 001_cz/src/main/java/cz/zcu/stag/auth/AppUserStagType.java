/*
 * Names the three user kinds that AppUser and AppUserAuthManager report through
 * getAppUserStagType.
 */
package cz.zcu.stag.auth;

public enum AppUserStagType {
	STAG, ORION, EMAIL_ACOUNT;
}
