/*
 * Runs the search, selection and edit view for SchvalovaniTyp records. Rendering queries the
 * manager only when the form flag is set, and stores the result list as a request attribute. It
 * then resolves which id is selected, loads that record and, for a non-empty id, hands rendering
 * to SchvalovaniTypEditPage using the same request. The action deletes a record by id and returns
 * to this page with the flag set, so the next render repeats the search.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTyp;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTypSearchBean;
import cz.zcu.stag.manager.schvalovani.SchvalovaniTypManager;
import cz.zcu.stag.portlets.beaneditor.BeanEditorPage;
import cz.zcu.util.text.BeanUrlParamsUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniTypSearchPage
    extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>>
    implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>>
{
    @Autowired
    private SchvalovaniTypManager schvalovaniTypManager;

    @Autowired
    private SchvalovaniTypEditPage schvalovaniTypEditPage;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean)
    {
        List<SchvalovaniTyp> searchResults;

        // Only the literal "true" runs a search. A missing or different value leaves searchResults
        // null, which marks the form as not submitted, unlike an empty list from a search with no
        // hits.
        if ("true".equals(request.getParameter("SchvalovaniTyp_paramsSet")))
        {
            SchvalovaniTypSearchBean bean = new SchvalovaniTypSearchBean();
            // Only request parameters carrying the "SchvalovaniTyp_" prefix are mapped onto the
            // search bean.
            BeanUrlParamsUtils.loadBeanPropertiesFromUrlParamsMap(request.getParameterMap(), bean, "SchvalovaniTyp_");

            // provedu vyhledani
            searchResults = schvalovaniTypManager.getSchvalovaniTypList(bean);
        }
        else
        {
            searchResults = null; // = neproveden vyhledavaci formular
        }

        viewBean.getRequest().setAttribute("req_SchvalovaniTyp_sres", searchResults);

        // parsing parametru - klicova ID value z vyhledavaciho formulare
        String selectedId = request.getParameter("req_SchvalovaniTyp_id");

        // specialni klicove hodnoty:
        // odstraneni filtru na tabulce
        if ("clear".equals(selectedId))
            selectedId = null;

        // kontrola, zda je vybrana ID v seznamu vysledku:
        final String checkId = selectedId;
        // "0" skips the membership check and is kept as it is. Any other id must match an item id
        // in the current results, or it is dropped. Example: results with ids 5 and 7 and a
        // request id of "9" give null here, and the next step then picks "5".
        if (!"0".equals(selectedId))
            if ((searchResults == null) || searchResults.stream().noneMatch(item -> Objects.equals(item.getId(), checkId)))
                selectedId = null;

        // pokud nebylo nic vybrano, pak vyberu prvni v seznamu:
        if (selectedId == null)
            if ((searchResults != null) && !searchResults.isEmpty())
                selectedId = searchResults.get(0).getId();

        // nacteni bean ze serveru - kvuli formulari
        SchvalovaniTyp sel = schvalovaniTypManager.getSchvalovaniTypById(selectedId);
        // The lookup and both attributes are set even when selectedId stays null, for example with
        // no search or an empty result.
        request.setAttribute("req_SchvalovaniTyp_sel", sel);
        request.setAttribute("req_SchvalovaniTyp_id", selectedId);

        // Only a non-empty id, including "0", triggers the edit page render. It reads the
        // attributes set just above, so it must run after them.
        if (!StringUtils.isEmpty(selectedId))
            schvalovaniTypEditPage.myDoView(context, request, response, sessionBean, viewBean);
    }

    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, ZCUSessionBean sessionBean)
        throws GenericException
    {
        String requestDeleteId = request.getParameter("requestDeleteId");
        // A null bean means no delete is attempted, and the method still returns the redirect
        // below.
        SchvalovaniTypSearchBean delBean = SchvalovaniTypSearchBean.forId(requestDeleteId);
        if (delBean != null)
        {
            // The info message is added only when the delete reports exactly one affected row.
            if (schvalovaniTypManager.deleteSchvalovaniTyp(delBean.getSchtIdno()) == 1)
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("common.Smazano")));
        }

        // navrat na vyhledavaci stranku s nastavenym paramsSet
        return new GenericPageDestination("schvalovaniTypSearchPage").setRenderParameter("SchvalovaniTyp_paramsSet", "true");
    }
}
