/*
 * Picks the page a BeanEditor portlet shows, and lets only pages typed as BeanEditorPage reach the
 * page framework. When the request has no pp_page parameter, the page named by the mainPageName
 * portlet preference is returned. Pages are wired in through setBeanEditorPageList, and the
 * inherited setPageList does nothing.
 */
package cz.zcu.stag.portlets.beaneditor;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.portletpages.Page;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class BeanEditorPortlet extends GenericPagesFormsPortlet<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>>
{
    private static final Logger logger = Logger.getLogger(BeanEditorPortlet.class);

    public static final String PREFERENCE_KEY_PAGE_NAME = "mainPageName";

    @Override
    protected Page<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> getPageRedirect
            (GenericContext context, GenericRequest request, GenericResponse response, ZCUSessionBean sessionBean)
    {
        String pageName = request.getParameter("pp_page");

        // Only a request without pp_page falls back to the preference; a request that names a page
        // gets null here.
        if(pageName == null)
        {
            String mainPageName = request.getPortletPreferences().getValue(PREFERENCE_KEY_PAGE_NAME, null);

            return getPage(mainPageName);
        }

        return null;
    }

    @Override
    protected ZCUSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response)
    {
        return null;
    }

    @Autowired(required = false)
    @SuppressWarnings("unchecked")
    public void setBeanEditorPageList(final List<BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>>> pages)
    {
        // The raw cast is needed because a List of BeanEditorPage is not a List of Page under Java
        // generics, although every element is a Page.
        super.setPageList((List) pages);
    }

    /**
     * Left empty so that a generic Page list injected through this setter cannot replace the list
     * that setBeanEditorPageList passed to super.
     */
    @Override
    public void setPageList(List<Page<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>>> pages)
    {}
}
