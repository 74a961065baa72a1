/*
 * Restores nothing and builds a URL holding only urlid=studentpredchozistudia. The servlet
 * redirects to the site mapped under that ID and appends the fixed fragment #predchozi_studia.
 */
package cz.zcu.servlets;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class StudentPredchoziStudiaCleanUrl implements CleanUrl {
        
    public String getCleanUrlID() {
        return "studentpredchozistudia";
    }

    public CleanUrl instance() {
        return this;
    }

    public String createCleanUrl(Object someBean, Map params) {
        return CleanUrlSettings.createCleanURL(this, new String[0], new String[0]);
    }

    public void restoreCleanUrlState(HttpServletRequest request) {
    }

    public String createAnchor(Object someBean) {
        return "predchozi_studia";
    }

}
