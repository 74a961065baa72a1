package cz.zcu.stag.auth;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface AppUserAuthManager {

	/**
	 * Attribute key. When the key is present, getUserNameForShow returns its value instead of the
	 * user name.
	 */
	public static final String ATTR_SHOW_USERNAME = "showUserName";

	public boolean isEnabled();

	public String getAuthMethodName();

	public String getAuthMethodCaption(Locale locale);

	public boolean isPasswordAuth();

	public boolean isSSOAuth();

	public String getSSOLoginUrl(HttpServletRequest request);

	/**
	 * Overi zadane uzivatelske udaje a vraci odpovidajiciho aplikacniho uzivatele.
	 */
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult);

	/**
	 * Zmeni uzivateli heslo, jehoz platnost vyprsela, a vraci odpovidajiciho aplikacniho uzivatele.
	 */
	public AppUser changeExpiredUserPassword(String username, String oldPassword, String newPassword, LoginResult loginResult);

	/**
	 * Vraci aplikacniho uzivatele prihlaseneho pres SSO.
	 */
	public AppUser getAppUserBySSO(HttpServletRequest request);

	/**
	 * Vraci clenstvi uzivatele ve skupinach
	 */
	public List<AppUserMembership> getAppUserMemberships(AppUser appUser);

	public void processLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUser, boolean logoutAll);

	/**
	 * Vyhodnoti, jestli je mozne provest napojeni uzivatelskych uctu
	 */
	public boolean canLinkAppUser(AppUser mainAppUser, AppUser linkingAppUser);

	/**
	 * Volano po napojeni uzivatele k primarnimu uzivateli
	 */
	public void onAppUserLinked(AppUser mainAppUser, AppUser newLinkedAppUser);

	/**
	 * Volano po odpojeni uzivatele od primarniho uzivatele
	 */
	public void onAppUserUnlinked(AppUser mainAppUser, AppUser unlinkingAppUser);

	public AppUserStagType getAppUserStagType();

	/**
	 * Zjisti, jestli je prihlasen nejaky jiny uzivatel, ktereho lze napojit ke stavajicimu uzivateli.
	 */
	public boolean isActualLoggedInSomeoneToLinkWithMe(HttpServletRequest httpServletRequest, boolean ignoreSwitch);
}
