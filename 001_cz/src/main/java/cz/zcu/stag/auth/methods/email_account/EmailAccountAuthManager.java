/*
 * Logs users in with email accounts and turns an account into an AppUser carrying its STAG roles.
 * getAppUserByPassword picks one of two paths from its arguments: a link secret (em_ username plus
 * the internal password) or email plus password. If the matched account is a temporary child, it
 * is merged into its parent first. sendEmailWithLoginLink renews the account's secret and queues a
 * two-language message whose URL carries the em_ ticket that the login path accepts.
 * sendEmailForEmailChange creates such a child account for a new address and sends it a link. Link
 * and unlink hooks attach or detach an identity record, and a scheduled job purges unused
 * accounts.
 */
package cz.zcu.stag.auth.methods.email_account;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembershipImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.auth.methods.AbstractAuthManager;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.iszr.IszrRegistrOsobItem;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.logic.beans.users.impl.StagUserImpl;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.stag.manager.iszr.IszrManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;
import cz.zcu.util.text.TextUtils;
import cz.zcu.util.text.TimeUtils;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.util.UriComponentsBuilder;

public class
EmailAccountAuthManager extends AbstractAuthManager {

	private static final Logger logger = Logger.getLogger(EmailAccountAuthManager.class);
	/**
	 * Read once at class load, so a log level changed at runtime does not affect the debug output
	 * guarded by this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Interni heslo pro prihlaseni pres URL secret (uzivatelske jmeno ve tvaru em_secret).
	 */
	public static final String PWD_INTERNAL_USE = "PLACEHOLDER_INTERNAL_PASSWORD";

	/**
	 * Atribut s hodnotou "true", pokud se uzivatel prihlasil odkazem z mailu.
	 */
	public static final String ATTR_LOGGED_BY_SECRET = "emailUserLoggedBySecret";

	/**
	 * Atribut s hodnotou "true" nebo "false" podle toho, zda ma konto nastavene heslo.
	 */
	public static final String ATTR_HAS_PASSWORD_SET = "emailUserHasPasswordSet";

	/**
	 * Metody prihlaseni, ktere lze vzdy propojit s emailovym kontem.
	 */
	private static final Set<String> ACCEPTED_METHODS_FOR_LINK = Set.of("nia", "bankid", "fiktivni");

	/**
	 * Every read and write of account rows goes through this DAO; it and the other collaborators
	 * are set through the setters below and must be present before any login or send.
	 */
	private EmailAccountDAO emailAccountDAO;
	private IszrManager iszrManager;
	private NotifikaceDAO notifikaceDAO;
	private StagUserManager stagUserManager;
	private StagCommonDataManager stagCommonDataManager;

	@Override
	public String getAuthMethodName() {
		return "email-account";
	}

	@Override
	public boolean isPasswordAuth() {
		return true;
	}

	@Override
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
		// With no request, no remote address is stored for the login.
		return getAppUserByPassword(username, password, loginResult, null);
	}

	/**
	 * On any failure it adds an error message to loginResult and returns null; only on success is
	 * the user stored in loginResult and returned.
	 */
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult, HttpServletRequest request) {

		EmailAccount emailAccount = null;
		boolean loggedBySecret = false;

		// The secret path needs all three conditions: the em_ prefix, at least one character after
		// it and a password equal to the internal constant. For example, em_Ab12 looks up the
		// secret Ab12. Any other input goes to the email path, where a username without @ is
		// rejected.
		if (username != null && StringUtils.startsWithIgnoreCase(username, "em_")
				&& username.length() > "em_".length()
				&& PWD_INTERNAL_USE.equals(password)) {

			/*
			 * Prihlaseni pres URL secret
			 */
			String urlSecret = StringUtils.removeStart(username, "em_");

			emailAccount = emailAccountDAO.selectAccountByUrlSecret(urlSecret);

			if (emailAccount == null) {
				loginResult.getZpravyBean().pridejZpravu(new Chyba(
						ResourceInfo.getValueLocalizedString("email.konto.spatne.prihlaseni.neznamy.odkaz")));
				if (isDebugEnabled) {
					// Only the first five characters of the secret reach the log, through
					// loginTicketForLog.
					logger.debug("Nepodarilo se najit emailove konto podle secret = "
							+ loginTicketForLog(urlSecret));
				}
				return null;
			}
			loggedBySecret = true;

		} else {
			/*
			 * Prihlaseni pres email a heslo
			 */

			if (HelperFunctions.isEmpty(username) || !username.contains("@")) {
				// A blank username or one without @ is rejected before any lookup, with the same
				// message key used for an unknown email and a wrong password.
				loginResult.getZpravyBean().pridejZpravu(new Chyba(
						ResourceInfo.getValueLocalizedString("email.konto.spatne.prihlaseni.mail.heslo")));
				return null;
			}

			emailAccount = emailAccountDAO.selectAccountByEmail(username);

			if (emailAccount == null) {
				loginResult.getZpravyBean().pridejZpravu(new Chyba(
						ResourceInfo.getValueLocalizedString("email.konto.spatne.prihlaseni.mail.heslo")));
				return null;
			}

			// Hashes the given password with the stored salt; an account with no password set
			// cannot log in this way.
			if (!emailAccount.checkPassword(password)) {
				loginResult.getZpravyBean().pridejZpravu(new Chyba(
						ResourceInfo.getValueLocalizedString("email.konto.spatne.prihlaseni.mail.heslo")));
				return null;
			}

		}

		// A child account with a parent id completes an email change on its first login. The
		// parent takes over the child's email, secret and expiry, the child row is deleted, and
		// the login continues as the parent. Example: parent 10 with old@x and child 42 with new@x
		// and parent 10; afterwards account 10 holds new@x, row 42 is gone, and the user name is
		// email_account_10.
		if (emailAccount.getKontIdnoParent() != null) {

			EmailAccount parentAccount = emailAccountDAO.selectAccountByKontIdno(emailAccount.getKontIdnoParent());

			logger.info("Prihlaseni pres emailove konto, konto ma rodicovske, provedu prechod k puvodnimu kontu: " + emailAccount);

			// These values are copied onto the parent before the DAO call so that the single
			// update writes them.
			parentAccount.setEmail(emailAccount.getEmail());
			parentAccount.setUrlSecret(emailAccount.getUrlSecret());
			parentAccount.setUrlPlatnostDo(emailAccount.getUrlPlatnostDo());

			logger.info("updateAccountIdentityAndDeleteOtherAccount. Account=" + parentAccount + ", kontIdno ke smazani: " + emailAccount.getKontIdno());
			emailAccountDAO.updateAccountIdentityAndDeleteOtherAccount(parentAccount, emailAccount.getKontIdno());

			logger.info("Prechod proveden. KontIdno=" + parentAccount.getKontIdno() + " upraveno, docasne konto kontidno=" +
					emailAccount.getKontIdno() + " smazano.");

			ZpravyBean.pridejZpravu(request,
					new Informace(ResourceInfo.getValueLocalizedString("email.konto.login.step.epr.identity.changed")));

			// From here on, the last-login record, the user name and the roles all use the
			// parent's id.
			emailAccount = parentAccount;

		}

		String remoteAddr = null;
		if (request != null) {
			remoteAddr = request.getRemoteAddr();
		}

		emailAccountDAO.updateAccountLastLogin(emailAccount.getKontIdno(), new Date(), remoteAddr);

		// The STAG user lookup below uses this name with the EMAIL_ACOUNT type, so the name format
		// must stay in step with how those users are stored.
		String newUserName = "email_account_" + emailAccount.getKontIdno();
		AppUser appUser = new AppUserImpl(getAuthMethodName(), AppUserStagType.EMAIL_ACOUNT, newUserName, null);
		if (loggedBySecret) {
			appUser.getAttributes().put(ATTR_LOGGED_BY_SECRET, "true");
		}
		// Stored as the string true or false; ATTR_LOGGED_BY_SECRET, by contrast, is set only on
		// link logins and is otherwise absent.
		appUser.getAttributes().put(ATTR_HAS_PASSWORD_SET, String.valueOf(emailAccount.hasPassword()));

		// Lets the user be shown by their email instead of the generated email_account_ name.
		appUser.getAttributes().put("showUserName", emailAccount.getEmail());

		StagUserImpl stagUser = stagUserManager.loadStagUserFromDB(appUser.getAppUserStagType(), appUser.getUserName());
		if (isDebugEnabled) {
			logger.debug("STAG zjisteni roli uzivatele emailoveho konta. Login name='" + appUser.getUserName() + "'. StagUser: " + stagUser);
		}

		// Memberships are built next from the loaded user's role ids, one AppUserMembershipImpl
		// per role.
		appUser.setStagUser(stagUser);

		// Settings memberships
		appUser.setMemberships(stagUser.getRoles()
				.stream()
				.map(role -> new AppUserMembershipImpl(role.getIdRole()))
				.collect(Collectors.toSet()));

		loginResult.setAppUser(appUser);
		return appUser;
	}

	/**
	 * Linking is allowed when the other user logged in through one of the listed methods, or when
	 * their STAG user has at least one student role that is not in a no-longer-studying state. A
	 * null user or a null role list returns false.
	 */
	@Override
	public boolean canLinkAppUser(AppUser thisManagerAppUser, AppUser otherAppUser) {

		if (otherAppUser == null) {
			return false;
		}

		/* Povolene metody prihlaseni lze propojit vzdy */
		if (ACCEPTED_METHODS_FOR_LINK.contains(otherAppUser.getAppLoginMethod())) {
			return true;
		}

		/* Jinak jen pokud ma uzivatel nejakou studentskou roli, ktera neni nestudujici */
		if (otherAppUser.getStagUser() != null && otherAppUser.getStagUser().getStudentRoles() != null &&
				otherAppUser.getStagUser().getStudentRoles().stream()
						.anyMatch(Predicate.not(StagUserStudentRole::isStudentStavUzNestudujici)))
		{
			return true;
		}

		return false;
	}

	/**
	 * Takes the first email-account role of this user's STAG user. Only if that role is a
	 * StagUserEmailAccountRole and the other user's method is in the set held by
	 * AbstractAuthManager is the identity imported; otherwise nothing changes.
	 */
	@Override
	public void onAppUserLinked(AppUser thisManagerAppUser, AppUser otherAppUser) {

		StagUserRole roleByIdRole = thisManagerAppUser.getStagUser().getRoles().stream().filter(StagUserRole::isEmailoveKonto).findFirst().orElse(null);
		if (roleByIdRole instanceof StagUserEmailAccountRole emailAccountRole) {
			if (AbstractAuthManager.ACCEPTED_METHODS_FOR_LINK.contains(otherAppUser.getAppLoginMethod())) {
				linkWithImportedIdentity(thisManagerAppUser, emailAccountRole, otherAppUser);
			}
			return;
		}
	}

	/**
	 * Mirror of onAppUserLinked: the same role lookup and method check, but it detaches the
	 * identity instead.
	 */
	@Override
	public void onAppUserUnlinked(AppUser thisManagerAppUser, AppUser otherAppUser) {
		StagUserRole roleByIdRole = thisManagerAppUser.getStagUser().getRoles().stream().filter(StagUserRole::isEmailoveKonto).findFirst().orElse(null);
		if (roleByIdRole instanceof StagUserEmailAccountRole emailAccountRole) {
			if (AbstractAuthManager.ACCEPTED_METHODS_FOR_LINK.contains(otherAppUser.getAppLoginMethod())) {
				unlinkWithImportedIdentity(thisManagerAppUser, emailAccountRole, otherAppUser);
			}
			return;
		}
	}

	@Override
	public AppUserStagType getAppUserStagType() {
		return AppUserStagType.EMAIL_ACOUNT;
	}

	/**
	 * Builds personal data from the other user's login and asks IszrManager to find or create the
	 * matching record. Its id is written to the account row and also set on the in-memory role, so
	 * the current session sees it without reloading. If no record comes back, nothing changes.
	 */
	private void linkWithImportedIdentity(AppUser thisManagerAppUser, StagUserEmailAccountRole emailAccountRole, AppUser otherAppUser) {
		EmailAccount emailAccount = emailAccountDAO.selectAccountByKontIdno(emailAccountRole.getKontIdno());

		if (emailAccount == null) {
			return;
		}

		ImportedOsobniUdaje importedOsobniUdaje = new ImportedOsobniUdaje(otherAppUser, CiselnikyManagerNewImpl.getInstance());

		logger.info("Linkuji Emailove konto (plus vsechny navazane tabulky na to emailove konto...) kontIdno=" + emailAccount.getKontIdno() +
				" s udaji z externi identity " + otherAppUser.getAppLoginMethod() + ", ziskane udaje jsou: " + importedOsobniUdaje.toString());

		IszrRegistrOsobItem iszrRegistrOsobItem =
				iszrManager.najdiNeboVytvorPodleDoslehoZtotozneni(importedOsobniUdaje, otherAppUser.getAppLoginMethod());

		if (iszrRegistrOsobItem != null) {
			long iszrIdno = iszrRegistrOsobItem.getIszrIdno();

			emailAccount.setIszrIdno(iszrIdno);
			emailAccountDAO.updateAccountIszrIdno(emailAccount);
			/* nastavim to take v roli prihlaseneho uzivatele */
			emailAccountRole.setIszrIdno(iszrIdno);

			// The background sync starts only when the connection is enabled; the id is stored
			// either way.
			if (iszrManager.isIszrConnectionEnabled()) {
				iszrManager.iszrSpustSynchronizaciNaPozadi(iszrIdno);
			}

		}
	}

	private void unlinkWithImportedIdentity(AppUser thisManagerAppUser, StagUserEmailAccountRole emailAccountRole, AppUser otherAppUser) {
		EmailAccount emailAccount = emailAccountDAO.selectAccountByKontIdno(emailAccountRole.getKontIdno());

		if (emailAccount == null) {
			return;
		}

		logger.info("Odpojuji Emailove konto (plus vsechny navazane tabulky na to emailove konto...) kontIdno=" + emailAccount.getKontIdno() +
				" od udaju z externi identity " + otherAppUser.getAppLoginMethod());

		// Acts only when the role has an applicant id; the Long is unboxed for the DAO call, and
		// the role's identity id is cleared in memory.
		if (emailAccountRole.getPrOsobIdno() != null) {
			emailAccountDAO.zrusZtotozneniUchazece(emailAccountRole.getPrOsobIdno());
			emailAccountRole.setIszrIdno(null);
		}
	}

	/**
	 * Odesle email s odkazem pro prihlaseni pres URL secret.
	 *
	 * @param kontIdno
	 * 	- Id emailoveho konta
	 * @param cleanUrl
	 * 	- vychozi URL, ke ktere se prida parametr loginTicket
	 * @param callingApp
	 * 	- volajici aplikace, napr. "epr3", "ects"
	 * @param forceRegenerate
	 * 	- vygenerovat novy secret i kdyz uz existuje
	 * @param prefferedLocale
	 * 	- preferovany jazyk; pokud je null, pro "ects" se pouzije en, jinak cz
	 */
	public void sendEmailWithLoginLink(long kontIdno, String cleanUrl, String callingApp, boolean forceRegenerate, Locale prefferedLocale) {
		EmailAccount emailAccount = emailAccountDAO.selectAccountByKontIdno(kontIdno);

		// A missing account or one with a blank email returns silently, and no message is sent.
		if (emailAccount == null || !emailAccount.isEmailLogin()) {
			return;
		}

		/*
		 * - prodlouzim platnost URL secretu
		 * - pri forceRegenerate nebo chybejicim secretu vygeneruju novy
		 */
		emailAccount.setUrlPlatnostDo(new DateTime().plusMonths(EmailAccount.DEFAULT_URL_SECRET_PLATNOST_MONTHS));
		// Unless regeneration is forced, an existing secret is kept, so links sent earlier still
		// carry a valid ticket; only their expiry moves. A new secret is SECRET_LENGTH letters and
		// digits from SecureRandom.
		if (forceRegenerate || HelperFunctions.isEmpty(emailAccount.getUrlSecret())) {
			emailAccount.setUrlSecret(RandomStringUtils.random(EmailAccountDAO.SECRET_LENGTH, 0, 0, true, true, null, new SecureRandom()));
			logger.info("Vytvorena URL secret pro emailovy account: " + emailAccount.getEmail());
		}

		// A single update stores both the new expiry and any new secret before the URL is built,
		// so the link in the message matches the stored row.
		emailAccountDAO.updateAccountUrlSecret(emailAccount);
		logger.info("Aktualizovana platnost URL secret pro emailovy account: " + emailAccount.getEmail());

		/*
		 * Vysledna URL s parametrem ?loginTicket=em_{secret}
		 */
		UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromUriString(cleanUrl);
		// The em_ prefix added here is the one getAppUserByPassword requires; e.g. cleanUrl
		// /app/login becomes /app/login?loginTicket=em_<secret>.
		uriComponentsBuilder.queryParam("loginTicket", "em_" + emailAccount.getUrlSecret());
		String urlTemplate = uriComponentsBuilder.build().toString();

		// Subjects and bodies are built in both languages whatever the locale. Resource keys are
		// formed from callingApp, e.g. epr3 gives email.konto.overeni.epr3.mail.subject. The
		// bodies receive the organization name and the formatted expiry date as format arguments.
		ValueLocalized nazevOrganizace = stagCommonDataManager.getNazevOrganizace();
		String subjectCz =
				ResourceInfo.getResourceInfoCZ().getFormattedString("email.konto.overeni." + callingApp + ".mail.subject");
		String subjectEn =
				ResourceInfo.getResourceInfoEN().getFormattedString("email.konto.overeni." + callingApp + ".mail.subject");
		String bodyCz =
				ResourceInfo.getResourceInfoCZ().getFormattedString("email.konto.overeni." + callingApp + ".mail.body", nazevOrganizace.getValueCs(),
						TimeUtils.DF_DEN_MESIC_ROK_MEZERY.print(emailAccount.getUrlPlatnostDo()));
		String bodyEn =
				ResourceInfo.getResourceInfoEN().getFormattedString("email.konto.overeni." + callingApp + ".mail.body", nazevOrganizace.getValueEn(),
						TimeUtils.DF_DEN_MESIC_ROK_MEZERY.print(emailAccount.getUrlPlatnostDo()));

		if (prefferedLocale == null) {
			prefferedLocale = EmailAccount.CALLING_APP_ECTS_PRIHLASKA.equalsIgnoreCase(callingApp) ? TextUtils.LOCALE_EN : TextUtils.LOCALE_CZ;
		}
		// The locale selects either the cz,en or the en,cz language string, which is passed on
		// with the notification.
		String jazyk = StagBeanUtils.getLanguageVariant(prefferedLocale, "cz,en", "en,cz");

		// The URL travels as its own argument next to both language versions of the body and
		// subject.
		notifikaceDAO.notifikujEmailoveKonto(
				EmailAccountDAO.NOTIFIKACE_TYP, emailAccount.getKontIdno(),
				bodyCz, urlTemplate, subjectCz,
				bodyEn, subjectEn,
				jazyk);

		// Logs cleanUrl, not the URL that carries the secret.
		logger.info("Odeslana notifikace s URL '" + cleanUrl + "' pro emailovy account: " + emailAccount.getEmail());

	}

	/**
	 * Runs 60 seconds after startup, then 6 hours (21,600,000 ms) after each run finishes. Errors
	 * are caught and logged here, not passed on to the scheduler.
	 */
	@Scheduled(fixedDelay = 6 * 3600 * 1000, initialDelay = 60 * 1000)
	public void deleteUnusedAccounts() {
		try {
			emailAccountDAO.deleteUnusedAccounts();
		} catch (Exception e) {
			logger.error("Chyba pri mazani nepouzivanych emailovych kont", e);
		}
	}

	// Setters&Getters

	@Required
	public void setEmailAccountDAO(EmailAccountDAO emailAccountDAO) {
		this.emailAccountDAO = emailAccountDAO;
	}

	@Required
	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	@Required
	public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
		this.notifikaceDAO = notifikaceDAO;
	}

	@Required
	public void setIszrManager(IszrManager iszrManager) {
		this.iszrManager = iszrManager;
	}

	@RequestMapping
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}

	// Helpers

	protected String loginTicketForLog(String loginTicket) {
		// do logu jen zacatek ticketu
		return StringUtils.substring(loginTicket, 0, 5) + "...";
	}

	/**
	 * Nastavi emailovemu kontu nove heslo.
	 *
	 * @param kontIdno
	 * 	- Id emailoveho konta
	 * @param passwordNew
	 * 	- nove heslo
	 */
	public void changeEmailAccountPassword(long kontIdno, String passwordNew) {
		// Throws IllegalStateException when the account is missing or has no email, before any
		// change is made; setupNewPasswordAndSalt then draws a new salt and the hash is written
		// through the DAO.
		EmailAccount emailAccount = emailAccountDAO.selectAccountByKontIdno(kontIdno);

		if (emailAccount == null || HelperFunctions.isEmpty(emailAccount.getEmail())) {
			throw new IllegalStateException("Nelze zmenit heslo emailovemu kontu kontIdno=" + kontIdno);
		}

		logger.info("Probiha zmena hesla e-mailoveho konta " + kontIdno);

		emailAccount.setupNewPasswordAndSalt(passwordNew);
		emailAccountDAO.updateAccountPassword(emailAccount);

	}

	/**
	 * Zalozi docasne emailove konto s novym emailem (s rodicovskym kontem kontIdno) a odesle na nej odkaz pro prihlaseni.
	 */
	public void sendEmailForEmailChange(long kontIdno, String emailNew, String cleanUrl, String callingApp, Locale prefferedLocale) {

		// Rejects any address already held by an account, including another pending child account,
		// by throwing IllegalStateException.
		EmailAccount emailAccount = emailAccountDAO.selectAccountByEmail(emailNew);

		if (emailAccount != null) {
			throw new IllegalStateException("Zadany novy email jiz existuje");
		}

		emailAccount = new EmailAccount();
		emailAccount.setEmail(emailNew);

		/* Rodicovske konto oznacuje docasne konto */
		emailAccount.setKontIdnoParent(kontIdno);

		// The link is sent for the id that the account carries after insertAccount. A new account
		// has no secret, so sendEmailWithLoginLink generates one even though regeneration is not
		// forced.
		emailAccountDAO.insertAccount(emailAccount);

		logger.info("Zakladam emailove konto pro zmenu emailu: " + emailAccount);

		sendEmailWithLoginLink(emailAccount.getKontIdno(), cleanUrl, callingApp, false, prefferedLocale);

	}

}
