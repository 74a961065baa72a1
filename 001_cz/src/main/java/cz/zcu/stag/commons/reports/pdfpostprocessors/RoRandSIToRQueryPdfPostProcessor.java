/*
 * Adds at most one electronic signature field, tied to the Vedouci anchor, to a generated report
 * PDF. The query name picks the vyjezd or prijezd path, and the university text parameter must
 * contain "VV" for vyjezd or "PV" for prijezd. In every other case, including a null parameter, an
 * empty list goes to PdfUtils, and its result is returned. parametryStaguManager must be injected
 * through its setter first.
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

public class RoRandSIToRQueryPdfPostProcessor implements QueryPdfPostProcessor {

	private ParametryStaguManager parametryStaguManager;
	
	@Override
	public boolean postProcessReportPdf(QueryDefinition queryDefinition, InputStream sourcePdfStream, OutputStream resultingPdfStream) {
		
		// je to vyjezd nebo prijezd? Nastaveni na zaklade nazvu SQL Selectu
		String nameOfSQLSelect = queryDefinition.getName();
		// A query name containing both paths sets both flags, so either code then turns the field
		// on.
		boolean vyjezd = nameOfSQLSelect.contains("/reports/ects/vyjezd/");
		boolean prijezd = nameOfSQLSelect.contains("/reports/ects/prijezd/");
		
		String ects_ror_sitor_el_podpis = parametryStaguManager.selectTextovyParametrUniv("ECTS_ROR_SITOR_EL_PODPIS");
		
		// parametry elektronickeho podpisu
		
		List<ElPodpisFieldDescriptionBean> elPodpisFieldDescriptionBeanList = new ArrayList<ElPodpisFieldDescriptionBean>();
		
		if(   ects_ror_sitor_el_podpis!=null 
		   && (   (vyjezd && ects_ror_sitor_el_podpis.contains("VV")) 
			   || (prijezd && ects_ror_sitor_el_podpis.contains("PV")) ) ) {

			// The four numbers after the anchor and field names are passed as given. They differ
			// from those used by LAQueryPdfPostProcessor.
			elPodpisFieldDescriptionBeanList.add(
					new ElPodpisFieldDescriptionBean("VedouciSignatureAnchor", "VedouciSignatureField", 0, -3, 110, 42));
			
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
