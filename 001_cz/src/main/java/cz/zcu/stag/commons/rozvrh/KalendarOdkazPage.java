/*
 * Renders a link to the current user's calendar on the web service: the login ticket DAO supplies
 * a link token for the CALENDAR area, which is joined with the user name onto the configured
 * STAG_WS_URL and handed to a JSP. Both collaborators are injected optionally, and nothing is
 * rendered when either is missing or the base URL is empty. Actions do nothing.
 */
package cz.zcu.stag.commons.rozvrh;

import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.users.LoginTicketDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

public class KalendarOdkazPage extends AbstractPage<Serializable, Object> {

    public static final String CALENDAR_OBLAST = "CALENDAR";
    public static final String CAL_URL_PART = "/kalendar/";

    private ParametryStaguManager parametryStaguManager;
    private LoginTicketDAO loginTicketDAO;

    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
            Serializable sessionBean, Object viewBean) throws IOException, GenericException {
        boolean renewLink = false;

        // Any renew parameter, even an empty one, makes the token request pass renewLink as true.
        if (request.getParameter("renew") != null) {
            renewLink = true;
        }

        // Both beans are optional, so a missing one ends the view with no output.
        if (loginTicketDAO == null || parametryStaguManager == null) {
            return;
        }

        String remoteUser = IdentityUtils.getRemoteUser(request);

        // The token is requested before the base URL is checked, so the DAO is called even when
        // the page then renders nothing.
        String link = loginTicketDAO.vytvorWsLink(CALENDAR_OBLAST, remoteUser, renewLink);

        String stagWsUrl = parametryStaguManager.selectTextovyParametrUniv("STAG_WS_URL");
        if (HelperFunctions.isEmpty(stagWsUrl)) {
            return;
        }

        // E.g. base B, token T and user U give "B/kalendar/T/U".
        String calendarUrl = stagWsUrl + CAL_URL_PART + link + "/" + remoteUser;

        // The JSP reads both values from these request attributes.
        request.setAttribute("remoteUser", remoteUser);
        request.setAttribute("calendarUrl", calendarUrl);

        CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/kalendar/kalendarOdkaz.jsp");
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
            Serializable sessionBean) throws GenericException {
        // nothing to do
        return null;
    }

    /**
     * Optional injection; when no such bean exists the field stays null and doView returns early.
     */
    @Autowired(required = false)
    public void setLoginTicketDAO(LoginTicketDAO loginTicketDAO) {
        this.loginTicketDAO = loginTicketDAO;
    }

    @Autowired(required = false)
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }
}
