/*
 * Portlet that gives each new session an empty FotoSessionBean, a serializable holder with no
 * state, as its session bean.
 */
package cz.zcu.stag.portlets.foto;

import cz.zcu.portletpages.GenericPagesPortlet;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.Serializable;

/**
 * Portlet s perzistenci session bean FotoSessionBean.
 */
public class FotoPortlet extends GenericPagesPortlet {
    protected Serializable getNewSessionBeanInstance(GenericContext context,
            GenericRequest request, GenericResponse response) {
        return new FotoSessionBean();
    }
}
