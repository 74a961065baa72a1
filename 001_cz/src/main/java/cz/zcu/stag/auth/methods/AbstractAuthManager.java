/*
 * Provides default behaviour for login-method managers: the password, SSO, membership, logout and
 * link hooks return null or false, or do nothing, so a subclass overrides only what its method
 * supports. It also resolves a localized caption, builds a two-language password-expiry warning,
 * and decides account linking by the other user's login method name.
 * isActualLoggedInSomeoneToLinkWithMe reads the session attribute "appUser" and routes its check
 * through canLinkAppUser, so overriding canLinkAppUser changes both results.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserAuthManager;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractAuthManager implements AppUserAuthManager {

	/**
	 * Login method names whose users may be linked; canLinkAppUser looks up the other user's login
	 * method in this immutable set.
	 */
	public static final Set<String> ACCEPTED_METHODS_FOR_LINK = Set.of("nia", "bankid", "fiktivni");


	@Override
	public boolean isActualLoggedInSomeoneToLinkWithMe(HttpServletRequest request, boolean canAnonymousUse) {
		AppUser appUser = (AppUser) request.getSession().getAttribute("appUser");
		// A missing or anonymous session user skips the link check entirely, and the caller's flag
		// decides the result.
		if (appUser == null || appUser.isAnonymous()) {
			return canAnonymousUse;
		}
		// With this class's canLinkAppUser only the login method of this constructed user matters,
		// so the result follows getAuthMethodName(): a manager named "jaas" gets false, one named
		// "bankid" gets true.
		AppUserImpl userForCheck = new AppUserImpl(getAuthMethodName(), AppUserStagType.STAG, "xxxyyyzzz234345unknown");
		return canLinkAppUser(appUser, userForCheck);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}


	@Override
	public boolean isPasswordAuth() {
		return false;
	}

	@Override
	public boolean isSSOAuth() {
		return false;
	}


	@Override
	public String getSSOLoginUrl(HttpServletRequest request) {
		return null;
	}

	@Override
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
		return null;
	}


	@Override
	public AppUser changeExpiredUserPassword(String username, String oldPassword, String newPassword, LoginResult loginResult) {
		return null;
	}

	@Override
	public AppUser getAppUserBySSO(HttpServletRequest request) {
		return null;
	}

	@Override
	public List<AppUserMembership> getAppUserMemberships(AppUser appUser) {
		return null;
	}

	@Override
	public void processLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUserForLogout, boolean sendRedirect) {

	}

	private String authMethodCaptionCz;
	private String authMethodCaptionEn;

	public void setAuthMethodCaptionCz(String authMethodCaptionCz) {
		this.authMethodCaptionCz = authMethodCaptionCz;
	}

	public void setAuthMethodCaptionEn(String authMethodCaptionEn) {
		this.authMethodCaptionEn = authMethodCaptionEn;
	}

	/**
	 * vraci titulek metody prihlaseni - bud podle jazyka z nastavenych titulku, nebo defaultni podle nazvu
	 */
	@Override
	public String getAuthMethodCaption(Locale locale) {
		String caption = StagBeanUtils.getLanguageVariant(locale, authMethodCaptionCz, authMethodCaptionEn);
		// An empty language variant falls back to the method name, so a manager with no captions
		// set shows its name, e.g. "jaas".
		return HelperFunctions.isEmpty(caption) ? getAuthMethodName() : caption;
	}

	/**
	 * Formats each language separately: a non-empty custom template is used as a MessageFormat
	 * pattern, otherwise the "generic.error.pwd.will.expire" resource for that locale is used;
	 * e.g. 5 days with the English template "Expires in {0} days" gives "Expires in 5 days".
	 */
	protected ValueLocalized getZpravaPasswordWillExpire(int zaKolikDni, String passwordWillExpireMessageCz, String passwordWillExpireMessageEn) {
		ValueLocalized message = null;
		try {
			Object[] params = new Object[]{zaKolikDni};
			message = new CommonValueLocalized(
					HelperFunctions.isEmpty(passwordWillExpireMessageCz) ?
							ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).getFormattedString("generic.error.pwd.will.expire", params) :
							new MessageFormat(passwordWillExpireMessageCz, CiselnikyConstants.LOCALE_CZ).format(params),
					HelperFunctions.isEmpty(passwordWillExpireMessageEn) ?
							ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_EN).getFormattedString("generic.error.pwd.will.expire", params) :
							new MessageFormat(passwordWillExpireMessageEn, CiselnikyConstants.LOCALE_EN).format(params));
		} catch (Exception e) {
			// Any failure in either language, such as a malformed custom pattern, discards both
			// custom templates and uses only the resource text for both languages.
			message = ResourceInfo.getValueLocalizedFormattedString("generic.error.pwd.will.expire", zaKolikDni);
		}
		return message;
	}

	@Override
	public boolean canLinkAppUser(AppUser thisManagerAppUser, AppUser otherAppUser) {
		// A null other user never links, and thisManagerAppUser is not consulted at all.
		return otherAppUser != null && ACCEPTED_METHODS_FOR_LINK.contains(otherAppUser.getAppLoginMethod());
	}

	@Override
	public void onAppUserLinked(AppUser thisManagerAppUser, AppUser otherAppUser) {

	}

	@Override
	public void onAppUserUnlinked(AppUser thisManagerAppUser, AppUser otherAppUser) {

	}
}
