/*
 * Holds everything needed to build a report file later: the executor, processing context, executor
 * specification and list of processing units, plus a content type stored through the inherited
 * DeferrableFile setter. Instances are filled either all at once by the full constructor or
 * piecewise through setters; nothing here runs the executor.
 */
package cz.zcu.reports.beans;

import cz.zcu.reports.logic.executors.ReportNastrojExecutor;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.util.common.DeferrableFile;

import java.util.List;

public class DeferredReportFile extends DeferrableFile {
	private ReportNastrojExecutor reportNastrojExecutor;
	private ProcessingContext processingContext;
	private ReportExecutorSpecification executorSpecification;
	private List<ProcessingUnit> units;
	
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public DeferredReportFile() {
		super();
	}
	/**
	 * All references, including the units list, are stored as passed without copying, so later
	 * changes to the caller's list show through getUnits.
	 */
	public DeferredReportFile(ReportNastrojExecutor reportNastrojExecutor,
			ProcessingContext processingContext,
			ReportExecutorSpecification executorSpecification,
			List<ProcessingUnit> units, String contentType) {
		super();
		this.reportNastrojExecutor = reportNastrojExecutor;
		this.processingContext = processingContext;
		this.executorSpecification = executorSpecification;
		this.units = units;
		setContentType(contentType);
	}
	public ReportNastrojExecutor getReportNastrojExecutor() {
		return reportNastrojExecutor;
	}
	public void setReportNastrojExecutor(
			ReportNastrojExecutor reportNastrojExecutor) {
		this.reportNastrojExecutor = reportNastrojExecutor;
	}
	public ProcessingContext getProcessingContext() {
		return processingContext;
	}
	public void setProcessingContext(ProcessingContext processingContext) {
		this.processingContext = processingContext;
	}
	public ReportExecutorSpecification getExecutorSpecification() {
		return executorSpecification;
	}
	public void setExecutorSpecification(ReportExecutorSpecification executorSpecification) {
		this.executorSpecification = executorSpecification;
	}
	public List<ProcessingUnit> getUnits() {
		return units;
	}
	public void setUnits(List<ProcessingUnit> units) {
		this.units = units;
	}
}
