/*
 * Builds a resource URL that opens PlatebniBranaPage in platebniBranaPortlet when a student
 * obligation can be paid through the gateway, and stores it on the obligation. The caller's
 * goBackUrl becomes that page's return URL. isPlatebniSystemEnabled reports whether the injected
 * manager supports the gateway, and getOrder returns the fixed value 10.
 */
package cz.zcu.stag.commons.platebnibrany;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.platbystudenta.PlatbaStudentaGeneric;
import cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta;
import cz.zcu.stag.rwdao.platbystudenta.manager.PlatbaLinkGenerator;
import cz.zcu.wrappers.GenericMimeResponse;

/**
 * Vyrobi (pokud je to mozne) URL na spusteni portletu pro platbu branou.
 */
public class PlatebniBranaPlatbaLinkGenerator implements PlatbaLinkGenerator {

    private PlatebniBranaManager platebniBranaManager;

    @Override
    public int getOrder() {
        return 10;
    }

    /**
     * Returns true only when a URL was set. pb_platbaidno carries the payment id as text, and the
     * obligation's name fills both PARAM_NAZEV_PLATBY and PARAM_POPIS_PLATBY.
     */
    @Override
    public boolean generujLinkNaPlatbu(ZavazekStudenta zavazekStudenta, String osCislo, String userLoginName, String userSessionId, String lang, GenericMimeResponse response,
            String goBackUrl, StagUser stagUser) {

        // Without a response no URL can be built, so the obligation is left untouched.
        if (response == null) {
            return false;
        }

        // Only unpaid, partly paid or not-yet-due obligations qualify; any other state returns
        // before the old URL is cleared.
        if (zavazekStudenta.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_NEUHRAZENO && zavazekStudenta.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_CASTECNE_UHRAZENO && zavazekStudenta.getStav() != PlatbaStudentaGeneric.PLATBY_STAV_PRED_DATEM_SPLATNOSTI) {
            return false;
        }

        // odstranim pripadnou puvodni hodnotu
        zavazekStudenta.setUrlNaPlatbu(null);

        // pokud neni povolen zpusob platby, return false
        if (!"A".equals(zavazekStudenta.getPovolitPlatebniBranu()) && !"O".equals(zavazekStudenta.getPovolitPlatebniBranu())) {
            // This is reached after the old URL was cleared, so an obligation that does not allow
            // the gateway ends up with no payment URL.
            return false;
        }

        // vytvorim link na portlet platebni brany a ulozim si ho do objektu zavazku
        zavazekStudenta.setUrlNaPlatbu(response.createResourceURL().setPortlet("platebniBranaPortlet").setPage("platebniBrana")
                .setParameter("pb_platbaidno", String.valueOf(zavazekStudenta.getPlatbaIdno()))
                .setParameter(PlatebniBranaPage.PARAM_GO_BACK_URL, goBackUrl)
                .setParameter(PlatebniBranaPage.PARAM_NAZEV_PLATBY, zavazekStudenta.getNazev())
                .setParameter(PlatebniBranaPage.PARAM_POPIS_PLATBY, zavazekStudenta.getNazev()).toString());

        return true;
    }

    @Override
    public boolean isPlatebniSystemEnabled() {
        // Returns false while no manager is injected, because this setter is not marked @Required.
        return platebniBranaManager!=null && platebniBranaManager.isSupported();
    }

    public void setPlatebniBranaManager(PlatebniBranaManager platebniBranaManager) {
        this.platebniBranaManager = platebniBranaManager;
    }
}
