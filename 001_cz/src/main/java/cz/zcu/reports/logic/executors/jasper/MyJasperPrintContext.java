package cz.zcu.reports.logic.executors.jasper;

import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.DataLinePdfInformation;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.fill.FillListener;

/**
 * Kontext potrebny pro tvorbu odkazu v PDF.
 * Pri plneni reportu sleduje generovane stranky a pro kazdy datovy radek si poznaci,
 * na ktere strance zacina a kolik stranek zabira.
 */

public class MyJasperPrintContext implements FillListener {

	//region Promenne
	private static final Logger logger = Logger.getLogger(MyJasperPrintContext.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private final ReportSablona reportSablona;
	/** Pocet dosud vygenerovanych stranek */
	private int actPageIndex = 0;
	/** Stranka, na ktere zacina aktualni datovy radek */
	private int actLineStartPage = 0;
	/** Naplnuje se pri newLineOfDataRequested */
	protected List<DataLinePdfInformation> pdfDataLinesInformation = new ArrayList<DataLinePdfInformation>(32);
	//endregion Promenne

	//region Konstruktor
	public MyJasperPrintContext(ReportSablona reportSablona) {
		this.reportSablona = reportSablona;
	}
	//endregion  Konstruktor

	//region Metody FillListener
	@Override
	public void pageGenerated(JasperPrint jasperPrint, int pageIndex) {
		// pageIndex is zero-based, so actPageIndex counts pages; e.g. after page index 2 it holds
		// 3.
		actPageIndex = pageIndex+1;
	}

	@Override
	public void pageUpdated(JasperPrint jasperPrint, int pageIndex) {
	}
	//endregion Metody FillListener


	//region Nastaveni udaju pro datovy radek, ve kterem zrovna jsme
	/**
	 * Predpoklada, ze je je to volane na konci kazdeho radku dat
	 * @param lineIndex index radku, ktery byl zavren
	 */
	public void newLineOfDataRequested(int lineIndex, boolean isFinished) {
		if (lineIndex==0){
			// Index 0 comes from the first next(), when no row has been closed yet.
			return; // pri prvnim volani to neresi
		}
		// jde o nove generovany radek z datasetu
		if (!reportSablona.isRozdelitelnyNaStrany()){
			// For templates not split into pages, no entries are recorded and the list stays
			// empty.
			return;
		}

		// Example: with actLineStartPage=0 and actPageIndex=2, the entry is start page 1 with 3
		// pages. The next row then starts at 3.
		pdfDataLinesInformation.add(new DataLinePdfInformation(1+actLineStartPage, actPageIndex-actLineStartPage+1));
		actLineStartPage=actPageIndex+1;

	}

	public List<DataLinePdfInformation> getPdfDataLinesInformation() {
		// Returns the internal list itself, not a copy.
		return pdfDataLinesInformation;
	}
	//endregion Nastaveni udaju pro datovy radek, ve kterem zrovna jsme

}
