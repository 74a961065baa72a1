/*
 * Resolves the STAG user behind a portal or servlet request, builds it from database rows on first
 * use, caches it in the session, picks its starting active role, and decides whether a portal page
 * accepts that role. Portlet requests go from getStagUser to createNewStagUser, then
 * loadStagUserFromDB (StagUserMapper fills personal data and roles), then chooseActualRole
 * (StagRoleComparator order, page-preferred roles, login-name match) and finally
 * saveStagUserToSession. Page role lists come from portal-pages.properties, which init loads;
 * until it runs, every page lookup finds nothing. Rejected roles get a localized HTML message
 * written to the response. Identity switching adds another user's role marked as switched, and
 * choosing any regular role removes those roles again.
 */
package cz.zcu.stag.logic.managers.users;

import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.users.StagUserDAO;
import cz.zcu.stag.logic.beans.stagportal.StagPortalPageImpl;
import cz.zcu.stag.logic.beans.users.impl.AbstractStagUserRole;
import cz.zcu.stag.logic.beans.users.impl.StagUserEvaluaceRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserStudentRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserUcitelRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StudentObdobiZapisyImpl;
import cz.zcu.stag.logic.beans.users.impl.StudentPredmetPriznakyImpl;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.portlets.messaging.PortletMessage;
import cz.zcu.stag.portlets.messaging.PortletMessageHelper;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.Loggable;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericMimeResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.impl.GenericPortletRequest;
import cz.zcu.wrappers.impl.GenericServletRequest;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class StagUserManager implements StagUserManagerInterface {

	private static final Logger logger = Logger.getLogger(StagUserManager.class);
	private static final boolean isDebugEnabled=logger.isDebugEnabled();

	/**
	 * Shared sentinel returned for a null request, an empty login name and a servlet request with
	 * no session user. Role checks and logging compare against it by identity (==), so an equal
	 * copy would not be treated as "not logged in".
	 */
	private static final StagUserImpl NOT_LOGGED_USER;
	static {
		NOT_LOGGED_USER = new StagUserImpl();
		NOT_LOGGED_USER.setPrijmeni("NEPRIHLASENY");
		NOT_LOGGED_USER.setJmeno("NOT LOGGED IN");
		NOT_LOGGED_USER.setUserInSTAG(false);
	}

	/**
	 * Prefix joined with a portlet name to form the per-portlet key passed to
	 * PortletMessageHelper.getMessage in handlePortletZmenaRoleMessage.
	 */
	public final static String TF_USER_ZMENA_ROLE = "TFx_USER_ZMENA_ROLEc_";
	public final static String REQUEST_ATTRIBUTE_STAG_USER="stagUser";

	/** Identifikátor uživatele v session */
	private static final String APP_SCOPE_SESSION_KEY = "stagUser";

	/** Cesta k souboru s konfigurací parametrů portal-pages.properties v ClassPath */
	private static final String PORTAL_PAGES_PROPERTIES_FILE = "/config/portal-pages.properties";
	
	/** Default portal session timeout v minutách */
	public final static int DEFAULT_PORTAL_SESSION_TIMEOUT=30;
	public final static String PREDZAPIS_NAPOVEDA_DEFAULT="http://napoveda.example/predzapis_priklady.html";
	
	/**
	 * A role whose stag user name starts with this prefix is a fictitious teacher role. The mapper
	 * records it, and loadStagUserFromDB removes it when the user has other real roles and always
	 * clears its name.
	 */
	private static final String FIKTIVNI_VY_ROLE_PREFIX="XXXXXXXXXXXXX-FIKTIVNI-VY-ROLE-";
	

	private StagUserDAO stagUserDAO;
	/**
	 * Keyed by the page key, which is the property name before ".nazev". It is cleared and
	 * refilled on each load.
	 */
	private Map<String, StagPortalPage> stagPortalPages=new HashMap<String, StagPortalPage>(32);
	private int portalSessionTimeout=DEFAULT_PORTAL_SESSION_TIMEOUT;
	private CiselnikyManagerNew ciselnikyManagerNew;
	private static StagUserManager instance;
	private String predzapisNapovedaURL;
	/**
	 * Holds a user per thread, independently of the session, for code that has no request at hand.
	 */
	private ThreadLocal<StagUser> stagUserThreadLocal=new ThreadLocal<StagUser>();

	/**
	 * Publishes this object as the static instance and registers it with StagUserManagerReference,
	 * so the most recently constructed manager is the one other code reaches.
	 */
	public StagUserManager() {
		instance=this;
		StagUserManagerReference.setStagUserManagerInterface(this);
	}
	public static StagUserManager getInstance() {
		return instance;
	}
	/**
	 * Must run before page-key lookups. Until then stagPortalPages is empty, and page-based checks
	 * treat every page as unrestricted.
	 */
	public void init() {
		loadPortalPagesPropertiesFile();
	}
	/**
	 * Získání nového nebo opětovné použití ze session uloženého objektu StagUser
	 * 
	 * @param request Request
	 * @return StagUser
	 */
	public StagUser getStagUser(GenericRequest request) {
		return getStagUser(request,null);
	}
	public StagUser getStagUser(PortletRequest request) {
		return getStagUser(new GenericPortletRequest(request),null);
	}
	public StagUser getStagUser(HttpServletRequest request) {
		return getStagUser(new GenericServletRequest(request),null);
	}
	/**
	 * Vrací mapu portálových stránek načtených ze souboru portal-pages.properties
	 */
	public Map<String, StagPortalPage> getStagPortalPages() {
		return stagPortalPages;
	}
	/**
	 * Získání nového nebo opětovné použití ze session uloženého objektu StagUser
	 * 
	 * @param request Request
	 * @param stagPortalPage StagPortalPage
	 * @return StagUser
	 */
	public StagUser getStagUser(GenericRequest request,StagPortalPage stagPortalPage) {
		// The session user is read from the application-scoped attribute, so it is shared across
		// the portlets of one session.
		if (request==null) return NOT_LOGGED_USER;
		List<String> prefferedInitialRoleIDs=(stagPortalPage==null)?null:stagPortalPage.getRoleIDs();
		StagUser stagUser=(StagUser)request.getSession(true).getAttributeAppScope(APP_SCOPE_SESSION_KEY);
		// Only portlet requests ever build or rebuild a user. Servlet requests just reuse what a
		// portlet stored and otherwise fall back to the sentinel.
		if (request instanceof GenericPortletRequest) {
			if (stagUser==null) stagUser=createNewStagUser(request,prefferedInitialRoleIDs);
			else {
				// kontrola, zda není změněn uživatel, pod kterým je uživatel přihlášen (např. přihlášení/odhlášení uživatele
				// ale sessna zustala stejna)
				String loginName=IdentityUtils.getRemoteUser(request);
				// Rebuilds when the remote user differs from the cached login. For example, a
				// session cached for "novak" whose remote user is now null (after logout) is
				// rebuilt from an empty login, so the sentinel is stored in the session.
				if ((loginName==null && stagUser.getLoginName()!=null) || 
					(loginName!=null && !loginName.equals(stagUser.getLoginName()))) {
					stagUser=createNewStagUser(request,prefferedInitialRoleIDs);
				}
			}
		} else if (stagUser==null) stagUser=NOT_LOGGED_USER;
		// Set on every call, including for the sentinel, so later code in the same request can
		// read the user without going through the manager.
		request.setAttribute(REQUEST_ATTRIBUTE_STAG_USER,stagUser);
		return stagUser;
	}
	public void setActualRole(StagUser stagUser,StagUserRole actualRole,GenericRequest request) {
		// An unchanged role (both null, or equal) still sends the role-change message, so
		// listening portlets refresh even though nothing else changes.
		if ((stagUser.getActualRole()==null && actualRole==null) || 
			(stagUser.getActualRole()!=null && stagUser.getActualRole().equals(actualRole))) {
			if (request!=null) PortletMessageHelper.sendMessage(request.getSession(true),new PortletMessage("MSG_USER_ZMENA_ROLE",actualRole));
			return;
		}
		stagUser.setActualRole(actualRole);
		// Switched roles and the switched user survive only while a switched role (or null) is
		// active. Choosing a regular role discards them.
		if (actualRole!=null && !actualRole.isPrepnutaRole()) {
			// vymazani prepnutych roli
			for (int i=0;i<stagUser.getRoles().size();i++) {
				if (stagUser.getRoles().get(i).isPrepnutaRole()) {
					stagUser.getRoles().remove(i);
					// Steps back after a removal because the next element has shifted into index i
					// and would otherwise be skipped.
					i--;
				}
			}
			stagUser.setPrepnutyStagUser(null);
		}
		if (request!=null) {
			PortletMessageHelper.sendMessage(request.getSession(true),new PortletMessage("MSG_USER_ZMENA_ROLE",actualRole));
		}
	}
	/**
	 * Je role validní pro portálovou stránku - jsou-li definovány role pro stránku v souboru portal-pages.properties /config/portal-pages.properties
	 */
	public boolean isRoleValidOnPortalPage(StagUser stagUser,StagUserRole stagRole,List<String> supportedRoles) {
		// Worked case: the list ["ST","LOGGED-ANY"] with a logged-in user whose role is VY fails
		// the ID test and the ANY test, but passes LOGGED-ANY because the user is not the
		// sentinel.
		if (supportedRoles==null) return false;
		// A page accepts the role if its ID is listed, or if one of these tokens is listed: ANY
		// for everyone, LOGGED-ANY for any logged-in user, or LOGGED-ROLE-ANY for a user who also
		// has a role. A null list always rejects.
		return ((stagRole!=null && supportedRoles.contains(stagRole.getIdRole())) || 
			    supportedRoles.contains("ANY") ||
			    ((supportedRoles.contains("LOGGED-ANY") && stagUser!=null && stagUser!=NOT_LOGGED_USER)) ||
			    supportedRoles.contains("LOGGED-ROLE-ANY") && (stagUser!=null && stagRole!=null));
	}
	/**
	 * Je kterákoliv z uživatelových rolí validní pro portálovou stránku - jsou-li definovány role pro stránku v souboru portal-pages.properties /config/portal-pages.properties
	 */
	public boolean isAnyRoleValidOnPortalPage(StagUser stagUser,List<String> supportedRoles) {
		// Checks each of the user's roles and finally a null role, so pages listing ANY or
		// LOGGED-ANY accept even a user who has no roles. getRoles() is expected to be non-null.
		if (supportedRoles==null) return false;
		if (stagUser!=null) {
			for (StagUserRole role:stagUser.getRoles()) {
				if (isRoleValidOnPortalPage(stagUser,role,supportedRoles)) return true;
			}
		}
		if (isRoleValidOnPortalPage(stagUser,null,supportedRoles)) return true;
		return false;
	}
	/**
	 * Here a missing page means no restriction (true), unlike a missing role list, which rejects.
	 */
	public boolean isRoleValidOnPortalPage(StagUser stagUser,StagUserRole stagRole,StagPortalPage stagPortalPage) {
		return (stagPortalPage==null || isRoleValidOnPortalPage(stagUser,stagRole,stagPortalPage.getRoleIDs()));
	}
	public boolean isAnyRoleValidOnPortalPage(StagUser stagUser,StagPortalPage stagPortalPage) {
		return (stagPortalPage==null || isAnyRoleValidOnPortalPage(stagUser,stagPortalPage.getRoleIDs()));
	}
	/**
	 * An unknown page key yields a null page and therefore passes the check.
	 */
	public boolean checkPortletSupportedRoles(GenericRequest request,GenericResponse response,String pageKey) {
		return checkPortletSupportedRoles(request,response,stagPortalPages.get(pageKey));
	}
	public boolean checkPortletSupportedRoles(GenericRequest request,GenericResponse response,StagPortalPage page) {
		return (page==null || checkPortletSupportedRoles(request,response,page.getRoleIDs()));
	}
	public boolean checkPortletSupportedRoles(GenericRequest request,GenericResponse response,StagPortalPage page,boolean saveResponseHeaders,Writer writer) {
		return (page==null || checkPortletSupportedRoles(request,response,page.getRoleIDs(),saveResponseHeaders,writer));
	}
	/**
	 * Zjistění, zda žádá nebo akce portletu podporuje aktuální roli aktuálního uživatele - jsou-li definovány role pro stránku v souboru portal-pages.properties /config/portal-pages.properties
	 */
	public boolean checkPortletSupportedRoles(GenericRequest request,GenericResponse response,List<String> supportedRoles) {
		// Defaults to setting the content type and encoding and to writing through the response's
		// own writer.
		return checkPortletSupportedRoles(request,response,supportedRoles,true,null);
	}	
	/**
	 * Zjistění, zda žádá nebo akce portletu podporuje aktuální roli aktuálního uživatele.
	 * Pokud aktuální uživatel nemá platnou roli, zapíše se informace o nepodporované roli
	 * do response.
	 * Vrací true/false, pokud stránka a portlet podporuje roli aktuálního uživatele.
	 *  
	 * @param request Request požadavek
	 * @param response Response odpověď
	 * @param supportedRoles Role podporované portletem
	 * @param saveResponseHeaders Nastaví se content type a kódování response
	 * @param writer Writer pro výpis textu pro uživatele
	 * @return boolean
	 */
	public boolean checkPortletSupportedRoles(GenericRequest request,GenericResponse response,List<String> supportedRoles,boolean saveResponseHeaders,Writer writer) {
		// Called without a page, so a user built here gets no page-preferred initial role.
		StagUser stagUser=getStagUser(request);
		boolean roleValid=false;
		if (supportedRoles==null) roleValid=false;
		else roleValid=isRoleValidOnPortalPage(stagUser,(stagUser==null)?null:stagUser.getActualRole(),supportedRoles);
		// Output happens only on rejection and only when a response is given. anyRoleValid selects
		// between the message "your current role is not allowed here" and "none of your roles is
		// allowed here".
		if (!roleValid && response!=null) {
			if (saveResponseHeaders) {
				response.setContentType("text/html");
				response.setCharacterEncoding("UTF-8");
			}
			boolean anyRoleValid=isAnyRoleValidOnPortalPage(stagUser,supportedRoles);
			try {
				// Only MIME responses get text. For Ajax requests the message is wrapped in a
				// complete HTML error page; otherwise only the message div is written into the
				// portlet output.
				if (response instanceof GenericMimeResponse) {
					if (writer==null) writer=response.getWriter();
					boolean ajaxRequest=request.isAjaxRequest();
					if (ajaxRequest) writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html;charset=UTF-8\"><TITLE>"+request.getResourceInfo().getString("common.Chyba")+"</TITLE><link rel=\"StyleSheet\" href=\"/zdroje/css/xgui/XGui.css\" type=\"text/css\" media=\"screen\"></HEAD><body bgcolor=\"white\" style=\"background: white "+
							"url('/zdroje/dokument/500_error_generic.gif') no-repeat top left; font-family: verdana, Arial CE, "+
							"Helvetica CE, Arial, Helvetica, sans-serif;\"><div class=\"generic_error_sign_xx\"></div>"+
							"<br/><br/><br/><br/><br><br><table><tr><td width=\"130\"> &nbsp;</td><td>");
					writer.write(getMsgTextZdeNeplatnaRole(stagUser,supportedRoles,request.getResourceInfo(),anyRoleValid));
					if (ajaxRequest) writer.write("</td></tr></table></BODY></HTML>");
				}
				// Every rejection is logged at error level, and the log names the sentinel
				// explicitly so anonymous access is easy to tell apart.
				String logInfo="";
				if (stagUser==null) logInfo+="STAG USER IS NULL";
				else if (stagUser==NOT_LOGGED_USER) logInfo+="NOT_LOGGED_USER!";
				else logInfo+=stagUser.toString();
				logger.error("SERVLET INVALID ROLE - "+logInfo);
			} catch (IOException e) { }
		}
		return roleValid;
	}
	/**
	 * Převod (překlad) textového ID role na název role ve správné jazykové mutaci
	 * 
	 * @param roleID ID role
	 * @param resourceInfo ResourceInfo
	 */
	public String getNazevRole(String roleID,ResourceInfo resourceInfo) {
		// These three IDs are translated from resource keys under "userinfo.role.eva." instead of
		// the ROLE code list; for example, EPR reads "userinfo.role.eva.epr".
		if ("DE".equals(roleID) || "EPR".equals(roleID) || "VK".equals(roleID)) return resourceInfo.getString("userinfo.role.eva."+roleID.toLowerCase());
		// An ID missing from the code list shows as "?". Without a code-list manager, the raw ID
		// is shown with a "Role: " prefix.
		if (ciselnikyManagerNew!=null) {
			CiselnikItemNew item=ciselnikyManagerNew.getItem("ROLE",roleID);
			return (item==null)?"?":item.getValueLang(resourceInfo.getLocale());
		} else {
			return "Role: "+roleID;
		}
	}
	public String getMsgTextZdeNeplatnaRole(StagUser stagUser,List<String> supportedRoles,ResourceInfo resourceInfo,boolean anyRoleValid) {
		// Nazvy podporovanych roli
		StringBuilder nazvyPodporovanychRoli=new StringBuilder(128);
		// Role names are joined with ", ". On reaching ANY, LOGGED-ANY or LOGGED-ROLE-ANY,
		// everything collected so far is discarded for a single phrase and the loop stops. For
		// example, ["ST","VY","ANY"] yields only the text of userinfo.role.any. The token itself
		// is looked up with getNazevRole before being discarded.
		if (!HelperFunctions.isEmpty(supportedRoles)) {
			for (String roleID:supportedRoles) {
				if (nazvyPodporovanychRoli.length()>0) nazvyPodporovanychRoli.append(", ");
				nazvyPodporovanychRoli.append(getNazevRole(roleID,resourceInfo));
				if ("LOGGED-ANY".equals(roleID)) {
					nazvyPodporovanychRoli=new StringBuilder(32);
					nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.role.logged_any"));
					break;
				} else if ("LOGGED-ROLE-ANY".equals(roleID)) {
					nazvyPodporovanychRoli=new StringBuilder(32);
					nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.role.logged_role_any"));
					break;					
				} else if ("ANY".equals(roleID)) {
					nazvyPodporovanychRoli=new StringBuilder(32);
					nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.role.any"));
					break;
				}
			}
		} else {
			// A null or empty list is described as "no role".
			nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.zadna.role"));
		}
		// With anyRoleValid, the message names the current role (or "no role") alongside the
		// accepted ones; otherwise it lists only the accepted roles.
		if (anyRoleValid)
			return "<div class=\"xg_msgFromServerError\">"+resourceInfo.getFormattedString("userinfo.zde.neplatna.role",new Object[]{
				(stagUser==null || stagUser.getActualRole()==null)?resourceInfo.getString("userinfo.zadna.role"):stagUser.getActualRole().getRole().getValueLang(resourceInfo.getLocale()),
			 	(nazvyPodporovanychRoli)})+"</div>";
		else return "<div class=\"xg_msgFromServerError\">"+resourceInfo.getFormattedString("userinfo.zde.zadna.platna.role",new Object[]{
			 		(nazvyPodporovanychRoli)})+"</div>";
			
	}
	public void prepniIdentitu(GenericRequest request,String newStagUserName) {
		// The target name is upper-cased and loaded as a login. Only the role whose stag user name
		// equals it is taken over, and if there is none nothing changes.
		if (HelperFunctions.isEmpty(newStagUserName)) return;
		newStagUserName=newStagUserName.toUpperCase();
		StagUser stagUser=getStagUser(request);
		StagUserImpl stagUserNew=loadStagUserFromDB(newStagUserName);
		StagUserRole prepnutaRole=null;
		for (StagUserRole role:stagUserNew.getRoles()) {
			if (newStagUserName.equals(role.getStagUserName())) {
				prepnutaRole=role;
				break;
			}
		}
		if (prepnutaRole==null) return;
		((AbstractStagUserRole)prepnutaRole).setPrepnutaRole(true);
		stagUser.getRoles().add(prepnutaRole);
		// Zmena aktualni role
		setActualRole(stagUser,prepnutaRole,request);
		stagUser.setPrepnutyStagUser(stagUserNew);
	}
	/**
	 * Pokud je v session uživatele zpráva o změně role určená pro daný portlet,
	 * vrátí true, jinak vrátí false.
	 * 
	 */
	public boolean handlePortletZmenaRoleMessage(String portletName,PortletContext context,PortletConfig portletConfig,RenderRequest request) {
		try {
			// The message is looked up under the portlet-specific key, and only its presence
			// matters. A PortletException is logged and counts as "no message".
			PortletMessage message=PortletMessageHelper.getMessage(request.getPortletSession(),"MSG_USER_ZMENA_ROLE",TF_USER_ZMENA_ROLE+portletName);
			if (message == null) return false;
		} catch (PortletException e) {
			CommonUtils.logException(e,request,logger,new Loggable[0]);
			return false;
		}
		return true;
	}
	/**
	 * Kontrola, zda je možno portlet zobrazit pro aktuální roli. Pokud není, zapíše informace o nepodporovaných rolích 
	 * a vrátí false, jinak true. Potřebné informace o stránce a rolích se načítají ze souboru portal-pages.properties
	 * 
	 * @param stagPortalPageKey Klíč k mapě definic stagPortalPages
	 * @param supportedStagRoleIDs Role podporované portletem/action, použijí se, pokud stránka nemá role definovány.
	 * Kromě ID rolí lze použít:
	 * 	ANY - libovolný uživatel
	 * 	LOGGED-ANY - přihlášený uživatel
	 * 	LOGGED-ROLE-ANY - uživatel s libovolnou rolí
	 * @param request Request
	 * @param response Response
	 */
	public boolean checkPortletCanViewOrAction(String stagPortalPageKey,List<String> supportedStagRoleIDs,GenericRequest request,GenericResponse response) {
		try {
			StagPortalPage stagPortalPage=stagPortalPages.get(stagPortalPageKey);
			// Called with the page only to seed a newly built user with the page's preferred
			// roles; the returned user is fetched again inside the role check.
			if (stagPortalPage!=null) getStagUser(request,stagPortalPage);
			List<String> supportedStagRoleIDsUse=(stagPortalPage==null)?null:stagPortalPage.getRoleIDs();
			// Roles defined for the page override the caller's list, which is used only when the
			// page or its roles are missing. If both are null the check rejects and writes the
			// error text.
			if (supportedStagRoleIDsUse==null) supportedStagRoleIDsUse=supportedStagRoleIDs;
			return checkPortletSupportedRoles(request,response,supportedStagRoleIDsUse);
		} catch (Exception e) {
			logger.error("Chyba pri zjistovani podporovanych roli portletu",e);
		}
		return false;
	}

	private StagUser createNewStagUser(GenericRequest request,List<String> prefferedInitialRoleIDs) {
		if (request==null) return NOT_LOGGED_USER;
		String loginName=IdentityUtils.getRemoteUser(request);
		// Always goes through chooseActualRole and the session store, so a rebuilt user replaces
		// the cached one for the whole session.
		StagUserImpl stagUser=loadStagUserFromDB(loginName);
		chooseActualRole(stagUser,prefferedInitialRoleIDs,request);
		saveStagUserToSession(request,stagUser);
		return stagUser;
	}
	public StagUserImpl loadStagUserFromDB(String loginName) {
		// The DAO's Orion flag selects the query variant and is also read in chooseActualRole.
		return loadStagUserFromDB(stagUserDAO.isPortalLoginOrion(), loginName);
	}
	public StagUserImpl loadStagUserFromDB(boolean portalLoginOrion, String loginName) {
		// An empty login returns the shared sentinel rather than a new object.
		if (HelperFunctions.isEmpty(loginName)) return NOT_LOGGED_USER;
		StagUserImpl stagUser=new StagUserImpl();
		stagUser.setLoginName(loginName);
		stagUser.setUserInSTAG(true);
		// In role mode each row adds one role, and the first row also fills the personal fields.
		StagUserMapper mapper=new StagUserMapper(stagUser,false);
		try {
			stagUserDAO.selectStagUserRolesForLoginName(portalLoginOrion, loginName,mapper);
		} catch (DataAccessException e) { logger.error("DB chyba pri zjistovani roli uzivatele",e); }
		// firstLine still true means no role rows (or a failed query). The person query is then
		// tried in personal-only mode, and if it also returns nothing, the login is marked as
		// unknown to STAG.
		if (mapper.firstLine) {
			mapper.jenOsobniUdaje=true;
			mapper.firstLine=true;
			try {
				stagUserDAO.selectStagUserOsobaLoginName(portalLoginOrion, loginName,mapper);
			} catch (DataAccessException e) { logger.error("DB chyba pri zjistovani osoby uzivatele",e); }
			if (mapper.firstLine) stagUser.setUserInSTAG(false);
		}
		if (mapper.fiktivniUcitelskaRole!=null && stagUser!=null) { // Fiktivni role vyucujiciho zustava pouze tehdy, pokud zadne dalsi role s vyjimkou studentskych a evaluacnich neexistuji
			boolean maNejakouNeevaluacniNeboNestudentskouRoli=false;
			for (StagUserRole stagUserRole : stagUser.getRoles()) {
				// A role counts as real if it is not an evaluation role, not a student role and
				// not itself fictitious. For example, ST plus the fictitious role keeps it, while
				// ST, VY and the fictitious role removes it.
				if (!stagUserRole.isEvaluacniRole() && !stagUserRole.isStudent() && (stagUserRole.getStagUserName()==null || !stagUserRole.getStagUserName().startsWith(FIKTIVNI_VY_ROLE_PREFIX))) {
					maNejakouNeevaluacniNeboNestudentskouRoli=true;
					break;
				}
			}
			if (maNejakouNeevaluacniNeboNestudentskouRoli) {
				stagUser.getRoles().remove(mapper.fiktivniUcitelskaRole);
			}
			// The prefixed name is cleared whether or not the role was kept, so role-name matching
			// never sees it. If several rows were fictitious, only the last one is tracked.
			mapper.fiktivniUcitelskaRole.setStagUserName(null);
		}

		// One flag query runs per student role. Unlike the role queries, its data-access errors
		// are not caught here.
		List<StagUserStudentRole> studentskeRole=stagUser.getStudentRoles();
		if(studentskeRole.size()>0) {
			for(StagUserStudentRole role:studentskeRole) {
				aktualizujPriznakyPredmetuStudenta(role);
			}
		}

		return stagUser;
	}
	public void aktualizujPriznakyPredmetuStudenta(StagUserStudentRole role) {
		Map priznakyPredmetuMap= new HashMap();
		// Rows are keyed by their "prim_key" column; a duplicate key keeps the later row.
		List<Map> predmety=stagUserDAO.selectStudentPredmetyPriznaky(role.getOsCislo());
		for (Map prPom : predmety) {
			priznakyPredmetuMap.put(prPom.get("prim_key"), new StudentPredmetPriznakyImpl(prPom));
		}
		role.setPredmetyPriznaky(priznakyPredmetuMap);
	}
	private void chooseActualRole(StagUserImpl stagUser,List<String> prefferedInitialRoleIDs,GenericRequest request) {
		// Users unknown to STAG or without roles keep their actual role unset.
		if (stagUser==null || !stagUser.isUserInStag() ||
			stagUser.getRoles().isEmpty()) return;
		// Sorting happens only when a request supplies a locale. Without one, roles stay in
		// database order, which then decides the fallback.
		if (request!=null) Collections.sort(stagUser.getRoles(),new StagRoleComparator(request.getLocale()));
		// Rozdeleni roli podle preferovanych
		List<StagUserRole> preferovaneRole=new ArrayList<StagUserRole>(stagUser.getRoles().size());
		if (prefferedInitialRoleIDs!=null && prefferedInitialRoleIDs.size()>0) {
			// Preferred roles follow the page's ID order, and for each ID only the first matching
			// role in sorted order is taken.
			for (String roleID:prefferedInitialRoleIDs) {
				if (roleID==null) continue;
				for (StagUserRole role:stagUser.getRoles()) {
					if (roleID.equals(role.getIdRole())) {
						preferovaneRole.add(role);
						break;
					}
				}
			}
		}
		// Pokud nejsou preferovane role nebo mezi preferovanymi rolemi zadna platna role, pouzijim vsechny
		if (preferovaneRole.isEmpty()) preferovaneRole.addAll(stagUser.getRoles());
		// Zkusim najit roli, ktera ma stejne jmeno jako prihlasovaci
		StagUserRole actualRole=null;
		if (!stagUserDAO.isPortalLoginOrion()) { // Pri prihlaseni pres Orion se role podle jmena nevybira
			for (StagUserRole stagUserRole:preferovaneRole) {
				// First an exact, case-insensitive match of role name to login; then a role whose
				// name starts with the login. For example, login "novak" matches the role name
				// "NOVAK01" in the second pass.
				if (stagUser.getLoginName().equalsIgnoreCase(stagUserRole.getStagUserName())) {
					actualRole=stagUserRole;
					break;
				}
			}
			// Zkusim najit roli, jejiz jmeno zacina prihlasovacim jmenem
			if (actualRole==null) {
				for (StagUserRole stagUserRole:preferovaneRole) {
					if (stagUserRole.getStagUserName()!=null && stagUserRole.getStagUserName().toLowerCase().
						startsWith(stagUser.getLoginName().toLowerCase())) {
						actualRole=stagUserRole;
						break;
					}
				}
			}
		}
		// Pokud neni nalezena role, vezmu prvni roli
		if (actualRole==null) actualRole=preferovaneRole.get(0);
		// With a null request this only sets the role and sends no message.
		setActualRole(stagUser,actualRole,request);
	}
	/**
	 * Uloží objekt StagUser do session
	 *
	 * @param request Request
	 * @param stagUser StagUser
	 */
	private void saveStagUserToSession(GenericRequest request, StagUser stagUser) {
		// Only portlet sessions store the user, which matches getStagUser building users only for
		// portlet requests.
		if (request==null || stagUser==null || !(request instanceof GenericPortletRequest)) return;
		request.getSession(true).setAttributeAppScope(APP_SCOPE_SESSION_KEY, stagUser);
	}
	/**
	 * Načtení konfiguračních dat ze souboru portal-pages.properties a jejich naplnění do Mapy
	 */
	private void loadPortalPagesPropertiesFile() {
		// Cleared first so a reload replaces old pages. If loading fails, the map stays empty or
		// only partly filled.
		stagPortalPages.clear();
		try {
			Properties properties=PropertiesLoaderUtils.loadProperties(new ClassPathResource(PORTAL_PAGES_PROPERTIES_FILE));
			Enumeration<?> en=properties.propertyNames();
			List<String> klice=new ArrayList<String>(32);
			while (en.hasMoreElements()) {
				String s=(String)en.nextElement();
				if (s==null) continue;
				s=s.trim();
				// Each property ending in ".nazev" defines a page. For example, "krok.nazev" gives
				// the key "krok", since 6 is the length of ".nazev".
				if (s.endsWith(".nazev")) klice.add(s.substring(0,s.length()-6));
			}
			for (String klic:klice) {
				StagPortalPageImpl stagPortalPage=new StagPortalPageImpl(klic);
				stagPortalPage.loadFromProperties(properties);
				stagPortalPages.put(klic,stagPortalPage);
			}
		} catch (Exception e) {
			logger.error("Nelze nacist soubor z ClassPath: "+PORTAL_PAGES_PROPERTIES_FILE,e);
		}
	}
	/**
	 * Writes into the StagUserImpl it was given. loadStagUserFromDB reads back firstLine (whether
	 * any row arrived) and fiktivniUcitelskaRole after each query.
	 */
	private class StagUserMapper implements RowMapper {
		private boolean jenOsobniUdaje=false;
		private boolean firstLine=true;
		private StagUserImpl stagUser;
		private AbstractStagUserRole fiktivniUcitelskaRole;

		private StagUserMapper(StagUserImpl stagUser,boolean jenOsobniUdaje) {
			this.fiktivniUcitelskaRole=null;
			this.stagUser=stagUser;
			this.jenOsobniUdaje=jenOsobniUdaje;
		}
		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
			if (firstLine) {
				firstLine=false;
				stagUser.setJmeno(rs.getString("jmeno"));
				stagUser.setPrijmeni(rs.getString("prijmeni"));
				stagUser.setTitulPred(rs.getString("titul_pred"));
				stagUser.setTitulZa(rs.getString("titul_za"));
				stagUser.setRodCislo(rs.getString("rod_cislo"));
				stagUser.setEmail(rs.getString("email"));
				stagUser.setTelefon(rs.getString("telefon"));
			}
			// In personal-only mode no roles are created and the user object itself is returned.
			if (jenOsobniUdaje) return stagUser;
			String idRole=rs.getString("id_role");
			boolean evaluacniRole="A".equals(rs.getString("eva_role"));
			CommonKeyValueLocalized role=new CommonKeyValueLocalized(idRole,rs.getString("role_nazev_cs"),rs.getString("role_nazev_en"));
			AbstractStagUserRole stagUserRole;
			// The role type follows id_role. "ST" becomes a student role with study details;
			// anything else becomes a teacher role, or its evaluation subclass when eva_role is
			// "A".
			if ("ST".equals(idRole)) {
				StagUserStudentRoleImpl studentRole=new StagUserStudentRoleImpl(role);
				studentRole.setOsCislo(rs.getString("os_cislo"));
				studentRole.setFakulta(new CommonKeyValueLocalized(rs.getString("fakulta"), rs.getString("fakulta_nazev_cs"), rs.getString("fakulta_nazev_en")));
				studentRole.setStudijniProgram(new CommonKeyValueLocalized(rs.getString("program_stpridno"), rs.getString("program_nazev_cs"), rs.getString("program_nazev_en")));
				studentRole.setStudijniProgramForma(new CommonKeyValueLocalized(rs.getString("sp_forma"), rs.getString("sp_forma_nazev_cs"), rs.getString("sp_forma_nazev_en")));
				studentRole.setStudijniProgramTyp(new CommonKeyValueLocalized(rs.getString("sp_typ"), rs.getString("sp_typ_nazev_cs"), rs.getString("sp_typ_nazev_en")));
				studentRole.setOborKomb(new CommonKeyValueLocalized(rs.getString("oborkomb"), rs.getString("oborkomb_nazev_cs"), rs.getString("oborkomb_nazev_en")));
				studentRole.setCelozivotniVzdelavani("A".equals(rs.getString("celozivotni")));
				// getObject is checked first because JDBC getInt returns 0 for SQL NULL, which
				// would turn a missing year into year 0.
				studentRole.setRocnik((rs.getObject("rocnik")==null)?null:rs.getInt("rocnik"));
				studentRole.setStandDelka((rs.getObject("stand_delka")==null)?null:rs.getInt("stand_delka"));
				studentRole.setObdobiPredzapisNormalni(new StudentObdobiZapisyImpl(rs,"predz_normal"));
				studentRole.setObdobiPredzapisVyber(new StudentObdobiZapisyImpl(rs,"predz_vyber"));
				studentRole.setObdobiPredzapisKrouzkovy(new StudentObdobiZapisyImpl(rs,"predz_krouzkovy"));
				studentRole.setObdobiBurzaZmena(new StudentObdobiZapisyImpl(rs,"burza_zmena"));
				studentRole.setObdobiBurzaProhozeni(new StudentObdobiZapisyImpl(rs,"burza_prohozeni"));
				studentRole.setPredzapisNepovolenySemestr(rs.getString("predz_nepovoleny_semestr"));
				studentRole.setCasSZZ(rs.getTimestamp("cas_szz"));
				studentRole.setDatumSZZ(rs.getTimestamp("datum_szz"));
				studentRole.setDatumPromoce(rs.getTimestamp("dat_promoce"));
				studentRole.setVykazovan(rs.getString("vykazovan"));
				stagUserRole=studentRole;
			} else {
				StagUserUcitelRoleImpl ucitelRole;
				if (evaluacniRole) {
					StagUserEvaluaceRoleImpl evaluaceRole=new StagUserEvaluaceRoleImpl(role); 
					evaluaceRole.setZastupujici("A".equals(rs.getString("eva_zastupujici")));
					ucitelRole=evaluaceRole;
				} else ucitelRole=new StagUserUcitelRoleImpl(role);
				ucitelRole.setUcitIdno(rs.getLong("ucitidno"));
				ucitelRole.setFakulta(new CommonKeyValueLocalized(rs.getString("fakulta"), rs.getString("fakulta_nazev_cs"), rs.getString("fakulta_nazev_en")));
				ucitelRole.setKatedra(new CommonKeyValueLocalized(rs.getString("katedra"), rs.getString("katedra_nazev_cs"), rs.getString("katedra_nazev_en")));
				stagUserRole=ucitelRole;
			}
			stagUserRole.setStagUserName(rs.getString("stag_user_name"));
			stagUserRole.setAccountExists("A".equals(rs.getString("account_exists")));
			stagUserRole.setAccountLocked("A".equals(rs.getString("account_locked")));
			// Remembers the fictitious teacher role so it can be pruned after all rows are read.
			if (stagUserRole.getStagUserName()!=null && stagUserRole.getStagUserName().startsWith(FIKTIVNI_VY_ROLE_PREFIX)) fiktivniUcitelskaRole=stagUserRole;
			stagUser.getRoles().add(stagUserRole);
			return stagUserRole;
		}
		public StagUser getStagUser() { return stagUser; }
	}
	/**
	 * Sort order is by rank, then localized role name, then personal number (students) or stag
	 * user name, then role identifier.
	 */
	public static class StagRoleComparator implements Comparator<StagUserRole> {
		private Locale locale;

		public StagRoleComparator(Locale locale) {
			this.locale=locale;
		}

		public int compare(StagUserRole item1, StagUserRole item2) {
			// Ranks are VY 0, other teacher roles 1, evaluation roles 2 and ST 3. For example, ST
			// against an evaluation role gives 3-2=1, so the evaluation role sorts first.
			int sortDleRole1=("VY".equals(item1.getIdRole()))?0:(("ST".equals(item1.getIdRole()))?3:((item1.isEvaluacniRole())?2:1)),
				sortDleRole2=("VY".equals(item2.getIdRole()))?0:(("ST".equals(item2.getIdRole()))?3:((item2.isEvaluacniRole())?2:1)); 
			int sortDleRole=sortDleRole1-sortDleRole2;
			if (sortDleRole!=0) return sortDleRole;
			// Nazvy role
			String s1=item1.getRole().getValueLang(this.locale),
				s2=item2.getRole().getValueLang(this.locale);
			// A null name on the first role counts as equal and defers to the next key. The same
			// holds for the user key below.
			int sortDleNazvuRole=(s1==null)?0:(s1.compareTo(s2));
			if (sortDleNazvuRole!=0) return sortDleNazvuRole;
			// Uzivatel
			String uziv1=(item1.isStudent())?((StagUserStudentRole)item1).getOsCislo():item1.getStagUserName(),
				uziv2=(item2.isStudent())?((StagUserStudentRole)item2).getOsCislo():item2.getStagUserName();
			int sortDleUziv=(uziv1==null)?0:(uziv1.compareTo(uziv2));
			if (sortDleUziv!=0) return sortDleUziv;
			// Identifikator role
			return (item1.getIdentifikatorRole().compareTo(item2.getIdentifikatorRole()));
		}
	}
	/**
	 * Dočasné uložení StagUser do ThreadLocal aktuálního vlákna
	 * 
	 * @param stagUser StagUser
	 */
	public void saveToThreadLocal(StagUser stagUser) { stagUserThreadLocal.set(stagUser); }
	/**
	 * removeFromThreadLocal sets the slot to null instead of removing the entry, so a later get
	 * returns null.
	 */
	public StagUser getFromThreadLocal() { return stagUserThreadLocal.get(); }
	public void removeFromThreadLocal() { stagUserThreadLocal.set(null); }
	/**
	 * Builds a user outside any session: it is not cached, not sorted by locale and sends no
	 * messages.
	 */
	public StagUser getStagUser(String userName) {
		StagUserImpl stagUser=loadStagUserFromDB(userName);
		chooseActualRole(stagUser,null,null);
		return stagUser;
	}
	public void setStagUserDAO(StagUserDAO stagUserDAO) { this.stagUserDAO = stagUserDAO; }
	public void setPortalSessionTimeout(int portalSessionTimeout) { this.portalSessionTimeout = portalSessionTimeout; }
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) { this.ciselnikyManagerNew = ciselnikyManagerNew; }
	public int getPortalSessionTimeout() { return portalSessionTimeout; }
	/**
	 * Converts minutes to milliseconds; the default of 30 gives 1,800,000.
	 */
	public int getPortalSessionTimeoutMS() { return portalSessionTimeout*60*1000; }
	public void setPredzapisNapovedaURL(String predzapisNapovedaURL) { 
		this.predzapisNapovedaURL = predzapisNapovedaURL; 
		// A null or empty value falls back to the built-in default help address.
		if (HelperFunctions.isEmpty(this.predzapisNapovedaURL)) this.predzapisNapovedaURL=PREDZAPIS_NAPOVEDA_DEFAULT;
	}
	public String getPredzapisNapovedaURL() {
		return predzapisNapovedaURL;
	}
	
	
}
