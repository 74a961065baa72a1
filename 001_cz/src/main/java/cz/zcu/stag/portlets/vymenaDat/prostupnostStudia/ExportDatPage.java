/*
 * Streams a freshly generated XML export of the current user's data as a download. The "typ"
 * request parameter decides how the user's birth number is found: for "uchazec" the manager
 * resolves it from the contact id of an email-account role, and for "student" and "vyjezd" it is
 * read from the user record. If no birth number is found, or the lookup throws, an application
 * error is shown. The manager then builds a file for the type, number and one timestamp, and the
 * same timestamp goes into the download name. The temporary file is deleted after sending.
 */
package cz.zcu.stag.portlets.vymenaDat.prostupnostStudia;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.vymenaDat.prostupnostStudia.PrenosDatManager;
import cz.zcu.util.text.TimeUtils;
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
import java.io.FileInputStream;
import java.io.IOException;
import java.time.LocalDateTime;

import org.apache.commons.io.FileUtils;

/* Stranka v portletu vymeny dat. Generuje XML dokument ke stazeni */
public class ExportDatPage extends AbstractPage<PrenosDatSessionBean, WebFormsViewBean<PrenosDatSessionBean>> {
    private static final Logger logger = Logger.getLogger(ExportDatPage.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Injected through the setter and must be set before the first render, since doView calls it
     * without a null check.
     */
    private PrenosDatManager exportDatManager;

    private static final String PARAM_TYP = "typ"; //typ vymenovanych dat (uchazec, student, vyjezd)

    /**
     * The three name parts give, for a student export,
     * "Prostupnost-studia_student_<yyyy-MM-dd-HH-mm-ss>.xml".
     */
    private static final String SOUBOR_NAZEV = "Prostupnost-studia";
    private static final String SOUBOR_NAZEV_DELIM = "_";
    private static final String SOUBOR_NAZEV_SUFFIX = ".xml";

    /**
     * Stahne .xml soubor - vygenerovane XML (pro konkretniho uzivatele dle typ)
     */
    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
                       PrenosDatSessionBean sessionBean, WebFormsViewBean<PrenosDatSessionBean> viewBean)
            throws IOException, GenericException {
        // A missing parameter makes the string switch throw NullPointerException, which the catch
        // below turns into the "nelze" error.
        String typ = request.getParameter(PARAM_TYP);
        //1) dohledani uzivatele
        String rodneCislo = null;
        try {
            switch (typ) {
                case "uchazec": {
                    //zjisti uzivatele
                    StagUser uchazecStagUser = StagUserManager.getInstance().getStagUser(request);
                    // Only an email-account role carries the contact id. Any other role leaves the
                    // number null and ends in the error below.
                    if (uchazecStagUser != null && uchazecStagUser.getActualRole() instanceof StagUserEmailAccountRole) {
                        rodneCislo = exportDatManager.getUchazecRC(((StagUserEmailAccountRole) uchazecStagUser.getActualRole()).getKontIdno());
                    }
                    break;
                }
                case "student":
                case "vyjezd": {
                    //zjisti uzivatele
                    StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
                    // A null user makes this dereference throw, which is handled by the same
                    // catch.
                    rodneCislo = stagUser.getRodCislo();
                    break;
                }
                default: {
                    rodneCislo = null;
                }
            }
        } catch (Exception ex) {
            logger.error("Export dat - spatny pristup", ex);
            PagesUtils.generateApplicationError(request, response, request.getResourceInfo().getString("prenos.dat.Export.nelze"), true);
            return;
        }
        // Reached for unknown types and for applicants without an email-account role.
        if (rodneCislo == null) {
            PagesUtils.generateApplicationError(request, response, request.getResourceInfo().getString("prenos.dat.Export.nelze"), true);
            return;
        }
        //2) vygenerovat soubor
        request.setAttribute("request_use_modal_messages", 1);
        // Captured once so the file content and the download name share the same moment.
        LocalDateTime now = LocalDateTime.now();

        // Null means generation failed and leads to the "error" message rather than "nelze".
        File xml = exportDatManager.getExportedXMLFile(typ, rodneCislo, now);

        if (xml != null) {
            // The try-with-resources closes the stream before finally runs, so the file is no
            // longer open when it is deleted.
            try (FileInputStream fileInputStream = new FileInputStream(xml)) {
                String nazev = SOUBOR_NAZEV + SOUBOR_NAZEV_DELIM + typ + SOUBOR_NAZEV_DELIM + now.format(TimeUtils.getLocalDateTimeFormatterForPatternCached("yyyy-MM-dd-HH-mm-ss")) + SOUBOR_NAZEV_SUFFIX;
                HelperFunctions.sendFile(response, fileInputStream, xml.length(), nazev);
            } catch (Exception e) {
                PagesUtils.generateApplicationErrorForException(request, response, e, true);
            } finally {
                // Runs whether sending succeeded or not. deleteQuietly swallows its own failures,
                // so cleanup cannot mask the result.
                FileUtils.deleteQuietly(xml);
            }
            return;
        } else {
            PagesUtils.generateApplicationError(request, response, request.getResourceInfo().getString("prenos.dat.Export.error"), true);
        }
    }

    /**
     * The page only renders, so the action phase has no destination.
     */
    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, PrenosDatSessionBean sessionBean) throws GenericException {
        return null;
    }

    public void setExportDatManager(PrenosDatManager exportDatManager) {
        this.exportDatManager = exportDatManager;
    }
}
