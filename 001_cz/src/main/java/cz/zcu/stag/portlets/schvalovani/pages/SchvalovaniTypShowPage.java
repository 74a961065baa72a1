/*
 * Renders exactly as SchvalovaniTypSearchPage does, because its render step only delegates to that
 * page's myDoView. The search flag, selection rules and edit rendering therefore all apply
 * unchanged. Its action returns null and does nothing else.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.manager.schvalovani.SchvalovaniTypManager;
import cz.zcu.stag.portlets.beaneditor.BeanEditorPage;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniTypShowPage
    extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>>
    implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>>
{
    @Autowired
    private SchvalovaniTypManager schvalovaniTypManager;

    @Autowired
    private SchvalovaniTypSearchPage schvalovaniTypSearchPage;

    @Autowired
    private SchvalovaniTypEditPage schvalovaniTypEditPage;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean)
    {
        // The same request parameters and view bean are passed on, so any change to the search
        // page's parameter names or attributes also affects this page.
        schvalovaniTypSearchPage.myDoView(context, request, response, sessionBean, viewBean);
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, ZCUSessionBean sessionBean)
        throws GenericException
    {
        return null; // nedeklarovat zadnou akci
    }
}
