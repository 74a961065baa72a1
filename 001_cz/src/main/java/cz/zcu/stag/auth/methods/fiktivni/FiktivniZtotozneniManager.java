/*
 * Logs users in with made-up identity data, driven by a servlet filter registered on the
 * /fiktivni/login path that hands requests to doFilter. doStartLogin checks that the current user
 * may be linked, keeps a checked redirect target in the session and redirects to the portal's
 * logged_in page. getAppUserBySSO builds an AppUser whose attributes carry generated bankid_
 * values. Filter registration runs on each context refresh using the context saved by
 * setApplicationContext, so nothing is registered when that context is not a web one.
 */
package cz.zcu.stag.auth.methods.fiktivni;

import cz.zcu.civ.portal.beans.impl.CivPortalBeansConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.methods.AbstractAuthManager;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.text.WordUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.web.context.WebApplicationContext;

/**
 * Provadi fiktivni ztotozneni uzivatelu - vytvari uzivatele s vymyslenymi daty ve formatu BankID
 */
public class FiktivniZtotozneniManager extends AbstractAuthManager  implements ApplicationContextAware, ApplicationListener<ContextRefreshedEvent> {

	private static final Logger logger = Logger.getLogger(FiktivniZtotozneniManager.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	public final static String FIKTIVNI_ZTOTOZNENI_URL_PATH_PREFIX = "/fiktivni";

	
	/**
	 * FIKTIVNI_FILTER_URLS maps the filter to this single path, and doFilter compares request
	 * paths against the same constant.
	 */
	public final static String PATH_LOGIN_START = FiktivniZtotozneniManager.FIKTIVNI_ZTOTOZNENI_URL_PATH_PREFIX+"/login";
	
	
	public final static String FIKTIVNI_FILTER_URLS[] = new String[] { 
			FiktivniZtotozneniManager.PATH_LOGIN_START};

	public final static String FIKTIVNI_FILTER_NAME = "fiktivniZtotozneniLoginFilter"; 
	
	public final static Class<FiktivniZtotozneniServletFilter> FIKTIVNI_FILTER_CLASS = FiktivniZtotozneniServletFilter.class; 
    
	public String getAuthMethodName() {
		return "fiktivni";
	}
	
	@Override
	public String getSSOLoginUrl(HttpServletRequest request) {
		//relativni URL fiktivniho loginu
		String contextPath = request.getContextPath();
		// A context path of "/" counts as empty, giving "/fiktivni/login"; any other, e.g. "/app",
		// is put in front, giving "/app/fiktivni/login".
		return (("/".equals(contextPath)) ? "":contextPath)+FiktivniZtotozneniManager.PATH_LOGIN_START;
	}	
	
	@Override
	public final boolean isSSOAuth() {
		return true;
	};

	
	/**
	 * Vrati aplikacniho uzivatele s vymyslenymi daty ztotozneni
	 *
	 * @param request
	 * @return uzivatel, nebo null pri chybejicim requestu
	 */
	@Override
	public AppUser getAppUserBySSO(HttpServletRequest request){
		if (request == null){
			return null;
		}

		Map<String, String> bankIdData = new HashMap<>();


		// The remainder of the millisecond clock by 1000000 lies between 0 and 999999, so a
		// reading ending in 123456 gives the subject "FID123456".
		int rnd = (int)(System.currentTimeMillis() % 1000000);
		// Each of the three characters is 65 plus a random 0 to 25, that is an uppercase letter A
		// to Z, giving a family name such as "UživatelQXK".
		String rnd2 = ((char) (65 + (int) (Math.random()* 26)))+ "" + ((char) (65 + (int) (Math.random()* 26)))+ "" + ((char) (65 + (int) (Math.random()* 26)));

		bankIdData.put("sub", "FID"+rnd);
		bankIdData.put("given_name", "Fiktivní");
		bankIdData.put("family_name", "Uživatel"+rnd2);
		bankIdData.put("birthdate", "1982-05-18");
		bankIdData.put("birthplace", "Plzeň");
		bankIdData.put("birthcountry", "CZ");
		bankIdData.put("primary_nationality", "CZ");
		bankIdData.put("gender", "M");
		bankIdData.put("phone_number", "+420600000000");
		bankIdData.put("ruian_reference", "12345678");

		logger.info("Provadim fiktivni ztotozneni uzivatele: "+bankIdData);
		
		Map<String, String> bankIdAttributes = new HashMap<>(16);
		
		//vsechny hodnoty prevedeme na stringy s prefixem bankid_
		for (String key:bankIdData.keySet()){
			Object bankIdValue = bankIdData.get(key);
			//nevezmem objekty ani seznamy
			if (bankIdValue instanceof Map || bankIdValue instanceof List)
				continue;
			// With only string values in the map, every entry passes the check, so all ten keys
			// arrive prefixed, e.g. bankid_sub holds "FID123456".
			String value = String.valueOf(bankIdValue);
			bankIdAttributes.put("bankid_"+key, value);
		}
		
		// The generated subject doubles as the user name; the user starts with an empty membership
		// set and the null STAG type from getAppUserStagType.
		String userName = bankIdAttributes.get("bankid_sub");
		HashSet<AppUserMembership> memberships = new HashSet<>();
		
		AppUser newAppUser = new AppUserImpl(this.getAuthMethodName(), this.getAppUserStagType(), userName, null, memberships);
		newAppUser.getAttributes().putAll(bankIdAttributes);
		

		/* Nastavime zobrazovane jmeno uzivatele */
		String jmeno = WordUtils.capitalizeFully(bankIdAttributes.get("bankid_given_name"));	
		String prijmeni = WordUtils.capitalizeFully(bankIdAttributes.get("bankid_family_name"));
		// capitalizeFully lowers all but the first letter of each word, so "UživatelQXK" becomes
		// "Uživatelqxk". The display name is then "Fiktivní Uživatelqxk", or the surname alone
		// when the given name is empty. No display name is set when the surname is empty.
		if (!HelperFunctions.isEmpty(prijmeni)){
			String userNameForShow = prijmeni;
			if (!HelperFunctions.isEmpty(jmeno))
				userNameForShow = jmeno+" "+prijmeni;
			
			newAppUser.getAttributes().put("showUserName", userNameForShow);
		}
		
		
		return newAppUser;
	}		
	

	/**
	 * Provadi fitrovani pozadavku
	 * @param servletRequest
	 * @param servletResponse
	 * @param filterChain
	 * @throws IOException
	 * @throws ServletException
	 */
	void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)servletRequest;
		HttpServletResponse response = (HttpServletResponse)servletResponse;
		 
		// The context path is cut off the URI so the comparison holds for any deployment, e.g.
		// "/app/fiktivni/login" under context "/app" becomes "/fiktivni/login".
		String requestURI = request.getRequestURI().substring(request.getContextPath().length());

		if (FiktivniZtotozneniManager.PATH_LOGIN_START.equals(requestURI))
			this.doStartLogin(request, response, filterChain);
	}	


	
	/**
	 * Zacatek prihlasovani pres fiktivni ztotozneni. Ulozi do session URL pro presmerovani po prihlaseni a presmeruje na dokonceni prihlaseni
	 * @param request
	 * @param response
	 * @param filterChain
	 * @throws IOException
	 */
	private void doStartLogin(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws IOException{
		
		//prihlaseni pres fiktivni ztotozneni je povoleno jen pro aktualne prihlaseneho uzivatele, se kterym lze ucet propojit
		boolean isAble = this.isActualLoggedInSomeoneToLinkWithMe(request, false);
		// When refused, the error page is produced through PagesUtils, and the method returns
		// without storing a redirect target or redirecting.
		if (!isAble){
			PagesUtils.generateApplicationError(request, response, "Pokus o prihlaseni pres fiktivni iD neni povolen pro aktualniho uzivatele", true);
			return;
		}
		
		
		/* 
		   URL, na kterou ma byt uzivatel presmerovan po uspesnem prihlaseni, prichazi v parametru pc_originalURL zakodovana v base64
		   Dekodujeme ji a ulozime do session
		*/
		String redirectTarget = request.getParameter("pc_originalURL");
		if (redirectTarget != null){
			// Decoded bytes become a string in the platform default charset; the result is stored
			// only if isRedirectTargetOnThisServer accepts it, otherwise it is logged and dropped.
			redirectTarget = new String(CivPortalBeansConstants.URL_SAFE_BASE64.decode(redirectTarget));			
			if (isRedirectTargetOnThisServer(request, redirectTarget)){
				if (logger.isDebugEnabled()){
					logger.debug("SAML - ukladam parametr redirectTarget do session "+request.getSession().getId()+": "+redirectTarget);
				}

				request.getSession().setAttribute("redirectURLAfterLogin", redirectTarget);
			}
			else {
				logger.info("Parametr redirectTarget nesmeruje na tento server, neukladam ho do session: "+redirectTarget);
			}
		}		
		
		// This redirect happens whether or not a target was supplied or accepted.
		response.sendRedirect(request.getContextPath() + "/portal/fiktivni/sso2Login/logged_in");
		
	}

	/**
	 * Overi, ze URL pro presmerovani je relativni cesta nebo http(s) URL na tento server
	 */
	private static boolean isRedirectTargetOnThisServer(HttpServletRequest request, String target) {
		try {
			URI uri = new URI(target);
			// No scheme and no authority means a relative reference, e.g. "/portal/page" or
			// "page?x=1", which passes unless it begins with two slashes.
			if (uri.getScheme() == null && uri.getRawAuthority() == null)
				return !target.startsWith("//");
			String scheme = uri.getScheme();
			// Absolute targets need an http or https scheme and a host equal, ignoring case, to
			// the request's server name; any other scheme, a missing host or a parse error gives
			// false.
			if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)))
				return false;
			return uri.getHost() != null && uri.getHost().equalsIgnoreCase(request.getServerName());
		}
		catch (URISyntaxException e) {
			return false;
		}
	}

	
	protected void registerFilters() {
		// Without a web context there is no servlet context to register on, so the method does
		// nothing.
		if (webApplicationContext == null || webApplicationContext.getServletContext() == null)
			return;

		ServletContext servletContext = webApplicationContext.getServletContext();

		// addFilter returns null when a filter of this name is already registered, as on a
		// repeated refresh, so the existing registration is looked up and mapped instead.
		Object registration = servletContext.addFilter(FiktivniZtotozneniManager.FIKTIVNI_FILTER_NAME, FiktivniZtotozneniManager.FIKTIVNI_FILTER_CLASS);
		if (registration == null)
			registration = servletContext.getFilterRegistration(FiktivniZtotozneniManager.FIKTIVNI_FILTER_NAME);
		// Null dispatcher types mean plain requests only, and false places this mapping before
		// mappings declared in the deployment descriptor.
		if (registration != null)
			((FilterRegistration)registration).addMappingForUrlPatterns(null, false, FiktivniZtotozneniManager.FIKTIVNI_FILTER_URLS);
		
		logger.info("Probehla registrace filtru na URL pro prihlasovani pres fiktivni ztotozneni...");
	}
	
	
	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// Spring can publish this event more than once, so registration is attempted on every
		// refresh.
		this.registerFilters();
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Any other kind of context leaves the field null, which makes registerFilters skip
		// registration.
		webApplicationContext = applicationContext instanceof WebApplicationContext ? (WebApplicationContext)applicationContext:null;
	}		
	
	
	@Override
	public void processLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUserForLogout, boolean sendRedirect){
		//po odhlaseni uzivatele se zde nic neprovadi
	}	
	
	@Override
	public AppUserStagType getAppUserStagType() {
		return null;
	}		
	
	
	/**
	 * Aktualni web aplikace, do ktere se registruje filtr
	 */
	protected WebApplicationContext webApplicationContext;

}
