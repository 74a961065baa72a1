/*
 * Declares the data access for application users: the current user, one user by username, the
 * owners for a validity year and a search by username and faculty. It also holds six two-letter
 * role code constants.
 */
package cz.zcu.stag.rozvrheditor.dao.rozvrhar;

import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrharSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;

import java.util.List;

public interface RERozvrharDAO {
    public static final String ROLE_FAKULTNI_ROZVRHAR = "FR";
    public static final String ROLE_FAKULTNI_SUPERROZVRHAR = "FS";
    public static final String ROLE_UNIVERZITNI_ROZVRHAR = "UR";
    public static final String ROLE_ADMINISTRATOR = "AD";
    public static final String ROLE_PROREKTOR = "PR";
    public static final String ROLE_KOMERCE = "KO";

    StagUser selectAktualniUzivatel();
    StagUser selectUzivatelInfo(String username);
    List<StagUser> selectOwnersRoakciAKrouzku(String rokPlatnosti);
    List<StagUser> selectRozvrhari(RozvrharSearchBean rozvrharSearchBean);
}
