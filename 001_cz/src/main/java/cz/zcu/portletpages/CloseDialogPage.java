/*
 * A PageJSP page whose two hooks do nothing. myDoView leaves the response untouched, and doAction
 * returns no destination. Its public constants name the request parameters destinationElement,
 * destinationPage and destinationPortlet, plus the destination value pageReload.
 */
package cz.zcu.portletpages;

import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

public class CloseDialogPage<SessionBeanClass extends Serializable, ViewBeanClass> extends PageJSP<SessionBeanClass, ViewBeanClass> {
    public static final String PARAM_DESTINATION_ELEMENT = "destinationElement";
    public static final String PARAM_DESTINATION_PAGE = "destinationPage";
    public static final String PARAM_DESTINATION_PORTLET = "destinationPortlet";
    public static final String DEST_PAGE_RELOAD = "pageReload";

    public CloseDialogPage() {
    }

    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, SessionBeanClass session, ViewBeanClass viewBean) {
    }

    /**
     * Returns null whatever the request or session contains.
     */
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SessionBeanClass session) throws GenericException {
        return null;
    }
}
