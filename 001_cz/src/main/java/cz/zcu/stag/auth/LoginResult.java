/*
 * Carries the outcome of a login attempt: the resulting AppUser, messages collected in a
 * ZpravyBean, and whether authentication failed. AppUserAuthManager's password and
 * expired-password methods take one as a parameter next to the user they return.
 */
package cz.zcu.stag.auth;

import cz.zcu.portlets.session.ZpravyBean;

import java.io.Serializable;

public class LoginResult implements Serializable {

	/**
	 * Wraps the shared ANONYMOUS_USER, so AppUserImpl must be initialised first, and this result
	 * is itself one shared instance.
	 */
	public static final LoginResult ANONYMOUS_LOGIN_RESULT = new LoginResult(AppUserImpl.ANONYMOUS_USER);

	private static final long serialVersionUID = 5280329065383472314L;

	private AppUser appUser;
	/**
	 * Created with every result, so getZpravyBean never returns null.
	 */
	private ZpravyBean zpravyBean = new ZpravyBean();
	private boolean authenticationFailed = false;

	public LoginResult() {
	}

	public LoginResult(AppUser appUser) {
		this.appUser = appUser;
	}

	public LoginResult(AppUser appUser, boolean authenticationFailed) {
		this.appUser = appUser;
		this.authenticationFailed = authenticationFailed;
	}

	public AppUser getAppUser() {
		return this.appUser;
	}

	public ZpravyBean getZpravyBean() {
		return this.zpravyBean;
	}

	public void setAppUser(AppUser appUser) {
		this.appUser = appUser;
	}

	public boolean isAuthenticationFailed() {
		return this.authenticationFailed;
	}

	public void setAuthenticationFailed(boolean authenticationFailed) {
		this.authenticationFailed = authenticationFailed;
	}

	@Override
	public String toString() {
		return "LoginResult{" +
				"appUser=" + this.appUser +
				", zpravyBean=" + this.zpravyBean +
				", wsAuthenticationFailed=" + this.authenticationFailed +
				'}';
	}
}
