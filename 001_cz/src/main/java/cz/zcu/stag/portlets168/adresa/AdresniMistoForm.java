/*
 * Edits one address record identified by the form's instance ID. Initialization checks the user's
 * role and loads the record's current state through the DAO. It then fills read-only display
 * fields and editable fields, using the foreign-address values when the state is not the Czech
 * Republic. Those display fields are marked unused before use. On submit the role is checked again
 * and an AdresniMistoId is built from the instance ID and the submitted state. Either the
 * address-point id or the foreign fields are copied in, then the record is updated and a success
 * message is added.
 */
package cz.zcu.stag.portlets168.adresa;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.adresy.AdresniMistaDAO;
import cz.zcu.stag.manager.ciselniky.nove.adresy.AdresniMistoId;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.validation.types.FieldMap;
import cz.zcu.validation.types.FieldNameList;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

public class AdresniMistoForm extends WebForm<Serializable> {

    private static final Logger logger = Logger.getLogger(AdresniMistoForm.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Filled by Spring through field injection.
     */
    @Autowired
    private AdresniMistaDAO adresniMistaDAO;

    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> viewBean) {
        // Runs first, so an unauthorized user gets an IllegalStateException before any address
        // data is read.
        zkontrolujRoli(viewBean.getRequest());
        AdresniMistoId id = new AdresniMistoId(formData.getInstanceID());
        AdresniMistoId adresniMisto = adresniMistaDAO.selectActualState(id);
        // Spring's Assert throws IllegalArgumentException with a message naming the type and id if
        // nothing is found.
        Assert.notNull(adresniMisto, "Informace o adrese nelze najit. Typ=" + id.getTyp() + ", ID=" + id.getId());

        // A missing state counts as domestic, so the Czech text fields are displayed.
        boolean mimoCR = adresniMisto.getStatIdno() != null && adresniMisto.getStatIdno() != 203L; // 203 = Ceska Republika

        FieldMap fields = formData.getFields();
        fields.putString("adresaInfo", adresniMisto.getAdresaInfo());

        fields.putString("statTxt", adresniMisto.getStatTxt());
        // For foreign obec "Linz" with okres "Linz-Land" this yields "Linz (Linz-Land)". With an
        // empty okres it yields just "Linz".
        fields.putString("obecTxt", mimoCR
                ? adresniMisto.getObecCizi() + (HelperFunctions.isEmpty(adresniMisto.getOkresCizi()) ? "" : " (" + adresniMisto.getOkresCizi() + ")")
                : adresniMisto.getObecTxt());
        // Part of town has no foreign counterpart, so it stays empty outside the country.
        fields.putString("castObceTxt", mimoCR ? null : adresniMisto.getCastObceTxt());
        fields.putString("pscTxt", mimoCR ? adresniMisto.getPscCizi() : adresniMisto.getPscTxt());
        fields.putString("uliceTxt", mimoCR
                ? adresniMisto.getUliceCizi() + " " + adresniMisto.getCisloUliceCizi()
                : adresniMisto.getUliceTxt());

        fields.putLong("statIdno", adresniMisto.getStatIdno());
        // The address-point id is offered only when the state equals STAT_CR.
        if (Objects.equals(adresniMisto.getStatIdno(), OsobaUdajeGeneric.STAT_CR))
            fields.putLong("admiIdno", adresniMisto.getAdmiIdno());

        // The raw foreign values are filled separately so they can be edited, while the composed
        // texts above serve only for display.
        if (mimoCR) {
            fields.putString("okresCizi", adresniMisto.getOkresCizi());
            fields.putString("obecCizi", adresniMisto.getObecCizi());
            fields.putString("pscCizi", adresniMisto.getPscCizi());
            fields.putString("postaCizi", adresniMisto.getPostaCizi());
            fields.putString("uliceCizi", adresniMisto.getUliceCizi());
            fields.putString("cisloUliceCizi", adresniMisto.getCisloUliceCizi());
        }
    }

    /**
     * The display-only fields filled during initialization are flagged unused here.
     */
    public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {
        FieldNameList unusedFields = formData.getUnusedFields();
        unusedFields.set("adresaInfo", true);
        unusedFields.set("statTxt", true);
        unusedFields.set("obecTxt", true);
        unusedFields.set("castObceTxt", true);
        unusedFields.set("pscTxt", true);
        unusedFields.set("uliceTxt", true);
    }

    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {
        // Submit is a separate request, so the role is checked again before anything is written.
        zkontrolujRoli(performInput.getRequest());
        FieldMap fields = formData.getFields();
        Long statIdno = fields.longValue("statIdno");
        Long admiIdno = fields.longValue("admiIdno");

        AdresniMistoId adresniMistoId = new AdresniMistoId(formData.getInstanceID());
        adresniMistoId.setStatIdno(statIdno);

        // The two branches exclude each other. With a null state neither runs and only the null
        // state is set.
        if (Objects.equals(statIdno, OsobaUdajeGeneric.STAT_CR))
            adresniMistoId.setAdmiIdno(admiIdno);

        if (statIdno != null && !Objects.equals(statIdno, OsobaUdajeGeneric.STAT_CR)) {
            adresniMistoId.setOkresCizi(fields.stringValue("okresCizi"));
            adresniMistoId.setObecCizi(fields.stringValue("obecCizi"));
            adresniMistoId.setPscCizi(fields.stringValue("pscCizi"));
            adresniMistoId.setPostaCizi(fields.stringValue("postaCizi"));
            adresniMistoId.setUliceCizi(fields.stringValue("uliceCizi"));
            adresniMistoId.setCisloUliceCizi(fields.stringValue("cisloUliceCizi"));
        }

        try {
            adresniMistaDAO.updateAdresniMisto(adresniMistoId);
            // The success text is HTML, and the flag on the next line lets it be output as markup.
            Informace zprava = new Informace("<div style=\"margin: 10pt; font-size: 12pt;\"><strong>Adresa byla úspěšně uložena!</strong><br>" +
                    "Nyní můžete tuto záložku či toto okno prohlížeče uzavřít a ve formuláři klienta data obnovte." +
                    "</div>");
            zprava.setTextHTMLSafe(true);
            ZpravyBean.pridejZpravu(performInput.getRequest(), zprava);
        } catch (Exception e) {
            logger.error("Chyba při ukládání adresy", e);
            return null;
        }
        return new GenericSimpleDestination();
    }

    /**
     * The user must be logged in, and their current role must be in UPDATE_MISTO_ALLOWED_ROLES.
     * Otherwise an IllegalStateException names the role.
     */
    private void zkontrolujRoli(GenericRequest request) {
        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        if (!stagUser.isLoggedIn() || !AdresniMistoId.UPDATE_MISTO_ALLOWED_ROLES.contains(stagUser.getActualIdRole()))
            throw new IllegalStateException("Neopravneny pristup ke zmene adresy! (Role: " + stagUser.getActualIdRole() + " nema pravo zmeny)");
    }
}
