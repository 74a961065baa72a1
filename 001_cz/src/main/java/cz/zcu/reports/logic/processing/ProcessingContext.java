/*
 * Holds the state of one report query while it is processed: the input and its query result, a map
 * from each executor specification to the processing units it produces, the output, progress
 * counters and user-acknowledgement flags. getAllUnitsSortedByOrder flattens that map into one
 * list ordered by unit order. isSomeResultDefferedReport inspects only the map keys. The map
 * starts as null, so setExecutorSpecifications must be called before either of those two methods,
 * or they throw NullPointerException.
 */
package cz.zcu.reports.logic.processing;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.reports.beans.DeferredReportFile;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportQueryOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Kontextovy objekt pro dany dotaz.
 */
public class ProcessingContext {

    private final ReportQueryInput reportQueryInput;

	/**
	 * Vysledek vstupniho dotazu.
     */
    private final QueryResult queryResult;

	/**
	 * Keys are matched by ReportExecutorSpecification.equals/hashCode, which include batchIndex
	 * and scaleLevel, so two batches of the same template are separate entries.
	 */
	private Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications;

	private ReportQueryOutput reportQueryOutput;

	/**
	 * Both counters start at zero and only change through their setters.
	 */
	private int processorIndex = 0;

	private int processorsDoneCount = 0;

	private boolean waitingForUserACK;

	private boolean userACKGiven;

	private boolean mustGenerateSeparateFiles = false;

    public ProcessingContext(ReportQueryInput reportQueryInput, QueryResult queryResult) {
        this.reportQueryInput = reportQueryInput;
        this.queryResult = queryResult;
    }

	/**
	 * True only while acknowledgement is required, not yet given and ESS metadata is requested;
	 * for example required=true, given=false, essMetadata=true gives true, and after
	 * setUserACKGiven(true) it gives false.
	 */
	public boolean isAfterUserACKReturnBeforeEssMetadataPhase() {
		return reportQueryInput.isUserAckRequired() && !userACKGiven && reportQueryInput.isEssMetadata();
	}

	// vraci ukoly serazene podle jejich order !!!
	public List<ProcessingUnit> getAllUnitsSortedByOrder() {
		// Builds a fresh list each call, so sorting it never reorders the lists stored in the map.
		final List<ProcessingUnit> ret = new ArrayList<ProcessingUnit>();
		for (final List<ProcessingUnit> unitList : executorSpecifications.values()) {
			ret.addAll(unitList);
		}
		// List.sort is stable, so units with equal order keep the map's iteration order.
		ret.sort(ProcessingUnit.PROCESSING_UNIT_ORDER_COMPARATOR);
		return ret;
	}

	/**
	 * Vraci true, pokud ma nektera specifikace v executorSpecifications nastaven single result typu DeferredReportFile.
	 *
	 * @return T/F
	 */
	public boolean isSomeResultDefferedReport() {
		// A key with no single result file gives null here, and instanceof on null is false.
		return executorSpecifications.keySet()
				.stream()
				.anyMatch(ctx -> ctx.getSingleResultDeferrableFile() instanceof DeferredReportFile);
	}

    public ReportQueryInput getReportQueryInput() {
        return reportQueryInput;
    }

    public QueryResult getQueryResult() {
        return queryResult;
    }

    public Map<ReportExecutorSpecification, List<ProcessingUnit>> getExecutorSpecifications() {
        return executorSpecifications;
    }

    public void setExecutorSpecifications(Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications) {
        this.executorSpecifications = executorSpecifications;
    }

    public ReportQueryOutput getReportQueryOutput() {
        return reportQueryOutput;
    }

    public void setReportQueryOutput(ReportQueryOutput reportQueryOutput) {
        this.reportQueryOutput = reportQueryOutput;
    }

    public int getProcessorIndex() {
        return processorIndex;
    }

    public void setProcessorIndex(int processorIndex) {
        this.processorIndex = processorIndex;
    }

    public int getProcessorsDoneCount() {
        return processorsDoneCount;
    }

    public void setProcessorsDoneCount(int processorsDoneCount) {
        this.processorsDoneCount = processorsDoneCount;
    }

    public boolean isWaitingForUserACK() {
        return waitingForUserACK;
    }

    public void setWaitingForUserACK(boolean waitingForUserACK) {
        this.waitingForUserACK = waitingForUserACK;
    }

	public boolean isUserACKGiven() {
		return userACKGiven;
	}

	public void setUserACKGiven(boolean userACKGiven) {
		this.userACKGiven = userACKGiven;
	}

	public boolean isMustGenerateSeparateFiles() {
		return mustGenerateSeparateFiles;
	}

	public void setMustGenerateSeparateFiles(boolean mustGenerateSeparateFiles) {
		this.mustGenerateSeparateFiles = mustGenerateSeparateFiles;
	}
}
