/*
 * Builds a list of electronic-signature field descriptions for an ECTS learning agreement PDF and
 * passes it, with the source and target streams, to PdfUtils.vlozDoPDFPoleProElPodpis, returning
 * that call's boolean result. Two inputs decide which fields are added. The first is whether the
 * query name's path marks an outgoing (vyjezd) or incoming (prijezd) report. The second is which
 * role codes appear in the university text parameter ECTS_SAF_EL_PODPIS. The manager must be set
 * through the setter before the first call.
 */
package cz.zcu.stag.commons.reports.pdfpostprocessors;

import cz.zcu.genericdao.api.QueryPdfPostProcessor;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.reports.beans.ElPodpisFieldDescriptionBean;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Tento post-processor se stara o vystup ECTS Smlouvy o Ucebnim prijezdu / vyjezdu resp. o vlozeni el. podpisu do PDF formulare.
 */

public class SAFQueryPdfPostProcessor implements QueryPdfPostProcessor {

    /**
     * Reads ECTS_SAF_EL_PODPIS. It is injected by the setter, and postProcessReportPdf uses it
     * without a null check.
     */
    private ParametryStaguManager parametryStaguManager;

    @Override
    public boolean postProcessReportPdf(QueryDefinition queryDefinition, InputStream sourcePdfStream, OutputStream resultingPdfStream) {
        String nameOfSQLSelect = queryDefinition.getName();
        // Direction comes only from the query name path. A name containing neither fragment leaves
        // both flags false, so no field is added.
        final boolean vyjezd = nameOfSQLSelect.contains("/reports/ects/vyjezd/");
        final boolean prijezd = nameOfSQLSelect.contains("/reports/ects/prijezd/");

        // A null parameter skips every field and leaves the list empty.
        String ects_saf_el_podpis = parametryStaguManager.selectTextovyParametrUniv("ECTS_SAF_EL_PODPIS");
        List<ElPodpisFieldDescriptionBean> elPodpisFieldDescriptionBeanList = new ArrayList<>();

        if (ects_saf_el_podpis != null) {
            /*
                VDC=Departmental coordinator of the Home Institution
                VIC=Institutional Coordinator of the Home Institution
                VST=Student
                PDC=Departmental Coordinator of the Receiving Institution
                PIC=Institutional Coordinator of the Receiving Institution
                PST=Student
            */

            if (vyjezd && ects_saf_el_podpis.contains("VST") || prijezd && ects_saf_el_podpis.contains("PST")) {
                // && binds before ||, so each test checks the V code on outgoing reports and the P
                // code on incoming ones. Codes match as substrings: "VST,VDC" on an outgoing
                // report adds the student and departmental fields but not the institutional one.
                elPodpisFieldDescriptionBeanList.add(new ElPodpisFieldDescriptionBean("StudentSignatureAnchor", "StudentSignatureField", 71, -9, 110, 28));
            }
            if (vyjezd && ects_saf_el_podpis.contains("VDC") || prijezd && ects_saf_el_podpis.contains("PDC")) {
                // Both coordinator fields use identical numeric values; only the student field's
                // values differ.
                elPodpisFieldDescriptionBeanList.add(new ElPodpisFieldDescriptionBean("DepartmentalCoordinatorsSignatureAnchor", "DepartmentalCoordinatorsSignatureField", 12, -9, 110, 39));
            }
            if (vyjezd && ects_saf_el_podpis.contains("VIC") || prijezd && ects_saf_el_podpis.contains("PIC")) {
                elPodpisFieldDescriptionBeanList.add(new ElPodpisFieldDescriptionBean("InstitutionalCoordinatorsSignatureAnchor", "InstitutionalCoordinatorsSignatureField", 12, -9, 110, 39));
            }
        }

        // The utility is called even when the list is empty.
        return PdfUtils.vlozDoPDFPoleProElPodpis(sourcePdfStream, resultingPdfStream, elPodpisFieldDescriptionBeanList);
    }


    public ParametryStaguManager getParametryStaguManager() {
        return parametryStaguManager;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }
}
