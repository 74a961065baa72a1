/*
 * Implements the notification manager. It reads notifications from the DAO and turns them into
 * language-specific announcements, each with a link built by expanding placeholders in the
 * notification's URL template. It keeps each user's delivery settings in the shared dynamic-data
 * cache and decides from a code-list item whether a notification type applies to a role. A
 * settings read fills the cache on a miss from two DAO queries, and both save methods drop that
 * cache entry before writing, so the next read reloads from the database. The constructor
 * publishes the newest instance statically for callers outside the container, such as the JSP tag,
 * while the dependencies arrive through the required setters.
 */
package cz.zcu.stag.commons.notifikace;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.notifikace.Notifikace;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.dao.notifikace.NotifikaceSearchBean;
import cz.zcu.stag.dao.notifikace.NotifikaceUserFilterBean;
import cz.zcu.stag.dao.notifikace.NotifikaceUserSettings;
import cz.zcu.stag.dao.notifikace.NotifikaceUserTypSettings;
import cz.zcu.stag.dao.notifikace.Oznameni;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;
import org.springframework.web.util.UriComponentsBuilder;

public class NotifikaceManagerImpl implements NotifikaceManager {

	private static final Logger logger = Logger.getLogger(NotifikaceManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	private NotifikaceDAO notifikaceDAO;
	private ParametryStaguManager parametryStaguManager;
	private Cache dynamicDataCache;
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	/**
	 * Holds the most recently constructed instance; getInstance returns null until the constructor
	 * has run at least once.
	 */
	private static NotifikaceManager instance;
	
	public NotifikaceManagerImpl() {
		super();
		instance = this;
	}
	
	static NotifikaceManager getInstance() {
		return instance;
	}

	@Override
	public List<Notifikace> selectNotifikace(NotifikaceUserFilterBean notifikaceUserFilterBean, NotifikaceSearchBean notifikaceSearchBean) {
		return notifikaceDAO.selectNotifikace(notifikaceUserFilterBean, notifikaceSearchBean);
	}
	
	@Override
	public List<Oznameni> selectOznameni(NotifikaceUserFilterBean notifikaceUserFilterBean, NotifikaceSearchBean notifikaceSearchBean, String lang) {
		// The language code becomes a Locale used to choose the Czech or English subject and
		// message; the parallel stream still returns announcements in the DAO's order, because
		// Collectors.toList keeps encounter order.
		List<Notifikace> list = selectNotifikace(notifikaceUserFilterBean, notifikaceSearchBean);
		Locale locale = new Locale(lang);
		return list.parallelStream().map(notifikace -> notifikaceToOznameni(notifikace, locale)).collect(Collectors.toList());
	}
	
	/**
	 * Copies the identifying fields as they are, converts the three timestamps with toDate while
	 * keeping null as null, and asks getNotifikaceURL for the link, which may be null.
	 */
	private Oznameni notifikaceToOznameni(Notifikace notifikace, Locale locale) {
		Oznameni oznameni = new Oznameni();
		oznameni.setNotiIdno(notifikace.getNotiIdno());
		oznameni.setDateOfInsert(notifikace.getDateOfInsert() == null ? null : notifikace.getDateOfInsert().toDate());
		oznameni.setTyp(notifikace.getTyp());
		oznameni.setDoruceni(notifikace.getDoruceni());
		oznameni.setUrl(getNotifikaceURL(notifikace));
		oznameni.setOsobIdno(notifikace.getOsobIdno());
		oznameni.setOsCislo(notifikace.getOsCislo());
		oznameni.setUcitIdno(notifikace.getUcitIdno());
		oznameni.setStagUserName(notifikace.getStagUserName());
		oznameni.setPredmet(StagBeanUtils.getLanguageVariant(locale, notifikace.getPredmetCz(), notifikace.getPredmetEn()));
		oznameni.setZprava(StagBeanUtils.getLanguageVariant(locale, notifikace.getZpravaCz(), notifikace.getZpravaEn()));
		oznameni.setOdeslano(notifikace.getOdeslano() == null ? null : notifikace.getOdeslano().toDate());
		oznameni.setPrecteno(notifikace.getPrecteno() == null ? null : notifikace.getPrecteno().toDate());
		return oznameni;
	}
	
	@Override
	public NotifikaceUserSettings getNotifikaceUserSettings(StagUserRole stagUserRole) {
		if (stagUserRole == null) {
			return null;
		}

		NotifikaceUserFilterBean userFilterBean = new NotifikaceUserFilterBean(stagUserRole);
		String key = userFilterBean.getCacheKey();
				
		// The key comes from a filter bean built from the role, the same way the save methods
		// build it, so saving removes exactly this entry.
		NotifikaceUserSettings notifikaceUserSettings = (NotifikaceUserSettings)dynamicDataCache.get(key);
		if (notifikaceUserSettings == null) {
			notifikaceUserSettings = notifikaceDAO.selectUserSettings(userFilterBean);
			// A user with no stored row gets default settings built from the filter bean, so the
			// result here is never null.
			if (notifikaceUserSettings == null)
				notifikaceUserSettings = new NotifikaceUserSettings(userFilterBean);

			List<NotifikaceUserTypSettings> list = notifikaceDAO.selectUserTypSettings(userFilterBean);
			// Indexes the per-type rows by type code; Collectors.toMap throws
			// IllegalStateException if two rows share the same type.
			final Map<String, NotifikaceUserTypSettings> userTypeSettings = 
										list.stream().collect(Collectors.toMap(NotifikaceUserTypSettings::getTyp, Function.identity()));
			
			// Guarantees a catch-all "ALL" entry, with null delivery, for
			// getNotifikaceUserTypSettings to fall back on.
			if (!userTypeSettings.containsKey("ALL"))
				userTypeSettings.put("ALL", 
										new NotifikaceUserTypSettings(notifikaceUserSettings.getOsobIdno(), notifikaceUserSettings.getUcitIdno(), "ALL", null));
			notifikaceUserSettings.setNotifikaceUserTypSettings(userTypeSettings);
			dynamicDataCache.insert(key, notifikaceUserSettings);
		}
		return notifikaceUserSettings;
	}

	@Override
	public NotifikaceUserTypSettings getNotifikaceUserTypSettings(StagUserRole stagUserRole, String typ) {
		NotifikaceUserSettings notifikaceUserSettings = getNotifikaceUserSettings(stagUserRole);
		// For example, if the user has rows only for "ALL" and "A", asking for "B" finds nothing
		// and returns the "ALL" entry.
		NotifikaceUserTypSettings result = notifikaceUserSettings.getNotifikaceUserTypSettings().get(typ);
		if (result == null)
			result = notifikaceUserSettings.getNotifikaceUserTypSettings().get("ALL");
		return result;
	}

	@Override
	public void saveUserSettings(StagUserRole stagUserRole, NotifikaceUserSettings notifikaceUserSettings) {
		NotifikaceUserFilterBean userFilterBean = new NotifikaceUserFilterBean(stagUserRole);
		String key = userFilterBean.getCacheKey();
		
		dynamicDataCache.remove(key);	// Zruší nastavení z cache, aby se při dalším načtení načetly nové.
		notifikaceDAO.saveUserSettings(userFilterBean, notifikaceUserSettings);
	}
	
	@Override
	public void saveUserTypSettings(StagUserRole stagUserRole, NotifikaceUserTypSettings notifikaceUserTypSettings) {
		// Both checks throw IllegalArgumentException before the cache or the database is touched.
		Assert.notNull(notifikaceUserTypSettings, "settings");
		Assert.notNull(notifikaceUserTypSettings.getTyp(), "settings.getTyp()");
		
		NotifikaceUserFilterBean userFilterBean = new NotifikaceUserFilterBean(stagUserRole);
		String key = userFilterBean.getCacheKey();
		
		dynamicDataCache.remove(key);	// Zruší nastavení z cache, aby se při dalším načtení načetly nové.
		
		notifikaceDAO.saveUserTypSettings(userFilterBean, notifikaceUserTypSettings);
	}
	
	@Override
	public String getNotifikaceURL(Notifikace notifikace) {
		// A notification without a template gets no link, so its announcement's URL stays null.
		if (notifikace == null || HelperFunctions.isEmpty(notifikace.getUrlTemplate()))
			return null;
		
		/*
		 * Vrátíme url notifikace s parametry.
		 */
		String urlTemplateExpanded = notifikace.getUrlTemplate();
		// Each placeholder is matched case-insensitively, and its supplier runs only when the
		// template contains it; a supplier that throws or returns null leaves the placeholder text
		// as it was.
		for (Map.Entry<String, Supplier<String>> entry : URL_TEMPLATES.entrySet()) {
			if (StringUtils.containsIgnoreCase(urlTemplateExpanded, entry.getKey())) {
				final String param;
				try {
					param = entry.getValue().get();
				} catch (Exception e) {
					continue;
				}
				if (param == null) {
					continue;
				}
				urlTemplateExpanded = StringUtils.replaceIgnoreCase(urlTemplateExpanded, entry.getKey(), param);
			}
		}

		// The expanded text is parsed as a URI, so query parameters already in the template are
		// kept and the notification ID is appended after them.
		UriComponentsBuilder uriComponentsBuilder = UriComponentsBuilder.fromUriString(urlTemplateExpanded);

		/*
		 * Parametr s ID notifikace.
		 */
		uriComponentsBuilder.queryParam(CleanUrlSettings.ACTUAL_NOTIIDNO_PARAM, new Object[]{notifikace.getNotiIdno()});
		
		if (notifikace.getOsCislo() != null || notifikace.getStagUserName() != null) {
			// The personal number takes precedence over the STAG user name when both are present.
			final String userName = notifikace.getOsCislo() != null ? notifikace.getOsCislo() : notifikace.getStagUserName();
			/*
			 * Jméno uživatele pro přepnutí se kóduje v UTF-8.
			 */
			uriComponentsBuilder.queryParam(CleanUrlSettings.SET_STAGUSERNAME_PARAM, new Object[]{UrlUTF8Encoder.encode(userName)});
		}

		urlTemplateExpanded = uriComponentsBuilder.build().toString();
		return urlTemplateExpanded;
	}
	
	@Override
	public boolean isTypNotifikacePomHodnotaUrcenProRoli(String typNotifikacePomHodnota, StagUserRole stagUserRole) {
		// A missing role or an empty value never matches.
		if (stagUserRole == null || HelperFunctions.isEmpty(typNotifikacePomHodnota))
			return false;
		
		// "ALL" must match exactly and case-sensitively; "all" falls through to the list check.
		if ("ALL".equals(typNotifikacePomHodnota))
			return true;
		
		// Entries are compared exactly after splitting on commas, so in "student, etutor" the
		// second entry is " etutor" with its leading space.
		String[] typyRole = typNotifikacePomHodnota.split(",");
		if (ArrayUtils.contains(typyRole, stagUserRole.getIdRole())) {
			return true;
		}
		
		if (ArrayUtils.contains(typyRole, "UCITIDNO")) {	// Pokud je uvedeno UCITIDNO, tak platí pro všechny učitelské role.
			// Matches a role that is itself a teacher role, or any role of a user who has at least
			// one teacher role.
			return stagUserRole.isUcitelskaRole() || (stagUserRole.getStagUser() != null &&  !stagUserRole.getStagUser().getUcitelRoles().isEmpty());
		}
		
		return false;
	}
	
	@Override
	public boolean isTypNotifikaceUrcenProRoli(String typNotifikace, StagUserRole stagUserRole) {
		// The type must exist in the NOTIFIKACE_TYP code list and be valid; its POM_HODNOTA
		// attribute then decides, as in isTypNotifikacePomHodnotaUrcenProRoli.
		CiselnikItemNew ciselnikItemNew = ciselnikyManagerNew.getItem("NOTIFIKACE_TYP", typNotifikace);
		return (ciselnikItemNew != null && ciselnikItemNew.isValid() && isTypNotifikacePomHodnotaUrcenProRoli(ciselnikItemNew.getAttribute("POM_HODNOTA"), stagUserRole));
	}
	
	@Required
	public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
		this.notifikaceDAO = notifikaceDAO;
	}
	
	@Required
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}
	
	@Required
	public void setDynamicDataCache(Cache dynamicDataCache) {
		this.dynamicDataCache = dynamicDataCache;
	}
	
	@Required
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	/**
	 * Field initializers run during construction, before the setters inject the manager, so the
	 * lambda reads parametryStaguManager only when it is called.
	 */
	private final Supplier<String> cleanUrlSupplier = () -> parametryStaguManager.getCleanUrl();

	private final Supplier<String> portalUrlSupplier = () -> {
		try {
			URL url = new URL(cleanUrlSupplier.get());
			return url.getProtocol() + "://" + url.getHost() + (url.getPort() != 443 && url.getPort() != 80 && url.getPort() > 0 ? ":" + url.getPort() : "");
		} catch (MalformedURLException e) {
			return null;
		}
	};

	/*
	 * Supplier může vracet i null, pak se daná šablona v URL nenahradí.
	 */
	public final Map<String, Supplier<String>> URL_TEMPLATES = Map.ofEntries(
			Map.entry("<cleanurl>", cleanUrlSupplier),
			Map.entry("<portal>", portalUrlSupplier),
			Map.entry("<mojestudium>", (Supplier<String>) () -> portalUrlSupplier.get() + "/portal/studium/moje-studium"),
			Map.entry("<mojevyuka>", (Supplier<String>) () -> portalUrlSupplier.get() + "/portal/studium/moje-vyuka"),
			Map.entry("<isstag>", (Supplier<String>) () -> portalUrlSupplier.get() + "/portal/studium/isstag"),
			Map.entry("<uchazec>", (Supplier<String>) () -> portalUrlSupplier.get() + "/portal/studium/uchazec"),
			Map.entry("<externista>", (Supplier<String>) () -> portalUrlSupplier.get() + "/portal/studium/externista"));
}
