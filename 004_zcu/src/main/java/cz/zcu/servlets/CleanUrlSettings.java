/*
 * Holds the clean-URL configuration and builds clean-URL strings. init turns the
 * semicolon-separated sites and sitesUrls lists into a map from site name to URL, which the
 * servlet uses for redirects. init also publishes this object in a static field, so that the
 * static createCleanURL can read the servlet path. The setters must therefore be applied and init
 * called before any URL is built.
 */
package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import java.util.HashMap;
import java.util.Map;

public class CleanUrlSettings {
    public static String SESSION_STATE_ID = "sessionStateId";
    /**
     * Static, so the setter of any instance changes the path for all of them.
     */
    public static String servletPath;         
    private String sites;
    private String sitesUrls;  
    private Map sitesMappping;
    
    /**
     * Set by init; createCleanURL dereferences it, so calling that method before init throws
     * NullPointerException.
     */
    static CleanUrlSettings instance = null;
    
    public String getServletPath() {
        return servletPath;
    }
    
    public String getSites() {
        return sites;
    }
    
    public String getSitesUrls() {
        return sitesUrls;
    }
    
    public void setServletPath(String theServletPath) {
        servletPath = theServletPath;
    }
    
    public void setSites(String sites) {
        this.sites = sites;    
    }
    
    public void setSitesUrls(String sites_urls) {
        this.sitesUrls = sites_urls;
    }

    public Map getSitesMappping() {
        return sitesMappping;
    }
    
    public void init() {
        instance = this;
        this.sitesMappping = new HashMap();
        
        if (HelperFunctions.isEmpty(sites) || HelperFunctions.isEmpty(sitesUrls)) {
            throw new IllegalArgumentException("Nastavte polozky sites a sites_urls ve stag-config.properties. ");
        }
        // String.split drops trailing empty entries and nothing is trimmed, so "a;b;" gives two
        // sites and " a" keeps its space. A repeated site name keeps the last URL.
        String[] sitesArray = sites.split(";");
        String[] sitesUrlsArray = sitesUrls.split(";");
        if (sitesArray.length != sitesUrlsArray.length) {
            throw new IllegalArgumentException("Delka seznamu sites nesedi s delkou seznamu sites_urls. Nastavte spravne stag-config.properties. ");
        }
        for (int idx = 0; idx < sitesArray.length; idx++) {
            String string = sitesArray[idx];
            sitesMappping.put(string, sitesUrlsArray[idx]);
        }
        
    }
    
    
    /**
     * Values are appended without encoding, so callers encode them first. Example: path /c, ID x,
     * names {k, r} and values {A, 5} give /c?urlid=x&k=A&r=5.
     */
    public static String createCleanURL(CleanUrl cleanUrl, String[] names, String[] values) {
        if (names.length!=values.length) {
            throw new IllegalArgumentException("Ruzna delka names a values");
        }
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(instance.getServletPath()).
            append("?urlid=").append(cleanUrl.getCleanUrlID());
        for (int idx = 0; idx < names.length; idx++) {
            String name = names[idx];
            buffer.append("&").
                append(name).
                    append("=").
                    append(values[idx]);
        }
        return buffer.toString();
    }

    /**
     * Inserts &name=value before the first '#', keeping the fragment last: /c?urlid=x#f with
     * oscislo=7 gives /c?urlid=x&oscislo=7#f. Assumes the url already has a query, as
     * createCleanURL output does.
     */
    public static String addUrlParameter(String url, String name, String value) {
        StringBuffer buffer = new StringBuffer(url);
        int pos = buffer.indexOf("#");
        if (pos==-1) {        
            return buffer.append("&").append(name).append("=").append(value).toString();
        } else {
            String anchor = buffer.substring(pos); // #rokyanchor_
            buffer.delete(pos, buffer.length()).
                append("&").append(name).append("=").append(value).append(anchor);
            return buffer.toString(); 
        }
    }

}
