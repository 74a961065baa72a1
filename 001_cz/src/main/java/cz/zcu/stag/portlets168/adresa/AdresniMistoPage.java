/*
 * Prepares the view for editing an address whose identifier arrives through the session. An
 * identifier left in the application-scoped session is moved into the portlet session, so later
 * renders still find it after the shared value is gone. The page then checks that the address
 * exists and clears the stored identifier if it does not. The current user is exposed as a request
 * attribute. The action phase does nothing.
 */
package cz.zcu.stag.portlets168.adresa;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.adresy.AdresniMistaDAO;
import cz.zcu.stag.manager.ciselniky.nove.adresy.AdresniMistoId;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stranka pro editaci adresniho mista, identifikator adresy se predava pres session
 */
public class AdresniMistoPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

    private static final Logger logger = Logger.getLogger(AdresniMistoPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    @Autowired
    private AdresniMistaDAO adresniMistaDAO;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {
        GenericSession session = request.getSession();
        // Exposes the current user to the view under "stagUser".
        request.setAttribute("stagUser", StagUserManager.getInstance().getStagUser(request));

        // 1. Identifikator predany v aplikacni session se presune do session portletu
        String identifikator = (String) session.getAttributeAppScope(CleanUrlSettings.SESSION_STATE_ID);
        // Only a non-empty value is moved. Removing it from application scope means it is taken
        // once.
        if (!HelperFunctions.isEmpty(identifikator)) {
            session.removeAttributeAppScope(CleanUrlSettings.SESSION_STATE_ID);
            session.setAttribute("identifikator", identifikator);
        }

        // 2. Overeni, ze adresa podle identifikatoru ze session existuje
        identifikator = (String) session.getAttribute("identifikator");
        AdresniMistoId id = new AdresniMistoId(identifikator);
        AdresniMistoId adresniMisto = adresniMistaDAO.selectActualState(id);
        if (adresniMisto == null) {
            logger.info("Informace o adrese nelze najit. Typ=" + id.getTyp() + ", ID=" + id.getId());
            // Drops an identifier pointing at a missing address so the stale value is not reused.
            session.setAttribute("identifikator", null);
        }
    }

    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }
}
