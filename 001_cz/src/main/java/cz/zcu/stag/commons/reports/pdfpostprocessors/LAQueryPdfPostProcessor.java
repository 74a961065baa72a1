/*
 * Adds electronic signature fields to a generated report PDF. The query name decides whether the
 * report belongs to the vyjezd or the prijezd path. A university text parameter lists which of
 * five signature fields to add, and the list is passed to PdfUtils, whose result is returned.
 * parametryStaguManager must be set through its setter before the first call.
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

public class LAQueryPdfPostProcessor implements QueryPdfPostProcessor {

	private ParametryStaguManager parametryStaguManager;
	
	@Override
	public boolean postProcessReportPdf(QueryDefinition queryDefinition, InputStream sourcePdfStream, OutputStream resultingPdfStream) {
		
		// je to vyjezd nebo prijezd? Nastaveni na zaklade nazvu SQL Selectu
		String nameOfSQLSelect = queryDefinition.getName();
		// Both flags are false for a query outside these two paths. In that case no field is
		// added, although the PDF still goes through PdfUtils.
		boolean vyjezd = nameOfSQLSelect.contains("/reports/ects/vyjezd/");
		boolean prijezd = nameOfSQLSelect.contains("/reports/ects/prijezd/");
		
		// A null parameter means no fields. Otherwise codes are matched as substrings: V codes for
		// vyjezd and P codes for prijezd. For example, "VSI VST" on a vyjezd query adds the
		// sending institution and student fields, and adds nothing on a prijezd query.
		String ects_la_chla_el_podpis = parametryStaguManager.selectTextovyParametrUniv("ECTS_LA_CHLA_EL_PODPIS");
		
		// parametry elektronickeho podpisu
		
		List<ElPodpisFieldDescriptionBean> elPodpisFieldDescriptionBeanList = new ArrayList<ElPodpisFieldDescriptionBean>();
		
		if(ects_la_chla_el_podpis!=null) {
			if(   (vyjezd && ects_la_chla_el_podpis.contains("VSI")) 
			   || (prijezd && ects_la_chla_el_podpis.contains("PSI")) ) {

				// Each entry names an anchor and the field to create for it, followed by four
				// numbers. All four institution fields use the same four values.
				elPodpisFieldDescriptionBeanList.add(
						new ElPodpisFieldDescriptionBean("SendingInstitutionSignatureAnchor", "SendingInstitutionSignatureField", 0, -9, 110, 30));
				
			}
			if(   (vyjezd && ects_la_chla_el_podpis.contains("VSC")) 
			   || (prijezd && ects_la_chla_el_podpis.contains("PSC")) ) {
				
				elPodpisFieldDescriptionBeanList.add(
						new ElPodpisFieldDescriptionBean("SendingInstitutionCoordinatorAnchor", "SendingInstitutionCoordinatorField", 0, -9, 110, 30));

			}
			if(   (vyjezd && ects_la_chla_el_podpis.contains("VRI")) 
			   || (prijezd && ects_la_chla_el_podpis.contains("PRI")) ) {

				elPodpisFieldDescriptionBeanList.add(
						new ElPodpisFieldDescriptionBean("ReceivingInstitutionSignatureAnchor", "ReceivingInstitutionSignatureField", 0, -9, 110, 30));

			}
			if(   (vyjezd && ects_la_chla_el_podpis.contains("VRC")) 
			   || (prijezd && ects_la_chla_el_podpis.contains("PRC")) ) {
				
				elPodpisFieldDescriptionBeanList.add(
						new ElPodpisFieldDescriptionBean("ReceivingInstitutionCoordinatorAnchor", "ReceivingInstitutionCoordinatorField", 0, -9, 110, 30));

			}
			if(   (vyjezd && ects_la_chla_el_podpis.contains("VST")) 
			   || (prijezd && ects_la_chla_el_podpis.contains("PST")) ) {

				// The student field uses its own four values, unlike the institution fields.
				elPodpisFieldDescriptionBeanList.add(
						new ElPodpisFieldDescriptionBean("StudentSignatureAnchor", "StudentSignatureField", 90, -9, 130, 25));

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
