/*
 * Runs the shared signing step in user-signing mode, so it acts whenever user signatures are
 * requested; its order value is 25.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;

/**
 * Odložení externímu podepisování
 */
public class PdfUserSigningProcessor extends PdfAbstractSigningProcessor {
	
	@Override
	public int getOrder() {
		return 25;
	}
	
	@Override
	public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {
		return super.processSigning(processingContext, false);
	}
		
}
