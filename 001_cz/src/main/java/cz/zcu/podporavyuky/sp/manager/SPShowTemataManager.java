package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.podporavyuky.sp.beans.SPShowPageInfo;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.util.resources.ResourceInfo;

/**
 * Správce pro sestavení přehledu témat SP pro stránku: skupiny, jejich bloky a témata v nich.
 */
public interface SPShowTemataManager {

    /**
     * Sestaví informace pro stránku s přehledem témat podle filtrů a přihlášeného uživatele.
     *
     * @param spHlavniFiltrBean hlavní filtr
     * @param seznamTematFiltrBean filtr seznamu témat
     * @param stagUser přihlášený uživatel
     * @param spNoveVytvoreneObjektyBean nově vytvořené objekty, které se zobrazují vždy
     * @param resourceInfo lokalizace
     * @return informace pro stránku
     */
    SPShowPageInfo getShowPageInfo(SPHlavniFiltrBean spHlavniFiltrBean, SPSeznamTematFiltrBean seznamTematFiltrBean, StagUser stagUser, SPNoveVytvoreneObjektyBean spNoveVytvoreneObjektyBean, ResourceInfo resourceInfo);
}
