/*
 * Declares two lookups: a student's study plan ids for a given year, and detail rows for fields of
 * study filtered by faculty, year, semester, type and language.
 */
package cz.zcu.stag.services.dao.programy;

import cz.zcu.stag.services.types.programy.WSOborQRAMInfoBean;

import java.util.List;

public interface WSProgramyDAO {
	
	List<Long> selectStplIdnosStudenta(String stagUser, String rok);
	
	List<WSOborQRAMInfoBean> selectOboryQRAMInfo(Long oboridno, String fakulta, String rok, String sem, String typ, String jazyk, boolean aktivni);

}
