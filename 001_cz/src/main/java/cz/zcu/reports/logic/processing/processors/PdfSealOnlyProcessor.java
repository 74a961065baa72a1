/*
 * Runs the shared signing step in seal-only mode, so it acts only when a seal is chosen without
 * user signatures; its order value is 22.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;

/**
 * Odložení externímu podepisování
 */
public class PdfSealOnlyProcessor extends PdfAbstractSigningProcessor {
	
	@Override
	public int getOrder() {
		return 22;
	}
	
	@Override
	public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {
		return super.processSigning(processingContext, true);
	}
		
}
