/*
 * Declares persistence operations for ZakazanaAkce records: reading them for one RozvrhovaAkce or
 * for a list of RozvrhovaAkce ids, and inserting, updating and deleting them one at a time, all
 * for one RozvrhovaAkce, or as a list of ids.
 */
package cz.zcu.stag.rozvrheditor.dao.za;

import cz.zcu.stag.rozvrheditor.exceptions.REDatabaseException;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkceList;

import java.util.List;

public interface REZakazanaAkceDAO {

    ZakazanaAkceList getZakazaneAkceRoakce(RozvrhovaAkce ra);

    List<ZakazanaAkce> getZakazaneAkceRozvrhu(List<Long> roakIdnos);

    int insertZA(ZakazanaAkce za) throws REDatabaseException;

    int updateZA(ZakazanaAkce za) throws REDatabaseException;

    int deleteZA(Long zaakIdno) throws REDatabaseException;

    int deleteAllZAFromRA(Long roakIdno) throws REDatabaseException;

    int deleteZAList(List<Long> zaakIdnoList) throws REDatabaseException;
}
