/*
 * Handles an upload form that stores an image for the logged-in user's teacher id (ucitidno).
 * Initialization puts that id, or "-1" when there is none, into the ipUcitidno field. On submit
 * the id is worked out again from the user and a file from ipSoubor is accepted only as JPEG, PNG
 * or GIF. Its size and stream go into an ImgPodpis that imgPodpisyManager.vlozImgPodpis stores,
 * and the result is reported through ZpravyBean messages. A DataAccessException is logged and
 * sends the user to the imgPodpisyPage destination.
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
import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpis;
import cz.zcu.stag.rwdao.imgpodpisy.ImgPodpisyDAO;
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

public class ImgPodpisForm extends WebForm<ImgPodpisySessionBean> {

    private final static Logger logger = Logger.getLogger(ImgPodpisForm.class);
    private ImgPodpisyDAO imgPodpisyDAO;
    /**
     * Performs the actual store; the DAO field is not called anywhere in this class.
     */
    private ImgPodpisyManager imgPodpisyManager;

    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<ImgPodpisySessionBean> viewBean) {
        // A blank or missing instance id is a hard failure (IllegalArgumentException), not a form
        // message; doPerformForm applies the same guard.
        if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
            throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení/změnu obrázku s podpisem vyučujícího");

        formData.getInstanceID();
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(viewBean.getRequest());
        // "-1" marks a user without a teacher id; for example, an id of 42 is stored as "42".
        formData.getFields().putString("ipUcitidno", stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : "-1");
    }

    public void doBeforeUse(WebFormData formData, ImgPodpisForm sessionBean, GenericRequest request) {
    }

    public GenericDestination doPerformForm(WebFormData formData,
            FormPerformInput<ImgPodpisySessionBean> performInput) {
        final StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
        final ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());
        if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
            throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení/změnu obrázku s podpisem vyučujícího");
        try {
            formData.getInstanceID();

            // Derived from the logged-in user again, not read back from the posted ipUcitidno
            // field, so the form cannot choose whose image is stored.
            final String ucitidno = stagUser.getActualUcitIdno() != null ? "" + stagUser.getActualUcitIdno().intValue() : "-1";
            if ("-1".equals(ucitidno)) {
                ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba("Nenalezena identifikace vyučujícího, přihlašte se prosím znovu."));
            } else {
                // When no file was chosen, no record is stored, no message is added, and the
                // method still ends at GenericSimpleDestination.
                final GenericUploadedFile soubor = formData.getFields().uploadedFileValue("ipSoubor");
                final ImgPodpis imgPodpis = new ImgPodpis();
                imgPodpis.setUcitidno(ucitidno);

                if (soubor != null && !HelperFunctions.isEmpty(soubor.getFileName())) {
                    final String contentType = soubor.getContentType();
                    // Relies on the content type reported with the upload, compared ignoring case,
                    // so "IMAGE/PNG" passes while "image/bmp" takes the error branch below.
                    if ("image/jpeg".equalsIgnoreCase(contentType) || "image/png".equalsIgnoreCase(contentType)
                            || "image/gif".equalsIgnoreCase(contentType)) {

                        final Long velikost = soubor.getSize();
                        // The stream is not closed in this method; it is handed to the ImgPodpis
                        // for vlozImgPodpis to read.
                        final InputStream inputStream = soubor.getInputStream();
                        imgPodpis.setImgPodpisVelikost(velikost);
                        imgPodpis.setImgPodpisBlob(inputStream);

                        // Existing validation errors stop the method before anything is stored,
                        // returning null instead of a destination.
                        if(!formData.getErrorMessages().isEmpty()){
                            return null;
                        }

                        // The boolean result only decides which message the user sees: a success
                        // notice or "no changes saved".
                        final boolean isUpdateOk = this.imgPodpisyManager.vlozImgPodpis(imgPodpis, stagUser.getActualStagUserName(), stagUser.getActualIdRole());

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
            // Reached both after a store attempt and when nothing was stored, such as a missing id
            // or a rejected file type.
            return new GenericSimpleDestination();

        } catch (DataAccessException e) {
            // Only DataAccessException is caught here; other exceptions propagate to the caller.
            logger.error("UkladaniObrazkuSPodpisemVyucujiciho", new Object[]{e});
            return doValidationFailed(formData, performInput);
        }
    }

    /**
     * Ignores its arguments and returns the destination named imgPodpisyPage.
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
