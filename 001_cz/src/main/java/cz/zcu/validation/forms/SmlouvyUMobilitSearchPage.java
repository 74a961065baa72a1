/*
 * Renders the mobility-contract search page and runs the search from form data kept in the
 * session. Each render loads the WebFormData for smlouvyUMobilitSearchForm. A request carrying
 * pp_raise first resets that data and prefills it from request parameters and the current user. If
 * the data is marked submitted, its fields are copied into a SmlouvySearchBean and passed to
 * mobilityDAO. The results go to the JSP as the nalezeneSmlouvy request attribute, alongside
 * ciselnikyManagerNew.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.mobility.MobilityDAO;
import cz.zcu.stag.dao.mobility.Smlouva;
import cz.zcu.stag.dao.mobility.SmlouvySearchBean;
import cz.zcu.stag.logic.managers.users.StagUserManager;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Stranka hledajici smlouvy o mobilitach (vstupni i vystupni)
 */
public class SmlouvyUMobilitSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {
    
    public static final int MAX_RESULTS = 300;
    
    private CiselnikyManagerNew ciselnikyManagerNew;
    private MobilityDAO mobilityDAO;
    
    private SmlouvyUMobilitSearchForm smlouvyUMobilitSearchForm;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {

        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);

        WebFormDataList formDataList = WebFormDataList.loadFromSession( request );
        // Form data lives in the session, so field values and the submitted flag survive between
        // renders until a pp_raise request clears them.
        WebFormData formData = formDataList.getFormData(smlouvyUMobilitSearchForm, null, true);
        
        request.getLocale().getLanguage();
        // The user decides both the prefilled department and the access restriction applied to the
        // search below.
        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        
        // pp_raise marks an opening of the page: the form is emptied and then refilled only from
        // this request, so values from an earlier search do not carry over.
        if (request.getParameter("pp_raise") != null) {
            //jinak se muze stat, ze predvyplneny formular, ktery se pak odeslal, bude formData oznacen odeslanym
            formData.setFormSubmitted(false);
            formData.clear(smlouvyUMobilitSearchForm.getWebFormDefinition());
            // Users for whom isActualEctsDC holds get their current department prefilled as the
            // home department.
            if (stagUser.isActualEctsDC()) {
                formData.getFields().putString("domaciPracZkr", stagUser.getActualKatedraId());
            }
            if (!HelperFunctions.isEmpty(request.getParameter("rokPlatnosti"))) {
                formData.getFields().putString("rokPlatnosti", request.getParameter("rokPlatnosti"));
            }
            if (!HelperFunctions.isEmpty(request.getParameter("mosmidno"))) {
                //predvyplneni podle zadane smlouvy
                Smlouva smlouva = mobilityDAO.selectSmlouva(Long.parseLong(request.getParameter("mosmidno")));
                if (smlouva != null) {
                    formData.getFields().putString("skolaidno", ""+smlouva.getCiziSkolaidno());
                    // The single contract is shown as the result without running a search, since
                    // the submitted flag was just cleared.
                    List<Smlouva> nalezeneSmlouvy = new ArrayList<Smlouva>(1);
                    nalezeneSmlouvy.add(smlouva);
                    request.setAttribute("nalezeneSmlouvy", nalezeneSmlouvy);
                }
            }
        }
        
        if (formData != null && formData.wasFormSubmitted()) {
            SmlouvySearchBean smlouvySearchBean = new SmlouvySearchBean();
            // For these users the search is limited by their current faculty and login.
            if (stagUser.isActualEctsDC()) {
                smlouvySearchBean.setPracovistePristup(stagUser.getActualFakultaId());
                smlouvySearchBean.setStagLogin(stagUser.getActualStagUserName());
            }
            // This marking is set on every search, whatever the form input.
            smlouvySearchBean.setOznaceniSmlouvy("NAMI_NESMAZANE");
            // nazev is checked only for null, so an empty string reaches the bean, unlike the
            // fields checked with isEmpty below.
            if (formData.getFields().stringValue("nazev") != null) {
                smlouvySearchBean.setNazev(formData.getFields().stringValue("nazev"));
            }
            if (formData.getFields().longValue("skolaidno") != null) {
                smlouvySearchBean.setSkolaidno(formData.getFields().longValue("skolaidno"));
            }
            if (formData.getFields().longValue("statidno") != null) {
                smlouvySearchBean.setStatidno(formData.getFields().longValue("statidno"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("kodIsced"))) {
                smlouvySearchBean.setDomaciKodIsced(formData.getFields().stringValue("kodIsced"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("domaciPracZkr"))) {
                smlouvySearchBean.setDomaciPracovisteZkratka(formData.getFields().stringValue("domaciPracZkr"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("stavSmlouvy"))) {
                smlouvySearchBean.setStavSmlouvy(formData.getFields().stringValue("stavSmlouvy"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("rokPlatnosti"))) {
                smlouvySearchBean.setRokPlatnostiSmlouvy(formData.getFields().stringValue("rokPlatnosti"));
            }
            // This result replaces any list set by the mosmidno prefill in this request.
            List nalezeneSmlouvy = mobilityDAO.selectSmlouvy(smlouvySearchBean);
            request.setAttribute("nalezeneSmlouvy", nalezeneSmlouvy);
        }
        
    }

    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    /**
     * Must be set before rendering; myDoView dereferences it without a check.
     */
    public void setMobilityDAO(MobilityDAO mobilityDAO) {
        this.mobilityDAO = mobilityDAO;
    }

    public void setSmlouvyUMobilitSearchForm(SmlouvyUMobilitSearchForm smlouvyUMobilitSearchForm) {
        this.smlouvyUMobilitSearchForm = smlouvyUMobilitSearchForm;
    }

}
