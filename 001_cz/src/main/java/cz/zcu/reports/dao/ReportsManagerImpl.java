/*
 * Answers report-module configuration questions from university text parameters and code-list
 * domains, and manages the per-role override settings for query input parameters. Text parameters
 * are read through one map kept in the shared dynamic cache. That map is filled one name at a time
 * on first request and is cleared when the parameter table changes. The override settings list is
 * loaded whole from the DAO into the same cache. Insert, update and delete write through the DAO,
 * adjust the cached list, then drop the cache entry so the next read reloads it. The cache and DAO
 * setters must run before any call; the code-list manager is optional.
 */
package cz.zcu.reports.dao;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.QueryUserOverrideSettingsList;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TimeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Required;

public class ReportsManagerImpl implements ReportsManager, CacheInvalidationListener {
    /**
     * Source of every database read and write made by this manager.
     */
    private ReportsDAO reportsDAO;

    /**
     * Shared cache holding the text-parameter map, the override settings list and the university
     * names per language, each under its own key.
     */
    private Cache dynamicCache;
    
    /**
     * Injected only when such a bean exists; while null, every isNeprazdnaDomena check answers
     * false.
     */
    private CiselnikyManagerNew ciselnikyManagerNew;
    
    
    /**
     * The map is created on first use and wrapped as synchronized, because concurrent requests put
     * into the same cached instance.
     */
    private Map<String, String> getParamsCache() {
        return dynamicCache.getOrInsert(CACHE_KEY_PARAMS, () -> Collections.synchronizedMap(new HashMap<String, String>()));
    }


    public String getHromadnaKorespondenceUserInterfaceURL(long ucitIdno, boolean signingApp) {
        return reportsDAO.getHromadnaKorespondenceUserInterfaceURL(ucitIdno, signingApp);
    }

    public boolean isHromadnaKorespondenceZapnuta(boolean signingApp) {
        String paramValue = getTextovyParametrUniverzita("HK_WEB");
        // HK_WEB is read as a set of letter flags: "P" enables the signing variant and "A" the
        // live one, so "AP" enables both and a missing parameter enables neither.
        return paramValue != null && (signingApp ? paramValue.contains("P") : paramValue.contains("A"));
    }

    public boolean isEssSupported() {
        // Only the exact value "A" counts; null or any other text gives false.
        return "A".equals(this.getTextovyParametrUniverzita("SPIS_PROPOJENO"));
    }

  
    /**
     * Domena je neprazdna, pokud ma vice polozek nebo jedinou polozku jinou nez "Z".
     */
    private boolean isNeprazdnaDomena(String ciselnik) {
        if (ciselnikyManagerNew == null) {
            return false;
        }

        CiselnikDomenaNew domena = ciselnikyManagerNew.getDomena(ciselnik);
        List<CiselnikItemNew> items = domena.getItemsByQuery(new CiselnikQuery(ciselnik, true));
        // Checking isEmpty first keeps get(0) from running on an empty list; for example ["Z"]
        // gives false while ["Z", "X"] gives true.
        return !items.isEmpty() && (items.size() > 1 || !"Z".equals(items.get(0).getKey()));
    }


    public boolean isSignEnabled() {
        return isNeprazdnaDomena("SPIS_ELEKTRONICKY_PODPIS");
    }


    public boolean isStampEnabled() {
        return isNeprazdnaDomena("SPIS_ELEKTRONICKA_PECET");
    }


    public boolean isSignTimestampEnabled() {
        return isNeprazdnaDomena("SPIS_ELEKTRONICKE_RAZITKO");
    }


    public boolean isPecetTimestampEnabled() {
        // Seal timestamps are decided by the same SPIS_ELEKTRONICKE_RAZITKO domain as signature
        // timestamps.
        return isSignTimestampEnabled();
    }
    
    
    public static final String CACHE_KEY_PARAMS = "gendaoparams_";
    public static final String CACHE_KEY_USER_OVERRIDE_SETTINGS = "gendaouos_";

    public QueryUserOverrideSettingsList getQueryUserOverrideSettingsList() {
        // The loader runs only when the key is absent, copying the DAO rows one by one into the
        // list type that resolves overrides.
        return dynamicCache.getOrInsert(CACHE_KEY_USER_OVERRIDE_SETTINGS, () -> {
            List<QueryUserOverrideSettings> list = reportsDAO.selectQueryUserOverrideSettings();
            QueryUserOverrideSettingsList result = new QueryUserOverrideSettingsList();
            list.forEach(result::add);
            return result;
        });
    }
    
    public QueryUserOverrideSettings getOverridedSettings(String queryName, StagUserRole stagUserRole) {
        return getQueryUserOverrideSettingsList().getOverridedSettings(queryName, stagUserRole);
    }
    
    public QueryUserOverrideSettings getQueryUserOverrideSettings(long quosIdno) {
        return reportsDAO.selectQueryUserOverrideSettings(quosIdno);
    }
    
    public void insertQueryUserOverrideSettings(QueryUserOverrideSettings queryUserOverrideSettings) {
        // The list is fetched first, which loads it from the DAO if the cache entry is missing.
        QueryUserOverrideSettingsList queryUserOverrideSettingsList = getQueryUserOverrideSettingsList();
        reportsDAO.insertQueryUserOverrideSettings(queryUserOverrideSettings);
        queryUserOverrideSettingsList.add(queryUserOverrideSettings);
        // Removing the entry makes the next getQueryUserOverrideSettingsList call reload from the
        // DAO.
        dynamicCache.remove(CACHE_KEY_USER_OVERRIDE_SETTINGS);
    }

    public void updateQueryUserOverrideSettings(QueryUserOverrideSettings queryUserOverrideSettings) {
        QueryUserOverrideSettingsList queryUserOverrideSettingsList = getQueryUserOverrideSettingsList();
        queryUserOverrideSettingsList.remove(queryUserOverrideSettings);
        reportsDAO.updateQueryUserOverrideSettings(queryUserOverrideSettings);
        queryUserOverrideSettingsList.add(queryUserOverrideSettings);
        dynamicCache.remove(CACHE_KEY_USER_OVERRIDE_SETTINGS);        
    }
    
    public void deleteQueryUserOverrideSettings(QueryUserOverrideSettings queryUserOverrideSettings) {
        QueryUserOverrideSettingsList queryUserOverrideSettingsList = getQueryUserOverrideSettingsList();
        // The DAO deletes by the record's id alone.
        reportsDAO.deleteQueryUserOverrideSettings(queryUserOverrideSettings.getQuosIdno());
        queryUserOverrideSettingsList.remove(queryUserOverrideSettings);     
        dynamicCache.remove(CACHE_KEY_USER_OVERRIDE_SETTINGS);        
    }    
    
    public String getElPodpisInfoText(Locale locale) {
        return getPodpisNeboPecetInfoText(locale, "EL_PODPIS_INFO_TEXT", "query.report.elektronicky.podepsan");
    }
    
    public String getElPecetInfoText(Locale locale) {
        return getPodpisNeboPecetInfoText(locale, "EL_PECET_INFO_TEXT", "query.report.elektronicky.peceten");
    }   

    private String getPodpisNeboPecetInfoText(Locale locale, String paramName, String resourceKey) {
        String elPodpisInfoText = getTextovyParametrUniverzita(paramName);
        // An empty or missing parameter falls back to the localized resource text stored under
        // resourceKey.
        if (HelperFunctions.isEmpty(elPodpisInfoText)) {
            elPodpisInfoText = ResourceInfo.getResourceInfo(locale).getString(resourceKey);
            
        } else if (elPodpisInfoText.contains("|")) {
            try {
                // The value is split at every pipe and only the first two parts are passed on.
                // Because split drops trailing empty strings, "abc|" yields one part, split[1]
                // throws, and the whole "abc|" is kept.
                String[] split = elPodpisInfoText.split("\\|");
                elPodpisInfoText = StagBeanUtils.getLanguageVariant(locale, split[0], split[1]);
            } catch (Exception e) {
                //ignoruj, vrat to cele
            }
        }
        
        //nahraz #VARIABLES#
        elPodpisInfoText = StringUtils.replace(elPodpisInfoText, "#DATUM#", TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA.print(new DateTime()));
        // #ORGANIZACE# becomes the university name in the locale's language, or in "cs" when no
        // locale is given; #DATUM# has already been set to the current date and time.
        elPodpisInfoText = StringUtils.replace(elPodpisInfoText, "#ORGANIZACE#", this.getUniverzitaNazev(locale == null ? "cs" : locale.getLanguage()));    

        return elPodpisInfoText;
    }

    private String getTextovyParametrUniverzita(String nazev) {
        String result = null;
        Map<String, String> map = getParamsCache();
        // The check uses containsKey rather than a null test, so a parameter the DAO returns as
        // null is cached too and is not queried again.
        if (!map.containsKey(nazev)) {
            result = reportsDAO.selectTextovyParametrUniverzita(nazev);
            map.put(nazev, result);
        } else {
            result = map.get(nazev);
        }
        return result;
    }
    
    private String getUniverzitaNazev(String lang) {
        // One cache entry per language, e.g. "quer_univ_nazev_en" for English.
        return dynamicCache.getOrInsert("quer_univ_nazev_" + lang, () -> reportsDAO.selectUniverzitaNazev(lang));
    }
    
    /**
     * Change notifications are handled here: PARAMETRY_STAGU clears the cached parameter map in
     * place, REP_QUOS drops the override list, and other tables are ignored.
     */
    public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
        if ("PARAMETRY_STAGU".equals(tabulka)) {
            getParamsCache().clear();
        } else if ("REP_QUOS".equals(tabulka)) {
            dynamicCache.remove(ReportsManagerImpl.CACHE_KEY_USER_OVERRIDE_SETTINGS);
        }
    }
    
    

    /**
     * Bound to the bean named dynamicCache.
     */
    @Autowired(required=true)
    @Required
    @Qualifier(value="dynamicCache")
    public void setDynamicCache(Cache dynamicCache) {
        this.dynamicCache = dynamicCache;
    }

    @Required
    public void setReportsDAO(ReportsDAO reportsDAO) {
        this.reportsDAO = reportsDAO;
    }


    /**
     * The bean is optional, so this setter may never be called.
     */
    @Autowired(required=false)
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
}
