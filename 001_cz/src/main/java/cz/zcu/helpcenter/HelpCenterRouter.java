/*
 * A servlet that, when initialised, looks up the Spring root web application context and prints
 * its Properties bean named helpCenterSites to standard output. POST requests go through the same
 * handler as GET, which checks the listall request parameter.
 */
package cz.zcu.helpcenter;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Prikazovy radic pro Help Center
 *
 */
public class HelpCenterRouter extends HttpServlet {
  /* (non-Java-doc)
   * @see javax.servlet.http.HttpServlet#HttpServlet()
   */
  public HelpCenterRouter() {
    super();
  }

  /* (non-Java-doc)
   * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
   */
  public void init(ServletConfig servletConfig) throws ServletException {
    // This must run first, so that getServletContext() can reach the context through the stored
    // config.
    super.init(servletConfig);

    // Returns null, rather than throwing, when no root context is registered.
    WebApplicationContext webApplicationContext =
        WebApplicationContextUtils.getWebApplicationContext(getServletContext());
    // Without a root context (it failed to start) FaultTolerantServletFilter answers the requests.
    if (webApplicationContext == null) {
      return;
    }

    // Fails initialisation if no bean has this name or the bean is not a Properties.
    Properties helpCenterSites =
        (Properties)webApplicationContext.getBean("helpCenterSites");

    // Prints each key=value pair, shortening long values.
    helpCenterSites.list(System.out);
  }

  /**
   * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
      IOException {
        if(request.getParameter("listall") != null) {

        }
  }

  /**
   * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
      IOException {
        // POST and GET share one code path.
        doGet(request, response);
      }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // Returns an empty string instead of the default class name and hash.
    return "";
  }
}
