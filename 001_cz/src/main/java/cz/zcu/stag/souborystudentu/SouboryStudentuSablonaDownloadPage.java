/*
 * Streams a generated template document for one record, identified by the "sopaidno" request
 * parameter, straight into the response. The render phase checks that the parameter parsed to a
 * non-null value, then passes it and the current user's getActualOsCislo value to the template
 * printer, which writes to the response output stream. Any exception from the printer becomes an
 * application error for the request and is logged. The action phase does nothing, and the
 * collaborators arrive through the setters.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.commons.reports.print.SouSouborySablonaPrinter;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;

import org.springframework.util.Assert;

/**
 * 
 * Stahovani a tvoreni sablony pro doc. soubor
 * 
 * 
 */
public class SouboryStudentuSablonaDownloadPage extends
        AbstractPage<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>> {

    private static final Logger logger = Logger.getLogger(SouboryStudentuSablonaDownloadPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public SouboryStudentuDAO souboryStudentuDAO;
    public SouboryStudentuManager souboryStudentuManager;
    public SouSouborySablonaPrinter souSouborySablonaPrinter;

    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
            SouboryStudentuSessionBean sessionBean, WebFormsViewBean<SouboryStudentuSessionBean> viewBean)
            throws IOException, GenericException {

        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

        Long sopaidno = CommonUtils.paramToLong(request, "sopaidno");

        // A missing or unparseable parameter fails here with Spring's IllegalArgumentException;
        // this check sits outside the try block, so that case is not turned into the application
        // error below.
        Assert.notNull(sopaidno, "sopaidno is NULL or invalid!");
        try {
            // The document is written into the response's own output stream.
            souSouborySablonaPrinter.createSablonaForSouAdministratori(request, response, sopaidno,
                    stagUser.getActualOsCislo(), null, null, response.getOutputStream());
        }
        catch (Exception e) {
            // The error text carries the sopaidno value and the exception message.
            String chyba = "Chyba pri stahovani a vytvareni souboru s šablonou (sopaidno): " + sopaidno + " \n"
                    + e.getMessage();
            PagesUtils.generateApplicationError(request, response, chyba);
            // The log entry passes the "no_user_message" attribute set to true alongside the
            // exception.
            logger.error("selectSouborSSablonou", e, ServletUtils.getLogItemAttributes("no_user_message", true));
        }
    }

    /** Nedela nic */
    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request,
            GenericActionResponse response, SouboryStudentuSessionBean sessionBean) throws GenericException {
        return null;
    }

    // Spring - setters

    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
        this.souboryStudentuManager = souboryStudentuManager;
    }

    public void setSouSouborySablonaPrinter(SouSouborySablonaPrinter souSouborySablonaPrinter) {
        this.souSouborySablonaPrinter = souSouborySablonaPrinter;
    }

}
