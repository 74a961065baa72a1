/*
 * Handles the upload form for the second image kept per teacher id (ucitidno), with the same steps
 * as ImgPodpisForm but with the irUcitidno and irSoubor fields and ImgRazitko. Initialization puts
 * the user's teacher id, or "-1", into irUcitidno. On submit the id is worked out again from the
 * logged-in user, and only a JPEG, PNG or GIF upload is wrapped with its size and stream.
 * imgPodpisyManager.vlozImgRazitko stores it. Success and failure messages reuse the
 * obrazky.podpisu resource keys, and a DataAccessException leads to the imgPodpisyPage
 * destination.
 */
package cz.zcu.stag.commons.imgpodpisy;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpisyDAO;
import cz.zcu.stag.rwdao.imgpodpisy.ImgRazitko;
import cz.zcu.stag.rwdao.imgpodpisy.manager.ImgPodpisyManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.InputStream;

import org.springframework.dao.DataAccessException;

public class ImgRazitkoForm extends WebForm<ImgPodpisySessionBean> {

    private final static Logger logger = Logger.getLogger(ImgRazitkoForm.class);
    private ImgPodpisyDAO imgPodpisyDAO;
    /**
     * Performs the store via vlozImgRazitko; the DAO field is not called anywhere in this class.
     */
    private ImgPodpisyManager imgPodpisyManager;

    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<ImgPodpisySessionBean> viewBean) {
        // A blank instance id throws IllegalArgumentException instead of showing a form error; the
        // same check repeats on submit.
        if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
            throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení/změnu obrázku s razítkem vyučujícího");

        formData.getInstanceID();
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(viewBean.getRequest());
        // An id of 42 becomes "42", and a user without a teacher id gets the "-1" marker.
        formData.getFields().putString("irUcitidno", stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : "-1");
    }

    public void doBeforeUse(WebFormData formData, ImgRazitkoForm sessionBean, GenericRequest request) {
    }

    public GenericDestination doPerformForm(WebFormData formData,
            FormPerformInput<ImgPodpisySessionBean> performInput) {
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
        final ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());
        if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
            throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení/změnu obrázku s razítkem vyučujícího");
        try {
            formData.getInstanceID();

            // Computed from the user, not from the posted irUcitidno, so a changed hidden field
            // has no effect on whose image is stored.
            final String ucitidno = stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : "-1";
            if ("-1".equals(ucitidno)) {
                // This message is a fixed string, not looked up in the resource bundle, so it does
                // not follow the request locale.
                ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba("Nenalezena identifikace vyučujícího, přihlašte se prosím znovu."));
            } else {
                final GenericUploadedFile soubor = formData.getFields().uploadedFileValue("irSoubor");
                final ImgRazitko imgRazitko = new ImgRazitko();
                imgRazitko.setUcitidno(ucitidno);

                // Without a chosen file nothing is stored and no message is added, yet the method
                // still returns GenericSimpleDestination.
                if (soubor != null && !HelperFunctions.isEmpty(soubor.getFileName())) {
                    final String contentType = soubor.getContentType();
                    // The content-type check ignores case and trusts the type sent with the
                    // upload, so "image/GIF" is accepted and "application/pdf" gets the format
                    // error.
                    if ("image/jpeg".equalsIgnoreCase(contentType) || "image/png".equalsIgnoreCase(contentType)
                            || "image/gif".equalsIgnoreCase(contentType)) {

                        final Long velikost = soubor.getSize();
                        // The stream stays open here and is handed to the ImgRazitko, so
                        // vlozImgRazitko can read it.
                        final InputStream inputStream = soubor.getInputStream();
                        imgRazitko.setImgRazitkoVelikost(velikost);
                        imgRazitko.setImgRazitkoBlob(inputStream);

                        // Pending validation errors end the method with null before any store is
                        // attempted.
                        if(!formData.getErrorMessages().isEmpty()){
                            return null;
                        }

                        // The acting user's name and role are passed along with the image; the
                        // boolean result only picks the message shown.
                        final boolean isUpdateOk = this.imgPodpisyManager.vlozImgRazitko(imgRazitko, stagUser.getActualStagUserName(), stagUser.getActualIdRole());

                        if (isUpdateOk) {
                            ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(
                                    info.getString("obrazky.podpisu.Uspesne.ulozeni.zmen") + "."));
                        } else {
                            ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(
                                    info.getString("obrazky.podpisu.K.ulozeni.zmen.nedoslo") + "."));
                        }

                    } else {
                        ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(
                                info.getString("obrazky.podpisu.Vkladat.lze.pouze.soubory.ve.formatech.jpeg.jpg.gif.a.png")));
                    }
                }
            }
            // The normal return for every path that does not throw, including the "-1" and
            // rejected-type cases.
            return new GenericSimpleDestination();

        } catch (DataAccessException e) {
            // Only DataAccessException is handled; the log key names this image type, separate
            // from ImgPodpisForm's key.
            logger.error("UkladaniObrazkuSRazitkemVyucujiciho", new Object[]{e});
            return doValidationFailed(formData, performInput);
        }
    }

    /**
     * Always goes to the destination named imgPodpisyPage, whatever the form data holds.
     */
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput performInput) {
        return new GenericPagePortletDestination("imgPodpisyPage");
    }

    public void setImgPodpisyDAO(ImgPodpisyDAO imgPodpisyDAO) {
        this.imgPodpisyDAO = imgPodpisyDAO;
    }

    public void setImgPodpisyManager(ImgPodpisyManager imgPodpisyManager) {
        this.imgPodpisyManager = imgPodpisyManager;
    }

}
