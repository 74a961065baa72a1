/*
 * Main view of the user info portlet. It exposes PredchoziStudiaManager to the JSP and, on a
 * pre-enrolment portal page, registers the current HTTP session ID for the logged-in student.
 * myDoView runs a chain of early returns (no portal page, not pre-enrolment, no user, no current
 * student role, ID already stored, no DAO). Only after all of them does it insert the session ID
 * with the login name through PortalPredzapisUserDAO and store the ID on the current student role.
 * Once an ID is stored, later renders skip the insert.
 */
package cz.zcu.stag.portlets.userinfo.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagPortalPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.portal_predzapis_user.PortalPredzapisUserDAO;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.prehledstudia.manager.PredchoziStudiaManager;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import org.apache.log4j.Logger;

/**
 * Hlavni stranka.
 *
 */
public class UserInfoMainPage extends PageJSP<Object, Object> {

    private static final Logger logger = Logger.getLogger(UserInfoMainPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private StagUserManager stagUserManager;
    private PortalPredzapisUserDAO portalPredzapisUserDAO;
    private PredchoziStudiaManager predchoziStudiaManager;
    
    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Object sessionBean, Object viewBean) {
        
        // Set before any early return so the JSP receives the manager on every render, including
        // pages that are not pre-enrolment.
        request.setAttribute("predchoziStudiaManager", predchoziStudiaManager);
        
        StagPortalPage stagPortalPage = (StagPortalPage) request.getAttribute("stagPortalPage");
        // The user is looked up before the page is null-checked, so getStagUser receives the page
        // as found, possibly null.
        StagUser stagUser = stagUserManager.getStagUser(request, stagPortalPage);

        //Neni stranka portalu
        if (stagPortalPage == null) { 
            return;
        }
        
        //Neni to predzapis
        if (stagPortalPage.isPredzapis() == false) {
            return;
        }
        
        //Student nebyl nalezen
        if (stagUser == null) {
            return;
        }
        
        //Student nema zadnou roly
        if (stagUser.getActualStudentRole() == null) {
            return;
        }
        
        //Student jiz ma ulozene id hlavicky portalu
        if(HelperFunctions.isEmpty(stagUser.getActualStudentRole().getPortalSessionID()) == false) {
            return;
        }
        
        // Without the DAO the page still renders, but each pre-enrolment render logs this warning
        // and registers nothing.
        if (portalPredzapisUserDAO == null) {
            logger.warn("UserInfoPortlet je nastaven jako predzapisovy, ale nema referenci na portalPredzapisUserDAO!");
            return;
        }

        //Potrebuju SESSION ID studenta
        String sessionID = request.getSession(true).getId();

        //Vloz studenta a jeho id
        try {
            // The session ID comes from getSession(true), which creates a session when none
            // exists, so an ID is available here.
            portalPredzapisUserDAO.insert(sessionID, stagUser.getLoginName());
            // The ID goes on the role only after the insert returns, so the role holds an ID only
            // when the database has the row.
            stagUser.getActualStudentRole().setPortalSessionID(sessionID);
            logger.info("Vlozen student: " + stagUser.getLoginName() + " id: " + sessionID);
        }
        catch(Exception e) {
            //ORA-00001: zaznam uz v databazi je
            if(e.getMessage() != null && e.getMessage().indexOf("ORA-00001") != -1) {
                stagUser.getActualStudentRole().setPortalSessionID(sessionID);
            }
            else {
                logger.error("Chyba pri nastavovani PortalSessionID.", e);
            }
        }
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Object sessionBean)
            throws GenericException {
        // Actions change no state and return no destination.
        return null;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }
    
    public void setPortalPredzapisUserDAO(PortalPredzapisUserDAO portalPredzapisUserDAO) {
        this.portalPredzapisUserDAO = portalPredzapisUserDAO;
    }
    
    public void setPredchoziStudiaManager(PredchoziStudiaManager predchoziStudiaManager) {
        this.predchoziStudiaManager = predchoziStudiaManager;
    }
    
}
