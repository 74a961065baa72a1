/*
 * Portlet hosting the address editing page and form. It keeps no session bean, and it drops
 * session state when the user switches role.
 */
package cz.zcu.stag.portlets168.adresa;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.Serializable;

/**
 * Portlet pro editaci adresniho mista
 */
public class AdresniMistoPortlet extends GenericPagesFormsPortlet<Serializable, WebFormsViewBean<Serializable>> {

    @Override
    protected Serializable getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
        // No bean is needed; the page keeps the identifier as a plain session attribute.
        return null;
    }

    /**
     * Called on a role switch. It removes the portlet's session bean so the new role starts
     * afresh.
     */
    public void stagRoleChanged(GenericContext context, GenericRenderRequest request) {
        removeSessionBeanFromSession(request, null);
    }
}
