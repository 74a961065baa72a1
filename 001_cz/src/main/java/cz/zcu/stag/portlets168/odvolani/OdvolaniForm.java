/*
 * Backs the appeal edit form. doInitializeForm fills the rozsah and oduvodneni fields from the
 * OdvolaniViewBean that OdvolaniPage stores as a request attribute while rendering. doPerformForm
 * turns the submitted fields into a new Odvolani and passes it to
 * OdvolaniManager.updateOdvolaniIfPossible. The form instance ID carries the appeal's podeIdno,
 * and every path of doPerformForm and doValidationFailed goes back to the "odvolani" page with
 * that ID. Read-only roles are stopped before any save is tried.
 */
package cz.zcu.stag.portlets168.odvolani;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.odvolani.Odvolani;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.odvolani.OdvolaniManager;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.validation.types.FieldMap;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.time.LocalDate;

import org.apache.commons.lang3.BooleanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OdvolaniForm extends WebForm<Serializable> {

    private static final Logger LOGGER = Logger.getLogger(OdvolaniForm.class);

    private final OdvolaniManager odvolaniManager;

    @Autowired
    public OdvolaniForm(OdvolaniManager odvolaniManager, SouboryStudentuManager souboryStudentuManager) {
        this.odvolaniManager = odvolaniManager;
    }

    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> viewBean) {

        GenericRenderRequest request = viewBean.getRequest();

        // The cast and lookup assume OdvolaniPage.myDoView already ran in this render request and
        // stored the bean under exactly this attribute name, so the name must match on both sides.
        OdvolaniViewBean odvolaniViewBean = (OdvolaniViewBean) request.getAttribute("odvolaniViewBean");
        Odvolani odvolani = odvolaniViewBean.getOdvolani();

        if (odvolani == null) {
            // odvolaní neexistuje: form odpojime
            formData.setDisabledAll(getWebFormDefinition());
        } else {
            // pokud uz samotnou zadost odvolani mame, nastavime formu spravnou hodnotu
            FieldMap fields = formData.getFields();
            fields.putString("rozsah", odvolani.getRozsahOdvolani());
            fields.putString("oduvodneni", odvolani.getOduvodneni());

            // An existing appeal whose page flags say it is not editable (filed, or its register
            // item already has a getDatumVyrizeni value) still shows its stored values, but with
            // every field disabled.
            if (!odvolaniViewBean.isEditable()) {
                formData.setDisabledAll(getWebFormDefinition());
            }
        }
    }

    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {

        GenericActionRequest request = performInput.getRequest();
        StagUser user = StagUserManager.getInstance().getStagUser(request);
        // The instance ID is the appeal's podeIdno, so the save targets the same appeal the form
        // was rendered for.
        long podeIdno = formData.getLongInstanceID();
        // přesměrujeme na okno daného odvolání: every outcome, including a refusal, returns to this
        // appeal's page with its message, as the page's own actions do.
        GenericPageDestination gpd = new GenericPageDestination("odvolani");
        gpd.setRenderParameter("podeIdno", String.valueOf(podeIdno));
        if (user.getActualRole().isRolePouzeKeCteni()) {
            ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("common.Tuto.akci.nesmi.provadet.prepnuta.role")));
            return gpd;
        }

        FieldMap fields = formData.getFields();
        // A fresh Odvolani is built from the two text fields, and the podano parameter sets the
        // filing date. BooleanUtils.toBoolean accepts values such as "true", "on" or "yes" in any
        // case, so a checked box sending "on" stamps today's date. A missing or other value leaves
        // the date null, which means a draft save.
        Odvolani odvolani = new Odvolani(podeIdno, fields.stringValue("rozsah"),
                fields.stringValue("oduvodneni"), null, BooleanUtils.toBoolean(request.getParameter("podano")) ? LocalDate.now() : null, null);

        // The manager decides whether the update is allowed and returns the result as a boolean.
        // The message key then depends on that result and on isPodano, which gives four outcomes:
        // filed, saved, filing failed or saving failed.
        if (odvolaniManager.updateOdvolaniIfPossible(odvolani, request)) {
            if (odvolani.isPodano()) {
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("odv.odvolani.uspesne.podano")));
            } else {
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("odv.odvolani.ulozeno")));
            }
            return gpd;
        } else {
            if (odvolani.isPodano()) {
                ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("odv.odvolani.se.nepodarilo.podat")));
            } else {
                ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("odv.odvolani.se.nepodarilo.ulozit")));
            }

            return gpd;
        }
    }

    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
        // pokud validace selze, vratime se na stranku odvolani
        GenericPageDestination gpd = new GenericPageDestination("odvolani");
        // Uses the raw string instance ID, the same podeIdno that doPerformForm passes through
        // String.valueOf.
        gpd.setRenderParameter("podeIdno", formData.getInstanceID());
        return gpd;
    }
}
