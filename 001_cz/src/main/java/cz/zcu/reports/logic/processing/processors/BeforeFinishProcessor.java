/*
 * Runs the optional before-finish hook defined on the report's query definition, passing it the
 * whole processing context. When no hook is defined it does nothing. It returns null in both
 * cases.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.logging.Logger;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;

/**
 * Provadi QueryBeforeFinishProcessor z query definice
 */
public class BeforeFinishProcessor implements ReportProcessor {
	private static final Logger logger = Logger.getLogger(BeforeFinishProcessor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Fixed ordering value for this processor among the other ReportProcessor implementations.
	 */
	public int getOrder() {
		return 98;
	}

	@Override
	public Class<? extends ReportProcessor> processReport(final ProcessingContext processingContext) throws ReportExecutorException {
		final QueryDefinition queryDefinition = processingContext.getReportQueryInput().getQueryInput().getQuery();
		final QueryBeforeFinishProcessor queryBeforeFinishProcessor = queryDefinition.getQueryBeforeFinishProcessor();
		if (queryBeforeFinishProcessor == null)
			return null;

		// The hook gets the full processing context, including its executor specifications and
		// units.
		queryBeforeFinishProcessor.reportBeforeFinish(processingContext);
		return null;
	}

}
