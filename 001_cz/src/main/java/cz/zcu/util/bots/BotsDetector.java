package cz.zcu.util.bots;

import com.fasterxml.jackson.databind.ObjectMapper;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.util.text.JSONUtils;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.ClassPathResource;

/**
 * Detekce web crawleru (BOT=program pro automatickou obhlidku serveru) a dalsich robotickych requestu.<br/>
 * Lze poskytnout {@link Cache} pro zrychleni. Bez cache se kazdy user-agent porovnava
 * se vsemi nactenymi regularnimi vyrazy.<br/>
 * Pro nastaveni - {@link BotsDetector#setUserAgentStringsCache(Cache)}<br/>
 *
 */
public class BotsDetector implements InitializingBean{
	
	private static final Logger logger = Logger.getLogger(BotsDetector.class);	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	public static final String BOT_LIST = "cz/zcu/util/bots/crawler-user-agents.json";
	
	/**
	 * Compared by exact string equality with the "pattern" values from the list. Matching entries
	 * are dropped, so curl and wget clients are not reported as bots.
	 */
	public static final Set<String> IGNORED_PATTERNS = new HashSet<>(Arrays.asList("curl", "[wW]get"));
	
	private List<Pattern> patterns = null;
	private List<String> instances;
	
	private Cache userAgentStringsCache;
	
	public boolean isBotUserAgent(HttpServletRequest request){
		return isBotUserAgentString(request.getHeader("User-Agent"));
	}
	
	/**
	 * Z textového řetězce userAgent, který typicky obsahuje název aplikace,
	 * ze které je navázáno spojení na náš server se rozhoduje, zda 
	 * je daná aplikace robot (dle seznamu načteného z classpath)
	 * 
	 * v případě, že je aktivní cache je detekce urychlena
	 */
	public boolean isBotUserAgentString(String userAgent) {
		// nebyl nacten seznam vzoru
		if (this.patterns == null) {
			// Reached when loading failed or has not run yet. Every user agent is then reported as
			// not a bot.
			return false;
		}
		if (userAgent == null) {
			return false;
		}
		// schema bez cache vyhledanych retezcu, projdou se vsechny regularni vyrazy
		if (this.userAgentStringsCache == null) {
			for (Pattern pattern : this.patterns) {
				if (pattern.matcher(userAgent).matches()) {
					return true;
				}
			}
			return false;
		} else {
			// načte z cache stav detekce daneho useragent retezce
			Boolean jeBot = (Boolean) this.userAgentStringsCache.get(userAgent);
			// pokud uz je v cache, a uz je o nem rozhodnuto, vraci jeho predem vypoctenou detekci
			if (jeBot != null)
				return jeBot;
			// jinak nejprve dohledame o nem rozhodnuti a pak vratime a ulozime do cache
			for (Pattern pattern : this.patterns) {
				if (pattern.matcher(userAgent).matches()) {
					// Both outcomes are cached, so a repeated user agent skips the regex loop
					// entirely.
					this.userAgentStringsCache.insert(userAgent, true);
					return true;
				}
			}
			this.userAgentStringsCache.insert(userAgent, false);
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	 */
	public void afterPropertiesSet() throws Exception {
		// Spring calls this once the properties are set, so the list is loaded once per bean.
		loadAndInitBotList();		
	}

	/**
	 * Načte seznam známých botů z classpath a uloží je pro rozhodování
	 * jestli daný userAgent (identifikace aplikace používající náš systém)
	 * se může jednat o program. 
	 * V případě chyby při načítání se chyba zaloguje a detekce nebude k dispozici.
	 * Uloží jako seznam Patternů - regex výrazů aby bylo testování co nejrychlejší.
	 * 
	 */
	private void loadAndInitBotList() {
		InputStream inputStream = null;
		
		try {
			ClassPathResource classPathResource = new ClassPathResource(BotsDetector.BOT_LIST,this.getClass().getClassLoader());			
			ObjectMapper mapper = JSONUtils.JSON_OBJECT_MAPPER; 
			inputStream = classPathResource.getInputStream();
			Object loaded = mapper.readValue(inputStream, Object.class);
			// The top level of the JSON must be an array of objects, each with a "pattern" string
			// and an "instances" list.
			if (!(loaded instanceof List)){
				throw new IllegalStateException("Spatny format nacteneho JSON!");
			}				
			
			// ulozi seznam instanci
			List<Map<String,Object>> items = (List<Map<String,Object>>)loaded;			
			// An item without an "instances" list throws here. The catch below only logs it, so
			// patterns stay null and detection is off.
			instances = items.stream().flatMap(item-> ((List<String>)item.get("instances")).stream()).collect(Collectors.toList());
			// ulozi regularni vyrazy vzoru, krome ignorovanych
			patterns = items.stream().map(item->String.valueOf(item.get("pattern"))).filter(p->!IGNORED_PATTERNS.contains(p)).map(p->".*"+p+".*").map(Pattern::compile).collect(Collectors.toList());
			
			logger.info("Nacten seznam znamych botu a crawleru. Celkem polozek: "+patterns.size());
		} catch (Exception e) {
			// rovnou to ukoncuju, protoze je zbytecne v tomto pokracovat	
			logger.error("Chyba pri nacitani seznamu BOTu a crawleru, funkcionalita nebude k dispozici!", e);				
		} finally {
			// Runs on success and failure alike. The stream is still null if the resource could
			// not be opened.
			IOUtils.closeQuietly(inputStream);
		}
	}	
	/**
	 * Getter nacteneho seznamu patternu crawler botu
	 */
	public List<Pattern> getPatterns() {
		return patterns;
	}
	/**
	 * Getter nacteneho seznamu instanci
	 */
	public List<String> getInstances() {
		return instances;
	}
	/**
	 * Nastavuje cache spravujici jednotlive priznaky, zda jsou dane retezce
	 * user agenty crawleru, ci nikoliv
	 *
	 * @param userAgentStringsCache - implementovana {@link cz.zcu.cache.Cache}, ktera pro neznamy klic vraci null
	 */
	public void setUserAgentStringsCache(Cache userAgentStringsCache) {
		this.userAgentStringsCache = userAgentStringsCache;
	}
	
	
}
