/*
 * Report processor that takes the PDF fragments already split per processing unit and delivers
 * them to an ESS document and/or a student's file module, depending on flags in the report input.
 * Each unit's fragment is read into memory once, and the same bytes are sent to each target. Units
 * whose delivery is recorded through setOdeslanoDoExterniApp are not uploaded again. For ESS
 * targets it also copies or moves files listed in unit metadata onto the document. It returns null
 * on every path, but it throws ReportExecutorException when a unit has no fragment and the
 * template cannot be split into pages.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.executors.hk.EsbHkDAO;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Required;

public class EssBinarniPrilohaProcessor implements ReportProcessor {

	private static final Logger logger = Logger.getLogger(EssBinarniPrilohaProcessor.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	protected EsbHkDAO esbHkDAO;
	protected SouboryStudentuManager souboryStudentuManager;

	

	@Override
	public int getOrder() {
		// This value sets where the processor runs relative to the other processors that report a
		// getOrder value.
		return 30;
	}

	
	public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {

		ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
		Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications(); 
		// Without executor specifications there are no units to deliver, so the processor does
		// nothing.
		if (executorSpecifications == null) {
			return null;
		}
		QueryDefinition queryDefinition = reportQueryInput.getQueryInput().getQuery();

		boolean doModuluSouboruStudenta = reportQueryInput.isEssDoModuluSouboru();
		// ESS delivery needs both a document type id in the input and an ESS-enabled query. If
		// neither ESS nor the student file module is requested, no unit is touched.
		boolean doEss = (reportQueryInput.getEssTydoIdno() != null && queryDefinition.isEssQuery());
		if (!doModuluSouboruStudenta && !doEss) {
			return null;
		}

		//v pripade spusteni scheduled evaluation (tj. bez vazby na prihlaseneho uzivatele - mam budto null nebo StudentRole/UcitelRole)
		StagUserUcitelRole stagUserUcitelRole = null;
		StagUserStudentRole stagUserStudentRole = null;

		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		// The role comes from the current thread and may be absent in scheduled runs. Below, only
		// the student role changes the result, by selecting a different info text.
		if (stagUserManagerInterface != null) {				
			StagUserRole stagUserRole = stagUserManagerInterface.getFromThreadLocal();

			if (stagUserRole instanceof StagUserUcitelRole) {
				stagUserUcitelRole = (StagUserUcitelRole) stagUserRole;
			}
			if (stagUserRole instanceof StagUserStudentRole) {
				stagUserStudentRole = (StagUserStudentRole) stagUserRole;
			}
		} 


		for (Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> entryES : executorSpecifications.entrySet()) {

			ReportExecutorSpecification executorSpecification = entryES.getKey();
			List<ProcessingUnit> list = entryES.getValue();

			for (ProcessingUnit unit : list) {

				// A unit that already has a delivery value is skipped here, which keeps it from
				// being uploaded twice.
				if (reportQueryInput.isEssBinarniDokument() && unit.getOdeslanoDoExterniApp() == null) {

					PdfFragment pdfFragment = unit.getPdfFragment(); 
					if (pdfFragment == null) {

						//spolecna informace ze je nekde v processing chain pozadavek na zaslani na spisovku / do modulu souboru
						//v tomto pripade pouze kontroluju, zda je chyba, pokud je sablona nastavena jako rozdelovaci

						if (executorSpecification.getReportSablona() != null && executorSpecification.getReportSablona().isRozdelitelnyNaStrany() == false) {
							//jina konfigurace - zde je nutno skoncit hod chybou
							throw new ReportExecutorException("Pozadovano zaslani do spisovky, ale sablona neni nastavena jako 'rozdelitelna na strany'! Report: "+queryDefinition.getName()+", sablona: "+executorSpecification.getReportSablona().getNazev());
						}

						continue;
					}

					InputStream inputStream = null;
					try {
						inputStream = pdfFragment.getAsStream();
						// The whole fragment is read into memory once and the same byte array is
						// reused for both targets.
						byte[] bytes = IOUtils.toByteArray(inputStream);

						String fileName = unit.getUnitFileName(queryDefinition);


						// ESS upload also requires the unit to carry a non-empty document number;
						// units without one are only considered for the student module.
						if (doEss && !HelperFunctions.isEmpty(unit.getCisloPisemnosti())) {

							esbHkDAO.prilozBinarniPrilohuKPisemnostiVESS(unit.getCisloPisemnosti(), fileName, null, bytes, true);

							// The unit is marked as sent only when signing happens in ESS. A
							// student role gets the resource text for a document placed in the
							// file.
							if (reportQueryInput.isSigningInESS()) {
								ValueLocalized informace = ResourceInfo.getValueLocalizedString("common.query.vystup.reportu.externi.app");
								if (stagUserStudentRole != null) {
									informace = ResourceInfo.getValueLocalizedString("common.query.vystup.reportu.externi.app.st.ve.spisu");
								}
								unit.setOdeslanoDoExterniApp(informace);
							}
						}

						if (doModuluSouboruStudenta) {

							String osCislo = unit.getOsCisloFromDataLine(queryDefinition);
							// The personal number is taken from the unit's data line, and a unit
							// whose number is empty is not stored in the student module.
							if (!HelperFunctions.isEmpty(osCislo)) {

								souboryStudentuManager.vlozDokumentDoModuluSouboruProStudenta(bytes, osCislo, fileName);
							}
						}

					} catch (Exception e) {
						// Upload failures are logged and swallowed, so one failing unit does not
						// stop the others. The finally block closes the stream whether or not the
						// upload succeeded.
						logger.error("Chyba pri odesilani binarni pisemnosti do spisove sluzby / do modulu souboru v IS/STAG", new Object[] {e});						
					} finally {
						IOUtils.closeQuietly(inputStream);
					}


				}

				//zpracovani moznosti kopirovani/presuneni souboru na pisemnost
				//zde predpokladam, ze stav binarnich pisemnosti uz je vytvoren, resp. je vedome ze ne
				if (doEss && !HelperFunctions.isEmpty(unit.getCisloPisemnosti())) {

					List<Long> soubIdnosKopie = EssMetadataProcessor.getSoubIdnoKPrilozeniDoEss(unit, "essKopirovatSoubIdno");
					if (soubIdnosKopie != null && !soubIdnosKopie.isEmpty()) {
						for (Long soubIdno : soubIdnosKopie) {
							// The two loops differ only in the fourth argument, false for copy and
							// true for move. Exceptions from these calls are not caught and leave
							// processReport.
							esbHkDAO.prilozSouborKPisemnostiVESS(unit.getCisloPisemnosti(), soubIdno, false, false, false);
						}
					}

					List<Long> soubIdnosPresun = EssMetadataProcessor.getSoubIdnoKPrilozeniDoEss(unit, "essPresunoutSoubIdno");
					if (soubIdnosPresun != null && !soubIdnosPresun.isEmpty()) {
						for (Long soubIdno : soubIdnosPresun) {
							esbHkDAO.prilozSouborKPisemnostiVESS(unit.getCisloPisemnosti(), soubIdno, false, true, false);
						}
					}


				}

			}

		}
		
		return null; 
	}

	/**
	 * Both collaborators are marked required, so Spring must set them before the processor is
	 * used.
	 */
	@Required
	public void setEsbHkDAO(EsbHkDAO esbHkDAO) {
		this.esbHkDAO = esbHkDAO;
	}
	
	@Required
	public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager) {
		this.souboryStudentuManager = souboryStudentuManager;
	}
}
