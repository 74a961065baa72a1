/*
 * Form for editing the settings of one notification type for the user's actual role. The type is
 * taken from the form instance ID, so each type gets its own form instance. Initialization shows
 * the stored type settings, or a new default entry when none exist. Submit builds a fresh object
 * from the fields, normalizes an empty doruceni to null, and saves it through the manager. The
 * singleTypShowSettings parameter then decides between closing a dialog with a page reload and
 * returning to the settings page.
 */
package cz.zcu.stag.portlets.notifikace.forms;

import cz.zcu.portletpages.CloseDialogPageDestination;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.commons.notifikace.NotifikaceManager;
import cz.zcu.stag.dao.notifikace.NotifikaceUserSettings;
import cz.zcu.stag.dao.notifikace.NotifikaceUserTypSettings;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;

/**
 * Form editace nastaveni notifikace daneho typu pro daneho uzivatele
 * 
 */
public class NotifikaceUserTypSettingsForm extends WebForm<ZCUSessionBean> {

   private NotifikaceManager notifikaceManager;
   private StagUserManager stagUserManager;

   @Override
   public void doInitializeForm(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean) {
      StagUser stagUser = stagUserManager.getStagUser(viewBean.getRequest());

      NotifikaceUserSettings notifikaceUserSettings = notifikaceManager.getNotifikaceUserSettings(stagUser.getActualRole());

      // Without stored settings for the role, nothing is loaded and the fields keep their form
      // defaults.
      if(notifikaceUserSettings == null) {
         return;
      }

      String typ = formData.getInstanceID();
      // Type settings are looked up in a map keyed by type; a missing entry is replaced by a new
      // default object, so the form still shows this type.
      NotifikaceUserTypSettings notifikaceUserTypSettings = notifikaceUserSettings.getNotifikaceUserTypSettings().get(typ);
      if(notifikaceUserTypSettings == null) {
         notifikaceUserTypSettings = new NotifikaceUserTypSettings();
         notifikaceUserTypSettings.setTyp(typ);
         // The default doruceni is "N" only for the ALL type, matched ignoring case. For example,
         // instance ID "all" gets "N", while any other type gets null.
         notifikaceUserTypSettings.setDoruceni("ALL".equalsIgnoreCase(typ) ? "N" : null);
      }

      formData.getFields().loadFromBean(notifikaceUserTypSettings, formData, webFormDefinition);
   }

   public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<ZCUSessionBean> performInput) {
      StagUser stagUser = stagUserManager.getStagUser(performInput.getRequest());

      // A new object is filled from the form fields alone instead of merging with the stored
      // entry, so the saved entry holds only the submitted values plus the type.
      NotifikaceUserTypSettings notifikaceUserTypSettings = new NotifikaceUserTypSettings();

      formData.getFields().saveToBean(notifikaceUserTypSettings, formData, webFormDefinition);
      // The type is set after saveToBean, so the instance ID decides it even if a field wrote one.
      notifikaceUserTypSettings.setTyp(formData.getInstanceID());

      // An empty doruceni is stored as null, so an empty string and a missing value are saved
      // alike; any non-empty value passes through unchanged.
      if(HelperFunctions.isEmpty(notifikaceUserTypSettings.getDoruceni())) {
         notifikaceUserTypSettings.setDoruceni(null);
      }

      notifikaceManager.saveUserTypSettings(stagUser.getActualRole(), notifikaceUserTypSettings);

      ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(ResourceInfo.getValueLocalizedString("common.Zmena.byla.uspesne.ulozena")));

      // Boolean.valueOf returns true only for "true" in any letter case; a missing parameter or
      // any other text gives false.
      boolean singleTypShowSettings = Boolean.valueOf(performInput.getRequest().getParameter("singleTypShowSettings"));

      // When true, the dialog is closed with the pageReload target; when false, the user returns
      // to the settings page exactly as after a validation failure.
      return singleTypShowSettings ? new CloseDialogPageDestination("pageReload") : doValidationFailed(formData, performInput);
   }

   public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<ZCUSessionBean> performInput) {
      // singleTypShowSettings is forwarded as a render parameter, so the settings page renders in
      // the same mode the form was submitted from.
      return new GenericPageDestination("nastaveniNotifikaci").setRenderParameter("singleTypShowSettings", performInput.getRequest().getParameter("singleTypShowSettings"));
   }

   public void setStagUserManager(StagUserManager stagUserManager) {
      this.stagUserManager = stagUserManager;
   }

   public void setNotifikaceManager(NotifikaceManager notifikaceManager) {
      this.notifikaceManager = notifikaceManager;
   }
}
