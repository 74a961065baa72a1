/*
 * Hosts the EWP update pages and supplies the session state they share.
 */
package cz.zcu.stag.portlets.ewp;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

/**
 * Pages portlet serving the EWP update pages (IIA, LA).
 */
public class EwpUpdatePortlet extends GenericPagesFormsPortlet<EwpUpdateSessionBean, WebFormsViewBean<EwpUpdateSessionBean>>
{
    /**
     * Each new session starts with an empty bean, with no id and no pending action, until a page's
     * doAction fills them.
     */
    @Override protected EwpUpdateSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request,
            GenericResponse response)
    {
        return new EwpUpdateSessionBean();
    }
}
