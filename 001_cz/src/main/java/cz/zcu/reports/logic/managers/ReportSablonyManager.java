/*
 * Declares access to report templates: reads of all templates or by filter, name, ID or query
 * name, a lookup of a report tool executor by tool name, and writes. Each write comes in two
 * forms, one of them taking a useStagPortalWithView flag.
 */
package cz.zcu.reports.logic.managers;

import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.beans.SablonaFilter;
import cz.zcu.reports.logic.executors.ReportNastrojExecutor;

import java.util.List;
import java.util.Map;

/**
 * Rozhrani k managerovi, vraci vsechny sablony, nebo sablony dle filteru, hleda sablony dle jmena a umoznuje je
 * insertovat updatovat a mazat.
 */
public interface ReportSablonyManager {


	Map<String, ReportSablona> getVsechnySablony();

	List<ReportSablona> getSablonyByFilter(final SablonaFilter sablonaFilter);

	/**
	 * Unlike getSablonaByName, the implementation returns null for a template whose isPlatnost is
	 * false.
	 */
	ReportSablona getPlatnaSablonaByName(final String sablonaName);

	ReportSablona getSablonaByName(final String sablonaName);

	ReportSablona getSablonaById(final int resaIdno);

	List<ReportSablona> getSablonyProQuery(String queryName);

	ReportNastrojExecutor getReportToolExecutor(String nastroj);


	void insertSablona(final ReportSablona sablona);

	void updateSablona(final ReportSablona sablona);

	void deleteSablona(final int resaIdno);

	void insertSablona(final ReportSablona sablona, boolean useStagPortalWithView);

	void updateSablona(final ReportSablona sablona, boolean useStagPortalWithView);

	void deleteSablona(final int resaIdno, boolean useStagPortalWithView);
}
