/*
 * Serves a student file for download in the render phase, identified by the request parameter
 * soubidno. Non-negative ids pass an access check, then load from the DAO. Negative ids are read
 * from DeferredFilesSessionBean without a check. A loaded file is streamed either from the local
 * repository on disk or from the content held in the bean. Denials, missing files and exceptions
 * become error pages instead of file content. The action phase does nothing.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.ServletUtils;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolaVysledek;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.File;
import java.io.IOException;

import org.springframework.util.Assert;

public class SouboryStudentuDownloadPage extends
        AbstractPage<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>> {

    private static final Logger logger = Logger
            .getLogger(SouboryStudentuDownloadPage.class);

    /**
     * Read once when the class loads, so a later change to the logger level is not seen through
     * this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private SouboryStudentuKontrolyManager souboryStudentuKontrolyManager;

    public SouboryStudentuDAO souboryStudentuDAO;
    public SouboryStudentuManager souboryStudentuManager;

    @Override
    public void doView(GenericContext context, GenericRenderRequest request,
            GenericRenderResponse response,
            SouboryStudentuSessionBean sessionBean,
            WebFormsViewBean<SouboryStudentuSessionBean> viewBean)
            throws IOException, GenericException {

        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

        // The Assert sits outside the try below. A missing or unparsable soubidno therefore raises
        // Spring's IllegalArgumentException instead of producing an application error page.
        Long soubIdno = CommonUtils.paramToLong(request, "soubidno");
        String pracZkr = request.getParameter("pracZkr");

        Assert.notNull(soubIdno, "soubidno is NULL or invalid!");

        // Only database-backed files (id >= 0) are checked against the user and the optional
        // pracZkr parameter. Negative ids name deferred files read from the current session.
        if (soubIdno >= 0) {
            SouboryStudentuKontrolaVysledek kontrolaResult = this.
            		souboryStudentuKontrolyManager.
            provedKontroluPristupuUzivateleKSouboru(stagUser, soubIdno,
                    pracZkr);
        
            // A denial produces a 401 with the localized reason when one is given, otherwise a
            // fixed English text. Returning here ensures no file content is written.
            if (! kontrolaResult.isAllowed()) {
                if (kontrolaResult.getDuvodProcNeniPovoleno() != null) {
                    PagesUtils.generateUserError(request, response, kontrolaResult.getDuvodProcNeniPovoleno().getValueLang(request.getLocale()), 401);
                } else {
                    PagesUtils.generateUserError(request, response, "Unauthorized access to the file.", 401);
                }
                return;
            }
        }

        try {
            SouborBean result = null;

            // Same sign rule as above: 15 reads through the DAO, while -2 reads the deferred entry
            // -2 from the session holder.
            if (soubIdno >= 0) {
                result = this.souboryStudentuDAO.selectSoubor(soubIdno
                        .longValue());
            } else {
                result = DeferredFilesSessionBean
                        .getFromSession(request, true).getSoubor(
                                soubIdno);
            }

            if (result != null) {

                // The type bean is set on the metadata before the path is resolved against the
                // DAO's repository root. That order is kept for getLocalRepositoryFile.
                if (result.getMetadataBean().isStoredInLocalRepository()) {
                    TypSouboruBean typSouboruBean = this.souboryStudentuManager.getTypSouboru(result.getMetadataBean().getTysoidno());
                    result.getMetadataBean().setTypSouboruBean(typSouboruBean);
                    File localRepositoryFile = result
                            .getMetadataBean().getLocalRepositoryFile(
                                    souboryStudentuDAO
                                            .getLokalniRepositoryRoot());
                    // isFile() is false both for a missing path and for a directory. Either case
                    // shows an application error instead of sending a file.
                    if (!localRepositoryFile.isFile()) {
                        PagesUtils.generateApplicationError(request, response, "Soubor nebyl nalezen v lok\u00e1ln\u00edm \u00falo\u017ei\u0161ti.");
                    } else {
                        HelperFunctions.sendFile(response, localRepositoryFile,
                                result.getMetadataBean().getNazev());
                    }
                } else {
                    // For files not stored locally, the content and its byte size come from the
                    // loaded bean itself.
                    HelperFunctions.sendFile(response, result.getSoubor(),
                            result.getSouborVelikostVBytech(), result
                                    .getMetadataBean().getNazev());
                }

            } else {
                PagesUtils.generateApplicationError(request, response, "Soubor nebyl nalezen nebo se jej nepoda\u0159ilo st\u00e1hnout z DB.");
            }

        } catch (Exception e) {
            String chyba = "Chyba pri stahovani souboru (soubidno): "
                    + soubIdno + " \n" + e.getMessage();
            PagesUtils.generateApplicationError(request, response, chyba);
            logger.error("selectSoubor", e, ServletUtils.getLogItemAttributes(
                    "no_user_message", true));
        }

    }

    /**
     * All work happens in doView. No action is handled, so null is returned.
     */
    @Override
    public GenericDestination doAction(GenericContext context,
            GenericActionRequest request, GenericActionResponse response,
            SouboryStudentuSessionBean sessionBean) throws GenericException {
        return null;
    }

    public void setSouboryStudentuKontrolyManager(
            SouboryStudentuKontrolyManager souboryStudentuKontrolyService) {
        this.souboryStudentuKontrolyManager = souboryStudentuKontrolyService;
    }

    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
        this.souboryStudentuManager = souboryStudentuManager;
    }

}
