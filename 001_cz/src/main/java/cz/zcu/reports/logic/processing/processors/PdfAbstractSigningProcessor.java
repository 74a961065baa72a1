/*
 * Sends a report's PDF outputs to an external signing module and, when the module's answers are
 * awaited, puts the signed PDFs back in place of the originals. processSigning returns early
 * unless executor specifications exist, signing is enabled, and the seal-only flag matches the
 * input's seal and user-sign choice. It builds one HkDbCommand carrying the shared signer data. It
 * then collects the PDF single results of executor specifications and the PDF fragments of
 * processing units into a JSON list of documents, each with a prefixed ID. The list is sent
 * asynchronously, or synchronously when some document must come back, and the returned documents
 * are matched by ID to their unit or specification.
 */
package cz.zcu.reports.logic.processing.processors;

import com.fasterxml.jackson.core.type.TypeReference;

import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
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
import cz.zcu.stag.commons.hk.HkDbCommand;
import cz.zcu.stag.commons.hk.HkDbResponse;
import cz.zcu.stag.commons.hk.HkDocumentForTransfer;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.util.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Required;

/**
 * Odložení externímu podepisování
 */
public abstract class PdfAbstractSigningProcessor implements ReportProcessor {
	private static final Logger logger = Logger.getLogger(PdfAbstractSigningProcessor.class);
	private static final boolean isDebugEnabled = PdfAbstractSigningProcessor.logger.isDebugEnabled();
	
	/**
	 * Prefix of IDs for unit fragments: "ID-" plus the unit order. Responses are looked up in
	 * unitsById by this ID.
	 */
	public static final String ID_PREFIX = "ID-";
	/**
	 * Prefix of IDs for executor-specification single results: "IDS-" plus a counter. Responses
	 * are looked up in executorSpecificationsById by this ID.
	 */
	public static final String ID_PREFIX_SINGLE_RESULT = "IDS-";
	
	
	private EsbHkDAO esbHkDAO;
	
	@SuppressWarnings("unchecked")
	protected Class<? extends ReportProcessor> processSigning(ProcessingContext processingContext, boolean isOnlySeal) throws ReportExecutorException {
		
		final ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
		final QueryDefinition queryDefinition = reportQueryInput.getQueryInput().getQuery();

		final Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
		if (executorSpecifications == null) {
			return null;// jine zpracovani
		}
		
		// je povoleno podepisovani?
		if (reportQueryInput.isSomeSigning() == false) {
			return null;// jine zpracovani
		}
		
		// je vybrano pouzit pecet, ale zaroven nejsou pouzity uzivatelske podpisy ==> zpracovat prave jen pecet
		// neco jineho (podepis uzivatele)
		if (isOnlySeal != (reportQueryInput.isSignUseSeal() && reportQueryInput.isSignUseUserSign() == false)) {
			return null;// jine zpracovani
		}
		
		// nacteni prihlaseneho uzivatele
		StagUserUcitelRole stagUserUcitelRole = null;
		StagUserStudentRole stagUserStudentRole = null;
		{
			StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
			if (stagUserManagerInterface != null) {
				// The current user is read from thread-local state and may match both role types
				// or neither.
				StagUserRole stagUserRole = stagUserManagerInterface.getFromThreadLocal();
				if (stagUserRole instanceof StagUserUcitelRole) {
					stagUserUcitelRole = (StagUserUcitelRole)stagUserRole;
				}
				if (stagUserRole instanceof StagUserStudentRole) {
					stagUserStudentRole = (StagUserStudentRole)stagUserRole;
				}
			}
		}
		
		// priprava dat pro modul (spolecna data)
		final HkDbCommand dbCommand = new HkDbCommand();
		dbCommand.setOrganization("UNI");
		// -1 stands in when the logged-in user has no teacher role.
		dbCommand.setUcitIdno(((stagUserUcitelRole == null) ? -1L : stagUserUcitelRole.getUcitIdno()));
		dbCommand.setSignUcitIdno(reportQueryInput.getSignUserUcitIdno());
		dbCommand.setSignUcitIdno2(reportQueryInput.getSignUserUcitIdno2());
		dbCommand.setName(queryDefinition.getCaptionLang(TextUtils.LOCALE_CZ));
		dbCommand.setCustomData2(queryDefinition.getCaptionLang(TextUtils.LOCALE_CZ));
		dbCommand.setCustomData3("A");
		{
			final String signUseUserSign = (reportQueryInput.isSignUseUserSign() ? reportQueryInput.getSignUseUserSign() : null);
			dbCommand.setSignRequest(signUseUserSign);
			// The timestamp flag is forced to "N" when no user sign is requested or the request is
			// "Z". Otherwise it is taken from the input.
			dbCommand.setUseTimestamp(((signUseUserSign == null || "Z".equals(signUseUserSign)) ? "N" : reportQueryInput.getSignUseTimestamp()));
			
		}
		{
			final String signUseSeal = (reportQueryInput.isSignUseSeal() ? reportQueryInput.getSignUseSeal() : null);
			dbCommand.setUseSeal(signUseSeal);
			// The same rule as for the user sign: no seal or "Z" gives "N", otherwise the input's
			// seal timestamp is used.
			dbCommand.setUseSealTimestamp(((signUseSeal == null || "Z".equals(signUseSeal)) ? "N" : reportQueryInput.getSignUseSealTimestamp()));
		}
		
		// In this branch nothing is sent and the context is left unchanged.
		if (reportQueryInput.isSigningInESS()) {// elektronicky podpis
			// TODO pripravit data
			return null;// jine zpracovani
		} else {// externi podpisovani
			int documentCount = 0;
			
			final Map<String, ProcessingUnit> unitsById = new HashMap<String, ProcessingUnit>();
			final Map<String, ReportExecutorSpecification> executorSpecificationsById = new HashMap<String, ReportExecutorSpecification>();
			
			// Filing into the records service needs all three: a document type ID, an ESS-capable
			// query and the binary-document flag.
			final boolean doEssGlobal = (reportQueryInput.getEssTydoIdno() != null && queryDefinition.isEssQuery() && reportQueryInput.isEssBinarniDokument());// podepisovani do spisove sluzby
			
			// Set once any document will come back signed. It decides between the asynchronous
			// send and the waiting send.
			boolean buduCekatNaVysledek = false;
			
			try {
				// priprava dat z documentu k podepsani
				final List<HkDocumentForTransfer> documentsForSign = new ArrayList<HkDocumentForTransfer>();
				
				// Counter for "IDS-" IDs. It rises once per specification and once more for each
				// PDF result, so IDs stay unique. Example: specification 1 with a PDF gives IDS-2,
				// specification 2 without one moves it to 3, and specification 3 with a PDF gives
				// IDS-5.
				int counter = 0;
				
				for (final Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> me : executorSpecifications.entrySet()) {
					counter++;
					
					final ReportExecutorSpecification executorSpecification = me.getKey();
					
					final DeferrableFile singleResultDeferrableFile = executorSpecification.getSingleResultDeferrableFile();
					if (singleResultDeferrableFile != null && singleResultDeferrableFile.isPDF()) {
						counter++;
						
						InputStream inputStream = null;
						try {
							inputStream = singleResultDeferrableFile.getInputStream();
							// The whole file is read into memory, because the bytes are sent
							// inside the JSON command.
							final byte bytes[] = IOUtils.toByteArray(inputStream);
							
				        	// sestaveni dokumentu k podepisovani
							final HkDocumentForTransfer document = new HkDocumentForTransfer("ID", "file.pdf", bytes);
							document.setFileName(queryDefinition.getFileNameForQueryOutput() + ".pdf");
				        	
				        	document.setId(PdfAbstractSigningProcessor.ID_PREFIX_SINGLE_RESULT + counter);
				        	
				        	documentsForSign.add(document);
				        	executorSpecificationsById.put(document.getId(), executorSpecification);
				        	
				        	// bude po podepsani spustovun + nactu hlasku
							final boolean odeslanoAUzSeToNevrati = (isOnlySeal == false);
							if (odeslanoAUzSeToNevrati) {
								// podepisujci se nevrati, odesilam ho externi app
								final ValueLocalized informace = ResourceInfo.getValueLocalizedString("common.query.vystup.reportu.externi.app");
								executorSpecification.setOdeslanoDoExterniApp(informace);
							} else {
								buduCekatNaVysledek = true;
							}
				        	
						} catch (Exception e) {
							PdfAbstractSigningProcessor.logger.error("Chyba pri odesilani binarni pisemnosti do spisove sluzby", e);
						} finally {
							IOUtils.closeQuietly(inputStream);
						}
					}
				}
				
				final List<ProcessingUnit> allUnits = processingContext.getAllUnitsSortedByOrder();
				
				for (final ProcessingUnit unit : allUnits) {
					// Units without a PDF fragment are never sent and get no ID.
					if (unit.getPdfFragment() == null) {
						continue;// preskocit, jen nadpis, nejaka chybova hlaska nebo neco co nechci zpracovavat
					}
					
					InputStream inputStream = null;
					try {
						inputStream = unit.getPdfFragment().getAsStream();
						final byte bytes[] = IOUtils.toByteArray(inputStream);
						
						boolean doEss = false;// podepisovani do spisove sluzby
						boolean doModuluSouboruStudenta = false;// podepisovani do modulu souboru studenta
						
			        	// sestaveni dokumentu k podepisovani
						final HkDocumentForTransfer document = new HkDocumentForTransfer("ID", "file.pdf", bytes);
						if (doEssGlobal) {// elektronicka spisova sluzba - 1. rezim hromadny podpis v ramci uzivatele
							document.setCisloPisemnosti(unit.getCisloPisemnosti());
							// Filing happens only when the unit carries a document number;
							// otherwise the document goes out without a destination.
							doEss = !HelperFunctions.isEmpty(unit.getCisloPisemnosti());
						} else if (reportQueryInput.isEssDoModuluSouboru()) {// podpisovani do modulu souboru studenta
							final String osCislo = unit.getOsCisloFromDataLine(queryDefinition);// zjisteni os.cisla
							if (osCislo != null) {
								// The student's personal number is passed in the document-number
								// field with an "OSC:" prefix. Without a number the unit has no
								// destination.
								document.setCisloPisemnosti("OSC:" + osCislo);
								doModuluSouboruStudenta = true;
							}
						}
			        	document.setFileName(unit.getUnitFileName(queryDefinition));
			        	
			        	// Unit order values must be distinct, since they form the keys of
			        	// unitsById.
			        	document.setId(PdfAbstractSigningProcessor.ID_PREFIX + unit.getOrder());
			        	
			        	documentsForSign.add(document);
			        	unitsById.put(document.getId(), unit);
			        	
			        	// bude po podepsani spustovun + nactu hlasku
						final boolean odeslanoAUzSeToNevrati = (isOnlySeal == false || doEss || doModuluSouboruStudenta);
						if (odeslanoAUzSeToNevrati) {
							// podepisujci se nevrati, odesilam ho externi app
							ValueLocalized informace = ResourceInfo.getValueLocalizedString("common.query.vystup.reportu.externi.app");
							if (stagUserStudentRole != null) {
								// Students get a message naming the destination: the records
								// service when doEss is set, otherwise the student files.
								informace = ResourceInfo.getValueLocalizedString((doEss) ? "common.query.vystup.reportu.externi.app.st.ve.spisu" : "common.query.vystup.reportu.externi.app.st.v.souborech");
							}
							unit.setOdeslanoDoExterniApp(informace);
						} else {
							buduCekatNaVysledek = true;
						}
						
					} catch (Exception e) {
						PdfAbstractSigningProcessor.logger.error("Chyba pri odesilani binarni pisemnosti do spisove sluzby", e);
					} finally {
						IOUtils.closeQuietly(inputStream);
					}
				}
				
				// Counts the documents actually added, leaving out failed reads. The response must
				// contain the same number.
				documentCount = documentsForSign.size();
				
				dbCommand.setDataInTextFormat(JSONUtils.JSON_OBJECT_MAPPER.writeValueAsString(documentsForSign));// odesilaná data
				
				PdfAbstractSigningProcessor.logger.info("Data k odeslani do modulu ext. podepisovani:\n" + dbCommand.getDataInTextFormat());
				
			} catch (Exception e) {
				// Errors outside the per-document try blocks, such as JSON serialization, stop
				// processing as ReportExecutorException.
				throw new ReportExecutorException("Nepodarilo se pripravit data pro externi system pro elektronicke podepisovani.", e);
			}
			
			if (buduCekatNaVysledek == false) {
				// odesilam data a nebudu cekat na vysledek
				try {
					// Fire-and-forget: the context is left unchanged and null is returned.
					esbHkDAO.sendDbCommandAsync("HK", "SignDocuments", dbCommand);
					
					PdfAbstractSigningProcessor.logger.info("Data byla odeslana do modulu ext. podepisovani, na vysledek necekam.");
					
				} catch (Exception e) {
					throw new ReportExecutorException("Nepodarilo se odeslat data do modulu elektronickeho podepisovani.", e);
				}
				
				return null;// jine zpracovani
			}
			
			// ukazatel prubehu zpracovani (progress bar)
			final QueryExecutionProgress queryExecutionProgress = reportQueryInput.getQueryInput().getQueryExecutionProgress();
			
			// Saved so the progress bar's operation name can be restored after the waiting call.
			final ValueLocalized actualOperationNameBackup = queryExecutionProgress.getActualOperationName();
			
			queryExecutionProgress.increaseReportTotal(executorSpecifications.size());// zvacsim celkovy pocet reportu
			
			// nastavim nazev probihajici operace
			queryExecutionProgress.setActualOperationName(ResourceInfo.getValueLocalizedString("common.query.progress.report.signing"));
			
			HkDbResponse dbResponse = null;
			try {
				
				PdfAbstractSigningProcessor.logger.info("Data jdu prave odeslat do modulu ext. podepisovani, na vysledek budu cekat.");
				
				dbResponse = esbHkDAO.sendHkDbCommand("HK", "SignDocuments", dbCommand);
			} catch (Exception e) {
				throw new ReportExecutorException("Nepodarilo se zpracovani dat v modulu elektronickeho podepisovani.", e);
			} finally {
				// Runs even when the send fails, so the position advances and the operation name
				// is restored on every path.
				queryExecutionProgress.increaseReportPosition();
				queryExecutionProgress.setActualOperationName(actualOperationNameBackup);
			}
			// A valid reply needs status 0 and a non-empty customData1, which holds the JSON list
			// of returned documents.
			if (dbResponse == null || dbResponse.getStatusCode() != 0 || HelperFunctions.isEmpty(dbResponse.getCustomData1())) {
				throw new ReportExecutorException("Nepodarilo se precteni dat z modulu elektronickeho podepisovani. Prisla nasledujici data: " + dbResponse);
			}
			
			// retezec s vygenerovanymi daty
			PdfAbstractSigningProcessor.logger.info("Data prave prisla z modulu ext. podepisovani. Data:\n" + dbResponse.getCustomData1());
			final String returnData = dbResponse.getCustomData1();
			
			List<HkDocumentForTransfer> resultDocumentsList = null;
			try {
				// prevod stringu na objekt
				final TypeReference<List<HkDocumentForTransfer>> typeReference = new TypeReference<List<HkDocumentForTransfer>>() {};
				resultDocumentsList = JSONUtils.JSON_OBJECT_MAPPER.readValue(returnData, typeReference);
			} catch (Exception e) {
				throw new ReportExecutorException("Nepodarilo se precteni dat z modulu elektronickeho podepisovani. Prisla nasledujici data: " + returnData);
			}
			// Example: 3 documents sent and 2 returned fails here with the counts in the message.
			if (resultDocumentsList == null || resultDocumentsList.size() != documentCount) {
				throw new ReportExecutorException("Prisel spatny vysledek (melo prijit " + documentCount + " dokumentu, prislo: " + ((resultDocumentsList == null) ? "-nic-" : resultDocumentsList.size()) + ") z modulu elektronickeho podepisovani. Prisla nasledujici data: " + returnData);
			}
			
			// ve specifikacich zpracuji podepsane soubory
			processingContext.setMustGenerateSeparateFiles(true);
			
			for (final HkDocumentForTransfer resultDocument : resultDocumentsList) {
				final ReportExecutorSpecification executorSpecification = executorSpecificationsById.get(resultDocument.getId());
				final ProcessingUnit processingUnit = unitsById.get(resultDocument.getId());
				// An ID found in neither map means the module answered with a document it was
				// never sent.
				if (processingUnit == null && executorSpecification == null) {
					throw new ReportExecutorException("Prisel spatny vysledek z modulu elektronickeho podepisovani. Prisel dokument s ID = '" + resultDocument.getId() + "', zadny takovy ale odeslan nebyl!");
				}
				
				// vysledny vygenerovany dokument
				final byte[] fileContent = resultDocument.getFileContent();
				
				// Null content means that document could not be signed. The original is kept; a
				// unit gets a "NEPODEPSANO_" file prefix and a warning, a specification gets a
				// warning only.
				if (fileContent == null) {// dokument nebylo mozno podepsat, necham nepodepsany dokument
					if (processingUnit != null) {
						processingUnit.setFileNamePrefix("NEPODEPSANO_");
						processingUnit.setWarning(ResourceInfo.getValueLocalizedFormattedString("common.query.signing.document.not.signed", new Object[] {processingUnit.getUnitFileName(queryDefinition)} ));
					} else if (executorSpecification != null) {
						executorSpecification.setWarning(ResourceInfo.getValueLocalizedFormattedString("common.query.signing.document.not.signed", new Object[] {queryDefinition.getFileNameForQueryOutput() + ".pdf"} ));
					}
			    	continue;
				}
				
				// vysledny vygenerovany dokument
				final DeferrableFile deferrableFilePdf = new DeferrableFile(fileContent, "application/pdf");
				
				if (processingUnit != null) {
					// The page count is taken from the unsigned fragment, and the signed PDF
					// becomes a fragment covering pages 1 to that count.
					final int pageCount = processingUnit.getPdfFragment().getPageCount();
					processingUnit.setPdfFragment(new PdfFragment(deferrableFilePdf, 1, pageCount, true));
				} else if (executorSpecification != null) {
					executorSpecification.setSingleResultDeferrableFile(deferrableFilePdf);
				}
			}
			
		}
		
		// Every path returns null, so the result only ever reflects changes made to the context
		// and its units.
		return null;// jine zpracovani
	}
	
	@Required
	public void setEsbHkDAO(EsbHkDAO esbHkDAO) {
		this.esbHkDAO = esbHkDAO;
	}

}
