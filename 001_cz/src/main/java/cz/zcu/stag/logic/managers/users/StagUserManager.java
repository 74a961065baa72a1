/*
 * Resolves the logged-in portal user and their current role for each request, and decides whether
 * that role may use a given portal page. getStagUser is the entry point. It reads the user cached
 * in the session, and only portlet requests build a new one from the database. That happens when
 * no user is cached or when the login has changed. Every call then syncs linked users from the
 * portal attributes, applies any pending role-switch command, and puts the user on the request.
 * Role changes go through setActualRole, which drops switched-in roles, sends a role-change
 * message and records the last login. The page checks combine the page's role list, function
 * restriction and account state, and write an HTML error message into MIME responses when the role
 * is rejected.
 */
package cz.zcu.stag.logic.managers.users;

import cz.zcu.portletpages.GenericPagesPortlet;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.dao.users.StagUserDAO;
import cz.zcu.stag.logic.beans.stagportal.StagPortalPageJAXBLoader;
import cz.zcu.stag.logic.beans.users.impl.AbstractStagUserRole;
import cz.zcu.stag.logic.beans.users.impl.StagUserEmailAccountRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserEvaluaceRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserExterniEvaluaceRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserStudentRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StagUserUcitelRoleImpl;
import cz.zcu.stag.logic.beans.users.impl.StudentObdobiZapisyImpl;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.portlets.messaging.PortletMessage;
import cz.zcu.stag.portlets.messaging.PortletMessageHelper;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericMimeResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.impl.GenericPortletRequest;
import cz.zcu.wrappers.impl.GenericServletRequest;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.LocalDate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;

/**
 * Spring creates this manager once. The constructor publishes it both through the static
 * getInstance and through StagUserManagerReference, so code that only knows
 * StagUserManagerInterface can reach the same object.
 */
public class StagUserManager implements StagUserManagerInterface
{
    private static final Logger logger = Logger.getLogger(StagUserManager.class);
    /**
     * The debug level is read once when the class loads. Changing the logger level at runtime
     * therefore does not turn the invalid-role debug output in checkPortletSupportedRoles on or
     * off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * This is a single shared sentinel for "nobody logged in". It is returned for null requests
     * and empty logins and is compared by identity in isRoleValidOnPortalPage and the debug log.
     * Anything set on it is seen by every caller that receives it.
     */
    private static final StagUserImpl NOT_LOGGED_USER = new StagUserImpl();

    /**
     * This is a prefix for the message lookup in handlePortletZmenaRoleMessage. The portlet name
     * is appended to it, so each portlet gets its own key for the role-change message.
     */
    public static final String TF_USER_ZMENA_ROLE = "TFx_USER_ZMENA_ROLEc_";

    /**
     * Atribut requestu, pod kterym je ulozen aktualni objekt StagUser.
     */
    public static final String REQUEST_ATTRIBUTE_STAG_USER = "stagUser";

    /**
     * Klice v app scope session a v portlet session, pod kterymi je ulozen objekt StagUser.
     */
    private static final String APP_SCOPE_SESSION_KEY = "stagUser";
    /**
     * The portlet-scope key and the app-scope key are always passed together to the session's
     * both-scopes getter and setter, so a user stored by a portlet is also visible to servlets.
     */
    private static final String PORTLET_SESSION_KEY = "portletStagUser";

    /**
     * The timeout is in minutes. getPortalSessionTimeoutMS multiplies it by 60000, so the default
     * 30 becomes 1,800,000 ms.
     */
    public static final int DEFAULT_PORTAL_SESSION_TIMEOUT = 30;
    /**
     * setPredzapisNapovedaURL falls back to this value whenever it is given a null or empty URL.
     */
    public static final String PREDZAPIS_NAPOVEDA_DEFAULT = "http://is-stag.example/napoveda/stag-v-portalu/predzapis_priklady.html";

    /**
     * A stag_user_name starting with this prefix marks a fictitious teacher role. The mapper
     * remembers such a row, and loadStagUserFromDB removes it when the user has another real role;
     * otherwise it clears the role's user name.
     */
    public static final String FIKTIVNI_VY_ROLE_PREFIX = "XXXXXXXXXXXXX-FIKTIVNI-VY-ROLE-";

    /**
     * This portal preference key holds the identifier of the last role used. storeUserLastLogin
     * writes it, and chooseActualRole reads it to reselect that role on the next login.
     */
    public static final String PORTAL_PREFERENCES_ACTUAL_STAG_ROLE = "cz.zcu.civ.userpreference.selected.stag.role";

    /**
     * Stranky portalu podle jejich klice.
     */
    private Map<String,StagPortalPage> stagPortalPages = new HashMap<>(32);

    private int portalSessionTimeout = DEFAULT_PORTAL_SESSION_TIMEOUT;

    private StagUserDAO stagUserDAO;
    private CiselnikyManagerNew ciselnikyManagerNew;
    private ParametryStaguManager parametryStaguManager;

    /**
     * Instance StagUserManageru
     */
    private static StagUserManager instance;

    private String predzapisNapovedaURL;

    /**
     * This is a per-thread slot for a role, used only through saveToThreadLocal,
     * getFromThreadLocal and removeFromThreadLocal. The value stays attached to the thread until
     * it is cleared.
     */
    private final ThreadLocal<StagUserRole> stagUserRoleThreadLocal = new ThreadLocal();

    /**
     * When true, a role that is a student who is still studying forces the account-validity check
     * even on pages that do not demand it. Both isRoleValidOnPortalPage and
     * getMsgTextZdeNeplatnaRole apply this rule.
     */
    private boolean studentAccountsMustAlwaysBeOk = true;

    /**
     * When false, loadStagUserFromDB drops every role whose isAccountOk is false, whatever the
     * role type, so those roles never appear in the user's role list.
     */
    private boolean vracetINeplatnaStudentskaKontaVSeznamuRoli = true;

    /**
     * Zda ponechat ukoncena studia i v pripade, ze uzivatel nema zadne aktivni studium.
     */
    private boolean zobrazitStaraStudiaIKdyzNemaZadneAktivni = false;

    /**
     * Zda se pri prihlaseni studenta ma volat doruceni (pokud to povoluje parametr STUDENTI_DORUC_EISVS_KDY).
     */
    private boolean volatPrPoPrihlaseni = false;
    
    /**
     * Pevne definovan konstruktor bez zadnych parametru, tvorba objektu je ridena ze Spring.
     */
    public StagUserManager()
    {
        // The no-argument constructor is what Spring calls, and each construction overwrites the
        // static instance below.
        super();
        // getInstance returns the most recently constructed manager, and null until Spring has
        // created one.
        instance = this;
        // This registers the manager with the shared reference holder, so portlet page code can
        // reach it through the interface alone.
        StagUserManagerReference.setStagUserManagerInterface(this);
    }

    /**
     * Vraci instanci objektu StagUserManager vyrobenou diky Spring.
     * @return
     */
    public static StagUserManager getInstance()
    {
        // This returns the static field set in the constructor.
        return instance;
    }

    /**
     * Inicializace, nacte strukturu portalu.
     */
    public void init()
    {
        //nacti si celou strukturu portalu k dispozici
        loadPortalStructureFile();
    }

    /**
     * Vraci zalogovaneho uzivatele.
     * Objekt StagUser je nastaven jako atribut requestu s nazvem zde definovanym.
     * @param request
     * @return
     */
    @Override
    public StagUser getStagUser(GenericRequest request)
    {
        // Passing no portal page means there are no preferred initial roles if a new user has to
        // be built.
        return getStagUser(request, null);
    }

    @Override
    public StagUser getStagUser(PortletRequest request)
    {
        // A portlet request is wrapped as GenericPortletRequest, which is the only wrapper type
        // for which getStagUser may build or rebuild the user.
        return getStagUser(new GenericPortletRequest(request), null);
    }

    public StagUser getStagUser(HttpServletRequest request)
    {
        // A servlet request is wrapped as GenericServletRequest. It is not a
        // GenericPortletRequest, so it does not build a user and relies on one already stored in
        // the session.
        return getStagUser(new GenericServletRequest(request), null);
    }

    /**
     * This returns the live map held in the field, not a copy, so callers see later reloads only
     * if they fetch it again.
     */
    public Map<String, StagPortalPage> getStagPortalPages() {
        return stagPortalPages;
    }

    /**
     * The shared path behind every getStagUser overload. The page is used only to supply preferred
     * role IDs to createNewStagUser, and the returned user is also stored as the request attribute
     * stagUser.
     */
    public StagUser getStagUser(GenericRequest request, StagPortalPage stagPortalPage)
    {
        if (request == null)
        {
            // A null request gets the sentinel straight away, without any session lookup and
            // without setting a request attribute.
            return NOT_LOGGED_USER;
        }

        //stagPortalPage MUZE BYT NULL, je to jen informace o tom jake role v aktualnim kontextu maji preferenci
        List<String> prefferedInitialRoleIDs = stagPortalPage==null ? null : stagPortalPage.getRoleIDs();

        StagUser stagUser = null;

        // getSession(false) does not create a session. When there is no session, stagUser stays
        // null and the branch below decides what to return.
        GenericSession session = request.getSession(false);
        if (session != null)
        {
           // This looks up the user under the portlet-scope key and the app-scope key, so a user
           // stored by either side is found.
           stagUser = (StagUser)session.getAttributeBothScopes(PORTLET_SESSION_KEY, APP_SCOPE_SESSION_KEY);
        }

        //jen v portletu se uzivatel vytvari, pripadne obnovuje pri zmene prihlaseneho loginu
        if (request instanceof GenericPortletRequest)
        {
            // A portlet request with no cached user loads one from the database and stores it in
            // the session inside createNewStagUser.
            if (stagUser == null)
            {
                stagUser = createNewStagUser(request, prefferedInitialRoleIDs);
            }
            else
            {
                // The cached user is reused only while the portal's remote user matches the login
                // it was built for.
                String loginName = IdentityUtils.getRemoteUser(request);
                // The user is rebuilt when the login appears, disappears or changes. For example,
                // cached "userA" against remote "userB" rebuilds, cached "userA" against remote
                // null rebuilds, and cached null against remote null keeps the user.
                if ((loginName == null && stagUser.getLoginName() != null) || (loginName != null && !loginName.equals(stagUser.getLoginName())))
                {
                    // The rebuilt user replaces the old one in both session scopes through
                    // saveStagUserToSession.
                    stagUser = createNewStagUser(request, prefferedInitialRoleIDs);
                }
            }
        }
        else
        {
            if (stagUser == null)
            {
                // Non-portlet requests never build a user, so without a cached one they get the
                // not-logged sentinel.
                stagUser = NOT_LOGGED_USER;
            }
        }

        // These steps run on every call, even for a cached user. Linked users and the email
        // password flag therefore follow the portal's current attributes, and a pending
        // role-switch command is applied before the user is returned.
        manageLinkedUsers(stagUser, request);
        setActualRoleByPortalCommand(stagUser, request);
        // The attribute is set last, so it holds the user after any role switch made by the
        // previous step.
        request.setAttribute(REQUEST_ATTRIBUTE_STAG_USER, stagUser);
        return stagUser;
    }

    /**
     * This syncs data that the portal supplies in its user-attribute map into the user: the email
     * account's password flag, and the list of linked accounts with their login method and type.
     */
    private void manageLinkedUsers(StagUser stagUser, GenericRequest request) {
        Map<String,Object> attributes = (Map<String,Object>)request.getAttribute("cz.zcu.civ.portal.userattributes");
        List<Map<String,String>> linkedUsers = attributes == null ? null : (List<Map<String,String>>)attributes.get("__linked_users");
        String emAccHasPwd = attributes != null ? (String)attributes.get("emailUserHasPasswordSet") : null;

        // The password flag is refreshed on every request, but only when the portal sends the
        // attribute and the current role is an email-account role.
        if (emAccHasPwd != null && stagUser.getActualRole() instanceof StagUserEmailAccountRoleImpl) {
            StagUserEmailAccountRoleImpl emr = (StagUserEmailAccountRoleImpl)stagUser.getActualRole();
            emr.setPasswordSet(Boolean.parseBoolean(emAccHasPwd));
        }

        // Linked users are summarized as the hash of their comma-joined usernames, so ["a", "b"]
        // hashes "a,b". This value is compared with the hash the user object reports, to avoid
        // rebuilding an unchanged list on every request.
        int linkedUsersHashPortal = (linkedUsers==null ? "" : linkedUsers.stream().map(item -> item.get("__username")).collect(Collectors.joining(","))).hashCode();
        int linkedUsersHashStagUser = stagUser.getLinkedUsersHash();

        // Only a nonzero portal hash that differs from the user's replaces the list. An equal hash
        // keeps the existing AppUser objects.
        if (linkedUsersHashPortal != 0 && linkedUsersHashPortal != linkedUsersHashStagUser) {
            if (linkedUsers == null) {
                stagUser.setLinkedUsers(null);
            } else {
                ArrayList<AppUser> res = new ArrayList<>(linkedUsers.size());
                for (Map<String,String> linkedUser : linkedUsers) {
                    String stagTypeKey = linkedUser.get("__stagtype");
                    // A missing type or the literal "null" gives no type. Any other value must be
                    // an exact AppUserStagType constant name, otherwise valueOf throws
                    // IllegalArgumentException out of getStagUser.
                    AppUserStagType appUserStagType = stagTypeKey==null || "null".equals(stagTypeKey) ?  null : AppUserStagType.valueOf(stagTypeKey);
                    AppUserImpl appUser = new AppUserImpl(linkedUser.get("__loginmethod"),appUserStagType,linkedUser.get("__username"));
                    // Every portal attribute of the linked account is copied into the AppUser,
                    // including the "__"-prefixed keys already used above.
                    appUser.getAttributes().putAll(linkedUser);
                    res.add(appUser);
                }
                stagUser.setLinkedUsers(res);
            }
        }
    }

    /**
     * This changes the user's current role. It also strips the switched identity when returning to
     * a normal role, notifies portlets through a session message and records the last login.
     * Passing null clears the current role.
     */
    public void setActualRole(StagUser stagUser, StagUserRole actualRole, GenericRequest request)
    {
        // This is the no-change case: both roles are null, or the current role equals the
        // requested one.
        if ((stagUser.getActualRole() == null && actualRole == null) ||
            (stagUser.getActualRole() != null && stagUser.getActualRole().equals(actualRole)))
        {
            if (request != null) {
                // Even without a change the message is still sent and the last login stored, so
                // reselecting the same role refreshes portlets and the saved preference.
                PortletMessageHelper.sendMessage(request.getSession(true), new PortletMessage("MSG_USER_ZMENA_ROLE", actualRole));
            }
            storeUserLastLogin(actualRole, request);
            return;
        }

        stagUser.setActualRole(actualRole);
        // Cleanup happens only when moving to a non-switched role. prepniIdentitu sets a switched
        // role through this method and must keep the switched role and user it has just added.
        if (actualRole != null && !actualRole.isPrepnutaRole())
        {
            //pokud se zmenila role z nejake PREPNUTO i nastavena normalni role tak se PREPNUTA role musi v USERU smazat
            for (int i=0; i<stagUser.getRoles().size(); i++)
            {
                // The loop walks by index and steps back after each removal. For roles [A, P1, P2,
                // B] with P1 and P2 switched, removing P1 at i=1 moves P2 into slot 1, and i--
                // makes the loop check it again, leaving [A, B].
                if (stagUser.getRoles().get(i).isPrepnutaRole())
                {
                    stagUser.getRoles().remove(i);
                    i--;
                }
            }

            //pokud se zmenila role z nejake PREPNUTO i nastavena normalni role tak se PREPNUTY USER musi v USERU smazat
            stagUser.setPrepnutyStagUser(null);
        }

        if (request != null)
        {
            // getSession(true) creates a session if needed, so the role-change message is not lost
            // when the request had none yet.
            PortletMessageHelper.sendMessage(request.getSession(true), new PortletMessage("MSG_USER_ZMENA_ROLE", actualRole));
        }

        storeUserLastLogin(actualRole, request);
    }

    /**
     * This records which role was used. It saves the role identifier in portal preferences for
     * chooseActualRole, and it updates the last-login data in the database with the client
     * address.
     */
    public void storeUserLastLogin(StagUserRole stagUserRole, GenericRequest request)
    {
        // A null role has nothing to record.
        if (stagUserRole == null)
        {
            return;
        }

        //kontrola jestli se nezmenil prihlasovaci REMOTE_USER a jestli nejde o prepnutou roli
        if (IdentityUtils.isRemoteUserChanged(request) || stagUserRole.isPrepnutaRole())
        {
            return;
        }

        try
        {
            //ulozi se do portalovych preferenci identifikator naposledy pouzite role
            request.getPortletPreferences().setValue(PORTAL_PREFERENCES_ACTUAL_STAG_ROLE, stagUserRole.getIdentifikatorRole());
            // store() persists the preference. Any failure here, such as a request without portlet
            // preferences, is ignored, so the database update below is still attempted.
            request.getPortletPreferences().store();
        }
        catch (Exception ex)
        {}

        try
        {
            String remoteAddr = null;

            // The client address comes from the servlet request directly. In a portlet it comes
            // from the client_ip request attribute, and other request types leave it null.
            if (request instanceof GenericServletRequest)
            {
                remoteAddr = ((GenericServletRequest)request).getServletRequest().getRemoteAddr();
            }
            else if (request instanceof GenericPortletRequest)
            {
                remoteAddr = (String)request.getAttribute("client_ip");
            }

            if (stagUserRole.isStudent())
            {
                // This call is doubly gated. The configured flag must be on, and the university
                // parameter STUDENTI_DORUC_EISVS_KDY must equal exactly "PRIHLASENI". Without a
                // ParametryStaguManager the call is off.
                boolean opravduVolatPrPoPrihlaseni = volatPrPoPrihlaseni;
                if (opravduVolatPrPoPrihlaseni)
                {
                    //volat jen pokud je parametr STUDENTI_DORUC_EISVS_KDY nastaven na PRIHLASENI
                    opravduVolatPrPoPrihlaseni = parametryStaguManager != null && "PRIHLASENI".equals(parametryStaguManager.selectTextovyParametrUniv("STUDENTI_DORUC_EISVS_KDY"));
                }

                // Student logins are recorded by personal number (os_cislo), which the cast to
                // StagUserStudentRole provides.
                stagUserDAO.updateLastLoginOfStudent(((StagUserStudentRole)stagUserRole).getOsCislo(), remoteAddr, opravduVolatPrPoPrihlaseni);
            }
            else if (!ArrayUtils.contains(StagUserRole.ROLE_BEZ_UZIVATELSKEHO_KONTA,stagUserRole.getIdRole()) && !HelperFunctions.isEmpty(stagUserRole.getStagUserName()))
            {
                stagUserDAO.updateLastLoginOfIdTable(stagUserRole.getStagUserName(), remoteAddr);
            }
        }
        catch (Exception ex)
        {}
    }

    /**
     * This applies a role switch requested from outside. The requested stag user name can come
     * from the portal HTTP session or from the app-scope session key that CleanUrlSettings
     * defines.
     */
    public void setActualRoleByPortalCommand(StagUser stagUser, GenericRequest request)
    {
        try {
            // Nothing is switched for a missing request, a missing user or a user who is not
            // logged in.
            if (request == null || stagUser == null || !stagUser.isLoggedIn()) {
                return;
            }

            String switchToStagUserRole = null;
            HttpSession portalHttpSession = (HttpSession) request.getAttribute("xx_portalSessionReference");
            if (portalHttpSession != null) {
                switchToStagUserRole = (String) portalHttpSession.getAttribute("xx_stagSwitchToUserName");

                if (!HelperFunctions.isEmpty(switchToStagUserRole)) {
                    // The portal attribute is removed once it is read, so the switch is applied
                    // only once.
                    portalHttpSession.removeAttribute("xx_stagSwitchToUserName");
                }
            }

            GenericSession session = request.getSession(false);
            // The app-scope value is read after the portal value and replaces it when both are
            // present. It is also removed so it is consumed once.
            if (session != null && session.getAttributeAppScope(CleanUrlSettings.SET_STAGUSERNAME_SESSION_KEY) != null) {
                switchToStagUserRole = (String) session.getAttributeAppScope(CleanUrlSettings.SET_STAGUSERNAME_SESSION_KEY);
                session.removeAttributeAppScope(CleanUrlSettings.SET_STAGUSERNAME_SESSION_KEY);
            }

            if (!HelperFunctions.isEmpty(switchToStagUserRole)) {
                //nacteno z portaloveho command, otestuj jestli je role VALIDNI pro nastaveni
                StagUserRole role = stagUser.getRoleByStagUserName(switchToStagUserRole);
                if (role != null) {
                    setActualRole(stagUser, role, request);
                }
            }
        }
        catch (Exception ex) {
            //nic neudelej
        }
   }

    /**
     * This decides whether one role passes a page's rules. First the role list is matched,
     * including the pseudo-roles. Then the account-validity requirement is applied, and last the
     * function restriction.
     */
    public boolean isRoleValidOnPortalPage(StagUser stagUser, StagUserRole stagRole, List<String> supportedRoles, String funkceSystemu, boolean stagAccountMustBeOk)
    {
        // A null role list rejects everything, even a page that would otherwise accept ANY or
        // GUEST.
        if (supportedRoles == null)
        {
            return false;
        }

        // && binds tighter than ||, so "ANY" matches even with no role and no user. "GUEST"
        // matches only when there is no role. "LOGGED-ANY" needs a logged-in user.
        // "LOGGED-ROLE-ANY" needs both a user and a role.
        boolean isValid = stagRole != null && supportedRoles.contains(stagRole.getIdRole()) || supportedRoles.contains("ANY")
                || (supportedRoles.contains("GUEST") && stagRole == null)
                || (supportedRoles.contains("LOGGED-ANY") && stagUser != null && stagUser != NOT_LOGGED_USER)
                || (supportedRoles.contains("LOGGED-ROLE-ANY") && stagUser != null && stagRole != null);

        // The stagAccountMustBeOk parameter is overridden here. A page that does not require a
        // valid account still rejects a studying student whose account is not OK, when
        // studentAccountsMustAlwaysBeOk is on.
        if (stagRole != null && stagRole.isStudent() && studentAccountsMustAlwaysBeOk && !stagRole.isStudentStavUzNestudujici())
        {
            //studujici student musi mit vzdy platne konto
            stagAccountMustBeOk = true;
        }

        //neplatne konto neni povoleno, krome evaluacnich roli
        if (isValid && stagAccountMustBeOk && stagRole != null && !stagRole.isAccountOk() && !stagRole.isEvaluacniRole())
        {
            isValid = false;
        }

        // The function restriction is checked last, with the page's function name, and it can
        // reject a role that passed every earlier test.
        if (isValid && stagRole != null && stagRole.isFunkceOmezena(funkceSystemu))
        {
            isValid = false;
        }

        return isValid;
    }

    /**
     * This reports whether the user has any role that the page would accept. It tries every role
     * of the user and then the no-role case, so GUEST and ANY pages count as reachable.
     * checkPortletSupportedRoles uses it to pick the error text.
     */
    public boolean isAnyRoleValidOnPortalPage(StagUser stagUser, List<String> supportedRoles, String funkceSystemu, boolean stagAccountMustBeOk)
    {
        if (supportedRoles == null)
        {
            return false;
        }

        // A null user skips straight to the no-role check.
        if (stagUser != null)
        {
            for(StagUserRole role : stagUser.getRoles())
            {
                if (isRoleValidOnPortalPage(stagUser, role, supportedRoles, funkceSystemu, stagAccountMustBeOk))
                {
                    return true;
                }
            }
        }

        if (isRoleValidOnPortalPage(stagUser, null, supportedRoles, funkceSystemu, stagAccountMustBeOk))
        {
            return true;
        }

        return false;
    }

    /**
     * Validuje aktualni roli u daneho StagUseru pro dany portlet
     * @param stagUser
     * @param stagRole
     * @param stagPortalPage
     * @return
     */
    public boolean isRoleValidOnPortalPage(StagUser stagUser, StagUserRole stagRole, StagPortalPage stagPortalPage)
    {
        // A null page means there are no restrictions, so the role is accepted.
        return stagPortalPage==null || isRoleValidOnPortalPage(stagUser, stagRole, stagPortalPage.getRoleIDs(), stagPortalPage.getFunkceOmezeniNazev(), stagPortalPage.isStagAccountMustBeOk());
    }

    /**
     * Kontroluje u daneho prihlaseneho uzivatele, jestli jeho aktualni role splnuje podminky pro danou stranku.
     * @param request Request, ze ktereho se zjistuje aktualni role uzivatele.
     * @param response Response, do ktereho se zapise pripadna hlaska o neplatne roli.
     * @param pageKey Klic stranky portalu, se kterou se validuje
     * @return Vraci hodnotu, zda je aktualni role pro danou stranku platna
     */
    public boolean checkPortletSupportedRoles(GenericRequest request, GenericResponse response, String pageKey)
    {
        // An unknown page key finds no page, and the overload below then accepts any role.
        return checkPortletSupportedRoles(request, response, stagPortalPages.get(pageKey));
    }

    public boolean checkPortletSupportedRoles(GenericRequest request, GenericResponse response, StagPortalPage page)
    {
        // A null page returns true without looking up the user or writing anything to the
        // response.
        return page==null || checkPortletSupportedRoles(request, response, page.getRoleIDs(), page.getFunkceOmezeniNazev(), page.isStagAccountMustBeOk());
    }

    public boolean checkPortletSupportedRoles(GenericRequest request, GenericResponse response, StagPortalPage page, boolean saveResponseHeaders, Writer writer)
    {
        // This has the same null-page rule, but lets the caller control the headers and supply the
        // writer.
        return page==null || checkPortletSupportedRoles(request, response, page.getRoleIDs(), page.getFunkceOmezeniNazev(), page.isStagAccountMustBeOk(), saveResponseHeaders, writer);
    }

    public boolean checkPortletSupportedRoles(GenericRequest request, GenericResponse response, List<String> supportedRoles, String funkceSystemu, boolean stagAccountMustBeOk)
    {
        // By default the headers are set and a writer is taken from the response.
        return checkPortletSupportedRoles(request, response, supportedRoles, funkceSystemu, stagAccountMustBeOk, true, null);
    }

    /**
     * This checks the user's current role against the page rules. On failure it writes an
     * explanatory HTML message into MIME responses. The boolean result does not depend on whether
     * a message was written.
     */
    public boolean checkPortletSupportedRoles(GenericRequest request, GenericResponse response, List<String> supportedRoles, String funkceSystemu, boolean stagAccountMustBeOk, boolean saveResponseHeaders, Writer writer)
    {
        // This goes through the full getStagUser path with no page, so it may create the user and
        // apply a pending role switch before the check.
        StagUser stagUser = getStagUser(request);
        boolean roleValid = false;

        if (supportedRoles == null)
        {
            roleValid = false;
        }
        else
        {
            // Only the current role is checked here. The other roles matter only for choosing the
            // message text.
            roleValid = isRoleValidOnPortalPage(stagUser, stagUser==null ? null : stagUser.getActualRole(), supportedRoles, funkceSystemu, stagAccountMustBeOk);
        }

        if (!roleValid && response != null)
        {
            // Callers that have already committed the response headers pass false to leave them
            // untouched.
            if (saveResponseHeaders)
            {
                response.setContentType("text/html");
                response.setCharacterEncoding("UTF-8");
            }

            // This decides between the message "your current role is not allowed here", when
            // another role of the user would pass, and "you have no valid role here".
            boolean anyRoleValid = isAnyRoleValidOnPortalPage(stagUser, supportedRoles, funkceSystemu, stagAccountMustBeOk);
            try
            {
                //hlaska se vypisuje jen do MIME response
                if (response instanceof GenericMimeResponse)
                {
                    // The writer is flushed only when it was obtained here. A writer supplied by
                    // the caller is left for the caller to manage.
                    boolean flushWriter = (writer == null);
                    if (writer == null)
                    {
                        writer = PagesUtils.getWriterForResponse(response);
                    }

                    //na AJAX requestu se vraci cela stranka s hlaskou
                    boolean ajaxRequest = request.isAjaxRequest();

                    // For AJAX requests the message is wrapped in a complete HTML error page
                    // instead of a fragment.
                    if (ajaxRequest)
                    {
                        writer.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML><HEAD><META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html;charset=UTF-8\"><TITLE>" + request.getResourceInfo().getString("common.Chyba") + "</TITLE><link rel=\"StyleSheet\" href=\"/zdroje/css/xgui/XGui.css\" type=\"text/css\" media=\"screen\"></HEAD><body bgcolor=\"white\" style=\"background: white url('/zdroje/dokument/500_error.png') repeat-x top left; font-family: verdana, Arial CE, Helvetica CE, Arial, Helvetica, sans-serif;\"><div class=\"generic_error_sign_xx\"></div><br/><br/><br/><br/><br><br><table><tr><td width=\"130\"> &nbsp;</td><td>");
                    }

                    writer.write(getMsgTextZdeNeplatnaRole(stagUser, supportedRoles, funkceSystemu, stagAccountMustBeOk, request.getResourceInfo(), anyRoleValid));

                    if (ajaxRequest)
                    {
                        writer.write("</td></tr></table></BODY></HTML>");
                    }
                    if (flushWriter)
                    {
                        writer.flush();
                    }
                }

                // The debug log runs on every rejection, whether or not a message was written.
                if (isDebugEnabled)
                {
                    String logInfo = "";
                    if (stagUser == null)
                    {
                        logInfo += "STAG USER IS NULL";
                    }
                    else if (stagUser == NOT_LOGGED_USER)
                    {
                        logInfo += "NOT_LOGGED_USER!";
                    }
                    else
                    {
                        logInfo += stagUser.toString();
                    }

                    logger.debug("SERVLET INVALID ROLE - " + logInfo);
                }
            }
            catch (IOException ioex)
            {
                //nic
            }
        }

        // With a null response nothing is written and only the result is returned.
        return roleValid;
    }

    /**
     * Vraci nazev role; pro role mimo ciselnik STAGu se bere z resources.
     * @param roleID
     * @param resourceInfo
     * @return
     */
    public String getNazevRole(String roleID, ResourceInfo resourceInfo)
    {
        // These role IDs are resolved through resources instead of the ROLE codebook, by
        // lowercasing them into the key. For example, "EZDE" reads "userinfo.role.ezde".
        if ("DE".equals(roleID) || "VK".equals(roleID) || "EPR".equals(roleID) || "EZDE".equals(roleID) || "EZVK".equals(roleID)
                || "FGP".equals(roleID) || "FGO".equals(roleID) || "GUEST".equals(roleID) || "XX".equals(roleID))
        {
            return resourceInfo.getString("userinfo.role." + roleID.toLowerCase());
        }
        else
        if (ciselnikyManagerNew != null)
        {
            // An ID missing from the codebook shows as "?". Without a codebook manager the text is
            // "Role: " followed by the ID.
            CiselnikItemNew item = ciselnikyManagerNew.getItem("ROLE", roleID);
            return item == null ? "?" : item.getValueLang(resourceInfo.getLocale());
        }
        else
        {
            return "Role: " + roleID;
        }
    }

    /**
     * This builds the HTML message explaining why the current role is rejected. Later checks
     * replace earlier text: the function restriction text is overwritten by the bad-account text,
     * and the generic role texts apply only when neither was set.
     */
    public String getMsgTextZdeNeplatnaRole(StagUser stagUser, List<String> supportedRoles, String funkceSystemu, boolean stagAccountMustBeOk, ResourceInfo resourceInfo, boolean anyRoleValid)
    {
        StringBuilder nazvyPodporovanychRoli = new StringBuilder(128);

        if (HelperFunctions.isEmpty(supportedRoles))
        {
            nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.zadna.role"));
        }
        else
        {
            // Supported role names are joined with ", ". For example, ["VY", "ST"] gives two
            // codebook names separated by a comma.
            for(String roleID : supportedRoles)
            {
                if (nazvyPodporovanychRoli.length() > 0)
                {
                    nazvyPodporovanychRoli.append(", ");
                }
                nazvyPodporovanychRoli.append(getNazevRole(roleID, resourceInfo));

                // A pseudo-role discards everything collected so far and ends the loop. For
                // example, ["VY", "ANY"] appends the VY name and the looked-up name for "ANY",
                // then replaces both with the single userinfo.role.any text.
                if ("LOGGED-ANY".equals(roleID))
                {
                    nazvyPodporovanychRoli = new StringBuilder(32);
                    nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.role.logged_any"));
                    break;
                }

                if ("LOGGED-ROLE-ANY".equals(roleID))
                {
                    nazvyPodporovanychRoli = new StringBuilder(32);
                    nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.role.logged_role_any"));
                    break;
                }

                if ("ANY".equals(roleID))
                {
                    nazvyPodporovanychRoli = new StringBuilder(32);
                    nazvyPodporovanychRoli.append(resourceInfo.getString("userinfo.role.any"));
                    break;
                }
            }
        }

        String result = "";
        // The function-restriction warning applies only when the user has a current role.
        if (stagUser != null && stagUser.getActualRole() != null && stagUser.isActualFunkceOmezena(funkceSystemu))
        {
            result = "<div class=\"xg_msgFromServerError\">" + resourceInfo.getString("userinfo.varovani.omezene.funkce") + "</div>";
        }

        // This repeats the forced-account rule of isRoleValidOnPortalPage, so the message matches
        // the reason the check failed.
        if (studentAccountsMustAlwaysBeOk && stagUser != null && stagUser.getActualRole() != null && stagUser.getActualRole().isStudent() && !stagUser.getActualRole().isStudentStavUzNestudujici())
        {
            //studujici student musi mit vzdy platne konto
            stagAccountMustBeOk = true;
        }

        // Evaluation roles are exempt from the account warning, as they are in the validity check.
        if (stagUser != null && stagAccountMustBeOk && stagUser.getActualRole() != null && !stagUser.getActualRole().isAccountOk() && !stagUser.getActualRole().isEvaluacniRole())
        {
            result = "<div class=\"xg_msgFromServerError\">" + resourceInfo.getString("userinfo.varovani.spatne.konto") + "</div>";
        }

        if (result.length() == 0)
        {
            if (anyRoleValid)
            {
                // The first argument is the current role's localized name, or the "no role" text.
                // The second is the list built above.
                result = "<div class=\"xg_msgFromServerError\">"
                         + resourceInfo.getFormattedString("userinfo.zde.neplatna.role", stagUser != null && stagUser.getActualRole() != null ? stagUser.getActualRole().getRole().getValueLang(resourceInfo.getLocale()) : resourceInfo.getString("userinfo.zadna.role"), nazvyPodporovanychRoli)
                       + "</div>";
            }
            else
            {
                result = "<div class=\"xg_msgFromServerError\">" + resourceInfo.getFormattedString("userinfo.zde.zadna.platna.role", nazvyPodporovanychRoli) + "</div>";
            }
        }

        return result;
    }

    /**
     * Metoda ktera se pokusi prepnout identitu uzivateli. Metoda nacte
     * vsechny mozne role daneho STAG_USER_NAME a priradi uzivateli tu odpovidajici
     * @param request Reference na request, z nej se vytahne aktualni user
     * @param newStagUserName Nove zadane stag_user_name, na ktere se chce uzivatel prepnout
     */
    public void prepniIdentitu(GenericRequest request, String newStagUserName)
    {
        // An empty name does nothing, and the current state is kept.
        if (HelperFunctions.isEmpty(newStagUserName))
        {
            return;
        }

        //uzivatelska jmena ve STAGu jsou psana UPPERCASE
        newStagUserName = newStagUserName.toUpperCase();

        StagUser stagUser = getStagUser(request);

        //posledni aktualni role PUVODNIHO usera
        StagUserRole puvodniRole = stagUser.getActualRole();
        // If the user is already switched, the origin is taken from that switched role. Repeated
        // switches therefore keep pointing back to the real user's role.
        if (puvodniRole != null && puvodniRole.isPrepnutaRole())
        {
            puvodniRole = puvodniRole.getPrepnutaRoleZKoho();
        }

        //drive prepnute role se z USERA smazou
        for (int i=0; i<stagUser.getRoles().size(); i++)
        {
            // This removes earlier switched roles using the same index-and-step-back loop as
            // setActualRole.
            if (stagUser.getRoles().get(i).isPrepnutaRole())
            {
                stagUser.getRoles().remove(i);
                i--;
            }
        }

        //drive prepnuty USER se z USERA smaze
        stagUser.setPrepnutyStagUser(null);

        //stahni nove data z DB pro predane stag_user_name
        StagUserImpl stagUserNew = loadStagUserFromDB(AppUserStagType.STAG, newStagUserName, Boolean.TRUE);

        //zkus najit v novem STAG_USER tu roli, na kterou se prepina
        StagUserRole prepnutaRole = null;
        // For "email_account_" names, the loaded identity must yield exactly one role, which is
        // taken as it is. Zero or several roles leave nothing to switch to.
        if (StringUtils.startsWithIgnoreCase(newStagUserName,"email_account_")) {
            if (stagUserNew.getRoles().size()==1) {
                prepnutaRole = stagUserNew.getRoles().get(0);
            }
        } else {
            for (StagUserRole role : stagUserNew.getRoles())
            {
                // For other names, the role must carry exactly the uppercased stag user name.
                if (newStagUserName.equals(role.getStagUserName()))
                {
                    prepnutaRole = role;
                    break;
                }
            }
        }

        // When no role matches, the method returns after the earlier cleanup and sets no new
        // switched user.
        if (prepnutaRole == null)
        {
            //role nenalezena, nic se neprepina
            return;
        }

        ((AbstractStagUserRole)prepnutaRole).setPrepnutaRole(true);
        ((AbstractStagUserRole)prepnutaRole).setPrepnutaRoleZKoho(puvodniRole);
        // The switched role is added to the current user's role list, so lookups by name or
        // identifier on the user can find it.
        stagUser.getRoles().add(prepnutaRole);

        //meni aktualni roli a posila zpravu ZmenaRole
        setActualRole(stagUser, prepnutaRole, request);

        // The loaded identity is stored as the switched user. setActualRole above leaves it in
        // place because the new role is a switched role.
        stagUser.setPrepnutyStagUser(stagUserNew);
    }

    /**
     * Zjistuje, zda pro dany portlet prisla zprava o zmene role.
     * @param portletName
     * @param context
     * @param portletConfig
     * @param request
     * @return true - pokud zprava o zmene role existuje, jinak false.
     */
    public boolean handlePortletZmenaRoleMessage(String portletName, PortletContext context, PortletConfig portletConfig, RenderRequest request)
    {
        // This only reports whether a role-change message exists under the key built from
        // TF_USER_ZMENA_ROLE and the portlet name. A PortletException counts as no message.
        try
        {
            PortletMessage message = PortletMessageHelper.<PortletMessage>getMessage(request.getPortletSession(), "MSG_USER_ZMENA_ROLE", StagUserManager.TF_USER_ZMENA_ROLE + portletName);
            if (message == null)
            {
                return false;
            }
            return true;
        }
        catch(PortletException pex)
        {
            return false;
        }
    }

    /**
     * This resolves the page and its rules, then delegates to checkPortletSupportedRoles.
     * Arguments passed explicitly override the page's settings, and a page key set in the portlet
     * preferences overrides the key argument.
     */
    public boolean checkPortletCanViewOrAction(String stagPortalPageKey, List<String> supportedStagRoleIDs, Boolean stagAccountMustBeOk, GenericRequest request, GenericResponse response)
    {
        StagPortalPage stagPortalPage = null;

        //stranka nastavena v preferencich portletu ma prednost
        PortletPreferences preferences = request.getPortletPreferences();
        // Without portlet preferences, only the key argument is used.
        String portletStagPortalPageKey = preferences == null ? null : preferences.getValue("stagPortalPageKey", null);
        if (portletStagPortalPageKey != null)
        {
            stagPortalPage = stagPortalPages.get(portletStagPortalPageKey);
        }

        // An unknown preference key falls back to the key passed in.
        if (stagPortalPage == null)
        {
            stagPortalPage = stagPortalPages.get(stagPortalPageKey);
        }

        //nutne pro dohledani stag_useru a pak AKTUALNI role
        getStagUser(request, stagPortalPage);

        {
            List<String> supportedStagRoleIDsUse = supportedStagRoleIDs;
            if (supportedStagRoleIDsUse == null)
            {
                // An explicit role list wins over the page's. With neither, every role is allowed
                // through SUPPORTED_ROLES_ALL.
                supportedStagRoleIDsUse = stagPortalPage == null ? GenericPagesPortlet.SUPPORTED_ROLES_ALL : stagPortalPage.getRoleIDs();
            }

            String funkceSystemuInUse = stagPortalPage == null ? null : stagPortalPage.getFunkceOmezeniNazev();

            Boolean stagAccountMustBeOkInUse = stagAccountMustBeOk;
            if (stagAccountMustBeOkInUse == null)
            {
                if (stagPortalPage != null)
                {
                    stagAccountMustBeOkInUse = stagPortalPage.isStagAccountMustBeOk();
                }
                else
                {
                    // With no page and no explicit flag, a valid account is not required. The
                    // student rule in isRoleValidOnPortalPage can still force it.
                    stagAccountMustBeOkInUse = Boolean.FALSE;
                }
            }

            return checkPortletSupportedRoles(request, response, supportedStagRoleIDsUse, funkceSystemuInUse, stagAccountMustBeOkInUse);
        }
    }

    /**
     * Vytvari novy StagUser (externi evaluacni uzivatel, jinak nacteny z DB s vybranou aktualni roli)
     * a uklada jej do session.
     * @param request
     * @param prefferedInitialRoleIDs
     * @return
     */
    private StagUser createNewStagUser(GenericRequest request, List<String> prefferedInitialRoleIDs)
    {
        // A null request gets the sentinel and nothing is stored.
        if (request == null)
        {
            return NOT_LOGGED_USER;
        }

        //nejdriv se zkusi, zda nejde o externiho evaluacniho uzivatele
        StagUserImpl stagUser = createStagUserExterniAbsolvent(request);

        // Only a user who is not the external evaluation user is loaded from the database and
        // given a current role.
        if (stagUser == null) {
            // The login is the portal's remote user. An empty login makes loadStagUserFromDB
            // return the not-logged sentinel.
            String loginName = IdentityUtils.getRemoteUser(request);
            stagUser = loadStagUserFromDB(request, loginName, null);
            chooseActualRole(stagUser, prefferedInitialRoleIDs, request);
        }

        // The new user is stored in both session scopes, so later requests reuse it until the
        // login changes.
        saveStagUserToSession(request, stagUser);
        return stagUser;
    }

    /**
     * This builds a user that does not come from the database, for the portal's external
     * evaluation account. It returns null for normal users or on any error, so the caller falls
     * back to the database path.
     */
    private StagUserImpl createStagUserExterniAbsolvent(GenericRequest request) {
        try {
            Map<String, Object> userAttributes = (Map<String, Object>) request.getAttribute("cz.zcu.civ.portal.userattributes");
            // The attribute must be exactly the string "true". A missing or differently typed
            // value means this is not an external evaluation user.
            if (userAttributes==null || !"true".equals(userAttributes.get("externalUserForEva"))) {
                return null;
            }

            String userName = (String) userAttributes.get("user");

            StagUserImpl stagUser = new StagUserImpl();
            stagUser.setUserInSTAG(false); //nenacita se nic ze STAGu
            stagUser.setLoginName(userName);
            stagUser.setAppUserStagType(null);

            StagUserExterniEvaluaceRoleImpl role = new StagUserExterniEvaluaceRoleImpl(stagUser, userAttributes);
            stagUser.getRoles().add(role);
            // The role is set directly rather than through setActualRole, so no role-change
            // message is sent and no last login is recorded.
            stagUser.setActualRole(role);

            return stagUser;
        } catch(Exception ex) {
            logger.error("Chyba pri zjistovani zda se nejedna o specialniho externiho evaluacniho uzivatele", ex);
            return null;
        }
    }

    /**
     * This is a public pass-through to the private-named loader. It does not choose a current role
     * or store the user in a session.
     */
    public StagUser forceLoadStagUserFromDB(AppUserStagType appUserStagType, String loginName, Boolean nacistVsechnaStudia) {
        return loadStagUserFromDB(appUserStagType, loginName, nacistVsechnaStudia);
    }

    /**
     * This resolves the login type from the request and then loads the user, without choosing a
     * role or touching the session.
     */
    public StagUser forceLoadStagUserFromDB(GenericRequest portletRequest, String loginName, Boolean nacistVsechnaStudia) {
        return loadStagUserFromDB(portletRequest, loginName, nacistVsechnaStudia);
    }

    /**
     * A null study flag means the default filtering of finished studies applies.
     */
    public StagUserImpl loadStagUserFromDB(AppUserStagType appUserStagType, String loginName) {
        return loadStagUserFromDB(appUserStagType,loginName, null);
    }

    /**
     * Metoda ktera podle remote user, nebo jineho zadaneho uz. jmena nacte vsechny role daneho uzivatele.
     * Aktualni role se zde nenastavuje, to se udela v chooseActualRole().
     * @param loginName Login name daneho uzivatele, ktery je zadan z portalu.
     */
    public StagUserImpl loadStagUserFromDB(GenericRequest portletRequest, String loginName, Boolean nacistVsechnaStudia)
    {
        // The portal may state the login type explicitly, and the value must be an AppUserStagType
        // constant name. When it is absent, the DAO decides between ORION and STAG.
        String stagUserType = (String)portletRequest.getAttribute("cz.zcu.civ.portal.stagusertype");

        AppUserStagType appUserStagType = null;
        if (stagUserType == null) {
            appUserStagType = stagUserDAO.isPortalLoginOrion() ? AppUserStagType.ORION : AppUserStagType.STAG;
        } else {
            appUserStagType = AppUserStagType.valueOf(stagUserType);
        }

        return loadStagUserFromDB(appUserStagType, loginName, nacistVsechnaStudia);
    }

    /**
     * This builds a user with all roles from the database. When no role rows exist, it falls back
     * to personal data only. It then filters finished studies, invalid accounts and the fictitious
     * teacher role.
     */
    public StagUserImpl loadStagUserFromDB(AppUserStagType appUserStagType, String loginName, Boolean nacistVsechnaStudia)
    {
        // An empty login or a null type gets the shared not-logged sentinel instead of a new
        // object.
        if (HelperFunctions.isEmpty(loginName) || appUserStagType == null)
        {
            return NOT_LOGGED_USER;
        }

        //stahni zde celou strukturu uzivatele
        StagUserImpl stagUser = new StagUserImpl();
        stagUser.setLoginName(loginName);
        stagUser.setAppUserStagType(appUserStagType);
        stagUser.setUserInSTAG(true);

        // The mapper adds each role row into stagUser as it goes. It fills in the personal data
        // from the first row only.
        StagUserMapper mapper = new StagUserMapper(stagUser, false);
        stagUserDAO.selectStagUserRolesForLoginName(appUserStagType, loginName, nacistVsechnaStudia, mapper);

        // firstLine still being true means the role query mapped no rows at all.
        if (mapper.firstLine)
        {
            //NENASLA SE ZADNA ROLE, ZKUS NACIST ALESPON OSOBNI UDAJE Z OSOB
            mapper.jenOsobniUdaje = true;
            mapper.firstLine = true;

            //v mapperu je identita uzivatele zapsana
            stagUserDAO.selectStagUserOsobaLoginName(appUserStagType, loginName, mapper);
            // Still no row means the person is unknown to the system, so the user is flagged as
            // not in STAG and chooseActualRole will not pick a role.
            if (mapper.firstLine)
            {
                stagUser.setUserInSTAG(false);
            }
        }

        // Finished studies are dropped only when the user has no active study. For example, with
        // two finished ST roles and a VY role, both ST roles are removed. With one active and one
        // finished ST role, both are kept. Passing TRUE or enabling the setting keeps them all.
        if (!Boolean.TRUE.equals(nacistVsechnaStudia) && !zobrazitStaraStudiaIKdyzNemaZadneAktivni)
        {
            //ani jedno jeho studium neni aktivni - nestudujici !
            List<StagUserStudentRole> studentRoles = stagUser.getStudentRoles();
            Optional<StagUserStudentRole> nejakyStudujici = studentRoles.stream().filter(stagUserStudentRole -> !stagUserStudentRole.isStudentStavUzNestudujici()).findAny();

            if (nejakyStudujici.isEmpty()) {
                //nema zadne aktivni studium, ukoncena studia se odstrani
                stagUser.getRoles().removeIf(StagUserRole::isStudentStavUzNestudujici);
            }
        }

        if (!vracetINeplatnaStudentskaKontaVSeznamuRoli) {
            //NEVRACEJ NEPLATNA KONTA, NEZOBRAZUJ JE V SEZNAMU ROLI
            stagUser.getRoles().removeIf(stagUserRole -> !stagUserRole.isAccountOk());
        }

        //fiktivni ucitelska role se odstrani, pokud ma uzivatel jinou neevaluacni a nestudentskou roli
        if (mapper.fiktivniUcitelskaRole != null)
        {
            boolean maNejakouNeevaluacniNeboNestudentskouRoli = false;
            for(StagUserRole stagUserRole : stagUser.getRoles())
            {
                // A role counts as real when it is not an evaluation role, not a student role, and
                // not itself marked with the fictitious prefix.
                if (!stagUserRole.isEvaluacniRole() && !stagUserRole.isStudent() && (stagUserRole.getStagUserName() == null || !stagUserRole.getStagUserName().startsWith(FIKTIVNI_VY_ROLE_PREFIX)))
                {
                    maNejakouNeevaluacniNeboNestudentskouRoli = true;
                    break;
                }
            }

            if (maNejakouNeevaluacniNeboNestudentskouRoli)
            {
                stagUser.getRoles().remove(mapper.fiktivniUcitelskaRole);
            }
            // The name is cleared even when the role stays. Later checks on the prefix, such as
            // the login-name matching in chooseActualRole, then no longer see it.
            mapper.fiktivniUcitelskaRole.setStagUserName(null);
        }
        
        return stagUser;
    }

    /**
     * Vybira a nastavuje prihlasenemu uzivateli vychozi aktualni roli.
     * @param stagUser Prihlaseny uzivatel
     * @param prefferedInitialRoleIDs Preferovane role.
     * Pokud je prvni polozka 'rozcestnik_dont_select' tak nebude vybirana zadna role.
     */
    private void chooseActualRole(StagUserImpl stagUser, List<String> prefferedInitialRoleIDs, GenericRequest request)
    {
        // Users unknown to the system keep no current role.
        if (stagUser == null || !stagUser.isUserInStag())
        {
            return;
        }

        if (stagUser.getRoles().isEmpty())
        {
            return;
        }

        // The sentinel is checked only in the first position. Elsewhere in the list, or with any
        // other value first, normal selection happens.
        if (prefferedInitialRoleIDs != null && prefferedInitialRoleIDs.size() > 0 && "rozcestnik_dont_select".equals(prefferedInitialRoleIDs.get(0)))
        {
            return;
        }

        if (request != null)
        {
            // Roles are sorted only when there is a request, because the comparator needs the
            // request's locale. getStagUser(String) passes null and keeps the database order.
            Collections.sort(stagUser.getRoles(), new StagRoleComparator(request.getLocale()));
        }

        //preferovane role v poradi dle prefferedInitialRoleIDs, jinak vsechny role
        List<StagUserRole> preferovaneRole = new ArrayList<>(stagUser.getRoles().size());
        if (prefferedInitialRoleIDs != null && prefferedInitialRoleIDs.size() > 0)
        {
            // For each preferred ID in order, the first role with that ID in sorted order is
            // taken. For example, preferred ["ST", "VY"] with sorted roles [VY a, ST b, ST c]
            // gives [ST b, VY a].
            for(String roleID : prefferedInitialRoleIDs)
            {
                if (roleID == null)
                {
                    continue;
                }

                for(StagUserRole role : stagUser.getRoles())
                {
                    if (roleID.equals(role.getIdRole()))
                    {
                        preferovaneRole.add(role);
                        break;
                    }
                }
            }
        }

        // When no preferred ID matches, every role becomes a candidate.
        if (preferovaneRole.isEmpty())
        {
            preferovaneRole.addAll(stagUser.getRoles());
        }

        //pro STAG uzivatele se preferuje role, jejiz stag_user_name odpovida loginu
        StagUserRole actualRole = null;

        if (stagUser.getAppUserStagType()==AppUserStagType.STAG)
        {
            for(StagUserRole stagUserRole : preferovaneRole)
            {
                // For STAG logins, a role whose stag user name equals the login, ignoring case, is
                // preferred.
                if (stagUser.getLoginName().equalsIgnoreCase(stagUserRole.getStagUserName()))
                {
                    actualRole = stagUserRole;
                    break;
                }
            }

            if (actualRole == null) {
                for(StagUserRole stagUserRole : preferovaneRole)
                {
                    // Otherwise the first candidate whose user name starts with the login,
                    // ignoring case, is taken. For example, login "abc" matches "ABC01".
                    if (stagUserRole.getStagUserName() != null && stagUserRole.getStagUserName().toLowerCase().startsWith(stagUser.getLoginName().toLowerCase()))
                    {
                        actualRole = stagUserRole;
                        break;
                    }
                }
            }
        }

        try
        {
            //pokud uzivatel minule pouzival nekterou z preferovanych roli, vybere se ta
            String posledneIdentifikatorRole =  request.getPortletPreferences().getValue(PORTAL_PREFERENCES_ACTUAL_STAG_ROLE, null);
            StagUserRole roleCoMelPosledne = stagUser.getRoleByIdentifikator(posledneIdentifikatorRole);
            if (roleCoMelPosledne != null && preferovaneRole.contains(roleCoMelPosledne)) {
                actualRole = roleCoMelPosledne;
            }
        }
        catch (Exception ex)
        {}

        if (actualRole == null)
        {
            //jinak prvni preferovana role
            actualRole = preferovaneRole.get(0);
        }

        // Going through setActualRole also sends the role-change message and records the login.
        setActualRole(stagUser, actualRole, request);
    }

    public List<StagUserUcitelRole> getUzivateleByIdRole(String idRole)
    {
        // Every row becomes a teacher role via uzivateleDleRoleMapper, each attached to its own
        // empty StagUserImpl.
        return stagUserDAO.selectUzivateleByIdRole(idRole, uzivateleDleRoleMapper);
    }

    public void setPredzapisNapovedaURL(String predzapisNapovedaURL)
    {
        this.predzapisNapovedaURL = predzapisNapovedaURL;
        // Null or empty input keeps the default help address.
        if (HelperFunctions.isEmpty(this.predzapisNapovedaURL))
        {
            this.predzapisNapovedaURL = PREDZAPIS_NAPOVEDA_DEFAULT;
        }
    }

    public String getPredzapisNapovedaURL()
    {
        return predzapisNapovedaURL;
    }

    /**
     * This stateful row mapper serves one load of one user. It copies personal data from the first
     * row and turns every row into a role appended to the user, unless jenOsobniUdaje is set.
     * loadStagUserFromDB reads firstLine afterwards to learn whether any row arrived.
     */
    private class StagUserMapper implements RowMapper
    {
        private boolean jenOsobniUdaje = false;
        /**
         * This stays true until a row is mapped, which is how the caller detects an empty result.
         */
        private boolean firstLine = true;
        private StagUserImpl stagUser;
        /**
         * This holds the last row whose stag user name has the fictitious prefix, for the
         * post-processing in loadStagUserFromDB.
         */
        private AbstractStagUserRole fiktivniUcitelskaRole = null;

        private StagUserMapper(StagUserImpl stagUser, boolean jenOsobniUdaje)
        {
            this.stagUser = stagUser;
            this.jenOsobniUdaje = jenOsobniUdaje;
        }

        @Override
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            // Personal data is taken from the first row only, because every row of the same user
            // carries it.
            if (firstLine)
            {
                firstLine = false;
                stagUser.setExterniIdentita(rs.getString("externi_identita"));
                stagUser.setJmeno(rs.getString("jmeno"));
                stagUser.setPrijmeni(rs.getString("prijmeni"));
                stagUser.setTitulPred(rs.getString("titul_pred"));
                stagUser.setTitulZa(rs.getString("titul_za"));
                stagUser.setRodCislo(rs.getString("rod_cislo"));
                stagUser.setEmail(rs.getString("email"));
                stagUser.setTelefon(rs.getString("telefon"));
                // Any value other than "N", including a SQL NULL, marks the student as having
                // health specifics.
                stagUser.setStudentSeZdravotnimiSpecifiky(!"N".equals(rs.getString("ZDR_SPECIFIKA")));
            }

            // In personal-data mode the row adds no role, which is used for the fallback person
            // query.
            if (jenOsobniUdaje)
            {
                return stagUser;
            }

            String idRole = rs.getString("id_role");

            CommonKeyValueLocalized role = new CommonKeyValueLocalized(idRole,rs.getString("role_nazev_cs"), rs.getString("role_nazev_en"));

            AbstractStagUserRole stagUserRole = null;
            // The role type is chosen by ID. "ST" builds a student role, "EM" builds an
            // email-account role, and everything else builds a teacher role, or an evaluation role
            // when eva_role is "A".
            if ("ST".equals(idRole))
            {
                StagUserStudentRoleImpl studentRole = new StagUserStudentRoleImpl(stagUser, role);
                studentRole.setOsCislo(rs.getString("os_cislo"));
                studentRole.setOsobIdno(rs.getLong("osobidno"));
                studentRole.setFakulta(new CommonKeyValueLocalized(rs.getString("fakulta"), rs.getString("fakulta_nazev_cs"), rs.getString("fakulta_nazev_en")));
                studentRole.setStudijniProgram(new CommonKeyValueLocalized(rs.getString("program_stpridno"), rs.getString("program_nazev_cs"), rs.getString("program_nazev_en")));
                studentRole.setStudijniProgramForma(new CommonKeyValueLocalized(rs.getString("sp_forma"), rs.getString("sp_forma_nazev_cs"), rs.getString("sp_forma_nazev_en")));
                studentRole.setStudijniProgramTyp(new CommonKeyValueLocalized(rs.getString("sp_typ"), rs.getString("sp_typ_nazev_cs"), rs.getString("sp_typ_nazev_en")));
                studentRole.setStudijniProgramAkreditacePoNovele("A".equals(rs.getString("akreditace_po_novele")));
                studentRole.setStudijniProgramAkreditaceSCislemOboru("A".equals(rs.getString("akred_s_cislem_oboru")));
                studentRole.setOborKomb(new CommonKeyValueLocalized(rs.getString("oborkomb"), rs.getString("oborkomb_nazev_cs"), rs.getString("oborkomb_nazev_en")));

                // Study-program types "2", "3" and "4" mark lifelong education.
                studentRole.setCelozivotniVzdelavani("2".equals(rs.getString("sp_typ")) || "3".equals(rs.getString("sp_typ")) || "4".equals(rs.getString("sp_typ")));
                // getObject is checked first, because getInt returns 0 for SQL NULL. Nullable
                // numbers and dates must stay null, not zero.
                studentRole.setRocnik(rs.getObject("rocnik")==null ? null : rs.getInt("rocnik"));
                studentRole.setDatNastupu(rs.getObject("dat_nastupu")==null ? null : new LocalDate(rs.getDate("dat_nastupu")));
                studentRole.setDatUkonceni(rs.getObject("dat_ukonceni")==null ? null : new LocalDate(rs.getDate("dat_ukonceni")));
                studentRole.setStandDelka(rs.getObject("stand_delka")==null ? null : rs.getInt("stand_delka"));
                studentRole.setObdobiPredzapisNormalniInsert(new StudentObdobiZapisyImpl(rs, "predz_normal_insert"));
                studentRole.setObdobiPredzapisNormalniDelete(new StudentObdobiZapisyImpl(rs, "predz_normal_delete"));
                studentRole.setObdobiPredzapisVyber(new StudentObdobiZapisyImpl(rs, "predz_vyber"));
                studentRole.setObdobiPredzapisVybranych(new StudentObdobiZapisyImpl(rs, "predzapis_vybranych"));
                studentRole.setObdobiPredzapisKrouzkovy(new StudentObdobiZapisyImpl(rs, "predz_krouzkovy"));
                studentRole.setObdobiBurzaZmena(new StudentObdobiZapisyImpl(rs, "burza_zmena"));
                studentRole.setObdobiBurzaProhozeni(new StudentObdobiZapisyImpl(rs, "burza_prohozeni"));
                studentRole.setPredzapisNepovolenySemestr(rs.getString("predz_nepovoleny_semestr"));
                studentRole.setParametrPreruseniOmezeniFunkci(rs.getString("param_omezeni_funkci"));

                studentRole.setStavStudenta(rs.getString("stav_studenta"));
                studentRole.setCasSZZ(rs.getTimestamp("cas_szz"));
                studentRole.setDatumSZZ(rs.getTimestamp("datum_szz"));
                studentRole.setDatumPromoce(rs.getTimestamp("dat_promoce"));
                studentRole.setDatumSplneniStudPovinnosti(rs.getTimestamp("datum_splneni_stud_povinnosti"));
                studentRole.setVykazovan(rs.getString("vykazovan"));
                // A NULL read through getInt becomes 0, so a missing value counts as false.
                studentRole.setMaPrijezd(rs.getInt("ma_prijezd") > 0); //boolean nullable
                studentRole.setFinancovani(rs.getString("financovani"));
                studentRole.setAdresaPrbyJenPostaru(rs.getInt("adresa_prby_jen_postaru") > 0); //boolean nullable
                studentRole.setAdresaBydlJenPostaru(rs.getInt("adresa_bydl_jen_postaru") > 0); //boolean nullable
                studentRole.setIszrIdno(rs.getObject("iszridno") == null ? null : rs.getLong("iszridno"));
                stagUserRole = studentRole;
            }
            else
            {
                if ("EM".equals(idRole)) {
                    StagUserEmailAccountRoleImpl emailRole = new StagUserEmailAccountRoleImpl(stagUser, role);
                    emailRole.setKontIdno(rs.getLong("email_kontidno"));
                    // Only the value 1 means a password is set.
                    emailRole.setPasswordSet(rs.getInt("email_pwd_is_set")==1);
                    emailRole.setPrOsobIdno(rs.getObject("email_osob_idno") == null ? null : rs.getLong("email_osob_idno"));
                    emailRole.setStpoIdno(rs.getObject("email_stpoidno")==null ? null : rs.getLong("email_stpoidno"));
                    emailRole.setAbsIdno(rs.getObject("email_absidno") == null ? null : rs.getLong("email_absidno"));
                    emailRole.setIszrIdno(rs.getObject("iszridno") == null ? null : rs.getLong("iszridno"));

                    stagUserRole = emailRole;
                } else {
                    boolean evaluacniRole = "A".equals(rs.getString("eva_role"));

                    StagUserUcitelRoleImpl ucitelRole;
                    if (evaluacniRole)
                    {
                        StagUserEvaluaceRoleImpl evaluaceRole = new StagUserEvaluaceRoleImpl(stagUser, role);
                        evaluaceRole.setZastupujici("A".equals(rs.getString("eva_zastupujici")));
                        ucitelRole = evaluaceRole;
                    }
                    else
                    {
                        ucitelRole = new StagUserUcitelRoleImpl(stagUser, role);
                    }

                    ucitelRole.setUcitIdno(rs.getLong("ucitidno"));
                    ucitelRole.setFakulta(new CommonKeyValueLocalized(rs.getString("fakulta"), rs.getString("fakulta_nazev_cs"), rs.getString("fakulta_nazev_en")));
                    ucitelRole.setKatedra(new CommonKeyValueLocalized(rs.getString("katedra"), rs.getString("katedra_nazev_cs"), rs.getString("katedra_nazev_en")));

                    stagUserRole = ucitelRole;
                }
            }

            // These account fields apply to every role type. "A" means yes, and any other value,
            // including NULL, means no.
            stagUserRole.setEmail(rs.getString("email"));
            stagUserRole.setStagUserName(rs.getString("stag_user_name"));
            stagUserRole.setAccountExists("A".equals(rs.getString("account_exists")));
            stagUserRole.setAccountLocked("A".equals(rs.getString("account_locked")));

            // The last fictitious row wins if several appear.
            if (stagUserRole.getStagUserName() != null && stagUserRole.getStagUserName().startsWith(FIKTIVNI_VY_ROLE_PREFIX))
            {
                this.fiktivniUcitelskaRole = stagUserRole;
            }

            stagUser.getRoles().add(stagUserRole);

            return stagUserRole;
        }

        public StagUser getStagUser()
        {
            return stagUser;
        }
    }

    /**
     * Komparator urcujici poradi jednotlivych roli vsech StagUseru.
     */
    public static class StagRoleComparator implements Comparator<StagUserRole>
    {
        private Locale locale;

        public StagRoleComparator(Locale locale)
        {
            this.locale = locale;
        }

        @Override
        public int compare(StagUserRole item1, StagUserRole item2)
        {
            //nejprve dle typu role: VY, ostatni (klasicke zamestnanecke role), evaluacni, ST
            int sortDleRole1 = "VY".equals(item1.getIdRole()) ? 0 : ("ST".equals(item1.getIdRole()) ? 3 : (item1.isEvaluacniRole() ? 2 : 1) );
            int sortDleRole2 = "VY".equals(item2.getIdRole()) ? 0 : ("ST".equals(item2.getIdRole()) ? 3 : (item2.isEvaluacniRole() ? 2 : 1) );
            int sortDleRole = sortDleRole1 - sortDleRole2;
            if (sortDleRole != 0)
            {
                return sortDleRole;
            }

            //potom vzestupne dle nazvu role
            String s1 = item1.getRole().getValueLang(locale);
            String s2 = item2.getRole().getValueLang(locale);
            // If either name is null, this step treats the names as equal and moves to the next
            // criterion.
            int sortDleNazvuRole = s1 != null && s2 != null ? s1.compareTo(s2) : 0;
            if (sortDleNazvuRole != 0)
            {
                return sortDleNazvuRole;
            }

            //potom studenti, kteri uz nestuduji, az za studujicimi
            boolean uzNestudujiciStudent1 = item1.isStudent() && ((StagUserStudentRole)item1).isStudentStavUzNestudujici();
            boolean uzNestudujiciStudent2 = item2.isStudent() && ((StagUserStudentRole)item2).isStudentStavUzNestudujici();
            if (uzNestudujiciStudent1 != uzNestudujiciStudent2)
            {
                // A finished student sorts after a studying one when everything above is equal.
                return uzNestudujiciStudent1 ? 1 : -1;
            }

            //potom vzestupne dle osobniho cisla nebo stag_user_name
            String uziv1 = item1.isStudent() ? ((StagUserStudentRole)item1).getOsCislo() : item1.getStagUserName();
            String uziv2 = item2.isStudent() ? ((StagUserStudentRole)item2).getOsCislo() : item2.getStagUserName();
            // Students compare by personal number, and other roles by stag user name. A null on
            // either side counts as equal.
            int sortDleUziv = uziv1 != null && uziv2 != null ? uziv1.compareTo(uziv2) : 0;
            if (sortDleUziv != 0)
            {
                return sortDleUziv;
            }

            // The role identifier is the final tie-break.
            return item1.getIdentifikatorRole().compareTo(item2.getIdentifikatorRole());
        }
    }

    /**
     * Ulozi do APP i do PORTLET session daneho uzivatele. Tim je mozny jeho prenos ze Servletu do Portletu.
     * @param request
     * @param stagUser
     */
    private void saveStagUserToSession(GenericRequest request, StagUser stagUser)
    {
        if (request == null || stagUser == null)
        {
            return;
        }

        // getSession(true) creates the session if needed. The user is written under both keys, so
        // servlet code can read what a portlet stored.
        request.getSession(true).setAttributeBothScopes(PORTLET_SESSION_KEY, APP_SCOPE_SESSION_KEY, stagUser);
    }

    private void loadPortalStructureFile() {
        // This empties the current map before reloading.
        stagPortalPages.clear();

        try {
            // The loader's map replaces the field. It is not merged into the old one.
            stagPortalPages = StagPortalPageJAXBLoader.nactiZPortaloveStruktury();
        } catch (Throwable ex) {
            // On any failure the field keeps the map emptied above. Every page lookup then returns
            // null, and checks made by page key accept any role.
            stagPortalPages.clear();
            logger.error("Chyba pri nacitani portalove struktury pro StagPortalPage", ex);
        }
    }

    /**
     * This maps rows of the role-based user query into standalone teacher roles. Each row gets a
     * fresh, empty StagUserImpl as its owner.
     */
    private RowMapper<StagUserUcitelRole> uzivateleDleRoleMapper = new RowMapper<StagUserUcitelRole>()
    {
        @Override
        public StagUserUcitelRole mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            CommonKeyValueLocalized role = new CommonKeyValueLocalized(rs.getString("id_role"), rs.getString("role_nazev_cs"), rs.getString("role_nazev_en"));
            StagUserUcitelRoleImpl stagUserRole = new StagUserUcitelRoleImpl(new StagUserImpl(), role);

            stagUserRole.setStagUserName(rs.getString("stag_user_name"));
            stagUserRole.setAccountExists("A".equals(rs.getString("account_exists")));
            stagUserRole.setAccountLocked("A".equals(rs.getString("account_locked")));

            stagUserRole.setUcitIdno(rs.getLong("ucitidno"));
            stagUserRole.setFakulta(new CommonKeyValueLocalized(rs.getString("fakulta"), rs.getString("fakulta_nazev_cs"), rs.getString("fakulta_nazev_en")));
            stagUserRole.setKatedra(new CommonKeyValueLocalized(rs.getString("katedra"), rs.getString("katedra_nazev_cs"), rs.getString("katedra_nazev_en")));

            return stagUserRole;
        }
    };

    static
    {
        // The sentinel gets fixed placeholder names and is marked as not in STAG, so
        // chooseActualRole never assigns it a role.
        NOT_LOGGED_USER.setPrijmeni("NEPRIHLASENY");
        NOT_LOGGED_USER.setJmeno("NOT LOGGED IN");
        NOT_LOGGED_USER.setUserInSTAG(false);
    }

    @Override
    public void saveToThreadLocal(StagUserRole stagUserRole) {
        // The role stays on this thread until removeFromThreadLocal or another save.
        stagUserRoleThreadLocal.set(stagUserRole);
    }

    @Override
    public StagUserRole getFromThreadLocal() {
        return stagUserRoleThreadLocal.get();
    }

    @Override
    public void removeFromThreadLocal() {
        // This clears the slot by setting null. getFromThreadLocal then returns null.
        stagUserRoleThreadLocal.set(null);
    }

    public StagUser getStagUser(String userName)
    {
        // This always loads as a STAG login type. Nothing is stored in a session.
        StagUserImpl stagUser = loadStagUserFromDB(AppUserStagType.STAG, userName, null);
        // With no request, roles are not sorted, the saved preference cannot be read, and no
        // role-change message is sent.
        chooseActualRole(stagUser, null, null);
        return stagUser;
    }

    public void setStagUserDAO(StagUserDAO stagUserDAO)
    {
        this.stagUserDAO = stagUserDAO;
    }

    public void setPortalSessionTimeout(int portalSessionTimeout)
    {
        this.portalSessionTimeout = portalSessionTimeout;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
    {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public CiselnikyManagerNew getCiselnikyManagerNew() {
        return ciselnikyManagerNew;
    }

    public StagUser getNotLoggedStagUser()
    {
        return NOT_LOGGED_USER;
    }

    public int getPortalSessionTimeout()
    {
        return portalSessionTimeout;
    }

    public int getPortalSessionTimeoutMS()
    {
        // This converts minutes to milliseconds. For example, 30 × 60000 = 1,800,000.
        return portalSessionTimeout * 60000;
    }

    public void setVracetINeplatnaStudentskaKontaVSeznamuRoli(boolean vracetINeplatnaStudentskaKontaVSeznamuRoli)
    {
        this.vracetINeplatnaStudentskaKontaVSeznamuRoli = vracetINeplatnaStudentskaKontaVSeznamuRoli;
    }

    public void setStudentAccountsMustAlwaysBeOk(boolean studentAccountsMustAlwaysBeOk)
    {
        this.studentAccountsMustAlwaysBeOk = studentAccountsMustAlwaysBeOk;
    }

    /**
     * @param zobrazitStaraStudiaIKdyzNemaZadneAktivni
     */
    public void setZobrazitStaraStudiaIKdyzNemaZadneAktivni(boolean zobrazitStaraStudiaIKdyzNemaZadneAktivni)
    {
        this.zobrazitStaraStudiaIKdyzNemaZadneAktivni = zobrazitStaraStudiaIKdyzNemaZadneAktivni;
    }

    public void setVolatPrPoPrihlaseni(boolean volatPrPoPrihlaseni)
    {
        this.volatPrPoPrihlaseni = volatPrPoPrihlaseni;
    }

    /**
     * The dependency is optional. When it is not injected, the delivery call after a student login
     * stays off.
     */
    @Autowired(required=false)
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }
}
