/*
 * Per-request view bean for the user info portlet. It adds nothing to WebFormsViewBean and only
 * passes the context, request, response, form definitions and session bean to the superclass
 * constructor.
 */
package cz.zcu.stag.portlets.userinfo;

import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

/**
 * Stav portletu pro jeden request (k jednomu requestu patri jedna instance UserInfoViewBean).
 */
public class UserInfoViewBean extends WebFormsViewBean<Object> {

    public UserInfoViewBean(GenericContext genericContext, GenericRenderRequest genericRenderRequest, GenericRenderResponse genericRenderResponse, WebFormDefinitionList webFormDefinitionList, Object generalSessionBean) {
        super(genericContext, genericRenderRequest, genericRenderResponse, webFormDefinitionList, generalSessionBean);
    }

}
