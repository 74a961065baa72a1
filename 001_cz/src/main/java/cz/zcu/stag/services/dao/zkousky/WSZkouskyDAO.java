/*
 * Data access contract for exam terms: a filtered term listing returned as untyped rows, and a
 * term-plus-student lookup used for enrolment.
 */
package cz.zcu.stag.services.dao.zkousky;

import java.util.List;

public interface WSZkouskyDAO {
	public List selectTerminy(Long termIdno, String pracoviste, String zkr_pred,String rok, String semestr, Long ucIdno,  String ucOsCislo, boolean zobrazitProsle, boolean zobrazitAktualni, boolean zobrazitZrusene, boolean zobrazitBlokovane, String lang);
	public WSTerminStudentInfoForZapis selectTerminStudentInfoForZapis(String ucOsCislo, long termIdno);
}
