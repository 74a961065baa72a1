/*
 * Loads an uploaded XML file into the transfer session bean. Initialization copies "typ" and
 * "inputId" from the URL into form fields, so they are still there when the form is posted. On
 * submit the manager parses the upload into Data, and the result and the original file name go
 * into the session bean. A failed parse keeps the user on the form with an error on the upload
 * field. Otherwise a success message is added and the user is redirected to "importPage" with both
 * parameters.
 */
package cz.zcu.stag.portlets.vymenaDat.prostupnostStudia;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Data;
import cz.zcu.stag.manager.vymenaDat.prostupnostStudia.PrenosDatManager;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

/**
 * Formular, ktery zajisti nacteni nahraneho XML souboru s daty a jejich ulozeni do session
 */
public class ImportDatForm extends WebForm<PrenosDatSessionBean> {
    private static final Logger logger = Logger.getLogger(ImportDatForm.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private PrenosDatManager exportDatManager;

    private static final String XML_EXTENSION = "xml";

    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean<PrenosDatSessionBean> viewBean) {
        formData.getFields().putString("typ", viewBean.getRequest().getParameter("typ")); //typ importovanych dat
        formData.getFields().putString("inputId", viewBean.getRequest().getParameter("inputId")); //reference ke komponente, ktera dostane hodnotu z importu (dostavame z URL)
        super.doInitializeForm(formData, viewBean);
    }

    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<PrenosDatSessionBean> performInput) {
        // The upload field is keyed by the same "xml" constant that later names the field
        // receiving errors.
        GenericUploadedFile xmlFile = formData.getFields().uploadedFileValue(XML_EXTENSION);
        String typ = formData.getFields().stringValue("typ");
        String inputId = formData.getFields().stringValue("inputId");

        // Without a file nothing is parsed and the session is left as it was, yet the flow still
        // adds the success message and redirects.
        if (xmlFile != null){
            //nacti data ze souboru a uloz je do session
            Data data = exportDatManager.getData(xmlFile);
            // Stored even when parsing failed, so a bad upload clears any previously loaded data.
            performInput.getSessionBean().setData(data);
            performInput.getSessionBean().setSouborNazev(xmlFile.getFileName());
            if (data == null){
                // Two resource texts are joined with a line break, giving the failure reason
                // followed by help on the expected XML.
                formData.getErrorMessages().put(XML_EXTENSION, performInput.getRequest().getResourceInfo().getString("prenos.dat.Import.hlaska.vlastnosti") + "<br/>" + performInput.getRequest().getResourceInfo().getString("prenos.dat.Import.xml.help"));
                // A null destination keeps the form shown; "typ" is sent again so the re-rendered
                // form keeps its type.
                performInput.getResponse().setRenderParameter("typ", typ);
                return null;
            }
        }

        // Zpráva o úspěšném nahrání souboru
        ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(performInput.getResourceInfo().getString("sims.ins.Soubor.uspesne.nahran")));

        //presmeruj na stranku importu
        return new GenericPagePortletDestination("importPage")
                .setRenderParameter("typ", typ)
                .setRenderParameter("inputId", inputId);
    }

    public void setExportDatManager(PrenosDatManager exportDatManager) {
        this.exportDatManager = exportDatManager;
    }
}
