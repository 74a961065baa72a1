/*
 * Carries no state: restoring leaves the session untouched and no anchor is produced, so the
 * servlet redirects to the site mapped for skupinystudentu. createCleanUrl ignores its arguments
 * and adds no parameters.
 */
package cz.zcu.servlets;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Url, kdy je sestava na zavedeni skupin studentu
 */
public class SkupinyStudentuCleanUrl implements CleanUrl {
        
    public String getCleanUrlID() {
        return "skupinystudentu";
    }

    public CleanUrl instance() {
        return this;
    }

    public String createCleanUrl(Object someBean, Map params) {
        return CleanUrlSettings.createCleanURL(new MailerCleanUrl(), 
                new String[]{}, new String[]{});
    }

    public void restoreCleanUrlState(HttpServletRequest request) {
        
    }

    public String createAnchor(Object someBean) {
        return null;
    }
}
