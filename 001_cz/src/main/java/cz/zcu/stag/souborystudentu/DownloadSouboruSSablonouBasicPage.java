/*
 * Render and action handler of the template variant of the file page. Rendering passes
 * sou_aplikace through to the JSP. It also loads the administrator rights configured for the
 * current user's active role and the file type from sou_tysoidno, stored as
 * pravaAdministratoriBean. souboryStudentuManager must be set through its setter before a render.
 * The action handler matches the one in DownloadSouboruBasicPage: response type and encoding, a
 * portalLocale attribute, and a null result.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

/**
 * Hlavni strana se sablonou, nacita administratorska prava uzivatele k typu souboru
 */
public class DownloadSouboruSSablonouBasicPage extends PageJSP<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>>
{
    private static final Logger logger = Logger.getLogger(DownloadSouboruSSablonouBasicPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    
    public SouboryStudentuDAO souboryStudentuDAO;
    public SouboryStudentuManager souboryStudentuManager;
    
    
    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
                               SouboryStudentuSessionBean sessionBean, WebFormsViewBean<SouboryStudentuSessionBean> viewBean)
    {
        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        
        // Unlike the plain page, tysoidno feeds only the rights lookup and is not exposed as a
        // request attribute.
        String tysoidno = request.getParameter("sou_tysoidno");
        
        String aplikace = request.getParameter("sou_aplikace");
		request.setAttribute("sou_aplikace", aplikace);

        
        // The lookup uses the user's active role, so stagUser must be non-null here; the second
        // and fourth arguments are passed as null.
        PravaAdministratoriBean pravaAdministratoriBean = this.souboryStudentuManager.getNastaveniAdminPravProUzivatele(stagUser.getActualRole(), null, tysoidno, null);
		request.setAttribute("pravaAdministratoriBean", pravaAdministratoriBean);
    }
    
    
    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SouboryStudentuSessionBean sessionBean)
            throws GenericException
    {
        response.setContentType("text/html");
        response.setCharacterEncoding("UTF-8");
        // The portalLocale parameter wins when present; otherwise the language of the request
        // locale is used.
        String portalLocale = (request.getParameter("portalLocale") != null ? request.getParameter("portalLocale") : request.getLocale().getLanguage());
        request.setAttribute("portalLocale", portalLocale);
        request.getParameter("sou_action");

        StagUserManager.getInstance().getStagUser(request);
        return null;
    }
    
    
    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO)
    {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    /**
     * Only assigns the field that myDoView calls for the rights lookup.
     */
    public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager)
    {
        this.souboryStudentuManager = souboryStudentuManager;
    }
}
