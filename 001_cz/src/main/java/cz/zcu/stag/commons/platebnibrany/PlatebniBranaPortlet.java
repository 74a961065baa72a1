/*
 * Portlet that hosts the gateway pages. It creates no session bean and needs no session for
 * servlet calls; PlatebniBranaPage creates the session itself when it stores the return URL.
 */
package cz.zcu.stag.commons.platebnibrany;

import cz.zcu.portletpages.GenericPagesPortlet;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.Serializable;

/**
 * Portlet pro provedeni platby prostrednictvim platebni brany.
 */
public class PlatebniBranaPortlet<SessionBeanClass extends Serializable, ViewBeanClass>
        extends GenericPagesPortlet<SessionBeanClass, ViewBeanClass> {

    @Override
    protected SessionBeanClass getNewSessionBeanInstance(GenericContext pageContext, GenericRequest request, GenericResponse response) {
        return null;
    }

    @Override
    public boolean isSessionRequiredInServletCall(GenericRequest request) {
        return false;
    }
}
