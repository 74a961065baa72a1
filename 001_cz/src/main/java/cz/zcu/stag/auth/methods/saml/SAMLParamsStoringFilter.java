/*
 * Stores selected login request parameters in the HTTP session before the request continues down
 * the filter chain toward SAML login. Before that, it can run a separate CSRF-checking filter. It
 * can also answer 403 without continuing when NIA checking is on and the auth manager does not
 * allow the current user to link a login. Requests that are not HTTP pass straight through.
 */
package cz.zcu.stag.auth.methods.saml;

import cz.zcu.civ.portal.beans.impl.CivPortalBeansConstants;
import cz.zcu.stag.auth.AppUserAuthManager;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.filter.GenericFilterBean;

/**
 * Filtr, ktery pred prihlasenim pres SAML uklada vybrane parametry requestu do session (login_cpSess, URL pro presmerovani, longTicket)
 * a pripadne overi, zda je prihlaseni pres NIA pro aktualniho uzivatele povoleno.
 */
public class SAMLParamsStoringFilter extends GenericFilterBean {

    /**
     * Invoked with a null chain, so only its own checks run; the request continues through this
     * filter's own chain afterwards.
     */
    private Filter myWebServicesCsrfCheckingFilter;
    /**
     * When true, myAppUserAuthManager must be set, because doFilter calls it for every HTTP
     * request.
     */
    private boolean checkMohuJitDoNIA = false;
    private AppUserAuthManager myAppUserAuthManager;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        if (request instanceof HttpServletRequest) {
            HttpServletRequest httpServletRequest = (HttpServletRequest)request;
            HttpServletResponse httpServletResponse = (HttpServletResponse)response;

            if (myWebServicesCsrfCheckingFilter != null) {
                myWebServicesCsrfCheckingFilter.doFilter(request, response, null);
            }
            if (checkMohuJitDoNIA && !myAppUserAuthManager.isActualLoggedInSomeoneToLinkWithMe(httpServletRequest, false)) {
                logger.error("Pokus o prihlaseni pres NIA neni povolen pro aktualniho uzivatele");
                httpServletResponse.setStatus(HttpServletResponse.SC_FORBIDDEN);
                // Returning before chain.doFilter ends the request with 403 and stores no
                // parameters.
                return;
            }
            performMultipleAliasParameters(httpServletRequest, httpServletResponse);
        }
        chain.doFilter(request, response);
    }

    /**
     * getSession() creates a session if none exists whenever one of the stored parameters is
     * present.
     */
    private void performMultipleAliasParameters(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        try {
            String paramCopySess = httpServletRequest.getParameter(SAMLAuthManager.PORTAL_PARAM_COPY_SESSION_TO);
            if (paramCopySess != null) {
                if (logger.isDebugEnabled()) logger.debug("SAML - ukladam parametr copySession do session "+httpServletRequest.getSession().getId()+": "+paramCopySess);
                httpServletRequest.getSession().setAttribute(SAMLAuthManager.PORTAL_PARAM_COPY_SESSION_TO, paramCopySess);
            }
            String paramRedirectURL = httpServletRequest.getParameter("pc_originalURL");
            if (paramRedirectURL != null) {
                // pc_originalURL is URL-safe Base64 decoded with the platform default charset. A
                // plain originalURL is written afterwards, so it wins when both are sent. A
                // decoding exception reaches the catch and skips the remaining parameters.
                paramRedirectURL = new String(CivPortalBeansConstants.URL_SAFE_BASE64.decode(paramRedirectURL));
                if (logger.isDebugEnabled()) logger.debug("SAML - ukladam parametr redirectTarget do session "+httpServletRequest.getSession().getId()+": "+paramRedirectURL);
                httpServletRequest.getSession().setAttribute("redirectURLAfterLogin", paramRedirectURL);
            }
            paramRedirectURL = httpServletRequest.getParameter("originalURL");
            if (paramRedirectURL != null) {
                if (logger.isDebugEnabled()) logger.debug("SAML - ukladam parametr redirectTarget (ws) do session "+httpServletRequest.getSession().getId()+": "+paramRedirectURL);
                httpServletRequest.getSession().setAttribute("redirectURLAfterLogin", paramRedirectURL);
            }
            String paramLongTicket = httpServletRequest.getParameter("longTicket");
            if (paramLongTicket != null) {
                httpServletRequest.getSession().setAttribute("longTicket", paramLongTicket);
            } else {
                // Without longTicket, a value left in an existing session is removed;
                // getSession(false) avoids creating a session just to remove it.
                HttpSession httpSession = httpServletRequest.getSession(false);
                if (httpSession != null) httpSession.removeAttribute("longTicket");
            }
        } catch (Exception e) {
        }
    }

    public void setMyWebServicesCsrfCheckingFilter(Filter myWebServicesCsrfCheckingFilter) {
        this.myWebServicesCsrfCheckingFilter = myWebServicesCsrfCheckingFilter;
    }
    
    public void setCheckMohuJitDoNIA(boolean checkMohuJitDoNIA) {
        this.checkMohuJitDoNIA = checkMohuJitDoNIA;
    }

    public void setMyAppUserAuthManager(AppUserAuthManager myAppUserAuthManager) {
        this.myAppUserAuthManager = myAppUserAuthManager;
    }
    
}
