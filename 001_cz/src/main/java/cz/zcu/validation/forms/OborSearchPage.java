/*
 * Renders the study-field search dialog. Its criteria live in the session-held form data of the
 * injected search form. createURL builds the AJAX dialog link with pp_raise set, and a render
 * carrying pp_raise clears the stored form and copies in the non-blank fakulta, rok, forma, typ
 * and cislo parameters. Once the form is submitted, the stored fields fill an OborSearchBean, and
 * the DAO returns rows as maps, which the JSP receives as nalezeneObory.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.dao.st_obor.OborSearchBean;
import cz.zcu.stag.dao.st_obor.StudijniOborDAO;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class OborSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>>
{
    private OborSearchForm oborSearchForm;
    private StudijniOborDAO studijniOborDAO;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean)
    {
        WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
        WebFormData formData = formDataList.getFormData(oborSearchForm, null, true);

        // Opening the dialog resets the search. Submitted is set to false, so the prefilled values
        // are only shown until the user submits.
        if (request.getParameter("pp_raise") != null)
        {
            formData.setFormSubmitted(false);
            
            formData.clear(oborSearchForm.getWebFormDefinition());

            // StringUtils.isBlank also rejects whitespace-only values. For example, fakulta="  "
            // leaves the field as the clear left it.
            if (!StringUtils.isBlank(request.getParameter("fakulta")))
            {
                formData.getFields().putString("fakulta", request.getParameter("fakulta"));
            }

            if (!StringUtils.isBlank(request.getParameter("rok")))
            {
                formData.getFields().putString("rok", request.getParameter("rok"));
            }
            
            if (!StringUtils.isBlank(request.getParameter("forma")))
            {
                formData.getFields().putString("forma", request.getParameter("forma"));
            }
            
            if (!StringUtils.isBlank(request.getParameter("typ")))
            {
                formData.getFields().putString("typ", request.getParameter("typ"));
            }
            
            if (!StringUtils.isBlank(request.getParameter("cislo")))
            {
                formData.getFields().putString("cislo", request.getParameter("cislo"));
            }
        }
        
        // Without a submitted form nothing is searched, and nalezeneObory stays unset.
        if (formData != null && formData.wasFormSubmitted())
        {
            List<Map<String, Object>> nalezeneObory = null;
            
            OborSearchBean searchBean = new OborSearchBean();
            
            // Only non-blank fields become criteria, so an empty form leaves the bean with just
            // the language set below.
            if (!StringUtils.isBlank(formData.getFields().stringValue("fakulta")))
            {
                searchBean.setFakulta(formData.getFields().stringValue("fakulta"));
            }

            if (!StringUtils.isBlank(formData.getFields().stringValue("rok")))
            {
                // The stored rok field feeds the year-of-validity criterion.
                searchBean.setRokPlatnosti(formData.getFields().stringValue("rok"));
            }
            
            if (!StringUtils.isBlank(formData.getFields().stringValue("forma")))
            {
                searchBean.setForma(formData.getFields().stringValue("forma"));
            }
            
            if (!StringUtils.isBlank(formData.getFields().stringValue("typ")))
            {
                searchBean.setTyp(formData.getFields().stringValue("typ"));
            }
            
            if (!StringUtils.isBlank(formData.getFields().stringValue("cislo")))
            {
                searchBean.setCisloOboru(formData.getFields().stringValue("cislo"));
            }
            
            // Only the language code is passed. For example, a Czech locale yields "cs".
            searchBean.setLang(request.getLocale().getLanguage());
            
            nalezeneObory = studijniOborDAO.searchForOborMap(searchBean);
            
            request.setAttribute("nalezeneObory", nalezeneObory);
        }
    }
    
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException
    {
        return null;
    }
    
    public void setOborSearchForm(OborSearchForm oborSearchForm)
    {
        this.oborSearchForm = oborSearchForm;
    }

    /**
     * Builds the link that opens this page as an AJAX dialog of 700 by 400. pp_portlet and pp_page
     * select the common pages portlet and this page. pp_raise=1 makes myDoView reset and prefill
     * the form when the dialog opens.
     */
    public static GenericURL createURL(GenericRenderResponse response)
    {
        GenericURL url = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, true, "dialog");
        url.setParameter("pp_portlet", "stagCommonPagesPortlet");
        url.setParameter("pp_page", "oborSearchPage");
        url.setParameter("pp_dialog_width", "700");
        url.setParameter("pp_dialog_height", "400");
        url.setParameter("pp_raise", "1");
        return url;
    }

    public void setStudijniOborDAO(StudijniOborDAO studijniOborDAO)
    {
        this.studijniOborDAO = studijniOborDAO;
    }
}
