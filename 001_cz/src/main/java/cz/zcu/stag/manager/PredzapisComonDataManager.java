/*
 * Declares lookups of study-plan blocks, a student's study fields and student groups by year, plus
 * a filter that narrows a group list to one student's year record and fields.
 */
package cz.zcu.stag.manager;

import java.util.List;
import java.util.Map;

public interface PredzapisComonDataManager {

    Map getBlokyStudPlanu(String stplidno, String osCislo, String rokPredzapisu, String lang);

    List getStOboryByStudent(String osCislo, String rokPredzapisu, String lang);

    List getKrouzky(String rok);

    List getKrouzkyFromDb(String rok);

    List<Map> getStudentovoKrouzkyKZapisu(List<Map> vsechnyKrouzky, Map studentVRoce, List<Map> oboryStudenta);

    List getOboryStudentVRoce(String osCislo, String rokPredzapisu, String lang);

}
