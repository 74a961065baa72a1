/*
 * Clean URL type skupinystudentu whose restore leaves the session unchanged.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class SkupinyStudentuCleanUrl implements CleanUrl {

    @Override
    public String getCleanUrlID() {
        return "skupinystudentu";
    }

    @Override
    public void restoreCleanUrlState(HttpServletRequest httpRequest) {
    }
}
