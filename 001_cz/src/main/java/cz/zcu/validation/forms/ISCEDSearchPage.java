/*
 * Renders the ISCED code dialog. On each render it hands the code-list manager and every item of
 * the ISCED domain to the JSP. The items are in natural order for the request locale, and no form
 * or filter is applied.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;

public class ISCEDSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>>
{
    public static final int MAX_RESULTS = 500;
    
    private CiselnikyManagerNew ciselnikyManagerNew;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean)
    {        
        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
        // The full domain is loaded on each render. The list reaches the JSP as nalezeneKody,
        // uncut by any result limit.
        List<CiselnikItemNew> allItems = ciselnikyManagerNew.getDomena("ISCED").getAllItemsNaturalSort(request.getLocale());
        request.setAttribute("nalezeneKody", allItems);
    }
    
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException
    {
        return null;
    }
    
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
    {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
}
