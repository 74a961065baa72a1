/*
 * Authenticates users against the STAG database with a user name and password, or with a login
 * ticket, and turns the loaded STAG user's roles into a list of group memberships.
 * getAppUserByPassword checks the credentials and returns an AppUser, or a marker user whose
 * password has expired. getAppUserMemberships later loads the STAG user for that AppUser and
 * derives memberships from each role: student form and type groups, teacher groups, faculty groups
 * and evaluation groups. Evaluation groups come from EvaTask, run on an optional executor and
 * awaited for at most two seconds. The evaluation flags and the organization abbreviation are
 * cached in fields on first use, and pripravSeNaPredzapis turns the evaluation lookup off for the
 * rest of the instance's life.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserMembershipImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.stag.dao.ucitel.UcitelDAO;
import cz.zcu.stag.dao.users.StagUserDAO;
import cz.zcu.stag.logic.beans.users.impl.StagUserImpl;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.util.spring.hikari.PredzapisPreparerAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * Autentikace proti STAGu.
 */
public class StagAuthManager extends AbstractAuthManager implements PredzapisPreparerAware {

	private static final Logger logger = Logger.getLogger(StagAuthManager.class);
	/**
	 * Read once when the class loads, so a later change of the log level does not switch the debug
	 * output in getAppUserMemberships on or off.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	
	public static final String GROUP_STUDENT_EVA_DOPLNIT = "ST_EVA_DOPLNIT";
	/**
	 * The shared MEMBERSHIP_* instances below are added directly to every result list, so the same
	 * object appears in the memberships of many users.
	 */
	public static final AppUserMembershipImpl MEMBERSHIP_STUDENT_EVA_DOPLNIT = new AppUserMembershipImpl(GROUP_STUDENT_EVA_DOPLNIT);
	
	public static final String GROUP_UCITEL_EVA_REAGOVAT = "UC_EVA_REAGOVAT";
	public static final AppUserMembershipImpl MEMBERSHIP_UCITEL_EVA_REAGOVAT = new AppUserMembershipImpl(GROUP_UCITEL_EVA_REAGOVAT);

	public static final String GROUP_TEACHERS = "TEACHERS";
	public static final AppUserMembershipImpl MEMBERSHIP_TEACHERS = new AppUserMembershipImpl(GROUP_TEACHERS);
	
	public static final String GROUP_STUDENTS = "STUDENTS";
	public static final AppUserMembershipImpl MEMBERSHIP_STUDENTS = new AppUserMembershipImpl(GROUP_STUDENTS);
	
	/**
	 * Added only when at least one student role was processed and no teacher role was.
	 */
	public static final String GROUP_ONLY_STUDENTS = "ONLY-STUDENTS";
	public static final AppUserMembershipImpl MEMBERSHIP_ONLY_STUDENTS = new AppUserMembershipImpl(GROUP_ONLY_STUDENTS);

	public static final String GROUP_STUDENTS_PREZ = "STUDENTS-PREZ";
	public static final AppUserMembershipImpl MEMBERSHIP_PREZ = new AppUserMembershipImpl(GROUP_STUDENTS_PREZ);

	public static final String GROUP_STUDENTS_KOMB = "STUDENTS-KOMB";
	public static final AppUserMembershipImpl MEMBERSHIP_KOMB = new AppUserMembershipImpl(GROUP_STUDENTS_KOMB);
	
	public static final String GROUP_STUDENTS_DIST = "STUDENTS-DIST";
	public static final AppUserMembershipImpl MEMBERSHIP_DIST = new AppUserMembershipImpl(GROUP_STUDENTS_DIST);
	
	public static final String GROUP_STUDENTS_DOKT = "STUDENTS-DOKT";
	public static final AppUserMembershipImpl MEMBERSHIP_DOKT = new AppUserMembershipImpl(GROUP_STUDENTS_DOKT);
	
	public static final String GROUP_STUDENTS_RIGO = "STUDENTS-RIGO";
	public static final AppUserMembershipImpl MEMBERSHIP_RIGO = new AppUserMembershipImpl(GROUP_STUDENTS_RIGO);

	public static final String GROUP_STUDENTS_PRIJEZD = "STUDENTS-PRIJEZD";
	public static final AppUserMembershipImpl MEMBERSHIP_STUDENTS_PRIJEZD = new AppUserMembershipImpl(GROUP_STUDENTS_PRIJEZD);
	
	public static final String GROUP_STUDENTS_STARA_ADRESA = "STUDENTS-STARA-ADRESA";
	public static final AppUserMembershipImpl MEMBERSHIP_STUDENTS_STARA_ADRESA = new AppUserMembershipImpl(GROUP_STUDENTS_STARA_ADRESA);

	public static final String GROUP_EXT = "XX";
	public static final AppUserMembershipImpl MEMBERSHIP_EXT = new AppUserMembershipImpl(GROUP_EXT);

	/**
	 * Followed by the organization abbreviation and optionally "_" plus a faculty code, giving
	 * "fakulta_ORG_F1" per faculty and "fakulta_ORG" for the whole organization.
	 */
	public static final String GROUP_FAKULTA_PREFIX = "fakulta_";
	
	/**
	 * Compared against the user name in upper case, so any capitalisation of these names is
	 * refused in both login paths.
	 */
	public static final Set<String> FORBIDDEN_STAG_USER_NAMES_SET = Set.of("INSTALL2", "STAG_PORTAL", "PORTALPROXY",
        "PORTAL_PREDZAPIS", "PORTAL_PORTLETS", "PORTAL_DATA", "VYMENIK", "STAG_MARBES");
	
	public static final String STAG_AUTH_METHOD_NAME = "stag";

	/**
	 * Enforced only on the normal login path: a 31-character name is refused before any database
	 * call, while a name from a login ticket is not measured.
	 */
	private static final int MAX_STAG_USERNAME_LENGTH = 30;

	private StagUserManager stagUserManager;
	private StagUserDAO stagUserDAO;
	private CiselnikyDAO ciselnikyDAO;
	private UcitelDAO ucitelDAO;

	/**
	 * When true, roles without a STAG user name are dropped, and for STAG-type users only the role
	 * of the logged-in name is kept.
	 */
	private boolean useOnlyLoggedStagUser = false;
	/**
	 * Passed to every evaluation query on the DAO as the day count, both for the one-off checks
	 * and for the per-person checks in EvaTask.
	 */
	private int pocetDniEvaluaceDotaznik = 14;

	private boolean checkPasswordExpiration = false;
	private int passwordExpireWarningDays = 30;
	private String passwordWillExpireMessageCz, passwordWillExpireMessageEn;
	
	/**
	 * Master switch. The two Boolean fields below are null until the first evaluation lookup asks
	 * the DAO and stores its answer, which is then reused.
	 */
	private boolean zjistovatEvaluacniRole = true;
	private Boolean zjistovatEvaluacniRoleStudent;
	private Boolean zjistovatEvaluacniRoleUcitel;
	
	/**
	 * Set to true only by pripravSeNaPredzapis. Nothing shown here sets it back, so evaluation
	 * roles stay off once it is set.
	 */
	private boolean dnesJePredzapis = false;
	/**
	 * Filled on the first call to getOrganizace, falling back to "UNKNOWN" if the code-list read
	 * fails.
	 */
	private String organizaceCached;
	
	/**
	 * May stay null when no executor bean exists. In that case the evaluation lookup is skipped
	 * entirely.
	 */
	private ThreadPoolTaskExecutor backgroundQueueExecutor;
	
	

	/** Plati jen pro STAG */
	public String getAuthMethodName() {
		return STAG_AUTH_METHOD_NAME;
	}
	
	public boolean isPasswordAuth() {
		return true;
	}

	/**
	 * Returns null for an empty name, a name containing "@", a forbidden or too long name, a
	 * failed ticket check or a failed login. Returns an expired-password marker when the database
	 * reports status -1. Only status 1 yields a full user.
	 */
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
		if (!HelperFunctions.isEmpty(username) && !username.contains("@")) {
			
			///////////////////////////////////////////////////////
			// volitelne overovani loginu pres login_ticket
			if (username.toLowerCase().startsWith("login_ticket_")) {
				// A name that is exactly the prefix carries no ticket, so login fails at once.
				if (username.length() <= "login_ticket_".length()) return null;
				
				String ticket = username.substring("login_ticket_".length());
				try {
					// The ticket alone identifies the user: the password is not checked on this
					// path, and the name returned by the DAO replaces the one typed in.
					username = stagUserDAO.overUzivateleByLoginTicket(ticket);
				} catch (Exception e) {
					logger.errorNoMessage("Chyba pri prihlaseni pres login ticket", e);
					return null;
				}
				if (HelperFunctions.isEmpty(username)) return null;
				// Only the ticket path lower-cases and trims the name. A normally typed name is
				// kept exactly as entered.
				username = username.toLowerCase().trim();
				if (FORBIDDEN_STAG_USER_NAMES_SET.contains(username.toUpperCase())) {	// zakazani vnitrni uzivatele
					logger.info("Pokus o prihlaseni zakazanym uziv. jmenem '" + username + "', nepovoluji ...");
					return null;
				} 
			
			} else {   // normalni login s plne definovanym uziv. jmenem
				
				if (FORBIDDEN_STAG_USER_NAMES_SET.contains(username.toUpperCase())) {	// zakazani vnitrni uzivatele
					logger.info("Pokus o prihlaseni zakazanym uziv. jmenem '" + username + "', nepovoluji ...");
					return null;

				} else if (username.length() > MAX_STAG_USERNAME_LENGTH) {	// prilis dlouhe username se nepripojuje
					logger.info("Pokus o prihlaseni prilis dlouhym uziv. jmenem '" + username + "', nepovoluji ...");
					return null;
				}
			

				// Result 1 means the credentials opened a STAG connection and -1 means the
				// password has expired. Any other value is treated as a failed login.
				int loginStatus = stagUserDAO.checkCanUserLoginToStagDB(username, password);
				if (loginStatus == -1) {
					logger.info("Uzivatel STAG user=" + username + " ma expirovane heslo, bude nabidnuta moznost jej zmenit");
					// The marker has no user name, password or STAG type, so getAppUserMemberships
					// returns an empty list for it. changeExpiredUserPassword relies on
					// isExpiredPassword to detect this case.
					AppUser expiredUser = new AppUserImpl(getAuthMethodName(), null, null);
					expiredUser.setExpiredPassword(true); 	// na STAGu je treba zmenit heslo
					return expiredUser;		// nenastavuji user a pass
					
				} else if (loginStatus != 1) {
					// jina neocekavana chyba
					logger.error("Chyba pripojeni ke STAGu: user='" + username + "'");
					return null;
				}
			}
			
			AppUser newAppUser = new AppUserImpl(getAuthMethodName(), getAppUserStagType(), username, password);
			// Runs after the login check so that only valid users get an expiration lookup.
			checkPwdExpiration(newAppUser);
			return newAppUser;
			
		}
		return null;
	}

	/**
	 * Example with passwordExpireWarningDays at 30: the DAO returns 12, so the days are stored,
	 * the warning flag is set and the message is filled. If it returns 45, only the days are
	 * stored. A null result or a DAO exception leaves the user unchanged.
	 */
	private void checkPwdExpiration(AppUser newAppUser) {
		if (checkPasswordExpiration) {
			// - zjistim, zda password nebude brzo expirovat
			Integer dniHeslaDoZmenyZbyva = null;
			try {
				dniHeslaDoZmenyZbyva = stagUserDAO.selectStagUserPasswordExpirationDays(newAppUser.getUserName());
			} catch (Exception e) {
				logger.error("Chy`ba pri zjistovnai expirace hesla - loguji, ale nevyhazuji vyjimku dal", e);
				dniHeslaDoZmenyZbyva = null;
			}
			if (dniHeslaDoZmenyZbyva != null) {
				newAppUser.setDniDoZmenyHeslaZbyva(dniHeslaDoZmenyZbyva);
				if (dniHeslaDoZmenyZbyva <= passwordExpireWarningDays) {
					newAppUser.setDniDoZmenyHeslaZbyvaShowWarning(true);
					// The text comes from getZpravaPasswordWillExpire, built from the remaining
					// days and the two configured message texts.
					newAppUser.setVarovaniZmenitHeslo(getZpravaPasswordWillExpire(dniHeslaDoZmenyZbyva,
							passwordWillExpireMessageCz, passwordWillExpireMessageEn));
				}
			}
		}
	}
	
	/**
	 * Changes the password only when the old credentials produce the expired marker. A ticket
	 * login never produces that marker, so it cannot reach the change. After the change the user
	 * logs in again with the new password, so the caller gets a full user or null.
	 */
	public AppUser changeExpiredUserPassword(String username, String oldPassword, String newPassword, LoginResult loginResult) {
		AppUser oldUser = getAppUserByPassword(username, oldPassword, loginResult);
		if (oldUser != null && oldUser.isExpiredPassword()) {
			try {
				stagUserDAO.changeExpiredUserPassword(username, oldPassword, newPassword);
				logger.info("Bylo zmeneno expirovane heslo uzivatele '" + username + "'");
			} catch (Exception e) {
				logger.error("Chyba pri zmene expirovaneho hesla uzivatele", e); 
				return null;
			}
			
			return getAppUserByPassword(username, newPassword, loginResult);
			
		} else {
			logger.error("Snaha o zmenu hesla uzivatele, ktery ale nema expirovane konto: " + username);
			return null;
		}
	}

	/**
	 * Adds the two evaluation memberships to result in place. osCisla and ucitIdna are the
	 * de-duplicated identifiers collected in getAppUserMemberships.
	 */
	private void zaridEvaluacniRolePoPrihlaseni(AppUser appUser, List<AppUserMembership> result, 
			List<String> osCisla, List<Long> ucitIdna) {
		if (zjistovatEvaluacniRole && !dnesJePredzapis && backgroundQueueExecutor != null) {
			// The two Boolean flags are each fetched from the DAO on the first call and then stay
			// fixed for the life of this instance.
			if (zjistovatEvaluacniRoleStudent == null) {	// prvni pouziti - zjistim pres DAO
				zjistovatEvaluacniRoleStudent = stagUserDAO.isZjistovatPresmerovaniDoEvaluaceStudenti(this.pocetDniEvaluaceDotaznik);
				logger.info("Evaluacni role studentu " + (Boolean.TRUE.equals(zjistovatEvaluacniRoleStudent)? "budou" : "nebudou") + " zjistovany.");
			}
			if (zjistovatEvaluacniRoleUcitel == null) {	// prvni pouziti - zjistim pres DAO
				zjistovatEvaluacniRoleUcitel = stagUserDAO.isZjistovatPresmerovaniDoEvaluaceUcitele(this.pocetDniEvaluaceDotaznik);
				logger.info("Evaluacni role ucitelu " + (Boolean.TRUE.equals(zjistovatEvaluacniRoleUcitel)? "budou" : "nebudou") + " zjistovany.");
			}
		
			// A task is submitted only if an enabled side has identifiers to check. A disabled
			// side gets an empty list, so EvaTask loops over nothing there.
			if ((Boolean.TRUE.equals(zjistovatEvaluacniRoleStudent) && !osCisla.isEmpty()) ||
					(Boolean.TRUE.equals(zjistovatEvaluacniRoleUcitel) && !ucitIdna.isEmpty())) {
				
				// mam co zjistovat
				try {
					Future<EvaTaskResult> evaTaskResultFuture = backgroundQueueExecutor.submit(
							new EvaTask(
								Boolean.TRUE.equals(zjistovatEvaluacniRoleStudent)? osCisla : Collections.emptyList(), 
								Boolean.TRUE.equals(zjistovatEvaluacniRoleUcitel)? ucitIdna : Collections.emptyList()
							)
					);
					EvaTaskResult evaTaskResult = null;
					try {
						// chci vysledek behem 2 vterin, jinak se uloha zrusi
						evaTaskResult = evaTaskResultFuture.get(2, TimeUnit.SECONDS);
						// A null result means the task saw an interrupt and stopped early, so no
						// evaluation membership is added.
						if (evaTaskResult != null) {
							if (evaTaskResult.isStudentEvaDoplnit()) result.add(MEMBERSHIP_STUDENT_EVA_DOPLNIT);
							if (evaTaskResult.isUcitelEvaDoplnit()) result.add(MEMBERSHIP_UCITEL_EVA_REAGOVAT);
						}
					} catch (Exception e) {
						// A timeout or a failure in the task lands here. cancel(true) interrupts
						// the worker thread, and EvaTask checks for that before each query. No
						// membership is added and nothing is logged.
						evaTaskResultFuture.cancel(true);
					}
				
				} catch(Exception e) {
					logger.errorNoMessage("Chyba pri zjistovani evaluacnich roli", e);
				}
			}
		}
	}
	
	/**
	 * Returns an empty list unless the AppUser has a name and a STAG type and the loaded STAG user
	 * is logged in. For example, one student role with form "K", type "9" and faculty "F1" in
	 * organization "ORG" gives: the role id, STUDENTS, STUDENTS-KOMB, STUDENTS-DOKT,
	 * fakulta_ORG_F1, fakulta_ORG and ONLY-STUDENTS.
	 */
	public List<AppUserMembership> getAppUserMemberships(AppUser appUser) {
		// zjistim pres STAG info o uzivateli
		if (!HelperFunctions.isEmpty(appUser.getUserName()) && appUser.getAppUserStagType() != null) {
			
			StagUserImpl stagUser = stagUserManager.loadStagUserFromDB(appUser.getAppUserStagType(), appUser.getUserName());
			if (isDebugEnabled) logger.debug("STAG zjisteni roli uzivatele. AppUserStagType=" + appUser.getAppUserStagType() + ", login name='" + appUser.getUserName() + "'. StagUser: " + stagUser);
			
			if (stagUser != null && stagUser.isLoggedIn()) {		// uzivatel byl nalezen

				// - odstranim role bez STAG uziv. jmena (vyucujici, pripadne vsechny pri useOnlyLoggedStagUser)
				if (stagUser.getRoles() != null) {
					// Roles without a STAG user name are dropped when they are teaching roles, or
					// dropped all together when useOnlyLoggedStagUser is on.
					stagUser.getRoles().removeIf(role -> HelperFunctions.isEmpty(role.getStagUserName()) && (role.isVyucujici() || useOnlyLoggedStagUser));
				}
				
				// - ponecham jen roli prihlaseneho STAG uzivatele (bez virtu)
				if (useOnlyLoggedStagUser && appUser.getAppUserStagType() == AppUserStagType.STAG) {
					// If no role matches the login name, the roles list is left empty, and the
					// user gets only the organization-wide group.
					StagUserRole roleCoZustane = stagUser.getRoleByStagUserName(appUser.getUserName());
					stagUser.getRoles().clear();
					if (roleCoZustane != null) stagUser.getRoles().add(roleCoZustane);
				}
				
				// - ulozim STAG uzivatele
				appUser.setStagUser(stagUser);
				
				// These lists double as de-duplication guards. A second role with the same os.
				// cislo or teacher id still adds its own role id, but not the derived groups
				// again.
				List<String> osCisla = new ArrayList<>(2);
				List<Long> ucitIdna = new ArrayList<>(2);
				
				List<StagUserRole> roles = stagUser.getRoles();
				List<AppUserMembership> result = new ArrayList<>(roles.size());
				
				// - zpracuji vsechny skupiny, fakulty
				Set<String> fakulty = new HashSet<>();
				boolean otherThanStudent = false;
				boolean someStudent = false;
				for (StagUserRole role : roles) {
					
					// Every remaining role adds its own id as a membership, before any
					// de-duplication check.
					result.add(new AppUserMembershipImpl(role.getIdRole()));

					// isStudent is tested first, so the cast to StagUserStudentRole only runs on
					// student roles.
					if (role.isStudent() && !osCisla.contains(((StagUserStudentRole)role).getOsCislo())) {
						someStudent = true;
						StagUserStudentRole studentRole = (StagUserStudentRole)role;
						osCisla.add(studentRole.getOsCislo());
						
						// Added once for each distinct os. cislo, so a user with two studies has
						// STUDENTS twice in the list.
						result.add(MEMBERSHIP_STUDENTS);
						
						// podle formy studijniho programu
						if ("K".equals(studentRole.getStudijniProgramFormaId())) {
							// KOMBI
							result.add(MEMBERSHIP_KOMB);
						
						} else if ("D".equals(studentRole.getStudijniProgramFormaId())) {
							// DISTANCNI
							result.add(MEMBERSHIP_DIST);
						
						} else if ("P".equals(studentRole.getStudijniProgramFormaId())) {
							// PREZENCNI
							result.add(MEMBERSHIP_PREZ);
						}
						
						if ("9".equals(studentRole.getStudijniProgramTypId()))  {
							// DOKTORSKY
							result.add(MEMBERSHIP_DOKT);
						} else if ("6".equals(studentRole.getStudijniProgramTypId()))  {
							// RIGOROZNI
							result.add(MEMBERSHIP_RIGO);
						}

						// studenti s prijezdem
						if (studentRole.isMaPrijezd()) 
							result.add(MEMBERSHIP_STUDENTS_PRIJEZD);
						
						// skupina se starou adresou
						if (studentRole.isAdresaPrbyJenPostaru()) 
							result.add(MEMBERSHIP_STUDENTS_STARA_ADRESA);
					}
						
					// Any teacher-type role counts as non-student, even one that is not a teaching
					// role. Only teaching roles add TEACHERS and the faculties of other
					// workplaces.
					if (role.isUcitelskaRole() && !ucitIdna.contains(((StagUserUcitelRole)role).getUcitIdno())) {
						otherThanStudent = true;
						long ucitIdno = ((StagUserUcitelRole)role).getUcitIdno();
						ucitIdna.add(ucitIdno);
						if (role.isVyucujici()) {		// mam informace o role ucitel z pohledu vyucujiciho
							result.add(MEMBERSHIP_TEACHERS);
							
							// - zjistim fakulty dalsich pracovist ucitele
							try {
								// A failed lookup is logged and skipped, so the user keeps the
								// groups of the faculties already known.
								fakulty.addAll(ucitelDAO.selectDalsiPracovisteFakulty(ucitIdno));
							} catch (Exception e2) {
								logger.errorNoMessage("Chyba pri nacitani dalsich fakult uzivatele " + ucitIdno, e2);
							}
						}
					}
					
					// The HashSet collapses repeated faculties, so each faculty group is added
					// once.
					if (!HelperFunctions.isEmpty(role.getFakulta())) 
						fakulty.add(role.getFakulta());
				}
				
				// - zpracuji fakulty
				String organizace = getOrganizace();
				for (String s : fakulty) {
					String skupinaDleFakulty = GROUP_FAKULTA_PREFIX + organizace + "_" + s;
					result.add(new AppUserMembershipImpl(skupinaDleFakulty));
				}
				// Added for every logged-in user, even one with no roles left.
				String skupinaDleUniverzity = GROUP_FAKULTA_PREFIX + organizace;
				result.add(new AppUserMembershipImpl(skupinaDleUniverzity));

				// - pridam, pokud je uzivatel pouze student
				if (someStudent && !otherThanStudent) result.add(MEMBERSHIP_ONLY_STUDENTS);
				
				// - zaridim evaluacni role			
				try {
					// Runs last, so a slow or failing evaluation lookup cannot drop the groups
					// already collected. Exceptions are logged and the result is returned anyway.
					zaridEvaluacniRolePoPrihlaseni(appUser, result, osCisla, ucitIdna);
				} catch (Exception e) {
					logger.errorNoMessage("Chyba pri zjistovani evaluacnich roli", e);
				}
				
				return result;
				
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Reads the first row of the ORGANIZACE code list and takes its Zkratka column. An empty list
	 * or a missing table ends in the catch and caches "UNKNOWN". Once set, the value is reused and
	 * never refreshed.
	 */
	private String getOrganizace() {
		if (organizaceCached == null) {
			try {
				List<Map<String, Object>> list = ciselnikyDAO.selectCiselnik("ORGANIZACE", "cs");
				organizaceCached = (String) list.get(0).get("Zkratka");
			} catch (Exception e) {
				organizaceCached = "UNKNOWN";
			}
		}
		return organizaceCached;
		
	}
	
	/**
	 * Both the new AppUser and the check in getAppUserMemberships use this type, and it also
	 * selects the single-role filter when useOnlyLoggedStagUser is on.
	 */
	public AppUserStagType getAppUserStagType() {
		return AppUserStagType.STAG;
	}

	@Required
	public void setStagUserManager(StagUserManager stagUserManager) {
		this.stagUserManager = stagUserManager;
	}

	@Required
	public void setStagUserDAO(StagUserDAO stagUserDAO) {
		this.stagUserDAO = stagUserDAO;
	}

	/** T=prihlasujeme se jako jeden konkretni uzivatel bez virtu */
	public void setUseOnlyLoggedStagUser(boolean useOnlyLoggedStagUser) {
		this.useOnlyLoggedStagUser = useOnlyLoggedStagUser;
	}
	
	/** T=kontrolovat expiraci hesla */
	public void setCheckPasswordExpiration(boolean checkPasswordExpiration) {
		this.checkPasswordExpiration = checkPasswordExpiration;
	}

	/** Kolik dnu pred vyprsenim hesla bude uzivatel upozornen, ze heslo brzo vyprsi */
	public void setPasswordExpireWarningDays(int passwordExpireWarningDays) {
		this.passwordExpireWarningDays = passwordExpireWarningDays;
	}

	public void setPasswordWillExpireMessageCz(String passwordWillExpireMessageCz) {
		this.passwordWillExpireMessageCz = passwordWillExpireMessageCz;
	}

	public void setPasswordWillExpireMessageEn(String passwordWillExpireMessageEn) {
		this.passwordWillExpireMessageEn = passwordWillExpireMessageEn;
	}
	
	/** Pocet dni pro zjistovani evaluacniho dotazniku */
	public void setPocetDniEvaluaceDotaznik(int pocetDniEvaluaceDotaznik) {
		this.pocetDniEvaluaceDotaznik = pocetDniEvaluaceDotaznik;
	}
	
	/** Moznost globalniho vypnuti zjistovani evaluacnich roli */
	public void setZjistovatEvaluacniRole(boolean zjistovatEvaluacniRole) {
		this.zjistovatEvaluacniRole = zjistovatEvaluacniRole;
	}

	/** Executor pro vykonavani lehkych, i konkurencnich uloh */
	@Autowired(required = false)		// muze nebyt zadny
	public void setBackgroundQueueExecutor(ThreadPoolTaskExecutor backgroundQueueExecutor) {
		this.backgroundQueueExecutor = backgroundQueueExecutor;
	}
	
	@Autowired
	public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO) {
		this.ciselnikyDAO = ciselnikyDAO;
	}

	@Autowired
	public void setUcitelDAO(UcitelDAO ucitelDAO) {
		this.ucitelDAO = ucitelDAO;
	}

	/** 
	 * Prida si info, ze bude probihat predzapis
	 * (evaluacni role se pak nezjistuji)
	 */
	public void pripravSeNaPredzapis() {
		// Only turns on the skip of the evaluation lookup in zaridEvaluacniRolePoPrihlaseni. Other
		// groups are not affected.
		dnesJePredzapis = true;
	}
	

	
	
	
	/**
	 * Inner class, so it reads the cached evaluation flags, the DAO and the day count of the
	 * enclosing manager at the moment it runs. Each side stops at its first positive answer.
	 */
	private class EvaTask implements Callable<EvaTaskResult> {

		private final List<String> osCisla;
		private final List<Long> ucitIdna;
		
		public EvaTask(List<String> osCisla, List<Long> ucitIdna) {
			super();
			this.osCisla = osCisla;
			this.ucitIdna = ucitIdna;
		}

		@Override
		public EvaTaskResult call() {
			EvaTaskResult result = new EvaTaskResult();
			
			try {
				if (Boolean.TRUE.equals(zjistovatEvaluacniRoleStudent)) {
					for (String osCislo : osCisla) {
						// Checked before each query, so cancel(true) from the waiting caller ends
						// the loop. Returning null tells the caller to add nothing.
						if (Thread.currentThread().isInterrupted()) return null;
						
						// One os. cislo that needs evaluation is enough to set the flag for the
						// whole user.
						if (stagUserDAO.isStudentaPresmerovatDoEvaluace(osCislo, pocetDniEvaluaceDotaznik)) {
							result.setStudentEvaDoplnit(true);
							break;
						}
					}
				}
				
				if (Boolean.TRUE.equals(zjistovatEvaluacniRoleUcitel)) {
					for (Long ucitIdno : ucitIdna) {
						if (Thread.currentThread().isInterrupted()) return null;
						
						if (stagUserDAO.isUcitelePresmerovatDoEvaluace(ucitIdno, pocetDniEvaluaceDotaznik)) {
							result.setUcitelEvaDoplnit(true);
							break;
						}
					}
				}
				
			} catch (Exception e) {
				// Thread.interrupted also clears the flag on this pooled thread. Whatever was
				// found before the interrupt is returned.
				if (Thread.interrupted())
					return result;		// preruseni se neloguje
				
				// -- loguji dal jen neocekavane vyjimky
				if (ExceptionUtils.indexOfType(e, DataAccessResourceFailureException.class) >= 0) {
					// A DataAccessResourceFailureException anywhere in the cause chain returns the
					// partial result without logging. Other exceptions are logged and then the
					// partial result is returned as well.
					return result;		// chyba pristupu k DB se neloguje
				}
				logger.error("Chyba pri zjistovani evaluacnich roli", e);
			}
			return result;
		}
		
	}
	
	/**
	 * Both flags start false, so an empty task or a silently failed one reports no evaluation
	 * role.
	 */
	private class EvaTaskResult {
		
		private boolean studentEvaDoplnit;
		
		private boolean ucitelEvaDoplnit;

		public EvaTaskResult() {
			super();
		}

		public boolean isStudentEvaDoplnit() {
			return studentEvaDoplnit;
		}

		public void setStudentEvaDoplnit(boolean studentEvaDoplnit) {
			this.studentEvaDoplnit = studentEvaDoplnit;
		}

		public boolean isUcitelEvaDoplnit() {
			return ucitelEvaDoplnit;
		}

		public void setUcitelEvaDoplnit(boolean ucitelEvaDoplnit) {
			this.ucitelEvaDoplnit = ucitelEvaDoplnit;
		}
		
	}
	
}
