/*
 * Declares the lookups for a student's earlier studies and deadline dates by personal number, the
 * display switches driven by university or faculty parameters, and a method that fills extended
 * dates into a student role once.
 */
package cz.zcu.stag.rwdao.prehledstudia.manager;

import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;

import java.util.List;

import org.joda.time.LocalDate;

public interface PredchoziStudiaManager {
    List getPredchoziStudia(String osCislo);

    String getSIMSDatum(String osCislo, String nazevSIMS);

    boolean isZobrazovatPravidlaVypoctuPoplatkuZaStudium(StagUserRole stagUserRole);

    boolean zobrazovatSimsDatumy();

    boolean zobrazovatSimsDatumyStudentInfo();

    boolean isVypocetPlatebDleZakona();

    LocalDate getMaxDobaDatum(String osCislo);
    String getPravidlaVypoctuPoplatkuZaStudium();

    LocalDate getDoKdySplnitSZZDatum(String osCislo);
    /**
     * The indicator type selects which payment date is read for the student.
     */
    LocalDate getPlatbaUkazatelDatum(String osCislo, String typUkazatele);
    void nacistExtendedInfoToStagUserStudentRole(StagUserStudentRole vybranaRole);
    
}
