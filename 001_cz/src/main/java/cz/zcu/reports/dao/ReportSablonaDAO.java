/*
 * Declares reading, inserting, updating and deleting of report templates, either by their resaIdno
 * key or by a SablonaFilter.
 */
package cz.zcu.reports.dao;

import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.beans.SablonaFilter;

import java.util.List;

public interface  ReportSablonaDAO {

    // select
    List<ReportSablona> selectVsechnySablony();
    List<ReportSablona> getSablonyByFilter(SablonaFilter sablonaFilter);
    ReportSablona getSablonaById(int resaIdno);

    // insert
    void insertSablona(ReportSablona reportSablona);
    /**
     * The boolean overloads choose where a write goes. In ReportSablonaDAOImpl, true sends it to
     * the portal view.
     */
    void insertSablona(ReportSablona reportSablona, boolean useStagPortalWithView);

    // update
    void updateSablona(ReportSablona reportSablona);
    void updateSablona(ReportSablona reportSablona, boolean useStagPortalWithView);

    // delete
    void deleteSablona(int resaIdno);
    void deleteSablona(int resaIdno, boolean useStagPortalWithView);

}
