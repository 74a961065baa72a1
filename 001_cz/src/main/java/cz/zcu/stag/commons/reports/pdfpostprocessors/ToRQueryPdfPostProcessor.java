/*
 * Adds one electronic-signature field for the registrar to an ECTS Transcript of Records PDF. The
 * field is added when the university parameter ECTS_TOR_EL_PODPIS enables it for the report's
 * direction, read from the query name path. The method then returns the boolean from
 * PdfUtils.vlozDoPDFPoleProElPodpis, which receives both streams and the list.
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
 * Tento post-processor se stara o vystup ECTS-2 (Transcript of Records) resp. o vlozeni el. podpisu do PDF formulare.
 */

public class ToRQueryPdfPostProcessor implements QueryPdfPostProcessor {

    /**
     * Must be set through the setter before postProcessReportPdf runs, since the method uses it
     * without a null check.
     */
    private ParametryStaguManager parametryStaguManager;

    /*
        VD=Potvrzeni studijni referentky
*/
    @Override
    public boolean postProcessReportPdf(QueryDefinition queryDefinition, InputStream sourcePdfStream, OutputStream resultingPdfStream) {
        String nameOfSQLSelect = queryDefinition.getName();
        // A query name outside both ECTS paths leaves both flags false.
        final boolean vyjezd = nameOfSQLSelect.contains("/reports/ects/vyjezd/");
        final boolean prijezd = nameOfSQLSelect.contains("/reports/ects/prijezd/");

        // A null parameter skips the field, so the utility gets an empty list.
        String ects_tor_el_podpis = parametryStaguManager.selectTextovyParametrUniv("ECTS_TOR_EL_PODPIS");
        List<ElPodpisFieldDescriptionBean> elPodpisFieldDescriptionBeanList = new ArrayList<>();

        if (ects_tor_el_podpis != null) {

            // && binds before ||: "VD" counts only for outgoing reports and "PD" only for incoming
            // ones, each matched as a substring. For example, "VD" alone on an incoming report
            // adds nothing.
            if (vyjezd && ects_tor_el_podpis.contains("VD") || prijezd && ects_tor_el_podpis.contains("PD")) {
                elPodpisFieldDescriptionBeanList.add(new ElPodpisFieldDescriptionBean("RegistrarDeanAdministrationSignatureAnchor", "RegistrarDeanAdministrationSignatureField", 47, 1, 110, 50));
            }
        }

        return PdfUtils.vlozDoPDFPoleProElPodpis(sourcePdfStream, resultingPdfStream, elPodpisFieldDescriptionBeanList);
    }


    public ParametryStaguManager getParametryStaguManager() {
        return parametryStaguManager;
    }

    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }
}
