/*
 * Portlet hosting the data-transfer pages, giving each new session an empty PrenosDatSessionBean
 * that holds imported data.
 */
package cz.zcu.stag.portlets.vymenaDat.prostupnostStudia;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

public class PrenosDatPortlet extends GenericPagesFormsPortlet<PrenosDatSessionBean, WebFormsViewBean<PrenosDatSessionBean>> {

    @Override
    protected PrenosDatSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
        // Both fields start null until a file is imported.
        return new PrenosDatSessionBean();
    }
}
