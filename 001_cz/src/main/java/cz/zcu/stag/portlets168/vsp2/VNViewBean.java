/*
 * View bean handed to the pages' doView methods. It only passes the context, request, response,
 * the portlet's form definitions and the session bean to its parent, and adds no behaviour.
 */
package cz.zcu.stag.portlets168.vsp2;

import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

public class VNViewBean extends WebFormsViewBean<VNSessionBean>
{
	public VNViewBean(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, WebFormDefinitionList webFormDefinitionList, VNSessionBean sessionBean)
	{
		super(context, request, response, webFormDefinitionList, sessionBean);
	}
}
