/*
 * Page whose view writes no output and whose action returns a null destination; it keeps no state
 * and uses neither the session bean nor the view bean.
 */
package cz.zcu.stag.portlets168.vsp2.pages;

import cz.zcu.portletpages.AbstractPage;
import cz.zcu.stag.portlets168.vsp2.VNSessionBean;
import cz.zcu.stag.portlets168.vsp2.VNViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;

public class VNHledaniStudentuPage extends AbstractPage<VNSessionBean, VNViewBean>
{
	
	@Override
	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, VNSessionBean sessionBean, VNViewBean viewBean)
			throws IOException, GenericException
	{
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, VNSessionBean sessionBean)
			throws GenericException
	{
		request.getParameter("action");
		
		return null;
	}

}
