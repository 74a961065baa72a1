/*
 * Service contract whose implementation PlatbyManagerImpl serves PohledavkaStudenta and
 * ZavazekStudenta lists per osCislo and language through a cache, and clears those entries. It
 * also reads and sets payment-form settings, checks for overdue obligations and passes
 * vzdejSePravaNaOdvolani on to the DAO.
 */
package cz.zcu.stag.rwdao.platbystudenta.manager;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.platbystudenta.PohledavkaStudenta;
import cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta;
import cz.zcu.wrappers.GenericMimeResponse;

import java.util.List;

public interface PlatbyManager {
    public List<PohledavkaStudenta> getPohledavkyStudenta(String os_cislo, String lang);

    public List<ZavazekStudenta> getZavazkyStudenta(String os_cislo, String userLoginName, String userSessionId, String lang, GenericMimeResponse response, StagUser stagUser);

    public void smazCacheZavazkuStudenta(String osCislo);

    public void smazCachePohledavekStudenta(String osCislo);

    public boolean isPlatebniSystemEnabled();

    public List getNastaveniForemUhrady(String osCislo);

    public void nastavFormuUhrady(String osCislo, String druhPredpisu, String formaUhrady);

    public void nastavFormuUhradyProCelyTyp(String osCislo, String typDokladu, String formaUhrady);

    /**
     * toleranceProdlevaMS is in milliseconds and is added to each due date before that date is
     * compared with the current time.
     */
    public boolean isDluziStudentZaStudium(String osCislo, long toleranceProdlevaMS, StagUser stagUser);

    public boolean vzdejSePravaNaOdvolani(String osCislo, long platbaIdno);
}
