/*
 * Renders a search over the secondary-school codebook ("STRED_SKOLA") for a portlet dialog and
 * hands the matches to the JSP. Each render loads the form's data from the session list. When the
 * dialog is raised, the form is reset and prefilled from request parameters, and no search runs.
 * Once the form has been submitted, its fields become Lucene codebook query criteria. Both
 * collaborators come in through setters and must be set before any render.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.LuceneCiselnikQuery;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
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

import org.apache.lucene.document.LongPoint;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.joda.time.DateMidnight;

public class SSSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

    /**
     * Cap on the number of codebook items one search returns, applied through setResultsEndAt.
     */
    public final static int MAX_RESULTS = 200;

    private CiselnikyManagerNew ciselnikyManagerNew;
    private SSSearchForm ssSearchForm;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {

        // The JSP gets the manager as well, so it can resolve codebook items while rendering.
        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);

        WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
        // Form state persists in the session across renders, so the dialog keeps earlier input
        // until it is raised again.
        WebFormData formData = formDataList.getFormData(ssSearchForm, null, true, sessionBean, request.getResourceInfo());

        // Raising the dialog resets the submitted flag as well as the fields, so opening it only
        // prefills the form and runs no search.
        if (request.getParameter("pp_raise") != null) {

            formData.setFormSubmitted(false);
            formData.clear(ssSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());

            // These copy raw request parameters into the form, so a missing parameter is passed on
            // as null.
            formData.getFields().putString("statIdnoStredSkola", request.getParameter("statIdnoStredSkola"));
            formData.getFields().putString("maturitaRok", request.getParameter("maturitaRok"));
            formData.getFields().putString("stredSkolaCiziMisto", request.getParameter("stredSkolaCiziMisto"));
            formData.getFields().putString("stredSkolaCizi", request.getParameter("stredSkolaCizi"));

            if (request.getParameter("izo") != null) {

                // The school is looked up by its key, and its municipality is filled in from the
                // school's OBEC_IDNO attribute. If no school matches, neither obecIdno nor izo is
                // prefilled.
                CiselnikItemNew skola = ciselnikyManagerNew.getItem("STRED_SKOLA", request.getParameter("izo"));

                if (skola != null) {

                    formData.getFields().putString("obecIdno", skola.getAttribute("OBEC_IDNO"));
                    formData.getFields().putString("izo", request.getParameter("izo"));

                }

            }

        }

        if (formData != null && formData.wasFormSubmitted()) {

            LuceneCiselnikQuery ciselnikQuery = new LuceneCiselnikQuery("STRED_SKOLA", true);

            // Each criterion below is added only when its field is non-empty, so an empty
            // submitted form searches the whole codebook, up to MAX_RESULTS.
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("nazev"))) {
                ciselnikQuery.setSearchValue(formData.getFields().stringValue("nazev"), request.getLocale());
            }

            String izo = formData.getFields().stringValue("izo");
            if (izo != null) {
                // Separators a user might type are stripped before matching the key, e.g. "600
                // 012-345/" becomes "600012345".
                izo = izo.replace(" ", "").replace("/", "").replace("=", "").replace("\"", "").replace(".", "").replace("-", "").replace("_", "").trim();
            }
            if (!HelperFunctions.isEmpty(izo)) {
                ciselnikQuery.setCiselnikKey(izo);
            }

            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("obecIdno"))) {
                ciselnikQuery.setCustomAttribute("OBEC_IDNO", formData.getFields().stringValue("obecIdno"));
            }

            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("ulice"))) {
                ciselnikQuery.setCustomAttribute("ULICE", formData.getFields().stringValue("ulice"));
            }

            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("maturitaRok"))) {

                Long maturitaRok = null;
                try {
                    // A value that fails to parse as a long leaves maturitaRok null, so the year
                    // filter is skipped instead of failing the render.
                    maturitaRok = formData.getFields().longValue("maturitaRok");
                } catch (Exception ex) {
                    // neco se stalo, takze rok asi nemame
                }

                if (maturitaRok != null) {

                    // Both bounds are midnight on 1 January in the JVM default time zone,
                    // converted to epoch seconds. For 2015 they are the start of 2015 and the
                    // start of 2016.
                    long startRoku = (new DateMidnight(maturitaRok.intValue(), 1, 1)).getMillis() / 1000;
                    long konecRoku = (new DateMidnight(maturitaRok.intValue() + 1, 1, 1)).getMillis() / 1000;

                    BooleanQuery.Builder additionalLuceneFilters = new BooleanQuery.Builder();
                    // Both clauses must hold: validity begins no later than the start of the year
                    // and ends no earlier than the start of the next. Only schools valid for the
                    // whole graduation year therefore match.
                    additionalLuceneFilters.add(LongPoint.newRangeQuery("platnost_od-indexed", Long.MIN_VALUE, startRoku), BooleanClause.Occur.MUST);
                    additionalLuceneFilters.add(LongPoint.newRangeQuery("platnost_do-indexed", konecRoku, Long.MAX_VALUE), BooleanClause.Occur.MUST);
                    ciselnikQuery.setAdditionalLuceneBooleanQuery(additionalLuceneFilters.build());

                }

            }

            ciselnikQuery.setResultsEndAt(MAX_RESULTS);

            List<CiselnikItemNew> nalezeneSkoly = ciselnikyManagerNew.search(ciselnikQuery);
            // The JSP reads the matches from this attribute. It is set only after a submitted
            // form, so before that it is absent.
            request.setAttribute("nalezeneSkoly", nalezeneSkoly);

        }

    }

    public GenericDestination doAction(GenericContext context,
                                       GenericActionRequest request,
                                       GenericActionResponse response,
                                       Serializable sessionBean) throws GenericException {
        // The page handles no action-phase requests here and returns a null destination.
        return null;
    }

    /**
     * Injected codebook manager, used for the prefill lookup and for the search.
     */
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    /**
     * Injected form whose definition and session data drive this page.
     */
    public void setSsSearchForm(SSSearchForm ssSearchForm) {
        this.ssSearchForm = ssSearchForm;
    }
}
