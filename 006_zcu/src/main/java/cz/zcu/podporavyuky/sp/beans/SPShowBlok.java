package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHodnoceniBean;
import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.sp.SPOkruhStavInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.util.Assert;

/**
 * Blok skupiny SP pro zobrazeni, s jeho tematy a informacemi o prihlasenem/navrzenem tematu.
 */
public class SPShowBlok {

    private SPShowSkupinaStudentu spShowSkupinaStudentu;
    private SPBlok blok;
    /**
     * The list is mutable and returned as is by getTemata, so callers fill and prune it in place.
     */
    private List<SPShowTema> temata = new ArrayList<>(4);

    /**
     * Toto by melo reprezentovat tema, ktere jsem si prave navrhl
     */
    private SPShowTema mojeNavrhnuteTema;

    /**
     * Toto by melo reprezentovat vybrane tema (ja se prihlasil k nejakemu tematu)
     */
    private SPShowTema mojeVybraneTema;

    /**
     * Bean s informacemi o hodnoceni studenta/tymu k tomuto bloku
     */
    private SPHodnoceniBean hodnoceniBloku;

    /**
     * Toto pole reprezentuje jedine tema v tomto bloku, ktere by se melo zobrazovat.
     */
    private SPShowTema zobrazitJedineTema;

    private SPOkruhStavInfo okruhStavInfo;

    public SPShowBlok(SPShowSkupinaStudentu spShowSkupinaStudentu, SPBlok blok) {
        // Both the owning group and the block are required. isLzeUpravovat and getBlokIdno use
        // them without null checks.
        Assert.notNull(spShowSkupinaStudentu, "SPShowBlok - spShowSkupinaStudentu je null!");
        Assert.notNull(blok, "SPShowBlok - blok je null!");

        this.spShowSkupinaStudentu = spShowSkupinaStudentu;
        this.blok = blok;
    }


    /**
     * Odstrani temata, u kterych uzivatel nema nic na praci a ktera nejsou mezi nove vytvorenymi.
     * @param stagUser Aktualne prihlaseny uzivatel
     * @param spNoveVytvoreneObjektyBean Nove vytvorene objekty
     */
    public void odstranVseKdeNemamNicNaPraci(StagUser stagUser, SPNoveVytvoreneObjektyBean spNoveVytvoreneObjektyBean) {
        // The iterator is used so that removing topics during the walk does not throw
        // ConcurrentModificationException.
        Iterator<SPShowTema> iterator = temata.iterator();
        while (iterator.hasNext()) {
            SPShowTema showTema = iterator.next();
            // A topic is kept if the user has work on it or it was just created, so freshly
            // created topics stay visible even when empty.
            if (!showTema.isMamCoNaPraci(stagUser) && !spNoveVytvoreneObjektyBean.getNoveTemaIdno().contains(showTema.getTemaIdno())) {
                iterator.remove();
            }
        }
    }

    public boolean isMamCoNaPraci(StagUser stagUser) {
        // A block with no state info never counts as work for the user.
        return okruhStavInfo != null && okruhStavInfo.getSpOkruhStav().isStagUserMusiKonat(stagUser);
    }

    public SPShowSkupinaStudentu getSpShowSkupinaStudentu() {
        return spShowSkupinaStudentu;
    }

    public long getBlokIdno() {
        return blok.getBlokIdno();
    }

    public SPBlok getBlok() {
        return blok;
    }

    public List<SPShowTema> getTemata() {
        return temata;
    }

    /**
     * Editing rights come from the owning group's SP admin flag, not from the block itself.
     */
    public boolean isLzeUpravovat() {
        return spShowSkupinaStudentu.isSkupAdminSp();
    }

    public SPShowTema getMojeNavrhnuteTema() {
        return mojeNavrhnuteTema;
    }

    public void setMojeNavrhnuteTema(SPShowTema mojeNavrhnuteTema) {
        this.mojeNavrhnuteTema = mojeNavrhnuteTema;
    }

    public SPShowTema getMojeVybraneTema() {
        return mojeVybraneTema;
    }

    public void setMojeVybraneTema(SPShowTema mojeVybraneTema) {
        this.mojeVybraneTema = mojeVybraneTema;
    }

    public SPHodnoceniBean getHodnoceniBloku() {
        return hodnoceniBloku;
    }

    public void setHodnoceniBloku(SPHodnoceniBean hodnoceniBloku) {
        this.hodnoceniBloku = hodnoceniBloku;
    }

    public SPShowTema getZobrazitJedineTema() {
        return zobrazitJedineTema;
    }

    public void setZobrazitJedineTema(SPShowTema zobrazitJedineTema) {
        this.zobrazitJedineTema = zobrazitJedineTema;
    }

    public void setOkruhStavInfo(SPOkruhStavInfo okruhStavInfo) {
        this.okruhStavInfo = okruhStavInfo;
    }

    public SPOkruhStavInfo getOkruhStavInfo() {
        return okruhStavInfo;
    }
}
