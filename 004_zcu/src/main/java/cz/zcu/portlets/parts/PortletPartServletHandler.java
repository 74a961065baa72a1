/*
 * Contract that the servlet calls for a part's GET and POST. Each method gets the request and
 * response, the session-stored remote user (possibly null) and a locale-specific ResourceInfo.
 */
package cz.zcu.portlets.parts;

import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet handler, which take a part of implementation for part's servlet responses.
 */
public interface PortletPartServletHandler {
    public void doGet(HttpServletRequest req, HttpServletResponse resp,String remoteUser,ResourceInfo info) throws ServletException, IOException;
    public void doPost(HttpServletRequest req, HttpServletResponse resp,String remoteUser,ResourceInfo info) throws ServletException, IOException ;
}
