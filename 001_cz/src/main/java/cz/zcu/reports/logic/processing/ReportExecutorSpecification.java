/*
 * Identifies one executor run: the template, output format, locale, scale, batch index, parameters
 * and query definitions, plus result state filled in later (executed flag, single result file,
 * send status, warning, PDF metadata). Instances are map keys in ProcessingContext, so equals and
 * hashCode use only template, format, locale, scale, batch index and parameters; result state does
 * not affect identity. The copy constructor derives a variant with a different scale and batch
 * index. PDF metadata is created lazily on first request and then cached.
 */
package cz.zcu.reports.logic.processing;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.ReportPdfMetadata;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.resources.ValueLocalized;

import java.util.Locale;

import org.springframework.util.Assert;

/**
 * Trida identifikuje jednu jedinou (kolekci vygenerovanych) sablon
 */
public class ReportExecutorSpecification {

	/**
	 * Reportova sablona
	 */
	private ReportSablona reportSablona;

	/**
	 * Pozadovany vystupni format
	 */
	private String reportOutputFormat;

	/**
	 * Jazykova mutace reportu
	 */
	private Locale locale; // == null se NEOCEKAVA !!!!!!!!

	/**
	 * Pozadovane meritko sablony
	 */
	private Integer scaleLevel;

	/**
	 * Index davky toho stejneho reportu.
	 */
	private int batchIndex;

	/**
	 * Vstupni parametry pro tento executor
	 */
	private QueryResult parameters;

	private QueryDefinition dataQueryDefinition;

	private QueryDefinition paramsQueryDefinition;

	/**
	 * Stays false until setReportsAlreadyExecuted is called.
	 */
	private boolean reportsAlreadyExecuted = false;

	/**
	 * ProcessingContext.isSomeResultDefferedReport checks whether this holds a DeferredReportFile.
	 */
	private DeferrableFile singleResultDeferrableFile;

	/**
	 * Status odeslani do externi aplikace.
	 */
	private ValueLocalized odeslanoDoExterniApp;

    /**
	 * Varovani
	 */
	private ValueLocalized warning;

	private ReportPdfMetadata pdfMetadata;



	/**
	 * Leaves every field at its default, including reportSablona and locale, which equals and
	 * hashCode dereference.
	 */
	public ReportExecutorSpecification() {
	}

	/**
	 * Spring Assert throws IllegalArgumentException for a null data definition, template or
	 * locale; format, scale, parameters and params definition may be null.
	 */
	public ReportExecutorSpecification(ReportSablona reportSablona, String reportOutputFormat, Locale locale, Integer scaleLevel, QueryResult parameters,
									   QueryDefinition dataQueryDefinition, QueryDefinition paramsQueryDefinition) {
		Assert.notNull(dataQueryDefinition, "dataQueryDefinition");
		Assert.notNull(reportSablona, "reportSablona");
		Assert.notNull(locale, "locale");

		this.reportOutputFormat = reportOutputFormat;
		this.dataQueryDefinition = dataQueryDefinition;
		this.paramsQueryDefinition = paramsQueryDefinition;
		this.reportSablona = reportSablona;
		this.locale = locale;
		this.parameters = parameters;
		this.scaleLevel = scaleLevel;
	}

	/**
	 * Copies the definition fields and the pdfMetadata reference, and shares the same parameters
	 * object. Result state starts again at its defaults. A different batchIndex or scaleLevel
	 * makes the copy a distinct map key.
	 */
	public ReportExecutorSpecification(ReportExecutorSpecification source, Integer scaleLevel, int batchIndex) {
		this.reportOutputFormat = source.reportOutputFormat;
		this.dataQueryDefinition = source.dataQueryDefinition;
		this.paramsQueryDefinition = source.paramsQueryDefinition;
		this.reportSablona = source.reportSablona;
		this.locale = source.locale;
		this.parameters = source.parameters;
		this.pdfMetadata = source.pdfMetadata;
		this.batchIndex = batchIndex;
		this.scaleLevel = scaleLevel;
	}

	public ReportSablona getReportSablona() {
		return reportSablona;
	}

	public void setReportSablona(ReportSablona reportSablona) {
		this.reportSablona = reportSablona;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getReportOutputFormat() {
		return reportOutputFormat;
	}

	public void setReportOutputFormat(String reportOutputFormat) {
		this.reportOutputFormat = reportOutputFormat;
	}

	public Integer getScaleLevel() {
		return scaleLevel;
	}

	public void setScaleLevel(Integer scaleLevel) {
		this.scaleLevel = scaleLevel;
	}

	public QueryResult getParameters() {
		return parameters;
	}

	public QueryDefinition getDataQueryDefinition() {
		return dataQueryDefinition;
	}

	public QueryDefinition getParamsQueryDefinition() {
		return paramsQueryDefinition;
	}

	public int getBatchIndex() {
		return batchIndex;
	}

	public void setBatchIndex(int batchIndex) {
		this.batchIndex = batchIndex;
	}

	public boolean isReportsAlreadyExecuted() {
		return reportsAlreadyExecuted;
	}

	public void setReportsAlreadyExecuted(boolean reportsAlreadyExecuted) {
		this.reportsAlreadyExecuted = reportsAlreadyExecuted;
	}

	public DeferrableFile getSingleResultDeferrableFile() {
		return singleResultDeferrableFile;
	}

	public void setSingleResultDeferrableFile(DeferrableFile singleResultDeferrableFile) {
		this.singleResultDeferrableFile = singleResultDeferrableFile;
	}

	public ValueLocalized getOdeslanoDoExterniApp() {
		return odeslanoDoExterniApp;
	}

	public void setOdeslanoDoExterniApp(ValueLocalized odeslanoDoExterniApp) {
		this.odeslanoDoExterniApp = odeslanoDoExterniApp;
	}

	public ValueLocalized getWarning() {
		return warning;
	}

	public void setWarning(ValueLocalized warning) {
		this.warning = warning;
	}

	public ReportPdfMetadata getPdfMetadata() {
		// Prefers the params query definition and falls back to the data query definition. Copies
		// made after this call share the cached instance.
		if (pdfMetadata == null) {
			pdfMetadata = GenericDAOUtils.createPdfMetadata(paramsQueryDefinition != null ? paramsQueryDefinition : dataQueryDefinition);
		}

		return pdfMetadata;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final ReportExecutorSpecification that = (ReportExecutorSpecification) o;

		// The cheap int comparison runs first.
		if (batchIndex != that.batchIndex) return false;
		// No null check here, because both constructors that set these fields take them from
		// asserted or existing values.
		if (!reportSablona.equals(that.reportSablona)) return false;
		if (reportOutputFormat != null ? !reportOutputFormat.equals(that.reportOutputFormat) : that.reportOutputFormat != null) return false;
		if (!locale.equals(that.locale)) return false;
		if (scaleLevel != null ? !scaleLevel.equals(that.scaleLevel) : that.scaleLevel != null) return false;
		return parameters != null ? parameters.equals(that.parameters) : that.parameters == null;

	}

	@Override
	public int hashCode() {
		// Uses the same six fields as equals with the usual 31 multiplier. Changing the template,
		// format, scale or batch index through a setter while the instance is a map key changes
		// its hash, and later lookups will miss it.
		int result = reportSablona.hashCode();
		result = 31 * result + (reportOutputFormat != null ? reportOutputFormat.hashCode() : 0);
		result = 31 * result + locale.hashCode();
		result = 31 * result + (scaleLevel != null ? scaleLevel.hashCode() : 0);
		result = 31 * result + batchIndex;
		result = 31 * result + (parameters != null ? parameters.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Omits output format, query definitions, result file and metadata.
		return "ReportExecutorSpecification{" +
				"reportSablona=" + reportSablona +
				", locale=" + locale +
				", scaleLevel=" + scaleLevel +
				", batchIndex=" + batchIndex +
				", parameters=" + parameters +
				", reportsAlreadyExecuted=" + reportsAlreadyExecuted +
				", warning=" + warning +
				'}';
	}

}
