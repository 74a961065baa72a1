/*
 * Represents one data row of a shared QueryResult, addressed by dataLineIndex, together with what
 * is produced for that row: the full PDF fragment, an attachment fragment, document numbers, send
 * status, a warning and a file-name prefix. get and put read and write that row's columns directly
 * in the shared result. getUnitFileName combines the query's output name, an optional descriptive
 * column value and the prefix. PROCESSING_UNIT_ORDER_COMPARATOR sorts units by their order field.
 */
package cz.zcu.reports.logic.processing;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ValueLocalized;

import java.util.Comparator;

/**
 * Jednotka zpracovani jednoho datoveho radku.
 * Zde jsou informace jak vzniklych dat, tak i jejich zpracovani.
 */
public class ProcessingUnit {

	/**
	 * Poradi jednotky.
	 */
	private final int order;

	/**
	 * Shared with other units and the processing context; put writes into this same object, so the
	 * change is visible to all holders.
	 */
	private final QueryResult queryResult;

	/**
	 * index datoveho radku v queryResultu
	 */
	private final int dataLineIndex;

	/**
	 * Plny vystup ulohy
	 */
	private PdfFragment pdfFragment;

	/**
	 * Vystup ulohy z hlediska prilohy
	 */
	private PdfFragment attachementFragment;

	/**
	 * ID pisemnosti
	 */
	private String cisloPisemnosti;

	private String cisloJednaci;

	private String cisloVypraveni;

	/**
	 * Odeslano-do-externi-aplikace status
	 */
	private ValueLocalized odeslanoDoExterniApp;

	/**
	 * Varovani
	 */
	private ValueLocalized warning;

	private String fileNamePrefix;

	public ProcessingUnit(int order, final QueryResult queryResult, int dataLineIndex) {
		this.order = order;
		this.queryResult = queryResult;
		this.dataLineIndex = dataLineIndex;
	}

    /**
     * Vezme os cislo z dat.
     */
	public String getOsCisloFromDataLine(final QueryDefinition queryDefinition) {
		// Returns null when there are no ESS settings or no column is configured; otherwise
		// String.valueOf turns a null cell into the text "null".
		if (queryDefinition.getEssSettings() != null && queryDefinition.getEssSettings().getResultColumnOsCislo() != null) {
			return String.valueOf(queryResult.get(dataLineIndex, queryDefinition.getEssSettings().getResultColumnOsCislo()));
		}

		return null;
	}

	public String getUnitFileName(final QueryDefinition queryDefinition) {
		// Example: output name "vypis", descriptive column value "Novak" and prefix "01_" give
		// "01_vypis-" + upravNazevSouboru("Novak", true) + ".pdf".
		String fileNameStart = queryDefinition.getFileNameForQueryOutput();

		String hodnotaPopisnehoSloupce = null;

		if (queryDefinition.getSettings() != null && !HelperFunctions.isEmpty((queryDefinition.getSettings().getPopisnyResultColumn()))) {
			hodnotaPopisnehoSloupce = String.valueOf(queryResult.get(dataLineIndex, queryDefinition.getSettings().getPopisnyResultColumn()));
		}

		// String.valueOf never returns null, so this is false only when no descriptive column is
		// configured; a null cell contributes "null".
		if (hodnotaPopisnehoSloupce != null) {
			fileNameStart += ("-" + HelperFunctions.upravNazevSouboru(hodnotaPopisnehoSloupce, true));
		}

		// An empty or null prefix, as judged by HelperFunctions.isEmpty, adds nothing.
		return (HelperFunctions.isEmpty(fileNamePrefix) ? "" : fileNamePrefix) + fileNameStart + ".pdf";
	}

	public int getOrder() {
		return order;
	}

	/**
	 * Null until a PDF fragment is set; the attachment fragment is not counted.
	 */
	public Integer getPageCount() {
		return pdfFragment == null ? null : pdfFragment.getPageCount();
	}

	public Object get(String columnName) {
		return queryResult.get(dataLineIndex, columnName);
	}

	public void put(String columnName, Object object) {
		queryResult.put(dataLineIndex, columnName, object);
	}

	public QueryResult getQueryResult() {
		return queryResult;
	}

	public int getDataLineIndex() {
		return dataLineIndex;
	}

	public PdfFragment getPdfFragment() {
		return pdfFragment;
	}

	public void setPdfFragment(PdfFragment pdfFragment) {
		this.pdfFragment = pdfFragment;
	}

	public PdfFragment getAttachementFragment() {
		return attachementFragment;
	}

	public void setAttachementFragment(PdfFragment attachementFragment) {
		this.attachementFragment = attachementFragment;
	}

	public String getCisloPisemnosti() {
		return cisloPisemnosti;
	}

	public void setCisloPisemnosti(String cisloPisemnosti) {
		this.cisloPisemnosti = cisloPisemnosti;
	}

	public String getCisloJednaci() {
		return cisloJednaci;
	}

	public void setCisloJednaci(String cisloJednaci) {
		this.cisloJednaci = cisloJednaci;
	}

	public String getCisloVypraveni() {
		return cisloVypraveni;
	}

	public void setCisloVypraveni(String cisloVypraveni) {
		this.cisloVypraveni = cisloVypraveni;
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

	public String getFileNamePrefix() {
		return fileNamePrefix;
	}

	public void setFileNamePrefix(String fileNamePrefix) {
		this.fileNamePrefix = fileNamePrefix;
	}



	/**
	 * Ascending by order; the int is boxed for comparison.
	 */
	public static final Comparator<ProcessingUnit> PROCESSING_UNIT_ORDER_COMPARATOR = Comparator.comparing(ProcessingUnit::getOrder);

	@Override
	public String toString() {
		return "ProcessingUnit{" +
				"order=" + order +
				", dataLineIndex=" + dataLineIndex +
				", pdfFragment=" + pdfFragment +
				", attachementFragment=" + attachementFragment +
				", cisloPisemnosti='" + cisloPisemnosti + '\'' +
				", cisloJednaci='" + cisloJednaci + '\'' +
				", cisloVypraveni='" + cisloVypraveni + '\'' +
				", odeslanoDoExterniApp=" + odeslanoDoExterniApp +
				", warning=" + warning +
				", fileNamePrefix=" + fileNamePrefix +
				'}';
	}

}
