/*
 * Form for editing the notification settings of the current user's actual role. Settings are
 * fetched from the notification manager and copied into the form fields. On submit they are
 * fetched again, overwritten from the fields, and saved under the same role, after which a
 * localized success message is queued and the user returns to the nastaveniNotifikaci page. The
 * jazyk select offers only two items. The three managers are injected by setters and must be set
 * before any form method runs.
 */
package cz.zcu.stag.portlets.notifikace.forms;

import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.commons.notifikace.NotifikaceManager;
import cz.zcu.stag.dao.notifikace.NotifikaceUserSettings;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;
import java.util.stream.Collectors;

public class NotifikaceUserSettingsForm extends WebForm<ZCUSessionBean> {

   private CiselnikyManagerNew ciselnikyManagerNew;
   private NotifikaceManager notifikaceManager;
   private StagUserManager stagUserManager;

   @Override
   public void doInitializeForm(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean) {
      StagUser stagUser = stagUserManager.getStagUser(viewBean.getRequest());

      NotifikaceUserSettings notifikaceUserSettings = notifikaceManager.getNotifikaceUserSettings(stagUser.getActualRole());
      // When the role has no stored settings, nothing is loaded and the fields keep their form
      // defaults.
      if(notifikaceUserSettings == null) {
         return;
      }

      formData.getFields().loadFromBean(notifikaceUserSettings, formData, webFormDefinition);
   }

   @Override
   public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, ZCUSessionBean sessionBean) {
      // Only the jazyk field gets a custom list: the JAZYK items returned in natural sort for the
      // query locale, filtered to keys CZ and AN while keeping their order. For example, a list of
      // CZ, DE, AN yields CZ, AN. All other fields use the inherited lookup.
      if("jazyk".equals(validatorQuery.getField().getName())) {
         return ciselnikyManagerNew.getAllItemsNaturalSort("JAZYK", validatorQuery.getLocale()).stream().filter(x -> "CZ".equals(x.getKey()) || "AN".equals(x.getKey()))
                        .collect(Collectors.toList());
      }
      return super.getSelectFieldItems(formData, validatorQuery, sessionBean);
   }

   public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<ZCUSessionBean> performInput) {
      StagUser stagUser = stagUserManager.getStagUser(performInput.getRequest());

      // Current settings for the role are fetched first, so that saveToBean writes into the
      // existing object before it is saved back under the same role.
      NotifikaceUserSettings notifikaceUserSettings = notifikaceManager.getNotifikaceUserSettings(stagUser.getActualRole());

      formData.getFields().saveToBean(notifikaceUserSettings, formData, webFormDefinition);

      notifikaceManager.saveUserSettings(stagUser.getActualRole(), notifikaceUserSettings);

      // The success message is added to the request's message bean, with its text taken from the
      // localized resource key.
      ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(ResourceInfo.getValueLocalizedString("common.Zmena.byla.uspesne.ulozena")));

      // Success reuses the validation-failure destination, so both outcomes end on the
      // nastaveniNotifikaci page.
      return doValidationFailed(formData, performInput);
   }

   /**
    * Used both after failed validation and after a successful save.
    */
   public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<ZCUSessionBean> performInput) {
      return new GenericPageDestination("nastaveniNotifikaci");
   }

   public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
      this.ciselnikyManagerNew = ciselnikyManagerNew;
   }

   public void setStagUserManager(StagUserManager stagUserManager) {
      this.stagUserManager = stagUserManager;
   }

   public void setNotifikaceManager(NotifikaceManager notifikaceManager) {
      this.notifikaceManager = notifikaceManager;
   }

}
